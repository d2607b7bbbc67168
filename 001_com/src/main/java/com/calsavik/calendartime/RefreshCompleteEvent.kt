package com.calsavik.calendartime

/** Background checks changed data the pages show (e.g. targets that ended). */
class RefreshCompleteEvent
