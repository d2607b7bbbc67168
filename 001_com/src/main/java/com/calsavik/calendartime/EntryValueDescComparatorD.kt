/*
 * Sorts map entries by their Long value, largest first, with null values last. For example, values
 * 5, 9 and null sort as 9, 5, null.
 */
package com.calsavik.calendartime

import java.util.Comparator

/**
 *  降序

 */
class EntryValueDescComparatorD<T>:Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        val model01 = o1 as MutableMap.MutableEntry<String, Long?>
        val model02 = o2 as MutableMap.MutableEntry<String, Long?>
        val data01 = model01.value
        val data02 = model02.value
        return compareValues(data02, data01)
    }
}
