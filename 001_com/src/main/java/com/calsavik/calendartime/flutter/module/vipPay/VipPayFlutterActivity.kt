/*
 * Runs the VIP pay route on its own cached Flutter engine and answers Dart's VipPayHostApi calls.
 * start stores the pay parameters in the companion before launching, so every host call reads the
 * parameters of the page opened last. In buyVip, Google is handed straight to billing, while
 * Alipay and WeChat Pay first create a server order on a background thread. onOrder then passes
 * that order to PayManager on the UI thread and, on success, asks the server for the payment
 * result. The host API is registered in onCreate and cleared in onDestroy, so Dart calls reach
 * only a live activity.
 */
package com.calsavik.calendartime.flutter.module.vipPay

import android.app.Activity
import android.os.Bundle
import com.app.modelintegral.data.HTTP_CONSTANTS
import com.calsavik.calendartime.AlertToast
import com.calsavik.calendartime.OrderApi
import com.calsavik.calendartime.PayManager
import com.calsavik.calendartime.PayParams
import com.calsavik.calendartime.PayType
import com.calsavik.calendartime.PlanItem
import com.calsavik.calendartime.PriceTextHelper
import com.calsavik.calendartime.R
import com.calsavik.calendartime.Router
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.VipProxy
import com.calsavik.calendartime.flutter.FlutterEngineActivity
import com.calsavik.calendartime.pay.GoogleBillingManager
import com.calsavik.calendartime.pay.bean.PayData
import com.calsavik.calendartime.pay.bean.WxPay
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.webview.CommonWebFragment
import org.json.JSONObject

/** Flutter pay page for B-channel users (VipDialogFragment.show); Dart reads the page's [params] through VipPayHostApi.getPayParams. */
class VipPayFlutterActivity : FlutterEngineActivity(), VipPayHostApi {
    companion object {
        private const val ENGINE_ID = "vipPayModule"
        private const val ROUTE = "/vip_pay"

        /** The parameters of the pay page opened last. */
        var params: PayParams = PayParams()

        fun start(activity: Activity, params: PayParams) {
            // Stored before the activity starts because onCreate and the host methods read it
            // later; a second start overwrites it for any page still open.
            this.params = params
            activity.startActivity(createIntent(activity, ENGINE_ID, ROUTE).setClass(activity, VipPayFlutterActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration follows super.onCreate, which attaches the engine the non-null assertion
        // relies on.
        VipPayHostApi.setUp(flutterEngine!!.dartExecutor.binaryMessenger, this)
    }

    override fun onDestroy() {
        // Unregisters with null before super.onDestroy while the engine is still reachable, so the
        // messenger no longer holds this finished activity.
        flutterEngine?.let { VipPayHostApi.setUp(it.dartExecutor.binaryMessenger, null) }
        super.onDestroy()
    }

    override fun close() = finish()

    /** The prices of the page's price group. */
    override fun getPlanList(callback: (Result<List<PlanItem>>) -> Unit) {
        // Each price of the group for params.vipLevel becomes a PlanItem of its id, price key,
        // name and price.
        callback(Result.success(VipProxy.getPrices(Companion.params.vipLevel).map { PlanItem(it.id, it.priceKey, it.priceName, it.price) }))
    }

    override fun getPayParams(callback: (Result<PayParams>) -> Unit) = callback(Result.success(Companion.params))

    /** The pay method Dart hands on is a [PayType] index: Alipay and WeChat Pay pay a server order, Google its billing. */
    override fun buyVip(plan: PlanItem, payType: Long) {
        // An index outside PayType.entries gives null and, like any type other than ALIPAY and
        // WXPAY, falls to Google billing, with empty strings for a missing key or id.
        val payWay = when (PayType.entries.getOrNull(payType.toInt())) {
            PayType.ALIPAY -> "alipay"
            PayType.WXPAY -> "wxpay"
            else -> return GoogleBillingManager.pay(this, plan.priceKey ?: "", plan.id ?: "")
        }
        LoadingHelper.showLoading(this)
        // The order is created off the main thread and the result is handed back to the UI thread;
        // the loading shown above is dismissed in onOrder.
        ThreadUtils.runInBackground {
            val result = OrderApi.createOrder("", plan.id ?: "", payWay, Companion.params.popupSource?.name ?: "")
            // Auto-renew is decided by whether the plan's price key is one of the auto-renew
            // products.
            runOnUiThread { onOrder(result, PriceTextHelper.getAutoRenewProducts().contains(plan.priceKey)) }
        }
    }

    /** Pays the created order, or shows why none was created. */
    private fun onOrder(result: Pair<String, String?>, autoRenew: Boolean) {
        LoadingHelper.dismissLoading()
        // result.second is the response body; a null body or a missing "data" object counts as a
        // failed order.
        val data = result.second?.let { JSONObject(it).optJSONObject("data") }
        if (data == null) {
            // The message comes from result.first; runCatching turns text that is not JSON into
            // null, so the generic failure string is shown.
            val msg = runCatching { JSONObject(result.first).optString("msg") }.getOrNull()
            AlertToast.show(if (msg.isNullOrEmpty()) getString(R.string.text_order_create_fail) else msg, window.decorView, 1)
            return
        }
        // With no WxPay object (an Alipay order, for example) every WeChat field is an empty
        // string, so PayData is always built.
        val wx = data.optJSONObject("WxPay")
        val wxPay = WxPay(wx?.optString("AppId") ?: "", wx?.optString("PartnerId") ?: "", wx?.optString("PrepayId") ?: "",
            wx?.optString("NonceStr") ?: "", wx?.optString("TimeStamp") ?: "", wx?.optString("Sign") ?: "")
        PayManager.pay(this, PayData(data.optString("Source"), data.optString("AliPay"), wxPay), autoRenew, object : PayManager.PayCallback {
            override fun onPayResult(payway: String, success: Boolean, msg: String) {
                // Only a successful payment asks the server for the result; failures and
                // cancellations end here without a message.
                if (success) checkPaymentCallback(this@VipPayFlutterActivity)
            }
        })
    }

    /** 0: the VIP agreement, otherwise the auto-renewal agreement. */
    override fun openAgreement(type: Long) {
        val url = if (type == 0L) HTTP_CONSTANTS.INSTANCE.getVipAgreement() else HTTP_CONSTANTS.INSTANCE.getRENEWPROTOCOL()
        // Opens the common web page with the URL under the web fragment's URL key; if the route
        // does not parse, nothing opens.
        Router.parse("zjzy://ui/common_web")?.mergeAndDispatch(this, mutableMapOf(CommonWebFragment.getUrlKey() to url))
    }

    override fun showAutoRenewalSwitch(callback: (Result<Boolean>) -> Unit) {
        // The switch shows when any price of the page's group is an auto-renew product.
        callback(Result.success(VipProxy.getPrices(Companion.params.vipLevel).any { PriceTextHelper.getAutoRenewProducts().contains(it.priceKey) }))
    }

    /** Asks the server whether a purchase (auto-renewal agreement) already stands for this user. */
    override fun restorePurchase() = checkPaymentCallback(this)
}
