package com.calsavik.calendartime

import android.util.Log

/** Debug trace of the focus rings (PomodoroView, PomodoroFloatView). */
object EventTracker {
    /** An analytics event with its parameters; no analytics service in this build, so it is only traced. */
    @JvmStatic fun trackEvent(context: android.content.Context, eventId: String, params: Map<String, String>) { Log.v("EventTracker", "$eventId $params") }
    /** An analytics event of the AI timetable import; traced like [trackEvent]. */
    @JvmStatic @JvmOverloads fun onEvent(eventId: String, label: String, value: String? = null) { Log.v("EventTracker", "$eventId $label ${value ?: ""}") }

    /** A failure report (tag and the raw text that failed); traced. */
    @JvmStatic fun reportError(tag: String, content: String) { Log.w("EventTracker", "$tag $content") }
    private var ringStarts = 0L

    /** A progress ring started another one-second step. */
    @JvmStatic
    fun onPomodoroStart() {
        ringStarts++
        if (ringStarts % 60 == 0L) Log.v("EventTracker", "pomodoro ring steps: $ringStarts")
    }
}
