package com.calsavik.calendartime

/** Told which month view background mode was picked: [bgColorKey] null for random colours, else the fixed colour's key. */
interface OnBgItemSelectedListener {
    fun onBgItemSelected(index: Int, bgColorKey: String?)
}
