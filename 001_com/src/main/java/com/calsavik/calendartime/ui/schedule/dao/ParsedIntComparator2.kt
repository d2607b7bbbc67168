/*
 * Orders strings by their integer value, so "9" comes before "10".
 */
package com.calsavik.calendartime.ui.schedule.dao

class ParsedIntComparator2<T> : Comparator<Any?>
{
    override fun compare(o: Any?, o1: Any?): Int = compareValues((o as String).toInt(), (o1 as String).toInt())
}
