package com.calsavik.calendartime.ui.mine.bean

/** A user signed in through an international platform ([platform] "google"), as the login request sends it. */
data class InternationUserInfo(
    val id: String, val nickName: String, val photoUrl: String, val platform: String, val sex: Int, val email: String
)
