package com.calsavik.calendartime.ui.pomodoro.model

/** One focus log joined with its focus item's title and length (PomodoroLogDao.getStatistics); fields are the query's columns. */
data class PomodoroLogStatistical(
    var addTime: Long? = null,
    var pomodoroCount: Long? = null,
    var date: Long? = null,
    /** seconds */
    var focustime: Long? = null,
    var pomodoroId: Long? = null,
    var title: String? = null,
    var maxValue: Long? = null,
)
