/*
 * Builds a fixed 300×300 dp preview of the 4x4 schedule widget from a theme configuration. It
 * picks the text color, background, status icons, header text and visible sections. The
 * constructor inflates the layout and then calls updateViews once, so the preview reflects the
 * configuration as it was at construction. setTransparency can later change the alpha of the
 * background image only.
 */
package com.calsavik.calendartime.desktop_widget.preview

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.bumptech.glide.Glide
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DimenUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.AlphaAdjustable
import com.calsavik.calendartime.databinding.ScheduleWidget44PreviewBinding
import com.calsavik.calendartime.desktop_widget.data.BaseWidgetThemeBean
import com.calsavik.calendartime.desktop_widget.data.WidgetConfigrationModel

class Schedule44Preview(context: Context, var themeBean: BaseWidgetThemeBean,var   themeConfig: WidgetConfigrationModel) : FrameLayout(context), AlphaAdjustable {
    lateinit var binding: ScheduleWidget44PreviewBinding
    init {
        // 初始化视图
        binding = ScheduleWidget44PreviewBinding.inflate(LayoutInflater.from(context), this, true)
        // The inflated root is already attached to this FrameLayout, so these params size it
        // inside the preview at 300 dp on both sides.
        binding.root.layoutParams =  LayoutParams(
            DimenUtils.dpToPxInt(context,300),
            DimenUtils.dpToPxInt(context,300)
        )
        updateViews()
    }
    override fun setTransparency(transparency: Int) {
        // transparency is a percentage: 0 gives alpha 1, 100 gives 0, and 30 gives 0.7. This
        // replaces any alpha set from the configuration in updateViews.
        binding.schedule22View.alpha =  (1f-transparency.div(100f))
    }
    private  fun updateViews(){
        val nightModel = themeConfig?.nightModel
        // Night mode applies only when nightModel is exactly 1; null or any other value uses the
        // configured font color, falling back to dark text. widgetFontColor must be a color
        // resource id, because it is passed to getColor below.
        val resId: Int =if(nightModel == null || nightModel!=1){
            themeConfig?.widgetFontColor ?: R.color.widget_textcolor_282828
        }else{
            R.color.widget_textcolor_FFFFFF
        }

        // Uses the same night-mode rule as the text color: the configured drawable or the default
        // day background, otherwise the night background.
        val backgroundId: Int =if(nightModel == null || nightModel!=1){
           themeConfig?.drawable?: R.drawable.bg_desktop_widget
        }else{
            R.drawable.bg_desktop_widget_night_model
        }

        val txtColor = resources.getColor(resId)
        // A secondary color derived from txtColor, used for every date and, in the default status
        // style, the last two titles.
        val txtColorMiddle = ColorUtils.withAlpha(txtColor, 50)
        val countdownUri = themeConfig?.localUri
        // The local picture is only shown when it was chosen and night mode is off
        if (countdownUri.isNullOrEmpty() || themeConfig?.chooseTheme == 1 || nightModel == 1 ||
            themeConfig?.chooseLocal != 1){
            // Any failing condition falls back to the resource background. This includes an empty
            // uri or chooseTheme 1, so choosing a theme overrides a picked local image.
            binding.schedule22View.setImageResource(backgroundId)
        }else{
            // The failure image is shown both while loading and if the load fails.
            Glide.with(this)
                .load(themeConfig?.localUri)
                .placeholder(R.drawable.img_load_fail)
                .error(R.drawable.img_load_fail)
                .into(binding.schedule22View)
        }
        themeConfig?.alpha?.let {
            // Read as a percentage, so 80 gives alpha 0.8. toInt drops any fraction before
            // dividing.
            val   alpha =  it.toInt() / 100f
            binding.schedule22View.alpha = alpha
        }

        // Status 1 or unset shows the last two items as done, with dimmed titles. Any other value
        // shows high, medium, low and no priority, with all titles at full color.
        if (themeConfig?.scheduleStatus==1 || themeConfig?.scheduleStatus==null){
            binding.scheduleState1.setImageResource(R.mipmap.icon_priority_circle_high)
            binding.scheduleState2.setImageResource(R.mipmap.icon_priority_circle_medium)
            binding.scheduleState3.setImageResource(R.mipmap.icon_circle_done_use_wiget)
            binding.scheduleState4.setImageResource(R.mipmap.icon_circle_done_use_wiget)
            binding.diaryTitle.setTextColor(  txtColor)
            binding.birthTitle.setTextColor(  txtColor)
            binding.scheduleTitle1.setTextColor(  txtColor)
            binding.scheduleTitle2.setTextColor(  txtColor)
            binding.scheduleTitle3.setTextColor(  txtColorMiddle)
            binding.scheduleTitle4.setTextColor(  txtColorMiddle)
        }else{
            binding.scheduleState1.setImageResource(R.mipmap.icon_priority_circle_high)
            binding.scheduleState2.setImageResource(R.mipmap.icon_priority_circle_medium)
            binding.scheduleState3.setImageResource(R.mipmap.icon_priority_circle_low)
            binding.scheduleState4.setImageResource(R.mipmap.icon_circle_nol)
            binding.diaryTitle.setTextColor(  txtColor)
            binding.birthTitle.setTextColor(  txtColor)
            binding.scheduleTitle1.setTextColor(  txtColor)
            binding.scheduleTitle2.setTextColor(  txtColor)
            binding.scheduleTitle3.setTextColor(  txtColor)
            binding.scheduleTitle4.setTextColor(  txtColor)
        }
        binding.scheduleDate1.setTextColor( txtColorMiddle)
        binding.scheduleDate2.setTextColor( txtColorMiddle)
        binding.scheduleDate3.setTextColor( txtColorMiddle)
        binding.scheduleDate4.setTextColor( txtColorMiddle)
        binding.timeStr.setTextColor(txtColor)
        // 1 gives the week header and 2 the month header. Any other value, including null, shows a
        // fixed sample range.
        binding.timeStr.text  =  when(themeConfig?.showRuleType){
            1->context.getString(R.string.Schedule_of_the_week)
            2->context.getString(R.string.This_months_schedule)
            else -> {"10-11"}
        }
        // The action icons are tinted with the text color, so they follow the night-mode choice.
        binding.scheduleAdd44.imageTintList = ColorStateList.valueOf(txtColor)
        binding.scheduleRefrash.imageTintList = ColorStateList.valueOf(txtColor)
        binding.schedule44Set.imageTintList =  ColorStateList.valueOf(txtColor)
        // A section is hidden only when its flag is exactly 0; null leaves it as inflated.
        if (themeConfig?.birthOpen == 0) binding.birthPreview.visibility = View.GONE
        if (themeConfig?.diaryOpen == 0) binding.diaryPreview.visibility = View.GONE
        if (themeConfig?.showLastDay == 0) binding.lastDayView.visibility = View.GONE

    }
}
