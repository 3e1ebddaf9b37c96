/*
 * Sends one POST request to a fixed URL and passes the reply back to an HttpRequest. send picks
 * the HTTPS or plain path from the scheme. Each path opens a connection with timeouts, redirect
 * following and Accept-Charset, and lets the request add its settings and write the body. It then
 * reads the status and body, decodes the body by Content-Encoding, and hands both to the request's
 * onError. Errors while writing the body are only printed and the response is still read; errors
 * while opening, connecting or reading propagate to the caller after the finally blocks close the
 * stream and connection.
 */
package app.http.task;

import android.text.TextUtils;

import app.http.task.util.ResponseUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class HttpConnection {
    private URL url;
    private boolean gzipEnabled = true;
    private boolean https = false;
    /**
     * Both timeouts default to 3*60*1000 = 180000 ms, three minutes, until setTimeouts changes
     * them.
     */
    private int readTimeout = 3*60*1000;
    private int connectTimeout = 3*60*1000;

    public HttpConnection( String url) throws Exception {
        if(TextUtils.isEmpty(url)) {
            throw new Exception("URL is Empty");
        }
        // The scheme is the text before the first colon. A URL with no colon makes indexOf return
        // -1 and substring throw. The match is case-sensitive, so only lower-case "https" selects
        // sendSecure.
        String protocol = url.substring(0, url.indexOf(":"));
        if (protocol.equals("https")) {
            https = true;
        }
        this.url = new URL(url);
    }

    private void sendPlain(HttpRequest http) throws Exception {
        InputStream in = null;
        HttpURLConnection conn = null;
        try {
            conn = openConnection();
            // With gzip off the plain path sends an empty Accept-Encoding value, while sendSecure
            // adds no such header at all.
            if(gzipEnabled)
                conn.addRequestProperty("Accept-Encoding", "gzip,deflate");
            else
                conn.addRequestProperty("Accept-Encoding", "");
            // The request's own settings are applied before the method is forced to POST, so any
            // method set there is replaced.
            http.setupConnection(conn);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            OutputStream out = null;
            try {
                // Getting the output stream opens the connection. A failure here or in writeBody
                // is printed, and the response is still requested below.
                out = conn.getOutputStream();
                http.writeBody(out);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (out != null)
                        out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // getResponseCode sends the request if needed and throws on connection failure; the
            // finally block still closes what was opened.
            int code = conn.getResponseCode();
            in = conn.getInputStream();
            // The raw stream and the Content-Encoding header go to ResponseUtil.decodeStream
            // before the body is read as a string.
            String response = ResponseUtil.readString(ResponseUtil.decodeStream(in, conn.getContentEncoding()));
            // Every status reaches onError, not only failures. An empty body is replaced by the
            // status line message, so a 200 with no body yields the server's reason phrase.
            http.onError(code, TextUtils.isEmpty(response) ? conn.getResponseMessage() : response);
        }finally{
            try{
                if(in!=null){
                    in.close();
                }
            }catch(Exception e){
                e.printStackTrace();
            }
            try{
                if(conn!=null){
                    // Disconnecting after each send means every call opens a fresh connection.
                    conn.disconnect();
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Same steps as sendPlain on an HttpsURLConnection; nothing here sets a hostname verifier or
     * socket factory, so only setupConnection can change them.
     */
    private void sendSecure(HttpRequest http) throws Exception {
        InputStream in = null;
        HttpsURLConnection conn = null;
        try {
            conn = openSecureConnection();
            if(gzipEnabled)
                conn.addRequestProperty("Accept-Encoding", "gzip,deflate");
            http.setupConnection(conn);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            OutputStream out = null;
            try {
                out = conn.getOutputStream();
                http.writeBody(out);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (out != null)
                        out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            int code = conn.getResponseCode();
            in = conn.getInputStream();
            String response = ResponseUtil.readString(ResponseUtil.decodeStream(in, conn.getContentEncoding()));
            http.onError(code, TextUtils.isEmpty(response) ? conn.getResponseMessage() : response);
        }finally{
            try{
                if(in!=null){
                    in.close();
                }
            }catch(Exception e){
                e.printStackTrace();
            }
            try{
                if(conn!=null){
                    conn.disconnect();
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    public void setGzip(boolean enabled) {
        this.gzipEnabled = enabled;
    }

    /**
     * The first argument becomes the read timeout and the second the connect timeout. HttpRequest
     * passes its read value first, matching that order.
     */
    public void setTimeouts(int connectionTimeout, int socketTimeout) {
        this.readTimeout = connectionTimeout;
        this.connectTimeout = socketTimeout;
    }
    public void send(HttpRequest http) throws Exception {
        if (https)
            sendSecure(http);
        else
            sendPlain(http);
    }

    private HttpURLConnection openConnection() throws IOException {
        // URL.openConnection does not connect yet, so these settings take effect when the output
        // stream is requested.
        HttpURLConnection conn = (HttpURLConnection) this.url.openConnection();
        conn.setConnectTimeout(connectTimeout);
        conn.setReadTimeout(readTimeout);
        conn.setInstanceFollowRedirects(true);
        conn.addRequestProperty("Accept-Charset", "UTF-8;");
        return (conn);
    }

    private HttpsURLConnection openSecureConnection() throws IOException {
        // The cast holds because this path runs only for URLs whose scheme is https, for which
        // openConnection returns an HttpsURLConnection.
        HttpsURLConnection conn = (HttpsURLConnection) this.url.openConnection();
        conn.setConnectTimeout(connectTimeout);
        conn.setReadTimeout(readTimeout);
        conn.setInstanceFollowRedirects(true);
        conn.addRequestProperty("Accept-Charset", "UTF-8;");
        return (conn);
    }


}
