/*
 * Supplies the TargetDao for TargetModel rows, fetched from the DatabaseManager singleton each
 * time this object is invoked as a function.
 */
package com.calsavik.calendartime.ui.target.fragment.statistics

import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.ui.target.dao.TargetDao
import com.calsavik.calendartime.ui.target.model.TargetModel

/**
 *
 * 获取目标操作类
 *
 */
object TargetDaoProvider : Function0<TargetDao> by {
    /**
     * Runs on every invoke(), because the lambda itself backs Function0; nothing is cached here.
     */
    DatabaseManager.getInstance().getDao(
        TargetDao::class.java,
        TargetModel::class.java
    )
}
