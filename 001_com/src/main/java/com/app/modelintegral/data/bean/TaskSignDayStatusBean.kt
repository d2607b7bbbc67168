package com.app.modelintegral.data.bean

import com.google.gson.annotations.SerializedName

/** One day of the sign-in week: its place in the run ([dayCount], 1-based), whether it is signed, the points it gives. */
class TaskSignDayStatusBean {
    @SerializedName("DayCount", alternate = ["dayCount"]) var dayCount: Int = 0
    @SerializedName("IsDone", alternate = ["isDone"]) var isDone: Boolean = false
    @SerializedName("Integral", alternate = ["integral"]) var integral: Int = 0
}

/** The daily sign-in (GetTaskStatus "Attendance"): the task to complete to sign, today's place in the run, the days of the week. */
class TaskAttendanceBean {
    @SerializedName("UnionName", alternate = ["unionName"]) var unionName: String? = null
    @SerializedName("DayLocation", alternate = ["dayLocation"]) var dayLocation: Int = 0
    @SerializedName("DaysStatus", alternate = ["daysStatus"]) var daysStatus: MutableList<TaskSignDayStatusBean>? = null
}
