package com.calsavik.calendartime

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.os.PowerManager
import androidx.core.app.NotificationManagerCompat

/** Notification permission and channels, screen and ringer state for the reminder notifications. */
object PermissionHelper2 {
    @JvmStatic
    fun isNotificationEnabled(context: Context): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

    @JvmStatic
    fun isScreenInteractive(context: Context): Boolean = (context.getSystemService(Context.POWER_SERVICE) as PowerManager).isInteractive

    /** True when the ringer is in normal mode, so the app may play its own reminder sound. */
    @JvmStatic
    fun isSoundAllowed(context: Context): Boolean =
        (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).ringerMode == AudioManager.RINGER_MODE_NORMAL

    /** Creates the channel of [spec] when needed and returns its id. */
    @JvmStatic
    fun createChannel(context: Context, spec: NotificationSpec): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (manager.getNotificationChannel(spec.channelId) == null) {
                manager.createNotificationChannel(NotificationChannel(spec.channelId, spec.channelName, spec.importance).apply {
                    description = spec.channelDesc
                    enableLights(spec.enableLight)
                    lockscreenVisibility = spec.visibility
                })
            }
        }
        return spec.channelId
    }
}
