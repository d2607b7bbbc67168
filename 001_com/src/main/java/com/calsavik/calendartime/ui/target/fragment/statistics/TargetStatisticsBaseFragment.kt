/*
 * Base fragment for target statistics screens: for a date range it counts each target's punch-ins
 * and planned days and derives an overall completion percentage, and it also provides y-axis
 * labels, summary page heights and a shareable screenshot. calculateStatistics clears and refills
 * the shared fields targetModels, targetCounts, addTimeCounts, addTimeDayIndexes and
 * completionRate. updateTotalCount reads targetModels, so it gives meaningful results only after
 * calculateStatistics has run. showStatisticsShare inflates a share layout under the window root,
 * fills it from beans taken by list position, and after layout draws it to a bitmap, shares it and
 * removes it.
 */
package com.calsavik.calendartime.ui.target.fragment.statistics

import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.calsavik.calendartime.AlarmRefresher
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.MonthlyRandomCounter
import com.calsavik.calendartime.MonthlyRegularCounter
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScreenUtils
import com.calsavik.calendartime.TargetColorHelper
import com.calsavik.calendartime.TargetRepeatType
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.WeeklyRandomCounter
import com.calsavik.calendartime.WeeklyRegularCounter
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.ui.main.MBaseFragment
import com.calsavik.calendartime.ui.target.ShareHelper
import com.calsavik.calendartime.ui.target.adapter.TargetStatisticsSummaryAdapter
import com.calsavik.calendartime.ui.target.bean.statisticsbean.TargetStatisticsBaseBean
import com.calsavik.calendartime.ui.target.dao.TargetDao
import com.calsavik.calendartime.ui.target.dao.TargetRecordDao
import com.calsavik.calendartime.ui.target.model.TargetModel
import com.calsavik.calendartime.widget.CompletedView
import java.util.Date
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

abstract class TargetStatisticsBaseFragment : MBaseFragment() {

    /**
     * Each subclass implements this reload; nothing in this class calls it.
     */
    abstract fun refreshData()

    /**
     * 完成度
     */
    var completionRate = 0
    /**
     * 已打卡的目标数量
     */
    var totalCount = 0
    /**
     * Obtained from the DatabaseManager singleton on first access; calculateStatistics uses it to
     * load the targets for the requested range.
     */
    val targetDao: TargetDao by lazy { com.calsavik.calendartime.DatabaseManager.getInstance().getDao(TargetDao::class.java, TargetModel::class.java) }
    val targetRecordDao: TargetRecordDao by lazy { com.calsavik.calendartime.DatabaseManager.getInstance().getDao(TargetRecordDao::class.java, com.calsavik.calendartime.ui.target.model.TargetRecordModel::class.java) }

    /**
     * Orders yyyyMMdd strings by integer value, the same order that sortBy { it.toInt() } gives
     * dateStr, so binarySearch with it is consistent with the list's sort; a null argument throws.
     */
    class SearchKeyComparator :Comparator<String>{
        override fun compare(o1: String?, o2: String?): Int {
            return o1!!.toInt() - o2!!.toInt()
        }
    }

    /**
     * Same integer ordering as SearchKeyComparator, used for the end-date lookup.
     */
    class EndKeyComparator : Comparator<String>{
        override fun compare(o1: String?, o2: String?): Int {
            return o1!!.toInt() - o2!!.toInt()
        }
    }

    /**
     * 获取时间范围内的所有目标范围内的数据，并按照创建倒序的顺序存入targetModels中
     */
    var targetModels: MutableList<TargetModel> = arrayListOf()
    /**
     * Per target, the number of punches that fall inside its effective range; keys follow
     * TargetModel's own equality.
     */
    var targetCounts: MutableMap<TargetModel, Int> = mutableMapOf()
    /**
     * Planned-day count per target, keyed by addTime; a later target with the same addTime
     * replaces the earlier entry.
     */
    var addTimeCounts: MutableMap<Long, Int> = mutableMapOf()
    /**
     * For each addTime, the zero-based day slot of every counted punch, appended in punch order
     * with duplicates kept; the slot is a weekday, day of month or day of year depending on
     * statisticsType.
     */
    var addTimeDayIndexes: MutableMap<Long, MutableList<Int>> = mutableMapOf()

