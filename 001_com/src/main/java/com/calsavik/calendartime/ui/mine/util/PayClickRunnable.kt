package com.calsavik.calendartime.ui.mine.util

import com.calsavik.calendartime.AccountManager
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.MainThreadPoster

import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.AccountManager
class PayClickRunnable(
    private val dialog: NewUserActiveDialog,
    private val isAlipay: Boolean
) : Runnable {
    override fun run() {
        val info = AccountManager.getAccount().getUserInfo()
        MainThreadPoster.post(PayCheckRunnable(dialog, info, isAlipay))
    }
}
