/*
 * Builds ItemThreeDayView pages for a classic ViewPager that shows three pages per screen, one
 * page per timestamp, each wired to the host fragment and a shared QuadrantPresenter. Views are
 * cached by position, so getViewAt can create a page before the pager asks for it, and
 * instantiateItem then reuses it; destroyItem drops it from the cache. Most helpers act on the
 * visible triple starting at position. Scroll syncing spans three triples around that position, so
 * scroll offsets stay matched as the user pages.
 */
package com.calsavik.calendartime.ui.progress

import android.content.Context
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.core.util.valueIterator
import androidx.viewpager.widget.PagerAdapter
import com.calsavik.calendartime.QuadrantPresenter
import com.calsavik.calendartime.ThreeDayEventListener
import com.calsavik.calendartime.ui.progress.fragment.ThreeDayViewFragment
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

class ThreeDayPagerAdapter(
        private var timestamps: List<Long>,
        private val fragment: ThreeDayViewFragment,
        private val listener: ThreeDayEventListener
                       ) : PagerAdapter() {
    /**
     * Keyed by adapter position; an entry is removed when its page is destroyed.
     */
    private val views = SparseArray<ItemThreeDayView>(251)
    private val pool = QuadrantPresenter()
    private var scrollEnabled = true

    internal fun createView(
            position: Int,
            context: Context,
            weekTimestamp: Long
                           ): ItemThreeDayView {
        val itemWeekView = ItemThreeDayView(pool,position, weekTimestamp, context)
        itemWeekView.setListener(fragment)
        itemWeekView.setThreeDayViewListener(listener)
        views.put(position, itemWeekView)
        itemWeekView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return itemWeekView
    }

    private fun getOrCreateView(position: Int, container: ViewGroup): View {
        var view: ItemThreeDayView? = views[position]
        val timestamp = timestamps[position]
        if (view == null) {
            view = createView(position, container.context, timestamp)
        }
        return view
    }

    fun getAllViews(): List<ItemThreeDayView> {
        return views.valueIterator().asSequence().toMutableList()
    }

    fun getViewAt(position: Int): ItemThreeDayView? {
        var view = views[position]
        // Out-of-range positions return null instead of throwing.
        if (view == null && timestamps.size > position) {
            val timestamp = timestamps[position]
            view = createView(position, fragment.requireContext(), timestamp)
        }
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val view = `object` as ItemThreeDayView
        view.setListener(null)
        container.removeView(view)
        views.remove(position)
        // Marks the detached view as destroyed; since its cache entry is gone, a new view is built
        // if this position is shown again.
        view.mWasDestroyed = true
    }

    fun getCurrentEvents(position: Int): Set<ScheduleRecordBean> {
        // For position 4 this unions the events of pages 4, 5 and 6; missing pages add nothing and
        // the Set drops duplicates.
        val current = listOf(views[position], views[position + 1], views[position + 2])
        val currentEvents = mutableSetOf<ScheduleRecordBean>()
        current.forEach { currentEvents.addAll(it?.curEvents ?: mutableSetOf()) }
        return currentEvents
    }

    fun getMaxScrollOffset(position: Int): Int {
        val current = listOf(views[position], views[position + 1], views[position + 2])
        // Missing pages count as 0, so the result is 0 when none of the three exist.
        return current.maxOf { it?.getEventsColumnHeight(false) ?: 0 }
    }

    fun scrollAllTo(pos: Int, y: Int) {
        // pos - 3 to pos + 5 is nine pages: the visible triple plus one full screen on each side.
        for (i in pos - 3..pos + 5) views[i]?.smoothScrollByDelta(y)
    }

    override fun getCount() = timestamps.size

    override fun isViewFromObject(view: View, `object`: Any) = view === `object`

    fun isScrollEnabled() = scrollEnabled

    // Forces every page to be recreated on notifyDataSetChanged
    override fun getItemPosition(`object`: Any) = POSITION_NONE

    fun setTimestamps(datas: List<Long>) {
        timestamps = datas
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = getOrCreateView(position, container)
        container.addView(view)
        return view
    }

    fun setScrollEnabledAt(position: Int, enable: Boolean) {
        scrollEnabled = enable
        // Also records the flag that isScrollEnabled reports.
        for (i in position..position + 2) views[i].setScrollEnable(enable)
    }

    fun refreshViews(position: Int) {
        views.get(position)?.resizeRows()
        views.get(position + 1)?.resizeRows()
        views.get(position + 2)?.resizeRows()
    }

    fun syncScroll(position: Int,lastPosition:Int) {
        // Copies the scroll state of the page at lastPosition onto the nine pages around the new
        // position, but only if that page is cached.
        views.get(lastPosition)?.eventsScroll?.let { scroll ->
            for (i in position - 3..position + 5) views[i]?.restoreScroll(scroll)
        }
    }

    fun syncScrollAt(position: Int, scroll: ScrollView) {
        views.get(position)?.restoreScroll(scroll)
        views.get(position + 1)?.restoreScroll(scroll)
        views.get(position + 2)?.restoreScroll(scroll)
    }

    // Three pages are visible at once
    override fun getPageWidth(position: Int) = 0.333f
}
