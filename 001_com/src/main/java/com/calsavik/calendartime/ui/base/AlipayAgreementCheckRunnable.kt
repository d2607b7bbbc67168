package com.calsavik.calendartime.ui.base

import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.UserSessionHelper
import com.calsavik.calendartime.app.AppConstants

/**
 * After an Alipay (auto-renew agreement) payment: fetches the user info again and syncs the VIP
 * state, `times` times two seconds apart, since the server may confirm the agreement late.
 */
class AlipayAgreementCheckRunnable : Runnable {
    fun start(times: Int) {
        for (i in 1..times) ThreadUtils.postDelayed(this, 2000L * i)
    }

    override fun run() {
        ThreadUtils.runInBackground {
            UserManager.apiService.fetchUserInfo(
                AppConstants.channelName,
                AppConstants.packageName,
                AppConstants.buildFlavor,
                false,
                "支付宝签约后获取信息",
            )
            UserSessionHelper.syncUserState()
        }
    }
}
