/*
 * A no-argument function object that returns the PomodoroLogDao for PomodoroLogModel from the
 * shared DatabaseManager.
 */
package com.calsavik.calendartime.ui.pomodoro

import com.calsavik.calendartime.DatabaseManager
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import com.calsavik.calendartime.ui.pomodoro.dao.PomodoroLogDao
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroLogModel

object PomodoroLogDaoProvider : Lambda<PomodoroLogDao>(0), Function0<PomodoroLogDao> {
    /**
     * Each call goes through getInstance and getDao again.
     */
    override fun invoke(): PomodoroLogDao = DatabaseManager.getInstance()
        .getDao(PomodoroLogDao::class.java, PomodoroLogModel::class.java)
}
