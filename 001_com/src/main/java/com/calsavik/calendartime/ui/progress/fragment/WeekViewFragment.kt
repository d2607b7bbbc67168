/*
 * Shows a calendar week as a horizontally paged ViewPager2 of week pages, beside a fixed hour
 * column with collapsible top and bottom hour bands. Week starts, in seconds, are kept as 151
 * consecutive weeks centred on an anchor week; initWeekPager or setWeekByTime rebuilds that list
 * and selects the centre week, or the one after it. Page selection updates currentWeekTs, the
 * header and the operator's current date. Row reloads are debounced on mainHandler and touch only
 * the cached page whose start equals currentWeekTs. EventBus events from the band toggles and from
 * schedule changes mark cached pages for relayout before that debounced reload. setupPager must
 * run after the view is inflated and before any other pager call.
 */
package com.calsavik.calendartime.ui.progress.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.schedule.fragment.WeekNoteScheduleFragment
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.umeng.analytics.MobclickAgent
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.CalendarPrefs
import com.calsavik.calendartime.DayScheduleCallback
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.DayViewCallbacks
import com.calsavik.calendartime.ChildOperate
import com.calsavik.calendartime.DayViewOperator
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleChangedEvent
import com.calsavik.calendartime.DateFormatter
import com.calsavik.calendartime.TargetCalendarUtils
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.UpdateDataEvent
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.app.ZjzyApplication
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.data.enumbean.UpdateDataType
import com.calsavik.calendartime.databinding.FragmentWeekViewBinding
import com.calsavik.calendartime.dpToPxInt
import com.calsavik.calendartime.getScreenWidth
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.main.MBaseFragment
import com.calsavik.calendartime.ui.main.MainActivity
import com.calsavik.calendartime.ui.progress.MyWeekPagerAdapter
import com.calsavik.calendartime.ui.target.widget.BottomScheduleCreateDialog
import com.calsavik.calendartime.utils.ActivityStateUtil
import org.greenrobot.eventbus.Subscribe
import com.calsavik.calendartime.widget.weekview.MyScrollView
import com.calsavik.calendartime.widget.weekview.WeekViewConfig
import java.util.Calendar
import java.util.Date
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * Works for the operator `operate`, which supplies the view mode, selected date, tags, dialogs and
 * refresh layout; every mode check here treats 1 as week mode. Most ChildOperate callbacks at the
 * bottom delegate to setWeekByTime, refreshAllItems or pager index changes.
 */
class WeekViewFragment(  var operate: DayViewOperator) : MBaseFragment(), DayViewCallbacks, DayScheduleCallback, ChildOperate {


    // 总页数
    private val pageCount = 151

    /**
     * Time in ms of the last drag-create that was accepted; createScheduleDialog ignores calls
     * that come within 500 ms of it.
     */
    private var lastAddClickTime = 0L
    /**
     * Returns pageCount week starts in seconds, 7 days apart, with targetSeconds at index
     * pageCount / 2 (75 of 151). Index 0 is 525 days before the target and index 150 is 525 days
     * after it. Steps use plusDays in the default zone, so a daylight-saving change keeps each
     * start at local midnight rather than adding a fixed number of seconds.
     */
    fun buildWeekStarts(targetSeconds: Long): List<Long> {
        val list = ArrayList<Long>(pageCount)
        // 以目标周为中心，向前推 pageCount / 2 周作为第一页
        var start = DateTime(targetSeconds * 1000, DateTimeZone.getDefault())
            .minusDays(7 * (pageCount / 2))

        for (i in 0 until pageCount) {
            // Division by 1000 drops only milliseconds, and week starts at midnight have none.
            list.add(start.millis / 1000)
            start = start.plusDays(7)
        }
        return list
    }

    // 维护一个列表存储所有周的起点
    private var weekStarts: MutableList<Long> = ArrayList()
    // 用跟踪当前逻辑选择的周的起点，而不是 position
    private var currentWeekTs: Long = 0L

    // 构造时初始化
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Set at the start of setupPager and never cleared; refreshAllItems and onPageResume check it
     * so the pager is built only once.
     */
    private var pagerReady = false
    private lateinit var binding: FragmentWeekViewBinding
    /**
     * Stays null until setupPager runs, which is why most accesses go through ?.
     */
    private var pager: ViewPager2? = null
    private var initialPosition = 0
    private var pagerAdapter: MyWeekPagerAdapter? = null
    companion object {
        // 周起始时间戳的键
        val WEEK_START_KEY = "week_start_timestamp"
         /**
          * Number of offscreen pages ViewPager2 keeps alive on each side, so the adapter's
          * fragment map can hold many weeks at once.
          */
         const val PAGE_LIMIT = 8
        /**
         * Shared by all instances. A change affects only later getRowHeight calls, e.g. a 60 px
         * dimension at scale 1.5 gives 90 px.
         */
        var hourHeightScale = 1F
        fun getRowHeight(context: Context) = context.resources
            .getDimension(R.dimen.weekly_view_row_height) *
                hourHeightScale        // 1f 起步，>1 拉高
    }
    /**
     * Last vertical offset of the hour column, from its scroll listener or from scrollToY;
     * applyHeaderMargin scrolls back to it.
     */
    private var scrollY: Int = 0

