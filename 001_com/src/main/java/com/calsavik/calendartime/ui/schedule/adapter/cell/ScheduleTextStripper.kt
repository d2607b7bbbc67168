/*
 * Passes the text and the app-wide ZjzyApplication.isHour12 flag to
 * TimeUtils.convertTimeInBrackets and returns what that call produces.
 */
package com.calsavik.calendartime.ui.schedule.adapter.cell

import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.app.ZjzyApplication

/**
 * 转换文本，出错时返回空字符串
 */
class ScheduleTextStripper : (String) -> CharSequence {
    override fun invoke(text: String): CharSequence {
        return try {
            TimeUtils.convertTimeInBrackets(text, ZjzyApplication.isHour12)
        } catch (e: Exception) {
            ""
        }
    }
}
