/*
 * Builds the home-screen widget that shows today's punch-card completion rate and target items,
 * and pushes it to AppWidgetManager. updateWidget loads target records on a background thread and
 * stores the set to display in the companion's lock-guarded targetRecords. It then calls
 * buildViews on the UI thread and updates one widget id, while signalling a list data change for
 * every id of the provider. buildViews first copies the stored widget config into companion state
 * (currentConfig, textColor) and then styles the views from it, so it has to run before anything
 * that reads configOrNull or textColorValue. The companion state is shared by every instance and
 * thread, and only targetRecords is guarded by lock.
 */
package com.calsavik.calendartime.desktop_widget.service

import android.app.PendingIntent
import android.app.Service
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RemoteViews
import androidx.core.os.BuildCompat
import com.calsavik.calendartime.AbTestGroup
import com.calsavik.calendartime.AlphaUtils
import com.calsavik.calendartime.BitmapTransforms
import com.calsavik.calendartime.DataIdProvider
import com.calsavik.calendartime.DimenUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.SplashDialogManager
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.VipManager
import com.calsavik.calendartime.VipPopupSource
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.WidgetUtils
import com.calsavik.calendartime.decodeSampledBitmap
import com.calsavik.calendartime.tintDrawableCopy
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.desktop_widget.PunchCardStatusAndProjectWidget
import com.calsavik.calendartime.desktop_widget.data.WidgetConfigrationModel
import com.calsavik.calendartime.desktop_widget.ui.WidgetSettingActivity
import com.calsavik.calendartime.desktop_widget.ui.WidgetTargetTransActivity
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.target.bean.TargetAimRecordBean
import com.calsavik.calendartime.utils.SpUtils
import com.calsavik.calendartime.widget.CompletedView

/**
 * Bound service whose methods are called directly through LocalBinder rather than through intents,
 * so callers must bind to it in the same process.
 */
internal class PunchCardAndProjectBindService : Service() {

