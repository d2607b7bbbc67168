/*
 * Rewrites the times inside brackets in a string through TimeUtils, following the app's 12-hour
 * setting, and swallows any exception from the conversion.
 */
package com.calsavik.calendartime.ui.schedule.adapter.cell

import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.app.ZjzyApplication

object TextTransform : Function1<String, CharSequence> {
    override fun invoke(it: String): CharSequence {
        var building = ""
        // 转换失败时返回空串
        try {
            building = TimeUtils.convertTimeInBrackets(it, ZjzyApplication.isHour12)
        } catch (ignored: Exception) {
        }
        return building
    }
}
