package com.app.modelintegral.data.bean

import com.google.gson.Gson
import org.json.JSONObject

/** The daily wake-up challenge (WakeActivity): the current period and the one before. */
class DailyAttendanceBean {
    var current: DailyAttendanceNumberBean? = null
    var previous: DailyAttendanceNumberBean? = null

    companion object {
        @JvmStatic
        fun parseJson(json: JSONObject?): DailyAttendanceBean? =
            json?.let { runCatching { Gson().fromJson(it.toString(), DailyAttendanceBean::class.java) }.getOrNull() }
    }
}

/** One challenge period: its number, the user's state in it, the prize pool and the time to be up by. */
class DailyAttendanceNumberBean {
    var number: Int = 0
    var state: Int = 0
    var poolBenchmark: Int = 0
    var poolSize: Int = 0
    var targetBeginTime: String? = null
}
