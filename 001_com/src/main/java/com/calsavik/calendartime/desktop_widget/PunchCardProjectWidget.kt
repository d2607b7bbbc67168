/*
 * Runs a home-screen widget provider whose lifecycle callbacks record the enabled state, log
 * analytics and send every refresh through refreshWidgets in the companion. Refreshes are
 * delegated to a bound TargetWidgetBindService. The first refresh queues widget ids and starts one
 * bind. The connection callback then caches the binder and schedules the queued ids, and later
 * refreshes call the cached binder directly. The companion also holds process-wide state (width,
 * colours, background, config model, refreshing flag) shared by all widget instances, and builds
 * the click PendingIntent that opens WidgetTargetTransActivity.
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
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.AlphaUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.UserCache
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.UserSessionHelper
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.WidgetUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.desktop_widget.data.WidgetConfigrationModel
import com.calsavik.calendartime.desktop_widget.service.TargetWidgetBindService
import com.calsavik.calendartime.desktop_widget.ui.WidgetTargetTransActivity
import com.calsavik.calendartime.ui.target.bean.TargetAimRecordBean
import com.calsavik.calendartime.utils.SpUtils

class PunchCardProjectWidget : AppWidgetProvider() {

    var simpleName = PunchCardProjectWidget::class.java.simpleName
    override fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        // getInt returns 0 for a missing key, so 150 is used only when the options bundle itself
        // is null; the value is shared by all instances, and every widget of this provider is
        // refreshed, not just appWidgetId.
        minWidth = newOptions?.getInt(
                AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH
        ) ?: 150
        context?.let { refreshWidgets(it) }
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        // Only the first deleted id is checked; the exist preference is set to false just when
        // WidgetUtils reports that it removed that id.
        if (appWidgetIds?.isNotEmpty() == true) {
            val id = appWidgetIds[0]
            if (context != null) {
                if (WidgetUtils.removeWidgetIdIfPresent(id)) {
                    SpUtils.putPreference(existKey, false)
                }
            }
        }
    }

    override fun onDisabled(context: Context) {
        WidgetDataManager.setWidgetBool(className, false)
        Analytics.onEvent("DelWidget", "今日打卡项目")
        // Clearing serviceBinder and serviceConnection makes the next refreshWidgets call start a
        // fresh bind instead of using a binder to an unbound service.
        if (bound && serviceConnection != null) {
            ZjzyApplication.getAppContext().unbindService(serviceConnection!!)
            serviceConnection = null
            serviceBinder = null
        }
        WidgetUtils.refreshIfWidgetsExist(context)
    }

    override fun onEnabled(context: Context) {
        WidgetDataManager.setWidgetBool(className, true)
        Analytics.onEvent("添加小组件", "添加目标小组件", "添加今日打卡项目模块")
        Analytics.onEvent("AddWidget", "今日打卡项目")
        WidgetUtils.registerWidget(context, PunchCardProjectWidget::class.java)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action
        when (action) {
            "refrash" -> {//刷新
                // The user cache reload runs on a background thread while the refresh starts at
                // once, so the refresh does not wait for the pulled schedules.
                ThreadUtils.runInBackground(Runnable { cacheUserUid() })
                // Set before refreshing so code reading isRefreshing can tell a user-requested
                // refresh; nothing here resets it.
                PunchCardProjectWidget.Companion.refreshing = true
                context?.let { refreshWidgets(it) }
                Analytics.onEvent(targetListKey, "刷新")
            }

            AlphaUtils.getRefreshAction() -> {
                context?.let {
                    refreshWidgets(it)
                }
            }

            // This action is matched and ignored, but like every action it still reaches
            // super.onReceive, which dispatches the standard widget broadcasts to onUpdate,
            // onDeleted and the other callbacks.
            notUseAction -> {

            }
        }
        super.onReceive(context, intent)
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // Each id triggers a refresh of all this provider's widgets; with a binder cached and two
        // ids, scheduleRefresh runs twice per widget, four calls in all.
        for (i in appWidgetIds) {
            refreshWidget(context, appWidgetManager, i)
        }
    }


    fun refreshWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        // Any exception from refreshing is caught and dropped, so it does not propagate out of
        // onUpdate.
        try {
            refreshWidgets(context)
        } catch (e: Exception) {

        }
    }


    companion object {
        private var minWidth = 150//小组件的最小宽度
        /**
         * Read from application resources when the companion is first initialised, so the
         * application context must already exist at that point.
         */
        private var textColor = ZjzyApplication.getAppContext().resources.getColor(R.color.widget_textcolor_282828)
        private var backgroundRes = R.drawable.bg_desktop_widget_bottom_black_theme

        private val className = "PunchCardProjectWidget"//widegt名字
        /**
         * Preference key written false when a removed widget id was registered; it can be replaced
         * through setExistKey.
         */
        private var existKey = "PunchCardProjectWidgetExist"//widget沒有的情况

        private val targetListKey = "targetList22"

        private val notUseAction = "com.punchCardProjectWidget.notuse"

        fun getClassName(): String {
            return className
        }

        private var configModel : WidgetConfigrationModel? = null


        private var serviceBinder : TargetWidgetBindService.LocalBinder? = null
        private var serviceConnection: ServiceConnection? = null
        private var bound: Boolean = false
        /**
         * A set, so an id queued by several refreshes before the bind completes is scheduled once
         * from this queue.
         */
        private val pendingIds = mutableSetOf<Int>()

        fun cacheUserUid() {
            val user = UserSessionHelper.getUserInfo()

            user?.uid?.let {
                // Blank or missing uids skip the cache reset, so logged-out users trigger no pull.
                if (!it.isBlank()) {
                    UserCache.resetAndPullSchedules(it)
                }
            }
        }

        /**刷新widget
         */
        fun refreshWidgets(context: Context) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            var appWidgetIds = appWidgetManager.getAppWidgetIds(
                    ComponentName(
                            context,
                            PunchCardProjectWidget::class.java
                    )
            )
            if (appWidgetIds != null) {
                for (id in appWidgetIds) {
                    // Until a binder has arrived, widget ids are queued and a single bind is
                    // started; that connection schedules the queued refreshes once connected.
                    // After that, the cached binder refreshes directly.
                    if (serviceBinder == null) {
                        pendingIds.add(id)
                        // Example: ids 5 and 7 with no binder: both are queued, but only id 5
                        // creates the connection and the bind; a second bind is not started for 7.
                        if (serviceConnection == null) {
                            serviceConnection = WidgetServiceConnection(id)
                            val intent = Intent(context, TargetWidgetBindService::class.java)
                            bound = ZjzyApplication.getAppContext().bindService(intent, serviceConnection!!, Context.BIND_AUTO_CREATE)
                            // On a failed bind the connection is dropped, but the queued ids stay,
                            // so the next refresh retries the bind and they are scheduled later.
                            if (!bound) serviceConnection = null
                        }
                    } else {
                        serviceBinder?.service?.scheduleRefresh(id)
                    }
                }
            }
        }


        class WidgetServiceConnection(val appWidgetId: Int) : ServiceConnection {
            override fun onServiceDisconnected(componentName: ComponentName?) {
            }
            override fun onServiceConnected(componentName: ComponentName?, iBinder: IBinder?) {
                // A binder of any other type is ignored, leaving the ids queued and serviceBinder
                // null.
                if (iBinder != null && iBinder is TargetWidgetBindService.LocalBinder) {
                    serviceBinder = iBinder
                    serviceBinder?.service?.scheduleRefresh(appWidgetId)
                    // The constructor id is filtered out because it was scheduled on the line
                    // above; for ids 5 and 7 with connection id 5, 5 then 7 are scheduled once
                    // each.
                    pendingIds.filter { it != appWidgetId }.forEach { serviceBinder?.service?.scheduleRefresh(it) }
                    pendingIds.clear()
                }
            }
        }

        fun isRefreshing(): Boolean {
            return refreshing
        }

        fun setRefreshing(value: Boolean) {
            refreshing = value
        }

        fun getBackgroundRes(): Int {
            return backgroundRes
        }

        fun setBackgroundRes(value: Int) {
            backgroundRes = value
        }

        fun getNotUseAction(): String {
            return notUseAction
        }

        /**构建PendingIntent
         */
        fun buildPendingIntent(
                context: Context,
                id: Int,
                bean: TargetAimRecordBean?,//构建pendingIntent 需要的数据
                name: String = "打卡状态+打卡项目"
        ): PendingIntent {
            val intent = Intent(context, WidgetTargetTransActivity::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The URI is built before extras are added, so it encodes only the component and
            // flags; PendingIntents for different widgets are told apart by the request code id.
            intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))

            val extras = Bundle()
            extras.putString("widget", PunchCardProjectWidget.getClassName())
            extras.putString("type", "punchCard")
            if (bean != null) {
                // The target is identified by its model's addTime, sent as 0 when the model or
                // time is null and omitted entirely when bean is null.
                extras.putLong("targetId", bean.targetModel?.addTime ?: 0L)
            }
            intent.putExtras(extras)
            // From Android 12 a mutability flag is required; FLAG_UPDATE_CURRENT replaces the
            // extras of an existing PendingIntent that has the same request code and intent.
            return PendingIntent.getActivity(
                context,
                id,
                intent,
                if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
            )
        }


        fun getTextColor(): Int {
            return textColor
        }

        fun setTextColor(value: Int) {
            textColor = value
        }

        fun getConfigModel(): WidgetConfigrationModel? {
            return configModel
        }

        fun setConfigModel(value: WidgetConfigrationModel?) {
            configModel = value
        }

        fun getTargetListKey(): String {
            return targetListKey
        }

        fun getMinWidth(): Int {
            return minWidth
        }

        fun setMinWidth(value: Int) {
            minWidth = value
        }

        fun getExistKey(): String {
            return existKey
        }

        fun setExistKey(value: String) {
            existKey = value
        }

        private var refreshing = false//是否是刷新行为
    }
}
