package com.calsavik.calendartime

import android.util.Log

/** Debug trace of the focus rings (PomodoroView, PomodoroFloatView). */
object EventTracker {
    /** An analytics event with its parameters; no analytics service in this build, so it is only traced. */
    @JvmStatic fun trackEvent(context: android.content.Context, eventId: String, params: Map<String, String>) { Log.v("EventTracker", "$eventId $params") }
    private var ringStarts = 0L

    /** A progress ring started another one-second step. */
    @JvmStatic
    fun onPomodoroStart() {
        ringStarts++
        if (ringStarts % 60 == 0L) Log.v("EventTracker", "pomodoro ring steps: $ringStarts")
    }
}
