/*
 * Builds the punch-card home-screen widget and pushes it to one widget instance. A bound client
 * gets the service through LocalBinder and calls refreshWidget, which posts to the UI thread. From
 * there scheduleUpdate reads the finished and unfinished record sets and hands them to
 * updateWidget on a background thread. updateWidget gets the views from buildViews and sends them
 * to AppWidgetManager. buildViews also overwrites the shared PunchCardWidget.config whenever a
 * stored config exists, and may set the persistent existKey flag.
 */
package com.calsavik.calendartime.desktop_widget.service

import android.app.PendingIntent
import android.app.Service
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RemoteViews
import androidx.core.os.BuildCompat
import com.calsavik.calendartime.AbTestGroup
import com.calsavik.calendartime.BitmapTransforms
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DimenUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.SplashDialogManager
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.AlphaUtils
import com.calsavik.calendartime.VipManager
import com.calsavik.calendartime.VipPopupSource
import com.calsavik.calendartime.tintDrawableCopy
import com.calsavik.calendartime.decodeSampledBitmap
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.WidgetUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.desktop_widget.PunchCardStatusAndProjectWidget
import com.calsavik.calendartime.desktop_widget.PunchCardWidget
import com.calsavik.calendartime.desktop_widget.data.WidgetConfigrationModel
import com.calsavik.calendartime.desktop_widget.ui.WidgetSettingActivity
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.target.bean.TargetAimRecordBean
import com.calsavik.calendartime.utils.SpUtils
import com.calsavik.calendartime.widget.CompletedView

/**
 * The companion functions take the service instance as an argument, so a service must already be
 * bound before an update can be built.
 */
class PunchCardBindService : Service() {

