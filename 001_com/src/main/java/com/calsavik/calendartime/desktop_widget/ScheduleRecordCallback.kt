/*
 * Handles list data delivered by the schedule loader: a non-empty list goes to
 * ScheduleWidget.updateViews for rendering, while an empty one hides the finished layout, makes
 * the no-schedule layout the list's empty view and pushes the views to this widget id.
 */
package com.calsavik.calendartime.desktop_widget

import android.appwidget.AppWidgetManager
import android.view.View
import android.widget.RemoteViews
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

class ScheduleRecordCallback(
    private val widget: ScheduleWidget,
    private val views: RemoteViews,  // 使用非空类型
    private val manager: AppWidgetManager,
    private val scheduleStatus: Int,
    private val appWidgetId: Int
) : (MutableList<ScheduleRecordBean>) -> Unit {

    override fun invoke(dataList: MutableList<ScheduleRecordBean>) {
        if (dataList.size != 0) {
            ScheduleWidget.updateViews(widget,views,manager, scheduleStatus, appWidgetId, "", dataList)

        } else {
            views.setInt(R.id.finishScheduleLayout22, "setVisibility", View.GONE)
            views.setEmptyView(R.id.scheduleList22, R.id.noScheduleLayout22)
            try {
                // Update failures are ignored, so the callback never throws back into the loader.
                manager.updateAppWidget(appWidgetId, views)
            } catch (e: Exception) { }
        }
    }
}
