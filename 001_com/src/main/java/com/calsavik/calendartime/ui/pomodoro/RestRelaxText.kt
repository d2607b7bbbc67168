/*
 * Returns text_rest_relax from the application context's resources, looked up anew on each call.
 */
package com.calsavik.calendartime.ui.pomodoro

import com.calsavik.calendartime.R
import com.calsavik.calendartime.app.ZjzyApplication

/** 休息一下 文本。 */
object RestRelaxText : () -> String {
    override fun invoke(): String = ZjzyApplication.getAppContext().resources.getString(R.string.text_rest_relax)
}
