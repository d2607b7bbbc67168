package com.calsavik.calendartime.ui.progress.fragment

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.calsavik.calendartime.ChildOperate
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.DayViewOperator
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleEvent
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.main.MBaseFragment
import com.calsavik.calendartime.ui.progress.MonthViewDayDetailDialog
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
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
    private var selectedTime = System.currentTimeMillis()
    private val baseMonth = DateTime().withDayOfMonth(1).withTimeAtStartOfDay()

    private fun weekStartsMonday() = SpManager.getCalendarStartDate() != 0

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
                if (DateTime(selectedTime).withDayOfMonth(1).withTimeAtStartOfDay() != month) selectedTime = month.millis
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
        pager?.adapter?.notifyDataSetChanged()
    }

    /** Re-reads colours after a skin change. */
    fun updateSkin() {
        buildWeekBar()
        pager?.adapter?.notifyDataSetChanged()
    }

    override fun reloadData() {
        pager?.adapter?.notifyDataSetChanged()
    }

    override fun refreshContent() {
        pager?.adapter?.notifyDataSetChanged()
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
    private var todayCell: View? = null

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

    private inner class MonthPagerAdapter : RecyclerView.Adapter<MonthPagerAdapter.PageHolder>() {
        inner class PageHolder(val grid: RecyclerView) : RecyclerView.ViewHolder(grid)

        override fun getItemCount() = CENTER * 2

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
            val grid = RecyclerView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                layoutManager = GridLayoutManager(parent.context, 7)
            }
            return PageHolder(grid)
        }

        override fun onBindViewHolder(holder: PageHolder, position: Int) {
            val month = monthAt(position)
            val offset = if (weekStartsMonday()) month.dayOfWeek - 1 else month.dayOfWeek % 7
            val first = month.minusDays(offset)
            val days = List(42) { first.plusDays(it) }
            val adapter = DayAdapter(month, days)
            holder.grid.adapter = adapter
            val start = first.millis
            val end = first.plusDays(42).millis - 1
            ThreadUtils.runInBackground {
                val list = DatabaseManager.getInstance().getDao(ScheduleDao::class.java, ScheduleModel::class.java).occurrencesBetween(start, end)
                ThreadUtils.runOnUiThread { adapter.setSchedules(list) }
            }
        }
    }

    private inner class DayAdapter(val month: DateTime, val days: List<DateTime>) : RecyclerView.Adapter<DayAdapter.DayHolder>() {
        private var titlesByDay: Map<Int, List<String>> = emptyMap()

        inner class DayHolder(val cell: LinearLayout, val number: TextView, val titles: TextView) : RecyclerView.ViewHolder(cell)

        fun setSchedules(list: List<ScheduleModel>) {
            val map = HashMap<Int, MutableList<String>>()
            for (model in list) {
                val begin = DateTime(model.showBeginDate ?: model.beginTime ?: continue).withTimeAtStartOfDay()
                val endMillis = model.showEndDate ?: model.endTime ?: begin.millis
                days.forEachIndexed { i, d ->
                    if (d.millis >= begin.millis && d.millis <= endMillis) map.getOrPut(i) { mutableListOf() }.add(model.listingContent.orEmpty())
                }
            }
            titlesByDay = map
            notifyDataSetChanged()
        }

        override fun getItemCount() = days.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayHolder {
            val ctx = parent.context
            val height = (parent.height.takeIf { it > 0 } ?: (ctx.resources.displayMetrics.heightPixels / 2)) / 6
            val cell = LinearLayout(ctx).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
            }
            val number = TextView(ctx).apply { gravity = Gravity.CENTER_HORIZONTAL }
            val titles = TextView(ctx).apply { textSize = 9f; maxLines = 3 }
            cell.addView(number)
            cell.addView(titles)
            return DayHolder(cell, number, titles)
        }

        override fun onBindViewHolder(holder: DayHolder, position: Int) {
            val day = days[position]
            val inMonth = day.monthOfYear == month.monthOfYear
            val isToday = day.toLocalDate() == DateTime().toLocalDate()
            val isSelected = day.toLocalDate() == DateTime(selectedTime).toLocalDate()
            if (isToday) todayCell = holder.cell
            holder.number.text = day.dayOfMonth.toString()
            holder.number.setTypeface(null, if (isToday) Typeface.BOLD else Typeface.NORMAL)
            holder.number.setTextColor(ColorUtils.getColor(holder.cell.context,
                if (isToday) R.color.a1_theme_main else if (inMonth) R.color.a2_font_main else R.color.a4_font_secondary))
            holder.titles.text = titlesByDay[position].orEmpty().joinToString("\n")
            holder.cell.setBackgroundColor(if (isSelected) ColorUtils.getColor(holder.cell.context, R.color.b18_bg_card_α5) else Color.TRANSPARENT)
            holder.cell.setOnClickListener {
                selectedTime = day.millis
                notifyDataSetChanged()
                MonthViewDayDetailDialog(day.millis).show(childFragmentManager, "monthDayDetail")
            }
        }
    }

    companion object {
        private const val CENTER = 1200

        /** Name of the sticker being dragged onto a day ("" when none). */
        @JvmStatic
        var imgbg: String = ""
    }
}
