package com.calsavik.calendartime.ui.pomodoro

import kotlin.jvm.internal.Lambda as un4
import kotlin.Function1 as xl3

internal class CountTextUpdaterThird(
    private val view: PomodoroKeepTimeView,
) : un4<Unit>(1), xl3<Int, Unit> {
    override fun invoke(p1: Int) {
        // Same update as the other two count updaters; null binding means no change.
        PomodoroKeepTimeView.getBinding(view)?.let { it.tomatoCountText.text = p1.toString() }
    }
}
