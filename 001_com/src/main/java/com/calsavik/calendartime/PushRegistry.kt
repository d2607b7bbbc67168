package com.calsavik.calendartime

import android.content.Context
import com.heytap.msp.push.HeytapPushManager

/** Registers the vendor channel PushProvider picked at process start; its token goes to the app's push client listener. */
object PushRegistry {
    val pusher: PushRegistry get() = this

    private fun add(channel: PushChannelConfig) {
        channel.listener = PushManager.getPushClient()?.listener
        ScheduleStyleState.styleMap[channel.type] = channel
    }

    fun registerOppo(appContext: Context, appKey: String, appSecret: String) {
        add(OppoImpl())
        HeytapPushManager.register(appContext, appKey, appSecret, OppoPushCallback())
    }

    fun registerHuawei(appContext: Context) = add(HuaweiImpl())

    fun registerXiaomi(appContext: Context, appId: String, appKey: String) = add(MiImpl())

    fun registerVivo(appContext: Context, appId: String, appKey: String) = add(VivoImpl())
}
