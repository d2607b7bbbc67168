package com.calsavik.calendartime

import com.calsavik.calendartime.manager.SpManager

/** State the onboarding leaves for the rest of the app: guide done, tab choice waiting for a login to upload, the tabs chosen. */
object SessionManager {
    /** Bottom-tab JSON chosen in this run's onboarding. */
    var tabInfo: String = ""
        private set

    fun setTabInfo(json: String) {
        tabInfo = json
    }

    fun markLaunched() = SpManager.commonSetBool("key_guide_launched", true)

    fun setNeedLogin(need: Boolean) = SpManager.commonSetBool("key_guide_need_login", need)
}
