package com.calsavik.calendartime

import android.app.Activity
import android.view.View

/** Told when a picture (by its url) is long-pressed. */
abstract class UrlClickCallback {
    abstract fun onUrlClick(activity: Activity?, view: View?, url: String?)
}
