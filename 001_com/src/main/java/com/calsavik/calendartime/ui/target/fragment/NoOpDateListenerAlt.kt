/*
 * A DateListener that discards every selected date and has no side effect.
 */
package com.calsavik.calendartime.ui.target.fragment

import com.calsavik.calendartime.DateListener
import java.util.Date

object NoOpDateListenerAlt : DateListener {
    override fun onDateSelected(date: Date) = Unit
}
