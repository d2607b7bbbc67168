package com.calsavik.calendartime

object x31 {
    /** The single add type reported when the button does not expand: the list's first item (null when empty); short name as BottomFlowButton calls it. */
    @JvmStatic
    fun t(items: List<Int>): Int? = items.firstOrNull()
}
