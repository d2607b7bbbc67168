package com.calsavik.calendartime.utils

import android.util.Log
import com.calsavik.calendartime.LogRecorder
import com.calsavik.calendartime.app.AppConstants
import com.calsavik.calendartime.app.ZjzyApplication
import com.umeng.commonsdk.UMConfigure

/** SDK start-up: Umeng pre-init in every process, its full init once the user has agreed to the privacy terms. */
object AppInitUtils {
    fun init() {
        try {
            UMConfigure.preInit(ZjzyApplication.getContext(), null, AppConstants.buildFlavor)
        } catch (t: Throwable) {
            Log.w("AppInitUtils", "umeng preInit: $t")
        }
    }

    fun initAfterAgreement() {
        try {
            UMConfigure.init(ZjzyApplication.getContext(), null, AppConstants.buildFlavor, UMConfigure.DEVICE_TYPE_PHONE, null)
        } catch (t: Throwable) {
            Log.w("AppInitUtils", "umeng init: $t")
        }
    }

    fun onPushTokenEmpty() = LogRecorder.record("push", "empty token from ${ZjzyApplication.pushChannel.name}")
}
