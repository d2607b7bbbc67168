/*
 * Builds a countdown-to-a-date widget preview as a FrameLayout of fixed size. The constructor
 * stores the theme config and an optional event bean, inflates the layout in init, then calls
 * updateViews once to paint it. updateViews picks a text colour and a background from night mode
 * or the config, and may replace that background with a local picture loaded by Glide. It fills
 * the title, count and date texts from the bean, then gives every text and button the same colour.
 * setTransparency, from AlphaAdjustable, later changes only the background image's alpha.
 */
package com.calsavik.calendartime.desktop_widget.preview

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.AlphaAdjustable
import com.calsavik.calendartime.DimenUtils
import com.calsavik.calendartime.LunarCalendarUtil
import com.calsavik.calendartime.R
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.databinding.LastDayWidgetPreviewBinding
import com.calsavik.calendartime.desktop_widget.data.BaseWidgetThemeBean
import com.calsavik.calendartime.desktop_widget.data.LastDayDataBean
import com.calsavik.calendartime.desktop_widget.data.WidgetConfigrationModel
import java.util.Date

class LastDay22Preview :
    FrameLayout,
    AlphaAdjustable {

    var themeBean: BaseWidgetThemeBean?

    var themeConfig: WidgetConfigrationModel

    /**
     * Event to count toward or from; when null, the texts keep their layout defaults and only the
     * colours and background are applied.
     */
    var bean: LastDayDataBean?

    private lateinit var binding: LastDayWidgetPreviewBinding

    /**
     * init must run before updateViews because binding is lateinit; changing these fields later
     * does not repaint, since updateViews is private and called only here.
     */
    constructor(context: Context,themeBean: BaseWidgetThemeBean?,themeConfig: WidgetConfigrationModel,bean: LastDayDataBean?) : super(context) {
        this.themeBean = themeBean
        this.themeConfig = themeConfig
        this.bean = bean
        init(context)
        updateViews()
    }

    private fun init(context: Context) {
        this.binding = LastDayWidgetPreviewBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

        // Fixed 175 by 180 dp root, converted to pixels for the device density.
        this.binding.root.layoutParams =
            FrameLayout.LayoutParams(
                DimenUtils.dpToPxInt(context, 175),
                DimenUtils.dpToPxInt(context, 180),
            )
    }


    private fun updateViews() {
        val fontColorRes: Int
        val backgroundRes: Int
        // nightModel 1 forces white text and the night background, ignoring any colour or drawable
        // in the config.
        if (themeConfig.nightModel == 1) {
            fontColorRes = R.color.widget_textcolor_FFFFFF
            backgroundRes = R.drawable.bg_desktop_widget_night_model
        } else {
            fontColorRes = themeConfig.widgetFontColor ?: R.color.widget_textcolor_282828
            backgroundRes = themeConfig.drawable ?: R.drawable.widget_set_bg_20
        }

        // A locally chosen picture replaces the theme background outside night mode
        var isSet = false
        // All four conditions must hold: a non-empty URI, chooseTheme not 1, night mode off and
        // chooseLocal 1; otherwise the resource background is used.
        if (!themeConfig.localUri.isNullOrEmpty() && themeConfig.chooseTheme != 1 && themeConfig.nightModel != 1 && themeConfig.chooseLocal == 1) {
            // Glide loads asynchronously, showing img_load_fail while loading and again if the
            // load fails.
            Glide
                .with(this)
                .load(themeConfig.localUri)
                .placeholder(R.drawable.img_load_fail)
                .error(R.drawable.img_load_fail)
                .into(binding.rootImage)
            isSet = true
        }

        if (!isSet) {
            binding.rootImage.setImageResource(backgroundRes)
        }

        if (bean != null) {
            val targetDay = Date(bean!!.showTime)
            // The sign is dropped here, so the branches below decide past or future by comparing
            // showTime with the current time.
            val diff = Math.abs(DateUtils.daysBetween(Date(),targetDay))
            val dateStr = LunarCalendarUtil.INSTANCE.formatDate(bean!!.showTime,bean!!.isLunar==1, false, false, false)

            val daySuffix: String
            val countText: String
            // The same-day check comes first, so an event earlier today shows 0 rather than a
            // passed count. If daysBetween gives 3 for a future target, "4" goes to padTwoDigits;
            // for a target 3 days back, "3".
            if (DateUtils.isSameDay(Date(),targetDay)) {
                daySuffix = context.getString(R.string.it_s_today)
                countText = "0"
            } else if (bean!!.showTime< System.currentTimeMillis()) {
                countText = TimeUtils.padTwoDigits(diff.toString())
                daySuffix = context.getString(R.string.already_passed)
            } else {
                countText = TimeUtils.padTwoDigits((diff + 1).toString())
                daySuffix = context.getString(R.string.and_also)
            }

            // The suffix is appended to the title with no separator.
            binding.titleText.text = bean!!.title + daySuffix

            binding.cutDownDayText.text = countText

            binding.dateText.text = dateStr
        }

        // Every branch above yields a colour resource id, resolved here once for all views.
        val fontColor = resources.getColor(fontColorRes)

        // The config alpha is read as a percentage, so 80 gives 0.8; only the background image
        // fades, not the texts.
        themeConfig.alpha?.let {
            binding.rootImage.alpha = it/100f
        }

        binding.titleText.setTextColor(fontColor)
        binding.cutDownDayText.setTextColor(fontColor)
        binding.dayTipText.setTextColor(fontColor)
        binding.dateText.setTextColor(fontColor)
        binding.addButton.setImageResource(R.mipmap.widget_icon_view_add)
        binding.refreshButton.setImageResource(R.mipmap.widget_icon_view_refresh)
        binding.settingsButton.setImageResource(R.mipmap.widget_icon_system)
        binding.dateValueText.setTextColor(fontColor)

        // The button icons take the text colour so they match the text on the chosen background.
        binding.addButton.imageTintList = ColorStateList.valueOf(fontColor)
        binding.refreshButton.imageTintList = ColorStateList.valueOf(fontColor)
        binding.settingsButton.imageTintList = ColorStateList.valueOf(fontColor)

    }

    /**
     * Inverts the percentage: 30 gives alpha 0.7, overriding whatever updateViews set from the
     * config.
     */
    override fun setTransparency(overlayAlpha: Int) {
        binding.rootImage.alpha = 1.0f - overlayAlpha/100.0f
    }


}
