/*
 * Builds the month-view home-screen widget as RemoteViews and pushes it through AppWidgetManager.
 * refreshWidget is the entry point: it loads the stored widget config into MonthViewWidget's
 * shared static fields, builds the grid days and loads other-calendar events on a background
 * thread, then calls buildWidgetViews on the UI thread. buildWidgetViews sets the background,
 * title, week bar and the paywall overlay, and pushes a first update. It then calls fillMonthRows,
 * which draws each week row's day cells and packs that week's events into stacked lanes through
 * addEventRows, and bindClickIntents, which wires the buttons. A companion flag makes
 * refreshWidget return early while a refresh is in flight, and only the UI-thread step clears it.
 */
package com.calsavik.calendartime.desktop_widget.service

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.app.Service
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.util.Range
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews

import androidx.core.os.BuildCompat

import com.app.modelintegral.data.bean.UserInfoBean
import com.calsavik.calendartime.AbTestGroup
import com.calsavik.calendartime.AlphaUtils
import com.calsavik.calendartime.TagLogoRepository
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.DayStyleCalculator
import com.calsavik.calendartime.HolidayCacheManager
import com.calsavik.calendartime.Internationalization
import com.calsavik.calendartime.ItemMonthViewPresenter
import com.calsavik.calendartime.LunarCalendar2
import com.calsavik.calendartime.SortableEvent
import com.calsavik.calendartime.EventSorter
import com.calsavik.calendartime.MonthViewModel
import com.calsavik.calendartime.Region
import com.calsavik.calendartime.ScheduleFilter
import com.calsavik.calendartime.ScheduleRepeatUtil
import com.calsavik.calendartime.SplashDialogManager
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.VipManager
import com.calsavik.calendartime.decodeSampledBitmap
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.VipPopupSource
import com.calsavik.calendartime.WidgetUtils
import com.calsavik.calendartime.getColorCompat
import com.calsavik.calendartime.getResourceId
import com.calsavik.calendartime.overlaps
import com.calsavik.calendartime.flutter.CoreServiceManager
import com.calsavik.calendartime.flutter.api.OtherCalendarFlutterApi
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.R
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.desktop_widget.CalendarWidget
import com.calsavik.calendartime.desktop_widget.MonthViewWidget
import com.calsavik.calendartime.desktop_widget.data.CalendarDayBean
import com.calsavik.calendartime.desktop_widget.data.WidgetConfigrationModel
import com.calsavik.calendartime.desktop_widget.ui.WidgetAddScheduleActivity
import com.calsavik.calendartime.desktop_widget.ui.WidgetSettingActivity
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.utils.SpUtils

import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap

import kotlin.math.max

import org.joda.time.DateTime

class MonthScheduleBindService : Service() {
    /**
     * Copied from the config in refreshWidget, with 1 as the default. Any other value drops
     * all-day, lunar, holiday and week-start events in fillMonthRows, and makes finished items
     * invisible in buildTextItemView unless their type is 1.
     */
    private var scheduleStatus = 1
    /**
     * Also copied from the config in refreshWidget. Lunar text and holiday badges are drawn only
     * when this is 1 and the region is CN.
     */
    private var furloughStatus = 1
    /**
     * Holds the filtered events of the month being drawn. fillMonthRows clears and refills it on
     * every call and then slices it per week, so it is only valid during one build.
     */
    private var cachedEvents: MutableList<MonthViewModel> = mutableListOf()

    /**
     * Each bind returns a new local binder. In-process clients cast it to MonthLocalBinder to
     * reach this service instance directly.
     */
    override fun onBind(intent: Intent): IBinder {
        return MonthLocalBinder()
    }

