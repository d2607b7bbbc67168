/*
 * Gathers string and character-sequence helpers behind one static entry point. Each method hands
 * its arguments unchanged and in the same order to a static method of StringElementOps,
 * StringSearchOps, StringJvmOps, StringDecimalParsing, StringIntegerParsing, StringIndentOps or
 * AppendableOps, and returns that result. The class keeps no fields and adds no logic, so results
 * for empty text, out-of-range counts or missing delimiters are decided by the target method. No
 * method here calls Intrinsics.checkNotNullParameter, so the @NotNull marks are not enforced: a
 * null argument reaches the target unchecked.
 */
package com.calsavik.calendartime;

import kotlin.internal.InlineOnly;
import kotlin.jvm.JvmName;
import kotlin.ranges.IntRange;
import org.jetbrains.annotations.NotNull;
import kotlin.SinceKotlin;
import kotlin.WasExperimental;
import kotlin.ExperimentalStdlibApi;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.functions.Function1;

import java.io.IOException;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

/**
 * Inherits StringElementOps' static members; a method declared here with the same signature hides
 * the inherited one.
 */
public final class StringUtils extends StringElementOps {
    @NotNull
    public static String dropLast(@NotNull String text, int count) {
        // The StringElementOps qualifier is needed: an unqualified dropLast(text, count) here
        // would resolve to this method and recurse until StackOverflowError. The same holds for
        // every StringElementOps call below.
        return StringElementOps.dropLast(text, count);
    }

    @SinceKotlin(version = "1.5")
    @Nullable
    public static Boolean toBooleanOrNull(@NotNull String text) {
        // The result may be null, as marked; assigning it to a primitive boolean would throw
        // NullPointerException on unboxing.
        return StringSearchOps.toBooleanOrNull(text);
    }

    public static int indexOfChar(CharSequence text, char ch, int startIndex, boolean ignoreCase, int mask, Object marker) {
        // The trailing mask and marker pass through in the same positions as ch, startIndex and
        // ignoreCase; the index returned for "not found" is whatever the target returns.
        return StringSearchOps.indexOfChar(text, ch, startIndex, ignoreCase, mask, marker);
    }

    @NotNull
    public static CharSequence trim(@NotNull CharSequence text) {
        // The result is a CharSequence, not a String, so callers needing a String must convert it;
        // trimStart and trimEnd return the same type.
        return StringSearchOps.trim(text);
    }

    public static int indexOfString(CharSequence text, String value, int startIndex, boolean ignoreCase, int mask, Object marker) {
        // Same argument pattern as indexOfChar, with a String to search for instead of a char.
        return StringSearchOps.indexOfString(text, value, startIndex, ignoreCase, mask, marker);
    }

    public static char last(@NotNull CharSequence text) {
        return StringElementOps.last(text);
    }

    @NotNull
    public static CharSequence replaceRange(@NotNull CharSequence text, int start, int end, @NotNull CharSequence replacement) {
        // start and end are passed on without validation; any range check happens in
        // StringSearchOps.
        return StringSearchOps.replaceRange(text, start, end, replacement);
    }

    @SinceKotlin(version = "1.1")
    @Nullable
    public static Double toDoubleOrNull(@NotNull String text) {
        // The result may be null; unboxing a null Double into a double throws
        // NullPointerException, so test it first.
        return StringDecimalParsing.toDoubleOrNull(text);
    }

    public static boolean endsWith(@NotNull String text, @NotNull String suffix, boolean ignoreCase) {
        // ignoreCase must be given here; endsWithDefault takes it along with the mask and marker
        // arguments.
        return StringJvmOps.endsWith(text, suffix, ignoreCase);
    }

    @NotNull
    public static CharSequence trimStart(@NotNull CharSequence text) {
        return StringSearchOps.trimStart(text);
    }

    @SinceKotlin(version = "1.1")
    @Nullable
    public static Float toFloatOrNull(@NotNull String text) {
        return StringDecimalParsing.toFloatOrNull(text);
    }

    public static boolean endsWithDefault(String text, String suffix, boolean ignoreCase, int mask, Object marker) {
        return StringJvmOps.endsWithDefault(text, suffix, ignoreCase, mask, marker);
    }

    public static boolean stringsEqual(@Nullable String first, @Nullable String second, boolean ignoreCase) {
        // Either string may be null; how null compares with null or with text is decided by
        // StringJvmOps.
        return StringJvmOps.stringsEqual(first, second, ignoreCase);
    }

