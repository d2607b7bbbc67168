/*
 * Turns a list of week-start timestamps into ViewPager2 pages, one ItemWeekNoteFragment each, and
 * uses each timestamp as the page's stable item id. Created pages are kept in the fragments map by
 * adapter position, and removeFragment drops one again.
 */
package com.calsavik.calendartime.ui.schedule.adapter

import android.os.Bundle
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.calsavik.calendartime.ui.progress.fragment.WeekViewFragment
import com.calsavik.calendartime.ui.schedule.fragment.ItemWeekNoteFragment
import com.calsavik.calendartime.ui.schedule.fragment.WeekNoteScheduleFragment
import com.calsavik.calendartime.QuadrantPresenter

class WeekNotePagerAdapter(
    fm: FragmentActivity,
    var mWeekTimestamps: List<Long>,
    var fragment: WeekNoteScheduleFragment
) : FragmentStateAdapter(fm) {

    private val secondsPerDay = 86400
    /**
     * Filled only in createFragment and keyed by the position the page was created at, so a page
     * that has not been created yet has no entry.
     */
    val fragments = SparseArray<ItemWeekNoteFragment>()

    private val pendingTracker = QuadrantPresenter()

    /**
     * Stable ids are the timestamps themselves, so a page counts as present only while its
     * timestamp is still in the list.
     */
    override fun containsItem(itemId: Long): Boolean {
        return mWeekTimestamps.contains(itemId)
    }

    override fun createFragment(position: Int): Fragment {
        val bundle = Bundle()
        val timestamp = mWeekTimestamps[position]
        bundle.putLong(WeekViewFragment.WEEK_START_KEY, timestamp)
        // The page gets the hosting schedule fragment, and its week start goes in its arguments
        // under WEEK_START_KEY.
        val fragment = ItemWeekNoteFragment(this.fragment)
        fragment.arguments = bundle
        fragments.put(position, fragment)
        return fragment
    }

    fun removeFragment(frg: ItemWeekNoteFragment) {
        // The lookup matches by identity, and a fragment not in the map gives a negative index, so
        // nothing is removed.
        val index = fragments.indexOfValue(frg)
        // indexOfValue 返回的是下标而不是 key
        if (index >= 0) {
            fragments.removeAt(index)
        }
    }

    override fun getItemCount(): Int {
        return mWeekTimestamps.size
    }

    override fun getItemId(position: Int): Long {
        return mWeekTimestamps[position]
    }

    fun setDatas(datas: List<Long>) {
        this.mWeekTimestamps = datas
    }
}