    /**
     * Exposes the outer service object so bound clients can call its build methods directly.
     */
    inner class MonthLocalBinder : Binder() {
        val service: MonthScheduleBindService get() = this@MonthScheduleBindService
    }
    /**
     * Returns the finished widget layout, but also calls updateAppWidget partway through, before
     * the rows are filled. That first update shows the header with tipText visible and an empty
     * grid. refreshWidget then hides tipText on the returned views and sends the full layout.
     */
    fun buildWidgetViews(
        context: Context,
        appWidgetManager: AppWidgetManager,
        name: ComponentName,
        appWidgetId: Int,
        bgRes: Int,
        mScheduleDays: List<CalendarDayBean>,
        titleList: List<String>,
        bgColor: Int,
        selTag: ScheduleFilter,
        events: List<MonthViewModel>
    ): RemoteViews {
        // Starts from a fresh layout on each call, so nothing from the previous render carries
        // over.
        val views = RemoteViews(context.packageName, R.layout.month_view_widget)


        // The selected month, not today, decides the year and month shown in the title.
        val d1 = MonthViewWidget.selectedTime
        val curYear: Int = TimeUtils.getYear(d1)
        val curMonth = TimeUtils.getMonth(d1)


        // Resolved again from fontColorRes, so the tints below use the colour chosen in
        // refreshWidget.
        MonthViewWidget.fontColor = ZjzyApplication.instance.resources.getColor(MonthViewWidget.fontColorRes)


        val config = MonthViewWidget.config
        val chooseTheme = config?.chooseTheme
        // A chosen theme uses bgRes. When a local URI is set, night mode uses bgRes, chooseLocal 1
        // decodes the user's bitmap, and anything else uses bgRes. Without a URI, bgRes is used
        // too. Only a local image with night mode off is drawn as a bitmap.
        if (config != null  && chooseTheme != null && chooseTheme == 1) {
            //选择了主题
            views.setImageViewResource(R.id.rootImage, bgRes)
        } else if ( config?.localUri .isNullOrEmpty().not() ) {
            if (config?.nightModel != null && config.nightModel == 1) {
                //选择了夜间模式
                views.setImageViewResource(R.id.rootImage, bgRes)
            }else{
                //选择了图片或本地背景
                if (config!=null && config.chooseLocal!=null && config.chooseLocal==1){//用户本地图片
                    views.setImageViewBitmap(R.id.rootImage, decodeSampledBitmap(config.localUri!!))
                }else{//系统图片
                    views.setImageViewResource(R.id.rootImage, bgRes)
                }
            }
        }else{
            //选择了默认图片
            views.setImageViewResource(R.id.rootImage, bgRes)
        }
        // The config's alpha is treated as a transparency percentage, so 100 minus it goes to
        // getRateAlpha. For example, alpha 30 passes 70, and a missing config passes 100 - 100 =
        // 0.
        views.setInt(
            R.id.rootImage,
            "setAlpha",
            AlphaUtils.getRateAlpha(100 - (config?.alpha ?: 100))
        )
        // Tints the add, refresh, settings and month-arrow icons with the widget font colour so
        // they match the text.
        views.setInt(
            R.id.scheduleAdd_month,
            "setColorFilter",MonthViewWidget.fontColor
        )
        views.setInt(
            R.id.scheduleRefrash,
            "setColorFilter",MonthViewWidget.fontColor
        )
        views.setInt(
            R.id.scheduleMonthSet,
            "setColorFilter",MonthViewWidget.fontColor
        )
        views.setInt(R.id.cutLast, "setColorFilter", MonthViewWidget.fontColor)
        views.setInt(R.id.cutNext, "setColorFilter", MonthViewWidget.fontColor)

        // getMonth is 1-based here, hence the index curMonth - 1 into the month-name array. In the
        // current year the title shows only the month name. In any other year it shows the numbers
        // as year/month.
        if (curYear == TimeUtils.getYear(System.currentTimeMillis())) {
            views.setTextViewText(
                R.id.title, ZjzyApplication.instance.resources.getStringArray(
                    R.array.month_string_array
                )[curMonth - 1]
            )
        } else {
            views.setTextViewText(R.id.title, "$curYear/$curMonth")
        }
        // The divider under the header uses the font colour at alpha 10, the same faint tone as
        // the grid lines added in fillMonthRows and addDayViews.
        views.setInt(
            R.id.rowLine,
            "setBackgroundColor",
            ColorUtils.withAlpha(MonthViewWidget.fontColor,10)
        )
        views.setTextColor(R.id.title, MonthViewWidget.fontColor)
        // Week labels go in before the grid. The labels are already rotated for the start-of-week
        // setting by refreshWidget.
        addWeekBar(views, titleList, context)


        // Empties the grid container before fillMonthRows adds the week rows.
        views.removeAllViews(R.id.daysView)

        // Visible in the first, partial update sent below. refreshWidget hides it once the full
        // build has succeeded.
        views.setViewVisibility(R.id.tipText, View.VISIBLE)
        // A/B switch for the lock overlay. With group value 0, the overlay starts hidden and
        // updateVipVisibility decides it from the schedule count and membership. Other groups
        // first check whether this widget counts against a widget quota.
        if (SpManager.getCommonInt("key_ab_widgettest") == 0) {
            views.setInt(R.id.notUseLayout, "setVisibility", View.GONE)
            updateVipVisibility( views )
        } else {//B组 获取桌面总数
            // Users whose VIP sources include WIDGET_ALL skip the quota check and go straight to
            // updateVipVisibility.
            if (!VipManager.getVipSources().contains(VipPopupSource.WIDGET_ALL)) {
                // Stored widget count, compared below with the remotely configured quota
                // key_b_widgettest_num.
                val theWidgetNum = SpUtils.get("theWidgetNum", 0) as Int
                // If this widget's id is among the stored ids, existKey is set to true. This code
                // only ever writes true to it, so once set it stays set and every later build
                // takes the hidden-then-updateVipVisibility path.
                if (WidgetUtils.getWidgetIdArray().isNotEmpty()) {
                    for (s in WidgetUtils.getWidgetIdArray()) {
                        if (s == appWidgetId.toString()) {
                            SpUtils.put(MonthViewWidget.existKey, true)
                        }
                    }
                    if (SpUtils.get(MonthViewWidget.existKey, false) as Boolean) {
                        views.setInt(R.id.notUseLayout, "setVisibility", View.GONE)
                        updateVipVisibility(views )
                    } else {//不存在，获取桌面序列
                        // The widget is not known. It stays usable only while the stored count is
                        // below the quota. Otherwise the overlay is shown and updateVipVisibility
                        // is not consulted.
                        if (theWidgetNum < SpManager.getCommonInt("key_b_widgettest_num")) {
                            views.setInt(R.id.notUseLayout, "setVisibility", View.GONE)
                            updateVipVisibility( views )
                        } else {
                            views.setInt(R.id.notUseLayout, "setVisibility", View.VISIBLE)
                        }
                    }
                } else {//获取桌面序列
                    // Same quota test when no widget ids are stored at all.
                    if (theWidgetNum < SpManager.getCommonInt("key_b_widgettest_num")) {
                        views.setInt(R.id.notUseLayout, "setVisibility", View.GONE)
                        updateVipVisibility( views )
                    } else {
                        views.setInt(R.id.notUseLayout, "setVisibility", View.VISIBLE)
                    }
                }

            } else {
                views.setInt(R.id.notUseLayout, "setVisibility", View.GONE)
                updateVipVisibility( views )
            }
        }
        // The partial update: header, week bar and overlay state, with the grid still empty.
        appWidgetManager.updateAppWidget(name, views)

        // Rows and click handlers go onto the same views object, so the returned layout carries
        // everything the partial update had plus the grid.
        fillMonthRows(views, d1, context, mScheduleDays, selTag, events)
        bindClickIntents(context, views)
        return views
    }

