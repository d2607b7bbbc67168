package com.calsavik.calendartime.widget.timepicker.view

import android.content.Context
import android.view.View
import java.util.Date

/** Builder of a time-of-day picker for settings rows: the selected time comes back with the AM flag of the 12-hour wheel. */
class DateTimePickerHolder(private val context: Context?, private val selectListener: (Date?, View?) -> Unit) {
    private var timeChangeListener: ((Date?) -> Unit)? = null
    private var timeSelectListener: ((Date?, View?, Boolean) -> Unit)? = null

    fun setTimeChangeListener(l: (Date?) -> Unit) = apply { timeChangeListener = l }

    fun setTimeSelectListener(l: (Date?, View?, Boolean) -> Unit) = apply { timeSelectListener = l }

    /** Hours and minutes only (the only mode this picker has). */
    fun setTime(time: Boolean) = this

    /** Wheels stop at their ends instead of looping. */
    fun setStrict(strict: Boolean) = this

    /** Minutes in steps of one (the only step this picker has). */
    fun setTimeInterval(interval: Boolean) = this

    fun build(): ReminderTimePicker = ReminderTimePickerBuilder(context, selectListener)
        .setOnTimeSelectChangeListener { timeChangeListener?.invoke(it) }
        .setOnTimeChangeListener { date, v, am -> timeSelectListener?.invoke(date, v, am) }
        .build()
}
