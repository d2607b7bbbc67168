package com.calsavik.calendartime

/** Counts the hint animations started in this run (the punch tab's slide hints). */
object AnimationTracker {
    var started = 0
        private set

    fun onAnimStart() {
        started++
    }
}
