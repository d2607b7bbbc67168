package com.calsavik.calendartime.ui.mine.util


import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.AccountManager
class PayClickRunnable(
    private val dialog: NewUserActiveDialog,
    private val isAlipay: Boolean
) : Runnable {
    override fun run() {
        val info = AccountManager.getAccount().getUserInfo()
        ThreadUtils.runOnUiThread(PayCheckRunnable(dialog, info, isAlipay))
    }
}
