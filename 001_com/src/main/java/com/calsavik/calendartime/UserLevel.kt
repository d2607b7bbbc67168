package com.calsavik.calendartime

/** The user's membership level as read from the user info (VipManager.getUserLevel). */
enum class UserLevel { GENERAL, VIP }
