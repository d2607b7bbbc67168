package com.calsavik.calendartime

/** Asks the home to show the bottom tab at [index]. */
class TabSelectedEvent(val index: Int)
