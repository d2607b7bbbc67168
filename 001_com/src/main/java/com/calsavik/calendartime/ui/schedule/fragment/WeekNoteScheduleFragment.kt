/*
 * Fills a view pager with 105 week starts, in epoch seconds: 52 weeks before the given week, the
 * week itself and 52 after. It opens on the middle page, so the given week shows first and the
 * user can swipe up to a year either way.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calsavik.calendartime.databinding.FragmentWeekNoteBinding
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.progress.fragment.WeekViewFragment
import com.calsavik.calendartime.ui.schedule.adapter.WeekNotePagerAdapter
import org.joda.time.DateTime

/**
 * Week notes: pages the weeks around the one given as WeekViewFragment.WEEK_START_KEY (week start in
 * seconds), one ItemWeekNoteFragment each.
 */
class WeekNoteScheduleFragment : BaseFragment() {
    private lateinit var mBind: FragmentWeekNoteBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBind = FragmentWeekNoteBinding.inflate(inflater, container, false)
        return mBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The argument is in seconds and DateTime wants milliseconds, hence the ×1000. A missing
        // argument gives 0, the epoch.
        val start = DateTime((arguments?.getLong(WeekViewFragment.WEEK_START_KEY) ?: 0L) * 1000)
        // With PAGES = 52, index 0 is the start minus 52 weeks, index 52 is the start, and index
        // 104 is the start plus 52 weeks. Each is turned back into seconds.
        val weeks = (-PAGES..PAGES).map { start.plusWeeks(it).millis / 1000 }
        mBind.mViewPager.adapter = WeekNotePagerAdapter(requireActivity(), weeks, this)
        // Index PAGES is the given week. false jumps straight there with no scroll animation.
        mBind.mViewPager.setCurrentItem(PAGES, false)
    }

    companion object {
        private const val PAGES = 52
    }
}
