/*
 * Turns the weeks picked in the course period dialog into state for CourseAddFragment. The
 * selected week numbers refill weekNumbers, and typeRef gets the week type. The label shows a
 * summary, and its tag and tagRef both get the comma-joined week numbers. ALL is chosen when the
 * selected count equals whatTermWeek and is checked first. Otherwise ODD_WEEK or DOUBLE_WEEK
 * applies if exactly the offered odd or even weeks are selected, and CUSTOM in any other case.
 */
package com.calsavik.calendartime.ui.class_schedule.fragment

import android.widget.TextView
import com.calsavik.calendartime.DayStudyTypeEnum
import com.calsavik.calendartime.R
import kotlin.jvm.internal.Ref
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.ui.class_schedule.bean.CoursePeriodBean
import com.calsavik.calendartime.utils.CustomDialogUtils

class WeekSelectCallback(
    private val weekNumbers: MutableList<String>,
    private val fragment: CourseAddFragment,
    private val typeRef: Ref.ObjectRef<Int>,
    private val label: TextView,
    private val tagRef: Ref.ObjectRef<String>
) : CustomDialogUtils.CoursePeriodListener {


    override fun onPeriodsSelected(selectPeriodList: MutableList<CoursePeriodBean>) {
        if (weekNumbers.size != 0) {
            weekNumbers.clear()
        }
        // odd and even hold every offered week of that parity, selected or not. List equality
        // means the selection is exactly that parity set in the same order. For example, offered
        // weeks 1 to 4 with 1 and 3 selected give ODD_WEEK.
        val odd = selectPeriodList.filter { it.periodDay % 2 != 0 }
        val even = selectPeriodList.filter { it.periodDay % 2 == 0 }
        val checked = selectPeriodList.filter { it.isSelect }
        val selectedItem = checked.toList()
        for (coursePeriodBean in selectedItem) {
            weekNumbers.add(coursePeriodBean.periodDay.toString())
        }
        if (selectedItem.size == fragment.whatTermWeek) {
            typeRef.element = DayStudyTypeEnum.ALL.value
            label.text = ZjzyApplication.appContext.getString(R.string.text_week_from_1, fragment.whatTermWeek.toString())
        } else if (selectedItem == odd) {
            typeRef.element = DayStudyTypeEnum.ODD_WEEK.value
            label.text = ZjzyApplication.appContext.getString(R.string.text_odd_week)
        } else if (selectedItem == even) {
            typeRef.element = DayStudyTypeEnum.DOUBLE_WEEK.value
            label.text = ZjzyApplication.appContext.getString(R.string.text_double_week)
        } else {
            typeRef.element = DayStudyTypeEnum.CUSTOM.value
            var weekString = ""
            // When more than six weeks are chosen, only the first five are shown. For example,
            // weeks 1 to 7 show 1、2、3、4、5 using week_one_more.
            weekString = if (weekNumbers.size > 6) {
                ZjzyApplication.appContext.getString(R.string.week_one_more, weekNumbers.subList(0, 5).joinToString("、"))
            } else {
                ZjzyApplication.appContext.getString(R.string.week_one, weekNumbers.joinToString("、"))
            }
            label.text = weekString
        }
        val tag = weekNumbers.joinToString(",")
        label.tag = tag
        tagRef.element = tag
    }
}
