package com.calsavik.calendartime.desktop_widget.service

import android.content.Intent
import android.widget.RemoteViewsService
import com.calsavik.calendartime.ScheduleListFactory

/**
 * List adapter service of the 2x2 today-schedule widget (ScheduleWidget); rows come from ScheduleListFactory.
 */
class ScheduleListService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory {
        return ScheduleListFactory(applicationContext, intent)
    }
}
