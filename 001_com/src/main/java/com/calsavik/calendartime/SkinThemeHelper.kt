package com.calsavik.calendartime

import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.widget.pomodoro.PomodoroView

/** Colours a timed target's page from its background colour name (logoBackground, e.g. "targetbgcolor_10"). */
object SkinThemeHelper {

    /** The colour named [skinBg], or [default] when no colour has that name. */
    @JvmStatic
    fun getSkinColor(default: Int, skinBg: String): Int {
        val context = ZjzyApplication.getContext()
        val id = context.resources.getIdentifier(skinBg, "color", context.packageName)
        return if (id != 0) ColorUtils.getColor(context, id) else default
    }

    /** The ring's progress arc takes the colour named [skinBg] (the theme colour when there is none). */
    @JvmStatic
    fun setPomodoroSkin(view: PomodoroView, skinBg: String) {
        view.setProgressColor(getSkinColor(ColorUtils.getColor(view.context, R.color.a1_theme_main), skinBg))
    }

    /** The button gets a rounded background in the colour named [skinBg]. */
    @JvmStatic
    fun setButtonSkin(view: TextView, skinBg: String) {
        view.background = GradientDrawable().apply {
            cornerRadius = DimenUtils.dpToPxInt(22).toFloat()
            setColor(getSkinColor(ColorUtils.getColor(view.context, R.color.a1_theme_main), skinBg))
        }
    }
}
