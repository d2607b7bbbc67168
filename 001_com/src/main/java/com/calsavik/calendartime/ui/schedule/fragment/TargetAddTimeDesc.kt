/*
 * Target record sort key is the negated addTime, so larger times come first ascending; targetModel
 * and addTime must be non-null, since !! throws otherwise.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import com.calsavik.calendartime.ui.target.bean.TargetAimRecordBean

/***
 * 当日目标 添加时间  排序
 * **/
internal object TargetAddTimeDesc : (TargetAimRecordBean) -> Comparable<*>? {

    override operator fun invoke(bean: TargetAimRecordBean): Comparable<*>? {
        return -(bean.targetModel?.addTime!!)
    }


}
