package com.calsavik.calendartime

import android.view.View
import java.util.Date

/** A time confirmed in the wheel picker (target reminder times), with the view the picker was opened from. */
fun interface OnTimeConfirmListener {
    fun onTimeConfirm(date: Date, view: View?)
}
