/*
 * Builds the seven-day schedule widget's RemoteViews and pushes them to AppWidgetManager, from a
 * service that clients bind to within the same process. refreshWidget copies the stored widget
 * config into WeekScheduleWidget's companion, works out the visible days and the time span they
 * cover, and on the UI thread passes a CacheKeyCallback to loadCachedEvents to collect
 * linked-calendar events. loadAndRefresh turns day lists and events into display models on a
 * background thread, then returns to the UI thread where buildWidgetViews draws the header, week
 * bar, day cells, packed event rows and click targets before updateAppWidget. Most layout state is
 * shared through WeekScheduleWidget's companion (widgetConfig, weekStart, baseTime, textColor,
 * refreshPending). buildWidgetViews must store textColor there before the fill methods read it.
 */
package com.calsavik.calendartime.desktop_widget.service

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.app.Service
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.util.Range
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.BuildCompat
import com.calsavik.calendartime.AbTestGroup
import com.calsavik.calendartime.AlphaUtils
import com.calsavik.calendartime.TagLogoRepository
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.DayStyleCalculator
import com.calsavik.calendartime.EventSorter
import com.calsavik.calendartime.HolidayCacheManager
import com.calsavik.calendartime.Internationalization
import com.calsavik.calendartime.ItemMonthViewPresenter
import com.calsavik.calendartime.LunarCalendar2
import com.calsavik.calendartime.MonthViewModel
import com.calsavik.calendartime.R
import com.calsavik.calendartime.Region
import com.calsavik.calendartime.ScheduleFilter
import com.calsavik.calendartime.ScheduleRepeatUtil
import com.calsavik.calendartime.SortableEvent
import com.calsavik.calendartime.SplashDialogManager
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.VipManager
import com.calsavik.calendartime.decodeSampledBitmap
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.VipPopupSource
import com.calsavik.calendartime.WidgetUtils
import com.calsavik.calendartime.getColorInt
import com.calsavik.calendartime.getResourceId
import com.calsavik.calendartime.overlaps
import com.calsavik.calendartime.flutter.CoreServiceManager
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.desktop_widget.CalendarWidget
import com.calsavik.calendartime.desktop_widget.WeekScheduleWidget
import com.calsavik.calendartime.desktop_widget.data.CalendarDayBean
import com.calsavik.calendartime.desktop_widget.data.WidgetConfigrationModel
import com.calsavik.calendartime.desktop_widget.ui.WidgetAddScheduleActivity
import com.calsavik.calendartime.desktop_widget.ui.WidgetSettingActivity
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.utils.SpUtils
import java.util.Date

/**
 * The service has no instance fields. Everything it reads while drawing comes from
 * WeekScheduleWidget's companion, its stored config and the method arguments, so any instance
 * reached through LocalBinder draws the same way.
 */
@StabilityInferred(parameters = 0)
class WeekScheduleBindService : Service() {

    /**
     * An in-process binder that hands back the service object itself, so a bound client can call
     * refreshWidget directly. This works only for clients in the same process.
     */
    inner class LocalBinder : Binder() {
        val service: WeekScheduleBindService get() = this@WeekScheduleBindService
    }

    /**
     * Each bind gets a fresh LocalBinder, but every binder points at this same service instance.
     */
    override fun onBind(intent: Intent): IBinder {
        return LocalBinder()
    }

