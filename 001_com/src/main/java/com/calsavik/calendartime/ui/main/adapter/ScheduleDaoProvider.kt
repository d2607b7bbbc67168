/*
 * Singleton function value that asks DatabaseManager for the ScheduleDao bound to ScheduleModel
 * every time it is invoked.
 */
package com.calsavik.calendartime.ui.main.adapter

import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel

object ScheduleDaoProvider : () -> ScheduleDao {
    override fun invoke(): ScheduleDao
    {
        return DatabaseManager.getInstance().getDao(ScheduleDao::class.java, ScheduleModel::class.java)
    }
}
