/*
 * Reads and reports a user's "active state" on a points service through signed POST requests. Each
 * method builds a JSON body from a server timestamp, a random GUID, the user token and the device
 * id. It signs that body together with the base URL, puts the signature and the timestamp in the
 * query string, and sends the request with a bearer token header. Results come back as pairs: the
 * query method returns a parsed bean or the raw response, and the report method returns a success
 * flag and the raw response.
 */
package com.app.modelintegral.data

import com.app.modelintegral.data.bean.DailyAttendanceBean
import com.calsavik.calendartime.DeviceUtils
import com.calsavik.calendartime.ErrorLogger
import com.calsavik.calendartime.HttpRequest
import com.calsavik.calendartime.NetworkUtils
import com.calsavik.calendartime.ZhttpUtils
import org.json.JSONObject
import java.util.UUID

object ZhttpActive {
    /**
     * Returns ("", bean) when the wrapper yields data. Otherwise it returns (raw response, null),
     * and it does the same when parsing throws, so an empty first element means success.
     */
    fun queryActiveState(v:String,packageName:String,qid:String,token:String): Pair<String?, DailyAttendanceBean?> {
        ErrorLogger.log()
        val diviceId = DeviceUtils.getDeviceId()
        // The same timestamp value goes into the body, the signature and the query string, so all
        // three carry matching values.
        val ts = NetworkUtils.getServerDate().time
        val guid = UUID.randomUUID().toString()
        val data = "{\"Timestamp\": \"$ts\",\"Guid\": \"$guid\",\"UserToken\": \"$token\",\"DeviceId\": \"$diviceId\"}"
        val urlRaw = "https://points.service.example/WakeActivity"
        // The signature covers the exact body string that is later sent, so the body must not
        // change after this call.
        val sign = ZhttpUtils.sign(ts.toString(),guid,urlRaw,data,token)
        val url = "$urlRaw?v=$v&package=$packageName&qid=$qid&ts=$ts&sign=$sign"
        val request = HttpRequest.Builder().setUrl(url).addHeader("Authorization","Bearer $token").setBody(data).build()
        val response = request.executeSync(request.execPost(null))
        return try {
            // A null from parseWrapper counts as failure, and the caller gets the raw response to
            // inspect.
            val dataJson = ZhttpIntegral.parseWrapper(response)
            if (dataJson != null) {
                ErrorLogger.log()
                var dailyAttendanceBean = DailyAttendanceBean.parseJson(dataJson)
                Pair("", dailyAttendanceBean)
            } else {
                Pair(response, null)
            }
        }catch (e:Exception){
            Pair(response, null)
        }
    }
    /**
     * Success means only that the response parses as JSON and its "code" equals the string
     * "10000". Any other code, or a response that won't parse, gives false, and the raw response
     * is returned in every case.
     */
    fun reportActiveState(v:String,packageName:String,qid:String,token:String,number:String,stage:Int,cinstId:String): Pair<Boolean,String?> {
        ErrorLogger.log()
        val diviceId = DeviceUtils.getDeviceId()
        val ts = NetworkUtils.getServerDate().time
        val guid = UUID.randomUUID().toString()
        // Stage is written as a bare number, while every other field is written as a quoted
        // string.
        val data = "{\"Number\": \"$number\",\"Stage\": $stage,\"CinstId\": \"$cinstId\",\"Timestamp\": \"$ts\",\"Guid\": \"$guid\",\"UserToken\": \"$token\",\"DeviceId\": \"$diviceId\"}"
        val urlRaw = "https://points.service.example/WakeActivity/Log"
        val sign = ZhttpUtils.sign(ts.toString(),guid,urlRaw,data,token)
        val url = "$urlRaw?v=$v&package=$packageName&qid=$qid&ts=$ts&sign=$sign"
        val request = HttpRequest.Builder().setUrl(url).addHeader("Authorization","Bearer $token").setBody(data).build()
        val response = request.executeSync(request.execPost(null))
        return try {
            val json = JSONObject(response)
            // optString turns a numeric 10000 into "10000" as well, so both forms pass the check
            // below.
            val dataStr = json.optString("code")
            if (dataStr == "10000") {
                Pair(true,response)
            } else {
                Pair(false,response)
            }
        }catch (e:Exception){
            Pair(false,response)
        }
    }
}
