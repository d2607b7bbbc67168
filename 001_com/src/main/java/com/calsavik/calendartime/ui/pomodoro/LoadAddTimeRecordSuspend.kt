/*
 * Finds the stored pomodoro that shares the current model's add time, and returns null without
 * querying when no model is set.
 */
package com.calsavik.calendartime.ui.pomodoro

import com.calsavik.calendartime.ui.pomodoro.model.PomodoroModel

suspend fun PomodoroDetailFragment.Companion.loadAddTimeRecord(fragment: PomodoroDetailFragment): PomodoroModel? {
    return getDelegateOf(fragment).pomodoroDao.findByAddTime(getDelegateOf(fragment).pomodoroModel?.addTime ?: return null)
}
