package com.calsavik.calendartime.ui.pomodoro

import com.calsavik.calendartime.NumberedItem
import java.util.Comparator

/**
 * Unchecked cast: every element must be a NumberedItem whose number text parses as an integer,
 * else compare throws.
 */
class IntKeyComparator<T> : Comparator<T> {
    // The key is stored as text and compared by its integer value
    override fun compare(a: T, b: T): Int =
        compareValues((a as NumberedItem).getNumber().toInt(), (b as NumberedItem).getNumber().toInt())
}
