package com.calsavik.calendartime

import android.util.Range

/** Whether two ranges share at least one value (ends included), e.g. a schedule and the month being exported. */
fun <T : Comparable<T>> isOverlapping(a: Range<T>, b: Range<T>): Boolean = a.lower <= b.upper && b.lower <= a.upper
