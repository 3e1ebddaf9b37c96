/*
 * Debounced click listener that ties a bound view to the type-one information holder.
 */
package com.talroto.player.button1.game;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ItemOneClickListener extends DebouncingOnClickListener {
    final InformationTypeOneHolder_ViewBinding binding;
    final InformationTypeOneHolder holder;

    ItemOneClickListener(InformationTypeOneHolder_ViewBinding binding, InformationTypeOneHolder holder) {
        this.binding = binding;
        this.holder = holder;
    }

    @Override
    public void doClick(View view) {
          // The clicked view is ignored, and each click passed in goes to the holder's
          // onViewClicked.
          holder.onViewClicked();
    }
}
