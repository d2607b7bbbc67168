package com.calsavik.calendartime

import java.util.Calendar
import java.util.Date

/** One year as a column per week and a row per weekday, Monday on top (index 0 = 1 January). */
class YearStatisticsDrawer(cards: List<Int>, selDate: Date) : StatisticsDrawer(cards, selDate) {
    /** Weekday row of 1 January, 0 = Monday. */
    private val firstRow = (calendar.clone() as Calendar).apply { set(Calendar.DAY_OF_YEAR, 1) }
        .let { (it.get(Calendar.DAY_OF_WEEK) + 5) % 7 }

    override fun cellDp() = 4f
    override fun gapDp() = 1f
    override fun dayCount() = calendar.getActualMaximum(Calendar.DAY_OF_YEAR)
    override fun cellOf(index: Int) = Pair((index + firstRow) / 7, (index + firstRow) % 7)
    override fun columns() = (dayCount() - 1 + firstRow) / 7 + 1
    override fun rows() = 7
    override fun todayIndex() =
        if (sameField(Calendar.YEAR)) Calendar.getInstance().get(Calendar.DAY_OF_YEAR) - 1 else -1
}
