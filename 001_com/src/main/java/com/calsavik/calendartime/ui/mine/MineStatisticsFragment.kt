/*
 * Shows a four-page statistics screen: a ViewPager2 holding overview, schedule, target and focus
 * fragments, with a TabLayout above it and a share button in the title bar. initView clears
 * today's schedule dot flags, builds the page list and adapter, and attaches the
 * TabLayoutMediator. After a 400 ms delay it jumps to the page given by the pos argument and
 * passes childPos on to the schedule page. Sharing looks up the visible page and calls it if it
 * implements ShareableFragment. Page order must match titleResIds and getPageNameAt, and
 * onDestroyView detaches the mediator and drops the adapter and its fragment list.
 */
package com.calsavik.calendartime.ui.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.FragmentMineStatisticsBinding
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.setOnClick
import com.calsavik.calendartime.setTint
import com.calsavik.calendartime.setVisible
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.pomodoro.PomodoroStatisticalFragment
import com.calsavik.calendartime.ui.target.TargetStatisticsFragment

class MineStatisticsFragment : BaseFragment() {

    /**
     * The TabLayoutMediator reads this array by pager position, so its order must follow the
     * fragment list built in initView.
     */
    private val titleResIds = arrayOf(
        R.string.text_statistics_overview,
        R.string.mine_schedule_str,
        R.string.mine_target_str,
        R.string.text_focus
    )