    /**
     * The overlay is hidden whenever the schedule count is below the trial threshold. Above it,
     * the overlay is shown when there is no cached user, when getVIP() is 0 or less, or when the
     * user is a VIP with a non-blank end date and both the trial and the membership have lapsed.
     */
    fun updateVipVisibility( views: RemoteViews ) {

        // Counts schedules through the DAO on the calling thread. In refreshWidget that is the UI
        // thread.
        val scheduleTrialNum = WidgetDataManager.getScheduleDao().getScheduleCount().toInt()
        val isLimitSchedule = scheduleTrialNum >= SpManager.getCommonInt("key_abtest_scheduletrial")
        // The cached user info may be null. Null counts as not a member.
        val userInfoBean: UserInfoBean? = UserManager.apiService.getCachedUserInfo(false)
        if (isLimitSchedule) {
            if (userInfoBean == null) {
                views.setViewVisibility(R.id.notUseLayout, View.VISIBLE)
            } else {
                if (userInfoBean.getVIP() > 0) {//会员
                    // A VIP with a blank membership end date is treated as having no expiry.
                    if (userInfoBean.membersEndDateMs.isBlank()) {
                        views.setViewVisibility(R.id.notUseLayout, View.GONE)
                    } else {
                        // Unparsable timestamps stay 0, which counts as already expired in the
                        // comparisons below.
                        var trialEndDate = 0L
                        var membersEndDate = 0L
                        try {
                            trialEndDate = userInfoBean.trialEndDateMs.toLong()
                        } catch (e: Exception) {
                        }
                        try {
                            membersEndDate = userInfoBean.membersEndDateMs.toLong()
                        } catch (e: Exception) {
                        }
                        // A running trial wins when it ends no earlier than the membership. For
                        // example, with the trial ending in the future and membersEndDate at 0,
                        // the overlay is hidden.
                        if (trialEndDate >= System.currentTimeMillis() && trialEndDate >= membersEndDate) {//试用期
                            views.setViewVisibility(R.id.notUseLayout, View.GONE)
                        } else {
                            // Otherwise only an unexpired membership hides the overlay.
                            if (membersEndDate >= System.currentTimeMillis()) {//会员未到期
                                views.setViewVisibility(R.id.notUseLayout, View.GONE)
                            } else {
                                views.setViewVisibility(R.id.notUseLayout, View.VISIBLE)
                            }
                        }
                    }
                } else {
                    views.setViewVisibility(R.id.notUseLayout, View.VISIBLE)
                }

            }
        } else {
            views.setViewVisibility(R.id.notUseLayout, View.GONE)
        }
    }
    /**
     * Fills one day cell. Today's cell gets a tinted circle, the localized "now" string in white
     * instead of its number, and the text colour from bean.textColor. color is a hex string used
     * only for the lunar line.
     */
    fun fillDayView(view: RemoteViews, bean: CalendarDayBean, context: Context, color: String = "#333333") {

        view.setTextColor(R.id.dayText, Color.parseColor(bean.textColor))
        view.setTextViewTextSize(
            R.id.dayText,
            TypedValue.COMPLEX_UNIT_DIP,
            12f
        )
        val config = MonthViewWidget.config
        // With the default theme, today's highlight uses the theme's main colour instead of the
        // widget font colour.
        val fontColor = if (config != null && config.isDefault != null && config.isDefault == 1) {
            ZjzyApplication.instance.resources.getColor(R.color.a1_theme_main)

        } else {
            MonthViewWidget.fontColor
        }
        // Compares the calendar day only, so any time of day on today's date matches.
        if (DateUtils.isSameDay(Date(), Date(bean.dateLong))) {
            view.setViewVisibility(R.id.dayBackground, View.VISIBLE)
            view.setInt(R.id.dayBackground, "setColorFilter", fontColor)
            view.setTextViewText(R.id.dayText,ZjzyApplication.instance.getString(R.string.now))
            view.setTextColor(R.id.dayText, ZjzyApplication.instance.resources.getColor(R.color.a13_allways_white))
        }else{
            view.setTextViewText(R.id.dayText, bean.text)
        }
        // Lunar text and holiday badges appear only in the CN region with furloughStatus 1. In
        // every other case both views are hidden.
        if (furloughStatus == 1 && Internationalization.getRegion(true) == Region.CN) {
            // getHolidayText returns one of the two localized strings or "". Comparing with the
            // same resources picks the rest or work badge.
            val holidayText = getHolidayText(bean.dateLong)
            if (holidayText == ZjzyApplication.instance.getString(R.string.stop)) {
                view.setViewVisibility(R.id.fl_holiday_Info, View.VISIBLE)
                view.setTextViewText(R.id.tv_holiday_Info, context.getString(R.string.stop))
                view.setImageViewResource(R.id.holiday_Info, R.drawable.bg_holiday_xiu)
            } else if (holidayText == ZjzyApplication.instance.getString(R.string.work)) {
                view.setViewVisibility(R.id.fl_holiday_Info, View.VISIBLE)
                view.setTextViewText(R.id.tv_holiday_Info, context.getString(R.string.work))
                view.setImageViewResource(R.id.holiday_Info, R.drawable.bg_holiday_ban)
            } else {
                view.setViewVisibility(R.id.fl_holiday_Info, View.GONE)
            }

            // Lunar text uses the passed colour at alpha 70.
            view.setTextViewText(R.id.lunarText, getLunarText(context, bean.dateLong))
            view.setTextColor(
                R.id.lunarText,
                ColorUtils.withAlpha(Color.parseColor(color),70)
            )
        } else {
            view.setViewVisibility(R.id.lunarText, View.GONE)
            view.setViewVisibility(R.id.fl_holiday_Info, View.GONE)

        }

    }
    /**
     * Adds one cell per day. A vertical divider follows every cell except the one at index 6, so a
     * full week gives 7 cells and 6 dividers.
     */
    fun addDayViews(rowView: RemoteViews, time: Long, days: List<CalendarDayBean>, context: Context, color: String = "#333333") {
        for ((index,day) in days.withIndex()){
            val dayView = RemoteViews(context.packageName, R.layout.month_view_day_detal)
            fillDayView(dayView, day, context, color)
            rowView.addView(R.id.mRoot, dayView)
            if (index != 6) {
                val layoutLineColum = RemoteViews(context.packageName, R.layout.widget_line_column)
                layoutLineColum.setInt(R.id.rootView, "setBackgroundColor",ColorUtils.withAlpha(MonthViewWidget.fontColor,10))
                rowView.addView(R.id.mRoot, layoutLineColum)
            }
        }

    }

    /**
     * The layout is resolved by name from the weight, which is the number of day columns the item
     * spans. Weight 0 uses the single schedule item. Any other weight n uses
     * layout_widget_month_event_weight followed by n, so weight 3 resolves
     * layout_widget_month_event_weight3.
     */
    @SuppressLint("Range")
    fun buildTextItemView(
        context: Context, title: String, bgColor: Int, tvColor: Int, flagColor: Int?,
        finish: Boolean = false, weight: Int = 1, type: Int
    ): RemoteViews {
        val tplId = context.getResourceId(
            if (weight == 0) "layout_widget_month_schedule_item_schedule" else "layout_widget_month_event_weight" + weight,
            "layout"
        )
        val rowView =
            RemoteViews(context.packageName, tplId)
        rowView.setTextViewText(R.id.item, title)
        // An empty title marks a spacer. Its background is transparent and gone, so it only takes
        // up columns in the lane. Titled items get the text colour, an optional left flag strip
        // and a visible background.
        if (title.isNotEmpty()){
            rowView.setTextColor(R.id.item, tvColor)
            if (flagColor != null) {
                rowView.setInt(R.id.tvFlag, "setBackgroundColor", flagColor)
                rowView.setInt(R.id.tvFlag, "setVisibility", View.VISIBLE)
            }
            rowView.setInt(R.id.tvBg, "setVisibility", View.VISIBLE)
            rowView.setInt(R.id.tvBg, "setBackgroundColor", bgColor)
        }else{
           //这是占位item
            rowView.setInt(R.id.tvBg, "setBackgroundColor", 0)
            rowView.setInt(R.id.tvBg, "setVisibility", View.GONE)

        }

        // finish is true for all-day, lunar, holiday and week-start items (see
        // buildEventItemView). With scheduleStatus other than 1 and type not 1, the row is made
        // INVISIBLE, which keeps its width in the lane. Otherwise the item is drawn with a
        // strike-through.
        if (finish) {
            if (scheduleStatus != 1 && type != 1) {
                rowView.setInt(R.id.llLayout, "setVisibility", View.INVISIBLE)

            } else {
                rowView.setInt(R.id.llLayout, "setVisibility", View.VISIBLE)
                rowView.setInt(R.id.item, "setPaintFlags", Paint.STRIKE_THRU_TEXT_FLAG)
            }
        }

        val config = MonthViewWidget.config

        // The big-font option raises item text from 10 to 11 dip.
        if (config != null && config.viewWidgetFontSizeBig == 1) {
            rowView.setTextViewTextSize(R.id.item, TypedValue.COMPLEX_UNIT_DIP, 11f)

        } else {
            rowView.setTextViewTextSize(R.id.item, TypedValue.COMPLEX_UNIT_DIP, 10f)

        }
        return rowView
    }

