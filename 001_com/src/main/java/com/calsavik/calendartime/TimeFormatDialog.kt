/*
 * Shows a single-choice dialog of three time formats and reports the tapped one. setTimeFormatType
 * marks the preselected row and setOnSelectedListener sets the receiver. show reads both when it
 * builds the dialog, so call them before show.
 */
package com.calsavik.calendartime

import android.app.Activity
import android.app.AlertDialog
import com.calsavik.calendartime.data.enumbean.TimeFormatType

/** Picks the time format: follow the system, 12-hour or 24-hour; the listener gets the choice. */
class TimeFormatDialog(private val activity: Activity) {
    private val types = arrayOf(TimeFormatType.FOLLOW_SYSTEM, TimeFormatType.HOUR_12, TimeFormatType.HOUR_24)
    private var current: TimeFormatType = TimeFormatType.FOLLOW_SYSTEM
    private var listener: ((TimeFormatType) -> Unit)? = null

    fun setTimeFormatType(type: TimeFormatType) {
        current = type
    }

    fun setOnSelectedListener(listener: (TimeFormatType) -> Unit) {
        this.listener = listener
    }

    fun show() {
        // The labels follow the order of types, so the tapped index maps straight back: the second
        // row gives HOUR_12.
        val labels = arrayOf(
            activity.getString(R.string.follow_system), activity.getString(R.string.time_format_12), activity.getString(R.string.time_format_24)
        )
        AlertDialog.Builder(activity)
            .setSingleChoiceItems(labels, types.indexOf(current)) { dialog, which ->
                listener?.invoke(types[which])
                dialog.dismiss()
            }
            .show()
    }
}
