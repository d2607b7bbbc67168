/*
 * Computes minimum and maximum values of bytes, shorts, ints and longs compared as unsigned. Bytes
 * and shorts are widened with a mask of 255 or 0xffff so the sign bit counts as the top value bit,
 * while ints and longs use the JDK's unsigned comparisons. The three-argument forms reduce the
 * last two values first and then compare the result with the first, and the vararg forms fold an
 * array into a running result that starts at the first argument. When values compare equal, the
 * first argument is returned. The int and long three-argument and vararg forms call
 * UnsignedIntMath rather than this class's own two-argument methods.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Intrinsics;

public class UnsignedComparisonsKt {
    @SinceVersion(version = "1.5")
    @OptInAnnotation(markerClass = {ExperimentalStdlibMarker.class})
    public static final byte maxOfByte(byte maxOfByte, byte b) {
        // The mask turns byte -1 into 255, so maxOfByte((byte)-1, (byte)1) returns -1, the larger
        // unsigned value.
        return Intrinsics.compare(maxOfByte & 255, b & 255) < 0 ? b : maxOfByte;
    }

    @SinceVersion(version = "1.5")
    @OptInAnnotation(markerClass = {ExperimentalStdlibMarker.class})
    public static int maxOfInt(int a, int b) {
        // compareUnsigned ranks -1 as 4294967295, so maxOfInt(-1, 1) returns -1.
        return Integer.compareUnsigned(a, b) < 0 ? b : a;
    }

    @SinceVersion(version = "1.5")
    @OptInAnnotation(markerClass = {ExperimentalStdlibMarker.class})
    public static long maxOfLong(long a, long b) {
        // Same rule in 64 bits: every negative long outranks every non-negative one.
        return Long.compareUnsigned(a, b) < 0 ? b : a;
    }

    @SinceVersion(version = "1.5")
    @OptInAnnotation(markerClass = {ExperimentalStdlibMarker.class})
    public static final short maxOfShort(short maxOfShort, short b) {
        // The mask turns short -32768 into 32768, above 32767, so it beats any non-negative short.
        return Intrinsics.compare(maxOfShort & 0xffff, 0xffff & b) < 0 ? b : maxOfShort;
    }

    @SinceVersion(version = "1.5")
    @KeepForPropertyAccess
    @OptInAnnotation(markerClass = {ExperimentalStdlibMarker.class})
    public static final byte maxOfByte(byte maxOf, byte b, byte c) {
        // Reduces b and c first, then compares that winner with the first argument.
        return maxOfByte(maxOf, maxOfByte(b, c));
    }

    @SinceVersion(version = "1.5")
    @KeepForPropertyAccess
    @OptInAnnotation(markerClass = {ExperimentalStdlibMarker.class})
    public static final int maxOfInt(int maxOf, int i, int i2) {
        // Both steps go through UnsignedIntMath rather than maxOfInt in this class.
        return UnsignedIntMath.maxOfInt(maxOf, UnsignedIntMath.maxOfInt(i, i2));
    }

    @SinceVersion(version = "1.5")
    @KeepForPropertyAccess
    @OptInAnnotation(markerClass = {ExperimentalStdlibMarker.class})
    public static final long maxOfLong(long maxOf, long j, long j2) {
        return UnsignedIntMath.maxOfLong(maxOf, UnsignedIntMath.maxOfLong(j, j2));
    }

    @SinceVersion(version = "1.5")
    @KeepForPropertyAccess
    @OptInAnnotation(markerClass = {ExperimentalStdlibMarker.class})
    public static final short maxOfShort(short maxOf, short s, short s2) {
        return maxOfShort(maxOf, maxOfShort(s, s2));
    }

    @SinceVersion(version = "1.5")
    @OptInAnnotation(markerClass = {ExperimentalStdlibMarker.class})
    public static final byte minOfByte(byte minOfByte, byte b) {
        // Returns b only when the first value is strictly larger unsigned, so minOfByte((byte)-1,
        // (byte)1) returns 1.
        return Intrinsics.compare(minOfByte & 255, b & 255) > 0 ? b : minOfByte;
    }

    @SinceVersion(version = "1.5")
    @OptInAnnotation(markerClass = {ExperimentalStdlibMarker.class})
    public static int minOfInt(int a, int b) {
        // minOfInt(-1, 0) returns 0, since -1 is the largest unsigned int.
        return Integer.compareUnsigned(a, b) > 0 ? b : a;
    }

    @SinceVersion(version = "1.5")
    @OptInAnnotation(markerClass = {ExperimentalStdlibMarker.class})
    public static long minOfLong(long a, long b) {
        // Negative longs rank highest, so a non-negative b always wins against a negative a.
        return Long.compareUnsigned(a, b) > 0 ? b : a;
    }

    @SinceVersion(version = "1.5")
    @OptInAnnotation(markerClass = {ExperimentalStdlibMarker.class})
    public static final short minOfShort(short minOfShort, short b) {
        // Short -1 becomes 65535 after masking, so minOfShort((short)-1, (short)2) returns 2.
        return Intrinsics.compare(minOfShort & 0xffff, 0xffff & b) > 0 ? b : minOfShort;
    }

    @SinceVersion(version = "1.5")
    @KeepForPropertyAccess
    @OptInAnnotation(markerClass = {ExperimentalStdlibMarker.class})
    public static final byte minOfByte(byte minOf, byte b, byte c) {
        return minOfByte(minOf, minOfByte(b, c));
    }

    @SinceVersion(version = "1.5")
    @KeepForPropertyAccess
    @OptInAnnotation(markerClass = {ExperimentalStdlibMarker.class})
    public static final int minOfInt(int minOf, int i, int i2) {
        return UnsignedIntMath.minOfInt(minOf, UnsignedIntMath.minOfInt(i, i2));
    }

    @SinceVersion(version = "1.5")
    @KeepForPropertyAccess
    @OptInAnnotation(markerClass = {ExperimentalStdlibMarker.class})
    public static final long minOfLong(long minOf, long j, long j2) {
        return UnsignedIntMath.minOfLong(minOf, UnsignedIntMath.minOfLong(j, j2));
    }

    @SinceVersion(version = "1.5")
    @KeepForPropertyAccess
    @OptInAnnotation(markerClass = {ExperimentalStdlibMarker.class})
    public static final short minOfShort(short minOf, short s, short s2) {
        return minOfShort(minOf, minOfShort(s, s2));
    }

    @SinceVersion(version = "1.4")
    @ExperimentalStdlibMarker
    public static final byte maxOfByteVararg(byte maxOf, @NonNull byte... other) {
        Intrinsics.checkNotNullParameter(other,"other");
        // Length and elements come through UByteArrayAccess; with an empty array the loop is
        // skipped and maxOf comes back unchanged.
        int length = UByteArrayAccess.size(other);
        byte currentMaxOf = maxOf;
        for (int i = 0; i < length; i++) {
            // Running maximum: starting at 1 over {(byte)-128, 5}, the first step gives -128 (128
            // unsigned) and the second keeps it.
            currentMaxOf = maxOfByte(currentMaxOf, UByteArrayAccess.get(other, i));
        }
        return currentMaxOf;
    }

    @SinceVersion(version = "1.4")
    @ExperimentalStdlibMarker
    public static final int maxOfIntVararg(int maxOf, @NonNull int... other) {
        Intrinsics.checkNotNullParameter(other,"other");
        int length = UIntArrayAccess.size(other);
        int currentMaxOf = maxOf;
        for (int i = 0; i < length; i++) {
            // Each step goes through UnsignedIntMath, so the result follows that class's ordering.
            currentMaxOf = UnsignedIntMath.maxOfInt(currentMaxOf, UIntArrayAccess.get(other, i));
        }
        return currentMaxOf;
    }

    @SinceVersion(version = "1.4")
    @ExperimentalStdlibMarker
    public static final long maxOfLongVararg(long maxOf, @NonNull long... other) {
        Intrinsics.checkNotNullParameter(other, "other");
        int length = ULongArrayAccess.size(other);
        long currentMaxOf = maxOf;
        for (int i = 0; i < length; i++) {
            currentMaxOf = UnsignedIntMath.maxOfLong(currentMaxOf, ULongArrayAccess.get(other, i));
        }
        return currentMaxOf;
    }

    @SinceVersion(version = "1.4")
    @ExperimentalStdlibMarker
    public static final short maxOfShortVararg(short maxOf, @NonNull short... other) {
        Intrinsics.checkNotNullParameter(other, "other");
        int length = UShortArrayAccess.size(other);
        short currentMaxOf = maxOf;
        for (int i = 0; i < length; i++) {
            // Uses this class's masked short comparison at each step; an empty array returns
            // maxOf.
            currentMaxOf = maxOfShort(currentMaxOf, UShortArrayAccess.get(other, i));
        }
        return currentMaxOf;
    }

    @SinceVersion(version = "1.4")
    @ExperimentalStdlibMarker
    public static final byte minOfByteVararg(byte minOf, @NonNull byte... other) {
        Intrinsics.checkNotNullParameter(other, "other");
        int length = UByteArrayAccess.size(other);
        // Despite its name, currentMaxOf holds the running minimum here.
        byte currentMaxOf = minOf;
        for (int i = 0; i < length; i++) {
            // Starting at (byte)-1 over {3, (byte)-2}, the first step gives 3 and the second keeps
            // 3, since -2 is 254 unsigned.
            currentMaxOf = minOfByte(currentMaxOf, UByteArrayAccess.get(other, i));
        }
        return currentMaxOf;
    }

    @SinceVersion(version = "1.4")
    @ExperimentalStdlibMarker
    public static final int minOfIntVararg(int minOf, @NonNull int... other) {
        Intrinsics.checkNotNullParameter(other,"other");
        int length = UIntArrayAccess.size(other);
        int currentMaxOf = minOf;
        for (int i = 0; i < length; i++) {
            // Each step goes through UnsignedIntMath; an empty array returns minOf.
            currentMaxOf = UnsignedIntMath.minOfInt(currentMaxOf, UIntArrayAccess.get(other, i));
        }
        return currentMaxOf;
    }

    @SinceVersion(version = "1.4")
    @ExperimentalStdlibMarker
    public static final long minOfLongVararg(long minOf, @NonNull long... other) {
        Intrinsics.checkNotNullParameter(other,"other");
        int length = ULongArrayAccess.size(other);
        long currentMaxOf = minOf;
        for (int i = 0; i < length; i++) {
            currentMaxOf = UnsignedIntMath.minOfLong(currentMaxOf, ULongArrayAccess.get(other, i));
        }
        return currentMaxOf;
    }

    @SinceVersion(version = "1.4")
    @ExperimentalStdlibMarker
    public static final short minOfShortVararg(short minOf, @NonNull short... other) {
        Intrinsics.checkNotNullParameter(other, "other");
        int length = UShortArrayAccess.size(other);
        short currentMaxOf = minOf;
        for (int i = 0; i < length; i++) {
            // Uses the masked short comparison, so negative shorts lose to any non-negative value.
            currentMaxOf = minOfShort(currentMaxOf, UShortArrayAccess.get(other, i));
        }
        return currentMaxOf;
    }
}
