/*
 * Pager adapter that shows a list of image URLs as zoomable pages, one new PinchImageView per page
 * loaded through ImageLoader. Each page gets two listeners that call back into this adapter: a tap
 * closes the preview through the host presenter, and a long press opens a save dialog. The host
 * field is package-visible because those listeners and SaveImageDialogListener reach the presenter
 * through it.
 */
package com.talroto.player.common.activity;

import android.app.AlertDialog;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.utilslibrary.AppContextHolder;
import com.zendalia.albumlibrary.view.PinchImageView;
import com.wanme.R;
import com.talroto.player.support.glide.ImageLoader;

import java.util.ArrayList;

public class PhotoPagerAdapter extends PagerAdapter {
    private ArrayList<String> imageUrls;
    ImagePreviewPresenter host;

    public PhotoPagerAdapter(ArrayList<String> imageUrls, ImagePreviewPresenter host) {
        this.imageUrls = imageUrls;
        this.host = host;
    }

    /**
     * Builds the dialog on the host view's activity. Any exception while building or showing it is
     * printed and swallowed, so the caller just sees no dialog.
     */
    void saveImage(PinchImageView imageView) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.host.getView().getActivity(), R.style.AlertDialogCustom);
            builder.setItems(new String[]{"保存图片", "取消"}, new SaveImageDialogListener(this, imageView, builder));
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Null observers are dropped here rather than passed to the base class.
        if (observer != null) {
            super.registerDataSetObserver(observer);
        }

    }

    @Override
    public int getCount() {
        return this.imageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Pages are built with the application context, and the view itself is returned as the
        // page key. That is what lets isViewFromObject compare by identity and destroyItem cast
        // the key back to a View.
        PinchImageView imageView = new PinchImageView(AppContextHolder.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageLoader.loadImageNoAnimateDefault(AppContextHolder.getContext(), this.imageUrls.get(position), imageView);
        imageView.setOnLongClickListener(new ImageLongClickListener(this, imageView));
        imageView.setOnClickListener(new ImageClickListener(this));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view instance that instantiateItem added, so no page view is reused.
        container.removeView((View)object);
    }

    // -2 is POSITION_NONE: pages are recreated whenever the data changes
    @Override
    public int getItemPosition(Object object) {
        // With an empty list it falls back to the base result, which is POSITION_UNCHANGED for
        // PagerAdapter.
        return this.imageUrls.size() > 0?-2:super.getItemPosition(object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds because instantiateItem uses the view as its own key.
        return view == object;
    }
}
