package com.android.utilslibrary;

/**
 * Lenient conversions.
 */
public final class ConvertUtils {

    private ConvertUtils() {
    }

    /** @return the number in the string, or 0 when it is null or not a number */
    public static long toLong(String value) {
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
