/*
 * Orders numeric strings by integer value, so "9" sorts before "10"; a non-integer string throws.
 */
package com.calsavik.calendartime.ui.target.fragment.statistics

/**
 *
 * 升序
 *
 */
object AscendingStringIntComparator : Comparator<String> {
    override fun compare(a: String, b: String): Int = compareValues(a.toInt(), b.toInt())
}
