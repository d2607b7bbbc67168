/*
 * Drives a 4x4 home-screen schedule-list widget. Every update path (system updates, the refresh
 * button's broadcast and the shared refresh action) ends in updateWidget. updateWidget builds one
 * RemoteViews with header text, colours, background, alpha and click targets, pushes it, and then
 * asks a bound ScheduleListBindService to load the list data. The load callback redraws the empty
 * or finished state through updateScheduleViews. Config, colours and the service binding live in
 * the companion object, so every provider instance shares them, and onDisabled releases all
 * bindings when the last widget is removed.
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
import android.view.View
import android.widget.RemoteViews
import androidx.core.os.BuildCompat
import com.calsavik.calendartime.AbTestGroup
import com.calsavik.calendartime.AlphaUtils
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DataIdProvider
import com.calsavik.calendartime.R
import com.calsavik.calendartime.SplashDialogManager
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.UserCache
import com.calsavik.calendartime.UserSessionHelper
import com.calsavik.calendartime.decodeSampledBitmap
import com.calsavik.calendartime.VipManager
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.VipPopupSource
import com.calsavik.calendartime.WidgetUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.desktop_widget.data.WidgetConfigrationModel
import com.calsavik.calendartime.desktop_widget.service.ScheduleList44Service
import com.calsavik.calendartime.desktop_widget.service.ScheduleListBindService
import com.calsavik.calendartime.desktop_widget.ui.TempTransActActivity
import com.calsavik.calendartime.desktop_widget.ui.WidgetAddScheduleActivity
import com.calsavik.calendartime.desktop_widget.ui.WidgetSettingActivity
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.utils.SpUtils

/**
 * Implementation of App Widget functionality.
 */
class Schedule_44_Widget : AppWidgetProvider() {
    /**
     * Only the refresh-button branch of onReceive sets this, and updateWidget reads it in that
     * same call to scroll the list to the top and then clear it.
     */
    var refreshPending = false
    val itemClickAction = "com.schedule44.itemclick"


