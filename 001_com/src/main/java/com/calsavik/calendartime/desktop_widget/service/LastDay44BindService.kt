/*
 * Builds the home-screen views for a 4x4 widget that lists countdown days and birthdays, and
 * builds the list data behind it. loadAllDayItems merges birthday schedules and countdown records
 * into one list. Upcoming entries come first in ascending order, then expired one-off entries,
 * newest first. refreshWidget reloads that list on a background thread into the shared
 * cachedItems, then on the UI thread calls buildRemoteViews and pushes the result to every
 * LastDay44Widget instance. buildRemoteViews reads the stored widget config, picks colours and
 * background, wires the click intents and sets the overlay layout's visibility from stored test
 * values.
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
import android.view.View
import android.widget.RemoteViews
import androidx.core.os.BuildCompat
import com.calsavik.calendartime.AbTestGroup
import com.calsavik.calendartime.AlphaUtils
import com.calsavik.calendartime.DataIdProvider
import com.calsavik.calendartime.DateCalculator
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleRepeatUtil
import com.calsavik.calendartime.SplashDialogManager
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.decodeSampledBitmap
import com.calsavik.calendartime.VipManager
import com.calsavik.calendartime.VipPopupSource
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.WidgetUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.desktop_widget.LastDay44Widget
import com.calsavik.calendartime.desktop_widget.data.LastDayDataBean
import com.calsavik.calendartime.desktop_widget.ui.WidgetLastDayTransActivity
import com.calsavik.calendartime.desktop_widget.ui.WidgetSettingActivity
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.utils.SpUtils

/**
 * 4x4 倒数日桌面小组件的后台服务，负责数据加载和 RemoteViews 更新。
 */
class LastDay44BindService : Service() {

    /**
     * State here is held at class level, so cachedItems outlives any one bound service;
     * refreshWidget clears and refills the same list object instead of reassigning it, so holders
     * of the reference see the new rows.
     */
    companion object {
        // 小组件列表使用的数据缓存
        var cachedItems: MutableList<LastDayDataBean> = mutableListOf()

        /**
         * Runs DAO queries, so callers should stay off the UI thread, as refreshWidget does.
         * Example: live entries with showTime 300, 100 and a birthday at 200 come out as 100, 200,
         * 300; expired entries at 50 and 80 follow as 80, 50.
         */
        fun loadAllDayItems(): List<LastDayDataBean> {
            val sortedList = ArrayList<LastDayDataBean>()
            val result = ArrayList<LastDayDataBean>()

            val birthModels = WidgetDataManager.getBirthScheduleDao().getActiveBirthSchedules(false)
            val lastDayModels = WidgetDataManager.getLastDayDao1.getAllSortedByAddTime()

            // repeatType 为 2000 且日期早于今天的倒数日，单独排在列表最后
            val expiredList = lastDayModels.filter { item ->
                item.repeatType == 2000 &&
                    DateCalculator.calculateDate(item) < ScheduleRepeatUtil.getStartOfDay(System.currentTimeMillis())
            }
            // List minus removes every element equal to one in expiredList, leaving only the
            // countdowns that are still due.
            val otherLastDayList = lastDayModels - expiredList

            // Birthday rows get 1 as the first argument and countdown rows get 0. The `!!` throws
            // on a null addTime or showBirthTime, and toLong throws if showBirthTime is not
            // numeric text.
            birthModels.map { model ->
                LastDayDataBean(
                    1,
                    model.addTime!!,
                    model.showBirthTime!!.toLong(),
                    model.birthTitle + ZjzyApplication.getContext().getString(R.string.of_birthdays),
                    model.isLunar ?: 0
                )
            }.also { sortedList.addAll(it) }

            // Countdown rows take their date from DateCalculator. A null title becomes an empty
            // string and a null isLunar becomes 0.
            otherLastDayList.map { model ->
                LastDayDataBean(
                    0,
                    model.addTime!!,
                    DateCalculator.calculateDate(model),
                    model.lastDayTitle ?: "",
                    model.isLunar ?: 0
                )
            }.also { sortedList.addAll(it) }

            // Expired rows are mapped the same way but kept apart, so they are never interleaved
            // with the sorted upcoming rows.
            val expiredItems = expiredList.map { model ->
                LastDayDataBean(
                    0,
                    model.addTime!!,
                    DateCalculator.calculateDate(model),
                    model.lastDayTitle ?: "",
                    model.isLunar ?: 0
                )
            }

            // Ascending by showTime, with ties broken by the earlier addTime.
            result.addAll(sortedList.sortedWith(compareBy<LastDayDataBean> { it.showTime }.thenBy { it.addTime }))
            // Negating showTime sorts expired rows with the latest date first, while ties still
            // use ascending addTime.
            result.addAll(expiredItems.sortedWith(compareBy<LastDayDataBean> { -it.showTime }.thenBy { it.addTime }))
            return result
        }
    }

