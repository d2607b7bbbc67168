package com.calsavik.calendartime

import android.content.ComponentName
import android.content.Context
import android.content.Intent

/** Shows the count of today's open items on the launcher icon (launchers that take the badge broadcast). */
object BadgeUpdater {
    fun updateBadge(context: Context, count: Int) {
        try {
            val launcher: ComponentName = context.packageManager.getLaunchIntentForPackage(context.packageName)?.component ?: return
            context.sendBroadcast(Intent("android.intent.action.BADGE_COUNT_UPDATE").apply {
                putExtra("badge_count", maxOf(count, 0))
                putExtra("badge_count_package_name", launcher.packageName)
                putExtra("badge_count_class_name", launcher.className)
            })
        } catch (e: Exception) {
        }
    }
}
