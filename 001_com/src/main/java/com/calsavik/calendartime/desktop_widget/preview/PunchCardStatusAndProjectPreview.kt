/*
 * Builds a static preview of a desktop widget that shows a punch-card completion ring and three
 * sample project rows, styled from a widget configuration. The init block inflates the binding
 * into this FrameLayout and sizes it. It then fills the rows with fixed icon bitmaps and calls
 * applyThemeConfig once. applyThemeConfig reads themeConfig to pick the background, font color,
 * ring colors, row backgrounds and third-row visibility. Afterwards setTransparency changes only
 * the background image's alpha, and createProgressBitmap renders an offscreen ProgressBar into an
 * image used by the rows.
 */
package com.calsavik.calendartime.desktop_widget.preview

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.calsavik.calendartime.AlphaAdjustable
import com.calsavik.calendartime.AlphaUtils
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.PunchCardStatusAndProjectWidgetPreviewBinding
import com.calsavik.calendartime.desktop_widget.data.BaseWidgetThemeBean
import com.calsavik.calendartime.desktop_widget.data.WidgetConfigrationModel
import com.calsavik.calendartime.dpToPxInt
import com.calsavik.calendartime.getScreenWidth

@SuppressLint("ResourceAsColor")
class PunchCardStatusAndProjectPreview(context: Context,var themeBean: BaseWidgetThemeBean, var themeConfig: WidgetConfigrationModel) :
    FrameLayout(
        context
    ), AlphaAdjustable {

    /**
     * Assigned first thing in init; applyThemeConfig and setTransparency both read it, so neither
     * may run before inflation.
     */
    private lateinit var binding: PunchCardStatusAndProjectWidgetPreviewBinding

    private var layoutState = 0

     init {
         binding = PunchCardStatusAndProjectWidgetPreviewBinding.inflate(
             LayoutInflater.from(context),
             this,
             true
         )
         // The width here is screen width minus 30dp, the same base that createProgressBitmap
         // halves for each row's progress image.
         binding.root.layoutParams = LayoutParams(
             (context.getScreenWidth() - context.dpToPxInt(30)),
             context.dpToPxInt(180)
         )
         // Icons are fixed sample data chosen by resource names; nothing here is read from
         // themeBean.
         binding.line1Img.setImageBitmap(
             AlphaUtils.createProjectIconBitmap(
                 "Target_0_Selected",
                 "target_health_icon_6",
                 "targetbgcolor_16", context, false, false)
         )
         binding.line2Img.setImageBitmap(
             AlphaUtils.createProjectIconBitmap(
                 "Target_0_Selected",
                 "target_sports_icon_4",
                 "targetbgcolor_5", context, false, false)
         )
         binding.line3Img.setImageBitmap(
             AlphaUtils.createProjectIconBitmap(
                 "Target_0_Selected",
                 "target_17_normal_alpha",
                 "targetbgcolor_13", context, false, false)
         )

         // Runs after inflation and icon setup because it writes into the bound views.
         applyThemeConfig()
    }

    private fun applyThemeConfig() {
        var backGroundRes = 0
        var textColorRes = 0
        // Night mode (value 1) forces the night background and white text, ignoring custom values.
        // Otherwise a null font color or drawable falls back to the default resources.
        if (themeConfig.nightModel != 1) {
            textColorRes = themeConfig.widgetFontColor ?: R.color.widget_textcolor_282828
            backGroundRes = themeConfig.drawable ?: R.drawable.bg_desktop_widget
        } else {
            backGroundRes = R.drawable.bg_desktop_widget_night_model
            textColorRes = R.color.widget_textcolor_FFFFFF
        }
        // A user-chosen local image is loaded only when all four conditions hold. Otherwise the
        // background resource picked above is shown. The same failure image serves as both
        // placeholder and error.
        if (!themeConfig.localUri.isNullOrEmpty() && themeConfig.chooseTheme != 1 && themeConfig.nightModel != 1 && themeConfig.chooseLocal == 1) {
            Glide.with(this)
                .load(themeConfig.localUri)
                .placeholder(com.calsavik.calendartime.R.drawable.img_load_fail).error(com.calsavik.calendartime.R.drawable.img_load_fail)
                .into(binding.rootImage)
        } else {
            binding.rootImage.setImageResource(backGroundRes)
        }
        themeConfig.alpha?.let {
            // Treated as an opacity percentage, so 80 becomes 0.8; a fractional value is truncated
            // by toInt first.
            val alpha = it.toInt() / 100f
            binding.rootImage.alpha = alpha
        }
        // textColorRes is resolved as a color resource id, so widgetFontColor must hold a resource
        // id, not an ARGB value.
        val fontColor = resources.getColor(textColorRes)
        // Any non-zero targetThemeType selects the white bottom background; only 0 selects the
        // black one.
        val bottomBgRes = if (themeConfig.targetThemeType != 0) {
            R.drawable.bg_desktop_widget_bottom_white_theme
        } else {
            R.drawable.bg_desktop_widget_bottom_black_theme
        }
        binding.item1.setBackgroundResource(bottomBgRes)
        binding.item2.setBackgroundResource(bottomBgRes)
        binding.item3.setBackgroundResource(bottomBgRes)

        binding.statusAndProjectSet.setImageResource(R.mipmap.widget_icon_system)
        binding.line1Title.setTextColor(fontColor)
        binding.line2Title.setTextColor(fontColor)
        binding.line3Title.setTextColor(fontColor)
        binding.line2Text.setTextColor(fontColor)
        binding.line3Text.setTextColor(fontColor)
        binding.statusAndProjectSet.setImageTintList(ColorStateList.valueOf(fontColor))
        binding.targetAdd42.setImageTintList(ColorStateList.valueOf(fontColor))
        binding.targetRefrash42.setImageTintList(ColorStateList.valueOf(fontColor))
        binding.dashedLine.setImageTintList(ColorStateList.valueOf(fontColor))
        binding.punchCardRate.setTextColor(fontColor)
        binding.finishNum.setTextColor(fontColor)
        binding.noFinishNum.setTextColor(fontColor)
        binding.noFinishNum.setTextColor(fontColor)
        binding.todayTip.setTextColor(fontColor)
        binding.finishTip.setTextColor(fontColor)
        binding.noFinishTip.setTextColor(fontColor)
        binding.dateTv.setTextColor(fontColor)

        // Fixed sample progress of 66 with the centre percentage hidden.
        binding.complateView.setProgress(66)
        binding.complateView.setShowCenterRate(false)
        // Unless isDefault is 1, the ring follows the font color, with a faded track from
        // ColorUtils.withAlpha at 30. The pen icon is tinted through ViewUtils.tintDrawable with
        // the same color resource id.
        if(themeConfig.isDefault!=1) {
            binding.complateView.setThemeColors(
                fontColor,
                ColorUtils.withAlpha(fontColor, 30)
            )
            val img = resources.getDrawable(R.mipmap.widget_icon_fontccolour_sele)
            binding.proImg.setImageDrawable(ViewUtils.tintDrawable(img, textColorRes))
        }else{
            val color= resources.getColor(R.color.a1_theme_main)
            binding.complateView.setThemeColors(
                color,
                ColorUtils.withAlpha(color, 30)
            )
            val img = resources.getDrawable(R.mipmap.widget_icon_fontccolour_sele)
            binding.proImg.setImageDrawable(ViewUtils.tintDrawable(img, R.color.a1_theme_main))

        }
        // Sample rows: the first at 70 of 100 and the third full at 100 of 100; the second row
        // gets no progress image here.
        binding.item1Progress.setImageBitmap(
            createProgressBitmap(
                70,
                100,
                Color.parseColor("#FFFFF7E0")
            )
        )
        binding.item3Progress.setImageBitmap(
            createProgressBitmap(
                100,
                100,
                Color.parseColor("#337BC4F9")
            )
        )
        // INVISIBLE rather than GONE keeps the third row's space, so the layout does not shift
        // when scheduleStatus is 1.
        if (themeConfig.scheduleStatus != 1){
            binding.item3.visibility= VISIBLE
        }else{
            binding.item3.visibility= INVISIBLE
        }

    }

    override fun setTransparency(percent: Int) {
        // Inverse of applyThemeConfig's opacity: percent 25 gives alpha 0.75, 0 is fully opaque
        // and 100 fully transparent.
        val alpha = 1f - percent.toFloat() / 100
        binding.rootImage.alpha = alpha
    }


    fun createProgressBitmap(progress: Int, maxProgress: Int, bgColor: Int): Bitmap {
        // Half the preview width minus 16dp. For example, on a 1080px screen at density 3: (1080 -
        // 90) / 2 - 48 = 447px wide, with height 40dp = 120px.
        val width = (context.getScreenWidth() - context.dpToPxInt(30)) / 2 - context.dpToPxInt(16)
        val height = ZjzyApplication.getAppContext().dpToPxInt(40)

        // 创建横向 ProgressBar，用于绘制进度图
        val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
            this.progress = progress
            this.max = maxProgress
            layoutParams = LayoutParams(
                width,
                height
            )
            // 设置进度条颜色
            progressTintList = ColorStateList.valueOf(bgColor)
            progressDrawable = ContextCompat.getDrawable(context, R.drawable.target_widget_pending_progress)
        }

        // ARGB_8888 keeps the bar's transparent areas transparent in the resulting image.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // The bar is never attached to a window, so it must be measured and laid out by hand with
        // exact specs; otherwise it would have no size and draw nothing.
        progressBar.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
        progressBar.layout(0, 0, width, height)

        progressBar.draw(canvas)
        return bitmap
    }

}
