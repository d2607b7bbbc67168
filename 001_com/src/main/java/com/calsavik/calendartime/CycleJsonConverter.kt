package com.calsavik.calendartime

import com.calsavik.calendartime.ui.schedule.bean.CustomRepeateBean
import com.google.gson.Gson

/** The AI card's cycle JSON as the schedule's customRepeatString (a CustomRepeateBean JSON); "" when it is none. */
object CycleJsonConverter {
    fun toCustomRepeatString(json: String?): String {
        if (json.isNullOrBlank()) return ""
        val bean = runCatching { Gson().fromJson(json, CustomRepeateBean::class.java) }.getOrNull()
        return if (bean != null) json else ""
    }
}
