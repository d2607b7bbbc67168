package com.calsavik.calendartime

/** A permission result a page handled, posted on to the event bus. */
class PermissionResultEvent(val requestCode: Int, val permissions: Array<out String>, val grantResults: IntArray)
