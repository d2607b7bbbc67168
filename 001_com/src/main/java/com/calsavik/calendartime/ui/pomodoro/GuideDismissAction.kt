/*
 * Handles dismissal of the run-state guide: logs two analytics events, records the
 * pomoRunStateGuide key through SpManager.setKeyNotFirst, then notifies the view.
 */
package com.calsavik.calendartime.ui.pomodoro

import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.manager.SpManager

/** 引导关闭。 */
class GuideDismissAction(private val view: PomodoroKeepTimeView) : () -> Unit {
    override fun invoke() {
        val analytics = Analytics
        analytics.onEvent("Changlquanpguide", "第二步沉浸模式")
        analytics.onEvent("AllReadMonthViewGuide", "常亮全屏引导")
        SpManager.setKeyNotFirst("pomoRunStateGuide")
        view.onGuideDismissed()
    }
}
