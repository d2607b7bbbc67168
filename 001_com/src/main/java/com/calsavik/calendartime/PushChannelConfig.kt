package com.calsavik.calendartime

import android.content.Context
import com.alibaba.sdk.android.push.register.ThirdPushManager
import org.json.JSONObject

/** How a vendor channel delivered a message: pass-through data or a shown notification. */
enum class PushMessageType { Trans, Notify }

/** Handles a message a vendor channel delivered. */
fun interface PushMessageHandler {
    fun onMessage(context: Context, message: String?, type: PushMessageType)
}

/** Opens what a tapped vendor push carries (the payload DeeplinkActivity receives). */
fun interface PushDispatcher {
    fun dispatch(context: Context, extra: String?)
}

/**
 * One vendor push channel kept in [ScheduleStyleState.styleMap]: [listener] hears its token (the app's push client
 * listener once registerPush ran); [dispatcher] opens a tapped push: its "extra"."data" (or the payload itself) as a route.
 */
abstract class PushChannelConfig(val type: PushManager.PushType) {
    var listener: PushTokenListener? = null
    var dispatcher: PushDispatcher? = PushDispatcher { context, extra ->
        val data = runCatching { JSONObject(extra ?: "").optJSONObject("extra")?.optString("data") }.getOrNull() ?: extra
        PushRouter.route(context, null, data)
    }

    open fun messageHandler(): PushMessageHandler? = null
}

class HuaweiImpl : PushChannelConfig(PushManager.PushType.HW) {
    /** A data message is reported to the push service like the other vendors' arrived messages. */
    override fun messageHandler() = PushMessageHandler { context, message, _ ->
        ThirdPushManager.onPushMsg(context, ThirdPushManager.ThirdPushReportKeyword.HUAWEI.thirdMsgKeyword, message)
    }
}

class OppoImpl : PushChannelConfig(PushManager.PushType.OPPO)

class VivoImpl : PushChannelConfig(PushManager.PushType.VIVO)

class MiImpl : PushChannelConfig(PushManager.PushType.MI)

class AliImpl : PushChannelConfig(PushManager.PushType.ALI)
