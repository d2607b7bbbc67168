/*
 * A DateListener whose onDateSelected ignores the date it receives and returns at once.
 */
package com.calsavik.calendartime.ui.target.fragment

import com.calsavik.calendartime.DateListener
import java.util.Date

// 空实现的 DateListener
object NoOpDateListener : DateListener {
    override fun onDateSelected(selectedDate: Date) {}
}
