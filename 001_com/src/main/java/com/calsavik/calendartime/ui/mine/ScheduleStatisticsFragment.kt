/*
 * Hosts three statistics pages in a ViewPager2 and keeps a row of TextView tabs highlighted in
 * step with the page shown. A tab click or selectTab moves the pager, while a swipe only updates
 * the highlight through the page-change callback. If selectTab runs before the view binding
 * exists, the index waits in pendingTabIndex until onViewCreated applies it and resets it to 0.
 * Share requests go to the item fragment on the current page, found first by fragment tag and then
 * through the adapter's own list.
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
import com.calsavik.calendartime.onClick
import com.calsavik.calendartime.ui.base.BaseFragment

class ScheduleStatisticsFragment : BaseFragment(),MineStatisticsFragment.ShareableFragment {

    /**
     * Because the index lives in the companion, it is shared by every instance of this fragment.
     */
    companion object {
        /** 外部在 Fragment 创建完成前调用 selectTab 时缓存位置 */
        var pendingTabIndex = 0
    }

    private lateinit var binding : FragmentScheduleStatisticsBinding

    var adapter : StatisticsMainAdapter? = null
    /**
     * 切换到指定子 Tab
     * @param childIndex  子 Tab 位置
     */
    fun selectTab(childIndex: Int) {
        // The binding is only assigned in onCreateView, so this check tells whether the tabs and
        // pager exist yet.
        if (::binding.isInitialized) {
            selectDateType(childIndex, true)
        } else {
            pendingTabIndex = childIndex
        }
    }

    /**
     * isClick is false when the call comes from the page-change callback, because the pager is
     * already on that page and only the highlight has to change.
     */
    private fun selectDateType(position:Int,isClick:Boolean = true) {
        if(isClick) {
            binding.vpScheduleStatistics.currentItem = position
        }
        // The index counts every child, including any that are not TextViews, so tab i matches
        // page i only when the tabs are the layout's children in page order.
        binding.dateTypeLayout.children.forEachIndexed { index, view ->
            // View 转 TextView
            if (view is TextView) {
                view.isSelected = index == position
            }
        }
    }

    override fun onShareRequested() {
        // If the adapter was never built, or no fragment exists for that page, the request does
        // nothing.
        val f = adapter?.getFragmentAt(binding.vpScheduleStatistics.currentItem)
        f?.onShareRequested()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentScheduleStatisticsBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When containerActivity is null, the adapter stays null and the pager is left with no
        // adapter.
        this@ScheduleStatisticsFragment.containerActivity?.let {
            // Each page position maps to one of these date_type values, so there are three pages.
            adapter = StatisticsMainAdapter(it, listOf(0,1,2))
        }
        binding.vpScheduleStatistics.adapter = adapter
        // The default isClick of true moves the pager to the stored tab, and the reset means a
        // later view starts on tab 0 unless selectTab is called again.
        selectDateType(pendingTabIndex)
        pendingTabIndex = 0

        binding.vpScheduleStatistics.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selectDateType(position,false)
            }
        })

        binding.dateTypeLayout.children.forEachIndexed { index, view ->
            // View 转 TextView
            if (view is TextView) {
                view.onClick { selectDateType(index) }
            }
        }
    }




    /**
     * The adapter reads viewLifecycleOwner when it is constructed, so it can only be built once
     * the view exists, as it is in onViewCreated.
     */
    inner class StatisticsMainAdapter(val frag:FragmentActivity,val dateTypes:List<Int>) : FragmentStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle) {
        // 缓存已创建的 Fragment，供按位置获取实例
        val fragments: MutableList<ScheduleStatisticsItemFragment> = ArrayList()

        override fun getItemCount(): Int {
            return dateTypes.size
        }

        override fun createFragment(position: Int): Fragment {
            val date = dateTypes.get(position)
            val args = Bundle().apply {
                putInt("date_type",date)
            }
            val fragment = ScheduleStatisticsItemFragment(this@ScheduleStatisticsFragment)

            // If page 2 is created first while the list is empty, the loop fills indices 0 to 2
            // with this same fragment, and entries 0 and 1 are overwritten later when those pages
            // are created.
            return fragment.apply {
                arguments = args
            }.also {
                // 确保 list 有足够的大小
                while (fragments.size <= position) {
                    // 先用当前创建的 fragment 填充占位
                    fragments.add(fragment)
                }

                // 安全赋值
                try {
                    fragments[position] = fragment
                } catch (e: Exception) {
                    // 忽略异常
                }
            }
        }

        /**
         * The tag "f" plus the item id is the tag FragmentStateAdapter gives its fragments, so
         * this also finds fragments restored from saved state that never went through
         * createFragment. The list fallback may return a placeholder entry.
         */
        fun getFragmentAt(position: Int): ScheduleStatisticsItemFragment? =
            childFragmentManager.findFragmentByTag("f${getItemId(position)}") as? ScheduleStatisticsItemFragment
                ?: fragments.getOrNull(position)
    }
}
