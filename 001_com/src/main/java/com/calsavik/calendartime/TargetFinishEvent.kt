package com.calsavik.calendartime

/** A target reached its end (posted by the expired-target check); the Targets pages show the finish dialogs. */
class TargetFinishEvent
