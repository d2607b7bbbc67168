/*
 * Hosts the calendar's day view: a top week strip and a content pager of day pages, with an
 * hour-label column beside them, all kept on one selected day. selectedTime holds that day.
 * buildDayList turns it into a 151-day window that the content pager shows through
 * MyDayPagerAdapter, and calcWeekIndex maps the same day to a page of the top strip. The shared
 * pageScrollState field records which pager the user is dragging, so each page-change callback
 * reacts to user swipes and skips the setCurrentItem calls made in response. Schedule events,
 * resumes and content-page swipes call scheduleRefresh, which debounces the reload of the visible
 * day page. initViews builds the views lazily, either in onViewCreated when the day view is the
 * saved progress view or on a later onPageResume.
 */
package com.calsavik.calendartime.ui.progress.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.CalendarPrefs
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.DayScheduleCallback
import com.calsavik.calendartime.DayViewCallbacks
import com.calsavik.calendartime.ChildOperate
import com.calsavik.calendartime.DayViewOperator
import org.greenrobot.eventbus.Subscribe
import com.calsavik.calendartime.LogUtils
import com.calsavik.calendartime.Logger
import com.calsavik.calendartime.DateFormatter
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleChangedEvent
import com.calsavik.calendartime.ScheduleRepeatUtil
import com.calsavik.calendartime.TargetCalendarUtils
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.UpdateDataEvent
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.data.enumbean.UpdateDataType
import com.calsavik.calendartime.databinding.FragmentDayViewBinding
import com.calsavik.calendartime.dpToPxInt
import com.calsavik.calendartime.getScreenWidth
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.main.MBaseFragment
import com.calsavik.calendartime.ui.main.MainActivity
import com.calsavik.calendartime.ui.main.adapter.DayViewTopWeekAdapter
import com.calsavik.calendartime.ui.progress.MyDayPagerAdapter
import com.calsavik.calendartime.ui.target.widget.BottomScheduleCreateDialog
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.widget.weekview.MyScrollView
import com.calsavik.calendartime.widget.weekview.WeekViewConfig
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Weeks
import java.util.Calendar
import java.util.Date

/**
 * The DayViewOperator passed in supplies the view mode, selected tags, refresh layout and selected
 * time, and it receives onTimeChanged and page-visibility updates; it is kept in the public
 * operate field.
 */
class DayViewFragment(operate: DayViewOperator) : MBaseFragment(), DayViewCallbacks, DayScheduleCallback, ChildOperate {

    companion object {
        /**
         * ViewPager2 keeps this many day pages alive on each side of the current one, so the
         * neighbours that updateNeighborsOffset touches already exist.
         */
        private const val OFFSCREEN_PAGE_LIMIT = 8
        val dayStartTimestampKey = "day_start_timestamp"
        /**
         * It lives in the companion, so one scale applies to every instance; getRowHeightPx
         * multiplies the row dimension by it, e.g. a 50px dimension at scale 1.2 gives 60px.
         */
        private var hourHeightScale = 1.0f
        fun getRowHeightPx(context: Context): Float {
            return context.resources.getDimension(R.dimen.weekly_view_row_height) * hourHeightScale
        }

        fun setScale(scale: Float) {
            this.hourHeightScale = scale
        }

        fun getScale(): Float {
            return this.hourHeightScale
        }
    }

    private lateinit var mViewBinding: FragmentDayViewBinding
    private var dayViewPager: ViewPager2? = null
    /**
     * The middle index of dayTimestamps, 75 for the 151-entry list; only initPager sets it.
     */
    private var centerPage = 0
    /**
     * Millis of the chosen day; buildDayList centres the page list on it and the top strip shows
     * its week.
     */
    private var selectedTime = 0L
    /**
     * The last vertical offset of the hours column; setHeaderMargin applies it again after it
     * resizes the divider.
     */
    private var scrollY = 0
    /**
     * The pixel height of one hour row. createContentView seeds it from getRowHeightPx and
     * setRowHeight replaces it; updateControls sizes the labels and expand areas from it.
     */
    private var hourRowHeight = 0
    private var dayPagerAdapter: MyDayPagerAdapter? = null
    var operate = operate
    /**
     * Days in the pager window: 75 before the selected day, the day itself, and 75 after.
     */
    private val pageCount = 151
    private var dayTimestamps = mutableListOf<Long>()
    /**
     * The time of the last accepted drag-to-add; createScheduleDialog uses it to drop calls less
     * than 500ms apart.
     */
    private var lastAddClickTime: Long = 0L
    /**
     * initViews sets it and onDestroyView clears it, so onPageResume rebuilds the views after the
     * fragment's view is recreated.
     */
    private var isViewInitialized = false
    /**
     * On the first resume the pager already sits on today from initPager; later resumes resync to
     * the operator's selected time.
     */
    private var isFirstResume = true
    private val weekViewConfig = WeekViewConfig.getInstance("day")

