/*
 * Tries three sources in order: the platform call for its own process on API 28 and up, then the
 * ActivityManager's running processes, then /proc/<pid>/cmdline. It returns an empty string when
 * all three fail.
 */
package com.calsavik.calendartime.utils

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import com.calsavik.calendartime.app.ZjzyApplication
import java.io.File

/** The name of a process of this app, by pid. */
object ProcessUtils {
    fun getProcessName(pid: Int): String {
        if (pid == android.os.Process.myPid() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) return Application.getProcessName()
        val am = ZjzyApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        am?.runningAppProcesses?.firstOrNull { it.pid == pid }?.let { return it.processName }
        return try {
            // cmdline ends in NUL bytes, and trimming every char <= ' ' strips them.
            File("/proc/$pid/cmdline").readText().trim { it <= ' ' }
        } catch (e: Exception) {
            ""
        }
    }
}
