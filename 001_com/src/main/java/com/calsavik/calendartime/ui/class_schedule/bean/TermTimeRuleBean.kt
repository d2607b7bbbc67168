package com.calsavik.calendartime.ui.class_schedule.bean

/**
 * Rule the lesson times of a term are generated from (stored as JSON in tb_term.timerule); all in seconds:
 * lesson and break length, first morning and first afternoon lesson start (from midnight), morning lesson count.
 */
class TermTimeRuleBean(
    var courselength: Long = 45 * 60L,
    var resttime: Long = 10 * 60L,
    var amfirsttime: Long = 8 * 3600L,
    var pmfirsttime: Long = 14 * 3600L,
    var amcoursenum: Long = 4L
)
