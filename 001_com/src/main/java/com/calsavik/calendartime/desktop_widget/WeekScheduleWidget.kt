/*
 * Drives a home-screen widget that shows a seven-day schedule window around one shared base time.
 * Broadcasts move that time to now or by one week in either direction, then redraw every instance,
 * while onUpdate resets it to now. Drawing is done by a bound service: the first update binds it
 * through WidgetBindConnection, which stores the binder in the companion so later updates call
 * refreshWidget directly. All state lives in the companion object, so every instance shares one
 * base time and one binder. The bound connections are released when the last instance is removed.
 */
package com.calsavik.calendartime.desktop_widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.AlphaUtils
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.UserCache
import com.calsavik.calendartime.UserSessionHelper
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.WidgetUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.desktop_widget.data.WidgetConfigrationModel
import com.calsavik.calendartime.desktop_widget.service.WeekScheduleBindService
import com.calsavik.calendartime.utils.SpUtils
import java.util.Date

/**
 * 最近7天日程
 */
class WeekScheduleWidget : AppWidgetProvider() {
    companion object {
        var widgetConfig: WidgetConfigrationModel? = null
        // 刷新
        var refreshPending = false
        //最近7天日程被点击的行为
        val CUT_LAST_ACTION = "com.weekschedule.cutlast"
        val CUT_NEXT_ACTION = "com.weekschedule.cutnext"
        val CLICK_TODAY_ACTION = "com.weekschedule.clicktoday"
        val DAY_CLICK_ACTION = "com.weekschedule.dayclick"
        val NOT_USE_ACTION = "com.weekschedule.notuse"
        //基准时间
        var baseTime = System.currentTimeMillis()
        /**
         * Null until a connection delivers a LocalBinder; while it is null, updateWidget binds
         * instead of drawing.
         */
        var serviceBinder: WeekScheduleBindService.LocalBinder? = null
        private var serviceConnection: ServiceConnection? = null
        private var bound = false      //服务绑定是否被创建
        /**
         * Holds each connection whose bindService call returned true, so onDisabled can unbind
         * every one of them.
         */
        private val boundConnections = mutableListOf<ServiceConnection>()
        var existKey = "WeekScheduleExist"
        var widgetState = "0"
        val TAG = "WeekScheduleWidget"

        var textColor = ZjzyApplication.getAppContext().resources.getColor(R.color.widget_textcolor_282828)

        // 周一or周日开始的标记
        var weekStart = WidgetDataManager.defaultValue
        /**
         * Pulls schedules only when a session exists with a non-blank uid; otherwise it does
         * nothing.
         */
        private fun syncUserData() {
            val userInfo = UserSessionHelper.getUserInfo()
            if (userInfo != null) {
                val uid = userInfo.uid
                if (uid != null && !uid.isBlank()) {
                    UserCache.resetAndPullSchedules(userInfo.uid!!)
                }
            }
        }
    }

    override fun onEnabled(context: Context) {
        WidgetDataManager.setWidgetBool("WeekScheduleWidget",true)
        Analytics.onEvent("添加小组件", "添加日程小组件", "添加最近7天日程模块")
        Analytics.onEvent("AddWidget","最近7天日程")
        WidgetUtils.registerWidget(context, WeekScheduleWidget::class.java)
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        // Only the first id is checked, and the exist flag is cleared only when WidgetUtils
        // reports that id was present.
        if (appWidgetIds != null && appWidgetIds.isNotEmpty()) {
            val widgetId = appWidgetIds[0]
            if (context != null && WidgetUtils.removeWidgetIdIfPresent(widgetId)) {
                SpUtils.put(existKey,false)
            }
        }
    }

