package com.calsavik.calendartime

/** Posted on EventBus after a diary was added or changed, so diary lists reload; [isFirst] when it was the user's first diary. */
class DiaryListUpdateEvent(val isFirst: Boolean = false)
