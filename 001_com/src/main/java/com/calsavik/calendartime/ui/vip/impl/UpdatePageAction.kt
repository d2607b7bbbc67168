package com.calsavik.calendartime.ui.vip.impl

import com.calsavik.calendartime.RefreshEvent
import org.greenrobot.eventbus.EventBus

/** Tells the open pages that a confirmed VIP purchase finished (status 0 Alipay, 2 other pay ways), so they reload the VIP state. */
class UpdatePageAction {
    fun onPayResult(status: Int) {
        EventBus.getDefault().post(RefreshEvent(true))
    }
}
