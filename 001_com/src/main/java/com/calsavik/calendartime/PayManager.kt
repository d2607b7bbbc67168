package com.calsavik.calendartime

import android.app.Activity
import com.calsavik.calendartime.pay.bean.PayData
import com.calsavik.calendartime.utils.ShareUtils
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Pays a created order with the service its data is for: WeChat Pay when the order carries a
 * prepay id, otherwise Alipay (an agreement URI when the price renews itself). The result comes
 * back to the callback; for WeChat Pay through WXPayEntryActivity, which finds it as the current one.
 */
object PayManager {
    interface PayCallback {
        fun onPayResult(payway: String, success: Boolean, msg: String)

        companion object {
            @Volatile
            internal var active: PayCallback? = null

            @JvmStatic
            fun current(): PayCallback? = active
        }
    }

    @JvmStatic
    fun pay(activity: Activity, payData: PayData, isAutoBuy: Boolean, callback: PayCallback) {
        PayCallback.active = callback
        val wx = payData.wxPay
        when {
            wx.prepayId.isNotEmpty() -> {
                val api = WXAPIFactory.createWXAPI(activity, wx.appId)
                api.registerApp(wx.appId)
                ShareUtils.setWxAppId(wx.appId)
                val req = PayReq().apply {
                    appId = wx.appId
                    partnerId = wx.partnerId
                    prepayId = wx.prepayId
                    nonceStr = wx.nonceStr
                    timeStamp = wx.timeStamp
                    packageValue = wx.packageValue
                    sign = wx.sign
                }
                if (!api.isWXAppInstalled || !api.sendReq(req)) callback.onPayResult("wx", false, "")
            }
            payData.aliPay.isNotEmpty() -> AlipayPayHandler(activity, callback).pay(payData, isAutoBuy)
            else -> callback.onPayResult("", false, "")
        }
    }
}
