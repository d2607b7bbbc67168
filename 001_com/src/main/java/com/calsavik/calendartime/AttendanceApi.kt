package com.calsavik.calendartime

import com.app.modelintegral.data.ZhttpActive
import com.app.modelintegral.data.bean.DailyAttendanceBean
import org.json.JSONObject

/**
 * The daily early-rise challenge's requests (IntegralManager.attendanceApi()) for the signed-in account, over
 * ZhttpActive. A failed answer gives the server's code ("401" when signed out, "429", ...) in place of the data.
 */
object AttendanceApi {
    /** ("", challenge) on success, (code, null) on failure. */
    fun queryAttendance(v: String, packageName: String, qid: String): Pair<String?, DailyAttendanceBean?> {
        val token = UserManager.apiService.getUserToken()?.access_token ?: return Pair("401", null)
        val result = ZhttpActive.queryActiveState(v, packageName, qid, token)
        return if (result.second != null) result else Pair(codeOf(result.first), null)
    }

    /** Signs up for period [activeCode] (type 1) or checks in (type 2): (true, answer) or (false, code). */
    fun joinActivity(v: String, packageName: String, qid: String, activeCode: String, type: Int, deviceId: String): Pair<Boolean, String> {
        val token = UserManager.apiService.getUserToken()?.access_token ?: return Pair(false, "401")
        val result = ZhttpActive.reportActiveState(v, packageName, qid, token, activeCode, type, deviceId)
        return if (result.first) Pair(true, result.second ?: "") else Pair(false, codeOf(result.second))
    }

    private fun codeOf(response: String?): String = runCatching { JSONObject(response ?: "").optString("code") }.getOrDefault("")
}
