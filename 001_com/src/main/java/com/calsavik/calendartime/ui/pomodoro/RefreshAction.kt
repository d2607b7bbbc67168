package com.calsavik.calendartime.ui.pomodoro

import com.calsavik.calendartime.ml3
import com.calsavik.calendartime.un4

internal class RefreshAction(
    private val view: PomodoroKeepTimeView,
) : un4<Unit>(0), ml3<Unit> {
    override fun invoke() {
        // Forwards to the view's own refresh.
        refresh()
    }

    private fun refresh() {
        view.refresh()
    }
}
