/*
 * Builds a statistics page for pomodoro focus logs, covering either all pomodoros or the single
 * pomodoro whose id arrives in the fragment arguments; each query helper branches on
 * isNoPomodoroId to pick the matching PomodoroLogDao call. After the view is created, initView
 * styles the page and selects the default tabs, initListeners wires the tabs and arrow buttons,
 * and loadData runs the queries on the IO dispatcher. Results come back to the main thread as
 * summary numbers, a paged focus-distribution pie chart and a week, month or year trend curve. Two
 * anchor dates, durationDate and trendDate, hold the period each chart shows, and the arrows shift
 * them. In each button row the selected tab is the only child with a background. Sharing hides the
 * controls, shows date labels, draws the scroll content into a bitmap, hands it on and then
 * restores the page.
 */
package com.calsavik.calendartime.ui.pomodoro

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ScaleDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.toColorInt
import androidx.core.view.allViews
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.calsavik.calendartime.AlertToast
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.TagLogoRepository
import com.calsavik.calendartime.ChartPoint2
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.DaoProvider
import com.calsavik.calendartime.AxisLabel
import com.calsavik.calendartime.NumberedItem
import com.calsavik.calendartime.PomodoroController
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScreenUtils
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.TargetCalendarUtils
import com.calsavik.calendartime.ImageLoader
import com.calsavik.calendartime.dipToPx
import com.calsavik.calendartime.getColorInt
import com.calsavik.calendartime.hide
import com.calsavik.calendartime.onClick
import com.calsavik.calendartime.scrollPagerTo
import com.calsavik.calendartime.setTint
import com.calsavik.calendartime.setVisible
import com.calsavik.calendartime.show
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.FragmentPomodoroStatisticalBinding
import com.calsavik.calendartime.databinding.ViewPomodoroDurationBarChartBinding
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.mine.MineStatisticsFragment
import com.calsavik.calendartime.ui.pomodoro.dao.PomodoroDao
import com.calsavik.calendartime.ui.pomodoro.dao.PomodoroLogDao
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroLogModel
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroLogStatistical
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroModel
import com.calsavik.calendartime.ui.target.ShareHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.max
import kotlin.math.roundToInt
import java.util.Date
import java.util.Random

/**
 * Acts as a ShareableFragment through onShareRequested. enableSharing has to be called before
 * onViewCreated, because initView reads stableFlag only at that point.
 */
class PomodoroStatisticalFragment : BaseFragment(), MineStatisticsFragment.ShareableFragment {

    /**
     * Assigned in onCreateView. Every method below that touches views must run after that, or the
     * lateinit access throws.
     */
    lateinit var mBinding: FragmentPomodoroStatisticalBinding
    /**
     * Set only by enableSharing. When true, initView hides the title bar, and both initView and
     * shareScreenshot keep topView's top margin at 0.
     */
    private var stableFlag: Boolean = false

    /**
     * Created on first use by PomodoroLogDaoProvider and reused by every query helper in this
     * class.
     */
    val pomodoroLogDao: PomodoroLogDao
                    by lazy { PomodoroLogDaoProvider() }
    val pomodoroDao: PomodoroDao by lazy { PomodoroDaoProvider() }
    /**
     * Passed to DateUtils.weekStart wherever a week boundary is computed, so the duration chart,
     * the trend chart and the "latest week" checks all agree on the first day of a week.
     */
    private val weekStartDay: Int by lazy { OneProvider() }

    // 获取传递过来的 pomodoroId
    val pomodoroId: Long? by lazy {
        // Bundle.getLong returns 0 when the key is missing, so this is null only when the fragment
        // has no arguments at all; isNoPomodoroId treats both cases as "all pomodoros".
        arguments?.getLong("key_pomodoro_statistical_id")
    }

    val isNoPomodoroId : Boolean by lazy {
        pomodoroId == null || pomodoroId == 0L // 如果没有传递有效的 pomodoroId（即为 null 或 0），则加载全部记录
    }

    /**
     * Anchor of the distribution chart: the shown day, or any day inside the shown week or month,
     * depending on the selected tab. The duration tabs reset it to now and switchDurationPeriod
     * shifts it.
     */
    private var durationDate: Date = Date()
    /**
     * Anchor of the trend chart. The trend tabs reset it and switchTrendPeriod moves it by a week,
     * month or year; getTrendDate exposes it.
     */
    private var trendDate: Date = Date()

    /**
     * Week titles built by the switch handlers use longDateFormat when a week end lies in the
     * current year and shortDateFormat otherwise; day titles always use shortDateFormat.
     */
    private val shortDateFormat: String = ZjzyApplication.appContext.getString(R.string.text_format_time7)
    private val longDateFormat: String = ZjzyApplication.appContext.getString(R.string.text_format_time11)

    companion object {
        // Rows per page of the distribution ViewPager. fetchFocusDistributionData cuts longer
        // lists into chunks of this size.
        const val PAGE_SIZE = 8

    }

    /**
     * 初始化监听事件
     * */
    private fun initListeners() {
        // 返回
        mBinding.titleLayout.mBack.onClick { finishPage() }

        //修改数据
        mBinding.titleLayout.mRightEditData.onClick {
            // Editing is refused while the running pomodoro's addTime equals this page's
            // pomodoroId. Otherwise PomodoroEditFragment opens with the id under "add_time", or
            // with an empty bundle when there is no id.
            val addTime=PomodoroController.pomodoroController?.currentModel?.addTime
            if(addTime==pomodoroId){
                // The cast assumes the fragment's context is an Activity, and the toast is
                // anchored to that activity's decor view.
                AlertToast.showAnchoredToast( ZjzyApplication.appContext.getString(R.string.text_focus_target_not_edit),(context as Activity).window.decorView,0)
                return@onClick
            }
            val params = Bundle()
            pomodoroId?.let {
                params.putLong("add_time", it)
            }
            ContainerActivity.start(
                containerActivity!!,
                PomodoroEditFragment::class.java,
                params
            )
        }

        // The log label and its arrow both open the same log page.
        mBinding.tvLogLabel.onClick {
            openPomodoroLog()
        }

        mBinding.imgRight.onClick {
            openPomodoroLog()
        }

        //今日
        mBinding.focusDurationDay.setTextColor(
            ColorUtils.getColor(
                ZjzyApplication.appContext,
                R.color.a2_font_main
            )
        )
        // Each duration tab resets durationDate to now before fetching, so switching tabs always
        // returns to the current day, week or month, whatever period the arrows had reached.
        mBinding.focusDurationDay.onClick {
            selectTab(it, mBinding.focusDurationButtonContainer)
            mBinding.pomodoroPieTimeTitle.text = resources.getString(R.string.text_today)
            durationDate = Date()
            fetchDayData(durationDate)
        }

        // 本周
        mBinding.focusDurationWeek.onClick {
            selectTab(it, mBinding.focusDurationButtonContainer)
            mBinding.pomodoroPieTimeTitle.text = resources.getString(R.string.text_this_week)
            durationDate = Date()
            fetchWeekData(durationDate)
        }

        // 本月
        mBinding.focusDurationMonth.onClick {
            selectTab(it, mBinding.focusDurationButtonContainer)
            durationDate = Date()
            // Uses text_format_time14, the same format switchDurationPeriod picks for months of
            // the current year, so the title stays consistent after arrow moves.
            var format = getString(R.string.text_format_time14)
            mBinding.pomodoroPieTimeTitle.text =
                TimeUtils.formatTime(durationDate.time, format)

            fetchMonthData(durationDate)
        }

        // The left arrow passes true, meaning one period back; the right arrow passes false,
        // meaning forward.
        mBinding.pomodoroPieLeft.onClick {
            switchDurationPeriod(true)
        }
        mBinding.pomodoroPieRight.onClick {
            switchDurationPeriod(false)
        }

        //按周
        mBinding.focusTrendWeek.setTextColor(
            ColorUtils.getColor(
                ZjzyApplication.appContext,
                R.color.a2_font_main
            )
        )
        // Trend fetches are suspend functions launched on IO. Each one switches to Main by itself
        // for every view update, so the title is set here on the main thread first.
        mBinding.focusTrendWeek.onClick {
            selectTab(it, mBinding.focusTrendButtonContainer)

            mBinding.pomodoroStatisticalTimeTitle.text = resources.getString(R.string.text_this_week)

            trendDate = Date()
            lifecycleScope.launch(Dispatchers.IO) {
                fetchWeekTrendData(trendDate, true)
            }

        }

        //按月
        mBinding.focusTrendMonth.onClick {
            selectTab(it, mBinding.focusTrendButtonContainer)
            mBinding.pomodoroStatisticalTimeTitle.text =
                resources.getString(R.string.text_this_month)
            trendDate = Date()

            lifecycleScope.launch(Dispatchers.IO) {
                fetchMonthTrendData(trendDate, true)
            }
        }

        //按年
        mBinding.focusTrendYear.onClick {
            selectTab(it, mBinding.focusTrendButtonContainer)
            mBinding.pomodoroStatisticalTimeTitle.text =
                resources.getString(R.string.text_this_year)
            trendDate = Date()

            lifecycleScope.launch(Dispatchers.IO) {
                fetchYearTrendData(trendDate, true)
            }
        }

        mBinding.pomodoroStatisticalLeft.onClick {
            switchTrendPeriod(true)
        }
        mBinding.pomodoroStatisticalRight.onClick {
            switchTrendPeriod(false)
        }
    }

