/*
 * Inflates mvp_page_empty on first use. The getters look up the image and text on that view at
 * each call, so configuring them before the page is shown builds the view early, and StateLayout
 * later adds that same view.
 */
package com.zendalia.mvp.view.page;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.wanme.R;

/**
 * "No content" page: an image over a text, both settable by the page that shows it.
 */
public class EmptyPage extends StatePage {

    public EmptyPage(Activity activity) {
        super(activity, R.layout.mvp_page_empty);
    }

    public ImageView getImageView() {
        return (ImageView) getView().findViewById(R.id.mvp_empty_image);
    }

    public TextView getTextView() {
        return (TextView) getView().findViewById(R.id.mvp_empty_text);
    }
}
