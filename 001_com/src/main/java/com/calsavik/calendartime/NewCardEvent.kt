package com.calsavik.calendartime

/** The new-user task cards changed. */
class NewCardEvent
