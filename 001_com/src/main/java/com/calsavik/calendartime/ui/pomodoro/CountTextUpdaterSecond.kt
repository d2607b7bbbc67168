package com.calsavik.calendartime.ui.pomodoro

import kotlin.jvm.internal.Lambda as un4
import kotlin.Function1 as xl3

internal class CountTextUpdaterSecond(
    private val view: PomodoroKeepTimeView,
) : un4<Unit>(1), xl3<Int, Unit> {
    override fun invoke(p1: Int) {
        // Shows the count as plain text; does nothing without a binding.
        PomodoroKeepTimeView.getBinding(view)?.let { it.tomatoCountText.text = p1.toString() }
    }
}
