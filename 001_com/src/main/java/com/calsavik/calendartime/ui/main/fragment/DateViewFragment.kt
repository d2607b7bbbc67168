/*
 * Hosts the calendar's month, week, three-day and day views as four child fragments in a
 * ViewPager, under a shared header that shows the selected date, the chosen tag icons and a today
 * button. Setup runs lazily from onPageResume through initViews, which builds the children,
 * restores the last page from SpManager and wires the clicks, the pull-to-refresh and the floating
 * add and AI buttons. Children report date moves back through the DayViewOperator methods, and
 * they read the selected time, tags and current view from here. Header actions push dates down
 * through notifyFragmentTime for the shown view or dispatchTime for all of them. Page changes hide
 * the previous child and show the new one, and EventBus skin and view-mode events arrive between
 * onViewCreated and onDestroyView.
 */
package com.calsavik.calendartime.ui.main.fragment

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.calsavik.calendartime.AiChatLauncher
import com.calsavik.calendartime.Analytics
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.TagLogoRepository
import com.calsavik.calendartime.CalendarPrefs
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DaoProvider
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.ChildOperate
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.DayViewOperator
import com.calsavik.calendartime.DiaryListRefreshEvent
import org.greenrobot.eventbus.Subscribe
import com.calsavik.calendartime.HolidayFeature
import com.calsavik.calendartime.Internationalization
import com.calsavik.calendartime.Logger
import com.calsavik.calendartime.MergeTagEvent
import com.calsavik.calendartime.PullCompleteEvent
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ViewModeEvent
import com.calsavik.calendartime.SalesTestHandler
import com.calsavik.calendartime.ScheduleEvent
import com.calsavik.calendartime.ScheduleFilter
import com.calsavik.calendartime.ScheduleKind
import com.calsavik.calendartime.ScheduleRepeatExpander
import com.calsavik.calendartime.ScreenUtils
import com.calsavik.calendartime.SkinChangeEvent
import com.calsavik.calendartime.SplashDialogManager
import com.calsavik.calendartime.StartDateChangeEvent
import com.calsavik.calendartime.UserCache
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.TipEvent
import com.calsavik.calendartime.ToMainAddEvent
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.UserSessionHelper
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.VipPopupSource
import com.calsavik.calendartime.dipToPx
import com.calsavik.calendartime.dipToPxFloat
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.flutter.CoreServiceManager
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.main.MBaseFragment
import com.calsavik.calendartime.ui.main.MainActivity
import com.calsavik.calendartime.ui.main.adapter.MainPagerAdapter
import com.calsavik.calendartime.ui.mine.ScheduleSearchFragment
import com.calsavik.calendartime.ui.progress.fragment.DayViewFragment
import com.calsavik.calendartime.ui.progress.fragment.MonthViewFragmentNew
import com.calsavik.calendartime.ui.progress.fragment.ThreeDayViewFragment
import com.calsavik.calendartime.ui.progress.fragment.WeekViewFragment
import com.calsavik.calendartime.ui.schedule.dao.ScheduleTagTypeDao
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel
import com.calsavik.calendartime.ui.target.widget.BottomScheduleCreateDialog
import com.calsavik.calendartime.databinding.FragmentMainProgressBinding
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.utils.GsonUtils
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.utils.PayChannelType
import com.calsavik.calendartime.widget.VipLoginDialog
import com.calsavik.calendartime.widget.timepicker.view.TimePickerBuilder
import com.calsavik.calendartime.widget.timepicker.view.TimePickerView
import java.util.Calendar
import java.util.Date
import java.util.concurrent.Future
import org.joda.time.DateTime

/**
 * Acts as the click listener for its own header views and as the DayViewOperator passed to each
 * child view's constructor.
 */
class DateViewFragment : MBaseFragment(), View.OnClickListener, DayViewOperator {
    private var binding: FragmentMainProgressBinding? = null
    /**
     * Throws if read before createContentView has inflated the binding, so every view access in
     * this class assumes the content view exists.
     */
    val mBinding: FragmentMainProgressBinding get() = binding!!
    private var rootView4: View? = null