    public static boolean stringsEqualDefault(String first, String second, boolean ignoreCase, int mask, Object marker) {
        return StringJvmOps.stringsEqualDefault(first, second, ignoreCase, mask, marker);
    }

    @NotNull
    public static CharSequence trimEnd(@NotNull CharSequence text) {
        return StringSearchOps.trimEnd(text);
    }

    @NotNull
    public static Comparator caseInsensitiveComparator(@NotNull kotlin.jvm.internal.StringCompanionObject companion) {
        // Returns a raw Comparator, so assigning it to Comparator<String> compiles only with an
        // unchecked warning; the companion argument is passed on as received.
        return StringJvmOps.caseInsensitiveComparator(companion);
    }

    public static List splitByChars(CharSequence text, char[] delimiters, boolean ignoreCase, int limit, int mask, Object marker) {
        // Returns a raw List, so element types are not checked at compile time; limit and the
        // delimiters array are passed on as given.
        return StringSearchOps.splitByChars(text, delimiters, ignoreCase, limit, mask, marker);
    }

    @NotNull
    public static String padStart(@NotNull String text, int length, char padChar) {
        // length and padChar are forwarded without checks; a negative length is left to the
        // target.
        return StringSearchOps.padStart(text, length, padChar);
    }

    public static List splitByStrings(CharSequence text, String[] delimiters, boolean ignoreCase, int limit, int mask, Object marker) {
        return StringSearchOps.splitByStrings(text, delimiters, ignoreCase, limit, mask, marker);
    }

    public static boolean isBlankSequence(@NotNull CharSequence text) {
        // Returns a primitive boolean, so there is no null result; text itself is not null-checked
        // here.
        return StringJvmOps.isBlankSequence(text);
    }

    public static boolean containsChar(CharSequence text, char ch, boolean ignoreCase, int mask, Object marker) {
        return StringSearchOps.containsChar(text, ch, ignoreCase, mask, marker);
    }

    public static boolean containsSequence(CharSequence text, CharSequence other, boolean ignoreCase, int mask, Object marker) {
        return StringSearchOps.containsSequence(text, other, ignoreCase, mask, marker);
    }

    @NotNull
    public static String trimChars(@NotNull String text, @NotNull char... chars) {
        // With varargs, a call with no chars passes an empty array rather than null.
        return StringSearchOps.trimChars(text, chars);
    }

    @NotNull
    public static CharSequence takeSequence(@NotNull CharSequence text, int count) {
        return StringElementOps.takeSequence(text, count);
    }

    @NotNull
    public static String take(@NotNull String text, int count) {
        // The String overload returns a String, while takeSequence keeps the CharSequence type.
        return StringElementOps.take(text, count);
    }

    @Nullable
    public static Character firstOrNull(@NotNull CharSequence text) {
        // The result is a boxed Character that may be null; unboxing it into a char without a
        // check throws NullPointerException.
        return StringElementOps.firstOrNull(text);
    }

    @SinceKotlin(version = "1.1")
    @Nullable
    public static Integer toIntOrNull(@NotNull String text) {
        // A null Integer must be checked before unboxing into an int.
        return StringIntegerParsing.toIntOrNull(text);
    }

    public static boolean endsWithChar(CharSequence text, char ch, boolean ignoreCase, int mask, Object marker) {
        return StringSearchOps.endsWithChar(text, ch, ignoreCase, mask, marker);
    }

    @SinceKotlin(version = "1.1")
    @Nullable
    public static Long toLongOrNull(@NotNull String text) {
        // A null Long must be checked before unboxing into a long.
        return StringIntegerParsing.toLongOrNull(text);
    }

    public static boolean endsWithSequence(CharSequence text, CharSequence suffix, boolean ignoreCase, int mask, Object marker) {
        return StringSearchOps.endsWithSequence(text, suffix, ignoreCase, mask, marker);
    }

    @NotNull
    public static String removePrefix(@NotNull String text, @NotNull CharSequence prefix) {
        // Returns a String for String input; removePrefixSequence returns a CharSequence.
        return StringSearchOps.removePrefix(text, prefix);
    }

    public static void appendElement(@NotNull Appendable appendable, Object element, @Nullable Function1 transform) throws IOException {
        // Declares IOException because Appendable.append may throw it. transform is a raw
        // Function1 and may be null, as marked.
        AppendableOps.appendElement(appendable, element, transform);
    }

