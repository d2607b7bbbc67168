/*
 * Builds a fixed, non-interactive preview of a week-schedule desktop widget as a FrameLayout. The
 * constructor inflates the binding and picks text color and background from themeConfig, with
 * night mode overriding both. It then fills a weekday header, a row of seven fixed sample days
 * with day numbers, lunar text and holiday badges, and several lists of sample schedule items.
 * createScheduleItem builds each item chip and reads themeConfig when it is called. getHolidayType
 * checks the cached holiday data for the sample day's year, and setTransparency can later replace
 * the background alpha that the constructor set from themeConfig.alpha.
 */
package com.calsavik.calendartime.desktop_widget.preview

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.calsavik.calendartime.AlphaAdjustable
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.DayStyleCalculator
import com.calsavik.calendartime.DimenUtils
import com.calsavik.calendartime.HolidayCacheManager
import com.calsavik.calendartime.LunarCalendar2
import com.calsavik.calendartime.R
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.WeekScheduleWidgetPreviewBinding
import com.calsavik.calendartime.desktop_widget.data.BaseWidgetThemeBean
import com.calsavik.calendartime.desktop_widget.data.CalendarDayBean
import com.calsavik.calendartime.desktop_widget.data.WidgetConfigrationModel
import com.calsavik.calendartime.desktop_widget.data.widget_theme_impl.MonthViewWidgetTheme
import com.calsavik.calendartime.manager.SpManager
import java.util.Date

class WeekSchedulePreview(context: Context, var themeBean: BaseWidgetThemeBean, var themeConfig: WidgetConfigrationModel) : FrameLayout(context), AlphaAdjustable {
    /**
     * Assigned in init before any view is touched; every view access in this class goes through
     * it.
     */
    private lateinit var binding: WeekScheduleWidgetPreviewBinding
    /**
     * Resource ids that init gives defaults and then replaces from themeConfig; textColorRes is
     * the source of every font-derived color below.
     */
    private var textColorRes: Int
    private var secondaryColorRes: Int
    private var backgroundRes: Int
    /**
     * Copied from themeConfig.showRuleType, 0 when null. 0 orders the header from the weekday of
     * the first sample timestamp, and any other value orders it by the stored calendar start
     * setting.
     */
    private var ruleType = 0

    override fun setTransparency(percent: Int) {
        // Inverts a percentage into a View alpha: 0 gives 1.0 (opaque), 30 gives 0.7, and 100
        // gives 0.0.
        val backgroundAlpha = 1f - percent / 100f
        binding.containerLayout.alpha = backgroundAlpha
    }

    /**
     * Splits millis into year, month and day through TimeUtils and asks LunarCalendar2 for the day
     * label; the !! throws NullPointerException if no label comes back, and init calls
     * LunarCalendar2.init before any use.
     */
    fun getLunarText(ctx: Context, millis: Long): String {
        val year = TimeUtils.getYear(millis)
        return LunarCalendar2.getLunarDayText(
            ctx,
            year,
            TimeUtils.getMonth(millis),
            TimeUtils.getDayOfMonth(millis)
        )!!
    }

    /**
     * 返回 "休"（节假日）、"班"（调休工作日），否则返回空字符串
     */
    private fun getHolidayType(millis: Long): String {
        val year = TimeUtils.getYear(millis)
        // Matching is a substring test, so the cached holidays and workdays strings must contain
        // dates in this same eight-digit yyyyMMdd form.
        val dateString = TimeUtils.formatTime(millis, "yyyyMMdd") ?: ""
        val holidays = HolidayCacheManager.getHolidays(year)
        // No cached data for that year means no badge.
        if (holidays.isEmpty()) {
            return ""
        }
        // Entries are checked in order, and within each entry holidays are checked before
        // workdays, so a date listed in both returns "休".
        for (holiday in holidays) {
            val holidaysStr = holiday.holidays
            val has = !holidaysStr.isNullOrEmpty()
            if (has && holidaysStr!!.contains(dateString)) {
                return "休"
            }
            val workdaysStr = holiday.workdays
            val hasWorkdays = !workdaysStr.isNullOrEmpty()
            if (hasWorkdays && workdaysStr!!.contains(dateString)) {
                return "班"
            }
        }
        return ""
    }

