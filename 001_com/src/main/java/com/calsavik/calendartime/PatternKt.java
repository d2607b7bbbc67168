/*
 * Wraps a java.util.regex.Pattern in a Kotlin Regex, throwing a null-parameter exception when the
 * pattern is null.
 */
package com.calsavik.calendartime;

import kotlin.internal.InlineOnly;
import kotlin.text.Regex;
import kotlin.jvm.internal.Intrinsics;

import java.util.regex.Pattern;

public class PatternKt extends RegexBase {
    @InlineOnly
    public static final Regex toRegex(Pattern pattern) {
        Intrinsics.checkNotNullParameter(pattern, "<this>");
        return new Regex(pattern);
    }
}
