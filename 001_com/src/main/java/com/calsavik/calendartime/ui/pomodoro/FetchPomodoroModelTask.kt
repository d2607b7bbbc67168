/*
 * Loads the PomodoroModel matching pomodoroId by add time; throws when pomodoroId is null.
 */
package com.calsavik.calendartime.ui.pomodoro

import com.calsavik.calendartime.ui.pomodoro.model.PomodoroModel

suspend fun PomodoroStatisticalFragment.fetchPomodoroModel(): PomodoroModel? =
    pomodoroDao.findByAddTime(pomodoroId!!)
