/*
 * One shared ShareClient, reached through getShareClient, keeps the LoginListener last passed to
 * setListener; each call replaces the one before.
 */
package base.login.share.event;

import com.android.login.library.listener.LoginListener;

/**
 * Holds the share client and the listener ShareDialog sets on it for the current share. The share
 * itself goes through Umeng's ShareAction, whose UMShareListener reports the outcome; nothing
 * reports to this listener here.
 */
public class AppEvent {
    /**
     * Created when the class loads, so every caller gets this same instance.
     */
    private static final ShareClient shareClient = new ShareClient();

    public static ShareClient getShareClient() {
        return shareClient;
    }

    public static class ShareClient {
        private LoginListener listener;

        public void setListener(LoginListener listener) {
            this.listener = listener;
        }
    }
}
