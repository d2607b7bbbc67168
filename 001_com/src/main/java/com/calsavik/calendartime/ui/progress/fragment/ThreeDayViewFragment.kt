package com.calsavik.calendartime.ui.progress.fragment

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.CalendarPrefs
import com.calsavik.calendartime.ChildOperate
import com.calsavik.calendartime.DayViewOperator
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleChangedEvent
import com.calsavik.calendartime.ScheduleEvent
import com.calsavik.calendartime.ScheduleRepeatUtil
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.ThreeDayEventListener
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.getScreenWidth
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.main.MBaseFragment
import com.calsavik.calendartime.ui.progress.ThreeDayPagerAdapter
import com.calsavik.calendartime.ui.progress.ThreeDayViewPager
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.target.widget.BottomScheduleCreateDialog
import com.calsavik.calendartime.widget.weekview.WeekViewConfig
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.DateTime
import java.util.Date

/**
 * The three-day view: a pager of day columns (ItemThreeDayView, a third of the width each) around the selected day,
 * the first visible column being the selected day. A tap on an empty slot opens quick create there; an event
 * dragged onto the delete bar is deleted after DeleteScheduleDialogListener's confirm.
 */
class ThreeDayViewFragment(private val operate: DayViewOperator) : MBaseFragment(), ChildOperate, ThreeDayEventListener {

