package com.calsavik.calendartime

/**
 * Which kind of widget a guide dialog promotes (focus, birthday, anniversary, punch, schedule, timetable, other).
 */
enum class WidgetType {
    other, zhuanZhu, shengRi, jiNianRi, daKa, riCheng, keCheng
}
