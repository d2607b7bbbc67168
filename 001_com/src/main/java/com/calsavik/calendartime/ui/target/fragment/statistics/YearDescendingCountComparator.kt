/*
 * Orders map entries by their Int value, descending, so the largest count is at the front.
 */
package com.calsavik.calendartime.ui.target.fragment.statistics

/**
 *
 * 降序
 *
 */
object YearDescendingCountComparator : Comparator<MutableMap.MutableEntry<String, Int>> {
    /**
     * Ties return 0; otherwise the larger value wins, so 8 precedes 4.
     */
    override fun compare(
        a: MutableMap.MutableEntry<String, Int>,
        b: MutableMap.MutableEntry<String, Int>
    ): Int = compareValues(b.value, a.value)
}
