/*
 * Draws a calendar home-screen widget by binding to CalendarBindService and asking it to update
 * each placed widget. The companion object holds the binder, the connection and a bound flag that
 * all provider calls share. refreshWidgets binds lazily and, once the service connects, calls
 * itself again to request updates for each widget. The build helpers turn a CalendarDayBean into a
 * RemoteViews cell and tint today's background and dot with the given colour. Lifecycle callbacks
 * record whether the widget is present, send analytics events and unbind the service when the last
 * widget is removed.
 */
package com.calsavik.calendartime.desktop_widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Color
import android.os.IBinder
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews

import com.calsavik.calendartime.AlphaUtils
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.R
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.WidgetUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.desktop_widget.data.CalendarDayBean
import com.calsavik.calendartime.desktop_widget.data.WidgetConfigrationModel
import com.calsavik.calendartime.desktop_widget.service.CalendarBindService
import com.calsavik.calendartime.utils.SpUtils

class CalendarWidget : AppWidgetProvider() {
    /**
     * refreshWidgets gets this provider's ids from AppWidgetManager itself rather than using
     * appWidgetIds.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (id in appWidgetIds) {
            Log.d(AlphaUtils.getWidgetTag(), "***onUpdate")
            refreshWidgets(context)
        }
    }
    companion object{
        /**
         * A day with a schedule shows dot_n instead of dot_t. On today, the cell shows the
         * R.string.now text in white over a dayBackground tinted with color, and a scheduled day
         * switches to a dot_t tinted the same way. bean.textColor must be a string
         * Color.parseColor accepts, or it throws IllegalArgumentException.
         */
        fun buildDayView(context: Context, bean: CalendarDayBean,color : Int): RemoteViews {
            val dayView = RemoteViews(context.packageName, R.layout.layout_widget_calendar_day)
            dayView.setTextColor(R.id.dayText,Color.parseColor(bean.textColor))
            dayView.setTextViewTextSize(R.id.dayText, TypedValue.COMPLEX_UNIT_DIP, bean.textSize)
            if (bean.hasSchedule){
                dayView.setViewVisibility(R.id.dot_t,View.GONE)
                dayView.setViewVisibility(R.id.dot_n,View.VISIBLE)
            }
            if (bean.isToday) {
                dayView.setViewVisibility(R.id.dayBackground,View.VISIBLE)
                dayView.setInt(R.id.dayBackground, "setColorFilter", color)
                if (bean.hasSchedule){
                    dayView.setViewVisibility(R.id.dot_t,View.VISIBLE)
                    dayView.setInt(R.id.dot_t, "setColorFilter", color)
                    dayView.setViewVisibility(R.id.dot_n,View.GONE)
                }
                dayView.setTextViewText(R.id.dayText, ZjzyApplication.getContext().getString(R.string.now))
                dayView.setTextColor(R.id.dayText, ZjzyApplication.getContext().resources.getColor(R.color.a13_allways_white))
            } else {
                dayView.setTextViewText(R.id.dayText, bean.text)
            }
            return dayView
        }

        /**
         * Handles the dots and today's cell the same way as buildDayView, except that today keeps
         * the day's own text and only its colour changes to white.
         */
        fun buildMonthDayView(context: Context, bean: CalendarDayBean,color: Int): RemoteViews {
            val dayView = RemoteViews(context.packageName, R.layout.layout_widget_calendar_month_day)
            dayView.setTextViewText(R.id.dayText, bean.text)
            dayView.setTextColor(R.id.dayText, Color.parseColor(bean.textColor))
            dayView.setTextViewTextSize(
                R.id.dayText,
                TypedValue.COMPLEX_UNIT_DIP,
                bean.textSize
            )
            if (bean.hasSchedule){
                dayView.setViewVisibility(R.id.dot_t,View.GONE)
                dayView.setViewVisibility(R.id.dot_n,View.VISIBLE)
            }
            if (bean.isToday) {
                dayView.setViewVisibility(R.id.dayBackground,View.VISIBLE)
                dayView.setInt(R.id.dayBackground, "setColorFilter", color)
                dayView.setTextColor(R.id.dayText, ZjzyApplication.getContext().resources.getColor(R.color.a13_allways_white))
                if (bean.hasSchedule){
                    dayView.setViewVisibility(R.id.dot_t,View.VISIBLE)
                    dayView.setInt(R.id.dot_t, "setColorFilter", color)
                    dayView.setViewVisibility(R.id.dot_n,View.GONE)
                }
            }

            return dayView
        }

        /**
         * Returns a new row layout with no cells in it.
         */
        fun buildDayRow(context: Context): RemoteViews {
            return RemoteViews(context.packageName, R.layout.layout_widget_calendar_day_row)
        }
        var config: WidgetConfigrationModel? = null

