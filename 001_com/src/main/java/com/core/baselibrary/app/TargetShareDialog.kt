package com.core.baselibrary.app

import android.os.Build
import com.calsavik.calendartime.app.ZjzyApplication

/** What the account layer (ZhttpIntegral) asks of the app, answered by the app's provider (BaseAppConfig.provider): app and device identity, push token, analytics, saved account values. */
object TargetShareDialog {
    private val app get() = BaseAppConfig.provider

    @JvmStatic fun getVersion(): String = app.getVersionName()
    @JvmStatic fun getChannel(): String = app.getChannel()
    @JvmStatic fun getChannelName(): String = app.getChannelName()
    @JvmStatic fun getPackageName(): String = app.getPackageName()
    @JvmStatic fun getDeviceId(): String = app.getDeviceId()
    @JvmStatic fun getDeviceName(): String = "${Build.MANUFACTURER} ${Build.MODEL}"
    @JvmStatic fun getDeviceModel(): String = app.getDeviceModel()
    /** The push service the device token belongs to. */
    @JvmStatic fun getDeviceChannel(): String = ZjzyApplication.pushChannel.name
    @JvmStatic fun getPushToken(): String? = app.getPushToken()
    @JvmStatic fun getLastPushToken(): String = app.getSpValue("last_push_token", "") as? String ?: ""
    @JvmStatic fun getBdDid(): String = app.getBdDid()
    @JvmStatic fun getUmid(): String = app.getUmengId()
    @JvmStatic fun getDistinctId(): String = app.getDistinctAccountId()
    @JvmStatic fun getAccountId(): String = app.getDistinctAccountId()
    @JvmStatic fun getAppSignature(): String = app.getSignValue()
    /** Purchases made before signing in (the local pay order), to hand over to the account. */
    @JvmStatic fun getVisitorInfo(): String = app.getLocalPayOrder()

    @JvmStatic fun setActiveTime(time: Long) = app.updateActiveTime(time)
    @JvmStatic fun setRegisterTs(ts: Long) = app.putSpValue("register_ts", ts)
    @JvmStatic fun setUserInfoJson(json: String) = app.saveUserInfo(json)
    @JvmStatic fun saveApiDataDesc(data: String) = app.saveApiData(data)

    @JvmStatic fun onRegisterSuccess() = app.reportEvent("RegisterSuccess", "")
    @JvmStatic fun logEvent(key: String, label: String) = app.reportEvent(key, label)
    @JvmStatic fun track(key: String, label: String) = app.reportEvent(key, label)
}