    /**
     * 其他日历日程获取
     */
    fun loadCacheOtherCalendar( startTime: Long, endTime: Long, key: String, selTag: ScheduleFilter, callback: (List<MonthViewModel>, String) -> Unit) {
        // Events are fetched only when the filter is "all" and the other-calendar API is
        // available. Every other path calls back at once with an empty list. The key is handed
        // back unchanged so the caller can drop results for a range it no longer shows.
        val allFilteredEvents = mutableListOf<MonthViewModel>()
        if (selTag.isAll) {
            val otherCalendarApi: OtherCalendarFlutterApi? = CoreServiceManager.getOtherCalendarApi()
            if (otherCalendarApi != null) {
                // A failed result gives null from getOrNull, so the callback still runs once, with
                // whatever was added (nothing).
                otherCalendarApi.getCacheEvent(startTime,endTime){ result ->
                    result.getOrNull()?.forEach {
                        // Each cached event is converted to a ScheduleModel and then to the
                        // MonthViewModel that the grid code uses.
                        val scheduleModel = ScheduleModel.toScheduleModel(it)
                        val calendarTagModel = scheduleModel.toMonthViewModel(scheduleModel)
                        allFilteredEvents.add(calendarTagModel)
                    }
                    callback(allFilteredEvents, key)
                }
            } else {
                callback(allFilteredEvents, key)
            }
        } else {
            callback(allFilteredEvents, key)
        }
    }

