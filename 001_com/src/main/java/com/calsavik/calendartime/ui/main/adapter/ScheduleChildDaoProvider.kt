/*
 * Supplies the ScheduleChildDao from DatabaseManager on every invoke as a function value; the
 * companion's shared instance can be passed anywhere a () -> ScheduleChildDao is wanted.
 */
package com.calsavik.calendartime.ui.main.adapter

import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.ui.schedule.dao.ScheduleChildDao
import com.calsavik.calendartime.ui.schedule.model.ScheduleChildModel

class ScheduleChildDaoProvider : () -> ScheduleChildDao {
    override fun invoke(): ScheduleChildDao {
        return DatabaseManager.getInstance().getDao(ScheduleChildDao::class.java, ScheduleChildModel::class.java)
    }

    companion object {
        val instance = ScheduleChildDaoProvider()
    }
}
