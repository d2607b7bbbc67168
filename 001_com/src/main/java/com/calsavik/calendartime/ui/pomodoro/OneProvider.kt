package com.calsavik.calendartime.ui.pomodoro

import com.calsavik.calendartime.Function0
import com.calsavik.calendartime.Lambda

/**
 * Zero-argument provider that always yields the constant 1.
 */
object OneProvider : Lambda<Int>(0), Function0<Int> {
    override fun invoke(): Int = 1
}
