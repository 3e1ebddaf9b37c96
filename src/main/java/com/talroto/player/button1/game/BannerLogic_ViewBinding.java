/*
 * Holds the view lookups that ButterKnife.bind in BannerLogic performs: the constructor assigns
 * each of BannerLogic's twelve annotated fields from the inflated tree, and unbind clears them
 * all. Each lookup is required and type-checked, so a missing id or a wrong view type fails during
 * binding.
 */
package com.talroto.player.button1.game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanme.R;

public class BannerLogic_ViewBinding implements Unbinder {
  private BannerLogic target;

  @UiThread
  public BannerLogic_ViewBinding(BannerLogic target, View source) {
    this.target = target;

    target.mRatingNumb = Utils.findRequiredViewAsType(source, R.id.rating_numb, "field 'mRatingNumb'", TextView.class);
    target.mGameRatingSum = Utils.findRequiredViewAsType(source, R.id.game_rating_sum, "field 'mGameRatingSum'", TextView.class);
    target.mRatingStar = Utils.findRequiredViewAsType(source, R.id.rating_star, "field 'mRatingStar'", RatingBar.class);
    target.mGameIcon = Utils.findRequiredViewAsType(source, R.id.game_icon, "field 'mGameIcon'", ImageView.class);
    target.mGameName = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'mGameName'", TextView.class);
    target.mTitletag = Utils.findRequiredViewAsType(source, R.id.game_title_tag, "field 'mTitletag'", TextView.class);
    target.mGameDeveloper = Utils.findRequiredViewAsType(source, R.id.game_developer, "field 'mGameDeveloper'", TextView.class);
    target.mLlFuction = Utils.findRequiredViewAsType(source, R.id.ll_fuction, "field 'mLlFuction'", LinearLayout.class);
    target.mLinerarScroll = Utils.findRequiredViewAsType(source, R.id.ll_fuction2, "field 'mLinerarScroll'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.banner_scroll_view, "field 'mScrollView'", HorizontalScrollView.class);
    target.mGrade = Utils.findRequiredViewAsType(source, R.id.rl_grade, "field 'mGrade'", RelativeLayout.class);
    target.mChangeView = Utils.findRequiredViewAsType(source, R.id.tv_change_game, "field 'mChangeView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerLogic target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRatingNumb = null;
    target.mGameRatingSum = null;
    target.mRatingStar = null;
    target.mGameIcon = null;
    target.mGameName = null;
    target.mTitletag = null;
    target.mGameDeveloper = null;
    target.mLlFuction = null;
    target.mLinerarScroll = null;
    target.mScrollView = null;
    target.mGrade = null;
    target.mChangeView = null;
  }
}
