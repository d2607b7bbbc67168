/*
 * Java entries to Kotlin's String functions. Each *Default form reads a mask: when the bit for ic
 * is set, ic counts as false and the compare is case-sensitive; otherwise ic is used as given. The
 * bit value differs from method to method because ic sits at a different parameter position.
 */
package com.calsavik.calendartime;

import java.util.Comparator;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.StringsKt;

/** JVM String helpers behind StringUtils (equals, startsWith, endsWith, regionMatches, replace, repeat); *Default forms take a Kotlin default mask. */
public final class StringJvmOps {
    private StringJvmOps() {}
    /**
     * True when mask holds the given bit value; for example, mask 6 holds both 2 and 4.
     */
    private static boolean isDefaulted(int mask, int bit) { return (mask & bit) != 0; }
    public static boolean endsWith(String t, String s, boolean ic) { return StringsKt.endsWith(t, s, ic); }
    public static boolean endsWithDefault(String t, String s, boolean ic, int mask, Object m) { return StringsKt.endsWith(t, s, !isDefaulted(mask, 2) && ic); }
    public static boolean stringsEqual(String a, String b, boolean ic) { return StringsKt.equals(a, b, ic); }
    public static boolean stringsEqualDefault(String a, String b, boolean ic, int mask, Object m) { return StringsKt.equals(a, b, !isDefaulted(mask, 2) && ic); }
    public static boolean startsWith(String t, String p, boolean ic) { return StringsKt.startsWith(t, p, ic); }
    public static boolean startsWithDefault(String t, String p, boolean ic, int mask, Object m) { return StringsKt.startsWith(t, p, !isDefaulted(mask, 2) && ic); }
    public static boolean startsWithAt(String t, String p, int start, boolean ic) { return StringsKt.startsWith(t, p, start, ic); }
    /**
     * start is always used as given; only the ic bit, value 4, is read.
     */
    public static boolean startsWithAtDefault(String t, String p, int start, boolean ic, int mask, Object m) { return StringsKt.startsWith(t, p, start, !isDefaulted(mask, 4) && ic); }
    public static boolean regionMatches(String t, int off, String o, int oOff, int len, boolean ic) { return StringsKt.regionMatches(t, off, o, oOff, len, ic); }
    /**
     * Only bit value 16, for ic, is read; the offsets and the length pass through unchanged.
     */
    public static boolean regionMatchesDefault(String t, int off, String o, int oOff, int len, boolean ic, int mask, Object m) { return StringsKt.regionMatches(t, off, o, oOff, len, !isDefaulted(mask, 16) && ic); }
    /**
     * A negative times throws; 0 gives an empty string.
     */
    public static String repeat(CharSequence t, int times) { return StringsKt.repeat(t, times); }
    public static String replaceChar(String t, char a, char b, boolean ic, int mask, Object m) { return StringsKt.replace(t, a, b, !isDefaulted(mask, 4) && ic); }
    public static String replaceString(String t, String a, String b, boolean ic, int mask, Object m) { return StringsKt.replace(t, a, b, !isDefaulted(mask, 4) && ic); }
    public static String fromCharArray(char[] chars) { return new String(chars); }
    /**
     * end is exclusive: chars a, b, c with start 1 and end 3 give "bc"; an end before start
     * throws.
     */
    public static String fromCharArrayRange(char[] chars, int start, int end) { return new String(chars, start, end - start); }
    /**
     * The companion argument only selects the Kotlin property; the comparator it returns ignores
     * case.
     */
    public static Comparator caseInsensitiveComparator(StringCompanionObject c) { return StringsKt.getCASE_INSENSITIVE_ORDER(c); }
    public static boolean isBlankSequence(CharSequence t) { return StringsKt.isBlank(t); }
}
