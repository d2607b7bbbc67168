/*
 * Builds a fixed-size preview of a punch-card project widget as a FrameLayout. The init block
 * inflates the layout, fills three rows with sample project icons and then calls applyTheme.
 * applyTheme reads the config to pick the background, its alpha and the text color. It then colors
 * icons, texts and row backgrounds, draws two sample progress bars as bitmaps and decides whether
 * row three is visible. setTransparency can later replace the background alpha that applyTheme
 * set.
 */
package com.calsavik.calendartime.desktop_widget.preview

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
import com.calsavik.calendartime.R
import com.calsavik.calendartime.AlphaUtils
import com.calsavik.calendartime.AlphaAdjustable
import com.calsavik.calendartime.DimenUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.PunchCardProjectWidgetPreviewBinding
import com.calsavik.calendartime.desktop_widget.data.BaseWidgetThemeBean
import com.calsavik.calendartime.desktop_widget.data.WidgetConfigrationModel


class PunchCardProjectPreview(context: Context, var themeBean: BaseWidgetThemeBean, var themeConfig:WidgetConfigrationModel) : FrameLayout(context) , AlphaAdjustable{
    private lateinit var binding:PunchCardProjectWidgetPreviewBinding
    init {
        binding = PunchCardProjectWidgetPreviewBinding.inflate(LayoutInflater.from(context),this,true)
        // The root is 175 by 180 dp, and the progress bitmaps below use the same 175 dp width.
        binding.root.setLayoutParams(FrameLayout.LayoutParams(DimenUtils.dpToPxInt(context, 175), DimenUtils.dpToPxInt(context, 180)))
        binding.line1Img.setImageBitmap(AlphaUtils.createProjectIconBitmap("Target_0_Selected","target_health_icon_6","targetbgcolor_16", context, false, false))
        binding.line2Img.setImageBitmap(AlphaUtils.createProjectIconBitmap("Target_0_Selected","target_sports_icon_4","targetbgcolor_5", context, false, false))
        binding.line3Img.setImageBitmap(AlphaUtils.createProjectIconBitmap("Target_0_Selected","target_17_normal_alpha","targetbgcolor_13", context, false, false))
        // This must run after inflation, because every step in applyTheme writes to views in the
        // binding.
        applyTheme()
    }

