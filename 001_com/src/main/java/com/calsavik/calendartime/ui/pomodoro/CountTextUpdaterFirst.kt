/*
 * Writes the given count as text into the view's tomato count field, and does nothing when the
 * view has no binding.
 */
package com.calsavik.calendartime.ui.pomodoro

import kotlin.jvm.internal.Lambda

internal class CountTextUpdaterFirst(
    private val view: PomodoroKeepTimeView,
) : Lambda<Unit>(1), Function1<Int, Unit> {
    override fun invoke(count: Int) {
        PomodoroKeepTimeView.getBinding(view)?.let { it.tomatoCountText.text = count.toString() }
    }
}
