package com.calsavik.calendartime

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.TextView
import com.calsavik.calendartime.app.ZjzyApplication
import com.kyleduo.switchbutton.SwitchButton

/**
 * Target icon helpers of the create/edit page: older logo keys ("Run_Red") to the new icon name and
 * background colour name ("targetbgcolor_n"), and the page's time texts and switch in the target's colour.
 */
object TargetLogoHelper {

    /** Older logo key -> new icon name (empty when the older icon table is not bundled, see ImageLoader.getLogoResMap). */
    @JvmStatic
    fun getLogoNameMap(): Map<String, String> = emptyMap()

    /** Background colour name of an older logo key, or null when the key is unknown. */
    @JvmStatic
    fun getLogoBackground(logo: String?): String? = if (logo != null && getLogoNameMap().containsKey(logo)) "targetbgcolor_5" else null

    private fun color(logoBackground: String?): Int {
        val ctx = ZjzyApplication.getContext()
        val id = if (logoBackground.isNullOrEmpty()) 0 else ctx.resources.getIdentifier(logoBackground, "color", ctx.packageName)
        return ColorUtils.getColor(ctx, if (id != 0) id else R.color.a1_theme_main)
    }

    @JvmStatic
    fun setTextColorByBackground(view: TextView?, logoBackground: String?) {
        view?.setTextColor(color(logoBackground))
    }

    @JvmStatic
    fun setSwitchColorByBackground(view: SwitchButton?, logoBackground: String?) {
        view ?: return
        val on = color(logoBackground)
        view.backColor = ColorStateList(arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()), intArrayOf(on, Color.parseColor("#E5E5E5")))
    }
}
