package com.calsavik.calendartime

import android.content.Context
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory

/** Starts the push service in the main process and gives out its client. */
object PushManager {
    enum class PushType { ALI, HW, MI, OPPO, VIVO, HONOR }

    private var client: PushClient? = null

    fun init(context: Context) {
        PushServiceFactory.init(context)
        client = PushClient(context.applicationContext)
    }

    fun getPushClient(): PushClient? = client
}
