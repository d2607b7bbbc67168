package com.calsavik.calendartime.ui.progress.fragment

import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.DayScheduleCallback
import com.calsavik.calendartime.Logger3
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleFilter
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.WeekItem
import com.calsavik.calendartime.databinding.FragmentItemWeekView2Binding
import com.calsavik.calendartime.flutter.CoreServiceManager
import com.calsavik.calendartime.flutter.api.PgTimelineEvent
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.main.MBaseFragment
import com.calsavik.calendartime.ui.progress.MyWeekPagerAdapter
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.widget.weekview.MyScrollView
import com.calsavik.calendartime.widget.weekview.WeekViewConfig
import org.joda.time.DateTime
import java.util.concurrent.Future

class ItemWeekFragment2 : MBaseFragment() {

    /** 每小时的高度（像素） */
    private var hourHeight = 0.0f

    private var syncWithController = true

    private var gestureActive = false

    private var dragScale = 0.0f

    /** 当前时间标签 */
    private var contentLayout: LinearLayout? = null

    private lateinit var inflater: LayoutInflater

    private lateinit var binding: FragmentItemWeekView2Binding

    private lateinit var scrollView: MyScrollView

    private var contentHeight = 0

    private var monthFilterHasFour = false

    private var showDelLine = false

    private var loadFuture: Future<*>? = null

    private var dragDeltaY = 0f

    private var hasScrolledToNow = false

    private var dragStartY = 0f

    private var dayContainer: View? = null

    private var dragView: View? = null

    private var draggingRecord: ScheduleRecordBean? = null

    private var scrollController: DayScheduleCallback? = null

    private var dateMillis = 0L

    lateinit var pagerAdapter: MyWeekPagerAdapter

    private val minHourHeight: Float

    private val maxHourHeight: Float

    private val dayDuration: Int

    /** 今天所在列的下标，-1 表示本周不含今天 */
    private var todayIndex = -1

    private var dayColumns = ArrayList<RelativeLayout>()

    private fun setupWeekTopHeightListener() {
        val weekTopHolder = binding.weekTopHolder
        // 顶部视图布局完成后同步其高度
        ViewUtils.runWhenLaidOut(weekTopHolder) {
            // The header height is synced only while the fragment is attached and the week has not
            // finished loading.
            if (activity != null && !isWeekLoaded) {
                if (syncWithController) {
                    val controller = getScrollController()
                    controller?.setHeaderHeight(binding.weekTopHolder.height)
                }
                if (!scaleInitialized) {
                    setScaling(true)
                }
            }
        }
    }
}
