package com.calsavik.calendartime

import android.app.Activity
import android.app.AlertDialog

/** The options for a long-pressed picture: send to a WeChat chat, to Moments, or save it to the album. */
class BitmapDialog(private val activity: Activity, private val callback: BitmapOptionsCallback) {
    fun show() {
        AlertDialog.Builder(activity)
            .setItems(arrayOf(activity.getString(R.string.text_share_wechat_friend), activity.getString(R.string.text_share_wechat_moments),
                activity.getString(R.string.text_save_to_album))) { d, which ->
                d.dismiss()
                when (which) {
                    0 -> callback.onSaveLocal()
                    1 -> callback.onSaveSystem()
                    else -> callback.onPreview()
                }
            }
            .show()
    }
}
