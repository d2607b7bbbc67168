package com.app.modelintegral.data.bean

import com.google.gson.Gson
import org.json.JSONObject

/** Points tasks of the signed-in user (GetTaskStatus data): the daily ones, the once-only newcomer ones and the sign-in week. */
class TaskDescStateBean {
    var dayTasks: MutableList<TaskInfoBean>? = null
    var noobTasks: MutableList<TaskInfoBean>? = null
    var attendance: TaskAttendanceBean? = null

    fun toJson(): String = Gson().toJson(mapOf("DayTasks" to dayTasks, "NoobTasks" to noobTasks, "Attendance" to attendance))

    companion object {
        @JvmStatic
        fun parseJson(json: JSONObject?): TaskDescStateBean? = json?.let {
            TaskDescStateBean().apply {
                dayTasks = TaskInfoBean.parseJson(it.optJSONArray("DayTasks"))
                noobTasks = TaskInfoBean.parseJson(it.optJSONArray("NoobTasks"))
                attendance = it.optJSONObject("Attendance")?.let { a -> Gson().fromJson(a.toString(), TaskAttendanceBean::class.java) }
            }
        }

        /** From the text that [toJson] cached; null when it is not JSON. */
        @JvmStatic
        fun parseJson(json: String): TaskDescStateBean? = parseJson(runCatching { JSONObject(json) }.getOrNull())
    }
}
