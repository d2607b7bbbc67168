package com.calsavik.calendartime

/** What the splash flow hands to the app-wide SplashViewModel for the popups that follow it. */
class SplashData
