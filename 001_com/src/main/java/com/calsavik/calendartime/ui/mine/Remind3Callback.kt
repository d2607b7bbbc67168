/*
 * Saves the third reminder slot's time, which is "HH:mm" or blank after a clear; a blank value
 * also logs a clear event, and each call marks the fragment as changed.
 */
package com.calsavik.calendartime.ui.mine

import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.manager.SpManager

class Remind3Callback(private val fragment: DayPushFragment) : Function1<String, Unit> {
    override fun invoke(remindTime: String) {
        if (remindTime.isBlank()) {
            Analytics.onEvent("DailyNotificationtime", "第三个提醒点击清除")
        }
        SpManager.setDayPushRemind3(remindTime)
        fragment.dataChanged = true
    }
}
