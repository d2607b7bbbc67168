package com.calsavik.calendartime

import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.utils.PayChannelType

/** Reads the pay-channel A/B group (PayChannelType.getAbKey: 2 = B) that decides which purchase page opens. */
class PayChannelHelper {
    private var group = 0

    fun prepare() {
        group = SpManager.getCommonInt(PayChannelType.getAbKey())
    }

    fun getChannelType(): PayChannelType.UserType = if (group == 2) PayChannelType.UserType.B else PayChannelType.UserType.A
}
