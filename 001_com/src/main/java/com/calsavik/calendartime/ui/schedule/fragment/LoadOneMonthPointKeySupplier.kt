package com.calsavik.calendartime.ui.schedule.fragment

import com.calsavik.calendartime.Pair2

private class LoadOneMonthPointKeySupplier(private val year: Int, private val month: Int, private val keys: Set<String>) :
    () -> Pair2<String, String> {
    /**
     * The key holds the unpadded month and the set's toString, so iteration order changes it.
     */
    override fun invoke(): Pair2<String, String> =
        Pair2("loadOneMonthPoint", "$year-$month===$keys")
}
