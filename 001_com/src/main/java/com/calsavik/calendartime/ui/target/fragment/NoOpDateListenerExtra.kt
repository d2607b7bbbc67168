/*
 * A DateListener that takes the selected date and performs no action.
 */
package com.calsavik.calendartime.ui.target.fragment

import com.calsavik.calendartime.DateListener
import java.util.Date

object NoOpDateListenerExtra : DateListener {
    override fun onDateSelected(date: Date) {
    }
}
