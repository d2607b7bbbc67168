/*
 * Runnable that builds the week schedule widget's RemoteViews from two record lists, the main
 * events and the other events, using WeekScheduleBindService.createWidgetViews. It then pushes
 * those views to one widget instance through AppWidgetManager. All inputs are fixed at
 * construction, and both lists may contain null entries, which are passed through as given.
 */
package com.calsavik.calendartime.desktop_widget.service

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.widget.RemoteViews
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.desktop_widget.WeekScheduleWidget
import com.calsavik.calendartime.desktop_widget.data.WidgetConfigrationModel
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

/**
 * 生成视图并更新周日程小组件
 */
class WidgetRefreshTask(
    private val service: WeekScheduleBindService,
    private val context: Context,
    private val widgetId: Int,
    private val config: WidgetConfigrationModel,
    private val events: List<ScheduleRecordBean?>,
    private val otherEvents: List<ScheduleRecordBean?>

) : Runnable {
    override fun run() {

        // The views are built inside run(), not in the constructor, so this work happens on
        // whichever thread executes the task.
        val remoteViews: RemoteViews = WeekScheduleBindService.createWidgetViews(
            service,
            context,
            widgetId,
            config,
            events,
            otherEvents
        )
        val widget = ComponentName(context, WeekScheduleWidget::class.java)
        // The manager is obtained from the application context rather than from the context passed
        // in.
        val appWidgetManager =
            AppWidgetManager.getInstance(ZjzyApplication.getAppContext())
        val me =
            ComponentName(ZjzyApplication.getAppContext(), WeekScheduleWidget::class.java)
        appWidgetManager.getAppWidgetIds(me)
        // Updating by widgetId pushes the views to this instance of WeekScheduleWidget only.
        appWidgetManager.updateAppWidget(widgetId, remoteViews)

    }

}
