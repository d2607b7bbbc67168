package com.calsavik.calendartime.ui.pomodoro

import kotlin.Function0 as ml3
import kotlin.jvm.internal.Lambda as un4

internal class ListSizeLogger(
    private val view: PomodoroKeepTimeView,
) : un4<String>(0), ml3<String> {
    override fun invoke(): String {
        // Log prefix holding the current data list size.
        return "${PomodoroKeepTimeView.getDataList(view).size}->"
    }
}
