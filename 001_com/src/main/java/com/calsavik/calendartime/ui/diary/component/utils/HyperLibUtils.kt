package com.calsavik.calendartime.ui.diary.component.utils

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.inputmethod.InputMethodManager

/** Helpers of the diary editor library: dp/px conversion and the soft keyboard. */
object HyperLibUtils {
    @JvmStatic
    fun dp2px(context: Context, dp: Number): Int = (dp.toFloat() * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun px2dp(context: Context, px: Number): Int = (px.toFloat() / context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun showSoftInput(activity: Activity) {
        val view = activity.currentFocus ?: activity.window.decorView
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun hideSoftInput(activity: Activity) {
        val view = activity.currentFocus ?: activity.window.decorView
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** The keyboard counts as shown when it covers more than a quarter of the window. */
    @JvmStatic
    fun isSoftInputShown(activity: Activity): Boolean {
        val decor = activity.window.decorView
        val rect = Rect().also { decor.getWindowVisibleDisplayFrame(it) }
        return decor.height - rect.bottom > decor.height / 4
    }
}
