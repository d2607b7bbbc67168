package com.calsavik.calendartime

import android.graphics.Point

/** Sticker events of the month calendar: popup closed, a sticker dragged out of a day, or removed. */
interface StickListener {
    fun onDismiss()
    fun onStickerDragStart(addTime: Long, stickImg: String, point: Point, oriStickImg: StickerConfig, oriAddTime: String?)
    fun onStickerRemoved()
}