    private var pager: ThreeDayViewPager? = null
    private var pagerAdapter: ThreeDayPagerAdapter? = null
    private var selectedTime = ScheduleRepeatUtil.getStartOfDay(System.currentTimeMillis())
    private var lastAddClickTime = 0L
    private var cacheEvents: List<ScheduleModel> = emptyList()

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewPager = ThreeDayViewPager(requireContext())
        viewPager.id = R.id.day_view_view_pager
        pager = viewPager
        pagerAdapter = null
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                pagerAdapter?.syncScrollAt(position, pagerAdapter?.getViewAt(position)?.eventsScroll ?: return)
            }
        })
        // The hours column (an eighth of the width, as the day view's) stands beside the day columns.
        val root = FrameLayout(requireContext())
        val hours = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        hoursColumn = hours
        hourList = emptyList()
        val hoursWidth = requireContext().getScreenWidth() / 8
        root.addView(hours, FrameLayout.LayoutParams(hoursWidth, ViewGroup.LayoutParams.MATCH_PARENT))
        root.addView(viewPager, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply { marginStart = hoursWidth })
        viewPager.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ -> v.post { if (view != null) alignColumns() } }
        return root
    }

    private var hoursColumn: LinearLayout? = null
    private var hourList: List<Int> = emptyList()

    /**
     * The shown columns' all-day rows take the height of the tallest, so every column's hour grid starts at one
     * height; the hours column's labels stand beside that grid, as WeekViewConfig "3day" folds the hours.
     */
    private fun alignColumns() {
        val adapter = pagerAdapter ?: return
        val hours = hoursColumn ?: return
        val columns = adapter.getAllViews()
        val allDay = columns.maxOfOrNull { it.allDayRow.getChildAt(0)?.height ?: 0 } ?: 0
        columns.forEach { if (it.allDayRow.minimumHeight != allDay) it.allDayRow.minimumHeight = allDay }
        // A column scrolled by the user takes the other columns and the hours column with it.
        columns.forEach { c -> c.eventsScroll.setOnScrollChangeListener { v, _, y, _, _ -> adapter.getAllViews().forEach { it.restoreScroll(v as ScrollView) }; hours.scrollTo(0, y) } }
        val first = columns.firstOrNull { it.position == pager?.currentItem } ?: return
        val top = first.eventsScroll.top
        if (hours.paddingTop != top) hours.setPadding(0, top, 0, 0)
        val list = WeekViewConfig.getInstance("3day").getHourList()
        if (list == hourList) return
        hourList = list
        hours.removeAllViews()
        val rowHeight = getRowHeight(hours.context)
        list.forEachIndexed { i, hour ->
            val label = layoutInflater.inflate(R.layout.day_view_hour_textview, hours, false) as TextView
            label.text = if (hour == -1) "" else TimeUtils.format12HourString(hour.toString())
            // As in the day view: the first and last labels are half a row, so each label is centred on its hour line.
            label.gravity = when (i) { 0 -> Gravity.TOP; list.size - 1 -> Gravity.BOTTOM; else -> Gravity.CENTER } or Gravity.CENTER_HORIZONTAL
            hours.addView(label, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, if (i == 0 || i == list.size - 1) rowHeight / 2 else rowHeight))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Saves post ScheduleEvent and drags post ScheduleChangedEvent on the app's default bus.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        jumpToTime(selectedTime)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /** Shows the three days starting with the day of [time]. */
    fun jumpToTime(time: Long) {
        selectedTime = ScheduleRepeatUtil.getStartOfDay(time)
        val viewPager = pager ?: return
        val start = DateTime(selectedTime).minusDays(DAYS_BEFORE)
        val timestamps = (0 until DAY_COUNT).map { start.plusDays(it).millis }
        val adapter = pagerAdapter
        if (adapter == null) {
            pagerAdapter = ThreeDayPagerAdapter(timestamps, this, this)
            viewPager.adapter = pagerAdapter
        } else {
            adapter.setTimestamps(timestamps)
            adapter.notifyDataSetChanged()
        }
        viewPager.setCurrentItem(DAYS_BEFORE, false)
    }

    /** Loads every column again (after a save, a delete or a move). */
    fun resetLayout() {
        pagerAdapter?.getAllViews()?.forEach { it.loadEvents(cacheEvents) }
    }

    /** Takes the events of other calendars loaded for the shown days and lays the columns out again. */
    fun refreshScheduleEvents(events: List<ScheduleModel>, nativeChange: Boolean) {
        cacheEvents = events
        resetLayout()
    }

    override fun onEmptySlotClick(time: Long) {
        createScheduleDialog(Date(time), Date(time + 3_600_000L))
    }

    private fun createScheduleDialog(start: Date, end: Date): BottomScheduleCreateDialog? {
        val now = System.currentTimeMillis()
        // Taps within 500 ms of the last accepted one open no second dialog.
        if (now - lastAddClickTime <= 500) return null
        lastAddClickTime = now
        val dialog = operate.createScheduleDialog("三日视图页")
        Analytics.onEvent("ClickAddScheduleBtn", "三日视图拖拽添加")
        val tags = operate.getSelectedTags()
        if (!tags.isAll && !tags.selectedKeys.contains("") && tags.selectedKeys.size == 1) {
            dialog.setDefaultTag(tags.selectedKeys.first())
        }
        dialog.showAllowingStateLoss(childFragmentManager, "addSchedule_3day")
        dialog.setMode(BottomScheduleCreateDialog.Mode.DRAG)
        ThreadUtils.postDelayed({ dialog.setDateRange(start, end, false) }, 500L)
        return dialog
    }

    /** Puts the dragged schedule in the recycle bin (type 1001 schedule, 1002 to-do). */
    fun requestDelete(bean: ScheduleRecordBean, type: Int) = ScheduleDragDelete.moveToRecycleBin(this, bean, type) {
        EventBus.getDefault().post(ScheduleChangedEvent().apply { setAction("delete") })
        UpdateDataReceiver.sendUpdateBroadcast()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScheduleChanged(event: ScheduleEvent) = resetLayout()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefresh(event: ScheduleChangedEvent) = resetLayout()

    override fun reloadData() = resetLayout()

    override fun onAddSchedule(type: Int) {
        val time = DateTime(selectedTime)
        val addDialog = BottomScheduleCreateDialog(activity, time.year, time.monthOfYear, time.dayOfMonth)
        addDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
        BottomScheduleCreateDialog.setSource("三日视图页")
        val tags = CalendarPrefs.getScheduleMainUserChooseTag()
        if (!tags.isAll && !tags.selectedKeys.contains("") && tags.selectedKeys.size == 1) {
            addDialog.setDefaultTag(tags.selectedKeys.first())
        }
        addDialog.show(childFragmentManager, "addSchedule_3day")
    }

    override fun setDate(time: Long) {
        selectedTime = ScheduleRepeatUtil.getStartOfDay(time)
    }

    override fun refreshDate() = jumpToTime(selectedTime)

    companion object {
        private const val DAYS_BEFORE = 125
        private const val DAY_COUNT = 251

        /** Height in pixels of one hour row of the three-day grid. */
        @JvmStatic
        fun getRowHeight(context: Context): Int = context.resources.getDimensionPixelSize(R.dimen.weekly_view_row_height)
    }

    /** The pager's adapter of day columns. */
    internal val itemThreeDayRecyAdapter: ThreeDayPagerAdapter? get() = pagerAdapter
}
