package com.calsavik.calendartime.ui.progress.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.calsavik.calendartime.ChildOperate
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DayViewOperator
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleEvent
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.main.MBaseFragment
import com.calsavik.calendartime.GuideTarget
import com.calsavik.calendartime.MonthGuideEvent
import com.calsavik.calendartime.ui.progress.MonthViewGuideUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.DateTime
import org.joda.time.Months

/**
 * Month view of the calendar tab: a pager of months, each a 6 x 7 grid of days with the titles of the day's
 * schedules; tapping a day opens its detail dialog. The week starts on Sunday or Monday as set in SpManager.
 */
class MonthViewFragmentNew(var operate: DayViewOperator) : MBaseFragment(), ChildOperate {

    private var pager: ViewPager2? = null
    private var weekBar: LinearLayout? = null
    var selectedTime = System.currentTimeMillis()
    private val baseMonth = DateTime().withDayOfMonth(1).withTimeAtStartOfDay()

    fun weekStartsMonday() = SpManager.getCalendarStartDate() != 0

    /** The week start the weekday bar and the month pages were laid out with. */
    private var builtMonday = weekStartsMonday()

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        val root = LinearLayout(ctx).apply { orientation = LinearLayout.VERTICAL }
        weekBar = LinearLayout(ctx).apply { orientation = LinearLayout.HORIZONTAL }
        root.addView(weekBar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val vp = ViewPager2(ctx)
        vp.adapter = MonthPagerAdapter()
        vp.setCurrentItem(CENTER, false)
        vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val month = monthAt(position)
                if (DateTime(selectedTime).withDayOfMonth(1).withTimeAtStartOfDay() != month) {
                    selectedTime = month.millis
                    operate.setCurrentDate(selectedTime)
                }
            }
        })
        root.addView(vp, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        pager = vp
        buildWeekBar()
        return root
    }

    private fun monthAt(position: Int): DateTime = baseMonth.plusMonths(position - CENTER)

    private fun positionOf(time: Long): Int =
        CENTER + Months.monthsBetween(baseMonth, DateTime(time).withDayOfMonth(1).withTimeAtStartOfDay()).months

    private fun buildWeekBar() {
        val bar = weekBar ?: return
        bar.removeAllViews()
        builtMonday = weekStartsMonday()
        val names = resources.getStringArray(R.array.week_string_array_small_mon_start)
        for (i in 0 until 7) {
            val index = if (weekStartsMonday()) i else (i + 6) % 7
            bar.addView(TextView(bar.context).apply {
                text = names.getOrElse(index) { "" }
                gravity = Gravity.CENTER
                setTextColor(ColorUtils.getColor(context, R.color.a4_font_secondary))
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    /** Shows the month of time and marks the day. */
    fun selectDate(time: Long) {
        selectedTime = time
        pager?.setCurrentItem(positionOf(time), false)
        refreshPages()
    }

    /** Re-reads colours after a skin change. */
    fun updateSkin() {
        buildWeekBar()
        refreshPages()
    }

    override fun reloadData() {
        // A week start changed in Me > personal settings (the view tab reloads its pages on it): the bar and the months are laid out again.
        if (builtMonday != weekStartsMonday()) {
            buildWeekBar()
            pager?.adapter = MonthPagerAdapter()
            pager?.setCurrentItem(positionOf(selectedTime), false)
        }
        refreshPages()
    }

    override fun refreshContent() {
        refreshPages()
    }

    override fun onAddSchedule(type: Int) {
        val day = DateTime(selectedTime)
        val dialog = com.calsavik.calendartime.ui.target.widget.BottomScheduleCreateDialog(activity, day.year, day.monthOfYear, day.dayOfMonth)
        com.calsavik.calendartime.ui.target.widget.BottomScheduleCreateDialog.setSource("月视图页")
        dialog.show(childFragmentManager, "addSchedule_month")
    }

    override fun setDate(time: Long) {
        selectedTime = time
    }

    override fun refreshDate() {
        selectDate(selectedTime)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ScheduleEvent is posted on the app's default bus; MBaseFragment registers pages on the sync bus only.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /** Today's cell of the shown month, the month guide's first target. */
    var todayCell: View? = null

    /** The month guide (queued at the home's start, MonthGuide) highlights today's cell; its later steps run in the day detail. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMonthGuide(event: MonthGuideEvent) {
        val cell = todayCell ?: return
        val xy = IntArray(2).also { cell.getLocationInWindow(it) }
        MonthViewGuideUtil.showGuide(requireActivity(), GuideTarget(xy[0].toFloat(), xy[1].toFloat(), cell.width.toFloat(), cell.height.toFloat()))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScheduleChanged(event: ScheduleEvent) {
        refreshContent()
    }

    /** Each month is an ItemMonthViewFragment page. */
    private inner class MonthPagerAdapter : FragmentStateAdapter(this) {
        override fun getItemCount() = CENTER * 2

        override fun createFragment(position: Int): Fragment = ItemMonthViewFragment.newInstance(monthAt(position).millis)
    }

    private fun refreshPages() {
        childFragmentManager.fragments.filterIsInstance<ItemMonthViewFragment>().forEach { it.refreshData() }
    }

    companion object {
        private const val CENTER = 1200

        /** Name of the sticker being dragged onto a day ("" when none). */
        @JvmStatic
        var imgbg: String = ""
    }
}
