package com.calsavik.calendartime

import androidx.fragment.app.Fragment

/** What a VIP purchase page answers to: close, retry loading, reset, switch to another plan, pay. */
interface VipActionHandler {
    fun getFragment(): Fragment
    fun onClose()
    fun onRetry()
    fun onReset()
    fun onSwitch(id: Int)
    fun onPay(payType: PayType, id: String)
}
