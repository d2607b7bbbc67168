package com.calsavik.calendartime

/** Posted on EventBus after the user's first school term was created, so the timetable page shows it. */
class FirstCreateTermEvent
