/*
 * Builds one signed POST for the daily sign-in. The server time and a fresh GUID go into the JSON
 * body and into the signature input, and the URL repeats that timestamp with the signature and the
 * app's channel, package and flavour. The reply is then read only for its code field.
 */
package com.calsavik.calendartime.utils

import com.calsavik.calendartime.DeviceUtils
import com.calsavik.calendartime.HttpRequest
import com.calsavik.calendartime.NetworkUtils
import com.calsavik.calendartime.ZhttpUtils
import com.calsavik.calendartime.app.AppConstants
import org.json.JSONObject
import java.util.UUID

/** The points server's daily sign-in (the punch tab's "领积分"): (true, body) on code 10000, else (false, the server code or body). */
object IntegralUtils {
    fun signIn(token: String): Pair<Boolean, String> {
        val ts = NetworkUtils.getServerDate().time
        val guid = UUID.randomUUID().toString()
        val data = JSONObject(mapOf("Timestamp" to ts.toString(), "Guid" to guid, "UserToken" to token, "DeviceId" to DeviceUtils.getDeviceId())).toString()
        val urlRaw = "https://points.service.example/Checkin"
        val sign = ZhttpUtils.sign(ts.toString(), guid, urlRaw, data, token)
        val url = "$urlRaw?v=${AppConstants.channelName}&package=${AppConstants.packageName}&qid=${AppConstants.buildFlavor}&ts=$ts&sign=$sign"
        val request = HttpRequest.Builder().setUrl(url).addHeader("Authorization", "Bearer $token").setBody(data).build()
        // A null reply gives (false, ""), so an empty reason means nothing came back rather than a
        // server code.
        val response = request.executeSync(request.execPost(null)) ?: return Pair(false, "")
        return try {
            val code = JSONObject(response).optString("code")
            // When code is missing, optString gives "", so the whole body becomes the reason;
            // {"code":"500"} gives (false, "500").
            if (code == "10000") Pair(true, response) else Pair(false, code.ifEmpty { response })
        } catch (e: Exception) {
            // A reply that is not JSON makes JSONObject throw, and the raw body is returned as the
            // reason.
            Pair(false, response)
        }
    }
}