    /**
     * Draws the week rows. It filters the events once into cachedEvents, then for each block of 7
     * days adds the day cells, picks the events that overlap that week and hands them to
     * addEventRows.
     */
    fun fillMonthRows( views: RemoteViews, time: Long, context: Context, mScheduleDays: List<CalendarDayBean>, selTag: ScheduleFilter, events: List<MonthViewModel>) {
        // Integer.toHexString of an ARGB colour gives the #AARRGGBB form Color.parseColor accepts,
        // for example 0xFF282828 becomes "#ff282828".
        val color = "#" + Integer.toHexString(MonthViewWidget.fontColor)
        // Called before the presenter below is used.
        WidgetDataManager.initDaos()
        val kd = ItemMonthViewPresenter()
        val dayInMillis = mScheduleDays.map { it.dateLong }
        // Clearing first keeps events from an earlier build out of this one.
        if (cachedEvents.isNotEmpty()) cachedEvents.clear()
        // The presenter filters the given events for these day timestamps, the tag filter and the
        // widget config.
        var filtered: List<MonthViewModel> = kd.getMonthEvents(dayInMillis, false, selTag,MonthViewWidget.config,false,events)
        // With scheduleStatus other than 1, items that buildEventItemView would mark as finished
        // are removed entirely.
        if (scheduleStatus != 1) {
            filtered = filtered.filterNot { it.isAllDay || it.isShowLunar || it.isShowHoliday || it.weekStart == 1 }
        }
        cachedEvents.addAll(filtered)

        // Shared with addEventRows, which uses it to spot the last row. For example, 42 days give
        // 6 rows and 35 give 5. Days beyond a multiple of 7 are dropped.
        MonthViewWidget.defaultWeeks = mScheduleDays.size / 7


        // Start of the selected month's first day and end of its last day. addEventRows uses them
        // to dim events that fall outside the selected month in the first and last rows.
        val chooseMonthMin: Long =
            ScheduleRepeatUtil.getStartOfDay(DateTime(MonthViewWidget.selectedTime).withDayOfMonth(1).millis)
        val chooseMonthMax: Long =
            ScheduleRepeatUtil.getEndOfMonth(
                DateTime(MonthViewWidget.selectedTime).withDayOfMonth(
                    DateUtils.getMaxDayOfMonth(Date(MonthViewWidget.selectedTime))
                ).millis
            )

        val chooseTimeYear = TimeUtils.getYear(MonthViewWidget.selectedTime)
        val chooseTimeMonth = TimeUtils.getMonth(MonthViewWidget.selectedTime)

        // Rows are numbered 1..defaultWeeks, and row col takes days (col-1)*7 until 7*col. For
        // example, row 2 takes indices 7 to 13.
        for (col in 1..MonthViewWidget.defaultWeeks){
            val list = mScheduleDays.subList((col-1) * 7, 7*col)
            val itemRow = RemoteViews(
                context.packageName,
                R.layout.widget_monthview_item_row
            )
            // 在 itemRow 上面添加7个日期 不包含事件
            addDayViews(itemRow, time, list, context, color)
            // The week spans the start of its first day to the end of its last day.
            val startTime = ScheduleRepeatUtil.getStartOfDay(list.first().dateLong)
            val endTime = ScheduleRepeatUtil.getEndOfDay(list.last().dateLong)
            //网格约束期间的内容
            val matchEvents = cachedEvents.filter { it.timeRange?.overlaps(Range(startTime, endTime)) == true }
            // col - 1 is passed as the 0-based row number, so 0 is the first row and defaultWeeks
            // - 1 is the last.
            addEventRows(
                itemRow, matchEvents, context, startTime, endTime, col - 1, chooseMonthMin, chooseMonthMax, chooseTimeYear, chooseTimeMonth
            )

            views.addView(R.id.daysView, itemRow)

            // A horizontal separator goes between rows but not after the last one.
            if (col != MonthViewWidget.defaultWeeks) {
                val layoutLine = RemoteViews(context.packageName, R.layout.widget_line_row)
                views.addView(R.id.daysView, layoutLine)
                layoutLine.setInt(R.id.mRoot, "setBackgroundColor",ColorUtils.withAlpha(MonthViewWidget.fontColor,10))
            }
        }

    }
    /**
     * Lays out one week's events in stacked lanes. lengthMap holds, for each lane, how many of the
     * 7 columns are already used, and itemMap holds that lane's view. Each sorted event goes into
     * the first lane in lengthMap's iteration order whose used length is no greater than the
     * event's start column. Any gap is filled with a spacer, and a new lane opens when none fits.
     * Finally every lane is padded to 7 columns.
     */
    fun addEventRows(
        rowView: RemoteViews, list: List<MonthViewModel>, context: Context, weekStartTime: Long,
        weekEndTime: Long, rowNum: Int, chooseMonthMin: Long, chooseMonthMax: Long, chooseTimeYear: Int, chooseTimeMonth: Int
    ) {

        //定义记录长度的hashmap
        val lengthMap = HashMap<Int, Int>()
        //定义记录getChild的hashmap
        val itemMap = HashMap<Int, RemoteViews>()
        // Lane index. Lanes are numbered 0, 1, 2 … in creation order, which is why a new lane
        // takes lengthMap.size.
        var newRow = 0
        //默认新起一行条目长度从0开始
        lengthMap[newRow] = 0
        //当前新起一行的rowView
        var itemRow = RemoteViews(
            context.packageName,
            R.layout.widget_monthview_item_event_row
        )
        itemMap[newRow] = itemRow
        // Clears the event area so that lane 0, added next, is the first child.
        rowView.removeAllViews(R.id.newDayLayout)
        rowView.addView(R.id.newDayLayout, itemRow)
        //将当前所有事件分组排序然后组装并附加上排序字段

        val preDataList =
            list.map {
                // Each event is wrapped for EventSorter with its start clamped to the week. It
                // also gets the reminder time (-1 when there is none or the computation throws), a
                // calendar id, the view mode, a flag for lunar, holiday or week-start items, the
                // sort type and a sync priority.
                val tmpStartTime = it.startTime ?: 0L
                val alarmTime = try {
                    computeReminderTime(it)
                } catch (e: Exception) {
                    -1L
                }
                // A non-zero queryId wins. Otherwise calendarId is used, and 0 if both are
                // missing.
                val calendarId = it.queryId.takeIf { queryId -> queryId != 0L } ?: it.calendarId ?: 0L
                // The clamped start is formatted as a yyyyMMdd number and used as the lookup key
                // into timeSlotMap. A null format gives 0.
                val displayTime = TimeUtils.formatTime(
                    max(tmpStartTime, weekStartTime), "yyyyMMdd"
                )?.toLong() ?: 0L
                val timeSlotMap = it.timeSlotMap
                // A per-day priority from timeSlotMap is used when one exists for that day.
                // Otherwise the event's lastSyncTime is used.
                val lastSyncPriority = if (timeSlotMap != null && timeSlotMap.containsKey(displayTime)) {
                    it.timeSlotMap!![displayTime]!!
                } else {
                    it.lastSyncTime
                }
                SortableEvent(
                    it,
                    max(tmpStartTime, weekStartTime),
                    alarmTime,
                    calendarId,
                    it.viewMode,
                    (it.isShowLunar || it.isShowHoliday || it.weekStart == 1),
                    it.sortType,
                    lastSyncPriority
                )
            }


        // The sorted order decides lane placement, because earlier events claim the lower lanes
        // first.
        val postDataList = EventSorter.sort(preDataList)

        for (calendarTagModel in postDataList) {
            //计算当前时间占比宽度
            val startTime =
                if ((calendarTagModel.startTime ?: 0L) < weekStartTime){
                    // An event that began before this week starts at column 0. Otherwise the start
                    // is snapped to the start of its day.
                    weekStartTime
                } else {
                    ScheduleRepeatUtil.getStartOfDay(calendarTagModel.startTime ?: 0L)}

            // An event running past this week is cut at the week's end. Otherwise the end is
            // snapped to the end of its day.
            val endTime =
                if ((calendarTagModel.endTime ?: 0L) > weekEndTime)
                    weekEndTime
                else
                    ScheduleRepeatUtil.getEndOfDay(calendarTagModel.endTime ?: 0L)

            //默认等于开始和结束的间隔天数加一
            var calendarLength = DateUtils.daysBetween(
                Date(startTime),
                Date(endTime)
            ) + 1
            //计算距离本周开始经过的天数就是起始位置
            var startIndex = DateUtils.daysBetween(
                Date(weekStartTime),
                Date(startTime)
            )

            //如果起始位置起始经过天数加上持续时间超过了7天则修改这个条目的持续长度
            if (startIndex + calendarLength > 7) {
                calendarLength = max(7 - calendarLength,7)
            }
            //若起始位置因为之前跨天的日历事件已经经过了该条目默认从第一天开始
            if (startIndex < 0) {
                // A negative start column is moved to 0 and the span shortened by the days it
                // overhung. For example, startIndex -2 with length 5 becomes length 3 at column 0.
                calendarLength += startIndex
                startIndex = 0
            }
            // The value is passed to buildEventItemView as curMonth, and false dims the item. In
            // the first row, only events ending after the selected month starts count as in the
            // month. In the last row, only events starting before it ends count. Middle rows
            // always count.
            val chooseTimeEnd = if (rowNum == 0) {//本月第一行
                calendarTagModel.endTime!! > chooseMonthMin
            } else if (rowNum == MonthViewWidget.defaultWeeks - 1) {//本月最后一行 其他月份
                val year = TimeUtils.getYear(calendarTagModel.startTime!!)
                if (year <= chooseTimeYear) TimeUtils.getMonth(calendarTagModel.startTime!!)
                calendarTagModel.startTime!! < chooseMonthMax
            } else {
                true
            }

            //之前所有条目小于等于当前起始位置的条目
            val previousItemRows = LinkedHashMap<Int, Int>()
            // Collects the lanes whose used length leaves room at startIndex.
            for ((key, value) in lengthMap) {
                if (value <= startIndex) {
                    previousItemRows[key] = value
                }
            }
            //之前所有条目都大于此条目的起始位置了，则移至下一行
            if (previousItemRows.isNotEmpty()) {
                // Takes the first candidate lane. The gap between its used length and the start
                // column becomes a spacer. For example, a lane using 3 columns and an event at
                // column 4 get a spacer of weight 1.
                val lastRow = previousItemRows.keys.first()
                val appendLength = startIndex - previousItemRows.values.first()
                if (appendLength > 0) {
                    val baseItemView = buildTextItemView(
                        context,
                        "",
                        Color.WHITE,
                        Color.WHITE,
                        null,
                        weight = appendLength, type = -1
                    )
                    //填充进去每一行
                    itemMap[lastRow]?.addView(R.id.eventItemRow, baseItemView)
                }

                // The event's view spans calendarLength columns.
                val calendarItemView = buildEventItemView(
                    context,
                    calendarTagModel,
                    calendarLength,
                    chooseTimeEnd
                )
                // The lane now ends where this event ends, so the next event needs a start column
                // at least this large to join it.
                lengthMap[lastRow] = calendarLength + startIndex
                //填充进去每一行
                itemMap[lastRow]?.addView(R.id.eventItemRow, calendarItemView)
            } else {
                //全都装满了那么遍历此行添加新的行
                newRow = lengthMap.size
                // No lane had room, so a new lane is appended below the existing ones.
                itemRow = RemoteViews(context.packageName, R.layout.widget_monthview_item_event_row)
                itemMap[newRow] = itemRow
                rowView.addView(R.id.newDayLayout, itemRow)
                //先添加占位view
                if (startIndex != 0) {
                    // Pushes the event to its start column in the fresh lane. For example,
                    // startIndex 2 adds a spacer of weight 2.
                    val dismissItemView = buildTextItemView(
                        context,
                        "",
                        Color.WHITE,
                        Color.WHITE,
                        null,
                        weight = startIndex, type = -1
                    )
                    itemRow.addView(R.id.eventItemRow, dismissItemView)
                }
                //添加新的日历条目view
                val calendarItemView = buildEventItemView(
                    context,
                    calendarTagModel,
                    calendarLength,
                    chooseTimeEnd
                )
                // The event follows the spacer, or sits at column 0 if there was no spacer.
                itemRow.addView(R.id.eventItemRow, calendarItemView)
                // Records the new lane's used length for later events.
                lengthMap[newRow] = calendarLength + startIndex
            }
        }
        // Pads every lane that is short of 7 columns with a trailing spacer of the remaining
        // width. For example, a lane using 5 columns gets weight 2. Lanes at 7 or more get
        // nothing.
        for (row in lengthMap) {
            if (row.value < 7) {
                val baseItemView = buildTextItemView(
                    context,
                    "",
                    Color.WHITE,
                    Color.WHITE,
                    null,
                    weight = 7 - row.value, type = -1
                )
                itemMap[row.key]?.addView(R.id.eventItemRow, baseItemView)
            }
        }

    }
    /**
     * 构建日程类型Item
     */
    fun buildEventItemView(
        context: Context, it: MonthViewModel, weight: Int, curMonth: Boolean
    ): RemoteViews {
        // The colours start with defaults and are chosen by viewMode. Modes 1, 2, 4 and 6 use
        // fixed colours. Mode 0 with priority 0 or -5 takes tagName as an integer colour for the
        // flag strip and a 25-alpha background. Every other case treats tagName as a monthbg
        // colour key or an integer colour. Integer.parseInt throws on non-numeric text, which ends
        // the whole widget build in updateWidgetViews' catch.
        var bgColor =  context.resources.getColor(R.color.monthbg_color_2)
        var fontColor = Color.parseColor("#333333")
        var flagColor: Int? = null
        var title: String = it.keyword
        var tagName: String? = it.tagName
        when (it.viewMode) {
            1 -> { //日程
                bgColor =
                    ZjzyApplication.instance.getColorCompat(R.color.b1_bg_main)
            }
            2 -> {//重要日子
                bgColor =
                    Color.parseColor("#FFFFD9E3")
                title = it.keyword.toString()
            }
            4 -> {//生日
                bgColor =  ZjzyApplication.instance.getColorCompat(R.color.c8)
            }
            6 -> {
                bgColor =  ZjzyApplication.instance.getColorCompat(R.color.monthbg_color_5)
            }
            else -> {//其他
                if (it.viewMode == 0 && it.priority == 0) {
                    if (tagName != null && Integer.parseInt(tagName) != 0) {
                        //标签颜色
                        flagColor = Integer.parseInt(tagName)
                        //背景颜色
                        bgColor = ColorUtils.withAlpha(flagColor, 25)
                    }
                } else if (it.viewMode == 0 && it.priority == -5) {
                    if (tagName != null && Integer.parseInt(tagName) != 0) {
                        flagColor = Integer.parseInt(tagName)
                        bgColor = ColorUtils.withAlpha(flagColor, 25)
                    }
                } else {
                    if (tagName != null) {
                        // An empty tag falls back to the monthbg_color_2 key. Keys missing from
                        // the map keep the default background.
                        if (tagName.isEmpty()) tagName = "monthbg_color_2"

                        if (tagName.startsWith("monthbg")) {
                            val codeTmp = TagLogoRepository.monthBgColorResIds[tagName]
                            codeTmp?.let { code ->
                                bgColor = context.resources.getColor(code)
                            }


                        } else {
                            //新增自定义颜色有rgba或argb
                            bgColor = if(Integer.parseInt(tagName) !=0) Integer.parseInt(tagName) else bgColor


                        }
                    }
                }

            }

        }
        // All-day, lunar, holiday and week-start items are drawn muted, as are events outside the
        // selected month: the flag at alpha 50 and the text at alpha 30.
        val flag =
            it.isAllDay || it.isShowLunar || it.isShowHoliday || it.weekStart == 1
        if (flag || !curMonth) {
            flagColor = flagColor?.let { it1 -> ColorUtils.withAlpha(it1, 50) }
            fontColor = ColorUtils.withAlpha(fontColor, 30)
        }
        val config = MonthViewWidget.config
        if (config != null) {
            // Style values override the colours above only when set: bgAlpha and leftFlagAlpha are
            // ignored at -1, and txtColor at 0. Alpha fractions are scaled by 100, so a bgAlpha of
            // 0.4 becomes withAlpha(…, 40).
            val style = DayStyleCalculator.INSTANCE.colorsForConfig(config, flag, !curMonth, flagColor != null)
            if (style.bgAlpha != -1f)
                bgColor = ColorUtils.withAlpha(bgColor,(style.bgAlpha * 100).toInt())
            if (style.txtColor != 0){
                fontColor = style.txtColor
            }
            if (flagColor != null  && style.leftFlagAlpha != -1f){
                flagColor = ColorUtils.withAlpha(flagColor,(style.leftFlagAlpha * 100).toInt())
            }
        }

        // flag is passed as finish, so the muted all-day-like items get buildTextItemView's
        // strike-through or hidden handling. viewMode is passed as the type.
        return buildTextItemView(
            context,
            title,
            bgColor,
            fontColor,
            flagColor,
            flag,
            weight,
            it.viewMode
        )
    }
    /**
     * 添加星期栏
     */
    fun addWeekBar(
        views: RemoteViews,
        tempList: List<String>,
        context: Context
    ){
        // Positions 0 and 6 get the full label colour when the start setting is 0, and positions 5
        // and 6 otherwise. refreshWidget moves the first label to the end in that case, so the
        // labels first at positions 0 and 6 are the ones at 6 and 5. Either way the same two
        // labels stand out, and the rest are drawn at alpha 40.
        views.removeAllViews(R.id.weekBar)
        var workDays = if (SpManager.getCalendarStartDate() == 0) arrayListOf(0, 6) else arrayListOf(5, 6)
        var cnt = 0


        //使用默认主题色
        val config = MonthViewWidget.config

        // Same default-theme rule as fillDayView: the highlighted labels take the theme's main
        // colour.
        val fontColor = if (config != null && config.isDefault != null && config.isDefault != null && config.isDefault == 1) {
            ZjzyApplication.instance.resources.getColor(R.color.a1_theme_main)

        } else {
            MonthViewWidget.fontColor
        }

       val textColor = "#" + Integer.toHexString(fontColor)

        // The muted labels come from MonthViewWidget.fontColor even when the highlighted ones use
        // the theme colour.
        val textNotWorkDayColor = "#" + Integer.toHexString(ColorUtils.withAlpha(MonthViewWidget.fontColor,40))

        for (s in tempList) {
            // Each label is drawn as a day cell with the chosen colour, the label text, 11 and the
            // current time.
            val bean = CalendarDayBean(
                if (workDays.contains(cnt)) textColor else textNotWorkDayColor,
                s,
                11,
                System.currentTimeMillis()
            )

            // The label cell is built by CalendarWidget.buildMonthDayView.
            views.addView(
                R.id.weekBar, CalendarWidget.buildMonthDayView(
                    context,
                    bean,
                    MonthViewWidget.fontColor
                )
            )

            // cnt tracks the label position for the colour choice above.
            cnt++
        }
    }
    /**
     * 判断节假日
     */
    fun getHolidayText(time: Long): String {
        //获取该年的节假日休假信息
        val calendarYear = TimeUtils.getYear(time)
        // The day is formatted as yyyyMMdd to match the holiday lists. A null format gives "",
        // which no list contains.
        val calendarTime = TimeUtils.formatTime(time, "yyyyMMdd") ?: ""
        // Entries are checked in list order and the first match wins. Within an entry, holidays
        // are checked before workdays. Without any match, including when the year has no data, the
        // result is "".
        val holidayList = HolidayCacheManager.getHolidays(calendarYear)
        if (holidayList.isEmpty()) {
            return ""
        } else {
            holidayList.forEach {
                if (!it.holidays.isNullOrEmpty() && it.holidays!!.contains(calendarTime)) {
                    return ZjzyApplication.instance.getString(R.string.stop)
                }
                if (!it.workdays.isNullOrEmpty() && it.workdays!!.contains(calendarTime)) {
                    return ZjzyApplication.instance.getString(R.string.work)
                }

            }
            return ""
        }

    }

