/*
 * Builds a static preview of the pomodoro widget. The constructor inflates and sizes the layout,
 * then runs applyTheme once, which reads only themeConfig. applyTheme picks the background and
 * text colour from the night-mode, font-colour and local-image settings. It then fills the date
 * line and three fixed sample rows with icons, titles, durations and counts. setTransparency can
 * be called afterwards to fade just the background image.
 */
package com.calsavik.calendartime.desktop_widget.preview

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.calsavik.calendartime.AlphaAdjustable
import com.calsavik.calendartime.AlphaUtils
import com.calsavik.calendartime.DimenUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.Pomodoro42WidgetPreviewBinding
import com.calsavik.calendartime.desktop_widget.data.BaseWidgetThemeBean
import com.calsavik.calendartime.desktop_widget.data.WidgetConfigrationModel

class PomodoroWidget42Preview : FrameLayout, AlphaAdjustable {

    var themeBean: BaseWidgetThemeBean?
    var themeConfig: WidgetConfigrationModel
    private lateinit var binding: Pomodoro42WidgetPreviewBinding

    constructor(
        context: Context, themeBean: BaseWidgetThemeBean?,
        themeConfig: WidgetConfigrationModel
    ) : super(context) {
        this.themeBean = themeBean
        this.themeConfig = themeConfig

        binding = Pomodoro42WidgetPreviewBinding.inflate(LayoutInflater.from(context), this, true)

        // Width is the screen width less 30 dp and height is 180 dp; for example, a 1080 px screen
        // where 30 dp is 90 px gives a width of 990 px.
        binding.root.layoutParams =
            LayoutParams(
                DimenUtils.getScreenWidth(context) - DimenUtils.dpToPxInt(context, 30),
                DimenUtils.dpToPxInt(context, 180)
            )

        //加载背景
        applyTheme()
    }


    private fun applyTheme() {
        val textColorId: Int
        val bgId: Int
        // Night mode overrides every user choice. widgetFontColor and drawable are read only when
        // it is off, and each falls back to its default when null.
        if (themeConfig.nightModel == 1) {
            bgId = R.drawable.bg_desktop_widget_night_model
            textColorId = R.color.widget_textcolor_FFFFFF
        } else {
            // widgetFontColor holds a colour resource id, not a colour value; it is resolved below
            // through resources.getColor.
            textColorId = themeConfig.widgetFontColor ?: R.color.widget_textcolor_282828
            bgId = themeConfig.drawable ?: R.drawable.bg_desktop_widget
        }

        // A custom image is shown only when localUri is non-empty, chooseLocal is 1, chooseTheme
        // is not 1 and night mode is off; otherwise the resource chosen above is used.
        if (!themeConfig.localUri.isNullOrEmpty() &&
            (themeConfig.chooseTheme != 1 && themeConfig.nightModel != 1 && themeConfig.chooseLocal == 1)
        ) {
            Glide.with(this).load(themeConfig.localUri).placeholder(R.drawable.img_load_fail)
                .error(R.drawable.img_load_fail).into(binding.rootImage)
        } else {
            binding.rootImage.setImageResource(bgId)
        }

        // alpha is a percentage for the whole container, so 80 gives 0.8; when it is null the
        // container keeps its current alpha.
        themeConfig.alpha?.let { alpha ->
            binding.rootContainer.alpha = alpha.toInt() / 100f
        }

        val textColor = resources.getColor(textColorId)

        // 默认主题时时长使用主题色
        val flexTextColor = if (themeConfig.isDefault == 1) {
            resources.getColor(R.color.a1_theme_main)
        } else {
            textColor
        }
        binding.pomodoro42DateTv.setTextColor(textColor)

        //时间
        val time = TimeUtils.formatTime(System.currentTimeMillis(), "MM-dd")
        // The text_week part of the week name is swapped for text_week1, then joined to the MM-dd
        // date with a space.
        val week = TimeUtils.getChineseWeekName(System.currentTimeMillis()).replace(
            context.getString(R.string.text_week),
            context.getString(R.string.text_week1)
        )
        binding.pomodoro42DateTv.text = "${time} ${week}"

        binding.pomodoro42Add.imageTintList = ColorStateList.valueOf(textColor)
        binding.pomodoro42Refrash.imageTintList = ColorStateList.valueOf(textColor)
        binding.pomodoro42Set.imageTintList = ColorStateList.valueOf(textColor)

        // 预览用的示例数据
        var bd: Bitmap? = null
        var iconTheme: String = "target_sports_icon_8"
        var iconColor: String = "targetbgcolor_11"

        // A failed icon build is swallowed and leaves bd null, so setImageBitmap clears image1
        // instead of the preview failing.
        try {
            bd = AlphaUtils.createProjectIconBitmap(null, iconTheme, iconColor, this.getContext(), false, true)
        } catch (e: Exception) {
        }
        this.binding.image1.setImageBitmap(bd)
        binding.title1.text = ZjzyApplication.getAppContext().getString(R.string.text_widget_preview_jianshen)
        binding.title1.setTextColor(textColor)
        binding.timeStr1.text = "1m"
        binding.timeStr1.setTextColor(flexTextColor)
        binding.pomodoroNum1.text =
            ZjzyApplication.getAppContext().getString(R.string.text_widget_preview_num_pomodoro, 0)
        binding.pomodoroNum1.setTextColor(textColor)

        // Rows two and three reuse iconTheme and iconColor with new values; the counts 0, 2 and 3
        // fill the num_pomodoro format string.
        var bd2: Bitmap? = null
        try {
            iconTheme = "target_sports_icon_7"
            iconColor = "targetbgcolor_2"
            bd2 = AlphaUtils.createProjectIconBitmap(null, iconTheme, iconColor, this.getContext(), false, true)
        } catch (e: Exception) {
        }
        this.binding.image2.setImageBitmap(bd2)
        binding.title2.text = ZjzyApplication.getAppContext().getString(R.string.text_widget_preview_mingxiang)
        binding.title2.setTextColor(textColor)
        binding.timeStr2.text = "40m"
        binding.timeStr2.setTextColor(flexTextColor)
        binding.pomodoroNum2.text =
            ZjzyApplication.getAppContext().getString(R.string.text_widget_preview_num_pomodoro, 2)
        binding.pomodoroNum2.setTextColor(textColor)

        var bd3: Bitmap? = null
        try {
            iconTheme = "target_study_icon_6"
            iconColor = "targetbgcolor_8"
            bd3 = AlphaUtils.createProjectIconBitmap(null, iconTheme, iconColor, this.getContext(), false, true)
        } catch (e: Exception) {
        }
        this.binding.image3.setImageBitmap(bd3)
        binding.title3.text = ZjzyApplication.getAppContext().getString(R.string.text_widget_preview_read)
        binding.title3.setTextColor(textColor)
        binding.timeStr3.text = "1h20m"
        binding.timeStr3.setTextColor(flexTextColor)
        binding.pomodoroNum3.text =
            ZjzyApplication.getAppContext().getString(R.string.text_widget_preview_num_pomodoro, 3)
        binding.pomodoroNum3.setTextColor(textColor)
    }

    /**
     * Maps a 0–100 transparency to the inverse alpha on rootImage only, so 30 gives 0.7 and 100
     * hides it; the container alpha set in applyTheme is untouched.
     */
    override fun setTransparency(alpha: Int) {
        binding.rootImage.alpha = 1 - alpha / 100f
    }
}
