/*
 * Builds a tag pair whose second part joins year, month and the key set, so year 10, month 3 and
 * keys {a, b} give "10-3===[a, b]".
 */
package com.calsavik.calendartime.ui.schedule.fragment


private class LoadOneMonthPointKeySupplier(private val year: Int, private val month: Int, private val keys: Set<String>) :
    () -> Pair<String, String> {
    override fun invoke(): Pair<String, String> =
        Pair("loadOneMonthPoint", "$year-$month===$keys")
}
