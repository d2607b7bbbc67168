/*
 * Builds a non-interactive preview of the schedule-and-calendar desktop widget from a theme
 * configuration. The constructor inflates the layout, picks background and text colours (night
 * mode overrides the configured font colour and drawable), tints the icons, hides optional
 * sections and fills the weekday header row. Calendar days are then built on a background thread
 * and handed back to the UI thread, where they are added to dayLayout1 in rows of seven.
 * setTransparency can later replace the background alpha that the constructor took from the
 * configuration.
 */
package com.calsavik.calendartime.desktop_widget.preview

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.calsavik.calendartime.AlphaAdjustable
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.LayoutWidgetCalendarDayRowBinding
import com.calsavik.calendartime.databinding.ScheduleAndCalendarWidgetPreviewBinding
import com.calsavik.calendartime.desktop_widget.data.BaseWidgetThemeBean
import com.calsavik.calendartime.desktop_widget.data.CalendarDayBean
import com.calsavik.calendartime.desktop_widget.data.WidgetConfigrationModel
import com.calsavik.calendartime.dpToPxInt
import com.calsavik.calendartime.getScreenWidth
import com.calsavik.calendartime.manager.SpManager

/**
 * Implements AlphaAdjustable so callers can change only the background image's transparency after
 * construction.
 */
