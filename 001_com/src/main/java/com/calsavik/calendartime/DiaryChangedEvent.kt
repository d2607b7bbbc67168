package com.calsavik.calendartime

/** Posted on EventBus after diary-related data changed ("-" for a change made here, "logout" on sign-out). */
data class DiaryChangedEvent(val type: String = "")
