/*
 * Builds and pushes the RemoteViews of the calendar and schedule widget for one chosen day.
 * refreshWidget picks the day, the first weekday and the widget's tag filter. Under the all-tags
 * filter with a linked-calendar API present, it requests cached linked events with a callback
 * built from those values; otherwise it calls that callback at once with no events.
 * dispatchSchedule loads and sorts the rows off the main thread, then publishes them in
 * snapshotRecords for the list adapter. On the UI thread it redraws via buildViews and tells the
 * list to reload, and it may then ask the linked calendars' servers.
 */
package com.calsavik.calendartime.desktop_widget.service

import android.app.PendingIntent
import android.app.Service
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Binder
import android.os.IBinder
import android.view.View
import android.widget.RemoteViews
import androidx.core.os.BuildCompat
import com.calsavik.calendartime.AbTestGroup
import com.calsavik.calendartime.AlphaUtils
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DataIdProvider
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.DbHelper
import com.calsavik.calendartime.ListingSortType
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleFilter
import com.calsavik.calendartime.SharedRef
import com.calsavik.calendartime.SplashDialogManager
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.VipManager
import com.calsavik.calendartime.VipPopupSource
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.WidgetUtils
import com.calsavik.calendartime.decodeSampledBitmap
import com.calsavik.calendartime.desktop_widget.CalendarWidget
import com.calsavik.calendartime.desktop_widget.ScheduleAndCalendarWidget
import com.calsavik.calendartime.desktop_widget.data.CalendarDayBean
import com.calsavik.calendartime.desktop_widget.data.WidgetConfigrationModel
import com.calsavik.calendartime.desktop_widget.ui.TempTransActActivity
import com.calsavik.calendartime.desktop_widget.ui.WidgetAddScheduleActivity
import com.calsavik.calendartime.desktop_widget.ui.WidgetSettingActivity
import com.calsavik.calendartime.flutter.CoreServiceManager
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.utils.SpUtils
import java.util.Date

/**
 * Draws the calendar + schedule widget (ScheduleAndCalendarWidget): the month of the chosen day with a tappable
 * day grid, and the chosen day's schedules, to-dos, birthdays, anniversaries and diaries in a list.
 */
class ScheduleAndCalendarBindService : Service() {

