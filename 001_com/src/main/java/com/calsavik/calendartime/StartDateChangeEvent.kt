package com.calsavik.calendartime

/** The first day of the week (calendar start date) setting changed. */
class StartDateChangeEvent
