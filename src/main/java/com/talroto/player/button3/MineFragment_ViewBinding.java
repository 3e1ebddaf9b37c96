/*
 * Connects MineFragment to its layout. The constructor looks up each view by id in source, stores
 * it in the fragment's fields, and gives each of the seven clickable views its own debouncing
 * listener that forwards to onViewClicked. It keeps references to those views so that unbind can
 * null every fragment field and then detach the listeners. Butter Knife's Utils throw when a
 * required view is missing or has the wrong type, so the layout must contain every id used here.
 */
package com.talroto.player.button3;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talroto.player.weight.RoundImageView;
import com.wanme.R;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Not null while bound; unbind sets it to null and relies on that to reject a second call.
     */
    private MineFragment target;

    /**
     * The clickable views are kept only so unbind can remove their listeners.
     */
    private View itemLmView;
    private View itemWzView;
    private View itemSpView;
    private View itemSzView;
    private View updaNickNameView;
    private View headShadeView;
    private View loginView;

    /**
     * Must run on the UI thread, with source already holding the inflated layout.
     */
    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        target.mHeadBigImg = Utils.findRequiredViewAsType(source, R.id.iv_mine_head_big, "field 'mHeadBigImg'", ImageView.class);
        target.mHeadZoom = Utils.findRequiredViewAsType(source, R.id.headZoom, "field 'mHeadZoom'", ScrollView.class);
        target.mHeadSmallImg = Utils.findRequiredViewAsType(source, R.id.head_small_circle, "field 'mHeadSmallImg'", RoundImageView.class);
        target.mHeadBigCircle = Utils.findRequiredViewAsType(source, R.id.head_big_circle, "field 'mHeadBigCircle'", RoundImageView.class);
        // One local variable is reused for each clickable view: find it, cast it to the field
        // type, remember it, then attach its listener.
        View view = Utils.findRequiredView(source, R.id.item_lm, "field 'itemLm' and method 'onViewClicked'");
        target.itemLm = Utils.castView(view, R.id.item_lm, "field 'itemLm'", ConstraintLayout.class);
        itemLmView = view;
        view.setOnClickListener(new ItemLmClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.item_wz, "field 'itemWz' and method 'onViewClicked'");
        target.itemWz = Utils.castView(view, R.id.item_wz, "field 'itemWz'", ConstraintLayout.class);
        itemWzView = view;
        view.setOnClickListener(new ItemWzClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.item_sp, "field 'itemSp' and method 'onViewClicked'");
        target.itemSp = Utils.castView(view, R.id.item_sp, "field 'itemSp'", ConstraintLayout.class);
        itemSpView = view;
        view.setOnClickListener(new ItemSpClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.item_sz, "field 'itemSz' and method 'onViewClicked'");
        target.itemSz = Utils.castView(view, R.id.item_sz, "field 'itemSz'", ConstraintLayout.class);
        itemSzView = view;
        view.setOnClickListener(new ItemSzClickListener(this, target));
        target.mNameText = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'mNameText'", TextView.class);
        target.mIDText = Utils.findRequiredViewAsType(source, R.id.tv_mine_id, "field 'mIDText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_upda_nickname, "field 'mUpdaNickName' and method 'onViewClicked'");
        target.mUpdaNickName = Utils.castView(view, R.id.iv_upda_nickname, "field 'mUpdaNickName'", ImageView.class);
        updaNickNameView = view;
        view.setOnClickListener(new UpdaNickNameClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.vv_mine_shade, "field 'mHeadShade' and method 'onViewClicked'");
        // The shade field is a plain View, so no cast is needed.
        target.mHeadShade = view;
        headShadeView = view;
        view.setOnClickListener(new HeadShadeClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_mine_login, "field 'mLoginButton' and method 'onViewClicked'");
        target.mLoginButton = Utils.castView(view, R.id.tv_mine_login, "field 'mLoginButton'", TextView.class);
        loginView = view;
        view.setOnClickListener(new LoginClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clears the fragment's thirteen view fields, then detaches and drops the seven click
        // listeners; a second call throws IllegalStateException.
        MineFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the remaining steps means a repeat call fails at the check above
        // even if this call throws partway.
        this.target = null;

        target.mHeadBigImg = null;
        target.mHeadZoom = null;
        target.mHeadSmallImg = null;
        target.mHeadBigCircle = null;
        target.itemLm = null;
        target.itemWz = null;
        target.itemSp = null;
        target.itemSz = null;
        target.mNameText = null;
        target.mIDText = null;
        target.mUpdaNickName = null;
        target.mHeadShade = null;
        target.mLoginButton = null;

        itemLmView.setOnClickListener(null);
        itemLmView = null;
        itemWzView.setOnClickListener(null);
        itemWzView = null;
        itemSpView.setOnClickListener(null);
        itemSpView = null;
        itemSzView.setOnClickListener(null);
        itemSzView = null;
        updaNickNameView.setOnClickListener(null);
        updaNickNameView = null;
        headShadeView.setOnClickListener(null);
        headShadeView = null;
        loginView.setOnClickListener(null);
        loginView = null;
    }
}
