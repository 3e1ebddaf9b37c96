/*
 * A listener for the preview's closing animation. When the animation ends it finishes the activity
 * of the presenter's view, and it does nothing if the presenter no longer has a view.
 */
package com.talroto.player.common.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Closes the image preview once its shrinking animation ends.
 */
class PhotoAnimListener extends AnimatorListenerAdapter {
    private final ImagePreviewPresenter presenter;

    PhotoAnimListener(ImagePreviewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (presenter.getView() != null) {
            presenter.getView().getActivity().finish();
        }
    }
}
