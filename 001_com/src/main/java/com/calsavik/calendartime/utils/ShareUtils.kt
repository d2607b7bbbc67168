package com.calsavik.calendartime.utils

/** WeChat settings of the app: its WeChat app id, as the server hands it out with each WeChat Pay order. */
object ShareUtils {
    @Volatile
    private var wxAppId = ""

    @JvmStatic
    fun getWxAppId(): String = wxAppId

    @JvmStatic
    fun setWxAppId(id: String) {
        wxAppId = id
    }
}
