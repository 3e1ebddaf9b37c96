/*
 * Debounced click listener, built with a holder and its view binding, that sends each accepted
 * click to InformationTypeTwoHolder.onClick.
 */
package com.talroto.player.button1.game;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InformationTypeTwoHolderClickListener extends DebouncingOnClickListener {
    final InformationTypeTwoHolder_ViewBinding viewBinding;
    final  InformationTypeTwoHolder holder;

    InformationTypeTwoHolderClickListener(InformationTypeTwoHolder_ViewBinding viewBinding, InformationTypeTwoHolder holder){
        this.viewBinding = viewBinding;
        this.holder = holder;
    }

    @Override
    public void doClick(View view) {
        holder.onClick();
    }
}
