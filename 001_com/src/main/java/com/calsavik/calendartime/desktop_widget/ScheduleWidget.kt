/*
 * Home-screen widget provider that lists schedules. Each update builds a RemoteViews from the
 * stored widget configuration (header text, colours, background, click targets, VIP overlay) and
 * pushes it once. It then asks ScheduleListBindService for records and pushes again through
 * renderSchedules once they arrive. The list rows come from ScheduleListService through a remote
 * adapter whose intent carries the display settings. State shared by every instance lives in the
 * companion: the last config, the text colours, the scroll flag and the single service binding,
 * while broadcasts funnel into updateAllWidgets, which re-runs updateWidget for every instance of
 * this provider.
 */
package com.calsavik.calendartime.desktop_widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.widget.RemoteViews
import androidx.compose.runtime.internal.StabilityInferred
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
import com.calsavik.calendartime.VipPopupSource
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.WidgetUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.desktop_widget.data.WidgetConfigrationModel
import com.calsavik.calendartime.desktop_widget.service.ScheduleListBindService
import com.calsavik.calendartime.desktop_widget.service.ScheduleListService
import com.calsavik.calendartime.desktop_widget.ui.TempTransActActivity
import com.calsavik.calendartime.desktop_widget.ui.WidgetAddScheduleActivity
import com.calsavik.calendartime.desktop_widget.ui.WidgetSettingActivity
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.utils.SpUtils

@StabilityInferred(parameters = 0)
class ScheduleWidget : AppWidgetProvider() {

    /**
     * Companion state is process-wide, so all placed instances and every updateWidget call read
     * and overwrite the same values.
     */
    companion object WidgetCompanion {
        /**
         * Set by the refresh broadcast so updateWidget scrolls the list to its top;
         * updateAllWidgets clears it after one pass over every instance.
         */
        var needsScroll = false
        const val DEFAULT_STATUS = 0
        /**
         * Only the newest connection is kept here; the binder and isBound belong to it, and
         * onDisabled unbinds it.
         */
        private  var serviceConnection: ServiceConnection? = null
        private var isBound = false
        private var bindingService: ScheduleListBindService.LocalBinder? = null
        /**
         * Last configuration read from WidgetDataManager; kept when a later read returns null, so
         * the previous settings stay in use.
         */
        var config: WidgetConfigrationModel? = null


        //item的点击事件
        val ITEM_CLICK_ACTION = "com.schedulewidget.itemclick"

        //非vip广播
        val NOT_USE_ACTION = "com.schedulewidget.notuse"

        //标识符
        var widgetTag: String = "ScheduleWidget"

        /**
         * Preference key set true when this widget's id is in WidgetUtils' stored id array; it
         * hides the VIP overlay and is cleared in onDeleted.
         */
        var widgetExistKey = "ScheduleWidgetExist"

        /**
         * Initial colours from a2_font_main; updateWidget overwrites both on each call, the
         * translucent one with alpha 50 instead of 40.
         */
        var textColor = ZjzyApplication.getAppContext()
            .resources.getColor(R.color.a2_font_main)
        var translucentTextColor = ColorUtils.withAlpha(
            ZjzyApplication.getAppContext().resources
                .getColor(R.color.a2_font_main), 40
        )


        /**
         * Static entry that lets ScheduleRecordCallback reach the instance method renderSchedules;
         * emptyText is passed through unchanged.
         */
        fun updateViews(widget: ScheduleWidget, views: RemoteViews,
                                appWidgetManager: AppWidgetManager, status: Int,
                                id: Int, emptyText: String, scheduleRecordBeanList: MutableList<ScheduleRecordBean>){
            widget.renderSchedules(views, appWidgetManager, status, id, emptyText, scheduleRecordBeanList)
        }



        //缓存日程数据
        private fun cacheUserId() {
            // Runs on a background thread from the refresh broadcast; skipped when no user is
            // logged in or the uid is blank.
            UserSessionHelper.getUserInfo()?.uid?.let{
                if(it.isNotBlank()){
                    UserCache.resetAndPullSchedules(it)
                }

            }

        }

        //新建日程
        fun createAddScheduleIntent(context: Context, id: Int): PendingIntent {
            // Opens WidgetAddScheduleActivity tagged ScheduleList22; callers pass a view id as
            // request code so each button gets its own PendingIntent.
            val intent = Intent(context, WidgetAddScheduleActivity::class.java)
            val bundle = Bundle()
            bundle.putString("widget", "ScheduleList22")
            intent.putExtras(bundle)
            // FLAG_MUTABLE is applied only from Android 12, where a mutability flag is required;
            // FLAG_UPDATE_CURRENT replaces the extras of an existing match.
            return PendingIntent.getActivity(context, id, intent, if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT)
        }

        //启动activity
        fun createScheduleIntent(context: Context, id: Int, bean: ScheduleRecordBean?, name: String = "日历+日程"): PendingIntent {
            // Builds a tap target into the main screen: records of type 18 pass their
            // uncomingModel, other records their scheduleModel, and a null bean passes no parame
            // extra.
            val intent: Intent = SplashDialogManager.createMainIntent(context)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The data URI is taken before the extras below are added; PendingIntent matching
            // compares data but not extras.
            intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
            if(bean?.type == 18){
                intent.putExtra("from","from_schedule_widget_noti_uncoming")
                intent.putExtra("parame", bean?.scheduleBean?.uncomingModel)
            }else{
                intent.putExtra("from","from_schedule_widget_noti")
                bean?.let {
                    intent.putExtra("parame", it.scheduleBean?.scheduleModel)
                }
            }
            intent.putExtra("name",name)
            return PendingIntent.getActivity(context, id, intent, if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT)

        }
    }

