package com.calsavik.calendartime

import com.calsavik.calendartime.ui.schedule.dao.CalendarHolidayDao
import com.calsavik.calendartime.ui.schedule.model.CalendarHolidayModel

/** Public holidays and shifted working days (tb_calendar_holiday), read from the database at most once a minute. */
object HolidayCacheManager {
    private var cache: List<CalendarHolidayModel> = emptyList()
    private var loadedAt = 0L

    /** The holidays of [year] (day yyyyMMdd starting with it), or all of them for year 0. */
    @JvmOverloads
    fun getHolidays(year: Int = 0): MutableList<CalendarHolidayModel> {
        val now = System.currentTimeMillis()
        if (now - loadedAt > 60_000L) {
            cache = try {
                DatabaseManager.getInstance().getDao(CalendarHolidayDao::class.java, CalendarHolidayModel::class.java).queryAll()
            } catch (e: Exception) {
                emptyList()
            }
            loadedAt = now
        }
        return if (year == 0) cache.toMutableList() else cache.filter { it.day?.startsWith(year.toString()) == true }.toMutableList()
    }

    /** Forgets the cached rows, so the next read loads the table again (after a holiday row was written). */
    @JvmStatic
    fun refresh() {
        loadedAt = 0L
    }
}
