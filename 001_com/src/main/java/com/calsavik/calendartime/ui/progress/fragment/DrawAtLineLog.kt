/*
 * Builds, on invoke, a log line with the drawAtLine value read from the shared IntRef and the
 * adapter's data size.
 */
package com.calsavik.calendartime.ui.progress.fragment

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class DrawAtLineLog(private val line: Ref.IntRef, private val fragment: ItemWeekFragment2) : Lambda<String>(0), Function0<String> {
	override fun invoke(): String = """drawAtLine = ${line.element}  mItemWeekRecyAdapter.data.size = ${fragment.adapter.data.size}"""
}
