package com.calsavik.calendartime

/** Something that happened to the player of a [MediaPlayerCallback]. */
interface MediaEvent