    @Synchronized
    fun buildViews(
        context: Context,
        targets: Pair<Set<TargetAimRecordBean>, Set<TargetAimRecordBean>>,
        appWidgetId: Int
    ): RemoteViews {
        val remoteViews = RemoteViews(context.packageName, R.layout.punch_card_status_and_project_widget)
        val hasProTargets = targets.second.toMutableList()
        val finishSize = targets.first.size
        val hasProNum = hasProTargets.size

        // Hide all states first
        remoteViews.setViewVisibility(R.id.hasProLayout, View.GONE)
        // Each state layout starts hidden, and exactly one (or none) is made visible further down
        // by the count checks in the try block.
        remoteViews.setViewVisibility(R.id.noProLayout1, View.GONE)
        remoteViews.setViewVisibility(R.id.finishProLayout1, View.GONE)
        remoteViews.setViewVisibility(R.id.targetList42, View.GONE)
        // Item click intents are cleared here and set again only for a slot that actually shows a
        // target.
        remoteViews.setOnClickPendingIntent(R.id.item1, null)
        remoteViews.setOnClickPendingIntent(R.id.item2, null)
        remoteViews.setOnClickPendingIntent(R.id.item3, null)

        // A null lookup leaves currentConfig as it was, so widgetConfig below can hold the config
        // from an earlier build.
        val config = WidgetDataManager.getWidgetConfig(TAG)
        if(config != null){
            updateConfig(config)
        }
        val widgetConfig = configOrNull()
        val bgRes : Int
        val textColorRes : Int
        // Night mode 1 forces the night background and white text and ignores the configured font
        // colour and drawable; otherwise a null config falls back to the default dark text and the
        // default background.
        if(widgetConfig != null && widgetConfig.nightModel == 1){
            bgRes = R.drawable.bg_desktop_widget_night_model
            textColorRes = R.color.widget_textcolor_FFFFFF

        }else{
            textColorRes = widgetConfig?.widgetFontColor ?: R.color.widget_textcolor_282828
            bgRes = widgetConfig?.drawable ?: R.drawable.bg_desktop_widget
        }
        // textColorRes is a colour resource id and is resolved to an ARGB value here; it is stored
        // in the companion and read back at the textColorValue line below.
        updateTextColor(ZjzyApplication.getContext().resources.getColor(textColorRes))

        val baseModel = PunchCardStatusAndProjectWidget
        baseModel.textColor = ZjzyApplication.getContext().resources.getColor(textColorRes)
        // The icons are tinted by a colour filter, so they follow the text colour in both night
        // and day mode.
        remoteViews.setInt(R.id.dashedLine, "setColorFilter", baseModel.textColor)//线虚线
        remoteViews.setInt(R.id.targetAdd42, "setColorFilter", baseModel.textColor)
        remoteViews.setInt(R.id.targetRefrash42, "setColorFilter", baseModel.textColor)
        remoteViews.setInt(R.id.statusAndProjectSet, "setColorFilter", baseModel.textColor)
        remoteViews.setInt(R.id.addIcon, "setColorFilter", baseModel.textColor)

        // A local image becomes the background only when chooseTheme is not 1, localUri is
        // non-empty, night mode is not 1 and chooseLocal is 1; every other combination uses bgRes.
        if(widgetConfig?.chooseTheme != 1){
            if(widgetConfig?.localUri.isNullOrEmpty()){
                remoteViews.setImageViewResource(R.id.rootImage,bgRes)
            }else{
                if(widgetConfig?.nightModel == 1){
                    remoteViews.setImageViewResource(R.id.rootImage,bgRes)
                }else{
                    if(widgetConfig?.chooseLocal == 1){
                        remoteViews.setImageViewBitmap(R.id.rootImage, decodeSampledBitmap(widgetConfig?.localUri!!))
                    }else{
                        remoteViews.setImageViewResource(R.id.rootImage,bgRes)
                    }
                }
            }
        }else{
            remoteViews.setImageViewResource(R.id.rootImage,bgRes)
        }
        //调整透明度
        remoteViews.setInt(R.id.rootImage, "setAlpha", AlphaUtils.getRateAlpha(100 - (widgetConfig?.alpha ?: 100)))

        // targetThemeType 0 selects the black bottom background; any other value, including a
        // missing config, selects the white one.
        val bottomBg = if (widgetConfig?.targetThemeType == 0) {R.drawable.bg_desktop_widget_bottom_black_theme} else {R.drawable.bg_desktop_widget_bottom_white_theme}
        baseModel.backgroundRes = bottomBg
        val textColor = textColorValue
        remoteViews.setTextColor(R.id.punchCardRate, textColor)
        remoteViews.setTextColor(R.id.finishNum, textColor)
        remoteViews.setTextColor(R.id.noFinishNum, textColor)
        remoteViews.setTextColor(R.id.todayTip, textColor)
        remoteViews.setTextColor(R.id.finishTip, textColor)
        remoteViews.setTextColor(R.id.noFinishTip, textColor)
        remoteViews.setTextColor(R.id.tipText, ColorUtils.withAlpha(textColor, 50))

        // Item backgrounds come from backgroundRes, which was set just above on the shared widget
        // object.
        remoteViews.setInt(R.id.item1, "setBackgroundResource", baseModel.backgroundRes)
        remoteViews.setInt(R.id.item2, "setBackgroundResource", baseModel.backgroundRes)
        remoteViews.setInt(R.id.item3, "setBackgroundResource", baseModel.backgroundRes)
        remoteViews.setTextColor(R.id.line1Title,textColor)
        remoteViews.setTextColor(R.id.line2Title,textColor)
        remoteViews.setTextColor(R.id.line3Title,textColor)
        remoteViews.setTextColor(R.id.line2Text,textColor)
        remoteViews.setTextColor(R.id.line3Text,textColor)
        remoteViews.setTextColor(R.id.dateTv,textColor)
        remoteViews.setImageViewResource(R.id.tipFinishImg,R.mipmap.widget_icon_punchcard_finish)
        remoteViews.setTextColor(R.id.tipFinishText,ColorUtils.withAlpha(textColor,70))
        //完成率展示
        //获取目标完成和不完成数
        var (targetFinish, targetUnFinish) = targets.let { it.first to it.second }
        // These counts feed both the number labels and the completion rate below.
        var finishNum = targetFinish.size
        var unFinishNum = targetUnFinish.size
        remoteViews.setTextViewText(R.id.finishNum,"$finishNum")
        remoteViews.setTextViewText(R.id.noFinishNum,"$unFinishNum")

        remoteViews.setOnClickPendingIntent(R.id.clickArea, baseModel.createClockIntent(context, R.id.clickArea, "打卡状态+打卡项目"))
        // The rate is a percentage that is truncated, not rounded: 3 finished and 5 unfinished
        // gives 37.5, which splits on "." to "37". A total of zero gives 0.0 and so "0", and a
        // rate of 100 or more is capped to "100".
        val punchCardRate  = if((finishNum+unFinishNum) != 0) finishNum.toDouble()/(finishNum+unFinishNum)*100 else 0.0
        val punchCardRateStr = if(punchCardRate >= 100) "100" else punchCardRate.toString().split(".")[0]
        remoteViews.setTextViewText(R.id.punchCardRate,punchCardRateStr+"%")
        // RemoteViews cannot host custom views such as CompletedView, so an offscreen layout is
        // inflated, configured and then rasterised into an 84dp square bitmap for proImgState.
        val punchCardRateView = LayoutInflater.from(context).inflate(R.layout.layout_app_widget_punchcard_rate_icon,null)
        val complateView = punchCardRateView.findViewById<CompletedView>(R.id.complateView)!!
        val proImgView = punchCardRateView.findViewById<ImageView>(R.id.proImage)!!
        // punchCardRateStr is always a whole-number string at this point, so toInt gives the same
        // value as the displayed percentage.
        complateView.setProgress(punchCardRateStr.toInt())
        // With isDefault 1, the ring and icon use the app theme colour; otherwise they use the
        // current text colour. In both branches tintDrawableCopy is given a colour resource id.
        if(widgetConfig?.isDefault == 1){
            complateView.setThemeColors(ZjzyApplication.getContext().resources.getColor(R.color.a1_theme_main), ColorUtils.withAlpha(ZjzyApplication.getContext().resources.getColor(R.color.a1_theme_main),30))
            val proDrawable = ZjzyApplication.getContext().resources.getDrawable(R.mipmap.widget_icon_fontccolour_sele)
            proImgView.setImageDrawable(proDrawable.tintDrawableCopy(R.color.a1_theme_main))
        }else{
            complateView.setThemeColors(baseModel.textColor, ColorUtils.withAlpha( baseModel.textColor,30))
            val proDrawable = ZjzyApplication.getContext().resources.getDrawable(R.mipmap.widget_icon_fontccolour_sele)
            proImgView.setImageDrawable(proDrawable.tintDrawableCopy(textColorRes))
        }

        complateView.setShowCenterRate(false)
        // A zero rate dims the project icon to half opacity.
        if(punchCardRateStr.toInt() == 0){
            proImgView.alpha = 0.5f
        }
        remoteViews.setImageViewBitmap(R.id.proImgState,
            BitmapTransforms.viewToBitmap(
                punchCardRateView,
                DimenUtils.dpToPxInt(context,84),
                DimenUtils.dpToPxInt(context,84)))

        try {
            // When at least one record exists and none are pending under the default
            // scheduleStatus of 1, the finished layout is shown; otherwise the scrolling list is
            // shown. With no records at all, the else branch shows the empty layout.
            if (hasProNum + finishSize > 0) {
                val scheduleStatus = widgetConfig?.scheduleStatus?: 1
                if(hasProNum == 0 && scheduleStatus == 1){
                    remoteViews.setViewVisibility(R.id.finishProLayout1, View.VISIBLE)
                }else{
                    remoteViews.setViewVisibility(R.id.targetList42, View.VISIBLE)
                }
                // The list is filled by TargetListService, and the "widget" extra tells it which
                // widget's data to serve.
                val sendIntent = Intent(context, TargetListService::class.java)
                val bundle = Bundle()
                bundle.putString("widget", TAG)
                sendIntent.putExtras(bundle)
                sendIntent.data = Uri.parse(sendIntent.toUri(Intent.URI_INTENT_SCHEME))
                // A fresh content URI from DataIdProvider makes each intent unequal under
                // Intent.filterEquals, so the system binds a new adapter instead of reusing a
                // cached one.
                sendIntent.data = Uri.fromParts(
                    ContentResolver.SCHEME_CONTENT,
                    DataIdProvider.nextId().toString(),
                    null
                )
                remoteViews.setRemoteAdapter(R.id.targetList42, sendIntent)
                val clickIntent = Intent(context, WidgetTargetTransActivity::class.java)
                val intentBundle = Bundle()
                intentBundle.putString("widget", TAG)
                intentBundle.putString("type", "punchCard")
                clickIntent.putExtras(intentBundle)
                clickIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                clickIntent.flags = clickIntent.flags or Intent.FLAG_ACTIVITY_CLEAR_TOP
                // A single click template covers every list row; rows fill in their own extras, so
                // on Android S and later the template must be FLAG_MUTABLE for that merge to work.
                remoteViews.setPendingIntentTemplate(
                    R.id.targetList42,
                    PendingIntent.getActivity(
                        context,
                        R.id.targetList42,
                        clickIntent,
                        if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
                    )
                )
            }else{
                if(hasProNum == 0){
                    if(finishSize == 0){
                        remoteViews.setViewVisibility(R.id.noProLayout1, View.VISIBLE)
                    }
                }else{
                    remoteViews.setViewVisibility(R.id.hasProLayout, View.VISIBLE)
                    if(hasProTargets.size>=1){
                        val bean1 = hasProTargets[0]
                        if(bean1 != null && bean1.targetModel!= null){
                            bean1.targetModel?.apply {
                                remoteViews.setTextViewText(R.id.line1Title,title)
                                remoteViews.setImageViewBitmap(R.id.line1Img,AlphaUtils.createProjectIconBitmap(logo?:"", bean1.targetModel?.logoNew,bean1.targetModel?.logoBackground, context, false, false))
                                val pendingIntent = baseModel.createWidgetTargetIntent(context,R.id.item1,hasProTargets[0])
                                remoteViews.setOnClickPendingIntent(R.id.item1, pendingIntent)
                            }
                        }
                    }
                    if(hasProTargets.size>=2){
                        val bean2 = hasProTargets[1]
                        if(bean2 != null && bean2.targetModel!= null){
                            bean2.targetModel?.apply {
                                remoteViews.setTextViewText(R.id.line2Title,title)
                                remoteViews.setImageViewBitmap(R.id.line2Img,AlphaUtils.createProjectIconBitmap(logo?:"", bean2.targetModel?.logoNew,bean2.targetModel?.logoBackground, context, false, false))
                                remoteViews.setViewVisibility(R.id.line2Linear,View.VISIBLE)
                                remoteViews.setViewVisibility(R.id.line2Text,View.INVISIBLE)
                                val pendingIntent = baseModel.createWidgetTargetIntent(context,R.id.item2,hasProTargets[1])
                                remoteViews.setOnClickPendingIntent(R.id.item2, pendingIntent)
                            }
                        }
                    }
                    if(hasProTargets.size>=3){
                        val bean3= hasProTargets[2]
                        if(bean3 != null && bean3.targetModel!= null){
                            bean3.targetModel?.apply {
                                remoteViews.setTextViewText(R.id.line3Title,title)
                                remoteViews.setImageViewBitmap(R.id.line3Img,AlphaUtils.createProjectIconBitmap(logo?:"", bean3.targetModel?.logoNew,bean3.targetModel?.logoBackground, context, false, false))
                                remoteViews.setViewVisibility(R.id.line3Linear,View.VISIBLE)
                                remoteViews.setViewVisibility(R.id.line3Text,View.INVISIBLE)
                                val pendingIntent = baseModel.createWidgetTargetIntent(context,R.id.item3,hasProTargets[2])
                                remoteViews.setOnClickPendingIntent(R.id.item3, pendingIntent)
                            }
                        }
                    }
                }
            }
        }catch (e : Exception){
            // The exception propagates to updateWidget, whose catch drops it, so the widget keeps
            // its previous views.
            throw e
        }

        //广播
        val finishIntent = PunchCardStatusAndProjectWidget
        // Adding appWidgetId makes this value differ per widget, for example R.id.finishProLayout1
        // + 12 for widget 12.
        val finishPendingIntent = finishIntent.createClockIntent(context, R.id.finishProLayout1 + appWidgetId, "打卡状态+打卡项目")
        remoteViews.setOnClickPendingIntent(R.id.finishProLayout1, finishPendingIntent)
        // The notUseLayout overlay is hidden when the flag is 0 or the user's VIP sources include
        // WIDGET_ALL. Otherwise it is hidden once this widget id has been recorded, or while
        // theWidgetNum stays below key_b_widgettest_num.
        val isReview = SpManager.getCommonInt("key_ab_widgettest") == 0
        if (isReview) {
            remoteViews.setInt(R.id.notUseLayout, "setVisibility", View.GONE)
        } else if (VipManager.getVipSources().contains(VipPopupSource.WIDGET_ALL)) {
            remoteViews.setInt(R.id.notUseLayout, "setVisibility", View.GONE)
        } else {
            // SpUtils.get returns a value that is cast to Int, so a stored value of another type
            // would throw here.
            val widgetNum = SpUtils.get("theWidgetNum", 0) as Int
            // Stored ids are strings, so appWidgetId is compared as its string form.
            if (WidgetUtils.getWidgetIdArray().size>0){
                val  widgetIdArray = WidgetUtils.getWidgetIdArray()
                widgetIdArray.forEach { widgetId->
                    if (widgetId == appWidgetId.toString()){
                        // The flag is written as true and never reset in this code, so once any
                        // build matches, later builds keep the overlay hidden.
                        val key = PunchCardStatusAndProjectWidget.existKey
                        SpUtils.put(key,true)
                    }
                }
                val key = PunchCardStatusAndProjectWidget.existKey
                val isCanCleck = SpUtils.get(key,false) as Boolean
                if(isCanCleck){
                    remoteViews.setInt(R.id.notUseLayout, "setVisibility", View.GONE)
                }else{
                    // Example: with widgetNum 2 and a threshold of 3, the overlay is GONE; with
                    // widgetNum 3, it is VISIBLE.
                    remoteViews.setInt(R.id.notUseLayout, "setVisibility",
                        if(widgetNum < SpManager.getCommonInt("key_b_widgettest_num")) View.GONE else View.VISIBLE)
                }

            }else{
                remoteViews.setInt(R.id.notUseLayout, "setVisibility",
                    if(widgetNum < SpManager.getCommonInt("key_b_widgettest_num")) View.GONE else View.VISIBLE)
            }
        }
        // NEW_TASK is needed because the activity is started from the launcher process rather than
        // from an activity.
        val clickIntent = Intent(context, WidgetSettingActivity::class.java)
        val bundle = Bundle()
        bundle.putString("widget", TAG)
        clickIntent.putExtras(bundle)
        clickIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        clickIntent.flags = clickIntent.flags or Intent.FLAG_ACTIVITY_CLEAR_TOP
        // Each PendingIntent uses its view id as the request code, so intents that target the same
        // component stay distinct under FLAG_UPDATE_CURRENT.
        val pendingIntent3 = PendingIntent.getActivity(
            context,
            R.id.statusAndProjectSet,
            clickIntent,
            if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )

        //处理新增目标的点击事件
        val addIntent = Intent(context, WidgetTargetTransActivity::class.java)
        // The "type" extra createTarget tells WidgetTargetTransActivity to open target creation,
        // while the list template sends punchCard.
        val addIntentBundle = Bundle()
        addIntentBundle.putString("widget", TAG)
        addIntentBundle.putString("type", "createTarget")
        addIntent.putExtras(addIntentBundle)
        addIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        addIntent.flags = addIntent.flags or Intent.FLAG_ACTIVITY_CLEAR_TOP
        val addPendingIntent = PendingIntent.getActivity(
            context,
            R.id.targetAdd42,
            addIntent,
            if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )


        // The refresh button sends a broadcast with action "refrash" to the widget provider.
        val refrashIntent = Intent(context, PunchCardStatusAndProjectWidget::class.java)
        refrashIntent.action = "refrash"
        val refrashPendingIntent = PendingIntent.getBroadcast(
            context,
            R.id.targetRefrash42,
            refrashIntent,
            if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )

        val broadcastIntent = Intent(context, PunchCardStatusAndProjectWidget::class.java)
        broadcastIntent.action = baseModel.notUseAction
        PendingIntent.getBroadcast(
            context,
            0,
            broadcastIntent,
            if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )

        // vipPermission is added only for users in A/B group B; all other users get the open-VIP
        // intent without it.
        val vipIntent = SplashDialogManager.createMainIntent(context)
        val vipBundle = Bundle()
        vipBundle.putString("from", "MonthViewWidget")
        vipBundle.putString("type", "openVip")
        if (SpManager.getCommonInt("key_ab_widgettest") == AbTestGroup.AB_TEST_B.value) {
            vipBundle.putInt("vipPermission", 13)
        }
        vipIntent.putExtras(vipBundle)
        val vipIntentPending = PendingIntent.getActivity(
            context,
            R.id.notUseLayout,
            vipIntent,
            if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )


        //增加新增目标的点击事件
        remoteViews.setOnClickPendingIntent(R.id.targetAdd42, addPendingIntent)
        // noProLayout1 reuses addPendingIntent, so tapping the empty state opens target creation
        // just like the add button.
        remoteViews.setOnClickPendingIntent(R.id.targetRefrash42, refrashPendingIntent)
        remoteViews.setOnClickPendingIntent(R.id.noProLayout1, addPendingIntent)
        remoteViews.setOnClickPendingIntent(R.id.statusAndProjectSet, pendingIntent3)
        remoteViews.setOnClickPendingIntent(R.id.notUseLayout, vipIntentPending)

        //如果当前是刷新状态的话
        if (baseModel.refreshRequested) {
            // After a refresh request, the list scrolls to the top once, and the flag is cleared
            // so later builds keep the user's scroll position.
            remoteViews.setInt(R.id.targetList42, "smoothScrollToPosition", 0)
            baseModel.refreshRequested = false
        }
        return remoteViews
    }

