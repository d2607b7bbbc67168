package com.calsavik.calendartime.app

// The extension under another name: API 34 gave Context a member getDeviceId(): Int that would win.
import com.calsavik.calendartime.getDeviceId as appDeviceId
import com.core.baselibrary.app.BaseAppConfig

/** App identity values for requests: package (also the main process name), version, channel, device. */
object AppInfo {
    fun mainProcessName(): String = AppConstants.packageName
    fun appName(): String = AppConstants.packageName
    fun dataVersion(): String = AppConstants.version
    fun appKey(): String = AppConstants.channelName
    fun versionName(): String = AppConstants.channelName
    fun getVersionName(): String = AppConstants.channelName
    fun version(): String = AppConstants.channelName
    fun channel(): String = AppConstants.buildFlavor
    fun deviceId(): String = ZjzyApplication.getContext().appDeviceId() ?: ""
    fun getDeviceId(): String = deviceId()
    fun getUid(): String = BaseAppConfig.getUid()
}
