/*
 * Receives a payment result from PayManager and handles it only while the fragment is still alive.
 * On success it reports purchase and payment figures read from the displayed price and clears the
 * waiting-to-verify order. Then one of two paths runs: an anonymous user with a pending order has
 * that order saved and is sent to login, and anyone else is marked VIP and the fragment's pay flow
 * continues with the response's data object. Both success paths log the selected plan and post an
 * auto-buy event. On failure it shows an anchored toast on the UI thread and logs the message.
 */
package com.calsavik.calendartime.ui.vip.impl

import android.os.Bundle
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.AutoBuyVipEvent
import com.calsavik.calendartime.NewCardEvent
import com.calsavik.calendartime.PayManager
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TipEvent
import com.calsavik.calendartime.ToastUtils
import com.calsavik.calendartime.UserLevel
import com.calsavik.calendartime.VipActionManager
import com.calsavik.calendartime.VipManager
import com.calsavik.calendartime.app.ZjzyApplication
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.data.syncbean.Price
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.mine.LoginFragment
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.widget.VipLoginDialog
import org.json.JSONObject

/**
 * 支付结果回调。
 *
 * - [Companion.showFailureToast] 在页面上显示支付失败提示。
 * - [fragment] 提供所有 fragment 状态访问。
 */
class PayResultCallback(
    private val fragment: StartVipFragment,
    private val price: Price,
    private val json: JSONObject
) : PayManager.PayCallback {

    override fun onPayResult(payway: String, success: Boolean, msg: String) {
        // Returns early once the fragment is gone, because every branch below reads its binding,
        // activity or state.
        if (!ActivityStateUtil.isFragmentAlive(fragment)) return
        if (success) {
            // 付款成功后的统计上报
            val curPrice: String
            try {
                curPrice = fragment.requireBinding.nowBuyPrice.text.toString()
                val activity = fragment.requireActivity()
                Analytics.onPurchase(activity, price.priceKey, curPrice.toDouble())
                Analytics.onPayment(price.priceKey, payway, curPrice.toDouble(), VipActionManager.getPeriodUnitLabel(price.priceKey))
                VipCenterFragment.saveWaitVerifyOrder("", "")
            } catch (e: java.lang.Exception) {
                // ignore
            }
            // 无用户信息且有本地订单时保存订单并跳转登录页，否则更新会员等级并继续支付流程
            if (fragment.userInfo == null && fragment.needsReload && StartVipFragment.lastPayOrder.isNotEmpty()) {
                // Reached only when there is no user info, needsReload is set and lastPayOrder is
                // non-empty. The order is kept under a local key before the fragment is dismissed
                // and login opens for a result.
                SpManager.setCommString("key_local_pay_order", StartVipFragment.lastPayOrder)
                fragment.dismissAllowingStateLoss()
                val bundle = Bundle()
                bundle.putString("type", "payFinish")
                Analytics.onEvent("LoginPageShow", "付费功能触发")
                ContainerActivity.startFragmentForResult(fragment.activity, LoginFragment::class.java, bundle, VipLoginDialog.requestCode)
            } else {
                VipManager.setUserLevel(UserLevel.VIP)
                // Passes the response's data object to the pay flow as a JSON string.
                val vipFlagInfoJson = json.optJSONObject("data").toString()
                fragment.startPayFlow(price.priceKey, vipFlagInfoJson, payway)
                // 发送通知事件
                EventBus.getDefault().post(TipEvent("tipGone"))
                EventBus.getDefault().post(NewCardEvent())
            }
            // Logs the plan at selectedIndex in priceList, not the price this callback holds.
            Analytics.onEvent("beVipMember", VipActionManager.buildPriceTitle(fragment.priceList[fragment.selectedIndex], fragment.vipType))
            EventBus.getDefault().post(AutoBuyVipEvent(true))
        } else {
            val toastMsg = ZjzyApplication.getContext().getString(R.string.text_failure_to_pay)
            // Appends the gateway message after a colon unless it is empty or the literal "null".
            // For example, msg "timeout" gives "<failure text>:timeout".
            val toastMsgs = if (msg.isNotEmpty() && msg != "null") "$toastMsg:$msg" else toastMsg
            // The toast is posted to the UI thread because it attaches to the activity's window.
            ThreadUtils.runOnUiThread { showFailureToast(toastMsgs, fragment) }
            Analytics.onEvent("BuyError", "第三方失败:$msg")
        }
    }

    companion object {
        private fun showFailureToast(toastMsg: String, fragment: StartVipFragment) {
            // The fragment must still have an activity when the posted toast runs.
            val activity = fragment.activity!!
            val decorView = activity.window.decorView
            ToastUtils.showAnchoredToast(toastMsg, decorView, 1)
        }
    }
}
