/*
 * Takes any string, null included, and does nothing with it.
 */
package com.calsavik.calendartime.ui.schedule.adapter.cell

class ScheduleEmptyConsumer : (String?) -> Unit {

    override fun invoke(p1: String?) {
        // 空实现
    }
}
