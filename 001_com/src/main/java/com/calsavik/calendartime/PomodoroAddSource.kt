package com.calsavik.calendartime

/**
 * Where the pomodoro being created was started from, for the "SuccessAddTomato" event. The page
 * that opens the pomodoro editor sets it; the editor reports it once the pomodoro is saved and
 * clears it when it is destroyed.
 */
object PomodoroAddSource {
    private var source: String = ""

    @JvmStatic
    fun getSource(): String = source

    @JvmStatic
    fun setSource(source: String?) {
        this.source = source.orEmpty()
    }
}
