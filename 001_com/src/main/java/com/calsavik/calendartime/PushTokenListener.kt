package com.calsavik.calendartime

/** Told the device token once a push channel has registered. */
interface PushTokenListener {
    fun onTokenReceived(token: String?, type: PushManager.PushType)
}
