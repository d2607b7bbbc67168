/*
 * A deprecated fragment with no behaviour of its own; it only keeps the operator passed in and
 * exposes a fixed route path and menu label list through its companion.
 */
package com.calsavik.calendartime.ui.progress.fragment

import androidx.compose.runtime.internal.StabilityInferred
import com.calsavik.calendartime.DayViewOperator
import com.calsavik.calendartime.ui.main.MBaseFragment

/**
 * 原 Flutter 月视图页（已移除），保留空实现。
 */
@Deprecated(message = "flutter module removed")
@StabilityInferred(parameters = 0)
class MonthViewFragment(var operate: DayViewOperator) : MBaseFragment() {

    companion object {
        val routePath: List<String> = listOf("view", "month")

        /**
         * Typed as a read-only List but built with mutableListOf, and declared var, so the whole
         * list can be replaced.
         */
        var menuLabels: List<String> = mutableListOf(
            "事项提醒",
            "目标打卡",
            "生日提醒",
            "农历信息",
            "完成事项背景变灰",
            "已完成日程",
            "待办事项"
        )
    }
}
