package com.calsavik.calendartime

/**
 * Which schedules a list shows: all, still pending, completed, overdue, or postponed.
 */
enum class ScheduleFilterType {
    ALL,
    PENDING,
    COMPLETE,
    OVERDUE,
    POSTPONE
}
