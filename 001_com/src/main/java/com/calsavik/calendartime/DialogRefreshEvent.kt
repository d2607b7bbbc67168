package com.calsavik.calendartime

/**
 * Posted on EventBus when a reminder fires or is handled (alarm service, notification actions),
 * so an open reminder notice page reloads its list.
 */
class DialogRefreshEvent
