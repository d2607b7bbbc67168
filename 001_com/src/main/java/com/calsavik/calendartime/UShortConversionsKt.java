/*
 * Narrows byte, short, int and long inputs to short and passes them to UShortUtils.of.
 */
package com.calsavik.calendartime;

import kotlin.SinceKotlin;

public final class UShortConversionsKt {
    @SinceKotlin(version = "1.5")
    @KeepForPropertyAccess
    @OptIn(markerClass = ExperimentalStdlibMarker.class)
    public static final short fromByte(byte b) {
        // A negative byte is sign-extended, so -1 becomes short -1, which reads as 65535 when
        // taken as an unsigned 16-bit value.
        return UShortUtils.of((short) b);
    }

    @SinceKotlin(version = "1.5")
    @KeepForPropertyAccess
    @OptIn(markerClass = ExperimentalStdlibMarker.class)
    public static final short fromShort(short s) {
        return UShortUtils.of(s);
    }

    @SinceKotlin(version = "1.5")
    @KeepForPropertyAccess
    @OptIn(markerClass = ExperimentalStdlibMarker.class)
    public static final short fromInt(int i) {
        // Only the low 16 bits survive, so 65541 becomes 5.
        return UShortUtils.of((short) i);
    }

    @SinceKotlin(version = "1.5")
    @KeepForPropertyAccess
    @OptIn(markerClass = ExperimentalStdlibMarker.class)
    public static final short fromLong(long l) {
        // Narrowing to int first and then to short still leaves just the low 16 bits.
        return UShortUtils.of((short) ((int) l));
    }
}
