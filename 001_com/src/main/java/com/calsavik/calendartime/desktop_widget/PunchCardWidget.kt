/*
 * Home-screen provider for the punch-card status widget, built like the status-plus-project
 * provider but bound to PunchCardBindService. Refresh requests from onUpdate or the shared refresh
 * broadcast all go through updateAllWidgets. That method either starts one bind or, once the
 * binder is cached in the companion, asks the service to refresh each placed id. The binder,
 * connection and bound flag are companion state shared across provider instances, and onDisabled
 * unbinds and clears them so the next refresh binds again.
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
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.WidgetUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.desktop_widget.data.WidgetConfigrationModel
import com.calsavik.calendartime.desktop_widget.service.PunchCardBindService
import com.calsavik.calendartime.utils.SpUtils
import java.util.concurrent.Future

/**
 * 打卡状态widget
 */
class PunchCardWidget:AppWidgetProvider() {
    var widgetName: String = PunchCardWidget::class.simpleName ?: ""
    private var loadTask: Future<*>? = null
    companion object {
        val TAG = "PunchCardWidget"
        var existKey = "PunchCardWidgetExist"
        val notUseAction = "com.punchCardWidget.notuse"
        var config: WidgetConfigrationModel? = null

        /**
         * Set by PunchCardConnection; while null, updateAllWidgets starts a bind instead of
         * refreshing.
         */
        private var serviceBinder: PunchCardBindService.LocalBinder? = null
        private var isBound = false
        /**
         * Non-null while a bind is pending or active, so repeated refreshes do not start a second
         * bind.
         */
        private var serviceConnection: ServiceConnection? = null


        /**
         * Until a binder is cached, a single bind is started and every placed id is refreshed from
         * its connection callback. After that, the cached service refreshes every id directly.
         */
        fun updateAllWidgets(context: Context) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val componentName = ComponentName(context, PunchCardWidget::class.java)
            val appWidgetIds = appWidgetManager.getAppWidgetIds(componentName) // 获取组件ids
            val widgetIds = appWidgetIds ?: return
            widgetIds.forEach { appWidgetId ->
                if (serviceBinder == null) {
                    // A bind is pending and its callback refreshes all ids, so nothing else
                    // happens for this id.
                    if (serviceConnection != null) return@forEach
                    serviceConnection = PunchCardConnection(context, appWidgetId)
                    // 启动并绑定服务
                    val serviceIntent = Intent(context, PunchCardBindService::class.java)
                    // Bound via the application context because a receiver's own context cannot
                    // bind to services.
                    isBound = ZjzyApplication.getContext().bindService(
                        serviceIntent,
                        serviceConnection!!,
                        Context.BIND_AUTO_CREATE
                    )
                    // A failed bind clears the connection so the next call retries.
                    if (!isBound) serviceConnection = null
                } else {
                    // Once connected, each placed id is refreshed separately through the cached
                    // service.
                    serviceBinder?.service?.refreshWidget(context, appWidgetId)
                }

            }
        }


        /**
         * 数据绑定处理类
         * @param context 上下文
         * @param appWidgetId 组件Id
         */
        private class PunchCardConnection(private val context: Context, private val appWidgetId: Int) :
            ServiceConnection {
            /**
             * Caching the local binder lets later refreshes skip binding; every placed id is
             * refreshed now.
             */
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                if (service is PunchCardBindService.LocalBinder) {
                    serviceBinder = service
                    updateAllWidgets(context)
                }
            }

            /**
             * The binder stays cached after a disconnect; only onDisabled clears it.
             */
            override fun onServiceDisconnected(name: ComponentName?) {

            }
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) { // 更新数据
        // The passed ids are not used; every id currently placed for this provider is refreshed.
        updateAllWidgets(context)
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        if ((appWidgetIds == null || appWidgetIds.isEmpty()))
            return
        // Only the first deleted id is checked; existKey turns false only if WidgetUtils found and
        // removed it.
        val appWidgetId = appWidgetIds[0]
        context?.let {
            if (WidgetUtils.removeWidgetIdIfPresent(appWidgetId))
            SpUtils.putPreference(existKey, false)
        }
    }

    override fun onDisabled(context: Context) {
        // 当该widget的最后一个实例被移除时被调用，与onEnabled()对应。
        WidgetDataManager.setWidgetBool("PunchCardWidget", false)
        Analytics.onEvent("DelWidget", "打卡状态")
        //数据解绑
        if (isBound && serviceConnection != null) {
            ZjzyApplication.getContext().unbindService(serviceConnection!!)
            serviceConnection = null
            serviceBinder = null
        }
        WidgetUtils.refreshIfWidgetsExist(context)
    }

    override fun onEnabled(context: Context) {
        // 当该widget的第一个实例被创建时被调用
        WidgetDataManager.setWidgetBool("PunchCardWidget", true)
        Analytics.onEvent(
            "添加小组件",
            "添加目标小组件",
            "添加打卡状态模块"
        )
        Analytics.onEvent("AddWidget", "打卡状态")
        WidgetUtils.registerWidget(context, PunchCardWidget::class.java)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val aciton = intent?.action
        // No "refrash" action is handled here; only the shared refresh action triggers
        // updateAllWidgets.
        when (aciton) {

            AlphaUtils.getRefreshAction() -> {
                context?.let {
                    updateAllWidgets(it)
                }
            }

            notUseAction -> {

            }
        }
        // Forwarded for every action so system widget broadcasts still reach onUpdate and the
        // other callbacks.
        super.onReceive(context, intent)
    }

}
