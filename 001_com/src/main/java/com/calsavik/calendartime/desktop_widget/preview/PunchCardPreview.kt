/*
 * Builds a fixed-size static preview of the punch-card widget and applies themeConfig once from
 * the constructor. applyTheme chooses the background and text colour from the night-mode and
 * local-image settings, and tints every label and icon. It also draws the completion ring at a
 * fixed 70, with colours that depend on isDefault. setTransparency later rewrites the alpha of the
 * same background view that applyTheme sets.
 */
package com.calsavik.calendartime.desktop_widget.preview

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.calsavik.calendartime.AlphaAdjustable
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DimenUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.databinding.PunchCardWidgetPreviewBinding
import com.calsavik.calendartime.desktop_widget.data.BaseWidgetThemeBean
import com.calsavik.calendartime.desktop_widget.data.WidgetConfigrationModel
import com.calsavik.calendartime.utils.ActivityStateUtil

class PunchCardPreview : RelativeLayout, AlphaAdjustable {

    var themeBean: BaseWidgetThemeBean
    var themeConfig: WidgetConfigrationModel
    private lateinit var binding: PunchCardWidgetPreviewBinding

    constructor(
        context: Context, themeBean: BaseWidgetThemeBean,
        themeConfig: WidgetConfigrationModel
    ) : super(context) {
        this.themeBean = themeBean
        this.themeConfig = themeConfig

        binding =
            PunchCardWidgetPreviewBinding.inflate(LayoutInflater.from(context), this, true)

        // The size does not depend on the screen: it is always 175 by 180 dp.
        binding.root.layoutParams =
            LayoutParams(
                DimenUtils.dpToPxInt(context, 175),
                DimenUtils.dpToPxInt(context, 180)
            )

        applyTheme()
    }

    private fun applyTheme() {
        val textColorId: Int
        val bgId: Int
        // Night mode forces the night background and white text; otherwise a null widgetFontColor
        // or drawable falls back to its default.
        if (themeConfig.nightModel == 1) {
            bgId = R.drawable.bg_desktop_widget_night_model
            textColorId = R.color.widget_textcolor_FFFFFF
        } else {
            textColorId = themeConfig.widgetFontColor ?: R.color.widget_textcolor_282828
            bgId = themeConfig.drawable ?: R.drawable.bg_desktop_widget
        }
        // A local image needs a non-empty localUri, chooseLocal set to 1, chooseTheme not 1, and
        // night mode off.
        if (!themeConfig.localUri.isNullOrEmpty() &&
            (themeConfig.chooseTheme != 1 && themeConfig.chooseLocal == 1 && themeConfig.nightModel != 1)
        ) {

            // When the context is not alive, the load is skipped and clickArea keeps the image the
            // layout gave it, rather than falling back to bgId.
            if (ActivityStateUtil.isContextAlive(this.context)) {
                Glide.with(this).load(themeConfig.localUri).placeholder(R.drawable.img_load_fail)
                    .error(R.drawable.img_load_fail).into(binding.clickArea)
            }

        } else {
            binding.clickArea.setImageResource(bgId)
        }

        // setTransparency writes to the same view, so a later call replaces this value: alpha 80
        // gives 0.8, then setTransparency(30) gives 0.7.
        themeConfig.alpha?.let {
            binding.clickArea.alpha = it.toInt() / 100f
        }
        val textColor = resources.getColor(textColorId)
        binding.punchCardSet.setImageResource(R.mipmap.widget_icon_system)
        binding.punchCardRate.setTextColor(textColor)
        binding.punchCardRefresh.imageTintList = ColorStateList.valueOf(textColor)
        binding.punchCardSet.imageTintList = ColorStateList.valueOf(textColor)

        binding.dashedLine.imageTintList = ColorStateList.valueOf(textColor)
        binding.finishNum.setTextColor(textColor)
        binding.noFinishNum.setTextColor(textColor)
        binding.todayTip.setTextColor(textColor)
        binding.finishTip.setTextColor(textColor)
        binding.noFinishTip.setTextColor(textColor)
        binding.dateText.setTextColor(textColor)

        binding.completedView.setProgress(70)
        binding.completedView.setShowCenterRate(false)

        // The default theme colours the ring and pro icon with the main theme colour instead of
        // textColor. The ring's second colour is that same colour passed through
        // ColorUtils.withAlpha with 30.
        if (themeConfig.isDefault == 1) {
            val colorCompleted = resources.getColor(R.color.a1_theme_main)
            binding.completedView.setThemeColors(
                colorCompleted,
                ColorUtils.withAlpha(colorCompleted, 30)
            )
            // tintDrawable receives a colour resource id in both branches, while setThemeColors
            // receives resolved colour values.
            binding.proImage.setImageDrawable(
                ViewUtils.tintDrawable(
                    resources.getDrawable(R.mipmap.widget_icon_fontccolour_sele),
                    R.color.a1_theme_main
                )
            )
        } else {
            binding.completedView.setThemeColors(
                textColor,
                ColorUtils.withAlpha(textColor, 30)
            )
            binding.proImage.setImageDrawable(
                ViewUtils.tintDrawable(
                    resources.getDrawable(R.mipmap.widget_icon_fontccolour_sele),
                    textColorId
                )
            )
        }
    }

    /**
     * Inverse percentage: 0 leaves the background fully opaque and 100 hides it.
     */
    override fun setTransparency(alpha: Int) {
        binding.clickArea.alpha = 1 - alpha / 100f
    }
}
