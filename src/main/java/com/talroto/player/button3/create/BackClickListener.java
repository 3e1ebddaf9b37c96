/*
 * Debounced click handler for the back view. It forwards the click to the fragment's onClick,
 * which acts on the view id.
 */
package com.talroto.player.button3.create;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickListener extends DebouncingOnClickListener {
      final MineCreateFragment_ViewBinding binding;
        final MineCreateFragment target;

        BackClickListener(MineCreateFragment_ViewBinding binding, MineCreateFragment target) {
            this.binding = binding;
            this.target = target;
        }

        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      }