    override fun onDisabled(context: Context) {
        WidgetDataManager.setWidgetBool("WeekScheduleWidget",false)
        Analytics.onEvent("DelWidget","最近7天日程")
        //删除widget的时候解绑服务
        if (boundConnections.isNotEmpty()) {
            // Unbinds through the application context, the same context updateWidget binds with.
            boundConnections.forEach { ZjzyApplication.getAppContext().unbindService(it) }
            boundConnections.clear()
            serviceConnection = null
            serviceBinder = null
        }
        WidgetUtils.refreshIfWidgetsExist(context)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val intentAction = intent?.action
        if (intentAction == "weekRefrash") { // 刷新请求
            // The schedule sync is started through ThreadUtils.runInBackground before the redraw
            // below.
            ThreadUtils.runInBackground {
                syncUserData()
            }
            baseTime = System.currentTimeMillis()
            refreshPending = true
            val bundle = intent?.extras
            // Analytics skips refreshes whose "type" extra equals AlphaUtils.getRefreshType(), so
            // only other refreshes are counted.
            if (bundle?.getString("type") != AlphaUtils.getRefreshType()) {
                Analytics.onEvent("7DaysWidgetOper","刷新")
            }
            if (context != null) {
                refreshAllWidgets(context)
            }
        } else if (intentAction == AlphaUtils.getRefreshAction()) { //回到当前时间，刷新widget
            baseTime = System.currentTimeMillis()
            if (context != null) {
                refreshAllWidgets(context)
            }
        } else if (intentAction == CUT_LAST_ACTION) { //向左切换
            // Steps the window back one week; all instances then redraw from the new base time.
            baseTime = DateUtils.addWeeks(Date(baseTime), -1).time
            if (context != null) {
                refreshAllWidgets(context)
            }
            Analytics.onEvent("7DaysWidgetOper","左右切换日期")
        } else if (intentAction == CUT_NEXT_ACTION) { //向右切换
            baseTime = DateUtils.addWeeks(Date(baseTime), 1).time
            if (context != null) {
                refreshAllWidgets(context)
            }
            Analytics.onEvent("7DaysWidgetOper","左右切换日期")
        } else if (intentAction == CLICK_TODAY_ACTION) { //点击回到今天
            refreshPending = true
            baseTime = System.currentTimeMillis()
            if (context != null) {
                refreshAllWidgets(context)
            }
            Analytics.onEvent("7DaysWidgetOper","回到今天")
        } else if (intentAction == NOT_USE_ACTION) {
        }
        // Still runs for every action, so AppWidgetProvider can route standard widget broadcasts
        // to onUpdate, onDeleted and onDisabled.
        super.onReceive(context, intent)
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (widgetId in appWidgetIds) {
            // Each system update resets the base time to now, which discards any week the user
            // navigated to.
            baseTime = System.currentTimeMillis()
            updateWidget(context, widgetId)
        }
    }

    //更新全部小组件
    fun refreshAllWidgets(context: Context) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val weekScheduleWidget = ComponentName(context, WeekScheduleWidget::class.java)
        // Lists every placed instance of this provider; each one is redrawn with the same base
        // time.
        val appWidgetIds = appWidgetManager.getAppWidgetIds(weekScheduleWidget)
        if (appWidgetIds != null) {
            for (appWidgetId in appWidgetIds) {
                updateWidget(context,appWidgetId)
            }
        }
    }

    //更新小组件
    fun updateWidget(context: Context, appWidgetId: Int) {
        // Until the binder arrives, each call makes its own connection and binding. Three
        // instances updated before the first connect give three connections, and each redraws its
        // own id once connected.
        if (serviceBinder == null) {
            serviceConnection = WidgetBindConnection(context, appWidgetId)
            val bindIntent = Intent(context, WeekScheduleBindService::class.java)
            // Binds through the application context because a receiver's context cannot bind
            // services. A failed bind is not recorded, and that id is not drawn.
            bound = ZjzyApplication.getAppContext().bindService(bindIntent, serviceConnection!!, Context.BIND_AUTO_CREATE)
            if (bound) boundConnections.add(serviceConnection!!)
        } else {
            serviceBinder?.let {
                // Becomes a no-op if the binder's service is null.
                it.service?.refreshWidget(context, appWidgetId)
            }
        }
    }
}