    /**
     * Hands in-process clients the outer service, so they can call refreshWidget directly after
     * binding.
     */
    inner class LocalBinder : Binder() {
        val service: LastDay44BindService get() = this@LastDay44BindService
    }

    /**
     * appWidgetId only affects buildRemoteViews; the resulting views are applied to all ids of
     * LastDay44Widget, not just this one.
     */
    fun refreshWidget(context: Context, appWidgetId: Int) {
        ThreadUtils.runInBackground {
            val newItems = loadAllDayItems()
            // The cache is refilled before the UI-thread step, so the list refresh triggered below
            // reads the new rows.
            cachedItems.clear()
            cachedItems.addAll(newItems)
            ThreadUtils.runOnUiThread {
                val views = buildRemoteViews(context, appWidgetId)
                val app = ZjzyApplication.getContext()
                val widgetManager = AppWidgetManager.getInstance(app)
                val ids = widgetManager.getAppWidgetIds(
                    ComponentName(app, LastDay44Widget::class.java)
                )
                widgetManager.updateAppWidget(ids, views)
                // Makes the remote list behind lastDayList reload its rows after the new views are
                // applied.
                widgetManager.notifyAppWidgetViewDataChanged(ids, R.id.lastDayList)
            }
        }
    }

    /**
     * Each bind gets a new LocalBinder pointing at this service.
     */
    override fun onBind(intent: Intent): IBinder = LocalBinder()