    companion object {
        /** The chosen day's rows as last loaded; the list factory of ScheduleListAndCalendarService shows them. */
        var snapshotRecords: MutableList<ScheduleRecordBean> = mutableListOf()

        /** The day picked on the widget, else the stored one, else today. */
        private fun chosenDay(): Long {
            // 0 means unset in both sources. selectedTime is used first, then the stored widget
            // time, and if both are 0 the current time is used.
            var time = ScheduleAndCalendarWidget.selectedTime
            if (time == 0L) time = WidgetDataManager.getWidgetTime(ScheduleAndCalendarWidget.logTag)
            return if (time == 0L) System.currentTimeMillis() else time
        }

        /** All rows of the day under the widget's tag filter and display switches, with the linked calendars' [otherEvents], in list order. */
        fun loadWidgetRecords(day: Long = chosenDay(), otherEvents: List<ScheduleRecordBean> = emptyList()): MutableList<ScheduleRecordBean> {
            // Loading the config also refreshes the shared configModel. dispatchSchedule's
            // getScheduleDays call and buildViews read configModel afterwards, so this must run
            // before them.
            val config = WidgetDataManager.getWidgetConfig(ScheduleAndCalendarWidget.logTag)
            ScheduleAndCalendarWidget.configModel = config
            // The second part of curWidgetTagName names the chosen tags. A missing config or tag
            // name passes an empty string to the filter builder.
            val filter = WidgetConfigrationModel.getSelTagModelByWidgetTagInfo(config?.curWidgetTagName?.second ?: "")
            val records = WidgetDataManager.loadWidgetScheduleRecords(day, 0, filter, config)
            // Linked events are appended before sorting, so sortRecords files them under the same
            // rules as local rows.
            records.addAll(otherEvents)
            sortRecords(records)
            return records
        }

        /**
         * Android 12 and later require an explicit mutability flag. FLAG_UPDATE_CURRENT makes a
         * PendingIntent re-created with the same request code take the new extras.
         */
        private fun flags(): Int = if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        else PendingIntent.FLAG_UPDATE_CURRENT

        /**
         * Every broadcast goes to the widget provider. Because intents that differ only in extras
         * match, distinct request codes are what keep PendingIntents apart. A day of 0 adds no
         * chooseDay extra.
         */
        private fun broadcast(context: Context, requestCode: Int, action: String, day: Long = 0L): PendingIntent {
            val intent = Intent(context, ScheduleAndCalendarWidget::class.java)
            intent.action = action
            if (day != 0L) intent.putExtra("chooseDay", day)
            return PendingIntent.getBroadcast(context, requestCode, intent, flags())
        }

        private fun activity(context: Context, requestCode: Int, intent: Intent): PendingIntent =
            PendingIntent.getActivity(context, requestCode, intent, flags())

        /** When the row's reminder goes off: the list's order after begin date and priority. */
        fun computeTriggerTimeOf(record: ScheduleRecordBean): Long = record.triggerTime()

        fun getShowBeginDate(record: ScheduleRecordBean, todo: Boolean): Long = record.getShowBeginDate(todo)

        fun getCreateTime(record: ScheduleRecordBean, todo: Boolean): Long = record.getCreateTime(todo)

        /**
         * Orders the day's schedules, then its to-dos, each by the list sort setting ("listing_sort_sync") as the
         * schedule list widgets do; the birthdays, last days and diaries before them keep their places.
         */
        fun sortRecords(list: MutableList<ScheduleRecordBean>) {
            // The list is split into three groups. A row with a scheduleModel is a schedule even
            // if it also has an uncomingModel. Rows with neither, including those with a null
            // scheduleBean, go to others and keep their relative order.
            val schedules = list.filter { it.scheduleBean?.scheduleModel != null }.toMutableList()
            val todos = list.filter { it.scheduleBean?.scheduleModel == null && it.scheduleBean?.uncomingModel != null }.toMutableList()
            val others = list.filter { it.scheduleBean?.scheduleModel == null && it.scheduleBean?.uncomingModel == null }
            val sortValue = SpManager.getCommonInt("listing_sort_sync")
            // A stored value that is unset or unknown falls back to DEF.
            val sortType = ListingSortType.values().firstOrNull { it.code == sortValue } ?: ListingSortType.DEF
            // Tag addTimes are joined in allTags order, so tags added at 5 and 9 give "5,9". If
            // the DAO or the tag list is null, the string has no entries. Only the LABEL ordering
            // uses it.
            val tagOrder = (DbHelper.getTagTypeDao()?.allTags()?.map { it.addTime } ?: listOf<Long>()).joinToString(",")
            for ((part, todo) in listOf(schedules to false, todos to true)) {
                part.sortWith(when (sortType) {
                    ListingSortType.START_TIME -> compareBy<ScheduleRecordBean>(FlagValueSelector(todo), NegatedIndexSelector(todo),
                        DefaultKeySelector, NegatedFlagSelector(todo))
                    ListingSortType.PRIORITY -> compareBy<ScheduleRecordBean>(NegatedIndexSelectorAlt(todo), FlagValueSelectorAlt(todo),
                        DefaultKeySelectorAlt, NegatedFlagSelectorAlt(todo))
                    ListingSortType.CREATE_TIME -> NegatedFlagComparator(todo)
                    ListingSortType.LABEL -> compareBy<ScheduleRecordBean>(BlankTextSelector(todo), IndexInListSelector(tagOrder, todo, part),
                        NegatedIndexSelectorSecond(todo), FlagValueSelectorSecond(todo), DefaultKeySelectorSecond, NegatedTimeSelector(todo))
                    ListingSortType.DEF -> compareBy<ScheduleRecordBean>(NegatedTextSelector(todo), FieldSortKey(todo),
                        DefaultSortKey.instance, ReversedSortKey(todo))
                })
            }
            // The list is rebuilt in place, so callers holding it see the new order. For example,
            // [to-do A, birthday B, schedule C] becomes [B, C, A].
            list.clear()
            list.addAll(others)
            list.addAll(schedules)
            list.addAll(todos)
        }
    }

