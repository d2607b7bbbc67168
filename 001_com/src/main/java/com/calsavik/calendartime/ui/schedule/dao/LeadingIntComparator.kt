/*
 * Orders strings by the integer before their first comma, so "3,x" precedes "10,y".
 */
package com.calsavik.calendartime.ui.schedule.dao

class LeadingIntComparator<T> : Comparator<Any?>
{
    override fun compare(o: Any?, o1: Any?): Int = compareValues((o as String).split(",")[0].toInt(), (o1 as String).split(",")[0].toInt())
}
