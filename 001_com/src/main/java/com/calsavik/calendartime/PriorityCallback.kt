package com.calsavik.calendartime

/**
 * The priority picked in the priority dialog: 4000 none, 4001 low, 4002 medium, 4003 high.
 */
interface PriorityCallback {
    fun onPrioritySelected(priority: Int)
}
