package com.calsavik.calendartime.ui.pomodoro

import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.Function0
import com.calsavik.calendartime.Lambda
import com.calsavik.calendartime.ui.pomodoro.dao.PomodoroLogDao
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroLogModel

/**
 * Each call asks DatabaseManager for a DAO bound to PomodoroLogModel; nothing is cached here
 * between calls.
 */
object PomodoroLogDaoProvider : Lambda<PomodoroLogDao>(0), Function0<PomodoroLogDao> {
    override fun invoke(): PomodoroLogDao = DatabaseManager.getInstance()
        .getDao(PomodoroLogDao::class.java, PomodoroLogModel::class.java)
}