    /**
     * Only the first deleted id is checked; the exist flag is cleared when WidgetUtils removes
     * that id from its stored list.
     */
    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        if(appWidgetIds?.isNotEmpty() == true){
            val ids = appWidgetIds[0]
            if(context != null && WidgetUtils.removeWidgetIdIfPresent(ids)){
                SpUtils.put(widgetExistKey,false)
            }



        }
    }

    /**
     * Runs when the last instance is removed: clears the stored enabled flag, logs the event and
     * drops the shared service binding if one was made.
     */
    override fun onDisabled(context: Context) {
        WidgetDataManager.setWidgetBool("ScheduleWidget",false)
        Analytics.onEvent("DelWidget","日程模块")
        if (isBound) {
            serviceConnection?.let {
                ZjzyApplication.getAppContext().unbindService(it)
                serviceConnection = null
                bindingService = null  // 清理Binder引用
            }
        }
        WidgetUtils.refreshIfWidgetsExist(context)
    }

    /**
     * Runs when the first instance is placed: records the widget as enabled and registers this
     * provider with WidgetUtils.
     */
    override fun onEnabled(context: Context) {
        WidgetDataManager.setWidgetBool("ScheduleWidget",true)
        Analytics.onEvent("添加小组件", "添加日程小组件","添加日程模块")
        Analytics.onEvent("AddWidget","日程模块")
        val provider = ScheduleWidget::class.java
        WidgetUtils.registerWidget(context, provider)
    }

    //外部调用widgets更新
    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action
        when {
            // This branch redraws every instance; super.onReceive below also dispatches the same
            // broadcast to onUpdate for the ids it carries.
            action == AppWidgetManager.ACTION_APPWIDGET_UPDATE -> {
                if (context != null) {
                    updateAllWidgets(context)
                }
            }

            // Action sent by the widget's own refresh button (see refreshIntent): reloads cached
            // schedules in the background, then redraws all instances with a scroll to the top.
            action == "refrash" -> {
                ThreadUtils.runInBackground {
                    cacheUserId()
                }
                needsScroll = true
                if (context != null) {
                    updateAllWidgets(context)
                }

                // The refresh is logged unless its type extra equals AlphaUtils.getRefreshType();
                // the refresh button's intent carries no type extra.
                var type = intent?.extras?.getString("type") ?: null
                if (type != AlphaUtils.getRefreshType()){
                    Analytics.onEvent("ScheduleList22", "刷新")
                }
            }

            // This refresh action from AlphaUtils redraws without the scroll or the cache reload.
            action == AlphaUtils.getRefreshAction() -> {
                if (context != null) {
                    updateAllWidgets(context)
                }
            }

            // NOT_USE_ACTION is accepted but does nothing here.
            action == NOT_USE_ACTION -> {
            }


        }
        super.onReceive(context, intent)
    }

    //默认加载
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // Each id is redrawn independently through updateWidget.
        for (appWidgetId in appWidgetIds) updateWidget(context, appWidgetManager, appWidgetId)
    }


    /**
     * Chooses which placeholder the list shows when it has no rows, then pushes the views. In the
     * default status it walks the records: the first one with finished == 0 selects the
     * no-schedule placeholder and returns, while each record before it (finished not 0, null
     * included) selects and shows the finished placeholder. Example: [finished=1, finished=0]
     * shows the finished layout and pushes, then switches to no-schedule and pushes again. An
     * empty list pushes nothing in the default status, and any other status always selects the
     * no-schedule placeholder.
     */
    fun renderSchedules(
        remoteViews: RemoteViews,
        appWidgetManager: AppWidgetManager,
        scheduleStatus:Int,
        appWidgetId: Int,
        emptyText: String?,
        dataList:MutableList<ScheduleRecordBean>
    ) {

        if(scheduleStatus == DEFAULT_STATUS){
            //默认
            remoteViews.setInt(R.id.noScheduleLayout22, "setVisibility", View.GONE)
            remoteViews.setInt(R.id.finishScheduleLayout22, "setVisibility", View.GONE)
            for (bean in dataList) {
                if(bean?.scheduleBean?.scheduleModel?.finished == 0){
                    remoteViews.setEmptyView(R.id.scheduleList22, R.id.noScheduleLayout22)
                    remoteViews.setInt(R.id.finishScheduleLayout22, "setVisibility", View.GONE)
                    try {
                        appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
                    } catch (e: Exception) {
                    }
                    return
                }
                //已完成
                remoteViews.setEmptyView(R.id.scheduleList22, R.id.finishScheduleLayout22)
                remoteViews.setInt(R.id.finishScheduleLayout22, "setVisibility", View.VISIBLE)
                try {
                    appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
                } catch (e: Exception) { }
            }
        } else {
            //未完成
            remoteViews.setInt(R.id.finishScheduleLayout22, "setVisibility", View.GONE)
            remoteViews.setEmptyView(R.id.scheduleList22, R.id.noScheduleLayout22)
            try {
                appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
            } catch (e: Exception) { }
        }
    }


    /**
     * Looks up every instance of this provider and redraws each; needsScroll is reset after the
     * loop so every instance scrolls in the same refresh, and any exception ends the pass
     * silently.
     */
    private fun updateAllWidgets(context: Context) {
        try {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val componentName = ComponentName(context, ScheduleWidget::class.java)
            val appWidgetIds = appWidgetManager.getAppWidgetIds(componentName)
            appWidgetIds?.forEach { updateWidget(context, appWidgetManager, it) }
            needsScroll = false
        } catch (e: Exception) { }
    }

    /**
     * Synchronized on the provider object, which guards only calls on the same instance while the
     * companion state is shared. It builds and pushes the frame, then loads list data through the
     * bound service, and the views are pushed a second time when the data returns.
     */
    @Synchronized
    private fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        val remoteViews = RemoteViews(context.packageName, R.layout.schedule_widget)
        val millis = System.currentTimeMillis()
        val month = TimeUtils.getMonth(millis)
        val day = TimeUtils.getDayOfMonth(millis)
        val weekName = TimeUtils.getChineseWeekName(millis).replace("周", "星期")
        //获取小组件配置
        val configrationFormDb = WidgetDataManager.getWidgetConfig(widgetTag)
        // A null read keeps the previous config; with none at all, theme and rule default to 0 and
        // status to 1.
        if(configrationFormDb != null){
            config = configrationFormDb
        }
        var theme = config?.chooseTheme ?: 0
        var showRuleType = config?.showRuleType ?: 0//展示规则
        var scheduleStatus = config?.scheduleStatus ?: 1//进行中还是已完成

        // Header text: rule 0 shows month and day, e.g. month 3 and day 7 give "3-7"; rules 1 and
        // 2 use the week and month titles; any other value a generic hint.
        val timeStr = when (showRuleType) {
            0 -> "$month-$day"
            1 -> context.getString(R.string.Schedule_of_the_week)

            2 -> context.getString(R.string.This_months_schedule)
            else -> context.getString(R.string.mine_schedule_hint)
        }

        remoteViews.setTextViewText(R.id.timeStr, timeStr)
        // Tapping the empty placeholder opens the add-schedule screen.
        remoteViews.setOnClickPendingIntent(R.id.noScheduleLayout22, createAddScheduleIntent(context, R.id.noScheduleLayout22))

        var drawable = R.drawable.bg_desktop_widget
        var fontColor = R.color.widget_textcolor_282828
        // Night mode forces the night background and white text over any configured colour or
        // background.
        if(config?.nightModel == 1){
            //夜间模式
            drawable = R.drawable.bg_desktop_widget_night_model
            fontColor = R.color.widget_textcolor_FFFFFF
        } else{
            fontColor = config?.widgetFontColor ?: R.color.widget_textcolor_282828
            drawable =  config?.drawable ?: R.drawable.bg_desktop_widget
        }

        // Written to the shared companion fields; the list service receives the same colour
        // through the adapter extras below.
        textColor = ZjzyApplication.getAppContext().resources.getColor(fontColor)
        translucentTextColor = ColorUtils.withAlpha(textColor, 50)

        remoteViews.setInt(R.id.scheduleAdd22,"setColorFilter", textColor)
        remoteViews.setInt(R.id.scheduleRefrash,"setColorFilter", textColor)
        remoteViews.setInt(R.id.schedule22Set,"setColorFilter", textColor)
        remoteViews.setInt(R.id.addIcon,"setColorFilter", textColor)

        // A bitmap from localUri is used only when the theme is not 1, the uri is non-empty, night
        // mode is off and chooseLocal is 1; every other case uses the drawable resource chosen
        // above.
        if(config?.chooseTheme != 1){
            //有本地存储
            if((config?.localUri != null) && (config?.localUri?.isNotEmpty() == true)){
                if(config?.nightModel == 1){
                    remoteViews.setImageViewResource(R.id.rootImage, drawable)
                } else{
                    if(config?.chooseLocal ==1 ){
                        remoteViews.setImageViewBitmap(R.id.rootImage,decodeSampledBitmap(config?.localUri!!))
                    } else{
                        remoteViews.setImageViewResource(R.id.rootImage, drawable)
                    }
                }


            }else{
                remoteViews.setImageViewResource(R.id.rootImage, drawable)
            }

        } else {
            remoteViews.setImageViewResource(R.id.rootImage, drawable)
        }
        var alphaProgress = config?.alpha ?: 100
        // 100*1 - alphaProgress inverts the setting: the default 100 gives 0 and 30 gives 70
        // before AlphaUtils.getRateAlpha maps it.
        remoteViews.setInt(R.id.rootImage, "setAlpha", AlphaUtils.getRateAlpha(100*1- alphaProgress))

        remoteViews.setTextColor(R.id.timeStr, textColor)
        remoteViews.setTextColor(R.id.tipText, ColorUtils.withAlpha(textColor, 50))
        remoteViews.setTextColor(R.id.emptyText, textColor)

        /*绑定remoteviewservice*/
        val intent = Intent(context, ScheduleListService::class.java)
        // The extras carry display rule, tag, status and text colour to ScheduleListService for
        // building rows.
        val extras = Bundle()
        extras.putInt("showType", showRuleType)
        extras.putString("widget",widgetTag)
        extras.putInt("scheduleStatus",scheduleStatus)
        extras.putInt("widget22TextColor",textColor)
        intent.putExtras(extras)
        // Intents differing only in extras compare equal, so a fresh id from DataIdProvider in the
        // data URI makes each adapter intent distinct and the list is rebuilt with the new extras.
        intent.data = Uri.fromParts(ContentResolver.SCHEME_CONTENT, DataIdProvider.nextId().toString(), null)
        remoteViews.setRemoteAdapter(R.id.scheduleList22, intent)
        // Mutable on Android 12 and later so the list's fill-in intents can be merged into the
        // template below; FLAG_UPDATE_CURRENT refreshes the extras of matching intents.
        var pendingFlag = if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT


        /*刷新功能*/
        val refreshIntent = Intent(context, ScheduleWidget::class.java)
        refreshIntent.action = "refrash"
        // Broadcast back to this provider; onReceive handles the "refrash" action.
        val refreshPendingIntent = PendingIntent.getBroadcast(context, 0, refreshIntent, pendingFlag)

        /*点击item跳转activity*/
        val jumpIntent = Intent(context, TempTransActActivity::class.java)
        // Template for list rows: each row's fill-in intent is merged into this
        // TempTransActActivity intent.
        val bundle3 = Bundle()
        bundle3.putString("widget", "ScheduleList22")
        jumpIntent.putExtras(bundle3)
        jumpIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // The second assignment ORs CLEAR_TOP onto NEW_TASK rather than replacing it.
        jumpIntent.flags = jumpIntent.flags or Intent.FLAG_ACTIVITY_CLEAR_TOP
        // View ids serve as request codes so PendingIntents for different targets do not overwrite
        // each other.
        val schedulePendingIntent = PendingIntent.getActivity(context, R.id.scheduleList22, jumpIntent, if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT)


        val settingIntent = Intent(context, WidgetSettingActivity::class.java)
        val bundle = Bundle()
        bundle.putString("widget", widgetTag)
        settingIntent.putExtras(bundle)
        settingIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        settingIntent.flags = settingIntent.flags or Intent.FLAG_ACTIVITY_CLEAR_TOP

        val settingPendingIntent = PendingIntent.getActivity(context, R.id.schedule22Set, settingIntent, pendingFlag)



        /*非vip模块跳转页面*/
        val vipIntent: Intent = SplashDialogManager.createMainIntent(context)
        val bundleVip = Bundle()
        bundleVip.putString("from", "MonthViewWidget")
        bundleVip.putString("type", "openVip")
        // The vipPermission extra is added only for users in AB test group B.
        if(SpManager.getCommonInt("key_ab_widgettest") == AbTestGroup.AB_TEST_B.value){
            bundleVip.putInt("vipPermission", 13)
        }
        vipIntent.putExtras(bundleVip)
        val vipPendingIntent = PendingIntent.getActivity(context, R.id.notUseLayout, vipIntent, pendingFlag)


        // Tapping the widget root opens the main screen; its data URI is built the same way as in
        // createScheduleIntent.
        val openIntent = SplashDialogManager.createMainIntent(context)
        openIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        openIntent.putExtra("from", "from_schedule_widget_open")
        openIntent.data = Uri.parse(openIntent.toUri(Intent.URI_INTENT_SCHEME))
        // Request code 0 is also used by the refresh broadcast; activity and broadcast
        // PendingIntents are matched separately.
        val openPendingIntent = PendingIntent.getActivity(context, 0, openIntent, pendingFlag)



        /*设置跳转*/
        remoteViews.setOnClickPendingIntent(R.id.schedule22Set, settingPendingIntent)
        /*设置刷新的点击事件*/
        remoteViews.setOnClickPendingIntent(R.id.scheduleRefrash, refreshPendingIntent)


        remoteViews.setOnClickPendingIntent(R.id.scheduleAdd22, createAddScheduleIntent(context, R.id.scheduleAdd22))
        remoteViews.setPendingIntentTemplate(R.id.scheduleList22, schedulePendingIntent)


        //非vip跳转
        remoteViews.setOnClickPendingIntent(R.id.notUseLayout, vipPendingIntent)
        remoteViews.setOnClickPendingIntent(R.id.mFlRoot,openPendingIntent)


        /*ListView滚动到顶部*/
        if(needsScroll) {
            // needsScroll is true only during the refresh broadcast's pass.
            remoteViews.setInt(R.id.scheduleList22, "smoothScrollToPosition", 0)
        }


        // The overlay is hidden when this value is 0 or the VIP sources include WIDGET_ALL.
        // Otherwise the exist flag is set if this id is in the stored id array; once true it stays
        // until onDeleted clears it and hides the overlay for any instance. Without it, the
        // overlay shows when theWidgetNum reaches key_b_widgettest_num, e.g. a count of 2 against
        // a limit of 2 shows it.
        val abInt = SpManager.getCommonInt("key_ab_widgettest")
        if(abInt == 0){
            //不进行权限判断
            remoteViews.setInt(R.id.notUseLayout, "setVisibility", View.GONE)

        } else{
            // True when the VIP sources do not include WIDGET_ALL; only then are the count and
            // exist flag checked.
            var hasRightUser = !VipManager.getVipSources().contains(VipPopupSource.WIDGET_ALL)
            if(hasRightUser){
                val theWidgetNum = SpUtils.get("theWidgetNum", 0) as Int
                var modelWidgetIdArray = WidgetUtils.getWidgetIdArray()
                if(modelWidgetIdArray.isNotEmpty()){

                    for (item in modelWidgetIdArray){
                        if (item == appWidgetId.toString()){
                            SpUtils.put(widgetExistKey,true)
                        }
                    }
                    var widgetExist = SpUtils.get(widgetExistKey,false) as Boolean
                    if(widgetExist){
                        remoteViews.setInt(R.id.notUseLayout, "setVisibility", View.GONE)
                    } else if (theWidgetNum >=  SpManager.getCommonInt("key_b_widgettest_num")){
                        remoteViews.setInt(R.id.notUseLayout, "setVisibility", View.VISIBLE)
                    }else{
                        remoteViews.setInt(R.id.notUseLayout, "setVisibility", View.GONE)
                    }
                }else if (theWidgetNum >=  SpManager.getCommonInt("key_b_widgettest_num")){
                    remoteViews.setInt(R.id.notUseLayout, "setVisibility", View.VISIBLE)
                }else{
                    remoteViews.setInt(R.id.notUseLayout, "setVisibility", View.GONE)
                }
            } else{
                remoteViews.setInt(R.id.notUseLayout, "setVisibility", View.GONE)
            }
        }

        /*通知小组件数据发生改变*/
        try {
            // This first push shows the frame before the list data arrives.
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
        } catch (e: Exception) { }
        //加载数据源
        //判断服务连接是否存在

        if (bindingService == null) {
            // First call: with no binder yet, a new connection is made and bound. The status is
            // captured for the callback, while showRuleType and tag name are read from the shared
            // config at connect time, possibly after a later call changed it.
            val scheduleStatus_intern = scheduleStatus
            //服务第一次启动时还没有服务连接，连接建立后需要保存下来
            serviceConnection = object : ServiceConnection {
                // Keeps the binder for later calls and loads data with a ScheduleRecordCallback
                // tied to this call's views and id.
                override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                    if (service is ScheduleListBindService.LocalBinder) {
                        bindingService = service
                        //加载数据
                        bindingService?.service?.loadWidgetData(
                            config?.showRuleType ?: 0,
                            R.id.scheduleList22,
                            widgetTag,
                            config?.curWidgetTagName?.second ?: ""
                            ,ScheduleRecordCallback(
                                widget = this@ScheduleWidget,
                                views = remoteViews,
                                manager = appWidgetManager,
                                scheduleStatus = scheduleStatus_intern,
                                appWidgetId = appWidgetId
                            )
                        )
                        // Several calls may bind before the first one connects; a connection no
                        // longer stored in serviceConnection unbinds itself after loading, so only
                        // the newest stays bound.
                        if (this !== serviceConnection) {
                            ZjzyApplication.getAppContext().unbindService(this)
                        }
                    }
                }

                override fun onServiceDisconnected(name: ComponentName?) {
                }
            }
            val bindIntent = Intent(context, ScheduleListBindService::class.java)
            // Binds through the application context, since a broadcast receiver's context may not
            // bind to services; isBound tells onDisabled to unbind.
            isBound = ZjzyApplication.getAppContext().bindService(bindIntent, serviceConnection!!, Context.BIND_AUTO_CREATE)

        } else{
            // Later calls reuse the stored binder; the lambda handles results the same way as
            // ScheduleRecordCallback.
            bindingService?.service?.loadWidgetData(
                config?.showRuleType ?: 0,
                R.id.scheduleList22,
                widgetTag,
                config?.curWidgetTagName?.second ?: ""
            ) { dataList ->
                if (dataList.size == 0) {
                    remoteViews.setInt(R.id.finishScheduleLayout22, "setVisibility", View.GONE)
                    remoteViews.setEmptyView(R.id.scheduleList22, R.id.noScheduleLayout22)
                    try {
                        appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
                    } catch (e: Exception) { }
                } else {
                    updateViews(this@ScheduleWidget, remoteViews, appWidgetManager, scheduleStatus, appWidgetId, "", dataList)
                }
            }
        }

    }


}