    /**
     * A token shared by both page callbacks and the jump methods: DRAGGING after a drag on the top
     * strip, SETTLING after a drag on the day pager, IDLE after a programmatic jump. Each
     * onPageSelected acts only on its own value, so the setCurrentItem calls made in response
     * never echo back.
     */
    private var pageScrollState = ViewPager2.SCROLL_STATE_IDLE
    /**
     * The top-strip page now shown, as calcWeekIndex computes it.
     */
    private var topWeekPosition = 0
    /**
     * The last content page acted on; onPageSelected compares against it to get the swipe
     * direction.
     */
    private var dayPagerPosition = 0
    /**
     * True from a drag start on the day pager until it goes idle; the top callback reads it to
     * choose the day it lands on.
     */
    private var isPageDragging = false

    /**
     * 独立的周数计算，返回与参考点（1900-1-1）所在周相隔的周数
     */
    private fun calcWeekIndex(date: Date): Int {
        // When the start-date preference is 0, the date moves one day later before it snaps to
        // weekday 1, which shifts where each week begins by one day. The top-strip callback turns
        // the index back into a date with addWeeks from the same reference.
        val startDate = DateUtils.addDays(
            date, if (SpManager.getCalendarStartDate() == 0) 1 else 0)


            val firstWeekStart = DateUtils.withDayOfWeek(startDate, 1)

            val globalWeekStart = DateUtils.withDayOfWeek(DateTime(1900, 1, 1, 0, 0,0).toDate(), 1)
            // Both ends are cut to midnight so the time of day never changes the count, and abs
            // keeps the index non-negative.
            return Math.abs( Weeks.weeksBetween(DateTime(globalWeekStart).withTimeAtStartOfDay(), DateTime(firstWeekStart).withTimeAtStartOfDay()).weeks)

    }

    private fun initViews() {
        // Set first, so onPageResume does not run initViews again for this view.
        isViewInitialized = true
        dayViewPager = mViewBinding.dayViewViewPager.also {
            // Gives the pager an id taken from the clock, in the range 0 to 99999.
            it.id = (System.currentTimeMillis() % 100000).toInt()
            it.offscreenPageLimit = OFFSCREEN_PAGE_LIMIT
        }
        // The hours column takes an eighth of the screen width.
        mViewBinding.dayViewHoursScrollView.layoutParams?.width =
            requireContext().getScreenWidth() / 8

        mViewBinding.topWeekLayout.adapter = DayViewTopWeekAdapter(requireContext(), this)
        mViewBinding.topWeekLayout.registerOnPageChangeCallback(topPageChangeCallback)

        // The labels are built before the pager; initPager then resets the selection to today and
        // registers the content-page callback.
        updateControls()
        initPager()
    }


