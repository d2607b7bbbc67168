/*
 * Wraps the view's refresh as a no-argument callback, so the refresh runs each time the action is
 * invoked.
 */
package com.calsavik.calendartime.ui.pomodoro

import kotlin.jvm.internal.Lambda

internal class RefreshAction(
    private val view: PomodoroKeepTimeView,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        refresh()
    }

    private fun refresh() {
        view.refresh()
    }
}
