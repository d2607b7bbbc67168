/*
 * Singleton function value that fetches the UncomingChildDao for UncomingChildModel from
 * DatabaseManager on every invoke.
 */
package com.calsavik.calendartime.ui.main.adapter

import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.ui.schedule.dao.UncomingChildDao
import com.calsavik.calendartime.ui.schedule.model.UncomingChildModel

object UncomingChildDaoProvider : () -> UncomingChildDao {
    override fun invoke(): UncomingChildDao {
        return DatabaseManager.getInstance().getDao(UncomingChildDao::class.java, UncomingChildModel::class.java)
    }
}
