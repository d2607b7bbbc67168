package com.calsavik.calendartime

import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.os.Build

/** Launcher permission to put widgets on the desktop: -1 denied (settings prompt), 0 granted, 2 unknown (stock Android has no such permission). */
object WidgetPermissionUtils {
    private const val OP_INSTALL_SHORTCUT_MIUI = 10017

    @JvmStatic
    fun getPermissionState(activity: Activity?): Int {
        if (activity == null || !Build.MANUFACTURER.equals("Xiaomi", true)) return 2
        return try {
            val ops = activity.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            val m = AppOpsManager::class.java.getMethod("checkOpNoThrow", Int::class.java, Int::class.java, String::class.java)
            if (m.invoke(ops, OP_INSTALL_SHORTCUT_MIUI, android.os.Process.myUid(), activity.packageName) as Int == AppOpsManager.MODE_ALLOWED) 0 else -1
        } catch (e: Exception) { 2 }
    }
}
