/*
 * Asks the DatabaseManager singleton for the DAO on each call, pairing the DAO class with its
 * model class; callers must handle a null result.
 */
package com.calsavik.calendartime.ui.schedule.adapter.cell

import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.ui.target.dao.TargetCountRecordDao
import com.calsavik.calendartime.ui.target.model.TargetCountRecordModel

/**
 * 目标打卡记录的数据库访问对象
 */
object TargetCountRecordDaoProvider : () -> TargetCountRecordDao? {
    override fun invoke(): TargetCountRecordDao? {
        return DatabaseManager.getInstance().getDao(
            TargetCountRecordDao::class.java,
            TargetCountRecordModel::class.java
        )
    }
}
