/*
 * Supplier of a constant log message for the month schedule data step.
 */
package com.calsavik.calendartime.ui.progress.fragment

object SetMonthScheduleLog : () -> String {

    override fun invoke(): String {
        return "setMonthScheduleData"
    }
}
