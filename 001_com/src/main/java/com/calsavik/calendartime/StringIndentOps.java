package com.calsavik.calendartime;

import kotlin.text.StringsKt;

/** Indent helpers behind StringUtils; trimMarginDefault takes a Kotlin default mask (marginPrefix defaults to "|"). */
public final class StringIndentOps {
    private StringIndentOps() {}
    public static String trimIndent(String text) { return StringsKt.trimIndent(text); }
    public static String trimMarginDefault(String text, String marginPrefix, int mask, Object marker) { return StringsKt.trimMargin(text, (mask & 1) != 0 ? "|" : marginPrefix); }
}
