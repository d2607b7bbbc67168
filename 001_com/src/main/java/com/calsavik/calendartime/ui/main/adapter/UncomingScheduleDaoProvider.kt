/*
 * Singleton function value that returns the UncomingScheduleDao for UncomingScheduleModel from
 * DatabaseManager whenever it is invoked.
 */
package com.calsavik.calendartime.ui.main.adapter

import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.ui.schedule.dao.UncomingScheduleDao
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel

object UncomingScheduleDaoProvider : () -> UncomingScheduleDao {
    override fun invoke(): UncomingScheduleDao
    {
        return DatabaseManager.getInstance().getDao(UncomingScheduleDao::class.java, UncomingScheduleModel::class.java)
    }
}
