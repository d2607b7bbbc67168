/*
 * Receives WeChat SDK callbacks and hands payment results to the active PayManager callback.
 * onCreate builds the IWXAPI and passes the launch intent to handleIntent. onNewIntent does the
 * same for intents that reach an existing instance. The SDK then calls onResp, which reports pay
 * responses and closes the activity.
 */
package com.calsavik.calendartime.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.calsavik.calendartime.PayManager
import com.calsavik.calendartime.R
import com.calsavik.calendartime.utils.ShareUtils

/**
 *
 * 微信支付
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    private var wxApi: IWXAPI? = null

    /**
     * 界面初始化 初始化微信api
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wxpay_result)
        // Each creation builds a fresh IWXAPI from the app id in ShareUtils, before any intent is
        // handled.
        wxApi = WXAPIFactory.createWXAPI(this, ShareUtils.getWxAppId())
        wxApi?.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Without this, responses that reach an already running instance would never reach onResp.
        wxApi?.handleIntent(intent, this)
    }

    /**
     * 微信支付请求回调
     */
    override fun onReq(baseReq: BaseReq?) {
    }

    /**
     * 微信支付结果回调
     */
    override fun onResp(baseResp: BaseResp?) {
        if (baseResp?.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            //支付回调
            PayManager.PayCallback.current()?.run {
                // This fallback text is used only when the SDK gives no errStr. Code 0 is success,
                // -1 is a general error, -2 is a cancel, and any other code counts as a failure.
                val msg: String = when (baseResp.errCode) {
                    0 ->
                        "支付成功"
                    -1 ->
                        "错误"
                    -2 ->
                        "支付取消"
                    else ->
                        "支付失败"
                }
                // Success depends only on errCode being 0. For example, a -2 with a null errStr
                // reports false with the cancel text.
                onPayResult("wx", baseResp.errCode == 0, baseResp.errStr ?: msg)
            }

        }
        // Finishes after every response, including non-pay types and when no callback is
        // registered.
        finish()
    }
}
