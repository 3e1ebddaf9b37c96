/*
 * Int constants used in place of an enum. The IntDef lets lint reject other values passed to
 * parameters marked PlatformType, and it exists only at the source level because of its SOURCE
 * retention.
 */
package social.login.sdk.core.platform;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The third-party login platforms, numbered as the platform classes report them (QqLogin 1,
 * WeiboLogin 2, WeChatLogin 3).
 */
public class Platform {
    public static final int QQ = 1;
    public static final int WEIBO = 2;
    public static final int WECHAT = 3;

    @IntDef({QQ, WEIBO, WECHAT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PlatformType {
    }
}
