/*
 * Butter Knife binding for EditPostActivity: the constructor finds each required view by id in the
 * given hierarchy and assigns it to the activity's package-private field, and unbind clears the
 * same fields. Every @BindView field in the activity has one line here and one in unbind, so
 * adding or renaming a bound view means changing all three places.
 */
package com.talroto.player.button2.editpost;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanme.R;

public class EditPostActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private EditPostActivity target;

  @UiThread
  public EditPostActivity_ViewBinding(EditPostActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPostActivity_ViewBinding(EditPostActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is missing or the view has another
    // type, naming the field given in the description string.
    target.mChooseGameTv = Utils.findRequiredViewAsType(source, R.id.choose_game_tv, "field 'mChooseGameTv'", TextView.class);
    target.mAddImg = Utils.findRequiredViewAsType(source, R.id.add_img, "field 'mAddImg'", ImageView.class);
    target.mEditTitleEt = Utils.findRequiredViewAsType(source, R.id.edit_title_et, "field 'mEditTitleEt'", EditText.class);
    target.mChooseGameParent = Utils.findRequiredViewAsType(source, R.id.choose_game_parent, "field 'mChooseGameParent'", RelativeLayout.class);
    target.mTextNumTv = Utils.findRequiredViewAsType(source, R.id.text_num_tv, "field 'mTextNumTv'", TextView.class);
    target.mStartPerformTv = Utils.findRequiredViewAsType(source, R.id.start_perform_tv, "field 'mStartPerformTv'", EditText.class);
    target.mParentView = Utils.findRequiredViewAsType(source, R.id.parent_view, "field 'mParentView'", LinearLayout.class);
    target.mScrollParent = Utils.findRequiredViewAsType(source, R.id.relative_parent, "field 'mScrollParent'", RelativeLayout.class);
    target.mEmoJiContentView = Utils.findRequiredViewAsType(source, R.id.fl_emoji_contanier, "field 'mEmoJiContentView'", FrameLayout.class);
    // Looked up as a plain View, matching the field's declared type, so no type check is made.
    target.mEmotionLayout = Utils.findRequiredView(source, R.id.ll_face_container, "field 'mEmotionLayout'");
    target.mEmojiView = Utils.findRequiredViewAsType(source, R.id.cb_smile, "field 'mEmojiView'", CheckBox.class);
    target.mScrollContent = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScrollContent'", ScrollView.class);
    target.mContentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'mContentLl'", LinearLayout.class);
    target.mAddPicView = Utils.findRequiredViewAsType(source, R.id.cb_add_pic, "field 'mAddPicView'", ImageView.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mBottomLayout'", LinearLayout.class);
    target.mProgressParent = Utils.findRequiredViewAsType(source, R.id.prgress_parent, "field 'mProgressParent'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    EditPostActivity target = this.target;
    // A second unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the view references held by the activity.
    target.mChooseGameTv = null;
    target.mAddImg = null;
    target.mEditTitleEt = null;
    target.mChooseGameParent = null;
    target.mTextNumTv = null;
    target.mStartPerformTv = null;
    target.mParentView = null;
    target.mScrollParent = null;
    target.mEmoJiContentView = null;
    target.mEmotionLayout = null;
    target.mEmojiView = null;
    target.mScrollContent = null;
    target.mContentLl = null;
    target.mAddPicView = null;
    target.mBottomLayout = null;
    target.mProgressParent = null;
  }
}
