package com.calsavik.calendartime.ui.schedule.adapter.cell

import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.ui.target.dao.TargetDao
import com.calsavik.calendartime.ui.target.model.TargetModel

/**
 * Lazily supplies the target DAO from the shared DatabaseManager on each call.
 */
object TargetDaoProvider : Function0<TargetDao?> {
    override fun invoke(): TargetDao {
        return DatabaseManager.getInstance().getDao(
            TargetDao::class.java,
            TargetModel::class.java
        )
    }
}