        /**
         * Non-null only after onServiceConnected has received a CalendarBinder. refreshWidgets
         * checks it to decide between binding and requesting updates.
         */
        private var binder: CalendarBindService.CalendarBinder? = null
        /**
         * Non-null while a bind is pending or active, so a later refresh during a pending bind
         * skips and bindService is not called again until this is cleared.
         */
        private var connection: ServiceConnection? = null
        /**
         * Result of the last bindService call. onDisabled only unbinds when it is true.
         */
        private var bound = false
        val TAG = "CalendarWidget"

        /**
         * Example with two widgets and no binder: the first id creates the connection and binds,
         * and the second id sees the connection and is skipped. When the service connects, this
         * method runs again and requests an update for both ids.
         */
        fun refreshWidgets(context: Context) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val appWidgetIds = appWidgetManager.getAppWidgetIds(ComponentName(context, CalendarWidget::class.java))
            if ((appWidgetIds != null && appWidgetIds.isNotEmpty())) {
                for (id in appWidgetIds) {
                    // 未绑定服务时先绑定，连接成功后再刷新
                    if (binder == null) {
                        if (connection != null) continue
                        connection = object : ServiceConnection {
                            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                                // The check guards against a binder of another type. If it fails,
                                // the binder stays null and no update is requested.
                                if (service != null && service is CalendarBindService.CalendarBinder) {
                                    binder = service
                                    // Running the refresh again now that binder is set sends
                                    // update requests for every id, including ids skipped while
                                    // the bind was pending.
                                    refreshWidgets(context)
                                }
                            }

                            override fun onServiceDisconnected(name: ComponentName?) {}
                        }

                        val intent = Intent(
                            context, CalendarBindService::class
                                .java
                        )
                        // Uses the application context, since the context given to a
                        // BroadcastReceiver cannot bind services.
                        bound = ZjzyApplication.getContext().bindService(
                            intent,
                            connection!!, Context.BIND_AUTO_CREATE
                        )
                        // Clearing the connection after a failed bind lets the next refresh try
                        // again instead of skipping every id.
                        if (!bound) connection = null
                    } else {
                        // Asks the bound service to rebuild this single widget id.
                        binder?.service?.requestWidgetUpdate(context, id)
                    }
                }
            }
        }

        /**
         * onReceive matches this action and does nothing with it.
         */
        val notUseAction = "com.calendarWidget.notuse"

        /**
         * SpUtils key that onDeleted sets to false.
         */
        var existKey = "CalendarWidgetExist"
    }

    /**
     * Runs when the first instance is placed. It sets the flag stored under TAG, sends the add
     * events and registers the provider with WidgetUtils.
     */
    override fun onEnabled(context: Context) {
        Log.d(AlphaUtils.getWidgetTag(), "***onEnabled")
        WidgetDataManager.setWidgetBool(CalendarWidget.TAG,true)
        Analytics.onEvent("添加小组件", "添加日程小组件", "添加月历模块")
        Analytics.onEvent("AddWidget","月历模块")
        WidgetUtils.registerWidget(context,CalendarWidget::class.java)
    }

    /**
     * Runs after the last instance has been removed.
     */
    override fun onDisabled(context: Context) {
        WidgetDataManager.setWidgetBool(CalendarWidget.TAG,false)
        Analytics.onEvent("DelWidget","月历模块")

        // 删除最后一个桌面小组件时，解绑服务，避免内存泄漏
        if (CalendarWidget.bound) {
            if (CalendarWidget.connection != null) {
                ZjzyApplication.getContext().unbindService(CalendarWidget.connection!!)
                CalendarWidget.connection = null
                // Clearing binder as well means the next refreshWidgets starts a new bind.
                CalendarWidget.binder = null
            }
        }
        WidgetUtils.refreshIfWidgetsExist(context)

    }

    /**
     * Only the first id in the array is checked. If WidgetUtils removes it, the existence flag is
     * stored as false.
     */
    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        if ((appWidgetIds != null && appWidgetIds.isNotEmpty())){
            val id = appWidgetIds[0]
            if (context != null && WidgetUtils.removeWidgetIdIfPresent(id)) {
                SpUtils.put(existKey, false)
            }
        }

    }

    /**
     * The refresh action rebuilds all widgets and notUseAction is ignored. Every intent still goes
     * to super so that the standard widget broadcasts reach onUpdate, onDeleted, onEnabled and
     * onDisabled.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            AlphaUtils.getRefreshAction() -> context?.let { refreshWidgets(it) }
            notUseAction -> {}
        }
        super.onReceive(context, intent)
    }



}
