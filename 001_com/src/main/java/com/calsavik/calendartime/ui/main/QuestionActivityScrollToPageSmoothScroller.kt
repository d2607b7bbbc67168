/*
 * Sets scroll time per pixel to 50 ms divided by screen dpi, which is twice the
 * LinearSmoothScroller default of 25. At 480 dpi that is about 0.104 ms per pixel.
 */
package com.calsavik.calendartime.ui.main

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class QuestionActivityScrollToPageSmoothScroller(context: Context): LinearSmoothScroller(context) {
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        return 50f / displayMetrics.densityDpi
    }
}
