package com.calsavik.calendartime

/** The sync engine asks to show a notice with this content; hasExecute says whether its action already ran. */
class ShowAlertEvent(val content: String, val hasExecute: Boolean)
