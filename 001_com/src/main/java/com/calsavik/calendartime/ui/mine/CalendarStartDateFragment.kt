/*
 * Lets the user choose whether the calendar week starts on Sunday, stored as 0, or Monday, stored
 * as 1, through SpManager. Each tap stores the value at once and moves the check mark.
 * startDateChanged notes that a tap happened. onBackPressed then posts StartDateChangeEvent and
 * refreshes the schedule widgets, once per exit however many taps there were. The binding exists
 * only between onCreateView and onDestroyView, and self throws outside that window.
 */
package com.calsavik.calendartime.ui.mine

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calsavik.calendartime.ColorUtils
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.R
import com.calsavik.calendartime.StartDateChangeEvent
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.FragmentCalendarStartDateBinding
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.tintImageView
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity

/**
 * 功能作用：  日历起始日设置
 */
class CalendarStartDateFragment : BaseFragment(), View.OnClickListener {

    /**
     * Cleared in onDestroyView so the fragment does not keep views alive after they are destroyed.
     */
    private var binding: FragmentCalendarStartDateBinding? = null

    /**
     * Set by any choice tap, even one that reselects the stored day, so leaving still notifies
     * listeners.
     */
    private var startDateChanged = false

    /**
     * The unchecked `!!` throws a NullPointerException if used before onCreateView or after
     * onDestroyView.
     */
    val self get() = binding!!


    private fun bindClickListeners() {
        self.topBar.mBack.setOnClickListener(this)
        self.mSelectSun.setOnClickListener(this)
        self.mSelectMon.setOnClickListener(this)
    }

    private fun initViews() {
        self.topBar.mTitle.text = ZjzyApplication.app.getString(R.string.text_start_date)
        self.mSelectSunImg.imageTintList = ColorStateList.valueOf(ColorUtils.getColor(ZjzyApplication.app, R.color.a2_font_main))
        self.mSelectMonImg.imageTintList = ColorStateList.valueOf(ColorUtils.getColor(ZjzyApplication.app, R.color.a2_font_main))
        // Only 0 and 1 are handled. Any other stored value leaves both marks at their layout
        // visibility.
        when (SpManager.getCalendarStartDate()) {
            0 -> {
                self.mSelectSunImg.visibility = View.VISIBLE
            }
            1 -> {
                self.mSelectMonImg.visibility = View.VISIBLE
            }
        }
    }


    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        setStatusBarColorId(R.color.bg_color_light)
        StatusBarHelper.setLightStatusBar(containerActivity)
    }

    /**
     * Uses INVISIBLE rather than GONE so each row keeps its size. It is called before the newly
     * chosen mark is shown.
     */
    internal fun hideSelectionMarks() {
        if (self.mSelectSunImg.visibility == View.VISIBLE) {
            self.mSelectSunImg.visibility = View.INVISIBLE
        }
        if (self.mSelectMonImg.visibility == View.VISIBLE) {
            self.mSelectMonImg.visibility = View.INVISIBLE
        }
    }

    override fun onBackPressed() {
        // Listeners and widgets learn of the change only here, once per exit, not on each tap.
        if (startDateChanged) {
            EventBus.getDefault().post(StartDateChangeEvent())
            WidgetDataManager.updateScheduleWidgets(requireContext())
        }
        super.onBackPressed()
    }

    override fun onClick(v: View?) {
        when (v) {
            // The top bar's back arrow goes through onBackPressed so that it gets the same
            // notification.
            self.topBar.mBack -> {
                onBackPressed()
            }
            self.mSelectSun -> {
                startDateChanged = true
                hideSelectionMarks()
                self.mSelectSunImg.visibility = View.VISIBLE
                // Stored immediately, so the choice persists even if no event is posted
                // afterwards.
                SpManager.setCalendarStartDate(0)
            }
            self.mSelectMon -> {
                startDateChanged = true
                hideSelectionMarks()
                self.mSelectMonImg.visibility = View.VISIBLE
                SpManager.setCalendarStartDate(1)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentCalendarStartDateBinding.inflate(inflater, container, false)
        return self.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Marks are set from the stored value before click listeners are attached.
        initViews()
        bindClickListeners()
        applyTitleColor()
    }

    override fun applyTitleColor() {
        super.applyTitleColor()
        // Tints the back arrow after the parent applies its own title coloring.
        self.topBar.mBack.tintImageView(R.color.a2_font_main)
    }
}
