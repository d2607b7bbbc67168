package com.calsavik.calendartime

/** Posted after a target was ended or deleted from a list row, so the lists showing targets reload. */
class RefreshEvent5
