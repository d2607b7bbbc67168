/*
 * Sort-key selector that orders records newest createTime first by negating the time.
 */
package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal object CreateTimeDescComparator : Lambda<Comparable<*>?>(1), Function1<ScheduleRecordBean, Comparable<*>?> {
	override fun invoke(it: ScheduleRecordBean): Comparable<*>? {
		// A null anywhere in the chain yields 0, so such records sort after any positive time.
		return -(it.scheduleBean?.scheduleModel?.createTime?: 0L)
	}
}
