package com.calsavik.calendartime.ui.guide.guideview

import android.graphics.Rect
import android.view.View

/** Geometry helpers of the guide overlays. */
object GuideViewUtils {
    /** [view]'s rectangle on screen, moved by [offsetX] and [offsetY]. */
    @JvmStatic
    fun getViewRect(view: View, offsetX: Int, offsetY: Int): Rect {
        val loc = IntArray(2)
        view.getLocationOnScreen(loc)
        return Rect(loc[0] + offsetX, loc[1] + offsetY, loc[0] + view.width + offsetX, loc[1] + view.height + offsetY)
    }
}
