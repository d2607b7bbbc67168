package com.calsavik.calendartime

/** A push channel: reports its device token, binds and unbinds the account, and tells of notification clicks. */
interface PushService {
    fun registerTokenListener(tokenListener: PushTokenListener): PushService
    fun setBindListener(resultListener: BooleanCallback2): PushService
    fun setUnbindListener(resultListener: BooleanCallback2): PushService
    fun registerNotificationClickListener(listener: NotificationClickListener): PushService
}

/** Told when the user taps a push notification of a [PushService]. */
interface NotificationClickListener
