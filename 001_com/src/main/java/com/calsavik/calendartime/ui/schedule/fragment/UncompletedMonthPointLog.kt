/*
 * Builds, on invoke, tag "loadOneMonthPoint" and a message prefixed "uncom", then
 * "year-month===keys".
 */
package com.calsavik.calendartime.ui.schedule.fragment

class UncompletedMonthPointLog(val year:Int,val month:Int,val keys:Set<String>) : Function0<Pair<String,String>> {
    override fun invoke(): Pair<String, String> {
        return Pair("loadOneMonthPoint","uncom ${year}-${month}===$keys")
    }
}
