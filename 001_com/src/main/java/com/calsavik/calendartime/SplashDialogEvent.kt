package com.calsavik.calendartime

/** A start-up guide step asks its page to show (item is the guide entry, e.g. a BasicGuideItem). */
class SplashDialogEvent(val item: Any?)
