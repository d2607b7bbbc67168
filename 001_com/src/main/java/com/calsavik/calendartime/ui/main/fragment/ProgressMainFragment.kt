/*
 * Hosts a tab whose pager shows schedules as four pages (month, week, day, three days) and keeps
 * the shared state those pages read back through ProgressHost and DayViewOperator: the selected
 * date, the tag filter and the login flag. initView builds the pages and wires the header, tabs,
 * tag drawer and pull-to-refresh. onViewCreated runs it only when the saved bottom tab is the
 * second one; otherwise the first onPageResume runs it. EventBus events arrive between
 * onViewCreated and onDestroyView and are passed on to the pages by casting each one to
 * ChildOperate. Date changes from the picker, the today button or the pages update the header,
 * then reach the pages through notifyChildDate or updateChildrenDate.
 */
package com.calsavik.calendartime.ui.main.fragment

import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.TagLogoRepository
import com.calsavik.calendartime.ConfigUpdateEvent
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.UserManager
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.calsavik.calendartime.AdManager
import com.calsavik.calendartime.AdScene
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.ChildOperate
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.EventMessage
import com.calsavik.calendartime.MainThreadPoster
import com.calsavik.calendartime.MonthSettingEvent
import com.calsavik.calendartime.ProgressHost
import com.calsavik.calendartime.R
import com.calsavik.calendartime.RefreshFinishEvent
import com.calsavik.calendartime.SkinChangeEvent
import com.calsavik.calendartime.StartDateChangeEvent
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.SystemCalendarEvent
import com.calsavik.calendartime.TagSelectEvent
import com.calsavik.calendartime.DayViewOperator
import com.calsavik.calendartime.DateStringHelper
import com.calsavik.calendartime.ScheduleFilter
import com.calsavik.calendartime.CalendarPrefs
import com.calsavik.calendartime.Internationalization
import com.calsavik.calendartime.ShareInviteHelper
import com.calsavik.calendartime.UserCache
import com.calsavik.calendartime.UserSessionHelper
import com.calsavik.calendartime.dipToPx
import com.calsavik.calendartime.TipEvent
import com.calsavik.calendartime.ToMainAddEvent
import com.calsavik.calendartime.ViewModeEvent
import com.calsavik.calendartime.app.ZjzyApplication
import org.greenrobot.eventbus.Subscribe
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.main.MBaseFragment
import com.calsavik.calendartime.ui.main.MainActivity
import com.calsavik.calendartime.ui.main.adapter.MainPagerAdapter
import com.calsavik.calendartime.ui.mine.ScheduleSearchFragment
import com.calsavik.calendartime.ui.progress.fragment.DayViewFragment
import com.calsavik.calendartime.ui.progress.fragment.ThreeDayViewFragment
import com.calsavik.calendartime.ui.progress.fragment.MonthViewFragmentNew
import com.calsavik.calendartime.ui.progress.fragment.WeekViewFragment
import com.calsavik.calendartime.ui.schedule.dao.ScheduleTagTypeDao
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel
import com.calsavik.calendartime.ui.target.widget.BottomScheduleCreateDialog
import com.calsavik.calendartime.widget.MoveFloatButton
import com.calsavik.calendartime.AiChatLauncher
import com.calsavik.calendartime.SalesTestHandler
import com.calsavik.calendartime.utils.PayChannelType
import com.calsavik.calendartime.widget.NoHorScrollViewPager
import com.calsavik.calendartime.widget.VipLoginDialog
import com.calsavik.calendartime.widget.timepicker.view.TimePickerBuilder
import com.calsavik.calendartime.widget.timepicker.view.TimePickerView
import com.calsavik.calendartime.manager.SpManager
import com.scwang.smartrefresh.layout.constant.RefreshState
import java.util.Calendar
import java.util.Date
import java.util.concurrent.Future
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.DateTime

class ProgressMainFragment : MBaseFragment(), View.OnClickListener, ProgressHost, DayViewOperator {

    /**
     * Position of the selected tab, written in onTabSelected: 0 month, 1 week, 2 day, 3 three
     * days, in the order of titles. notifyChildDate uses it to index fragments.
     */
    private var viewType = 0
    private var pagerAdapter: MainPagerAdapter? = null
    /**
     * Written by onLogin, onUserLogout, setLoggedIn and setCanScroll, and by the task that checks
     * for cached user info. Passed to AdManager.showAd when the add button is tapped.
     */
    private var loggedIn = false
    /**
     * Holds the latest login check submitted to MainThreadPoster. onPageResume cancels it before
     * submitting a new one, and onDetach cancels it.
     */
    private var loginRefreshTask: Future<*>? = null
    /**
     * Set at the start of initView. onPageResume builds the views only while it is false, and
     * isReady reports it; onViewCreated does not check it.
     */
    private var initialized = false
    /**
     * Throttles onPageResume: a resume within 3000 ms of the last handled one returns at once. For
     * example, with one handled at 10000 ms, one at 12500 ms is dropped and one at 13100 ms runs.
     */
    private var lastWorkTime = 0L
    /**
     * The order fixes the page order and the tab positions. initView and setupTabs match on these
     * localized strings to pick each page class and tab icon.
     */
    private var titles: MutableList<String> =
        mutableListOf(
            ZjzyApplication.instance.getString(R.string.text_monthview),
            ZjzyApplication.instance.getString(R.string.text_weekview),
            ZjzyApplication.instance.getString(R.string.text_view_dayview),
            ZjzyApplication.instance.getString(R.string.text_three_day_view)
        )
    /**
     * Filled by initView in titles order, so an index here equals a pager and tab position. It is
     * cleared before each rebuild.
     */
    private val fragments: MutableList<MBaseFragment> = mutableListOf()

