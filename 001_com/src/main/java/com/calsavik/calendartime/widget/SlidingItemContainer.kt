package com.calsavik.calendartime.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** Row of action buttons that SlidingItemMenuLayout reveals by sliding its content aside (its second child). */
class SlidingItemContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    init {
        orientation = HORIZONTAL
    }
}
