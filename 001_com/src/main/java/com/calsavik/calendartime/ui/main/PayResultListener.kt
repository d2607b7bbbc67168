/*
 * Receives the outcome of a payment started from the splash guide and ignores it once the activity
 * is no longer alive. On success it raises the user to VIP, starts the VIP purchase step, hides
 * tips, records purchase and payment analytics, posts an auto-buy event and finishes the activity.
 * On failure it opens the second back dialog, logs the error and shows a failure toast anchored to
 * the window.
 */
package com.calsavik.calendartime.ui.main

import com.calsavik.calendartime.utils.ActivityStateUtil
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.UserLevel
import com.calsavik.calendartime.VipManager
import com.calsavik.calendartime.PayManager
import com.calsavik.calendartime.R
import com.calsavik.calendartime.TipEvent
import com.calsavik.calendartime.ToastUtils
import com.calsavik.calendartime.AutoBuyVipEvent
import com.calsavik.calendartime.VipActionManager
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.data.syncbean.Price
import com.calsavik.calendartime.ui.vip.impl.VipCenterFragment

class PayResultListener(
    private val activity: SplashGuideActivity,
    private val price: Price,
    private val source: String
) : PayManager.PayCallback {
    override fun onPayResult(payway: String, ispayOK: Boolean, msg: String) {
        // Both branches use the activity, either to finish it or to reach its window, so a result
        // that arrives after it is gone is dropped.
        if (!ActivityStateUtil.isActivityAlive(activity)) {
            return
        }
        if (ispayOK) {
            VipManager.setUserLevel(UserLevel.VIP)
            SplashGuideActivity.launchVipPurchase(activity, price.priceKey, source)
            EventBus.getDefault().post(TipEvent("tipGone"))

            Analytics.onEvent(
                "beVipMember",
                price.priceName
            )
            VipCenterFragment.saveWaitVerifyOrder("", "")
            val priceNum = price.price.toDouble()
            Analytics.onPurchase(activity, price.priceKey, priceNum)
            Analytics.onPayment(
                price.priceKey,
                payway,
                priceNum,
                VipActionManager.getPeriodUnitLabel(price.priceKey)
            )
            EventBus.getDefault().post(AutoBuyVipEvent(true))
            activity.finish()
            val payResultFragment = PayResultFragment()
            // Maps "alipay" to 0 and every other pay way to 2.
            val result = if (payway == "alipay") 0 else 2
            payResultFragment.showResult(result)
        } else {
            SplashGuideActivity.showSecondBackDialog()
            Analytics.onEvent("BuyError", "第三方失败:$msg")

            val toastText = ZjzyApplication.instance.getString(R.string.text_failure_to_pay)
            // Example: with the failure text "Payment failed" and msg "timeout", the toast reads
            // "Payment failed:timeout". An empty msg, or the literal text "null", shows the
            // failure text alone.
            val suffix = if (msg.isEmpty()) "" else ":$msg"
            val finalMsg =
                if (msg.isEmpty() || msg == "null") toastText else toastText + suffix
            ToastUtils.showAnchoredToast(
                finalMsg, activity.window.decorView,
                1
            )
        }
    }
}
