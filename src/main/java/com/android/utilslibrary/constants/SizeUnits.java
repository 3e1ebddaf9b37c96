/*
 * Byte-size constants in which each unit is 1024 times the one before, and SizeUnitDef is a marker
 * annotation kept only in source.
 */
package com.android.utilslibrary.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 数据大小单位
 */
public class SizeUnits {
    public static final int UNIT_BYTE = 1;
    public static final int UNIT_KB = 1024 * UNIT_BYTE;
    public static final int UNIT_MB = 1024 * UNIT_KB;
    /**
     * 1024 × 1024 × 1024 = 1,073,741,824 bytes, which still fits in an int; one more factor of
     * 1024 would overflow.
     */
    public static final int UNIT_GB = 1024 * UNIT_MB;
    @Retention(RetentionPolicy.SOURCE)
    public @interface SizeUnitDef{}

}
