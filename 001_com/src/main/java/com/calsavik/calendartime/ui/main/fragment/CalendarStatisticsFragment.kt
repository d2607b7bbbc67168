/*
 * Shows a scrollable list that merges stored calendar statistics entries with executed schedule
 * records, both read through DatabaseManager DAOs. Loading runs on a background thread, then
 * switches to the UI thread to sort the merged list by each item's sortKey, choose between the
 * empty view and the list, and install a fresh CalendarStatisticsAdapter. The view binding lives
 * from onCreateView until onDestroy. loadData runs from both onViewCreated and onResume, so the
 * list is rebuilt whenever the page returns to the front.
 */
package com.calsavik.calendartime.ui.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.ListItemModel
import com.calsavik.calendartime.R
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.FragmentCalendarStatisticsBinding
import com.calsavik.calendartime.setTintColor
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.mine.DayPushFragment
import com.calsavik.calendartime.ui.mine.adapter.CalendarStatisticsAdapter
import com.calsavik.calendartime.ui.mine.bean.CalendarStatisticsBean
import com.calsavik.calendartime.ui.mine.bean.CalendarStatisticsDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleOperateRecordDao
import com.calsavik.calendartime.ui.schedule.model.ScheduleOperateRecordModel
import com.calsavik.calendartime.utils.ActivityStateUtil

class CalendarStatisticsFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroy; binding throws if it is read outside that
     * span.
     */
    private var _binding: FragmentCalendarStatisticsBinding? = null
    val binding: FragmentCalendarStatisticsBinding
        get() = _binding!!
    private var adapter: CalendarStatisticsAdapter? = null
    /**
     * Maximum number of statistics rows fetched per load, starting at offset 0.
     */
    private var limit = 50
    /**
     * Size of the merged list after the latest load, including executed records.
     */
    private var itemCount = 0

    private fun initTitleBar() {
        val title: String?
        val bundle = arguments
        // A missing bundle, a missing "titleStr" key or an empty string all fall back to the
        // time_assistant string resource.
        title = if (bundle == null) {
            ""
        } else {
            bundle.getString("titleStr") ?: ""
        }
        if (title != null && title.isNotEmpty()) {
            binding.mTitleBar.mTitle.text = title
        } else {
            binding.mTitleBar.mTitle.text = ZjzyApplication.app.getString(R.string.time_assistant)
        }
        binding.mTitleBar.mBack.setOnClickListener { view -> finishPage() }
        binding.mTitleBar?.mRightEditData?.visibility = View.VISIBLE
        binding.mTitleBar?.mRightEditData?.setImageResource(R.mipmap.nav_icon_daka_set)
        binding.mTitleBar?.mRightEditData?.setTintColor(R.color.e1)
        // Opens DayPushFragment inside a ContainerActivity with no arguments.
        binding.mTitleBar?.mRightEditData?.setOnClickListener { view -> ContainerActivity.startFragment(activity, DayPushFragment::class.java, null) }
        applyTitleColor()
    }

    private fun loadData() {
        // Both database reads happen here; no view is touched until the runOnUiThread block.
        ThreadUtils.runInBackground {
            //add from database
            val listdata = DatabaseManager.getInstance()
                    .getDao(CalendarStatisticsDao::class.java, CalendarStatisticsBean::class.java).findData(0, limit)
            //add execute data
            val executeInfo = DatabaseManager.getInstance()
                    .getDao(ScheduleOperateRecordDao::class.java, ScheduleOperateRecordModel::class.java).listExecutorSchedules()
            ThreadUtils.runOnUiThread {
                // The result may arrive after the user has left the page, so views are only
                // touched when isFragmentAlive passes.
                if (ActivityStateUtil.isFragmentAlive(this)){
                    listdata.addAll(executeInfo)
                    // An ascending sort by sortKey puts the largest key last; a list with zero or
                    // one item is left as it is.
                    if (listdata.size>1){
                        listdata.sortWith(ItemOrderComparator())
                    }
                    itemCount = listdata.size
                    if (listdata.isNullOrEmpty()) {
                        binding.emptyView?.visibility = View.VISIBLE
                    } else {
                        binding.emptyView?.visibility = View.GONE
                        // Each load creates a new layout manager and adapter instead of updating
                        // the existing one.
                        binding.dataList?.layoutManager = LinearLayoutManager(activity)
                        if (ActivityStateUtil.isActivityAlive(activity)) {
                            adapter = CalendarStatisticsAdapter(activity, this)

                            binding.dataList?.adapter = this.adapter
                            adapter?.setData(listdata)
                            // Opens at the highest-sortKey item, so with five items it scrolls to
                            // position 4.
                            binding.dataList?.scrollToPosition(listdata.size - 1)
                        }
                    }
                }

            }

        }
    }

    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        setStatusBarColor(R.color.white)
        StatusBarHelper.setStatusBarLightMode(containerActivity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentCalendarStatisticsBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onDestroy() {
        super.onDestroy()
        _binding = null

    }

    override fun onResume() {
        super.onResume()
        loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTitleBar()
        loadData()
    }

    override fun applyTitleColor() {
        super.applyTitleColor()
        // Re-tints the back button after the base class has applied its colors.
        binding.mTitleBar?.mBack?.setTintColor(R.color.a2_font_main)
    }

    class ItemOrderComparator<T : ListItemModel> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {

            // compareValues orders a null key before any non-null key, so keys 3, null, 1 sort as
            // null, 1, 3.
            return compareValues(o1.sortKey(), o2.sortKey())
        }
    }
}
