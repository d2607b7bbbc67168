package com.calsavik.calendartime

/** Ways to sign in on the login page; the name is what the last-login record keeps. */
enum class LoginType { Wx, QQ, Phone, Google, Email, FaceBook }
