package com.app.modelintegral.data.bean

import com.google.gson.Gson
import org.json.JSONObject

/** The daily wake-up challenge (WakeActivity): the number of the period the user is in, the current period and the one before. */
class DailyAttendanceBean {
    var number: String? = null
    var current: DailyAttendanceNumberBean? = null
    var previous: DailyAttendanceNumberBean? = null

    companion object {
        @JvmStatic
        fun parseJson(json: JSONObject?): DailyAttendanceBean? =
            json?.let { runCatching { Gson().fromJson(it.toString(), DailyAttendanceBean::class.java) }.getOrNull() }
    }
}

/** One challenge period: its number, the user's state in it (0 not signed up, 1 signed up), the prize pool and its check-in time ("yyyy-MM-dd HH:mm:ss"). */
class DailyAttendanceNumberBean {
    var number: String = ""
    var state: Int = 0
    var poolBenchmark: Int = 0
    var poolSize: Int = 0
    var targetBeginTime: String = ""
    var targetEndTime: String = ""
}
