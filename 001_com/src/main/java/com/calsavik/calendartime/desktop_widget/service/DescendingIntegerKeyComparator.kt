package com.calsavik.calendartime.desktop_widget.service

import java.util.Comparator

// Descending by the pair's second value; a missing value counts as 1.
class DescendingIntegerKeyComparator<T> : Comparator<Pair<T, Int?>> {

    override fun compare(a: Pair<T, Int?>, b: Pair<T, Int?>): Int =
        compareValues(b.second ?: 1, a.second ?: 1)
}
