/*
 * Returns text_reset_timing_15 from the application context's resources, looked up anew on each
 * call.
 */
package com.calsavik.calendartime.ui.pomodoro

import com.calsavik.calendartime.R
import com.calsavik.calendartime.app.ZjzyApplication

/** 重置计时 文本。 */
object ResetTiming15Text : () -> String {
    override fun invoke(): String = ZjzyApplication.getAppContext().resources.getString(R.string.text_reset_timing_15)
}