    /**
     * 根据夜间模式和本组件的配置构建 RemoteViews。
     */
    fun buildRemoteViews(context: Context, appWidgetId: Int): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.last_day44_widget)
        // The config is re-read on every build and also stored on LastDay44Widget, together with
        // textColorRes below.
        LastDay44Widget.widgetConfig = WidgetDataManager.getWidgetConfig(LastDay44Widget.widgetTag)
        val config = LastDay44Widget.widgetConfig

        // In night mode the text is forced to white with the night background, whatever colour the
        // user chose. Otherwise the config's colour and drawable are used, falling back to white
        // and widget_set_bg_20 when either is missing or config is null.
        val drawable: Int = if (config != null && config.nightModel == 1) {
            LastDay44Widget.textColorRes = R.color.widget_textcolor_FFFFFF
            R.drawable.bg_desktop_widget_night_model
        } else {
            LastDay44Widget.textColorRes = config?.widgetFontColor ?: R.color.widget_textcolor_FFFFFF
            config?.drawable ?: R.drawable.widget_set_bg_20
        }

        val color = ZjzyApplication.getContext().resources.getColor(LastDay44Widget.textColorRes)

        // The text colour also tints the add, refresh and settings icons so they match the text.
        views.setInt(R.id.lastDayAdd44, "setColorFilter", color)
        views.setInt(R.id.lastDayRefrash44, "setColorFilter", color)
        views.setInt(R.id.lastDaySet44, "setColorFilter", color)

        // 列表 Adapter
        val adapterIntent = Intent(context, LastDayListService::class.java)
        adapterIntent.data = Uri.parse(adapterIntent.toUri(Intent.URI_INTENT_SCHEME))
        val id = DataIdProvider.nextId()
        // A fresh id from DataIdProvider on each build gives the adapter intent a new data URI, so
        // it does not compare equal to the intent from an earlier build.
        adapterIntent.data = Uri.fromParts("content", id.toString(), null)
        views.setRemoteAdapter(R.id.lastDayList, adapterIntent)
        // emptyView is shown in place of the list whenever the adapter returns no rows.
        views.setEmptyView(R.id.lastDayList, R.id.emptyView)

        // 背景图
        if (config != null && config.chooseTheme == 1) {
            views.setImageViewResource(R.id.lastday44Img, drawable)
        } else if (config?.localUri?.isNullOrEmpty() != false) {
            views.setImageViewResource(R.id.lastday44Img, drawable)
        } else if (config?.nightModel == 1) {
            views.setImageViewResource(R.id.lastday44Img, drawable)
        } else if (config?.chooseLocal == 1) {
            views.setImageViewBitmap(R.id.lastday44Img, decodeSampledBitmap(config?.localUri!!))
        } else {
            views.setImageViewResource(R.id.lastday44Img, drawable)
        }

        // A missing alpha counts as 100, so the value passed on is 100 minus the stored alpha. For
        // example, a stored 30 becomes 70.
        views.setInt(R.id.lastday44Img, "setAlpha", AlphaUtils.getRateAlpha(100 - (config?.alpha ?: 100)))
        views.setTextColor(R.id.dateTv, color)
        views.setTextColor(R.id.emptyView, color)

        // The pending-refresh flag is used once: the list scrolls to the top, and clearing the
        // flag keeps later builds from scrolling again.
        if (LastDay44Widget.refreshPending) {
            views.setInt(R.id.lastDayList, "smoothScrollToPosition", 0)
            LastDay44Widget.refreshPending = false
        }

        // Broadcast back to the widget provider with the "refrash" action string, sent when the
        // refresh icon is tapped.
        val refreshIntent = Intent(context, LastDay44Widget::class.java).apply {
            action = "refrash"
        }
        val refreshPendingFlag = if (BuildCompat.isAtLeastS()) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val refreshPendingIntent = PendingIntent.getBroadcast(context, 0, refreshIntent, refreshPendingFlag)

        // NEW_TASK is needed because the activity is launched from outside any activity context.
        // The widget tag tells the settings screen which widget to configure.
        val settingIntent = Intent(context, WidgetSettingActivity::class.java)
        val bundle = Bundle()
        bundle.putString("widget", LastDay44Widget.widgetTag)
        settingIntent.putExtras(bundle)
        settingIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        settingIntent.flags = settingIntent.flags or Intent.FLAG_ACTIVITY_CLEAR_TOP
        val settingPendingFlag = if (BuildCompat.isAtLeastS()) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val settingPendingIntent = PendingIntent.getActivity(context, R.id.lastDaySet44, settingIntent, settingPendingFlag)

        val createIntent = Intent(context, WidgetLastDayTransActivity::class.java)
        // The bundle is reused. putExtras copies its entries into the intent, so clearing it here
        // does not change the extras already placed on settingIntent.
        bundle.clear()
        bundle.putString("widget", LastDay44Widget.widgetTag)
        bundle.putString("type", "create")
        createIntent.putExtras(bundle)
        createIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        createIntent.flags = createIntent.flags or Intent.FLAG_ACTIVITY_CLEAR_TOP
        val createPendingFlag = if (BuildCompat.isAtLeastS()) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        // The create and list intents differ only in extras, which intent matching ignores. Their
        // distinct request codes keep FLAG_UPDATE_CURRENT from merging them into one
        // PendingIntent.
        val createPendingIntent = PendingIntent.getActivity(context, R.id.lastDayAdd44, createIntent, createPendingFlag)

        val listIntent = Intent(context, WidgetLastDayTransActivity::class.java)
        bundle.clear()
        bundle.putString("widget", LastDay44Widget.widgetTag)
        bundle.putString("type", "open")
        listIntent.putExtras(bundle)
        listIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        listIntent.flags = listIntent.flags or Intent.FLAG_ACTIVITY_CLEAR_TOP
        val listPendingFlag = if (BuildCompat.isAtLeastS()) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        // Serves as the template for list-row clicks. Row-specific fill-in intents from the
        // adapter are merged into it, and the "open" type is added.
        val listPendingIntent = PendingIntent.getActivity(context, R.id.lastDayList, listIntent, listPendingFlag)

        val notUseIntent = Intent(context, LastDay44Widget::class.java)
        notUseIntent.action = LastDay44Widget.notUseAction
        val notUsePendingFlag = if (BuildCompat.isAtLeastS()) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        PendingIntent.getBroadcast(context, 0, notUseIntent, notUsePendingFlag)

        val notUseIntent1 = SplashDialogManager.createMainIntent(context)
        val bundle1 = Bundle().apply {
            putString("from", "MonthViewWidget")
            putString("type", "openVip")
        }
        // The vipPermission extra depends on which test group is stored under key_ab_widgettest.
        if (SpManager.getCommonInt("key_ab_widgettest") == AbTestGroup.AB_TEST_A.value) {
            bundle1.putInt("vipPermission", 12)
        } else {
            bundle1.putInt("vipPermission", 13)
        }
        notUseIntent1.putExtras(bundle1)
        val notUsePendingFlag1 = if (BuildCompat.isAtLeastS()) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val notUsePendingIntent1 = PendingIntent.getActivity(context, R.id.notUseLayoutLastDay44, notUseIntent1, notUsePendingFlag1)

        // Row clicks use the template, while each icon and the overlay get their own
        // PendingIntent.
        views.setPendingIntentTemplate(R.id.lastDayList, listPendingIntent)
        views.setOnClickPendingIntent(R.id.lastDayAdd44, createPendingIntent)
        views.setOnClickPendingIntent(R.id.lastDaySet44, settingPendingIntent)
        views.setOnClickPendingIntent(R.id.lastDayRefrash44, refreshPendingIntent)
        views.setOnClickPendingIntent(R.id.notUseLayoutLastDay44, notUsePendingIntent1)

        // A stored group value of 0 always hides the overlay. Otherwise it is hidden when the VIP
        // sources include WIDGET_ALL, or when existKey is true.
        if (SpManager.getCommonInt("key_ab_widgettest") == 0) {
            views.setInt(R.id.notUseLayoutLastDay44, "setVisibility", View.GONE)
        } else {
            if (!VipManager.getVipSources().contains(VipPopupSource.WIDGET_ALL)) {
                // The cast throws if the stored value is not an Int.
                val theWidgetNum = SpUtils.get("theWidgetNum", 0) as Int
                if (WidgetUtils.getWidgetIdArray().isNotEmpty()) {
                    val ids: Array<String> = WidgetUtils.getWidgetIdArray()
                    // existKey is only ever set to true here, never back to false, so once this
                    // widget id is found in the stored array, later builds keep hiding the
                    // overlay.
                    for (id in ids) {
                        if (id == appWidgetId.toString()) {
                            SpUtils.put(LastDay44Widget.existKey, true)
                        }
                    }
                    val exist = SpUtils.get(LastDay44Widget.existKey, false) as Boolean
                    if (exist) {
                        views.setInt(R.id.notUseLayoutLastDay44, "setVisibility", View.GONE)
                    } else {
                        // Without the exist flag, the overlay shows only once theWidgetNum reaches
                        // the stored threshold. For example, with a threshold of 3, a count of 2
                        // hides it and a count of 3 shows it.
                        if (theWidgetNum < SpManager.getCommonInt("key_b_widgettest_num")) {
                            views.setInt(R.id.notUseLayoutLastDay44, "setVisibility", View.GONE)
                        } else {
                            views.setInt(R.id.notUseLayoutLastDay44, "setVisibility", View.VISIBLE)
                        }
                    }
                } else {
                    // With an empty id array, the exist flag is not read at all and only the
                    // count-versus-threshold check applies.
                    if (theWidgetNum < SpManager.getCommonInt("key_b_widgettest_num")) {
                        views.setInt(R.id.notUseLayoutLastDay44, "setVisibility", View.GONE)
                    } else {
                        views.setInt(R.id.notUseLayoutLastDay44, "setVisibility", View.VISIBLE)
                    }
                }
            } else {
                views.setInt(R.id.notUseLayoutLastDay44, "setVisibility", View.GONE)
            }
        }

        return views
    }
}
