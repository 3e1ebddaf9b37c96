package base.login.share.event;

import com.android.login.library.listener.LoginListener;

/**
 * Holds the share client, whose listener hears the outcome of the current share.
 */
public class AppEvent {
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