    /**
     * 农历日期
     */
    fun getLunarText(context: Context, time: Long): String {
        // The lunar text is looked up from the Gregorian year, month and day. The !! throws if
        // LunarCalendar2 returns null.
        val calendarYear = TimeUtils.getYear(time)
        val calendarMonth = TimeUtils.getMonth(time)
        val calendarDay = TimeUtils.getDayOfMonth(time)
        return LunarCalendar2.getLunarDayText(context, calendarYear, calendarMonth, calendarDay)!!
    }

    fun bindClickIntents( context: Context, views: RemoteViews) {
        // PendingIntent.FLAG_MUTABLE is added on Android S and later. FLAG_UPDATE_CURRENT is used
        // on every version.
        val mFlags: Int =
            if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        val scheduleAdd =
            Intent(
                context,
                MonthViewWidget::class.java
            )
        // The refresh button uses this literal action rather than a MonthViewWidget constant.
        scheduleAdd.setAction("monthRefrash")
        // All broadcast PendingIntents use request code 0. They stay separate because
        // PendingIntent matching compares the Intent action.
        val schedulePending = PendingIntent.getBroadcast(
            context,
            0,
            scheduleAdd,
            mFlags
        )
        //设置上一月
        val leftIntent =
            Intent(
                context,
                MonthViewWidget::class.java
            )
        leftIntent.setAction(MonthViewWidget.prevAction)
        val leftPending = PendingIntent.getBroadcast(
            context,
            0,
            leftIntent,
            mFlags
        )

        //设置下一月
        val rightIntent =
            Intent(
                context,
                MonthViewWidget::class.java
            )
        rightIntent.setAction(MonthViewWidget.nextAction)
        val rightPending = PendingIntent.getBroadcast(
            context,
            0,
            rightIntent,
            mFlags
        )
        //赋空格点击方法
        val title =
            Intent(
                context,
                MonthViewWidget::class.java
            )
        title.setAction(MonthViewWidget.todayAction)
        val titlePending = PendingIntent.getBroadcast(
            context,
            0,
            title,
            mFlags
        )
        val unused =
            Intent(
                context,
                MonthViewWidget::class.java
            )
        unused.setAction(MonthViewWidget.unusedAction)
        val unusedPending = PendingIntent.getBroadcast(
            context,
            0,
            unused,
            mFlags
        )
        // Opening an activity from a widget needs FLAG_ACTIVITY_NEW_TASK. CLEAR_TOP reuses an
        // existing instance of the activity in the task instead of stacking another.
        val scheduleAddIntent = Intent(context, WidgetAddScheduleActivity::class.java)
        val bundle = Bundle()
        bundle.putString(
            "widget",
            MonthViewWidget.analyticsEvent
        )
        scheduleAddIntent.putExtras(bundle)
        scheduleAddIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        scheduleAddIntent.flags = scheduleAddIntent.flags or Intent.FLAG_ACTIVITY_CLEAR_TOP
        // The activity PendingIntents use view ids as request codes. enterApp and openApp below
        // differ only in extras, which matching ignores. With a shared code, FLAG_UPDATE_CURRENT
        // would let one overwrite the other's extras.
        val schedulePendingAdd = PendingIntent.getActivity(
            context, R.id.scheduleAdd_month,
            scheduleAddIntent, mFlags
        )
        val scheduleSetIntent = Intent(
            context,
            WidgetSettingActivity::class.java
        )
        val bundle1 = Bundle()
        bundle1.putString(
            "widget",
            MonthViewWidget.widgetName
        )
        scheduleSetIntent.putExtras(bundle1)

        scheduleSetIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        scheduleSetIntent.flags = scheduleSetIntent.flags or Intent.FLAG_ACTIVITY_CLEAR_TOP
        val schedulePendingSet = PendingIntent.getActivity(
            context, R.id.scheduleMonthSet,
            scheduleSetIntent, mFlags
        )

        val enterApp = SplashDialogManager.createMainIntent(context)
        val vipBundle =  Bundle()
        vipBundle.putString("from",MonthViewWidget.tag)
        vipBundle.putString("type", "openVip")
        // The overlay's main-app intent carries a different vipPermission value depending on the
        // A/B group.
        if (SpManager.getCommonInt("key_ab_widgettest") == AbTestGroup.AB_TEST_A.value) {
            vipBundle.putInt("vipPermission",11)
        }else{
            vipBundle.putInt("vipPermission",13)
        }
        enterApp.putExtras(vipBundle)
        val notUseLayoutPending= PendingIntent.getActivity(
            context, R.id.notUseLayout,
            enterApp, mFlags
        )
        val openApp = SplashDialogManager.createMainIntent(context)
        val openAppBundle =  Bundle()
        openAppBundle.putString("from",MonthViewWidget.tag)
        openAppBundle.putString("type", "openApp")
        openApp.putExtras(openAppBundle)
        val openAppView =
            PendingIntent.getActivity(context, R.id.openAppView, openApp, mFlags)

       // The buttons are attached to the same views that buildWidgetViews returns and
       // refreshWidget sends.
       views.setOnClickPendingIntent(R.id.cutLast, leftPending)
       views.setOnClickPendingIntent(R.id.cutNext, rightPending)
       views.setOnClickPendingIntent(R.id.title, titlePending)
       views.setOnClickPendingIntent(R.id.scheduleRefrash, schedulePending)
       views.setOnClickPendingIntent(R.id.scheduleAdd_month, schedulePendingAdd)
       views.setOnClickPendingIntent(R.id.notUseLayout, notUseLayoutPending)
        views.setOnClickPendingIntent(R.id.openAppView, openAppView)
       views.setOnClickPendingIntent(R.id.scheduleMonthSet, schedulePendingSet)
    }

