/*
 * Handles the server reply to a rating submission from the banner's grade popup. A reply counts as
 * a success only when its JSON carries error_code "0": then a success toast is posted and the
 * popup, if still showing, is dismissed. Any other code, unparsable JSON or a transport failure
 * shows the same short failure toast and leaves the popup open.
 */
package com.talroto.player.button1.game;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.talroto.player.network.retrofit.ResponseCallback;
import com.talroto.player.util.AnimatedToastUtils;
import com.talroto.player.util.ToastUtils;

/**
 * Comment rating callback.
 */
class CommentRatingCallback implements ResponseCallback<String> {

    final BannerLogic banner;

    CommentRatingCallback(BannerLogic banner) {
        this.banner = banner;
    }

    @Override
    public void onSuccess(retrofit2.Call call, String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            // optString returns a non-null value, so a reply without error_code falls into the
            // failure branch instead of throwing.
            final String errorCode = jsonObject.optString("error_code");
            if ("0".equals(errorCode)) {
                AnimatedToastUtils.postToast("评分成功", AnimatedToastUtils.TYPE_RIGHT);
                // The null and isShowing checks cover a reply that arrives after the popup was
                // already closed or never created.
                if (banner.popupWindow != null && banner.popupWindow.isShowing()) {
                    banner.popupWindow.dismiss();
                }
            } else {
                ToastUtils.showToast("评分失败", Toast.LENGTH_SHORT);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.showToast("评分失败", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onFailure(retrofit2.Call call, Throwable t) {
        ToastUtils.showToast("评分失败", Toast.LENGTH_SHORT);
    }
}
