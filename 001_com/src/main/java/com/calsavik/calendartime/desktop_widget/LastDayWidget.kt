/*
 * Hands each widget id to LastDayBindService for scheduling. Every update path ends in
 * updateWidget, including onUpdate and both refresh broadcasts. updateWidget binds to the service
 * once, then asks its LocalBinder to schedule each id. The binding, the cached binder and the ids
 * waiting for the connection live in the companion object, so every receiver instance in the
 * process shares them. onDisabled tears the binding down, and onDeleted deletes the stored
 * configuration row of the removed widget.
 */
package com.calsavik.calendartime.desktop_widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.calsavik.calendartime.AlphaUtils
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.UserCache
import com.calsavik.calendartime.UserSessionHelper
import com.calsavik.calendartime.WidgetUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.desktop_widget.dao.WidgetConfigrationDao
import com.calsavik.calendartime.desktop_widget.data.WidgetConfigrationModel
import com.calsavik.calendartime.desktop_widget.service.LastDayBindService

/**
 * Implementation of App Widget functionality.
 */
class LastDayWidget : AppWidgetProvider() {


    /**
     * Requests an update for every instance of this provider known to the AppWidgetManager; with
     * no placed widgets the array is empty and the loop does nothing.
     */
    fun updateAllWidgets(context: Context) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val thisWidget = ComponentName(context, LastDayWidget::class.java)
        val allWidgetIds: IntArray = appWidgetManager.getAppWidgetIds(thisWidget)
        if (allWidgetIds == null) return
        for (appWidgetId in allWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId)

        }
    }

    /**
     * Has three states: no binder and no accepted bind starts a bind whose callback schedules this
     * id; a bind that was accepted but has not connected only queues the id; a cached binder
     * schedules it at once. Example: ids 3 and 7 arrive before the connection, so 3 starts the
     * bind, 7 is queued, and both are scheduled in onServiceConnected.
     */
    fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        if (binder == null) {
            // pendingIds is a list, so an id queued twice is scheduled twice.
            if (connection != null && isBound) {
                pendingIds.add(appWidgetId)
                return
            }
            connection = object : ServiceConnection {
                override fun onServiceConnected(
                    componentName: ComponentName?,
                    iBinder: IBinder?
                ) {
                    // The id from the call that started the bind is scheduled here, together with
                    // any ids queued by calls that arrived before the connection completed.
                    if (iBinder != null) {
                        if (iBinder is LastDayBindService.LocalBinder) {
                            // Caching the binder sends later calls down the else branch instead of
                            // binding again.
                            binder = iBinder
                            binder?.service?.scheduleWidgetBind(context, appWidgetId)
                            pendingIds.forEach { binder?.service?.scheduleWidgetBind(context, it) }
                            // Cleared after draining so that a later connection callback does not
                            // schedule these ids again.
                            pendingIds.clear()
                        }
                    }
                }

                override fun onServiceDisconnected(componentName: ComponentName?) {
                }
            }
            // 到服务
            val bindIntent = Intent(context, LastDayBindService::class.java)
            // A receiver declared in the manifest may not bind with its own context, so the
            // application context is used. isBound only records that the request was accepted. If
            // bindService returns false, the next call creates a new connection and tries again.
            isBound = ZjzyApplication.getContext().bindService(bindIntent, connection!!, Context.BIND_AUTO_CREATE)
        } else {
            binder?.service?.scheduleWidgetBind(context, appWidgetId)
        }
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        // Only the first id of the array is handled below.
        if ((appWidgetIds == null || appWidgetIds.isEmpty())) return

        val widgetId = appWidgetIds[0]
        // Config rows are keyed by tag and widget id, e.g. id 42 gives "LastDayWidget|42".
        val delName = "$tag|$widgetId"
        // The database delete runs in the background; the WidgetUtils calls below do not wait for
        // it.
        ThreadUtils.runInBackground {
            deleteWidgetConfig(delName)
        }

        context?.let {
            WidgetUtils.refreshIfWidgetsExist(it)
            WidgetUtils.removeWidgetId(widgetId)
        }
    }

    override fun onDisabled(context: Context) {
        // Enter relevant functionality for when the last widget is disabled
        if (isBound) {
            connection?.let {
                ZjzyApplication.getContext().unbindService(connection!!)
                // Clearing connection and binder makes the next updateWidget start a fresh bind.
                connection = null
                binder = null
                pendingIds.clear()
            }
        }
    }

    override fun onEnabled(context: Context) {
        Analytics.onEvent("AddWidget", "纪念日小")
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action
        // Both refresh actions redraw every instance; "refrash" also starts a background reset of
        // the user's schedules, and the redraw does not wait for it.
        if (action == AlphaUtils.getRefreshAction()) {
            context?.let {
                updateAllWidgets(it)
            }
        } else if (action == "refrash") {
            ThreadUtils.runInBackground {
                clearUserUid()
            }

            context?.let {
                updateAllWidgets(it)
            }

            Analytics.onEvent(analyticsEvent, "刷新")
        } else if (action == unusedAction) {

        }
        // Called last so that AppWidgetProvider still dispatches the standard widget broadcasts to
        // onUpdate, onDeleted, onEnabled and onDisabled.
        super.onReceive(context, intent)
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // There may be multiple widgets active, so update all of them
        WidgetUtils.registerWidgetIds(context, LastDayWidget::class.java, appWidgetIds)
        for (appWidgetId in appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId)
        }
    }

    companion object {
        val tag = "LastDayWidget"

        val analyticsEvent = "Countdown22"

        //定义点击事件的广播的隐式意图
        val unusedAction = "com.lastDayWidget.notuse"

        /**
         * Kept in the companion because each broadcast may get a new provider instance; this state
         * lasts only as long as the process.
         */
        private var connection: ServiceConnection? = null

        private var isBound = false

        private val pendingIds = mutableListOf<Int>()

        var currentId: String = "0"

        /**
         * 和服务之间的连接方式，可以根据这个实例去拿到服务
         */
        private var binder: LastDayBindService.LocalBinder? = null

        /**
         * 删除小组件配置
         */
        @JvmStatic
        private fun deleteWidgetConfig(delName: String) {

            DatabaseManager.getInstance().getDao(
                WidgetConfigrationDao::class.java,
                WidgetConfigrationModel::class.java
            ).delete(WidgetConfigrationModel().also {
                it.widgetName = delName
            })
        }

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
    }
}
