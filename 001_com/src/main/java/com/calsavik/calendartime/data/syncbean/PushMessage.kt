package com.calsavik.calendartime.data.syncbean

/** One reminder handed to the server push channel: when and what to show, and how (channel, full screen, sound). */
data class PushMessage(
    val pushTime: String = "",
    val title: String = "",
    val content: String = "",
    val extraParams: String = "",
    val alarmTime: Long = 0L,
    val channelType: Int = 0,
    val isFullScreen: Boolean = false,
    val isSharedReport: Boolean = false,
    val sound: String? = null
)
