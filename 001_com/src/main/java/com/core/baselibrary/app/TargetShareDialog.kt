package com.core.baselibrary.app

import android.os.Build
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.DeviceUtils
import com.calsavik.calendartime.app.AppConstants
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.manager.SpManager
import com.umeng.commonsdk.UMConfigure

/** What the account layer (ZhttpIntegral) asks of the app: identity of app and device, push token, analytics, saved account values. */
object TargetShareDialog {
    private const val ACTIVE_TIME = "integral_active_time"
    private const val REGISTER_TS = "integral_register_ts"
    private const val USER_INFO_JSON = "integral_user_info"
    private const val API_DATA_DESC = "api_data_desc"
    private const val LAST_PUSH_TOKEN = "last_push_token"

    @JvmStatic fun getVersion(): String = AppConstants.channelName
    @JvmStatic fun getChannel(): String = AppConstants.buildFlavor
    @JvmStatic fun getChannelName(): String = AppConstants.appChannel
    @JvmStatic fun getPackageName(): String = AppConstants.packageName
    @JvmStatic fun getDeviceId(): String = DeviceUtils.getDeviceId()
    @JvmStatic fun getDeviceName(): String = "${Build.MANUFACTURER} ${Build.MODEL}"
    @JvmStatic fun getDeviceModel(): String = Build.MODEL
    /** The push service the device token belongs to. */
    @JvmStatic fun getDeviceChannel(): String = ZjzyApplication.pushChannel.name
    @JvmStatic fun getPushToken(): String? = ZjzyApplication.deviceToken
    @JvmStatic fun getLastPushToken(): String = SpManager.getCommStringValue(LAST_PUSH_TOKEN, "")
    @JvmStatic fun getUmid(): String = UMConfigure.getUMIDString(ZjzyApplication.getContext()) ?: ""
    /** Ids of analytics SDKs this build does not carry (ByteDance applog, distinct account): empty. */
    @JvmStatic fun getBdDid(): String = ""
    @JvmStatic fun getDistinctId(): String = ""
    @JvmStatic fun getAccountId(): String = ""
    @JvmStatic fun getAppSignature(): String = ""
    /** Purchases made before signing in, to hand over to the account; billing answers unpaid here, so there are none. */
    @JvmStatic fun getVisitorInfo(): String = ""

    @JvmStatic fun setActiveTime(time: Long) = SpManager.setCommString(ACTIVE_TIME, time.toString())
    @JvmStatic fun setRegisterTs(ts: Long) = SpManager.setCommString(REGISTER_TS, ts.toString())
    @JvmStatic fun setUserInfoJson(json: String) = SpManager.setCommString(USER_INFO_JSON, json)
    @JvmStatic fun saveApiDataDesc(data: String) = SpManager.setCommString(API_DATA_DESC, data)

    @JvmStatic fun onRegisterSuccess() = Analytics.onEvent("RegisterSuccess", "")
    @JvmStatic fun logEvent(key: String, label: String) = Analytics.onEvent(key, label)
    @JvmStatic fun track(key: String, label: String) = Analytics.onEvent(key, label)
}
