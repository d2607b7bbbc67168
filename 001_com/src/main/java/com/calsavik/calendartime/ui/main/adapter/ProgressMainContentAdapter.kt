/*
 * Pager adapter that always reports one page and returns fragments[0], so the list must hold a
 * fragment before the pager asks for it.
 */
package com.calsavik.calendartime.ui.main.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

@Deprecated(message = "flutter module removed")
class ProgressMainContentAdapter(mFragment: FragmentManager) : FragmentPagerAdapter(mFragment, 0) {
    var fragments: ArrayList<Fragment> = ArrayList()
    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = 1
}
