/*
 * Rebuilds each outgoing OkHttp request with four identity headers, whose values come from
 * AppConstants, and passes the copy on down the chain.
 */
package com.calsavik.calendartime

import com.calsavik.calendartime.app.AppConstants
import okhttp3.Interceptor
import okhttp3.Response

/** Adds the app's identity (package, version, channel, platform) to every request. */
class HeaderInterceptor : RequestInterceptor {
    /**
     * header() replaces any value already set under the same name, so these four values win over
     * earlier ones. A request cannot be changed in place, hence the rebuilt copy.
     */
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
        chain.request().newBuilder()
            .header("packageName", AppConstants.packageName)
            .header("version", AppConstants.channelName)
            .header("channel", AppConstants.buildFlavor)
            .header("platform", "android")
            .build()
    )
}