    /**
     * The first onPageResume skips setWeekByTime because initWeekPager has just selected the
     * current week.
     */
    private var firstResume = true
    /**
     * Height in pixels of one hour row; refreshWeekLayout and setRowHeight size the labels and
     * bands from it.
     */
    private var rowHeight = 0

    // 基准周的起始时间（秒）
    private var baseWeekTs: Long = 0L

    /**
     * Builds the hour column and then the pager, and needs binding from createContentView. The
     * hour column is set to one eighth of the screen width, e.g. 135 px on a 1080 px screen.
     */
    @SuppressLint("NewApi")
    private fun setupPager() {
        pagerReady = true
        pager = binding.weekViewViewPager
        pager?.id = (System.currentTimeMillis() % 100000).toInt() // 以当前时间生成 id

        // Keeps up to 8 weeks alive on each side, so the loops below filter the cached pages by
        // currentWeekTs rather than reloading them all.
        pager?.offscreenPageLimit = PAGE_LIMIT

        // 动态赋 width = 屏幕宽度/8
        binding.weekViewHoursScrollview.layoutParams?.let { layoutParams ->
            layoutParams.width = requireContext().getScreenWidth() / 8
        }

        /* ===================== 小时轴 ===================== */
        refreshWeekLayout()

        initWeekPager()  // 初始化 ViewPager
    }
    /**
     * Debounces reloads: any calls within 50 ms collapse into one applyExpandToItems run with the
     * last bottomExpand value. For example, onPageSelected followed by refreshAllItems reloads the
     * page only once.
     */
    private fun scheduleRowUpdate( bottomExpand:Boolean=false) {
        // 清除之前挂起的任务
        pendingScrollTask?.let {
            mainHandler.removeCallbacks(it)}
        // 创建新任务
        pendingScrollTask = Runnable {
            applyExpandToItems(bottomExpand)
        }
        // 延迟执行
        mainHandler.postDelayed(pendingScrollTask!!, 50)
    }
    // 挂起的定位任务
    private var pendingScrollTask: Runnable? = null

