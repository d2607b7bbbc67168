/*
 * Supplies the TargetRecordDao for TargetRecordModel rows, fetched from the DatabaseManager
 * singleton each time this object is called as a zero-argument function.
 */
package com.calsavik.calendartime.ui.target.fragment.statistics

import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.ui.target.dao.TargetRecordDao
import com.calsavik.calendartime.ui.target.model.TargetRecordModel

/**
 *
 * 获取目标记录操作类
 *
 */
object TargetRecordDaoProvider : Function0<TargetRecordDao> by {
    /**
     * The lambda body runs again on each invoke(); this object keeps no reference to a returned
     * DAO.
     */
    DatabaseManager.getInstance().getDao(
        TargetRecordDao::class.java,
        TargetRecordModel::class.java
    )
}
