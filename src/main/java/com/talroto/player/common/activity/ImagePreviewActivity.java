/*
 * Image preview screen that only hosts a ViewPager and leaves the work to ImagePreviewPresenter.
 * The presenter reads the launching intent through requestIntent and fills the pager through
 * getViewPager. It is told to dismiss the preview through endAnimation.
 */
package com.talroto.player.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;

import com.zendalia.mvp.factory.CreatePresenter;
import com.talroto.player.base.BaseMvpLecActivity;
import com.wanme.R;

@CreatePresenter(ImagePreviewPresenter.class)
public class ImagePreviewActivity extends BaseMvpLecActivity<ImagePreviewView, ImagePreviewPresenter> implements
        ImagePreviewView {

    @BindView(R.id.image_preview_vp)
    ViewPager mVp;

    @Override
    public void initData() {
    }

    @Override
    public void onViewsCreated(View view, Bundle savedInstanceState, Intent intent) {
        // From KitKat on, the status bar is made translucent so the preview can draw beneath it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // When no presenter exists, no images are shown and nothing retries later.
        if (this.getMvpPresenter() != null) {
            getMvpPresenter().showImages();
        }
    }

    @Override
    public void initDataResult(Object bundle) {

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_image_preview;
    }


    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Intent requestIntent() {
        return getIntent();
    }

    @Override
    public ViewPager getViewPager() {
        return mVp;
    }

    @Override
    public void endAnimation() {
        getMvpPresenter().dismissPreview();
    }
}
