package com.calsavik.calendartime

import android.util.Log

/** Debug trace of the focus rings (PomodoroView, PomodoroFloatView). */
object EventTracker {
    private var ringStarts = 0L

    /** A progress ring started another one-second step. */
    @JvmStatic
    fun onPomodoroStart() {
        ringStarts++
        if (ringStarts % 60 == 0L) Log.v("EventTracker", "pomodoro ring steps: $ringStarts")
    }
}
