/*
 * Builds, on invoke, tag "loadOneMonthPoint" and message "schedule year-month===keys", sharing
 * that tag with the other month-point logs.
 */
package com.calsavik.calendartime.ui.schedule.fragment

class ScheduleMonthPointLog(val year:Int,val month:Int,val keys:Set<String>) : Function0<Pair<String,String>> {
    override fun invoke(): Pair<String, String> {
        return Pair("loadOneMonthPoint","schedule ${year}-${month}===$keys")
    }
}
