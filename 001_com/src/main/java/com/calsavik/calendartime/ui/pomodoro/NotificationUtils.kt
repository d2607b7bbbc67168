package com.calsavik.calendartime.ui.pomodoro

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.calsavik.calendartime.R
import com.calsavik.calendartime.app.ZjzyApplication

/** Notifications of the focus timer (a focus or a rest ended) on their own channel; tapping one opens [PendingIntent]. */
object NotificationUtils {
    private const val CHANNEL_ID = "pomodoro"
    private const val DEFAULT_ID = 1235

    /** Shows [title] / [content]; an [id] below 0 reuses the focus timer's one notification. */
    fun show(title: String, content: String, id: Int, intent: PendingIntent?) {
        val context = ZjzyApplication.getContext()
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && nm.getNotificationChannel(CHANNEL_ID) == null) {
            nm.createNotificationChannel(NotificationChannel(CHANNEL_ID, context.getString(R.string.pomodoro_clock), NotificationManager.IMPORTANCE_HIGH))
        }
        val notification = NotificationCompat.Builder(context, CHANNEL_ID).setSmallIcon(context.applicationInfo.icon)
            .setContentTitle(title).setContentText(content).setContentIntent(intent).setAutoCancel(true).build()
        nm.notify(if (id < 0) DEFAULT_ID else id, notification)
    }
}
