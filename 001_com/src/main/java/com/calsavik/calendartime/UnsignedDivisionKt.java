/*
 * Division and remainder entry points for int and long, each forwarding its two arguments
 * unchanged to the same-named UnsignedArithmetic method; the annotations only record API status.
 */
package com.calsavik.calendartime;

import kotlin.SinceKotlin;
import kotlin.WasExperimental;

public final class UnsignedDivisionKt {
    @SinceKotlin(version = "1.5")
    @InlineOnly
    @WasExperimental(markerClass = ExperimentalUnsignedTypes.class)
    public static final long remainderLong(long j, long j2) {
        // No argument checks happen here, so zero or negative inputs reach UnsignedArithmetic
        // exactly as given.
        return UnsignedArithmetic.remainderLong(j, j2);
    }

    @SinceKotlin(version = "1.5")
    @InlineOnly
    @WasExperimental(markerClass = ExperimentalUnsignedTypes.class)
    public static final int remainderInt(int i, int i2) {
        return UnsignedArithmetic.remainderInt(i, i2);
    }

    @SinceKotlin(version = "1.5")
    @InlineOnly
    @WasExperimental(markerClass = ExperimentalUnsignedTypes.class)
    public static final long divideLong(long j, long j2) {
        return UnsignedArithmetic.divideLong(j, j2);
    }

    @SinceKotlin(version = "1.5")
    @InlineOnly
    @WasExperimental(markerClass = ExperimentalUnsignedTypes.class)
    public static final int divideInt(int i, int i2) {
        return UnsignedArithmetic.divideInt(i, i2);
    }
}
