package com.calsavik.calendartime

import com.calsavik.calendartime.manager.SpManager

/** The tag (its addTime) the calendar views are filtered by, chosen in the calendar tab's drawer; "-1" means all tags. */
object DateStringHelper {
    private const val KEY = "key_calendar_selected_tag"

    @JvmStatic fun getSelectedTag(): String = SpManager.getCommStringValue(KEY, "-1")

    @JvmStatic fun saveSelectedTag(addTime: String) = SpManager.setCommString(KEY, addTime)

    /** The filter the week view loads with: the selected tag. */
    @JvmStatic fun getCurrent(): String = getSelectedTag()
}
