/*
 * Builds a log fragment with the view's current data list size followed by an arrow, read when
 * invoked.
 */
package com.calsavik.calendartime.ui.pomodoro

import kotlin.jvm.internal.Lambda

internal class ListSizeLogger(
    private val view: PomodoroKeepTimeView,
) : Lambda<String>(0), Function0<String> {
    override fun invoke(): String {
        return "${PomodoroKeepTimeView.getDataList(view).size}->"
    }
}
