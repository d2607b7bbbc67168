package com.calsavik.calendartime.app

import com.core.baselibrary.app.BaseAppConfig

/** The app's config for the base library: installs AppDataBridge as its provider and names the product. */
class AppConfig : BaseAppConfig() {
    init {
        provider = AppDataBridge()
    }

    val productId: String get() = AppConstants.packageName
    val platform: String get() = "android"
    val versionName: String get() = AppConstants.channelName

    companion object {
        @JvmField
        val INSTANCE = AppConfig()
    }
}
