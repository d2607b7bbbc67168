/*
 * Shows the given count in the view's tomato count text when invoked; a missing binding makes the
 * call a no-op.
 */
package com.calsavik.calendartime.ui.pomodoro

import kotlin.jvm.internal.Lambda

internal class CountTextUpdaterSecond(
    private val view: PomodoroKeepTimeView,
) : Lambda<Unit>(1), Function1<Int, Unit> {
    override fun invoke(count: Int) {
        PomodoroKeepTimeView.getBinding(view)?.let { it.tomatoCountText.text = count.toString() }
    }
}
