package com.calsavik.calendartime

/** Pulled data was merged into the local tables. */
class MergeDataEvent
