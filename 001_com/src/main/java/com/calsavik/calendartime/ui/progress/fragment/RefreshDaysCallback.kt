package com.calsavik.calendartime.ui.progress.fragment

import kotlin.Unit

/**
 * Function0 adapter that forwards to fragment.refreshCalendar().
 */
class RefreshDaysCallback(private val fragment: ItemDayFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.refreshCalendar()
    }
}
