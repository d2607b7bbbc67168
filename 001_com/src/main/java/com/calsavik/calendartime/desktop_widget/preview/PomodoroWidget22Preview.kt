/*
 * Renders a 175×180 dp preview of a focus-timer widget from a WidgetConfigrationModel. init stores
 * the theme objects, inflates the layout into this LinearLayout and calls updateViews once.
 * updateViews then sets the background, template overlay visibility, opacity and colors, and fills
 * in a sample of today's focus time. setTransparency later adjusts only rootImage, while the
 * configured alpha in updateViews is applied to mFlRootPomodoro22. The getters and setters only
 * swap the stored references and do not redraw.
 */
package com.calsavik.calendartime.desktop_widget.preview

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.calsavik.calendartime.AlphaAdjustable
import com.calsavik.calendartime.R
import com.calsavik.calendartime.SpannableBuilder
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.Pomodoro22WidgetPreviewBinding
import com.calsavik.calendartime.desktop_widget.data.BaseWidgetThemeBean
import com.calsavik.calendartime.desktop_widget.data.WidgetConfigrationModel
import com.calsavik.calendartime.dpToPxInt
import com.calsavik.calendartime.ColorUtils

class PomodoroWidget22Preview(context: Context, themeBean: BaseWidgetThemeBean?, themeConfig: WidgetConfigrationModel) : LinearLayout(context),
    AlphaAdjustable {
    private val binding: Pomodoro22WidgetPreviewBinding

    private var themeBean: BaseWidgetThemeBean?
    private var themeConfig: WidgetConfigrationModel

    /**
     * Turns a transparency percentage into an opacity, so 25 gives 0.75.
     */
    override fun setTransparency(alpha:Int){
        //根据透明度百分比计算背景不透明度
        val a = 1.0f - alpha / 100.0f
        //设置背景
        binding.rootImage.alpha = a
    }

    init {
        // 初始化布局
        this.themeBean = themeBean
        this.themeConfig = themeConfig
        binding = Pomodoro22WidgetPreviewBinding.inflate(LayoutInflater.from(context), this, true)
        binding.root.layoutParams =
            LayoutParams(context.dpToPxInt(175), context.dpToPxInt(180))
        updateViews()

    }

    private fun updateViews() {
        // 构建主题样式
        var defaultColor: Int
        var bgResId: Int
        // Outside night mode, the configured font color and drawable are used, falling back to
        // widget_textcolor_282828 and bg_desktop_widget. Night mode forces the night drawable and
        // white text.
        if (themeConfig.nightModel == null || themeConfig.nightModel != 1) {
            defaultColor = themeConfig?.widgetFontColor ?: R.color.widget_textcolor_282828
            bgResId = themeConfig?.drawable ?: R.drawable.bg_desktop_widget
        } else {
            //夜间模式(使用资源的深色)
            bgResId = R.drawable.bg_desktop_widget_night_model
            defaultColor = R.color.widget_textcolor_FFFFFF
        }
        var isThemeBg = false
        // 按"_"拆分背景资源名，末段编号大于15时不显示模板图
        val strs = themeConfig?.drawableResStr?.split("_")
        // The name needs more than three segments, and the last one must parse as an Int or toInt
        // throws NumberFormatException. For example, a name that splits into four parts ending in
        // "20" gives 20 > 15, so isThemeBg is true and temPic is hidden.
        if (strs != null && strs.isNotEmpty() && strs.size > 3) {
            isThemeBg = strs.last().toInt() > 15
        }

        // 背景图
        val localUri = themeConfig.localUri
        // 是否选择了模版
        val chooseTheme = themeConfig.chooseTheme
        // 是否是夜间模式
        val nightModel = themeConfig?.nightModel
        // 是否选择的是本地图
        val chooseLocal = themeConfig.chooseLocal
        // A user-picked image needs a non-empty localUri, no chosen template, night mode off and
        // chooseLocal == 1. In that case temPic is hidden whatever isThemeBg is.
        if (localUri?.isNotEmpty() == true && (chooseTheme == null || chooseTheme != 1) && (nightModel == null || nightModel != 1) && chooseLocal != null && chooseLocal == 1) {
            //加载动态背景
            Glide.with(this)
                .load(themeConfig.localUri)
                .placeholder(R.drawable.img_load_fail)
                .error(R.drawable.img_load_fail)
                .into(binding.rootImage)
            binding.temPic.setVisibility(View.GONE)
        } else {
            binding.rootImage.setImageResource(bgResId)
            if (!isThemeBg) binding.temPic.visibility = View.VISIBLE else binding.temPic.visibility = View.GONE
        }

        // The percentage is used directly as the opacity of the whole mFlRootPomodoro22 container,
        // so 60 gives 0.6.
        if (themeConfig.alpha != null) {
            val alpha = themeConfig.alpha!!.toInt() / 100.0f
            binding.mFlRootPomodoro22.alpha = alpha
        }

        //控件文字颜色 设置
        val color = resources.getColor(defaultColor)
        // defaultColor is still a resource id here, while color is its resolved int. The tip text
        // gets a faded variant from ColorUtils.withAlpha with 50.
        binding.TipText.setTextColor(ColorUtils.withAlpha(color, 50))
        // 今日专注时长示例
        val builder = SpannableBuilder.create(ZjzyApplication.getAppContext())
            .append("5")
        // The sample number uses the app's main theme color only when isDefault == 1; otherwise it
        // uses the same font color as the rest.
        var colorResId = defaultColor
        if (themeConfig?.isDefault == 1) {
            colorResId = R.color.a1_theme_main
        }
        val focusTime = builder
            .foregroundColorRes(colorResId)
            .append("m")
            .foregroundColorRes(defaultColor)
            .absoluteSize(14)
            .build()
        binding.todayFocusTimeText.text = focusTime
        binding.todayFocusTimeText.setTextColor(color)
        // Both button icons are tinted with the same resolved color as the text.
        binding.pomodoro22Refrash.imageTintList =
            ColorStateList.valueOf(color)
        binding.pomodoro22Set.imageTintList =
            ColorStateList.valueOf(color)
    }

    fun getThemeBean(): BaseWidgetThemeBean? {
        return themeBean
    }

    fun setThemeBean(themeBean: BaseWidgetThemeBean?) {
        this.themeBean = themeBean
    }

    fun getThemeConfig(): WidgetConfigrationModel {
        return themeConfig
    }

    fun setThemeConfig(themeConfig: WidgetConfigrationModel) {
        this.themeConfig = themeConfig
    }
}
