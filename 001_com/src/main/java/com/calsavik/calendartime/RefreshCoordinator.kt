package com.calsavik.calendartime

import org.greenrobot.eventbus.EventBus

/** Asks the open calendar pages (day, week, three-day views, search) to reload their schedules. */
class RefreshCoordinator {
    fun requestRefresh() = EventBus.getDefault().post(ScheduleChangedEvent())

    companion object {
        val instance: RefreshCoordinator by lazy { RefreshCoordinator() }
    }
}
