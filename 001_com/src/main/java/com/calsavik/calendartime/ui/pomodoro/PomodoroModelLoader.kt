/*
 * Looks up the fragment's PomodoroModel through its DAO, keyed by the fragment's pomodoroId.
 */
package com.calsavik.calendartime.ui.pomodoro

import com.calsavik.calendartime.ui.pomodoro.dao.PomodoroDao
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroModel

class PomodoroModelLoader(private val fragment: PomodoroStatisticalFragment) {
    /**
     * Throws if pomodoroId is still null when invoked.
     */
    operator fun invoke(): PomodoroModel? =
        fragment.pomodoroDao.findByAddTime(fragment.pomodoroId!!)
}
