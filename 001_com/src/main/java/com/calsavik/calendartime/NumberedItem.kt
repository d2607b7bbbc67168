package com.calsavik.calendartime

/** One slice of the focus-duration distribution: title, minutes (as text), share of all focus time (0..1) and colour. */
data class NumberedItem(val title: String, val duration: String, val percent: Float, val color: Int)
