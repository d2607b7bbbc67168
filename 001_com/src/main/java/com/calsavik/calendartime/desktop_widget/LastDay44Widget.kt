/*
 * Drives the larger list-style anniversary widget, rendering each id through a bound
 * LastDay44BindService. Only one connection is held at a time. While it is pending, every
 * requested id is queued in pendingIds, and when the service connects all queued ids render at
 * once. Later ids go straight to the cached binder. The companion state is shared process-wide.
 * Failures in binding or rendering are caught and dropped, and deleting a tracked widget writes
 * false under existKey.
 */
package com.calsavik.calendartime.desktop_widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.AlphaUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.UserCache
import com.calsavik.calendartime.UserSessionHelper
import com.calsavik.calendartime.WidgetUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.desktop_widget.data.WidgetConfigrationModel
import com.calsavik.calendartime.desktop_widget.data.widget_theme_impl.LastDayWidgetTheme
import com.calsavik.calendartime.desktop_widget.service.LastDay44BindService
import com.calsavik.calendartime.utils.SpUtils

/**
 * 纪念日-列表
 */
class LastDay44Widget : AppWidgetProvider() {
    companion object {
        var widgetConfig: WidgetConfigrationModel? = null
        /**
         * Raised on the refrash action just before all widgets re-render.
         */
        var refreshPending = false
        private var connection: ServiceConnection? = null

        private var bound = false

        private var binder: LastDay44BindService.LocalBinder? = null

        /**
         * A set, so an id requested several times before the bind completes renders once. For
         * example, if ids 5 and 6 arrive before binding, 5 starts the bind, 6 only queues, and
         * both render on connect.
         */
        private val pendingIds = mutableSetOf<Int>()


//        项目名称
        val widgetTag = "LastDay44Widget"
        val notUseAction = "com.lastDay44Widget.notuse"

        var theme = LastDayWidgetTheme()

        val countdownListTag = "CountdownList44"

        var currentId = "0"//组件id

        var textColorRes = R.color.widget_textcolor_FFFFFF

        /**
         * The preference key that onDeleted sets to false once a tracked widget id is removed.
         */
        var existKey = "LastDay44WidgetExist"

        private fun refreshUserUid() {
            val userinfo = UserSessionHelper.getUserInfo()
            userinfo?.let {
                if (!it.uid.isNullOrBlank()) {
                    UserCache.resetAndPullSchedules(it.uid!!)
                }
            }

        }

    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        if (appWidgetIds?.isNotEmpty() == true) {
            val id = appWidgetIds[0]
            context?.let {
                // Only the first deleted id is checked, and the flag changes only when WidgetUtils
                // reports that id was actually registered.
                if (WidgetUtils.removeWidgetIdIfPresent(id)) {
                    SpUtils.put(existKey, false)
                }
            }
        }
    }

    override fun onDisabled(context: Context) {
        // Only the single stored connection exists here, and it is unbound only if bindService
        // accepted it.
        if (bound && connection != null) {
            ZjzyApplication.getAppContext().unbindService(connection!!)
            connection = null
            binder = null
        }
        WidgetUtils.refreshIfWidgetsExist(context)
    }

    override fun onEnabled(context: Context) {
        Analytics.onEvent("AddWidget", "纪念日大")
        // Unlike the 42 widget, registration happens once when the first instance is added, not
        // per id in onUpdate.
        WidgetUtils.registerWidget(context, LastDay44Widget::class.java)

    }

    /**
     * 渲染
     */
    private fun updateWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        // Exceptions from binding or rendering are swallowed, so one failure does not escape the
        // broadcast.
        try {
            if (binder == null) {
                pendingIds.add(appWidgetId)
                // A new bind starts only when there is no connection or the last bindService was
                // refused. Otherwise the id waits for the pending connection.
                if (connection == null || !bound) {
                    connection = WidgetBindConnection44(context, appWidgetId)
                    val it = Intent(context, LastDay44BindService::class.java)
                    // BIND_AUTO_CREATE starts the service if it is not running; while binder stays
                    // null, later ids wait in pendingIds for the existing connection.
                    bound = ZjzyApplication.getAppContext().bindService(it, connection!!, Context.BIND_AUTO_CREATE)
                }
            } else {
                binder?.service?.refreshWidget(context, appWidgetId)
            }
        } catch (e: Exception) {

        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            AlphaUtils.getRefreshAction() -> {//刷新
                context?.let { refreshAllWidgets(it) }
            }
            "refrash" -> {//刷新
                ThreadUtils.runInBackground {
                    refreshUserUid()
                }

                context?.let {
                    refreshPending = true
                    refreshAllWidgets(it)
                }

                Analytics.onEvent(countdownListTag, "刷新")
            }
            notUseAction -> {//无效点击
            }
        }
        super.onReceive(context, intent)
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {

        for (appWidgetId in appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId)
        }
    }

    private fun refreshAllWidgets(context: Context) {
        val mgr = AppWidgetManager.getInstance(context)
        val ids: IntArray? =
            mgr.getAppWidgetIds(ComponentName(context, LastDay44Widget::class.java))

        ids?.let {
            for (id in ids) {
                updateWidget(context, mgr, id)
            }
        }
    }

    //绑定服务后刷新组件
    private class WidgetBindConnection44(private val context: Context, private val appWidgetId: Int) : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            if (service == null) return
            if (service is LastDay44BindService.LocalBinder) {
                LastDay44Widget.binder = service
                // The set is copied before clearing it. The connection's own id is added as well,
                // and the set union drops it if it was already queued.
                val ids = pendingIds.toSet() + appWidgetId
                pendingIds.clear()
                // A throw from one id stops rendering of the remaining ids in this batch.
                try {
                    for (id in ids) {
                        LastDay44Widget.binder?.service?.refreshWidget(context, id)
                    }
                } catch (e: Exception) {

                }
            }
        }

        /**
         * The binder is not reset on disconnect, so updateWidget keeps using the cached one.
         */
        override fun onServiceDisconnected(name: ComponentName?) {
        }

    }

}
