package com.calsavik.calendartime

/** Asks the home page to open its "add" entry. */
class ToMainAddEvent
