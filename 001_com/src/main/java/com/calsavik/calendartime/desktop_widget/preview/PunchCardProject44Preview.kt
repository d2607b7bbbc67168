/*
 * Builds a fixed 300 by 300 dp preview of the punch-card project widget by inflating a layout and
 * filling eleven rows with icons from AlphaUtils.createProjectIconBitmap, using hard-coded icon
 * and background names. After the icons are set, the constructor calls applyThemeStyles. That
 * method reads themeConfig to choose the background image, the text and tint colour, the row
 * backgrounds and whether two of the rows are visible. Those two rows get progress bars that
 * createProgressBitmap draws offscreen into bitmaps. Afterwards, setTransparency changes only the
 * alpha of the background view.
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
import com.calsavik.calendartime.R
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.PunchCardProjectWidget44PreviewBinding
import com.calsavik.calendartime.desktop_widget.data.BaseWidgetThemeBean
import com.calsavik.calendartime.desktop_widget.data.WidgetConfigrationModel
import com.calsavik.calendartime.dpToPxInt

class PunchCardProject44Preview(context: Context,var themeBean:BaseWidgetThemeBean?,
    var themeConfig: WidgetConfigrationModel):FrameLayout(context),
    AlphaAdjustable {

    /**
     * Assigned in init before applyThemeStyles reads it; reading it any earlier would throw
     * because it is lateinit.
     */
    private lateinit var mBind: PunchCardProjectWidget44PreviewBinding
    init {
        // With a non-null root and no attach flag, inflate attaches the layout to this FrameLayout
        // and returns this same view, so the 300 dp layout params below apply to the preview
        // itself.
        val inflate = LayoutInflater.from(context).inflate(R.layout.punch_card_project_widget_44_preview,this)
        mBind = PunchCardProjectWidget44PreviewBinding.bind(inflate)
        inflate.layoutParams = LayoutParams(context.dpToPxInt(300), context.dpToPxInt(300))
        // Every row icon uses the same first argument and a fixed icon and background pair, so
        // these rows look the same whatever themeBean or themeConfig holds.
        mBind.line1Img.setImageBitmap(
            AlphaUtils.createProjectIconBitmap(
            "Target_0_Selected",
            "target_health_icon_6",
            "targetbgcolor_16", context, false, false))

        mBind.line11Img.setImageBitmap(AlphaUtils.createProjectIconBitmap("Target_0_Selected",
            "target_health_icon_5",
            "targetbgcolor_18", context, false, false))
        mBind.line21Img.setImageBitmap(AlphaUtils.createProjectIconBitmap("Target_0_Selected",
            "target_health_icon_4",
            "targetbgcolor_4", context, false, false))
        mBind.line22Img.setImageBitmap(AlphaUtils.createProjectIconBitmap("Target_0_Selected",
            "target_health_icon_16",
            "targetbgcolor_5", context, false, false))
        mBind.line31Img.setImageBitmap(AlphaUtils.createProjectIconBitmap("Target_0_Selected",
            "target_health_icon_2",
            "targetbgcolor_15", context, false, false))
        mBind.line32Img.setImageBitmap(AlphaUtils.createProjectIconBitmap("Target_0_Selected",
            "target_sports_icon_4",
            "targetbgcolor_14", context, false, false))

        mBind.line41Img.setImageBitmap(AlphaUtils.createProjectIconBitmap("Target_0_Selected",
            "target_study_icon_4",
            "targetbgcolor_11", context, false, false))

        mBind.line42Img.setImageBitmap(AlphaUtils.createProjectIconBitmap("Target_0_Selected",
            "target_study_icon_3",
            "targetbgcolor_7", context, false, false))
        mBind.line51Img.setImageBitmap(AlphaUtils.createProjectIconBitmap("Target_0_Selected",
            "target_health_icon_1",
            "targetbgcolor_4", context, false, false))
        mBind.line52Img.setImageBitmap(AlphaUtils.createProjectIconBitmap("Target_0_Selected",
            "target_emotion_icon_2",
            "targetbgcolor_16", context, false, false))
        mBind.line61Img.setImageBitmap(AlphaUtils.createProjectIconBitmap("Target_0_Selected",
            "target_emotion_icon_8",
            "targetbgcolor_18", context, false, false))
        // Runs last in init because it reads the views bound above.
        applyThemeStyles()
    }
    @SuppressLint("ResourceAsColor")
    private fun applyThemeStyles() {
        val textColorId: Int
        val backgroundDrawable: Int
        // A nightModel of 1 forces the night background and white text and ignores widgetFontColor
        // and drawable.
        if (themeConfig.nightModel != null && themeConfig.nightModel == 1) {//深色模式
            backgroundDrawable = R.drawable.bg_desktop_widget_night_model
            textColorId = R.color.widget_textcolor_FFFFFF
        } else {
            // A null font colour or drawable falls back to the default resource IDs.
            textColorId = themeConfig.widgetFontColor ?: R.color.widget_textcolor_282828
            backgroundDrawable = themeConfig.drawable ?: R.drawable.bg_desktop_widget
        }

        // 设置背景
        if (!themeConfig.localUri.isNullOrEmpty()
            && themeConfig.chooseTheme != 1 && (themeConfig.nightModel == null || themeConfig.nightModel != 1)
            && themeConfig.chooseLocal == 1
        ) {

            // The user's local image is loaded only when localUri is non-empty, chooseTheme is not
            // 1, night mode is off and chooseLocal is 1; the failure image shows while it loads
            // and if it fails.
            Glide.with(this)
                .load(themeConfig.localUri)
                .error(R.drawable.img_load_fail)
                .placeholder(R.drawable.img_load_fail) // 占位图
                .into(mBind.rView)
        } else {
            mBind.rView.setImageResource(backgroundDrawable)
        }

        // Treats alpha as a percentage, so 80 becomes an opacity of 0.8f on the background view.
        themeConfig.alpha?.let {
            val alpha = it.toInt() / 100.0f
            mBind.rView.alpha = alpha
        }
        val context = context

        // textColorId is resolved as a resource ID, so both branches above must yield a colour
        // resource rather than a raw colour value.
        val colorInt =
            context.resources.getColor(textColorId)
        // A targetThemeType of 0 picks the black row background; null or any other value picks the
        // white one.
        val bg = if(themeConfig.targetThemeType!=null&&themeConfig.targetThemeType==0){
            R.drawable.bg_desktop_widget_bottom_black_theme
        }else {
            R.drawable.bg_desktop_widget_bottom_white_theme
        }
        mBind.punchCardProjectSet44.setImageResource(R.mipmap.widget_icon_system)
        // Tints the settings, add and refresh icons with the text colour so they stay readable on
        // the chosen background.
        mBind.punchCardProjectSet44.imageTintList = ColorStateList.valueOf(colorInt)
        mBind.targetAdd44.imageTintList = ColorStateList.valueOf(colorInt)
        mBind.targetRefrash44.imageTintList = ColorStateList.valueOf(colorInt)

        // Each row container takes the same background chosen above.
        mBind.item1.setBackgroundResource(bg)
        mBind.item11.setBackgroundResource(bg)
        mBind.item21.setBackgroundResource(bg)
        mBind.item22.setBackgroundResource(bg)
        mBind.item31.setBackgroundResource(bg)
        mBind.item32.setBackgroundResource(bg)
        mBind.item41.setBackgroundResource(bg)
        mBind.item42.setBackgroundResource(bg)
        mBind.item51.setBackgroundResource(bg)
        mBind.item52.setBackgroundResource(bg)
        mBind.item61.setBackgroundResource(bg)
        mBind.line1Title.setTextColor(colorInt)
        mBind.line11Title.setTextColor(colorInt)
        mBind.line21Title.setTextColor(colorInt)
        mBind.line22Title.setTextColor(colorInt)
        mBind.line31Title.setTextColor(colorInt)
        mBind.line32Title.setTextColor(colorInt)
        mBind.line41Title.setTextColor(colorInt)
        mBind.line42Title.setTextColor(colorInt)
        mBind.line51Title.setTextColor(colorInt)
        mBind.line52Title.setTextColor(colorInt)
        mBind.line61Title.setTextColor(colorInt)
        mBind.dateTv44.setTextColor(colorInt)
        //绘制进度条
        mBind.item42Progress.setImageBitmap(createProgressBitmap(100,100, Color.parseColor("#33FFE59A")))
        mBind.item51Progress.setImageBitmap(createProgressBitmap(100,100, Color.parseColor("#33FDB468")))

        // A scheduleStatus of 1 hides both progress rows with INVISIBLE, so they keep their space
        // in the layout; null or any other value shows them.
        if(themeConfig.scheduleStatus==null||themeConfig.scheduleStatus!=1){
            mBind.item42.visibility = View.VISIBLE
            mBind.item51.visibility = View.VISIBLE
        }else{
            mBind.item42.visibility = View.INVISIBLE
            mBind.item51.visibility = View.INVISIBLE
        }

    }

    /**
     * Takes a transparency percentage, the inverse of the alpha used in applyThemeStyles: 30 gives
     * an opacity of 0.7f and 100 makes the background fully transparent. It overwrites whatever
     * alpha applyThemeStyles set.
     */
    override fun setTransparency(alpha: Int) {
        val mAlpha = 1.0f - alpha / 100.0f
        mBind.rView.alpha = mAlpha
    }

    /**
     * Renders a ProgressBar that is never attached to a window into a 127 by 40 dp ARGB_8888
     * bitmap, using the given progress, max and tint colour.
     */
    fun createProgressBitmap(progress: Int, maxProgress: Int, bgColor: Int): Bitmap? {
        val progressBar = ProgressBar(context, null,
            android.R.attr.progressBarStyleHorizontal).apply {
            this.progress = progress
            max = maxProgress

            // Height is converted through the application context and width through the view's
            // context; both are dp to pixel conversions.
            val height = ZjzyApplication.appContext().dpToPxInt(40)
            val width = context.dpToPxInt(127)
            layoutParams = FrameLayout.LayoutParams(width, height)
            progressTintList = ColorStateList.valueOf(bgColor)
            progressDrawable = ContextCompat.getDrawable(context,R.drawable.target_widget_pending_progress)
        }

        // Reads back the pixel size set in the apply block, so the bitmap and the bar share the
        // same dimensions.
        val width = progressBar.layoutParams.width
        val height = progressBar.layoutParams.height
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // A detached view is never measured or laid out by the framework, so this is done here at
        // exactly the bitmap size; without it the bar would have zero size and draw would paint
        // nothing.
        progressBar.measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
        progressBar.layout(0, 0, width, height)
        progressBar.draw(canvas)
        return bitmap
    }
}
