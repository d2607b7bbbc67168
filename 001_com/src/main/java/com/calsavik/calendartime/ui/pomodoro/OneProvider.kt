package com.calsavik.calendartime.ui.pomodoro


/**
 * Zero-argument provider that always yields the constant 1.
 */
object OneProvider : () -> Int {
    override fun invoke(): Int = 1
}
