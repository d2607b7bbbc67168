/*
 * Turns the stored calendarStartDate setting into an index: 0 when the setting is 0, otherwise 1.
 */
package com.calsavik.calendartime.ui.mine

import com.calsavik.calendartime.manager.SpManager

object CalendarStartIndexGetter :()-> Int {
    override operator fun invoke(): Int {
        return if (SpManager.calendarStartDate == 0) 0 else 1
    }
}
