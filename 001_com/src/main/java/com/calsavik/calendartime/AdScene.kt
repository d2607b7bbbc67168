package com.calsavik.calendartime

/** Where an ad or VIP prompt is shown; the calendar views and the pomodoro music list. */
enum class AdScene {
    MONTH_VIEW,
    WEEK_VIEW,
    DAY_VIEW,
    POMODORO_MUSIC
}
