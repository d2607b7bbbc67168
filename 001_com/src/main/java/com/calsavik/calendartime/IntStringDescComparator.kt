/*
 * Sorts numeric strings by integer value, largest first, so "10" comes before "9"; non-numeric
 * text throws NumberFormatException.
 */
package com.calsavik.calendartime

import java.util.Comparator

/**
 *  String转化为     Int  降序
 */
class IntStringDescComparator<T>:Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        val model01 = (o1 as String).toInt()
        val model02 = (o2 as String).toInt()
        return model02.compareTo(model01)
    }
}
