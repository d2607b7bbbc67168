package com.calsavik.calendartime.ui.pomodoro

import android.app.Activity
import com.calsavik.calendartime.FunctionalGuideManager
import com.calsavik.calendartime.ml3
import com.calsavik.calendartime.un4

internal class LayoutTipAction(
    private val view: PomodoroKeepTimeView,
) : un4<Unit>(0), ml3<Unit> {
    override fun invoke() {
        showGuide()
    }

    private fun showGuide() {
        // Both bindings are forced non-null, so this throws if the view's binding is gone; the
        // context must also be an Activity.
        FunctionalGuideManager.showTomaoGuide(
            PomodoroKeepTimeView.getViewContext(view) as Activity,
            PomodoroKeepTimeView.getBinding(view)?.pomodoroListMore!!,
            PomodoroKeepTimeView.getBinding(view)?.mCountDown!!,
        )
    }
}
