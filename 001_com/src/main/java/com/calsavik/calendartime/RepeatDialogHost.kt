package com.calsavik.calendartime

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog

/** Asks whether an edit of a repeating schedule applies to this occurrence only or to every repeat. */
object RepeatDialogHost {
    interface Callback {
        fun onOnlyOneDay()
        fun onAllRepeat()
    }

    @JvmStatic fun show(activity: Activity, callback: Callback): Dialog =
        AlertDialog.Builder(activity).setTitle(R.string.repeat_modify_title)
            .setItems(arrayOf(activity.getString(R.string.repeat_modify_only_one), activity.getString(R.string.repeat_modify_all))) { _, which ->
                if (which == 0) callback.onOnlyOneDay() else callback.onAllRepeat()
            }.setNegativeButton(android.R.string.cancel, null).show()
}
