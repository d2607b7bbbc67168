/*
 * Builds and pushes the home-screen layout for PunchCardProjectWidget instances. A caller binds to
 * the service, gets the instance through LocalBinder and calls scheduleRefresh. That runs
 * refreshWidget on a background thread, which reads the record pair from WidgetDataManager and
 * stores the selection to show in a lock-guarded static cache. It then posts to the UI thread,
 * where pushWidgetUpdate calls buildRemoteViews for one widget id and hands the result to
 * AppWidgetManager. buildRemoteViews reloads the widget config each time and derives colors,
 * background and alpha from it. It then picks a list, finished, or empty layout and wires every
 * click PendingIntent.
 */
package com.calsavik.calendartime.desktop_widget.service

import android.app.PendingIntent
import android.app.Service
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import android.view.View
import android.widget.RemoteViews

import androidx.core.os.BuildCompat

import com.calsavik.calendartime.R
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.desktop_widget.PunchCardProjectWidget
import com.calsavik.calendartime.desktop_widget.ui.WidgetSettingActivity
import com.calsavik.calendartime.desktop_widget.ui.WidgetTargetTransActivity
import com.calsavik.calendartime.DataIdProvider
import com.calsavik.calendartime.SplashDialogManager
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.AlphaUtils
import com.calsavik.calendartime.AbTestGroup
import com.calsavik.calendartime.WidgetUtils
import com.calsavik.calendartime.VipManager
import com.calsavik.calendartime.VipPopupSource
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.decodeSampledBitmap
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.utils.SpUtils
import com.calsavik.calendartime.ui.target.bean.TargetAimRecordBean

