package com.calsavik.calendartime

import android.util.Log

/** Trace log of the push path: logs the place it is called from. */
object Zlog {
    @JvmStatic
    fun log() {
        Log.d("Zlog", Throwable().stackTrace.getOrNull(1)?.toString() ?: "")
    }
}
