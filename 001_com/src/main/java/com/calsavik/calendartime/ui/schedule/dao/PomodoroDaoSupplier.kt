/*
 * Returns a PomodoroDao for PomodoroModel, fetched from the shared DatabaseManager instance again
 * on each call, so callers can obtain it lazily.
 */
package com.calsavik.calendartime.ui.schedule.dao

import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.ui.pomodoro.dao.PomodoroDao
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroModel

object PomodoroDaoSupplier : () -> PomodoroDao
{
    override fun invoke(): PomodoroDao = DatabaseManager.getInstance().getDao(PomodoroDao::class.java, PomodoroModel::class.java)
}
