/*
 * Java entries to the Kotlin text functions; most of them pass their arguments straight through.
 */
package com.calsavik.calendartime;

import java.util.Collection;
import kotlin.text.StringsKt;

/** Element-wise text helpers behind StringUtils (first, last, take, drop, ...). */
public class StringElementOps {
    public static String dropLast(String text, int count) { return StringsKt.dropLast(text, count); }
    public static String drop(String text, int count) { return StringsKt.drop(text, count); }
    /**
     * last, first and minOrThrow throw NoSuchElementException on empty text; firstOrNull returns
     * null instead.
     */
    public static char last(CharSequence text) { return StringsKt.last(text); }
    public static char first(CharSequence text) { return StringsKt.first(text); }
    public static Character firstOrNull(CharSequence text) { return StringsKt.firstOrNull(text); }
    public static CharSequence takeSequence(CharSequence text, int count) { return StringsKt.take(text, count); }
    /**
     * A negative count throws; a count past the length gives the whole text.
     */
    public static String take(String text, int count) { return StringsKt.take(text, count); }
    public static char minOrThrow(CharSequence text) { return StringsKt.minOrThrow(text); }
    public static Collection toCollection(CharSequence text, Collection destination) { return StringsKt.toCollection(text, destination); }
    public static boolean equalsNullableIgnoreCase(String a, String b, boolean ignoreCase) { return StringsKt.equals(a, b, ignoreCase); }
    /**
     * When bit value 2 of mask is set, ignoreCase is taken as false, so "A" against "a" is
     * unequal.
     */
    public static boolean equalsIgnoreCaseDefault(String a, String b, boolean ignoreCase, int mask, Object marker) { return StringsKt.equals(a, b, (mask & 2) != 0 ? false : ignoreCase); }
}
