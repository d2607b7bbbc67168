package com.calsavik.calendartime

import com.calsavik.calendartime.app.ZjzyApplication

/** Focus time of the pomodoro summary: whole minutes, with hours in front from one hour on. */
object FocusTimeFormatter {
    @JvmStatic
    fun format(seconds: Long): String {
        val ctx = ZjzyApplication.getContext()
        val hours = seconds / 3600
        val minutes = seconds % 3600 / 60
        val minuteText = "$minutes" + ctx.getString(R.string.minutes)
        return if (hours > 0) "$hours" + ctx.getString(R.string.hour) + minuteText else minuteText
    }
}
