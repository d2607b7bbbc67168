package com.calsavik.calendartime

import android.app.Activity
import android.app.AlertDialog

/** Picks the month view's day background: random colours (0) or one uniform default colour (1). Shown by setCurrentSelection. */
class BgSelectDialog(private val activity: Activity) {
    private var listener: OnBgItemSelectedListener? = null

    fun setOnItemSelectedListener(listener: OnBgItemSelectedListener) {
        this.listener = listener
    }

    fun setCurrentSelection(selection: Int) {
        val items = arrayOf(
            activity.getString(R.string.text_random_allocate_bgcolor),
            activity.getString(R.string.text_uniform_default_background_color)
        )
        AlertDialog.Builder(activity)
            .setSingleChoiceItems(items, selection) { dialog, which ->
                listener?.onBgItemSelected(which, if (which == 0) null else DEFAULT_BG_KEY)
                dialog.dismiss()
            }
            .show()
    }

    companion object {
        /** The month view's default background colour key. */
        const val DEFAULT_BG_KEY = "monthbg_color_22"
    }
}
