package com.calsavik.calendartime.ui.class_schedule.bean

/** One lesson of a given day, as shown in lists, widgets and class reminders (times in ms, nodes 1-based). */
class CourseRemindBean {
    var courseSubAddTime: String = ""
    var courseName: String = ""
    var dayBeginNode: Int = 0
    var dayEndNode: Int = 0
    var backgroundColor: String = ""
    var classRoom: String = ""
    var teacherName: String = ""
    var termTableAddTime: String = ""
    var courseTableAddTime: String = ""
    var weekOfTerm: Int = 0
    var updateTime: Long = 0L
    var createTime: Long = 0L
    var classStartTime: Long = 0L
    var classEndTime: Long = 0L
}
