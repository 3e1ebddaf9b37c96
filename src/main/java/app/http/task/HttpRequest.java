/*
 * Base for tasks that POST to a URL supplied by a subclass. After BaseTask.run passes
 * checkPreconditions, performWork encodes the URL through UrlCodec and sends it with
 * HttpConnection. The connection calls back into setupConnection, writeBody and onError, and
 * onError forwards the status and body to the listener's onResult. Local failures become the
 * negative codes below, go to the listener's onError and clear success.
 */
package app.http.task;

import android.content.Context;
import android.text.TextUtils;

import app.http.task.util.ResponseUtil;
import app.http.url.UrlCodec;

import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.UnknownHostException;

public abstract class HttpRequest extends BaseTask implements ErrorListener {

    /**
     * Negative codes keep local failures apart from HTTP status codes, which the server path
     * reports through onResult.
     */
    public static final int ERROR_NO_NETWORK = -1;
    public static final int ERROR_UNKNOWN = -2;
    public static final int ERROR_NET_LEVEL = -3;
    /**文件不存在*/
    public static final int ERROR_FILE_NOT_FOUND = -5;
    /**UnknownHostException*/
    public static final int ERROR_UNKNOWN_HOST = -6;

    /**
     * shortTimeout selects 3000 ms for both read and connect instead of 180000 ms.
     */
    protected boolean shortTimeout = false;
    protected boolean gzipEnabled = true;
    /**允许的最高网络等级，默认6*/
    protected int netLevel = 6;

    private static final int SHORT_READ_TIMEOUT = 3000;
    private static final int SHORT_CONNECT_TIMEOUT = 3000;
    private static final int LONG_READ_TIMEOUT = 180000;
    private static final int LONG_CONNECT_TIMEOUT = 180000;

    public HttpRequest(Context context,boolean threaded) {
        super(context,threaded);
    }

    @Override
    public void onError(int code, String reason) {
        // The listener must already be set, as TaskRunner.execute does before the task starts.
        listener.onResult(code, reason);
    }

    private void reportError(int code, String message) {
        listener.onError(code, message);
        this.success = false;
    }
    @Override
    protected void performWork() {
        // An empty or null URL sends nothing and reports nothing to the listener.
        String url = getUrl();
        if(!TextUtils.isEmpty(url)){
            url = UrlCodec.getInstance(context.getApplicationContext()).encode(url);
            try {
                HttpConnection connection = new HttpConnection(url);
                connection.setGzip(gzipEnabled);
                if (shortTimeout)
                    connection.setTimeouts(SHORT_READ_TIMEOUT, SHORT_CONNECT_TIMEOUT);
                else
                    connection.setTimeouts(LONG_READ_TIMEOUT, LONG_CONNECT_TIMEOUT);
                connection.send(this);
            } catch(UnknownHostException e) {
                reportError(ERROR_UNKNOWN_HOST, ResponseUtil.getExceptionMessage(e));
                e.printStackTrace();
            } catch(FileNotFoundException e) {
                reportError(ERROR_FILE_NOT_FOUND, ResponseUtil.getExceptionMessage(e));
                e.printStackTrace();
            } catch(Exception e) {
                reportError(ERROR_UNKNOWN, ResponseUtil.getExceptionMessage(e));
                e.printStackTrace();
            }
        }
    }

    @Override
    protected boolean checkPreconditions() {
        // Each failed check reports through the listener before returning false, so callers need
        // not report again.
        if(!NetworkUtils.isNetworkAvailable(context)){
            reportError(ERROR_NO_NETWORK,"\u6ca1\u6709\u7f51\u7edc\u8fde\u63a5");
            return false;
        }
        // A reported level above netLevel blocks the request. With the default of 6, a level of 7
        // fails with ERROR_NET_LEVEL, and the allowed level is appended to the message.
        if(NetworkUtils.getNetLevel(context) > netLevel){
            reportError(ERROR_NET_LEVEL, "\u5141\u8bb8\u7684\u7f51\u7edc\u7b49\u7ea7\u9650\u5236,netLevel : " + netLevel);
            return false;
        }
        return true;
    }

    protected abstract void writeBody(OutputStream out);

    protected abstract void setupConnection(HttpURLConnection conn);
    protected abstract  String getUrl();
}
