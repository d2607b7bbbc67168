package com.calsavik.calendartime

import com.app.modelintegral.data.ZhttpActive
import com.app.modelintegral.data.bean.DailyAttendanceBean
import com.calsavik.calendartime.app.AppConstants
import org.json.JSONObject

/**
 * The daily early-rise challenge's requests (IntegralManager.attendanceApi()) over ZhttpActive. A failed answer
 * gives the server's code ("401", "429", ...) in place of the data.
 */
object AttendanceApi {
    /** (code, null) on failure, ("", challenge) on success. */
    fun queryAttendance(userId: String, token: String, channel: String): Pair<String?, DailyAttendanceBean?> {
        val result = ZhttpActive.queryActiveState(AppConstants.channelName, AppConstants.packageName, AppConstants.buildFlavor, token)
        return if (result.second != null) result else Pair(codeOf(result.first), null)
    }

    /** Signs up for period [activeCode] (type 1) or checks in (type 2): (true, answer) or (false, code). */
    fun joinActivity(userId: String, token: String, channel: String, activeCode: String, type: Int, deviceId: String): Pair<Boolean, String> {
        val result = ZhttpActive.reportActiveState(AppConstants.channelName, AppConstants.packageName, AppConstants.buildFlavor, token, activeCode, type, deviceId)
        return if (result.first) Pair(true, result.second ?: "") else Pair(false, codeOf(result.second))
    }

    private fun codeOf(response: String?): String = runCatching { JSONObject(response ?: "").optString("code") }.getOrDefault("")
}
