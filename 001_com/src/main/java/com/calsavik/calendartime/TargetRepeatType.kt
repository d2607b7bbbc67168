package com.calsavik.calendartime

/** repeatType of a target (TargetModel.repeatType, TargetRepeateBean.targetRepeatType as text). */
enum class TargetRepeatType(val value: Int) {
    TargetRepeatTypeWeeklyRegular(1),
    TargetRepeatTypeWeeklyRandom(2),
    TargetRepeatTypeMonthlyRegular(3),
    TargetRepeatTypeMonthlyRandom(4);
}
