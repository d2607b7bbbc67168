package com.calsavik.calendartime.ui.pomodoro

import com.calsavik.calendartime.ml3
import com.calsavik.calendartime.un4

internal class ListSizeLogger(
    private val view: PomodoroKeepTimeView,
) : un4<String>(0), ml3<String> {
    override fun invoke(): String {
        // Log prefix holding the current data list size.
        return "${PomodoroKeepTimeView.getDataList(view).size}->"
    }
}
