package com.calsavik.calendartime;

import kotlin.text.StringsKt;

/** Integer parsing behind StringUtils: null for text that is no number. */
public final class StringIntegerParsing {
    private StringIntegerParsing() {}
    public static Integer toIntOrNull(String text) { return StringsKt.toIntOrNull(text); }
    public static Long toLongOrNull(String text) { return StringsKt.toLongOrNull(text); }
}
