package com.calsavik.calendartime

/** Posted on EventBus after a course of the class timetable was added, edited or deleted. */
class CourseChangeEvent