    /**
     * The target selection reads currentConfig, which only buildViews sets, so a config change
     * affects which targets are listed starting with the next update. Before any build, a null
     * config means only pending targets are kept.
     */
    fun updateWidget(context: Context, appWidgetId: Int) {
        ThreadUtils.runInBackground {
            val targets = WidgetDataManager.getTargetAimRecords()
            val scheduleStatus = currentConfig?.scheduleStatus
            if(scheduleStatus != null && scheduleStatus != 1){
                replaceTargets(targets.second + targets.first)
            }else{
                replaceTargets(targets.second)
            }

            // buildViews inflates and draws Android views, so it runs on the UI thread after the
            // data load finishes.
            ThreadUtils.runOnUiThread {
                try {
                    // The same targets pair is passed to buildViews, so the counts and rate use
                    // all records, not the filtered targetRecords.
                    val remoteViews = buildViews(context, targets, appWidgetId)
                    val widgetIds = AppWidgetManager.getInstance(context)
                        .getAppWidgetIds(
                            ComponentName(
                                context,
                                PunchCardStatusAndProjectWidget::class.java
                            )
                        )
                    // The views are pushed to appWidgetId only. The list data change is then
                    // signalled for all of the provider's ids.
                    AppWidgetManager.getInstance(context)
                        .updateAppWidget(appWidgetId, remoteViews)
                    // Data change is signalled for every widget id of the provider, so each list
                    // reloads through TargetListService even though only appWidgetId got new
                    // views.
                    AppWidgetManager.getInstance(context)
                        .notifyAppWidgetViewDataChanged(widgetIds, R.id.targetList42)
                } catch (ue: Exception) {

                }
            }
        }
    }


