/*
 * Provides a 4x2 class-schedule home-screen widget whose drawing is done by
 * ClassSchedule42BindService, reached through a bound LocalBinder. The binding state sits in the
 * companion object, so it is shared by every provider object that receives a broadcast. Ids that
 * arrive before the service connects are queued and drawn in onServiceConnected, and after that
 * each id is drawn directly. Refresh broadcasts redraw every id of this provider, onDisabled
 * unbinds, and onDeleted removes the stored configuration row and the registry entry for the first
 * deleted id.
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
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.WidgetUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.desktop_widget.dao.WidgetConfigrationDao
import com.calsavik.calendartime.desktop_widget.data.WidgetConfigrationModel
import com.calsavik.calendartime.desktop_widget.service.ClassSchedule42BindService
import com.calsavik.calendartime.desktop_widget.service.ClassSchedule42BindService.LocalBinder

class ClassSchedule42Widget : AppWidgetProvider() {

    /**
     * Gets every id bound to this provider and sends each one through updateWidget.
     */
    private fun updateAllWidgets(context: Context) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val thisWidget = ComponentName(context, ClassSchedule42Widget::class.java)
        val appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget)
        if (appWidgetIds != null) {
            for (appWidgetId in appWidgetIds) {
                updateWidget(context, appWidgetManager, appWidgetId)
            }
        }
    }

    private fun updateWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        // Until a binder arrives, each appWidgetId is queued and only one connection is bound.
        // When it connects, every queued id is updated.
        if (serviceBinder == null) {
            pendingWidgetIds.add(appWidgetId)
            // A connection that already exists means a bind is in progress, so a second bind is
            // not started and the id just waits in the queue.
            if (serviceConnection != null) return
            // The connection keeps the context and appWidgetManager from the call that created it,
            // and every queued id is drawn with those.
            serviceConnection = object : ServiceConnection {
                override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                    // A binder of another type leaves the queue and serviceBinder unchanged.
                    if (service != null && service is LocalBinder) {
                        serviceBinder = service
                        for (id in pendingWidgetIds) {
                            serviceBinder?.service?.updateWidget(
                                context,
                                id,
                                appWidgetManager
                            )
                        }
                        pendingWidgetIds.clear()
                    }
                }

                override fun onServiceDisconnected(name: ComponentName?) {

                }
            }
            val serviceIntent = Intent(
                context,
                ClassSchedule42BindService::class.java
            )
            // Binds through the application context, because a BroadcastReceiver's own context is
            // not allowed to bind services.
            isBound =
                ZjzyApplication.getAppContext().bindService(
                    serviceIntent,
                    serviceConnection!!, Context.BIND_AUTO_CREATE
                )
            // After a failed bind the connection is cleared, so the next update tries to bind
            // again, and the queued ids stay pending.
            if (!isBound) serviceConnection = null
        } else if (serviceBinder != null) {
            // Once connected, each id is drawn right away without queuing.
            serviceBinder!!.service?.updateWidget(context, appWidgetId, appWidgetManager)
        }
    }

    /**
     * The ids are registered with WidgetUtils before any drawing.
     */
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // 注册Widget IDs
        WidgetUtils.registerWidgetIds(context, ClassSchedule42Widget::class.java, appWidgetIds)
        // 遍历所有Widget实例
        for (appWidgetId in appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId)
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action
        // Both refresh actions redraw every instance, and only "42Refrash" also sends an analytics
        // event.
        if (action == AlphaUtils.getRefreshAction()) {
            context?.let {
                updateAllWidgets(it)
            }
        } else if (action == "42Refrash") {
            context?.let {
                updateAllWidgets(it)
            }
            Analytics.onEvent(tag, "刷新")
        }
        // The super call lets AppWidgetProvider route the standard widget broadcasts to onUpdate,
        // onDeleted, onEnabled and onDisabled.
        super.onReceive(context, intent)
    }

    override fun onEnabled(context: Context) {
        Analytics.onEvent("AddWidget", "课程表4x2")
    }

    override fun onDisabled(context: Context) {
        // 解绑服务
        if (isBound && serviceConnection != null) {
            ZjzyApplication.getAppContext().unbindService(serviceConnection!!);
            serviceConnection = null
            serviceBinder = null
        }
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        if (appWidgetIds?.isNotEmpty() == true) {
            // Only the first id in the array is handled.
            val widgetId = appWidgetIds[0]
            // Configuration rows are keyed by name and id, for example id 17 gives
            // "ClassSchedule42Widget|17".
            val delName: String = widgetName + "|" + widgetId
            ThreadUtils.runOnUiThread {
                // 删除数据库中的配置
                val configrationDao = DatabaseManager.getInstance()
                    .getDao(
                        WidgetConfigrationDao::class.java,
                        WidgetConfigrationModel::class.java
                    ) as WidgetConfigrationDao
                val configrationModel = WidgetConfigrationModel()
                configrationModel.widgetName = delName
                configrationDao.delete(configrationModel)
            }
            // Runs right away, while the database delete above is queued to the UI thread.
            context?.let {
                WidgetUtils.refreshIfWidgetsExist(it)
                WidgetUtils.removeWidgetId(widgetId)
            }
        }
    }

    companion object WidgetCompanion {
        private val tag: String = "ClassSchedule42Widget"
        /**
         * Used as the prefix of the configuration key in onDeleted and returned by getWidgetName.
         */
        private val widgetName: String = tag

        // 服务
        var serviceConnection: ServiceConnection? = null
        /**
         * A non-null value means the service is connected and updateWidget can draw directly.
         */
        var serviceBinder: LocalBinder? = null

        private var isBound: Boolean = false

        /**
         * Kept as a set, so an id requested several times before the connection is drawn once.
         */
        private val pendingWidgetIds = mutableSetOf<Int>()

        fun getWidgetName(): String {
            return widgetName
        }

        fun getTag(): String {
            return tag
        }
    }
}
