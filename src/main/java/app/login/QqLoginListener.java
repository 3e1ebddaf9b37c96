/*
 * Handles the profile response that QqLogin requests: a ret of 0 hands the JSON to the owning
 * QqLogin's fillUserInfo, while cancel, error or a non-zero ret go to the shared callback with 1
 * as the first argument.
 */
package app.login;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

import social.login.sdk.core.SocialLoginHelper;

class QqLoginListener implements IUiListener {
    final QqLogin owner;

    QqLoginListener(QqLogin owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {
        if(SocialLoginHelper.getInstance().callback!=null){
            SocialLoginHelper.getInstance().callback.onCancel();
        }
    }

    @Override
    public void onComplete(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        if (null != jsonObject && jsonObject.length() > 0){
            int ret = 0; // 返回 0 为获取用户信息成功
            try {
                // If ret is missing or not an integer the exception is only printed and ret stays
                // 0, so the response is treated as success.
                ret = jsonObject.getInt("ret");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (0 == ret){
                owner.fillUserInfo(jsonObject);
            } else if(SocialLoginHelper.getInstance().callback!=null){
                SocialLoginHelper.getInstance().callback.onOtherLoginFailed(1,jsonObject.toString());
            }
        }
    }

    @Override
    public void onError(UiError error) {
        if(SocialLoginHelper.getInstance().callback!=null){
            SocialLoginHelper.getInstance().callback.onOtherLoginFailed(1,error.errorMessage);
        }
    }
}