    /**
     * Millis of the date shown in the header; it starts at the current time, which is why initView
     * hides the today button.
     */
    private var selectedTime = System.currentTimeMillis()
    /**
     * monthTime and weekTime copy selectedTime when the month or week tab is selected;
     * getMonthWeekTime returns the pair.
     */
    private var monthTime = selectedTime
    private var weekTime = selectedTime
    /**
     * Placeholder values until updateDateFields or the date picker fills them from a timestamp.
     */
    private var selectedYear = 1900
    private var selectedMonth = 1
    private var selectedDay = 1

    private val guideKey = "view_guide"
    /**
     * addTime of the chosen tag. As tagCut's label mapping shows, "-1" means all categories and
     * "-2" means the default tag. initView restores it from DateStringHelper.
     */
    private var selectedTagId: String = "-1"

    /**
     * Slides switchViewLayout down by 50 dp (expand) or back to 0 over 200 ms, shows or hides
     * viewT to match, and returns expand. Expanding animates translationY from 0 to dipToPx(50f).
     */
    fun animateSwitchView(expand: Boolean = true): Boolean {
        val toY: Int
        val fromY: Int
        if (expand) {
            toY = dipToPx(50f)
            fromY = 0
            requireView().findViewById<TextView>(R.id.viewT)!!.visibility = View.VISIBLE
        } else {
            fromY = dipToPx(50f)
            toY = 0
            requireView().findViewById<TextView>(R.id.viewT)!!.visibility = View.GONE
        }
        val translation = ObjectAnimator.ofFloat(
            requireView().findViewById<LinearLayout>(R.id.switchViewLayout),
            "translationY", fromY.toFloat(), toY.toFloat()
        )
        val animatorSet = AnimatorSet()
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // Once the panel is at rest, the tabs accept touches only while it is open (y not
                // 0). At y 0, every tab's touch listener consumes events.
                setTabTouchIntercepted(requireView().findViewById<LinearLayout>(R.id.switchViewLayout)!!.y == 0f)
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
        })
        animatorSet.play(translation)
        animatorSet.duration = 200
        animatorSet.start()
        return expand
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_main_progress, container, false)
    }

    override fun onLogin() {
        // Each page gets onLogin as well. Logout below only clears the flag and does not notify
        // the pages.
        super.onLogin()
        loggedIn = true
        for (fragment in fragments) fragment.onLogin()
    }

    override fun onUserLogout() {
        super.onUserLogout()
        loggedIn = false
    }

    override fun onPageHide() {
        super.onPageHide()
    }

    /**
     * Drops repeat calls within 3 seconds, builds the views on first use, reapplies the status bar
     * color, re-checks the login state, and then resumes every page, not only the visible one.
     */
    override fun onPageResume() {
        super.onPageResume()
        if (System.currentTimeMillis() - lastWorkTime < 3000) {
            return
        }
        lastWorkTime = System.currentTimeMillis()
        if (!initialized) initView()
        refreshPage()
        // Cancels the earlier check, if it is still pending, before a new one is submitted.
        loginRefreshTask?.takeIf { !it.isCancelled }?.cancel(true)
        loginRefreshTask = MainThreadPoster.submit {
            loggedIn = UserManager.apiService.getCachedUserInfo() != null
        }
        for (fragment in fragments) fragment.onPageResume()
    }

    override fun refreshPage() {
        super.refreshPage()
        applyStatusBarColor()
    }

    override fun onStop() {
        super.onStop()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun monthSetingChange(event: MonthSettingEvent) {
        for (fragment in fragments) {
            (fragment as ChildOperate).reloadData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showAddTip(tip: TipEvent) {
        // Only the literal content "tipGone" hides the add tip; this handler ignores any other
        // tip.
        if (tip.content == "tipGone") {
            val tipLayout = view?.findViewById<LinearLayout>(R.id.tipAddLayout)
            if (tipLayout != null && tipLayout.visibility == View.VISIBLE) {
                view?.findViewById<LinearLayout>(R.id.tipAddLayout)?.visibility = View.GONE
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshFinish(event: RefreshFinishEvent) {
        // Finishes the refresh as a success when the event's error string is empty, and as a
        // failure otherwise.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshView)!!
            .finishRefresh(event.getError().isEmpty())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeSkin(e: SkinChangeEvent) {
        // Skin events sent during launch are skipped. Otherwise the month and week pages re-skin
        // and every page reloads. Any exception ends the loop without notice, so the pages after
        // it are not reloaded.
        try {
            if (!e.launch) {
                for (fragment in fragments) {
                    if (fragment is MonthViewFragmentNew) fragment.updateSkin()
                    if (fragment is WeekViewFragment) fragment.updateSkin()
                    (fragment as ChildOperate).reloadData()
                }
            }
        } catch (ex: Exception) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun tagCut(tagSelectEvent: TagSelectEvent) {
        // Only selections made in the drawer's tag list, identified by this source string, are
        // handled.
        if (tagSelectEvent.getSource() != "progressRecyclerView") return
        val layout = requireView().findViewById<DrawerLayout>(R.id.drawProgressView)
        // Closes the drawer without animation before anything else, so reselecting the current tag
        // still closes it.
        layout!!.closeDrawer(Gravity.LEFT, false)
        val tag = tagSelectEvent.getTagModel()
        var label: String? = null
        val addTime = tag.addTime
        // A tag with a null addTime skips the duplicate check and leaves both selectedTagId and
        // the saved tag unchanged.
        if (addTime != null) {
            if (addTime == selectedTagId) return
            selectedTagId = addTime
            DateStringHelper.saveSelectedTag(addTime)
        }
        // Clears the previous tag's color background. For "-1" and "-2", updateTagHeader sets no
        // new background, so the icon stays plain.
        requireView().findViewById<View>(R.id.topProgressLayout)!!.findViewById<ImageView>(R.id.iv_schedule)!!.background = null
        // A null addTime is shown with the all-categories header.
        updateTagHeader(tag.addTime ?: "-1", tag)
        // After 50 ms, the month page refreshes its content and the other pages reload their data.
        MainThreadPoster.postDelayed({
            for (fragment in fragments) {
                if (fragment is MonthViewFragmentNew)
                    (fragment as ChildOperate).refreshContent()
                else
                    (fragment as ChildOperate).reloadData()
            }
        }, 50)
        // Analytics label: "-1" and "-2" map to fixed labels for all categories and default; any
        // other tag sends its className.
        label = when (tag.addTime) {
            "-1" -> "全部分类"
            "-2" -> "默认"
            else -> tag.className
        }
        Analytics.onEvent("MonthViewChangeLabel", label ?: "")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun systemCalendarOpenChange(systemCalendarEvent: SystemCalendarEvent) {
        for (fragment in fragments) {
            (fragment as ChildOperate).reloadData()
        }
        // The OpenSystemCalendar event is logged only once: the first time this key is checked
        // while the system calendar is on. setKeyNotFirst then blocks later logging.
        if (SpManager.commonCheckFirst("OpenSystemCalendar") && SpManager.getSystemCalendarOpen()) {
            Analytics.onEvent("OpenSystemCalendar")
            SpManager.setKeyNotFirst("OpenSystemCalendar")
        }
    }

    /** The side drawer's view-mode picker: 0 month, 1 week, 2 three days, 3 day; this tab's pages are month, week, day, three days. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun viewModeChange(event: ViewModeEvent) {
        SpManager.saveCurProgressView(event.getViewMode())
        // For example, mode 2 (three days) selects tab 3 and mode 3 selects tab 2; modes 0 and 1
        // keep their index.
        view?.findViewById<TabLayout>(R.id.cutViewTab)?.getTabAt(when (event.getViewMode()) { 2 -> 3; 3 -> 2; else -> event.getViewMode() })?.select()
    }

    fun initView() {
        // Set before any view work. If a later step throws, the flag stays true, and onPageResume
        // will not retry.
        initialized = true
        updateDateFields(selectedTime)
        var time = TimeUtils.formatTime(selectedTime, ZjzyApplication.instance.getString(R.string.text_format_time12))
        requireView().findViewById<View>(R.id.topProgressLayout).findViewById<TextView>(R.id.tv_year_time).text = time
        Internationalization.getImplementation(ShareInviteHelper::class.java, true).setTodayLabel(requireView().findViewById<View>(R.id.topProgressLayout).findViewById<TextView>(R.id.tv_today))
        requireView().findViewById<TextView>(R.id.viewT).setOnClickListener(this@ProgressMainFragment)
        requireView().findViewById<View>(R.id.topProgressLayout).findViewById<LinearLayout>(R.id.ll_date_time).setOnClickListener(this@ProgressMainFragment)
        requireView().findViewById<View>(R.id.topProgressLayout).findViewById<TextView>(R.id.tv_today).setOnClickListener(this@ProgressMainFragment)
        requireView().findViewById<TextView>(R.id.toMainAdd).setOnClickListener(this@ProgressMainFragment)
        requireView().findViewById<ImageView>(R.id.closeTipAdd).setOnClickListener(this@ProgressMainFragment)
        // Hidden because selectedTime starts at today; updateSelectedTime and the picker show it
        // again for other days.
        requireView().findViewById<View>(R.id.topProgressLayout).findViewById<TextView>(R.id.tv_today).visibility = View.GONE
        requireView().findViewById<View>(R.id.topProgressLayout).findViewById<ImageView>(R.id.mMonthViewChange).setOnClickListener(this@ProgressMainFragment)
        requireView().findViewById<View>(R.id.topProgressLayout).findViewById<ImageView>(R.id.iv_search_schedule).setOnClickListener(this@ProgressMainFragment)
        // Restores the saved screen position of the add button, using location type 1.
        requireView().findViewById<MoveFloatButton>(R.id.floatingTarget1).restoreLocation(requireView().findViewById<MoveFloatButton>(R.id.floatingTarget1), 1)
        // AI 入口：仅 B 组显示
        val aiEntry = requireView().findViewById<MoveFloatButton>(R.id.aiEntryTarget1)
        if (SalesTestHandler().currentGroup() == PayChannelType.UserType.B) {
            aiEntry.setBackgroundResource(R.drawable.bg_ai_entry_float)
            aiEntry.restoreLocation(aiEntry, MoveFloatButton.TYPE_AI_VIEW)
            aiEntry.visibility = View.VISIBLE
            aiEntry.setOnClickListener { AiChatLauncher.INSTANCE.openAiChat(requireActivity()) }
        } else {
            aiEntry.visibility = View.GONE
        }
        // Picks an ad scene and analytics labels from the current page, shows the ad gate, and
        // then asks that page to add a schedule. With no activity, the gate is skipped.
        requireView().findViewById<MoveFloatButton>(R.id.floatingTarget1)!!.setOnClickListener {
            if (activity != null) {
                // Positions 2 and 3 (day and three days) both map to DAY_VIEW.
                val adScene = when (requireView().findViewById<NoHorScrollViewPager>(R.id.mViewpage)!!.currentItem) {
                    0 -> AdScene.MONTH_VIEW
                    1 -> AdScene.WEEK_VIEW
                    else -> AdScene.DAY_VIEW
                }
                when (requireView().findViewById<NoHorScrollViewPager>(R.id.mViewpage)!!.currentItem) {
                    0 -> Analytics.onEvent("ClickAddScheduleBtn", "月视图页")
                    1 -> {
                        Analytics.onEvent("ClickAddScheduleBtn", "周视图页")
                        Analytics.onEvent("WeekViewPage", "点击添加日程按钮")
                    }
                    else -> {
                        Analytics.onEvent("ClickAddScheduleBtn", "日视图页")
                        Analytics.onEvent("DayViewPage", "点击添加日程按钮")
                    }
                }
                VipLoginDialog.setPageType(adScene)
                VipLoginDialog.setFromSchedule(true)
                // If showAd returns false, the tap ends here and the page's onAddSchedule is not
                // called.
                if (!AdManager.showAd(
                        requireActivity(),
                        childFragmentManager,
                        adScene,
                        loggedIn,
                        true
                    )
                )
                    return@setOnClickListener
            }
            (fragments[requireView().findViewById<NoHorScrollViewPager>(R.id.mViewpage)!!.currentItem] as ChildOperate).onAddSchedule(0)
        }

        pagerAdapter = MainPagerAdapter(childFragmentManager)
        // Cleared so that a repeated initView does not append a second set of pages. A title that
        // matches no branch adds no page, which would shift the later indices.
        fragments.clear()
        titles.forEach {
            var fragment: MBaseFragment? = null
            when (it) {
                ZjzyApplication.instance.getString(R.string.text_monthview) -> fragment = MonthViewFragmentNew(this@ProgressMainFragment)
                ZjzyApplication.instance.getString(R.string.text_weekview) -> fragment = WeekViewFragment(this@ProgressMainFragment)
                ZjzyApplication.instance.getString(R.string.text_view_dayview) -> fragment = DayViewFragment(this@ProgressMainFragment)
                ZjzyApplication.instance.getString(R.string.text_three_day_view) -> fragment = ThreeDayViewFragment(this@ProgressMainFragment)
            }
            fragment?.let { viewp -> fragments.add(viewp) }
        }
        pagerAdapter?.setFragmentsAndTitles(fragments, titles)
        // A limit of titles.size (4) keeps all the pages in memory while the user moves between
        // them.
        view?.findViewById<ViewPager>(R.id.mViewpage)?.offscreenPageLimit = titles.size
        view?.findViewById<ViewPager>(R.id.mViewpage)?.adapter = pagerAdapter!!
        view?.findViewById<TabLayout>(R.id.cutViewTab)?.setupWithViewPager(view?.findViewById<NoHorScrollViewPager>(R.id.mViewpage))
        // Must follow setupWithViewPager, because setupTabs decorates the tabs that call creates.
        setupTabs(view?.findViewById<TabLayout>(R.id.cutViewTab), titles)
        // Restores the last view 1 ms later. The stored value uses the drawer numbering, so 2 and
        // 3 swap: a saved 2 (three days) opens page 3.
        MainThreadPoster.postDelayed({
            var viewIndex = when (val v = SpManager.getLastProgressView()) { 2 -> 3; 3 -> 2; else -> v }
            view?.findViewById<NoHorScrollViewPager>(R.id.mViewpage)?.currentItem = viewIndex
            val tab = view?.findViewById<TabLayout>(R.id.cutViewTab)?.getTabAt(viewIndex)
            tab?.select()
        }, 1)
        requireView().findViewById<View>(R.id.topProgressLayout)!!.findViewById<FrameLayout>(R.id.ivLayout)!!.setOnClickListener(this)
        // Locked closed, so swiping cannot open the drawer; the ivLayout click opens it with code.
        requireView().findViewById<DrawerLayout>(R.id.drawProgressView)!!.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        requireView().findViewById<DrawerLayout>(R.id.drawProgressView)!!.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerStateChanged(newState: Int) {}
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
            override fun onDrawerClosed(drawerView: View) {}
            override fun onDrawerOpened(drawerView: View) {
                Analytics.onEvent("MonthViewOpenlabelLayout")
            }
        })
        // Restores the saved tag. updateTagHeader gets no model here, so for a real tag it looks
        // the tag up in the database.
        selectedTagId = DateStringHelper.getSelectedTag()
        updateTagHeader(selectedTagId)

        // Posts an "update" EventMessage, then in a submitted task reloads the schedules for a
        // user with a uid. If the spinner is still running after 3000 ms and the activity is
        // alive, it stops the spinner. With no user, it finishes at once.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshView)!!.setOnRefreshListener {
            val eventMessage = EventMessage()
            eventMessage.setAction("update")
            EventBus.getDefault().post(eventMessage)
            MainThreadPoster.submit {
                val userModel = UserSessionHelper.getUserInfo()
                if (userModel != null && !userModel.uid.isNullOrBlank()) {
                    UserCache.resetAndPullSchedules(userModel.uid!!)
                    MainThreadPoster.postDelayed({
                        if (ActivityStateUtil.isActivityAlive(activity)) {
                            requireView().findViewById<SmartRefreshLayout>(R.id.refreshView)!!.apply {
                                if (state == RefreshState.Refreshing) finishRefresh()
                            }
                        }
                    }, 3000)
                } else {
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshView)!!.finishRefresh()
                }
                Analytics.onEvent("MonthViewRefreshDate");
            }
        }
    }

    override fun onDestroyView() {
        // Unregistering here stops events from reaching a fragment without a view, whose
        // requireView would throw; onViewCreated registers again when the view is recreated.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Cancels a pending login check once the fragment leaves its activity.
        loginRefreshTask?.cancel(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers before initView runs, so the pages receive events while they are created.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        try {
            // initView runs here only when the saved bottom tab is the second entry of
            // MainActivity.getBottomTabs(). Any exception is dropped, leaving the build to
            // onPageResume while initialized is still false.
            StatusBarHelper.init(context)
            if (SpManager.getBottomMainIndex() == MainActivity.getBottomTabs()[1])
                initView()
        } catch (ex: Exception) {
        }
        // The login check runs on every view creation, whether or not initView ran.
        scheduleLoginRefresh()
        // A stored 0 falls back to 5. For example, a stored 3 shows 3 in the tip and a stored 0
        // shows 5.
        val promotion = SpManager.getCommonInt("key_abtest_scheduletrial").takeIf { it != 0 } ?: 5
        view.findViewById<TextView>(R.id.tipText)!!.text = ZjzyApplication.instance.getString(R.string.text_monthview_overrun_vip_tip, promotion)
    }

    /**
     * The TabLayout's first child is the strip that holds the tab views. Each tab's touch listener
     * returns the captured flag, and true consumes the touch, so the tab cannot be tapped. Each
     * call replaces the previous listeners.
     */
    private fun setTabTouchIntercepted(intercepted: Boolean) {
        val tabStrip = requireView().findViewById<TabLayout>(R.id.cutViewTab)!!.getChildAt(0) as LinearLayout
        val childCount = tabStrip.childCount
        for (i in 0 until childCount) {
            tabStrip.getChildAt(i).setOnTouchListener { _, _ ->
                //如果触摸事件状态更改为true，则禁用该选项卡，否则启用该选项卡
                intercepted
            }
        }
    }

    /**
     * Gives each existing tab (index below tabCount) a custom view with its title and an icon. The
     * three-day title matches no icon branch. Each call adds one more selection listener, and the
     * call ends by blocking tab touches.
     */
    @Synchronized
    fun setupTabs(baseTabLayout: TabLayout?, tabTitles: List<String>?) {
        //设置 imageview 背景为顶部设置中的默认值
        requireView().findViewById<ImageView>(R.id.mMonthViewChange)!!.setImageResource(R.drawable.view_icon_month_sele)
        if (baseTabLayout != null && tabTitles != null) {
            for (i in tabTitles.indices) {
                if (baseTabLayout.tabCount > i) {
                    val tab = baseTabLayout.getTabAt(i)
                    if (tab != null) {
                        var title = tabTitles[i]
                        tab.text = title
                        val v = layoutInflater.inflate(R.layout.item_custom_schedule_view_tab, null)
                        val customIcon = v.findViewById<ImageView>(R.id.item_custom_icon)
                        val tv = v.findViewById<TextView>(R.id.item_custom_text)
                        when (title) {
                            ZjzyApplication.instance.getString(R.string.text_monthview) -> customIcon!!.setImageResource(R.drawable.selector_progress_view_month)
                            ZjzyApplication.instance.getString(R.string.text_weekview) -> customIcon!!.setImageResource(R.drawable.selector_progress_view_week)
                            ZjzyApplication.instance.getString(R.string.text_view_dayview) -> customIcon!!.setImageResource(R.drawable.selector_progress_view_day)
                        }
                        tv?.text = title
                        tab.customView = v
                    }
                }
            }
        }
        baseTabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            // Updates the header icon, copies selectedTime into monthTime or weekTime, records
            // viewType, logs the switch, resumes the matching page, and then closes the switch
            // panel if it is open.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // 顶部设置导航的变化
                tab?.let {
                    when (it.position) {
                        0 -> {
                            requireView().findViewById<ImageView>(R.id.mMonthViewChange)!!.setImageResource(R.drawable.view_icon_month_sele)
                            monthTime = selectedTime
                        }
                        1 -> {
                            requireView().findViewById<ImageView>(R.id.mMonthViewChange)!!.setImageResource(R.drawable.view_icon_week_sele)
                            weekTime = selectedTime
                        }
                        2, 3 -> {
                            requireView().findViewById<ImageView>(R.id.mMonthViewChange)!!.setImageResource(R.drawable.nav_view_icon_day_sele)
                        }
                    }
                    viewType = it.position
                    Analytics.onEvent("月视图格式切换", it.text.toString())
                    // Relies on fragments being indexed by tab position, as built in initView.
                    fragments[it.position].onPageResume()
                }
                collapseSwitchIfExpanded()
            }
        })
        // Tabs start blocked, matching the panel's closed position at y 0.
        setTabTouchIntercepted(true)
    }

    //更改标题栏的图标显示，还改变了背景
    fun updateTagHeader(tagCode: String, tag: ScheduleTagTypeModel? = null) {
        if (tagCode == "-1") {
            requireView().findViewById<View>(R.id.topProgressLayout)!!
                .findViewById<ImageView>(R.id.tipImg)!!.visibility = View.INVISIBLE
            requireView().findViewById<View>(R.id.topProgressLayout)!!
                .findViewById<ImageView>(R.id.iv_schedule)!!.setImageResource(R.mipmap.home_tag_more_icon_all)
        } else if (tagCode == "-2") {
            requireView().findViewById<View>(R.id.topProgressLayout)!!
                .findViewById<ImageView>(R.id.tipImg)!!.visibility = View.INVISIBLE
            requireView().findViewById<View>(R.id.topProgressLayout)!!
                .findViewById<ImageView>(R.id.iv_schedule)!!.setImageResource(R.mipmap.home_tag_more_icon_nor)
        } else {
            val target = tag ?: DatabaseManager.getInstance().getDao(ScheduleTagTypeDao::class.java, ScheduleTagTypeModel::class.java).findByAddTime(selectedTagId)
            if (target != null) {
                // The share marker shows only for tags with shared "1" whose role is JOIN.
                requireView().findViewById<View>(R.id.topProgressLayout)!!.findViewById<ImageView>(R.id.tipImg)!!.visibility =
                    if (target.shared == "1" && target.role == ScheduleTagTypeDao.TagRole.JOIN.value) View.VISIBLE else View.INVISIBLE
                requireView().findViewById<View>(R.id.topProgressLayout)!!.findViewById<ImageView>(R.id.iv_schedule)!!.background = target.getGradientDrawable()
                // A null classLogo uses "ClassLogo_0". Map.getValue throws NoSuchElementException
                // for a key that classLogoIcons lacks.
                requireView().findViewById<View>(R.id.topProgressLayout)!!.findViewById<ImageView>(R.id.iv_schedule)!!.setImageResource(
                    (TagLogoRepository.classLogoIcons.getValue(
                        target.classLogo ?: "ClassLogo_0"
                    ) as Int)
                )
            }
        }
    }

    override fun onClick(v: View?) {
        // Every click is ignored while a pull-to-refresh is running. Views are matched by identity
        // against fresh lookups.
        if (requireView().findViewById<SmartRefreshLayout>(R.id.refreshView)!!.state == RefreshState.Refreshing) return
        when {
            v === view?.findViewById<ImageView>(R.id.closeTipAdd) -> {    // 通知tip 添加
                requireView().findViewById<LinearLayout>(R.id.tipAddLayout)!!.visibility = View.GONE
            }
            v === view?.findViewById<TextView>(R.id.toMainAdd) -> {     // 添加界面切换
                EventBus.getDefault().post(ToMainAddEvent())
                requireView().findViewById<LinearLayout>(R.id.tipAddLayout)!!.visibility = View.GONE
            }
            v === view?.findViewById<TextView>(R.id.viewT) -> {         // 切换视图区域隐藏
                animateSwitchView(false)
            }

            v === view?.findViewById<LinearLayout>(R.id.ll_date_time) -> {       // 选择年 月日历
                // While the switch panel is open, the first tap only closes it. The action runs on
                // a later tap, once the panel is back at y 0.
                if (!collapseSwitchIfExpanded()) return
                val calendar = Calendar.getInstance()
                calendar.time = Date(selectedTime)
                // The picker opens on the currently selected date.
                createDatePicker()?.apply {
                    setDate(calendar.timeInMillis)
                    show()
                }
            }
            v === view?.findViewById<TextView>(R.id.tv_today) -> {       // 跳转今天
                if (!collapseSwitchIfExpanded()) return
                resetToToday()
            }

            v === view?.findViewById<ImageView>(R.id.iv_search_schedule) -> {    // 搜索
                if (!collapseSwitchIfExpanded()) return
                ContainerActivity.startFragment(
                    context as Activity,
                    ScheduleSearchFragment::class.java,
                    null
                )
            }
            v === view?.findViewById<ImageView>(R.id.mMonthViewChange) -> { // 动画
                // Opens the panel when it sits at y 0 and closes it otherwise.
                if (requireView().findViewById<LinearLayout>(R.id.switchViewLayout)!!.y == 0f) {
                    animateSwitchView()
                } else {
                    animateSwitchView(false)
                }
            }
            v === view?.findViewById<FrameLayout>(R.id.ivLayout) -> { // 侧边标签菜单开启
                // openDrawer works despite LOCK_MODE_LOCKED_CLOSED, because the lock blocks only
                // user gestures.
                requireView().findViewById<DrawerLayout>(R.id.drawProgressView)!!.openDrawer(Gravity.LEFT)
                Analytics.onEvent("MonthViewClickLabelicon");
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun createDatePicker(): TimePickerView? {
        // Only the select listener acts. It stores the date, updates the header and today button,
        // and then passes the date only to the page for viewType. The wheels are cyclic, and
        // tapping outside cancels.
        return TimePickerBuilder(context) { date, _ ->
        }
            .setTimeSelectChangeListener {
            }
            .setTimeSelectListener {
                selectedTime = it.time
                selectedYear = TimeUtils.getYear(it.time)
                selectedMonth = TimeUtils.getMonth(it.time)
                selectedDay = TimeUtils.getDayOfMonth(it.time)
                var time = TimeUtils.formatTime(it.time, ZjzyApplication.instance.getString(R.string.text_format_time12))
                requireView().findViewById<TextView>(R.id.tv_year_time).text = time
                if (DateUtils.isSameDay(it, Date()))
                    requireView().findViewById<TextView>(R.id.tv_today).visibility = View.GONE
                else
                    requireView().findViewById<TextView>(R.id.tv_today)!!.visibility = View.VISIBLE
                notifyChildDate(it.time)
            }
            .setOutSideCancelable(true)
            .isCyclic(true)
            .isDialog(false)
            .setSubmitColor(ColorUtils.getColor(context, R.color.a1_theme_main))
            .addOnCancelClickListener { v: View? -> }
            .build()
    }

    /**
     * Called by the pages through setCurrentDate and onTimeChanged. It updates this host's date
     * and header but does not push the date back to the pages.
     */
    override fun updateSelectedTime(time: Long) {
        selectedTime = time
        updateDateFields(time)
        requireView().findViewById<View>(R.id.topProgressLayout).findViewById<TextView>(R.id.tv_year_time).text = TimeUtils.formatTime(time, ZjzyApplication.instance.getString(R.string.text_format_time12))
        if (DateUtils.isSameDay(Date(), Date(time)))
            requireView().findViewById<View>(R.id.topProgressLayout).findViewById<TextView>(R.id.tv_today).visibility = View.GONE
        else
            requireView().findViewById<View>(R.id.topProgressLayout)!!.findViewById<TextView>(R.id.tv_today)!!.visibility = View.VISIBLE
    }

    fun updateDateFields(time: Long) {
        selectedYear = TimeUtils.getYear(time)
        selectedMonth = TimeUtils.getMonth(time)
        selectedDay = TimeUtils.getDayOfMonth(time)
    }

    /**
     * Pushes the date to every page, unlike notifyChildDate, which informs only the current one.
     */
    fun updateChildrenDate(time: Long) {
        for (fragment in fragments) {
            val operate = fragment as ChildOperate
            operate.setDate(time)
            operate.refreshDate()
        }
    }

    /**
     * Only the page at viewType is informed. The three-day page uses jumpToTime instead of
     * selectDate.
     */
    fun notifyChildDate(time: Long) {
        when (viewType) {
            0 -> (fragments[0] as MonthViewFragmentNew).selectDate(time)
            1 -> (fragments[1] as WeekViewFragment).selectDate(time)
            2 -> (fragments[2] as DayViewFragment).selectDate(time)
            3 -> (fragments[3] as ThreeDayViewFragment).jumpToTime(time)
        }
    }

    /**
     * The dialog always opens on today's date from a Joda DateTime, not on selectedTime. gaTag is
     * set as the dialog's source through a static setter.
     */
    override fun createScheduleDialog(gaTag: String): BottomScheduleCreateDialog {
        val date = DateTime()
        val year = date.year
        val day = date.dayOfMonth
        val month = date.monthOfYear
        val dialog = BottomScheduleCreateDialog(activity, year, month, day)
        dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
        BottomScheduleCreateDialog.setSource(gaTag)
        return dialog
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateConfigEvent(event: ConfigUpdateEvent) {
        // Only month pages refresh, and only when the event reports a change.
        if (event.isChanged()) {
            for (fragment in fragments) {
                if (fragment is MonthViewFragmentNew) {
                    fragment.refreshContent()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateStartDate(startDateEvent: StartDateChangeEvent) {
        for (fragment in fragments) {
            (fragment as ChildOperate).reloadData()
        }
    }

    override fun isLoggedIn(): Boolean {
        return loggedIn
    }

    override fun getSelectedTagId(): String {
        return selectedTagId
    }

    override fun getViewType(): Int {
        return viewType
    }

    override fun setLoggedIn(flag: Boolean) {
        this.loggedIn = flag
    }

    override fun getSelectedTime(): Long {
        return selectedTime
    }

    override fun getMonthWeekTime(): Pair<Long, Long> {
        return Pair(monthTime, weekTime)
    }

    /**
     * Throws NullPointerException when called while the fragment has no view.
     */
    override fun getRefreshLayout(): SmartRefreshLayout {
        return this.view?.findViewById(R.id.refreshView)!!
    }

    /**
     * Replaces loginRefreshTask without cancelling the task it held.
     */
    fun scheduleLoginRefresh() {
        loginRefreshTask = MainThreadPoster.submit { loggedIn = UserManager.apiService.getCachedUserInfo() != null }
    }

    /**
     * Moves every page to now and hides the today button, since the header now shows today.
     */
    fun resetToToday() {
        selectedTime = System.currentTimeMillis()
        updateDateFields(selectedTime)
        var time = TimeUtils.formatTime(selectedTime, ZjzyApplication.instance.getString(R.string.text_format_time12))
        requireView().findViewById<View>(R.id.topProgressLayout).findViewById<TextView>(R.id.tv_year_time).text = time
        updateChildrenDate(selectedTime)
        requireView().findViewById<TextView>(R.id.tv_today)!!.visibility = View.GONE
    }

    /**
     * Returns true when the panel is already closed. Otherwise it starts the close animation and
     * returns false, so callers stop.
     */
    private fun collapseSwitchIfExpanded(): Boolean {
        if (requireView().findViewById<LinearLayout>(R.id.switchViewLayout)!!.y != 0f) {
            animateSwitchView(false)
            return false
        }
        return true
    }

    // DayViewOperator: the month/week/day pages of this tab ask it for the date, the tag filter and the login state.
    override fun canScroll() = loggedIn
    override fun setCanScroll(canScroll: Boolean) { loggedIn = canScroll }
    /** The operator counts 0 month, 1 week, 2 three days, 3 day; this tab's pages are month, week, day, three days. */
    override fun getCurrentView() = when (viewType) { 2 -> 3; 3 -> 2; else -> viewType }
    /**
     * The tag filter comes from CalendarPrefs, not from selectedTagId.
     */
    override fun getSelectedTags(): ScheduleFilter = CalendarPrefs.getScheduleMainUserChooseTag()
    override fun getSelectedDate() = selectedTime
    override fun setCurrentDate(time: Long) = updateSelectedTime(time)
    override fun onTimeChanged(time: Long) = updateSelectedTime(time)
    override fun isReady() = initialized
    /** The pages' shown state is tracked by this tab's own page callbacks. */
    override fun setPageActive(active: Boolean) {}
    override fun setPageVisible(visible: Boolean) {}
}
