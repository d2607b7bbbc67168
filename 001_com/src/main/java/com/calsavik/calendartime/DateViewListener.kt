package com.calsavik.calendartime

import android.view.View
import java.util.Date

/** A date picked in a date picker, with the view it was picked for. */
fun interface DateViewListener {
    fun onDateViewSelected(date: Date, v: View)
}