    /**
     * 刷新小组件,小组件布局重新加载
     */
    fun refreshWidget(context: Context, appWidgetId: Int) {
        // Set up before any layout work so that the getLunarDayText calls made later by
        // fillDayViews run after initialisation.
        LunarCalendar2.init(context)
        // Every exception up to the UI post is caught with no logging. A failure here leaves the
        // widget showing its previous content.
        try {
            val instance = WeekScheduleWidget.Companion
            // A null config leaves the companion's earlier widgetConfig and weekStart in place.
            // Only a non-null config overwrites them.
            val widgetConfig = WidgetDataManager.getWidgetConfig(WeekScheduleWidget.TAG)
            widgetConfig?.let {
                instance.widgetConfig = it
                if (null != it.showRuleType) {
                    // showRuleType is stored as text and parsed here. A non-numeric value throws,
                    // and the catch below ends the refresh. In buildWidgetViews, weekStart 0 means
                    // the week bar starts on baseTime's own weekday.
                    WeekScheduleWidget.weekStart = it.showRuleType!!.toInt()
                }
            }
            // The visible day timestamps are derived from the companion's baseTime and weekStart.
            // If the list is empty, min() and max() below throw, and the catch absorbs it.
            val dayList = WidgetDataManager.getDayTimestamps(WeekScheduleWidget.baseTime, WeekScheduleWidget.weekStart)
            // The filter comes from the configured tag name. An empty string is used when there is
            // no config or no tag.
            val tempModel = WidgetConfigrationModel.Companion.getSelTagModelByWidgetTagInfo(WeekScheduleWidget.Companion.widgetConfig?.curWidgetTagName?.second?:"")
            val startTime = ScheduleRepeatUtil.getStartOfDay(dayList.min())
            // The span runs from the start of the earliest day to the end of the latest one, so
            // events that touch any visible day fall inside it.
            val endTime = ScheduleRepeatUtil.getEndOfDay(dayList.max())
            // The key is the two bounds joined by a dash. For example, start S and end E give
            // "S-E". The same string travels with the callback so the result can be matched to
            // this request.
            val cacheKey = "$startTime-$endTime"
            // The loader call is posted to the UI thread. CacheKeyCallback carries the days,
            // filter, this service, the context, the widget id and the config, so whatever it does
            // next has everything the later steps need.
            ThreadUtils.runOnUiThread {
                loadCachedEvents(startTime, endTime, cacheKey, tempModel,
                    CacheKeyCallback(cacheKey, dayList, tempModel, this@WeekScheduleBindService, context, appWidgetId, widgetConfig))
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Wires each header button and area of the widget to either a broadcast back to
     * WeekScheduleWidget or an activity. Every broadcast PendingIntent uses request code 0 and
     * differs only by action. Intent.filterEquals compares the action, so these broadcasts stay
     * distinct. Activity PendingIntents use view ids as request codes so that FLAG_UPDATE_CURRENT
     * does not merge them.
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    private fun setClickIntents(context: Context, views: RemoteViews, appWidgetId: Int) {
        //点击时 后台刷新日历日期，重点
        val basePendingIntentFlags =  if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT

        val flags = basePendingIntentFlags
        val refreshIntent = Intent(context, WeekScheduleWidget::class.java)
        // This action string is the only thing that separates this broadcast from the other
        // request-code-0 broadcasts built here.
        refreshIntent.action = "weekRefrash"
        val refreshPendingIntent = PendingIntent.getBroadcast(context, NO_FLAGS, refreshIntent,flags)
        //点击切换按钮返回上一页
        val pendingIntentTemp_last = run {
            Intent(context, WeekScheduleWidget::class.java).also { intent ->
                intent.action = WeekScheduleWidget.CUT_LAST_ACTION
                intent
            }
        }
        val pendingIntentLast = PendingIntent.getBroadcast(context, NO_FLAGS, pendingIntentTemp_last,flags)
        //点击切换按钮前进下一页
        val pendingIntentTemp_next = run {
            Intent(context, WeekScheduleWidget::class.java).also { intent ->
                intent.action = WeekScheduleWidget.CUT_NEXT_ACTION
                intent
            }
        }
        val pendingIntentNext = PendingIntent.getBroadcast(context, NO_FLAGS, pendingIntentTemp_next,flags)

        //点击时间刷新到第一页
        val pendingIntentTemp_first = run {
            Intent(context, WeekScheduleWidget::class.java).also { intent ->
                intent.action = WeekScheduleWidget.CLICK_TODAY_ACTION
                intent
            }
        }
        val pendingIntentFirst = PendingIntent.getBroadcast(context, NO_FLAGS, pendingIntentTemp_first,flags)

        //点击添加日程按钮，进入添加日程页面
        val intent = Intent(context, WidgetAddScheduleActivity::class.java)
        val bundle = Bundle()
        // An extra that tells the add-schedule screen which widget opened it.
        bundle.putString("widget", "7DaysWidgetOper")
        intent.putExtras(bundle)

        // The scheduleAdd_week view id doubles as the request code, keeping this activity
        // PendingIntent apart from the settings and main-screen ones.
        val pendingIntent = PendingIntent.getActivity(context, R.id.scheduleAdd_week, intent,flags)

        //点击日程设置，进入小组件设置页面
        val intent2 = Intent(context, WidgetSettingActivity::class.java)
        val bundle2 = Bundle()
        // The settings screen receives the widget's TAG, which is the same key refreshWidget uses
        // to load this widget's config.
        bundle2.putString("widget", WeekScheduleWidget.TAG)
        intent2.putExtras(bundle2)
        intent2.flags = FLAG_ACTIVITY_NEW_TASK
        intent2.flags = FLAG_ACTIVITY_CLEAR_TOP
        val pendingIntent2 = PendingIntent.getActivity(context, R.id.scheduleWeekSet, intent2,flags)



        //列表背景
        val intent5 = SplashDialogManager.createMainIntent(context)
        intent5.flags = FLAG_ACTIVITY_NEW_TASK
        intent5.putExtra("from","open_monthview")
        // Setting the intent's data to its own URI form puts the "from" extra into the data.
        // filterEquals then tells this main-screen intent apart from the VIP intent built below
        // from the same createMainIntent.
        intent5.data = Uri.parse(intent5.toUri(Intent.URI_INTENT_SCHEME))
       val pendingIntent5 = PendingIntent.getActivity(context, R.id.gridWeekView, intent5,flags)
        val intentBroaddcast6 = Intent(context, WeekScheduleWidget::class.java)
        intentBroaddcast6.action = WeekScheduleWidget.NOT_USE_ACTION
        PendingIntent.getBroadcast(context, NO_FLAGS, intentBroaddcast6,flags)
        val intentVip = SplashDialogManager.createMainIntent(context)
        val bundleVip = Bundle()
        bundleVip.putString("from","MonthViewWidget")
        bundleVip.putString("type","openVip")
        // The vipPermission extra depends on the stored A/B group. Group A gets one value and
        // every other group gets the other.
        if (SpManager.getCommonInt("key_ab_widgettest") == AbTestGroup.AB_TEST_A.value) {//A组
            bundleVip.putInt("vipPermission", 11)
        } else {
            bundleVip.putInt("vipPermission", 13)
        }
        intentVip.putExtras(bundleVip)
        // The notUseLayout id is the request code, so this main-screen PendingIntent does not
        // replace the one registered under gridWeekView.
        val pendingIntentVip = PendingIntent.getActivity(
            context,
            R.id.notUseLayout,
            intentVip,
            flags
        )

        // Nothing is shown until these bindings are made. Each id must exist in
        // week_schedule_widget or the launcher fails to apply the views.
        views.setOnClickPendingIntent(R.id.cutLast, pendingIntentLast)
        views.setOnClickPendingIntent(R.id.cutNext, pendingIntentNext)
        views.setOnClickPendingIntent(R.id.title, pendingIntentFirst)
        views.setOnClickPendingIntent(R.id.scheduleRefrash, refreshPendingIntent)
        views.setOnClickPendingIntent(R.id.scheduleAdd_week, pendingIntent)
        views.setOnClickPendingIntent(R.id.scheduleWeekSet, pendingIntent2)
        views.setOnClickPendingIntent(R.id.notUseLayout, pendingIntentVip)
        views.setOnClickPendingIntent(R.id.weekClickLayout, pendingIntent5)

        // 有待处理的刷新时,滚动列表到顶部
        if (WeekScheduleWidget.refreshPending) {
            // smoothScrollToPosition is sent as a RemoteViews method call. Clearing refreshPending
            // straight afterwards makes the scroll happen once for each pending refresh, not on
            // every redraw.
            views.setInt(R.id.gridWeekView, "smoothScrollToPosition", 0)
            WeekScheduleWidget.refreshPending = false
        }
    }



    private fun createEventView(
        context: Context,
        it: MonthViewModel,
        weight: Int,
        curMonth: Boolean
    ): RemoteViews {
        // Works out a background colour, a text colour and an optional left-flag colour from
        // viewMode, priority and tagName, then hands them to buildItemViews. The weight passed in
        // is the number of day columns the event spans.
        val events: MonthViewModel = it
        var bgColor = context.resources.getColor(R.color.monthbg_color_2)
        var tvColor = Color.parseColor("#333333")
        // 标记颜色
        var bgColorInt: Int? = null
        var title = events.keyword

        // viewModes 2, 1, 4 and 6 each get a fixed background. Only the remaining modes look at
        // tagName.
        if (events.viewMode == 2) {
            bgColor = Color.parseColor("#FFFFD9E3")
            title = events.keyword + "}"
        } else if (events.viewMode == 1) {
            bgColor = ZjzyApplication.instance.getColorInt(R.color.b1_bg_main)
        } else if (events.viewMode == 4) {
            bgColor = ZjzyApplication.instance.getColorInt(R.color.c8)
        }
        else if(events.viewMode== 6){
            bgColor = ZjzyApplication.instance.getColorInt(R.color.monthbg_color_5)
        }
        else {
            // tagName holds either a colour as a decimal integer string or a key starting with
            // "monthbg".
            val calendarColor = events.tagName
            if (events.viewMode == 0 && events.priority == 0) {
                // For viewMode 0 with priority 0 or -5, a non-zero colour gives a background of
                // that colour via withAlpha(…, 25) and shows the full colour as the flag. For
                // example, "-65536" sets bgColorInt to -65536. A non-numeric string throws
                // NumberFormatException out of this method.
                if (calendarColor == null || calendarColor.toInt() == 0) {
                    bgColor = context.resources.getColor(R.color.monthbg_color_2)
                } else {
                    bgColor = ColorUtils.withAlpha(calendarColor.toInt(), 25)
                    bgColorInt = calendarColor.toInt()
                }
            } else if (events.viewMode == 0 && events.priority == -5) {
                if (calendarColor == null || calendarColor.toInt() == 0) {
                    bgColor = context.resources.getColor(R.color.monthbg_color_2)
                } else {
                    bgColor = ColorUtils.withAlpha(calendarColor.toInt(), 25)
                    bgColorInt = calendarColor.toInt()
                }
            } else if (calendarColor != null) {
                // 空颜色按默认背景色处理
                val colorKey = if (calendarColor.isEmpty()) "monthbg_color_2" else calendarColor
                // Keys starting with "monthbg" are looked up in monthBgColorResIds. A missing key
                // keeps the default background. Any other string is parsed as a colour, and 0 also
                // keeps the default.
                if (colorKey.startsWith("monthbg")) {
                    TagLogoRepository.monthBgColorResIds[colorKey]?.let {
                        bgColor = context.resources.getColor(it)
                    }
                } else if (colorKey.toInt() != 0) {
                    bgColor = colorKey.toInt()
                }
            }
        }
        /**
         * 已完成 已过期
         */
        val isCompleted = events.isAllDay || events.isShowLunar || events.isShowHoliday || events.weekStart == 1
        // These four fields are read as the completed or expired markers. The same test drives
        // loadAndRefresh's filter and, without isAllDay, the originTitle field in fillEventRows.
        if (isCompleted) {
            // Only an existing flag colour is faded. The background stays as chosen unless the
            // config style below changes it.
            bgColorInt = bgColorInt?.let { ColorUtils.withAlpha(it, 50) }
            tvColor = ColorUtils.withAlpha(tvColor, 30)
        }

        // 应用日期样式（颜色 + 透明度）
        WeekScheduleWidget.Companion.widgetConfig?.let { config ->
            val style = DayStyleCalculator.INSTANCE.colorsForConfig(config, isCompleted, false, bgColorInt != null)
            // 背景颜色和透明度
            if (style.bgAlpha != -1f) {
                // Config style values of -1f mean "no override". A fraction such as 0.6 becomes 60
                // for withAlpha. The flag alpha applies only when a flag colour exists.
                bgColor = ColorUtils.withAlpha(bgColor, (style.bgAlpha * 100).toInt())
            }
            // 文本颜色（有配置时才覆盖）
            if (style.txtColor != 0) {
                tvColor = style.txtColor
            }
            // 标记透明度
            if (bgColorInt != null && style.leftFlagAlpha != -1f) {
                bgColorInt = ColorUtils.withAlpha(bgColorInt!!, (style.leftFlagAlpha * 100).toInt())
            }
        }

        // The viewMode is passed as the item type so buildItemViews can keep viewMode 1 visible
        // when completed items are hidden.
        return buildItemViews(context,title,bgColor,tvColor,bgColorInt,isCompleted,weight,events.viewMode)
    }

    /**
     * Formats the date as yyyyMMdd and scans that year's cached holiday entries. Within each
     * entry, the holidays list is checked before workdays, and the first match returns the
     * localized "stop" or "work" string. An empty string means no label, including when the year
     * has no cache.
     */
    private fun getHolidayLabel(date: Long): String {
        val year = TimeUtils.getYear(date)
        val day = TimeUtils.formatTime(date, "yyyyMMdd") ?: ""
        val holidays = HolidayCacheManager.getHolidays(year)
        if(holidays.isEmpty()){
            return ""
        }
        for (holiday in holidays) {
            // Entries with neither list are skipped so they cannot match.
            if (holiday.holidays.isNullOrEmpty() && holiday.workdays.isNullOrEmpty()) continue

            if (!holiday.holidays.isNullOrEmpty() && holiday.holidays?.contains(day) == true) {
                return ZjzyApplication.instance.getString(R.string.stop)
            }

            if (!holiday.workdays.isNullOrEmpty() && holiday.workdays?.contains(
                    day
                ) == true
            ) {
                return ZjzyApplication.instance.getString(R.string.work)
            }
        }
        return ""
    }

    /**
     * 显示农历
     */
    private fun getLunarText(context: Context, date: Long): String {
        // The month is passed exactly as TimeUtils.getMonth returns it, and the title code treats
        // that value as 1-based. The !! throws if the lunar text comes back null, and the
        // exception escapes to fillDayViews' caller.
        return LunarCalendar2.getLunarDayText(
            context,
            TimeUtils.getYear(date),
            TimeUtils.getMonth(date) ,
            TimeUtils.getDayOfMonth(date)
        )!!
    }

    /**
     * 加载小组件布局
     * @param appWidgetId 小组件id
     * @param context 上下文
     */
    private fun buildWidgetViews(
        context: Context,
        appWidgetId: Int,
        widgetConfigModel: WidgetConfigrationModel?,
        dayList: List<Long>,
        oneWeekEvents: List<MonthViewModel>
    ): RemoteViews {
        // The weekday labels start with Monday. tempList receives the order actually shown and
        // stays empty if the reordering fails, which leaves the week bar blank.
        val tempWeek = context.resources.getStringArray(R.array.week_mon_start)
        val tempWeekList = tempWeek.toMutableList()
        var tempList = mutableListOf<String>()

        val views = RemoteViews(context.packageName, R.layout.week_schedule_widget)
        val calendar: Long = WeekScheduleWidget.baseTime
        val date = calendar

        val curYear = TimeUtils.getYear(date)
        val curMonth = TimeUtils.getMonth(date)
        try{
            // With weekStart 0 the list is rotated to begin at baseTime's weekday. For example, a
            // Wednesday at index 2 gives Wed…Sun, Mon, Tue. tempList is a subList view of
            // tempWeekList, and the labels before the index are appended to it.
            if(WeekScheduleWidget.weekStart == 0){
                //以当前星期为起点调整星期顺序
                val nowWeek = TimeUtils.getChineseWeekName(calendar).removePrefix("周")
                // If the trimmed weekday name is not in the array, the index is -1 and tempList
                // stays empty.
                val index = tempWeekList.indexOf(nowWeek)
                if(index >= 0){
                    tempList = tempWeekList.subList(index, tempWeekList.size)
                    tempList.addAll(tempWeekList.subList(0,index))
                }
            }else{
                // A Sunday-first setting moves Sunday from the end of the Monday-first array to the
                // front.
                if(SpManager.getCalendarStartDate() == 0){
                    tempWeekList.add(0,tempWeekList.removeAt(6))
                }
                tempList.addAll(tempWeekList)
            }
        }catch (e:Exception){

        }
        val dynamicWidgetfontColor = WeekScheduleWidget.widgetConfig?.widgetFontColor

        val dynamicWidgetIcon = WeekScheduleWidget.widgetConfig?.drawable
        var drawableId: Int
        var textColorId: Int
        // Night mode forces the night background and white text. Otherwise the config's own colour
        // and drawable resource ids are used, with defaults when they are null.
        if (WeekScheduleWidget.widgetConfig != null && WeekScheduleWidget.widgetConfig?.nightModel != null && WeekScheduleWidget.widgetConfig?.nightModel == 1) {
            drawableId = R.drawable.bg_desktop_widget_night_model
            textColorId = R.color.widget_textcolor_FFFFFF
        } else {
            textColorId = dynamicWidgetfontColor?: R.color.widget_textcolor_282828
            drawableId = dynamicWidgetIcon?:R.drawable.bg_desktop_widget

        }
        // The resolved colour is stored in the companion because fillWeekBar, fillDayViews and the
        // line colours below all read it from there. It must therefore be set before those calls.
        WeekScheduleWidget.Companion.textColor = ZjzyApplication.instance.resources.getColor(textColorId)
        views.setInt(R.id.scheduleAdd_week, "setColorFilter", WeekScheduleWidget.Companion.textColor)
        views.setInt(R.id.scheduleRefrash, "setColorFilter", WeekScheduleWidget.Companion.textColor)
        views.setInt(R.id.scheduleWeekSet, "setColorFilter", WeekScheduleWidget.Companion.textColor)
        views.setInt(R.id.cutLast, "setColorFilter", WeekScheduleWidget.Companion.textColor)
        views.setInt(R.id.cutNext, "setColorFilter", WeekScheduleWidget.Companion.textColor)
        //——————————————设置背景颜色 -------------------------------------------------
        var furloughStatus = WeekScheduleWidget.Companion.widgetConfig?.furloughStatus ?: 1

        val chooseTheme = WeekScheduleWidget.Companion.widgetConfig?.chooseTheme
        // Background choice: theme 1 always uses the drawable. A local image is decoded only when
        // a localUri exists, night mode is off and chooseLocal is 1. Every other case falls back
        // to the drawable.
        if (chooseTheme != null && chooseTheme == 1) {
            views.setImageViewResource(R.id.rootImage, drawableId)
        } else if (!WeekScheduleWidget.Companion.widgetConfig?.localUri.isNullOrEmpty()) {
            if (WeekScheduleWidget.Companion.widgetConfig?.nightModel != null && WeekScheduleWidget.Companion.widgetConfig?.nightModel == 1) {
                views.setImageViewResource(R.id.rootImage, drawableId)
            } else if (WeekScheduleWidget.widgetConfig?.chooseLocal == 1) {
                views.setImageViewBitmap(
                    R.id.rootImage,
                    decodeSampledBitmap(
                        WeekScheduleWidget.Companion.widgetConfig?.localUri!!
                    ))
            } else {
                views.setImageViewResource(R.id.rootImage, drawableId)
            }

        } else {
            views.setImageViewResource(R.id.rootImage, drawableId)
        }
        val alpha = WeekScheduleWidget.Companion.widgetConfig?.alpha ?: 100
        // The config's alpha defaults to 100 and is inverted before conversion. For example, alpha
        // 70 passes 30 to getRateAlpha.
        views.setInt(R.id.rootImage, "setAlpha", AlphaUtils.getRateAlpha(100 - alpha))
        // Click targets are set here, and this is also where a pending scroll-to-top is consumed.
        setClickIntents(context, views, appWidgetId)
        // In the current year the title is the month name, indexed curMonth - 1 because months are
        // 1-based. Otherwise it is "year/month", so year Y and month 5 give "Y/5".
        if (TimeUtils.getYear(System.currentTimeMillis()) == curYear) {
            views.setTextViewText(R.id.title, ZjzyApplication.instance.resources.getStringArray(R.array.month_string_array)[curMonth - 1])
        } else {
            views.setTextViewText(R.id.title, "$curYear/$curMonth")
        }
        // A failure in the week bar or day cells is printed, and the event rows and visibility
        // below are still built.
        try {
            fillWeekBar(views, tempList, context)
            val drawable = ZjzyApplication.instance.getDrawable(drawableId)
            // The background drawable's colour becomes the text colour of today's cell, whose
            // circle is tinted with the main text colour. When there is no drawable, 0 is used.
            val mColor = drawable?.let { ColorUtils.getDrawableColor(it) } ?: 0

            fillDayViews(views, dayList,furloughStatus,  context,mColor)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val todoSwitchOpen = WeekScheduleWidget.widgetConfig?.todoSwitchOpen
        // Events are drawn as rows inside newEventRow, so the grid stays hidden and the row
        // container is shown.
        views.setViewVisibility(R.id.gridWeekView, View.GONE)
        views.setViewVisibility(R.id.newEventRow,View.VISIBLE)
        // first() and last() are treated as the earliest and latest days, so dayList must be in
        // ascending order.
        val startTime =  ScheduleRepeatUtil.getStartOfDay(dayList.first())
        val endTime =  ScheduleRepeatUtil.getEndOfDay(dayList.last())
        // Only events whose timeRange overlaps the visible span are kept. An event with a null
        // timeRange is dropped.
        val filterEvents =  oneWeekEvents.asSequence().filter {
            it.timeRange?.let { timeRange ->
                timeRange.overlaps(Range<Long>(startTime, endTime))
            } ?: false
        }.toList()
        fillEventRows(views,filterEvents, context,startTime,endTime)
        //设置标题和线条颜色
        views.setTextColor(R.id.title, WeekScheduleWidget.Companion.textColor)
        // All separator lines share the text colour at alpha 10, so they follow night mode and
        // custom font colours.
        val lineCOlor = ColorUtils.withAlpha(WeekScheduleWidget.Companion.textColor, 10)
        views.setInt(R.id.line1, "setBackgroundColor", lineCOlor)
        views.setInt(R.id.line2, "setBackgroundColor", lineCOlor)
        views.setInt(R.id.line3, "setBackgroundColor", lineCOlor)
        views.setInt(R.id.line4, "setBackgroundColor", lineCOlor)
        views.setInt(R.id.line5, "setBackgroundColor", lineCOlor)
        views.setInt(R.id.line6, "setBackgroundColor", lineCOlor)
        views.setInt(R.id.line6, "setBackgroundColor", lineCOlor)
        views.setInt(R.id.rowLine, "setBackgroundColor", lineCOlor)
        // Chooses between the normal click area and the notUseLayout overlay. A stored A/B value
        // of 0, or a VIP source list that contains WIDGET_ALL, always gives the normal layout.
        // Otherwise the overlay appears only when this widget is unknown and the stored widget
        // count has reached the key_b_widgettest_num threshold.
        if (SpManager.getCommonInt("key_ab_widgettest") == 0) {
            views.setInt(R.id.notUseLayout, "setVisibility", View.GONE)
            views.setInt(R.id.weekClickLayout, "setVisibility", View.VISIBLE)

        } else if(!VipManager.getVipSources().contains(VipPopupSource.WIDGET_ALL)){
            var widgetNum = SpUtils.get("theWidgetNum", 0) as Int
            if(WidgetUtils.getWidgetIdArray().isNotEmpty()){
                WidgetUtils.getWidgetIdArray().forEach {
                    // Seeing this widget id in the stored array sets existKey to true. This code
                    // never resets it, so once set it keeps the normal layout for later calls.
                    if(it==appWidgetId.toString()){
                        SpUtils.put(WeekScheduleWidget.existKey,true)
                    }
                }
                val isHas = SpUtils.get(WeekScheduleWidget.existKey, false) as Boolean
                if(isHas){//存在
                    views.setInt(R.id.notUseLayout, "setVisibility", View.GONE)
                    views.setInt(R.id.weekClickLayout, "setVisibility", View.VISIBLE)
                }else{//不存在
                    // For example, with a threshold of 3, counts 0 to 2 keep the normal layout and
                    // a count of 3 or more shows the overlay.
                    if (widgetNum < SpManager.getCommonInt("key_b_widgettest_num"))  {
                        views.setInt(R.id.notUseLayout, "setVisibility", View.GONE)
                        views.setInt(R.id.weekClickLayout, "setVisibility", View.VISIBLE)
                    }else{
                        views.setInt(R.id.notUseLayout, "setVisibility", View.VISIBLE)
                        views.setInt(R.id.weekClickLayout, "setVisibility", View.GONE)
                    }
                }
            }else{
                if (widgetNum < SpManager.getCommonInt("key_b_widgettest_num"))  {
                    views.setInt(R.id.notUseLayout, "setVisibility", View.GONE)
                    views.setInt(R.id.weekClickLayout, "setVisibility", View.VISIBLE)
                }else{
                    views.setInt(R.id.notUseLayout, "setVisibility", View.VISIBLE)
                    views.setInt(R.id.weekClickLayout, "setVisibility", View.GONE)
                }
            }
        }else {
            views.setInt(R.id.notUseLayout, "setVisibility", View.GONE)
            views.setInt(R.id.weekClickLayout, "setVisibility", View.VISIBLE)
        }

        return views
    }



    //--- 事件处理 ---
    @SuppressLint("Range")
    private fun buildItemViews(
        context: Context,
        title: String,
        bgColor: Int,
        tvColor: Int,
        bgColorInt: Int?,
        finish: Boolean = false,
        weight: Int = 1,
        type:Int,
    ): RemoteViews {
        // Weight 0 picks the schedule item layout. Any other weight picks a layout named with the
        // weight as a suffix, so weight 3 looks up "layout_widget_month_event_weight3".
        // fillEventRows produces weights from 1 to 7, and a layout for each of those must exist.
        val id = if( weight==0 ){
            context.getResourceId("layout_widget_month_schedule_item_schedule","layout")
        }else{
            context.getResourceId("layout_widget_month_event_weight$weight","layout")
        }
        val views = RemoteViews(context.packageName, id)
        views.setTextViewText(R.id.item, title)
        // An empty title marks a spacer cell. fillEventRows builds spacers with colours of -1, and
        // this branch hides their background so only their weight takes up width.
        if (title.length > 0) {
            views.setTextColor(R.id.item, tvColor)
            //小组件标记
            if (bgColorInt != null) {
                views.setInt(R.id.tvFlag, "setBackgroundColor", bgColorInt)
                views.setInt(R.id.tvFlag, "setVisibility", View.VISIBLE)
            }
            views.setInt(R.id.tvBg, "setVisibility", View.VISIBLE)

            views.setInt(R.id.tvBg, "setBackgroundColor", bgColor)

        } else {
            views.setInt(R.id.tvBg, "setBackgroundColor", Color.TRANSPARENT)
            views.setInt(R.id.tvBg, "setVisibility", View.GONE)
        }

        // When the config sets scheduleStatus to anything other than 1, a completed item is hidden
        // unless its type is 1. INVISIBLE keeps the cell's weighted width, so the columns after it
        // stay aligned. With no config, completed items are shown struck through.
        if (finish) {
            // 已完成的事件按配置隐藏，或加删除线显示
            WeekScheduleWidget.Companion.widgetConfig?.let {
                if (it.scheduleStatus != null && it.scheduleStatus != 1 && type != 1) {
                    views.setInt(R.id.llLayout, "setVisibility", View.INVISIBLE)
                } else {
                    views.setInt(R.id.llLayout, "setVisibility", View.VISIBLE)
                    views.setInt(R.id.item, "setPaintFlags", Paint.STRIKE_THRU_TEXT_FLAG)
                }
            }?: run {
                views.setInt(R.id.llLayout, "setVisibility", View.VISIBLE)
                views.setInt(R.id.item, "setPaintFlags", Paint.STRIKE_THRU_TEXT_FLAG)
            }
        }

        // Items use 11dp text with the large-font option and 10dp otherwise.
        if (WeekScheduleWidget.Companion.widgetConfig?.viewWidgetFontSizeBig == 1) {
            views.setTextViewTextSize(R.id.item, TypedValue.COMPLEX_UNIT_DIP, 11f)
        } else {
            views.setTextViewTextSize(R.id.item, TypedValue.COMPLEX_UNIT_DIP, 10f)
        }


        return views
    }

    /**
     * cachedEvents starts empty. Without the "all" filter, or when the elvis branch runs, the
     * callback gets that empty list at once on the calling thread. With the other-calendar API
     * present, results arrive later through CacheEventLoader, which receives the callback, the
     * list and the key.
     */
    private fun loadCachedEvents(
        startTime: Long,
        endTime: Long,
        cacheKey: String,
        selTag: ScheduleFilter,
        callback: (List<MonthViewModel>, String) -> Unit
    ) {
        val cachedEvents = mutableListOf<MonthViewModel>()

        // 如果需要加载其他日历（异步，通过 Flutter 接口）
        if (selTag.isAll) {
            // The elvis branch runs whenever the whole call chain evaluates to null, which
            // includes the case where getOtherCalendarApi returns null.
            CoreServiceManager.getOtherCalendarApi()?.getCacheEvent(
                startTime,
                endTime,
                CacheEventLoader(callback, cachedEvents, cacheKey)
            ) ?: run {
                // 如果 API 获取失败，直接返回已有数据
                callback(cachedEvents, cacheKey)
            }
        } else {
            // 不需要加载其他日历，直接返回已有数据
            callback(cachedEvents, cacheKey)
        }
    }

    /**
     * This is the background half of a refresh. It builds display models from the days, filter,
     * config and fetched events, then draws and pushes the widget on the UI thread. The service is
     * passed in explicitly, and that instance builds the views.
     */
    internal fun loadAndRefresh(
        dayList: List<Long>,
        selTag: ScheduleFilter,
        service: WeekScheduleBindService,
        context: Context,
        appWidgetId: Int,
        model: WidgetConfigrationModel?,
        oneWeekEvents: List<MonthViewModel>,
        refresh: Boolean = false
    ) {
        // 耗时操作异步到子线程
        ThreadUtils.runInBackground {
            // If scheduleStatus is set and is not 1, completed events are removed before drawing,
            // using the same four-field test as createEventView's isCompleted. Otherwise they stay
            // and are drawn faded or struck through.
            val needCloseTask = (WeekScheduleWidget.Companion.widgetConfig?.scheduleStatus != null &&
                    WeekScheduleWidget.Companion.widgetConfig?.scheduleStatus != 1)
            val tempEvent = if (WeekScheduleWidget.Companion.widgetConfig != null && needCloseTask) {
                val tempEvents = ItemMonthViewPresenter().getMonthEvents(
                    dayList,
                    selTag,
                    WeekScheduleWidget.widgetConfig,
                    oneWeekEvents
                )
                tempEvents.filter { !it.isAllDay && !it.isShowLunar && !it.isShowHoliday && it.weekStart != 1 }
            } else {
                ItemMonthViewPresenter().getMonthEvents(
                    dayList,
                    selTag,
                    WeekScheduleWidget.widgetConfig,
                    oneWeekEvents
                )
            }

            val finalTempEvent = tempEvent
            // UI 刷新回到主线程
            ThreadUtils.runOnUiThread {
                // Each call builds a complete RemoteViews tree, and updateAppWidget replaces the
                // widget's whole layout with it rather than merging.
                service.buildWidgetViews(context, appWidgetId, model, dayList ,finalTempEvent).also { views ->
                    val appWidgetManager = AppWidgetManager.getInstance(context)
                    appWidgetManager.updateAppWidget(appWidgetId, views)
                }
            }
        }
    }

    /**
     * Packs the events into horizontal rows of 7 weighted day columns. emptyMap maps a row index
     * to the first free column in that row. Each sorted event goes into the first row whose free
     * column is at or before the event's start, with a blank spacer covering the gap. Otherwise it
     * opens a new row. Example: A (days 0–2) fills row 0 up to column 3. B (day 1) cannot fit, so
     * it opens row 1 with a spacer of 1. C (day 4) goes back into row 0 with a spacer of 1 and
     * moves its end to column 5. Fillers of 2 and 5 then complete the rows.
     */
    private fun fillEventRows(
        views: RemoteViews,
        list: List<MonthViewModel>,
        context: Context,
        weekStartTime: Long,
        weekEndTime: Long
    ) {
        //第一行
        var eventRow = 0
        //用来确定将事件放在哪一行的HashMap
        val emptyMap = HashMap<Int, Int>() //eventRow,line
        emptyMap[eventRow] = 0
        //第一行View的行缓存

        val rowViews = HashMap<Int, RemoteViews>()
        val rowView = RemoteViews(
            context.packageName,
            R.layout.widget_monthview_item_event_row
        )
        rowViews[eventRow] = rowView
        views.removeAllViews(R.id.newEventRow)
        // Child views are added to rowView after it is attached. The parent keeps a reference to
        // the child RemoteViews, so those later additions are still sent with the widget update.
        views.addView(R.id.newEventRow, rowView)
        // 使用优先级排序器对事件列表进行排序
        val sortableEvents = list.map { event ->
            val startTime = event.startTime ?: 0L
            // Any exception in getReminderTime, for example from its !! on a null startTime,
            // becomes -1 so that a single bad event does not stop the sort.
            val reminderTime = try {
                getReminderTime(event)
            } catch (e: Exception) {
                -1L
            }
            // updatedAt falls back to calendarId when queryId is null or 0.
            val updatedAt = (event.queryId ?: 0L).let {
                if (it == 0L) event.calendarId ?: 0L else it
            }
            // The key is the yyyyMMdd day, as a Long, of the event's start clipped to the week.
            // timeSlotMap is looked up with it, and lastSyncTime is used when the map or the key
            // is missing.
            val key = TimeUtils.formatTime(Math.max(startTime, weekStartTime), "yyyyMMdd")?.toLong() ?: 0L
            val regularStartTime = Math.max(startTime, weekStartTime)
            val type = event.viewMode
            val originTitle = event.isShowLunar || event.isShowHoliday || event.weekStart == 1
            val priority = event.sortType
            val key2Start = event.timeSlotMap?.let { map ->
                if (map.containsKey(key)) {
                    map[key]
                } else {
                    event.lastSyncTime
                }
            } ?: event.lastSyncTime

            SortableEvent(
                event = event,
                regularStartTime = regularStartTime,
                reminderTime = reminderTime,
                updatedAt = updatedAt,
                type = type,
                originTitle = originTitle,
                priority = priority,
                key2Start = key2Start
            )
        }

        // The sorted order decides the packing, because events handled earlier claim the upper
        // rows and the earlier free columns.
        val events = EventSorter.sort(sortableEvents)

        // Each event's start and end are clipped to the week and normalised to whole days. The
        // span is daysBetween + 1, so a one-day event takes one column when daysBetween gives 0
        // for the same day. The offset is the number of days from the week start to the clipped
        // start.
        for (it in events) {

            //计算事件的开始和结束天
            //7天中开始的位置
            val eventStartDay: Long = if ((it.startTime ?: 0L) < weekStartTime)
                                                                                    weekStartTime
                                                                                                 else ScheduleRepeatUtil.getStartOfDay(it.startTime ?: 0L)
            //7天中结束的位置
            val eventEndDay = if ((it.endTime ?: 0L) > weekEndTime) weekEndTime else ScheduleRepeatUtil.getEndOfDay(it.endTime ?: 0L)
            //事件跨的天数
            var eventDuration =
                DateUtils.daysBetween(Date(eventStartDay), Date(eventEndDay)).toInt() + 1
            //事件的偏移量
            var offset = DateUtils.daysBetween(Date(weekStartTime), Date(eventStartDay)).toInt()
            //事件有可能左右两边不止占格式 需要重新计算偏移量和占格式

            if (offset + eventDuration > 7) {
                //超出了右边边界，需要重新计算宽度（占格式）
                val rightOffset = Math.max(7 - eventDuration, 7)
                eventDuration = rightOffset
            }
            if (offset < 0) {
                //超出了左边边界，需要重新计算宽度（占格式）
                val leftOffset = eventDuration + offset
                eventDuration = leftOffset
                //重新绘制偏移量为0
                offset = 0
            }

            // Collects every existing row whose free column is at or before the event's offset.
            // The first one found is used.
            var canPlace = LinkedHashMap<Int, Int>()
            //第一步遍历看此条事件，有没有可以插入的已经存在的行
            for (entry in emptyMap.entries) {
                if (entry.value <= offset) {
                    canPlace[entry.key] = entry.value
                }
            }
            //如果可以插入已经存在的行
            if (!canPlace.isEmpty()) {
                //直接将事件放入到最上边行的RemoteViews中
                val firstKey = canPlace.keys.first()
                //要走的距离减去已经到达的位置，算出还有几格要走
                val blankDistance = offset - canPlace.values.first()
                // The spacer weight is the gap between the row's current end and the event's
                // start. For example, a row free from 3 and an event at 4 get a spacer of weight
                // 1.
                if (blankDistance > 0) {
                    //空白占位
                    val itemLayoutViews = buildItemViews(
                        context,
                        "",
                        -1,
                        -1,
                        null,
                        false,
                        blankDistance,
                        -1
                    )
                    rowViews[firstKey]?.addView(R.id.eventItemRow, itemLayoutViews)
                }
                //更新空余行的总长度
                emptyMap[firstKey] = eventDuration + offset

                // After placing the event, emptyMap for this row was moved to offset + duration,
                // the column just past the event's end.
                val itemLayoutViews5 = createEventView(context, it,eventDuration, true)
                rowViews[firstKey]?.addView(R.id.eventItemRow, itemLayoutViews5)

            } else {
                //需要创建新的行
                eventRow = emptyMap.size
                // Rows are never removed, so emptyMap.size is always the next unused row index.
                emptyMap[eventRow] = eventDuration + offset
                //绘制新的行
                val widget = RemoteViews(
                    context.packageName,
                    R.layout.widget_monthview_item_event_row
                )
                rowViews[eventRow] = widget
                views.addView(R.id.newEventRow, widget)
                //此事件左边有空的，也要添加一个空白view
                if (offset != 0) {
                         // A new row starts at column 0, so an event that starts later needs a
                         // leading spacer whose weight equals its offset.
                         val itemLayoutViews  = buildItemViews(
                             context,
                             "",
                             -1,
                             -1,
                             null,
                             false,
                             offset,   // 偏移量作为 weight
                             -1
                         )
                    rowViews[eventRow]?.addView(R.id.eventItemRow, itemLayoutViews)
                }
                val itemLayoutViews1 = createEventView(context,it, eventDuration,true)
                rowViews[eventRow]?.addView(R.id.eventItemRow, itemLayoutViews1)
            }


        }
        //填充剩下的空白
        for (entry in emptyMap.entries) {
            // Every row is topped up with a spacer of 7 minus its used columns, so each row's
            // weights add up to 7 and the cells line up with the day columns.
            if (entry.value < 7) {
                      val itemLayoutViews  = buildItemViews(
                          context,
                          "",   // title
                          -1,   // bgColor
                          -1,   // tvColor
                          null,
                          false,
                          7 - entry.value,   // 不是数量是 weight
                          -1
                      )
                rowViews[entry.key]?.addView(R.id.eventItemRow, itemLayoutViews)
            }
        }
    }

    private fun fillDayViews(
        views: RemoteViews,
        list: List<Long>,
        furloughStatus: Int,
        context: Context,
        mColor: Int
    ) {
        // Builds one cell per timestamp, in list order. Today gets the "now" label and a tinted
        // circle. Holiday and lunar details are shown only when holidays are enabled and the
        // region is CN.
        views.removeAllViews(R.id.daysView)
        // Today's circle uses the theme's main colour when the config is the default one, and the
        // shared text colour otherwise.
        val textColor =  if (WeekScheduleWidget.Companion.widgetConfig != null && WeekScheduleWidget.Companion.widgetConfig?.isDefault == 1)   ZjzyApplication.instance.resources.getColor(R.color.a1_theme_main)
        else
            WeekScheduleWidget.Companion.textColor
        for (time in list) {
            val dayView = RemoteViews(context.packageName, R.layout.weel_view_day_detal)
            views.addView(R.id.daysView, dayView)
            // "dd" gives the two-digit day of the month used on every cell except today's.
            val dateText = TimeUtils.formatTime(time, "dd")

            dayView.setTextColor(R.id.dayText, WeekScheduleWidget.Companion.textColor)
            //判断一下是不是今天
            if (DateUtils.isSameDay(Date(System.currentTimeMillis()), Date(time))) {
                // Today is judged against the device's current time, not baseTime, so paging to
                // another week shows no highlight.
                dayView.setViewVisibility(R.id.dayBackground, View.VISIBLE)
                dayView.setTextColor(R.id.dayText, mColor)//字体色
                dayView.setInt(R.id.dayBackground, "setColorFilter", textColor)//背景色
                dayView.setTextViewText(
                    R.id.dayText,
                    ZjzyApplication.instance.getString(R.string.now)
                )
            } else {
                dayView.setViewVisibility(R.id.dayBackground, View.GONE)
                dayView.setTextViewText(R.id.dayText, dateText)
            }
            //是否显示节假日信息
            if (furloughStatus == 1&& Internationalization.getRegion(true) == Region.CN) {
                // The label is compared with the same localized resources that getHolidayLabel
                // returns. Any other value, including an empty one, hides the badge.
                val label: String = getHolidayLabel(time)
                // getHolidayLabel returns localized strings, so they are compared with the same
                // resources.
                if (label == context.getString(R.string.stop)) {
                    dayView.setViewVisibility(R.id.fl_holiday_Info, View.VISIBLE)
                    dayView.setTextViewText(R.id.tv_holiday_Info, context.getString(R.string.stop))
                    dayView.setImageViewResource(R.id.holiday_Info, R.drawable.bg_holiday_xiu)
                } else if (label == context.getString(R.string.work)) {
                    dayView.setViewVisibility(R.id.fl_holiday_Info, View.VISIBLE)
                    dayView.setTextViewText(R.id.tv_holiday_Info, context.getString(R.string.work))
                    dayView.setImageViewResource(R.id.holiday_Info, R.drawable.bg_holiday_ban)
                } else {
                    dayView.setViewVisibility(R.id.fl_holiday_Info, View.GONE)
                }
                val lunarText = getLunarText(context, time)
                dayView.setTextViewText(R.id.lunarText, lunarText)
                // The lunar text is the shared text colour at alpha 70, so it reads as secondary
                // to the day number.
                dayView.setTextColor(R.id.lunarText, ColorUtils.withAlpha(WeekScheduleWidget.Companion.textColor, 70))
            } else {
                // Outside CN, or with holidays turned off, both the lunar line and the badge are
                // hidden.
                dayView.setViewVisibility(R.id.lunarText, View.GONE)
                dayView.setViewVisibility(R.id.fl_holiday_Info, View.GONE)
            }
        }
    }

    private fun fillWeekBar(
        views: RemoteViews,
        tempList: MutableList<String>,
        context: Context
    ) {
        // Labels are matched by text, so the rotated order in tempList does not change which
        // labels count as the weekend.
        views.removeAllViews(R.id.weekBar)
        val tempWeek = ZjzyApplication.instance.resources.getStringArray(R.array.week_mon_start)
        val tempWeekList = tempWeek.toMutableList()
        var relaxDay3 = mutableListOf<String>()
        if(tempWeekList.size==7){
            // With a 7-entry Monday-first array, the last two labels (Saturday and Sunday) form
            // the weekend set.
            relaxDay3 = tempWeekList.subList(5, 7)//六日
        }

        val textColor =  if (WeekScheduleWidget.Companion.widgetConfig != null && WeekScheduleWidget.Companion.widgetConfig?.isDefault == 1)   ZjzyApplication.instance.resources.getColor(R.color.a1_theme_main)
        else
            WeekScheduleWidget.Companion.textColor
        // The colours become "#"-prefixed hex strings, so 0xFF282828 gives "#ff282828".
        // Integer.toHexString drops leading zeros, so a colour whose alpha byte is below 0x10
        // gives fewer than eight digits.
        var workColor = "#" + Integer.toHexString(textColor)
        var restColor = "#" + Integer.toHexString(ColorUtils.withAlpha(WeekScheduleWidget.Companion.textColor, 40))

        // Weekend labels are drawn at full strength and weekdays faded, as in WeekSchedulePreview
        // and the month widget's week bar.
        tempList.forEachIndexed{ index ,it ->
            val calendarDayBean = CalendarDayBean(
                if (relaxDay3.contains(it)) workColor else restColor,
                it,
                11,
                System.currentTimeMillis()
            )
            // Each label cell comes from CalendarWidget.buildDayView and is tinted with the shared
            // text colour.
            views.addView(
                R.id.weekBar,
                CalendarWidget.buildDayView(context, calendarDayBean, WeekScheduleWidget.Companion.textColor)
            )
        }
    }

    /**
     * 获取日程的提醒时间-单次，多次 无提醒 返回-1
     */
    fun getReminderTime(event: MonthViewModel): Long {
        // Returns a single reminder time used as a sort key, or -1. Only events with remindType 1
        // get a value.
        var remindTime = -1L

        // 1.判断是否是重复类型的event
        if (event.remindType != 1) {
            return remindTime
        }
        // 2.判断重复规则和重复天数是否可用
        val repeatRule = event.sourceName
        // For a priority other than -5, a blank sourceName means there is no rule, so the result
        // is -1. For priority -5, an empty selectedIds means -1.
        if (event.priority == -5 || repeatRule.isNullOrBlank()) {
            if (event.priority != -5) {
                return remindTime
            }
            if (event.selectedIds.isNullOrEmpty()) {
                return remindTime
            }
        }

        // 3.按重复天数计算
        if (event.priority == -5) {
            if (!event.selectedIds.isNullOrEmpty()) {
                // For priority -5, the largest selectedIds value is subtracted from startTime. For
                // example, startTime 10000 with [600, 300] gives 9400. A null startTime throws
                // here.
                return event.startTime!! - event.selectedIds!!.max()
            }
            return -1L
        }

        // 4.按提醒规则计算
        val reminders = event.sourceName?.split(",")
        // sourceName holds comma-separated reminder entries, and an empty split result gives -1.
        if (reminders.isNullOrEmpty()) {
            return remindTime
        }

        // 确定被提醒时间文本
        if (event.viewMode == 1) {
            // For viewMode 1, colons are stripped and the smallest parsed value is kept. For
            // example, "09:30,08:15" gives 930 and 815, so the result is 815. An unparseable entry
            // becomes -1, which then wins as the minimum.
            val reminderList: List<String> = reminders.filter { !it.isBlank() }
            for (i in reminderList.indices) {
                val reminderStr = reminderList[i].replace(":", "")
                val reminder = reminderStr.toLongOrNull() ?: -1L

                if (i == 0) {
                    remindTime = reminder
                }
                if (remindTime > reminder) {
                    remindTime = reminder
                }
            }
        } else {
            val reminderTimes: MutableList<Long> = ArrayList()
            for (reminder in reminders) {
                // Each entry is mapped to an offset, with 0 when it is unknown, and turned into a
                // time. Only repeatType 1 passes the title. The !! throws if computeReminderTime
                // returns null.
                val offset: Long = TagLogoRepository.reminderOffsets[reminder] ?: 0L
                if (event.repeatType == 1) {
                    val tempTime: Long = TimeUtils.computeReminderTime(
                        event.startTime?:0L, offset, event.title
                    )!!
                    reminderTimes.add(tempTime)
                } else {
                    val tempTime: Long = TimeUtils.computeReminderTime(event.startTime?:0L, offset, null)!!
                    reminderTimes.add(tempTime)
                }
            }
            // Only the first entry's computed time is returned, not the earliest of them.
            remindTime = reminderTimes.firstOrNull() ?: -1
        }
        return remindTime
    }

    companion object {
        /**
         * A single mutable set held by the companion, shared by every instance and caller in the
         * process.
         */
        var scheduleRecords: MutableSet<ScheduleRecordBean> = mutableSetOf()

        /**
         * Passed as the request code of every broadcast PendingIntent in setClickIntents.
         */
        const val NO_FLAGS = 0

        /** The week widget drawn from schedule rows [events] and the linked calendars' rows [otherEvents] of its week. */
        fun createWidgetViews(
            service: WeekScheduleBindService,
            context: Context,
            widgetId: Int,
            config: WidgetConfigrationModel,
            events: List<ScheduleRecordBean?>,
            otherEvents: List<ScheduleRecordBean?>
        ): RemoteViews {
            // Builds the views synchronously on the calling thread, without the background model
            // step or updateAppWidget. WeekScheduleWidget's baseTime and weekStart must already
            // hold the week to show.
            val dayList = WidgetDataManager.getDayTimestamps(WeekScheduleWidget.baseTime, WeekScheduleWidget.weekStart)
            // Null records, and records without a nested schedule model, are dropped. The
            // remaining events and otherEvents are converted in that order.
            val models = (events + otherEvents).mapNotNull { it?.scheduleBean?.scheduleModel?.let { m -> m.toMonthViewModel(m) } }
            // Unlike loadAndRefresh, this skips ItemMonthViewPresenter, so completed events are
            // never filtered out here.
            return service.buildWidgetViews(context, widgetId, config, dayList, models)
        }
    }

}
