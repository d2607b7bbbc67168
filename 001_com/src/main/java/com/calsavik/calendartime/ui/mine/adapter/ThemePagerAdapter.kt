/*
 * Backs a ViewPager with a list of fragments and a matching list of titles, which updatePages
 * swaps together before asking the pager to refresh. Titles are read by the same index as
 * fragments, so both lists need equal length.
 */
package com.calsavik.calendartime.ui.mine.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.calsavik.calendartime.ui.base.BaseFragment

class ThemePagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    var fragments: List<BaseFragment> = mutableListOf()
    private var titles: List<String> = mutableListOf()
    fun getFragment(pos:Int) : BaseFragment{
        return fragments[pos]
    }
    fun updatePages(fragments: List<BaseFragment>, titles: List<String>) {
        this.titles = titles
        this.fragments = fragments
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(postion: Int): Fragment {
        return fragments[postion]
    }

    override fun getItemId(position: Int): Long {
        // Ids come from each fragment's hashCode, so a fragment object keeps its id across
        // updatePages even if its position changes.
        return fragments[position].hashCode().toLong()
    }


    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

    override fun getItemPosition(`object`: Any): Int {
        // Returning POSITION_NONE for every page makes the pager treat all pages as changed on
        // each refresh, so a new fragment list takes effect.
        return PagerAdapter.POSITION_NONE
    }
}
