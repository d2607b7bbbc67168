package com.calsavik.calendartime

import android.util.Log

/** Log of the alarm and reminder path (receivers and TimeService), under one tag. */
object AlarmFlowLogger {
    private const val TAG = "AlarmFlow"
    @JvmStatic fun info(msg: String) { Log.i(TAG, msg) }
    @JvmStatic fun error(msg: String, e: Throwable?) { Log.e(TAG, msg, e) }
    @JvmStatic fun log(block: () -> String) { Log.i(TAG, block()) }
}
