/*
 * A click handler that finishes the activity hosting the given fragment through
 * ActivityUtils.finishActivity, using the slide-right enter and exit animations.
 */
package com.talroto.player.button3.collection;

import android.view.View;

import com.android.utilslibrary.ActivityUtils;
import com.wanme.R;

/**
 * Back arrow of My collection: closes the hosting activity sliding to the right, as the other
 * screens of the mine tab do.
 */
class CollectionBackClickListener implements View.OnClickListener {
    final MineCollectionFragment fragment;

    CollectionBackClickListener(MineCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The activity is looked up when the click happens, not when the listener is created.
        ActivityUtils.finishActivity(fragment.getActivity(), R.anim.slide_right_in, R.anim.slide_right_out);
    }
}
