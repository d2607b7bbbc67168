/*
 * Builds, on invoke, tag "loadOneMonthPoint" and an unprefixed message "year-month===keys" for the
 * month.
 */
package com.calsavik.calendartime.ui.schedule.fragment

class OneMonthPointLog(val year:Int,val month:Int,val keys:Set<String>) : Function0<Pair<String,String>> {
    override fun invoke(): Pair<String, String> {
        return Pair("loadOneMonthPoint","${year}-${month}===$keys")
    }
}
