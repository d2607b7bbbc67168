package com.calsavik.calendartime.ui.progress.fragment

import android.content.ClipData
import android.graphics.Color
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.CommonExtKt
import com.calsavik.calendartime.DayScheduleCallback
import com.calsavik.calendartime.HolidayFeature
import com.calsavik.calendartime.Internationalization
import com.calsavik.calendartime.R
import com.calsavik.calendartime.SoundPlayer
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.VipPopupSource
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.QuadrantPresenter
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.FragmentItemWeekView2Binding
import com.calsavik.calendartime.ui.main.MBaseFragment
import com.calsavik.calendartime.ui.progress.MyWeekPagerAdapter
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.target.widget.BottomScheduleCreateDialog
import com.calsavik.calendartime.widget.weekview.MyScrollView
import com.calsavik.calendartime.widget.weekview.WeekViewConfig
import java.util.Date
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class ItemWeekFragment2 : MBaseFragment() {
    private var headerView: View? = null
    private var footerView: View? = null
    private lateinit var inflater: LayoutInflater
    private lateinit var binding: FragmentItemWeekView2Binding
    private lateinit var scrollView: MyScrollView
    private var hourHeight: Float = 0f
    private val maxHourHeight: Float = 0f
    private lateinit var presenter: QuadrantPresenter
    private var dragDeltaY = 0f
    private var dragOffsetY = 0f
    private var dateMillis: Long = 0
    private var contentHeight: Int = 0
    private var lastPosition: Int = 0
    private lateinit var pagerAdapter: MyWeekPagerAdapter
    private var dragHelper: DayScheduleCallback? = null

    // 创建快速添加日程
    private fun initDragListener(c: RelativeLayout) {
        if (headerView == null) {
            return
        }
        headerView?.setOnClickListener {
            onDragViewClick(this, c, it)
        }
        headerView.let {
            //设置延迟操作
            // 设置震动
            val view = (it as TextView)
            view.post {
                startDragForView(view)
            }
        }


        binding.weekEventsColumnsHolder.setOnDragListener(
            object : View.OnDragListener {
                //拖拽新建日程
                var dragStartY = 0f

                override fun onDrag(v: View?, event: DragEvent?): Boolean {
                    when (event?.action) {
                        DragEvent.ACTION_DRAG_STARTED -> {
                            dragStartY = event.y
                        }
                        DragEvent.ACTION_DRAG_ENDED -> {
                            val footerViewParams = footerView?.layoutParams
                            val headerViewParams = headerView?.layoutParams
                            headerViewParams?.let {
                                // 高度吸附到1/4小时的整数倍
                                val remainder = headerViewParams.height % (hourHeight / 4)
                                if (remainder > hourHeight / 4 / 2) {
                                    headerViewParams.height += ((hourHeight / 4) - remainder).toInt()
                                    // Footer params are assumed present whenever header params
                                    // are; the footer gets the same correction so both blocks keep
                                    // one height.
                                    footerViewParams!!.height += ((hourHeight / 4) - remainder).toInt()
                                } else {
                                    headerViewParams.height -= remainder.toInt()
                                    footerViewParams!!.height -= remainder.toInt()
                                }
                                footerView?.layoutParams = footerViewParams
                                headerView?.requestLayout()
                                footerView?.requestLayout()
                                headerView?.post {
                                    populateColumn(c)
                                }
                                scrollView.scrollable = true
                            }


                            // The listener removes itself once the drag ends, so each quick-add
                            // gesture needs initDragListener to run again.
                            binding.weekEventsColumnsHolder.setOnDragListener(null)

                        }
                        DragEvent.ACTION_DRAG_LOCATION -> {
                            var currentY = event.y
                            val config = WeekViewConfig.getOrCreate()
                            if (!config.isBottomExpanded) {
                                // 计算截止位置
                                val cutOffPosition =
                                    config.getTopOffset(config.endHour) * hourHeight
                                // While the bottom is collapsed, the drag may not pass the
                                // configured end hour, so a new schedule cannot end after it.
                                currentY = currentY.coerceAtMost(cutOffPosition)
                            }
                            //移动headerView
                            if (currentY > (headerView?.y ?: 0f)) {
                                // 超出活动边界
                                var yP = currentY - getCurrentWeekIndex(this@ItemWeekFragment2)
                                // Near the top edge (within 200 px of the visible position) the
                                // scroll view moves up 5 px per drag event, but only once the
                                // pointer is more than 30 px below the header.
                                var topLimit = 200;
                                if (yP < topLimit) {
                                    if (currentY > (headerView?.y ?: 0f) + 30) {
                                        scrollView.smoothScrollBy(0, -5)
                                    }
                                }
                                var bottomLimit = 1000
                                // Near the bottom edge the scroll view moves down 5 px per drag
                                // event.
                                if (yP + topLimit > bottomLimit) {
                                    scrollView.smoothScrollBy(0, 5)
                                }


                                val footerViewParams = footerView?.layoutParams
                                val headerViewParams = headerView?.layoutParams
                                var dragMoveHeight = (currentY - dragStartY).toInt()
                                // Height never drops below a quarter hour, so dragging above the
                                // start still leaves a 15-minute block.
                                if (dragMoveHeight < hourHeight / 4) {
                                    dragMoveHeight = (hourHeight / 4).toInt()
                                }

                                footerViewParams?.apply {
                                    height = dragMoveHeight
                                }
                                headerViewParams?.apply {
                                    height = dragMoveHeight
                                }
                                footerView?.layoutParams = footerViewParams
                                headerView?.layoutParams = headerViewParams
                            }

                            headerView?.post {
                                // Posted so the scroll controller sees the header after the new
                                // layout params have been applied.
                                getScrollController()?.onViewDragged(headerView!!)
                            }

                        }
                    }
                    return true
                }
            }
        )
    }

    /**
     * 显示周头部，设置头部数据
     */
    private fun buildWeekHeader() {
        // dateMillis holds seconds, not milliseconds, so it is scaled by 1000 here.
        val firstDay: DateTime = DateTime(dateMillis * 1000, DateTimeZone.getDefault())

        val weekDays = ArrayList<DateTime>(7)
        // Builds seven consecutive days starting at firstDay, each one day after the previous.
        for (x in 0..6) {
            if (x == 0) {
                weekDays.add(firstDay)
            } else {
                val previousDay = weekDays[x - 1]
                weekDays.add(previousDay.plusDays(1))
            }
        }

        // local vars
        val eventDate = DateTime()
        // Compared as yyyyMMdd strings, so only the calendar day matters, not the time. Joda's
        // "YYYY" is year-of-era, which gives the same digits for current dates.
        val todayDate: String = eventDate.toString("YYYYMMdd")
        val context = context ?: return
        CommonExtKt.getScreenWidth(context)
        binding.weekLettersHolder.removeAllViews()
        val stringBase =
            ZjzyApplication.getAppContext().resources.getStringArray(R.array.week_string_array)
        val paletteMain = ColorUtils.getColor(activity, R.color.a1_theme_main)
        val paletteFontSecondary = ColorUtils.getColor(activity, R.color.a4_font_secondary)
        val selectedDayCircle = ColorUtils.getDrawable(activity, R.drawable.bg_aim_circle)
        val textPrimary = ColorUtils.getColor(activity, R.color.a2_font_main)

        for (x in 0..6) {
            var date: DateTime = weekDays[x]
            val columnData: String = date.toString("YYYYMMdd")

            val weekView: View = inflater.inflate(R.layout.weekly_view_day_letter, null)

            val llData = weekView as LinearLayout
            val layoutParams =
                LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT)
            layoutParams.weight = 1.0f
            llData.layoutParams = layoutParams

            val weekStr: String =
                TimeUtils.getChineseWeekName(date.millis).removePrefix("周")

            val tvWeekStr = llData.findViewById<TextView>(R.id.weekStr)
            val tvDateStr = llData.findViewById<TextView>(R.id.dateStr)
            val tvHolidayStr = llData.findViewById<TextView>(R.id.holiday_text)
            tvWeekStr.text = weekStr
            // Entries 0 and 6 of week_string_array mark the weekend columns, which use the theme
            // colour.
            if (listOf(stringBase[0], stringBase[6]).contains(weekStr)) {
                tvWeekStr.setTextColor(paletteMain)
            } else {
                tvWeekStr.setTextColor(paletteFontSecondary)
            }

            // Only today's column gets the filled circle and white text; other days show the plain
            // day-of-month number.
            if (todayDate == columnData) {
                Internationalization.getImplementation(HolidayFeature::class.java, true).applyDate(date, tvDateStr)
                tvDateStr.setTextColor(Color.WHITE)
                tvDateStr.background = selectedDayCircle
            } else {
                tvDateStr.text = date.dayOfMonth.toString()
                tvDateStr.background = null
                tvDateStr.setTextColor(textPrimary)
            }
            if (todayDate == columnData) {
                // Records which column is today; it keeps the previous value when today is not in
                // this week.
                lastPosition = x
            }
            Internationalization.getImplementation(HolidayFeature::class.java, false)
                .applyHoliday(date.millis, tvHolidayStr)

            binding.weekLettersHolder.addView(llData)
        }
        postHourHeightUpdate()
    }

    companion object {
        fun onDragViewClick(
            a: ItemWeekFragment2,
            c: RelativeLayout,
            it: View
        ) {
            addScheduleAtDrop(a, c)
        }

        fun startDragForView(view: TextView) {
            var dragAnchor: View.DragShadowBuilder =
                ZeroSizeDragShadow(view)
            // The zero-size shadow means only the header view itself shows movement during the
            // drag; the empty clip data carries nothing.
            view.startDragAndDrop(ClipData.newPlainText("", ""), dragAnchor, null, 0)
            SoundPlayer.play()
        }

        fun getHourHeight(a: ItemWeekFragment2): Float {
            return a.hourHeight
        }

        fun getDragStartY(a: ItemWeekFragment2): Float {
            // Returns dragDeltaY despite the name.
            return a.dragDeltaY
        }

        fun getDragOffsetY(a: ItemWeekFragment2): Float {
            return a.dragOffsetY
        }

        fun addScheduleAtDrop(
            a: ItemWeekFragment2,
            c: RelativeLayout
        ) {
            var startTime: Long = 0
            var endTime: Long = 0

            val config = WeekViewConfig.getOrCreate()

            var headerView = a.headerView
            if (null != headerView) {

                val headerY = headerView.y
                val headerHeight: Int = headerView.height

                val pixelPerMinute: Float = getHourHeight(a) / 60

                // Converts the header's pixel offset into minutes from midnight. When not
                // expanded, the column starts at startHour - 1. With hourHeight 120 (2 px per
                // minute), startHour 8 and headerY 240, the start is 420 + 120 = 540 minutes, i.e.
                // 09:00.
                val startMinute: Float =
                    (if (config.isExpanded) 0 else (config.startHour - 1) * 60) + headerY / pixelPerMinute
                val endMinute: Float = startMinute + headerHeight / pixelPerMinute
                // c.tag must hold a yyyyMMdd date that parses, or the !! throws. The minute
                // offsets are added to that day's midnight.
                startTime = TimeUtils.parseTimeMillis(c.tag.toString(), "yyyyMMdd")!! + startMinute.toInt() * 60000
                endTime = TimeUtils.parseTimeMillis(c.tag.toString(), "yyyyMMdd")!! + endMinute.toInt() * 60000

                //获取精确到分钟
                var start = Date(startTime)

                //15分钟吸附
                var ss = DateTime(endTime).minuteOfHour.toFloat()
                var x = ss % 15f
                var minute = if (x > 7.5) ss + 15 - x else ss - x
                // A snapped value of 60 becomes minute 0 of the same hour, which can put the end
                // before the start; the check below then adds an hour.
                var end = DateTime(endTime).withMinuteOfHour(if (minute != 60f) minute.toInt() else 0).toDate()

                //时间后移
                if (end.before(start)) {
                    end = DateTime(end).plusHours(1).toDate()
                }

                // The permission check runs only when the range is non-empty. If permission is
                // refused, the drag views are hidden and dropped and the drag is reset.
                if (start.time != end.time && !a.checkPermissionAndShow(true, VipPopupSource.SCHEDULE_OPERATE)) {
                    headerView?.visibility = View.GONE
                    a.headerView = null
                    a.footerView?.visibility = View.GONE
                    a.footerView = null
                    a.dragHelper?.resetDrag()
                } else {
                    // The drag views stay visible until the creation dialog closes; the dismiss
                    // callback clears them and resets the scroll controller's drag.
                    var addResul = a.dragHelper?.createSchedule(start, end)
                    //点击提醒消失
                    addResul?.setDismissListener(object :
                        BottomScheduleCreateDialog.DismissCallback {
                        override fun onDismiss() {
                            a.headerView?.visibility = View.GONE
                            a.headerView = null
                            a.footerView?.visibility = View.GONE
                            a.footerView = null
                            a.getScrollController()?.resetDrag()
                        }
                    })
                    Analytics.onEvent(
                        "WeekViewPage",
                        "拖拽添加日程"
                    )
                }
            }
        }

        fun openScheduleRecord(
            a: ItemWeekFragment2,
            view: ScheduleRecordBean,
            visible: Int
        ) {
            a.moveToRecycleBinAsync(view, visible)
        }
    }
}
