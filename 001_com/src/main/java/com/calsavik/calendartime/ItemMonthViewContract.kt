package com.calsavik.calendartime

/** The month view page and its presenter (ItemMonthViewPresenter): the presenter loads, the view shows. */
interface ItemMonthViewContract {
    interface View2 {
        /** The events of the loaded range, in display order. */
        fun setMonthEvents(events: MutableList<MonthViewModel>)

        /** The day cells of the month grid, whole weeks. */
        fun setMonthDays(days: MutableList<MonthDayItem>)
    }

    interface Presenter {
        /** Loads the events of [days] (millis of each day) and hands them to the view. */
        fun loadEventsForRange(days: List<Long>, isFullRefresh: Boolean)

        /** Builds the grid cells of the month containing [timeMillis] and hands them to the view. */
        fun loadMonthDays(timeMillis: Long)
    }
}
