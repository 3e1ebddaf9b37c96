/*
 * Wraps Android's Base64 with the NO_WRAP flag, so encoded output never contains line breaks;
 * encoding returns text in the caller's charset, and decoding returns raw bytes.
 */
package com.talroto.player.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * Base64 without line breaks.
 */
public final class Base64Utils {

    private Base64Utils() {
    }

    public static String encodeBase64(byte[] data, String charset) throws UnsupportedEncodingException {
        return new String(Base64.encode(data, Base64.NO_WRAP), charset);
    }

    public static byte[] decodeBase64(byte[] data) {
        return Base64.decode(data, Base64.NO_WRAP);
    }
}
