/*
 * Stores holiday rows in tb_calendar_holiday and looks them up by day. findByDate searches the
 * holidays column first and the workdays column second. save upserts one row per day value and
 * then asks HolidayCacheManager to refresh.
 */
package com.calsavik.calendartime.ui.schedule.dao

import com.core.baselibrary.db.BaseDao
import com.calsavik.calendartime.HolidayCacheManager
import com.calsavik.calendartime.ui.schedule.model.CalendarHolidayModel

class CalendarHolidayDao: BaseDao<CalendarHolidayModel>() {
    override fun createTable(): String =
        "create table if not exists tb_calendar_holiday(title text,day text,holidays text,workdays text)"

    override fun queryAll(): List<CalendarHolidayModel> {
        // Falls back to an empty list when the base query returns null, so callers never receive
        // null.
        return this.query(CalendarHolidayModel() ) ?: ArrayList()
    }

    /**
     * 先在节假日中查找该日期，找不到再在调休工作日中查找
     */
    fun findByDate(date: String?) : CalendarHolidayModel? {
        if (date == null || date.isBlank()) {
            return null
        }
        // Doubling single quotes keeps the value inside the SQL string literal; for example, a'b
        // becomes a''b.
        val escapedDate = date.replace("'", "''")
        // This is a substring match. A holiday hit is returned even if workdays also contains the
        // text, and only the first returned row is used.
        var list = this.query("select * from tb_calendar_holiday where holidays like '%$escapedDate%'")
        if (!list.isNullOrEmpty())
            return list[0]
        list = this.query("select * from tb_calendar_holiday where workdays like '%$escapedDate%'")
        if (!list.isNullOrEmpty())
            return list[0]
        return null
    }

    fun save(model: CalendarHolidayModel) {
        val whereModel = CalendarHolidayModel().apply {
            this.day = model.day
        }
        val result = query(whereModel)
        if (result.isNullOrEmpty()) {
            insert(model)
        } else {
            update(model, whereModel)
        }
        // Runs after either branch, so the cache is refreshed on every save.
        HolidayCacheManager.refresh()
    }

}
