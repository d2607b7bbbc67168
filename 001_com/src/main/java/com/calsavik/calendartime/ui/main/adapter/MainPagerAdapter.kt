/*
 * Feeds a ViewPager from fragment and title lists that setFragmentsAndTitles swaps together before
 * notifying. Both lists must be the same length, because the count comes from fragments while
 * getPageTitle indexes titles.
 */
package com.calsavik.calendartime.ui.main.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.calsavik.calendartime.ui.main.MBaseFragment

/**
 * 主页面滑动适配器
 */
class MainPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    private var fragments: List<MBaseFragment> = mutableListOf<MBaseFragment>()
    private var titles: List<String> = mutableListOf<String>()
    /**
     * FragmentPagerAdapter tags fragments by this id, so a new fragment instance at the same
     * position gets a fresh id instead of reusing the old one.
     */
    override fun getItemId(position: Int): Long {
        return getItem(position).hashCode().toLong()
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(postion: Int): Fragment {
        return fragments[postion]
    }

    fun getFragment(pos: Int): MBaseFragment {
        return fragments[pos]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

    fun setFragmentsAndTitles(fragments: List<MBaseFragment>, titles: List<String>) {
        this.titles = titles
        this.fragments = fragments
        notifyDataSetChanged()
    }

    override fun getItemPosition(`object`: Any): Int { // 刷新时重建所有页面
        return POSITION_NONE
    }

}
