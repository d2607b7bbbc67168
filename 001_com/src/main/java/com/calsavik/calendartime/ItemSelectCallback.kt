package com.calsavik.calendartime

/** Hears a picked list item: its stored value ([data]) and its shown name. */
interface ItemSelectCallback {
    fun onItemSelected(data: String, name: String)
}
