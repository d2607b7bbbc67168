package com.calsavik.calendartime

import android.content.Context
import android.content.Intent
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.receiver.NotifyReceiver
import com.calsavik.calendartime.ui.schedule.model.AlarmModel

/** A firing reminder's own part (AlarmReceiver.showNotification): vibration when the setting is on, and the hand-off of the alarm to the full-screen reminder (NotifyReceiver). */
object VibrationHelper {
    @JvmStatic
    fun vibrate(context: Context, alarm: AlarmModel?) {
        if (alarm != null) context.sendBroadcast(Intent(context, NotifyReceiver::class.java).putExtra(NotifyReceiver.EXTRA_ALARM, alarm))
        if (SpManager.getVibrateState() != 1) return
        // Any vibration still running is stopped, then 200 ms pause, 500 ms, 200 ms, 500 ms, once.
        NotifierManager.cancelVibration(context.applicationContext)
        NotifierManager.vibratePattern(context.applicationContext, longArrayOf(200, 500, 200, 500))
    }

    /** The ringtone service's repeat: vibrates again for the alarm that is still ringing. */
    @JvmStatic
    fun remindAlarm(context: Context, alarm: AlarmModel?) {
        if (SpManager.getVibrateState() != 1) return
        NotifierManager.cancelVibration(context.applicationContext)
        NotifierManager.vibratePattern(context.applicationContext, longArrayOf(200, 500, 200, 500))
    }
}
