package com.calsavik.calendartime

/** A target was deleted elsewhere (e.g. from a schedule list); the Targets home reloads. */
class TargetDelete