    /**
     * Starts a target at 1 on its first punch and adds 1 on each later one.
     */
    fun addModelCount(model: TargetModel) {
        if (targetCounts.containsKey(model)) {
            targetCounts[model] = targetCounts[model]!!.plus(1)
        } else {
            targetCounts[model] = 1
        }
    }

    /**
     * Synchronized on the fragment instance; stores element 0 of
     * TargetColorHelper.computeDayValues over the current targetModels, passing the end day's
     * millis before the begin day.
     */
    @Synchronized
    fun updateTotalCount(begin: Date, end: Date) {
        val endTime = DateUtils.startOfDay(end)

        val endLong = endTime.time
        val result = TargetColorHelper.computeDayValues(targetModels, endLong, DateUtils.startOfDay(begin))
        totalCount = result[0]
    }


    /**
     * Resets all shared results, then for each target clips the request to its own lifetime,
     * counts punch dates inside that window, and adds the days its repeat rule plans in the
     * request; completionRate is punches over planned days.
     */
    fun calculateStatistics(begin: Date, end: Date, statisticsType: Int = -1) {
        AlarmRefresher.refresh()
        completionRate = 0
        targetModels.clear()
        targetCounts.clear()
        addTimeCounts.clear()
        addTimeDayIndexes.clear()
        val targetModelList = targetDao.getTargetsInRange(begin, end)

        var sortedTargetModels: List<TargetModel>? = null

        if (targetModelList != null) {

            // When statisticsType is 0, monthly-random targets are left out of every count.
            var newList = targetModelList.filter {
                if (statisticsType == 0) {
                    it.repeatType != TargetRepeatType.TargetRepeatTypeMonthlyRandom.value
                } else {
                    true
                }
            }

            // Newest addTime first; a null addTime sorts as 0, so it ends up last.
            sortedTargetModels = newList.sortedByDescending { it.addTime ?: 0L }

        }

        if (!sortedTargetModels.isNullOrEmpty()) {
            targetModels.addAll(sortedTargetModels)
        }

        val startTime = DateUtils.startOfDay(begin)
        val endTime = DateUtils.startOfDay(end)
        // If begin falls on a later day than end, targetModels stays filled but every count stays
        // empty and completionRate stays 0.
        if (startTime.compareTo(endTime) > 0) {
            return
        }

        var totalPuncunts = 0
        var totalUnpuncunts = 0

        for (model in targetModels) {
            // beginTime must be non-null here, or the !! throws.
            val modelStartTimeObject =  Date(model.beginTime!!)
            val modelStartTime = DateUtils.startOfDay(modelStartTimeObject)
            if (modelStartTime.time > endTime.time) {//目标的开始时间在统计时间范围之外，直接跳过
                continue
            }

            // A missing or zero end means open-ended; see getTimeOrMax.
            val modelEndTime = getTimeOrMax(model.endTime)
            val modelForcedEndTime = getTimeOrMax(model.forcedEndTime)

            val filteredEndTime = min(modelEndTime, endTime.time)
            // The effective end is the earliest of the target end, the forced end and the
            // requested end; for a range of 1 to 31 March and a target ending on 20 March, it is
            // 20 March.
            val finalEndTime = min(modelForcedEndTime, filteredEndTime)

            // The effective start is the later of the target start and the requested start, so a
            // target starting on 10 March is counted from 10 March.
            val statisticsStartTime = max(modelStartTime.time, startTime.time)
            val finalStartTime = statisticsStartTime
            val finalEndTimeObject = DateUtils.startOfDay(Date(finalEndTime))
            val finalEndTimeLong=finalEndTimeObject.time


            // yyyyMMdd strings compare as integers in date order, for example 20240310 < 20240320,
            // which is what the sorted search below relies on.
            val header = TimeUtils.formatTime(finalStartTime, "yyyyMMdd")!!
            val endStr = TimeUtils.formatTime(finalEndTimeLong, "yyyyMMdd")
            var dateStr = model.punchCardDateString?.split(",")?.toMutableList()
            // Removes every empty entry left by a leading, trailing or doubled comma, so the
            // integer parse below never meets one.
            dateStr?.removeAll { it.isEmpty() }

            if (!dateStr.isNullOrEmpty()) {

                dateStr.sortBy { it.toInt() }

                // indexOf takes the first exact match and lastIndexOf the last, so repeated
                // entries of either bound date are all inside the loop.
                var startIndex = dateStr!!.indexOf(header)
                var endIndex = dateStr!!.lastIndexOf(endStr)
                if (startIndex < 0) {

                    val index = dateStr!!.binarySearch(header, SearchKeyComparator())
                    // With [20240305, 20240312] and header 20240310, binarySearch returns -2, so
                    // the insertion point is 1, the first punch after the start; if every punch is
                    // earlier, the last index is used and the date check below rejects it.
                    val insertionPoint = -index - 1
                    when {
                        insertionPoint < dateStr!!.size ->//  数组中无该元素 查到该元素   小于最后一个元素 大于第一个元素
                            startIndex = insertionPoint
                        insertionPoint >= dateStr!!.size -> startIndex = dateStr!!.size - 1
                    }

                }

                if(endIndex < 0){
                    //小于零的情况说明没有查找到该日期
                    val index = dateStr!!.binarySearch(endStr!!, EndKeyComparator())

                    // The insertion point is the first punch after endStr, which may lie outside
                    // the window; the date check below drops it, and if endIndex ends up below
                    // startIndex the loop does not run.
                    val insertionPoint = -index-1
                    when {
                        insertionPoint <dateStr!!.size ->//  数组中无该元素 查到该元素   小于最后一个元素 大于第一个元素
                            endIndex = insertionPoint
                        insertionPoint >= dateStr!!.size-> endIndex = dateStr!!.size -1
                    }
                }
                for (i in startIndex..endIndex) {
                    val punchTime = TimeUtils.parseTimeMillis(dateStr!![i], "yyyyMMdd")!!
                    // Rechecks each candidate against the clipped window, since the fallback
                    // indexes above can point just outside it.
                    if (finalStartTime <= punchTime && punchTime <= finalEndTimeLong) {
                        totalPuncunts++
                        val index = when (statisticsType) {
                            // With statisticsType 0, Monday maps to 0 and Sunday to 6; type 1 uses
                            // day of month minus 1, and any other value uses day of year minus 1.
                            0 -> TimeUtils.getIsoDayOfWeek(punchTime) - 1
                            1 -> TimeUtils.getDayOfMonth(punchTime) - 1
                            else -> TimeUtils.getDayOfYear(punchTime) - 1
                        }
                        val getDayIndexes = addTimeDayIndexes.get(model.addTime!!)
                        val dayIndexes = getDayIndexes ?: mutableListOf<Int>()
                        dayIndexes.add(index)
                        addTimeDayIndexes[model.addTime!!] = dayIndexes

                        addModelCount(model)
                    }

                }
            }
            //无论目标是否执行都得增加总天数
            var totalPunctunsAdd = 0
            // Planned days are counted over the raw begin to end request rather than the clipped
            // window; a repeat type not listed adds 0.
            when (model.repeatType) {
                TargetRepeatType.TargetRepeatTypeMonthlyRegular.value -> {
                    totalPunctunsAdd =  MonthlyRegularCounter.countPlannedDays(begin.getTime(), end.getTime(), model)
                }
                TargetRepeatType.TargetRepeatTypeMonthlyRandom.value -> {
                    totalPunctunsAdd =  MonthlyRandomCounter.countPlannedDays(begin.getTime(), end.getTime(), model)
                }
                TargetRepeatType.TargetRepeatTypeWeeklyRegular.value -> {
                    totalPunctunsAdd =  WeeklyRegularCounter.countPlannedDays(begin.getTime(), end.getTime(), model)
                }
                TargetRepeatType.TargetRepeatTypeWeeklyRandom.value -> {
                    totalPunctunsAdd =  WeeklyRandomCounter.countPlannedDays(begin.getTime(), end.getTime(), model)
                }
            }
            totalUnpuncunts += totalPunctunsAdd
            // addTime must be non-null here, or the !! throws.
            addTimeCounts[model.addTime!!] = totalPunctunsAdd
        }

        // Punches times 100 over planned days, capped at 100 and rounded; 7 punches over 9 planned
        // days give 77.78, which becomes 78. With no planned days the rate is 0.
        completionRate = min(if (totalUnpuncunts == 0) {
            0F
        } else {
            totalPuncunts * 100F / kotlin.math.max(totalUnpuncunts, 1)
        }, 100F).roundToInt()
    }

