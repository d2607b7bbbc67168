package com.calsavik.calendartime

/**
 * What a running PomodoroTask tells its screens (the focus page, the floating window, ...); every event
 * has an empty default so a screen overrides only what it shows.
 */
abstract class TimerCallback {
    /** Focus resumed or started again after a pause. */
    open fun onResume() {}
    /** The ticker stopped (pause, end of a round, rest paused). */
    open fun onPause() {}
    /** One more second of rest. */
    open fun onRest() {}
    /** The rest ran out; the next tomato can start. */
    open fun onRestFinished() {}
    /** State rebuilt after the page or the process came back: elapsed ms and today's tomatoes. */
    open fun onProgress(elapsedTime: Long, todayCount: Int) {}
    /** The tick listener was dropped. */
    open fun onTickerStopped() {}
    /** A countdown reached its target: the rest comes next. */
    open fun onFinish() {}
    /** A count-up reached its 10 h cap. */
    open fun onCycleEnd() {}
    /** A count-up passed another 25 minutes. */
    open fun onInterval() {}
    /** One more second of focus (the notification was refreshed). */
    open fun onStopped() {}
    /** A countdown round started. */
    open fun onCountdownStart() {}
    /** A rest started. */
    open fun onBreakStart() {}
    /** A round ended after elapsedTime ms; tomato is today's count. */
    open fun onComplete(elapsedTime: Long, tomato: Int) {}
    /** The next tomato is ready to start. */
    open fun onNextTomato() {}
    /** A tick came while the timer was paused. */
    open fun onPausedTick() {}
    /** The timer went back to its start. */
    open fun onReset() {}
    /** The session was stopped. */
    open fun onStopTimer() {}
    /** The timer runs again after a pause. */
    open fun onResumed() {}
    /** The progress moved. */
    open fun onProgressUpdate() {}
}

/** Receives the ms passed since the previous tick of PomodoroTask's one-second loop. */
fun interface TickListener {
    fun onTick(delta: Long)
}
