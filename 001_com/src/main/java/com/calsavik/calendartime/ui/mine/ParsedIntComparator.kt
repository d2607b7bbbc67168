/*
 * Orders numeric strings by their integer value; a string that is not a valid integer throws
 * NumberFormatException.
 */
package com.calsavik.calendartime.ui.mine

class ParsedIntComparator : Comparator<String> {
    override fun compare(o1: String, o2: String): Int {
        return compareValues(o1.toInt(), o2.toInt())
    }
}
