package com.calsavik.calendartime.ui.mine

import com.calsavik.calendartime.VipActionManager
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.Analytics
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.MainThreadPoster
import com.calsavik.calendartime.UserLevel
import com.calsavik.calendartime.PayManager
import com.calsavik.calendartime.PriceTextHelper
import com.calsavik.calendartime.RefreshEvent
import com.calsavik.calendartime.R
import com.calsavik.calendartime.SalePromoStore
import com.calsavik.calendartime.TipGoneEvent
import com.calsavik.calendartime.ToastUtils
import com.calsavik.calendartime.VipManager
import com.calsavik.calendartime.VipPaySuccessEvent
import com.calsavik.calendartime.app.ZjzyApplication
import org.json.JSONObject

internal class PayResultListener(
    private val fragment: VipActionFragment,
    private val price: String,
    private val productId: String,
    private val jsonObject: JSONObject
) : PayManager.PayCallback {

    /**
     * Global state is reset before the login check, so it is cleared even when the user is not
     * logged in.
     */
    override fun onPayResult(payway: String, isSuccess: Boolean, msg: String) {
        LoadingHelper.dismissLoading()
        if (!ActivityStateUtil.isFragmentAlive(fragment)) {
            return
        }
        if (isSuccess) {
            // Analytics failures, such as a price that is not a number, are swallowed so they
            // never block granting membership below.
            try {
                val paymentAmount = price.toDouble()
                Analytics.onPurchase(fragment.requireActivity(), productId, paymentAmount)
                val orderId = productId
                val method = payway
                // The amount is truncated, not rounded: a price of "12.9" is recorded as 12.
                val amount = paymentAmount.toInt()
                val accountId = VipActionManager.INSTANCE.getPeriodUnitLabel(productId)
                Analytics.onPayment(orderId, method, amount, accountId)
                VipCenterFragment.reportPage("", "")
            } catch (e: Exception) {
            }
            // The VIP level is set before the events are posted, so listeners see the new level.
            VipManager.setUserLevel(UserLevel.VIP)
            SalePromoStore.reset()
            // If "data" is absent, optJSONObject returns null and the string "null" is passed on.
            VipActionFragment.payForFragment(fragment, productId, jsonObject.optJSONObject("data").toString())
            EventBus.getDefault().post(TipGoneEvent("tipGone"))
            EventBus.getDefault().post(VipPaySuccessEvent())
            Analytics.onEvent("beVipMember", PriceTextHelper.format(productId))
            EventBus.getDefault().post(RefreshEvent(true))
        } else {
            Analytics.onEvent("BuyError", "第三方失败:$msg")
            var message = ZjzyApplication.instance.getString(R.string.text_failure_to_pay)
            // Some payment channels report the text "null"; it is treated like an empty message
            // and not appended.
            if (msg.isNotEmpty() && msg != "null") {
                message = "$message:$msg"
            }
            val displayMessage = message
            // The tip touches views, so it is posted to the main thread.
            MainThreadPoster.post {
                Companion.showPayToast(displayMessage, fragment)
            }
        }
    }

    companion object {
        internal fun showPayToast(toastMsg: String, fragment: VipActionFragment) {
            // This throws if the fragment is no longer attached to an activity.
            ToastUtils.showAnchoredToast(toastMsg, fragment.activity!!.window.decorView, 1)
        }
    }
}
