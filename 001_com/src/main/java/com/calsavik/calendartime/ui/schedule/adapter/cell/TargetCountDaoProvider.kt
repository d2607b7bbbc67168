/*
 * A function that fetches the TargetCountRecordDao from the DatabaseManager singleton, keyed by
 * the dao class and the TargetCountRecordModel class. invoke narrows the declared nullable return
 * type to non-null.
 */
package com.calsavik.calendartime.ui.schedule.adapter.cell

import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.ui.target.dao.TargetCountRecordDao
import com.calsavik.calendartime.ui.target.model.TargetCountRecordModel

object TargetCountDaoProvider : Function0<TargetCountRecordDao?> {
    override fun invoke(): TargetCountRecordDao {
        return DatabaseManager.getInstance().getDao(
            TargetCountRecordDao::class.java,
            TargetCountRecordModel::class.java
        )
    }
}
