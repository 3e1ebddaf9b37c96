/*
 * Butter Knife binding for MineCollectionVideoHolder. The constructor looks up each of the eleven
 * row views by id in the source view, checks its type and stores it in the matching holder field.
 * unbind clears the target and every field. ButterKnife.bind in the holder's decorateView creates
 * this binding for the row view it is given.
 */
package com.talroto.player.button3.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanme.R;

public class MineCollectionVideoHolder_ViewBinding implements Unbinder {
  private MineCollectionVideoHolder target;

  /**
   * Each lookup fails at once if the id is absent from the row layout or the view has another
   * type, and puts the field name in the message. Every view listed here must therefore exist in
   * the row layout.
   */
  @UiThread
  public MineCollectionVideoHolder_ViewBinding(MineCollectionVideoHolder target, View source) {
    this.target = target;

    target.mIvVideoChoiceChildItemCover = Utils.findRequiredViewAsType(source, R.id.iv_video_choice_child_item_cover, "field 'mIvVideoChoiceChildItemCover'", ImageView.class);
    target.mTvVideoChoiceChildItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_choice_child_item_title, "field 'mTvVideoChoiceChildItemTitle'", TextView.class);
    target.mRlVideoChoiceChildItem = Utils.findRequiredViewAsType(source, R.id.rl_video_choice_child_item, "field 'mRlVideoChoiceChildItem'", RelativeLayout.class);
    target.mTvVideoChoiceChildItemTag = Utils.findRequiredViewAsType(source, R.id.tv_video_choice_child_item_tag, "field 'mTvVideoChoiceChildItemTag'", TextView.class);
    target.mTvVideoChoiceChildViewNum = Utils.findRequiredViewAsType(source, R.id.tv_video_choice_child_view_num, "field 'mTvVideoChoiceChildViewNum'", TextView.class);
    target.mIvVideoChoiceChildItemCommentNo = Utils.findRequiredViewAsType(source, R.id.iv_video_choice_child_item_comment_no, "field 'mIvVideoChoiceChildItemCommentNo'", ImageView.class);
    target.mIvVideoChoiceChildItemCommentHave = Utils.findRequiredViewAsType(source, R.id.iv_video_choice_child_item_comment_have, "field 'mIvVideoChoiceChildItemCommentHave'", ImageView.class);
    target.mTvVideoChoiceChildItemCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_video_choice_child_item_comment_count, "field 'mTvVideoChoiceChildItemCommentCount'", TextView.class);
    target.mRlVideoChoiceChildItemComment = Utils.findRequiredViewAsType(source, R.id.rl_video_choice_child_item_comment, "field 'mRlVideoChoiceChildItemComment'", RelativeLayout.class);
    // mFunctionLayout is required even though bindView never uses it; removing that view from the
    // layout still makes binding fail.
    target.mFunctionLayout = Utils.findRequiredViewAsType(source, R.id.function_layout, "field 'mFunctionLayout'", RelativeLayout.class);
    target.mLinVideoChoiceChildItemLin = Utils.findRequiredViewAsType(source, R.id.lin_video_choice_child_item_lin, "field 'mLinVideoChoiceChildItemLin'", LinearLayout.class);
  }

  /**
   * Clears the target first, so a second call finds it null and throws. Afterwards the holder's
   * view fields are null, and bindView must not run until the holder is bound again.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineCollectionVideoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvVideoChoiceChildItemCover = null;
    target.mTvVideoChoiceChildItemTitle = null;
    target.mRlVideoChoiceChildItem = null;
    target.mTvVideoChoiceChildItemTag = null;
    target.mTvVideoChoiceChildViewNum = null;
    target.mIvVideoChoiceChildItemCommentNo = null;
    target.mIvVideoChoiceChildItemCommentHave = null;
    target.mTvVideoChoiceChildItemCommentCount = null;
    target.mRlVideoChoiceChildItemComment = null;
    target.mFunctionLayout = null;
    target.mLinVideoChoiceChildItemLin = null;
  }
}
