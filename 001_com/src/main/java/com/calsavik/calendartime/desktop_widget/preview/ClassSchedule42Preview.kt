/*
 * Shows a static preview of a class-schedule widget, as wide as the screen minus 30 dp and 180 dp
 * high. Init sizes the root and then calls applyTheme, which picks background and text color
 * resources from themeConfig. applyTheme shows the background either from a resource or, through
 * Glide, from a local image, then fades it by themeConfig.alpha, tints the three icons and colors
 * the text fields. Night mode forces the night background and white text and takes priority over a
 * local image. setTransparency changes the background's alpha afterwards.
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
import com.calsavik.calendartime.databinding.ClassScheduleWidget42PreviewBinding
import com.calsavik.calendartime.desktop_widget.data.BaseWidgetThemeBean
import com.calsavik.calendartime.desktop_widget.data.WidgetConfigrationModel
import com.calsavik.calendartime.dpToPxInt
import com.calsavik.calendartime.getScreenWidth

class ClassSchedule42Preview(
    context: Context,
    var themeBean: BaseWidgetThemeBean?,
    var themeConfig: WidgetConfigrationModel
) : FrameLayout(context),AlphaAdjustable {
    private val binding =ClassScheduleWidget42PreviewBinding.inflate(LayoutInflater.from(context),this,true)
    init {
        // 设置固定大小
        val widthPx = context.getScreenWidth()-context.dpToPxInt(30)
        val heightPx = context.dpToPxInt(180)
        val layoutParams = LayoutParams(widthPx, heightPx)
        binding.root.layoutParams = layoutParams
        applyTheme()
    }

    override fun setTransparency(percent: Int) {
        // 25 percent gives alpha 0.75, replacing the alpha set in applyTheme.
        binding.schedule22View.setAlpha(1 - percent/100f)
    }

    fun applyTheme() {
        val backgroundPic: Int
        val wtextcolor: Int
        val nightModel = themeConfig.nightModel
        // Night mode overrides both the configured drawable and the configured font color.
        if (nightModel != null && nightModel.toInt() == 1) {
            backgroundPic = R.drawable.bg_desktop_widget_night_model
            wtextcolor = R.color.widget_textcolor_FFFFFF
        } else {
            backgroundPic =
                (if ((themeConfig.drawable != null)) themeConfig.drawable else R.drawable.bg_desktop_widget) as Int
            wtextcolor =
                (if ((themeConfig.widgetFontColor != null)) themeConfig.widgetFontColor else R.color.widget_textcolor_282828) as Int
        }
        // Checks run in order: empty URI, then chooseTheme 1, then night mode, then chooseLocal 1;
        // only that last case loads the local image.
        if (themeConfig.localUri == null || themeConfig.localUri?.isEmpty()!!) {
            binding.schedule22View.setImageResource(backgroundPic)
        } else {
            if (themeConfig.chooseTheme == 1) {
                binding.schedule22View.setImageResource(backgroundPic)
            } else {
                val chooseLocal = themeConfig.chooseLocal
                if (nightModel != null && nightModel.toInt() == 1) {
                    binding.schedule22View.setImageResource(backgroundPic)
                } else if (chooseLocal != null && themeConfig.chooseLocal == 1) {
                    Glide.with(this)
                        .load(themeConfig.localUri)
                        .placeholder(R.drawable.img_load_fail)
                        .error(R.drawable.img_load_fail)
                        .into(binding.schedule22View)
                } else {
                    binding.schedule22View.setImageResource(backgroundPic)
                }
            }
        }

        val alpha = themeConfig.alpha
        if (alpha != null) {
            // alpha is a percentage, so 80 becomes 0.8 on the background view only.
            val alphaFloat = alpha.toInt() / 100f
            binding.schedule22View.setAlpha(alphaFloat)
        }
        // The resolved text color; despite the name, it is dark in day mode unless themeConfig
        // supplies a font color.
        val whiteColor = getResources().getColor(wtextcolor)
        binding.scheduleAdd22.setImageTintList(ColorStateList.valueOf(whiteColor))
        binding.scheduleRefrash.setImageTintList(ColorStateList.valueOf(whiteColor))
        binding.schedule22Set.setImageTintList(ColorStateList.valueOf(whiteColor))

        // Secondary lines (text1–3 and time1–3) use the text color passed through withAlpha with
        // 70, while titles and timeStr keep the full color.
        val transWhiteColor = ColorUtils.withAlpha(whiteColor, 70)
        binding.text1.setTextColor(transWhiteColor)
        binding.text2.setTextColor(transWhiteColor)
        binding.text3.setTextColor(transWhiteColor)
        binding.time1.setTextColor(transWhiteColor)
        binding.time2.setTextColor(transWhiteColor)
        binding.time3.setTextColor(transWhiteColor)

        binding.title1.setTextColor(whiteColor)
        binding.title2.setTextColor(whiteColor)
        binding.title3.setTextColor(whiteColor)

        binding.timeStr.setTextColor(whiteColor)
    }
}
