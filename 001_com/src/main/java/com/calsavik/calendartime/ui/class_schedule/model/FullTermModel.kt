package com.calsavik.calendartime.ui.class_schedule.model

/** A term with its lesson times and all its courses, each with its sub-courses (built by CourseDao.buildFullTerm). */
class FullTermModel {
    var termTitle: String = ""
    var termTag: Int? = null
    var addTime: String? = null
    var createTime: Long? = null
    var termTimes: List<Pair<Long, Long>>? = null
    var courses: MutableList<Course>? = null

    inner class Course {
        var addTime: String? = null
        var monthBackground: String? = null
        var termTableAddTime: String? = null
        var updateTime: Long? = null
        var title: String? = null
        var subs: MutableList<CourseSubTable>? = null
    }
}
