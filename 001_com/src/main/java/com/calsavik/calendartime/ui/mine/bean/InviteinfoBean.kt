package com.calsavik.calendartime.ui.mine.bean

import com.calsavik.calendartime.ui.class_schedule.model.CourseSubDeleteTable
import com.calsavik.calendartime.ui.class_schedule.model.CourseSubRelatedTable
import com.calsavik.calendartime.ui.class_schedule.model.CourseSubTable
import com.calsavik.calendartime.ui.class_schedule.model.CourseTable
import com.calsavik.calendartime.ui.class_schedule.model.TermTable

/** A shared timetable behind an invite code (JSON): inviteType "-1" when the code is invalid. */
class InviteinfoBean(
    val inviteType: String? = null,
    val userId: String? = null,
    val nickName: String? = null,
    val termList: List<TermTable>? = null,
    val course: List<CourseTable>? = null,
    val courseSub: List<CourseSubTable>? = null,
    val courseSubRelated: List<CourseSubRelatedTable>? = null,
    val courseSubDel: List<CourseSubDeleteTable>? = null
)