    /**
     * 计算事件最早的提醒时间，没有提醒时返回 -1
     */
    fun computeReminderTime( it: MonthViewModel): Long {
        // Only remindType 1 has a reminder. Every other case returns -1.
        if (it.remindType == 1) {
            // A missing or blank sourceName returns -1 unless priority is -5. Priority -5 then
            // also needs a non-empty selectedIds.
            if (it.priority == -5 || it.sourceName == null || it.sourceName!!.isBlank()) {
                if (it.priority != -5) {
                    return -1
                }
                if (it.selectedIds == null || it.selectedIds!!.isEmpty()) {
                    return -1
                }
            }
            if (it.priority == -5) {
                if (it.selectedIds != null && it.selectedIds!!.isNotEmpty()) {
                    // The earliest reminder is the start minus the largest offset. For example,
                    // start 1000 with offsets [300, 600] gives 400. A null startTime throws, and
                    // addEventRows turns that into -1.
                    return it.startTime!! - it.selectedIds!!.max()
                }
                return -1
            } else {
                // Blank sourceName was rejected above, so the split has at least one element.
                val elements = it.sourceName?.split(",")

                if ((elements != null && elements.isNotEmpty())) {
                    //求最小闹钟
                    if (it.viewMode == 1) {//取绝对时间最小值
                        // For view mode 1, each entry is taken as a clock time with ':' removed
                        // and the smallest is kept. For example, "09:30,08:15" gives 930 and 815,
                        // and returns 815. An unparsable entry counts as -1 and so becomes the
                        // minimum.
                        val formatList = elements.filterNot { str ->
                            str.isBlank()
                        }
                        var reminderTimeFinal = -1L
                        for ((ind, m) in formatList.withIndex()) {
                            val t = m.replace(":", "").toLongOrNull() ?: -1L
                            if (ind == 0) {
                                reminderTimeFinal = t
                            }
                            if (reminderTimeFinal > t) {
                                reminderTimeFinal = t
                            }
                        }

                        return  reminderTimeFinal
                    } else {
                        //默认使用开始时间减去配置的提醒时长，取最小值
                        val reminderTimeFinal = elements.map { str ->
                            val d = TagLogoRepository.reminderOffsets[str] ?: 0L
                            if (it.repeatType != 1) {
                                // The !! throws when TimeUtils returns null. addEventRows catches
                                // that and uses -1.
                                TimeUtils.computeReminderTime(it.startTime ?: 0L, d, null)!!
                            } else {
                                TimeUtils.computeReminderTime(
                                    it.startTime ?: 0L,
                                    d,
                                    it.title
                                )!!
                            }
                        }.minOrNull()
                        return reminderTimeFinal ?: -1

                    }
                } else {
                    return -1
                }

            }
        }
        return -1
    }

