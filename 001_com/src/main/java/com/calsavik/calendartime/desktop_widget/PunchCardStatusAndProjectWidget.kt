/*
 * Home-screen widget provider for punch-card status plus punch-card project that draws nothing
 * itself. Every refresh path (system updates, option changes, refresh broadcasts) goes into
 * updateAllWidgets, which hands each placed widget id to a bound PunchCardAndProjectBindService.
 * Binder, connection and bound flag live in the companion, so all provider instances share them.
 * The first refresh only starts a bind; the per-id refresh happens once onServiceConnected caches
 * the binder and calls updateAllWidgets again. onDisabled unbinds and clears that state so a later
 * refresh binds afresh, and the companion builders return PendingIntents, keyed by request code,
 * for the calendar main screen or the punch-card chooser.
 */
package com.calsavik.calendartime.desktop_widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import androidx.core.os.BuildCompat
import com.calsavik.calendartime.R
import com.calsavik.calendartime.AlphaUtils
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.SplashDialogManager
import com.calsavik.calendartime.UserCache
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.UserSessionHelper
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.WidgetUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.desktop_widget.service.PunchCardAndProjectBindService
import com.calsavik.calendartime.desktop_widget.ui.WidgetTargetTransActivity
import com.calsavik.calendartime.ui.target.bean.TargetAimRecordBean
import com.calsavik.calendartime.utils.SpUtils
import java.util.concurrent.Future

/**
 * 打卡状态+打卡项目
 */
class PunchCardStatusAndProjectWidget : AppWidgetProvider() {
    private var loadTask: Future<*>? = null
    companion object {
        /**
         * Last reported minimum width in dp from the widget options, shared by all instances; it
         * stays 280 until an options change arrives.
         */
        var minWidth = 280
        val TAG = "PunchCardStatusAndProjectWidget"
        /**
         * Preference key written as false in onDeleted when a removed id was registered.
         */
        var existKey = "PunchCardAndProjectExist"
        /**
         * Used as the Analytics event name when the "refrash" broadcast arrives.
         */
        val targetListKey = "targetList24"
        val notUseAction = "com.punchCardStatusAndProjectWidget.notuse"
        /**
         * Read from application resources when the companion is first touched, so the application
         * context must already exist by then.
         */
        var textColor: Int = ZjzyApplication.getContext().resources.getColor(R.color.widget_textcolor_282828)
        var backgroundRes: Int = R.drawable.bg_desktop_widget_bottom_black_theme

        /**
         * Set by TargetBindConnection; while null, updateAllWidgets starts a bind instead of
         * refreshing.
         */
        private var serviceBinder: PunchCardAndProjectBindService.LocalBinder? = null
        private var isBound = false
        /**
         * Non-null from the moment a bind starts, so repeated refreshes do not start a second
         * bind; reset when bindService fails or in onDisabled.
         */
        private var serviceConnection: ServiceConnection? = null
        /**
         * Set true by the "refrash" broadcast; nothing in this class resets it.
         */
        var refreshRequested: Boolean = false

        /**
         * Refreshes every placed instance. Until a binder is cached, a single bind is started
         * and all ids are refreshed from that connection's callback. After that, the cached service
         * refreshes each id directly.
         */
        fun updateAllWidgets(context: Context) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val componentName = ComponentName(context, PunchCardStatusAndProjectWidget::class.java)
            val appWidgetIds = appWidgetManager.getAppWidgetIds(componentName) // 获取组件ids
            val widgetIds = appWidgetIds ?: return
            widgetIds.forEach { appWidgetId ->
                if (serviceBinder == null) {
                    // A bind is already pending and its callback will refresh every id, so this id
                    // is skipped.
                    if (serviceConnection != null) return@forEach
                    // Only the first id gets here; later ids in the loop hit the return above.
                    serviceConnection = TargetBindConnection(context, appWidgetId)
                    // 启动并绑定服务
                    val serviceIntent = Intent(context, PunchCardAndProjectBindService::class.java)
                    // A receiver's own context cannot bind to services, so the bind goes through
                    // the application context.
                    isBound = ZjzyApplication.getContext().bindService(
                        serviceIntent,
                        serviceConnection!!,
                        Context.BIND_AUTO_CREATE
                    )
                    // A failed bind drops the connection so the next call tries binding again.
                    if (!isBound) serviceConnection = null
                } else {
                    serviceBinder?.service?.updateWidget(context, appWidgetId)
                }

            }
        }

