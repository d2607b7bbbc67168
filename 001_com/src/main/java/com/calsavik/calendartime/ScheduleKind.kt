package com.calsavik.calendartime

/** Which page shows the schedule drawer menu: the main list, a calendar view, or the pomodoro tag popup. */
enum class ScheduleKind { Main, View, Pomodoro }
