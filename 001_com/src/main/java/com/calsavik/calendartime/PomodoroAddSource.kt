package com.calsavik.calendartime

/** Where the focus-timer editor was opened from, reported with the "added" event ("" when unknown). */
object PomodoroAddSource {
    private var source: String = ""

    @JvmStatic
    fun getSource(): String = source

    @JvmStatic
    fun setSource(value: String) {
        source = value
    }
}
