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

    /**
     * body must be non-null. An error_code of "0" swaps the loading view for content; anything
     * else swaps it for the error view.
     */
    @Override
    public void onSuccess(retrofit2.b_2 call, GradeBean body) {
        if ("0".equals(body.error_code)) {
            banner.loadingView.setVisibility(View.GONE);
            banner.contentView.setVisibility(View.VISIBLE);
            // 显示评分的界面
            // 设置条评分
            for (GradeBean.Data.Stars star : body.data.stars) {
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
                switch (code) {
                    case 0:
                        // percent must be an integer string. "40" sets progress 40 and text "40%";
                        // "40.5" throws NumberFormatException.
                        banner.progressOne.setProgress(Integer.parseInt(star.percent));
                        banner.textPercentOne.setText(String.format("%s%%", star.percent));
                        break;
                    case 1:
                        banner.progressTwo.setProgress(Integer.parseInt(star.percent));
                        banner.textPercentTwo.setText(String.format("%s%%", star.percent));
                        break;
                    case 2:
                        banner.progressThree.setProgress(Integer.parseInt(star.percent));
                        banner.textPercentThree.setText(String.format("%s%%", star.percent));
                        break;
                    case 3:
                        banner.progressFour.setProgress(Integer.parseInt(star.percent));
                        banner.textPercentFour.setText(String.format("%s%%", star.percent));
                        break;
                    case 4:
                        banner.progressFive.setProgress(Integer.parseInt(star.percent));
                        banner.textPercentFive.setText(String.format("%s%%", star.percent));
                        break;
                    default:
                        break;
                }
            }
            // 加载图片
            ImageLoader.loadImageNoAnimateDefault(
                    banner.rootView.getContext(), body.data.bg_img, banner.bgImage);
            ImageLoader.loadImagePlaceholder(
                    banner.rootView.getContext(), body.data.game_icon, banner.bigIcon);
            // 设置名称
            AppUtils.setTextOrEmpty(body.data.game_name, banner.bigGameName);
            // 设置评分
            AppUtils.setTextOrEmpty(body.data.rating_num, banner.bigRatingNumb);
            // The count is formatted by formatCount before the "人评分" suffix is appended.
            AppUtils.setTextOrEmpty(AppUtils.formatCount(body.data.rating_sum) + "人评分",
                    banner.bigRatingSum);
            // 设置平均分
            if (!TextUtils.isEmpty(body.data.rating_star)) {
                banner.ratingBarSmall.setRating(Float.parseFloat(body.data.rating_star));
            }
            // 设置我的评分
            if (!TextUtils.isEmpty(body.data.mystar)) {
                banner.ratingBarBig.setRating(Float.parseFloat(body.data.mystar));
                if (body.data.mystar.equals("0")) {
                    banner.submitView.setText("确定");
                } else {
                    banner.submitView.setText("更新");
                }
            }
        } else {
            banner.loadingView.setVisibility(View.GONE);
            // 显示错误界面
            banner.errorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Request failure shows the error view; contentView visibility is left as it was.
     */
    @Override
    public void onFailure(retrofit2.b_2 call, Throwable t) {
        banner.loadingView.setVisibility(View.GONE);
        // 显示错误界面
        banner.errorView.setVisibility(View.VISIBLE);
    }
}
