/*
 * Buffers timestamped key/value state lines in memory, mirrors each to logcat, and appends the
 * buffer to log/app_state.log under the app's files directory once it passes 200 lines or when
 * flush is called.
 */
package com.calsavik.calendartime

import android.util.Log
import com.calsavik.calendartime.app.ZjzyApplication
import java.io.File

/** Keeps recent app-state lines in memory and appends them to files/log/app_state.log on flush. */
object LogRecorder {
    private val lines = mutableListOf<String>()

    fun record(key: String, value: String) = synchronized(lines) {
        Log.i("LogRecorder", "$key: $value")
        lines.add("${System.currentTimeMillis()} $key: $value")
        // The 201st line triggers the flush while this thread holds the lock; JVM monitors are
        // reentrant, so flush can take the same lock again.
        if (lines.size > 200) flush()
    }

    fun flush() = synchronized(lines) {
        if (lines.isEmpty()) return@synchronized
        try {
            val dir = File(ZjzyApplication.getContext().filesDir, "log").apply { mkdirs() }
            File(dir, "app_state.log").appendText(lines.joinToString("\n", postfix = "\n"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The buffer is cleared whether or not the write succeeded.
        lines.clear()
    }
}
