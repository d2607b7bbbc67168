package com.calsavik.calendartime

import android.content.pm.ApplicationInfo
import android.os.Looper
import android.util.Log

/** Thread checks of the data layer: work that reads the database or the network is meant for a worker thread. */
object AlarmRefresher {
    /** Notes (in debug builds) a database or network read made on the main thread. */
    @JvmStatic
    fun refresh() {
        if (isDebug() && isMainThread()) Log.w("AlarmRefresher", "work on the main thread", Throwable())
    }

    @JvmStatic
    fun isDebug(): Boolean = runCatching { (AppContextHolder.getContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0 }.getOrDefault(false)

    @JvmStatic
    fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

    /** Work started on the main thread is moved to a worker. */
    @JvmStatic
    fun shouldRunAsync(): Boolean = isMainThread()

    /** The alarms were rebuilt just now (nothing else to do beyond the thread check). */
    @JvmStatic
    fun markRebuilt() = refresh()
}
