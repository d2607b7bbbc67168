/*
 * Builds a preview of the clock-rate widget entirely inside init. It sizes the view to the screen
 * width minus 30dp by 180dp and sets a fixed progress. It then applies the background opacity and
 * image and colors the progress view, texts and icons. themeConfig is a plain constructor
 * parameter rather than a property, so the styling cannot be recomputed after construction, and
 * only setTransparency can later change the background alpha.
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
import com.calsavik.calendartime.databinding.ClockRateWidgetPreviewBinding
import com.calsavik.calendartime.desktop_widget.data.BaseWidgetThemeBean
import com.calsavik.calendartime.desktop_widget.data.WidgetConfigrationModel
import com.calsavik.calendartime.dpToPxInt
import com.calsavik.calendartime.getScreenWidth

class ClockRatePreview constructor(
    context: Context,
    var themeBean: BaseWidgetThemeBean,
    themeConfig: WidgetConfigrationModel,
) : FrameLayout(context), AlphaAdjustable {
    private val binding: ClockRateWidgetPreviewBinding =
        ClockRateWidgetPreviewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val rate = context.getScreenWidth() - context.dpToPxInt(30)
        binding.root.layoutParams =
            LayoutParams(rate, context.dpToPxInt(180))

        // The progress is a fixed 35 in every preview, independent of themeConfig.
        binding.complateView.setProgress(35)


        // Opacity is set before the image, but because it is a property of the view, it still
        // holds once the image is set or replaced.
        themeConfig.alpha?.apply {
            val alfal = this / 100f
            binding.rootView1.alpha = alfal
        }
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

        val resourcesColor = resources.getColor(textColor)


        if (themeConfig.localUri.isNullOrEmpty()) {
            binding.rootView1.setImageResource(drawable)
        } else {
            // The local image loads only when localUri is non-empty, chooseTheme is not 1,
            // chooseLocal is 1 and nightModel is not 1. All other cases use the resolved drawable.
            if (themeConfig.chooseTheme == 1) {
                binding.rootView1.setImageResource(drawable)
            } else if (themeConfig.chooseLocal == 1
                && themeConfig.nightModel != 1
            ) {
                Glide.with(this).load(themeConfig.localUri)
                    .placeholder(R.drawable.img_load_fail)
                    .error(R.drawable.img_load_fail)
                    .into(binding.rootView1);
            } else binding.rootView1.setImageResource(drawable)
        }
        // isDefault 1 colors the progress view with the a1_theme_main color instead of the text
        // color. Both branches pass the withAlpha variant with 30 as the second color.
        if (themeConfig.isDefault == 1) {
            val colorMain = resources.getColor(R.color.a1_theme_main)
            binding.complateView.setThemeColors(colorMain, ColorUtils.withAlpha(colorMain, 30))
        } else
            binding.complateView.setThemeColors(
                resourcesColor, ColorUtils.withAlpha(
                    resourcesColor, 30
                )
            )

        // The tint set further down applies to this icon too, so it ends up in the text color.
        binding.ClockRateSet.setImageResource(R.mipmap.widget_icon_system)
        binding.tipClock.setTextColor(resourcesColor)
        binding.tipFinishStatus.setTextColor(resourcesColor)
        binding.tipFinish.setTextColor(resourcesColor)
        binding.tipTargetNum.setTextColor(resourcesColor)
        binding.tipMax.setTextColor(resourcesColor)
        binding.punchCardFinishNum.setTextColor(resourcesColor)
        binding.maxContinu.setTextColor(resourcesColor)
        binding.targetNum.setTextColor(resourcesColor)
        binding.dateTv.setTextColor(resourcesColor)
        binding.ClockRateSet.imageTintList = ColorStateList.valueOf(resourcesColor)
        binding.dashedLine.imageTintList = ColorStateList.valueOf(resourcesColor)
    }

    override fun setTransparency(value: Int) {
        // value is a transparency percentage: 25 gives alpha 0.75.
        val alfal = 1f - value / 100f
        binding.rootView1.alpha = alfal
    }
}
