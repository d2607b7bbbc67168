package com.calsavik.calendartime.ui.target.bean

/**
 * Repeat rule of a target as stored in TargetModel.repeatString (JSON): targetRepeatType is the TargetRepeatType
 * value; weeklyRegular / monthlyRegular the fixed week days (1-7) or month days (1-31); weeklyRandom /
 * monthlyRandom the number of check-ins a week or month; skipHolidays "1" skips public holidays.
 */
class TargetRepeateBean(
    var targetRepeatType: String? = null,
    var weeklyRegular: Array<String>? = null,
    var weeklyRandom: String? = null,
    var monthlyRegular: Array<String>? = null,
    var monthlyRandom: String? = null,
    var skipHolidays: String? = null,
)
