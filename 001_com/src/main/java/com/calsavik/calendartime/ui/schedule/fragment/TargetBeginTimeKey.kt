/*
 * Target record sort key is beginTime unchanged, for ascending order; returns null when
 * targetModel or beginTime is missing.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import com.calsavik.calendartime.ui.target.bean.TargetAimRecordBean

/***
 * 当日目标开始时间 排序
 * **/
internal object TargetBeginTimeKey : (TargetAimRecordBean) -> Comparable<*>? {

    override operator fun invoke(bean: TargetAimRecordBean): Comparable<*>? {
        return bean.targetModel?.beginTime
    }


}
