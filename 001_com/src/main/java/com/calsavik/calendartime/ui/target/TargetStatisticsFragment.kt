/*
 * Shows week, month and year statistics pages in a ViewPager, with three tab views above it kept
 * in step. Tapping a tab moves the pager and logs the tab's text. Any page change, by swipe or by
 * tap, then updates which tab is selected. A share request calls refreshData on the page currently
 * shown, as long as that page is attached.
 */
package com.calsavik.calendartime.ui.target

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.databinding.FragmentTargetStatisticsBinding
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.mine.MineStatisticsFragment
import com.calsavik.calendartime.ui.target.fragment.statistics.TargetStatisticsBaseFragment
import com.calsavik.calendartime.ui.target.fragment.statistics.TargetStatisticsMonthFragment
import com.calsavik.calendartime.ui.target.fragment.statistics.TargetStatisticsWeekFragment
import com.calsavik.calendartime.ui.target.fragment.statistics.TargetStatisticsYearFragment

/** Target statistics (tab of the Mine statistics, or a page of its own): week, month and year pages; share the shown one. */
class TargetStatisticsFragment : BaseFragment(), MineStatisticsFragment.ShareableFragment {

    private var binding: FragmentTargetStatisticsBinding? = null
    /**
     * Week, month, year: the order matches the weekType, monthType and yearType lists below, whose
     * indexes are pager positions.
     */
    private val pages: List<TargetStatisticsBaseFragment> =
        listOf(TargetStatisticsWeekFragment(), TargetStatisticsMonthFragment(), TargetStatisticsYearFragment())

    /** Whether a log photo is being picked from one of the pages' logs. */
    private var pickingImage = false

    fun setPickingImage(picking: Boolean) {
        pickingImage = picking
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentTargetStatisticsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        // Keeps all three pages alive while swiping.
        binding.viewPager.offscreenPageLimit = pages.size
        binding.viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = pages.size
            override fun getItem(position: Int) = pages[position]
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = selectDateType(position)
        })
        listOf(binding.weekType, binding.monthType, binding.yearType).forEachIndexed { index, tab ->
            tab.setOnClickListener {
                binding.viewPager.currentItem = index
                // The event label is the tab's visible text, so it follows the app's language.
                Analytics.onEvent("Targetstatisticsclick", tab.text.toString())
            }
        }
        // ViewPager does not call onPageSelected for the starting page, so tab 0 is selected here
        // by hand.
        selectDateType(0)
    }

    private fun selectDateType(position: Int) {
        val binding = binding ?: return
        listOf(binding.weekType, binding.monthType, binding.yearType).forEachIndexed { index, tab ->
            tab.isSelected = index == position
        }
    }

    /** Captures the shown page into the share image. */
    override fun onShareRequested() {
        val position = binding?.viewPager?.currentItem ?: return
        // A page the adapter has not attached yet is skipped, and nothing is refreshed.
        pages.getOrNull(position)?.takeIf { it.isAdded }?.refreshData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
