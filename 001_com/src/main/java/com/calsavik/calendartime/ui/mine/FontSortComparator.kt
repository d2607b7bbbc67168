/*
 * Orders fonts by ascending sort value using compareValues.
 */
package com.calsavik.calendartime.ui.mine

import com.calsavik.calendartime.ui.mine.bean.Font

internal class FontSortComparator : Comparator<Font> {
    override fun compare(a: Font, b: Font): Int = compareValues(a.sort, b.sort)
}
