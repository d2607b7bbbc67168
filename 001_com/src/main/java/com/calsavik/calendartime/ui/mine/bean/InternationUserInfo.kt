package com.calsavik.calendartime.ui.mine.bean

/** A user as an overseas sign-in (Google) returns it: account id, name, photo, platform name, sex and email. */
data class InternationUserInfo(
    val userId: String,
    val nick: String,
    val photo: String,
    val snsPlatform: String,
    val sex: Int,
    val email: String
)
