/*
 * Orders pairs by the size of the list in second, largest first, because the arguments are
 * swapped.
 */
package com.calsavik.calendartime.ui.schedule.dao


class ListSizeComparator<T> : Comparator<Any?>
{
    override fun compare(o: Any?, o1: Any?): Int = compareValues(((o1 as Pair<*, *>).second as List<*>).size, ((o as Pair<*, *>).second as List<*>).size)
}
