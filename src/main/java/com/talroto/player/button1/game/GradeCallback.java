/*
 * Fills the banner's grade popup from the grade reply. With error_code "0" it hides the loading
 * view and shows the content. It then sets the five star-level progress bars and percent labels,
 * loads the background and game icon, and fills the name, rating number, rater count, average
 * stars and the user's own rating. Any other code, or a request failure, hides the loading view
 * and shows the error view instead, whose reload button can fetch the data again.
 */
package com.talroto.player.button1.game;

import android.text.TextUtils;
import android.view.View;

import com.talroto.player.model.GradeBean;
import com.talroto.player.network.retrofit.ResponseCallback;
import com.talroto.player.support.glide.ImageLoader;
import com.talroto.player.util.AppUtils;

/**
 * Callback for the grade data request.
 */
class GradeCallback implements ResponseCallback<GradeBean> {

    final BannerLogic banner;

    GradeCallback(BannerLogic banner) {
        this.banner = banner;
    }

    @Override
    public void onSuccess(retrofit2.Call call, GradeBean body) {
        if ("0".equals(body.error_code)) {
            banner.loadingView.setVisibility(View.GONE);
            banner.contentLayout.setVisibility(View.VISIBLE);
            // 显示评分的界面
            // 设置条评分
            for (GradeBean.Data.Stars star : body.data.stars) {
                // Level strings "5" to "1" map to codes 4 to 0. Any other level keeps -1, which
                // the second switch ignores, so an unknown level is skipped.
                int code = -1;
                switch (star.level) {
                    case "5":
                        code = 4;
                        break;
                    case "4":
                        code = 3;
                        break;
                    case "3":
                        code = 2;
                        break;
                    case "2":
                        code = 1;
                        break;
                    case "1":
                        code = 0;
                        break;
                    default:
                        break;
                }
                // Code 0 (level 1) goes to the One bar, up to code 4 (level 5) on the Five bar.
                // For example, a star with level "4" and percent "35" sets progressFour to 35 and
                // shows "35%". percent must be an integer string for parseInt.
                switch (code) {
                    case 0:
                        banner.progressOne.setProgress(Integer.parseInt(star.percent));
                        banner.percentOne.setText(String.format("%s%%", star.percent));
                        break;
                    case 1:
                        banner.progressTwo.setProgress(Integer.parseInt(star.percent));
                        banner.percentTwo.setText(String.format("%s%%", star.percent));
                        break;
                    case 2:
                        banner.progressThree.setProgress(Integer.parseInt(star.percent));
                        banner.percentThree.setText(String.format("%s%%", star.percent));
                        break;
                    case 3:
                        banner.progressFour.setProgress(Integer.parseInt(star.percent));
                        banner.percentFour.setText(String.format("%s%%", star.percent));
                        break;
                    case 4:
                        banner.progressFive.setProgress(Integer.parseInt(star.percent));
                        banner.percentFive.setText(String.format("%s%%", star.percent));
                        break;
                    default:
                        break;
                }
            }
            // 加载图片
            ImageLoader.loadImageNoAnimateDefault(
                    banner.rootView.getContext(), body.data.bg_img, banner.gradeBackground);
            ImageLoader.loadImagePlaceholder(
                    banner.rootView.getContext(), body.data.game_icon, banner.gradeIcon);
            // 设置名称
            AppUtils.setTextOrEmpty(body.data.game_name, banner.gradeGameName);
            // 设置评分
            AppUtils.setTextOrEmpty(body.data.rating_num, banner.gradeRatingNumb);
            // The rater count is formatted by AppUtils.formatCount and followed by the suffix that
            // labels it as a count of raters.
            AppUtils.setTextOrEmpty(AppUtils.formatCount(body.data.rating_sum) + "人评分",
                    banner.gradeRatingSum);
            // 设置平均分
            if (!TextUtils.isEmpty(body.data.rating_star)) {
                banner.gradeRatingStar.setRating(Float.parseFloat(body.data.rating_star));
            }
            // 设置我的评分
            if (!TextUtils.isEmpty(body.data.mystar)) {
                banner.bigRatingStar.setRating(Float.parseFloat(body.data.mystar));
                // Only the exact string "0" gets the confirm label on the button; any other
                // non-empty value gets the update label.
                if (body.data.mystar.equals("0")) {
                    banner.centerView.setText("确定");
                } else {
                    banner.centerView.setText("更新");
                }
            }
        } else {
            banner.loadingView.setVisibility(View.GONE);
            // 显示错误界面
            banner.errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(retrofit2.Call call, Throwable t) {
        banner.loadingView.setVisibility(View.GONE);
        // 显示错误界面
        banner.errorView.setVisibility(View.VISIBLE);
    }
}
