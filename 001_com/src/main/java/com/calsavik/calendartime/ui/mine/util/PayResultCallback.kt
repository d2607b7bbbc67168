package com.calsavik.calendartime.ui.mine.util


import com.calsavik.calendartime.AlertToast
import android.widget.TextView
import com.calsavik.calendartime.AccountManager
import com.calsavik.calendartime.VipActionManager
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.Analytics
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.UserLevel
import com.calsavik.calendartime.PayManager
import com.calsavik.calendartime.PriceTextHelper
import com.calsavik.calendartime.R
import com.calsavik.calendartime.RefreshEvent
import com.calsavik.calendartime.SalePromoStore
import com.calsavik.calendartime.TipGoneEvent
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.VipManager
import com.calsavik.calendartime.VipPaySuccessEvent
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.ui.mine.VipCenterFragment
import org.json.JSONObject

class PayResultCallback(
    private val dialog: NewUserActiveDialog,
    private val orderJson: JSONObject
) : PayManager.PayCallback {

    override fun onPayResult(payway: String, success: Boolean, message: String) {
        if (!ActivityStateUtil.isActivityAlive(dialog.mActivity)) {
            return
        }
        if (success) {
            try {
                val priceText = dialog.findViewById<TextView>(R.id.nowBuyPrice)!!
                    .text.toString()
                val price = priceText.toDouble()
                Analytics.onPurchase(dialog.mActivity, dialog.salePriceKey, price)
                Analytics.onPayment(
                    dialog.salePriceKey,
                    payway,
                    price.toInt(),
                    VipActionManager.INSTANCE.getPeriodUnitLabel(dialog.salePriceKey)
                )
                VipCenterFragment.savePendingOrder("", "")
            } catch (e: Exception) {
                // ignore
            }
            VipManager.setUserLevel(UserLevel.VIP)
            SalePromoStore.reset()
            val order = orderJson.optJSONObject("data").toString()
            dialog.startPurchase(dialog.salePriceKey, order)
            EventBus.getDefault().post(TipGoneEvent("tipGone"))
            EventBus.getDefault().post(VipPaySuccessEvent())
            Analytics.onEvent("beVipMember", PriceTextHelper.getText(dialog.salePriceKey))
            EventBus.getDefault().post(RefreshEvent(true))
            dialog.dismiss()
            return
        }
        var errorMsg = ZjzyApplication.instance
            .getString(R.string.text_failure_to_pay)
        if (message.isNotEmpty() && message != "null") {
            errorMsg = "$errorMsg:$message"
        }
        AlertToast.show(errorMsg, dialog.mActivity!!.window.decorView, 1)
    }
}
