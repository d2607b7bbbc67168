package com.calsavik.calendartime

/**
 * A sticker was picked (date and stickerName set: store it on that day) or started to be dragged
 * (only config and tag set: the calendar waits for the drop). tag names the page that opened the picker.
 */
data class StickerSelectedEvent(
    val date: Long = 0L,
    val stickerName: String? = null,
    val config: StickerConfig? = null,
    val tag: String = ""
)
