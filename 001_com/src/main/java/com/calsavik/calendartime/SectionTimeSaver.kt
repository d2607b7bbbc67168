package com.calsavik.calendartime

import com.calsavik.calendartime.ui.class_schedule.bean.AiSectionTimeItem
import com.calsavik.calendartime.ui.class_schedule.model.TermTable

/** Fits the term to a recognized timetable: enough lessons a day for the last section, and the section times read from the picture. */
object SectionTimeSaver {
    fun save(term: TermTable, maxEndNode: Int, sectionTimes: List<AiSectionTimeItem>) {
        // A term without a lesson count has the default 12 (as TermDao.saveTerm fills in).
        val classNum = term.classNum ?: 12
        term.classNum = maxOf(classNum, maxEndNode)
        if (classNum < maxEndNode) term.verifyTimesWithClassNum()
        val times = term.termTimes
        for (item in sectionTimes) {
            val start = seconds(item.startTime) ?: continue
            val end = seconds(item.endTime) ?: continue
            if (item.section in 1..times.size) times[item.section - 1] = start to end
        }
        term.times = times.joinToString(",") { "${it.first}-${it.second}" }
    }

    /** "08:05" as seconds from midnight. */
    private fun seconds(text: String?): Long? {
        val hm = text?.split(":")?.takeIf { it.size >= 2 } ?: return null
        val h = hm[0].trim().toLongOrNull() ?: return null
        val m = hm[1].trim().toLongOrNull() ?: return null
        return h * 3600 + m * 60
    }
}
