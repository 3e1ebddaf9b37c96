/*
 * Callback taking a numeric code and a text reason, implemented by HttpRequest.
 */
package app.http.task;

public interface ErrorListener {
    void onError(int statusCode, String reason);
}
