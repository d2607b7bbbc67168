/*
 * Target record sort key is the negated priorityType, so larger values sort first ascending, e.g.
 * 3 (-3) before 1 (-1); null becomes 4000.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import com.calsavik.calendartime.ui.target.bean.TargetAimRecordBean

internal object TargetPriorityDesc : (TargetAimRecordBean) -> Comparable<*>? {
    //首先对优先级进行倒序排序
    override operator fun invoke(bean: TargetAimRecordBean): Comparable<*>? {

        //默认数据库值位null，默认排序为按照优先级倒叙 -- 最低优先级
        return -(bean.targetModel?.priorityType ?: 4000)

    }


}
