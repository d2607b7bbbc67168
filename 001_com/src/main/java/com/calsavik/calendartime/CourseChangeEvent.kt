package com.calsavik.calendartime

/** Posted after a course of the class timetable was added, edited or deleted. */
class CourseChangeEvent
