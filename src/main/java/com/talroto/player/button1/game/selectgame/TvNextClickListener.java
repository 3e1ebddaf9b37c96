/*
 * Click listener for the skip or close button. DebouncingOnClickListener drops rapid repeated
 * clicks and calls doClick, which forwards the view to the fragment's onViewClicked.
 */
package com.talroto.player.button1.game.selectgame;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TvNextClickListener extends DebouncingOnClickListener {
  final SelectGameFragment_ViewBinding binding;

  final SelectGameFragment fragment;

  TvNextClickListener(SelectGameFragment_ViewBinding binding, SelectGameFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.onViewClicked(view);
  }
}
