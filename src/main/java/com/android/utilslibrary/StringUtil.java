/*
 * Null-tolerant checks that compare CharSequences by string content, so a String and a
 * StringBuilder both holding "ab" are equal.
 */
package com.android.utilslibrary;

/**
 * Null-safe string checks.
 */
public final class StringUtil {

    private StringUtil() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        // Catches the same reference and two nulls; the length test then rejects different sizes
        // before any string is built.
        if (a == b) {
            return true;
        }
        if (a == null || b == null || a.length() != b.length()) {
            return false;
        }
        return a.toString().equals(b.toString());
    }

    public static boolean contains(CharSequence s, CharSequence part) {
        return s != null && part != null && s.toString().contains(part);
    }
}
