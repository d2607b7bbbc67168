package com.calsavik.calendartime

import android.content.Intent
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.receiver.AlarmBroadcastReceiver

/** Hands a fired alarm of LocalAlarmService to the app's alarm handling, by the alarm's "id" extra (TimeService levels). */
object AlarmIntentDispatcher {
    fun dispatch(intent: Intent) {
        AlarmBroadcastReceiver().handleAlarm(ZjzyApplication.getContext(), intent)
    }
}
