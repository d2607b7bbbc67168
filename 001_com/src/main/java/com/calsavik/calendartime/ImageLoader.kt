package com.calsavik.calendartime

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import android.widget.ProgressBar
import com.calsavik.calendartime.app.ZjzyApplication

/**
 * Icons of targets: a target shows its icon (logoNew, or the older logo key such as "Run_Red") on a round
 * background of its colour (logoBackground, a colour name such as "targetbgcolor_10").
 */
object ImageLoader {

    private fun resId(name: String?, type: String): Int {
        if (name.isNullOrEmpty()) return 0
        val context = ZjzyApplication.getContext()
        return context.resources.getIdentifier(name, type, context.packageName)
    }

    private fun bgColorRes(logoBackground: String?): Int =
        resId(logoBackground, "color").takeIf { it != 0 } ?: R.color.a1_theme_main

    /** Drawable of each older logo key the app holds (empty when the icons are not bundled). */
    @JvmStatic
    fun getLogoResMap(): Map<String, Int> = emptyMap()

    /** Shows the target's icon in view, on its round background colour unless withBackground is false. */
    @JvmStatic
    @JvmOverloads
    fun loadLogo(view: ImageView, logo: String?, logoNew: String?, logoBackground: String?, withBackground: Boolean = true) {
        val icon = listOf(logoNew, logo).map { name -> resId(name, "mipmap").takeIf { it != 0 } ?: resId(name, "drawable") }
            .firstOrNull { it != 0 } ?: (getLogoResMap()[logo] ?: 0)
        view.setImageResource(icon)
        view.background = if (withBackground) GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(ColorUtils.getColor(view.context, bgColorRes(logoBackground)))
        } else null
    }

    /** Colour resources of the target's icon: [0] background, [1] accent (progress bars). */
    @JvmStatic
    fun getIconColors(logo: String?, logoNew: String?, logoBackground: String?, accent: Boolean): IntArray {
        val bg = bgColorRes(logoBackground)
        return intArrayOf(bg, bg)
    }

    /** Colour resources of the icon background colours ("targetbgcolor_0".."targetbgcolor_18"), by colour name; charts take one of each. */
    val colorArrays: Map<String, List<Int>> by lazy {
        (0..18).map { "targetbgcolor_$it" }.associateWith { name -> listOf(resId(name, "color")).filter { it != 0 } }.filterValues { it.isNotEmpty() }
    }

    /** Tints a switch's track in the target's colour while it is on. */
    @JvmStatic
    fun tintSwitch(switch: com.kyleduo.switchbutton.SwitchButton, logoBackground: String?) {
        val color = ColorUtils.getColor(switch.context, bgColorRes(logoBackground))
        switch.backColor = ColorStateList(arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()), intArrayOf(color, android.graphics.Color.LTGRAY))
    }

    /** Tints a progress bar in the target's colour. */
    @JvmStatic
    fun applyProgressStyle(progressBar: ProgressBar, logoBackground: String?) {
        val color = ColorUtils.getColor(progressBar.context, bgColorRes(logoBackground))
        progressBar.progressTintList = ColorStateList.valueOf(color)
    }
}
