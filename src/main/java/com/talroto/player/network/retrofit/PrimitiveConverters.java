/*
 * Parses a whole response body into one scalar: each converter reads the body as a single string
 * and hands it to the matching conversion. Each type has one stateless shared instance, handed out
 * by PrimitiveConverterFactory. Bad numbers surface as NumberFormatException, the Character
 * converter throws IOException on a wrong length, and the Boolean converter never fails.
 */
package com.talroto.player.network.retrofit;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class PrimitiveConverters {


    private PrimitiveConverters() {

    }
    static final class StringResponseConverter implements Converter<ResponseBody, String> {
        static final StringResponseConverter INSTANCE = new StringResponseConverter();

        @Override
        public String convert(ResponseBody body) throws IOException {

            // string() reads the entire body into memory and closes it, so a body can be converted
            // only once.
            return body.string();
        }
    }

    static final class BooleanResponseConverter implements Converter<ResponseBody, Boolean> {
        static final BooleanResponseConverter INSTANCE = new BooleanResponseConverter();

        @Override
        public Boolean convert(ResponseBody body) throws IOException {
            // Only "true" in any letter case gives true, so "1" or "yes" give false.
            return Boolean.valueOf(body.string());
        }
    }

    static final class ByteResponseConverter implements Converter<ResponseBody, Byte> {
        static final ByteResponseConverter INSTANCE = new ByteResponseConverter();

        @Override
        public Byte convert(ResponseBody body) throws IOException {
            // Values outside -128..127, such as "200", throw NumberFormatException.
            return Byte.valueOf(body.string());
        }
    }

    static final class CharacterResponseConverter implements Converter<ResponseBody, Character> {
        static final CharacterResponseConverter INSTANCE = new CharacterResponseConverter();

        @Override
        public Character convert(ResponseBody body) throws IOException {
            String s = body.string();
            // Exactly one char is required; "ab" fails with length 2 in the message and an empty
            // body with 0.
            if (s.length() != 1) {
                throw new IOException("Expected body of length 1 for Character conversion but was "
                        + s.length());
            }
            return s.charAt(0);
        }
    }

    static final class DoubleResponseConverter implements Converter<ResponseBody, Double> {
        static final DoubleResponseConverter INSTANCE = new DoubleResponseConverter();

        @Override
        public Double convert(ResponseBody body) throws IOException {
            // Leading and trailing whitespace is trimmed here, so "3.5\n" parses as 3.5, unlike
            // the integer converters.
            return Double.valueOf(body.string());
        }
    }

    static final class FloatResponseConverter implements Converter<ResponseBody, Float> {
        static final FloatResponseConverter INSTANCE = new FloatResponseConverter();

        @Override
        public Float convert(ResponseBody body) throws IOException {
            return Float.valueOf(body.string());
        }
    }

    static final class IntegerResponseConverter implements Converter<ResponseBody, Integer> {
        static final IntegerResponseConverter INSTANCE = new IntegerResponseConverter();

        @Override
        public Integer convert(ResponseBody body) throws IOException {
            // No trimming is done: "42" gives 42, but "42\n" throws NumberFormatException.
            return Integer.valueOf(body.string());
        }
    }

    static final class LongResponseConverter implements Converter<ResponseBody, Long> {
        static final LongResponseConverter INSTANCE = new LongResponseConverter();

        @Override
        public Long convert(ResponseBody body) throws IOException {
            // Accepts the full 64-bit range, but a suffix as in "42L" is rejected.
            return Long.valueOf(body.string());
        }
    }
    static final class ShortResponseConverter implements Converter<ResponseBody, Short> {
        static final ShortResponseConverter INSTANCE = new ShortResponseConverter();

        @Override
        public Short convert(ResponseBody body) throws IOException {
            // Values outside -32768..32767 throw NumberFormatException.
            return Short.valueOf(body.string());
        }
    }

}
