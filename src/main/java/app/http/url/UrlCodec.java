/*
 * One instance per process, which keeps the context of its first getInstance call. encode first
 * has CommonInfoProducer build the url with its parameters, then passes the result to
 * HostRedirectInterceptor.redirect, so the host is changed after the parameters are in place.
 */
package app.http.url;

import android.content.Context;

import com.talroto.player.network.retrofit.HostRedirectInterceptor;
import com.talroto.player.util.CommonInfoProducer;

/**
 * Makes the url a task connects to: the app's common parameters (with the login token) appended,
 * as every request of the app carries them, and the host pointed where the server setting says.
 */
public class UrlCodec {

    private static UrlCodec instance;

    private final Context context;

    private UrlCodec(Context context) {
        this.context = context;
    }

    public static synchronized UrlCodec getInstance(Context context) {
        if (instance == null) {
            instance = new UrlCodec(context);
        }
        return instance;
    }

    public String encode(String url) {
        return HostRedirectInterceptor.redirect(CommonInfoProducer.getInstance(context).buildRequestUrl(url, true));
    }
}
