/*
 * Keeps three views in step with the banner's selected page: the image adapter, an indicator
 * adapter reached through a holder, and a recycler view scrolled to the same position.
 */
package com.calsavik.calendartime.ui.main

import androidx.recyclerview.widget.RecyclerView
import com.youth.banner.listener.OnPageChangeListener
import com.calsavik.calendartime.RefHolders

class BannerPageListener(
    private val adapter: BannerTopImageAdapter,
    private val indicatorHolder: RefHolders.Holder<BannerTopIndicatorAdapter?>,
    private val recyclerView: RecyclerView
) : OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

    override fun onPageSelected(position: Int) {
        // The adapter item is one past the page index, so selecting page 0 refreshes item 1.
        adapter.notifyItemChanged(position + 1)
        // The indicator holder may still be empty; then only the adapter and the list update.
        indicatorHolder.value?.setSelectedPosition(position)
        recyclerView.scrollToPosition(position)
    }

    override fun onPageScrollStateChanged(state: Int) = Unit
}