    /**
     * Rebuilds the widget. The view work runs later on the UI thread, after the events load in the
     * background. appWidgetId is only used for the A/B quota check.
     */
    fun refreshWidget(context: Context, appWidgetId: Int) {

        // Lunar data is initialised before any day cell asks for lunar text.
        LunarCalendar2.init(context)
        val manager = AppWidgetManager.getInstance(ZjzyApplication.instance)
        val name = ComponentName(context, MonthViewWidget::class.java)
        // The flag is cleared only in updateWidgetViews' finally block, so every refresh that
        // passes this check must reach it.
        if (isRefreshing()) return
        setRefreshing(true)
        // A copy of the weekday labels, reordered below to match the start-of-week setting.
        val tempList = context.resources.getStringArray(R.array.week_string_array).toMutableList()
        val selectedTime = MonthViewWidget.selectedTime
        // When the week start setting is non-zero, the first label is moved to the end, and
        // getMonthDays receives 2. Otherwise it receives 1.
        val sp = if (SpManager.getCalendarStartDate() != 0) {
            // For example, L0..L6 become L1..L6, L0. getMonthDays-style building then receives 2
            // instead of 1, as sp.
            tempList.add(tempList.removeAt(0))
            2
        } else {
            1
        }

        var bgResId = R.drawable.bg_desktop_widget
        // A config that is not found keeps whatever MonthViewWidget.config already holds from
        // earlier runs.
        val d = WidgetDataManager.getWidgetConfig(MonthViewWidget.widgetName)
        if (d != null) {
            MonthViewWidget.config = d
        }
        scheduleStatus = MonthViewWidget.config?.scheduleStatus?:1
        furloughStatus = MonthViewWidget.config?.furloughStatus?:1
        // Night mode forces the night background and white text. Otherwise the config's font
        // colour and drawable are used, with dark text and the default background as fallbacks.
        val nightModel = MonthViewWidget.config?.nightModel //是否开启夜间模式
        if ( nightModel != null && nightModel == 1) {
            bgResId = R.drawable.bg_desktop_widget_night_model
            MonthViewWidget.fontColorRes = R.color.widget_textcolor_FFFFFF
        } else {
            MonthViewWidget.fontColorRes =
                MonthViewWidget.config?.widgetFontColor?:R.color.widget_textcolor_282828
            bgResId = MonthViewWidget.config?.drawable?:bgResId
        }
        MonthViewWidget.fontColor = ZjzyApplication.instance.resources.getColor(MonthViewWidget.fontColorRes)
        // Hex strings of the font colour, and of the same colour at alpha 30, are given to the day
        // builder.
        val textColor = "#" + Integer.toHexString(MonthViewWidget.fontColor)
        val bgColor = "#" + Integer.toHexString(ColorUtils.withAlpha(MonthViewWidget.fontColor,30))

        // The background's dominant colour, or 0 if the drawable is missing, goes to the day
        // builder and buildWidgetViews.
        val drawable: Drawable? = ZjzyApplication.instance.getDrawable(bgResId)
        val bgColors = drawable?.let {
            ColorUtils.getDrawableColor(
                it
            )
        } ?: 0
        // Builds the grid's day list for the selected month with the start-of-week code, an empty
        // set and the colours above.
        val launchMonthList = WidgetDataManager.buildCalendarDays(
            sp,
            mutableSetOf(),
            selectedTime,
            textColor,
            bgColor,
            bgColors
        )
        val dayInMillis = launchMonthList.map { it.dateLong }
        // The tag filter comes from the second part of the widget's tag name. It is "" when unset.
        val selTag = WidgetConfigrationModel.getSelTagModelByWidgetTagInfo(
            MonthViewWidget.config?.curWidgetTagName?.second ?: ""
        )
        // The fetch range runs from the start of the earliest grid day to the end of the latest.
        // min() and max() throw on an empty list.
        val startTime = ScheduleRepeatUtil.getStartOfDay(dayInMillis.min())
        val endTime = ScheduleRepeatUtil.getEndOfDay(dayInMillis.max())
        // The key ties a callback to the range that was requested.
        val cacheKey = "$startTime-$endTime"

        // Runs on the UI thread. It builds the full views, hides the loading tip and sends the
        // final update. Exceptions are printed, and the refresh flag is always cleared.
        fun updateWidgetViews(events: List<MonthViewModel>, forceRefresh: Boolean = false) {
            ThreadUtils.runOnUiThread {
                try {
                    // The two-step update happens here: buildWidgetViews pushes the partial
                    // layout, then this sends the complete one.
                    val views = buildWidgetViews(context, manager!!, name, appWidgetId, bgResId, launchMonthList, tempList, bgColors, selTag, events)
                    views.setViewVisibility(R.id.tipText, View.GONE)
                    manager.updateAppWidget(name, views)
                } catch (e: Exception) {
                    e.printStackTrace()
                }finally {
                    setRefreshing(false)
                }
            }
        }

        // The load starts on a background thread. Only results whose key still matches reach
        // updateWidgetViews.
        ThreadUtils.runInBackground {
            loadCacheOtherCalendar(startTime, endTime, cacheKey, selTag) { events, tmpKey ->
                if (tmpKey == cacheKey) {
                    updateWidgetViews(events)
                }
            }
        }

    }

    companion object{
        @Volatile
        private var refreshing = false

        fun isRefreshing(): Boolean = refreshing

        fun setRefreshing(value: Boolean) {
            refreshing = value
        }
    }

}
