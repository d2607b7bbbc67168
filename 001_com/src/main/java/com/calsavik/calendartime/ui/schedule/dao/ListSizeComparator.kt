package com.calsavik.calendartime.ui.schedule.dao

import com.calsavik.calendartime.Pair2

class ListSizeComparator<T> : Comparator<Any?>
{
    /**
     * Arguments are swapped, so pairs holding longer lists come first.
     */
    override fun compare(o: Any?, o1: Any?): Int = compareValues(((o1 as Pair2<*, *>).second as List<*>).size, ((o as Pair2<*, *>).second as List<*>).size)
}
