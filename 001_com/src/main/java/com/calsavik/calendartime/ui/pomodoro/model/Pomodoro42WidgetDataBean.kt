package com.calsavik.calendartime.ui.pomodoro.model

/** A focus item with today's totals, one row of the 4x2 focus widget (PomodoroLogDao.getWidgetData); fields are the query's columns. */
data class Pomodoro42WidgetDataBean(
    var addTime: Long? = null,
    var title: String? = null,
    var logoNew: String? = null,
    var logoBackground: String? = null,
    /** seconds focused today */
    var total_focustime: Long? = null,
    var total_pomodoroCount: Long? = null,
)
