package com.core.baselibrary.app

import com.calsavik.calendartime.AppProvider

/** The app-side settings the base library reads; the app installs its config and provider at start. */
open class BaseAppConfig {
    companion object {
        var current: BaseAppConfig? = null
        @JvmField
        var provider: AppProvider = object : AppProvider {}
        private var userId = 0L

        @JvmStatic
        fun getUid(): String = if (userId == 0L) "" else userId.toString()

        @JvmStatic
        fun setUserId(id: Long) {
            userId = id
        }

        @JvmStatic
        fun getSignKey(): String = provider.getSignValue()
    }
}
