/*
 * Two system helpers. One reads, by reflection on the app-op service, whether the app may create
 * home-screen shortcuts. That check answers 0 at once for any manufacturer other than the one it
 * names, and 2 whenever it cannot ask. The other takes the application context from
 * AppContextHolder, makes sure the alarm channel exists through PermissionHelper2.createChannel,
 * and then posts with an id from SpManager.
 */
package com.calsavik.calendartime

import android.app.AppOpsManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.os.Process
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.calsavik.calendartime.manager.SpManager

/** Home-screen shortcut/widget permission state: 0 allowed, -1 refused, 2 the system will ask (or cannot tell). */
object NotificationHelper {
    /** MIUI's app-op for "create desktop shortcuts". */
    private const val OP_INSTALL_SHORTCUT = 10017

    @JvmStatic
    fun checkShortcutPermission(context: Context?): Int {
        // A null context counts as "cannot tell" (2).
        context ?: return 2
        if (!Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true)) return 0
        return try {
            val ops = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            // checkOpNoThrow is looked up by reflection with int, int and String parameters; if
            // the lookup or the call throws, the catch returns 2.
            val method = AppOpsManager::class.java.getMethod("checkOpNoThrow", Int::class.java, Int::class.java, String::class.java)
            when (method.invoke(ops, OP_INSTALL_SHORTCUT, Process.myUid(), context.packageName) as Int) {
                AppOpsManager.MODE_ALLOWED -> 0
                // Any other mode, such as an errored or default one, falls through to 2.
                AppOpsManager.MODE_IGNORED -> -1
                else -> 2
            }
        } catch (e: Exception) {
            2
        }
    }

    /** Posts [title]/[content] on the alarm channel; [defaults] are Notification.DEFAULT_* flags (-1 all), a tap sends [intent]. */
    @JvmStatic
    fun sendNotification(title: String, content: String, defaults: Int, intent: PendingIntent?) {
        val context = AppContextHolder.getContext()
        val spec = NotificationSpec(title, content, NotificationCompat.PRIORITY_MAX, NotifierManager.alarmChannel, NotifierManager.channelTitle,
            NotifierManager.channelDesc, NotificationManagerCompat.IMPORTANCE_DEFAULT, true, NotificationCompat.VISIBILITY_PUBLIC)
        val builder = NotificationCompat.Builder(context, PermissionHelper2.createChannel(context, spec))
            .setContentTitle(title).setContentText(content).setSmallIcon(R.mipmap.time_icon)
            .setDefaults(defaults).setContentIntent(intent).setAutoCancel(true)
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(SpManager.getNotifyId(), builder.build())
    }
}
