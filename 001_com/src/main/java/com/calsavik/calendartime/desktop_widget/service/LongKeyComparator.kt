package com.calsavik.calendartime.desktop_widget.service

import java.util.Comparator

class LongKeyComparator<T> : Comparator<Pair<T, Long?>> {

    /**
     * Ascending by the pair's second value; compareValues puts a null second before every non-null
     * one.
     */
    override fun compare(a: Pair<T, Long?>, b: Pair<T, Long?>): Int =
        compareValues(a.second, b.second)
}
