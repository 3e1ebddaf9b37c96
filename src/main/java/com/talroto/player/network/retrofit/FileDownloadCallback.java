/*
 * Retrofit callback for a streamed download. On a successful reply it copies the body into the
 * file in 8 KB chunks and then reports success. An error status, an empty body, a failed copy or a
 * failed call each end in onError instead.
 */
package com.talroto.player.network.retrofit;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Writes a download's body to the file, telling the listener when it starts, succeeds or fails.
 */
class FileDownloadCallback implements Callback<ResponseBody> {

    private final File file;
    private final DownloadListener listener;

    FileDownloadCallback(RetrofitRequest request, File file, DownloadListener listener) {
        this.file = file;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseBody body = response.body();
        // An error status or missing body is reported as ERROR_NETWORK followed by ": " and the
        // status code, for example ": 404". In that case onStart is never called.
        if (!response.isSuccessful() || body == null) {
            listener.onError(RetrofitRequest.ERROR_NETWORK + ": " + response.code());
            return;
        }
        listener.onStart();
        InputStream in = body.byteStream();
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            // Each read through in moves the body forward; if a ProgressResponseBody wraps it,
            // that read is also what reports progress.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
        } catch (IOException e) {
            listener.onError(e.getMessage());
            // Returning here skips onSuccess, but the finally block still closes both streams
            // first.
            return;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
        listener.onSuccess();
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        listener.onError(t.getMessage());
    }

    /**
     * A failure while closing is ignored, so it cannot replace the outcome that was already
     * reported to the listener.
     */
    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
