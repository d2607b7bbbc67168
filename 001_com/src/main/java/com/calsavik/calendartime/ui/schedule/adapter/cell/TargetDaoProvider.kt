package com.calsavik.calendartime.ui.schedule.adapter.cell

import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.ui.target.dao.TargetDao
import com.calsavik.calendartime.ui.target.model.TargetModel

/**
 * 目标的数据库访问对象
 * Lazily supplies the target DAO from the shared DatabaseManager on each call.
 */
object TargetDaoProvider : () -> TargetDao? {
    /**
     * Nullable like the record DAO provider; callers use safe calls on the result.
     */
    override fun invoke(): TargetDao? {
        return DatabaseManager.getInstance().getDao(
            TargetDao::class.java,
            TargetModel::class.java
        )
    }
}
