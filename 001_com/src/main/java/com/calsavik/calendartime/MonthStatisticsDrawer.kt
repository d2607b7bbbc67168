package com.calsavik.calendartime

import java.util.Calendar
import java.util.Date

/** One month as two rows of sixteen cells (index 0 = the 1st). */
class MonthStatisticsDrawer(cards: List<Int>, selDate: Date) : StatisticsDrawer(cards, selDate) {
    override fun cellDp() = 8f
    override fun gapDp() = 3f
    override fun dayCount() = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    override fun cellOf(index: Int) = Pair(index % 16, index / 16)
    override fun columns() = 16
    override fun rows() = 2
    override fun todayIndex() =
        if (sameField(Calendar.MONTH)) Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1 else -1
}
