package com.calsavik.calendartime

/**
 * Which schedules a label's schedule list shows: everything, the ones still to do, the finished
 * ones, the overdue ones, or the postponed ones.
 */
enum class ListingTypeChoice {
    ALL,
    PENDING,
    COMPLETE,
    OVERDUE,
    POSTPONE
}