    /**
     * Only the first deleted id is checked. When WidgetUtils.removeWidgetIdIfPresent returns true
     * for it, the shared existKey flag goes back to false, so the overlay rule in updateWidget
     * starts from false again. A null or empty array does nothing.
     */
    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        appWidgetIds?.takeIf { it.isNotEmpty() }?.let { ids ->
            val id = ids[0]
            if (context != null && WidgetUtils.removeWidgetIdIfPresent(id)) {
                SpUtils.put(existKey, false)
            }
        }
    }



    override fun onDisabled(context: Context) {
        Analytics.onEvent("DelWidget","日程模块4x4")
        // The binding goes through the application context, so it is released the same way. Every
        // connection bound so far is unbound, whichever provider instance made it.
        if (boundConnections.isNotEmpty()) {
            boundConnections.forEach { ZjzyApplication.getAppContext().unbindService(it) }
            boundConnections.clear()
            serviceConnection = null
            // Clearing boundBinder sends the next updateWidget through the bind branch again
            // instead of calling a released binder.
            boundBinder = null
        }
        WidgetUtils.refreshIfWidgetsExist(context)
    }

    /**
     * Runs for the first widget of this provider: it logs the add event and registers the provider
     * class with WidgetUtils.
     */
    override fun onEnabled(context: Context) {
        Analytics.onEvent("AddWidget","日程模块4x4")
        WidgetUtils.registerWidget(context, Schedule_44_Widget::class.java)
    }

    /**
     * The app-wide refresh action from AlphaUtils and the private 44Refrash action from the
     * refresh button are handled alike: both redraw every widget id of this provider. Only
     * 44Refrash also starts a schedule pull and a scroll to the top. Every intent is then passed
     * to super.onReceive, which dispatches the standard widget broadcasts to onUpdate, onDeleted,
     * onEnabled and onDisabled.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == AlphaUtils.getRefreshAction() ||intent?.action == "44Refrash"){
            if(intent?.action == "44Refrash"){
                // The pull runs on a background thread and is not awaited, so the redraw below
                // uses the data present now. No pull starts when there is no user, no uid or a
                // blank uid.
                ThreadUtils.runInBackground {
                    val userModel = UserSessionHelper.getUserInfo()
                    userModel?.uid?.let {
                        if (!it.isBlank()) {
                                UserCache.resetAndPullSchedules(it)
                        }
                    }
                }
                this.refreshPending = true
            }

            val appWidgetManager = AppWidgetManager.getInstance(context)
            val cn = ComponentName(context!!,Schedule_44_Widget::class.java)
            val appWidgetIds = appWidgetManager.getAppWidgetIds(cn)
            // All ids placed for this provider are looked up, so one broadcast refreshes every 4x4
            // widget, not only the one whose button was tapped.
            appWidgetIds?.forEach {
                updateWidget(context, appWidgetManager, it)
            }
            val action = intent?.extras?.getString("type")
            // Intents whose type extra equals AlphaUtils.getRefreshType() are not logged. A button
            // tap sends no extras, so its type is null.
            if (action != AlphaUtils.getRefreshType()) {
                Analytics.onEvent("ScheduleList44","刷新")
            }

        }
        super.onReceive(context, intent)
    }

    /**
     * Redraws each id the system passes. This is the same work as the refresh path, without the
     * pull or the scroll.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId)
        }
    }

    /**
     * The id becomes the request code. PendingIntents match on request code plus
     * Intent.filterEquals, which ignores extras. Callers therefore pass different view ids
     * (scheduleList44, noScheduleLayout22) to get separate PendingIntents instead of one shared
     * entry that FLAG_UPDATE_CURRENT overwrites.
     */
    fun createAddPendingIntent(context: Context, id: Int): PendingIntent {
        val intent = Intent(context, WidgetAddScheduleActivity::class.java)
        val bundle = Bundle()
        bundle.putString("widget", "ScheduleList44")
        intent.putExtras(bundle)
        return PendingIntent.getActivity(
            context,
            id,
            intent,
            if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Chooses the list's empty view after a non-empty load. Only scheduleStatus 0 looks at the
     * items. Any other status uses the no-schedule layout with showEmptyText and hides the
     * finished layout. Each branch pushes the views itself and swallows update errors.
     */
    private fun updateScheduleViews(
            views: RemoteViews,
            appWidgetManager: AppWidgetManager,
            scheduleStatus: Int,
            appWidgetId: Int,
            showEmptyText: String,
            dataList: List<ScheduleRecordBean>
    ) {
        if (scheduleStatus == 0) {
            views.setInt(R.id.noScheduleLayout22, "setVisibility", View.GONE)
            views.setInt(R.id.finishScheduleLayout22, "setVisibility", View.GONE)
            // Walks the items until the first one with finished == 0; that item sets the
            // no-schedule empty view and returns. Each earlier item, including one with a null
            // model, switches to the finished layout and pushes an update. Trace: [finished 1,
            // finished 0] pushes the finished layout, then the no-schedule layout. [1, 1] ends
            // with the finished layout shown.
            for (scheduleRecordBean in dataList) {
                val scheduleModel = scheduleRecordBean.scheduleBean?.scheduleModel
                if (scheduleModel?.finished == 0) {
                    views.setTextViewText(R.id.tipText, showEmptyText)
                    views.setEmptyView(R.id.scheduleList44, R.id.noScheduleLayout22)
                    views.setInt(R.id.finishScheduleLayout22, "setVisibility", View.GONE)
                    try {
                        appWidgetManager.updateAppWidget(appWidgetId, views)
                    } catch (e: Exception) {
                    }
                    return
                }
                views.setEmptyView(R.id.scheduleList44, R.id.finishScheduleLayout22)
                views.setInt(R.id.finishScheduleLayout22, "setVisibility", View.VISIBLE)
                try {
                    appWidgetManager.updateAppWidget(appWidgetId, views)
                } catch (e: Exception) {
                }
            }

        } else {
            views.setInt(R.id.finishScheduleLayout22, "setVisibility", View.GONE)
            views.setTextViewText(R.id.tipText, showEmptyText)
            views.setEmptyView(R.id.scheduleList44, R.id.noScheduleLayout22)
            try {
                appWidgetManager.updateAppWidget(appWidgetId, views)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * The lock is this provider instance. The companion fields written here (widgetConfig,
     * fontColor, dimmedColor, the binding) are shared by all instances.
     */
    @Synchronized
    private fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        val views = RemoteViews(context.packageName, R.layout.schedule_44__widget)
        val currentTimeMillis = System.currentTimeMillis()
        val month = TimeUtils.getMonth(currentTimeMillis)
        val day = TimeUtils.getDayOfMonth(currentTimeMillis)
        var week = TimeUtils.getChineseWeekName(currentTimeMillis)
        // Swaps the 周 prefix of the week name for 星期; only the rule-0 header uses it.
        week = week.replace("周", "星期")
        // A null result keeps the config loaded earlier instead of clearing it. The defaults below
        // apply only when no config was ever loaded.
        widgetConfig = WidgetDataManager.getWidgetConfig(widgetName) ?: widgetConfig
        // Missing config defaults to rule type 2 (this month), as a new config of this widget
        // does, and the same as the service load below.
        val showRuleType = widgetConfig?.showRuleType ?: 2
        // Status defaults to 1, which makes updateScheduleViews skip the per-item check and show
        // the no-schedule layout.
        val scheduleStatus = widgetConfig?.scheduleStatus ?: 1
        // Rule 0 shows today's month-day and week name, rules 1 and 2 show fixed week or month
        // titles, and any other value shows a generic hint. showEmptyText below follows the same
        // rule for the empty state.
        val showText: String = when (showRuleType) {
            0 -> {
                "$month-$day $week"
            }
            1 -> {
                context.getString(R.string.Schedule_of_the_week)
            }
            2 -> {
                context.getString(R.string.This_months_schedule)
            }
            else -> {
                context.getString(R.string.mine_schedule_hint)
            }
        }
        val showEmptyText: String = when (showRuleType) {
            0 -> {
                context.getString(R.string.I_dont_have_a_schedule_today)
            }
            1 -> {
                context.getString(R.string.there_is_no_schedule_for_this_week)
            }
            2 -> {
                context.getString(R.string.there_is_no_schedule_for_this_month)
            }
            else -> {
                context.getString(R.string.i_don_t_have_a_schedule_today)
            }
        }

        views.setTextViewText(R.id.dateTv, showText)
        val isNight = widgetConfig?.nightModel == 1
        var drawableId: Int
        var color: Int
        // Night mode forces white text and the night background, ignoring the configured colour
        // and drawable.
        if (isNight) {
            color = R.color.widget_textcolor_FFFFFF
            drawableId = R.drawable.bg_desktop_widget_night_model
        } else {
            // widgetFontColor and drawable are resource ids: color goes through getColor below and
            // is not used as an ARGB value.
            color = widgetConfig?.widgetFontColor?:  R.color.widget_textcolor_282828
            drawableId = widgetConfig?.drawable?: R.drawable.bg_desktop_widget
        }
        // Each update writes these to the companion, so the widget drawn last sets the shared
        // fontColor and dimmedColor. The service intent below carries this update's colour
        // explicitly.
        fontColor = ZjzyApplication.getAppContext().resources.getColor(color)
        dimmedColor = ColorUtils.withAlpha(fontColor, 50)
        views.setInt(R.id.scheduleAdd44, "setColorFilter", fontColor)
        views.setInt(R.id.scheduleRefrash44, "setColorFilter", fontColor)
        views.setInt(R.id.scheduleSet44, "setColorFilter", fontColor)
        views.setInt(R.id.addIcon,  "setColorFilter", fontColor)
        // A bitmap decoded from localUri is used only when chooseTheme is not 1, localUri is
        // non-empty, night mode is off and chooseLocal is 1. Every other case uses drawableId.
        if ( widgetConfig?.chooseTheme != 1  ) {
            val uri = widgetConfig?.localUri
            if (!uri.isNullOrEmpty() ) {
                if (widgetConfig?.nightModel == 1 )
                {
                    views.setImageViewResource(R.id.rootImage, drawableId)
                }
                else if (widgetConfig?.chooseLocal == 1){
                    views.setImageViewBitmap(R.id.rootImage, decodeSampledBitmap(widgetConfig?.localUri!!))
                }
                else{
                    views.setImageViewResource(R.id.rootImage, drawableId)
                }
            }
            else
            {
                views.setImageViewResource(R.id.rootImage, drawableId)
            }
        }else {
            views.setImageViewResource(R.id.rootImage, drawableId)
        }
        val alpha = widgetConfig?.alpha ?: 100
        // The configured alpha is inverted before conversion. The default 100 gives 0 and a config
        // of 80 gives 20. The result goes to AlphaUtils.getRateAlpha for the background image
        // only.
        val alphaValue = 100 - alpha

        //整体透明度
        views.setInt(R.id.rootImage, "setAlpha", AlphaUtils.getRateAlpha(alphaValue));
        views.setTextColor(R.id.dateTv, fontColor)
        views.setTextColor(R.id.tipText, ColorUtils.withAlpha(fontColor, 50))
        views.setTextColor(R.id.emptyText, fontColor)

        // Rule, status and text colour reach ScheduleList44Service as extras of the adapter
        // intent.
        val intentService = Intent(context, ScheduleList44Service::class.java)
        val bundleService = Bundle()
        bundleService.putInt("showType", showRuleType)
        bundleService.putInt("scheduleStatus", scheduleStatus)
        bundleService.putInt("widget44TextColor", fontColor)
        intentService.putExtras(bundleService)
        val id = DataIdProvider.nextId()
        // Intent.filterEquals ignores extras. A fresh id from DataIdProvider in the data URI keeps
        // this adapter intent distinct from those of earlier updates, so the host does not treat
        // it as the same adapter.
        intentService.data = Uri.fromParts("content", "$id", null)
        views.setRemoteAdapter(R.id.scheduleList44, intentService)

        val immutableFlag =
                if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        val refreshIntent = Intent(context, Schedule_44_Widget::class.java)
        refreshIntent.action = "44Refrash"
        // Request code 0 is shared with the main-page and click intents. They stay separate
        // because they differ in target or action.
        val refreshPendingIntent = PendingIntent.getBroadcast(context, 0, refreshIntent, immutableFlag)

        val intentActivity = Intent(context, TempTransActActivity::class.java)
        val bundleActivity = Bundle()
        bundleActivity.putString("widget", "ScheduleList44")
        intentActivity.putExtras(bundleActivity)
        intentActivity.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intentActivity.flags = intentActivity.flags or Intent.FLAG_ACTIVITY_CLEAR_TOP
        // On Android 12 and later the list template must be FLAG_MUTABLE, because each row's
        // fill-in intent is merged into it at click time.
        val itemPendingIntent = PendingIntent.getActivity(
                context,
                R.id.scheduleList44,
                intentActivity,
                if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )

        val intentSet = Intent(context, WidgetSettingActivity::class.java)
        val bundleSet = Bundle()
        bundleSet.putString("widget", widgetName)
        intentSet.putExtras(bundleSet)
        intentSet.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intentSet.flags = intentSet.flags or Intent.FLAG_ACTIVITY_CLEAR_TOP
        // The settings screen opens keyed by widgetName, under its own request code.
        val setPendingIntent = PendingIntent.getActivity(context, R.id.scheduleSet44, intentSet, immutableFlag)

        //点击事件
        val clickIntent = Intent(context, Schedule_44_Widget::class.java)
        clickIntent.action = notUseAction
        val clickPendingIntent = PendingIntent.getBroadcast(context, 0, clickIntent, immutableFlag)
        val vipIntent = SplashDialogManager.createMainIntent(context)
        val vipBundle = Bundle()
        vipBundle.putString("from", "MonthViewWidget")
        vipBundle.putString("type", "openVip")
        // Only users in A/B group B get the vipPermission extra; the value is passed as is.
        if (SpManager.getCommonInt("key_ab_widgettest") == AbTestGroup.AB_TEST_B.value) {
            vipBundle.putInt("vipPermission", 13)
        }
        vipIntent.putExtras(vipBundle)

        val vipPendingIntent = PendingIntent.getActivity(context, R.id.notUseLayout, vipIntent, immutableFlag)
        //主页
        val intentMain = SplashDialogManager.createMainIntent(context)
        intentMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intentMain.putExtra("from", "from_schedule_widget_open")
        // Putting the intent's own URI form in its data makes it differ under Intent.filterEquals
        // from other intents built by createMainIntent, such as vipIntent. Each therefore keeps
        // its own PendingIntent and extras.
        intentMain.data = Uri.parse(intentMain.toUri(Intent.URI_INTENT_SCHEME))
        val mainPendingIntent = PendingIntent.getActivity(context, 0, intentMain, immutableFlag)

        views.setPendingIntentTemplate(R.id.scheduleList44, itemPendingIntent)
        views.setOnClickPendingIntent(R.id.scheduleAdd44, createAddPendingIntent(context, R.id.scheduleList44))
        views.setOnClickPendingIntent(R.id.scheduleRefrash44, refreshPendingIntent)
        views.setOnClickPendingIntent(R.id.scheduleSet44, setPendingIntent)
        views.setOnClickPendingIntent(R.id.notUseLayout, vipPendingIntent)
        views.setOnClickPendingIntent(R.id.mFlRoot44, mainPendingIntent)
        // Scrolling to position 0 shows the top of the reloaded list after a refresh tap. Clearing
        // the flag keeps later updates from scrolling.
        if (refreshPending) {
            views.setInt(R.id.scheduleList44, "smoothScrollToPosition", 0)
            refreshPending = false
        }
        // Tapping the no-schedule empty layout also opens the add screen, using noScheduleLayout22
        // as a separate request code.
        views.setOnClickPendingIntent(R.id.noScheduleLayout22,createAddPendingIntent(context, R.id.noScheduleLayout22))

        // notUseLayout opens the VIP page when tapped. Group value 0 hides it outright. Otherwise
        // it stays hidden for users whose VIP sources include WIDGET_ALL.
        if (SpManager.getCommonInt("key_ab_widgettest") == 0) {
            views.setInt(R.id.notUseLayout, "setVisibility", View.GONE)
        } else {
            if (!VipManager.getVipSources().contains(VipPopupSource.WIDGET_ALL)) {
                val theWidgetNum = SpUtils.get("theWidgetNum", 0) as Int
                if (WidgetUtils.getWidgetIdArray().isNotEmpty()) {

                    // If this id is in WidgetUtils' stored id list, existKey is set true. There is
                    // one flag for all 4x4 widgets, so one listed widget hides the overlay on
                    // every other until onDeleted resets it.
                    for (widgetId in WidgetUtils.getWidgetIdArray()) {
                        if (widgetId == appWidgetId.toString()) {
                            SpUtils.put(existKey, true)
                        }
                    }
                    // The flag is read back from storage, so a true written by an earlier update
                    // still holds even when this id is not listed.
                    val boolean = SpUtils.get(existKey, false) as Boolean
                    if (boolean) {
                        views.setInt(R.id.notUseLayout, "setVisibility", View.GONE)
                    } else {
                        // With the flag false, the overlay shows once theWidgetNum reaches the
                        // threshold. With key_b_widgettest_num at 3, a count of 2 hides it and 3
                        // shows it.
                        if (theWidgetNum < SpManager.getCommonInt("key_b_widgettest_num")) {
                            views.setInt(R.id.notUseLayout, "setVisibility", View.GONE)

                        } else {
                            views.setInt(R.id.notUseLayout, "setVisibility", View.VISIBLE)
                        }
                    }
                } else {
                    // With no stored ids, the same count threshold decides and existKey is not
                    // consulted.
                    if (theWidgetNum < SpManager.getCommonInt("key_b_widgettest_num")) {
                        views.setInt(R.id.notUseLayout, "setVisibility", View.GONE)

                    } else {
                        views.setInt(R.id.notUseLayout, "setVisibility", View.VISIBLE)
                    }
                }
            } else {
                views.setInt(R.id.notUseLayout, "setVisibility", View.GONE)
            }
        }


        // This first push shows the header, colours and click targets at once. The load callback
        // below pushes the list's empty or finished state again.
        try {
            appWidgetManager.updateAppWidget(appWidgetId, views)
        } catch (e: Exception) {
        }
        // The bind happens once per process; later updates reuse boundBinder and call
        // loadWidgetData directly. The callback captures this update's views, id and status, so
        // each list reload redraws the empty or finished state for the widget that asked.
        if (boundBinder == null) {
            // Until onServiceConnected sets boundBinder, every update reaches this branch and
            // binds another connection. Each successful bind is kept in boundConnections so
            // onDisabled can unbind them all.
            serviceConnection = object : ServiceConnection {
                override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
                    // Only a ScheduleListBindService.LocalBinder is accepted. Any other binder
                    // leaves boundBinder null, so the next update binds again.
                    if (service != null && service is ScheduleListBindService.LocalBinder) {
                        try {
                            boundBinder = service
                            if (boundBinder != null) {
                                val serviceBean = boundBinder!!.service
                                if (serviceBean != null) {
                                    // Default rule type 2 when config is missing, as used
                                    // for the header text.
                                    val ruleType = widgetConfig?.showRuleType ?: 2
                                    val tagId = widgetConfig?.curWidgetTagName?.second ?: ""
                                    // An empty result shows the no-schedule layout with
                                    // showEmptyText. A non-empty one lets updateScheduleViews
                                    // choose by scheduleStatus. An exception during the load is
                                    // swallowed and leaves the first push in place.
                                    serviceBean.loadWidgetData(ruleType, R.id.scheduleList44, widgetName, tagId) { dataList ->
                                        if (dataList.size != 0) {
                                            updateScheduleViews(views, appWidgetManager, scheduleStatus, appWidgetId, showEmptyText, dataList)
                                        } else {
                                            views.setInt(R.id.finishScheduleLayout22, "setVisibility", View.GONE)
                                            views.setTextViewText(R.id.tipText, showEmptyText)
                                            views.setEmptyView(R.id.scheduleList44, R.id.noScheduleLayout22)
                                            try {
                                                appWidgetManager.updateAppWidget(appWidgetId, views)
                                            } catch (e: Exception) {
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (ignored: Exception) {

                        }
                    }
                }

                override fun onServiceDisconnected(arg0: ComponentName?) {
                }
            }

            val intent = Intent(context, ScheduleListBindService::class.java)
            val appContext = ZjzyApplication.getAppContext()
            // A broadcast receiver's own context may not bind services, so the application context
            // is used. onDisabled unbinds with the same context.
            bound = appContext.bindService(intent, serviceConnection!!, Context.BIND_AUTO_CREATE)
            if (bound) boundConnections.add(serviceConnection!!)
        } else {
            // With a binder already held, the load is requested straight away with the same rule,
            // tag and callback logic. If the binder's service is null, nothing loads and only the
            // first push is shown.
            boundBinder?.let { binder ->
                binder.service?.let { currentService ->
                    val ruleType = widgetConfig?.showRuleType ?: 2
                    val tagId = widgetConfig?.curWidgetTagName?.second ?: ""
                    currentService.loadWidgetData(ruleType, R.id.scheduleList44, widgetName, tagId) { dataList ->
                        if (dataList.size != 0) {
                            updateScheduleViews(views, appWidgetManager, scheduleStatus, appWidgetId, showEmptyText, dataList)
                        } else {
                            views.setInt(R.id.finishScheduleLayout22, "setVisibility", View.GONE)
                            views.setTextViewText(R.id.tipText, showEmptyText)
                            views.setEmptyView(R.id.scheduleList44, R.id.noScheduleLayout22)
                            try {
                                appWidgetManager.updateAppWidget(appWidgetId, views)
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Holds only the most recent connection; boundConnections holds every one that bound.
         */
        private var serviceConnection: ServiceConnection? = null
        private var boundBinder: ScheduleListBindService.LocalBinder? = null
        private var bound = false
        /**
         * One config serves every 4x4 widget. It is loaded by widgetName and kept across updates
         * when a load returns null.
         */
        var widgetConfig: WidgetConfigrationModel? = null
        var widgetName = "Schedule_44_Widget"
        val notUseAction = "com.Schedule_44_Widget.notuse"
        /**
         * Preferences key for the flag that hides the VIP overlay. updateWidget sets it and
         * onDeleted clears it.
         */
        var existKey = "Schedule44WidgetExist"
        /**
         * Filled in updateWidget and emptied only in onDisabled.
         */
        private val boundConnections = mutableListOf<ServiceConnection>()
        /**
         * Starting values, used until the first updateWidget overwrites them from the widget
         * config.
         */
        var fontColor = ZjzyApplication.getAppContext().resources.getColor(R.color.a2_font_main)
        var dimmedColor = ColorUtils.withAlpha(fontColor, 50)
    }

}
