/*
 * ViewPager2 adapter that makes one ItemClassScheduleFragment per week string in mWeekTimestamps.
 * getItemId turns each "year-month-day" string into the number year*10000+month*100+day, with
 * blank entries mapped to 0, and containsItem rebuilds the string from that number. Created
 * fragments are cached by position in fragments. The cache lets the neighbour methods refresh the
 * adjacent pages, or scroll them to the same y.
 */
package com.calsavik.calendartime.ui.class_schedule.adapter

import android.os.Bundle
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.calsavik.calendartime.ScheduleHost
import com.calsavik.calendartime.ui.class_schedule.fragment.ItemClassScheduleFragment
import com.calsavik.calendartime.ui.progress.fragment.WeekViewFragment

class MyWeekPagerAdapter(fm: FragmentActivity,
                         private var mWeekTimestamps: List<String> ,
                         private val mListener : ScheduleHost,
) : FragmentStateAdapter(fm) {

    /**
     * Keyed by adapter position; only fragments made by createFragment and not yet passed to
     * removeFragment are here.
     */
    val fragments = SparseArray<ItemClassScheduleFragment>()

    override fun containsItem(itemId: Long): Boolean {
        return if(itemId==0L){
            mWeekTimestamps.contains("")
        }else{
            // The rebuilt parts have no zero padding: a month of 3 becomes "3", not "03". So this
            // matches only list entries written without padding.
            val yearString = (itemId/10000).toString()
            val monString = ((itemId%10000)/100).toString()
            val dayString = ((itemId%10000)%100).toString()
            val str = "${yearString}-${monString}-${dayString}"
            mWeekTimestamps.contains(str)
        }
    }
    override fun createFragment(position: Int): Fragment {
        val args = Bundle()
        // The week string is passed to the fragment under WeekViewFragment.WEEK_START_KEY.
        val item = mWeekTimestamps.get(position)
        args.putString(WeekViewFragment.WEEK_START_KEY, item)
        val fragment = ItemClassScheduleFragment()
        fragment.arguments = args
        fragment.setPageHost(mListener)
        fragment.setWeekPagerAdapter(this)
        // A fragment created again for the same position replaces the earlier entry.
        fragments.put(position, fragment)
        return fragment
    }

    fun removeFragment(frg: ItemClassScheduleFragment){
        // SparseArray.indexOfValue compares by reference, so only this exact fragment instance is
        // removed.
        val index = fragments.indexOfValue(frg)
        if (index >= 0) {
            fragments.removeAt(index)
        }
    }


    fun setFragmentShown(pos: Int,show:Boolean = true){
        // Does nothing if no fragment is cached for pos.
        fragments.get(pos)?.refreshCoursesFilter(show)
    }

    /**
     *  刷新当前周及相邻两周的缓存
     */
    fun refreshNearbyFragments(pos: Int) {
        // Covers positions pos-1, pos and pos+1; positions with no cached fragment, including -1
        // or past the end, are skipped.
        for (offset in -1..1) {
            fragments.get(pos + offset)?.refreshCoursesSafely()
        }
    }

    override fun getItemCount(): Int = mWeekTimestamps.size

    override fun getItemId(position: Int): Long {
        val item = mWeekTimestamps.get(position)
        return if (item.isBlank()){
            0L
        }else{
            // Each dash-separated part must parse as an Int, or toInt throws
            // NumberFormatException; for example "Y-3-5" gives Y*10000+305.
            val str = mWeekTimestamps.get(position).split("-").map { it.toInt() }
            (str[0]*10000+str[1]*100+str[2]).toLong()
        }
    }

    /**
     * 刷新紧邻两侧的周视图
     */
    fun prepareNeighbors(pos: Int) {
        fragments.get(pos -1)?.refreshIfVisible()
        fragments.get(pos +1)?.refreshIfVisible()
    }
    /**
     * 紧邻两侧的周同步滚动到相同位置
     */
    fun updateNeighborsOffset(pos: Int,y: Int){
        fragments.get(pos -1)?.let {
            it.scrollToY(y)
        }
        fragments.get(pos +1)?.let {
            it.scrollToY(y)
        }
    }

    /**
     * Replaces the list without a notify call and without clearing fragments.
     */
    fun setDatas(datas:List<String>) {
        this.mWeekTimestamps = datas
    }

}
