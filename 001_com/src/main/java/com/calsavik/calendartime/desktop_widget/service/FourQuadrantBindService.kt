/*
 * Builds and pushes the four-quadrant home-screen widget for a single widget id. loadAndUpdate
 * reads that widget's saved configuration and turns showRuleType into a date range. It loads the
 * schedule records for that range and the selected tag, and stores them in
 * FourQuadrantService.scheduleRecords under the widget id. It then hands off to a background
 * thread, which calls buildRemoteViews, pushes the layout and tells the four quadrant lists to
 * re-query. The records must be stored before the views are built, because setListVisibility reads
 * that same map to hide empty quadrants. Bound clients reach the running service through
 * LocalBinder and call updateWidget to refresh one widget.
 */
package com.calsavik.calendartime.desktop_widget.service

import android.app.PendingIntent
import android.app.Service
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.widget.RemoteViews
import androidx.core.os.BuildCompat
import com.calsavik.calendartime.AbTestGroup
import com.calsavik.calendartime.DataIdProvider
import com.calsavik.calendartime.DateRangeType
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.AlphaUtils
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.R
import com.calsavik.calendartime.SplashDialogManager
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.decodeSampledBitmap
import com.calsavik.calendartime.VipManager
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.VipPopupSource
import com.calsavik.calendartime.WidgetUtils
import com.calsavik.calendartime.QuadrantPresenter
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.desktop_widget.FourQuadrantWidget
import com.calsavik.calendartime.desktop_widget.data.WidgetConfigrationModel
import com.calsavik.calendartime.desktop_widget.ui.TempTransActActivity
import com.calsavik.calendartime.desktop_widget.ui.WidgetAddScheduleActivity
import com.calsavik.calendartime.desktop_widget.ui.WidgetSettingActivity
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.utils.SpUtils

class FourQuadrantBindService:Service() {

