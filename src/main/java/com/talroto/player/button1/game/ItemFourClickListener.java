/*
 * Debounced click listener that ties a bound view to the type-four information holder.
 */
package com.talroto.player.button1.game;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ItemFourClickListener extends DebouncingOnClickListener {
    final InformationTypeFourHolder_ViewBinding binding;
    final InformationTypeFourHolder holder;

    ItemFourClickListener(InformationTypeFourHolder_ViewBinding binding, InformationTypeFourHolder holder) {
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
