package com.calsavik.calendartime.ui.pomodoro

import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.ui.pomodoro.dao.PomodoroDao
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroModel

/**
 * Each call asks DatabaseManager for a DAO bound to PomodoroModel; nothing is cached here between
 * calls.
 */
object PomodoroDaoProvider : () -> PomodoroDao {
    override fun invoke(): PomodoroDao = DatabaseManager.getInstance()
        .getDao(PomodoroDao::class.java, PomodoroModel::class.java)
}