    companion object{

        @JvmStatic
        fun loadAndUpdate(appWidgetId:Int,bindService:FourQuadrantBindService,context: Context, appWidgetManager: AppWidgetManager) {
            val mWidgetConfigrationModel =
                WidgetDataManager.getWidgetConfig("${FourQuadrantWidget.widgetKeyPrefix}|$appWidgetId")
            // The DAO is force-unwrapped at the query below, so a null DAO throws there before
            // anything is stored or drawn.
            val scheduleDao = DatabaseManager.getInstance().getDao(
                ScheduleDao::class.java,
                ScheduleModel::class.java
            )
            // showRuleType 0 gives TODAY and 1 gives WEEK. Anything else, including null when no
            // config exists, gives MONTH. For example, a saved value of 2 loads the month range.
            val dateRangeValue = when (mWidgetConfigrationModel?.showRuleType) {
                0 -> {
                    DateRangeType.TODAY.value
                }
                1 -> {
                    DateRangeType.WEEK.value
                }
                else -> {
                    DateRangeType.MONTH.value
                }
            }
            // The value was just taken from one of the enum's own entries, so first always finds a
            // match and does not throw here.
            val dateRangeType = DateRangeType.values().first {
                it.value == dateRangeValue
            }
            // The second element of the saved tag pair names the tag. When the config or the pair
            // is null, an empty name is passed to getSelTagModelByWidgetTagInfo.
            val seltagname =
                mWidgetConfigrationModel?.curWidgetTagName?.second ?: ""
            val mSelTagModel =
                WidgetConfigrationModel.getSelTagModelByWidgetTagInfo(seltagname)
            val presenter = QuadrantPresenter()
            val records =
                presenter.loadRecordsForRange(scheduleDao!!, dateRangeType, mSelTagModel)
            // Overwrites any earlier records for this widget id. It has to happen before
            // updateWidgetViews runs, so that setListVisibility sees the fresh list rather than
            // the previous load.
            FourQuadrantService.scheduleRecords[appWidgetId] = records
            // Scheduled rather than run inline, so loadAndUpdate returns as soon as the records
            // are stored.
            ThreadUtils.runInBackground {
                updateWidgetViews(
                    bindService,
                    context,
                    appWidgetId,
                    appWidgetManager,
                    mWidgetConfigrationModel
                )
            }
        }


        /**
         * Replaces the widget's whole layout, then notifies each of the four collection views.
         * Without the notifications, the lists would keep showing whatever their adapters produced
         * last time.
         */
        private fun updateWidgetViews(
            bindService: FourQuadrantBindService,
            context: Context,
            appWidgetId: Int,
            appWidgetManager: AppWidgetManager,
            mWidgetConfigrationModel: WidgetConfigrationModel?
        ) {
            val remoteViews = bindService.buildRemoteViews(
                context,
                appWidgetId,
                appWidgetManager,
                mWidgetConfigrationModel
            )
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
            // 通知各列表刷新
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.redList)
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.yellowList)
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.greenList)
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.blueList)
        }
    }

    /**
     * Shows either the list or its empty placeholder for one quadrant. It filters the records
     * stored by `loadAndUpdate` for this widget the same way the list factory is told to, through
     * the same showType and status.
     */
    private fun setListVisibility(
        appWidgetId: Int,
        remoteViews: RemoteViews,
        listViewId: Int,
        emptyViewId: Int,
        showType: Int,
        mWidgetConfigrationModel: WidgetConfigrationModel?
    ) {
        // A missing config (null status) is treated like status 1, so only incomplete schedules
        // are counted. Any other value, such as 0, counts every record. The adapter intents also
        // default the status to 1, so the empty check and the list contents agree.
        val scheduleStatus = mWidgetConfigrationModel?.scheduleStatus
        val isIncompleteScheduleOnly = scheduleStatus == null || scheduleStatus == 1
        val records = FourQuadrantService.scheduleRecords[appWidgetId]
        val filteredList = FourQuadrantService.filterSchedules(records, showType, isIncompleteScheduleOnly)
        val isEmpty = filteredList.isEmpty()
        remoteViews.setViewVisibility(listViewId, if (isEmpty) View.GONE else View.VISIBLE)
        remoteViews.setViewVisibility(emptyViewId, if (isEmpty) View.VISIBLE else View.GONE)
    }


    /**
     * Builds the layout only and never calls updateAppWidget itself. As a side effect it writes
     * the resolved text colour into the static FourQuadrantWidget.textColor.
     */
    fun buildRemoteViews(
        context: Context,
        appWidgetId: Int,
        appWidgetManager: AppWidgetManager,
        mWidgetConfigrationModel: WidgetConfigrationModel?
    ): RemoteViews {
        val remoteViews = RemoteViews(context.packageName, R.layout.four_quadrant_widget)
        // 1. 夜间模式/主题色
        val drawable: Int
        val textColorId: Int
        // Night mode overrides both the saved font colour and the saved background with fixed
        // resources. Otherwise the saved values are used, with defaults when none are saved.
        if (mWidgetConfigrationModel?.nightModel == 1) {
            drawable = R.drawable.bg_desktop_widget_night_model
            textColorId = R.color.widget_textcolor_FFFFFF
        } else {
            textColorId = mWidgetConfigrationModel?.widgetFontColor ?: R.color.a2_font_main
            drawable = mWidgetConfigrationModel?.drawable ?: R.drawable.bg_desktop_widget
        }
        // textColorId is a colour resource id. This resolves it to the colour int used for every
        // tint, divider and adapter extra below.
        val textColor = ZjzyApplication.getAppContext().getResources().getColor(textColorId)
        // The four divider lines share the text colour's hue, with alpha taken from
        // ColorUtils.withAlpha(textColor, 10).
        val splitLineColor = ColorUtils.withAlpha(textColor, 10)
        // 2. 设置统一主色
        FourQuadrantWidget.textColor = textColor//保存给全局使用
        remoteViews.setTextColor(R.id.dateTv, textColor)
        remoteViews.setInt(R.id.line0,"setBackgroundColor",splitLineColor)
        remoteViews.setInt(R.id.line1,"setBackgroundColor",splitLineColor)
        remoteViews.setInt(R.id.line2,"setBackgroundColor",splitLineColor)
        remoteViews.setInt(R.id.line3,"setBackgroundColor",splitLineColor)
        // 3. 顶部标题
        val currentTimeMillis = System.currentTimeMillis()
        // The date is formatted as "MM-dd", followed by a space and the weekday name, with "周"
        // replaced by "星期".
        val dateStr =
            TimeUtils.formatTime(currentTimeMillis, "MM-dd") + " " + TimeUtils.getChineseWeekName(
                currentTimeMillis
            ).replace("周", "星期", false)
        // A missing config defaults to 2, the month title, which matches the MONTH range
        // loadAndUpdate picks for null. Values other than 0, 1 and 2 still load the month range
        // but show the mine_schedule_hint title.
        val showRuleType = mWidgetConfigrationModel?.showRuleType ?: 2
        val showTitle = when (showRuleType) {
            0 -> dateStr
            1 -> context.getString(R.string.Schedule_of_the_week)
            2 -> context.getString(R.string.This_months_schedule)
            else -> context.getString(R.string.mine_schedule_hint)
        }
        remoteViews.setTextViewText(R.id.dateTv,showTitle)
        // 4. 背景图片
        if(mWidgetConfigrationModel?.chooseTheme == 1){
            remoteViews.setImageViewResource(R.id.rootImage, drawable)
        }else{
            val uri = mWidgetConfigrationModel?.localUri
            if (uri.isNullOrEmpty()) {
                remoteViews.setImageViewResource(R.id.rootImage, drawable)
            } else if (mWidgetConfigrationModel?.nightModel == 1) {
                remoteViews.setImageViewResource(R.id.rootImage, drawable)
            } else if (mWidgetConfigrationModel?.chooseLocal == 1) {
                // uri is known to be non-null and non-empty here, because the first branch already
                // caught null or empty values.
                remoteViews.setImageViewBitmap(R.id.rootImage, decodeSampledBitmap(uri))
            }else{
                remoteViews.setImageViewResource(R.id.rootImage, drawable)
            }
        }
        // 5. 图标颜色
        remoteViews.setInt(R.id.scheduleAddquadrant,"setColorFilter", textColor)
        remoteViews.setInt(R.id.scheduleRefrashFourQuadrant,"setColorFilter", textColor)
        remoteViews.setInt(R.id.scheduleSetFourQuadrant,"setColorFilter", textColor)
        // Alpha defaults to 100, and its complement is passed to getRateAlpha. A saved alpha of
        // 100 passes 0, and a saved alpha of 30 passes 70.
        val alpha = mWidgetConfigrationModel?.alpha ?: 100
        remoteViews.setInt(R.id.rootImage, "setAlpha", AlphaUtils.getRateAlpha(100 - alpha))
        //-----------------RemoteViews列表和按钮设置-----------------------------------
        // 6. 4个RemoteAdapter
        // 红色
        val intentRed = Intent(context, FourQuadrantService::class.java)
        val bundleRed = Bundle()
        bundleRed.putInt("textColorId", textColor)
        bundleRed.putInt("scheduleStatus", mWidgetConfigrationModel?.scheduleStatus ?: 1)
        bundleRed.putInt("appWidgetId", appWidgetId)
        // Red uses showType 4003, yellow 4002, green 4001 and blue 4000. The same number is passed
        // to setListVisibility, so the list and its empty placeholder filter records identically.
        bundleRed.putInt("showType", 4003)
        intentRed.putExtras(bundleRed)
        // A fresh data URI from DataIdProvider.nextId() makes each intent unequal under
        // Intent.filterEquals. Without it, the system could treat the four intents, or the intents
        // from an earlier build, as the same adapter and reuse a cached factory.
        intentRed.setData(Uri.fromParts("content", DataIdProvider.nextId().toString(), null))
        remoteViews.setRemoteAdapter(R.id.redList, intentRed)
        setListVisibility(
            appWidgetId,
            remoteViews,
            R.id.redList,
            R.id.emptyRed,
            4003,
            mWidgetConfigrationModel
        )
        // 黄色
        val intentYellow = Intent(context, FourQuadrantService::class.java)
        val bundleYellow = Bundle()
        bundleYellow.putInt("textColorId", textColor)
        bundleYellow.putInt("scheduleStatus", mWidgetConfigrationModel?.scheduleStatus ?: 1)
        bundleYellow.putInt("appWidgetId", appWidgetId)
        bundleYellow.putInt("showType", 4002)
        intentYellow.putExtras(bundleYellow)
        intentYellow.setData(Uri.fromParts("content", DataIdProvider.nextId().toString(), null))
        remoteViews.setRemoteAdapter(R.id.yellowList, intentYellow)
        setListVisibility(
            appWidgetId,
            remoteViews,
            R.id.yellowList,
            R.id.emptyYellow,
            4002,
            mWidgetConfigrationModel
        )
        // 绿色
        val intentGreen = Intent(context, FourQuadrantService::class.java)
        val bundleGreen = Bundle()
        bundleGreen.putInt("textColorId", textColor)
        bundleGreen.putInt("scheduleStatus", mWidgetConfigrationModel?.scheduleStatus ?: 1)
        bundleGreen.putInt("appWidgetId", appWidgetId)
        bundleGreen.putInt("showType", 4001)
        intentGreen.putExtras(bundleGreen)
        intentGreen.setData(Uri.fromParts("content", DataIdProvider.nextId().toString(), null))
        remoteViews.setRemoteAdapter(R.id.greenList, intentGreen)
        setListVisibility(
            appWidgetId,
            remoteViews,
            R.id.greenList,
            R.id.emptyGreen,
            4001,
            mWidgetConfigrationModel
        )
        // 蓝色
        val intentBlue = Intent(context, FourQuadrantService::class.java)
        val bundleBlue = Bundle()
        bundleBlue.putInt("textColorId", textColor)
        bundleBlue.putInt("scheduleStatus", mWidgetConfigrationModel?.scheduleStatus ?: 1)
        bundleBlue.putInt("appWidgetId", appWidgetId)
        bundleBlue.putInt("showType", 4000)
        intentBlue.putExtras(bundleBlue)
        intentBlue.setData(Uri.fromParts("content", DataIdProvider.nextId().toString(), null))
        remoteViews.setRemoteAdapter(R.id.blueList, intentBlue)
        setListVisibility(
            appWidgetId,
            remoteViews,
            R.id.blueList,
            R.id.emptyBlue,
            4000,
            mWidgetConfigrationModel
        )

        // 7. 列项点击跳转
        // 红色
        val intentClickRed = Intent(
            context,
            TempTransActActivity::class.java
        )
        val bundleClickRed = Bundle()
        bundleClickRed.putString("widget", "FourQuadrantWidget")
        intentClickRed.putExtras(bundleClickRed)
        intentClickRed.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intentClickRed.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val flagRed = if (BuildCompat.isAtLeastS()) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        // The list view id is used as the request code, which keeps the four otherwise identical
        // templates as separate PendingIntents.
        remoteViews.setPendingIntentTemplate(
            R.id.redList, PendingIntent.getActivity(
                context, R.id.redList, intentClickRed, flagRed
            )
        )
        // 黄色
        val intentClickYellow = Intent(
            context,
            TempTransActActivity::class.java
        )
        val bundleClickYellow = Bundle()
        bundleClickYellow.putString("widget", "FourQuadrantWidget")
        intentClickYellow.putExtras(bundleClickYellow)
        intentClickYellow.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intentClickYellow.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val flagYellow = if (BuildCompat.isAtLeastS()) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        remoteViews.setPendingIntentTemplate(
            R.id.yellowList, PendingIntent.getActivity(
                context, R.id.yellowList, intentClickYellow,
                flagYellow
            )
        )
        // 绿色
        val intentClickGreen = Intent(
            context,
            TempTransActActivity::class.java
        )
        val bundleClickGreen = Bundle()
        bundleClickGreen.putString("widget", "FourQuadrantWidget")
        intentClickGreen.putExtras(bundleClickGreen)
        intentClickGreen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intentClickGreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val flagGreen = if (BuildCompat.isAtLeastS()) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        remoteViews.setPendingIntentTemplate(
            R.id.greenList, PendingIntent.getActivity(
                context, R.id.greenList, intentClickGreen,
                flagGreen
            )
        )
        // 蓝色
        val intentClickBlue = Intent(
            context,
            TempTransActActivity::class.java
        )
        val bundleClickBlue = Bundle()
        bundleClickBlue.putString("widget", "FourQuadrantWidget")
        intentClickBlue.putExtras(bundleClickBlue)
        intentClickBlue.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intentClickBlue.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val flagBlue = if (BuildCompat.isAtLeastS()) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        remoteViews.setPendingIntentTemplate(
            R.id.blueList, PendingIntent.getActivity(
                context, R.id.blueList, intentClickBlue,
                flagBlue
            )
        )

        // 8. 按钮点击事件
        val intentSet = Intent(context, WidgetSettingActivity::class.java)
        val bundleSet = Bundle()
        bundleSet.putString("widget", FourQuadrantWidget.widgetKeyPrefix + "|" + appWidgetId)
        intentSet.putExtras(bundleSet)
        // Both the action and the request code include the widget id. That keeps each widget's
        // settings PendingIntent distinct, so FLAG_UPDATE_CURRENT does not overwrite another
        // widget's extras.
        intentSet.setAction("fourquadrant" + appWidgetId)
        intentSet.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intentSet.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // 请求码按小组件 id 区分
        val pendingIntentSet = PendingIntent.getActivity(
            context,
            2131362241 + appWidgetId,
            intentSet,
            if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        )

        // Sends the "44Refrash" action to FourQuadrantWidget. The intent carries no widget id, and
        // every widget shares request code 0.
        val intentRefrash = Intent(context, FourQuadrantWidget::class.java)
        intentRefrash.setAction("44Refrash")
        val pendingIntentRefrash =
            PendingIntent.getBroadcast(
                context,
                0,
                intentRefrash,
                if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            );

        // 跳转主页开通会员
        val mainIntent: Intent = SplashDialogManager.createMainIntent(context)
        val bundleMain = Bundle()
        bundleMain.putString("from", "MonthViewWidget")
        bundleMain.putString("type", "openVip")
        if (SpManager.getCommonInt("key_ab_widgettest")==AbTestGroup.AB_TEST_A.value){
            bundleMain.putInt("vipPermission", 12)
        }else{
            bundleMain.putInt("vipPermission", 13)
        }
        mainIntent.putExtras(bundleMain)
        val mainPendingIntent = PendingIntent.getActivity(
            context, R.id.notUseLayout, mainIntent,
            if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        )
        // The add button passes only the widget prefix, without the id, to
        // WidgetAddScheduleActivity.
        val dateTvClick = Intent(context, WidgetAddScheduleActivity::class.java)
        val bundle = Bundle()
        bundle.putString("widget", FourQuadrantWidget.widgetKeyPrefix)
        dateTvClick.putExtras(bundle)
        remoteViews.setOnClickPendingIntent(
            R.id.scheduleAddquadrant, PendingIntent.getActivity(
                context, R.id.scheduleAddquadrant,
                dateTvClick,
                if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
        // The notUseLayout overlay opens the VIP main intent built above; step 9 decides whether
        // the overlay is visible.
        remoteViews.setOnClickPendingIntent(R.id.notUseLayout, mainPendingIntent)

        // 设置
        remoteViews.setOnClickPendingIntent(R.id.scheduleSetFourQuadrant, pendingIntentSet)
        remoteViews.setOnClickPendingIntent(R.id.scheduleRefrashFourQuadrant, pendingIntentRefrash)

        // 点击跳转主页
        val intent = SplashDialogManager.createMainIntent(context)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra(
            "from",
            "extra_from_widget_schedule_fourquadrant"
        )
        // Setting the intent's own URI form as its data makes it differ from other main intents
        // under filterEquals, so its extras are not merged into another PendingIntent.
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)))
        val pendingIntent = PendingIntent.getActivity(
            context, R.id.mFlRoot44, intent, if (BuildCompat.isAtLeastS()) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )
        remoteViews.setOnClickPendingIntent(R.id.mFlRoot44, pendingIntent)

        // 9. 逻辑切换：不能使用的组件 R.id.notUseLayout 控制 GONE 或 VISIBLE
        if (SpManager.getCommonInt("key_ab_widgettest")==0){
            remoteViews.setInt(R.id.notUseLayout, "setVisibility", View.GONE)
        }else if (!VipManager.getVipSources().contains(VipPopupSource.WIDGET_ALL)) {
            // The stored value is cast to Int, so a value saved under "theWidgetNum" with another
            // type throws here.
            val widgetNum = SpUtils.get("theWidgetNum", 0) as Int
            if (WidgetUtils.getWidgetIdArray().isNotEmpty()) {
                var mract = ""
                val widgetIdArray = WidgetUtils.getWidgetIdArray()
                // mract ends up equal to the id only when the id occurs in the array, so the
                // comparison after the loop is a membership test.
                for (array in widgetIdArray) {
                    if (array == appWidgetId.toString()) {
                        mract = array
                    }
                }
                if (mract == appWidgetId.toString()) {
                    remoteViews.setInt(R.id.notUseLayout, "setVisibility", View.GONE)
                } else if (widgetNum < SpManager.getCommonInt("key_b_widgettest_num")) {
                    remoteViews.setInt(R.id.notUseLayout, "setVisibility", View.GONE)
                } else {
                    remoteViews.setInt(R.id.notUseLayout, "setVisibility", View.VISIBLE)
                }
            } else if (widgetNum < SpManager.getCommonInt("key_b_widgettest_num")) {
                remoteViews.setInt(R.id.notUseLayout, "setVisibility", View.GONE)
            } else {
                remoteViews.setInt(R.id.notUseLayout, "setVisibility", View.VISIBLE)
            }
        } else {
            remoteViews.setInt(R.id.notUseLayout, "setVisibility", View.GONE)
        }

        return remoteViews
    }

    /**
     * 只刷新自己
     * 例如外部调用处可以直接用 bindService.updateWidget(context, appWidgetId, mAppWidgetManager)
     */
    fun updateWidget(
        context: Context,
        appWidgetId: Int,
        appWidgetManager: AppWidgetManager
    ) {
        // Moves loadAndUpdate off the caller's thread. That method then schedules a second
        // background task for building and pushing the views.
        ThreadUtils.runInBackground(Runnable {
            loadAndUpdate(appWidgetId,this,context,appWidgetManager)
        })
    }

    /**
     * Returns the enclosing service instance, so a client bound in the same process can call
     * updateWidget or buildRemoteViews directly.
     */
    inner class LocalBinder : Binder() {
        val service: FourQuadrantBindService get() = this@FourQuadrantBindService
    }

    /**
     * Each bind creates a new LocalBinder, and every one of them points to this same service
     * instance.
     */
    override fun onBind(intent: Intent): IBinder {
        return LocalBinder()
    }

}
