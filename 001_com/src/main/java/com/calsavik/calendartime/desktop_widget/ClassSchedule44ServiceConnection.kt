/*
 * Receives the binder once the widget's bind service connects, stores it in
 * ClassSchedule44Widget's companion so later updates call the service directly, and asks the
 * service to redraw the one widget id this connection was created for.
 */
package com.calsavik.calendartime.desktop_widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import com.calsavik.calendartime.desktop_widget.service.ClassSchedule44BindService

/**
 * service的连接类
 */
internal class ClassSchedule44ServiceConnection
(private val context: Context, //上下文
 private val appWidgetId: Int, //微件id
 private val appWidgetManager: AppWidgetManager) : ServiceConnection {

    /**
     * 通过service中返回的IBinder来更新UI
     */
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        if (service != null && service is ClassSchedule44BindService.ServiceBinder) {
            ClassSchedule44Widget.serviceBinder = service
            ClassSchedule44Widget.serviceBinder?.service?.updateWidget(context, appWidgetId, appWidgetManager)
        }
    }

    // Left empty, so the stored binder is cleared only by the widget's onDisabled.
    override fun onServiceDisconnected(name: ComponentName?) {

    }

}
