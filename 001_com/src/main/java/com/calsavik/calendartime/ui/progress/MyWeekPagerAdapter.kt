/*
 * Supplies ViewPager2 with one ItemWeekFragment2 page per week start timestamp. Each page gets its
 * timestamp in its arguments, and all pages share a single QuadrantPresenter. Created pages are
 * tracked by position in a SparseArray so the host can refresh or scroll neighbouring pages.
 * removeFragment has to be called as pages go away so that stale entries do not linger.
 */
package com.calsavik.calendartime.ui.progress

import android.os.Bundle
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.calsavik.calendartime.DayScheduleCallback
import com.calsavik.calendartime.QuadrantPresenter
import com.calsavik.calendartime.ui.progress.fragment.ItemWeekFragment2
import com.calsavik.calendartime.ui.progress.fragment.WeekViewFragment

class MyWeekPagerAdapter(
    fm: FragmentActivity,
    private var weekTimestamps: List<Long>,
    val listener: DayScheduleCallback
) :
    FragmentStateAdapter(fm) {
    private val secondsPerDay = 60 * 60 * 24
    val fragments = SparseArray<ItemWeekFragment2>()
    private val pool = QuadrantPresenter()
    /**
     * Item ids are the timestamps themselves, so a restored fragment is kept only while its week
     * is still in the list; duplicate timestamps would give two pages one id.
     */
    override fun containsItem(itemId: Long): Boolean {
        return weekTimestamps.contains(itemId)
    }

    override fun createFragment(position: Int): Fragment {
        val args = Bundle()
        val currentTimestamp = weekTimestamps[position]
        args.putLong(WeekViewFragment.WEEK_START_KEY, currentTimestamp)
        val itemWeekFragment = ItemWeekFragment2(pool, this@MyWeekPagerAdapter)
        itemWeekFragment.arguments = args
        itemWeekFragment.setHeaderTag(listener)
        // Replaces any earlier entry held at this position.
        fragments.put(position, itemWeekFragment)
        return itemWeekFragment
    }

    fun removeFragment(frg: ItemWeekFragment2) {
        val index = fragments.indexOfValue(frg)
        // indexOfValue yields an index, not a key
        if (index >= 0) fragments.removeAt(index)
    }

    fun pauseAdjacentFragments(pos: Int) {
        // Covers pos - 1, pos and pos + 1.
        for (i in -1 until 2) {
            fragments[pos + i]?.refreshData()
        }
    }

    fun refreshAdjacentFragments(pos: Int) {
        fragments[pos - 1]?.refreshIfVisible()
        fragments[pos + 1]?.refreshIfVisible()
    }

    override fun getItemCount(): Int {
        return weekTimestamps.size
    }

    override fun getItemId(position: Int): Long {
        return weekTimestamps[position]
    }

    fun setAdjacentScroll(pos: Int, y: Int) {
        fragments[pos - 1]?.scrollEventsTo(y)
        fragments[pos + 1]?.scrollEventsTo(y)
    }

    /**
     * Only swaps the list; the adapter must still be notified for the pages to change.
     */
    fun setDatas(datas: List<Long>) {
        weekTimestamps = datas
    }

    /** Drops a page held under any other page class (the older week page ItemWeekFragment), when this adapter keeps it. */
    fun removeFragment(frg: Fragment) {
        val index = (0 until fragments.size()).firstOrNull { fragments.valueAt(it) === frg } ?: return
        fragments.removeAt(index)
    }
}
