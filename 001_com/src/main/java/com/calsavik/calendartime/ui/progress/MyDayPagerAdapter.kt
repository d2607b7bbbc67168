package com.calsavik.calendartime.ui.progress

import android.os.Bundle
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.calsavik.calendartime.DayScheduleCallback
import com.calsavik.calendartime.QuadrantPresenter
import com.calsavik.calendartime.ui.progress.fragment.DayViewFragment
import com.calsavik.calendartime.ui.progress.fragment.ItemDayFragment

class MyDayPagerAdapter(
    val parentFragment: Fragment, private var mDayTimestamps: List<Long>,
    private val mListener: DayScheduleCallback
) : FragmentStateAdapter(parentFragment) {

    val fragmentMap = SparseArray<ItemDayFragment>()

    // A copy, so a caller refilling its own list in place leaves the old days for setDatas to re-key.
    init { mDayTimestamps = mDayTimestamps.toList() }
    /**
     * One cache instance is shared by every page fragment this adapter creates.
     */
    private val dayFragmentCache = QuadrantPresenter()

    /**
     * Item ids are the day timestamps, so containsItem must check the same list. Timestamps must
     * be unique for pages to keep their fragments.
     */
    override fun containsItem(itemId: Long): Boolean = mDayTimestamps.contains(itemId)
    override fun getItemCount(): Int = mDayTimestamps.size

    override fun getItemId(position: Int): Long {
        return mDayTimestamps[position]
    }

    fun getChildFragments(): List<Fragment> =
        parentFragment.getChildFragmentManager().getFragments()

    /**
     * Refreshes pos-1, pos and pos+1. Positions with no stored fragment return null and are
     * skipped.
     */
    fun refreshAroundPosition(pos: Int) {
        (-1..1).forEach { delta ->
            fragmentMap[pos + delta]?.refreshCalendar()
        }
    }

    fun refreshNeighbors(pos: Int) {
        fragmentMap[pos - 1]?.refreshIfVisible()
        fragmentMap[pos + 1]?.refreshIfVisible()
    }

    /** Lays out pos and its neighbours again after the hour row height changed. */
    fun updateRowHeight(pos: Int) {
        (-1..1).forEach { delta -> fragmentMap[pos + delta]?.refreshLayoutHeights() }
    }

    fun updateNeighborsOffset(pos: Int, y: Int) {
        fragmentMap[pos - 1]?.scrollToOffset(y)
        fragmentMap[pos + 1]?.scrollToOffset(y)
    }

    override fun createFragment(position: Int): Fragment {
        val args = Bundle().apply {
            val timestamp = mDayTimestamps[position]
            putLong(DayViewFragment.dayStartTimestampKey, timestamp)
        }
        return ItemDayFragment(dayFragmentCache, this).apply {
            arguments = args
            setPageController(mListener)
            // Entries are keyed by position, re-keyed by setDatas, and leave the map through
            // removeFragment or when their day is no longer in the list.
            fragmentMap.put(position, this)
        }
    }


    fun removeFragment(frg: ItemDayFragment) {
        val pos = fragmentMap.indexOfValue(frg)
        if (pos >= 0) fragmentMap.removeAt(pos)
    }

    /**
     * Swaps the list and re-keys stored fragments to the new position of their day. The adapter
     * must be notified separately for ViewPager2 to rebind pages.
     */
    fun setDatas(datas: List<Long>) {
        val remapped = SparseArray<ItemDayFragment>()
        for (i in 0 until fragmentMap.size()) {
            val oldTs = mDayTimestamps.getOrNull(fragmentMap.keyAt(i)) ?: continue
            val newPos = datas.indexOf(oldTs)
            if (newPos >= 0) remapped.put(newPos, fragmentMap.valueAt(i))
        }
        fragmentMap.clear()
        for (i in 0 until remapped.size()) fragmentMap.put(remapped.keyAt(i), remapped.valueAt(i))
        this.mDayTimestamps = datas.toList()
    }

    /**
     * FragmentStateAdapter tags its fragments "f" plus the item id, e.g. "f1700000000000" for that
     * timestamp.
     */
    fun findDayFragment(pos: Int): ItemDayFragment? =
        parentFragment.childFragmentManager.findFragmentByTag("f${getItemId(pos)}") as? ItemDayFragment
}
