/*
 * Converts bytes, shorts, ints, longs, floats and doubles to an int-backed unsigned value. Integer
 * inputs go through UIntUtils.of, and floating-point ones go through DoubleConverter.toUInt.
 */
package com.calsavik.calendartime;

import kotlin.SinceKotlin;

public final class UIntConversionsKt {
    @SinceKotlin(version = "1.5")
    @KeepForPropertyAccess
    @OptIn(markerClass = ExperimentalStdlibMarker.class)
    public static final int fromByte(byte b) {
        return UIntUtils.of(b);
    }

    @SinceKotlin(version = "1.5")
    @KeepForPropertyAccess
    @OptIn(markerClass = ExperimentalStdlibMarker.class)
    public static final int fromShort(short s) {
        return UIntUtils.of(s);
    }

    @SinceKotlin(version = "1.5")
    @KeepForPropertyAccess
    @OptIn(markerClass = ExperimentalStdlibMarker.class)
    public static final int fromInt(int i) {
        // An int already has the target width, so it is passed through without a cast.
        return UIntUtils.of(i);
    }

    @SinceKotlin(version = "1.5")
    @KeepForPropertyAccess
    @OptIn(markerClass = ExperimentalStdlibMarker.class)
    public static final int fromLong(long l) {
        // The cast keeps only the low 32 bits, so 4294967301L (2^32 + 5) becomes 5 before
        // conversion.
        return UIntUtils.of((int) l);
    }

    @SinceKotlin(version = "1.5")
    @KeepForPropertyAccess
    @OptIn(markerClass = ExperimentalStdlibMarker.class)
    public static final int fromFloat(float f) {
        // Floats take the same path as doubles, not the integer one.
        return DoubleConverter.toUInt(f);
    }

    @SinceKotlin(version = "1.5")
    @KeepForPropertyAccess
    @OptIn(markerClass = ExperimentalStdlibMarker.class)
    public static final int fromDouble(double d) {
        return DoubleConverter.toUInt(d);
    }
}
