/*
 * Drives a 4x2 home-screen schedule widget. Both onUpdate and the refresh broadcasts handled in
 * onReceive call updateWidget once per widget id. updateWidget builds one RemoteViews with
 * colours, background, header text, click targets and a list adapter backed by
 * ScheduleList42Service, pushes it, and then asks ScheduleListBindService for records. The answer
 * arrives later, and renderSchedules then decides which empty-state layout the list falls back to,
 * reusing that same RemoteViews. Config, colours, the service binder and every bound connection
 * live in the companion, so all provider instances in the process share them, and onDisabled
 * releases those connections.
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
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import androidx.core.os.BuildCompat
import com.core.baselibrary.modle.UserInfoModel
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.AbTestGroup
import com.calsavik.calendartime.AlphaUtils
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DataIdProvider
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.VipManager
import com.calsavik.calendartime.SplashDialogManager
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.UserCache
import com.calsavik.calendartime.UserSessionHelper
import com.calsavik.calendartime.decodeSampledBitmap
import com.calsavik.calendartime.VipPopupSource
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.WidgetUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.desktop_widget.data.WidgetConfigrationModel
import com.calsavik.calendartime.desktop_widget.service.ScheduleList42Service
import com.calsavik.calendartime.desktop_widget.service.ScheduleListBindService
import com.calsavik.calendartime.desktop_widget.ui.TempTransActActivity
import com.calsavik.calendartime.desktop_widget.ui.WidgetAddScheduleActivity
import com.calsavik.calendartime.desktop_widget.ui.WidgetSettingActivity
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.utils.SpUtils

class Schedule_42_Widget : AppWidgetProvider() {
    /**
     * Set only by the "42Refrash" broadcast. It is cleared by the first updateWidget call that
     * reads it, so within one refresh loop only the first widget id is scrolled back to the top.
     */
    var needRefresh = false;
    /**
     * Holds the connection this instance created most recently. Unbinding goes through the
     * companion's boundConnections instead, because a later broadcast is usually handled by a
     * different provider instance.
     */
    private var serviceConnection: ServiceConnection? = null
    private var isBound = false

    /**
     * Opens WidgetAddScheduleActivity tagged with "ScheduleList42". The view id is used as the
     * request code because extras do not make PendingIntents distinct: noScheduleLayout22 and
     * scheduleAdd42 each get their own entry and do not overwrite each other under
     * FLAG_UPDATE_CURRENT.
     */
    private fun createAddPendingIntent(context: Context,currentId:Int):PendingIntent{
        val clickIntent = Intent(context, WidgetAddScheduleActivity::class.java)
        val extras = Bundle()
        extras.putString("widget", "ScheduleList42")
        clickIntent.putExtras(extras)
        return PendingIntent.getActivity(
            context,
            currentId,  // 使用不同的请求码
            clickIntent,
            if (BuildCompat.isAtLeastS()) {
                // Build.VERSION_CODES.S
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            } else {
                // Before S no mutability flag has to be declared, so only the update flag is
                // passed.
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )
    }
    //小部件被删除时
    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        // Only the first deleted id is checked. When WidgetUtils reports that it removed that id,
        // the persisted exist flag is cleared, and the notUseLayout gate in updateWidget has to
        // find a registered id again before it hides the overlay.
        val intArray: IntArray = appWidgetIds ?: return    // 参数为 null 时直接return
        if (intArray.isEmpty()) {    // 判断数组是否为空
            return
        }
        val widgetId: Int = intArray[0]
        if (context != null) {
            if (WidgetUtils.removeWidgetIdIfPresent(widgetId)) {
                SpUtils.put(Companion.widgetExistKey, false)
            }
        }
    }
    //最后一个小部件被删除时
    override fun onDisabled(context: Context) {
        Analytics.onEvent("DelWidget", "日程模块4x2")
        // Every connection bound so far is unbound, whichever provider instance made it.
        if (boundConnections.isNotEmpty()) {
            // The application context is used here because updateWidget binds through the same
            // context; unbinding must use the context that bound.
            boundConnections.forEach { ZjzyApplication.getInstance().unbindService(it) }    // 解绑服务
            boundConnections.clear()
            serviceConnection = null    // 清空服务连接对象
            // Clearing the shared binder makes the next updateWidget take the bind branch again
            // instead of calling a service that is no longer bound.
            serviceBinder = null    // 清空服务绑定对象（释放资源）
        }
        WidgetUtils.refreshIfWidgetsExist(context)
    }
    override fun onEnabled(context: Context) {
        // Runs when the first instance is placed, and the provider class is registered with
        // WidgetUtils.
        Analytics.onEvent("AddWidget", "日程模块4x2")
        WidgetUtils.registerWidget(
            context,
            this.javaClass
        )
    }
    ///广播接收器——在调用更新小部件时触发
    override fun onReceive(context: Context?, intent: Intent?) {
        // Reacts to the shared refresh action from AlphaUtils and to this widget's own refresh
        // button action. Any other action, including notUseAction, goes only to super, which
        // routes the standard widget broadcasts to onUpdate and onDeleted.
        if (intent?.getAction().equals(AlphaUtils.getRefreshAction()) || intent?.action.equals(
                "42Refrash",
            )
        ) {
            // Only the button path pulls the user's schedules again and asks for scroll-to-top.
            // saveUid runs on a background thread, so the update loop below does not wait for the
            // new data.
            if (intent?.action.equals("42Refrash")) {
                ThreadUtils.runInBackground {
                    saveUid()    // 若需刷新，保存用户ID
                }
                needRefresh = true    // 设置刷新标记为true
            }
            // A null context fails at the non-null assertion just below.
            val appWidgetManager = AppWidgetManager.getInstance(context)    // 获取小部件管理对象
            // 获取当前小部件的所有实例ID
            val ids = appWidgetManager.getAppWidgetIds(
                ComponentName(
                    context!!,
                    this::class.java
                )
            )
            // 遍历所有小部件实例，逐个更新
            ids?.let {
                for (id in ids) {
                    updateWidget(context, appWidgetManager, id)
                }
            }
            // Broadcasts whose type extra equals AlphaUtils.getRefreshType() are not counted as
            // user refreshes.
            if (intent?.extras?.getString("type") != AlphaUtils.getRefreshType()) {
                Analytics.onEvent("ScheduleList42", "刷新")
            }
        }
        super.onReceive(context, intent)
    }
    ///每当widget被创建和更新时调用
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // Each id is rebuilt separately. They all read the same shared config, so every instance
        // looks the same.
        for(id in appWidgetIds){
            updateWidget(context,appWidgetManager,id)
        }
    }
    /**
     * Runs after records are loaded and picks the list's empty view; setEmptyView only shows that
     * layout when the adapter has no rows. With scheduleStatus 0 it walks the records in order,
     * and the first one with finished == 0 selects the no-schedule layout and returns. Each
     * earlier record, including one whose finished is null, selects the finished layout and pushes
     * an update. Example: finished values [1, 0] first push the finished layout, then switch to
     * the no-schedule one. Any other status always selects the no-schedule layout.
     */
    private fun renderSchedules(
        remoteViews: RemoteViews, appWidgetManager: AppWidgetManager, scheduleStatus: Int, appWidgetId: Int, showEmptyText: String, dataList: List<ScheduleRecordBean>,
    ) {
        // Both fallback layouts are hidden first, so only the one named by setEmptyView below can
        // appear.
        if (scheduleStatus == 0) {
            remoteViews.setInt(R.id.noScheduleLayout22, "setVisibility", View.GONE)
            remoteViews.setInt(
                R.id.finishScheduleLayout22,
                "setVisibility",
                View.GONE
            )
            for (s in dataList) {
                if (s.scheduleBean?.scheduleModel?.finished == 0) {
                    remoteViews.setTextViewText(R.id.tipText, showEmptyText)
                    remoteViews.setEmptyView(R.id.scheduleList, R.id.noScheduleLayout22)
                    remoteViews.setInt(
                        R.id.finishScheduleLayout22,
                        "setVisibility",
                        View.GONE
                    )
                    // Update failures are swallowed here and in the other pushes in this method.
                    try {
                        appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
                    } catch (e: Exception) {
                    }
                    return
                }
                remoteViews.setEmptyView(R.id.scheduleList, R.id.finishScheduleLayout22)
                // Reached only when every record so far is finished. If all of them are, the
                // finished layout is the one that stays.
                remoteViews.setInt(R.id.finishScheduleLayout22, "setVisibility", View.VISIBLE)
                try {
                    appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
                } catch (e: Exception) {
                }
            }
        }else{
            // A non-zero status never uses the finished layout.
            remoteViews.setInt(
                R.id.finishScheduleLayout22,
                "setVisibility",
                View.GONE
            )
            remoteViews.setTextViewText(R.id.tipText, showEmptyText)
            remoteViews.setEmptyView(R.id.scheduleList, R.id.noScheduleLayout22)
            try {
                appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
            } catch (e: Exception) {
            }
        }
    }
    /**
     * Locks on this provider instance only, so the loops in onReceive and onUpdate of one instance
     * run one update at a time. The companion fields are shared beyond that lock.
     */
    @Synchronized
    private fun updateWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        val views =
            RemoteViews(context.packageName, R.layout.schedule_42__widget)

        val currentTime = System.currentTimeMillis()
        val month = TimeUtils.getMonth(currentTime)
        val day = TimeUtils.getDayOfMonth(currentTime)
        // Turns the weekday prefix "周" into "星期", so "周一" becomes "星期一"; only the showType 0
        // header uses this.
        val week = TimeUtils.getChineseWeekName(currentTime).replace("周","星期")

        // The config is looked up by the class-wide tag, not by appWidgetId. If the lookup returns
        // null, the previously loaded config stays in effect.
        WidgetDataManager.getWidgetConfig(widgetTag)?.let { widgetConfig = it }

        // With no config the widget shows the week view (1) and uses status 1, which means the
        // finished layout is never chosen.
        val showType = widgetConfig?.showRuleType ?: 1
        val scheduleStatus = widgetConfig?.scheduleStatus ?: 1
        // Codes 0, 1 and 2 mean today, week and month; any other code falls back to the generic
        // strings.
        val emptyText = when (showType) {
            0 -> context.getString(R.string.I_dont_have_a_schedule_today)
            1 -> context.getString(R.string.there_is_no_schedule_for_this_week)
            2 -> context.getString(R.string.there_is_no_schedule_for_this_month)
            else -> context.getString(R.string.i_don_t_have_a_schedule_today)
        }
        val dateText = when (showType) {
            0 -> "$month-$day $week"
            1 -> context.getString(R.string.Schedule_of_the_week)
            2 -> context.getString(R.string.This_months_schedule)
            else -> context.getString(R.string.mine_schedule_hint)
        }
        // Night mode forces white text and the night background and ignores the custom font colour
        // and drawable. The dimmed colour keeps 50 alpha, which tipText uses.
        val drawableId: Int = if (widgetConfig?.nightModel == 1) {
            fontColor = ZjzyApplication.getInstance().resources.getColor(
                R.color.widget_textcolor_FFFFFF
            )
            fontColorAlpha = ColorUtils.withAlpha(
                ZjzyApplication.getInstance().resources.getColor(
                    R.color.widget_textcolor_FFFFFF
                ), 50
            )

            R.drawable.bg_desktop_widget_night_model
        } else {
            // widgetFontColor holds a colour resource id, not a colour value, so it is resolved
            // through getColor.
            fontColor = ZjzyApplication.getInstance().resources.getColor(
                widgetConfig?.widgetFontColor ?: R.color.a2_font_main
            )
            fontColorAlpha = ColorUtils.withAlpha(fontColor, 50)
            // 设置背景
            widgetConfig?.drawable ?: R.drawable.bg_desktop_widget
        }
        // The icon images are tinted with the same colour as the text.
        views.setInt(R.id.scheduleAdd42, "setColorFilter", fontColor)
        views.setInt(R.id.scheduleRefrash, "setColorFilter", fontColor)
        views.setInt(R.id.scheduleSet42, "setColorFilter", fontColor)
        views.setInt(R.id.addIcon, "setColorFilter", fontColor)
        views.setTextColor(R.id.tipText, fontColorAlpha)
        views.setTextColor(R.id.emptyText, fontColor)
        views.setTextViewText(R.id.dateTv, dateText)

        //初始化事项类集合
        val intent = Intent(context, ScheduleList42Service::class.java)
        val bundle = Bundle()
        bundle.putInt("showType",showType)
        bundle.putInt("widget42TextColor",fontColor)
        bundle.putInt("scheduleStatus",scheduleStatus)
        intent.putExtras(bundle)

        // Intent.filterEquals ignores extras, so an adapter intent that matched the last one would
        // reuse the cached factory with the old settings. A fresh data Uri from
        // DataIdProvider.nextId makes each call create a new factory.
        intent.data =
            Uri.fromParts(
                "content",
                DataIdProvider.nextId().toString(),
                null,
            )
        views.setRemoteAdapter(R.id.scheduleList, intent)

        // On S and later the broadcast and settings PendingIntents are immutable; nothing has to
        // fill them in.
        val flags = if (BuildCompat.isAtLeastS()) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }

        val intent2 =
            Intent(context, TempTransActActivity::class.java)
        val bundle2 = Bundle()
        bundle2.putString("widget", "ScheduleList42")
        intent2.putExtras(bundle2)
        intent2.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent2.flags = intent2.flags or Intent.FLAG_ACTIVITY_CLEAR_TOP
        // The list-item template must stay mutable on S and later because each row's fill-in
        // intent is merged into it, and an immutable template would drop the row extras.
        val flagMutableIfSLatera =
            if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_MUTABLE else 0
        val clickTemplatePendingIntent = PendingIntent.getActivity(
            context, R.id.scheduleList, intent2,
            flagMutableIfSLatera or PendingIntent.FLAG_UPDATE_CURRENT
        )

        // Sends the refresh button's tap back to this provider, where onReceive handles it as
        // "42Refrash".
        val refreshIntent =
            Intent(context, Schedule_42_Widget::class.java)
        refreshIntent.action = "42Refrash"
        //更新对应widget整体视图
        val refreshPendingIntent = PendingIntent.getBroadcast(
            context, 0, refreshIntent,
            flags
        )

        // Opens the settings screen for this widget tag. The view id is the request code, which
        // keeps it apart from the other activity PendingIntents.
        val intent5 = Intent(context, WidgetSettingActivity::class.java)
        val bundle1 = Bundle()
        bundle1.putString("widget", widgetTag)
        intent5.putExtras(bundle1)
        intent5.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent5.flags = intent5.flags or Intent.FLAG_ACTIVITY_CLEAR_TOP
        val switchPendingIntent = PendingIntent.getActivity(
            context, R.id.scheduleSet42, intent5,
            flags
        )


        // Theme mode always uses drawableId. Otherwise the local image is decoded only when
        // localUri is non-empty, night mode is off and chooseLocal is 1; every other combination
        // falls back to drawableId.
        if (widgetConfig?.chooseTheme == 1) {
            //主题
            views.setImageViewResource(R.id.rootImage, drawableId)
        } else {
            //背景图

            if (widgetConfig?.localUri.isNullOrEmpty()) {   //判断是否有本地图片
                views.setImageViewResource(R.id.rootImage, drawableId)

            } else {
                //本地封面背景
                if (widgetConfig?.nightModel == 1) {
                    views.setImageViewResource(R.id.rootImage, drawableId)

                } else if (widgetConfig?.chooseLocal == 1) {
                    val bitmap = decodeSampledBitmap(widgetConfig?.localUri!!)

                    views.setImageViewBitmap(
                        R.id.rootImage,
                        bitmap
                    )
                } else {
                    //背景图

                    views.setImageViewResource(R.id.rootImage, drawableId)

                }
            }

        }
        //透明度叠加层
        views.setInt(
            R.id.rootImage,
            "setAlpha", AlphaUtils.getRateAlpha(100 - (widgetConfig?.alpha ?: 100))
        )
        //无法使用点击
        val notUseIntent = Intent(context, Schedule_42_Widget::class.java)
        notUseIntent.action = notUseAction
        val notUsePendingIntent = PendingIntent.getBroadcast(context, 0, notUseIntent, flags)


            // Opens the main screen with the VIP page request. The notUseLayout overlay uses it as
            // its click target, and AB group B also adds vipPermission 13.
            val vipIntent = SplashDialogManager.createMainIntent(context)
            val extras = Bundle()
            extras.putString("from", "MonthViewWidget")
            extras.putString("type", "openVip")
            if (SpManager.getCommonInt("key_ab_widgettest") == AbTestGroup.AB_TEST_B.value) {
                extras.putInt("vipPermission", 13)
            }
            vipIntent.putExtras(extras)
            val pendingIntent = PendingIntent.getActivity(context, R.id.notUseLayout, vipIntent, flags)

        // This opens the app from a tap anywhere on the root frame.
        val intent6 = SplashDialogManager.createMainIntent(context)

        intent6.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent6.putExtra("from", "from_schedule_widget_open")
        // The data is set to the intent's own URI form, which includes its extras, so a
        // PendingIntent lookup must match those as well.
        intent6.data = Uri.parse(intent6.toUri(Intent.URI_INTENT_SCHEME))

        val pendingIntent6 =
            PendingIntent.getActivity(
                context,
                0,
                intent6,
                flags
            )


        views.setTextColor(R.id.dateTv, fontColor)

        // 绑定点击事件模板
        views.setPendingIntentTemplate(R.id.scheduleList, clickTemplatePendingIntent)
        views.setOnClickPendingIntent(R.id.noScheduleLayout22, createAddPendingIntent(context,R.id.noScheduleLayout22))
        views.setOnClickPendingIntent(R.id.scheduleAdd42, createAddPendingIntent(context,R.id.scheduleAdd42))
        views.setOnClickPendingIntent(R.id.scheduleRefrash, refreshPendingIntent)
        views.setOnClickPendingIntent(R.id.scheduleSet42, switchPendingIntent)
        views.setOnClickPendingIntent(R.id.notUseLayout, pendingIntent)
        views.setOnClickPendingIntent(R.id.mFlRoot42, pendingIntent6)
        //视图改变
        if (needRefresh) {
            views.setInt(R.id.scheduleList, "smoothScrollToPosition", 0)
            needRefresh = false
        }
        //判断AB测试
        val abGroup = SpManager.getCommonInt("key_ab_widgettest")
        if (abGroup ==0){
            views.setInt(R.id.notUseLayout, "setVisibility", View.GONE)//默认不打扰
        }else{
            if (VipManager.getVipSources().contains(VipPopupSource.WIDGET_ALL)){
                views.setInt(R.id.notUseLayout, "setVisibility", View.GONE)
            }else{
                val theWidgetNum = SpUtils.get("theWidgetNum", 0) as Int
                //判断设备是否绑定
                val widgetIdArray = WidgetUtils.getWidgetIdArray()
                    if (widgetIdArray.isNotEmpty()){
                        for (id in widgetIdArray){
                            if (id == appWidgetId.toString()){
                                SpUtils.put(Companion.widgetExistKey,true)
                            }
                        }
                        if (SpUtils.get(Companion.widgetExistKey, false) as Boolean){
                            views.setInt(R.id.notUseLayout, "setVisibility", View.GONE)    //自己设备绑定了
                        }else{
                            if (theWidgetNum < SpManager.getCommonInt("key_b_widgettest_num")){
                                views.setInt(R.id.notUseLayout, "setVisibility", View.GONE)    //还有小组件可见
                            }else{
                                views.setInt(R.id.notUseLayout, "setVisibility", View.VISIBLE)    //别的设备绑定了
                            }
                        }
                    } else {
                        if (theWidgetNum < SpManager.getCommonInt("key_b_widgettest_num")){
                            views.setInt(R.id.notUseLayout, "setVisibility", View.GONE)    //还有小组件可见
                        }else{
                            views.setInt(R.id.notUseLayout, "setVisibility", View.VISIBLE)    //没有小组件了
                        }
                    }
            }
        }
        // 服务绑定与数据获取
        try {
            // The full layout, clicks and adapter are pushed before any records arrive. Failures
            // are logged and the data load still goes ahead.
            appWidgetManager.updateAppWidget(appWidgetId, views)
        } catch (e: Exception) {
            Log.w(widgetTag, "updateAppWidget failed for id $appWidgetId", e)
        }
        // The binder is shared across instances and set only once onServiceConnected runs. Updates
        // that start before that callback each bind again and each add their own connection.
        if (serviceBinder == null) {
            serviceConnection = object : ServiceConnection {
                override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                    // Only the in-process LocalBinder is accepted; any other binder leaves
                    // serviceBinder null, so the next update binds again.
                    if (service != null && service is ScheduleListBindService.LocalBinder) {
                        serviceBinder = service
                        val serviceInstance = serviceBinder?.service
                        if (serviceInstance != null) {
                            // The callback captures this call's views, appWidgetId, scheduleStatus
                            // and emptyText, so its later push updates exactly the widget that
                            // asked.
                            serviceInstance.loadWidgetData(
                                widgetConfig?.showRuleType ?: 1,
                                R.id.scheduleList,
                                widgetTag,
                                widgetConfig?.curWidgetTagName?.second ?: ""
                            ) { data: MutableList<ScheduleRecordBean> ->
                                if (data.isNotEmpty()) {
                                    renderSchedules(views, appWidgetManager, scheduleStatus,appWidgetId,emptyText,data)
                                } else {
                                    // No records means the no-schedule layout, whatever
                                    // scheduleStatus is.
                                    views.setInt(
                                        R.id.finishScheduleLayout22,
                                        "setVisibility",
                                        View.GONE
                                    )
                                    views.setTextViewText(R.id.tipText, emptyText)
                                    views.setEmptyView(R.id.scheduleList, R.id.noScheduleLayout22)
                                    try {
                                        appWidgetManager.updateAppWidget(appWidgetId, views)
                                    } catch (e: Exception) {

                                    }
                                }
                            }
                        }
                    }
                }
                // A disconnect leaves serviceBinder set. Later updates keep using it until
                // onDisabled clears it.
                override fun onServiceDisconnected(name: ComponentName?) {
                }
            }
            // isBound is an instance field, so each accepted connection is also kept in the
            // companion's boundConnections for onDisabled to unbind.
            isBound = ZjzyApplication.getInstance().bindService(
                Intent(context, ScheduleListBindService::class.java),
                serviceConnection!!,
                Context.BIND_AUTO_CREATE
            )
            // Only connections the system accepted are recorded, so onDisabled unbinds only what
            // was bound.
            if (isBound) boundConnections.add(serviceConnection!!)
        } else {
            // Once bound, data is requested straight away through the same callback logic as the
            // first connection.
            val serviceInstance = serviceBinder?.service
            if (serviceInstance != null) {
                serviceInstance.loadWidgetData(
                    widgetConfig?.showRuleType ?: 1,
                    R.id.scheduleList,
                    widgetTag,
                    widgetConfig?.curWidgetTagName?.second ?: ""
                ) { data: MutableList<ScheduleRecordBean> ->
                    if (data.isNotEmpty()) {
                        renderSchedules(views, appWidgetManager, scheduleStatus,appWidgetId,emptyText,data)
                    } else {
                        views.setInt(
                            R.id.finishScheduleLayout22,
                            "setVisibility",
                            View.GONE
                        )
                        views.setTextViewText(R.id.tipText, emptyText)
                        views.setEmptyView(R.id.scheduleList, R.id.noScheduleLayout22)
                        try {
                            appWidgetManager.updateAppWidget(appWidgetId, views)
                        } catch (e: Exception) {

                        }
                    }
                }
            }
        }
    }
    /**
     * Runs on a background thread from onReceive. Nothing happens unless a user is present with a
     * non-blank uid, in which case that user's cached schedules are reset and pulled again.
     */
    private fun saveUid() {
        // 获取用户信息
        val userInfo: UserInfoModel? = UserSessionHelper.getUserInfo()
        if (userInfo != null) {
            val uid: String? = userInfo.uid
            if (uid != null && !uid.isBlank()) {
                UserCache.resetAndPullSchedules(userInfo.uid!!)
            }
        }
    }

    /**
     * Android usually creates a new provider object for each broadcast, so state needed across
     * updates is kept here and shared by every instance in the process.
     */
    companion object {
        val widgetTag = "Schedule_42_Widget"     //当前4x2对应widget标签
        val notUseAction = "com.Schedule_42_Widget.notuse"
        /**
         * This is the preference key for the persisted flag that means one of this widget's ids
         * was registered; updateWidget sets it and onDeleted clears it.
         */
        var widgetExistKey: String = "Schedule42WidgetExist"
        private val boundConnections = mutableListOf<ServiceConnection>()
        /**
         * These start as the default font colour, with 40 alpha for the dimmed variant. Every
         * updateWidget call overwrites both, using 50 alpha.
         */
        var fontColor =ZjzyApplication.getInstance().resources.getColor(R.color.a2_font_main)
        var fontColorAlpha = ColorUtils.withAlpha(
                ZjzyApplication.getInstance().resources.getColor(R.color.a2_font_main),
                40)
        private var serviceBinder: ScheduleListBindService.LocalBinder? = null
        /**
         * Holds the last config loaded by updateWidget; the service callbacks read it when they
         * request data.
         */
        var widgetConfig: WidgetConfigrationModel? = null
    }
    val clickAction = "com.schedule42.itemclick"
}
