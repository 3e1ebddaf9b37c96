/*
 * Decorates another ResponseBody. Content type and length come straight from it, while source()
 * wraps its source in a counting ForwardingSource that notifies the listener after every read.
 */
package com.talroto.player.network.retrofit;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * A reply body that tells the listener how many bytes have been read each time it is read.
 */
class ProgressResponseBody extends ResponseBody {

    private final ResponseBody body;
    private final DownloadListener listener;
    /**
     * Created on the first source() call and reused afterwards, so the running count covers every
     * read of this body.
     */
    private BufferedSource source;

    ProgressResponseBody(ResponseBody body, DownloadListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (source == null) {
            source = Okio.buffer(new ForwardingSource(body.source()) {
                long bytesRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long read = super.read(sink, byteCount);
                    // A read of -1 marks the end and adds nothing to the count. For example, reads
                    // of 8192 and then 100 bytes followed by -1 report 8192, 8292, and then 8292
                    // with done true.
                    bytesRead += read != -1 ? read : 0;
                    // contentLength comes from the wrapped body, so it is -1 when the server did
                    // not send a length.
                    listener.onProgress(bytesRead, contentLength(), read == -1);
                    return read;
                }
            });
        }
        return source;
    }
}
