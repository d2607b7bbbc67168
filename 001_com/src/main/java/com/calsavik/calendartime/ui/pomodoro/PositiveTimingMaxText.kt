/*
 * Returns text_positive_timing_max_desc, looked up from the application context's resources on
 * every invocation.
 */
package com.calsavik.calendartime.ui.pomodoro

import com.calsavik.calendartime.R
import com.calsavik.calendartime.app.ZjzyApplication

/** 正计时最大 文本。 */
object PositiveTimingMaxText : () -> String {
    override fun invoke(): String = ZjzyApplication.getAppContext().resources.getString(R.string.text_positive_timing_max_desc)
}
