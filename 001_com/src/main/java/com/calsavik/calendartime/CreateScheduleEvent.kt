package com.calsavik.calendartime

/** Posted on EventBus to open schedule creation on the notes page's schedule tab. */
class CreateScheduleEvent
