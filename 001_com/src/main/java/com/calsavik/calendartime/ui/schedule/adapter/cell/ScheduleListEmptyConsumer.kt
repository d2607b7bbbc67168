/*
 * Ignores whatever string it receives, null included, and has no side effects.
 */
package com.calsavik.calendartime.ui.schedule.adapter.cell

class ScheduleListEmptyConsumer : (String?) -> Unit {
    override fun invoke(p1: String?) {
        // 空实现
    }
}
