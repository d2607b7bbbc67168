/*
 * Returns text_reset_minutes_15 from the application context's resources, looked up anew on each
 * call.
 */
package com.calsavik.calendartime.ui.pomodoro

import com.calsavik.calendartime.R
import com.calsavik.calendartime.app.ZjzyApplication

/** 重置分钟。 */
object ResetMinutes15Text : () -> String {
    override fun invoke(): String =
        ZjzyApplication.getAppContext().resources.getString(R.string.text_reset_minutes_15)
}