    public static boolean regionMatches(@NotNull String text, int offset, @NotNull String other, int otherOffset, int length, boolean ignoreCase) {
        // Both offsets and length are passed through unchecked; bounds are the target's concern.
        return StringJvmOps.regionMatches(text, offset, other, otherOffset, length, ignoreCase);
    }

    public static boolean startsWithChar(CharSequence text, char ch, boolean ignoreCase, int mask, Object marker) {
        return StringSearchOps.startsWithChar(text, ch, ignoreCase, mask, marker);
    }

    @JvmName(name = "minOrThrow")
    @SinceKotlin(version = "1.7")
    public static char minOrThrow(@NotNull CharSequence text) {
        // @JvmName fixes the JVM-visible name. The return type is a primitive char, so there is no
        // null result; what happens for empty text is left to StringElementOps.
        return StringElementOps.minOrThrow(text);
    }

    @NotNull
    public static Collection toCollection(@NotNull CharSequence text, @NotNull Collection destination) {
        // The returned collection comes from the target and is typed raw; destination is passed
        // on, not copied here.
        return StringElementOps.toCollection(text, destination);
    }

    public static boolean regionMatchesDefault(String text, int offset, String other, int otherOffset, int length, boolean ignoreCase, int mask, Object marker) {
        return StringJvmOps.regionMatchesDefault(text, offset, other, otherOffset, length, ignoreCase, mask, marker);
    }

    public static boolean startsWithSequence(CharSequence text, CharSequence prefix, boolean ignoreCase, int mask, Object marker) {
        return StringSearchOps.startsWithSequence(text, prefix, ignoreCase, mask, marker);
    }

    @NotNull
    public static String repeat(@NotNull CharSequence text, int times) {
        // times is forwarded as given; zero or negative counts are handled by StringJvmOps.
        return StringJvmOps.repeat(text, times);
    }

    @NotNull
    public static CharSequence removePrefixSequence(@NotNull CharSequence text, @NotNull CharSequence prefix) {
        return StringSearchOps.removePrefixSequence(text, prefix);
    }

    public static int lastIndex(@NotNull CharSequence text) {
        return StringSearchOps.lastIndex(text);
    }

    @NotNull
    public static String removeSuffix(@NotNull String text, @NotNull CharSequence suffix) {
        return StringSearchOps.removeSuffix(text, suffix);
    }

    public static String replaceChar(String text, char oldChar, char newChar, boolean ignoreCase, int mask, Object marker) {
        return StringJvmOps.replaceChar(text, oldChar, newChar, ignoreCase, mask, marker);
    }

    public static String replaceString(String text, String oldValue, String newValue, boolean ignoreCase, int mask, Object marker) {
        return StringJvmOps.replaceString(text, oldValue, newValue, ignoreCase, mask, marker);
    }

    @NotNull
    public static String substringInRange(@NotNull String text, @NotNull IntRange range) {
        // An IntRange includes both its bounds; it is passed on as it is.
        return StringSearchOps.substringInRange(text, range);
    }

    @NotNull
    public static String removeSurrounding(@NotNull String text, @NotNull CharSequence delimiter) {
        return StringSearchOps.removeSurrounding(text, delimiter);
    }

    public static String substringBeforeCharDefault(String text, char delimiter, String missingDelimiterValue, int mask, Object marker) {
        // missingDelimiterValue is what the target may return when the delimiter is absent; mask
        // and marker follow it unchanged.
        return StringSearchOps.substringBeforeCharDefault(text, delimiter, missingDelimiterValue, mask, marker);
    }

    public static String substringBeforeStringDefault(String text, String delimiter, String missingDelimiterValue, int mask, Object marker) {
        return StringSearchOps.substringBeforeStringDefault(text, delimiter, missingDelimiterValue, mask, marker);
    }

    public static int lastIndexOfChar(CharSequence text, char ch, int startIndex, boolean ignoreCase, int mask, Object marker) {
        return StringSearchOps.lastIndexOfChar(text, ch, startIndex, ignoreCase, mask, marker);
    }

    @NotNull
    public static String substringAfterChar(@NotNull String text, char delimiter, @NotNull String missingDelimiterValue) {
        // missingDelimiterValue must be supplied here; substringAfterCharDefault takes mask and
        // marker as well.
        return StringSearchOps.substringAfterChar(text, delimiter, missingDelimiterValue);
    }

    @InlineOnly
    @NotNull
    public static String trimIndent(@NotNull String text) {
        // @InlineOnly marks this for inlining at Kotlin call sites, but the Java body here still
        // makes an ordinary static call.
        return StringIndentOps.trimIndent(text);
    }

