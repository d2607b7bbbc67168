/*
 * Wraps an alarm's addTime in single quotes, so 5 becomes '5'.
 */
package com.calsavik.calendartime.ui.schedule.dao

import com.calsavik.calendartime.ui.schedule.model.AlarmModel

object AlarmTimeFormatter : (AlarmModel) -> CharSequence {

    override fun invoke(it: AlarmModel): CharSequence {
        return "'${it.addTime}'"
    }
}
