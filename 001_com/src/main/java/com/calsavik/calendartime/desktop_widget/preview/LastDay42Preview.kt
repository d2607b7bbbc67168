/*
 * Builds a wide preview of the same countdown widget, spanning the screen width minus 30 dp. The
 * constructor stores the config and an optional event bean, inflates the binding in init, and
 * paints once through updateViews. Colour and background come from night mode or the config. A
 * local picture loaded by Glide can replace the background. The event texts are then filled from
 * the bean and tinted, and setTransparency adjusts only the background's alpha afterwards.
 */
package com.calsavik.calendartime.desktop_widget.preview

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.calsavik.calendartime.AlphaAdjustable
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.DimenUtils
import com.calsavik.calendartime.LunarCalendarUtil
import com.calsavik.calendartime.R
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.databinding.LastDay42WidgetPreviewBinding
import com.calsavik.calendartime.desktop_widget.data.BaseWidgetThemeBean
import com.calsavik.calendartime.desktop_widget.data.LastDayDataBean
import com.calsavik.calendartime.desktop_widget.data.WidgetConfigrationModel
import java.util.Date

class LastDay42Preview :
    FrameLayout,
    AlphaAdjustable {

    var themeBean: BaseWidgetThemeBean?

    var themeConfig: WidgetConfigrationModel

    /**
     * When null, only the background, alpha and colours are set; the texts stay as the layout
     * defines them.
     */
    var bean: LastDayDataBean?

    private lateinit var binding: LastDay42WidgetPreviewBinding

    /**
     * The order matters: binding is lateinit, so init must finish before updateViews touches any
     * view.
     */
    constructor(context: Context,themeBean: BaseWidgetThemeBean?,themeConfig: WidgetConfigrationModel,bean: LastDayDataBean?) : super(context) {
        this.themeBean = themeBean
        this.themeConfig = themeConfig
        this.bean = bean
        init(context)
        updateViews()
    }

    private fun init(context: Context) {
        this.binding = LastDay42WidgetPreviewBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        // Width follows the device: on a screen 1080 px wide at density 3, this gives 1080 − 90 =
        // 990 px, with a fixed 180 dp height.
        this.binding.root.layoutParams =
            FrameLayout.LayoutParams(
                DimenUtils.getScreenWidth(context)-DimenUtils.dpToPxInt(context, 30),
                DimenUtils.dpToPxInt(context, 180),
            )
    }


    private fun updateViews() {
        val fontColorRes: Int
        val backgroundRes: Int
        if (themeConfig.nightModel == 1) {
            fontColorRes = R.color.widget_textcolor_FFFFFF
            backgroundRes = R.drawable.bg_desktop_widget_night_model
        } else {
            // Outside night mode the default text colour is white here.
            fontColorRes = themeConfig.widgetFontColor ?: R.color.widget_textcolor_FFFFFF
            backgroundRes = themeConfig.drawable ?: R.drawable.widget_set_bg_20
        }

        // A locally chosen picture replaces the theme background outside night mode
        var isSet = false
        // The URI picture is used only when it is non-empty, chooseTheme is not 1, night mode is
        // off and chooseLocal is 1.
        if (!themeConfig.localUri.isNullOrEmpty() && themeConfig.chooseTheme != 1 && themeConfig.nightModel != 1 && themeConfig.chooseLocal == 1) {
            Glide
                .with(this)
                .load(themeConfig.localUri)
                .placeholder(R.drawable.img_load_fail)
                .error(R.drawable.img_load_fail)
                .into(binding.lastDay42RootLayout)
            isSet = true
        }

        if (!isSet) {
            // The resource background applies whenever no Glide load was started above.
            binding.lastDay42RootLayout.setImageResource(backgroundRes)
        }

        // The config alpha is a percentage applied to the background view only; 50 gives 0.5.
        themeConfig.alpha?.let {
            binding.lastDay42RootLayout.alpha = it/100f
        }

        if (bean != null) {
            val targetDay = Date(bean!!.showTime)
            // Day count without sign; whether the date is past or future is decided below from
            // showTime.
            val diff = Math.abs(DateUtils.daysBetween(Date(),targetDay))
            val dateStr = LunarCalendarUtil.INSTANCE.formatDate(bean!!.showTime,bean!!.isLunar==1, false, false, false)

            val daySuffix: String
            val countText: String
            // Today wins over the past check, so an event earlier today shows 0. Otherwise both
            // past and future add one to the absolute day count before it goes to padTwoDigits.
            if (DateUtils.isSameDay(Date(),targetDay)) {
                daySuffix = context.getString(R.string.it_s_today)
                countText = "0"
            } else if (bean!!.showTime< System.currentTimeMillis()) {
                countText = TimeUtils.padTwoDigits((diff + 1).toString())
                daySuffix = context.getString(R.string.already_passed)
            } else {
                countText = TimeUtils.padTwoDigits((diff + 1).toString())
                daySuffix = context.getString(R.string.and_also)
            }

            // The suffix string is joined straight onto the title.
            binding.titleText.text = bean!!.title + daySuffix

            binding.cutDownDay.text = countText

            binding.dateText.text = dateStr
        }

        val fontColor = resources.getColor(fontColorRes)

        binding.titleText.setTextColor(fontColor)
        binding.cutDownDay.setTextColor(fontColor)
        binding.dayTip.setTextColor(fontColor)
        binding.dateText.setTextColor(fontColor)
        binding.dateText.setTextColor(fontColor)

        // The three button icons take the text colour so they stay consistent with the text in
        // night and day themes.
        binding.lastDayAdd42.imageTintList = ColorStateList.valueOf(fontColor)
        binding.lastDayRefrash42.imageTintList = ColorStateList.valueOf(fontColor)
        binding.lastDaySet42.imageTintList = ColorStateList.valueOf(fontColor)

    }


    /**
     * The value is the inverse of the overlay percentage: 25 gives alpha 0.75, replacing the
     * config alpha set in updateViews.
     */
    override fun setTransparency(overlayAlpha: Int) {
        binding.lastDay42RootLayout.alpha = 1.0f - overlayAlpha/100.0f
    }
}
