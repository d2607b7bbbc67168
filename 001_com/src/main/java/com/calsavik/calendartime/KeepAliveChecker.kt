package com.calsavik.calendartime

import android.content.Intent
import android.content.IntentFilter
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.service.ForegroundShowService
import com.core.baselibrary.activity.KeepReceiver

/**
 * On each return to the foreground: the screen on/off receiver of the keep-alive page is in place
 * (it can only be registered at run time), and the persistent notification service runs if the
 * user keeps it on.
 */
object KeepAliveChecker {
    private var receiver: KeepReceiver? = null

    fun check() {
        if (receiver == null) {
            receiver = KeepReceiver()
            ZjzyApplication.getContext().registerReceiver(receiver, IntentFilter().apply {
                addAction(Intent.ACTION_SCREEN_OFF)
                addAction(Intent.ACTION_SCREEN_ON)
            })
        }
        ForegroundShowService.requestRestart()
    }
}
