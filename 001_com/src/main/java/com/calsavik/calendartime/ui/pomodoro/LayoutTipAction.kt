/*
 * Shows the tomato guide over the host activity when invoked, anchored to the list-more and
 * countdown views from the view's binding.
 */
package com.calsavik.calendartime.ui.pomodoro

import android.app.Activity
import com.calsavik.calendartime.FunctionalGuideManager

internal class LayoutTipAction(
    private val view: PomodoroKeepTimeView,
) : () -> Unit {
    override fun invoke() {
        showGuide()
    }

    private fun showGuide() {
        // The view's context is cast to Activity, so the view must sit in an Activity context.
        FunctionalGuideManager.showTomaoGuide(
            view.context as Activity,
            view.getBinding()?.pomodoroListMore!!,
            view.getBinding()?.mCountDown!!,
        )
    }
}
