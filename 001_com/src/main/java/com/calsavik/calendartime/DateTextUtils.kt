package com.calsavik.calendartime

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Short date texts of the calendar headers. */
object DateTextUtils {
    /** The month of date as two digits ("05"), shown after the year as "2024.05". */
    @JvmStatic
    fun getDate(date: Date): String = SimpleDateFormat("MM", Locale.getDefault()).format(date)
}
