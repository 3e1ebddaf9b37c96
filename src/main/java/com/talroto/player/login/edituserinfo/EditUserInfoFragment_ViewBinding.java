/*
 * Binding for the fragment's views. The constructor looks up each view by id in the source view
 * and stores it in the target's field. The lookup fails if a required view is missing or has the
 * wrong type. unbind clears those fields and can run only once.
 */
package com.talroto.player.login.edituserinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talroto.player.weight.RoundImageView;
import com.wanme.R;

public class EditUserInfoFragment_ViewBinding implements Unbinder {
    private EditUserInfoFragment target;

    @UiThread
    public EditUserInfoFragment_ViewBinding(EditUserInfoFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view is of another type, so the
        // layout and the field types must match.
        target.mLlNickName = Utils.findRequiredViewAsType(source, R.id.ll_nick_name, "field 'mLlNickName'", LinearLayout.class);
        target.mEtNickName = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'mEtNickName'", EditText.class);
        target.mIcon = Utils.findRequiredViewAsType(source, R.id.iv_register_default_head_icon, "field 'mIcon'", RoundImageView.class);
        target.mIvNickNameFlage = Utils.findRequiredViewAsType(source, R.id.iv_nick_name_flage, "field 'mIvNickNameFlage'", ImageView.class);
        target.mTitle = Utils.findRequiredView(source, R.id.include, "field 'mTitle'");
        target.mSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'mSave'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditUserInfoFragment target = this.target;
        // A second unbind throws because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mLlNickName = null;
        target.mEtNickName = null;
        target.mIcon = null;
        target.mIvNickNameFlage = null;
        target.mTitle = null;
        target.mSave = null;
    }
}
