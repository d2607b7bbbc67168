package com.calsavik.calendartime

/** A sync push was accepted; pushName lists the data types pushed. */
class PushEvent(val pushName: String)
