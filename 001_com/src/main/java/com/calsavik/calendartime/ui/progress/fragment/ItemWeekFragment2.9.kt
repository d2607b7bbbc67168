package com.calsavik.calendartime.ui.progress.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.Range
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import com.calsavik.calendartime.CalendarPrefs
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.DayBean
import com.calsavik.calendartime.DayScheduleCallback
import com.calsavik.calendartime.DayStyleCalculator
import com.calsavik.calendartime.FunctionalGuideManager
import com.calsavik.calendartime.QuadrantPresenter
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleRepeatUtil
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.TimedScheduleItem
import com.calsavik.calendartime.dpToPxInt
import com.calsavik.calendartime.Logger
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.flutter.api.PgEventLayoutResult
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.main.MBaseFragment
import com.calsavik.calendartime.ui.progress.MyWeekPagerAdapter
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.widget.weekview.MyScrollView
import com.calsavik.calendartime.widget.weekview.WeekViewConfig
import org.joda.time.Days
import kotlin.math.max
import kotlin.math.min

class ItemWeekFragment2 : MBaseFragment(){
    private var taskMode = false

    private var matchMode = false

    private var skipReload = false

    lateinit var inflater: LayoutInflater

    private var reloadEnabled = false

    lateinit var pagerAdapter: MyWeekPagerAdapter

    lateinit var dayColumns: ArrayList<RelativeLayout>

    lateinit var columnSets: ArrayList<HashSet<Int>>

    lateinit var recordsByDate: LinkedHashMap<String, ArrayList<TimedScheduleItem>>

    private lateinit var presenter: QuadrantPresenter

    private var dragHelper: DayScheduleCallback? = null

    private var headerView: View? = null

    private var dateMillis: Long = 0

    lateinit var defaultKey: String

    private var scrollView: MyScrollView? = null

    lateinit var selectedRecords: MutableSet<ScheduleRecordBean>

    private var titleView: TextView? = null

    /**
     * Loading is skipped while the functional guide overlay is shown, before reloading is enabled,
     * or while skipReload is set.
     */
    fun loadWeekSchedules(bottomExpand: Boolean) {
        if (FunctionalGuideManager.isShown("OTHER_VIEW")) {
            return
        }
        if (!reloadEnabled) return
        if (skipReload) return

        headerView?.let { headerView ->
            if (headerView.animation != null) {
                headerView.animation.cancel()
            }
            headerView.visibility = View.GONE
        }
        selectedRecords.clear()
        defaultKey = SpManager.getMonthViewFontSizeConfig()
        //主页面选择的筛选栏
        val selTag = CalendarPrefs.getScheduleMainUserChooseTag()
        val dateList = mutableListOf<Long>()
        // Every day column's tag must be a yyyyMMdd date string; a missing or unparsable tag
        // throws here.
        for (dayColumn in dayColumns) {
            val dateStr = dayColumn.tag as String
            val date = TimeUtils.parseTimeMillis(dateStr, "yyyyMMdd")!!
            dateList.add(date)
        }
        // min and max throw on an empty list, so dayColumns must hold at least one column before
        // this runs.
        val start = dateList.min()
        val end = dateList.max()
        val s = ScheduleRepeatUtil.getStartOfDay(start)
        val e = ScheduleRepeatUtil.getEndOfDay(end)
        // The cache key joins the start of the first day and the end of the last day of the
        // displayed range.
        val key = "${s}_$e"
        val fragment = this
        // Settings are read on the calling thread and passed in, so the background load works with
        // the values current at call time.
        ThreadUtils.runInBackground {
            loadScheduleForTag(fragment, s, e, key, dateList, selTag, bottomExpand)
        }
    }
}
