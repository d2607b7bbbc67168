package com.calsavik.calendartime

import kotlin.math.roundToInt

/** Period of a per-target check-in summary (target statistics): one week, one month or one year. */
enum class StatisticsType { week, month, year }

/** A percentage rounded to a whole number, e.g. 66.67f gives 67. */
fun roundPercent(value: Float): Int = value.roundToInt()
