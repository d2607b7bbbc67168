/*
 * Builds, on invoke, tag "loadOneMonthPoint" and message "diary year-month===keys", with keys in
 * the set's iteration order.
 */
package com.calsavik.calendartime.ui.schedule.fragment

class DiaryMonthPointLog(val year:Int,val month:Int,val keys:Set<String>) : Function0<Pair<String,String>> {
    override fun invoke(): Pair<String, String> {
        return Pair("loadOneMonthPoint","diary ${year}-${month}===$keys")
    }
}
