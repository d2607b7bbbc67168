/*
 * Builds a static preview of the month-view calendar widget inside a FrameLayout, filled with
 * fixed sample schedule titles instead of real data. The constructor runs initViews once. It picks
 * the text color and background from themeConfig, then builds the week header with addWeekHeader.
 * Next, addWeekRows lays out five rows of seven day cells, and each cell is filled by addDayViews
 * and bindDayView. bindDayView adds a holiday badge, lunar text and two schedule chips made by
 * createScheduleView. textColorRes and backgroundRes are set early in initViews, before the header
 * and rows read them, so that order must be kept.
 */
package com.calsavik.calendartime.desktop_widget.preview

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.calsavik.calendartime.AlphaAdjustable
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DayStyleCalculator
import com.calsavik.calendartime.HolidayCacheManager
import com.calsavik.calendartime.LunarCalendar2
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ResourceUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.MonthViewWidgetPreviewBinding
import com.calsavik.calendartime.databinding.WidgetLineRowBinding
import com.calsavik.calendartime.desktop_widget.data.BaseWidgetThemeBean
import com.calsavik.calendartime.desktop_widget.data.CalendarDayBean
import com.calsavik.calendartime.desktop_widget.data.WidgetConfigrationModel
import com.calsavik.calendartime.dpToPxInt
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.schedule.model.CalendarHolidayModel

/**
 * 月视图预览视图
 */
