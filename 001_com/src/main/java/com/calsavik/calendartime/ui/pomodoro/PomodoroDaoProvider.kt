/*
 * A no-argument function object that returns the PomodoroDao for PomodoroModel from the shared
 * DatabaseManager.
 */
package com.calsavik.calendartime.ui.pomodoro

import com.calsavik.calendartime.DatabaseManager
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import com.calsavik.calendartime.ui.pomodoro.dao.PomodoroDao
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroModel

object PomodoroDaoProvider : Lambda<PomodoroDao>(0), Function0<PomodoroDao> {
    /**
     * Each call goes through getInstance and getDao again.
     */
    override fun invoke(): PomodoroDao = DatabaseManager.getInstance()
        .getDao(PomodoroDao::class.java, PomodoroModel::class.java)
}
