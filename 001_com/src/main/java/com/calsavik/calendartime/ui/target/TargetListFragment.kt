/*
 * Shows three lists of targets in a ViewPager tied to the top bar's tabs: in progress, not started
 * and ended. A floating button opens the new-target page. The page fragments are created once with
 * this fragment and handed out by the adapter; offscreenPageLimit keeps all of them alive. Page
 * visibility is signalled by hand: page selection and onResume both call showPage, which tells the
 * chosen MBaseFragment it is visible and the others that they are hidden.
 */
package com.calsavik.calendartime.ui.target

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.R
import com.calsavik.calendartime.Router
import com.calsavik.calendartime.databinding.FragmentTargetListBinding
import com.calsavik.calendartime.ui.main.MBaseFragment
import com.calsavik.calendartime.ui.target.fragment.TargetEndFragment
import com.calsavik.calendartime.ui.target.fragment.TargetNotStartFragment
import com.calsavik.calendartime.ui.target.fragment.TargetPendingFragment

/** Targets by state (menu of the Targets home): in progress, not started and ended, one tab each. */
class TargetListFragment : MBaseFragment() {

    private var binding: FragmentTargetListBinding? = null
    /**
     * Order must match titles and the tab order; getItem returns these same instances.
     */
    private val pages: List<Fragment> = listOf(TargetPendingFragment(), TargetNotStartFragment(), TargetEndFragment())
    private val titles = intArrayOf(R.string.target_tab_pending, R.string.target_tab_not_start, R.string.target_tab_end)

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentTargetListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.topBar.titleText.text = getString(R.string.target_list_title)
        binding.topBar.editText.visibility = View.GONE
        binding.topBar.backIcon.setOnClickListener { activity?.finish() }
        // Covers all pages, so no page view is destroyed when swiping.
        binding.viewPager.offscreenPageLimit = pages.size
        // Only the current page reaches RESUMED; the others stay at STARTED.
        binding.viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = pages.size
            override fun getItem(position: Int) = pages[position]
            override fun getPageTitle(position: Int): CharSequence = getString(titles[position])
        }
        binding.topBar.tabLayout.setupWithViewPager(binding.viewPager)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = showPage(position)
        })
        binding.floatingTarget.setOnClickListener {
            Analytics.onEvent("targethomeClick", "目标管理-新建")
            // The cast requires the fragment to be attached when the button is tapped.
            Router.parse("zjzy://ui/target_custom")?.mergeAndDispatch(activity as Activity, mutableMapOf())
        }
    }

    override fun onResume() {
        super.onResume()
        // post runs after pending layout, and it reads binding again because the view may be gone
        // by then.
        binding?.viewPager?.post { binding?.viewPager?.let { showPage(it.currentItem) } }
    }

    /** The shown tab's page resumes (loads its list); the others are hidden. */
    private fun showPage(position: Int) {
        // Pages that are not MBaseFragment are skipped.
        pages.forEachIndexed { i, page -> (page as? MBaseFragment)?.let { if (i == position) it.onPageVisible() else it.onPageHide() } }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
