package com.calsavik.calendartime

import java.util.Calendar
import java.util.Date

/** One month as a calendar, Monday first: seven columns, a row a week (index 0 = the 1st). */
class MonthStatisticsDrawer(cards: List<Int>, selDate: Date) : StatisticsDrawer(cards, selDate) {
    /** Column of the 1st. */
    private val firstColumn = (calendar.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, 1) }.let { (it.get(Calendar.DAY_OF_WEEK) + 5) % 7 }
    override fun cellDp() = 10f
    override fun gapDp() = 3f
    override fun dayCount() = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    override fun cellOf(index: Int) = Pair((firstColumn + index) % 7, (firstColumn + index) / 7)
    override fun columns() = 7
    override fun rows() = (firstColumn + dayCount() + 6) / 7
    override fun todayIndex() =
        if (sameField(Calendar.MONTH)) Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1 else -1
}
