/*
 * Home-screen provider for the large four-quadrant widget that redraws each placed widget through
 * a bound service. Until FourQuadrantServiceConnection stores the binder, updateWidget binds with
 * a new connection on every call; after that it calls the service directly. The companion holds
 * the binder, the latest connection and the earlier accepted connections for all provider
 * instances, and onDisabled unbinds them. Deleting a widget removes its configuration row, keyed
 * by prefix and id.
 */
package com.calsavik.calendartime.desktop_widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import com.calsavik.calendartime.AlphaUtils
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.WidgetUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.desktop_widget.dao.WidgetConfigrationDao
import com.calsavik.calendartime.desktop_widget.data.WidgetConfigrationModel
import com.calsavik.calendartime.desktop_widget.service.FourQuadrantBindService

/**
 * 小部件指定数据类型需要的Provider
 */
class FourQuadrantWidget : AppWidgetProvider() {

    companion object {
        //tag
        val logTag = "FourQuadrantWidget"

        var serviceBinder: FourQuadrantBindService.LocalBinder? = null

        var bound: Boolean = false

        var connection: ServiceConnection? = null

        private val earlierConnections = mutableListOf<ServiceConnection>()

        val widgetKeyPrefix = "FourQuadrantWidget"

        /**
         * Read once from resources through the application context when the companion is first
         * loaded.
         */
        var textColor:Int = ZjzyApplication.INSTANCE.getContext().resources.getColor(R.color.widget_textcolor_282828)

    }

    /**
     * 更新所有的widget小部件
     */
    fun updateAllWidgets(context: Context) {
        val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(context);
        val appWidgetIds =
            appWidgetManager.getAppWidgetIds(ComponentName(context, FourQuadrantWidget::class.java));
        // Nothing is redrawn when no widgets are placed.
        appWidgetIds?.forEach {
            updateWidget(context, appWidgetManager, it);
        }
    }

    /**
     * 更新单个widget小部件
     */
    fun updateWidget(
        context: Context, appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        // Binding is asynchronous. Until onServiceConnected stores the binder, every call binds
        // again with a new connection; the connection field keeps the latest one and earlier
        // accepted ones are kept so onDisabled can unbind them.
        if (serviceBinder == null) {
            // Worked case: three calls before the service connects bind A, then B, then C; A and B
            // move into this list, connection holds C, and onDisabled unbinds all three. A
            // connection whose bind returned false is not moved into the list.
            if (bound) connection?.let { earlierConnections.add(it) }
            connection = FourQuadrantServiceConnection(context, appWidgetId, appWidgetManager)

            // 通过绑定Service来更新UI
            val bindIntent = Intent(context, FourQuadrantBindService::class.java)
            bound = ZjzyApplication.INSTANCE.getContext().bindService(bindIntent, connection!!, Context.BIND_AUTO_CREATE)
        } else if (serviceBinder != null) {
            serviceBinder?.service?.updateWidget(context, appWidgetId, appWidgetManager)
        }

    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        if (appWidgetIds != null && appWidgetIds.isNotEmpty()) {
            val widgetId = appWidgetIds[0]
            // The key comes from the first id only, e.g. 5 gives FourQuadrantWidget|5.
            val widgetKey = "${widgetKeyPrefix}|${widgetId}"
            // The row is deleted on a background thread that is not waited for.
            ThreadUtils.runInBackground {
                val dao = DatabaseManager.getInstance().getDao(
                    WidgetConfigrationDao::class.java,
                    WidgetConfigrationModel::class.java
                ) as WidgetConfigrationDao
                val search = WidgetConfigrationModel()
                search.widgetName = widgetKey
                dao.delete(search)
            }
            context?.let{
                WidgetUtils.refreshIfWidgetsExist(it)
                WidgetUtils.removeWidgetId(widgetId)
            }
        }
    }

    override fun onDisabled(context: Context) {
        // Earlier connections are unbound every time. The current one is unbound only when its
        // bind was accepted, and only then are the connection and binder reset.
        earlierConnections.forEach { ZjzyApplication.INSTANCE.getContext().unbindService(it) }
        earlierConnections.clear()
        if (bound && connection != null) {
            ZjzyApplication.INSTANCE.getContext().unbindService(connection!!)
            connection = null
            serviceBinder = null
        }
    }

    override fun onEnabled(context: Context) {
        // Only logs the analytics event when the first widget of this provider is placed.
        Analytics.onEvent("AddWidget","四象限-大")
    }

    /**
     * 接收广播
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action
        // Both actions redraw all placed widgets; only the 44Refrash action also logs a refresh
        // event under this provider's tag.
        if (action == AlphaUtils.getRefreshAction()) {
            context?.let {
                updateAllWidgets(it);
            }
        } else if(action == "44Refrash") {
            context?.let {
                updateAllWidgets(it)
            }
            Analytics.onEvent(logTag,"刷新")
        }

        // Left last so the base class still passes standard widget broadcasts to onUpdate,
        // onDeleted, onEnabled and onDisabled.
        super.onReceive(context, intent)
    }

    /**
     * 小部件需要更新时调用
     */
    override fun onUpdate(
        context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray
    ) {
        // Ids are registered before the redraws start.
        WidgetUtils.registerWidgetIds(context, FourQuadrantWidget::class.java,appWidgetIds)
        appWidgetIds.forEach {
            updateWidget(context, appWidgetManager, it)
        }
    }
}
