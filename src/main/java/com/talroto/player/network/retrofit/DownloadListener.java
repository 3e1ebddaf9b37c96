/*
 * Contract for a file download. FileDownloadCallback calls onStart, onSuccess and onError, and
 * ProgressResponseBody calls onProgress while the body is being read.
 */
package com.talroto.player.network.retrofit;

/**
 * Progress of RetrofitRequest.download. Calls come on the download's own thread.
 */
public interface DownloadListener {

    void onStart();

    /**
     * @param bytesRead     bytes received so far
     * @param contentLength total size, or -1 when the server did not say
     * @param done          true once the whole body has been read
     */
    void onProgress(long bytesRead, long contentLength, boolean done);

    void onSuccess();

    void onError(String message);
}
