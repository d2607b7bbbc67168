/*
 * Reads the cached user info and posts a PayCheckRunnable carrying it and the chosen payment
 * method, which decides whether the purchase goes ahead.
 */
package com.calsavik.calendartime.ui.mine.util

import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.MainThreadPoster

class PayClickRunnable(
    private val dialog: NewUserActiveDialog,
    private val isAlipay: Boolean
) : Runnable {
    override fun run() {
        val info = UserManager.apiService.getCachedUserInfo()
        MainThreadPoster.post(PayCheckRunnable(dialog, info, isAlipay))
    }
}
