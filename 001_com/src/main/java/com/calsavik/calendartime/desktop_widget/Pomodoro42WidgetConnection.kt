/*
 * Handles the bind callback for a single widget id. On a Pomodoro42WidgetBindService.LocalBinder
 * it saves the binder in Pomodoro42Widget.boundService and at once requests an update for that id.
 * Later updates then skip binding. A disconnect changes nothing.
 */
package com.calsavik.calendartime.desktop_widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import com.calsavik.calendartime.desktop_widget.service.Pomodoro42WidgetBindService

class Pomodoro42WidgetConnection(private val context: Context, private val appWidgetId: Int, private val appWidgetManager: AppWidgetManager) : ServiceConnection {

    override fun onServiceConnected(className: ComponentName?, serviceBinder: IBinder?) {
        if (serviceBinder != null && serviceBinder is Pomodoro42WidgetBindService.LocalBinder) {
            Pomodoro42Widget.boundService = serviceBinder
            //直接刷新
            Pomodoro42Widget.boundService?.service?.requestUpdate(context, appWidgetId, appWidgetManager)
        }
    }

    override fun onServiceDisconnected(className: ComponentName?) {
    }
}
