/*
 * Makes full-size ImageViews stretched with FIT_XY for LoadreInterface and fills each by treating
 * data as an image URL loaded without animation.
 */
package com.talroto.player.button1.game;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.welmerio.autopage.loader.LoadreInterface;
import com.talroto.player.support.glide.ImageLoader;
import com.talroto.player.util.LogUtils;

public class GlideImageLoader implements LoadreInterface<ImageView> {

    @Override
    public ImageView createView(Context context) {
        ImageView view = new ImageView(context);

        ViewGroup.LayoutParams lp = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(lp);
        view.setScaleType(ImageView.ScaleType.FIT_XY);

        return view;
    }

    @Override
    public void onBindViewData(Context context, Object data, ImageView view) {
        // Logs only whether view is null, not the URL.
        LogUtils.log("GlidIma", (view == null) + "");
        // data must be a String; any other type throws ClassCastException.
        ImageLoader.loadImageNoAnimateDefault(context, (String) data, view);

    }
}
