package com.calsavik.calendartime

import android.content.Context

/** Gives out the push client of the main process (set up once the user has agreed). */
object PushManager {
    enum class PushType { ALI, HW, MI, OPPO, VIVO, HONOR }

    private var client: PushClient? = null

    fun init(context: Context) {
        client = PushClient(context.applicationContext)
        ScheduleStyleState.styleMap.getOrPut(PushType.ALI) { AliImpl() }
    }

    fun getPushClient(): PushClient? = client
}
