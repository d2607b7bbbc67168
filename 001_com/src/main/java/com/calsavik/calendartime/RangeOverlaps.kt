package com.calsavik.calendartime

import android.util.Range

/** True when the two closed ranges share at least one value. */
fun <T : Comparable<T>> Range<T>.overlaps(other: Range<T>): Boolean = lower <= other.upper && other.lower <= upper
