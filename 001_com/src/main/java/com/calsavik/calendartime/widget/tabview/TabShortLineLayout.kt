package com.calsavik.calendartime.widget.tabview

import android.content.Context
import android.util.AttributeSet
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.R
import com.google.android.material.tabs.TabLayout

/** Tab strip of the top bars (item_target_top_layout, the focus page's countdown / count-up switch): fixed tabs under a short indicator line. */
class TabShortLineLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    TabLayout(context, attrs, defStyleAttr) {
    private var tabListener: ((Int) -> Unit)? = null
    private var silent = false

    init {
        tabMode = MODE_FIXED
        isTabIndicatorFullWidth = false
        setTabTextColors(ColorUtils.getColor(context, R.color.a4_font_secondary), ColorUtils.getColor(context, R.color.a2_font_main))
        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab) {
                if (!silent) tabListener?.invoke(tab.position)
            }
            override fun onTabUnselected(tab: Tab) {}
            override fun onTabReselected(tab: Tab) {}
        })
    }

    val selectedIndex: Int get() = selectedTabPosition

    /** Shows `titles`, selects `selected` and reports each tap on another tab to `listener`. */
    fun setTabs(titles: List<String>, selected: Int, listener: (Int) -> Unit) {
        silent = true
        removeAllTabs()
        titles.forEach { addTab(newTab().setText(it), false) }
        // The strip is no skinned view: its texts take the current skin's colours here (and at creation, for a strip set up with a pager).
        setTabTextColors(ColorUtils.getColor(context, R.color.a4_font_secondary), ColorUtils.getColor(context, R.color.a2_font_main))
        tabListener = listener
        silent = false
        select(selected)
    }

    /** Selects `index` without telling the listener. */
    fun select(index: Int) {
        silent = true
        getTabAt(index)?.select()
        silent = false
    }
}
