package com.calsavik.calendartime

/** A check-in log entry of a target was written, edited or removed; pages showing logs reload them. */
class TargetLogChangeEvent
