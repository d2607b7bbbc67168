/*
 * Drives a home-screen widget provider whose drawing is handed to a bound Target44BindService.
 * Update broadcasts, resizes and the two custom refresh actions all end in updateWidget. That call
 * either starts one bind or asks the already-bound service to redraw one widget id. Binding state,
 * the latest minimum width and the list of live connections sit in the companion object, so every
 * provider instance the system creates shares them. onServiceConnected stores the binder and
 * redraws every widget of this provider, and onDisabled unbinds and resets that state so the next
 * update binds again.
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
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.AlphaUtils
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.UserCache
import com.calsavik.calendartime.UserSessionHelper
import com.calsavik.calendartime.WidgetUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.desktop_widget.dao.WidgetConfigrationDao
import com.calsavik.calendartime.desktop_widget.data.WidgetConfigrationModel
import com.calsavik.calendartime.desktop_widget.service.Target44BindService

class Target44Widget : AppWidgetProvider() {
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        WidgetUtils.registerWidgetIds(context, Target44Widget::class.java, appWidgetIds)
        for (appWidgetId in appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId)
        }
    }

    /**
     * Custom actions are checked first; super.onReceive still runs at the end so standard widget
     * broadcasts reach onUpdate, onDeleted and the other callbacks.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action
        if (action == "refrash") {
            // The cache reset runs on a background thread and is not awaited before the redraw
            // below.
            ThreadUtils.runInBackground(Runnable { clearUserCache() })
            refreshPending = true
            if (context != null) {
                refreshAllWidgets(context)
            }
            Analytics.onEvent(logTag, "\u5237\u65b0") // 刷新
        } else if (action == AlphaUtils.getRefreshAction()) {
            if (context != null) {
                refreshAllWidgets(context)
            }
            // 触发刷新
        } else if (action == notUseAction) {
        }
        super.onReceive(context, intent)
    }

    /**
     * Redraws every id currently placed for this provider, not only the ids named in a broadcast;
     * a null array skips the loop.
     */
    fun refreshAllWidgets(context: Context) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val thisWidget = ComponentName(context, Target44Widget::class.java)
        val appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget)
        if (appWidgetIds != null) {
            for (appWidgetId in appWidgetIds) {
                updateWidget(context, appWidgetManager, appWidgetId)
            }
        }
    }

    fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        // Binding state lives in the companion object, so it is shared by every instance. Until a
        // binder arrives, only the first call binds, and on connecting every widget of this
        // provider is refreshed.
        if (bindServiceBinder == null) {
            // A non-null connection with no binder means a bind is pending; calls in that window
            // do nothing, because onServiceConnected later redraws all ids.
            if (connection == null) {
                connection = BindConnection(context, appWidgetId)
                val intent = Intent(context, Target44BindService::class.java)
                // Binding here and unbinding in onDisabled both go through the application
                // context, which must match for unbindService to find the connection.
                bound = ZjzyApplication.getContext().bindService(intent, connection!!, Context.BIND_AUTO_CREATE)
                // When bindService fails, connection is reset to null so the next updateWidget
                // tries to bind again.
                if (bound) boundConnections.add(connection!!) else connection = null
            }
        } else {
            val service = bindServiceBinder?.service
            service?.refreshWidget(context, appWidgetId)
        }
    }

    override fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        // Bundle.getInt gives 0 for a missing key, so 280 applies only when the bundle itself is
        // null. The width is one shared value, and every widget, not only the resized one, is
        // redrawn after it changes.
        minWidth = newOptions?.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH) ?: 280
        if (context != null) {
            refreshAllWidgets(context)
        }
    }

    override fun onEnabled(context: Context) {
        Analytics.onEvent("AddWidget", "目标打卡4x4") // 添加桌面小卡片 目标打卡4 * 4
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        if (appWidgetIds != null && appWidgetIds.isNotEmpty()) {
            for (widgetId in appWidgetIds) {
            // Config rows are keyed as the prefix, a bar and the id; for example, widget 17 gives
            // Target44Widget|17.
            val key = keyPrefix + "|" + widgetId
            // The delete runs on a background thread, so it may finish after this callback
            // returns.
            ThreadUtils.runInBackground(Runnable { deleteWidgetConfig(key) })
            if (context != null) {
                WidgetUtils.refreshIfWidgetsExist(context)
                WidgetUtils.removeWidgetId(widgetId)
            }
            }
        }
    }

    override fun onDisabled(context: Context) {
        // Runs when the last widget of this provider is removed. Each stored connection is
        // unbound, and binder and connection are cleared so a later widget binds afresh; with an
        // empty list nothing is reset.
        if (boundConnections.isNotEmpty()) {
            boundConnections.forEach { ZjzyApplication.getContext().unbindService(it) }
            boundConnections.clear()
            connection = null
            bindServiceBinder = null
        }
    }

    /**
     * Remembers which widget triggered the bind, so that widget is drawn first once the service
     * connects.
     */
    class BindConnection(
        private val context: Context,
        private val appWidgetId: Int
    ) : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // A binder of any other type is ignored and leaves bindServiceBinder null.
            if (service != null && service is Target44BindService.LocalBinder) {
                bindServiceBinder = service

                // 刷新数据
                val binder = bindServiceBinder
                if (binder != null) {
                    val widgetService = binder.service
                    widgetService?.refreshWidget(context, appWidgetId)
                    val ids = AppWidgetManager.getInstance(context)
                        .getAppWidgetIds(ComponentName(context, Target44Widget::class.java))
                    if (ids != null) {
                        for (id in ids) {
                            // The triggering id was already drawn above, so it is skipped; for
                            // example, ids [3, 7] with appWidgetId 3 redraw 3, then 7.
                            if (id != appWidgetId) widgetService?.refreshWidget(context, id)
                        }
                    }
                }
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            // 不做处理
        }
    }

    companion object {
        val logTag = "Target44Widget"
        val keyPrefix = "Target44Widget"
        val notUseAction = "com.Target44Widget.notuse"
        var refreshPending: Boolean = false
        private var bindServiceBinder: Target44BindService.LocalBinder? = null
        private var connection: ServiceConnection? = null
        private var bound: Boolean = false
        private val boundConnections = mutableListOf<ServiceConnection>()
        var minWidth = 280

        /**
         * Does nothing when there is no user info or its uid is null or blank.
         */
        private fun clearUserCache() {
            val userInfo = UserSessionHelper.getUserInfo() ?: return
            val userId = userInfo.uid
            if (userId.isNullOrBlank()) return
            UserCache.resetAndPullSchedules(userInfo.uid!!)
        }

        /**
         * Builds a model carrying only widgetName and passes it to the DAO's delete; which rows
         * match is decided by the DAO.
         */
        private fun deleteWidgetConfig(delName: String) {
            val dao: WidgetConfigrationDao = DatabaseManager.getInstance().getDao(
                WidgetConfigrationDao::class.java,
                WidgetConfigrationModel::class.java
            ) as WidgetConfigrationDao
            val delModel = WidgetConfigrationModel()
            delModel.widgetName = delName
            dao.delete(delModel)
        }
    }
}
