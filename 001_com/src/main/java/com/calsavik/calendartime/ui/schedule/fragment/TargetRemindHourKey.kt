/*
 * Target record sort key taken from the first reminder in the comma-separated remindString, read
 * as an integer after stripping colons.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import com.calsavik.calendartime.ui.target.bean.TargetAimRecordBean

/***
 * 当日目标提醒时间 排序
 * **/
internal object TargetRemindHourKey : (TargetAimRecordBean) -> Comparable<*>? {

    override operator fun invoke(bean: TargetAimRecordBean): Comparable<*>? {
        val list = bean.targetModel?.remindString?.split(",")
        val dates = list?.toMutableList()
        // remove drops only the first empty entry, such as one made by a leading comma.
        dates?.remove("")
        // E.g. "08:30,12:00" gives 830; with no usable entry the key is Int.MAX_VALUE, which sorts
        // last ascending.
        return if (dates.isNullOrEmpty()) Int.MAX_VALUE
        else dates[0].replace(":", "").toIntOrNull() ?: Int.MAX_VALUE
    }


}
