/*
 * Sets the tomato count text to the given number when called, and silently skips the update if the
 * view's binding is null.
 */
package com.calsavik.calendartime.ui.pomodoro

import kotlin.jvm.internal.Lambda

internal class CountTextUpdaterThird(
    private val view: PomodoroKeepTimeView,
) : Lambda<Unit>(1), Function1<Int, Unit> {
    override fun invoke(count: Int) {
        PomodoroKeepTimeView.getBinding(view)?.let { it.tomatoCountText.text = count.toString() }
    }
}
