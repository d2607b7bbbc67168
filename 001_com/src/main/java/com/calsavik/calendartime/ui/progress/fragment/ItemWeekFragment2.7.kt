package com.calsavik.calendartime.ui.progress.fragment

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.calsavik.calendartime.TagLogoRepository
import com.calsavik.calendartime.DayScheduleCallback
import com.calsavik.calendartime.QuadrantPresenter
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleRepeatUtil
import com.calsavik.calendartime.SoundPlayer
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.FragmentItemWeekView2Binding
import com.calsavik.calendartime.dpToPxInt
import com.calsavik.calendartime.ui.main.MBaseFragment
import com.calsavik.calendartime.ui.progress.ItemWeekRecyAdapter
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.widget.weekview.MyScrollView
import com.calsavik.calendartime.widget.weekview.WeekViewConfig
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class ItemWeekFragment2 : MBaseFragment() {
    val maxHourHeight: Float = 30000f

    var hourHeight = 0f

    var initialized = false

    private var dragging = false

    private var dragView: View? = null

    private var dragColumn = 0

    private var headerView: View? = null

    private var footerView: View? = null

    private var contentLayout: LinearLayout? = null

    private var currentWeekIndex = 0

    private lateinit var presenter: QuadrantPresenter

    private var dragHelper: DayScheduleCallback? = null

    private var dateMillis: Long = 0L

    private lateinit var mItemWeekRecyAdapter: ItemWeekRecyAdapter

    lateinit var binding: FragmentItemWeekView2Binding

    private lateinit var scrollView: MyScrollView

    fun refreshLayout() {
        buildWeekHeader()
    }

    fun refreshHourHeight() {
        if (context == null) {
            return
        }
        // Grid, column holder and scroll view all get the same height, so the visible hours times
        // the hour height keeps them aligned.
        hourHeight = WeekViewFragment.calcHourHeight(requireContext()).toFloat()
        val weekHeight =
            (hourHeight * WeekViewConfig.getOrCreate().visibleCount).toInt()
        scrollView.layoutParams.height = weekHeight
        binding.weekHorizontalGridHolder.layoutParams.height = weekHeight
        binding.weekEventsColumnsHolder.layoutParams.height = weekHeight
        try {
            setupWeekTopHeightListener()
            contentLayout?.run {
                val unitHeight: Float = hourHeight / 60f
                val minuteOfDay = DateTime().minuteOfDay
                // Places the current-time line at the present minute, centred on its own height;
                // this needs the layout measured first, so exceptions here are ignored.
                y = (unitHeight * WeekViewConfig.getOrCreate()
                    .toVisibleMinute(minuteOfDay)) - contentLayout!!.height / 2
            }
            relayoutEvents()
            scrollView.requestLayout()
            binding.weekEventsColumnsHolder.requestLayout()
        } catch (e: Exception) {
        }

    }

    fun getStartMillis(): Long {
        return dateMillis
    }
}
