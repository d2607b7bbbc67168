package com.calsavik.calendartime

import com.calsavik.calendartime.ui.schedule.model.ScheduleModel

/** Stops a walk over the occurrences of [schedule] when its cursor stops moving forward or after [maxSteps] steps. */
class RepeatLoopGuard(private val ruleName: String, private val schedule: ScheduleModel, private val maxSteps: Int = 2000) {
    private var last = Long.MIN_VALUE
    private var steps = 0

    /** False (and logged) once [cursor] is not after the previous one or too many steps were taken. */
    fun isValid(cursor: Long): Boolean {
        steps++
        val ok = cursor > last && steps <= maxSteps
        if (!ok) Logger.log(ruleName) { "repeat walk stopped at $cursor after $steps steps: ${schedule.addTime}" }
        last = cursor
        return ok
    }
}