    /**
     * 根据最大值获取Y轴刻度列表
     */
    fun buildYAxisScale(yMaxNum:Int): List<String> {
        // Picks the first top value at or above yMaxNum and returns six evenly spaced labels from
        // 0; 37 gives 0, 8, 16, 24, 32, 40, and anything above 500 gets the 0 to 1000 scale.
        return when {
            yMaxNum <= 5 -> {
                listOf("0","1","2","3","4","5")
            }
            yMaxNum <= 10 -> {
                listOf("0","2","4","6","8","10")
            }

            yMaxNum <= 20 -> {
                listOf("0","4","8","12","16","20")
            }

            yMaxNum <= 30 -> {
                listOf("0","6","12","18","24","30")
            }

            yMaxNum <= 40 -> {
                listOf("0","8","16","24","32","40")
            }

            yMaxNum <= 50 -> {
                listOf("0","10","20","30","40","50")
            }
            yMaxNum <= 100 -> {
                listOf("0","20","40","60","80","100")
            }
            yMaxNum <= 200 -> {
                listOf("0","40","80","120","160","200")
            }
            yMaxNum <= 300 -> {
                listOf("0","60","120","180","240","300")
            }
            yMaxNum <= 400 -> {
                listOf("0","80","160","240","320","400")
            }
            yMaxNum <= 500 -> {
                listOf("0","100","200","300","400","500")
            }
           else ->{
                listOf("0","200","400","600","800","1000")
            }
        }

    }

