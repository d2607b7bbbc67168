/*
 * Shows three statistics pages, for date types 0, 1 and 2, in a ViewPager2 with a row of TextView
 * tabs. selectDateType keeps the tab highlight and the current page in step and asks that page's
 * fragment to load its data, whether the change came from a tab click or a swipe. Share requests
 * go to the fragment of the page currently shown.
 */
package com.calsavik.calendartime.ui.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.calsavik.calendartime.databinding.FragmentScheduleStatisticsBinding
import com.calsavik.calendartime.setClickAction
import com.calsavik.calendartime.ui.base.BaseFragment

class OverviewStatisticsFragment : BaseFragment(), MineStatisticsFragment.ShareableFragment {

    private lateinit var mBind: FragmentScheduleStatisticsBinding
    private var statisticsAdapter: StatisticsMainAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBind = FragmentScheduleStatisticsBinding.inflate(inflater, container, false)
        return mBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is built only when containerActivity is set, and only here, because its
        // constructor needs the view lifecycle, which exists only once the view has been created.
        statisticsAdapter = containerActivity?.let { StatisticsMainAdapter(it, listOf(
            0,
            1,
            2
        )) }
        mBind.vpScheduleStatistics.adapter = statisticsAdapter
        selectDateType(0)

        // A swipe passes isClick false, so the page is not set again from inside its own change
        // callback.
        mBind.vpScheduleStatistics.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selectDateType(position, false)
            }
        })

        // The child index, counted over all children, is used as the page position.
        mBind.dateTypeLayout.children.forEachIndexed { i, it ->
            if (it is TextView) {
                it.setClickAction { selectDateType(i) }
            }
        }
    }

    /**
     * A page whose fragment has not been created yet yields null here, and its loadData is
     * skipped.
     */
    fun selectDateType(position: Int, isClick: Boolean = true) {
        // may be called before the view is inflated
        if (::mBind.isInitialized) {
            if (isClick) {
                mBind.vpScheduleStatistics.setCurrentItem(position)
            }
            mBind.dateTypeLayout.children.forEachIndexed { i, it ->
                if (it is TextView) {
                    it.isSelected = i == position
                }
            }

            statisticsAdapter?.getFragment(position)?.loadData()
        }
    }

    override fun onShareRequested() {
        // The adapter's list is indexed by page, so currentItem picks the fragment that is shown.
        statisticsAdapter?.getFragment(mBind.vpScheduleStatistics.currentItem)?.buildShareView()
    }

    inner class StatisticsMainAdapter(
        val frag: FragmentActivity,
        val dateTypes: List<Int>
    ) : FragmentStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle) {
        val fragments = mutableListOf<OverviewStatisticsItemFragment>()

        override fun getItemCount(): Int = dateTypes.size

        override fun createFragment(position: Int): Fragment {
            val dateType = dateTypes[position]
            val bundle = Bundle().apply {
                putInt("date_type", dateType)
            }
            return OverviewStatisticsItemFragment().also { fragment ->
                fragment.arguments = bundle
                // Pads the list with this fragment until its index exists, then stores it there.
                // Example: with an empty list, creating position 2 adds it three times, and slots
                // 0 and 1 hold it until their own pages are created.
                while (fragments.size <= position) {
                    fragments.add(fragment)
                }
                try {
                    fragments[position] = fragment
                } catch (e: Exception) {
                }
            }
        }

        fun getFragment(position: Int): OverviewStatisticsItemFragment? {
            // Returns null instead of throwing for a position beyond the list.
            return fragments.getOrNull(position)
        }
    }

}
