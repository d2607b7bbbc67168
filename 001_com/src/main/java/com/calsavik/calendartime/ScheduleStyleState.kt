package com.calsavik.calendartime

/**
 * Push channel state: [styleMap] holds each channel's implementation by type; a device token that arrives before any
 * listener is registered is kept as [styleName] with its channel [styleType] until a listener takes it.
 */
object ScheduleStyleState {
    @JvmStatic val styleMap: MutableMap<PushManager.PushType, Any> = HashMap()
    @JvmStatic var styleName: String? = ""
    @JvmStatic var styleType: PushManager.PushType? = null
}
