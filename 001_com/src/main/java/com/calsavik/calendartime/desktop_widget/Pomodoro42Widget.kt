/*
 * Drives the Pomodoro42 home-screen widget. Its broadcasts lead to a bound
 * Pomodoro42WidgetBindService, which is asked to update each widget id. The companion's binder and
 * list of successful bindings are shared by all provider objects, while connection and bound last
 * for one object. Without a binder, every update binds the service through
 * Pomodoro42WidgetConnection, which stores the binder and requests an update for its id; with one,
 * updates go straight to requestUpdate. onDisabled unbinds and always drops the binder.
 */
package com.calsavik.calendartime.desktop_widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import com.calsavik.calendartime.R
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.Holder
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.UserCache
import com.calsavik.calendartime.UserSessionHelper
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.WidgetUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.desktop_widget.dao.WidgetConfigrationDao
import com.calsavik.calendartime.desktop_widget.data.WidgetConfigrationModel
import com.calsavik.calendartime.desktop_widget.service.Pomodoro42WidgetBindService
import com.calsavik.calendartime.manager.SpManager

class Pomodoro42Widget : AppWidgetProvider() {
    companion object {
        val widgetTag: String = "Pomodoro42Widget"

        /**
         * Filled by Pomodoro42WidgetConnection when the service connects. A null value sends
         * updateWidget down the bind path.
         */
        var boundService: Pomodoro42WidgetBindService.LocalBinder? = null

        /**
         * Holds only bindings that succeeded, for onDisabled to unbind.
         */
        private val connections = mutableListOf<ServiceConnection>()
    }

    var connection: ServiceConnection? = null
    var bound: Boolean = false
    fun updateAllWidgets(context: Context) {
        try {
            val mgr = AppWidgetManager.getInstance(context)
            // All placed instances of this provider. Any exception stops the loop silently, and
            // later ids are skipped.
            val widgetIds = mgr.getAppWidgetIds(ComponentName(context, Pomodoro42Widget::class.java))
            widgetIds?.let {
                widgetIds?.forEach {
                    updateWidget(context, mgr, it)
                }
            }
        } catch (e: Exception) {
        }
    }

    fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        // Each call made before the first connect binds with a fresh connection for its own id.
        // Two quick updates therefore create two bindings.
        if (boundService == null) {
            connection = Pomodoro42WidgetConnection(context, appWidgetId, appWidgetManager)
            // Binds through the application context, since a receiver's context may not bind
            // services. BIND_AUTO_CREATE creates the service when needed.
            bound = ZjzyApplication.getContext()
                .bindService(Intent(context, Pomodoro42WidgetBindService::class.java), connection!!, Context.BIND_AUTO_CREATE)
            if (bound) {
                connections.add(connection!!)
            }
        } else {
            boundService?.service?.requestUpdate(context, appWidgetId, appWidgetManager)
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        WidgetUtils.registerWidgetIds(context, Pomodoro42Widget::class.java, appWidgetIds)
        appWidgetIds.forEach {
            updateWidget(context, appWidgetManager, it)
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE) {
            context?.let { updateAllWidgets(it) }
        } else if (intent?.action == "pomodoro42Refrash") {
            // The schedule reset runs off the main thread for a user with a non-blank uid.
            // updateAllWidgets below starts without waiting for it.
            ThreadUtils.runInBackground {
                val userModel = UserSessionHelper.getUserInfo()
                if (userModel != null) {
                    if (!userModel.uid.isNullOrBlank()) {
                        UserCache.resetAndPullSchedules(userModel.uid!!)
                    }
                }
            }
            ScheduleWidget.needsScroll = true
            context?.let { updateAllWidgets(it) }
            val bundle = intent.extras
            // The analytics event is skipped only when the type extra equals
            // Holder.refreshAction().
            if (bundle?.getString("type") != Holder.refreshAction()) {
                Analytics.onEvent(widgetTag, "刷新")
            }
        } else if (intent?.action == Holder.widgetUpdateAction()) {
            context?.let { updateAllWidgets(it) }
        }
        // The base class still routes the standard widget actions, so an update broadcast with ids
        // also runs onUpdate.
        super.onReceive(context, intent)
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        appWidgetIds?.let { ids ->
            if (ids.isNotEmpty()) {
                // Only ids[0] is used. For example, id 12 yields Pomodoro42Widget|12 as the widget
                // name on the model passed to delete.
                val delName = "${widgetTag}|${ids[0]}"
                ThreadUtils.runInBackground {
                    val dao = DatabaseManager.getInstance().getDao(WidgetConfigrationDao::class.java, WidgetConfigrationModel::class.java) as WidgetConfigrationDao
                    val model = WidgetConfigrationModel()
                    model.widgetName = delName
                    dao.delete(model)
                }
                context?.let {
                    WidgetUtils.refreshIfWidgetsExist(it)
                    WidgetUtils.removeWidgetId(ids[0])
                }
            }
        }

    }

    override fun onEnabled(context: Context) {
        WidgetDataManager.setWidgetBool(widgetTag, true)
        Analytics.onEvent("AddWidget", "专注时长-中")
        SpManager.setKeyNotFirst(ZjzyApplication.getContext().getString(R.string.text_widgetname_pomodoro_42))
        SpManager.setKeyNotFirst("newWidgetKey")
        WidgetUtils.registerWidget(context, Pomodoro42Widget::class.java)

    }

    override fun onDisabled(context: Context) {
        WidgetDataManager.setWidgetBool(widgetTag, false)
        Analytics.onEvent("DelWidget","专注时长-中")
        // Unbinds every connection bound so far; clearing boundService makes the next update bind
        // again.
        if (connections.isNotEmpty()) {
            connections.forEach { ZjzyApplication.getContext().unbindService(it) }
            connections.clear()
            connection = null
        }
        // Cleared even when no connection was recorded, so the next update always binds afresh.
        boundService = null
        WidgetUtils.refreshIfWidgetsExist(context)
    }

}