    /**
     * Stops if the fragment is gone or the operator has left week mode. It reloads only the cached
     * page whose getStartMillis() equals currentWeekTs (a value in seconds), then schedules that
     * page's initial scroll, in this order.
     */
    private fun applyExpandToItems(needsUserScrollY: Boolean) {
        if (!ActivityStateUtil.isFragmentAlive(this)) return
        if (operate.getCurrentView() != 1) return

        // Returns early when the pager has not been created yet.
        val currentPos = pager?.currentItem ?: return
        val adapter = pagerAdapter ?: return
        adapter.fragments.let { map ->
            for (i in 0 until map.size()) {
                val f = map.valueAt(i)
                // 只处理当前选中周的页面
                if (f.getStartMillis() == currentWeekTs )
                {
                    f.loadWeekSchedules(needsUserScrollY)
                    f.scheduleInitialScroll()
                }
            }
        }
    }
    /* ----------------------------------------------------------
   关键方法：初始化周的 ViewPager 以及传递锚点时间
   ---------------------------------------------------------- */
    private fun initWeekPager() {

        // Anchor week: Monday of today at midnight, or the Sunday before it when
        // getCalendarStartDate() is 0. Joda's day 1 is Monday, so on a Sunday with setting 0 this
        // gives the Sunday a full week back, not today.
        baseWeekTs =  DateTime()
            .withDayOfWeek(1)
            .withTimeAtStartOfDay()
            .minusDays(if (SpManager.getCalendarStartDate() == 0) 1 else 0)
            .millis / 1000

        currentWeekTs = baseWeekTs
        weekStarts.clear()
        weekStarts.addAll(buildWeekStarts(currentWeekTs))
        // The adapter is built from weekStarts, so positions and the list must stay in the same
        // order for onPageSelected's lookup.
        pagerAdapter = MyWeekPagerAdapter(requireActivity(), weekStarts,this@WeekViewFragment)

        // 锚点设在中心，保证前后都能翻页
        val startTimestamp = weekStarts[weekStarts.size / 2] * 1000
        val startDate = DateTime(startTimestamp)
        // Corrects the Sunday case: when today is Sunday and the anchor is the previous Sunday,
        // anchor + 6 days is yesterday, which is before today, so the pager opens at index 76
        // instead of 75.
        initialPosition = if (startDate.plusDays(6).withTimeAtStartOfDay().millis < DateTime().withTimeAtStartOfDay().millis) {
            weekStarts.size / 2 + 1
        } else {
            weekStarts.size / 2
        }

        // 配置 pager
        pager?.apply {
            adapter = pagerAdapter
            // 为新的 adapter 注册回调
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Maps the position back through weekStarts, so this only works while the list
                    // matches what the adapter shows.
                    currentWeekTs = weekStarts[position]
                    updateWeekHeader(currentWeekTs)
                    scheduleRowUpdate()
                }
            })

            // 确保在 adapter 设置后立即设置当前项
            setCurrentItem(initialPosition, false)
        }
        // Every scroll of the hour column records its offset and pushes it to the pages around the
        // current item. The pager!! here needs the pager set, which setupPager guarantees before
        // this runs.
        binding.weekViewHoursScrollview.setOnCustomScrollviewListener(object : MyScrollView.OnCustomScrollListener {
            override fun onScrolled(view: MyScrollView, l: Int, t: Int, oldl: Int, oldt: Int) {
                // 记录滚动位置，并同步给当前页附近的页面
                scrollY = t
                pagerAdapter?.setAdjacentScroll( pager!!.currentItem,t)
            }
        })
        // 禁用小时轴自身的触摸滚动
        binding.weekViewHoursScrollview.setOnTouchListener { _, _ ->
            true // 消费所有触摸事件
        }
    }

    /**
     * The title shows the week-of-year of the week start plus 1 ms. The selected date is now when
     * now falls between the start of the first day and the end of the seventh; otherwise it is
     * midnight three days into the week, so a past week selects its midweek day.
     */
    private fun updateWeekHeader(currentWeekTS: Long) {
        val time = DateTime(currentWeekTS * 1000, DateTimeZone.getDefault())
        val _selectedDateTime = time.plusDays(3)
        val todayDateTime = time.plusDays(6)

        // 更新周标题
        val end = todayDateTime
        binding.weekViewHoursDivider.text=ZjzyApplication.getContext().getString(
            R.string.week_one,
            getWeekOfYear(time.plus(1L).toDate()).toString()
        )

        // 更新选中日期：本周选今天，否则选周中
        operate.setCurrentDate((if (
            System.currentTimeMillis() >= TimeUtils.getStartOfDay(time.millis)
            && System.currentTimeMillis() <= TimeUtils.getEndOfDay(end.millis)
        )
            DateTime.now() else _selectedDateTime).millis
        )

    }
    /**
     * Turns a dragged block's y and height into start and end times. param is the number of
     * minutes above the visible rows: 0 when the top band is expanded, else (startHour − 1) × 60
     * because the collapsed band takes one row. h is pixels per minute.
     */
    fun showTimeLabels(view: View) {
        if (!ActivityStateUtil.isContextAlive(context)) return
        // 拿到最新配置
        val mgr = WeekViewConfig.getInstance()

        // -------- 实时取值 --------
        val param = if (mgr.isExpanded()) 0 else (mgr.getStartHour() - 1) * 60
        val ctx = requireContext()          // 关键：取当前宿主
        val h = getRowHeight(ctx) / 60f  // 像素 / 分钟

        // -------- 计算绘制坐标 --------
        val hourNum = view.y / h + param
        // Example: with 120 px rows h is 2. With start hour 7 collapsed, param is 360, so y = 240
        // gives 480 minutes (08:00), and a height of 90 px gives an end of 525 minutes (08:45).
        val minNum = view.height / h + hourNum

        // A fixed day's midnight is used only as a base for the minute offsets, so only the clock
        // part of the results matters.
        val initialTime = TimeUtils.parseTimeMillis("20201001", "yyyyMMdd")!!

        // The start is truncated to the minute and never rounded; only the end is snapped to 15
        // minutes below.
        val eventStartTime = Date(initialTime + hourNum.toInt() * 60 * 1000)

        val startTimeStr = DateTime(initialTime + minNum.toInt() * 60 * 1000, DateTimeZone.getDefault())
            .toString("HH:mm")
        // 获取小时部分
        var hours = startTimeStr.split(":")[0].toInt()
        // 获取分钟部分
        var minutes = startTimeStr.split(":")[1].toInt()
        // 分钟按 15 分钟取整
        var _minutes = minutes % 15
        // Remainders of 8–14 round up and 0–7 round down: 52 gives 45, and 53 gives 60.
        if (_minutes > 7.5) {
            minutes += 15
            minutes -= _minutes
        } else {
            minutes -= _minutes
        }
        // A 60 carries into the hour, so 23:53 becomes hour 24, minute 0.
        if (minutes == 60) {
            hours += 1
            minutes = 0
        }
        // After rounding, minutes are 0, 15, 30 or 45, so only 0 needs padding to two digits.
        val _minutes_ = if (minutes == 0) {
            "0${minutes}"
        } else {
            minutes.toString()
        }

        // -------- 更新 UI --------
        binding.weekViewStartTime.text = TimeUtils.formatAmPmTime(
            "${DateFormatter.getHourPadded(eventStartTime)}:${DateFormatter.getMinutePadded(
                eventStartTime)}",
            ZjzyApplication.isHour12
        )
        binding.weekViewEndTime.text = TimeUtils.formatAmPmTime(
            "$hours:$_minutes_ ",
            ZjzyApplication.isHour12
        )

        // Each label sits 6 dp above the block's top and bottom edges.
        binding.weekViewStartTime.y = view.y - requireContext().dpToPxInt(6)
        binding.weekViewEndTime.y =
            view.y + view.height - requireContext().dpToPxInt(6)

        // 保证可见
        binding.weekViewStartTime.visibility = View.VISIBLE
        binding.weekViewEndTime.visibility = View.VISIBLE
    }

    /**
     * Uses Sunday-first weeks, and week 1 is the week that holds January 1 (minimal days 1).
     * Setting time at 298 replaces the day set at 295, so only the two week rules shape the
     * result.
     */
    private fun getWeekOfYear(date: Date): Int {
        val calendar = Calendar.getInstance()
        calendar.firstDayOfWeek = Calendar.SUNDAY     // 设置周的第一天为周日
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY) // 设置当前日期为周日
        calendar.minimalDaysInFirstWeek = 1           // 一周的第一天至少需要 1 天

        calendar.time = date
        return calendar.get(Calendar.WEEK_OF_YEAR)
    }
    /**
     * Rebuilds the hour labels from WeekViewConfig's list, sizes the top and bottom bands for
     * their expanded state, and wires the toggle and header clicks. It runs on setup, after each
     * toggle, and on UpdateWeekViewFrag.
     */
    private fun refreshWeekLayout() {
        // 动态生成小时标签
        binding.weekViewHoursHolder.removeAllViews()
        val hourList = WeekViewConfig.getInstance().getHourList()
        for (i in hourList.indices) {
            val time = hourList[i]
            val textView = layoutInflater.inflate(R.layout.weekly_view_hour_textview, null, false) as TextView
            // A list entry of -1 gives an empty label that still takes up a row.
            textView.text = if (time == -1) "" else TimeUtils.format12HourString(time.toString())
            ViewUtils.setTextColorRes(textView, R.color.a4_font_secondary)

            // 处理第一个标签（顶端对齐）
            if (i == 0) {
                textView.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                // The first and last labels take half a row each, so the column holds one row
                // fewer than the number of labels.
                textView.height = rowHeight / 2
            }
            // 处理最后一个标签（底部对齐）
            else if (i == hourList.size - 1) {
                textView.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                textView.height = rowHeight / 2
            }
            // 中间标签使用完整行高
            else {
                textView.height = rowHeight
            }

            binding.weekViewHoursHolder.addView(textView)
        }

        // 使用单例 Registry 获取当前配置
        val manager = WeekViewConfig.getInstance()

        // 更新面板尺寸和内容
        val params = manager.let { mgr ->
            binding.topExpand.layoutParams?.apply {
                // 根据展开状态设置高度
                height = if (mgr.isExpanded()) {
                    // Example: start hour 7 with 120 px rows gives an 840 px expanded band; when
                    // collapsed the band is 120 px.
                    rowHeight * mgr.getStartHour() // 展开状态：行高×时间行数
                } else {
                    rowHeight // 收起状态：仅1行高
                }
            }
        }

        // 控制面板始终显示1行高度
        binding.topControl.layoutParams?.let { layoutParams ->
            layoutParams.height = rowHeight
        }

        // Assigning the params back is what makes the view apply the new height.
        binding.topExpand.layoutParams = params
        // 12-hour ends ("12 AM", "6 AM") stand above and below the toggle; side by side they overflow the hours column.
        binding.topControl.orientation = if (ZjzyApplication.isHour12) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL

        // 更新顶部控制面板状态
        if (manager.isExpanded()) {
            binding.topControl1.text = ""
            binding.topControl2.setImageResource(R.mipmap.view_icon_packup)
            binding.topControl3.text = ""
        } else {
            binding.topControl1.text = TimeUtils.format12HourString("0")
            binding.topControl2.setImageResource(R.mipmap.view_icon_unfold)
            binding.topControl3.text = TimeUtils.format12HourString("6")
        }

        ViewUtils.setTintColorRes(binding.topControl2, R.color.e8)

        // 底部面板：逻辑对称于顶部
        val bottomParams = binding.bottomExpand.layoutParams?.also { layoutParams ->
            // 根据展开状态设置高度
            layoutParams.height = if (manager.isBottomExpanded()) {
                // Example: end hour 21 gives 3 rows, 360 px at a 120 px row height.
                rowHeight * (24 - manager.getEndHour()) // 展开区域行数 = 总小时数 - 结束小时
            } else {
                rowHeight // 收起状态固定1行高
            }

        }

        // 控制面板始终1行高度（与顶部一致）
        binding.bottomControl.layoutParams?.let { layoutParams ->
            layoutParams.height = rowHeight
        }

        binding.bottomExpand.layoutParams = bottomParams
        // Keeps the bottom toggle stacked the same way as the top one.
        binding.bottomControl.orientation = binding.topControl.orientation

        // 更新底部按钮状态（对称逻辑）
        if (manager.isBottomExpanded()) {
            // 展开状态
            binding.bottomControl1.text = ""
            binding.bottomControl2.setImageResource(R.mipmap.view_icon_packup)
            binding.bottomControl3.text = ""
        } else {
            // 收起状态：显示默认范围（21-24）
            binding.bottomControl1.text = TimeUtils.format12HourString("21")
            binding.bottomControl2.setImageResource(R.mipmap.view_icon_unfold)
            binding.bottomControl3.text = TimeUtils.format12HourString("24")
        }

        ViewUtils.setTintColorRes(binding.bottomControl2, R.color.e8)

        // 绑定点击事件（对称结构）
        binding.topControl.setOnClickListener { v ->
            onTopControlClick(manager, v)
        }

        binding.bottomControl.setOnClickListener { v ->
            onBottomControlClick(manager, v)
        }
        // The week number opens the week notes at this week.
        binding.weekViewHoursDivider.setOnClickListener {
            // Sends the shown week's start in seconds, not milliseconds.
            ContainerActivity.startFragment(activity, WeekNoteScheduleFragment::class.java, Bundle().apply { putLong(WEEK_START_KEY, currentWeekTs) })
        }
    }

    /**
     * Flips the top band, rebuilds the column, and posts the event that this fragment also
     * receives in onMessageEvent to relayout its own pages.
     */
    private fun onTopControlClick(manager: WeekViewConfig, v: View) {
        // 切换展开/收起状态
        manager.setExpand(!manager.isExpanded())
        refreshWeekLayout()
        // The pages lay their blocks out again beside the new hour rows (onMessageEvent's expandTopAndBottom).
        EventBus.getDefault().post(ScheduleChangedEvent().apply { setAction("expandTopAndBottom") })
    }


    private fun onBottomControlClick(manager: WeekViewConfig, v: View) {
        // The named argument toggles only the bottom band.
        manager.setExpand(bottomExpand = !manager.isBottomExpanded())
        refreshWeekLayout()
        // The new bottom state rides on the event and reaches applyExpandToItems through
        // scheduleRowUpdate.
        EventBus.getDefault().post(ScheduleChangedEvent().apply { setAction("expandTopAndBottom"); setBottomExpand(manager.isBottomExpanded()) })
    }

    /**
     * Matches the header height given by the caller, then scrolls back to scrollY so the hour rows
     * stay level with the pages.
     */
    fun applyHeaderMargin(margin: Int) {
        // 更新 headers 高度
        val layoutParams = binding.weekViewHoursDivider.layoutParams
        layoutParams?.height = margin
        binding.weekViewHoursDivider.layoutParams = layoutParams

        binding.weekViewHoursScrollview.scrollTo(0, scrollY)
        lastScrollY = scrollY
    }




    /**
     * element is never null here: it is only called from createScheduleDialog's delayed task,
     * which is only posted after element is set.
     */
    private fun showCreateDialogForRange(dialogRef: Ref.ObjectRef<BottomScheduleCreateDialog?>, start: Date, end: Date) {
        dialogRef.element!!.setDateRange(start, end, allDay = false)
    }
    /**
     * Compares the Monday of the week holding currentWeekTs + 3 days with the Monday of the
     * current week. The +3 days maps a Sunday-start week S onto Monday S+1. If the weeks differ,
     * the dialog's range is set to the shown week's first day; otherwise the dialog keeps its own
     * default.
     */
    private fun prefillDialogDate(dialog: BottomScheduleCreateDialog) {
        val _selectedDateTime = DateTime(currentWeekTs * 1000)
            .plusDays(3).withDayOfWeek(1).withMillisOfDay(0)
        // 非本周时，默认日期取该周的起始日
        if (_selectedDateTime.compareTo(
                DateTime().withDayOfWeek(1).withMillisOfDay(0)
            ) != 0
        ) {
            val date = Date(currentWeekTs * 1000)
            dialog.setDateRange(date, date)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Pairs with the isRegistered-guarded register in onViewCreated, so a recreated view does
        // not subscribe twice.
        EventBus.getDefault().unregister(this)
    }

    fun getFragmentType() = 0
    override fun getViewPager() = binding.weekViewViewPager

    fun getScrollViewHeight() = binding.weekViewHoursScrollview.height

    /**
     * Keeps lastScrollY and scrollY in step with the column's new offset.
     */
    fun scrollToY(y: Int) {
        binding.weekViewHoursScrollview.scrollTo(0, y)
        lastScrollY = y
        scrollY = y

    }

    /**
     * Resizes the existing labels in place, using the same half/full row rule as
     * refreshWeekLayout, then resizes both bands and refreshes the pages around the current item.
     * The pager!! means setupPager must have run.
     */
    fun setRowHeight(rowHeight: Int) {
        val headerCount = binding.weekViewHoursHolder.childCount
        this.rowHeight=rowHeight
        for (i in 0 until headerCount) {
            val child = binding.weekViewHoursHolder.getChildAt(i)
            if (child is TextView) {
                val layoutParams = child.layoutParams

                when (i) {
                    // With a single label, index 0 matches first and it gets half a row.
                    0 -> layoutParams.height = rowHeight / 2 // 第一个时间标签高度减半
                    headerCount - 1 -> layoutParams.height = rowHeight / 2 // 最后一个时间标签高度减半
                    else -> layoutParams.height = rowHeight // 其他时间标签使用完整行高
                }
                child.setLayoutParams(layoutParams)
            }
        }
        // 顶部控制面板
        val manager = WeekViewConfig.getInstance()
        val topParams = binding.topExpand.layoutParams?.also { layoutParams ->
            layoutParams.height = if (manager.isExpanded()) {
                manager.getStartHour() * rowHeight
            } else {
                rowHeight
            }
        }

        // 控制面板始终1行
        binding.topControl.layoutParams?.let { layoutParams ->
            layoutParams.height = rowHeight
        }

        binding.topExpand.layoutParams = topParams

        // 底部面板：逻辑对称于顶部
        val bottomParams = binding.bottomExpand.layoutParams?.also { layoutParams ->
            layoutParams.height = if (manager.isBottomExpanded()) {
                (24 - manager.getEndHour()) * rowHeight
            } else {
                rowHeight
            }
        }

        // 控制面板始终1行高度（与顶部一致）
        binding.bottomControl.layoutParams?.let { layoutParams ->
            layoutParams.height = rowHeight
        }

        binding.bottomExpand.layoutParams = bottomParams

        // 刷新已加载的 Fragment，使其使用新的行高
        val adapter = pager!!.adapter as? MyWeekPagerAdapter
        adapter?.refreshAdjacentFragments(pager!!.currentItem)
    }



    /**
     * childType is not read. The tag rule takes the only selected key when the filter is not
     * "all", has exactly one key and that key is not empty; e.g. a single key "work" becomes the
     * default, while two keys give none.
     */
    fun showAddScheduleDialog(childType: Int) {
        val bsc = operate.createScheduleDialog("周视图页")
        val prefs = CalendarPrefs.getScheduleMainUserChooseTag()
        if (!prefs.isAll && !prefs.selectedKeys.contains("") && prefs.selectedKeys.size == 1) {
            bsc.setDefaultTag(prefs.selectedKeys.first())
        }
        bsc.show(childFragmentManager, "addSchedule_week")
        // 更新日期信息

        ThreadUtils.postDelayed({
            // The date prefill runs 200 ms after show is called.
            prefillDialogDate(bsc)
        }, 200L) // 延迟 200ms

    }
    /**
     * 标记所有已缓存的周页需要重新布局，并按当前选中日期刷新
     */
    fun refreshAllItems() {
        // Does nothing before setupPager. It flags every cached page for relayout and clears its
        // selection. Only in week mode does it also jump to the operator's selected date and
        // schedule the debounced reload.
        if (!pagerReady) return

        pagerAdapter?.let { adapter ->
            // 获取缓存的Fragment并标记需要重新布局
            adapter.fragments.let { fragments ->
                for (i in 0 until fragments.size()) {
                    val position = fragments.keyAt(i)
                     fragments.valueAt(i).apply {
                         needsRelayout = true
                         selectedRecords.clear()
                     }

                }
            }

        }
        if(operate.getCurrentView() == 1)
        {
            setWeekByTime(operate.getSelectedDate())
            // 再延迟刷新当前页
            scheduleRowUpdate()
        }

    }

    /**
     * Calls refreshLayout on every cached page; any exception ends the loop and is dropped.
     */
    fun refreshAllPages() {
        try {
            val currentPos = pager?.currentItem ?: return
            pagerAdapter?.fragments?.let { fragments ->
                for (i in 0 until fragments.size()) {
                    val position = fragments.keyAt(i)
                    fragments.valueAt(i).refreshLayout()
                }
            }
        } catch (e: Exception) {
        }
    }


    fun onFilterCleared() {
    }
    /**
     * Returns null when the call comes within 500 ms of the last accepted one. With calls at 1000,
     * 1300 and 1600 ms, the second is ignored (300 ms) and the third is accepted (600 ms). The
     * ObjectRef lets the delayed task read the dialog created here.
     */
    override fun createScheduleDialog(start: Date, end: Date): BottomScheduleCreateDialog? {
        // 使用对象引用，确保在延迟闭包中也能访问到最新创建的 dialog 实例
        val dialogRef = Ref.ObjectRef<BottomScheduleCreateDialog?>()

        // 防重复点击：若距离上次点击在500ms内，则忽略
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastAddClickTime > 500) {
            lastAddClickTime = currentTime
            val bsc = operate.createScheduleDialog("周视图页")
            Analytics.onEvent("ClickAddScheduleBtn","周视图拖拽添加")
            dialogRef.element = bsc
            // 设置预设标签（如有必要）
            val filter = operate.getSelectedTags()
            if (!filter.isAll && !filter.selectedKeys.contains("") && filter.selectedKeys.size == 1) {
                dialogRef.element?.setDefaultTag(filter.selectedKeys.first())
            }
            // If show throws, the dialog is shown with state loss allowed, and the DRAG mode is
            // then never set.
            try {
                dialogRef.element?.show(childFragmentManager, "addSchedule_week")
                // 标记来源为拖拽
                dialogRef.element?.setMode(BottomScheduleCreateDialog.Mode.DRAG)
            } catch (e: Exception) {
                // show 失败时改用 showSafely
                dialogRef.element?.showAllowingStateLoss(childFragmentManager, "addSchedule_week")
            }

            // 延迟500ms后设置范围
            ThreadUtils.postDelayed({
                // 500 ms later, applies the dragged start and end as a timed range, not an all-day
                // one.
                showCreateDialogForRange(dialogRef, start, end)
            }, 500L)
        }

        return dialogRef.element
    }

    override fun uploadUmPageShow() {
        super.uploadUmPageShow()
        Analytics.onEvent("Page_WeekView_Show", "周视图页-显示")
        // onPageStart here and onPageEnd in reportUmPageHide use the same page name so the
        // analytics SDK can pair them.
        MobclickAgent.onPageStart("视图-周视图页")
    }

    override fun reportUmPageHide() {
        super.reportUmPageHide()
        MobclickAgent.onPageEnd("视图-周视图页")
    }

    fun isWeekMode() =  operate.getCurrentView() == 1

    override fun onFirstShow() {
        super.onFirstShow()

        operate.setPageActive(true)
    }
    /**
     * Deactivates the page and rebuilds the pager around the current week with a new adapter.
     */
    override fun onUserLogout() {
        super.onUserLogout()

        operate.setPageActive(false)

        currentWeekTs=baseWeekTs
        initWeekPager()
    }
    fun onDataCleared() {
    }


    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = com.calsavik.calendartime.databinding.FragmentWeekViewBinding.inflate(
            inflater,container,false
        )
        rootView8 = binding.root
        // 初始化行高
        rowHeight = getRowHeight(requireContext()).toInt()
        return binding.root
    }

    /**
     * Subscribes to EventBus. It builds the pager at once only if week view was the last progress
     * view and the progress tab is the selected bottom tab; otherwise onPageResume builds it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // 当前就处于周视图页时直接初始化
        if (SpManager.getLastProgressView() == 1 && SpManager.getBottomMainIndex() == MainActivity.progressTabIndex) {
            setupPager()
            scheduleRowUpdate()
        }
    }

    override fun onPageResume() {
        super.onPageResume()

        if(rootView == null) return

        // Order matters: the pager must exist before setWeekByTime and before the debounced reload
        // read it.
        if (!pagerReady) setupPager()  // 初始化 ViewPager
        if (!firstResume) {
            setWeekByTime(operate.getSelectedDate())

        }
        resetLoading()
        scheduleRowUpdate()
        firstResume = false

    }

    /**
     * 隐藏拖拽时显示的起止时间标签
     */
    fun hideControls() {
        binding.weekViewStartTime.visibility=View.GONE
        binding.weekViewEndTime.visibility=View.GONE

    }

    override fun onPagePause() {
        super.onPagePause()
    }
    override fun resetLoading() {
        super.resetLoading()  // 先调用父类方法
        applyStatusBarColor()     // 再执行底栏定制
    }








    /**
     * Uses the same anchor rule as initWeekPager, but for the given time in ms. It rebuilds the
     * 151 weeks, tells the adapter, and selects the centre week, or the next one when the week
     * ends before the given day.
     */
    fun setWeekByTime(time: Long) {

         baseWeekTs =  DateTime(time)
            .withDayOfWeek(1)
            .withTimeAtStartOfDay()
            .minusDays(if (SpManager.getCalendarStartDate() == 0) 1 else 0)
            .millis / 1000

        currentWeekTs = baseWeekTs
        weekStarts.clear()
        weekStarts.addAll(buildWeekStarts(currentWeekTs))
        pagerAdapter?.setDatas(weekStarts)
        pagerAdapter?.notifyDataSetChanged()


        val startTimestamp = weekStarts[weekStarts.size / 2] * 1000
        val startDate = DateTime(startTimestamp)
        val position = if (startDate.plusDays(6).withTimeAtStartOfDay().millis < DateTime(time).withTimeAtStartOfDay().millis) {
            weekStarts.size/2 + 1
        } else {
            weekStarts.size/2
        }

        // The position is usually the centre index again, and ViewPager2 does not report a
        // selection when the item does not change, so currentWeekTs and the header are set
        // directly below.
        pager?.setCurrentItem(position, false)
        try {
            currentWeekTs = weekStarts[position]
            updateWeekHeader(currentWeekTs)
        }catch (e: Exception){}
    }

    override fun getRefreshLayout(): SmartRefreshLayout = operate.getRefreshLayout()

    private var rootView8: View? = null

    fun onDateSelected(time:Long) {

        setWeekByTime(time)

    }

    fun isOperateReady() = operate.isReady()

    fun getScrollY(): Int {
        return scrollY
    }

    /**
     * 接收日程刷新事件，处理不同操作类型的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ScheduleChangedEvent) {
        // Events with no action are ignored, as are unknown actions. The listed actions fall
        // through to flagging all cached pages plus one debounced reload. "expandTopAndBottom"
        // also refreshes each page's hour height and passes on the bottom flag.
        val action = event.action ?: return

        when (action) {
            "deleteAll", "refreshAll" -> {
            }
            "delete" -> {
            }
            "add", "addRepeat", "update", "complete","cancelComplete" -> {
            }

            "update_week" -> {
            }
            "refresh" -> {
            }
            "expandTopAndBottom" -> {
                pagerAdapter?.fragments?.let { map ->
                    for (i in 0 until map.size()) {
                        val f = map.valueAt(i)
                        f.needsRelayout = true         // 通知下次重新布局
                        f.selectedRecords.clear()
                        f.refreshHourHeight()
                    }
                }
                scheduleRowUpdate(bottomExpand = event.isBottomExpand)
                return
            }
            else -> return
        }
        pagerAdapter?.fragments?.let { map ->
            for (i in 0 until map.size()) {
                val f = map.valueAt(i)
                 f.needsRelayout = true
                f.selectedRecords.clear()

            }

        }
        scheduleRowUpdate()

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UpdateDataEvent) {
        when (event.type) {
            // Only UpdateWeekViewFrag is handled; it rebuilds the hour labels and bands.
            UpdateDataType.UpdateWeekViewFrag -> refreshWeekLayout()
            else -> {}
        }
    }

    // 用于跟踪滚动事件
    private var lastScrollY = 0



    /** Shows the week of time (the calendar page's picked date). */
    fun selectDate(time: Long) = setWeekByTime(time)

    /** Redraws the pages after a skin change. */
    fun updateSkin() = refreshAllItems()

    /**
     * setCurrentTime, resetToToday and setDate all route to setWeekByTime, which expects
     * milliseconds.
     */
    override fun setCurrentTime(time: Long) = setWeekByTime(time)

    override fun resetToToday() = setWeekByTime(System.currentTimeMillis())

    override fun reloadAdapter() = refreshAllItems()

    override fun reloadData() = refreshAllItems()

    override fun onAddSchedule(type: Int) = showAddScheduleDialog(type)

    override fun setDate(time: Long) = setWeekByTime(time)

    /**
     * Re-derives the title and the operator's selected date for the week already shown.
     */
    override fun refreshDate() = updateWeekHeader(currentWeekTs)

    /**
     * Returns 0 while the pager is not built.
     */
    override fun getSelectedIndex(): Int = pager?.currentItem ?: 0

    override fun setSelectedIndex(index: Int) {
        pager?.setCurrentItem(index, false)
    }

    /**
     * Animates the page change, while setSelectedIndex jumps to the page without animation.
     */
    override fun setPageIndex(index: Int) {
        pager?.setCurrentItem(index, true)
    }

    override fun setScrollState(state: Int) {}

    /**
     * Returns 0 until initWeekPager creates the adapter.
     */
    override fun getPageCount(): Int = pagerAdapter?.itemCount ?: 0

    override fun isLoading(): Boolean = false

    override fun refreshData() = refreshAllPages()

    override fun isEditable(): Boolean = true

    override fun attachHeader(header: View) {}

    override fun getTopOffset(): Int = 0
}
