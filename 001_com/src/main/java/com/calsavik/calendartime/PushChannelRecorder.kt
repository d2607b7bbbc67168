package com.calsavik.calendartime

import com.calsavik.calendartime.manager.SpManager

/** Remembers which push channel gave the current device token. */
object PushChannelRecorder {
    fun setChannel(channel: String) = SpManager.setCommString("push_token_channel", channel)
}
