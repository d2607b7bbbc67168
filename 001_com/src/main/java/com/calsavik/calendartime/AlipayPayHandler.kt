/*
 * Handles Alipay payments in two ways, chosen per call by `pay`. In agreement mode it opens the
 * order string as a URI in an external app and records the start in SpManager. In normal mode it
 * runs `PayTask.payV2` on a worker thread and posts the result map to `handler`, which turns it
 * into a message for `listener`. The companion functions share the stored start time and "left"
 * flag and are meant to run in order: `startAgreement`, then `checkAgreementTimeout` sets the left
 * flag, then `isAgreementActive` reads both.
 */
package com.calsavik.calendartime

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Message
import com.alipay.sdk.app.PayTask
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.flutter.FlutterEngineActivity
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.pay.bean.PayData
import com.calsavik.calendartime.ui.main.MainActivity
import com.calsavik.calendartime.ui.vip.VipController
import com.calsavik.calendartime.utils.LoadingHelper

class AlipayPayHandler(private val activity: Activity, private var listener: PayManager.PayCallback?) 
    : PaymentHandler {

    companion object {
        const val TAG = "AlipayAgreement"
        /**
         * 5 × 60 × 1000 = 300000 ms, the longest an agreement counts as active in
         * `isAgreementActive`.
         */
        const val TIMEOUT_MS = 5 * 60 * 1000L // 5分钟超时

        /**
         * Stores the current time, clears the left flag and resets MainActivity's callback-handled
         * flag, so a fresh agreement never starts out marked as left or handled.
         */
        fun startAgreement() {
            val startTime = System.currentTimeMillis()
            SpManager.setAlipayAgreementStartTime(startTime)
            SpManager.setAlipayAgreementLeft(false)
            MainActivity.setPayCallbackHandled(false)
        }

        /**
         * True only if a start time exists, the left flag is set, under 300000 ms have passed, and
         * a Flutter screen or a visible VIP fragment is showing. For example, started 4 minutes
         * ago with neither screen showing, it clears state and returns false. After 6 minutes it
         * returns false but leaves state stored.
         */
        fun isAgreementActive(): Boolean {
            val prefs = SpManager
            val startTime = prefs.getAlipayAgreementStartTime()
            if (startTime == 0L) {
                return false
            }
            if (!prefs.getAlipayAgreementLeft()) {
                return false
            }
            val isActive = System.currentTimeMillis() - startTime < TIMEOUT_MS
            if(isActive){
                val platform = VipController.current()
                val fragment =if(platform!=null) platform.getFragment()else null
                // The empty branch keeps the agreement; only the else branch clears it.
                if(ZjzyApplication.getCurrentActivity() is FlutterEngineActivity || ( platform!=null && fragment!=null && fragment.isVisible)){

                }else{
                    clearAgreement()
                    return false
                }
            }
            return isActive
        }

        /**
         * A start time of 0 means no agreement, which `isAgreementActive` checks first.
         */
        fun clearAgreement() {
            SpManager.setAlipayAgreementStartTime(0L)
            SpManager.setAlipayAgreementLeft(false)
        }

        /**
         * Uses a 30-second window: started 10 s ago sets the left flag, started 40 s ago clears
         * everything. With no start (0), the difference is the whole current time, so it also
         * clears.
         */
        fun checkAgreementTimeout() {
            val prefs = SpManager
            val startTime = prefs.getAlipayAgreementStartTime()
            if (System.currentTimeMillis() - startTime > 30 * 1000L) {
                clearAgreement()
            }else if(startTime > 0){
                prefs.setAlipayAgreementLeft(true)
            }
        }
    }

    private val sdkPayFlag: Int = 2000

    /**
     * `Handler()` binds to the looper of the thread that creates this object, so `listener` is
     * called there, not on the payment thread.
     */
    private var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                sdkPayFlag -> {
                    // `payV2` returns a map, which the worker thread passes through `msg.obj`.
                    val payResult = msg.obj as Map<String, String>
                    val resultStatus = payResult["resultStatus"]
                    val resultInfo = payResult["result"]
                    val memo = payResult["memo"]
                    // A non-empty "result" text wins; otherwise the status code picks a fixed
                    // text, e.g. "6001" picks the cancel text, and a missing status falls back to
                    // the failure text.
                    val errorMsg = if (resultInfo.isNullOrEmpty()) {
                        resultStatus?.let {
                            when (it) {
                                "9000" -> "支付成功"
                                "4000" -> "其他错误"
                                "5000" -> "重复调用，稍后再试"
                                "6001" -> "支付取消"
                                "4001" -> "未安装支付宝"
                                else -> "支付失败"
                            }
                        } 
                        ?: "支付失败"
                    } else {
                        resultInfo
                    }

                    // Success means exactly status "9000"; every other status, or none, reports
                    // failure.
                    listener?.onPayResult("alipay", resultStatus == "9000", errorMsg)
                }
            }
        }
    }

    override fun pay(info: PayData, isAgreement: Boolean) {
        val orderInfo = info.aliPay
        
        if (isAgreement) {
            val uri = Uri.parse(orderInfo)
            if (uri == null) {
                val msg = ZjzyApplication.getInstance().getString(R.string.hint_skip_alipay_error)
                ToastUtils.showAnchoredToast(msg)
                return
            }

            // If the activity cannot be started, the loading view is dismissed and the user is
            // told to install Alipay. The agreement start is still recorded.
            try {
                startAgreement()
                ZjzyApplication.getCurrentActivity()?.startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: Exception) {
                LoadingHelper.dismissLoading()
                val msg = ZjzyApplication.getInstance().getString(R.string.hint_please_install_alipay)
                ToastUtils.showAnchoredToast(msg)
            }
        } else {
            // `payV2` blocks until the payment ends, so it runs on a new thread and only the
            // message goes back to `handler`.
            Thread { 
                PayTask(activity).payV2(orderInfo, true).run {
                    handler.sendMessage(Message.obtain().apply {
                        what = sdkPayFlag
                        obj = this@run
                    })
                }
            }.start()
        }
    }

    fun getActivity(): Activity {
        return activity
    }

    fun getListener(): PayManager.PayCallback? {
        return listener
    }

    fun setListener(listener: PayManager.PayCallback?) {
        this.listener = listener
    }
}
