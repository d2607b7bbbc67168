/*
 * Orders map entries by their Int value, highest count first, without looking at keys.
 */
package com.calsavik.calendartime.ui.target.fragment.statistics

/**
 *
 * 降序
 *
 */
object WeekDescendingCountComparator : Comparator<MutableMap.MutableEntry<String, Int>> {
    /**
     * The swapped order inverts the result: values 2 and 5 give a positive result, so 5 leads.
     */
    override fun compare(
        a: MutableMap.MutableEntry<String, Int>,
        b: MutableMap.MutableEntry<String, Int>
    ): Int = compareValues(b.value, a.value)
}
