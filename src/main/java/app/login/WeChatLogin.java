/*
 * Starts WeChat sign-in: register creates the IWXAPI client, registers the app id and sends an
 * authorization request; no response is handled in this class.
 */
package app.login;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import social.login.sdk.core.SocialLoginHelper;
import app.config.Config;

public class WeChatLogin {
    private static WeChatLogin instance;
    private IWXAPI api;
    private final String notInstalledMessage = "您的微信版本过低或者没有安装该软件";

    private WeChatLogin() {
    }

    public void register(Context context) {
        api = WXAPIFactory.createWXAPI(context, Config.WECHAT_APP_ID, true);
        boolean isSuccess = api.registerApp(Config.WECHAT_APP_ID);
        if (!isSuccess) {
            // A failed registration reports 3 with the not-installed message and sends no request.
            SocialLoginHelper.getInstance().callback.onOtherLoginFailed(3, notInstalledMessage);
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // Asks for the user-info scope; state is the fixed text none.
        req.scope = "snsapi_userinfo";
        req.state = "none";
        api.sendReq(req);
    }

    public static WeChatLogin getInstance() {
        if (instance == null) {
            synchronized (WeChatLogin.class) {
                if (instance == null) {
                    instance = new WeChatLogin();
                }
            }
        }
        return instance;
    }
}