    /**
     * Lets a client in the same process reach this service instance and call refreshWidget
     * directly.
     */
    inner class LocalBinder : Binder() {
        val service: ScheduleAndCalendarBindService get() = this@ScheduleAndCalendarBindService
    }

    override fun onBind(intent: Intent): IBinder = LocalBinder()

    /**
     * Redraws the widget for the chosen day: with the linked (Google/Outlook) calendars' cached events first, then
     * (dispatchSchedule) with those their servers give.
     */
    fun refreshWidget(appWidgetId: Int) {
        val day = SharedRef.LongHolder(chosenDay())
        // weekStart is 2 when a non-zero calendar start setting is stored, and 1 otherwise.
        // buildViews rotates the week header only for 2.
        val weekStart = SharedRef.IntHolder(if (SpManager.getCalendarStartDate() != 0) 2 else 1)
        val config = WidgetDataManager.getWidgetConfig(ScheduleAndCalendarWidget.logTag)
        val query = WidgetConfigrationModel.getSelTagModelByWidgetTagInfo(config?.curWidgetTagName?.second ?: "")
        val begin = TimeUtils.getStartOfDay(day.element)
        val end = TimeUtils.getEndOfDay(day.element)
        // The key joins the day's start, its end and the widget tag, as "<begin>-<end>-<logTag>".
        // It is handed to both the callback and the cache query.
        val key = "$begin-$end-" + ScheduleAndCalendarWidget.logTag
        val callback = CacheKeyMatchCallback(key, this, query, day, weekStart, appWidgetId, begin, end)
        // The linked calendars' events carry no tag: they show under the all-tags filter only.
        val api = CoreServiceManager.otherCalendarApi
        if (query.isAll && api != null) {
            api.getCacheEvent(begin, end, CacheOtherCalendarCallback(callback, mutableListOf(), key))
        } else {
            // When no linked events are added, the callback is invoked right here, on the calling
            // thread, with an empty list.
            callback(emptyList(), key)
        }
    }

