/*
 * Stateless static helpers. The stream that decodeStream returns can be passed straight to
 * readString, which neither closes the stream nor limits its size.
 */
package app.http.task.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

/**
 * Reading a connection's reply: undoing its content encoding, reading it as UTF-8 text, and a
 * message for a failure.
 */
public class ResponseUtil {

    private ResponseUtil() {
    }

    public static String readString(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        // All bytes are collected before decoding, so a UTF-8 character split across two 4096-byte
        // reads still decodes whole; 10000 bytes arrive as 4096, 4096 and 1808.
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toString("UTF-8");
    }

    /**
     * Wraps the stream to undo a gzip or deflate Content-Encoding; any other stream is returned
     * as is.
     */
    public static InputStream decodeStream(InputStream in, String contentEncoding) throws IOException {
        // equalsIgnoreCase with a null encoding is false, so a missing header leaves the stream as
        // it is. GZIPInputStream reads the gzip header at once and can throw here.
        if ("gzip".equalsIgnoreCase(contentEncoding)) {
            return new GZIPInputStream(in);
        }
        if ("deflate".equalsIgnoreCase(contentEncoding)) {
            return new InflaterInputStream(in);
        }
        return in;
    }

    /**
     * The exception's message, or its class name when it has none.
     */
    public static String getExceptionMessage(Exception e) {
        String message = e.getMessage();
        return message == null || message.isEmpty() ? e.getClass().getName() : message;
    }
}
