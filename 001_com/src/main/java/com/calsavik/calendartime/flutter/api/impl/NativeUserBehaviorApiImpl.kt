package com.calsavik.calendartime.flutter.api.impl

import com.calsavik.calendartime.flutter.api.UserBehaviorApi

/** Native side of the user-behaviour channel. */
class NativeUserBehaviorApiImpl : UserBehaviorApi