    companion object{

        /**
         * The record pair is read on the calling thread, which is the UI thread when reached
         * through refreshWidget; only building and pushing the views runs in the background.
         */
        fun scheduleUpdate(localPunchCardBindService: PunchCardBindService,context: Context,widgetId: Int) {
            val pair = WidgetDataManager.getTargetAimRecords()
            ThreadUtils.runInBackground(object : Runnable {

                override fun run() {
                    updateWidget(localPunchCardBindService,context,pair,widgetId)
                }
            })
        }

        fun updateWidget(localPunchCardBindService: PunchCardBindService,context: Context,pair: Pair<Set<TargetAimRecordBean>, Set<TargetAimRecordBean>>, mWidgetId: Int) {
            // Views are built for exactly the given widget id, so each instance is refreshed
            // separately.
            val remoteViews = localPunchCardBindService.buildViews(context,pair,mWidgetId)
            var thisWidget = ComponentName(context, PunchCardWidget::class.java)
            val appWidgetManager = AppWidgetManager.getInstance(ZjzyApplication.getAppContext())
            // Then update all of the existing widget instances with their
            // associated RemoteViews
            try {
                // Updates only the mWidgetId instance the views were built for; any failure while
                // pushing the views is swallowed.
                appWidgetManager.updateAppWidget(mWidgetId, remoteViews)
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Returns this service object itself, so a bound client can call refreshWidget directly.
     */
    inner class LocalBinder : Binder() {
        val service: PunchCardBindService get() = this@PunchCardBindService
    }

    /**
     * Every bind creates a new LocalBinder, but each one points to the same service instance.
     */
    override fun onBind(intent: Intent): IBinder {
        return LocalBinder()
    }
    /**
     * Hops to the UI thread first, so the record lookup in scheduleUpdate runs there rather than
     * on the caller's thread.
     */
    fun refreshWidget(context: Context,widgetId: Int) {
        ThreadUtils.runOnUiThread(object: Runnable {

            override fun run() {
                scheduleUpdate(this@PunchCardBindService,context,widgetId)
            }
        })
    }
    fun buildViews(
        context: Context,
        pair: Pair<Set<TargetAimRecordBean>, Set<TargetAimRecordBean>>,
        widgetId: Int,
    ): RemoteViews {
        val remoteViews = RemoteViews(context.packageName, R.layout.punch_card_widget)
        var param: WidgetConfigrationModel?
        var finishList = pair.first
        var notFinishList = pair.second
        // In the pair, first holds finished records and second holds unfinished ones; only their
        // counts are shown.
        var finishListSize = finishList.size
        var notFinishListSize = notFinishList.size
        var instance = PunchCardWidget
        // A stored config replaces the shared in-memory one. If none is stored, the previous
        // config stays and may be null, in which case every param?. access below falls back to a
        // default.
        var dbParam = WidgetDataManager.getWidgetConfig(instance.TAG)
        if (dbParam != null) {
            instance.config = dbParam
        }
        param = instance.config
        var drawable: Int
        var taskNameTextColor: Int
        // Night mode (nightModel == 1) forces white text and the night background, ignoring the
        // configured font colour and drawable. Any other value, including a null config, uses the
        // configured values or the defaults.
        if (param?.nightModel != 1) {
            taskNameTextColor = param?.widgetFontColor
                ?: R.color.widget_textcolor_282828
            drawable = param?.drawable ?: R.drawable.bg_desktop_widget
        } else {
            taskNameTextColor = R.color.widget_textcolor_FFFFFF
            drawable = R.drawable.bg_desktop_widget_night_model
        }
        // taskNameTextColor holds a colour resource id, which is resolved here to the colour int
        // that tints the icons, the dashed line and all text.
        val color =
            ZjzyApplication.getAppContext().resources.getColor(taskNameTextColor)
        remoteViews.setInt(R.id.punchCardRefresh,"setColorFilter",color)
        remoteViews.setInt(R.id.punchCardSet,"setColorFilter",color)
        remoteViews.setInt(R.id.dashed_line,"setColorFilter",color)
        // The user's local image is decoded only when chooseTheme isn't 1, localUri is non-empty,
        // night mode is off and chooseLocal == 1; every other combination shows drawable.
        if(param?.chooseTheme != 1){
            if (!param?.localUri.isNullOrEmpty()){
                if (param?.nightModel == 1) {
                    remoteViews.setImageViewResource(R.id.rootImage,drawable)
                }else if(param?.chooseLocal == 1){
                    remoteViews.setImageViewBitmap(R.id.rootImage,decodeSampledBitmap(param?.localUri!!))
                }else{
                    remoteViews.setImageViewResource(R.id.rootImage,drawable)
                }
            }else{
                remoteViews.setImageViewResource(R.id.rootImage,drawable)
            }
        }else{
            remoteViews.setImageViewResource(R.id.rootImage,drawable)
        }
        // alpha defaults to 100 and is inverted before conversion, so a stored 80 passes 20 to
        // AlphaUtils.getRateAlpha.
        var alpha = param?.alpha ?:100
        remoteViews.setInt(
            R.id.rootImage,
            "setAlpha",
            AlphaUtils.getRateAlpha(100 - alpha)
        )
        //跟随主题颜色
        remoteViews.setTextColor(R.id.punchCardRate,color)
        remoteViews.setTextColor(R.id.finishNum,color)
        remoteViews.setTextColor(R.id.noFinishNum,color)
        remoteViews.setTextColor(R.id.todayTip,color)
        remoteViews.setTextColor(R.id.finishTip,color)
        remoteViews.setTextColor(R.id.noFinishTip,color)
        remoteViews.setTextColor(R.id.dateTv,color)
        remoteViews.setTextViewText(R.id.finishNum,finishListSize.toString())
        remoteViews.setTextViewText(R.id.noFinishNum,notFinishListSize.toString())
        // Tapping the background fires the clock intent, tagged with this widget's TAG.
        remoteViews.setOnClickPendingIntent(R.id.rootImage, PunchCardStatusAndProjectWidget.createClockIntent(context,R.id.rootImage,instance.TAG))
        var rate = 0.0
        // With no records at all, rate stays 0 instead of dividing by zero. Example: 3 finished
        // and 1 unfinished gives 3/4*100 = 75.0.
        if (finishListSize + notFinishListSize != 0){
            rate = (finishListSize.toDouble()/ (finishListSize+notFinishListSize))*100
        }
        // The decimal part is cut off, not rounded: 2 of 3 gives 66.666…, shown as "66". rateStr
        // is parsed back to Int below, so it must stay plain digits.
        var rateStr = if (rate >= 100) {
            "100"
        }else{
            // 只取整数部分
            rate.toString().split(".")[0]
        }
        remoteViews.setTextViewText(R.id.punchCardRate,rateStr+"%")
        // The progress ring is an ordinary View inflated off-screen, because RemoteViews can't
        // host it. It is drawn to an 84×84 dp bitmap further down.
        val complateView = LayoutInflater.from(context).inflate(R.layout.layout_app_widget_punchcard_rate_icon,null)
        val completedView: CompletedView = complateView.findViewById(R.id.complateView)!!
        var proImage:ImageView = complateView.findViewById(R.id.proImage)!!
        completedView.setProgress(rateStr.toInt())
        //设置主题颜色
        if (param?.isDefault == 1){
            val color0 = ZjzyApplication.getAppContext().resources.getColor(R.color.a1_theme_main)
            completedView.setThemeColors(
                color0,ColorUtils.withAlpha(color0, 30)
            )
            proImage.setImageDrawable(
                ZjzyApplication.getAppContext().resources.getDrawable(
                        R.mipmap.widget_icon_fontccolour_sele,
                    ).tintDrawableCopy(R.color.a1_theme_main
                )
            )
        }else{
            completedView.setThemeColors(color,ColorUtils.withAlpha(color, 30))
            proImage.setImageDrawable(
                ZjzyApplication.getAppContext().resources.getDrawable(
                        R.mipmap.widget_icon_fontccolour_sele,
                    ).tintDrawableCopy(taskNameTextColor
                )
            )
        }
        completedView.setShowCenterRate(false)
        // The centre icon is dimmed to half opacity at 0%.
        if (rateStr.toInt() == 0)proImage.alpha = 0.5f
        remoteViews.setImageViewBitmap(R.id.proImg,
            BitmapTransforms.viewToBitmap(complateView, DimenUtils.dpToPxInt(context, 84), DimenUtils.dpToPxInt(context, 84)))

        // An A/B value of 0 always hides notUseLayout. Otherwise it is also hidden when the VIP
        // sources include WIDGET_ALL, and the remaining cases depend on widget usage.
        var isShowVip = SpManager.getCommonInt("key_ab_widgettest")
        if (isShowVip == 0) {
            remoteViews.setInt(R.id.notUseLayout, "setVisibility", View.GONE)
        } else {
            var wId = VipManager.getVipSources()
            if (!wId.contains(VipPopupSource.WIDGET_ALL)) {
                // theWidgetNum defaults to 0 when nothing has been stored.
                var theWidgetNum = SpUtils.get("theWidgetNum", 0) as Int
                // If any stored widget id equals this one, existKey is set to true. Nothing here
                // resets it, so once set, the overlay stays hidden on every later build.
                if (WidgetUtils.getWidgetIdArray().isNotEmpty()){
                    WidgetUtils.getWidgetIdArray().forEach {
                        if (it == widgetId.toString()){
                            SpUtils.put(PunchCardWidget.existKey, true)
                        }
                    }
                    var isUse = SpUtils.get(PunchCardWidget.existKey, false) as Boolean
                    if (isUse){
                        remoteViews.setInt(R.id.notUseLayout, "setVisibility", View.GONE)
                    }else{
                        // The overlay appears once theWidgetNum reaches the configured threshold.
                        // Example: a threshold of 2 with theWidgetNum 2 shows it, and 1 hides it.
                        if (theWidgetNum >= SpManager.getCommonInt("key_b_widgettest_num")) {
                            remoteViews.setInt(R.id.notUseLayout, "setVisibility", View.VISIBLE)
                        } else {
                            remoteViews.setInt(R.id.notUseLayout, "setVisibility", View.GONE)
                        }
                    }
                }else{
                    // With no stored widget ids, only the count threshold decides.
                    if (theWidgetNum >= SpManager.getCommonInt("key_b_widgettest_num")) {
                        remoteViews.setInt(R.id.notUseLayout, "setVisibility", View.VISIBLE)
                    } else {
                        remoteViews.setInt(R.id.notUseLayout, "setVisibility", View.GONE)
                    }
                }
            } else {
                remoteViews.setInt(R.id.notUseLayout, "setVisibility", View.GONE)
            }
        }
        // The settings button opens WidgetSettingActivity with this widget's TAG. Request code
        // R.id.punchCardSet keeps this PendingIntent distinct from the VIP one, which uses
        // R.id.notUseLayout.
        var intent = Intent(context, WidgetSettingActivity::class.java);
        var bundle = Bundle()
        instance = PunchCardWidget
        bundle.putString("widget", instance.TAG)
        intent.putExtras(bundle)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val pendingIntent2 = PendingIntent.getActivity(
            context,
            R.id.punchCardSet,
            intent,
            if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT // 支持修改
            else PendingIntent.FLAG_UPDATE_CURRENT
        )

        // The refresh button broadcasts this action string to PunchCardWidget, whose receiver
        // decides what a refresh does.
        val intent3 = Intent(context, PunchCardWidget::class.java)


        intent3.action = "打卡状态--refresh"

        val pendingIntent3 = PendingIntent.getBroadcast(
            context, 0, intent3, if (BuildCompat.isAtLeastS()
            ) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )
        val monthIntent = Intent(context, PunchCardWidget::class.java)
        monthIntent.action = instance.notUseAction
        PendingIntent.getBroadcast(
            context,
            0,
            monthIntent,
            if (BuildCompat.isAtLeastS()
            ) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )

        //打开vip
        val intentToVip = SplashDialogManager.createMainIntent(context)
            // These extras tell the main screen that the launch came from a widget asking for VIP.
            // vipPermission is added only for the AB_TEST_B group, so the same A/B key is read
            // again here.
            val bundleToVip = Bundle()
            bundleToVip.putString("from", "MonthViewWidget")
            bundleToVip.putString("type", "openVip")
            isShowVip = SpManager.getCommonInt("key_ab_widgettest")
            if (isShowVip == AbTestGroup.AB_TEST_B.value) {
                bundleToVip.putInt("vipPermission", 13)
            }
            intentToVip.putExtras(bundleToVip)
        // FLAG_UPDATE_CURRENT makes each rebuild replace the extras of an existing PendingIntent
        // with the same request code. On Android S and later, a mutability flag must be given,
        // hence FLAG_MUTABLE.
        val vipPendingIntent = PendingIntent.getActivity(
            context,
            R.id.notUseLayout,
            intentToVip,
            if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT // 支持修改
            else PendingIntent.FLAG_UPDATE_CURRENT
        )

        // 通过RemoteViews来关联Button组件的点击事件
        remoteViews.setOnClickPendingIntent(R.id.punchCardSet, pendingIntent2)
        // The click targets are bound last, and the finished views are returned to updateWidget
        // for pushing.
        remoteViews.setOnClickPendingIntent(R.id.punchCardRefresh,pendingIntent3)
        //使用VIP/激活
        remoteViews.setOnClickPendingIntent(R.id.notUseLayout,vipPendingIntent)
        return remoteViews
    }
}
