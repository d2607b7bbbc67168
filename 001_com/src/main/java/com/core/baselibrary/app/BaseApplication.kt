package com.core.baselibrary.app

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import com.calsavik.calendartime.AppProvider
import java.lang.ref.WeakReference

/**
 * Base of the app's Application: keeps the app's config, tracks the live activities (top = last
 * created or resumed, not finishing) and answers AppBridge through the app's AppProvider.
 */
open class BaseApplication : Application() {

    private val activities = mutableListOf<WeakReference<Activity>>()

    private val provider: AppProvider get() = BaseAppConfig.provider

    override fun attachBaseContext(base: android.content.Context?) {
        super.attachBaseContext(base)
        // Receivers the host creates before onCreate read the instance in their constructors.
        instance = this
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = addActivity(activity)
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) = addActivity(activity)
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {
                synchronized(activities) { activities.removeAll { it.get().let { a -> a == null || a === activity } } }
            }
        })
    }

    /** Puts the activity on top of the stack of live activities. */
    fun addActivity(activity: Activity) = synchronized(activities) {
        activities.removeAll { it.get().let { a -> a == null || a === activity } }
        activities.add(WeakReference(activity))
        Unit
    }

    fun topActivity(): Activity? = synchronized(activities) {
        activities.lastOrNull { it.get()?.isFinishing == false }?.get()
    }

    open fun getToken(): String = provider.getPushToken()
    open fun getSessionId(): String = provider.getDistinctAccountId()
    open fun getDeviceToken(): String = provider.getPushToken()
    open fun getRefreshToken(): String = provider.getLocalPayOrder()
    open fun getChannel(): String = provider.getChannelName()
    open fun putLabel(key: String, label: String) = provider.reportEvent(key, label)
    open fun getUserAgent(): String = System.getProperty("http.agent") ?: ""
    open fun saveJson(jsonStr: String) = provider.saveUserInfo(jsonStr)
    open fun reportError(errorMsg: String) = provider.reportSqlCrash(errorMsg)
    open fun getVersionName(): String = provider.getVersionName()
    open fun saveTrainList(trainList: String) = provider.saveTrainList(trainList)
    // Not getDeviceId(): API 34 gave Context a getDeviceId(): Int of its own.
    open fun getAppDeviceId(): String = provider.getDeviceId()
    open fun getOptionalToken(): String? = provider.getCloseCalendarIds()
    open fun getRegion(): String? = provider.getFlavor()
    open fun putExtra(name: String, value: Any) = provider.notifyDataChanged(name, value)
    open fun getUserName(): String = provider.getDistinctChannelName()
    /** BaseDao passes a process id here and compares the answer with the main process name. */
    open fun getLocalizedString(resId: Int): String? = provider.getProcessNameByPid(resId)
    open fun setTimestamp(value: Long) = provider.saveLastSyncTime(value)
    open fun putCache(key: String, value: Any) = provider.putSpValue(key, value)
    open fun trackEvent(eventId: String, operate: String) = provider.recordOperate(eventId, operate)
    open fun storeEncrypted(encoryString: String) = provider.saveApiData(encoryString)
    open fun clearCache() = provider.runUploadTask()
    open fun getAppName(): String = applicationInfo.loadLabel(packageManager).toString()
    open fun getDeviceModel(): String = provider.getPhoneModel()
    open fun getOsVersion(): String = Build.VERSION.RELEASE ?: ""
    /** Used by LoggingInterceptor for failed requests: the text goes to the app's error log upload. */
    open fun showToast(content: String, duration: Int) = provider.uploadErrorLog(content, duration)
    open fun getConfigValue(key: String, defaultValue: Any): Any = provider.getSpValue(key, defaultValue) ?: defaultValue
    open fun getBuildType(): String = provider.getBuildType()
    open fun getImei(): String = provider.getExtraDeviceId()
    open fun getMacAddress(): String = provider.getAnalyticsId()
    open fun setLastActiveTime(value: Long) = provider.updateActiveTime(value)

    companion object {
        private lateinit var instance: BaseApplication
        fun getInstance(): BaseApplication = instance
        fun setAppConfig(config: BaseAppConfig) {
            BaseAppConfig.current = config
        }
    }
}