    fun getTimeOrMax(time: Long?): Long {
        // Null or 0 becomes Long.MAX_VALUE / 2, so in the min() calls the requested end or the
        // other bound always wins.
        if (time == 0L||time == null) {
            return Long.MAX_VALUE / 2

        }
        return time

    }


    /**
     * 根据不同状态下的item条目数量，计算该item占的高度
     */
    fun getItemHeight(model: TargetStatisticsBaseBean, index: Int = 0): Int {

        // 每页条目数及对应高度（dp）
        val itemCount: Int = when (model.statisticsType) {
            // Pages hold 8 rows; with 10 items, page 1 holds 2, giving 2 * 41 + 57 = 139 dp. An
            // index whose start lies past the list end makes subList throw.
            0 -> {

                var subList = model.summary.subList(
                    index * 8,
                    min(
                        (index + 1) * 8,
                        model.summary.size
                    )
                )
                subList.size * 41 + 57

            }
            // Pages hold 6 items laid out two per row; 5 items need ceil(2.5) = 3 rows, giving 48
            // + 178 * 3 = 582 dp, and an empty page falls to the else branch, giving 28 dp.
            1 -> {
                var subList = model.summary.subList(
                    index * 6,
                    min(
                        (index + 1) * 6,
                        model.summary.size
                    )
                )

                when (subList.size) {
                    in 3..4 -> {
                        38 + 178 * ceil(subList.size / 2.0).toInt()
                    }
                    in 5..6 -> {
                        48 + 178 * ceil(subList.size / 2.0).toInt()
                    }
                    else -> {
                        28 + 178 * ceil(subList.size / 2.0).toInt()
                    }
                }

            }
            else -> model.summary.subList(
                index * 3,
                min(
                    (index + 1) * 3,
                    model.summary.size
                )
            ).size * 229 + 18
        }

        // All branches give dp, which is converted to pixels for layout params.
        val heightPx = ScreenUtils.dp2px(itemCount)

        return heightPx
    }



