package com.calsavik.calendartime

import android.util.Range

object RangeUtil {
    /** True when the ranges share more than an end point: [0, 60] and [60, 90] do not overlap. */
    @JvmStatic
    fun overlaps(a: Range<Int>, b: Range<Int>): Boolean = a.lower < b.upper && b.lower < a.upper
}
