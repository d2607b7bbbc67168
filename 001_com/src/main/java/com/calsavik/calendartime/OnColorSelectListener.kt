package com.calsavik.calendartime

/** Colour/background pickers: a tag colour chosen in the status grid, or a course background (period, resource path). */
interface OnColorSelectListener {
    fun onColorSelected(data: String) {}
    fun onSelect(period: String?, path: String?) {}
}
