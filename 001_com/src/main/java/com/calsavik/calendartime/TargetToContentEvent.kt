package com.calsavik.calendartime

/** A target row was tapped: open the detail page of the target added at addTime. */
class TargetToContentEvent(var addTime: Long? = null)
