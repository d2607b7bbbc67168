package com.calsavik.calendartime

import android.app.ActivityManager
import android.content.Context

/** Memory limits for decoding images. */
object MemoryUtils {
    /** Largest bitmap (bytes) kept unscaled: an eighth of the app's memory class. */
    @JvmStatic
    fun getMemoryThreshold(context: Context): Long {
        val memoryClassMb = (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).memoryClass
        return memoryClassMb * 1024L * 1024L / 8
    }
}
