/*
 * Decides whether a buy tap may go ahead. It stops if the activity is gone, sends a user with no
 * cached info to the login page, and drops fast repeated clicks. Otherwise it maps isAlipay to
 * "alipay" or "wxpay" and calls the dialog's buy().
 */
package com.calsavik.calendartime.ui.mine.util


import com.calsavik.calendartime.utils.LoadingHelper
import com.app.modelintegral.data.bean.UserInfoBean
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.Router

class PayCheckRunnable(
    private val dialog: NewUserActiveDialog,
    private val info: UserInfoBean?,
    private val isAlipay: Boolean
) : Runnable {

    override fun run() {
        if (!ActivityStateUtil.isActivityAlive(dialog.mActivity)) {
            return
        }
        if (info == null) {
            val router = Router.parse("zjzy://ui/login_page")
            router?.dispatch(dialog.mActivity)
            return
        }
        if (LoadingHelper.isFastClick()) {
            return
        }
        val payType = if (isAlipay) "alipay" else "wxpay"
        dialog.buy(payType, info)
    }
}