@SuppressLint("SetTextI18n")
class ScheduleAndCalendarPreview(context: Context, themeBean: BaseWidgetThemeBean, themeConfig : WidgetConfigrationModel) :
    FrameLayout(context),
    AlphaAdjustable {
    var themeBean: BaseWidgetThemeBean = themeBean

    lateinit var binding: ScheduleAndCalendarWidgetPreviewBinding
    private var widgetIndex = 0

    init {

        binding = ScheduleAndCalendarWidgetPreviewBinding.inflate(LayoutInflater.from(context),this,true);
        binding.root.apply {
            // The preview is the screen width minus 30dp wide and 180dp tall; at density 3 on a
            // 1080px-wide screen that is 990 by 540 px.
            val widthPx = context.getScreenWidth() - context.dpToPxInt(30)
            val heightPx = context.dpToPxInt(180)
            layoutParams = FrameLayout.LayoutParams(widthPx, heightPx)
        }
        // When the start-date setting is non-zero, the first weekday entry is moved to the end,
        // and calendarStartDate becomes 2 so the day grid built later starts on the same weekday
        // as the header.
        var weekList = context.resources.getStringArray(R.array.week_string_array).toMutableList()
        // Stays 0, so the row loop slices days from the first entry.
        var subListStart = 0
        var calendarStartDate = 1
        if(SpManager.getCalendarStartDate() != 0){
            //星期一为第一天
            weekList.add(weekList.removeAt(0))
            calendarStartDate = 2
        }
        // Despite the names, topDay holds the current year and topMoth the current month; both
        // feed the title and the day lookup.
        var topDay =  TimeUtils.getYear(System.currentTimeMillis())
        var topMoth = TimeUtils.getMonth(System.currentTimeMillis())
        ////背景和字体颜色
        var bgRes = R.drawable.bg_desktop_widget
        var wordColorRes = R.color.widget_textcolor_282828
        // Night mode must be exactly 1; it wins over any configured font colour and drawable,
        // which are only read when night mode is off or null.
        if(themeConfig.nightModel!=null && themeConfig.nightModel==1){//开启
            bgRes = R.drawable.bg_desktop_widget_night_model
            wordColorRes = R.color.widget_textcolor_FFFFFF
        }else{
            if (themeConfig.widgetFontColor != null) {
                wordColorRes = themeConfig.widgetFontColor!!
            }
            if(themeConfig.drawable!=null ){
                bgRes = themeConfig.drawable!!
            }
        }

        binding.timeTitle.text = "$topDay"+"年"+"$topMoth"+"月"
        //背景
        if(themeConfig.localUri!=null && themeConfig.localUri!!.isNotEmpty() && themeConfig.chooseTheme!=1 &&  (themeConfig.nightModel==null || themeConfig.nightModel!=1)) {
            if (themeConfig.chooseLocal!=null && themeConfig.chooseLocal==1) {//如果有本地数据，本地为优先级最高
                binding.rootIcon.setImageBitmap(
                    ViewUtils.loadBitmap(
                        themeConfig.localUri!!,
                        context
                    )
                )
            } else {
                binding.rootIcon.setImageResource(bgRes)
            }
        }else {
            binding.rootIcon.setImageResource(bgRes)
        }
        //背景透明度
        themeConfig.alpha?.let {
            // Alpha is stored as a percentage, so 80 becomes 0.8 on the background view.
            val alphaValue = (it.toInt() / 100f)
            binding.rootIcon.alpha = alphaValue
        }
        //字体颜色
        val textColor = resources.getColor(wordColorRes)
        val alphaColor = ColorUtils.withAlpha(textColor, 50)
        var textColorList = ColorStateList.valueOf(textColor)

        binding.scheduleAddButton.setImageTintList(textColorList)
        binding.scheduleRefresh.setImageTintList(textColorList)
        binding.scSetButton.setImageTintList(textColorList)

        binding.cutLast.setImageTintList(textColorList)
        binding.cutNext.setImageTintList(textColorList)
        binding.dashLine.setImageTintList(textColorList)
        //生日是否开启，开启显示生日新新
        if (themeConfig.birthOpen==0) {
            binding.birthPreview.visibility = GONE
        }
        if (themeConfig.diaryOpen==0) {
            binding.diaryPreview.visibility = GONE
        }
        if (themeConfig.showLastDay==0) {
            binding.lastDayView.visibility = GONE
        }
        // A non-null status other than 1 shows four priority circles with full-colour titles; a
        // null status or 1 shows the last two items as done, with titles in the faded alphaColor.
        if (themeConfig.scheduleStatus!=null && themeConfig.scheduleStatus!=1){
            //圆圈颜色
            binding.scheduleState1.setImageResource(R.mipmap.icon_priority_circle_high)
            binding.scheduleState2.setImageResource(R.mipmap.icon_priority_circle_medium)
            binding.scheduleState3.setImageResource(R.mipmap.icon_priority_circle_low)
            binding.scheduleState4.setImageResource(R.mipmap.icon_circle_nol)
            //文字颜色
            binding.scheduleTitle1.setTextColor(textColor)
            binding.scheduleTitle2.setTextColor(textColor)
            binding.scheduleTitle3.setTextColor(textColor)
            binding.scheduleTitle4.setTextColor(textColor)
            binding.birthTitle.setTextColor(textColor)
            binding.diaryTitle.setTextColor(textColor)
        }else{
            binding.scheduleState1.setImageResource(R.mipmap.icon_priority_circle_high)
            binding.scheduleState2.setImageResource(R.mipmap.icon_priority_circle_medium)
            binding.scheduleState3.setImageResource(R.mipmap.icon_circle_done_use_wiget)
            binding.scheduleState4.setImageResource(R.mipmap.icon_circle_done_use_wiget)
            //文字颜色
            binding.scheduleTitle1.setTextColor(textColor)
            binding.scheduleTitle2.setTextColor(textColor)
            binding.scheduleTitle3.setTextColor(alphaColor)
            binding.scheduleTitle4.setTextColor(alphaColor)
            binding.birthTitle.setTextColor(textColor)
            binding.diaryTitle.setTextColor(textColor)
        }

        //月

        binding.month.setTextColor(textColor)
        binding.timeTitle.setTextColor(textColor)
        //设置图片
        binding.scheduleAddButton.setImageResource(R.mipmap.widget_icon_view_add)
        binding.scheduleRefresh.setImageResource(R.mipmap.widget_icon_view_refresh)
        binding.scSetButton.setImageResource(R.mipmap.widget_icon_system)

        // These hex strings are what buildCalendarDays and CalendarDayBean take; an opaque
        // 0xFF282828 becomes "#ff282828".
        var titleColor = "#" + Integer.toHexString(resources.getColor(wordColorRes))
        var otherColor ="#" + Integer.toHexString(ColorUtils.withAlpha(resources.getColor(wordColorRes), 40))
        var mainColor = resources.getColor(wordColorRes)
        // With the default theme, the app's main theme colour replaces the text colour for the
        // weekend headers and for the day views built later.
        if (themeConfig.isDefault!=null && themeConfig.isDefault==1){
            //用默认主题，走逻辑，修改颜色
            mainColor =
                ZjzyApplication.getContext().resources.getColor(R.color.a1_theme_main)
        }
        var mainColorFormat = "#" + Integer.toHexString(mainColor)

        //周添加
        for (week in weekList) {
            var dateBean: CalendarDayBean? = null
            // Only the entries "六" and "日" get the main colour; every other weekday header uses
            // the faded otherColor.
            if (week in listOf("六", "日")) {
                dateBean = CalendarDayBean(
                    mainColorFormat, week, 12, System.currentTimeMillis()
                )
            } else {
                dateBean = CalendarDayBean(
                    otherColor, week, 12, System.currentTimeMillis()
                )
            }
            binding.titleLayout.addView(
                CalendarPreview.createDayView(
                    context, dateBean, resources.getColor(wordColorRes)
                )
            )

        }

        //逐渐日历添加
        var bgDrawable =
            ZjzyApplication.getContext().getDrawable(bgRes)
        // The dominant colour is read from bgRes even when a local image is displayed, and stays 0
        // if the drawable or its colour is unavailable.
        var dominantColor = 0
        if (bgDrawable!=null){
            dominantColor = ColorUtils.getDrawableColor(bgDrawable) ?: 0
        }

        // Day data is built off the UI thread; postCalendarLoad posts the view changes back,
        // because Android views may only be modified on the UI thread.
        ThreadUtils.runInBackground {
            postCalendarLoad(
                topDay,
                topMoth,
                themeConfig,
                calendarStartDate,
                titleColor,
                otherColor,
                dominantColor,
                context,
                subListStart,
                this,
                mainColor
            )
        }

    }




    companion object {
        /**
         * Lives in the companion, so the preview instance is passed in explicitly to reach its
         * binding.
         */
        private fun postCalendarLoad(
            topDay: Int,
            topMoth: Int,
            themeConfig: WidgetConfigrationModel,
            calendarStartDate: Int,
            titleColor: String,
            otherColor: String,
            dominantColor: Int,
            context: Context,
            subListStart: Int,
            scheduleAndCalendarPreview: ScheduleAndCalendarPreview,
            mainColor: Int
        ){
            var days = WidgetDataManager.buildCalendarDays(
                calendarStartDate,
                WidgetDataManager.getScheduleDays(
                    topDay, topMoth, themeConfig
                ),
                textColor = titleColor,
                otherMonthTextColor = otherColor,
                backgroundColor = dominantColor
            )
            ThreadUtils.runOnUiThread {
                // Integer division: 42 days give 6 rows and 35 give 5, while days beyond the last
                // full week would be dropped. Each subList call needs rowStart + 7 to be within
                // the list size.
                var rowSize = days.size/7
                // 每行 7 天，逐行向后取
                var rowStart = subListStart

                for (i in 1..rowSize){

                    val inflater = LayoutInflater.from(context)
                    // Inflated without a parent, so the row's own layout parameters only take
                    // effect once it is added to dayLayout1.
                    val binding = LayoutWidgetCalendarDayRowBinding.inflate(inflater, /* parent = */ null, /* attachToRoot = */ false)
                    val dayRootLayout = binding.root
                    // Clears whatever children the row layout declares, so each row holds exactly
                    // the seven day views added below.
                    binding.rootLayout.removeAllViews()
                    val subList = days.subList(rowStart, rowStart + 7)
                    for (day in subList) {
                        binding.rootLayout.addView(
                            CalendarPreview.createDayView(
                                context, day, mainColor
                            )
                        )
                    }
                    rowStart += 7
                    // Rows are appended in order, so the visual week order follows the order of
                    // days.
                    scheduleAndCalendarPreview.binding.dayLayout1.addView(dayRootLayout)

                }

            }

        }

    }
    override fun setTransparency(transparency: Int) {
        // The scale is inverted compared with the constructor: transparency 30 gives alpha 0.7,
        // while a configured alpha of 30 gives 0.3.
        val alphaValue = (1f - transparency / 100f)
        binding.rootIcon.alpha = alphaValue
    }
}
