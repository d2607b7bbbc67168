/*
 * Supplies the ScheduleDao from the DatabaseManager singleton and serves as the initializer for
 * lazy properties.
 */
package com.calsavik.calendartime.ui.schedule.dao

import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel

object ScheduleDaoProvider : () -> ScheduleDao {

    override fun invoke(): ScheduleDao {
        return DatabaseManager.getInstance().getDao(
            ScheduleDao::class.java,
            ScheduleModel::class.java
        )
    }

}
