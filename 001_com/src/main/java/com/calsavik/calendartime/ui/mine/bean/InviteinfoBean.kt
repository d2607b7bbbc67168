package com.calsavik.calendartime.ui.mine.bean

import com.calsavik.calendartime.ui.class_schedule.model.CourseSubDeleteTable
import com.calsavik.calendartime.ui.class_schedule.model.CourseSubRelatedTable
import com.calsavik.calendartime.ui.class_schedule.model.CourseSubTable
import com.calsavik.calendartime.ui.class_schedule.model.CourseTable
import com.calsavik.calendartime.ui.class_schedule.model.TermTable

/** A shared class timetable as the server returns it for a join code: owner, terms and courses; inviteType "-1" = bad code. */
class InviteinfoBean {
    var inviteType: String? = null
    var userId: String? = null
    var nickName: String? = null
    var termList: MutableList<TermTable>? = null
    var course: MutableList<CourseTable>? = null
    var courseSub: MutableList<CourseSubTable>? = null
    var courseSubRelated: MutableList<CourseSubRelatedTable>? = null
    var courseSubDel: MutableList<CourseSubDeleteTable>? = null
}
