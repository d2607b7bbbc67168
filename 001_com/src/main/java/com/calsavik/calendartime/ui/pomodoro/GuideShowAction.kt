/*
 * Logs the first guide step and shows the screen-light guide anchored to the view's fullScreen
 * binding, chaining a GuideDismissAction for the same view.
 */
package com.calsavik.calendartime.ui.pomodoro

import android.app.Activity
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.FunctionalGuideManager

/** 引导展示。 */
class GuideShowAction(private val view: PomodoroKeepTimeView) : () -> Unit {
    override fun invoke() {
        Analytics.onEvent("Changlquanpguide", "第一步屏幕常亮")
        // Throws unless the view's context is an Activity and its binding and fullScreen are
        // non-null.
        FunctionalGuideManager.showScreenLightGuide(
            view.context as Activity,
            view.getBinding()?.fullScreen!!, 2,
            GuideDismissAction(view)
        )
    }
}
