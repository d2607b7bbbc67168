/*
 * Reports a tracking event to the honorTrack endpoint. It collects device identifiers into a
 * parameter map, signs the map with a server timestamp and a random nonce, and posts it. When the
 * reply parses, its trackId and advertiserId are forwarded to analytics. Replies that cannot be
 * parsed, and exceptions, are only logged.
 */
package com.calsavik.calendartime

import android.content.Context
import com.app.modelintegral.data.ZhttpIntegral
import com.umeng.commonsdk.utils.UMUtils
import com.calsavik.calendartime.app.AppConstants
import java.util.UUID

suspend fun updateHonorEventAction(oaid: String, context: Context, type: Int, extras: Map<String, String>?) {
    val timestamp = NetworkUtils.getServerDate().time
    val nonce = UUID.randomUUID().toString()
    val params = mutableMapOf<String, String>()
    params.put("oaid", oaid)
    // Any exception while reading the umid becomes an empty string, so the request is still sent.
    params["umid"] = try {
        UMUtils.getUMId(context) ?: ""
    } catch (e: Exception) {
        ""
    }
    params.put("clientip", DeviceUtils.getIp(context))
    params.put("deviceid", DeviceUtils.getDeviceId(context))
    val eventTypeStr = Analytics.getEventType(type.toString())
    params.put("eventtype", eventTypeStr)
    // Event parameters are attached only for pay events that supplied extras.
    if (eventTypeStr == "pay" && null != extras) {
        params.put("eventparams", Analytics.buildEventParams(extras))
    }
    val signStr = ZhttpUtils.signParams(params)
    // The signature covers the timestamp, the nonce, the endpoint and the signed parameter string,
    // which is also sent as the request body.
    val sign = ZhttpUtils.sign(timestamp.toString(), nonce, "https://track.example/vpush/adTrack/honorTrack", signStr, "")
    val url: String = "https://track.example/vpush/adTrack/honorTrack?v=" + AppConstants.getChannelName() + "&package=" + AppConstants.getPackageName() + "&qid=" + AppConstants.getBuildFlavor() + "&sign=" + sign
    val request = HttpRequest.Builder().setUrl(url).setBody(signStr).build()
    val response = request.executeSync(request.execPost(null))
    try {
        val wrapper = ZhttpIntegral.parseWrapper(response)
        // A null wrapper means the reply gave no usable data, so it is only logged.
        if (null != wrapper) {
            Logger.logTagged("updateHonor", UpdateHonorResultMessage(response))
            try {
                val trackId = wrapper.optString("trackId")
                val advertiserId = wrapper.optString("advertiserId")
                Analytics.reportHonorTrack(trackId, type, advertiserId, oaid)
            } catch (e: Exception) {
                Logger.logTagged("updateHonor", UpdateHonorParseErrorMessage(e))
            }
        } else {
            Logger.logTagged("updateHonor", UpdateHonorNullResultMessage(response))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        Logger.logTagged("updateHonor", UpdateHonorExceptionMessage(e))
    }
}
