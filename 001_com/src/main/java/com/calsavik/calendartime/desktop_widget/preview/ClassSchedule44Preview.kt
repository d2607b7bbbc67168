/*
 * Renders a square preview of the class-schedule widget from a WidgetConfigrationModel. The
 * binding inflates the layout into this FrameLayout, and init sizes it and runs applyTheme once.
 * applyTheme works out a background and a text color and applies them to every icon and text view.
 * applyTheme is only called from init, so later changes to themeConfig are not shown, and
 * setTransparency afterwards changes only the background view's alpha.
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
import com.calsavik.calendartime.databinding.ClassScheduleWidget44PreviewBinding
import com.calsavik.calendartime.desktop_widget.data.BaseWidgetThemeBean
import com.calsavik.calendartime.desktop_widget.data.WidgetConfigrationModel
import com.calsavik.calendartime.dpToPxInt

class ClassSchedule44Preview constructor(
    context: Context,
    var themeBean: BaseWidgetThemeBean?,
    var themeConfig: WidgetConfigrationModel,
) : FrameLayout(context), AlphaAdjustable {
    private val binding: ClassScheduleWidget44PreviewBinding =
        ClassScheduleWidget44PreviewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val width = context.dpToPxInt(300)
        // Width and height use the same dp-to-pixel value, so the preview stays square on any
        // screen.
        binding.root.layoutParams = LayoutParams(width, width)
        applyTheme()

    }

    private fun applyTheme() {
        var drawable: Int
        var textColor: Int
        // Night mode overrides custom settings: nightModel 1 forces the night background and white
        // text even if drawable or widgetFontColor are set, and otherwise a null in either falls
        // back to the default resource.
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
            // Glide runs only when localUri is non-empty, chooseTheme is not 1, nightModel is not
            // 1 and chooseLocal is 1. Every other case shows the drawable resource picked above.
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
            // Config alpha is an opacity percentage, e.g. 80 gives 0.8.
            val alfal = this / 100f
            binding.schedule22View.alpha = alfal
        }

        // textColor holds a color resource id, not a color value, so it is resolved here before
        // any tinting.
        val resourcesColor = resources.getColor(textColor)
        binding.scheduleAdd22.imageTintList = ColorStateList.valueOf(resourcesColor)
        binding.scheduleRefrash.imageTintList = ColorStateList.valueOf(resourcesColor)
        binding.schedule22Set.imageTintList = ColorStateList.valueOf(resourcesColor)

        // Texts and times get the withAlpha variant with 70, while titles and timeStr keep the
        // full color.
        val alphaColor = ColorUtils.withAlpha(resourcesColor, 70)
        binding.text1.setTextColor(alphaColor)
        binding.text2.setTextColor(alphaColor)
        binding.text3.setTextColor(alphaColor)
        binding.text4.setTextColor(alphaColor)
        binding.text5.setTextColor(alphaColor)
        binding.text6.setTextColor(alphaColor)

        binding.time1.setTextColor(alphaColor)
        binding.time2.setTextColor(alphaColor)
        binding.time3.setTextColor(alphaColor)
        binding.time4.setTextColor(alphaColor)
        binding.time5.setTextColor(alphaColor)
        binding.time6.setTextColor(alphaColor)

        binding.title1.setTextColor(resourcesColor)
        binding.title2.setTextColor(resourcesColor)
        binding.title3.setTextColor(resourcesColor)
        binding.title4.setTextColor(resourcesColor)
        binding.title5.setTextColor(resourcesColor)
        binding.title6.setTextColor(resourcesColor)
        binding.timeStr.setTextColor(resourcesColor)
    }

    override fun setTransparency(value: Int) {
        // Here value is a transparency percentage, the inverse of the config alpha: 30 gives 0.7,
        // and 100 gives 0, which makes the background invisible.
        val alfal = 1f - value / 100f
        binding.schedule22View.alpha = alfal
    }
}
