package com.calsavik.calendartime.data

/** Result of the ad/price config sync: whether ads show and the banner, splash and home-skin ad ids; or the error code. */
interface ZHttpAdSyncCallback {
    fun sendSuccess(hasAd: Boolean, bannerId: Int, splashId: Int, skinHomeId: Int)
    fun sendError(code: Int)
}
