/*
 * Keeps an indicator list in step with the banner: each selected page marks the same index in the
 * indicator adapter and smoothly scrolls the list to that position.
 */
package com.calsavik.calendartime.ui.main

import androidx.recyclerview.widget.RecyclerView
import com.youth.banner.listener.OnPageChangeListener
import com.calsavik.calendartime.RefHolders

internal class BannerIndicatorPageListener(
    private val holder: RefHolders.Holder<BannerIndicatorAdapter>,
    private val recyclerView: RecyclerView
) : OnPageChangeListener {

    override fun onPageSelected(position: Int) {
        // If the holder is still empty, only the scroll happens.
        holder.value?.setSelectedPosition(position)
        recyclerView.smoothScrollToPosition(position)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}
}
