/*
 * Lists the personalisation entries and, on a tap, logs an analytics event and opens the matching
 * settings page in ContainerActivity. One click handler serves all eight rows by mapping the
 * tapped view to a page class, and the analytics event records that class's simple name.
 */
package com.calsavik.calendartime.ui.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.R
import com.calsavik.calendartime.databinding.FragmentPersonalsetBinding
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity

/**
 * 个性设置：主题、底部标签、每周起始日、日程显示、打卡、视图、其他功能、关于我们。
 */
class PersonalSetFragment : BaseFragment(), View.OnClickListener {

    private var _binding: FragmentPersonalsetBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPersonalsetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleBar.mTitle.setText(R.string.text_mine_person_setting)
        binding.titleBar.mBack.setOnClickListener { onBackPressed() }
        listOf(binding.themeLayout, binding.tabLayout, binding.weekStartLayout, binding.scheduleLayout, binding.targetLayout,
            binding.viewLayout, binding.otherFunLayout, binding.aboutUs).forEach { it.setOnClickListener(this) }
    }

    override fun onClick(v: View?) {
        // Each row maps to one page class; any other view returns early, so no event is logged and
        // nothing opens.
        val page: Class<*> = when (v) {
            binding.themeLayout -> AppThemeFragment::class.java
            binding.tabLayout -> TabSetFragment::class.java
            binding.weekStartLayout -> CalendarStartDateFragment::class.java
            binding.scheduleLayout -> HomeScheduleSettingFragment::class.java
            binding.targetLayout -> DakaSettingFragment::class.java
            binding.viewLayout -> MonthViewSettingFragment::class.java
            binding.otherFunLayout -> OtherFuncFragment::class.java
            binding.aboutUs -> AboutFragment::class.java
            else -> return
        }
        // The event value is the class's simple name; for the last row, for example, it is
        // AboutFragment.
        Analytics.onEvent("PersonalSetClick", page.simpleName)
        ContainerActivity.start(activity, page, null)
    }
}
