/*
 * Sends clicks on the item_sz row to MineFragment.onViewClicked; the shared debouncing flag in the
 * base class drops repeat clicks until its posted reset runs.
 */
package com.talroto.player.button3;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ItemSzClickListener extends DebouncingOnClickListener {
    final MineFragment fragment;
    final MineFragment_ViewBinding binding;

    ItemSzClickListener(MineFragment_ViewBinding binding, MineFragment target) {
        this.binding = binding;
        this.fragment = target;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
