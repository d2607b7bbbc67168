/*
 * Builds a fixed-size preview of a month-calendar widget with a year/month title, a weekday header
 * row and a grid of day cells. Colors and the background come from themeConfig, and night mode
 * forces a fixed background and white text. Day data is built on a background thread by
 * WidgetDataManager, then added on the UI thread in rows of seven. DayViewFactory creates every
 * header and day cell, and setTransparency changes the background's alpha after construction.
 */
package com.calsavik.calendartime.desktop_widget.preview

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.calsavik.calendartime.AlphaAdjustable
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.CalendarWidgetPreviewBinding
import com.calsavik.calendartime.databinding.LayoutWidgetCalendarDayBinding
import com.calsavik.calendartime.databinding.LayoutWidgetCalendarDayRowBinding
import com.calsavik.calendartime.desktop_widget.data.BaseWidgetThemeBean
import com.calsavik.calendartime.desktop_widget.data.CalendarDayBean
import com.calsavik.calendartime.desktop_widget.data.WidgetConfigrationModel
import com.calsavik.calendartime.dpToPxInt
import com.calsavik.calendartime.manager.SpManager

class CalendarPreview (
    context : Context,
    var themeBean:BaseWidgetThemeBean,
    var themeConfig: WidgetConfigrationModel)
    : FrameLayout(context),AlphaAdjustable{
    /**
     * Inflated with attachToParent true, so the binding root is already a child of this
     * FrameLayout.
     */
    private val binding = CalendarWidgetPreviewBinding.inflate(LayoutInflater.from(context), this, true)
    init {
        // 设置固定大小
        val widthPx = context.dpToPxInt(175)
        val heightPx = context.dpToPxInt(180)
        // The preview always measures 175 x 180 dp, whatever size the parent offers.
        binding.root.layoutParams = LayoutParams(widthPx, heightPx)

        val allOfWeek =
            context.resources.getStringArray(R.array.week_string_array).toMutableList()
        // startOfWeek is passed to buildCalendarDays; the header array is rotated in step, moving
        // its first entry to the end, so header columns line up with the grid columns when the
        // week starts on 2.
        var startOfWeek = 1
        if (SpManager.getCalendarStartDate() != 0) { // 从周一开始
            startOfWeek = 2
            allOfWeek.add(allOfWeek.removeAt(0))
        }

        val year = TimeUtils.getYear(System.currentTimeMillis())
        val month = TimeUtils.getMonth(System.currentTimeMillis())
        // The same year and month values later select which days are queried for schedules.
        binding.timeTitle.setText("${year}年${month}月")
        val nightModel = themeConfig.nightModel
        var backgroundPic : Int
        var wtextcolor : Int
        // 区分是否时夜间模式
        if (nightModel!= null && nightModel == 1) {
            backgroundPic = R.drawable.bg_desktop_widget_night_model
            wtextcolor = R.color.widget_textcolor_FFFFFF
        }else{
            // widgetFontColor and drawable hold resource IDs, not color values; null fields fall
            // back to the default dark text color and the default background.
            wtextcolor = (if ((themeConfig.widgetFontColor != null)) themeConfig.widgetFontColor!! else R.color.widget_textcolor_282828) as Int
            backgroundPic = (if ((themeConfig.drawable != null)) themeConfig.drawable!! else R.drawable.bg_desktop_widget) as Int
        }

        val alpha = themeConfig.alpha
        if(alpha!=null){
            // alpha is a percentage, so 60 becomes 0.6; only the background image is faded, and
            // the text and icons stay opaque.
            val alphaFloat = alpha.toInt() / 100f
            binding.openAPP.setAlpha(alphaFloat)
        }

        val primaryColor: Int
        // primaryColor colors weekend headers and today's highlight; it is the app theme color
        // when isDefault is 1, and otherwise the same color as the text.
        if (themeConfig.isDefault != null && themeConfig.isDefault == 1){
            primaryColor = ZjzyApplication.INSTANCE.getAppContext().getResources().getColor(R.color.a1_theme_main)
        } else {
            primaryColor = ZjzyApplication.INSTANCE.getAppContext().getResources().getColor(wtextcolor)
        }

        // Despite its name, whiteColor is the resolved text color, which is dark
        // (widget_textcolor_282828) in day mode unless themeConfig supplies a font color.
        val whiteColor = getResources().getColor(wtextcolor)
        binding.calendarSet.imageTintList = ColorStateList.valueOf(whiteColor)

        // 应用 Glide 加载背景图
        if(themeConfig.localUri==null|| themeConfig.localUri?.isEmpty()!!){
            binding.openAPP.setImageResource(backgroundPic)
        }else{
            if (themeConfig.chooseTheme == 1){
                binding.openAPP.setImageResource(backgroundPic)
            }else if (themeConfig.chooseLocal != null && themeConfig.chooseLocal == 1){
                if (nightModel != null && nightModel == 1){
                    binding.openAPP.setImageResource(backgroundPic)
                }else{
                    Glide.with(this)
                        .load(themeConfig.localUri)
                        .placeholder(R.drawable.img_load_fail)
                        .error(R.drawable.img_load_fail)
                        .into(binding.openAPP)
                }
            }else{
                binding.openAPP.setImageResource(backgroundPic)
            }
        }
        binding.timeTitle.setTextColor(whiteColor)
        binding.calendarSet.setImageResource(R.mipmap.widget_icon_system)
        //添加日历title

        val textHexColor = "#" + Integer.toHexString(whiteColor)
        // Integer.toHexString keeps the alpha byte, so opaque 0xFF282828 becomes "#ff282828",
        // which Color.parseColor in createDayView accepts.
        val primaryHexColor = "#" + Integer.toHexString(primaryColor)

        for (day in allOfWeek) {
            // Header entries equal to "六" or "日" get the primary color; all header cells use 12 sp
            // text.
            val calendarDayBean = if (listOf("六", "日").contains(day)) {
                CalendarDayBean(primaryHexColor, day, 12, System.currentTimeMillis())
            } else {
                CalendarDayBean(textHexColor, day, 12, System.currentTimeMillis())
            }
            val dayView= DayViewFactory.createDayView(context, calendarDayBean,whiteColor)
            binding.titleLayout.addView(dayView)
        }
        // 在后台线程中准备数据
        val alphaColor = ColorUtils.withAlpha(getResources().getColor(wtextcolor), 40)
        // Days outside the current month use the text color passed through withAlpha with 40,
        // encoded as a hex string like the others.
        val alphaColorHex = "#" + Integer.toHexString(alphaColor)
        val drawable = ZjzyApplication.INSTANCE.getAppContext().getDrawable(backgroundPic)
        // The dominant color is read from the resource background even when a local image is
        // shown, and falls back to 0 when the drawable cannot be loaded.
        val dominantColor = drawable?.let { ColorUtils.getDrawableColor(it) } ?: 0
        // Only the schedule lookup and day building run off the main thread; every view change is
        // posted back through runOnUiThread.
        ThreadUtils.runInBackground( object : Runnable{
            override fun run() {
                val hasScheduleDays = WidgetDataManager.getScheduleDays(year, month,themeConfig)
                //构建日历数据
                val calendarDays = WidgetDataManager.buildCalendarDays(
                    startOfWeek,
                    hasScheduleDays,
                    textColor = textHexColor,
                    otherMonthTextColor = alphaColorHex,
                    backgroundColor = dominantColor
                )
                ThreadUtils.runOnUiThread(object :Runnable{
                    override fun run() {
                        // 每 7 天一行添加到日历表格中
                        var index = 0
                        // Integer division gives whole weeks; for example, 42 days give 6 rows of
                        // 7.
                        val rowNum = calendarDays.size / 7
                        for(i in 1 .. rowNum){
                            val dayItemBinding = LayoutWidgetCalendarDayRowBinding.inflate(
                                LayoutInflater.from(context),
                                this@CalendarPreview.binding.dayLayout, false
                            )
                            // Clears any children the row layout brings from its XML, so each row
                            // holds exactly seven generated cells.
                            dayItemBinding.rootLayout.removeAllViews()
                            val displayDays = calendarDays.subList(index, index + 7)
                            for (day in displayDays) {
                                // The third argument tints today's highlight background, so today
                                // uses primaryColor and the other cells pass the text color.
                                val dayView= DayViewFactory.createDayView(context,day,if (day.isToday) primaryColor else {
                                    whiteColor })
                                dayItemBinding.rootLayout.addView(dayView)
                            }
                            index += 7
                            binding.dayLayout.addView(dayItemBinding.root)
                        }
                    }

                })

            }

        })
    }

    companion object DayViewFactory{

        /**
         * Creates one cell: text color and size come from the bean, schedule days show dotN, and
         * today shows the tinted background, swaps to dotT and replaces its text with
         * R.string.now.
         */
        @SuppressLint("ResourceAsColor")
        fun createDayView(context: Context,bean: CalendarDayBean, primaryColor: Int = R.color.a1_theme_main) : View{
            val binding = LayoutWidgetCalendarDayBinding.inflate(LayoutInflater.from(context))
            // Color.parseColor throws IllegalArgumentException if textColor is not a valid "#" hex
            // string.
            binding.dayText.setTextColor(Color.parseColor(bean.textColor))
            binding.dayText.setTextSize(TypedValue.COMPLEX_UNIT_SP,bean.textSize.toFloat())
            if (bean.hasSchedule){
                binding.dotT.setVisibility(View.GONE)
                binding.dotN.setVisibility(View.VISIBLE)
            }
            if (bean.isToday){
                binding.dayBackground.setVisibility(View.VISIBLE)
                binding.dayBackground.imageTintList = ColorStateList.valueOf(primaryColor)

                if (bean.hasSchedule){
                    binding.dotT.setVisibility(View.VISIBLE)
                    binding.dotN.setVisibility(View.GONE)
                }

                binding.dayText.setText(ZjzyApplication.INSTANCE.getAppContext().getString(R.string.now))
            } else {
                binding.dayText.setText(bean.text)

            }
            // Each cell asks for 20 x 20 dp but has weight 1, so the cells in a horizontal row
            // share its width equally.
            val layoutParam = LinearLayout.LayoutParams(context.dpToPxInt(20), context.dpToPxInt(20)).apply {
                weight = 1f
                gravity = Gravity.CENTER
            }
            binding.root.layoutParams = layoutParam
            return binding.root

        }
    }

    override fun setTransparency(percent: Int) {
       // The percent is inverted into alpha, so 30 gives 0.7; this replaces any alpha set from
       // themeConfig in init.
       binding.openAPP.setAlpha(1 - percent/100f)
    }

}
