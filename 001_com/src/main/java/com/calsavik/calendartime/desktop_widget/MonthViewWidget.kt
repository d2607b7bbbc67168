/*
 * Shows a month view in home-screen widgets whose refresh is handed to MonthScheduleBindService.
 * Every update path ends in updateWidget, which binds to that service once and asks its
 * MonthLocalBinder to refresh each widget id. The month shown follows the shared selectedTime. The
 * prev and next broadcasts step it, and onUpdate, the today broadcast and both refresh broadcasts
 * reset it to the current time. Each change is followed by a redraw of all instances. Binding
 * state, pending ids and display values are companion fields, so they outlive a single receiver
 * instance and every widget of this provider shares them.
 */
package com.calsavik.calendartime.desktop_widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import com.calsavik.calendartime.AlphaUtils
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.MonthViewModel
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.UserCache
import com.calsavik.calendartime.UserSessionHelper
import com.calsavik.calendartime.WidgetUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.desktop_widget.data.WidgetConfigrationModel
import com.calsavik.calendartime.desktop_widget.service.MonthScheduleBindService
import com.calsavik.calendartime.utils.SpUtils
import java.util.Date

/**
 * Implementation of App Widget functionality.
 */
class MonthViewWidget : AppWidgetProvider() {

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        // Only the first deleted id is handled, and context serves only as a null guard.
        if ((appWidgetIds == null || appWidgetIds.isEmpty())) return
        val widgetId = appWidgetIds[0]
        context?.let {
            // The stored exist flag is set to false only when WidgetUtils reports that the id was
            // present.
            if (WidgetUtils.removeWidgetIdIfPresent(widgetId)) {
                SpUtils.put(existKey, false)
            }
        }
    }

    override fun onDisabled(context: Context) {
        // Enter relevant functionality for when the last widget is disabled

        Analytics.onEvent("DelWidget", "月视图小组件")
        // Clearing connection and binder makes the next updateWidget bind again.
        if (isBound) {
            connection?.let {
                ZjzyApplication.getContext().unbindService(connection!!)
                connection = null
                binder = null
            }
        }
        WidgetUtils.refreshIfWidgetsExist(context)
    }

    /**
     * Redraws every instance of this provider; with no placed widgets the array is empty and
     * nothing happens.
     */
    fun updateAllWidgets(context: Context) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val thisWidget = ComponentName(context, MonthViewWidget::class.java)
        val allWidgetIds: IntArray = appWidgetManager.getAppWidgetIds(thisWidget)
        if (allWidgetIds == null) return
        for (appWidgetId in allWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId)

        }
    }

    fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        // Same scheme as the other widget: the first call binds and refreshes from the callback,
        // and later calls reuse the cached binder. Every appWidgetId requested before the service
        // connects is refreshed when it connects.
        if (binder == null) {
            // The triggering id is queued as well, and pendingIds is a set, so an id requested
            // twice before the connection is refreshed once.
            pendingIds.add(appWidgetId)
            // A bind that was accepted is still waiting for its callback, which will refresh the
            // queued id.
            if (isBound && connection != null) return
            connection = object : ServiceConnection {

                override fun onServiceDisconnected(componentName: ComponentName?) {
                }

                override fun onServiceConnected(componentName: ComponentName?, iBinder: IBinder?) {
                    if (iBinder != null) {
                        if (iBinder is MonthScheduleBindService.MonthLocalBinder) {
                            binder = iBinder
                            // Iterates over a copy, so the loop reads a fixed snapshot of the set
                            // before the clear below.
                            for (id in pendingIds.toList()) {
                                binder?.service?.refreshWidget(context, id)
                            }
                            pendingIds.clear()
                        }
                    }
                }
            }
            // 到服务
            val bindIntent = Intent(context, MonthScheduleBindService::class.java)
            // The application context is used because a receiver declared in the manifest may not
            // bind with its own context. If bindService returns false, isBound stays false and the
            // next call tries a new bind.
            isBound = ZjzyApplication.getContext().bindService(bindIntent, connection!!, Context.BIND_AUTO_CREATE)
        } else {
            binder?.service?.refreshWidget(context, appWidgetId)
        }
    }

    override fun onEnabled(context: Context) {
        // Enter relevant functionality for when the first widget is created
        Analytics.onEvent("AddWidget", "月视图小组件")
        WidgetUtils.registerWidget(context, MonthViewWidget::class.java)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action
        // monthRefrash also starts a background reset of the user's schedules; the redraw below
        // does not wait for it.
        if (action == "monthRefrash") {
            ThreadUtils.runInBackground {
                clearUserUid()
            }

            // Each refresh returns the view to the current time before redrawing.
            selectedTime = System.currentTimeMillis()

            context?.let {
                updateAllWidgets(it)
            }

            Analytics.onEvent(analyticsEvent, "刷新")
        } else if (action == AlphaUtils.getRefreshAction()) {
            selectedTime = System.currentTimeMillis()
            context?.let {
                updateAllWidgets(it)
            }
        } else if (action == prevAction) {
            // Steps build on the current shared value, so two prev broadcasts apply addMonths(-1)
            // twice, and every instance of this provider shows the new month together.
            selectedTime = DateUtils.addMonths(Date(selectedTime), -1).time
            context?.let {
                updateAllWidgets(it)
            }

            Analytics.onEvent(analyticsEvent, "左右切换日期")
        } else if (action == nextAction) {
            selectedTime = DateUtils.addMonths(Date(selectedTime), 1).time
            context?.let {
                updateAllWidgets(it)
            }

            Analytics.onEvent(analyticsEvent, "左右切换日期")
        } else if (action == todayAction) {
            selectedTime = System.currentTimeMillis()
            context?.let {
                updateAllWidgets(it)
            }

            Analytics.onEvent(analyticsEvent, "回到今天")
        } else if (action == unusedAction) {

        }
        // Called last so that AppWidgetProvider still dispatches the standard widget broadcasts to
        // onUpdate, onDeleted, onEnabled and onDisabled.
        super.onReceive(context, intent)
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // There may be multiple widgets active, so update all of them
        selectedTime = System.currentTimeMillis()
        for (appWidgetId in appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId)
        }
    }

    companion object {

        val widgetName = "MonthViewWidget"

        var config: WidgetConfigrationModel? = null

        var analyticsEvent = "MonthViewWidgetOper"

        var tag = "MonthViewWidget"

        /**
         * 是否存在
         */
        var existKey = "MonthViewWidgetExist"

        val unusedAction = "com.monthview.notuse"
        val prevAction = "com.monthview.cutlast"
        val nextAction = "com.monthview.cutnext"
        val todayAction = "com.monthview.clicktoday"

        var maxWeeks = 6

        var defaultWeeks = 5
        /**
         * 对应的时间戳
         */
        var selectedTime = System.currentTimeMillis()
        /**
         * 对应的ID
         */
        var selectedId = "0"
        /**
         * 保存的日期
         */
        var days: MutableList<MonthViewModel> = ArrayList()

        /**
         * Resolved from resources once, when the companion is first initialised; fontColorRes
         * holds the matching resource id.
         */
        var fontColor: Int = ZjzyApplication.getContext().resources.getColor(R.color.a2_font_main)
        var fontColorRes: Int = R.color.a2_font_main

        /**
         * These binding fields live in the companion because each broadcast may get a new provider
         * instance; they last only as long as the process.
         */
        private var connection: ServiceConnection? = null

        private var isBound = false

        private val pendingIds = mutableSetOf<Int>()
        /**
         * 和服务之间的连接方式，可以根据这个实例去拿到服务
         */
        private var binder: MonthScheduleBindService.MonthLocalBinder? = null


        /**
         * Does nothing unless a user is stored with a non-blank uid.
         */
        private fun clearUserUid() {
            val model = UserSessionHelper.getUserInfo()
            if (model != null) {
                if (!model.uid.isNullOrBlank()) {
                    UserCache.resetAndPullSchedules(model.uid!!)
                }
            }
        }

        /**
         * Sends an explicit broadcast to this provider with the refresh action, so it reaches the
         * refresh branch of onReceive and redraws every instance at the current time. The "type"
         * extra is not read by onReceive here.
         */
        fun sendRefreshBroadcast(context: Context) {
            val intent = Intent(context, MonthViewWidget::class.java)
            intent.setAction(AlphaUtils.getRefreshAction())
            val bundle = Bundle()
            bundle.putString("type", AlphaUtils.getRefreshType())
            intent.putExtras(bundle)
            context.sendBroadcast(intent)
        }
    }
}
