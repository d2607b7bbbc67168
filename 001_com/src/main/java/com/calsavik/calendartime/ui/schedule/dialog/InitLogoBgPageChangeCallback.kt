/*
 * Runs the dialog's ViewPager2: it rebinds the neighbour pages when a drag begins and moves a dot
 * indicator to the selected page. The pager, indicator layout and dot count are held in Ref
 * wrappers, so each event reads what they hold at that moment.
 */
package com.calsavik.calendartime.ui.schedule.dialog

import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.R
import kotlin.jvm.internal.Ref

class InitLogoBgPageChangeCallback(
    private val viewPager: Ref.ObjectRef<ViewPager2>,
    private val indicatorLayout: Ref.ObjectRef<LinearLayout>,
    private val indicatorCount: Ref.IntRef,
    private val dialog: ScheduleMoreStatusDialog,
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
        // Neighbours are rebound as the drag starts so adjacent pages show current content.
        if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
            val currentItem = viewPager.element.currentItem
            val preP = currentItem - 1
            val nextP = currentItem + 1
            if (preP >= 0) {
                viewPager.element.adapter?.notifyItemChanged(preP)
            }
            // An adapter must be set here. At item 0 of 3, only item 1 is rebound, because -1
            // fails the check above.
            if (nextP < viewPager.element.adapter!!.itemCount) {
                viewPager.element.adapter?.notifyItemChanged(nextP)
            }
        }
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        //设置指定位置的指示器图片
        if (indicatorLayout.element?.childCount ?: 0 > position) {
            // All dots are reset to the grey background first, so afterwards only the selected dot
            // is highlighted.
            for (index in 0 until indicatorCount.element) {
                indicatorLayout.element?.getChildAt(index)?.background =
                    ColorUtils.getDrawable(dialog.context, R.drawable.bg_d8d8d8_circle)
            }
            indicatorLayout.element?.getChildAt(position)?.background =
                ColorUtils.getDrawable(dialog.context, R.drawable.bg_aim_circle)
        }
    }
}
