package com.calsavik.calendartime

/** What a local notification looks like and which channel it goes to (created on first use). */
data class NotificationSpec(
    val title: String,
    val content: String,
    val priority: Int,
    val channelId: String,
    val channelName: String,
    val channelDesc: String,
    val importance: Int,
    val enableLight: Boolean,
    val visibility: Int
)
