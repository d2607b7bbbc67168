/*
 * Handles the result of a third-party payment for StartVipFragment. It dismisses the loading
 * indicator first, then stops if the fragment is no longer alive. On success it reports analytics
 * using the price shown on screen. A guest with a pending trial and a saved order JSON is sent to
 * the login page. Anyone else is made VIP, and delivery is finished through startPayWithDelay with
 * the "data" object of the JSON given at construction. On failure it shows a toast on the main
 * thread and logs the error.
 */
package com.calsavik.calendartime.ui.mine

import android.os.Bundle
import android.widget.TextView

import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.VipActionManager
import com.calsavik.calendartime.utils.LoadingHelper
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.MainThreadPoster
import com.calsavik.calendartime.UserLevel
import com.calsavik.calendartime.PayManager
import com.calsavik.calendartime.PriceTextHelper
import com.calsavik.calendartime.R
import com.calsavik.calendartime.RefreshEvent
import com.calsavik.calendartime.SalePromoStore
import com.calsavik.calendartime.TipEvent
import com.calsavik.calendartime.AlertToast
import com.calsavik.calendartime.VipManager
import com.calsavik.calendartime.VipPaySuccessEvent
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.widget.VipLoginDialog

import org.json.JSONObject

/**
 * 第三方支付结果回调：成功时开通会员，失败时提示。
 */
class PayResultListener(
    private val fragment: StartVipFragment,
    private val jsonObject: JSONObject,
) : PayManager.PayCallback {

    override fun onPayResult(payway: String, success: Boolean, msg: String) {
        LoadingHelper.dismissLoading()
        // The fragment's view and activity are used below, so handling ends here for a dead
        // fragment.
        if (!ActivityStateUtil.isFragmentAlive(fragment)) return
        if (success) {
            try {
                // The price is parsed back from the nowBuyPrice text that the selection listeners
                // fill in. For example, "19.9" gives 19.9, and 19 for onPayment. Non-numeric text
                // throws, which skips the analytics and the pending-order reset but not the VIP
                // steps below.
                val price = fragment.requireView().findViewById<TextView>(R.id.nowBuyPrice).text.toString().toDouble()
                Analytics.onPurchase(
                    fragment.requireActivity(),
                    fragment.selectedVipType,
                    price,
                )
                Analytics.onPayment(
                    fragment.selectedVipType,
                    payway,
                    price.toInt(),
                    VipActionManager.getPeriodUnitLabel(fragment.selectedVipType),
                )
                VipCenterFragment.savePendingOrder("", "")
            } catch (e: Exception) {
            }
            // A logged-out user on the trial path goes to login only when a pay order JSON exists.
            // That order is saved locally and this fragment is dismissed before LoginFragment
            // opens for a result.
            if (fragment.userInfo == null && fragment.isTrialPending) {
                val payOrderStr = StartVipFragment.payOrderJson
                if (payOrderStr.isNotEmpty()) {
                    SpManager.setCommString("key_local_pay_order", payOrderStr)
                    fragment.dismissAllowingStateLoss()
                    val b = Bundle().apply { putString("type", "payFinish") }
                    Analytics.onEvent("LoginPageShow", "付费功能触发")
                    ContainerActivity.startForResult(
                        fragment.activity,
                        LoginFragment::class.java,
                        b,
                        VipLoginDialog.requestCode,
                    )
                } else {
                    VipManager.setUserLevel(UserLevel.VIP)
                    SalePromoStore.reset()
                    fragment.startPayWithDelay(
                        fragment.selectedVipType,
                        jsonObject.optJSONObject("data").toString(),
                    )
                    EventBus.getDefault().post(TipEvent("tipGone"))
                    EventBus.getDefault().post(VipPaySuccessEvent())
                }
            } else {
                VipManager.setUserLevel(UserLevel.VIP)
                SalePromoStore.reset()
                fragment.startPayWithDelay(
                    fragment.selectedVipType,
                    jsonObject.optJSONObject("data").toString(),
                )
                EventBus.getDefault().post(TipEvent("tipGone"))
                EventBus.getDefault().post(VipPaySuccessEvent())
            }
            Analytics.onEvent("beVipMember", PriceTextHelper.getText(fragment.selectedVipType))
            EventBus.getDefault().post(RefreshEvent(true))
        } else {
            // For example, msg "cancel" yields the failure text plus ":cancel". An empty msg or
            // the text "null" adds nothing.
            var toastMsg = ZjzyApplication.instance.getString(R.string.text_failure_to_pay)
            if (msg.isNotEmpty() && msg != "null") {
                toastMsg += ":$msg"
            }
            MainThreadPoster.post {
                showPayToast(toastMsg, fragment)
            }
            Analytics.onEvent("BuyError", "第三方失败:$msg")
        }
    }

    companion object {
        /**
         * The activity's decor view anchors the toast, and activity!! throws if the fragment is
         * detached.
         */
        internal fun showPayToast(toastMsg: String, fragment: StartVipFragment) {
            AlertToast.show(toastMsg, fragment.activity!!.window.decorView, 1)
        }
    }
}
