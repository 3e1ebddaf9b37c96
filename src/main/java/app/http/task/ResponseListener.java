/*
 * Callback pair: a typed result with its status code, or an error code with a reason.
 */
package app.http.task;

public interface ResponseListener<T>{
    public void onResult(int statusCode,T result);
    public void onError(int statusCode, String reason);
}
