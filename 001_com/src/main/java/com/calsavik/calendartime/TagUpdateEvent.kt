package com.calsavik.calendartime

/** The user's chosen tags (CalendarPrefs.scheduleMainUserChooseTag) changed; the tag tabs reload. */
class TagUpdateEvent
