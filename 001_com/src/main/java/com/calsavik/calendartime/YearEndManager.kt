package com.calsavik.calendartime

import android.app.Activity
import java.util.Calendar

/**
 * The year-end review entry on the home. The review content comes from a server campaign that is
 * not available here, so the campaign stays off and the entry is never shown.
 */
class YearEndManager private constructor() {
    fun isYearEndEnabled(): Boolean = false

    fun shouldShowEntry(): Boolean = false

    fun showYearEnd(activity: Activity) {}

    /** The once-per-year key of the entry, e.g. "year_end_2024". */
    fun currentKey(): String = "year_end_" + Calendar.getInstance().get(Calendar.YEAR)

    companion object {
        val instance = YearEndManager()
    }
}
