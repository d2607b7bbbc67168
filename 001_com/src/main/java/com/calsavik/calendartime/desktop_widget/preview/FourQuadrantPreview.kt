/*
 * Renders a square preview of the four-quadrant schedule widget from a WidgetConfigrationModel.
 * init sizes the inflated layout and calls applyTheme once. applyTheme resolves the background and
 * text color the same way as the class-schedule preview, then shows or hides the finished section
 * and picks a date caption by showRuleType. It tints titles, divider lines and icons with alpha
 * variants of one color, and setTransparency later changes only the background alpha.
 */
package com.calsavik.calendartime.desktop_widget.preview

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.calsavik.calendartime.AlphaAdjustable
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.databinding.FourquadrantPreviewBinding
import com.calsavik.calendartime.desktop_widget.data.BaseWidgetThemeBean
import com.calsavik.calendartime.desktop_widget.data.WidgetConfigrationModel
import com.calsavik.calendartime.dpToPxInt

class FourQuadrantPreview constructor(
    context: Context,
    var themeBean: BaseWidgetThemeBean?,
    var themeConfig: WidgetConfigrationModel,
) : FrameLayout(context), AlphaAdjustable {
    private val binding: FourquadrantPreviewBinding =
        FourquadrantPreviewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val width = context.dpToPxInt(300)
        binding.root.layoutParams = LayoutParams(width, width)
        applyTheme()

    }

    private fun applyTheme() {
        var drawable: Int
        var textColor: Int
        // nightModel 1 forces the night background and white text, and otherwise a null drawable
        // or font color falls back to the default.
        if (themeConfig.nightModel == 1) {
            drawable = R.drawable.bg_desktop_widget_night_model
            textColor = R.color.widget_textcolor_FFFFFF
        } else {
            drawable = themeConfig.drawable ?: R.drawable.bg_desktop_widget
            textColor = themeConfig.widgetFontColor ?: R.color.widget_textcolor_282828
        }
        if (themeConfig.localUri.isNullOrEmpty()) {
            binding.schedule22View.setImageResource(drawable)
        } else {
            // Glide is used only for a non-empty localUri with chooseTheme not 1, nightModel not 1
            // and chooseLocal 1. Its placeholder and error image are the same drawable.
            if (themeConfig.chooseTheme == 1) {
                binding.schedule22View.setImageResource(drawable)
            } else if (themeConfig.nightModel == 1) {
                binding.schedule22View.setImageResource(drawable)
            } else if (themeConfig.chooseLocal == 1) {
                Glide.with(this).load(themeConfig.localUri)
                    .placeholder(R.drawable.img_load_fail)
                    .error(R.drawable.img_load_fail)
                    .into(binding.schedule22View);
            } else binding.schedule22View.setImageResource(drawable)
        }
        themeConfig.alpha?.apply {
            // alpha is an opacity percentage, e.g. 60 gives 0.6.
            val alfal = this / 100f
            binding.schedule22View.alpha = alfal
        }
        // A missing status counts as finished
        if ((themeConfig.scheduleStatus ?: 1) == 1) {
            binding.finishLayout.visibility = VISIBLE
        } else {
            binding.finishLayout.visibility = GONE

        }
        // Three shades come from one resolved color: full for the date and the first five titles,
        // withAlpha 40 for the sixth title, and withAlpha 10 for the divider lines.
        val resourcesColor = resources.getColor(textColor)
        val resourcesAlphaColor = ColorUtils.withAlpha(resourcesColor, 40)
        val lineAlphaColor = ColorUtils.withAlpha(resourcesColor, 10)

        // showRuleType 1 shows the week caption and 2 the month caption, while null or any other
        // value falls to the _10_11_friday string.
        var dateStr: String = when (themeConfig.showRuleType) {
            1 -> {
                context.getString(R.string.Schedule_of_the_week)
            }
            2 -> {
                context.getString(R.string.This_months_schedule)
            }
            else -> {
                context.getString(R.string._10_11_friday)
            }
        }

        binding.dateTv.text = dateStr
        binding.dateTv.setTextColor(resourcesColor)
        binding.scheduleTitle1.setTextColor(resourcesColor)
        binding.scheduleTitle2.setTextColor(resourcesColor)
        binding.scheduleTitle3.setTextColor(resourcesColor)
        binding.scheduleTitle4.setTextColor(resourcesColor)
        binding.scheduleTitle5.setTextColor(resourcesColor)
        binding.scheduleTitle6.setTextColor(resourcesAlphaColor)
        binding.line1.setBackgroundColor(lineAlphaColor)
        binding.line2.setBackgroundColor(lineAlphaColor)
        binding.line3.setBackgroundColor(lineAlphaColor)
        binding.line0.setBackgroundColor(lineAlphaColor)
        binding.scheduleAddquadrant.imageTintList = ColorStateList.valueOf(resourcesColor)
        binding.scheduleRefrashFourQuadrant.imageTintList = ColorStateList.valueOf(resourcesColor)
        binding.scheduleSetFourQuadrant.imageTintList = ColorStateList.valueOf(resourcesColor)
    }

    override fun setTransparency(value: Int) {
        // value is transparency, the inverse of the config alpha: 40 gives 0.6.
        val alfal = 1f - value / 100f
        binding.schedule22View.alpha = alfal
    }
}
