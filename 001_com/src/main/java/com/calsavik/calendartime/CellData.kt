package com.calsavik.calendartime

import com.calsavik.calendartime.ui.pomodoro.model.PomodoroModel

/**
 * One row of the focus-item lists (ViewNotePomodoroAdapter): cellType 1 a focus item, 2 the empty list,
 * 3 a section title, 4 a target's focus item (statusTime 6 not done today, 7 done), 5 no target to focus on.
 */
class CellData(var cellType: Int, var title: String? = null) {
    var pomodoroModel: PomodoroModel? = null
    var statusTime: Int = 0
}
