package com.calsavik.calendartime.ui.guide.guideview

import android.graphics.Rect

/** What one guide step shows: the [target] area left bright, the [tip] bubble and its buttons' texts. */
class GuideOptions(val target: Rect?, val tip: CharSequence, val next: CharSequence, val skip: CharSequence?,
                   val below: Boolean = true, val listener: VisibilityListener? = null) {
    /** Hears when a guide step comes on screen and when it is dismissed. */
    interface VisibilityListener {
        fun onShown()
        fun onDismiss()
    }
}
