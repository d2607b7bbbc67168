/*
 * Supplies a fixed log message saying an item was dragged onto the week summary.
 */
package com.calsavik.calendartime.ui.schedule.fragment

object WeekSummaryDragMessage : () -> String {
    override fun invoke(): String = "拖拽到了周总结"
}