    init {
        textColorRes = R.color.widget_textcolor_282828
        secondaryColorRes = R.color.widget_textcolor_80333333
        backgroundRes = R.drawable.bg_desktop_widget
        // Must run before the day loop below calls getLunarText.
        LunarCalendar2.init(context)
        // attachToRoot is true, so the inflated layout becomes a child of this FrameLayout.
        binding = WeekScheduleWidgetPreviewBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        // Fixed size: screen width minus 30dp by 180dp. For example, a 1080px-wide screen at
        // density 3 gives 990px by 540px.
        binding.root.layoutParams =
            LayoutParams(
                DimenUtils.getScreenWidth(context) - DimenUtils.dpToPxInt(
                    context,
                    30
                ), DimenUtils.dpToPxInt(context, 180)
            )
        val days =
            context.resources.getStringArray(R.array.week_mon_start).toMutableList()
        var list: MutableList<String> = mutableListOf()
        ruleType = themeConfig.showRuleType ?: 0
        // Rotates the labels so the header starts at the weekday of the same timestamp that begins
        // timeDayList, which keeps header and day row aligned. With index 2, list reads days[2..6]
        // followed by days[0..1]. If the stripped name is not found, list stays empty and the
        // header gets no labels.
        if (ruleType == 0) {
            val index = days.indexOf(
                TimeUtils.getChineseWeekName(1651334400000).removePrefix("周")
            )
            if (index >= 0) {
                list = days.subList(index, days.size)
                list.addAll(days.subList(0, index))
            }
        } else {
            // removeAt(6) assumes the array has at least seven entries and throws
            // IndexOutOfBoundsException otherwise. When calendarStartDate is 0 the seventh label
            // moves to the front.
            if (SpManager.getCalendarStartDate() == 0) {
                days.add(0, days.removeAt(6))
            }
            // For nonzero ruleType, the labels are used in array order after the optional move
            // above.
            list.addAll(days)
        }
        // Cleared so the header holds only the labels added in the loop below.
        binding.weekBar.removeAllViews()
        // themeBean must be a MonthViewWidgetTheme or this cast throws ClassCastException; theme
        // only supplies contentViewAlpha for the schedule items.
        val theme = themeBean as MonthViewWidgetTheme
        // Any nightModel other than 1, including null, uses widgetFontColor and drawable with
        // defaults. Night mode forces the night background and white text whatever the config
        // holds.
        if (themeConfig.nightModel != 1) {
            textColorRes = themeConfig.widgetFontColor ?: R.color.widget_textcolor_282828
            backgroundRes = themeConfig.drawable ?: backgroundRes
        } else {
            backgroundRes = R.drawable.bg_desktop_widget_night_model

            textColorRes = R.color.widget_textcolor_FFFFFF
        }
        // A local image is loaded only when localUri is non-empty, chooseTheme is not 1, night
        // mode is off and chooseLocal is 1; if any one of these fails, backgroundRes is shown.
        if (themeConfig.localUri.isNullOrEmpty() || themeConfig.chooseTheme == 1 || themeConfig.nightModel == 1 || themeConfig.chooseLocal != 1) {
            binding.containerLayout.setImageResource(backgroundRes)
        } else {
            binding.containerLayout.setImageBitmap(
                ViewUtils.loadScaledBitmap(
                    themeConfig.localUri!!,
                    context
                )
            )
        }
        // Here alpha is a percentage of opacity: 100 gives 1.0 and 25 gives 0.25. When null, the
        // view keeps its current alpha.
        themeConfig.alpha?.let {
            binding.containerLayout.alpha = it / 100f
        }
        //设置字体颜色
        val fontColor = resources.getColor(textColorRes)
        val lineColor = ColorUtils.withAlpha(fontColor, 10)  //分割线
        binding.title.setTextColor(fontColor)
        binding.line1.setBackgroundColor(lineColor)
        binding.line2.setBackgroundColor(lineColor)
        binding.line3.setBackgroundColor(lineColor)
        binding.line4.setBackgroundColor(lineColor)
        binding.line5.setBackgroundColor(lineColor)
        binding.line6.setBackgroundColor(lineColor)

        binding.text2.setTextColor(fontColor)
        binding.text3.setTextColor(fontColor)
        binding.text4.setTextColor(fontColor)
        binding.text5.setTextColor(fontColor)
        binding.text6.setTextColor(fontColor)
        binding.text7.setTextColor(fontColor)

        binding.rowLine.setBackgroundColor(lineColor)


        binding.scheduleAddWeek.setImageResource(R.mipmap.widget_icon_view_add)
        binding.scheduleRefresh.setImageResource(R.mipmap.widget_icon_view_refresh)
        binding.scheduleWeekSet.setImageResource(R.mipmap.widget_icon_system)


        // Integer.toHexString of an ARGB int gives the #AARRGGBB form that Color.parseColor reads
        // back, for example opaque black becomes "#ff000000". The schedule items and day text take
        // colors as these strings.
        val hexFontColor = "#" + Integer.toHexString(resources.getColor(textColorRes))
        val scScheduleGrey = "#" + Integer.toHexString(resources.getColor(secondaryColorRes))
        // 获取周六周日
        val daysWeek =
            ZjzyApplication.getAppContext().resources
                .getStringArray(R.array.week_mon_start)
        // Only a seven-entry array yields weekend labels, namely entries 5 and 6; any other size
        // leaves daysWeekend empty, so every label gets sundayColor.
        val days2 = daysWeek.toMutableList()
        var daysWeekend: List<String?> = listOf()
        if (days2.size == 7) {
            daysWeekend = days2.subList(5, 7)
        }
        // isDefault 1 uses the app theme's main color; any other value uses the font color.
        val saturDayColor =
            if (themeConfig.isDefault == 1) "#" + Integer.toHexString(ZjzyApplication.getAppContext().resources.getColor(R.color.a1_theme_main)) else "#" + Integer.toHexString(
                resources.getColor(textColorRes)
            )

        val sundayColor =
            "#" + Integer.toHexString(ColorUtils.withAlpha(resources.getColor(textColorRes), 40))
        // Labels found in daysWeekend get saturDayColor and all others get sundayColor;
        // CalendarPreview.createDayView renders each bean against the font color.
        for (item in list) {
            val dayBean = CalendarDayBean(
                if (daysWeekend.contains(item)
                )
                    saturDayColor else sundayColor,
                item,
                11,
                System.currentTimeMillis()
            )
            binding.weekBar.addView(
                CalendarPreview.createDayView(
                    context,
                    dayBean,
                    resources.getColor(textColorRes)
                )
            )
        }

        // Seven fixed timestamps, each 86,400,000 ms (one day) after the previous, so the preview
        // always shows the same week.
        val timeDayList = ArrayList<Long>()
        timeDayList.add(1651334400000L)
        timeDayList.add(1651420800000L)
        timeDayList.add(1651507200000L)
        timeDayList.add(1651593600000L)
        timeDayList.add(1651680000000L)
        timeDayList.add(1651766400000L)
        timeDayList.add(1651852800000L)
        // Cleared so only these seven day cells are shown.
        binding.daysView.removeAllViews()
        for (item in timeDayList) {
            val dayView =
                View.inflate(
                    context,
                    R.layout.week_view_day_preview,
                    null
                )
            val dayText = dayView.findViewById<TextView>(R.id.dayText)!!
            val lunarText = dayView.findViewById<TextView>(R.id.lunarText)!!
            binding.daysView.addView(dayView)
            val mDf = TimeUtils.formatTime(item, "dd")
            dayText.setTextColor(Color.parseColor(hexFontColor))
            // A sample day that falls on today shows the highlight background and the R.string.now
            // text in place of its number; every other day shows the two-digit "dd" value.
            if (DateUtils.isSameDay(Date(), Date(item))) {
                dayView.findViewById<View>(R.id.dayBackground)!!
                    .setVisibility(View.VISIBLE)
                dayView.findViewById<TextView>(R.id.dayText)!!
                    .setText(ZjzyApplication.getAppContext().getString(R.string.now))
            } else {
                dayView.findViewById<View>(R.id.dayBackground)!!.setVisibility(View.GONE)
                dayView.findViewById<TextView>(R.id.dayText)!!.setText(mDf)
            }
            // furloughStatus null or 1 shows lunar text and holiday badges; any other value hides
            // both views.
            if (themeConfig.furloughStatus == null || themeConfig.furloughStatus == 1) {
                val holidayType = getHolidayType(item)
                if (holidayType == "休") {
                    dayView.findViewById<FrameLayout>(R.id.fl_holiday_Info)!!
                        .setVisibility(View.VISIBLE)
                    dayView.findViewById<TextView>(R.id.tv_holiday_Info)!!.setText("休")
                    dayView.findViewById<ImageView>(R.id.holiday_Info)!!
                        .setImageResource(R.drawable.bg_holiday_xiu)
                } else if (holidayType == "班") {
                    dayView.findViewById<FrameLayout>(R.id.fl_holiday_Info)!!
                        .setVisibility(View.VISIBLE)
                    dayView.findViewById<TextView>(R.id.tv_holiday_Info)!!.setText("班")
                    dayView.findViewById<ImageView>(R.id.holiday_Info)!!
                        .setImageResource(R.drawable.bg_holiday_ban)
                } else {
                    dayView.findViewById<FrameLayout>(R.id.fl_holiday_Info)!!.setVisibility(View.GONE)
                }
                val lunar = getLunarText(context, item)
                dayView.findViewById<TextView>(R.id.lunarText)!!.setText(lunar)
                // Lunar text uses the font color passed through ColorUtils.withAlpha with 70.
                lunarText.setTextColor(
                    ColorUtils.withAlpha(
                        Color.parseColor(hexFontColor),
                        70
                    )
                )
            } else {
                dayView.findViewById<TextView>(R.id.lunarText)!!.setVisibility(View.GONE)
                dayView.findViewById<FrameLayout>(R.id.fl_holiday_Info)!!.setVisibility(View.GONE)
            }
            // The 15dp width is a minimum; weight 1 makes the seven cells share the row's extra
            // width equally.
            val param = LinearLayout.LayoutParams(
                DimenUtils.dpToPxInt(context, 15),
                DimenUtils.dpToPxInt(context, 15)
            )
            param.weight = 1f
            param.gravity = Gravity.CENTER
            dayView.layoutParams = param
        }
        binding.ll1.removeAllViews()

        // Stays false for every item added here, so createScheduleItem never takes its done branch
        // in this preview.
        var falseTrue = false
        // 填充ll1列表
        // 打电话
        binding.ll1.addView(
            createScheduleItem(
                context,
                context.getString(R.string.talk_to_your_family_on_the_phone),
                R.color.monthbg_color_4, falseTrue, theme.contentViewAlpha, hexFontColor
            )
        )
        binding.ll1.addView(
            createScheduleItem(
                context,
                context.getString(R.string.exercise),
                R.color.monthbg_color_24, falseTrue, theme.contentViewAlpha, hexFontColor
            )
        )
        // null counts as 1, so the extra grey sample items appear unless scheduleStatus is set to
        // some other value. The grey items use scScheduleGrey, and the rest use the font color.
        val itemChange = themeConfig.scheduleStatus ?: 1
        if (itemChange == 1) { // 默认1显示
            binding.ll1.addView(
                createScheduleItem(
                    context,
                    context.getString(R.string.eat_together),
                    R.color.monthbg_color_9, falseTrue, theme.contentViewAlpha, scScheduleGrey
                )
            )
        }


        if (itemChange == 1)
            binding.ll1.addView(
                createScheduleItem(
                    context,
                    "开车去公园",
                    R.color.monthbg_color_9, falseTrue, theme.contentViewAlpha, scScheduleGrey
                )
            )

        // ll2 gets two fixed items, plus the park item when itemChange is 1.
        binding.ll2.removeAllViews()

        falseTrue = false
        // 接着填充ll2列表
        binding.ll2.addView(
            createScheduleItem(
                context,
                context.getString(R.string.talk_to_your_family_on_the_phone),
                R.color.monthbg_color_4, falseTrue, theme.contentViewAlpha, hexFontColor
            )
        )

        binding.ll2.addView(
            createScheduleItem(
                context,
                context.getString(R.string.eat_together),
                R.color.monthbg_color_14, falseTrue, theme.contentViewAlpha, hexFontColor
            )
        )
        if (itemChange == 1)
            binding.ll2.addView(
                createScheduleItem(
                    context,
                    context.getString(R.string.drive_to_the_park),
                    R.color.monthbg_color_9, falseTrue, theme.contentViewAlpha, scScheduleGrey
                )
            )


        // ll4 gets one fixed item, plus the park item when itemChange is 1, and may receive the
        // target item further down.
        binding.ll4.removeAllViews()

        falseTrue = false
        // 填充列表
        binding.ll4.addView(
            createScheduleItem(
                context,
                context.getString(R.string.exercise),
                R.color.monthbg_color_24, falseTrue, theme.contentViewAlpha, hexFontColor
            )
        )
        if (itemChange == 1)
            binding.ll4.addView(
                createScheduleItem(
                    context,
                    context.getString(R.string.drive_to_the_park),
                    R.color.monthbg_color_9, falseTrue, theme.contentViewAlpha, scScheduleGrey
                )
            )

        // ll3 only holds the optional birthday and last-day items, each added only when its flag
        // equals 1.
        if (themeConfig.birthOpen == 1) {
            binding.ll3.addView(
                createScheduleItem(
                    context,
                    context.getString(R.string.text_widget_preview_birth),
                    R.color.view_birth_color, falseTrue, theme.contentViewAlpha, hexFontColor
                )
            )
        }
        if (themeConfig.showLastDay == 1) {
            binding.ll3.addView(
                createScheduleItem(
                    context,
                    context.getString(R.string.text_widget_preview_lastday),
                    R.color.monthbg_color_5, falseTrue, theme.contentViewAlpha, hexFontColor
                )
            )
        }
        // The same target item, with a trailing comma stripped from the string, is appended to
        // ll4, ll5 and ll6.
        if (themeConfig.targetOpen == 1) {
            //目标
            binding.ll4.addView(
                createScheduleItem(
                    context,
                    context.getString(R.string.text_widget_preview_target).removeSuffix(","),
                    R.color.b1_bg_main, falseTrue, theme.contentViewAlpha, hexFontColor
                )
            )
            binding.ll5.addView(
                createScheduleItem(
                    context,
                    context.getString(R.string.text_widget_preview_target).removeSuffix(","),
                    R.color.b1_bg_main, falseTrue, theme.contentViewAlpha, hexFontColor
                )
            )
            binding.ll6.addView(
                createScheduleItem(
                    context,
                    context.getString(R.string.text_widget_preview_target).removeSuffix(","),
                    R.color.b1_bg_main, falseTrue, theme.contentViewAlpha, hexFontColor
                )
            )
        }

        // Tints the icons with the resolved font color so they follow night mode and a custom font
        // color.
        binding.scheduleAddWeek.setImageTintList(ColorStateList.valueOf(fontColor))
        binding.scheduleRefresh.setImageTintList(ColorStateList.valueOf(fontColor))
        binding.scheduleWeekSet.setImageTintList(ColorStateList.valueOf(fontColor))
        binding.cutLast.setImageTintList(ColorStateList.valueOf(fontColor))
        binding.cutNext.setImageTintList(ColorStateList.valueOf(fontColor))
    }

