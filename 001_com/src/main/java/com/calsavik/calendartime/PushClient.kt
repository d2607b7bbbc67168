package com.calsavik.calendartime

import android.content.Context
import android.util.Log
import com.alibaba.sdk.android.push.CommonCallback
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory

/** Registers the device with the push service (Aliyun EMAS) and hands its device id on as the token. */
class PushClient(private val context: Context) {
    interface Callback {
        fun onRegisterFailed(code: String?, message: String?) {
            Log.w("PushService", "register failed $code $message")
        }
    }

    private var callback: Callback? = null

    fun setCallback(callback: Callback): PushClient {
        this.callback = callback
        return this
    }

    fun register(listener: PushTokenListener) {
        val service = PushServiceFactory.getCloudPushService()
        service.register(context, object : CommonCallback {
            override fun onSuccess(response: String?) {
                listener.onTokenReceived(service.deviceId, PushManager.PushType.ALI)
            }

            override fun onFailed(code: String?, message: String?) {
                callback?.onRegisterFailed(code, message)
            }
        })
    }
}
