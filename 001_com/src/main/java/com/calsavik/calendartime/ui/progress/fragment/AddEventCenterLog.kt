/*
 * Builds, on invoke, a log message carrying the current epoch time in milliseconds.
 */
package com.calsavik.calendartime.ui.progress.fragment

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object AddEventCenterLog : Lambda<String>(0), Function0<String> {
	override fun invoke(): String = """addEvent Center, curTime = ${System.currentTimeMillis()}"""
}