    private fun applyTheme() {
        // Each branch below assigns both values, so the zeros are never used.
        var bgDrawable = 0
        var textColorId = 0

        // 日夜模式
        if (themeConfig.nightModel == 1) {
            // 夜间模式
            bgDrawable = R.drawable.bg_desktop_widget_night_model
            textColorId =  R.color.widget_textcolor_FFFFFF
        } else {
            // 默认主题模式
            textColorId = themeConfig.widgetFontColor ?: R.color.widget_textcolor_282828
            bgDrawable = themeConfig.drawable ?: R.drawable.bg_desktop_widget
        }
        // 图片载入
        val imagePath = themeConfig.localUri
        // A local image is used only when there is a path, chooseTheme is not 1, night mode is off
        // and chooseLocal is 1. For example, nightModel 1 always falls back to the night drawable.
        val isLocalImage =
            !imagePath.isNullOrEmpty() && themeConfig?.chooseTheme != 1 && themeConfig?.nightModel != 1 && themeConfig?.chooseLocal == 1 //载入本地图片
        var isLoad = false
        if (isLocalImage) {//载入本地图片
            // 加载本地图片
            Glide.with(this)
                .load(imagePath)
                .placeholder(R.drawable.img_load_fail)
                .error(R.drawable.img_load_fail)
                .into(binding.rView)
            isLoad = true
        }
        // Once Glide has been asked to load, its placeholder and error drawables cover a failed
        // load, so bgDrawable is only set when no local image applies.
        if (!isLoad){
            //画布
            binding.rView.setImageResource(bgDrawable)
        }
        //透明度
        themeConfig.alpha?.let {
            // alpha is read as an opacity percentage, so 60 becomes 0.6. It affects only the
            // background view, not the text or icons.
            val bgAlpha = it.toFloat() / 100
            binding.rView.setAlpha(bgAlpha)
        }
        // textColorId is resolved as a color resource id, so widgetFontColor must hold a resource
        // id and not a raw ARGB value.
        val textColor = resources.getColor(textColorId)
        // Any targetThemeType other than 0 picks the white row background.
        val bgTimeItem = if (themeConfig.targetThemeType != 0) {
            R.drawable.bg_desktop_widget_bottom_white_theme
        } else {
            R.drawable.bg_desktop_widget_bottom_black_theme
        }
        binding.punchCardProjectSet.setImageResource(R.mipmap.widget_icon_system)
        binding.punchCardProjectSet.imageTintList = ColorStateList.valueOf(textColor)
        binding.targetAdd.imageTintList = ColorStateList.valueOf(textColor)
        binding.targetRefrash.imageTintList = ColorStateList.valueOf(textColor)
        binding.line1Linear.setBackgroundResource(bgTimeItem)
        binding.line2Linear.setBackgroundResource(bgTimeItem)
        binding.line3Linear.setBackgroundResource(bgTimeItem)
        binding.line1Title.setTextColor(textColor)
        binding.line2Title.setTextColor(textColor)
        binding.line3Title.setTextColor(textColor)
        binding.line2Text.setTextColor(textColor)
        binding.line3Text.setTextColor(textColor)
        binding.dateTv.setTextColor(textColor)
        // Sample values show one bar at 70 of 100 and one bar full.
        val b1 = createProgressBitmap(70, 100, Color.parseColor("#FFFFF7E0"))
        binding.item1Progress.setImageBitmap(b1)
        val b2 = createProgressBitmap(100, 100, Color.parseColor("#337BC4F9"))
        binding.item2Progress.setImageBitmap(b2)
        when(themeConfig.scheduleStatus){
            // INVISIBLE hides row three but keeps its space, so the preview layout does not shift.
            1 ->  binding.line3Linear.visibility = View.INVISIBLE
            else ->  binding.line3Linear.visibility = View.VISIBLE

        }
    }

    override fun setTransparency(transparency: Int) {
        // This is the inverse of applyTheme's percentage: transparency 30 gives opacity 0.7.
        // Dividing by 100f avoids integer division.
        val opacity = 1f - transparency / 100f
        binding.rView.setAlpha(opacity)
    }

    // 将进度条绘制为位图
    fun createProgressBitmap(progress: Int, maxValue: Int, color: Int): Bitmap? {
        // The ProgressBar is never attached to a window, so it is sized, measured and laid out by
        // hand before it is drawn.
        val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
        progressBar.setProgress(progress)
        progressBar.setMax(maxValue)
        // The dp values are converted through the application context, giving a bar of 175 by 40
        // dp in pixels.
        val height = DimenUtils.dpToPxInt(ZjzyApplication.getAppContext(), 40)
        progressBar.setLayoutParams(
            FrameLayout.LayoutParams(
            DimenUtils.dpToPxInt(ZjzyApplication.getAppContext(), 175),
            height))
        progressBar.setProgressTintList(ColorStateList.valueOf(color))
        progressBar.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.target_widget_pending_progress))
        val bitmap =  Bitmap.createBitmap(progressBar.layoutParams.width, progressBar.layoutParams.height, Bitmap.Config.ARGB_8888)
        val c = Canvas(bitmap)
        // Without measure and layout the bar would have zero size, and draw would leave the bitmap
        // empty.
        progressBar.measure(
            View.MeasureSpec.makeMeasureSpec(progressBar.layoutParams.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(progressBar.layoutParams.height, View.MeasureSpec.EXACTLY)
        )
        progressBar.layout(0, 0, progressBar.layoutParams.width, progressBar.layoutParams.height)
        progressBar.draw(c)
        return bitmap
    }
}