    public static boolean startsWithAt(@NotNull String text, @NotNull String prefix, int startIndex, boolean ignoreCase) {
        // startIndex is the position at which prefix is tested, passed through unchecked.
        return StringJvmOps.startsWithAt(text, prefix, startIndex, ignoreCase);
    }

    public static int lastIndexOfString(CharSequence text, String value, int startIndex, boolean ignoreCase, int mask, Object marker) {
        return StringSearchOps.lastIndexOfString(text, value, startIndex, ignoreCase, mask, marker);
    }

    @NotNull
    public static String substringAfterString(@NotNull String text, @NotNull String delimiter, @NotNull String missingDelimiterValue) {
        // The String-delimiter counterpart of substringAfterChar, with the same
        // missingDelimiterValue contract.
        return StringSearchOps.substringAfterString(text, delimiter, missingDelimiterValue);
    }

    public static boolean startsWith(@NotNull String text, @NotNull String prefix, boolean ignoreCase) {
        return StringJvmOps.startsWith(text, prefix, ignoreCase);
    }

    public static String substringAfterCharDefault(String text, char delimiter, String missingDelimiterValue, int mask, Object marker) {
        return StringSearchOps.substringAfterCharDefault(text, delimiter, missingDelimiterValue, mask, marker);
    }

    public static String trimMarginDefault(String text, String marginPrefix, int mask, Object marker) {
        // marginPrefix, mask and marker are passed in the same order to StringIndentOps.
        return StringIndentOps.trimMarginDefault(text, marginPrefix, mask, marker);
    }

    public static boolean startsWithAtDefault(String text, String prefix, int startIndex, boolean ignoreCase, int mask, Object marker) {
        return StringJvmOps.startsWithAtDefault(text, prefix, startIndex, ignoreCase, mask, marker);
    }

    public static char first(@NotNull CharSequence text) {
        // Qualified for the hiding reason given at dropLast; returns a primitive char, so there is
        // no null result.
        return StringElementOps.first(text);
    }

    public static boolean startsWithDefault(String text, String prefix, boolean ignoreCase, int mask, Object marker) {
        return StringJvmOps.startsWithDefault(text, prefix, ignoreCase, mask, marker);
    }

    @SinceKotlin(version = "1.4")
    @WasExperimental(markerClass = ExperimentalStdlibApi.class)
    @NotNull
    public static String fromCharArray(@NotNull char[] chars) {
        // Builds a String from the whole array; fromCharArrayRange takes start and end bounds
        // instead.
        return StringJvmOps.fromCharArray(chars);
    }

    @SinceKotlin(version = "1.4")
    @WasExperimental(markerClass = ExperimentalStdlibApi.class)
    @NotNull
    public static String fromCharArrayRange(@NotNull char[] chars, int start, int end) {
        // start and end are passed on unvalidated; StringJvmOps decides how out-of-range bounds
        // fail.
        return StringJvmOps.fromCharArrayRange(chars, start, end);
    }

    public static String substringBeforeLastCharDefault(String text, char delimiter, String missingDelimiterValue, int mask, Object marker) {
        return StringSearchOps.substringBeforeLastCharDefault(text, delimiter, missingDelimiterValue, mask, marker);
    }

    public static String substringBeforeLastStringDefault(String text, String delimiter, String missingDelimiterValue, int mask, Object marker) {
        return StringSearchOps.substringBeforeLastStringDefault(text, delimiter, missingDelimiterValue, mask, marker);
    }

    public static String substringAfterLastCharDefault(String text, char delimiter, String missingDelimiterValue, int mask, Object marker) {
        // Same argument pattern as substringAfterCharDefault, passed to the last-occurrence
        // variant.
        return StringSearchOps.substringAfterLastCharDefault(text, delimiter, missingDelimiterValue, mask, marker);
    }

    @NotNull
    public static String drop(@NotNull String text, int count) {
        // Qualified call for the reason given at dropLast; count is passed on unchecked.
        return StringElementOps.drop(text, count);
    }

    public static String substringAfterLastStringDefault(String text, String delimiter, String missingDelimiterValue, int mask, Object marker) {
        // The String-delimiter counterpart of substringAfterLastCharDefault, with the same
        // argument order.
        return StringSearchOps.substringAfterLastStringDefault(text, delimiter, missingDelimiterValue, mask, marker);
    }
}
