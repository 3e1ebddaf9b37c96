/*
 * Drives the full-screen image preview. showImages reads the URL list and start index that
 * DetailWebPresenter.previewPhoto puts in the intent, fills the view pager through
 * PhotoPagerAdapter with a zoom transformer, and keeps every page alive by setting the offscreen
 * limit to the list size. dismissPreview shrinks the pager to nothing over 300 ms and hands
 * completion to PhotoAnimListener. Both do nothing when no view is attached.
 */
package com.talroto.player.common.activity;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.util.ArrayList;

import app.photo.ui.ZoomPageTransformer;

import com.zendalia.mvp.presenter.MvpPresenter;

public class ImagePreviewPresenter extends MvpPresenter<ImagePreviewView> {
    /**
     * Extra keys shared with DetailWebPresenter.previewPhoto; both sides must use the same names.
     */
    public static String IMAGE_LIST_KEY = "EXTRA_IMAGE_LIST";
    public static String IMAGE_LIST_INDEX_KEY = "EXTRA_IMAGE_LIST_INDEX";
    private static final AccelerateDecelerateInterpolator INTERPOLATOR = new AccelerateDecelerateInterpolator();

    public void dismissPreview() {
        if (getView() != null) {
            getView().getViewPager().setVisibility(View.VISIBLE);
            getView().getViewPager().animate().setInterpolator(INTERPOLATOR).setDuration(300).scaleX(0).scaleY(0).setListener(new PhotoAnimListener(this)).start();
        }
    }

    public void showImages() {
        if (getView() != null) {
            final ArrayList<String> imageList = (ArrayList<String>) getView().requestIntent().getSerializableExtra(IMAGE_LIST_KEY);
            final int currentIndex = getView().requestIntent().getIntExtra(IMAGE_LIST_INDEX_KEY, 0);
            PhotoPagerAdapter adapter = new PhotoPagerAdapter(imageList, this);
            getView().getViewPager().setAdapter(adapter);
            getView().getViewPager().setPageTransformer(true, new ZoomPageTransformer());
            getView().getViewPager().setOffscreenPageLimit(imageList.size());
            getView().getViewPager().setCurrentItem(currentIndex);
        }
    }
}
