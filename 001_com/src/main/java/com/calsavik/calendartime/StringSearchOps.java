/*
 * Java entries to Kotlin's search, trim, split, pad and substring functions. The plain forms pass
 * their arguments through. Each *Default form replaces a parameter whose bit is set in mask with
 * the Kotlin default. A Java caller can thus leave out start, ignoreCase, limit or the missing
 * value, as a Kotlin caller would.
 */
package com.calsavik.calendartime;

import java.util.List;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

/** Search, trim, split and substring helpers behind StringUtils; the *Default forms take a Kotlin default mask (bit i = value parameter i left at its default). */
public final class StringSearchOps {
    private StringSearchOps() {}
    /**
     * Tests one bit value of mask; for example, mask 4 holds bit 4 but not bit 2.
     */
    private static boolean isDefaulted(int mask, int bit) { return (mask & bit) != 0; }
    /**
     * Only exactly "true" or "false", in that case, give a value; "True" or "yes" give null.
     */
    public static Boolean toBooleanOrNull(String text) { return StringsKt.toBooleanStrictOrNull(text); }
    /**
     * A defaulted start searches from 0, and a defaulted ic is case-sensitive. Both searches
     * return -1 when nothing matches.
     */
    public static int indexOfChar(CharSequence t, char ch, int start, boolean ic, int mask, Object m) { return StringsKt.indexOf(t, ch, isDefaulted(mask, 2) ? 0 : start, !isDefaulted(mask, 4) && ic); }
    public static int indexOfString(CharSequence t, String v, int start, boolean ic, int mask, Object m) { return StringsKt.indexOf(t, v, isDefaulted(mask, 2) ? 0 : start, !isDefaulted(mask, 4) && ic); }
    /**
     * Searching backward, a defaulted start is the last index, for example 3 for "abca", so
     * lastIndexOf 'a' gives 3.
     */
    public static int lastIndexOfChar(CharSequence t, char ch, int start, boolean ic, int mask, Object m) { return StringsKt.lastIndexOf(t, ch, isDefaulted(mask, 2) ? StringsKt.getLastIndex(t) : start, !isDefaulted(mask, 4) && ic); }
    public static int lastIndexOfString(CharSequence t, String v, int start, boolean ic, int mask, Object m) { return StringsKt.lastIndexOf(t, v, isDefaulted(mask, 2) ? StringsKt.getLastIndex(t) : start, !isDefaulted(mask, 4) && ic); }
    /**
     * These trims cut characters that Char.isWhitespace accepts; trimChars cuts only the listed
     * characters, from both ends.
     */
    public static CharSequence trim(CharSequence t) { return StringsKt.trim(t); }
    public static CharSequence trimStart(CharSequence t) { return StringsKt.trimStart(t); }
    public static CharSequence trimEnd(CharSequence t) { return StringsKt.trimEnd(t); }
    public static String trimChars(String t, char... chars) { return StringsKt.trim(t, chars); }
    /**
     * end is exclusive and must not be below start; for example, "abcd" with 1, 3 and "X" gives
     * "aXd".
     */
    public static CharSequence replaceRange(CharSequence t, int start, int end, CharSequence r) { return StringsKt.replaceRange(t, start, end, r); }
    /**
     * A defaulted limit is 0, which means no limit; for example, "a,b,c" split on ',' gives a, b
     * and c.
     */
    public static List splitByChars(CharSequence t, char[] del, boolean ic, int limit, int mask, Object m) { return StringsKt.split(t, del, !isDefaulted(mask, 2) && ic, isDefaulted(mask, 4) ? 0 : limit); }
    public static List splitByStrings(CharSequence t, String[] del, boolean ic, int limit, int mask, Object m) { return StringsKt.split(t, del, !isDefaulted(mask, 2) && ic, isDefaulted(mask, 4) ? 0 : limit); }
    /**
     * Text that is already at least length long comes back unchanged; a negative length throws.
     */
    public static String padStart(String t, int length, char pad) { return StringsKt.padStart(t, length, pad); }
    public static boolean containsChar(CharSequence t, char ch, boolean ic, int mask, Object m) { return StringsKt.contains(t, ch, !isDefaulted(mask, 2) && ic); }
    public static boolean containsSequence(CharSequence t, CharSequence o, boolean ic, int mask, Object m) { return StringsKt.contains(t, o, !isDefaulted(mask, 2) && ic); }
    public static boolean endsWithChar(CharSequence t, char ch, boolean ic, int mask, Object m) { return StringsKt.endsWith(t, ch, !isDefaulted(mask, 2) && ic); }
    public static boolean endsWithSequence(CharSequence t, CharSequence s, boolean ic, int mask, Object m) { return StringsKt.endsWith(t, s, !isDefaulted(mask, 2) && ic); }
    public static boolean startsWithChar(CharSequence t, char ch, boolean ic, int mask, Object m) { return StringsKt.startsWith(t, ch, !isDefaulted(mask, 2) && ic); }
    public static boolean startsWithSequence(CharSequence t, CharSequence p, boolean ic, int mask, Object m) { return StringsKt.startsWith(t, p, !isDefaulted(mask, 2) && ic); }
    /**
     * Prefix and suffix removal return the text unchanged when it lacks them; removeSurrounding
     * needs both ends present.
     */
    public static String removePrefix(String t, CharSequence p) { return StringsKt.removePrefix(t, p); }
    public static CharSequence removePrefixSequence(CharSequence t, CharSequence p) { return StringsKt.removePrefix(t, p); }
    public static String removeSuffix(String t, CharSequence s) { return StringsKt.removeSuffix(t, s); }
    public static String removeSurrounding(String t, CharSequence del) { return StringsKt.removeSurrounding(t, del); }
    public static int lastIndex(CharSequence t) { return StringsKt.getLastIndex(t); }
    /**
     * The range end is inclusive: 0..1 of "abc" gives "ab".
     */
    public static String substringInRange(String t, IntRange r) { return StringsKt.substring(t, r); }
    /**
     * miss is returned when the delimiter is absent; otherwise the result is the text after the
     * delimiter's first occurrence.
     */
    public static String substringAfterChar(String t, char del, String miss) { return StringsKt.substringAfter(t, del, miss); }
    public static String substringAfterString(String t, String del, String miss) { return StringsKt.substringAfter(t, del, miss); }
    /**
     * With bit 2 set, miss becomes the text itself, so "abc" without '.' comes back whole; "a.b"
     * after '.' gives "b".
     */
    public static String substringAfterCharDefault(String t, char del, String miss, int mask, Object m) { return StringsKt.substringAfter(t, del, isDefaulted(mask, 2) ? t : miss); }
    public static String substringBeforeCharDefault(String t, char del, String miss, int mask, Object m) { return StringsKt.substringBefore(t, del, isDefaulted(mask, 2) ? t : miss); }
    public static String substringBeforeStringDefault(String t, String del, String miss, int mask, Object m) { return StringsKt.substringBefore(t, del, isDefaulted(mask, 2) ? t : miss); }
    /**
     * The *Last forms cut at the last delimiter: "a.b.c" before the last '.' gives "a.b", and
     * after it gives "c".
     */
    public static String substringBeforeLastCharDefault(String t, char del, String miss, int mask, Object m) { return StringsKt.substringBeforeLast(t, del, isDefaulted(mask, 2) ? t : miss); }
    public static String substringBeforeLastStringDefault(String t, String del, String miss, int mask, Object m) { return StringsKt.substringBeforeLast(t, del, isDefaulted(mask, 2) ? t : miss); }
    public static String substringAfterLastCharDefault(String t, char del, String miss, int mask, Object m) { return StringsKt.substringAfterLast(t, del, isDefaulted(mask, 2) ? t : miss); }
    public static String substringAfterLastStringDefault(String t, String del, String miss, int mask, Object m) { return StringsKt.substringAfterLast(t, del, isDefaulted(mask, 2) ? t : miss); }
}
