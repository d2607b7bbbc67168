package com.calsavik.calendartime

/** Receives the four wheel positions of a two-time dialog: start hour, start minute step, end hour, end minute step. */
typealias FourIntCallback = (Int, Int, Int, Int) -> Unit
