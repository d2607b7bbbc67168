/*
 * Builds a log line with a touch event's view and screen coordinates; a null event prints null
 * values.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import android.view.MotionEvent

class MotionEventLogMessage(
    private val event: MotionEvent?
) : () -> String {
    override fun invoke(): String = "up:->${event?.x},${event?.y}),(${event?.rawX},${event?.rawY}"
}
