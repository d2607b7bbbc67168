/*
 * Builds, on invoke, a title-and-detail pair made of a fixed label and the exception's toString
 * text.
 */
package com.calsavik.calendartime.ui.progress.fragment

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class WeekViewErrorPair(private val exception: Exception) : Lambda<Pair<String, String>>(0), Function0<Pair<String, String>> {
	override fun invoke(): Pair<String, String> = Pair("周视图异常", exception.toString())
}
