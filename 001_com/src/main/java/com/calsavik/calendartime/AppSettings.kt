package com.calsavik.calendartime

import com.calsavik.calendartime.manager.SpManager

/** App-wide settings kept in SpManager: the chosen skin name and the V027 data-correction mark. */
object AppSettings {
    private const val KEY_SKIN_NAME = "key_user_skin_name"
    private const val KEY_DATA_CORRECTED = "key_v027_data_corrected"

    fun getSkinName(): String = SpManager.getCommStringValue(KEY_SKIN_NAME, "")

    fun setSkinName(name: String) = SpManager.setCommString(KEY_SKIN_NAME, name)

    fun isDataCorrected(): Boolean = SpManager.getCommonBool(KEY_DATA_CORRECTED)

    /** Marks the V027 data as corrected, so the correction runs once per install. */
    fun correctData() = SpManager.commonSetBool(KEY_DATA_CORRECTED, true)

    /** Start days (local midnight) of the term before and of the term a new timetable starts in: autumn terms begin on 1 September, spring terms on 1 March. */
    fun getDefaultTermDates(): Pair<Long, Long> {
        val now = org.joda.time.LocalDate.now()
        val current = when {
            now.monthOfYear >= 8 -> org.joda.time.LocalDate(now.year, 9, 1)
            now.monthOfYear >= 2 -> org.joda.time.LocalDate(now.year, 3, 1)
            else -> org.joda.time.LocalDate(now.year - 1, 9, 1)
        }
        val previous = if (current.monthOfYear == 9) current.withMonthOfYear(3) else current.minusYears(1).withMonthOfYear(9)
        return Pair(previous.toDateTimeAtStartOfDay().millis, current.toDateTimeAtStartOfDay().millis)
    }
}
