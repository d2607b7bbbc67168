package com.calsavik.calendartime

/** A target was created or edited and saved. */
class TargetSavedEvent
