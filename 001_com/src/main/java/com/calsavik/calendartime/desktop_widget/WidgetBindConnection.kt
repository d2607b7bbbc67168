/*
 * Receives the bound WeekScheduleBindService, publishes its LocalBinder to WeekScheduleWidget so
 * later updates skip binding, then draws the one widget id it was created for.
 */
package com.calsavik.calendartime.desktop_widget

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import com.calsavik.calendartime.desktop_widget.service.WeekScheduleBindService

class WidgetBindConnection (val context:Context, val appWidgetId:Int): ServiceConnection {

    override fun onServiceConnected(name: ComponentName?, bindService: IBinder?) {
        // Any binder that is not a LocalBinder is ignored.
        if (bindService == null || bindService !is WeekScheduleBindService.LocalBinder) return
        WeekScheduleWidget.serviceBinder = bindService
        WeekScheduleWidget.serviceBinder?.let {
            it.service?.refreshWidget(context, appWidgetId)
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {}

}
