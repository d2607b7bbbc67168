package com.calsavik.calendartime

import android.app.Activity
import android.util.Log

/** Runs when the app comes back to the foreground on a page other than the splash; it records the page. */
class ForegroundChecker {
    fun check(activity: Activity) {
        Log.i("ForegroundChecker", "foreground on ${activity.javaClass.simpleName}")
        LogRecorder.record("回到前台页面", activity.toString())
    }
}
