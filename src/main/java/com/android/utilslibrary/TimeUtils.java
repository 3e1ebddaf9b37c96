/*
 * Divides the absolute gap by the unit's milliseconds, truncating: 0 to 90000 ms in 60000 ms units
 * gives 1.
 */
package com.android.utilslibrary;

import com.android.utilslibrary.constants.TimeUnits;

/**
 * Time arithmetic.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    /**
     * @param unit one of {@link TimeUnits} (milliseconds per unit)
     * @return |end - start| in the given unit
     */
    public static long getTimeSpan(long start, long end, @TimeUnits.TimeUnitDef int unit) {
        return Math.abs(end - start) / unit;
    }
}
