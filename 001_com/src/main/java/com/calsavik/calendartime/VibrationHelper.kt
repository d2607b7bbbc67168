package com.calsavik.calendartime

import android.content.Context
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.schedule.model.AlarmModel

/** Vibration for a firing reminder, when the vibrate setting is on (the same pattern NotifierManager uses). */
object VibrationHelper {
    @JvmStatic
    fun vibrate(context: Context, alarm: AlarmModel?) {
        if (SpManager.getVibrateState() != 1) return
        // Any vibration still running is stopped, then 200 ms pause, 500 ms, 200 ms, 500 ms, once.
        NotifierManager.cancelVibration(context.applicationContext)
        NotifierManager.vibratePattern(context.applicationContext, longArrayOf(200, 500, 200, 500))
    }

    /** The ringtone service's repeat: vibrates again for the alarm that is still ringing. */
    @JvmStatic
    fun remindAlarm(context: Context, alarm: AlarmModel?) = vibrate(context, alarm)
}
