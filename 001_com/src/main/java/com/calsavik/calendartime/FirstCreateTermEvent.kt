package com.calsavik.calendartime

/** Posted when the first term of the class timetable was created. */
class FirstCreateTermEvent
