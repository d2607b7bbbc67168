/*
 * Builds, on invoke, a log message with the milliseconds elapsed since the startTime given at
 * construction.
 */
package com.calsavik.calendartime.ui.progress.fragment

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class AddEventEndLog(private val startTime: Long) : Lambda<String>(0), Function0<String> {
	override fun invoke(): String = """addEvent End, total subTime = ${System.currentTimeMillis() - startTime}"""
}
