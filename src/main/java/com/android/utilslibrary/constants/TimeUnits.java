/*
 * Durations in milliseconds, each built from the unit before it, and TimeUnitDef is a marker
 * annotation kept only in source.
 */
package com.android.utilslibrary.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 时间单位
 */
public class TimeUnits {
    public static final int MILLISECOND = 1;
    public static final int SECOND = 1000 * MILLISECOND;
    public static final int MINUTE = 60 * SECOND;
    public static final int HOUR = 60 * MINUTE;
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms, well inside the int range.
     */
    public static final int DAY = 24 * HOUR;
    @Retention(RetentionPolicy.SOURCE)
    public @interface TimeUnitDef {}
}
