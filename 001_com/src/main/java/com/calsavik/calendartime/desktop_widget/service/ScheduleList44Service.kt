package com.calsavik.calendartime.desktop_widget.service

import android.content.Intent
import android.widget.RemoteViewsService
import com.calsavik.calendartime.ScheduleList44Factory

/**
 * List adapter service of the 4x4 today-schedule widget (Schedule_44_Widget); rows come from ScheduleList44Factory.
 */
class ScheduleList44Service : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory {
        return ScheduleList44Factory(applicationContext, intent)
    }
}