    /**
     * Compares only the year of timeMillis with the current year. The switch handlers use it to
     * choose between the two date formats.
     */
    fun isSameDayAsNow(timeMillis: Long): Boolean {
        return TimeUtils.getYear(System.currentTimeMillis()) == TimeUtils.getYear(timeMillis)
    }

    /*
    * 初始化View
    * */
    private fun initView() {

        // In sharing mode the title bar is hidden and the gap above the content is removed.
        if (stableFlag) {
            mBinding.titleLayout.root.hide()
            // 使用 mBinding.topView.layoutParams 而不是 findViewById 获取布局参数
            val topViewLayoutParams = mBinding.topView.layoutParams as LinearLayout.LayoutParams
            topViewLayoutParams.topMargin = 0
        }
        mBinding.imgRight.setColorFilter(
            ColorUtils.getColor(
                ZjzyApplication.appContext,
                R.color.e8
            )
        )

        mBinding.titleLayout.mTitle.text = getString(R.string.text_total_statistical)

        mBinding.titleLayout.mRightEditData.setImageResource(R.mipmap.nav_icon_tomato_edit)

        // For all pomodoros the edit button is hidden and an analytics event is logged. For a
        // single pomodoro the distribution section is hidden instead, and the model is loaded to
        // decide the edit button and the title.
        if (isNoPomodoroId) {
            mBinding.titleLayout.mRightEditData.setVisible(!isNoPomodoroId)
            Analytics.onEvent("OpenAllPomodoroStats")
        } else {
            mBinding.focusDistributionSubtitle.setVisible(false)
            mBinding.focusDistributionContainer.setVisible(false)

            // 如果是单一 ID，则调用 getPomodoroById 获取数据
            lifecycleScope.launchWhenCreated {
                // PomodoroModelLoader runs on IO and may return null. In that case scheduleId
                // defaults to 0 and the title keeps the text set above.
                val pomodoroModel: PomodoroModel? = withContext(Dispatchers.IO) {
                    PomodoroModelLoader(this@PomodoroStatisticalFragment)()
                }

                val addTimeLocal = SpManager.lastPomodoroAddTime
                mBinding.titleLayout.mRightEditData.setVisible(pomodoroId == null || addTimeLocal != pomodoroId)

                val scheduleId = pomodoroModel?.scheduleId ?: 0L
                mBinding.titleLayout.mRightEditData.setVisible(scheduleId == 0L)
                // 更新 UI
                pomodoroModel?.title?.let { mBinding.titleLayout.mTitle.text = it }
            }
        }
        val themeColor = ColorUtils.getColor(context, R.color.a1_theme_main)
        // Every view in the hierarchy that RoundViewFilter accepts gets the theme colour as its
        // background.
        mBinding.root.allViews.filter { RoundViewFilter.invoke(it) }.forEach {
            it.setBackgroundColor(themeColor)
        }


        // 注册 ViewPager2 的页面切换回调
        mBinding.pomodoroViewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Keeps the indicator in step with the pager and animates the pager height to the
            // recorded height of the new page over 500 ms. A page that has not been measured yet
            // reports 0, and the height is then left unchanged.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // 更新指示器的选中项
                mBinding.circleIndicator.setPosition(position)
                (mBinding.pomodoroViewPager.adapter as FocusDurationDistributionAdapter).let {
                    val targetHeight = it.getHeightAt(position)
                    if (targetHeight != 0) {
                        mBinding.pomodoroViewPager.scrollPagerTo(
                            mBinding.pomodoroViewPager.height,
                            targetHeight,
                            duration = 500
                        )
                    }
                }
            }
        })

        // 获取当前的 Drawable
        val compoundDrawables = mBinding.todayPomodoroText.compoundDrawables
        // compoundDrawables index 0 is the left drawable. The two "today" titles tint theirs with
        // the theme colour, and the two total titles below use a fixed colour.
        compoundDrawables[0].apply {
            setTintList(
                ColorStateList.valueOf(
                    ColorUtils.getColor(ZjzyApplication.appContext,R.color.a1_theme_main)
                )
            )
        }

        val compoundDrawables2 = mBinding.todayFocusText.compoundDrawables
        compoundDrawables2[0].apply {
            setTintList(
                ColorStateList.valueOf(
                    ColorUtils.getColor(ZjzyApplication.appContext,R.color.a1_theme_main)
                )
            )
        }

        val compoundDrawables3 = mBinding.totalPomodoroTitleText.compoundDrawables
        compoundDrawables3[0].apply {
            setTintList(
                ColorStateList.valueOf(
                    "#03CD6C".toColorInt()
                )
            )
        }

        val compoundDrawables4 = mBinding.totalFocusTitleText.compoundDrawables
        compoundDrawables4[0].apply {
            setTintList(
                ColorStateList.valueOf(
                    "#03CD6C".toColorInt()
                )
            )
        }


        // Each button row gets a neutral background on the container itself, while only its
        // selected child gets a background in selectTab.
        mBinding.focusDurationButtonContainer.setBackgroundColor(ColorUtils.getColor(ZjzyApplication.appContext,R.color.b12_bg_button_unEnable))
        mBinding.focusTrendButtonContainer.setBackgroundColor(ColorUtils.getColor(ZjzyApplication.appContext,R.color.b12_bg_button_unEnable))

        // Selecting the defaults here leaves each button row with exactly one child that has a
        // background, which the switch handlers and reloadTrendChart read as the selected index.
        // The defaults are day for the distribution and week for the trend.
        selectTab(mBinding.focusDurationDay, mBinding.focusDurationButtonContainer)
        selectTab(mBinding.focusTrendWeek, mBinding.focusTrendButtonContainer)
        listOf(
            mBinding.todayPomodoroLayout, mBinding.todayFocusLayout,
            mBinding.totalPomodoroNum, mBinding.totalFocusDuration
        ).forEach {
            it?.background =
                ColorUtils.getDrawable(
                    ZjzyApplication.appContext,
                    R.drawable.common_cell_bg_b17
                )
        }
    }

    /*
    * 加载数据
    * */
    fun loadData() {
        // Everything runs in one IO coroutine in order: missing pomodoros are restored first, then
        // statistics, the distribution chart and share date (all-pomodoro mode only), the trend
        // chart and finally the most recent logs.
        lifecycleScope.launch(Dispatchers.IO) {
            DaoProvider.pomodoroLogDao?.restoreMissingPomodoros()

            reloadStatisticsTask()

            // Only the all-pomodoro view has a distribution section, because initView hides it for
            // a single pomodoro.
            if (isNoPomodoroId) {
                reloadDistributionChartTask()

                // The view is set on the main thread.
                withContext(Dispatchers.Main) {
                    // The share date shows the day of trendDate in yyyy/MM/dd, set on Main because
                    // it touches a view.
                    mBinding.shareTextTime.text = TimeUtils.formatTime(getTrendDate().time, "yyyy/MM/dd")
                }

            }
            reloadTrendChartTask()

            loadRecentLogs()
        }
    }

    suspend fun updateAllSummary() {
        // 获取当前时间
        val now = Date()
        // Today spans TimeUtils' start to end of the current day. The DAO queries run on whatever
        // dispatcher calls this method, and only the text updates switch to Main.
        val todayStart = TimeUtils.getStartOfDay(now.time)
        val todayEnd = TimeUtils.getEndOfDay(now.time)

        val todayLogs: List<PomodoroLogModel> = getLogsInRange(todayStart, todayEnd)
        val allLogs: List<PomodoroLogModel> = getAllPomodoroLogs()

        // 计算今日番茄钟和专注时长
        val todayPomodoroCountSum: Long = todayLogs.sumOf { it.pomodoroCount ?: 0L }
        val todayFocustimeSum: Long = todayLogs.sumOf { it.focustime ?: 0L }

        // 计算总番茄钟数和专注时长
        val pomodoroCountAll: Long = allLogs.sumOf { it.pomodoroCount ?: 0L }
        val focustimeAll: Long = allLogs.sumOf { it.focustime ?: 0L }

        withContext(Dispatchers.Main) {
            // 设置今日总番茄钟数
            val frequencyUnit: String = resources.getString(R.string.text_unit_frequency)
            // Counts get the frequency unit through buildStyledUnit, and focus times go through
            // buildDurationSpannable.
            mBinding.statisticsTodayTomatoCount.text = PomodoroController.buildStyledUnit(
                todayPomodoroCountSum.toString(),
                frequencyUnit
            )

            // 设置今日总专注时长
            mBinding.statisticsTodayFocus.text =
                PomodoroController.buildDurationSpannable(todayFocustimeSum)

            // 设置总番茄钟数
            mBinding.statisticsTomatoTotal.text = PomodoroController.buildStyledUnit(
                pomodoroCountAll.toString(),
                frequencyUnit
            )

            // 设置总专注时长
            mBinding.statisticsTotalFocusDuration.text =
                PomodoroController.buildDurationSpannable(focustimeAll)
        }
    }

    suspend fun loadRecentLogs() {
        // Takes the first page of 3 logs. pomodoroId!! is reached only when isNoPomodoroId is
        // false, which requires a non-null id.
        val logs = if (isNoPomodoroId) {
            pomodoroLogDao.getPagedLogs(pageStart = 0, pageCount = 3)
        } else {
            pomodoroLogDao.getPagedLogs(pomodoroId = pomodoroId!!, pageStart = 0, pageCount = 3)
        }
        withContext(Dispatchers.Main) {
            // Rendering needs views, so it runs on Main, with the fragment passed to
            // PomodoroLogRenderTask.
            PomodoroLogRenderTask(logs,this@PomodoroStatisticalFragment).render()
        }
    }

    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        // The status bar takes the page background colour before StatusBarHelper updates the
        // container.
        setStatusBarColor(ColorUtils.getColor(containerActivity, R.color.b1_bg_main))
        StatusBarHelper.update(containerActivity)
    }

    override fun applyTitleColor() {
        super.applyTitleColor()
        // Tints the edit and back icons with the main font colour after the base class applies its
        // title colours.
        mBinding.titleLayout.mRightEditData.setTint(R.color.a2_font_main)
        mBinding.titleLayout.mBack.setTint(R.color.a2_font_main)
    }

    fun enableSharing() {
        // Takes effect only if called before onViewCreated, since initView reads the flag then.
        // shareScreenshot reads it again when restoring the margin.
        stableFlag = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        mBinding = FragmentPomodoroStatisticalBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onResume() {
        super.onResume()
        // 在页面重新显示时刷新数据
        if (PomodoroLogFragment.isDataChanged()) {
            PomodoroLogFragment.markDataChanged(false)
            loadData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView selects the default tabs and styles views before the listeners are attached and
        // the first load starts.
        initView()
        initListeners()

        // 加载数据，根据是否有 pomodoroId 进行查询
        loadData()
        applyTitleColor()
    }

    /**
     * 生成日标签，奇数日显示
     */
    fun createDayLabel(day: Int): AxisLabel {
        // Odd days get true; for example, 3 → true and 4 → false.
        return AxisLabel(day.toString(), day % 2 != 0)
    }

    /**
     * 获取时间为day的周几
     */
    fun createWeekdayLabel(day: Int): AxisLabel {
        // day indexes TagLogoRepository.weekStartNames, so it must be 0..6.
        return AxisLabel(
            TagLogoRepository.weekStartNames[day],
            true
        )
    }

    /**
     * 生成用于坐标轴显示的标签列表
     */
    private fun buildYAxisLabels(yMaxNum: Int): MutableList<AxisLabel> {
        // The step grows with the largest minute value. Above 360 it becomes a whole number of
        // hours from yMaxNum / 60. For example, 400 gives 400 / 60 = 6 with a remainder, so (6 -
        // 4) * 60 = 120, and 420 divides evenly, so (7 - 5) * 60 = 120.
        val step = when {
            yMaxNum <= 30 -> 5
            yMaxNum <= 60 -> 10
            yMaxNum <= 120 -> 20
            yMaxNum <= 180 -> 30
            yMaxNum <= 360 -> 60
            yMaxNum % 60 == 0 -> (yMaxNum / 60 - 5) * 60
            else -> (yMaxNum / 60 - 4) * 60
        }

        // Five steps normally, and six when five would stay below yMaxNum. For example, 28 with
        // step 5 needs labels 0..30, while 45 with step 10 fits in 0..50. With yMaxNum 0 the axis
        // is 0..25.
        val multiple = if (yMaxNum > step * 5) 6 else 5

        val yValueTextList = mutableListOf<AxisLabel>()
        // Label values are always i * step; only the unit shown changes from m to h above 180.
        val unit = if (yMaxNum > 180) "h" else "m"
        for (i in 0..multiple) {
            yValueTextList.add(AxisLabel((i * step).toString(), true, unit))
        }
        return yValueTextList
    }

    suspend fun fetchFocusDistributionData(startTime: Long, endTime: Long) {
        // 获取聚合的专注时间数据（按番茄ID分组）
        val result = getStatisticalLogs(startTime, endTime)
        val grouped = result.groupBy { it.pomodoroId }
        val pomodoroGroup = grouped.values
        val allFocusTime = pomodoroGroup.map { group ->
            group.sumOf { it.focustime ?: 0L }
        }.sum()
        // 生成颜色映射，并确保颜色不重复
        val random = Random(26L)

        val values: MutableList<List<NumberedItem>> = mutableListOf()
        val temp: ArrayList<NumberedItem> = arrayListOf()
        // 备用颜色池
        val fallbackColors: ArrayList<Int> = ArrayList()

        // 从每组颜色中随机取一个放入颜色池
        fallbackColors.addAll(ImageLoader.colorArrays.values.map { it.random() })


        // 打乱 fallbackColors 列表
        fallbackColors.shuffle()

        // 用来从颜色池中随机取色
        val randomVal: Random = Random()

        // 遍历分组，映射为 NumberedItem 对象
        val groupedMap = grouped.map { (pomodoroId, pomodoroLogs) ->
            val firstPomodoroLog = pomodoroLogs.first() // 获取分组中的第一个 PomodoroLog，用于默认值


            // 计算专注时长
            val focustime = pomodoroLogs.sumOf { it.focustime ?: 0L }

            // 计算专注时长占比（确保分母不为零）
            val propotion = focustime / max(allFocusTime.toFloat(), 1f)

            // A generated colour is compared with the colours of the items built so far in temp
            // and drawn again until it differs from all of them.
            val colorInt = if (fallbackColors.isEmpty()) {
                // 颜色池为空时生成随机颜色
                var randomColor: Int = Color.argb(
                    1.coerceAtLeast(200).coerceAtMost(255),  // 透明度
                    random.nextInt(250),         // 红色
                    random.nextInt(200),         // 绿色
                    random.nextInt(190)         // 蓝色

                )
                // 确保生成的随机颜色不与已使用的颜色重复
                while (temp.any { item -> item.color == randomColor }) {
                    randomColor = Color.argb(
                        255,
                        random.nextInt(256),
                        random.nextInt(256),
                        random.nextInt(256)
                    )
                }
                randomColor
            } else {
                // 从备用颜色池中选择一个颜色
                val minc = fallbackColors[randomVal.nextInt(max(1,fallbackColors.size - 1))]
                val colorInt = requireActivity().getColorInt(minc)
                fallbackColors.remove(minc)
                colorInt
            }

            // duration is focustime / 60 written as a whole number, so a pomodoro with less than
            // 60 of focus time becomes "0" and is dropped below.
            NumberedItem(firstPomodoroLog.title.orEmpty(), (focustime / 60).toString(), propotion, colorInt).also {
                temp.add(it)
            }
        }
        // 筛选时长不为 0 的项
        val filteredList = groupedMap.filter { (it.duration != "0") }
        // Items are sorted by share, largest first. For example, 19 items become pages of 8, 8 and
        // 3, while an empty list still makes one empty page.
        val list = filteredList.sortedBy { it.percent }.reversed()
        if (list.size > PAGE_SIZE) {
            values.addAll(list.chunked(PAGE_SIZE))
        } else {
            values.add(list)
        }
        //  将 pair 传递给 PieChartView 来绘制饼图
        val pair = list.map { Pair(it.percent, it.color) }

        withContext(Dispatchers.Main) {
            // 在 UI 线程更新 UI
            mBinding.scFocusLongerPieChar.post {
                mBinding.scFocusLongerPieChar.setData(pair)
                mBinding.focusDuration.text =
                    PomodoroController.buildDurationSpannable(allFocusTime)
            }
            // 设置适配器
            mBinding.pomodoroViewPager.adapter = FocusDurationDistributionAdapter(values)
            mBinding.circleIndicator.setCount(values.size)
            mBinding.circleIndicator.postInvalidate()
            mBinding.circleIndicator.setVisible(values.size>1)
            mBinding.circleIndicator.setSelectedColor(
                ColorUtils.getColor(
                    requireContext(),
                    R.color.a1_theme_main
                )
            )
        }
    }

    /*
   * 按日
   * */
    fun fetchDayData(date: Date) {

        // The distribution covers one day, from its start to its end.
        val startTime = TimeUtils.getStartOfDay(date.time)
        val endTime = TimeUtils.getEndOfDay(date.time)

        // The share label is set on the calling thread, which is the main thread for tab clicks
        // and arrow moves; only the query is launched on IO.
        mBinding.shareTextTime.text = TimeUtils.formatTime(startTime, "yyyy/MM/dd")

        lifecycleScope.launch(Dispatchers.IO) {
            fetchFocusDistributionData(startTime, endTime)
        }
    }

    /*
    * 按月-专注时长分布
    * */
    fun fetchMonthData(monthDay: Date) {
        // The month spans from day 1 to its last day, widened to the start and end of those days.
        val monthStart = DateUtils.withDayOfMonth(monthDay, 1)
        val monthEnd = DateUtils.withDayOfMonth(monthDay, DateUtils.getMaxDayOfMonth(monthDay))

        val startTime = TimeUtils.getStartOfDay(monthStart.time)
        val endTime = TimeUtils.getEndOfDay(monthEnd.time)

        mBinding.shareTextTime.text = TimeUtils.formatTime(startTime, "yyyy/MM")

        lifecycleScope.launch(Dispatchers.IO) {
            fetchFocusDistributionData(startTime, endTime)
        }
    }

    suspend fun fetchMonthTrendData(date: Date, curMonth: Boolean) {

        val monthStart =
            DateUtils.withDayOfMonth(date, 1)

        val monthStartTime = TimeUtils.getStartOfDay(monthStart.time)

        // 查询数据
        val result = queryFocusDurationMap(
            startTime = monthStartTime,
            endTime = TimeUtils.getEndOfDay(
                DateUtils.withDayOfMonth(date, DateUtils.getMaxDayOfMonth(date)).time
            )
        )

        withContext(Dispatchers.Main) {
            // The share label for the trend shows the month as yyyy/MM.
            mBinding.shareTextTrend.text = TimeUtils.formatTime(monthStartTime, "yyyy/MM")
        }

        val xAxisLabels: MutableList<AxisLabel> = mutableListOf()
        // 初始化 chartData 和 yAxisLabels
        var yMaxNum = 0
        val chartData: MutableList<ChartPoint2> = mutableListOf()

        // Keys are day timestamps, and each becomes a day-of-month x label. Values are duration /
        // 60 truncated, so 5430 → 90. yMaxNum ends as the largest value and scales the y axis.
        result?.forEach { (date, duration) ->
            val xLabel = DateUtils.getDayOfMonth(Date(date)).toString()
            val durationValue = (duration / 60).toInt()  // 转换为分钟
            if (yMaxNum <= durationValue) {
                yMaxNum = durationValue
            }
            chartData.add(ChartPoint2(xLabel, durationValue))
        }


        val yAxisLabels: MutableList<AxisLabel> = buildYAxisLabels(yMaxNum)

        // One x label per day of the month, so 1..28 up to 1..31, with only odd days flagged by
        // createDayLabel.
        val dayOfMonth = TargetCalendarUtils.daysInMonth(date)

        (1..dayOfMonth).forEach {
            xAxisLabels.add(
                createDayLabel(it)
            )
        }
        // 切换到主线程更新 UI
        withContext(Dispatchers.Main) {
            // 更新 UI
            mBinding.scFocusLongerTendency.post {
                mBinding.scFocusLongerTendency.updateCurves(
                    xAxisLabels,  // 日期
                    yAxisLabels,  // 折线的y轴内容
                    chartData,  // 折线的内容
                    xEndCoord = null
                )
            }
        }
    }

    /*
    * 按周-专注时长分布
    * */
    fun fetchWeekData(date: Date) {

        // weekStart gives the first day of the week containing date according to weekStartDay, and
        // the week covers that day plus the next 6.
        val monday = DateUtils.weekStart(weekStartDay, date)
        val endDate = DateUtils.addDays(monday, 6)

        val startTime = TimeUtils.getStartOfDay(monday.time)
        val endTime = TimeUtils.getEndOfDay(endDate.time)

        // The share label shows the week as MM/dd-MM/dd.
        mBinding.shareTextTime.text =
            TimeUtils.formatTime(startTime, "MM/dd") + "-" +
                    TimeUtils.formatTime(endTime, "MM/dd")

        // Failures in this week query are caught and printed, unlike the day and month paths.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                fetchFocusDistributionData(startTime, endTime)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /*
    * 按周-专注时长趋势
    * */
    suspend fun fetchWeekTrendData(week: Date, curWeek: Boolean) {
        // The week starts on weekStartDay, the same boundary as the duration chart.
        val weekStart = DateUtils.weekStart(weekStartDay, week)
        // The end is the week start plus 6 days, widened below to the end of that day.
        val weekEnd = DateUtils.addDays(weekStart, 6).time

        val startTime = TimeUtils.getStartOfDay(weekStart.time)
        val endTime = TimeUtils.getEndOfDay(weekEnd)

        withContext(Dispatchers.Main) {
            mBinding.shareTextTrend.text =
                TimeUtils.formatTime(startTime, "MM/dd") + "-" +
                        TimeUtils.formatTime(endTime, "MM/dd")
        }

        // 查询数据
        val result = queryFocusDurationMap(startTime, endTime)

        val xAxisLabels: MutableList<AxisLabel> = mutableListOf()
        // 初始化 chartData 和 yMaxNum
        var yMaxNum = 0
        val chartData: MutableList<ChartPoint2> = mutableListOf()

        // Each day key gets its x label from TimeUtils.getChineseWeekName, and its value is
        // duration / 60 truncated to whole units.
        result.forEach { (day, duration) ->
            val xLabel = TimeUtils.getChineseWeekName(day)
            val durationValue = (duration / 60).toInt()  // 转换为分钟
            if (yMaxNum <= durationValue) {
                yMaxNum = durationValue
            }
            chartData.add(ChartPoint2(xLabel, durationValue))
        }

        // As with the month trend, the largest daily value sets the y-axis step.
        val yAxisLabels: MutableList<AxisLabel> = buildYAxisLabels(yMaxNum)

        // The seven axis labels come from createWeekdayLabel with indices 0..6.
        for (i in 0 until 7) {
            xAxisLabels.add(createWeekdayLabel(i))
        }
        // 切换到主线程更新 UI
        withContext(Dispatchers.Main) {
            // 更新 UI
            mBinding.scFocusLongerTendency.post {
                mBinding.scFocusLongerTendency.updateCurves(
                    xAxisLabels,  // 周几
                    yAxisLabels,  // 折线的y轴内容
                    chartData  // 折线的内容
                )
            }
        }
    }

    suspend fun fetchYearTrendData(date: Date, curYear: Boolean) {
        // 获取选中年份的起止时间
        val startTime = TimeUtils.getStartOfYear(date)
        val endTime = TimeUtils.getEndOfYear(date)

        withContext(Dispatchers.Main) {
            // The share label shows only the year.
            mBinding.shareTextTrend.text = TimeUtils.formatTime(startTime.time, "yyyy")
        }

        // groupByMonth is true here, so keys are month buckets read back with TimeUtils.getMonth,
        // and the x axis is always 1..12.
        val result = queryFocusDurationMap(
            startTime = startTime.time,
            endTime = endTime.time,
            true
        )

        val xAxisLabels: MutableList<AxisLabel> = mutableListOf()
        // 初始化 chartData 和 yMaxNum
        var yMaxNum = 0
        val chartData: MutableList<ChartPoint2> = mutableListOf()

        result?.forEach { (yearAndMonth, duration) ->
            val xLabel = TimeUtils.getMonth(yearAndMonth).toString()
            val durationValue = (duration / 60).toInt()  // 转换为分钟
            if (yMaxNum <= durationValue) {
                yMaxNum = durationValue
            }
            chartData.add(ChartPoint2(xLabel, durationValue))
        }

        val yAxisLabels: MutableList<AxisLabel> = buildYAxisLabels(yMaxNum)


        (1..12).forEach {
            xAxisLabels.add(AxisLabel(it.toString(), true))
        }
        // 切换到主线程更新 UI
        withContext(Dispatchers.Main) {
            // 更新 UI
            mBinding.scFocusLongerTendency.post {
                mBinding.scFocusLongerTendency.updateCurves(
                    xAxisLabels,  // 月份
                    yAxisLabels,  // 折线的y轴内容
                    chartData,  // 折线的内容
                    xEndCoord = null
                )
            }
        }
    }

    /**
     * groupByMonth defaults to false, which gives the day buckets used by the week and month
     * trends. For a single pomodoro the id falls back to 0 when null.
     */
    private fun queryFocusDurationMap(
        startTime: Long,
        endTime: Long,
        groupByMonth: Boolean = false
    ): Map<Long, Long> {
        // 根据 isNoPomodoroId 选择查询全部专注时长或者按番茄 ID 查询
        return if (isNoPomodoroId) {
            pomodoroLogDao.getFocusTimeByDate(startTime, endTime, groupByMonth)
        } else {
            pomodoroLogDao.getFocusTimeByDateForPomodoro(
                startTime,
                endTime,
                groupByMonth,
                pomodoroId ?: 0L
            )
        }
    }

    /**
     * Unbounded query over every log in scope; updateAllSummary sums it for the totals.
     */
    fun getAllPomodoroLogs(): List<PomodoroLogModel> {
        return if (isNoPomodoroId) {
            // 查询所有记录，不加条件
            pomodoroLogDao.getLogsOf()
        } else {
            // 查询指定番茄ID的记录
            pomodoroLogDao.getLogsOf(pomodoroId ?: 0L)
        }
    }

    /**
     * Returns the rows that fetchFocusDistributionData groups by pomodoro, limited to start..end.
     */
    fun getStatisticalLogs(start: Long, end: Long): List<PomodoroLogStatistical> {
        return if (isNoPomodoroId) {
            // 查询所有记录，不加条件
            pomodoroLogDao.getStatistics(start, end)
        } else {
            // 查询指定番茄ID的记录
            pomodoroLogDao.getStatistics(start, end, pomodoroId ?: 0L)
        }
    }

    /**
     * Used for today's summary, limited to startTime..endTime.
     */
    fun getLogsInRange(startTime: Long, endTime: Long): List<PomodoroLogModel> {
        return if (isNoPomodoroId) {
            // 查询所有记录，不加条件
            pomodoroLogDao.getLogsBetween(startTime, endTime)
        } else {
            // 查询指定番茄ID的记录
            pomodoroLogDao.getLogsByPomodoro(startTime, endTime, pomodoroId ?: 0L)
        }
    }

    fun openPomodoroLog() {
        // 创建 Bundle 并传递 pomodoroId
        val params = Bundle().apply {
            // For a single pomodoro, the id and the current title text go along; for all pomodoros
            // the bundle stays empty.
            if (!isNoPomodoroId) {
                pomodoroId?.let {
                    putLong("pomodoroId", it)
                    putString("pomotoroTitle", mBinding.titleLayout.mTitle.text.toString())
                } ?: return
            }
        }
        // 启动新的 PomodoroLogFragment 并传递参数
        ContainerActivity.start(containerActivity!!, PomodoroLogFragment::class.java, params)
    }

    /*
    * 选中tab
    * */
    fun selectTab(currentView: View, container: ViewGroup) {
        // 遍历容器中的所有子视图，取消其他项的选中状态
        container.children.forEach { view ->
            view.background = null
            // Every child loses its background. This is how the switch handlers find the selected
            // tab later: it is the first child whose background is non-null.
            if (view is TextView) {
                view.typeface = Typeface.DEFAULT  // 取消加粗
                view.setTextColor(
                    ColorUtils.getColor(requireContext(),R.color.a4_font_secondary)
                )
            }
        }

        // 设置当前点击项为选中状态
        currentView.setBackgroundColor(
            ColorUtils.getColor(requireContext(),R.color.b9_bg_module)
        )
        if (currentView is TextView) {
            currentView.typeface =
                Typeface.DEFAULT_BOLD  // 设置字体为加粗
            currentView.setTextColor(
                ColorUtils.getColor(
                    ZjzyApplication.appContext,
                    R.color.a2_font_main
                )
            )
        }
    }

    /*
    * 按时间-日、周、月   操作
    * */
    @SuppressLint("SetTextI18n")
    fun switchDurationPeriod(
        reduceTime: Boolean,
    ) {
        // Index of the selected tab: 0 day, 1 week, 2 month. -1, meaning none selected, matches no
        // branch, so nothing happens.
        val position = mBinding.focusDurationButtonContainer.children.indexOfFirst { it.background!=null }
        when (position) {
            1 -> {
                // Forward moves stop at the current week; moving back has no limit.
                if (!reduceTime && isDurationWeekAtLatest()) return
                // Snapping to the week start before adding ±1 week keeps durationDate on a week
                // boundary. For example, a Thursday anchor moves to the first day of the previous
                // or next week.
                durationDate = DateUtils.weekStart(weekStartDay, durationDate)
                durationDate =
                    if (reduceTime) DateUtils.addWeeks(durationDate, -1) else DateUtils.addWeeks(durationDate, 1)
                fetchWeekData(durationDate)

                val existWeek = TimeUtils.getRelativeWeekLabel(
                    durationDate.time,
                    weekStartDay
                )
                // getRelativeWeekLabel supplies a relative name when it has one. An empty result
                // falls back to "this week", or to a start-end range whose formats depend on
                // whether each end lies in the current year.
                val weekStr = existWeek.ifEmpty {
                    if (isDurationWeekAtLatest()) {
                        resources.getString(R.string.text_this_week)
                    } else {
                        val isSameYear = isSameDayAsNow(durationDate.time)
                        val timeFormat: String =
                            (if (isSameYear) longDateFormat else shortDateFormat)
                        val startStr = TimeUtils.formatTime(
                            durationDate.time,
                            timeFormat
                        )
                        val endStr = TimeUtils.formatTime(
                            DateUtils.addDays(durationDate, 6).time,
                            if (isSameYear || !isSameDayAsNow(
                                    DateUtils.addDays(
                                        durationDate,
                                        6
                                    ).time
                                )
                            ) longDateFormat
                            else shortDateFormat
                        )
                        "$startStr-$endStr"
                    }
                }
                mBinding.pomodoroPieTimeTitle.text = weekStr
            }

            2 -> {
                // Month moves are limited by isDurationDayAtLatest, which compares months, not
                // days.
                if (!reduceTime && isDurationDayAtLatest()) return
                durationDate =
                    if (reduceTime) DateUtils.addMonths(durationDate, -1) else DateUtils.addMonths(durationDate, 1)
                fetchMonthData(durationDate)
                // Months outside the current year use text_format_time13 and months in it use
                // text_format_time14.
                val isSameYea = isSameDayAsNow(durationDate.time)
                val timeFormat = if (!isSameYea) {
                    ZjzyApplication.appContext.getString(R.string.text_format_time13)
                } else {
                    getString(R.string.text_format_time14)
                }
                mBinding.pomodoroPieTimeTitle.text = TimeUtils.formatTime(
                    durationDate.time,
                    timeFormat
                )
            }

            0 -> {
                // 按天
                if (!reduceTime && DateUtils.isSameDay(durationDate, Date())) return
                durationDate =
                    if (reduceTime) DateUtils.addDays(durationDate, -1) else DateUtils.addDays(durationDate, 1)
                fetchDayData(durationDate)

                // A relative name from getRelativeDayName wins. Otherwise the title is "today" or
                // the date in shortDateFormat.
                val existDay = TimeUtils.getRelativeDayName(durationDate.time)
                val dayStr = existDay.ifEmpty {
                    if (DateUtils.isSameDay(durationDate, Date())) {
                        resources.getString(R.string.text_today)
                    } else {
                        TimeUtils.formatTime(
                            durationDate.time,
                            shortDateFormat
                        )
                    }
                }
                mBinding.pomodoroPieTimeTitle.text = dayStr
            }

        }

    }

    fun isDurationDayAtLatest(): Boolean {
        // Both dates are moved to day 1 of their months, so this is true for any durationDate in
        // the current month; for example, March 15 matches when today is March 3.
        val monthStart = DateUtils.withDayOfMonth(durationDate, 1)
        val monthStartOfNow = DateUtils.withDayOfMonth(Date(), 1)
        return DateUtils.isSameDay(monthStartOfNow, monthStart)
    }

    fun isDurationWeekAtLatest(): Boolean {
        // True when durationDate and today share a week start under weekStartDay.
        val weekStart = DateUtils.weekStart(weekStartDay, durationDate)
        val weekStartOfNow = DateUtils.weekStart(weekStartDay, Date())
        return DateUtils.isSameDay(weekStartOfNow, weekStart)
    }

    /*
    * 按趋势-周、月、年   操作
    * */
    @SuppressLint("SetTextI18n")
    fun switchTrendPeriod(
        reduceTime: Boolean,
    ) {
        // Trend tab indices are 0 week, 1 month, 2 year. As with the duration row, -1 does
        // nothing.
        val position =
            mBinding.focusTrendButtonContainer.children.indexOfFirst { it.background!=null }

        when (position) {
            1 -> {
                // Forward month moves stop at the current month.
                if (!reduceTime && isTrendDayAtLatest()) return

                // 按月
                trendDate =
                    if (reduceTime) DateUtils.addMonths(trendDate, -1) else DateUtils.addMonths(trendDate, 1)

                // The fetch is launched on IO and reads trendDate when the coroutine runs, while
                // the title below is set straight away on the main thread.
                lifecycleScope.launch(Dispatchers.IO) {
                    fetchMonthTrendData(trendDate, isTrendDayAtLatest())
                }
                // Checked after trendDate has moved, so the title says "this month" only when the
                // new month is the current one.
                if (isTrendDayAtLatest()) {
                    mBinding.pomodoroStatisticalTimeTitle.text =
                        resources.getString(R.string.text_this_month)
                } else {
                    val isSameYea = isSameDayAsNow(trendDate.time)
                    val timeFormat =
                        if (!isSameYea) {
                            ZjzyApplication.appContext.getString(R.string.text_format_time13)
                        } else {
                            getString(R.string.text_format_time14)
                        }
                    mBinding.pomodoroStatisticalTimeTitle.text = TimeUtils.formatTime(
                        trendDate.time,
                        timeFormat
                    )
                }
            }

            2 -> {
                // Forward year moves stop at the current year.
                if (!reduceTime && isTrendYearAtLatest()) return

                trendDate =
                    if (reduceTime) DateUtils.addYears(trendDate, -1) else DateUtils.addYears(trendDate, 1)

                lifecycleScope.launch(Dispatchers.IO) {
                    fetchYearTrendData(trendDate, isTrendYearAtLatest())
                }

                // Checked after the move, so "this year" appears only when the new year is the
                // current one; other years are shown as the plain number.
                if (isTrendYearAtLatest()) {
                    mBinding.pomodoroStatisticalTimeTitle.text =
                        resources.getString(R.string.text_this_year)
                } else {
                    mBinding.pomodoroStatisticalTimeTitle.text =
                        TimeUtils.getYear(
                            trendDate.time
                        ).toString()
                }
            }

            0 -> {
                // As in the duration chart, a week move first snaps trendDate to its week start,
                // and forward moves stop at the current week.
                if (!reduceTime && isTrendWeekAtLatest()) return
                // 按周
                trendDate = DateUtils.weekStart(weekStartDay, trendDate)
                trendDate =
                    if (reduceTime) DateUtils.addWeeks(trendDate, -1) else DateUtils.addWeeks(trendDate, 1)

                lifecycleScope.launch(Dispatchers.IO) {
                    fetchWeekTrendData(trendDate, isTrendWeekAtLatest())
                }
                val existWeek = TimeUtils.getRelativeWeekLabel(
                    trendDate.time,
                    weekStartDay
                )
                // Same title rules as the duration week: a relative label, then "this week", then
                // a formatted start-end range.
                val weekStr = existWeek.ifEmpty {
                    if (isTrendWeekAtLatest()) {
                        resources.getString(R.string.text_this_week)
                    } else {
                        val isSameYea = isSameDayAsNow(trendDate.time)
                        val timeFormat: String =
                            (if (isSameYea) longDateFormat else shortDateFormat)
                        val startStr = TimeUtils.formatTime(
                            trendDate.time,
                            timeFormat
                        )
                        val endStr = TimeUtils.formatTime(
                            DateUtils.addDays(trendDate, 6).time,
                            if (isSameYea || !isSameDayAsNow(
                                    DateUtils.addDays(trendDate, 6).time
                                )
                            ) longDateFormat
                            else shortDateFormat
                        )
                        "$startStr-$endStr"
                    }
                }
                mBinding.pomodoroStatisticalTimeTitle.text = weekStr
            }
        }

    }

    /**
     * Compares month starts, like isDurationDayAtLatest, but for trendDate.
     */
    fun isTrendDayAtLatest(): Boolean {
        val monthStart = DateUtils.withDayOfMonth(trendDate, 1)
        val monthStartOfNow = DateUtils.withDayOfMonth(Date(), 1)
        return DateUtils.isSameDay(monthStartOfNow, monthStart)
    }

    /**
     * True when trendDate lies in the current week by weekStartDay.
     */
    fun isTrendWeekAtLatest(): Boolean {
        val weekStart =
            DateUtils.weekStart(weekStartDay, trendDate)
        val weekStartOfNow =
            DateUtils.weekStart(weekStartDay, Date())
        return DateUtils.isSameDay(weekStartOfNow, weekStart)
    }

    fun isTrendYearAtLatest(): Boolean {
        // Only the year is compared, so any trendDate in the current year counts as latest.
        return TimeUtils.getYear(trendDate.time) ==
                TimeUtils.getYear(System.currentTimeMillis())
    }

    override fun onShareRequested() {
        // Controls and navigation are hidden and the share labels shown, so the image carries the
        // period dates instead of buttons.
        mBinding.pomodoroLogLayout.hide()
        mBinding.focusDurationButtonContainer.hide()
        mBinding.focusTrendButtonContainer.hide()
        mBinding.shareTextTime.show()
        mBinding.shareTextTrend.show()
        mBinding.cutTimeDuration.hide()
        mBinding.cutTimeTrend.hide()

        // 使用 mBinding.topView.layoutParams 而不是 findViewById 获取布局参数
        val topViewLayoutParams = mBinding.topView.layoutParams as LinearLayout.LayoutParams
        // A 15 dp top margin gives the image a top gap. The screenshot is posted so it is taken
        // after this layout change applies.
        topViewLayoutParams.topMargin =  dipToPx(15f)
        mBinding.scrollView.post {
            shareScreenshot()
        }
    }

    private fun shareScreenshot() {
        // 使用 scrollView 的子视图来获取其实际尺寸
        val scrollView= mBinding.scrollView.getChildAt(0)

        // 创建位图
        val bitmap = Bitmap.createBitmap(
            scrollView.width,
            scrollView.height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // 设置背景颜色
        canvas.drawColor(ColorUtils.getColor(ZjzyApplication.appContext, R.color.b1_bg_main))
        //水平和垂直圆角
        val rx = ScreenUtils.dpToPxInt(20).toFloat()

        // 创建画笔
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = ColorUtils.getColor(ZjzyApplication.appContext, R.color.b1_bg_main) // 设置画笔颜色（裁剪区域的显示颜色）
        // A filled round rectangle in the background colour covers the bitmap, with 20 dp corners.
        paint.style = Paint.Style.FILL_AND_STROKE

        // 绘制圆角裁剪区域
        canvas.drawRoundRect(
            RectF(0f,0f,bitmap.width.toFloat(), bitmap.height.toFloat()),
            rx,
            rx,
            paint)

        // 设置裁剪模式
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

        // 绘制 ScrollView 内容到 Bitmap 上
        scrollView.draw(canvas)

        // The bitmap is handed to ShareHelper before the page is restored, so the image keeps the
        // share layout.
        ShareHelper.shareBitmap(bitmap, requireActivity())

        // In sharing mode the top margin goes back to 0, matching initView.
        if(stableFlag){
            // 使用 mBinding.topView.layoutParams 而不是 findViewById 获取布局参数
            val topViewLayoutParams = mBinding.topView.layoutParams as LinearLayout.LayoutParams
            topViewLayoutParams.topMargin = 0
        }

        // Restores the visibility changed in onShareRequested.
        mBinding.pomodoroLogLayout.show()
        mBinding.focusTrendButtonContainer.show()
        mBinding.focusDurationButtonContainer.show()

        mBinding.shareTextTrend.hide()
        mBinding.shareTextTime.hide()
        mBinding.cutTimeDuration.show()
        mBinding.cutTimeTrend.show()
    }

    override fun onPageCreated() {
        super.onPageCreated()
        // Looks up the pomodoro by addTime, using the id or -1 when none was passed, and shows its
        // title once the fragment has started.
        lifecycleScope.launchWhenStarted {
            val pomodoroModel = withContext(Dispatchers.IO){
                pomodoroDao.findByAddTime(pomodoroId ?: -1L)
            }
            pomodoroModel?.title?.let { mBinding.titleLayout.mTitle.text = it }
        }
    }

    /** The period the trend chart shows (a day of it). */
    fun getTrendDate(): Date = trendDate

    /** Dates each part of the page last loaded ("statistics", "distribution", "trend"). */
    private val loadedDates = HashMap<String, Date>()

    /** Loads `part` for `date` unless it shows that date already; `force` loads it all the same. */
    private suspend fun reload(part: String, date: Date, force: Boolean, load: suspend () -> Unit) {
        // Date equality compares millisecond values, so two Date() calls a moment apart still
        // reload. The date is recorded before load runs, so a load that throws still counts as
        // loaded for that date.
        if (!force && loadedDates[part] == date) return
        loadedDates[part] = date
        load()
    }

    /** Today's and the overall tomatoes and focus time. */
    suspend fun reloadStatistics(date: Date, force: Boolean) = reload("statistics", date, force) { updateAllSummary() }

    /** The focus-time distribution of the day of `date`. */
    suspend fun reloadDistributionChart(date: Date, force: Boolean) = reload("distribution", date, force) {
        fetchFocusDistributionData(TimeUtils.getStartOfDay(date.time), TimeUtils.getEndOfDay(date.time))
    }

    /** The trend chart of the selected tab (0 week, 1 month, 2 year; week when none is selected yet) around `date`. */
    suspend fun reloadTrendChart(date: Date, force: Boolean) = reload("trend", date, force) {
        // The flag passed to each fetch is computed from trendDate, not from date.
        when (mBinding.focusTrendButtonContainer.children.indexOfFirst { it.background != null }) {
            1 -> fetchMonthTrendData(date, isTrendDayAtLatest())
            2 -> fetchYearTrendData(date, isTrendYearAtLatest())
            else -> fetchWeekTrendData(date, isTrendWeekAtLatest())
        }
    }

    class FocusDurationDistributionAdapter(
        focusDurationDistribution: List<List<NumberedItem>>
    ) : RecyclerView.Adapter<FocusDurationDistributionAdapter.FocusDurationViewHolder>() {

        /**
         * Each entry is one pager page of up to PAGE_SIZE rows.
         */
        private val pages: List<List<NumberedItem>> = focusDurationDistribution
        /**
         * Summed row heights per page position, filled after each page is laid out. The list is
         * padded with zeros so any position can be set.
         */
        private val selectedHeights = mutableListOf<Int>()

        fun getHeightAt(position: Int): Int {
            return selectedHeights.getOrNull(position) ?: 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FocusDurationViewHolder {
            // 创建一个动态的布局容器来添加自定义视图
            val layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            // Each page is a vertical LinearLayout filling the pager; bindPage adds its rows.
            val layout = LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                this.layoutParams = layoutParams
            }
            return FocusDurationViewHolder(layout)
        }

        override fun onBindViewHolder(holder: FocusDurationViewHolder, position: Int) {
            holder.bindPage(position)
        }

        override fun getItemCount(): Int {
            return pages.size
        }

        inner class FocusDurationViewHolder(private val container: LinearLayout) :
            RecyclerView.ViewHolder(container) {

            @SuppressLint("SetTextI18n")
            fun bindPage(position: Int) {
                val dataList = pages[position]
                // Holders are reused, so old rows are removed before this page's rows are inflated
                // and attached to the container.
                container.removeAllViews()

                // 遍历当前页的数据，逐项创建自定义 View 并添加到容器
                dataList.forEach { data ->
                    val itemView = ViewPomodoroDurationBarChartBinding.inflate(
                        LayoutInflater.from(container.context), container,true
                    )

                    itemView.titleText.text = data.title

                    // 格式化专注时长和百分比
                    val percent = (data.percent * 100).roundToInt()  // 转换为百分比
                    // duration holds whole minutes as text; for example, "75" → "1h 15m" and "45"
                    // → "45m".
                    val defaultZone = data.duration.toInt()
                    val timeH = defaultZone / 60
                    val timeM = defaultZone % 60
                    val timeText = if (timeH > 0) {
                        "${timeH}h ${timeM}m"
                    } else {
                        "${timeM}m"
                    }

                    // 格式化显示
                    itemView.durationAndPercentText.text = "$timeText $percent%"

                    // 设置进度条的值和颜色

                    itemView.durationProgress.progress = (data.percent * 100).toInt()

                    // The casts expect a LayerDrawable whose progress layer is a ScaleDrawable
                    // wrapping a GradientDrawable. That inner drawable takes the item's colour,
                    // matching its pie slice.
                    val progressDrawable = itemView.durationProgress.progressDrawable as LayerDrawable
                    val progressLayer =
                        progressDrawable.findDrawableByLayerId(android.R.id.progress) as ScaleDrawable
                    val progressGradientDrawable = progressLayer.drawable as GradientDrawable
                    progressGradientDrawable.setColor(data.color)

                    val mProgress = itemView.durationProgress.progressDrawable as? LayerDrawable
                    val mPlaceBgDrawable =
                        mProgress?.findDrawableByLayerId(android.R.id.background) as GradientDrawable
                    // The track layer takes the card background colour.
                    mPlaceBgDrawable.setColor(ColorUtils.getColor(ZjzyApplication.appContext, R.color.b17_bg_card_α4))
                }
                // Posting waits until the inflated rows have been measured, so their heights are
                // non-zero.
                container.post {
                    var sum = 0
                    container.children.forEach {
                        sum += it.height
                    }
                    // Stores the summed child heights once the page is laid out; the ViewPager
                    // callback reads them via getHeightAt to animate the pager height. Pages not
                    // yet measured keep a height of 0.
                    while (selectedHeights.size <= position) selectedHeights.add(0)
                    selectedHeights[position] = sum
                }
            }
        }
    }

}
