/*
 * Looks up text_continue_rest from the application context's resources on every call, so callers
 * need no context of their own.
 */
package com.calsavik.calendartime.ui.pomodoro

import com.calsavik.calendartime.R
import com.calsavik.calendartime.app.ZjzyApplication

/** 继续休息 文本。 */
object ContinueRestText : () -> String {
    override fun invoke(): String = ZjzyApplication.getAppContext().resources.getString(R.string.text_continue_rest)
}
