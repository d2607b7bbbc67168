package com.calsavik.calendartime

import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.util.Log
import com.calsavik.calendartime.app.ZjzyApplication

/**
 * Debug switch, a trace hook that notes in the log where a sync / http step ran or a failure was
 * caught, and the alarm dialogs parked (key -> extras) while [isQueueing] is set.
 */
object ErrorLogger {
    @JvmStatic fun isDebug() = (ZjzyApplication.getContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    @JvmStatic fun log() { Log.d("ErrorLogger", Throwable().stackTrace.getOrNull(1)?.toString().orEmpty()) }

    @JvmStatic var isQueueing = false
    @JvmStatic val pendingKeys = ArrayList<String>()
    @JvmStatic val pendingBundles = HashMap<String, Bundle>()
}
