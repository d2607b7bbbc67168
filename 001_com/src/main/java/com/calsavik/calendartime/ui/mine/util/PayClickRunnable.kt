package com.calsavik.calendartime.ui.mine.util

import com.calsavik.calendartime.AccountManager
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.MainThreadExecutor

class PayClickRunnable(
    private val dialog: NewUserActiveDialog,
    private val isAlipay: Boolean
) : Runnable {
    override fun run() {
        val info = AccountManager.getAccount().getUserInfo()
        MainThreadExecutor.postToMain(PayCheckRunnable(dialog, info, isAlipay))
    }
}
