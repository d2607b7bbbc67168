package com.calsavik.calendartime

import java.util.Date

/** A date confirmed in the target date picker: isEnd for the end date, with the quick option picked (endOption, e.g. 21 days / 1 month). */
fun interface OnDateConfirmListener {
    fun onDateConfirm(date: Date, isEnd: Boolean, endOption: Int)
}
