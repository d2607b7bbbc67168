package com.calsavik.calendartime.widget.tabview

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

/** Tab strip of the top bars (item_target_top_layout): fixed tabs under a short indicator line. */
class TabShortLineLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    TabLayout(context, attrs, defStyleAttr) {
    init {
        tabMode = MODE_FIXED
        isTabIndicatorFullWidth = false
    }
}
