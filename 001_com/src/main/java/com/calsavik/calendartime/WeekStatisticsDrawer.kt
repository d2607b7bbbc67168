/*
 * Lays one week out for StatisticsDrawer as a single row of seven cells, with cell i in column i.
 * Today is marked only when it falls in the week of selDate.
 */
package com.calsavik.calendartime

import java.util.Calendar
import java.util.Date

/** One week, Monday first, as a row of seven cells (index 0 = Monday). */
class WeekStatisticsDrawer(cards: List<Int>, selDate: Date) : StatisticsDrawer(cards, selDate) {
    override fun cellDp() = 14f
    override fun gapDp() = 6f
    override fun dayCount() = 7
    override fun cellOf(index: Int) = Pair(index, 0)
    override fun columns() = 7
    override fun rows() = 1
    override fun todayIndex(): Int {
        val now = Calendar.getInstance()
        val sameWeek = TargetCalendarUtils.getWeekStart(now.time).time == TargetCalendarUtils.getWeekStart(selDate).time
        // Calendar numbers Sunday 1 to Saturday 7, so adding 5 mod 7 maps Monday (2) to 0 and
        // Sunday (1) to 6.
        return if (sameWeek) (now.get(Calendar.DAY_OF_WEEK) + 5) % 7 else -1
    }
}
