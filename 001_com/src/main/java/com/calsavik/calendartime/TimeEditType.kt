package com.calsavik.calendartime

/** Whether a pomodoro was added or edited (TimeEditEvent). */
enum class TimeEditType { ADD, EDIT }
