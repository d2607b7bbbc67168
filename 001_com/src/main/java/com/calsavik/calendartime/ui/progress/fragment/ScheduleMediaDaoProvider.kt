/*
 * A function object that fetches the schedule media DAO from DatabaseManager each time it is
 * invoked, for callers that expect a supplier.
 */
package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.ui.schedule.dao.ScheduleMediaDao
import com.calsavik.calendartime.ui.schedule.model.ScheduleMediaModel

object ScheduleMediaDaoProvider : () -> ScheduleMediaDao {

    override fun invoke(): ScheduleMediaDao {
        return DatabaseManager.getInstance().getDao(ScheduleMediaDao::class.java, ScheduleMediaModel::class.java)
    }
}
