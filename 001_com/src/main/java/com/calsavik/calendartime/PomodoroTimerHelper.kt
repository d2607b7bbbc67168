package com.calsavik.calendartime

import android.app.Activity

/** What the focus tab, the rest pop-up and the notification actions do to the running session. */
class PomodoroTimerHelper private constructor() {

    /** Shows the floating timer over the current page unless the focus page itself is visible. */
    fun showFloatTimer() {
        if (!floatVisible) FloatWindowManager.refresh()
    }

    /** Closes the rest pop-up `activity` when `finish` is set. */
    fun cancelRestPopup(finish: Boolean, activity: Activity) {
        if (finish && !activity.isFinishing) activity.finish()
    }

    /** Removes the session's notifications. */
    fun clearNotify() {
        PomodoroManager.pomodoroController?.cancelAllNotifications()
    }

    /** Ends the running session and saves its log. */
    fun stopPomodoro() {
        PomodoroManager.stopPomodoroAndRecord()
    }

    companion object {
        @JvmField
        val instance = PomodoroTimerHelper()

        /** True while the focus page is on screen, so the floating timer stays hidden. */
        private var floatVisible = false

        @JvmStatic
        fun getInstance(): PomodoroTimerHelper? = instance

        @JvmStatic
        fun setFloatVisibleFlag(visible: Boolean) {
            floatVisible = visible
        }
    }
}
