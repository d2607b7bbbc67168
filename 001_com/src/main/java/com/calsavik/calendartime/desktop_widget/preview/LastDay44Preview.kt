/*
 * Renders a fixed 300×300 dp preview of a widget that lists dated rows, each showing how many days
 * remain until its date or have passed since it. The init block builds four sample LastDayDataBean
 * rows from timestamps six days either side of now, stores the theme objects, inflates the layout
 * and calls updateViews once. updateViews picks the background and text color from themeConfig. It
 * then rebuilds the child list by calling the createItemView extension on each sample row with the
 * resolved color. setTransparency can later change the background image's opacity on its own,
 * without touching the config.
 */
package com.calsavik.calendartime.desktop_widget.preview

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.calsavik.calendartime.AlphaAdjustable
import com.calsavik.calendartime.LunarCalendarUtil
import com.calsavik.calendartime.R
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.databinding.CellItemLastday44WidgetBinding
import com.calsavik.calendartime.databinding.LastDay44WidgetPreviewBinding
import com.calsavik.calendartime.desktop_widget.data.BaseWidgetThemeBean
import com.calsavik.calendartime.desktop_widget.data.LastDayDataBean
import com.calsavik.calendartime.desktop_widget.data.WidgetConfigrationModel
import com.calsavik.calendartime.dpToPxInt
import com.calsavik.calendartime.DateUtils

import java.util.Date
import kotlin.math.abs

