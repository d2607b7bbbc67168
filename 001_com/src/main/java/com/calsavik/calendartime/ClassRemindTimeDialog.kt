/*
 * Shows a single-choice list of class reminder offsets, checks the current one, and hands the
 * tapped offset in minutes to the listener, closing the dialog at once.
 */
package com.calsavik.calendartime

import android.app.Activity
import android.app.AlertDialog

/** Picks when a class is reminded: no reminder (-1), at class start (0) or some minutes ahead. */
class ClassRemindTimeDialog(private val activity: Activity, private val current: Int, private val listener: OnTimeSelectedListener) {
    interface OnTimeSelectedListener {
        fun onTimeSelected(minutes: Int)
    }

    /**
     * Offsets in minutes, in the order listed; -1 is no reminder, 0 is at class start, and each
     * label is built from its entry by label.
     */
    private val choices = intArrayOf(-1, 0, 5, 10, 15, 20, 30, 45, 60)

    private fun label(minutes: Int): String = when (minutes) {
        -1 -> activity.getString(R.string.class_advance_no_remind)
        0 -> activity.getString(R.string.class_advance_on_time)
        else -> activity.getString(R.string.class_advance_remind, minutes.toString())
    }

    /**
     * The current value is pre-checked by its position in choices; a value not in the list gives
     * index -1, so no row starts checked.
     */
    fun show() {
        AlertDialog.Builder(activity)
            .setSingleChoiceItems(choices.map { label(it) }.toTypedArray(), choices.indexOf(current)) { dialog, which ->
                listener.onTimeSelected(choices[which])
                dialog.dismiss()
            }
            .show()
    }
}
