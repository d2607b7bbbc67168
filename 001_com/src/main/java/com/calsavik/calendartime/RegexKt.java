/*
 * Links java.util.regex matchers to Kotlin regex types. combineFlags ORs option values into an
 * int, and enumSetFromFlags rebuilds a set of options from an int. findFrom and matchEntire wrap a
 * successful search in MatcherMatch or return null. getRange and getGroupRange turn match offsets
 * into an IntRange through MathUtils.until. findNext, matchEntireOrNull, toRange, groupToRange and
 * flagsOf only forward to those methods.
 */
package com.calsavik.calendartime;

import kotlin.ranges.IntRange;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.text.MatchResult;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;

import kotlin.collections.CollectionsKt;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;
import java.util.regex.Matcher;

@SourceDebugExtension("SMAP\nRegex.kt\nKotlin\n*S Kotlin\n*F\n+ 1 Regex.kt\nkotlin/text/RegexKt\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,397:1\n1789#2,3:398\n*S KotlinDebug\n*F\n+ 1 Regex.kt\nkotlin/text/RegexKt\n*L\n19#1:398,3\n*E\n")
public final class RegexKt {
    /**
     * Example: options with values 2 and 8 give 10. An empty iterable gives 0, and a repeated
     * option changes nothing because OR is idempotent.
     */
    public static final int combineFlags(Iterable<? extends FlagOption> flags) {
        int combined = 0;

        for (FlagOption flag : flags) {
            combined |= flag.getValue();
        }

        return combined;
    }

    public static final MatchResult findNext(Matcher matcher, int startIndex, CharSequence input) {
        return findFrom(matcher, startIndex, input);
    }

    public static final MatchResult matchEntireOrNull(Matcher matcher, CharSequence input) {
        return matchEntire(matcher, input);
    }

    /**
     * Matcher.find(int) resets the matcher before searching and throws IndexOutOfBoundsException
     * if startIndex is negative or beyond the input length.
     */
    public static final MatchResult findFrom(Matcher matcher, int startIndex, CharSequence input) {
        return !matcher.find(startIndex) ? null : new MatcherMatch(matcher, input);
    }

    /**
     * matches() succeeds only when the whole region matches, not just a prefix or substring.
     */
    public static final MatchResult matchEntire(Matcher matcher, CharSequence input) {
        return !matcher.matches() ? null : new MatcherMatch(matcher, input);
    }

    public static final IntRange toRange(java.util.regex.MatchResult result) {
        return getRange(result);
    }

    /**
     * java.util.regex end() is exclusive, so a match at start 3 and end 7 passes 3 and 7 to
     * MathUtils.until.
     */
    public static final IntRange getRange(java.util.regex.MatchResult result) {
        return MathUtils.until(result.start(), result.end());
    }

    public static final IntRange groupToRange(java.util.regex.MatchResult result, int group) {
        return getGroupRange(result, group);
    }

    /**
     * For a group that did not take part in the match, start(group) and end(group) both return -1,
     * and those values are passed on as they are.
     */
    public static final IntRange getGroupRange(java.util.regex.MatchResult result, int group) {
        return MathUtils.until(result.start(group), result.end(group));
    }

    public static final int flagsOf(Iterable flags) {
        return combineFlags(flags);
    }

    public static final <T extends Enum<T> & FlagOption> Set<T> enumSetFromFlags(final int flags) {
        Intrinsics.reifiedOperationMarker(4, "T");
        EnumSet set = EnumSet.allOf(Enum.class);
        Intrinsics.checkNotNull(set);
        Intrinsics.needClassReification();

        @SourceDebugExtension("SMAP\nRegex.kt\nKotlin\n*S Kotlin\n*F\n+ 1 Regex.kt\nkotlin/text/RegexKt$fromInt$1$1\n*L\n1#1,397:1\n*E\n")
        final class FlagMatchFilter extends Lambda<Boolean> implements Function1<T, Boolean> {
            @Override
            @NotNull
            public final Boolean invoke(T element) {
                FlagOption flag = (FlagOption) element;
                // Example: mask 0b110 and value 0b010 with flags 0b011 give 0b011 & 0b110 = 0b010,
                // which equals the value, so the constant is kept.
                return (flags & flag.getMask()) == flag.getValue();
            }

            public FlagMatchFilter() {
                super(1);
            }
        }

        // keeps only the constants whose masked bits in flags equal their value
        CollectionsKt.retainAll(set, new FlagMatchFilter());
        // The unmodifiable wrapper stops callers from changing the returned set; the backing set
        // is not reachable from outside.
        Set result = Collections.unmodifiableSet(set);
        Intrinsics.checkNotNullExpressionValue(result, "unmodifiableSet(...)");
        return result;
    }
}
