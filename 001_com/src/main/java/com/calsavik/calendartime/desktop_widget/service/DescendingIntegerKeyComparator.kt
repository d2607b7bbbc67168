package com.calsavik.calendartime.desktop_widget.service

import java.util.Comparator

// Descending by the pair's key (first); a missing value counts as 1.
class DescendingIntegerKeyComparator<T> : Comparator<Pair<Int?, T>> {

    override fun compare(a: Pair<Int?, T>, b: Pair<Int?, T>): Int =
        compareValues(b.first ?: 1, a.first ?: 1)
}
