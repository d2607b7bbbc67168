/*
 * Builds and pushes the RemoteViews for a pomodoro widget that shows total focus time.
 * updateWidget runs loadAndUpdate on a background thread. loadAndUpdate reads this widget's theme
 * config, keyed by widgetTag|appWidgetId, and the total focus time from PomodoroLogDao, then
 * switches to the UI thread. There applyWidgetUpdate calls buildRemoteViews and hands the result
 * to AppWidgetManager. buildRemoteViews chooses background, colours and alpha from the theme,
 * formats the focus time, wires the settings, refresh, VIP and open-app click targets, and decides
 * whether the notUseLayout overlay is shown. Clients reach the service instance through
 * LocalBinder.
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
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.RemoteViews
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.BuildCompat
import com.core.baselibrary.db.BaseDao
import com.calsavik.calendartime.AbTestGroup
import com.calsavik.calendartime.AlphaUtils
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.R
import com.calsavik.calendartime.SpannableBuilder
import com.calsavik.calendartime.SplashDialogManager
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.decodeSampledBitmap
import com.calsavik.calendartime.VipManager
import com.calsavik.calendartime.VipPopupSource
import com.calsavik.calendartime.WidgetUtils
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.desktop_widget.Pomodoro22Widget
import com.calsavik.calendartime.desktop_widget.data.WidgetConfigrationModel
import com.calsavik.calendartime.desktop_widget.ui.WidgetSettingActivity
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.pomodoro.dao.PomodoroLogDao
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroLogModel
import com.calsavik.calendartime.utils.SpUtils

@StabilityInferred(parameters = 0)
class Pomodoro22WidgetBindService : Service() {

    override fun onBind(intent: Intent): IBinder {
        return LocalBinder()
    }

    /**
     * Returns the service object itself, so a client bound in the same process can call
     * updateWidget directly.
     */
    inner class LocalBinder : Binder() {
        val service: Pomodoro22WidgetBindService
            get() = this@Pomodoro22WidgetBindService
    }

    companion object {
        fun loadAndUpdate(
            appWidgetId: Int, service: Pomodoro22WidgetBindService,
            context: Context,
            appWidgetManager: AppWidgetManager
        ) {
            // This key format must match the "widget" extra given to the settings screen below, so
            // both refer to the same stored config.
            val widgetThemeBean =
                WidgetDataManager.getWidgetConfig(Pomodoro22Widget.widgetTag + "|" + appWidgetId)
            val baseDao: BaseDao<PomodoroLogModel> =
                DatabaseManager.getInstance().getDao(
                    PomodoroLogDao::class.java,
                    PomodoroLogModel::class.java
                )
            // The cast throws ClassCastException if getDao returns anything other than a
            // PomodoroLogDao for this class pair.
            val pomodoroLogDao = baseDao as PomodoroLogDao
            val total = pomodoroLogDao.getTotalFocusTime()

            // The config and database reads stay on the calling thread, which is the background
            // thread when entered from updateWidget. Only building and pushing the views runs on
            // the UI thread.
            ThreadUtils.runOnUiThread {
                applyWidgetUpdate(
                    service,
                    context,
                    appWidgetId,
                    appWidgetManager,
                    widgetThemeBean,
                    total
                )
            }

        }

        fun applyWidgetUpdate(
            service: Pomodoro22WidgetBindService,
            context: Context,
            appWidgetId: Int,
            appWidgetManager: AppWidgetManager,
            themeConfig: WidgetConfigrationModel?,
            focusTime: Long,
        ) {
            val rv = service.buildRemoteViews(context, appWidgetId, appWidgetManager, themeConfig, focusTime)
            appWidgetManager.updateAppWidget(appWidgetId, rv)
        }
    }



    fun  buildRemoteViews(
        context: Context,
        appWidgetId: Int,
        appWidgetManager: AppWidgetManager,
        themeConfig: WidgetConfigrationModel?,
        focusTime: Long,



    ):RemoteViews {
        val remoteViews = RemoteViews(context.packageName,
            R.layout.pomodoro22_widget)

        // Night mode forces the fixed night background over any theme drawable. A null config or a
        // null drawable falls back to bg_desktop_widget.
        val widgetAnomSrc = if (themeConfig?.nightModel == 1) {
            //背景主题（夜间主题时为固定）
            R.drawable.bg_desktop_widget_night_model
        } else {
            //背景主题
            themeConfig?.drawable
                ?: R.drawable.bg_desktop_widget
        }
        // Night mode likewise forces white text. Otherwise the theme's font colour is used,
        // falling back to a2_font_main.
        val fontColorRes = if (themeConfig?.nightModel == 1) {
            //任务字体主色(夜间主题-白色固定)
            R.color.widget_textcolor_FFFFFF
        } else {
            //任务字体主色
            themeConfig?.widgetFontColor ?: R.color.a2_font_main

        }
        // A background counts as cartoon only when drawableResStr split on "_" has more than three
        // parts and its last part, read as an integer, exceeds 15. For example "a_b_c_16"
        // qualifies and "a_b_c_9" does not. A non-numeric last part throws NumberFormatException.
        val isCartoonBg = themeConfig?.drawableResStr?.split("_") != null
                && themeConfig.drawableResStr?.split("_")!!.isNotEmpty()
                && themeConfig.drawableResStr?.split("_")!!.size > 3
                && themeConfig.drawableResStr?.split("_")!!.last().toInt() > 15   //是否是动漫


        // Default themes use a1_theme_main for the primary text, ignoring fontColorRes.
        val t1Color = if (themeConfig?.isDefault == 1) {
            //任务字体主色
            ZjzyApplication.appContext().resources.getColor(R.color.a1_theme_main)
        } else {
            ZjzyApplication.appContext().resources.getColor(fontColorRes)
        }

        // Non-default themes derive the secondary colour from the primary colour by applying alpha
        // 50 through ColorUtils.withAlpha.
        val t2Color = if (themeConfig?.isDefault == 1) {
            ZjzyApplication.appContext().resources.getColor(R.color.a9_font_schedule_complete)
        } else {
            //任务字体次色
            ColorUtils.withAlpha(t1Color, 50)
        }




        val chooseTheme =themeConfig?.chooseTheme
        val localUri = themeConfig?.localUri
        // A local image is used only when the theme choice is not 1, localUri is non-empty, night
        // mode is off and chooseLocal is 1. In that case the temPic overlay is hidden.
        if (chooseTheme != 1 && !localUri.isNullOrEmpty() && themeConfig?.nightModel != 1 &&
            themeConfig?.chooseLocal ==1) {
            //非默认主题并且格式正确并且不是夜间模式并开启了本地图片使用开关(属于自定义主题)
            remoteViews.setImageViewBitmap(R.id.rootImage, decodeSampledBitmap(localUri))
            //去掉主图片
            remoteViews.setViewVisibility(R.id.temPic, View.GONE)
        } else {
            remoteViews.setImageViewResource(R.id.rootImage, widgetAnomSrc)
            // Cartoon backgrounds hide temPic; other drawable backgrounds show it.
            if (isCartoonBg) {  //  true 是动漫
                remoteViews.setViewVisibility(R.id.temPic, View.GONE)
            } else {
                remoteViews.setViewVisibility(R.id.temPic, View.VISIBLE)
            }
        }



        remoteViews.setTextColor(R.id.todayFocusTimeText,
            t1Color
        )

        //今日专注时间
        val focusTimeText: SpannableStringBuilder = if((focusTime/60) >= 60 ) {
            // focusTime is treated as seconds and integer division drops the remainder. At 60
            // minutes or more the text shows hours and minutes, so 5400 becomes 90 minutes and
            // displays as "1h30m". Below 60 minutes only minutes are shown, so 1500 displays as
            // "25m".
            val hours = ((focusTime/60)/60)
            val  minute = ((focusTime/60) %60)
            (SpannableBuilder.create(this)
            .append(hours.toString())
            .foregroundColorRes(if (themeConfig?.isDefault == 1) R.color.a1_theme_main else fontColorRes)
             .append("h")
            .foregroundColorRes(fontColorRes)
            .absoluteSize(14)
            .append(minute.toString())
            .foregroundColorRes(if (themeConfig?.isDefault == 1) R.color.a1_theme_main else fontColorRes)
            .absoluteSize(24)
            .append("m")
            .foregroundColorRes(fontColorRes)
            .absoluteSize(14)
            .build())
        }else{
         (SpannableBuilder.create(this)
            .append((focusTime / 60).toString())
            .foregroundColorRes(if (themeConfig?.isDefault == 1) R.color.a1_theme_main else fontColorRes)
            .append("m")
            .foregroundColorRes(fontColorRes)
            .absoluteSize(14)
            .build())}
        remoteViews.setTextViewText(R.id.todayFocusTimeText, focusTimeText)



        //任务字体次色
        remoteViews.setTextColor(R.id.TipText, t2Color)


        remoteViews.setInt(R.id.pomodoro22Refrash, "setColorFilter",
            ZjzyApplication.appContext().resources.getColor(fontColorRes))
        remoteViews.setInt(R.id.pomodoro22Set, "setColorFilter",
            ZjzyApplication.appContext().resources.getColor(fontColorRes))
        //透明度
        val alpha = themeConfig?.alpha ?: 100
        // alpha is a percentage that defaults to 100. AlphaUtils.getRateAlpha receives 100 -
        // alpha, so a fully opaque setting passes 0.
        remoteViews.setInt(R.id.rootImage, "setAlpha", AlphaUtils.getRateAlpha(100 - alpha))

        val intent = Intent(
            context,
            WidgetSettingActivity::class.java
        )
        val extras = Bundle()
        extras.putString("widget", Pomodoro22Widget.widgetTag + "|" + appWidgetId)
        intent.putExtras(extras)
        // The action and the request code both include appWidgetId, so each widget instance gets
        // its own settings PendingIntent instead of sharing one that FLAG_UPDATE_CURRENT would
        // overwrite.
        intent.action = Pomodoro22Widget.widgetTag + appWidgetId
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.flags = intent.flags or Intent.FLAG_ACTIVITY_CLEAR_TOP

        //设置
        val settingIntent = PendingIntent.getActivity(
            context, appWidgetId + 2131364189, intent, if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT)

        //刷新
        val intentRefrash = Intent(context, Pomodoro22Widget::class.java)
        intentRefrash.setAction("pomodoro22Refrash")
        // Request code 0 and a fixed action make every widget instance share one refresh
        // PendingIntent; the broadcast carries no widget id.
        val refrashIntent = PendingIntent.getBroadcast(
            context, 0, intentRefrash, if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )

        val intentotopVip = SplashDialogManager.createMainIntent(context)
        val extrasVip = Bundle()
        extrasVip.putString("from", "MonthViewWidget")
        extrasVip.putString("type", "openVip")
        //添加A/B组判断,分为两种,单桌面,两款权益
        if (SpManager.getCommonInt("key_ab_widgettest") == AbTestGroup.AB_TEST_A.value) {
            // Test group A gets vipPermission 12; every other group value gets 13.
            extrasVip.putInt("vipPermission", 12)
        } else {
            extrasVip.putInt("vipPermission", 13)
        }
        intentotopVip.putExtras(extrasVip)
        val openVipIntent = PendingIntent.getActivity(
            context,
            R.id.openVip,
            intentotopVip,
            if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )
        remoteViews.setOnClickPendingIntent(R.id.notUseLayout, openVipIntent)
        //设置:
        remoteViews.setOnClickPendingIntent(R.id.pomodoro22Set, settingIntent)
        //刷新
        remoteViews.setOnClickPendingIntent(R.id.pomodoro22Refrash, refrashIntent)
        //内容
        val activityIntent = SplashDialogManager.createMainIntent(context)
        activityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val bundle = Bundle()
        bundle.putString("from", "extra_from_widget_pomodoro")
        bundle.putString("name", Pomodoro22Widget.widgetTag)
        activityIntent.putExtras(bundle)

        // Setting the data to the intent's own URI form adds a data field to this main-screen
        // intent, which makes it compare as different from main-screen intents without that data.
        activityIntent.data = Uri.parse(activityIntent.toUri(Intent.URI_INTENT_SCHEME))

        val viewIntent = PendingIntent.getActivity(
            context,
            R.id.mFlRootPomodoro22,
            activityIntent,
            if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )
        remoteViews.setOnClickPendingIntent(R.id.mFlRootPomodoro22, viewIntent)

        //判断能否使用
        if (SpManager.getCommonInt("key_ab_widgettest") == 0) {//不满足条件的设置状态
            // The lock overlay is hidden when the test flag is 0, or when the VIP sources include
            // WIDGET_ALL.
            remoteViews.setInt(com.calsavik.calendartime.R.id.notUseLayout, "setVisibility", View.GONE)
        } else if (VipManager.getVipSources().contains(VipPopupSource.WIDGET_ALL)) {//购买全部桌面
            remoteViews.setInt(com.calsavik.calendartime.R.id.notUseLayout, "setVisibility", View.GONE)
        } else {
            // Otherwise the overlay is hidden if this widget id appears in
            // WidgetUtils.getWidgetIdArray, or if theWidgetNum is below key_b_widgettest_num, and
            // shown in all other cases. For example, with a limit of 2, theWidgetNum 2 and an
            // unlisted id, the overlay is visible.
            val theWidgetNum = SpUtils.get("theWidgetNum", 0) as Int
            val widgetIdList = WidgetUtils.getWidgetIdArray()
            if (widgetIdList.isNotEmpty()) {
                var canUseItemWidg = ""
                // The loop only tests whether this id is in the list, comparing ids as strings.
                // canUseItemWidg stays empty when it is not found.
                for (widgetId in widgetIdList) {
                    if (widgetId == appWidgetId.toString()) {
                        canUseItemWidg = widgetId
                    }
                }
                if (canUseItemWidg == appWidgetId.toString()) {//能使用
                    remoteViews.setInt(
                        com.calsavik.calendartime.R.id.notUseLayout,
                        "setVisibility",
                        View.GONE
                    )
                } else {
                    if (theWidgetNum < SpManager.getCommonInt("key_b_widgettest_num")) {
                        remoteViews.setInt(
                            com.calsavik.calendartime.R.id.notUseLayout,
                            "setVisibility",
                            View.GONE
                        )
                    } else {
                        remoteViews.setInt(
                            com.calsavik.calendartime.R.id.notUseLayout,
                            "setVisibility",
                            View.VISIBLE
                        )
                    }
                }
            } else if (theWidgetNum < SpManager.getCommonInt("key_b_widgettest_num")) {
                remoteViews.setInt(R.id.notUseLayout, "setVisibility", View.GONE)
            } else {
                remoteViews.setInt(R.id.notUseLayout, "setVisibility", View.VISIBLE)
            }
        }

        return remoteViews
    }


    fun updateWidget(context: Context, appWidgetId: Int, appWidgetManager: AppWidgetManager) {
        // Runs off the UI thread because loadAndUpdate reads from the database before it switches
        // back to the UI thread.
        ThreadUtils.runInBackground {
            loadAndUpdate(
                appWidgetId,
                this,
                context,
                appWidgetManager
            )
        }
    }

}