    // AI 入口：仅 B 组显示
    private val aiEntryEnabled: Boolean by lazy {
        // Evaluated once per fragment instance on first use, so the group result is fixed for the
        // life of this instance.
        SalesTestHandler().currentGroup() == PayChannelType.UserType.B
    }

    private var pagerAdapter: MainPagerAdapter? = null

    /**
     * 记录是否已初始化
     */
    private var mInit = false

    /**
     * Assigned by every reloadTagFilter call, the first of which runs in initViews;
     * getSelectedTags throws if a child asks before that.
     */
    private lateinit var mTagSels: ScheduleFilter

    /**
     * The order fixes the page indexes used elsewhere: 0 month, 1 week, 2 three-day, 3 day, which
     * matches the casts in notifyFragmentTime.
     */
    private val tabTitles: List<String> = listOf(
        ZjzyApplication.getAppContext().getString(R.string.text_monthview),
        ZjzyApplication.getAppContext().getString(R.string.text_weekview),
        ZjzyApplication.getAppContext().getString(R.string.text_three_day_view),
        ZjzyApplication.getAppContext().getString(R.string.text_view_dayview),
    )

    /**
     * Index of the shown page, kept in step with the pager by onPageSelected and used to pick the
     * child for date jumps and for the add button.
     */
    private var currentView: Int = 0
    /**
     * The header's selected moment in epoch milliseconds. It starts at the fragment's creation
     * time and changes through the picker, the today button and onTimeChanged.
     */
    private var selectedTime: Long = System.currentTimeMillis()
    private var startTime: Long = selectedTime
    private var endTime: Long = selectedTime

    /** 月/周/三日/日 视图 Fragment 列表 */
    private val childFragments = mutableListOf<MBaseFragment>()
    val UPDATE_GUIDE_TAG: String = "view_guide"

    /**
     * Placeholder values until updateTimeFields first runs in initViews.
     */
    private var selectedYear = 1900
    private var selectedMonth = 1
    private var selectedDay = 1

    /** 是否已登录 */
    private var loggedIn: Boolean = false

    private var loginCheckTask: Future<*>? = null
    private var lastPageTime: Long = 0L


