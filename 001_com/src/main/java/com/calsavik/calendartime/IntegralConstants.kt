package com.calsavik.calendartime

import com.calsavik.calendartime.app.AppConstants

/** The app's identity on the points server: the version, package and channel every points request carries (v, package, qid). */
object IntegralConstants {
    @JvmStatic val appId: String get() = AppConstants.channelName
    @JvmStatic val appKey: String get() = AppConstants.packageName
    @JvmStatic val appSecret: String get() = AppConstants.buildFlavor
}
