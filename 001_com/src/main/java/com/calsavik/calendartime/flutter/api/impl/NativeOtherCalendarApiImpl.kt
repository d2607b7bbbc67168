package com.calsavik.calendartime.flutter.api.impl

import com.calsavik.calendartime.flutter.api.OtherCalendarHostApi

/** Native side of the linked-calendar channel. */
class NativeOtherCalendarApiImpl : OtherCalendarHostApi
