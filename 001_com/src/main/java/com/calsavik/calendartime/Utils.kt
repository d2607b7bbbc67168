package com.calsavik.calendartime

import android.util.Range

object Utils {
    /** True when two row ranges (lower inclusive, upper exclusive) share a row. */
    @JvmStatic
    fun overlaps(a: Range<Int>, b: Range<Int>): Boolean = a.lower < b.upper && b.lower < a.upper
}
