package com.calsavik.calendartime.ui.pomodoro

import kotlin.Function0 as ml3
import kotlin.jvm.internal.Lambda as un4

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
