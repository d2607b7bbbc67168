/*
 * A no-argument function object whose invoke always returns 1.
 */
package com.calsavik.calendartime.ui.pomodoro

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

object OneProvider : Lambda<Int>(0), Function0<Int> {
    override fun invoke(): Int = 1
}
