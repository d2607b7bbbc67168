package com.calsavik.calendartime;

import kotlin.text.StringsKt;

/** Decimal parsing behind StringUtils: null for text that is no number. */
public final class StringDecimalParsing {
    private StringDecimalParsing() {}
    public static Double toDoubleOrNull(String text) { return StringsKt.toDoubleOrNull(text); }
    public static Float toFloatOrNull(String text) { return StringsKt.toFloatOrNull(text); }
}
