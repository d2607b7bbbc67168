/*
 * Orders map entries by their Int value, largest first, and ignores the keys.
 */
package com.calsavik.calendartime.ui.target.fragment.statistics

/**
 *
 * 降序
 *
 */
object MonthDescendingCountComparator : Comparator<MutableMap.MutableEntry<String, Int>> {
    /**
     * The arguments are swapped: for values 3 and 7 the result is positive, so 7 comes first.
     */
    override fun compare(
        a: MutableMap.MutableEntry<String, Int>,
        b: MutableMap.MutableEntry<String, Int>
    ): Int = compareValues(b.value, a.value)
}