    /**
     * Exposes the running service object to in-process clients so they can call updateWidget and
     * buildViews directly.
     */
    inner class LocalBinder : Binder() {
        val service: PunchCardAndProjectBindService
            get() = this@PunchCardAndProjectBindService

    }

    /**
     * Each bind returns a new LocalBinder, and every binder points to the same service instance.
     */
    override fun onBind(intent: Intent): IBinder {

        return LocalBinder()
    }
    companion object {
        /**
         * TAG is both the config lookup key and the "widget" extra sent to the list service and
         * activities.
         */
        val TAG = "PunchCardStatusAndProjectWidget"
        /**
         * Evaluated once when the companion initialises, then overwritten by updateTextColor on
         * every build.
         */
        private var textColor = ZjzyApplication.getContext().resources.getColor(R.color.widget_textcolor_282828)
        /**
         * Guarded by lock, since updateWidget writes it on a background thread while others read
         * it through currentTargetRecords.
         */
        private val targetRecords = mutableSetOf<TargetAimRecordBean>()
        private val lock = Any()
        /**
         * Not guarded by lock: buildViews writes it on the UI thread and updateWidget reads it on
         * a background thread.
         */
        private var currentConfig : WidgetConfigrationModel ?= null

        val textColorValue : Int
            get(){ return textColor}

        //目标数据及完成数
        fun buildTargetSet(): Set<TargetAimRecordBean> {
            val targets = WidgetDataManager.getTargetAimRecords()
            val newTargetSet = mutableSetOf<TargetAimRecordBean>()
            val scheduleStatus = currentConfig?.scheduleStatus
            if (scheduleStatus != null && scheduleStatus != 1) {
                newTargetSet.addAll(targets.second)
                newTargetSet.addAll(targets.first)
            } else {
                newTargetSet.addAll(targets.second)
            }

            return newTargetSet

        }

        /**
         * Returns a copy taken under the lock, so callers can iterate it while replaceTargets runs
         * concurrently.
         */
        val  currentTargetRecords : List<TargetAimRecordBean>
            get(){
                return synchronized(lock){
                    targetRecords.toList()
                }
            }

        fun configOrNull(): WidgetConfigrationModel?{
            return currentConfig
        }


        /**
         * Clearing and adding happen inside one lock, so a reader never sees the set empty or half
         * filled.
         */
        fun replaceTargets(collection: Collection<TargetAimRecordBean>){
            synchronized(lock){
                targetRecords.clear()
                targetRecords.addAll(collection)
            }
        }

        /**
         * Plain unsynchronised write; buildViews calls it before reading the value back through
         * textColorValue.
         */
        fun updateTextColor(color : Int){
            textColor = color
        }

        /**
         * A null argument clears the stored config, although buildViews only calls this with a
         * non-null one.
         */
        fun updateConfig(config : WidgetConfigrationModel?){
            currentConfig = config
        }

    }
}
