/*
 * Builds, on invoke, tag "loadOneMonthPoint" and message "birth year-month===keys"; the month
 * prints without zero padding.
 */
package com.calsavik.calendartime.ui.schedule.fragment

class BirthMonthPointLog(val year:Int,val month:Int,val keys:Set<String>) : Function0<Pair<String,String>> {
    override fun invoke(): Pair<String, String> {
        return Pair("loadOneMonthPoint","birth ${year}-${month}===$keys")
    }
}
