package com.calsavik.calendartime

import android.app.Dialog

/** Told when a dialog closes: CommonDialog passes itself; GoodReputationDialog also reports a "like". */
interface DismissListener {
    fun onDismiss() {}
    fun onDismiss(dialog: Dialog) = onDismiss()
    fun onLike() {}
}