    /**
     * Null until initView runs with a container activity, and null again after onDestroyView.
     */
    private var adapter: StatisticsMainAdapter? = null
    private var tabMediator: TabLayoutMediator? = null

    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        setStatusBarColor(ColorUtils.getColor(containerActivity, R.color.b1_bg_main))
        StatusBarHelper.setStatusBar(containerActivity)
    }

    /**
     * Assigned in onCreateView and never cleared, so it keeps pointing at the last inflated view.
     */
    private lateinit var mBind: FragmentMineStatisticsBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBind = FragmentMineStatisticsBinding.inflate(inflater, container, false)
        return mBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        val spManager = SpManager
        // Compares the stored value with today's date as yyyyMMdd followed by ":1". Only a flag
        // for today in state 1 is reset to -1; flags from other days are left alone.
        if (spManager.getAgendaScheduleDot() == TimeUtils.formatTime(System.currentTimeMillis(), "yyyyMMdd") + ":1") {
            spManager.setAgendaScheduleDot(-1)
        }
        if (spManager.getHomeScheduleDot() == TimeUtils.formatTime(System.currentTimeMillis(), "yyyyMMdd") + ":1") {
            spManager.setHomeScheduleDot(-1)
        }

        mBind.topTab.setTabTextColors(
            ColorUtils.getColor(
                ZjzyApplication.getAppContext(),
                R.color.a4_font_secondary
            ),
            ColorUtils.getColor(ZjzyApplication.getAppContext(), R.color.a2_font_main)
        )
        mBind.topTab.setBackgroundColor(ColorUtils.getColor(ZjzyApplication.getAppContext(), R.color.b0_bg_top))   // the bar is no skinned view
        mBind.titleBar.mRightEditData.setVisible()
        mBind.titleBar.mRightEditData.setTint(R.color.a2_font_main)
        mBind.titleBar.mBack.setTint(R.color.a2_font_main)
        mBind.titleBar.mTitle.text = ZjzyApplication.getAppContext().getString(R.string.text_data_statistics)

        mBind.titleBar.mRightEditData.setImageResource(R.mipmap.nav_icon_share)
        mBind.titleBar.mRightEditData.setOnClick {
            val pos = mBind.statisticsViewPager.currentItem
            // FragmentStateAdapter tags its fragments "f" plus the item id, which by default
            // equals the position, so page 3 is looked up as "f3", with the list entry as
            // fallback. The safe cast skips pages that do not implement ShareableFragment, but the
            // analytics event is still sent.
            val fragment = (childFragmentManager.findFragmentByTag("f${adapter?.getItemId(pos)}")
                ?: adapter?.getFragments()?.get(pos)) as? ShareableFragment
            fragment?.onShareRequested()
            Analytics.onEvent("Sharestatisticspage", getPageNameAt(pos))
        }
        mBind.titleBar.mBack.setOnClick { finishPage() }

        val list = mutableListOf<BaseFragment>()
        list.add(OverviewStatisticsFragment())
        list.add(ScheduleStatisticsFragment())
        list.add(TargetStatisticsFragment())
        val pomodoroStatisticalFragment = PomodoroStatisticalFragment()
        // enableSharing is called only on the focus page, the last of the four entries.
        pomodoroStatisticalFragment.enableSharing()
        list.add(pomodoroStatisticalFragment)


        val containerActivity = this.containerActivity
        // Without a container activity the adapter stays null, so the pager shows no pages and
        // share lookups find nothing.
        if (containerActivity != null) {
            adapter = StatisticsMainAdapter(containerActivity, list)
        }
        // Swiping is off, so pages change only through tab taps or setCurrentItem.
        mBind.statisticsViewPager.isUserInputEnabled = false
        mBind.statisticsViewPager.adapter = adapter
        tabMediator =
            TabLayoutMediator(mBind.topTab, mBind.statisticsViewPager) { tab, position ->
                tab.text = ZjzyApplication.getAppContext().getString(titleResIds[position])
            }
        tabMediator?.attach()

        mBind.topTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    // Fires for every selection, including the one the mediator makes when the
                    // delayed setCurrentItem moves to a page other than the current one.
                    Analytics.onEvent("Statisticspageclick", getPageNameAt(it.position))
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        // getInt returns 0 for a missing key, and a missing bundle also falls back to 0, so the
        // first page is the default.
        val pos = arguments?.getInt("pos") ?: 0
        // Runs 400 ms later with an animated page change, and reads mBind and arguments at that
        // moment, not now.
        ThreadUtils.postDelayed({
            mBind.statisticsViewPager.setCurrentItem(pos, true)
            Analytics.onEvent("DisplayStatsPage", getPageNameAt(pos))
            // getInt gives 0 for a missing childPos, so whenever arguments exist a tab index is
            // stored: 17 maps to tab 1, 18 to tab 2, and anything else, including no value, to tab
            // 0.
            arguments?.getInt("childPos")?.let {
                val idx = when (it) {
                    17 -> 1
                    18 -> 2
                    else -> 0
                }
                ScheduleStatisticsFragment.pendingTabIndex = idx
            }
            val source = arguments?.getString("source")
            // A null or empty source logs the fixed default label instead of the argument.
            if (source.isNullOrEmpty()) {
                Analytics.onEvent("OpenscheduleStatsPage", "我的页")
            } else {
                Analytics.onEvent("OpenscheduleStatsPage", source)
            }
        }, 400L)
    }



    override fun onDestroyView() {
        super.onDestroyView()
        // The mediator is detached first, then the pager adapter is removed, then the shared
        // fragment list is emptied, so the next view rebuilds all of it in initView.
        tabMediator?.detach()
        mBind.statisticsViewPager.adapter = null
        adapter?.clearFragments()
        adapter = null
    }

    /**
     * Uses the same order as the pages and titleResIds; positions outside 0 to 3 give an empty
     * name.
     */
    private fun getPageNameAt(pos: Int):String{
        return when(pos){
            0 -> "总览"
            1 -> "日程"
            2 -> "打卡"
            3 -> "专注"
            else -> ""
        }
    }

    interface ShareableFragment {
        fun onShareRequested()
    }

    /**
     * Built on the child fragment manager and the view lifecycle, so it can only be created after
     * onCreateView. createFragment returns the instances from the list rather than new ones, and
     * getItemCount follows that list, which clearFragments empties.
     */
    inner class StatisticsMainAdapter(frag: FragmentActivity, datas: MutableList<BaseFragment>) :
        FragmentStateAdapter(this@MineStatisticsFragment.childFragmentManager, this@MineStatisticsFragment.viewLifecycleOwner.lifecycle) {
        private val activity = frag
        private val fragments = datas
        fun getFragments() = fragments
        fun clearFragments() = fragments.clear()
        fun getHostActivity() = activity
        override fun getItemCount(): Int = fragments.size
        override fun createFragment(position: Int): Fragment = fragments[position]
    }
}
