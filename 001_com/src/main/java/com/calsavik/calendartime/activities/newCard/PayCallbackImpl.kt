/*
 * Handles the result of one payment for the given price and skips it entirely if the activity is
 * no longer alive. On success it records analytics and clears the saved pending order. It then
 * sets the user level to VIP, hands the order data to NewCardManager and posts three EventBus
 * events. On failure it builds a failure message, shows it as a toast on the UI thread and logs a
 * "BuyError" event.
 */
package com.calsavik.calendartime.activities.newCard

import android.app.Activity
import android.widget.Toast
import com.calsavik.calendartime.AlertToast
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.AutoBuyVipEvent
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.NewCardEvent
import com.calsavik.calendartime.PayManager
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TipEvent
import com.calsavik.calendartime.UserLevel
import com.calsavik.calendartime.VipActionManager
import com.calsavik.calendartime.VipManager
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.data.syncbean.Price
import com.calsavik.calendartime.ui.vip.impl.VipCenterFragment
import com.calsavik.calendartime.utils.ActivityStateUtil
import org.json.JSONObject

class PayCallbackImpl(private val activity: Activity, private val price: Price, private val jsonObject: JSONObject) : PayManager.PayCallback{
    override fun onPayResult(payway: String, success: Boolean, msg: String) {
        if (!ActivityStateUtil.isActivityAlive(activity)) {
            return
        }
        if (success) {
            try {
                // Parses the price string, e.g. "12.0" gives 12.0; a null or unparsable value
                // throws, and the catch then skips the rest of this block but still goes on to set
                // the VIP level below.
                val price1 = price.price!!.toDouble()//浮点型
                Analytics.onPurchase(activity, price.priceKey, price1)
                Analytics.onPayment(price.priceKey, payway, price1, VipActionManager.getPeriodUnitLabel(price.priceKey))
                VipCenterFragment.saveWaitVerifyOrder("", "")
            } catch (e: Exception) {
            }
            //设置vip状态
            VipManager.setUserLevel(UserLevel.VIP)
            // optJSONObject yields null when "data" is missing, and Kotlin's toString on a null
            // receiver then passes the text "null".
            com.calsavik.calendartime.activities.newCard.NewCardManager.startPayFromManager(price.priceKey, jsonObject.optJSONObject("data").toString(), payway)
            // These three events are posted only after the level is already VIP, so any subscriber
            // that reads the level sees the new value.
            EventBus.getDefault().post(TipEvent("tipGone"))
            EventBus.getDefault().post(NewCardEvent())
            EventBus.getDefault().post(AutoBuyVipEvent(true))
        } else {
            var show =  ZjzyApplication.getContext().getString(R.string.text_failure_to_pay)
            // The message is appended only when it is non-empty and not the literal "null", e.g.
            // msg "timeout" gives "<failure text>:timeout".
            if (msg.isNotEmpty() && msg != "null") {
                show = show + ":" + msg
            }
            // Posted through ThreadUtils.runOnUiThread so the toast is shown on the UI thread,
            // whatever thread delivered the result.
            ThreadUtils.runOnUiThread { showToast(show,activity) }

            Analytics.onEvent("BuyError", "第三方失败:$msg")
        }
    }

    companion object{
        /**
         * The toast is anchored to the activity window's decor view.
         */
        private fun showToast(toastMsg: String, activity: Activity) {
            val bigPayVipDecorView = activity.window.decorView
            AlertToast.showAnchoredToast(
                toastMsg,
                bigPayVipDecorView,
                Toast.LENGTH_LONG
            )
        }
    }
}