    /**
     * Loads the day's rows with the linked calendars' [otherEvents] and the month's schedule days off the main thread,
     * then redraws the widget; unless [onlyNetLoad], it then asks the linked calendars' servers and draws again.
     */
    fun dispatchSchedule(
        query: ScheduleFilter,
        day: SharedRef.LongHolder,
        weekStart: SharedRef.IntHolder,
        appWidgetId: Int,
        begin: Long,
        end: Long,
        key: String,
        otherEvents: List<ScheduleRecordBean>,
        onlyNetLoad: Boolean = false,
    ) {
        // The application context is taken here, on the calling thread, for the AppWidgetManager
        // and the views built later.
        val context = applicationContext
        ThreadUtils.runInBackground {
            val records = loadWidgetRecords(day.element, otherEvents)
            // The month's schedule days come from the chosen day's year and month. They feed
            // buildCalendarDays in buildViews.
            val scheduleDays = WidgetDataManager.getScheduleDays(
                TimeUtils.getYear(day.element), TimeUtils.getMonth(day.element), ScheduleAndCalendarWidget.configModel
            )
            ThreadUtils.runOnUiThread {
                // snapshotRecords is set before notifyAppWidgetViewDataChanged, so the list
                // factory sees the new rows when it reloads.
                snapshotRecords = records
                // pendingRefresh is cleared before drawing, whether or not the update below
                // succeeds.
                ScheduleAndCalendarWidget.pendingRefresh = false
                val manager = AppWidgetManager.getInstance(context)
                // Any exception from building or pushing the views is dropped here, and nothing is
                // retried.
                try {
                    manager.updateAppWidget(appWidgetId, buildViews(context, appWidgetId, day.element, weekStart.element, scheduleDays))
                    // The list is told to reload only after the new views, with their new remote
                    // adapter, have been pushed.
                    manager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.scheduleList_sc)
                } catch (e: Exception) {
                }
            }
            // The server query starts from the background thread without waiting for the UI draw.
            // A caller that passes onlyNetLoad true gets no further server query from this pass.
            if (!onlyNetLoad && query.isAll) {
                CoreServiceManager.otherCalendarApi?.getEvents(begin, end,
                    OtherCalendarCallback(TmpKeyMatchCallback(key, this, query, day, weekStart, appWidgetId, begin, end), key))
            }
        }
    }

    /**
     * Returns a new RemoteViews on each call. It also writes fontColor and fadedFontColor onto the
     * widget class.
     */
    private fun buildViews(context: Context, appWidgetId: Int, day: Long, weekStart: Int, scheduleDays: Set<String>): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.schedule_and_calendar_widget)
        val config = ScheduleAndCalendarWidget.configModel
        // Night mode overrides both the config's background and its font colour. With no config at
        // all, the default background and the 282828 text colour are used.
        val night = config?.nightModel == 1
        val drawable = if (night) R.drawable.bg_desktop_widget_night_model else config?.drawable ?: R.drawable.bg_desktop_widget
        val fontRes = if (night) R.color.widget_textcolor_FFFFFF else config?.widgetFontColor ?: R.color.widget_textcolor_282828
        val fontColor = context.resources.getColor(fontRes)
        // The default theme marks today in the app colour; other themes use the font colour.
        val markColor = if (config?.isDefault == 1) context.resources.getColor(R.color.a1_theme_main) else fontColor
        ScheduleAndCalendarWidget.fontColor = fontColor
        ScheduleAndCalendarWidget.fadedFontColor = ColorUtils.withAlpha(fontColor, 40)

        // Background: the chosen local picture (day mode, no theme) or the drawable, then its alpha.
        val localUri = config?.localUri
        // A local picture is shown only when no theme is chosen, night mode is off, chooseLocal is
        // 1 and a uri is stored. In every other case the drawable is shown.
        if (config?.chooseTheme != 1 && !night && config?.chooseLocal == 1 && !localUri.isNullOrEmpty()) {
            views.setImageViewBitmap(R.id.rootImage, decodeSampledBitmap(localUri))
        } else {
            views.setImageViewResource(R.id.rootImage, drawable)
        }
        // The value passed is 100 minus the stored alpha. For example, a stored 80 passes 20, and
        // with no config 100 - 100 passes 0.
        views.setInt(R.id.rootImage, "setAlpha", AlphaUtils.getRateAlpha(100 - (config?.alpha ?: 100)))

        // Headers: month of the chosen day on the calendar side, the day itself on the list side.
        val year = TimeUtils.getYear(day)
        val month = TimeUtils.getMonth(day)
        // getMonth is 1-based here, so March gives index 2 into the month names.
        views.setTextViewText(R.id.timeTitle, "$year " + context.resources.getStringArray(R.array.month_string_array)[month - 1])
        views.setTextViewText(R.id.month, "$month-${TimeUtils.getDayOfMonth(day)} " + TimeUtils.getChineseWeekName(day))
        views.setTextColor(R.id.timeTitle, fontColor)
        views.setTextColor(R.id.month, fontColor)
        views.setTextColor(R.id.emptyText, fontColor)
        views.setTextColor(R.id.tipText, ColorUtils.withAlpha(fontColor, 50))
        views.setImageViewResource(R.id.scheduleAdd_sc, R.mipmap.widget_icon_view_add)
        views.setImageViewResource(R.id.scheduleRefrash, R.mipmap.widget_icon_view_refresh)
        views.setImageViewResource(R.id.scSet, R.mipmap.widget_icon_system)
        views.setImageViewResource(R.id.addIcon, R.mipmap.widget_icon_view_add)
        for (id in intArrayOf(R.id.scheduleAdd_sc, R.id.scheduleRefrash, R.id.scSet, R.id.addIcon, R.id.cutLast, R.id.cutNext)) {
            views.setInt(id, "setColorFilter", fontColor)
        }

        // Week header in the user's first-day order; weekend labels take the mark colour.
        val weekNames = context.resources.getStringArray(R.array.week_string_array).toMutableList()
        // For weekStart 2 the first name moves to the end, so [a, b, …, g] becomes [b, …, g, a].
        if (weekStart == 2) weekNames.add(weekNames.removeAt(0))
        // toHexString drops leading zeros. Opaque black, 0xFF000000, becomes "#ff000000", the #hex
        // form that CalendarDayBean carries.
        val fontHex = "#" + Integer.toHexString(fontColor)
        val fadedHex = "#" + Integer.toHexString(ColorUtils.withAlpha(fontColor, 40))
        // Clears whatever the layout defines before the week labels are added.
        views.removeAllViews(R.id.titleLayout)
        for (name in weekNames) {
            // Only the labels 六 and 日 (Saturday and Sunday) take markColor; all the others use the
            // 40-alpha faded colour. 11 is the label size in dp.
            val color = if (name in listOf("六", "日")) "#" + Integer.toHexString(markColor) else fadedHex
            views.addView(R.id.titleLayout, CalendarWidget.buildMonthDayView(context, CalendarDayBean(color, name, 11, day), markColor))
        }

        // Day grid: rows of seven; each day sends itemDayClickAction with its time, the chosen day gets a faded mark.
        val days = WidgetDataManager.buildCalendarDays(weekStart, scheduleDays, day, fontHex, fadedHex, markColor)
        views.removeAllViews(R.id.dayLayout1)
        // Integer division drops a partial last row. For example, 42 days give six rows of seven.
        for (row in 0 until days.size / 7) {
            val rowViews = CalendarWidget.buildDayRow(context)
            for (index in row * 7 until row * 7 + 7) {
                val bean = days[index]
                val cell = CalendarWidget.buildMonthDayView(context, bean, markColor)
                // Today keeps its own mark. A chosen day that is not today gets its background
                // shown and tinted with markColor at alpha 30.
                if (!bean.isToday && DateUtils.isSameDay(Date(bean.dateLong), Date(day))) {
                    cell.setViewVisibility(R.id.dayBackground, View.VISIBLE)
                    cell.setInt(R.id.dayBackground, "setColorFilter", ColorUtils.withAlpha(markColor, 30))
                }
                // Request codes of 1000 + index, such as 1000 to 1041 for six rows, keep each
                // cell's PendingIntent distinct, so its chooseDay extra is not overwritten.
                cell.setOnClickPendingIntent(R.id.dayView, broadcast(context, 1000 + index, ScheduleAndCalendarWidget.itemDayClickAction, bean.dateLong))
                rowViews.addView(R.id.rowsLayout, cell)
            }
            views.addView(R.id.dayLayout1, rowViews)
        }
        views.setOnClickPendingIntent(R.id.cutLast, broadcast(context, R.id.cutLast, ScheduleAndCalendarWidget.cutLastAction))
        views.setOnClickPendingIntent(R.id.cutNext, broadcast(context, R.id.cutNext, ScheduleAndCalendarWidget.cutNextAction))
        views.setOnClickPendingIntent(R.id.timeTitle, broadcast(context, R.id.timeTitle, ScheduleAndCalendarWidget.clickTodayAction))
        views.setOnClickPendingIntent(R.id.scheduleRefrash, broadcast(context, R.id.scheduleRefrash, "scRefrash"))

        // The chosen day's list; taps go through TempTransActActivity.
        val listIntent = Intent(context, ScheduleListAndCalendarService::class.java)
        listIntent.putExtra("scheduleStatus", config?.scheduleStatus ?: 1)
        // Intent equality ignores extras, so a fresh data uri on each build is what makes each
        // list intent distinct. This way the adapter picks up the current scheduleStatus.
        listIntent.data = Uri.fromParts("content", DataIdProvider.nextId().toString(), null)
        views.setRemoteAdapter(R.id.scheduleList_sc, listIntent)
        views.setEmptyView(R.id.scheduleList_sc, R.id.noScheduleLayout_sc)
        val itemIntent = Intent(context, TempTransActActivity::class.java)
        itemIntent.putExtra("widget", "ScheduleCalendarOper")
        // The template is completed row by row by the fill-in intents that the list's rows set.
        // This is also why flags() makes it mutable on Android 12 and later.
        views.setPendingIntentTemplate(R.id.scheduleList_sc, activity(context, R.id.scheduleList_sc, itemIntent))

        val addIntent = Intent(context, WidgetAddScheduleActivity::class.java)
        addIntent.putExtra("widget", "ScheduleCalendarOper")
        views.setOnClickPendingIntent(R.id.scheduleAdd_sc, activity(context, R.id.scheduleAdd_sc, addIntent))
        // Tapping the empty-list layout opens the same add screen as the add icon.
        views.setOnClickPendingIntent(R.id.noScheduleLayout_sc, activity(context, R.id.noScheduleLayout_sc, addIntent))
        val settingIntent = Intent(context, WidgetSettingActivity::class.java)
        settingIntent.putExtra("widget", ScheduleAndCalendarWidget.logTag)
        settingIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        views.setOnClickPendingIntent(R.id.scSet, activity(context, R.id.scSet, settingIntent))
        val openIntent = SplashDialogManager.createMainIntent(context)
        openIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        openIntent.putExtra("from", "from_schedule_widget_open")
        views.setOnClickPendingIntent(R.id.mFlRootSchedule, activity(context, 0, openIntent))

        // VIP mask, as on the other widgets: never for A/B group 0 or WIDGET_ALL owners; otherwise shown once
        // the free widget count is used up, unless this widget id was already registered.
        var masked = false
        if (SpManager.getCommonInt("key_ab_widgettest") != 0 && !VipManager.getVipSources().contains(VipPopupSource.WIDGET_ALL)) {
            if (WidgetUtils.getWidgetIdArray().contains(appWidgetId.toString())) {
                // This code only ever sets existKey to true. Once it is set, later builds of this
                // widget type are never masked.
                SpUtils.put(ScheduleAndCalendarWidget.existKey, true)
            }
            val exists = SpUtils.get(ScheduleAndCalendarWidget.existKey, false) as Boolean
            // For example, with a free count of 3 and theWidgetNum at 3, a widget whose id is not
            // registered is masked while existKey is unset. With theWidgetNum at 2 it is not.
            masked = !exists && (SpUtils.get("theWidgetNum", 0) as Int) >= SpManager.getCommonInt("key_b_widgettest_num")
        }
        views.setViewVisibility(R.id.notUseLayout, if (masked) View.VISIBLE else View.GONE)
        val vipIntent = SplashDialogManager.createMainIntent(context)
        vipIntent.putExtra("from", "MonthViewWidget")
        vipIntent.putExtra("type", "openVip")
        // Only the B test group adds vipPermission to the VIP intent.
        if (SpManager.getCommonInt("key_ab_widgettest") == AbTestGroup.AB_TEST_B.value) {
            vipIntent.putExtra("vipPermission", 13)
        }
        views.setOnClickPendingIntent(R.id.notUseLayout, activity(context, R.id.notUseLayout, vipIntent))
        return views
    }
}
