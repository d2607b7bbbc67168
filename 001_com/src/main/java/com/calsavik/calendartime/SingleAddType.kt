package com.calsavik.calendartime

object SingleAddType {
    /** The single add type reported when the button does not expand: the list's first item (null when empty). */
    @JvmStatic
    fun firstOf(items: List<Int>): Int? = items.firstOrNull()
}
