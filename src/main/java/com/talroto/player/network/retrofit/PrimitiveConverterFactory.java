/*
 * Tells Retrofit how to turn String and primitive or boxed values into request bodies and back out
 * of response bodies, by matching the declared type exactly and returning a shared converter.
 * Every matched request type shares the one plain-text writer, while each reply type has its own
 * parser. Any other type gets null, so Retrofit moves on to the next registered factory or fails
 * if none accepts it.
 */
package com.talroto.player.network.retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converters for primitives,{@link Converter.Factory} for primitives converters
 */

public final class PrimitiveConverterFactory extends Converter.Factory {
    /**
     * Instances come only from create() and hold no state.
     */
    private PrimitiveConverterFactory() {

    }
    public static PrimitiveConverterFactory create(){

        return new PrimitiveConverterFactory();

    }
    /**
     * Identity checks on Type mean a parameterized type such as List<Integer> never matches, even
     * though its elements are boxed numbers.
     */
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        if (type == String.class
                || type == Boolean.TYPE
                || type == Boolean.class
                || type == Byte.TYPE
                || type == Byte.class
                || type == Character.TYPE
                || type == Character.class
                || type == Double.TYPE
                || type == Double.class
                || type == Float.TYPE
                || type == Float.class
                || type == Integer.TYPE
                || type == Integer.class
                || type == Long.TYPE
                || type == Long.class
                || type == Short.TYPE
                || type == Short.class) {
            // One instance serves every matched type, since it only calls String.valueOf.
            return PlainTextBodyConverter.INSTANCE;
        }

        return null;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // execute() builds a Call<String>, so its replies take this first branch and arrive as the
        // raw body text.
        if (type == String.class) {
            return PrimitiveConverters.StringResponseConverter.INSTANCE;
        }
        if (type == Boolean.class || type == Boolean.TYPE) {
            return PrimitiveConverters.BooleanResponseConverter.INSTANCE;
        }
        if (type == Byte.class || type == Byte.TYPE) {
            return PrimitiveConverters.ByteResponseConverter.INSTANCE;
        }
        if (type == Character.class || type == Character.TYPE) {
            return PrimitiveConverters.CharacterResponseConverter.INSTANCE;
        }
        if (type == Double.class || type == Double.TYPE) {
            return PrimitiveConverters.DoubleResponseConverter.INSTANCE;
        }
        if (type == Float.class || type == Float.TYPE) {
            return PrimitiveConverters.FloatResponseConverter.INSTANCE;
        }
        if (type == Integer.class || type == Integer.TYPE) {
            return PrimitiveConverters.IntegerResponseConverter.INSTANCE;
        }
        if (type == Long.class || type == Long.TYPE) {
            return PrimitiveConverters.LongResponseConverter.INSTANCE;
        }
        if (type == Short.class || type == Short.TYPE) {
            return PrimitiveConverters.ShortResponseConverter.INSTANCE;
        }
        // Null, not an exception, signals that this factory does not handle the type.
        return null;
    }
}
