package com.calsavik.calendartime.utils

import android.app.Activity
import com.calsavik.calendartime.CourseManager
import com.calsavik.calendartime.DayStudyTypeEnum
import com.calsavik.calendartime.ui.class_schedule.bean.CoursePeriodBean

/** Course editor pickers on top of CustomDialogUtils' class-hour and week dialogs, answering with indexes and week lists. */
object CourseDialogUtils {
    /** [begin] and [end] are 0-based lessons of a day with [classNum] lessons; [cbk] gets the picked ones the same way. */
    fun showSelectLessonDialog(activity: Activity, classNum: Int, begin: Int, end: Int, cbk: (Int, Int) -> Unit) =
        CustomDialogUtils.INSTANCE.showClassHourDialog(activity, classNum, begin, end, object : CustomDialogUtils.ClassHourListener {
            override fun onClassHourSelected(staStr: String, endStr: String) =
                cbk(CourseManager.INSTANCE.findDayOfClassHour(classNum, staStr) - 1, CourseManager.INSTANCE.findDayOfClassHour(classNum, endStr) - 1)
        })

    /** [cbk] gets the DayStudyTypeEnum value of the picked weeks (all, odd, even or custom) and the weeks joined with ",", e.g. "1,3,4". */
    fun showSelectPeriodDialog(activity: Activity, weeks: Int, periodType: Int, periodStr: String?, cbk: (Int, String) -> Unit) =
        CustomDialogUtils.INSTANCE.showCoursePeriodDialog(activity, weeks, periodType, periodStr ?: "", object : CustomDialogUtils.CoursePeriodListener {
            override fun onPeriodsSelected(strList: MutableList<CoursePeriodBean>) {
                val picked = strList.filter { it.isSelect }
                val type = when {
                    picked.size == weeks -> DayStudyTypeEnum.ALL.value
                    picked == strList.filter { it.periodDay % 2 != 0 } -> DayStudyTypeEnum.ODD_WEEK.value
                    picked == strList.filter { it.periodDay % 2 == 0 } -> DayStudyTypeEnum.DOUBLE_WEEK.value
                    else -> DayStudyTypeEnum.CUSTOM.value
                }
                cbk(type, picked.joinToString(",") { it.periodDay.toString() })
            }
        })
}
