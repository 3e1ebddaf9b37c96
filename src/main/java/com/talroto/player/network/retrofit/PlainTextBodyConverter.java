/*
 * Turns any value into a UTF-8 text/plain request body from its string form, for the scalar types
 * PrimitiveConverterFactory matches.
 */
package com.talroto.player.network.retrofit;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

/**
 * Writes a scalar request value as a plain-text body.
 */

final class PlainTextBodyConverter<T> implements Converter<T, RequestBody> {

    static final PlainTextBodyConverter<Object> INSTANCE = new PlainTextBodyConverter<>();
    private static final MediaType TEXT_TYPE = MediaType.parse("text/plain; charset=UTF-8");

    private PlainTextBodyConverter() {
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        // String.valueOf means Integer 42 becomes the body "42" and Boolean true becomes "true".
        return RequestBody.create(TEXT_TYPE, String.valueOf(value));
    }
}
