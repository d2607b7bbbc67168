/*
 * Builds, on invoke, a log line with the bean count and the day count of the adapter's first
 * WeekItem.
 */
package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.WeekItem
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class BeanSizeLog(private val beans: List<ScheduleRecordBean>, private val fragment: ItemWeekFragment2) : Lambda<String>(0),
	Function0<String> {
	/**
	 * An empty adapter or missing days list prints null rather than throwing.
	 */
	override fun invoke(): String = """beans.size = ${beans.size} + ${(fragment.adapter.data.getOrNull(0) as WeekItem?)?.days?.size}"""
}
