/*
 * Supplies the target DAO from DatabaseManager as a no-argument function, so a holder can hand it
 * straight to lazy.
 */
package com.calsavik.calendartime

import com.calsavik.calendartime.ui.target.dao.TargetDao
import com.calsavik.calendartime.ui.target.model.TargetModel

internal object TargetDaoProvider : () -> TargetDao? {

    override fun invoke(): TargetDao? {
        return DatabaseManager.getInstance().getDao(
            TargetDao::class.java,
            TargetModel::class.java
        )
    }
}
