/*
 * Builds, on invoke, a log line with the day count of the adapter's first WeekItem, or null when
 * the adapter is empty.
 */
package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.WeekItem
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class NotifyDataSetLog(private val fragment: ItemWeekFragment2) : Lambda<String>(0), Function0<String> {
	override fun invoke(): String = """mItemWeekRecyAdapter notifyDataSetChanged() Pre,  data.size = ${(fragment.adapter.data.getOrNull(0) as WeekItem?)?.days?.size}"""
}
