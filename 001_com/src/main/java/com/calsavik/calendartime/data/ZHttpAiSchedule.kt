package com.calsavik.calendartime.data

import com.calsavik.calendartime.DaoProvider
import com.calsavik.calendartime.TagLogoRepository

/** AI schedule helpers (only the members the AI chat's draft mapper uses). */
object ZHttpAiSchedule {
    /** The month view background of a tag (by its addTime): the "monthbg_color_N" of its colour; "" for no tag. */
    fun getMonthBgByTagClassName(className: String): String {
        if (className.isBlank()) return ""
        val tag = DaoProvider.scheduleTagTypeDao.findByAddTime(className) ?: return ""
        return TagLogoRepository.classifyColorNames[tag.classLogoBackground].orEmpty()
    }
}
