package com.calsavik.calendartime

/** Checks on shortened label text. */
object StringChecks {
    /** True when [label] ends in the first half of a surrogate pair, so cutting there would split a character. */
    @JvmStatic
    fun needsShorterLabel(label: String): Boolean = label.isNotEmpty() && Character.isHighSurrogate(label.last())
}