    /**
     * Builds one schedule chip with a rounded background in backColorId. Steps run in order: base
     * style, then the done override, then DayStyleCalculator values, which therefore win over
     * both. titleAlpha is accepted but not read in the body.
     */
    fun createScheduleItem(
        ctx: Context,
        contentText: String,
        backColorId: Int,
        done: Boolean = false,
        titleAlpha: Int,
        textColor: String?
    ): View {
        val widgetItem: View =
            LayoutInflater.from(ctx).inflate(R.layout.layout_widget_week_schedule_item_schedule, null)
        val textView = widgetItem.findViewById<TextView>(R.id.item)!!
        // textColor has to be a string that Color.parseColor can read, such as "#ff282828".
        var color: Int = Color.parseColor(textColor)
        val gradientDrawable: GradientDrawable = GradientDrawable()
        gradientDrawable.setCornerRadius(DimenUtils.dpToPxInt(ctx, 3).toFloat())
        gradientDrawable.setAlpha(255)
        gradientDrawable.setColor(ctx.resources.getColor(backColorId))

        // A done item fades its fill to alpha 80 of 255 and switches to the completed-schedule
        // text color.
        if (done) {
            gradientDrawable.setAlpha(80)
            color = ColorUtils.getColor(
                ctx,
                R.color.a9_font_schedule_complete
            )
        }
        // The first component is a fill alpha fraction, where -1 leaves the fill alpha as it is;
        // for example 0.5 becomes 127. The third component is a color int, where 0 keeps the
        // current text color.
        val scheduleStyleValues = DayStyleCalculator.INSTANCE.colorsForConfig(themeConfig, done, false, false)
        val alpha = scheduleStyleValues.component1() // 背景透明度
        if (alpha != -1f) { // 待主题配置有值
            gradientDrawable.setAlpha((alpha * 255).toInt())
        }
        if (scheduleStyleValues.component3() != 0) {
            color = scheduleStyleValues.component3()
        }
        textView.setBackground(gradientDrawable)
        textView.setText(contentText)
        // viewWidgetFontSizeBig 1 gives 10sp text; any other value, including null, gives 9sp.
        if (themeConfig.viewWidgetFontSizeBig == 1) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f)
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9.0f)
        }
        textView.setTextColor(color)
        // Each chip is full width and 13dp tall. The margins are raw pixels, not dp.
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            DimenUtils.dpToPxInt(ctx, 13)
        )
        params.setMargins(2, 0, 2, 2)
        widgetItem.setLayoutParams(params)
        return widgetItem
    }

    companion object
}
