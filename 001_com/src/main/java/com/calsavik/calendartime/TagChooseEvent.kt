package com.calsavik.calendartime

/** Asks the schedule page to open its tag (project) chooser; action names the request. */
class TagChooseEvent(val action: String)
