package com.calsavik.calendartime

import android.content.Context
import android.util.Log
import com.alibaba.sdk.android.push.CommonCallback
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory

/** Registers the device with the push service (Aliyun EMAS) and hands its device id on as the token. */
class PushClient(private val context: Context) {
    interface Callback {
        fun onRegisterFailed(message: String?) {
            Log.w("PushService", "register failed: $message")
        }
    }

    private var callback: Callback? = null

    /** The listener of the last register call; vendor channels registered later report to it too. */
    var listener: PushTokenListener? = null
        private set

    fun setCallback(callback: Callback): PushClient {
        this.callback = callback
        return this
    }

    /** The listener always hears the result; an empty token (no device id) is its to handle. */
    fun register(listener: PushTokenListener) {
        this.listener = listener
        ScheduleStyleState.styleMap.values.forEach { (it as? PushChannelConfig)?.listener = listener }
        // A vendor token that arrived before any listener waits in ScheduleStyleState: it is handed over once.
        ScheduleStyleState.styleType?.let { type ->
            val pending = ScheduleStyleState.styleName
            ScheduleStyleState.styleName = ""
            ScheduleStyleState.styleType = null
            listener.onTokenReceived(pending, type)
            return
        }
        val service = PushServiceFactory.getCloudPushService()
        service.register(context, object : CommonCallback {
            override fun onSuccess(response: String?) = listener.onTokenReceived(service.deviceId, PushManager.PushType.ALI)

            override fun onFailed(errorCode: String?, errorMessage: String?) {
                callback?.onRegisterFailed(errorMessage)
                listener.onTokenReceived("", PushManager.PushType.ALI)
            }
        })
    }
}
