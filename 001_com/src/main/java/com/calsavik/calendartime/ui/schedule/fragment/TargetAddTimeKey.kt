/*
 * Target record sort key is addTime unchanged, for ascending order; returns null when targetModel
 * or addTime is null.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import com.calsavik.calendartime.ui.target.bean.TargetAimRecordBean

/***
 * 当日目标 添加时间  排序
 * **/
internal object TargetAddTimeKey : (TargetAimRecordBean) -> Comparable<*>? {

    override operator fun invoke(bean: TargetAimRecordBean): Comparable<*>? {
        return bean.targetModel?.addTime
    }


}