    /**
     * 顶部周条 ViewPager2 的页面变化回调。
     */
    private val topPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        // Only a drag sets the token; the SETTLING and IDLE states from programmatic scrolls leave
        // it unchanged.
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                pageScrollState = ViewPager2.SCROLL_STATE_DRAGGING
            }
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Returns unless the user dragged this strip, so setCurrentItem calls from the jump
            // methods or the day callback are ignored here.
            if (pageScrollState != ViewPager2.SCROLL_STATE_DRAGGING) {
                return
            }
            // Undoes the one-day shift that calcWeekIndex applies when the start-date preference
            // is 0.
            val offset = if (SpManager.getCalendarStartDate() == 0) 1 else 0
            if (position != topWeekPosition) {
                // Forward swipes land on weekday 1 of the new week. Backward swipes land on
                // weekday 7 only while the day pager is also dragging, and otherwise on weekday 1.
                val dayOfWeek = if (position > topWeekPosition || !isPageDragging) 1 else 7
                val targetDate = DateUtils.withDayOfWeek(
                    DateUtils.addWeeks(DateUtils.createDate(1900, 1, 1), position), dayOfWeek)
                val selectedDate = DateUtils.addDays(targetDate, -offset)
                val todayStart = ScheduleRepeatUtil.getStartOfDay(System.currentTimeMillis())
                // A diff from 0 to 6 picks today's start and any other diff keeps the landing day;
                // e.g. diff 3 picks today, while diff 7 or -1 keeps the landing day.
                val diff = DateUtils.daysBetween(selectedDate, Date(todayStart))
                selectedTime = if (diff < 0 || diff >= 7) selectedDate.time else todayStart
                LogUtils.log("sjsx", "顶部切${position} ${topWeekPosition} ${isPageDragging}-》${TimeUtils.formatTime(selectedTime,"yyyyMMdd")}", true)

                // jumpToTime resets the token to IDLE before it moves both pagers, so the page
                // selections that follow do not re-enter either callback.
                jumpToTime(selectedTime)
                mViewBinding.dayViewViewPager.setUserInputEnabled(true)
                topWeekPosition = position
            }
        }
    }

    /**
     * 内容区 ViewPager2 的页面变化回调。
     */
    private val dayPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        // A drag here sets the token to SETTLING, which the top callback ignores and this
        // onPageSelected requires.
        override fun onPageScrollStateChanged(state: Int) {
            when (state) {
                ViewPager2.SCROLL_STATE_DRAGGING -> {
                    isPageDragging = true
                    pageScrollState = ViewPager2.SCROLL_STATE_SETTLING
                }
                ViewPager2.SCROLL_STATE_IDLE -> {
                    isPageDragging = false
                }
            }
        }

        override fun onPageSelected(position: Int) {
            if (pageScrollState != ViewPager2.SCROLL_STATE_SETTLING) {
                return
            }
            // Returns when the page did not change; otherwise selectedTime moves by exactly one
            // day, whatever the page distance.
            val direction = if (position > dayPagerPosition) 1 else -1
            if (position == dayPagerPosition) {
                return
            }
            selectedTime = DateUtils.addDays(Date(selectedTime), direction).time
            // The top strip follows with an animated scroll, and its callback ignores that scroll
            // because the token is SETTLING.
            topWeekPosition = calcWeekIndex(Date(selectedTime))
            mViewBinding.topWeekLayout.setCurrentItem(topWeekPosition, true)
            // A debounced reload of the newly shown day, then the week title and the operator's
            // time update.
            scheduleRefresh(false)
            updateWeekTitle(selectedTime)
            dayPagerPosition = position
        }
    }

    /**
     * Reports the page show to both analytics services; reportUmPageHide ends the same page name.
     */
    override fun uploadUmPageShow() {
        super.uploadUmPageShow()
        Analytics.onEvent("Page_DayView_Show", "日视图页-显示")
        MobclickAgent.onPageStart("视图-日视图页")
    }
    fun onNoOp() {

    }
    /**
     * Opens the add dialog on the selected day. A default tag is applied only when the saved tag
     * choice is exactly one specific key, not "all" and not the empty key.
     */
    fun showAddSchedule(childType: Int) {
        val addDialog = createAddDialog()
        val tags = CalendarPrefs.getScheduleMainUserChooseTag()
        if (!tags.isAll && !tags.selectedKeys.contains("") && tags.selectedKeys.size == 1) {
            addDialog.setDefaultTag(tags.selectedKeys.first())
        }
        addDialog.show(getChildFragmentManager(), "addSchedule_day")
    }


    /**
     * A fresh top-strip adapter plus initPager rebuilds both pagers, which also moves the
     * selection back to today.
     */
    override fun reloadAdapter() {
        mViewBinding.topWeekLayout.adapter = DayViewTopWeekAdapter(requireContext(), this)
        mViewBinding.topWeekLayout.adapter?.notifyDataSetChanged()
        initPager()
    }

    /**
     * Returns null for a call within 500ms of the last accepted one, so a repeated drag gesture
     * opens only one dialog.
     */
    override fun createScheduleDialog(start: Date, end: Date): BottomScheduleCreateDialog? {
        val now = System.currentTimeMillis()
        if (now - lastAddClickTime > 500) {
            lastAddClickTime = now

            val dialog = operate.createScheduleDialog("日视图页")


            Analytics.onEvent("ClickAddScheduleBtn", "日视图拖拽添加")

            val tags = operate.getSelectedTags()
            if (!tags.isAll && !tags.selectedKeys.contains("") && tags.selectedKeys.size == 1) {
                dialog.setDefaultTag(tags.selectedKeys.first())
            }
            // show can throw once the fragment's state is saved; the catch shows the dialog while
            // allowing state loss.
            try {
                dialog.show(getChildFragmentManager(), "addSchedule_day")
                dialog?.setMode(BottomScheduleCreateDialog.Mode.DRAG)

            } catch (e: Exception) {
                dialog.showAllowingStateLoss(getChildFragmentManager(), "addSchedule_day")
            }


            ThreadUtils.postDelayed({
                dialog.setDateRange(start, end, false)
            }, 500L)
            return dialog
        } else {
            return null
        }
    }


    /**
     * Runs setCurrentTime, then scrolls the top strip again with animation and rebuilds the page
     * list; selectedTime is now a day start, so dayPagerPosition comes out as the centre index.
     */
    fun jumpToTime(time: Long) {
        pageScrollState = ViewPager2.SCROLL_STATE_IDLE
        setCurrentTime(time)
        topWeekPosition = calcWeekIndex(Date(time))
        mViewBinding.topWeekLayout.setCurrentItem(topWeekPosition, true)
        dayTimestamps.clear()
        dayTimestamps.addAll(buildDayList(selectedTime))
        dayPagerAdapter?.setDatas(dayTimestamps)
        dayPagerAdapter?.notifyDataSetChanged()
        dayPagerPosition = dayTimestamps.indexOf(ScheduleRepeatUtil.getStartOfDay(selectedTime))
        dayViewPager?.setCurrentItem(dayPagerPosition, false)
    }

    override fun getViewPager(): ViewPager2? {
        return mViewBinding.dayViewViewPager
    }

    /**
     * 构建日视图小时列表，根据当前 start/end 与折叠状态生成展示用的小时集合。
     */
    fun updateControls() {
        // Old labels are removed first, so repeated calls never duplicate them.
        mViewBinding.dayViewHoursHolder.removeAllViews()
        val hourList = weekViewConfig.getHourList()

        for (i in hourList.indices) {
            val hour = hourList[i]
            // Inflated without a parent; the height set on the TextView below sizes each row.
            val textView = layoutInflater.inflate(R.layout.day_view_hour_textview, null, false) as TextView

            // Entries of -1 in the hour list become blank rows.
            textView.text = if (hour == -1) "" else TimeUtils.format12HourString(hour.toString())
            ViewUtils.setTextColorRes(textView, R.color.a4_font_secondary)

            // The first and last labels get half a row with top and bottom gravity, so the column
            // spans one row fewer than its label count; e.g. 25 labels at 60px fill 30 + 23*60 +
            // 30 = 1440px.
            when (i) {
                0 -> {
                    textView.gravity = android.view.Gravity.TOP or android.view.Gravity.CENTER_HORIZONTAL
                    textView.height = hourRowHeight / 2
                }
                hourList.size - 1 -> {
                    textView.gravity = android.view.Gravity.BOTTOM or android.view.Gravity.CENTER_HORIZONTAL
                    textView.height = hourRowHeight / 2
                }
                else -> {
                    textView.height = hourRowHeight
                }
            }

            mViewBinding.dayViewHoursHolder.addView(textView)
        }

        val lpTopExpand = mViewBinding.topExpand.layoutParams
        if (lpTopExpand != null) {
            // Expanded, the top area spans startHour rows; collapsed, it spans one row. E.g.
            // startHour 6 at 60px gives 360px when expanded.
            lpTopExpand.height = if (weekViewConfig.isExpanded()) hourRowHeight * weekViewConfig.getStartHour() else hourRowHeight
        }
        val lpTopControl = mViewBinding.topControl.layoutParams
        if (lpTopControl != null) {
            lpTopControl.height = hourRowHeight
        }
        // Assigning the params again makes the view pick up the new height.
        mViewBinding.topExpand.layoutParams = lpTopExpand
        // 12-hour ends ("12 AM", "6 AM") stand above and below the toggle; side by side they overflow the hours column.
        mViewBinding.topControl.orientation = if (ZjzyApplication.isHour12) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
        // Collapsed, the hidden range's ends show around the unfold icon; expanded, they are
        // cleared and the pack-up icon shows.
        if (weekViewConfig.isExpanded()) {
            mViewBinding.topControl1.text = ""
            mViewBinding.topControl2.setImageResource(R.mipmap.view_icon_packup)
            mViewBinding.topControl3.text = ""
        } else {
            mViewBinding.topControl1.text = TimeUtils.format12HourString("0")
            mViewBinding.topControl2.setImageResource(R.mipmap.view_icon_unfold)
            mViewBinding.topControl3.text = TimeUtils.format12HourString("6")
        }
        ViewUtils.setImageTint(mViewBinding.topControl2, R.color.e8)

        val lpBottomExpand = mViewBinding.bottomExpand.layoutParams
        if (lpBottomExpand != null) {
            // Expanded, the bottom area spans the hours after endHour; e.g. endHour 21 gives 3
            // rows.
            lpBottomExpand.height = if (weekViewConfig.isBottomExpanded()) (24 - weekViewConfig.getEndHour()) * hourRowHeight else hourRowHeight
        }
        val lpBottomControl = mViewBinding.bottomControl.layoutParams
        if (lpBottomControl != null) {
            lpBottomControl.height = hourRowHeight
        }
        mViewBinding.bottomExpand.layoutParams = lpBottomExpand
        // The bottom control uses the same orientation chosen for the top one.
        mViewBinding.bottomControl.orientation = mViewBinding.topControl.orientation
        if (weekViewConfig.isBottomExpanded()) {
            mViewBinding.bottomControl1.text = ""
            mViewBinding.bottomControl2.setImageResource(R.mipmap.view_icon_packup)
            mViewBinding.bottomControl3.text = ""
        } else {
            mViewBinding.bottomControl1.text = TimeUtils.format12HourString("21")
            mViewBinding.bottomControl2.setImageResource(R.mipmap.view_icon_unfold)
            mViewBinding.bottomControl3.text = TimeUtils.format12HourString("24")
        }
        ViewUtils.setImageTint(mViewBinding.bottomControl2, R.color.e8)
        mViewBinding.topControl.setOnClickListener {
            weekViewConfig.setExpand(topExpand = !weekViewConfig.isExpanded(), type = "day")
            // Rebuilding every label after the toggle matches the new expand state; the listeners
            // are reassigned each time, so they never stack. The pages lay their rows out again beside them.
            updateControls()
            dayPagerAdapter?.updateRowHeight(dayViewPager?.currentItem ?: 0)
        }
        mViewBinding.bottomControl.setOnClickListener {
            weekViewConfig.setExpand(bottomExpand = !weekViewConfig.isBottomExpanded(), type = "day")
            updateControls()
            dayPagerAdapter?.updateRowHeight(dayViewPager?.currentItem ?: 0)
        }
    }

    override fun isEditable(): Boolean {
        return operate.canScroll()
    }

    override fun getRefreshLayout(): SmartRefreshLayout {
        return operate.getRefreshLayout()
    }

    /** 创建「添加日程」底部弹窗 [BottomScheduleCreateDialog]，日期取当前选中日。 */
    fun createAddDialog(): BottomScheduleCreateDialog {
        // Year, month and day come from selectedTime in the default zone; Joda months run from 1
        // to 12.
        val time = DateTime(selectedTime)
        val addDialog = BottomScheduleCreateDialog(activity, time.year, time.monthOfYear, time.dayOfMonth)
        addDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
        // The source is set on the dialog class, not on this instance.
        BottomScheduleCreateDialog.setSource("日视图页")
        return addDialog
    }



    /**
     * Normalises to the start of the day, rebuilds the 151-day window around it and snaps both
     * pagers without animation. The top index uses the raw time, which lies in the same day and so
     * in the same week.
     */
    override fun setCurrentTime(time: Long) {
        pageScrollState = ViewPager2.SCROLL_STATE_IDLE
        selectedTime = ScheduleRepeatUtil.getStartOfDay(time)
        dayTimestamps.clear()
        dayTimestamps.addAll(buildDayList(selectedTime))
        dayPagerAdapter?.setDatas(dayTimestamps)
        dayPagerAdapter?.notifyDataSetChanged()
        mViewBinding.dayViewViewPager.setUserInputEnabled(true)
        LogUtils.log("sjsx", "userChooseTime-》${TimeUtils.formatTime(selectedTime,"yyyyMMdd")}", true)
        dayPagerPosition = dayTimestamps.indexOf(ScheduleRepeatUtil.getStartOfDay(selectedTime))
        dayViewPager?.setCurrentItem(dayPagerPosition, false)
        topWeekPosition = calcWeekIndex(Date(time))
        mViewBinding.topWeekLayout.setCurrentItem(topWeekPosition, false)
        updateWeekTitle(time)
        // Rebinds the strip's pages after the selection changed.
        mViewBinding.topWeekLayout.adapter?.notifyDataSetChanged()
    }

    fun getCurrentTime(): Long {
        return selectedTime
    }

    /**
     * The divider takes the top strip's current height plus margin, so call this after the strip
     * is laid out; scrollY is then applied to the column again.
     */
    fun setHeaderMargin(margin: Int) {
        val divider = mViewBinding.dayViewHoursDivider
        val lp = divider.layoutParams
        lp.height = mViewBinding.topWeekLayout.height + margin
        Logger.debug("TAG") { "dayViewHoursDivider height=${lp.height}, margin=$margin" }
        divider.layoutParams = lp
        mViewBinding.dayViewHoursScrollView.scrollTo(0, scrollY)
    }

    /**
     * Returns 151 millis stamps on consecutive days in the default zone, starting 75 days before
     * the given time. targetSeconds goes to DateTime as epoch milliseconds, and its time of day
     * carries to every entry.
     */
    fun buildDayList(targetSeconds: Long): List<Long> {
        val list = ArrayList<Long>(pageCount)
        var start = DateTime(targetSeconds, DateTimeZone.getDefault()).minusDays(pageCount / 2)
        repeat(pageCount) {
            list.add(start.millis)
            start = start.plusDays(1)
        }
        return list
    }

    /**
     * Follows the same steps as setCurrentTime for the current day, but the top strip scrolls with
     * animation.
     */
    override fun resetToToday() {
        pageScrollState = ViewPager2.SCROLL_STATE_IDLE
        selectedTime = ScheduleRepeatUtil.getStartOfDay(System.currentTimeMillis())
        topWeekPosition = calcWeekIndex(Date())
        mViewBinding.topWeekLayout.setCurrentItem(topWeekPosition, true)
        dayTimestamps.clear()
        dayTimestamps.addAll(buildDayList(selectedTime))
        dayPagerAdapter?.setDatas(dayTimestamps)
        dayPagerAdapter?.notifyDataSetChanged()
        dayPagerPosition = dayTimestamps.indexOf(ScheduleRepeatUtil.getStartOfDay(selectedTime))
        dayViewPager?.setCurrentItem(dayPagerPosition, false)
    }

    /**
     * With Sunday first and a first week of at least one day, the week that contains January 1 is
     * week 1.
     */
    fun getWeekOfYear(date: Date): Int {
        val calendar: Calendar = Calendar.getInstance()
        calendar.setFirstDayOfWeek(Calendar.SUNDAY) // 设置一周的第一天为周日
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
        calendar.setMinimalDaysInFirstWeek(1) // 设置每周最小为1天
        calendar.setTime(date)
        return calendar.get(Calendar.WEEK_OF_YEAR)
    }

    /**
     * Resizes the existing labels in place instead of rebuilding them, then lets the adapter lay
     * out the current page again. It needs initViews to have run, because dayViewPager is
     * dereferenced with !!.
     */
    fun setRowHeight(rowHeight: Int) {
        val holder = mViewBinding.dayViewHoursHolder
        val count = holder.childCount
        // Stored so that a later updateControls builds the labels at this height too.
        hourRowHeight = rowHeight
        for (i in 0 until count) {
            val view = holder.getChildAt(i) as? TextView
            view?.let {
                val params = it.layoutParams
                // The same half-row rule for the first and last label as in updateControls.
                if (i == 0 || i == count - 1) {
                    params.height = rowHeight / 2
                } else {
                    params.height = rowHeight
                }
                it.layoutParams = params
            }
        }

        val topExpand = mViewBinding.topExpand
        val topExpandLp = topExpand.layoutParams
        if (topExpandLp != null) {
            topExpandLp.height = if (weekViewConfig.isExpanded()) rowHeight * weekViewConfig.getStartHour() else rowHeight
        }
        val topControl = mViewBinding.topControl
        val topControlLp = topControl.layoutParams
        if (topControlLp != null) {
            topControlLp.height = rowHeight
        }
        topExpand.layoutParams = topExpandLp

        val bottomExpand = mViewBinding.bottomExpand
        val bottomExpandLp = bottomExpand.layoutParams
        if (bottomExpandLp != null) {
            bottomExpandLp.height = if (weekViewConfig.isBottomExpanded()) (24 - weekViewConfig.getEndHour()) * rowHeight else rowHeight
        }
        val bottomControl = mViewBinding.bottomControl
        val bottomControlLp = bottomControl.layoutParams
        if (bottomControlLp != null) {
            bottomControlLp.height = rowHeight
        }
        bottomExpand.layoutParams = bottomExpandLp
        val adapter = dayViewPager!!.adapter as? MyDayPagerAdapter
        adapter?.updateRowHeight(dayViewPager!!.currentItem)
    }

    fun getHeaderHeight(): Int = mViewBinding.dayViewContainer.height

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only inflates here; initViews runs later, from onViewCreated or onPageResume.
        mViewBinding = FragmentDayViewBinding.inflate(inflater, container, false)
        // Uses the shared companion scale as it stands at inflate time.
        hourRowHeight = getRowHeightPx(requireContext()).toInt()
        return mViewBinding.root
    }

    /**
     * A main-looper handler for the debounced refresh; pendingRefreshTask holds the one queued
     * runnable so that a new request can cancel it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private var pendingRefreshTask: Runnable? = null

    /**
     * 合并 50ms 内多次请求，只保留最后一次执行。
     */
    fun scheduleRefresh(bottomExpand: Boolean){
        // Each call cancels the queued refresh, so of several calls within 50ms only the last
        // runs, with the last bottomExpand value.
        pendingRefreshTask?.let { mainHandler.removeCallbacks(it) }
        pendingRefreshTask = Runnable {
            // Skips the refresh when the fragment is gone by the time the delay ends.
            if (!ActivityStateUtil.isFragmentAlive(this)) return@Runnable
            // Runs only while the operator reports view 3, the same value that isDayMode checks.
            if(operate.getCurrentView()==3){
                mViewBinding.topWeekLayout.adapter?.notifyDataSetChanged()
                try {
                    dayViewPager?.let { pager ->
                        val current = pager.currentItem
                        // Only the current page is queried; an exception from the lookup drops
                        // this refresh.
                        dayPagerAdapter?.findDayFragment(current)?.checkGuideLater()
                        dayPagerAdapter?.findDayFragment(current)?.queryDaySchedule(bottomExpand)
                    }
                }catch (e:Exception){

                }
            }}
        mainHandler.postDelayed(pendingRefreshTask!!, 50L)
    }

    fun getScrollY(): Int = scrollY

    override fun onFirstShow() {
        super.onFirstShow()
        operate.setPageVisible(true)
    }

    /**
     * initPager moves the selection back to today and installs a fresh adapter.
     */
    override fun onUserLogout() {
        super.onUserLogout()
        operate.setPageVisible(false)
        selectedTime = ScheduleRepeatUtil.getStartOfDay(System.currentTimeMillis())
        initPager()
    }

    /**
     * Remembers y for getScrollY and setHeaderMargin.
     */
    fun scrollContentTo(y: Int) {
        mViewBinding.dayViewHoursScrollView.scrollTo(0, y)
        scrollY = y
    }

    /**
     * Hides the labels that updateTimeIndicator shows.
     */
    fun hideTimeLabels() {
        mViewBinding.dayViewStartTime.visibility = View.GONE
        mViewBinding.dayViewEndTime.visibility = View.GONE
    }

    override fun onPagePause() {
        super.onPagePause()

    }

    /**
     * Always centres on today, whatever selectedTime held before, and creates a new adapter on
     * each call.
     */
    fun initPager() {
        selectedTime = ScheduleRepeatUtil.getStartOfDay(DateTime().millis)
        dayTimestamps.clear()
        dayTimestamps.addAll(buildDayList(selectedTime))
        dayPagerAdapter = MyDayPagerAdapter( this,dayTimestamps,this)
        centerPage = dayTimestamps.size / 2
        pageScrollState = ViewPager2.SCROLL_STATE_IDLE
        // Inside this block the callback is unregistered before it is registered, so repeated
        // initPager calls from reloadAdapter or onUserLogout leave one registration; with no pager
        // the block is skipped.
        dayViewPager?.let { pager ->
            pager.adapter = dayPagerAdapter
            pager.setCurrentItem(centerPage, false)
            topWeekPosition = calcWeekIndex(Date())
            mViewBinding.topWeekLayout.setCurrentItem(topWeekPosition, false)
            // ViewPager2 使用 registerOnPageChangeCallback 注册回调
            pager.unregisterOnPageChangeCallback(dayPageChangeCallback)
            pager.registerOnPageChangeCallback(dayPageChangeCallback)
        }
        mViewBinding.dayViewHoursScrollView.setOnCustomScrollviewListener(object : MyScrollView.OnCustomScrollListener {
            override fun onScrolled(scrollView: MyScrollView, x: Int, y: Int, oldX: Int, oldY: Int) {
                // Column scrolls are mirrored to the pages around the current one.
                scrollY = y
                dayPagerAdapter?.updateNeighborsOffset(dayViewPager!!.currentItem, y)
            }
        })
        // The listener consumes every touch, so the column moves only through scrollContentTo and
        // setHeaderMargin.
        mViewBinding.dayViewHoursScrollView.setOnTouchListener { _, _ -> true }

        updateWeekTitle(selectedTime)
    }

    /**
     * Clears isViewInitialized so that the next onPageResume rebuilds the views; the EventBus
     * registration stays until onDetach.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mViewBinding.topWeekLayout.unregisterOnPageChangeCallback(topPageChangeCallback)
        isViewInitialized = false
        dayViewPager = null
    }

    override fun onDetach() {
        super.onDetach()
        // Pairs with onViewCreated, which checks isRegistered so that recreated views do not
        // register twice.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ScheduleChangedEvent) {
        // Schedule edits mark every live day page ready to query and clear its records, and then
        // one debounced refresh reloads the visible page; other actions are ignored.
        when (event.getAction()) {
            "delete","update","complete",  "update_week", "deleteAll", "refreshAll", "addRepeat","add","refresh","cancelComplete" -> {
                dayPagerAdapter?.getChildFragments()?.forEach { fragment ->
                    if (fragment is ItemDayFragment) {
                        fragment.setQueryReady(true)
                        fragment.getDayRecords().clear()
                    }
                }
                scheduleRefresh(false)
            }
            "DayExpandTopAndBottom" ->  {
                // An expand change also makes each page recompute its row heights, and passes the
                // event's bottom flag on to the query.
                dayPagerAdapter?.getChildFragments()?.forEach { fragment ->
                    if (fragment is ItemDayFragment) {
                        fragment.setQueryReady(true)
                        fragment.getDayRecords().clear()
                        fragment.refreshLayoutHeights()
                    }
                }
                scheduleRefresh(event.isBottomExpand)
            }
            else -> return
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Builds the views at once only when the saved progress view is the day view and the
        // progress tab is selected; otherwise onPageResume builds them.
        if(SpManager.lastProgressView == 3&&SpManager.bottomMainIndex == MainActivity.progressTabIndex){
            initViews()
            scheduleRefresh(false)
        }
    }

    override fun onPageResume() {
        super.onPageResume()
        // Returns while no view exists yet.
        if (rootView == null) {
            return
        }
        if (!isViewInitialized) {
            initViews()
        }
        // Every resume after the first takes the operator's selected time.
        if (!isFirstResume) {
            setCurrentTime(operate.getSelectedTime())
        }
        resetLoading()

        scheduleRefresh(false)
        isFirstResume = false

    }

    /**
     * The title shows the week of year from getWeekOfYear; plus(1) adds one millisecond, which
     * stays within the same day for a day start. The unmodified time then goes to the operator.
     */
    fun updateWeekTitle(currentWeekTS: Long){
        val currentWeekDateTime = DateTime(currentWeekTS, DateTimeZone.getDefault())
        mViewBinding.dayViewHoursDivider.text = ZjzyApplication.instance.getString(R.string.week_one,  (getWeekOfYear(currentWeekDateTime.plus(1).toDate())).toString())
        operate.onTimeChanged(currentWeekDateTime.millis)
    }

    fun isDayMode(): Boolean {
        return operate.getCurrentView()==3
    }

    /**
     * Turns a dragged block's y and height into start and end labels: pixels become minutes
     * through the per-minute height, and when the top area is collapsed the start is offset by the
     * hidden hours.
     */
    fun updateTimeIndicator(view: View) {
        if (!ActivityStateUtil.isContextAlive(context)) {
            return;
        }
        val rowHeightPx = DayViewFragment.getRowHeightPx(requireContext())
        val minuteHeightPx = rowHeightPx / 60f

        val topPx = view.y

        // E.g. at 60px per hour one minute is 1px; collapsed with startHour 7, a view.y of 120
        // gives 120 + 360 = 480 minutes, which is 08:00.
        val startMinutes = topPx / minuteHeightPx + if(weekViewConfig.isExpanded()) 0 else (weekViewConfig.getStartHour()-1)*60
        val endMinutes = view.height / minuteHeightPx + startMinutes

        // A fixed midnight stamp is the base, so only the minutes added to it matter when
        // formatting.
        val stamp=   TimeUtils.parseTimeMillis("20201001","yyyyMMdd")!!

        val startDate = Date(stamp + startMinutes.toInt() * 60 * 1000)
        val endTs = stamp + endMinutes.toInt() * 60 * 1000
        val time = DateTime(endTs, DateTimeZone.getDefault()).toString("HH:mm")
        var hour = time!!.split(":")[0].toInt()
        var minute = time.split(":")[1].toInt()
        var min =0
        // The end rounds to the nearest quarter hour. Minute 52 has remainder 7 and becomes 45;
        // minute 53 has remainder 8, which passes 7.5, so it becomes 68 - 8 = 60 and then rolls
        // into the next hour.
        val mod = minute.toFloat() % 15f
        if (mod>7.5) {
            minute += 15
            min = (minute-mod).toInt()
        } else{
            min = (minute-mod).toInt()
        }
        if (min==60){
            hour++
            min=0
        }



        val startTime = DateFormatter.getHourPadded(startDate).toString() + ":" +DateFormatter.getMinutePadded(startDate)
        // Rounded minutes are 0, 15, 30 or 45, so only 0 needs a leading zero; the hour is not
        // padded.
        val endTime = hour.toString() +":"+ (if (min==0) "0"+min else min.toString())  + " "

        if (mViewBinding.root != null) {
            mViewBinding.dayViewStartTime.text =
                TimeUtils.formatAmPmTime(startTime, ZjzyApplication.isHour12)
            mViewBinding.dayViewEndTime.text = TimeUtils.formatAmPmTime(endTime, ZjzyApplication.isHour12)
            // Each label sits 6dp above the block's top or bottom edge.
            mViewBinding.dayViewStartTime.y = view.y - requireContext().dpToPxInt(6)
            mViewBinding.dayViewEndTime.y =
                view.y + view.height - requireContext().dpToPxInt(6)
            mViewBinding.dayViewStartTime.visibility = View.VISIBLE
            mViewBinding.dayViewEndTime.visibility = View.VISIBLE
        }
    }

    override fun getTopOffset(): Int {
        return mViewBinding.topWeekLayout.height
    }






    override fun reportUmPageHide() {
        super.reportUmPageHide()
        MobclickAgent.onPageEnd("视图-日视图页")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UpdateDataEvent){
        // Only UpdateDayViewFrag rebuilds the hour labels and controls; other types are ignored.
        when (event.getType()) {
            UpdateDataType.UpdateDayViewFrag -> {
                updateControls()
            }
            else -> {}
        }
    }

    /** Shows the day of time (the calendar page's picked date). */
    fun selectDate(time: Long) = jumpToTime(time)

    override fun reloadData() = reloadAdapter()

    override fun onAddSchedule(type: Int) = showAddSchedule(type)

    /**
     * Only stores the day; refreshDate or jumpToTime moves the pagers to it.
     */
    override fun setDate(time: Long) {
        selectedTime = ScheduleRepeatUtil.getStartOfDay(time)
    }

    override fun refreshDate() = jumpToTime(selectedTime)

    /**
     * Returns 0 while the pager is not built.
     */
    override fun getSelectedIndex(): Int = dayViewPager?.currentItem ?: 0

    override fun setSelectedIndex(index: Int) {
        // Snaps without animation, unlike setPageIndex.
        dayViewPager?.setCurrentItem(index, false)
    }

    override fun setPageIndex(index: Int) {
        dayViewPager?.setCurrentItem(index, true)
    }

    /**
     * Lets the caller set the shared token: SETTLING makes the next content page selection move
     * selectedTime by one day, and DRAGGING arms the top-strip callback.
     */
    override fun setScrollState(state: Int) {
        pageScrollState = state
    }

    override fun getPageCount(): Int = dayPagerAdapter?.itemCount ?: 0

    override fun isLoading(): Boolean = false

    override fun refreshData() = scheduleRefresh(false)

    override fun attachHeader(header: View) {}
}