@SuppressLint("ResourceType")
class MonthSchedulePreview(context: Context, themeBean: BaseWidgetThemeBean, themeConfig: WidgetConfigrationModel) : FrameLayout(context),
    AlphaAdjustable {
    var themeBean: BaseWidgetThemeBean = themeBean
    /**
     * Theme settings read while the views are built; the views are only built during construction,
     * so assigning a new value later does not restyle the preview.
     */
    var themeConfig: WidgetConfigrationModel = themeConfig

    /**
     * 视图中配置的字体颜色
     */
    private var textColorRes: Int = R.color.widget_textcolor_282828
    /**
     * 视图中配置的背景图
     */
    private var backgroundRes: Int =  R.drawable.bg_desktop_widget

    private var fontSize: Int = 0

    /**
     * 绑定器
     */
    private lateinit var binding: MonthViewWidgetPreviewBinding

    /**
     * 是否初始化完成
     */
    private var initialized: Boolean = false

    /**
     * initViews inflates and fills every child view here, so binding is ready before any public
     * method such as setTransparency can be called; initialized becomes true only after initViews
     * returns.
     */
    init {
        initViews()
        initialized = true
    }

    /**
     * 设置预览图透明度,抽象接口方法
     */
    override fun setTransparency(percent: Int) {
        // The percent is treated as transparency: 0 gives alpha 1, 30 gives 0.7, 100 gives 0. Only
        // the background container changes, and the text and icons keep their alpha.
        val f = 1 - percent / 100f
        binding.containerLayout.alpha = f
    }

    /**
     * 获取节假日标签
     */
    private fun getHolidayLabel(time: Long): String {
        // Formats the day as a yyyyMMdd key, for example 1 May 2024 becomes "20240501". It checks
        // the cached holiday models of that year in order. Within each model the holidays list is
        // checked before workdays, and the first match returns the localized stop or work string.
        // An empty cache or no match returns an empty string.
        val year = TimeUtils.getYear(time)
        val timeStr = TimeUtils.formatTime(time, "yyyyMMdd") ?: ""
        val holidayList: List<CalendarHolidayModel> = HolidayCacheManager.getHolidays(year)
        if (holidayList.isEmpty()) return ""
        for (holidayModel in holidayList) {
            if (!holidayModel.holidays.isNullOrEmpty() && holidayModel.holidays!!.contains(
                    timeStr
                )
            ) {
                return context.getString(R.string.stop)
            }
            if (!holidayModel.workdays.isNullOrEmpty() && holidayModel.workdays!!.contains(
                    timeStr
                )
            ) {
                return context.getString(R.string.work)
            }
        }
        return ""
    }

    /**
     * 获取当日农历信息
     */
    private fun getLunarDate(time: Long): String {
        // The lunar text is forced non-null with !!, so a null result throws a
        // NullPointerException. LunarCalendar2.init must already have run, as initViews does
        // before building any rows.
        return LunarCalendar2.getLunarDayText(context,
            TimeUtils.getYear(time),
            TimeUtils.getMonth(time),
            TimeUtils.getDayOfMonth(time)
        )!!
    }

    /**
     * 创建日程
     */
    fun createScheduleView(
        context: Context,
        title: String,
        bgColor: Int,
        finish: Boolean = false,
        alpha: Int,
        textColor: String,
        scheduleStatus: Int,
        bigFont: Int
    ): View {
        // Inflates one schedule chip. A rounded 3dp GradientDrawable filled from the bgColor
        // resource becomes the text background.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_widget_week_schedule_item_schedule, null)
        val itemTextView: TextView = view.findViewById<TextView>(R.id.item)!!
        val flScheduleItem: FrameLayout = view.findViewById<FrameLayout>(R.id.fl_item)!!
        var fontColor = Color.parseColor(textColor)

        val shape = GradientDrawable()
        shape.cornerRadius = context.dpToPxInt(3).toFloat()
        shape.alpha = 255
        // bgColor must be a color resource id, not a color value, because it is resolved through
        // resources.getColor.
        shape.setColor(context.resources.getColor(bgColor))

        // A finished chip starts at alpha 80 and uses the completed-schedule font color, which
        // replaces any textColor the caller passed.
        if (finish) {
            shape.alpha = 80
            fontColor = context.resources.getColor(R.color.a9_font_schedule_complete)
        }
        //获取日程的样式
        val dayColor = DayStyleCalculator.INSTANCE.colorsForConfig(themeConfig, finish, false, false)

        // DayStyleCalculator may override these choices. A bgAlpha of -1 keeps the current alpha;
        // otherwise the 0..1 fraction is scaled, so 0.5 gives alpha 127. A txtColor of 0 keeps
        // fontColor.
        dayColor.bgAlpha.takeIf { it != -1f }?.let {
            shape.alpha = (it * 255).toInt()
        }

        val aFont = if(dayColor.txtColor == 0) fontColor else dayColor.txtColor

        itemTextView.background = shape
        itemTextView.text = title
        itemTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (bigFont == 1) 10f else 9f)
        itemTextView.setTextColor(aFont)


        // Each chip is 13dp tall. Its 2-unit margins are raw pixels, not dp.
        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, context.dpToPxInt(13))
        layoutParams.leftMargin = 2
        layoutParams.rightMargin = 2
        layoutParams.bottomMargin = 2
        view.layoutParams = layoutParams

        // When scheduleStatus is 1, the chip is shown and a finished chip gets strikethrough. With
        // any other status, a finished chip becomes INVISIBLE, so it keeps its space, and an
        // unfinished chip keeps the layout's own visibility.
        if (scheduleStatus == 1) {
            itemTextView.visibility = VISIBLE
            flScheduleItem.visibility = VISIBLE
            if (finish) {
                itemTextView.paintFlags = itemTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
        } else if (finish) {
            itemTextView.visibility = INVISIBLE
            flScheduleItem.visibility = INVISIBLE
        }
        return view
    }

    /**
     * 添加一天日历以及下面的小日程
     */
    @SuppressLint("ResourceType")
    private fun addDayViews(rowView: View, time: Long, days: List<CalendarDayBean>, context: Context, colorChar: String = "#ffffff") {
        // Adds one cell per entry of days, seven per row from addWeekRows. The cell's position
        // plus one (1..7) is passed to bindDayView, where it selects a monthbg_color_N resource.
        val size = days.size
        for (i in 0 until size) {
            val dayDetialView =
                LayoutInflater.from(context).inflate(R.layout.month_view_day_time, null)
            val bean = days[i]

            bindDayView(dayDetialView, bean, context, i + 1, colorChar)

            (rowView.findViewById<View>(R.id.mRoot) as? LinearLayout)?.addView(
                dayDetialView
            )

            //在此添加竖线
            if (i != 6) {

                val columnLineView =
                    LayoutInflater.from(context).inflate(R.layout.widget_line_column, null)

                columnLineView.layoutParams =
                    LinearLayout.LayoutParams(context.dpToPxInt(1), LinearLayout.LayoutParams.MATCH_PARENT)

                // The divider is not attached yet, so its rootView is the divider itself. It is
                // colored with the text color at alpha level 10.
                columnLineView.rootView.setBackgroundColor(
                    ColorUtils.withAlpha(
                        resources.getColor(
                            textColorRes
                        ), 10
                    )
                )
                //把列分割线添加
                (rowView.findViewById<View>(R.id.mRoot) as? LinearLayout)?.addView(
                    columnLineView
                )
            }
        }
    }

    /**
     * 获取日期标题
     */
    private fun getDayTitle(day: String):String{
        // Maps a day-of-month string to a sample title. bindDayView splits the result on commas:
        // the first part becomes the open chip and the second the finished chip. Unknown days
        // return ",", which splits into two empty parts, so both chips stay blank.
        return when (day) {
            "1" -> context.getString(R.string.accompany_your_daughter_in_law_to_go_shopping)
            "2", "3", "4" -> context.getString(R.string.text_widget_preview_target)
            "5" -> context.getString(R.string.send_your_kids_to_school)
            "6" -> context.getString(R.string.have_a_requirements_meeting)
            "9" -> context.getString(R.string.colleague_s_birthday)
            "8" -> context.getString(R.string.text_widget_preview_birth)
            "10" -> context.getString(R.string.text_widget_preview_lastday)
            "12" -> context.getString(R.string.develop_android)
            "15" -> context.getString(R.string.go_cycling_with_friends)
            "17" -> context.getString(R.string.go_to_the_park_to_see_the_flowers)
            "21" -> context.getString(R.string.send_your_kids_to_school)
            "22" -> context.getString(R.string.get_up_early_for_a_run)
            "27" -> context.getString(R.string.travel_to_sanya)
            "28" -> context.getString(R.string.see_a_dentist)
            else -> ","
        }
    }

    /**
     * 添加行信息
     * @param time 时间
     * @param weekStart 这周第一的一天是周几
     * @param context 上下文
     * @param bgColor 背景颜色的rgb值
     */
    private fun addWeekRows(time: Long, weekStart: Int, context: Context, bgColor: Int) {
        // The ARGB int becomes a hex string; for example 0xFF282828 gives "#ff282828", which
        // Color.parseColor reads as #AARRGGBB.
        val fontColor = "#" + Integer.toHexString(resources.getColor(textColorRes))
        val otherMonthColor =
            "#" + Integer.toHexString(ColorUtils.withAlpha(resources.getColor(textColorRes), 40))
        // The returned list must hold at least 35 days, because the five rows below take subList
        // ranges up to index 35; a shorter list throws IndexOutOfBoundsException.
        val list = WidgetDataManager.buildCalendarDays(
            weekStart,
            mutableSetOf(),
            time,
            fontColor,
            otherMonthColor,
            bgColor
        )
        var startIndex = 0
        val size = 6

        // i runs from 1 to 5, giving five rows that start at indexes 0, 7, 14, 21 and 28.
        for (i in 1 until size) {
            val rowList = list.subList(startIndex, startIndex + 7)

            val row =
                LayoutInflater.from(context).inflate(R.layout.widget_monthview_item_row, null)
            val rowLayoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // A weight of 1 gives each row an equal share of the parent's remaining space.
            rowLayoutParams.weight = 1f
            row.layoutParams = rowLayoutParams

            //添加一排的view
            addDayViews(row, time, rowList, context, fontColor)


            binding.daysView.addView(row)

            // A separator is skipped after the last row (i == 5), so four horizontal lines sit
            // between the five rows.
            if (i != size - 1) {
                //添加横向分割线，添加到月视图
                val rowLine = WidgetLineRowBinding.inflate(LayoutInflater.from(context))
                rowLine.root.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,context.dpToPxInt(1))
                rowLine.mLlContent.setBackgroundColor(
                    ColorUtils.withAlpha(
                        resources.getColor(
                            textColorRes
                        ), 10))
                binding.daysView.addView(rowLine.root)
            }
            startIndex += 7
        }



    }

    /**
     * 添加首排头部标题视图
     */
    private fun addWeekHeader(titleList:List<String>,context: Context){
        var index = 0
        // These are the header positions colored as weekend. Sunday start (0) marks positions 0
        // and 6; any other start marks 5 and 6, i.e. Saturday and Sunday when the list begins on
        // Monday.
        val weekendIndex = if (SpManager.getCalendarStartDate() == 0) {
            listOf(0, 6)
        } else {
            listOf(5, 6)
        }

        // mainColorId holds a color value, not an id. Default themes use the app's main theme
        // color, and others use the configured text color.
        val mainColorId = if(themeConfig.isDefault == 1){
            ZjzyApplication.getInstance().resources.getColor(R.color.a1_theme_main)
        } else{
            resources.getColor(textColorRes)
        }

        val fontColor = "#" + Integer.toHexString(mainColorId)
        val otherMonthColor =
            "#" + Integer.toHexString(ColorUtils.withAlpha(resources.getColor(textColorRes), 40))
        // index advances once per title, so header position n gets the main color only if n is in
        // weekendIndex. The other headings use the text color at alpha level 40.
        for (text in titleList) {
            val bean = CalendarDayBean(
                if (weekendIndex.contains(index++)) fontColor else otherMonthColor,
                text,
                11,
                System.currentTimeMillis()
            )

            binding.weekBar.addView(
                CalendarPreview.createDayView(
                    context,
                    bean,
                    resources.getColor(textColorRes)
                )
            )
        }
    }

    /**
     * 初始化视图
     */
    private fun initViews() {
        val context: Context = context
        // Lunar data is initialized before any cell asks getLunarDate for text.
        LunarCalendar2.init(context)

        // The binding is inflated straight into this FrameLayout, and its root is fixed at a 300dp
        // square.
        binding = MonthViewWidgetPreviewBinding.inflate(
            LayoutInflater.from(
                context
            ),this,true
        )




        //初始化方格大小
        binding.root.layoutParams = FrameLayout.LayoutParams(
            context.dpToPxInt(300),
            context.dpToPxInt(300)
        )
        val weekArray = context.resources.getStringArray(R.array.week_string_array)
        val weekList: MutableList<String> = weekArray.toMutableList()
        val date = System.currentTimeMillis()
        TimeUtils.getYear(date)
        val month = TimeUtils.getMonth(date)

        var firstDayWeek = 1
        // Any start setting other than 0 moves the first weekday name to the end of the header
        // list and passes weekStart 2 instead of 1 to the day builder.
        if (SpManager.getCalendarStartDate() != 0) {
            //从周一开始
            firstDayWeek = 2
            weekList.add(weekList.removeAt(0))
        }

        //初始化预览视图状态
        if (themeConfig.nightModel == 1) {
            this.backgroundRes = R.drawable.bg_desktop_widget_night_model
            this.textColorRes = R.color.widget_textcolor_FFFFFF
        } else {
            this.textColorRes = themeConfig.widgetFontColor ?: R.color.widget_textcolor_282828
            themeConfig.drawable?.let {
                this.backgroundRes = it
            }
        }

        // The title shows only the current month number.
        binding.title.text = month.toString()

        // A local image is loaded only when localUri is non-empty, chooseTheme and nightModel are
        // not 1, and chooseLocal is 1. Glide.with(this) ties the load to this view and shows
        // img_load_fail while loading and on error. Every other case uses backgroundRes.
        if (themeConfig.localUri.isNullOrEmpty() || themeConfig.chooseTheme == 1 || themeConfig.nightModel == 1) {
            binding.containerLayout.setImageResource(backgroundRes)
        } else if (themeConfig.chooseLocal == 1) {
            Glide.with(this)
                .load(themeConfig.localUri)
                .placeholder(R.drawable.img_load_fail)
                .error(R.drawable.img_load_fail)
                .into(binding.containerLayout)
        } else {
            binding.containerLayout.setImageResource(backgroundRes)
        }

        // The configured alpha is read as a percent of opacity, so 80 gives 0.8. setTransparency
        // reads its argument the other way round.
        themeConfig.alpha?.let {
            val f = it.toInt()  / 100f
            binding.containerLayout.alpha = f
        }

        // The resolved text color tints the title and the five toolbar icons. The header divider
        // uses the same color at alpha level 10.
        resources.getColor(textColorRes).let {
            binding.title.setTextColor(it)
            val otherMonthColor = ColorUtils.withAlpha(it,10)
            binding.rowLine.setBackgroundColor(otherMonthColor)

            binding.scheduleAddMonth.setImageResource(R.mipmap.widget_icon_view_add)
            binding.scheduleRefrash.setImageResource(R.mipmap.widget_icon_view_refresh)
            binding.scheduleMonthSet.setImageResource(R.mipmap.widget_icon_system)


            binding.scheduleAddMonth.imageTintList = ColorStateList.valueOf(it)
            binding.scheduleRefrash.imageTintList = ColorStateList.valueOf(it)
            binding.scheduleMonthSet.imageTintList = ColorStateList.valueOf(it)
            binding.cutNext.imageTintList = ColorStateList.valueOf(it)
            binding.cutLast.imageTintList = ColorStateList.valueOf(it)
        }




        //生成头部周几视图
        addWeekHeader(weekList,context)


        //添加日行
        addWeekRows(date,firstDayWeek,context,
            ZjzyApplication.getInstance().getDrawable(backgroundRes)?.let {
                ColorUtils.getDrawableColor(it)
            } ?: 0
        )


    }

    /**
     * 填充日视图
     */
    @SuppressLint("ResourceType")
    private fun bindDayView(dayDetialView: View, bean: CalendarDayBean, context: Context, widgetId: Int, colors: String) {
        // widgetId here is the column number 1..7 from addDayViews. colors is the row font color
        // string used for lunar text.
        val dayText = dayDetialView.findViewById<View>(R.id.dayText) as? TextView
        val dayBackground =
            dayDetialView.findViewById<View>(R.id.dayBackground) as? ImageView

        dayText?.setTextColor(Color.parseColor(bean.textColor))
        dayText?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)

        //当前颜色
        val currentColor = if(themeConfig.isDefault == 1){
            ZjzyApplication.getInstance().resources.getColor(R.color.a1_theme_main)
        } else{
            resources.getColor(textColorRes)
        }

        // Today's cell gets a circle tinted with the theme color, and its number is replaced by
        // the localized "now" string.
        if (bean.isToday) {
            dayBackground?.visibility = View.VISIBLE
            dayBackground?.setImageResource(R.drawable.bg_widget_calendar_circle)
            dayBackground?.setColorFilter(currentColor)

            dayText?.text = ZjzyApplication.getInstance().getString(R.string.now)

        } else {
            dayText?.text = bean.text
        }



        //显示休假标签
        val furloughStatus = themeConfig.furloughStatus
        // A null furloughStatus or a value of 1 shows the holiday badge and lunar text; any other
        // value hides both.
        if (furloughStatus != null && furloughStatus != 1) {
            dayDetialView.findViewById<View>(R.id.lunarText)?.visibility = View.GONE
            dayDetialView.findViewById<View>(R.id.fl_holiday_Info)?.visibility = View.GONE
        } else {
            val holidayLabel = getHolidayLabel(bean.dateLong)
            val flHolidayInfo = dayDetialView.findViewById<View>(R.id.fl_holiday_Info)
            // The label is compared against the same localized resources that getHolidayLabel
            // returns. Any other text hides the holiday badge.
            if (holidayLabel == context.getString(R.string.stop)) {
                flHolidayInfo?.visibility = View.VISIBLE
                (dayDetialView.findViewById<View>(R.id.tv_holiday_Info) as? TextView)?.text = context.getString(R.string.stop)


                (dayDetialView.findViewById<View>(R.id.holiday_Info) as? ImageView)?.setImageResource(R.drawable.bg_holiday_xiu)
            } else if (holidayLabel == context.getString(R.string.work)) {
                flHolidayInfo?.visibility = View.VISIBLE
                (dayDetialView.findViewById<View>(R.id.tv_holiday_Info) as? TextView)?.text = context.getString(R.string.work)

                (dayDetialView.findViewById<View>(R.id.holiday_Info) as? ImageView)?.setImageResource(R.drawable.bg_holiday_ban)
            } else {
                flHolidayInfo?.visibility = View.GONE
            }

            //显示农历信息
            val lunarInfo = getLunarDate(bean.dateLong)
            (dayDetialView.findViewById<View>(R.id.lunarText) as? TextView)?.text = lunarInfo
            (dayDetialView.findViewById<View>(R.id.lunarText) as? TextView)?.setTextColor(
                ColorUtils.withAlpha(
                    Color.parseColor(colors), 70
                )
            )
        }

        // Chip text is white in night mode or for the 朋克 theme when chooseTheme is 1, and #333333
        // otherwise.
        val textColor =
            if (themeConfig.nightModel == 1) {
                "#ffffff"
            }  else {

                if(themeConfig.themeType == "朋克"
                    && themeConfig.chooseTheme == 1){
                    "#ffffff"
                } else{
                    "#333333"
                }

            }



        // A missing scheduleStatus counts as 1, so chips are shown.
        val scheduleStatus = themeConfig.scheduleStatus ?: 1

        var scheduleTitle = ""
        var hinitTitle = ""

        //日程标题的列表
        val hintList = if(!(themeConfig.targetOpen == 1) && arrayOf("2","3","4").contains(bean.text)){
            getDayTitle("").split(",")
        } else if(!(themeConfig.birthOpen == 1) && bean.text == "8"){
            getDayTitle("").split(",")
        } else if(!(themeConfig.showLastDay == 1) && bean.text == "10"){
            getDayTitle("").split(",")
        } else {
            getDayTitle(bean.text).split(",")
        }



        // A split without a comma has only one part, so reading index 1 throws. The catch leaves
        // the title empty, and the hint chip stays blank.
        try {
            scheduleTitle = hintList[0]
        } catch (e: Exception) {
        }

        try {
            hinitTitle = hintList[1]
        } catch (e: Exception) {
        }

        // The open chip's color depends on the day. Days 2–4, 8 and 10 get fixed colors, and other
        // days look up monthbg_color_<column> by name, for example column 4 gives monthbg_color_4.
        // An empty title gets a transparent background and transparent text.
        val text = createScheduleView(
            context,
            scheduleTitle,
            if(scheduleTitle.isNotEmpty()){
                if(arrayOf("2","3","4").contains(bean.text)){
                    R.color.b1_bg_main
                } else if(bean.text == "8"){
                    R.color.view_birth_color
                } else if(bean.text == "10"){
                    R.color.monthbg_color_5
                } else{
                    ResourceUtils.getResId("monthbg_color_$widgetId", R.color::class.java)
                }
            } else{
                R.color.transparent
            },
            false,
            100,
            if(scheduleTitle.isNotEmpty()) textColor else  "#00000000",
            scheduleStatus,bigFont = themeConfig.viewWidgetFontSizeBig
        )


        // The second chip is built as finished, so it is faded and struck through when
        // scheduleStatus is 1, and INVISIBLE otherwise. Its text color always comes from the
        // completed-schedule color.
        val hint = createScheduleView(
            context,
            hinitTitle,
            if(hinitTitle.isNotEmpty())
            ResourceUtils.getResId("monthbg_color_$widgetId", R.color::class.java)
            else R.color.transparent,
            true,
            100,
            if(hinitTitle.isNotEmpty()) textColor else "#00000000",
            scheduleStatus,bigFont = themeConfig.viewWidgetFontSizeBig
        )

        (dayDetialView.findViewById<View>(R.id.dayRootView) as? LinearLayout)?.addView(text)


        (dayDetialView.findViewById<View>(R.id.dayRootView) as? LinearLayout)?.addView(hint)
    }

}
