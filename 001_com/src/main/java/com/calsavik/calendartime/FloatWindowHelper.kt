package com.calsavik.calendartime

import android.view.View

/** Access to the floating focus timer for pages that show, hide or avoid it. */
object FloatWindowHelper {
    @JvmStatic
    fun getFloatWindow(): FloatWindowManager = FloatWindowManager

    /** The floating views on screen now (the focus timer while it shows). */
    @JvmStatic
    fun getFloatButtons(): List<View> = listOfNotNull(FloatWindowManager.floatView)
}
