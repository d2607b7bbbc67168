/*
 * Returns text_start_next_tomato from the application context's resources, looked up anew on each
 * call.
 */
package com.calsavik.calendartime.ui.pomodoro

import com.calsavik.calendartime.R
import com.calsavik.calendartime.app.ZjzyApplication

/** 开始下一个番茄 文本。 */
object StartNextTomatoText : () -> String {
    override fun invoke(): String = ZjzyApplication.getAppContext().resources.getString(R.string.text_start_next_tomato)
}