    /**
     * Inflates the binding and returns its root; the views stay unwired until the first
     * onPageResume calls initViews.
     */
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentMainProgressBinding.inflate(inflater, container, false)
        rootView4 = mBinding.root
        return mBinding.root
    }

    /**
     * Loads user info off the main thread on every resume, and canScroll reports the result once
     * the task ends; until then canScroll returns the previous value, which is false on first use.
     */
    private fun startLoginCheck() {
        loginCheckTask = ThreadUtils.runInBackground {
            loggedIn = UserManager.apiService.loadUserInfo() != null
        }
    }


    private fun initViews() {
        // Set first, so a repeated onPageResume cannot build a second set of children.
        mInit = true

        // Starts the background tag load and assigns mTagSels, which the children may read through
        // getSelectedTags.
        reloadTagFilter(CalendarPrefs.getScheduleMainUserChooseTag())

        updateTimeFields(selectedTime)
        mBinding.topProgressLayout.tvYearTime.text = TimeUtils.formatTime(
            selectedTime,
            ZjzyApplication.getAppContext().getString(R.string.text_format_time12)
        )

        // Lets the locale's holiday implementation set the text of the today button.
        Internationalization.getImplementation(HolidayFeature::class.java, true).setTodayText(mBinding.topProgressLayout.tvToday)
        mBinding.viewT.setOnClickListener(this)
        mBinding.topProgressLayout.llDateTime.setOnClickListener(this)
        mBinding.topProgressLayout.tvToday.setOnClickListener(this)
        mBinding.toMainAdd.setOnClickListener(this)
        mBinding.closeTipAdd.setOnClickListener(this)
        // The back-to-today row starts hidden because selectedTime starts as now; the picker and
        // onTimeChanged show it once another day is chosen.
        mBinding.topProgressLayout.progressTodayLayout.visibility = View.GONE
        mBinding.topProgressLayout.monthViewChange.visibility=View.GONE
        mBinding.topProgressLayout.ivSearchSchedule.setOnClickListener(this)

        // 添加日程浮动按钮，B 组时与 AI 入口互相吸附
        mBinding.floatingTarget1.restoreLocation(mBinding.floatingTarget1, 1)
        // With the AI entry on, each floating button gets the other as its adsorb target, and each
        // button restores its own saved position.
        if (isAiEntryEnabled()) {
            mBinding.floatingTarget1.setAdsorbTarget(mBinding.aiEntryTarget1)
            mBinding.aiEntryTarget1.setAdsorbTarget(mBinding.floatingTarget1)
            mBinding.aiEntryTarget1.setBackgroundResource(R.drawable.bg_ai_entry_float)
            mBinding.aiEntryTarget1.restoreLocation(mBinding.aiEntryTarget1, 15)
            mBinding.aiEntryTarget1.visibility = View.VISIBLE
            // Bounds are updated after the next layout pass, when the view has its measured size.
            mBinding.aiEntryTarget1.post { mBinding.aiEntryTarget1.updateBounds() }
            mBinding.aiEntryTarget1.setOnClickListener { AiChatLauncher.INSTANCE.openAiChat(requireActivity()) }

        }
        mBinding.floatingTarget1.setOnClickListener { v -> onAddScheduleClick(v) }
        // 初始化 ViewPager 与 四个视图 Fragment（月/周/三日/日）
        val fm = childFragmentManager
        // Builds one child per title and passes this fragment to each one; the else branch yields
        // null, so childFragments only gets entries for titles that match.
        pagerAdapter = MainPagerAdapter(fm)
        childFragments.clear()
        tabTitles.forEachIndexed { _, title ->
            val f = when (title) {
                ZjzyApplication.getAppContext().getString(R.string.text_monthview) ->
                    MonthViewFragmentNew(this)

                ZjzyApplication.getAppContext().getString(R.string.text_weekview) ->
                    WeekViewFragment(this)

                ZjzyApplication.getAppContext().getString(R.string.text_three_day_view) ->
                    ThreeDayViewFragment(this)

                ZjzyApplication.getAppContext().getString(R.string.text_view_dayview) ->
                    DayViewFragment(this)

                else -> null
            }
            f?.let {
                // A hide transaction is committed for each new child, so only the page restored
                // below is shown at start; after that, onPageSelected manages visibility with hide
                // and show.
                fm.beginTransaction().hide(it).commitAllowingStateLoss()
                childFragments.add(it)
            }
        }

        pagerAdapter?.setFragmentsAndTitles(childFragments, tabTitles)
        // A limit equal to the page count keeps all four children alive, so switching pages does
        // not destroy a view or its loaded data.
        mBinding.mViewpage.offscreenPageLimit = tabTitles.size
        mBinding.mViewpage.adapter = pagerAdapter!!
        mBinding.cutViewTab.setupWithViewPager(mBinding.mViewpage)

        // 进入页面时恢复上次的视图并显示对应的 Fragment
        val initialIndex = SpManager.lastProgressView
        // The saved index must lie in 0..3, or childFragments[initialIndex] throws. The page
        // listener from setupTabs is not attached yet when currentItem is set, which is why the
        // first child is shown by hand.
        currentView = initialIndex
        mBinding.mViewpage.currentItem = initialIndex
        fm.beginTransaction().show(childFragments[initialIndex])
            .commitAllowingStateLoss()
        // The listener is attached only after the initial selection, so startup is not reported as
        // a page change: no other child is hidden and no switch analytics event is sent.
        setupTabs(mBinding.cutViewTab, tabTitles)
        // Selecting the same index through TabLayout leaves the pager on the restored page.
        mBinding.cutViewTab.getTabAt(initialIndex)?.select()
        mBinding.topProgressLayout.ivLayout.setOnClickListener(this)
        mBinding.topProgressLayout.llLabel.setOnClickListener(this)
        // 下拉刷新
        mBinding.refreshView.setOnRefreshListener {
            // Posts an update ScheduleEvent on the default bus before the pull starts, so
            // listeners can refresh at once.
            val updateEvent = ScheduleEvent()
            updateEvent.action = "update"
            EventBus.getDefault().post(updateEvent)
            ThreadUtils.runInBackground {
                val userInfo = UserSessionHelper.getUserInfo()
                val mainLocalTableId = userInfo?.uid
                // Needs both a user and a non-blank uid. In that case the schedules are reset and
                // pulled, and the spinner is stopped at most 3000 ms later; a missing user ends
                // the refresh right away.
                if (userInfo != null && !mainLocalTableId.isNullOrBlank()) {
                    UserCache.resetAndPullSchedules(mainLocalTableId)

                    ThreadUtils.postDelayed({
                        // Checks that the activity is alive and that a refresh is still running,
                        // so a refresh already ended elsewhere is not finished twice.
                        if (!ActivityStateUtil.isActivityAlive(activity)) return@postDelayed
                        if (mBinding.refreshView.state == RefreshState.Refreshing)
                            mBinding.refreshView.finishRefresh()
                    }, 3000)
                } else {
                    mBinding.refreshView.finishRefresh()
                }
                Analytics.onEvent("MonthViewRefreshDate")
                // 刷新其他日历账户
                ThreadUtils.runOnUiThread({
                    // Other calendar accounts are reloaded on the UI thread after each pull,
                    // whether or not a user was found; a null api skips this step.
                    val accountMdel = CoreServiceManager.getOtherCalendarApi()
                    if (accountMdel != null) {
                        accountMdel.reloadAllAccountsData {}
                    }
                })
            }
        }

    }

    fun isAiEntryEnabled(): Boolean = aiEntryEnabled

    /**
     * Splits an epoch time into selectedYear, selectedMonth and selectedDay through TimeUtils; the
     * fields take whatever ranges TimeUtils returns.
     */
    fun updateTimeFields(time: Long) {
        selectedYear = TimeUtils.getYear(time)
        selectedMonth = TimeUtils.getMonth(time)
        selectedDay = TimeUtils.getDayOfMonth(time)

    }


    /**
     * Builds a new picker on each call. On confirm it stores the date as selectedTime and
     * refreshes the header text, shows the today row only for a day other than today, and moves
     * only the shown view through notifyFragmentTime. Tapping outside the picker closes it.
     */
    @SuppressLint("SetTextI18n")
    fun createTimePicker(): TimePickerView? {
        return TimePickerBuilder(context) { date, v ->
        }
            .setTimeSelectChangeListener { s -> }
            .setTimeSelectListener { date ->
                selectedTime = date.time
                updateTimeFields(selectedTime)
                mBinding.topProgressLayout.tvYearTime.text = TimeUtils.formatTime(
                    selectedTime,
                    ZjzyApplication.getAppContext().getString(R.string.text_format_time12)
                )
                if (DateUtils.isSameDay(date, Date())) {
                    mBinding.topProgressLayout.progressTodayLayout.visibility = View.GONE
                } else {
                    mBinding.topProgressLayout.progressTodayLayout.visibility = View.VISIBLE
                }
                notifyFragmentTime(selectedTime)
            }
            .setOutSideCancelable(true)
            .isCyclic(true)
            .setLunarVisible(false)
            .setSubmitColor(ColorUtils.getColor(context, R.color.a1_theme_main))
            .addOnCancelClickListener { v ->

            }
            .build()

    }


    /**
     * Reports the host page first, then after 200 ms the child at the saved view index; getOrNull
     * skips the child report if the index is out of range or the children are not built yet.
     */
    override fun uploadUmPageShow() {
        super.uploadUmPageShow()
        ThreadUtils.mainHandler.postDelayed({
            childFragments.getOrNull(SpManager.lastProgressView)?.uploadUmPageShow()
        }, 200)

    }


    /**
     * The dialog always opens on today's date, not on selectedTime. Joda's getMonthOfYear runs
     * from 1 to 12, so a day in March passes month 3.
     */
    override fun createScheduleDialog(gaTag: String,): BottomScheduleCreateDialog {
        val c = DateTime()
        val year = c.getYear()
        val day = c.getDayOfMonth()
        val month = c.getMonthOfYear()
        val addScreenDialog = BottomScheduleCreateDialog(
            activity,
            year, month, day
        )

        addScreenDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)

        // The source tag is set through the dialog class rather than through this instance, before
        // the dialog is returned.
        BottomScheduleCreateDialog.setSource(gaTag)

        return addScreenDialog
    }

    /** click 为 true 时拦截 TabLayout 各 Tab 的触摸事件 */
    fun setTabTouchEnabled(click:Boolean) {
        // Assumes the TabLayout's first child is the LinearLayout strip that holds one view per
        // tab; the cast fails otherwise.
        val tabs = mBinding.cutViewTab
        val tabStrip = tabs.getChildAt(0) as LinearLayout
        for (i in 0 until tabStrip.childCount) {
            // A touch listener that returns true consumes every touch on its tab, so with click
            // set to true, tapping a tab does not switch pages; with false, the tab handles
            // touches as usual.
            tabStrip.getChildAt(i).setOnTouchListener { v, event -> click }
        }
    }

    /** 绑定 ViewPager 的页面切换：隐藏上一个视图、显示当前视图 */
    fun setupTabs(tabLayout: TabLayout, titles: List<String>) {

        // ViewPager 页面变化监听
        mBinding.mViewpage.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Runs for each page change once setupTabs has attached it; the steps below depend on
            // SpManager.lastProgressView still holding the previous index.
            override fun onPageSelected(index: Int) {
                when (index) {
                    0 -> {
                        mBinding.topProgressLayout.monthViewChange.setImageResource(R.drawable.view_icon_month_sele)
                        startTime = selectedTime
                    }

                    1 -> {
                        mBinding.topProgressLayout.monthViewChange.setImageResource(R.drawable.view_icon_week_sele)
                        endTime = selectedTime
                    }

                    2 -> mBinding.topProgressLayout.monthViewChange.setImageResource(R.drawable.nav_view_icon_day_sele)
                    3 -> mBinding.topProgressLayout.monthViewChange.setImageResource(R.drawable.nav_view_icon_day_sele)
                }
                // The old child is reported and hidden before saveCurProgressView overwrites the
                // index; saving first would make the old index equal the new one and leave the
                // previous child unhidden.
                if (SpManager.lastProgressView != index) {
                    (childFragments[SpManager.lastProgressView] as MBaseFragment).reportUmPageHide()
                    childFragmentManager.beginTransaction().hide(
                        childFragments[SpManager.lastProgressView] as Fragment,
                    ).commitAllowingStateLoss()
                }
                currentView = index

                // Reloads the header tag icons from the stored choice on every switch and cancels
                // any load still running.
                reloadTagFilter(CalendarPrefs.getScheduleMainUserChooseTag())

                SpManager.saveCurProgressView(index)

                // Logs an analytics event with the tab's title; blank or missing titles are
                // skipped.
                titles?.getOrNull(index)?.let { tabName ->
                    if (!tabName.isBlank()) {
                        Analytics.onEvent(
                            "月视图格式切换", tabName
                        )
                    }
                }
                Logger.debug("视图", { "视图切换 ${index}" })
                // The new child is shown first, then resumed, then reported, in that order.
                childFragmentManager.beginTransaction()
                    .show(childFragments[index] as Fragment)
                    .commitAllowingStateLoss()
                (childFragments[index] as MBaseFragment).onPageResume()
                (childFragments[index] as MBaseFragment).uploadUmPageShow()
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // From here on, tab touches are consumed; see setTabTouchEnabled.
        setTabTouchEnabled(true)
    }

    /**
     * The last background tag load, kept so that a newer call can cancel it.
     */
    private var tagLoadTask: Future<*>? = null
    /**
     * Stores the filter at once, then loads its tags off the main thread and rebuilds the header
     * icon row on the UI thread; a newer call cancels an older load that has not finished.
     */
    fun reloadTagFilter(selTag: ScheduleFilter) {
        mTagSels = selTag
        if (tagLoadTask != null && !tagLoadTask?.isCancelled()!!) tagLoadTask?.cancel(true)

        tagLoadTask = ThreadUtils.runInBackground({
            val map = DatabaseManager.getInstance().getDao<ScheduleTagTypeDao, ScheduleTagTypeModel>(
                ScheduleTagTypeDao::class.java,
                ScheduleTagTypeModel::class.java
            )
            // Keys -1, -2 and -3 are dropped, and an empty key marks the default category, which
            // becomes a null entry at the front after sorting. For keys ["-1", "", "a", "b"] with
            // both tags found, the result is null followed by a and b in sortTagList order.
            val ids = selTag.selectedKeys.filter { !(it == "-1" || it == "-2" || it == "-3") }
            val tagList = arrayListOf<ScheduleTagTypeModel>()
            var defaultFlag = false
            for (id in ids) {
                if (id.equals("")) {
                    //含有默认归类
                    defaultFlag = true
                    continue
                }
                // Ids that have no stored tag are skipped.
                val tag = map.findByAddTime(id)
                if (tag != null) {
                    tagList.add(tag)
                }
            }
            val sortTagList = ArrayList<ScheduleTagTypeModel?>(map.sortTagList(tagList))
            if (defaultFlag)
                sortTagList.add(0, null)
            ThreadUtils.runOnUiThread({
                // Drops the result if the fragment is gone by the time the load finishes.
                if (!ActivityStateUtil.isFragmentAlive(this)) return@runOnUiThread
                mBinding.topProgressLayout.llLabel.removeAllViews()
                if (sortTagList.isEmpty()) {
                    mBinding.topProgressLayout.llLabel.visibility = View.GONE
                    return@runOnUiThread
                }
                mBinding.topProgressLayout.llLabel.visibility = View.VISIBLE
                for ((index, tag) in sortTagList.withIndex()) {
                    // At most three icons are drawn. On a fourth entry, the third icon is turned
                    // into the more icon and the loop ends; with five entries, icons 0 and 1 stay
                    // and icon 2 becomes the more icon.
                    if (index >= 3) {
                        //显示更多图标
                        val moreIv =
                            mBinding.topProgressLayout.llLabel.getChildAt(mBinding.topProgressLayout.llLabel.childCount - 1) as? ImageView
                        moreIv?.setImageResource(R.mipmap.nav_icon_project_more)
                        moreIv?.background = null
                        break
                    }
                    // A tag with no known logo, and the null default entry, both fall back to the
                    // default icon.
                    val logoId =
                        TagLogoRepository.classLogoIcons[tag?.classLogo] ?: R.mipmap.nav_icon_project_moren

                    //   动态绘制带颜色的背景
                    val background = if (tag != null) {
                        tag.getGradientDrawable()
                    } else {
                        // The default entry has no model, so its background is built here with a
                        // 19dp corner radius and R.color.e9.
                        GradientDrawable().apply {
                            cornerRadius = ScreenUtils.dpToPx(19f).toFloat()
                            setColor(ColorUtils.getColor(context, R.color.e9))
                        }
                    }
                    val iconView = ImageView(context)
                    val iconSize = dipToPxFloat(19f).toInt() // 图标大小
                    val params = LinearLayout.LayoutParams(iconSize, iconSize)
                    if (index != 0) {
                        params.leftMargin = -(dipToPxFloat(3f).toInt()) // 负间距，图标相互重叠
                    }
                    //   将背景和图标添加到 ImageView
                    iconView.background = background
                    iconView.setImageResource(logoId)
                    //   添加 ImageView 到 mBinding.topProgressLayout.llLabel
                    mBinding.topProgressLayout.llLabel.addView(iconView, params)
                }

            })

        })

    }

    /**
     * Moves only the shown child to the given time. The casts rely on childFragments following the
     * order of tabTitles, and a currentView outside 0..3 does nothing.
     */
    fun notifyFragmentTime(time: Long) {
        when (currentView) {
            0 -> (childFragments[0] as MonthViewFragmentNew).selectDate(time)
            1 -> (childFragments[1] as WeekViewFragment).selectDate(time)
            2 -> (childFragments[2] as ThreeDayViewFragment).jumpToTime(time)
            3 -> (childFragments[3] as DayViewFragment).jumpToTime(time)
        }
    }

    /**
     * Returns the result of the last background login check or the value last set through
     * setCanScroll, whichever came later.
     */
    override fun canScroll(): Boolean {
        return loggedIn
    }

    override fun setCanScroll(canScroll: Boolean) {
        loggedIn = canScroll
    }

    /**
     * Unlike notifyFragmentTime, this reaches all four children, so hidden views already show the
     * new date when they are switched to; each child must implement ChildOperate or the cast
     * throws.
     */
    private fun dispatchTime(time: Long) {
        // Every child gets the new time and redraws its date.
        childFragments.forEach {
            (it as ChildOperate).setDate(time)
            (it as ChildOperate).refreshDate()
        }
    }

    /**
     * Runs on the main thread for each SkinChangeEvent on the default bus. Unless the event is
     * flagged as launch, the month and week views redraw their skin and every child reloads its
     * data; a failure in one child is caught and logged so the others still update, and then the
     * status bar color is applied.
     */
    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun changeSkin(event: SkinChangeEvent) {

        try {
            if (!event.launch) {
                childFragments.forEach {
                    try {
                        if (it is MonthViewFragmentNew) {
                            (it as? MonthViewFragmentNew)?.updateSkin()
                        }
                        if (it is WeekViewFragment) {
                            (it as? WeekViewFragment)?.updateSkin()
                        }
                        (it as ChildOperate).reloadData()
                    } catch (ex: Exception) {
                        Logger.debug("视图", { "child skin update failed: ${ex}" })
                    }

                }
            }
            applyStatusBarColor()

        } catch (ex: Exception) {
            Logger.debug("视图", { "skin change failed: ${ex}" })
        }

    }

    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun changeTab(event: ViewModeEvent) {
        // Setting the pager index fires onPageSelected, which hides, shows and saves the page just
        // as a swipe does; ViewPager clamps the index to the adapter's range.
        mBinding.mViewpage?.setCurrentItem(event.getViewMode())
    }

    override fun getCurrentView(): Int {
        return currentView
    }

    override fun getSelectedTags(): ScheduleFilter {
        return mTagSels
    }

    /**
     * Sets the header back to now, pushes that time to every child through dispatchTime, and hides
     * the back-to-today row.
     */
    fun resetToTodayInternal() {
        selectedTime = System.currentTimeMillis()
        updateTimeFields(selectedTime)
        mBinding.topProgressLayout.tvYearTime.text = TimeUtils.formatTime(
            selectedTime,
            ZjzyApplication.getAppContext().getString(R.string.text_format_time12)
        )

        dispatchTime(selectedTime)
        mBinding.topProgressLayout.progressTodayLayout.visibility = View.GONE
    }

    // 头部处于顶部时返回 true；否则收起头部并返回 false
    fun isHeaderAtTop(): Boolean {
        // Compares the row's Y position, which includes its translation, with 0. When the row is
        // not at the top, this call also starts the 200 ms collapse, so it changes the view as
        // well as reporting.
        val atTop = mBinding.switchViewLayout.getY() == 0F
        if (!atTop) {
            animateHeader(false)
        }
        return atTop
    }

    fun createContentViewPlaceholderUnused() = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // SkinChangeEvent and ViewModeEvent are posted on the default bus; MBaseFragment registers pages on the sync bus only.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    /**
     * Unregisters together with the view, so bus events stop reaching this fragment once its views
     * are gone; onViewCreated registers it again for the next view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Builds the views on the first resume only, checks login again on every resume, and defers
     * the shown child's resume until after the pager's next layout.
     */
    override fun onPageResume() {
        super.onPageResume()
        if (!mInit) initViews()
        startLoginCheck()
        // The shown view is resumed once the pager has added it.
        mBinding.mViewpage.post { childFragments.getOrNull(currentView)?.onPageResume() }
    }

    /**
     * Matches the clicked view by identity against the header views; any other view is ignored.
     */
    override fun onClick(v: View?) {
        when (v) {
            mBinding.closeTipAdd -> mBinding.tipAddLayout.visibility = View.GONE
            mBinding.toMainAdd -> {
                EventBus.getDefault().post(ToMainAddEvent())
                mBinding.tipAddLayout.visibility = View.GONE
            }
            mBinding.viewT -> animateHeader(false)
            // A new picker is built on each tap and seeded with selectedTime.
            mBinding.topProgressLayout.llDateTime -> createTimePicker()?.apply {
                setDate(selectedTime)
                show()
            }
            mBinding.topProgressLayout.tvToday -> resetToTodayInternal()
            // Assumes the context is an Activity; the cast fails otherwise.
            mBinding.topProgressLayout.ivSearchSchedule ->
                ContainerActivity.startFragment(context as Activity, ScheduleSearchFragment::class.java, null)
            // The tag menu drawer, whose view-mode picker switches the page (changeTab).
            mBinding.topProgressLayout.ivLayout, mBinding.topProgressLayout.llLabel ->
                mBinding.root.findViewById<DrawerLayout>(R.id.drawProgressView).openDrawer(Gravity.LEFT)
        }
    }

    /** The add button: the shown view opens its add sheet on its day. */
    private fun onAddScheduleClick(v: View) {
        (childFragments[currentView] as ChildOperate).onAddSchedule(0)
    }

    /** Slides the view switch row 50dp open, or back to the top. */
    private fun animateHeader(expand: Boolean) {
        // With expand set, the row animates from 0 to 50dp and viewT becomes visible as a tap
        // target that collapses it again; otherwise the row animates from 50dp back to 0 and viewT
        // is hidden.
        val open = dipToPx(50f).toFloat()
        ObjectAnimator.ofFloat(mBinding.switchViewLayout, "translationY", if (expand) 0f else open, if (expand) open else 0f)
            .setDuration(200).start()
        mBinding.viewT.visibility = if (expand) View.VISIBLE else View.GONE
    }

    override fun getRefreshLayout(): SmartRefreshLayout = mBinding.refreshView
    /**
     * Both getSelectedDate and getSelectedTime return selectedTime.
     */
    override fun getSelectedDate(): Long = selectedTime
    override fun getSelectedTime(): Long = selectedTime
    /**
     * Routes date changes from the children through onTimeChanged, so both entry points update the
     * header the same way.
     */
    override fun setCurrentDate(time: Long) = onTimeChanged(time)

    /** A view moved to another day: the header follows it. */
    override fun onTimeChanged(time: Long) {
        // Updates only the header state; the other children keep their dates until a later
        // dispatchTime or notifyFragmentTime call.
        selectedTime = time
        updateTimeFields(time)
        mBinding.topProgressLayout.tvYearTime.text = TimeUtils.formatTime(
            time,
            ZjzyApplication.getAppContext().getString(R.string.text_format_time12)
        )
        mBinding.topProgressLayout.progressTodayLayout.visibility =
            if (DateUtils.isSameDay(Date(time), Date())) View.GONE else View.VISIBLE
    }

    /**
     * True from the first initViews call onward.
     */
    override fun isReady(): Boolean = mInit
    override fun setPageActive(active: Boolean) {}
    override fun setPageVisible(visible: Boolean) {}
}
