package com.calsavik.calendartime

/** Sort order of schedule lists, stored as code under "listing_sort_sync" (0 = default order). */
enum class ListingSortType(val code: Int) {
    DEF(0),
    START_TIME(1),
    CREATE_TIME(2),
    PRIORITY(3),
    LABEL(4)
}
