/*
 * Builds a log message with the keep-time view's current add time, evaluated only when invoked.
 */
package com.calsavik.calendartime.ui.pomodoro

import kotlin.jvm.internal.Lambda

internal class AddTimeLogger(
    private val view: PomodoroKeepTimeView,
) : Lambda<String>(0), Function0<String> {
    override fun invoke(): String {
        return "mAddTime:${view.currentAddTime()}"
    }
}
