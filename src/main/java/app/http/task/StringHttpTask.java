/*
 * TaskRunner for HttpRequest tasks whose results arrive as String.
 */
package app.http.task;

public abstract class StringHttpTask extends TaskRunner<HttpRequest,String> {
}