class TargetWidgetBindService : Service() {
    companion object {
        /**
         * Guards cachedTargets; every read and write of the cache synchronizes on this object.
         */
        private val lock = Any()
        /**
         * A LinkedHashSet keeps insertion order and drops records that compare equal, so copies
         * come out in the order the selected sets produced them.
         */
        private val cachedTargets = LinkedHashSet<TargetAimRecordBean>()

        /**
         * Applies the same selection rule as refreshWidget but returns a new set and leaves the
         * cache untouched.
         */
        fun loadTargets(): Set<TargetAimRecordBean> = WidgetDataManager.getTargetAimRecords().let { targets ->
            LinkedHashSet<TargetAimRecordBean>().apply {
                val scheduleStatus = PunchCardProjectWidget.getConfigModel()?.scheduleStatus

                if (scheduleStatus == null || scheduleStatus == 1) {
                    addAll(targets.second)
                } else {
                    // Kotlin's union keeps the order of the first set, then appends new items from
                    // the second; first {A, B} and second {B, C} yield {A, B, C}.
                    addAll(targets.first union targets.second)
                }
            }
        }

        /**
         * The snapshot is taken under the lock, so callers can iterate it while a refresh replaces
         * the cache.
         */
        fun copyCachedTargets(): List<TargetAimRecordBean> = synchronized(lock) { cachedTargets.toList() }

        /**
         * Clearing and refilling happen under one lock, so a concurrent copy never sees the empty
         * state between the two steps.
         */
        private fun replaceCachedTargets(targets: Collection<TargetAimRecordBean>) = synchronized(lock) {
            cachedTargets.clear()
            cachedTargets.addAll(targets)
        }

        private fun buildTargetNotiIntent(context: Context,appWidgetId:Int): PendingIntent {
            val intent = SplashDialogManager.createMainIntent(context)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // The intent's own URI form becomes its data, and data takes part in
            // Intent.filterEquals. The URI is taken before the extras below are added, so it
            // reflects only what the main intent carried at that point.
            val uri = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
            intent.setData(uri)
            intent.putExtra("from", "from_target_noti")
            intent.putExtra("name","PunchCardProjectWidget")
            intent.putExtra("clock_type","clock_1")

            // The request code is the caller's value. Callers add a different constant to
            // appWidgetId for each click target, so one widget gets separate PendingIntents. For
            // example, id 5 gives 2131363575 here, and the finished-layout click uses 2131362646 +
            // 5. The sum wraps on Int overflow.
            return PendingIntent.getActivity(
                context,
                appWidgetId,
                intent,
                if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        /**
         * Runs on the UI thread, posted by refreshWidget, and builds views from the freshly read
         * pair rather than from the cache.
         */
        private fun pushWidgetUpdate(
            service: TargetWidgetBindService,
            targets: Pair<Set<TargetAimRecordBean>, Set<TargetAimRecordBean>>,
            appWidgetId: Int
        ) {
            // A failure while building or pushing views is logged, and the widget keeps its
            // previous content.
            try {
                val context = ZjzyApplication.app
                val views = service.buildRemoteViews(context, targets,appWidgetId)
                val appWidgetManager = AppWidgetManager.getInstance(context)
                
                // 获取所有PunchCardProjectWidget的ID
                val appWidgetIds =appWidgetManager.getAppWidgetIds(
                    ComponentName(context, PunchCardProjectWidget::class.java)
                )
                // This replaces the views of only the instance the layout was built for.
                appWidgetManager.updateAppWidget(
                    appWidgetId,
                    views
                )
                
                // 通知所有PunchCardProjectWidget刷新列表
                appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.targetList22)
            } catch (e: Exception) {
                Log.e("TargetWidgetBindService", "Widget update failed", e)
            }
        }

        /**
         * Runs on the background thread started by scheduleRefresh. The cache is replaced before
         * the UI post, so a copyCachedTargets call made after the push sees the new selection.
         */
        private fun refreshWidget(service: TargetWidgetBindService, appWidgetId: Int) {
            val targets = WidgetDataManager.getTargetAimRecords()
            val scheduleStatus = PunchCardProjectWidget.getConfigModel()?.scheduleStatus
            // A null scheduleStatus is treated like 1: only the second (pending) set is shown; any
            // other value also shows the first (punched) set, with union dropping items present in both.
            if (scheduleStatus == null || scheduleStatus == 1) {
                replaceCachedTargets(targets.second)
            } else {
                replaceCachedTargets(targets.first union targets.second)
            }
            // Building the RemoteViews, including any bitmap decoding, happens on the UI thread.
            ThreadUtils.runOnUiThread {
                pushWidgetUpdate(service, targets,appWidgetId)
            }
        }
    }
    @Synchronized
    fun buildRemoteViews(
        context: Context,
        targets: Pair<Set<TargetAimRecordBean>, Set<TargetAimRecordBean>>,
        appWidgetId: Int
    ): RemoteViews {
        // Each call starts from a fresh RemoteViews of the layout. Every variable view is
        // therefore set explicitly below, because updateAppWidget applies this whole object.
        val views = RemoteViews(context.packageName, R.layout.punch_card_project_widget)

        val planningTargets = targets.second.toMutableList()
        val allFinishedCount = targets.first.size
        val allTargets = planningTargets.size
        // All four content areas start hidden. The branches further down make at most one of them
        // visible.
        views.setViewVisibility(R.id.hasProLayout, View.GONE)
        views.setViewVisibility(R.id.noProLayout1, View.GONE)
        views.setViewVisibility(R.id.finishProLayout1, View.GONE)
        views.setViewVisibility(R.id.targetList22, View.GONE)

        views.setOnClickPendingIntent(R.id.item1, null)
        views.setOnClickPendingIntent(R.id.item2, null)
        views.setOnClickPendingIntent(R.id.item3, null)

        // Reloads the config on every build and stores it on PunchCardProjectWidget, so all later
        // getConfigModel calls see it. If WidgetDataManager returns null, the previously stored
        // model stays in use.
        WidgetDataManager.getWidgetConfig(PunchCardProjectWidget.getClassName())?.run {
            PunchCardProjectWidget.setConfigModel(this)
        }
        val fontColor: Int
        val image: Int
        // Night mode 1 forces white text and the night background, ignoring any custom font color
        // or drawable.
        if (PunchCardProjectWidget.getConfigModel()?.nightModel == 1) {
            image = R.drawable.bg_desktop_widget_night_model
            fontColor = (R.color.widget_textcolor_FFFFFF)
        } else {
            // fontColor holds a color resource id, not an ARGB value; it is resolved through
            // Resources.getColor just below.
            fontColor =
                PunchCardProjectWidget.getConfigModel()?.widgetFontColor
                    ?: R.color.widget_textcolor_282828
            image = PunchCardProjectWidget.getConfigModel()?.drawable
                ?: R.drawable.bg_desktop_widget
        }
        PunchCardProjectWidget.setTextColor(
            ZjzyApplication.app.resources.getColor(
                fontColor
            )
        )
        // The icon images are tinted with the same resolved text color through
        // ImageView.setColorFilter.
        views.setInt(R.id.targetAdd22, "setColorFilter", PunchCardProjectWidget.getTextColor())
        views.setInt(
            R.id.targetRefrash22,
            "setColorFilter",
            PunchCardProjectWidget.getTextColor()
        )
        views.setInt(
            R.id.punchCardProjectSet,
            "setColorFilter",
            PunchCardProjectWidget.getTextColor()
        )
        views.setInt(R.id.addIcon, "setColorFilter", PunchCardProjectWidget.getTextColor())
        // A bitmap from localUri is used only when chooseTheme is not 1, localUri is non-empty,
        // night mode is off and chooseLocal is 1. Every other combination falls back to the
        // resource chosen above.
        val chooseTheme = PunchCardProjectWidget.getConfigModel()?.chooseTheme
        if (chooseTheme == 1) {
            views.setImageViewResource(R.id.rootImage, image)
        } else {
            val localUri = PunchCardProjectWidget.getConfigModel()?.localUri
            if (localUri.isNullOrEmpty()) {
                views.setImageViewResource(R.id.rootImage, image)
            } else {
                if (PunchCardProjectWidget.getConfigModel()?.nightModel == 1) {
                    views.setImageViewResource(R.id.rootImage, image)
                } else {
                    if (PunchCardProjectWidget.getConfigModel()?.chooseLocal == 1) {
                        val localUri = PunchCardProjectWidget.getConfigModel()?.localUri
                        // The image is decoded on the calling thread, which is the UI thread when
                        // reached through pushWidgetUpdate.
                        val uri = decodeSampledBitmap(localUri!!)
                        views.setImageViewBitmap(R.id.rootImage, uri)
                    } else {
                        views.setImageViewResource(R.id.rootImage, image)
                    }
                }
            }
        }
        // The stored alpha is inverted before conversion. A stored 80 passes 20 to
        // AlphaUtils.getRateAlpha, and a missing value defaults to 100, which passes 0.
        val alpha = PunchCardProjectWidget.getConfigModel()?.alpha?:100
        val aphaValue = (100 - alpha)
        views.setInt(R.id.rootImage, "setAlpha", AlphaUtils.getRateAlpha(aphaValue))

        val background: Int
        // Only targetThemeType 0 selects the black row background. Any other value, including
        // null, selects white.
        if (PunchCardProjectWidget.getConfigModel()?.targetThemeType == 0) {
            background = R.drawable.bg_desktop_widget_bottom_black_theme
        } else {
            background = R.drawable.bg_desktop_widget_bottom_white_theme
        }
        PunchCardProjectWidget.setBackgroundRes(background)
        views.setInt(R.id.item1, "setBackgroundResource", PunchCardProjectWidget.getBackgroundRes())
        views.setInt(R.id.item2, "setBackgroundResource", PunchCardProjectWidget.getBackgroundRes())
        views.setInt(R.id.item3, "setBackgroundResource", PunchCardProjectWidget.getBackgroundRes())

        views.setTextColor(R.id.line1Title, PunchCardProjectWidget.getTextColor())
        views.setTextColor(R.id.line2Title, PunchCardProjectWidget.getTextColor())
        views.setTextColor(R.id.line3Title, PunchCardProjectWidget.getTextColor())
        views.setTextColor(R.id.dateTv, PunchCardProjectWidget.getTextColor())
        views.setTextColor(R.id.line2Text, PunchCardProjectWidget.getTextColor())
        views.setTextColor(R.id.line3Text, PunchCardProjectWidget.getTextColor())

        // The tip texts reuse the text color with ColorUtils.withAlpha, passing 50 for the empty
        // tip and 70 for the finished tip.
        views.setTextColor(
            R.id.tipText,
            ColorUtils.withAlpha(PunchCardProjectWidget.getTextColor(), 50)
        )
        views.setImageViewResource(R.id.tipFinishImg, R.mipmap.widget_icon_punchcard_finish)
        views.setTextColor(
            R.id.tipFinishText,
            ColorUtils.withAlpha(PunchCardProjectWidget.getTextColor(), 70)
        )

        views.setOnClickPendingIntent(R.id.ll_view_ls,
            TargetWidgetBindService.buildTargetNotiIntent(context, appWidgetId+2131363570))

        // Any exception in this block is swallowed. The areas that were not yet made visible stay
        // hidden, and the build continues with the click wiring below.
        try {
            if ((allTargets + allFinishedCount) > 0) {


                // Unlike the cache selection, this reads a null scheduleStatus directly as 1.
                val scheduleStatus = PunchCardProjectWidget.getConfigModel()?.scheduleStatus ?: 1
                // With no pending records but some finished ones and status 1, the finished layout
                // is shown instead of the list. With second empty, first holding 2 records and
                // status 0, the list is shown.
                if (allTargets == 0 && scheduleStatus == 1) {
                    views.setViewVisibility(R.id.finishProLayout1, View.VISIBLE)
                } else {
                    views.setViewVisibility(R.id.targetList22, View.VISIBLE)
                }

                val serviceIntent = Intent(context, TargetListService::class.java).apply {
                    val bundle = Bundle()
                    bundle.putString(
                        "widget",
                        PunchCardProjectWidget.getClassName()
                    )
                    this.putExtras(bundle)
                    // The data URI is built from DataIdProvider.nextId(). When it differs from the
                    // previous one, the adapter intent no longer filter-equals the earlier one, so
                    // the host does not reuse the earlier binding.
                    data = Uri.fromParts("content", DataIdProvider.nextId().toString(), null)
                }
                // The list content comes from TargetListService through the collection adapter
                // bound to targetList22.
                views.setRemoteAdapter(R.id.targetList22, serviceIntent)


                // 创建列表项点击事件的PendingIntent模板
                val startActivityIntent =
                    Intent(
                        context,
                        WidgetTargetTransActivity::class.java
                    )
                val bundle = Bundle()
                bundle.putString(
                    "widget",
                    PunchCardProjectWidget.getClassName()
                )
                bundle.putString("type", "punchCard")
                startActivityIntent.putExtras(bundle)
                // The second assignment ORs CLEAR_TOP onto NEW_TASK; the same two-step pattern is
                // used for the settings and add intents below.
                startActivityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivityIntent.flags = startActivityIntent.flags or Intent.FLAG_ACTIVITY_CLEAR_TOP

                // The list template uses R.id.targetList22 as its request code. On Android 12 and
                // later it must be mutable so the items' fill-in intents can add their extras.
                val pendingIntent = PendingIntent.getActivity(
                    context,
                    R.id.targetList22,
                    startActivityIntent,
                    if (BuildCompat.isAtLeastS()) {
                        PendingIntent.FLAG_MUTABLE or
                                PendingIntent.FLAG_UPDATE_CURRENT
                    } else {
                        PendingIntent.FLAG_UPDATE_CURRENT
                    }
                )
                //启动Activity模式时，为了提供点击后的跳转，通过setPendingInetentTemplate()方法，为widge添加PendingIntent模板。
                views.setPendingIntentTemplate(R.id.targetList22, pendingIntent)

            } else {
                if (allTargets == 0) {
                    //没有目标
                    if (allFinishedCount == 0)
                        // Total count zero means both sets are empty, which shows the
                        // create-target empty state.
                        views.setViewVisibility(R.id.noProLayout1, View.VISIBLE)
                } else {
                    views.setViewVisibility(R.id.hasProLayout, View.VISIBLE)
                    planningTargets[0].targetModel?.apply {
                        views.setTextViewText(R.id.line1Title, title)
                        val icon: String = logo ?: ""
                        views.setImageViewBitmap(
                            R.id.line1Img, AlphaUtils.createProjectIconBitmap(
                                icon,
                                logoNew,
                                logoBackground, context, false, false)
                        )

                        views.setOnClickPendingIntent(
                            R.id.item1, PunchCardProjectWidget.buildPendingIntent(
                                context,
                                R.id.item1,
                                planningTargets[0],
                                "打卡项目"
                            )
                        )

                    }

                    planningTargets[1].targetModel?.apply {
                        views.setTextViewText(R.id.line2Title, title)
                        val icon: String = logo ?: ""
                        views.setImageViewBitmap(
                            R.id.line2Img, AlphaUtils.createProjectIconBitmap(
                                icon,
                                logoNew,
                                logoBackground, context, false, false)
                        )
                        views.setViewVisibility(R.id.line2Linear, View.VISIBLE)
                        views.setViewVisibility(R.id.line2Text, View.INVISIBLE)

                        views.setOnClickPendingIntent(
                            R.id.item2, PunchCardProjectWidget.buildPendingIntent(
                                context,
                                R.id.item2,
                                planningTargets[1],
                                "打卡项目"
                            )
                        )
                    }

                    planningTargets[2].targetModel?.apply {
                        views.setTextViewText(R.id.line3Title, title)
                        val icon: String = logo ?: ""
                        views.setImageViewBitmap(
                            R.id.line3Img, AlphaUtils.createProjectIconBitmap(
                                icon,
                                logoNew,
                                logoBackground, context, false, false)
                        )
                        views.setViewVisibility(R.id.line3Linear, View.VISIBLE)
                        views.setViewVisibility(R.id.line3Text, View.INVISIBLE)
                        views.setOnClickPendingIntent(
                            R.id.item3, PunchCardProjectWidget.buildPendingIntent(
                                context,
                                R.id.item3,
                                planningTargets[2],
                                "打卡项目"
                            )
                        )
                    }
                }
            }
        } catch (e: Exception) {
        }
        //展示所有权限相关的文案
        if(SpManager.getCommonInt("key_ab_widgettest") == 0){
            // A stored test group of 0 always hides the restriction overlay.
            views.setInt(R.id.notUseLayout, "setVisibility", View.GONE)
        }else if(VipManager.getVipSources().contains(VipPopupSource.WIDGET_ALL)){
            views.setInt(R.id.notUseLayout, "setVisibility", View.GONE)
        }else{
            var widgetNum = SpUtils.get("theWidgetNum", 0) as Int
            // If the stored id list contains this appWidgetId as a string, the exist key is set to
            // true. Nothing here resets it, so once set the overlay stays hidden for this widget
            // type.
            if(WidgetUtils.getWidgetIdArray()?.isNotEmpty() == true){
                for (i in WidgetUtils.getWidgetIdArray()!!){
                    if(i.equals(appWidgetId.toString()))SpUtils.put(PunchCardProjectWidget.getExistKey(), true)
                }
                val value = SpUtils.get(PunchCardProjectWidget.getExistKey(), false)
                if((value as Boolean)){
                    views.setInt(R.id.notUseLayout, "setVisibility", View.GONE)
                }else if(widgetNum < SpManager.getCommonInt("key_b_widgettest_num")){
                    views.setInt(R.id.notUseLayout, "setVisibility", View.GONE)
                }else{
                    views.setInt(R.id.notUseLayout, "setVisibility", View.VISIBLE)
                }
            }else{
                if(widgetNum < SpManager.getCommonInt("key_b_widgettest_num")){
                    views.setInt(R.id.notUseLayout, "setVisibility", View.GONE)
                }else{
                    views.setInt(R.id.notUseLayout, "setVisibility", View.VISIBLE)
                }
            }
        }



        // The finished layout opens the main screen with its own request-code offset, kept apart
        // from the ll_view_ls click above.
        views.setOnClickPendingIntent(
            R.id.finishProLayout1,
            TargetWidgetBindService.buildTargetNotiIntent(context, appWidgetId+2131362646)
        )


        val widgetIntent =
            Intent(context, WidgetSettingActivity::class.java)

        val bundle = Bundle()
        bundle.putString(
            "widget",
            PunchCardProjectWidget.getClassName()
        )
        widgetIntent.putExtras(bundle)
        widgetIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        widgetIntent.flags = widgetIntent.flags or Intent.FLAG_ACTIVITY_CLEAR_TOP
        // Each activity PendingIntent uses a distinct view id as its request code, so the
        // settings, add and overlay clicks do not overwrite one another.
        val settingIntent = PendingIntent.getActivity(
            context,
            R.id.punchCardProjectSet,
            widgetIntent,
            if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )
        // The create-target intent is attached both to the empty-state layout and to the add
        // button below.
        val addTarget =
            Intent(
                context,
                WidgetTargetTransActivity::class.java
            )
        val addTargetBundle = Bundle()
        addTargetBundle.putString(
            "widget",
            PunchCardProjectWidget.getClassName()
        )
        addTargetBundle.putString("type", "createTarget")
        addTarget.putExtras(addTargetBundle)

        addTarget.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        addTarget.flags = addTarget.flags or Intent.FLAG_ACTIVITY_CLEAR_TOP

        //跳转至新建项目页面
        val createTarget = PendingIntent.getActivity(
            context,
            R.id.targetAdd22,
            addTarget,
            if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )

        //点击刷新事件的intent
        val refrashIntent = Intent(context, PunchCardProjectWidget::class.java)
        refrashIntent.setAction("refrash")
        // The refresh broadcast targets the widget provider with action "refrash" and request code
        // 0.
        val refrashPending = PendingIntent.getBroadcast(
            context,
            0,
            refrashIntent,
            if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )

        //刷新数据
        val refrashPendingIntent = Intent(
            context,
            PunchCardProjectWidget::class.java
        ).apply {
            action = "refrash"
        }

        val refrashPendingIntentData = PendingIntent.getBroadcast(
            context,
            0,
            refrashPendingIntent,
            if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )

        //权限的跳转
        val mainIntent = SplashDialogManager.createMainIntent(context).apply {
            val bundle = Bundle()
            bundle.putString("from", "MonthViewWidget")
            bundle.putString("type", "openVip")
            val abTestGroup = SpManager.getCommonInt("key_ab_widgettest")
            // vipPermission is added only for the test group that equals AbTestGroup.AB_TEST_B.
            if(abTestGroup == AbTestGroup.AB_TEST_B.value){
                bundle.putInt("vipPermission", 13)
            }
            putExtras(bundle)
        }
        
        val priorityForward = PendingIntent.getActivity(context, R.id.notUseLayout, mainIntent,
            if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )

        // The refreshing flag is consumed here, so only the first build after it is set scrolls
        // the list back to position 0.
        if(PunchCardProjectWidget.isRefreshing()){
            views.setInt(R.id.targetList22, "smoothScrollToPosition", 0)
            PunchCardProjectWidget.setRefreshing(false)
        }

        views.setOnClickPendingIntent(R.id.punchCardProjectSet, settingIntent)
        views.setOnClickPendingIntent(R.id.noProLayout1, createTarget)
        views.setOnClickPendingIntent(
            R.id.targetAdd22,
            createTarget
        )
        views.setOnClickPendingIntent(R.id.targetRefrash22, refrashPending)
        views.setOnClickPendingIntent(R.id.notUseLayout, priorityForward)

        return views
    }

    /**
     * Same-process clients cast the IBinder from onBind to this class and use service to call
     * scheduleRefresh directly.
     */
    inner class LocalBinder : Binder() {
        val service: TargetWidgetBindService
            get() = this@TargetWidgetBindService
    }

    /**
     * Returns immediately; the read, cache update and widget push happen later on the background
     * and UI threads.
     */
    fun scheduleRefresh(appWidgetId: Int) {
        ThreadUtils.runInBackground {
            refreshWidget(this,appWidgetId)
        }
    }

    /**
     * Each bind returns a new LocalBinder, and every binder points at this same service instance.
     */
    override fun onBind(intent: Intent): IBinder {
        return LocalBinder()
    }
}