    /**
     * 生成分享布局，截图分享后移除
     */
    fun showStatisticsShare(mStatisticsList: List<TargetStatisticsBaseBean>) {

        val inflater = layoutInflater
        // The fragment's view must be a ViewGroup; it only supplies layout params, because inflate
        // is told not to attach.
        val root = view as ViewGroup
        val sharePage = inflater.inflate(R.layout.target_statistics_share, root, false)
        val rootView = requireView().rootView
        val rootViewGroup = rootView as ViewGroup

        val config = resources.configuration
        // Takes widthPixels in portrait and heightPixels in landscape, so the capture width is the
        // same in both orientations.
        sharePage.layoutParams.width = if (config.orientation == Configuration.ORIENTATION_PORTRAIT)
            resources.displayMetrics.widthPixels
        else
            resources.displayMetrics.heightPixels


        // Inserted at index 0 of the window root, so it sits beneath the existing children while
        // it is captured.
        rootViewGroup.addView(sharePage, 0)


        // Beans are read by position: 0 gives the time, 1 the completion figures, 2 the title and
        // 3 the summary; a missing entry leaves blank text or zeros.
        var timeBean = mStatisticsList.getOrNull(0)?.timeBean
        sharePage.findViewById<TextView>(R.id.tv_item_target_statistics_time)!!.text = timeBean?.time




        var completeBean = mStatisticsList.getOrNull(1)?.completeBean
        var itemCellStatistics = sharePage.findViewById<CompletedView>(R.id.cv_item_cell_statistics)!!
        itemCellStatistics.progress = completeBean?.completeRate ?: 0
        sharePage.findViewById<TextView>(R.id.tv_item_cell_complete_punch)!!.text = "${completeBean?.completePunch ?: 0}"
        sharePage.findViewById<TextView>(R.id.tv_item_cell_target_num)!!.text = "${completeBean?.targetNum ?: 0}"
        sharePage.findViewById<TextView>(R.id.tv_item_cell_max_punch)!!.text = "${completeBean?.maximumConsecutiveDays ?: 0}"
        itemCellStatistics.setAllColors(
            ColorUtils.getColor(context, R.color.a2_font_main),
            ColorUtils.getColor(context, R.color.a1_theme_main),
            ColorUtils.getColor(context, R.color.b12_bg_button_unEnable),
            ColorUtils.getColor(context, R.color.a4_font_secondary)
        );
        itemCellStatistics.setCircleColor(ColorUtils.getColor(context, R.color.b9_bg_module))
        // Tinted through the application context, while the other colours use the fragment
        // context.
        sharePage.findViewById<ImageView>(R.id.left_flag)!!.setColorFilter(ColorUtils.getColor(ZjzyApplication.appContext(), R.color.a1_theme_main))

        var titleBean = mStatisticsList.getOrNull(2)?.titleBean
        sharePage.findViewById<TextView>(R.id.item_cell_statistics_title)!!.text = titleBean?.title


        var model =
            mStatisticsList.getOrNull(3)


        var summaryRoot = sharePage.findViewById<LinearLayout>(R.id.summary_root)!!
        var emptyRoot = sharePage.findViewById<FrameLayout>(R.id.fl_empty)!!
        var vpContent = sharePage.findViewById<ViewPager>(R.id.vp_content)!!
        var bottomDots = sharePage.findViewById<LinearLayout>(R.id.bottom_dots)!!
        // The share image shows only one summary page, so page dots are hidden.
        bottomDots.visibility = View.GONE


        // Without a summary, the empty placeholder is shown and the block is fixed at 49 dp.
        if (model == null || model.summary.isEmpty()) {
            emptyRoot.visibility = View.VISIBLE
            vpContent.visibility = View.GONE
            summaryRoot.layoutParams.height = ScreenUtils.dp2px(49)

        } else {
            vpContent.adapter = TargetStatisticsSummaryAdapter(model)
            // Shows the page the user was on, and sizes the pager for that page's item count.
            vpContent.setCurrentItem(model.summaryPagePos, false)

            /**
             * 设置布局高度
             */
            val pos = model.summaryPagePos
            val height = getItemHeight(model,pos)
            vpContent.layoutParams.height = height

        }


        // Posted so it runs after layout, when content has a measured width and height; sharePage
        // must be a ScrollView.
        sharePage.post {
            val scrollView = sharePage as ScrollView
            // Drawing the ScrollView's only child captures the whole content, including any part
            // scrolled out of view.
            val content = scrollView.getChildAt(0)

            // 创建位图对象
            val b = Bitmap.createBitmap(
                content.width,
                content.height,
                Bitmap.Config.ARGB_8888
            )
            // 绘制到画布上
            content.draw(Canvas(b))

            ShareHelper.shareBitmap(b, requireActivity())

            // Removes the temporary layout once the bitmap has been handed to ShareHelper.
            rootViewGroup.removeView(sharePage)
        }
    }

    /**
     * Only delegates to the base class.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

}
