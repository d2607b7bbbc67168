/*
 * Keeps the anniversary home-screen widgets drawn by handing each widget id to a bound
 * LastDay42BindService. Update and refresh broadcasts go to updateWidget. While no binder is
 * cached it binds the service, and the connection callback stores the binder in the companion and
 * renders the one id that connection was created for. After that, ids are rendered straight
 * through the cached binder. The companion fields are shared by every provider instance in the
 * process. onDisabled unbinds every accepted connection, and onDeleted drops the stored
 * configuration and the registered id.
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
import com.calsavik.calendartime.UserCache
import com.calsavik.calendartime.UserSessionHelper
import com.calsavik.calendartime.WidgetUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.desktop_widget.data.WidgetConfigrationModel
import com.calsavik.calendartime.desktop_widget.dao.WidgetConfigrationDao
import com.calsavik.calendartime.desktop_widget.service.LastDay42BindService

/**
 * 纪念日
 */
class LastDay42Widget : AppWidgetProvider() {
    companion object {
        //统计事件名
        val countdownTag = "Countdown24"

//        项目名称
        val widgetName = "LastDay42Widget"

        //        点击不作处理
        val notUseAction = "com.lastDay42Widget.notuse"

        var currentId = "0"//组件id

        private var connection: ServiceConnection? = null

        /**
         * Set from the result of bindService; each accepted connection is kept so onDisabled can
         * unbind them all.
         */
        private var bound = false

        private val boundConnections = mutableListOf<ServiceConnection>()

        private var binder: LastDay42BindService.LocalBinder? = null

        //删除对应配置数据
        private fun deleteConfig(delName: String) {
            // The DAO is fetched as a generic DAO for the model class, so it is cast to
            // WidgetConfigrationDao to reach delete.
            val daoConfig = DatabaseManager.getInstance()
                .getDao(
                    WidgetConfigrationDao::class.java,
                    WidgetConfigrationModel::class.java
                ) as WidgetConfigrationDao

            // The record is named by the key built in onDeleted, widgetName|id; for id 17 that is
            // "LastDay42Widget|17".
            val config = WidgetConfigrationModel()
            config.widgetName = delName
            daoConfig.delete(config)
        }

        private fun refreshUserUid() {
            val userinfo = UserSessionHelper.getUserInfo()
            userinfo?.let {
                // The uid is a nullable property that cannot be smart-cast, so the !! on the next
                // line relies on this blank check.
                if (!it.uid.isNullOrBlank()) {
                    UserCache.resetAndPullSchedules(it.uid!!)
                }
            }

        }

    }


    private fun refreshAllWidgets(context: Context) {
        val mgr = AppWidgetManager.getInstance(context)
        val ids: IntArray? =
            mgr.getAppWidgetIds(ComponentName(context, LastDay42Widget::class.java))

        // With no placed widgets the array is empty and nothing renders.
        ids?.let {
            for (id in ids) {
                updateWidget(context, mgr, id)
            }
        }
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        // Only the first id of the array is handled.
        if (appWidgetIds?.isNotEmpty() == true) {
            val id = appWidgetIds[0]
            val delName = widgetName + "|" + appWidgetIds[0]
            // The database delete runs off the broadcast thread; the widget-id bookkeeping below
            // runs at once and does not wait for it.
            ThreadUtils.runInBackground {
                deleteConfig(delName)
            }
            context?.let {
                WidgetUtils.refreshIfWidgetsExist(it)
                WidgetUtils.removeWidgetId(id)
            }
        }
    }

    override fun onDisabled(context: Context) {
        if (boundConnections.isNotEmpty()) {
            // Connections were bound on the application context, so they must be unbound on that
            // same context.
            boundConnections.forEach { ZjzyApplication.getAppContext().unbindService(it) }
            boundConnections.clear()
            connection = null
            binder = null
        }
    }

    override fun onEnabled(context: Context) {
        Analytics.onEvent("AddWidget", "纪念日中")

    }

    /**
     * 渲染
     */
    private fun updateWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        // Until the first onServiceConnected arrives, every call starts another bind, and each of
        // those connections renders only its own id.
        if (binder == null) {
            // Each new connection replaces the stored one; accepted ones are also kept in
            // boundConnections, so onDisabled unbinds every connection created before the binder
            // arrives.
            connection = WidgetBindConnection42(context, appWidgetId)
            val it = Intent(context, LastDay42BindService::class.java)
            bound = ZjzyApplication.getAppContext().bindService(it, connection!!, Context.BIND_AUTO_CREATE)
            if (bound) boundConnections.add(connection!!)
        } else {
            // The safe calls skip rendering if the binder holds no service.
            binder?.service?.refreshWidget(context, appWidgetId)
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            AlphaUtils.getRefreshAction() -> {//刷新
                context?.let { refreshAllWidgets(it) }
            }
            "refrash" -> {//刷新
                // The data pull runs in the background while the widgets re-render at once, so
                // this render does not wait for fresh schedules.
                ThreadUtils.runInBackground {
                    refreshUserUid()
                }
                context?.let { refreshAllWidgets(it) }
                Analytics.onEvent(countdownTag, "刷新")
            }
            notUseAction -> {//无效点击
            }
        }
        // Super routes the standard widget broadcasts to onUpdate, onDeleted, onEnabled and
        // onDisabled; the custom actions above pass through it unchanged.
        super.onReceive(context, intent)
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // Ids are registered with WidgetUtils before rendering, which pairs with removeWidgetId in
        // onDeleted.
        WidgetUtils.registerWidgetIds(context, LastDay42Widget::class.java,appWidgetIds)

        for (appWidgetId in appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId)
        }
    }

    //绑定服务后刷新组件
    private class WidgetBindConnection42(private val context: Context, private val appWidgetId: Int) : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            if (service == null) return
            // Any other binder type is ignored, which leaves binder null so the next update binds
            // again.
            if (service is LastDay42BindService.LocalBinder) {
                LastDay42Widget.binder = service
                LastDay42Widget.binder?.service?.refreshWidget(context, appWidgetId)
            }
        }

        /**
         * The cached binder is not cleared here, so later updates keep going through it.
         */
        override fun onServiceDisconnected(name: ComponentName?) {
        }

    }
}
