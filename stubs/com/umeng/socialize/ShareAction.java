// Stand-in for the Umeng share SDK's ShareAction, written from its callers (ShareDialog).
// share() succeeds only for a target whose keys were set (PlatformConfig) and on which an account was
// set (UMShareAPI.setAccount); otherwise the listener hears onError.
package com.umeng.socialize;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener listener;
    private UMWeb media;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public void share() {
        if (listener != null) {
            listener.onStart(platform);
        }
        if (platform == null || media == null || TextUtils.isEmpty(media.toUrl())) {
            fail("nothing to share");
        } else if (!PlatformConfig.isConfigured(platform)) {
            fail(platform + " keys not configured");
        } else if (activity == null || UMShareAPI.get(activity).getAccount(platform) == null) {
            fail(platform + " client not installed");
        } else {
            // This finishes as a successful result before share returns, with no target app
            // opened; in the SDK the result comes only once the activity result reaches
            // UMShareAPI.onActivityResult.
            UMShareAPI.get(activity).setPending(this);
            UMShareAPI.get(activity).onActivityResult(0, Activity.RESULT_OK, null);
        }
    }

    void finish(boolean ok) {
        if (listener == null) {
            return;
        }
        if (ok) {
            listener.onResult(platform);
        } else {
            listener.onCancel(platform);
        }
    }

    private void fail(String message) {
        if (listener != null) {
            listener.onError(platform, new Throwable(message));
        }
    }
}