        /**
         * 打开日历主页
         */
        fun createClockIntent(context: Context, id: Int, name: String): PendingIntent {
            //1打开不同日历视图
            val localIntent = SplashDialogManager.createMainIntent(context)
            // Required because the activity is started from outside any existing activity task.
            localIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            //2区分桌面点击
            localIntent.data = Uri.parse(localIntent.toUri(Intent.URI_INTENT_SCHEME))
            //3添加点击的位置
            localIntent.putExtra("from", "from_target_noti")
            localIntent.putExtra("name", name)
            localIntent.putExtra("clock_type", "clock_1")

            // PendingIntents are matched on request code plus action, data and component, not on
            // extras, so using id as request code keeps one per id and FLAG_UPDATE_CURRENT
            // replaces the extras of an existing match; on Android 12 and later a mutability flag
            // must be given.
            val pendingIntent = PendingIntent.getActivity(
                context,
                id,
                localIntent,
                if (BuildCompat.isAtLeastS()) {
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
            )
            return pendingIntent
        }

        /**
         * 跳转选择打卡页面中转
         * @param name 跳转来源
         */
        fun createWidgetTargetIntent(
            context: Context,
            id: Int,
            target: TargetAimRecordBean?,
            name: String = "打卡状态+打卡项目"
        ): PendingIntent {
            // Clicks go through WidgetTargetTransActivity, with extras naming the calling widget
            // (TAG) and the punch-card type.
            val localIntent = Intent(context, WidgetTargetTransActivity::class.java)
            localIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            //2区分桌面点击
            localIntent.data = Uri.parse(localIntent.toUri(Intent.URI_INTENT_SCHEME))
            val bundle = Bundle()
            bundle.putString("widget", TAG)
            bundle.putString("type", "punchCard")
            if (target != null) {
                // With a target, its model's addTime is sent as targetId, or 0 when the model or
                // addTime is null; without a target no targetId extra is set.
                bundle.putLong("targetId", target.targetModel?.addTime ?: 0)
            }

            localIntent.putExtras(bundle)
            // Same request-code keying and flags as in createClockIntent.
            val pendingIntent = PendingIntent.getActivity(
                context,
                id,
                localIntent,
                if (BuildCompat.isAtLeastS()) {
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
            )
            return pendingIntent
        }


        /**
         * 数据绑定处理类
         * @param context 上下文
         * @param appWidgetId 组件Id
         */
        private class TargetBindConnection(private val context: Context, private val appWidgetId: Int) :
            ServiceConnection {
            /**
             * Only the local binder is accepted. Caching it lets later refreshes skip binding; all
             * placed ids are then refreshed.
             */
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                if (service is PunchCardAndProjectBindService.LocalBinder) {
                    serviceBinder = service
                    updateAllWidgets(context)
                }
            }

            /**
             * The cached binder is kept after a disconnect; only onDisabled clears it.
             */
            override fun onServiceDisconnected(name: ComponentName?) {

            }
        }

    }


    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) { // 更新数据
        // Each id goes through refreshWidget, which itself refreshes every placed id.
        for (appWidgetId in appWidgetIds) {
            refreshWidget(context, appWidgetManager, appWidgetId)
        }
    }

    override fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        // A null bundle falls back to 280, while a bundle without the key gives 0 from getInt;
        // because the value is shared, the last resized instance sets it for all.
        minWidth = newOptions?.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH) ?: 280
        if (context != null) {
            updateAllWidgets(context)
        }

    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        if ((appWidgetIds == null || appWidgetIds.isEmpty()))
            return
        // Only the first deleted id is checked; existKey turns false only when WidgetUtils reports
        // that id was present and removed.
        val appWidgetId = appWidgetIds[0]
        context?.let {
            if (WidgetUtils.removeWidgetIdIfPresent(appWidgetId))
            SpUtils.putPreference(existKey, false)
        }
    }

    override fun onDisabled(context: Context) {
        // 当该widget的最后一个实例被移除时被调用，与onEnabled()对应。
        WidgetDataManager.setWidgetBool("PunchCardStatusAndProjectWidget", false)
        Analytics.onEvent("DelWidget", "打卡状态+打卡项目")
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
        WidgetDataManager.setWidgetBool("PunchCardStatusAndProjectWidget", true)
        Analytics.onEvent(
            "添加小组件",
            "添加目标小组件",
            "添加打卡状态+打卡项目模块"
        )
        Analytics.onEvent("AddWidget", "打卡状态+打卡项目")
        WidgetUtils.registerWidget(context, PunchCardStatusAndProjectWidget::class.java)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val aciton = intent?.action
        when (aciton) {
            "refrash" -> {
                // Schedules are re-pulled off the main thread, and the widgets below are refreshed
                // at once without waiting for that pull to finish.
                ThreadUtils.runInBackground {
                    refreshTargetsForUser()
                }
                refreshRequested = true
                context?.let {
                    updateAllWidgets(it)
                }
                Analytics.onEvent(targetListKey, "刷新")
            }
            AlphaUtils.getRefreshAction() -> {
                context?.let {
                    updateAllWidgets(it)
                }

            }
            notUseAction -> {

            }
        }
        // Forwarded for every action so AppWidgetProvider still dispatches the standard widget
        // broadcasts to onUpdate, onDeleted and the other callbacks.
        super.onReceive(context, intent)
    }

    private fun refreshTargetsForUser() {
        // Returns without work when there is no user info or the uid is null or blank.
        val userInfo = UserSessionHelper.getUserInfo() ?: return
        if (userInfo.uid.isNullOrBlank()) return
        UserCache.resetAndPullSchedules(userInfo.uid!!)
    }

    private fun refreshWidget(context: Context, appWidgetManager: AppWidgetManager?, appWidgetId: Int) {
        // The manager and id are not used, so every call refreshes all placed ids; exceptions are
        // swallowed so onUpdate keeps looping.
        try {
            updateAllWidgets(context)
        } catch (e: Exception) {

        }
    }

}
