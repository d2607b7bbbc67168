package com.calsavik.calendartime.desktop_widget.service

import java.util.Comparator

class LongKeyComparator<T> : Comparator<Pair<Long?, T>> {

    /**
     * Ascending by the pair's key (first); compareValues puts a null key before every non-null
     * one.
     */
    override fun compare(a: Pair<Long?, T>, b: Pair<Long?, T>): Int =
        compareValues(a.first, b.first)
}