class LastDay44Preview(context: Context, themeBean: BaseWidgetThemeBean?, themeConfig: WidgetConfigrationModel) :
    FrameLayout(context), AlphaAdjustable {

    private var themeBean: BaseWidgetThemeBean?
    private var themeConfig: WidgetConfigrationModel
    private var binding: LastDay44WidgetPreviewBinding
    /**
     * Both timestamps are fixed when the view is constructed, but each row's day count is computed
     * against the current time whenever createItemView runs.
     */
    private var futureTime: Long
    private var pastTime: Long
    private var days: ArrayList<LastDayDataBean>

    /**
     * Turns a transparency percentage into an opacity, so 30 gives 1.0 - 0.3 = 0.7. The change
     * applies to the background image only, not to the text or buttons.
     */
    override fun setTransparency(alpha:Int){
        //根据透明度百分比计算背景不透明度
        val a = 1.0f - alpha / 100.0f
        //设置背景
        binding.rootImage.alpha = a
    }

    init {
        // 6 * 24 * 60 * 60 * 1000 = 518,400,000 ms, which is six days. The product still fits in
        // Int before it is widened for the Long addition.
        futureTime = System.currentTimeMillis() + (6 * 24 * 60 * 60 * 1000)
        pastTime = System.currentTimeMillis() - (6 * 24 * 60 * 60 * 1000)
        // Only the second sample row is built with pastTime; the other three pass futureTime for
        // both timestamp arguments.
        this.days = arrayListOf(
            LastDayDataBean(
                0,
                this.futureTime,
                this.futureTime,
                context.getString(R.string.li_mei_s_birthday),
                1
            ),
            LastDayDataBean(
                0,
                this.futureTime,
                this.pastTime,
                context.getString(R.string.baby_s_birth_date),
                0
            ),
            LastDayDataBean(
                0,
                this.futureTime,
                this.futureTime,
                context.getString(R.string.remembrance_day_3),
                0
            ),
            LastDayDataBean(
                0,
                this.futureTime,
                this.futureTime,
                "纪念日",
                0
            )
        )

        //构建控件
        this.themeBean = themeBean
        this.themeConfig = themeConfig
        // Inflating with attachToParent = true adds the layout to this FrameLayout at once, and
        // its layout params are then replaced with the fixed size.
        binding =
            LastDay44WidgetPreviewBinding.inflate(LayoutInflater.from(context), this, true)
        binding.root.layoutParams = LayoutParams(context.dpToPxInt(300), context.dpToPxInt(300))
        // updateViews reads days and themeConfig, so it must run after both are assigned above.
        updateViews()
    }

    /**
     * defaultColor first holds a color resource id and only becomes a color int just before
     * tinting. So widgetFontColor must be a resource id, not an ARGB value.
     */
    private fun updateViews() {
        //控件颜色、状态 设置
        var defaultColor: Int
        // 背景默认图片
        var bgResId: Int = R.drawable.widget_set_bg_20
        // 背景图
        val localUri = themeConfig.localUri
        // 是否选择了模版
        val chooseTheme = themeConfig.chooseTheme
        // 是否是夜间模式
        val nightModel = themeConfig.nightModel
        // 是否选择的是本地图
        val chooseLocal = themeConfig.chooseLocal

        // Night mode (nightModel == 1) overrides any configured drawable and font color.
        if (nightModel != null && nightModel == 1) {
            //夜间模式(使用资源的深色)
            bgResId = R.drawable.bg_desktop_widget_night_model
            defaultColor = R.color.widget_textcolor_FFFFFF
        } else {
            defaultColor = themeConfig.widgetFontColor ?: R.color.widget_textcolor_FFFFFF
            bgResId = themeConfig.drawable ?: bgResId
        }

        //加载动态背景
        if (localUri?.isNotEmpty() == true && (chooseTheme == null || chooseTheme != 1) && (nightModel == null || nightModel != 1) && chooseLocal != null && chooseLocal == 1) {
            // The local image is used only when localUri is non-empty, no template is chosen,
            // night mode is off and chooseLocal == 1. Any other combination falls back to bgResId.
            Glide.with(this)
                .load(themeConfig.localUri)
                .placeholder(R.drawable.img_load_fail)
                .error(R.drawable.img_load_fail)
                .into(binding.rootImage)
            binding.rootImage.setVisibility(View.VISIBLE)
        } else {
            binding.rootImage.setImageResource(bgResId)
        }

        // The configured value is a percentage used directly as opacity, so 80 gives 0.8.
        if (themeConfig.alpha != null) {
            val alpha = themeConfig.alpha!!.toInt() / 100.0f
            binding.rootImage.alpha = alpha
        }

        binding.addButton.setImageResource( R.mipmap.widget_icon_view_add)
        binding.refreshButton.setImageResource( R.mipmap.widget_icon_view_refresh)
        binding.settingsButton.setImageResource( R.mipmap.widget_icon_system)

        //控件文字颜色 设置
        defaultColor = resources.getColor(defaultColor)
        binding.addButton.imageTintList = ColorStateList.valueOf(defaultColor)
        binding.refreshButton.imageTintList = ColorStateList.valueOf(defaultColor)
        binding.settingsButton.imageTintList = ColorStateList.valueOf(defaultColor)
        binding.dateText.setTextColor(defaultColor)

        //构建子项布局
        binding.childLayout.removeAllViews()
        // Existing rows are removed first, so calling this again does not append duplicates.
        days.forEach {
            binding.childLayout.addView(it.createItemView(defaultColor))
        }
    }

    /**
     * Declared as an extension on LastDayDataBean, so showTime, isLunar and title resolve to the
     * bean's own properties while context still comes from this view.
     */
    fun LastDayDataBean.createItemView(color: Int): View {
        // The row is inflated without a parent, so its layout params are set by hand: full width
        // and 50 dp tall.
        val inflate = CellItemLastday44WidgetBinding.inflate(
            LayoutInflater.from(context), null, false
        )
        inflate.root.layoutParams =
            LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, context.dpToPxInt(50))
        val showTime: Long = showTime
        // The absolute value makes past and future dates count the same way, and the branches
        // below add 1 for any date not on today. For example, if daysBetween yields -5, days
        // becomes 5 and the label uses the padded form of 6.
        var days = abs(DateUtils.daysBetween(Date(), Date(showTime)))
        val date: String = LunarCalendarUtil.INSTANCE.formatDate(
            showTime,
            isLunar == 1, false, false, false)
        var countText: String? = context.getString(R.string.and_also)
        var day: String = days.toString()
        // A date on the same calendar day shows 0 and keeps the default and_also hint. Past dates
        // switch the hint to already_passed.
        if (DateUtils.isSameDay(Date(), Date(showTime))){
            day = "0"
        }else if(showTime < System.currentTimeMillis()){
            // 已过去
            days += 1
            day = TimeUtils.padTwoDigits(days.toString())
            countText = context.getString(R.string.already_passed)
        }else{
            days += 1
            day = TimeUtils.padTwoDigits(days.toString())
        }
        inflate.content.text = date
        inflate.content.setTextColor(color)
        // The day-unit character is appended after the count.
        inflate.countdown.text = "${day}天"
        inflate.countdown.setTextColor(color)

        inflate.countdownHint.text = countText
        inflate.countdownHint.setTextColor(color)
        inflate.title.text = title
        inflate.title.setTextColor(color)
        return inflate.root
    }

    fun getThemeBean(): BaseWidgetThemeBean? {
        return themeBean
    }

    fun setThemeBean(themeBean: BaseWidgetThemeBean?) {
        this.themeBean = themeBean
    }

    fun getThemeConfig(): WidgetConfigrationModel {
        return themeConfig
    }

    fun setThemeConfig(themeConfig: WidgetConfigrationModel) {
        this.themeConfig = themeConfig
    }
}
