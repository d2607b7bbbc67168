package com.calsavik.calendartime

/** Posted on EventBus each time the calendar page's side drawer finished opening. */
class OpenDrawerEvent
