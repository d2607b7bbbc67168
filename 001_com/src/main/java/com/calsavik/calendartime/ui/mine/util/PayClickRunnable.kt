package com.calsavik.calendartime.ui.mine.util

import com.calsavik.calendartime.AccountManager
import com.calsavik.calendartime.MainThreadPoster

class PayClickRunnable(
    private val dialog: NewUserActiveDialog,
    private val isAlipay: Boolean
) : Runnable {
    override fun run() {
        val info = AccountManager.getAccount().getUserInfo()
        MainThreadPoster.post(PayCheckRunnable(dialog, info, isAlipay))
    }
}
