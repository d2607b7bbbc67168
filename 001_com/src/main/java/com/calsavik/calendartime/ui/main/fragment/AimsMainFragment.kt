/*
 * Runs the check-in screen for one chosen day. A week pager picks the day. A background load then
 * splits that day's targets into a pending set and a completed set, and buildSendSet merges them
 * into sendSet for the list adapter. Punching or undoing a punch writes through TargetDao and
 * moves the bean between the two sets. This goes through punchTarget for the selected day and
 * handleTargetStateChange for other days, and ends with EventBus and broadcast updates.
 * Subscribers are registered in onViewCreated and removed in onDetach; they reload the day after
 * syncs, pulls, deletes and widget actions. Beside the list, a static Handler chains completion
 * dialogs one message at a time, and a sign-in call reports its result code through toasts.
 */
package com.calsavik.calendartime.ui.main.fragment

import com.calsavik.calendartime.MonthViewRefreshEvent
import com.calsavik.calendartime.AbTest
import android.Manifest
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.umeng.analytics.MobclickAgent
import com.calsavik.calendartime.AbTestHelper
import com.calsavik.calendartime.AddTipType
import com.calsavik.calendartime.AlertToast
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.AnimationTracker
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.BasicGuideItem
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.DateFormatUtils
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.DayBoundaryUtils
import org.greenrobot.eventbus.Subscribe
import com.calsavik.calendartime.GuideAddWidgetEvent
import com.calsavik.calendartime.GuideType
import com.calsavik.calendartime.MergeDataEvent
import com.calsavik.calendartime.PermissionHelper
import com.calsavik.calendartime.PullCompleteEvent
import com.calsavik.calendartime.RefreshCompleteEvent
import com.calsavik.calendartime.Router
import com.calsavik.calendartime.SkinChangeEvent
import com.calsavik.calendartime.SplashDialogEvent
import com.calsavik.calendartime.SyncManager
import com.calsavik.calendartime.SyncSuccessEvent
import com.calsavik.calendartime.TargetAdapterCallback
import com.calsavik.calendartime.TargetAimCell
import com.calsavik.calendartime.TargetCalendarUtils
import com.calsavik.calendartime.TargetChangedEvent
import com.calsavik.calendartime.TargetColorHelper
import com.calsavik.calendartime.TargetDelete
import com.calsavik.calendartime.TargetFinishEvent
import com.calsavik.calendartime.TargetToContentEvent
import com.calsavik.calendartime.TargetUpdateEvent
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.UpdateDataEvent
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.VipPopupSource
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.WidgetOperateEvent
import com.calsavik.calendartime.WidgetRefresher
import com.calsavik.calendartime.app.AppInfo
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.data.enumbean.UpdateDataType
import com.calsavik.calendartime.databinding.FragmentAimsMainBinding
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.onSingleClick
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.setDrawableTint
import com.calsavik.calendartime.setTintColor
import com.calsavik.calendartime.ui.base.BaseActivity
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.main.MBaseFragment
import com.calsavik.calendartime.ui.main.MainActivity
import com.calsavik.calendartime.ui.main.adapter.AimsMainWeekAdapter
import com.calsavik.calendartime.ui.mine.DakaSettingFragment
import com.calsavik.calendartime.ui.mine.MineStatisticsFragment
import com.calsavik.calendartime.ui.mine.NewGuideFragment
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.target.TargetListFragment
import com.calsavik.calendartime.ui.target.adapter.AimTargetAdapter
import com.calsavik.calendartime.ui.target.bean.TargetAimRecordBean
import com.calsavik.calendartime.ui.target.bean.TargetRecordBean
import com.calsavik.calendartime.ui.target.dao.TargetCountRecordDao
import com.calsavik.calendartime.ui.target.dao.TargetDao
import com.calsavik.calendartime.ui.target.dao.TargetRecordDao
import com.calsavik.calendartime.ui.target.dao.TargetSortDao
import com.calsavik.calendartime.ui.target.fragment.CustomCreateFragment
import com.calsavik.calendartime.ui.target.model.TargetCountRecordModel
import com.calsavik.calendartime.ui.target.model.TargetModel
import com.calsavik.calendartime.ui.target.model.TargetRecordModel
import com.calsavik.calendartime.ui.target.model.TargetSortModel
import com.calsavik.calendartime.ui.target.widget.TargetCommendDialog
import com.calsavik.calendartime.ui.target.widget.TargetContentShareView
import com.calsavik.calendartime.ui.target.widget.TargetItemTouchHelper
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.utils.DialogUtils
import com.calsavik.calendartime.utils.IntegralUtils
import com.calsavik.calendartime.Internationalization
import com.calsavik.calendartime.ShareInviteHelper
import com.calsavik.calendartime.UserCache
import com.calsavik.calendartime.UserSessionHelper
import com.calsavik.calendartime.PermissionHelper3
import com.calsavik.calendartime.ui.mine.LoginFragment
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.widget.FilterEventFrameLayout
import com.calsavik.calendartime.widget.VipLoginDialog
import com.calsavik.calendartime.widget.material.CommonDialog
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Weeks
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.Date
import java.util.LinkedHashSet
import java.util.concurrent.Future

class AimsMainFragment : MBaseFragment() {

    /**
     * Constants shared by every instance. The reminder code sends and checks the literal 1, which
     * equals MSG_TARGET_FINISH.
     */
    companion object {
        const val MSG_TARGET_FINISH = 1
        const val GUIDE_STATE_NONE = 0
        const val GUIDE_STATE_SHOWING = 1
        const val GUIDE_STATE_DONE = 2
        const val KEY_TARGET_GUIDE = "target_guide"

        /**
         * Lives in the companion, so one handler serves all instances. initReminderHandler creates
         * it only while it is null, and onDetach drops its queued messages and clears it.
         */
        var finishHandler: Handler? = null
    }

    override fun uploadUmPageShow() {
        super.uploadUmPageShow()
        //事件埋点 进入目标页
        Analytics.onEvent("Page_Target_Show", "打卡页-显示")
    }

    /**
     * 依次弹出已完成目标的提示
     */
    @SuppressLint("HandlerLeak")
    inner class ReminderHandler(actRef: WeakReference<AimsMainFragment>) : Handler() {

        /**
         * Read afresh on every message. When the fragment has been collected, the message ends
         * without doing anything.
         */
        private var fragmentRef: WeakReference<AimsMainFragment> = actRef
        /**
         * The last completion dialog shown. While it is still on screen, later messages are
         * dropped rather than stacking a second dialog.
         */
        private var finishDialog: CommonDialog? = null

        /**
         * Each message with what == 1 shows at most one finished target. The list is read on a
         * background thread, its head is taken, and the dialog step is posted to the UI thread.
         * The next target comes from another message, sent at once for skipped targets or from the
         * dialog's submit callback. Dialogs therefore appear one after another, never together.
         */
        override fun handleMessage(msg: Message) {
            if (msg.what == 1) {
                ThreadUtils.runInBackground {
                    val fragment = fragmentRef.get() ?: return@runInBackground
                    // Read again for every message. removeAt(0) below takes the head of this
                    // returned list, and targets.isNotEmpty() later decides whether another
                    // message is sent.
                    val targets = TargetCalendarUtils.getFinishedTargets()
                    // A message that finds the list already empty ends here.
                    if (targets.isEmpty()) return@runInBackground
                    val targetModel = targets.removeAt(0)
                    // The colour is worked out off the UI thread, before the post, so the UI step
                    // only shows the dialog.
                    val color = TargetColorHelper.getColor(targetModel)
                    ThreadUtils.runOnUiThread {
                        // The fragment may have gone between the post and this run; then nothing
                        // is shown and the chain stops here.
                        if (!ActivityStateUtil.isFragmentAlive(fragment)) {
                            return@runOnUiThread
                        }
                        if (finishDialog != null && finishDialog?.isShowing == true) {
                            return@runOnUiThread
                        }
                        // A negative total day count skips this target without a dialog and moves
                        // straight on to the next one, if any remain.
                        if (targetModel.totalTargetDays!! < 0) {
                            if (targets.isNotEmpty()) {
                                finishHandler?.sendEmptyMessage(1)
                            }
                            return@runOnUiThread
                        }
                        // With the finish dialog switched off in settings, no dialog appears, but
                        // the else branch below still advances the chain.
                        if (SpManager.isTargetFinishDialogOpen()) {
                            // Prefers the app's current activity as the dialog context and falls
                            // back to the fragment's context when there is none.
                            val context = if (ZjzyApplication.getCurrentActivity() == null) fragment.context else ZjzyApplication.getCurrentActivity()
                            finishDialog = DialogUtils.showTargetFinishDialog(
                                context,
                                targetModel.totalTargetDays.toString(),
                                targetModel.currentTargetDays.toString(),
                                targetModel.title!!,
                                color,
                                object : DialogUtils.OnPunchListener {
                                    // After the user confirms, the day list is reloaded and the
                                    // next finished target, if any, is requested.
                                    override fun onSubmit(editString: String) {
                                        fragment.refreshDay()
                                        if (targets.isNotEmpty()) {
                                            finishHandler?.sendEmptyMessage(1)
                                        }
                                    }

                                    override fun onShare() {
                                        // Shares through the fragment instance that created this
                                        // inner handler, using the target's addTime inside
                                        // shareTargetContent.
                                        this@AimsMainFragment.shareTargetContent(targetModel)
                                    }
                                })
                        } else {
                            if (!ActivityStateUtil.isFragmentAlive(fragment)) {
                                return@runOnUiThread
                            }
                            if (targets.isNotEmpty()) {
                                finishHandler?.sendEmptyMessage(1)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Background job of the pull-to-refresh. A new pull cancels this job while it is still live.
     */
    private var refreshFuture: Future<*>? = null
    /**
     * Root frame from the binding. It anchors toasts and gets setFilter(true) for 300 ms around
     * list reorders. It is null after onDestroyView.
     */
    private var filterLayout: FilterEventFrameLayout? = null
    /**
     * Assigned in initView, so any use before onViewCreated throws.
     */
    private lateinit var mToday: TextView
    /**
     * Zone id that getWeekIndex uses for its week arithmetic. It defaults to the zone reported
     * when the fragment is created.
     */
    var timeZoneId: String = TimeUtils.getTimeZoneId()
    /**
     * Day shown in the list, always kept at start of day. refreshDay is the only place that
     * changes it.
     */
    private var selectedDate: Date = DateUtils.startOfDay(Date())
    /**
     * Punch note dialog. While it is showing, showCardFlow refuses to open another.
     */
    private var punchDialog: Dialog? = null
    /**
     * One-shot day override for showCardFlow. Callers set it just before the call, and the call
     * clears it, so a later call without it falls back to selectedDate.
     */
    private var cardFlowTime: Long? = null
    private var binding: FragmentAimsMainBinding? = null
    private var firstAnimator: ObjectAnimator? = null
    private var secondAnimator: ObjectAnimator? = null
    /**
     * Created on first need and reused, so repeated checks never build a second permission dialog.
     */
    private var permissionDialog: Dialog? = null
    /**
     * Fetched in createContentView and null before that, which is why every use goes through ?.
     */
    private var targetDao: TargetDao? = null
    private var targetCountRecordDao: TargetCountRecordDao? = null
    private var aimTargetAdapter: AimTargetAdapter? = null
    /**
     * Single slot shared by the day load, the sign-in job and the login hint tap. Starting any one
     * of them cancels whichever is still pending.
     */
    private var loadFuture: Future<*>? = null
    /**
     * Visible item range reported by the adapter, used to place the punch guide dialog over the
     * rows.
     */
    private var firstVisibleItem: Int = 0
    private var lastVisibleItem: Int = 0
    /**
     * Each guide dialog is built only while its field is null, and neither field is ever reset, so
     * each appears at most once per fragment instance.
     */
    private var statisticsGuideDialog: CommonDialog? = null
    private var punchGuideDialog: CommonDialog? = null
    /**
     * Set true on first show, recomputed from a non-blank uid on every background load, and set
     * false on logout. createTarget passes it to the VIP check.
     */
    private var isLogin = false

    fun isLoggedIn() = isLogin

    private var dayNoCompleteSet = Collections.synchronizedSet(LinkedHashSet<TargetAimRecordBean>())
    /**
     * Completed beans for selectedDate. They enter this set only when their model's finished value
     * is 0 or when loadDayTargets finds the day's key.
     */
    private var dayCompleteSet = Collections.synchronizedSet(LinkedHashSet<TargetAimRecordBean>())
    /**
     * Rows handed to the adapter. Only buildSendSet fills it, from the two sets above plus a title
     * row and a trailing row.
     */
    private var sendSet = Collections.synchronizedSet(LinkedHashSet<TargetAimRecordBean>())
    /**
     * Gate for the punch guide. It starts true, a sync event seen while the page is resumed sets
     * it false, and showing the guide sets it true again.
     */
    private var firstLoad = true

    /**
     * Lazy, so getString first runs when the label is needed while the fragment is attached; the
     * string is cached after that.
     */
    private val countLabelProvider: Lazy<String> = lazy { getString(com.calsavik.calendartime.R.string.str_count) }
    /**
     * Lazy DAO lookup, done on the first sort query rather than at construction.
     */
    private val sortDaoProvider: Lazy<TargetSortDao> = lazy { DatabaseManager.getInstance().getDao(TargetSortDao::class.java, TargetSortModel::class.java) }

    /**
     * Every swipe logs an event and calls updateWeekView, which shows the today button whenever
     * the new page is not the current week.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            Analytics.onEvent("targethomeClick", "左右滑动日历")
            updateWeekView()
        }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only inflation and DAO lookup happen here. Views are wired in onViewCreated, once
        // binding exists.
        binding = FragmentAimsMainBinding.inflate(inflater, container, false)
        targetDao = DatabaseManager.getInstance().getDao(TargetDao::class.java, TargetModel::class.java)
        targetCountRecordDao = DatabaseManager.getInstance().getDao(
            TargetCountRecordDao::class.java, TargetCountRecordModel::class.java
        )
        return binding?.root
    }

    override fun onFirstShow() {
        super.onFirstShow()
        // Marks the user as logged in before any load has checked the uid; loadDataInBackground
        // later overwrites the flag.
        isLogin = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Guarded because the view can be rebuilt while the fragment is still registered;
        // registration ends only in onDetach.
        if (!EventBus.getDefault().isRegistered(this)) {
            Log.i("打卡注册", "Aims register ${this.hashCode()}")
            EventBus.getDefault().register(this)
        }
        filterLayout = binding?.mView
        initView()
        initReminderHandler()
        // Loads the day right away only when the saved bottom tab is this page. Otherwise the load
        // waits for onPageResume.
        if (SpManager.getBottomMainIndex() == MainActivity.getAimTabIndex()) {
            refreshDay()
        }

    }

    /**
     * 初始化完成目标提示的 Handler
     */
    fun initReminderHandler() {
        if (finishHandler == null) {
            finishHandler = ReminderHandler(WeakReference(this))
        }
    }

    /**
     * On every resume: status bar colour, the today button, and a reload that may play the delete
     * hint. The migration toast appears once, because its flag is cleared as soon as it is read.
     */
    override fun onPageResume() {
        super.onPageResume()
        Analytics.onEvent("page", "目标页")
        applyStatusBarColor()
        updateWeekView()
        refreshDay(true)
        // Resets the filter flag that reorders switch on for 300 ms.
        filterLayout?.setFilter(false)
        if (SpManager.getPomodoroMigrateHint()) {
            SpManager.setPomodoroMigrateHint(false)
            filterLayout?.run {
                val txt = ZjzyApplication.getApp()
                    .getString(com.calsavik.calendartime.R.string.text_tomatob_ell_entrance_on_home)
                AlertToast.show(txt, this, 0)
            }
        }
        // Paired with onPageEnd in onPagePause, so the analytics library times each visit to the
        // page.
        MobclickAgent.onPageStart("打卡页")
        Analytics.onEvent("HomepageDisplay", "打卡首页")
    }

    override fun onPagePause() {
        super.onPagePause()
        MobclickAgent.onPageEnd("打卡页")
    }

    private fun initView() {
        // binding is dereferenced with !! throughout initView, so it must only run after
        // createContentView has inflated it.
        mToday = binding?.tvToday!!
        binding?.tvYearTime?.text = ZjzyApplication.getApp().getString(com.calsavik.calendartime.R.string.clock)
        // (fragment_aims_main has no back button to hide)
        binding?.ivAimTargetStatistics?.visibility = View.VISIBLE
        applyTheme()
        Internationalization.getImplementation(ShareInviteHelper::class.java, true).setTodayLabel(binding?.tvToday!!)
        binding?.mTopWeek?.adapter = AimsMainWeekAdapter(requireContext(), this)
        binding?.mTopWeek?.registerOnPageChangeCallback(pageChangeCallback)
        // Jumps without animation to the page for selectedDate's week. The page index comes from
        // getWeekIndex.
        binding?.mTopWeek?.setCurrentItem(getWeekIndex(selectedDate), false)
        mToday.setOnClickListener {
            // selectDay trims now to the start of its day before refreshDay compares it with
            // selectedDate.
            selectDay(System.currentTimeMillis())
        }
        binding?.ivAimSet?.onSingleClick {
            Analytics.onEvent("targethomeClick", "打卡设置")
            ContainerActivity.start(activity, DakaSettingFragment::class.java, null)
        }
        val container = binding?.mBottomContainer!!
        val recyclerView = binding?.rvBottomAimLayout!!
        aimTargetAdapter = AimTargetAdapter(this, container, recyclerView, object : TargetAdapterCallback {
            override fun onGuidePosition(x: Int, y: Int) {
                // Zero coordinates are treated as having no usable range and are ignored, as is
                // any call after the fragment has lost its activity.
                if (x != 0 && y != 0 && this@AimsMainFragment.activity != null) {
                    firstVisibleItem = x
                    lastVisibleItem = y
                    if (!firstLoad) {
                        // The punch guide needs punch guide state 0 and early-rise guide state 2.
                        // It is also skipped once the dialog has been built.
                        if (SpManager.getGuidePunchState() == 0 && SpManager.getGuideCreateGetUpEarlyState() == 2
                            && punchGuideDialog == null
                        ) {
                            punchGuideDialog = DialogUtils.showPunchGuideDialog(
                                this@AimsMainFragment.activity,
                                firstVisibleItem,
                                lastVisibleItem
                            ) {
                                punchGuideDialog?.dismiss()
                            }
                            punchGuideDialog?.show()
                            // Closes the gate again, so nothing further happens here until the
                            // next sync event reopens it.
                            firstLoad = true
                        }
                    }
                }
            }
        })
        val dayManager = object : LinearLayoutManager(activity) {}
        binding?.rvBottomAimLayout?.layoutManager = dayManager
        binding?.rvBottomAimLayout?.adapter = aimTargetAdapter
        // Every touch on the list calls notifyPendingItems on the adapter. Returning false leaves
        // the touch itself to the RecyclerView.
        binding?.rvBottomAimLayout?.setOnTouchListener { _, _ ->
            aimTargetAdapter?.notifyPendingItems()
            false
        }
        (binding?.rvBottomAimLayout?.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
        bindActionButtons()
        // Same key as KEY_TARGET_GUIDE. The tip appears only while the flag is unset and no target
        // exists. The count runs off the UI thread, and both tip buttons set the flag, so the tip
        // never returns.
        if (!SpManager.getCommonBool("target_guide")) {
            ThreadUtils.runInBackground {
                val count = targetDao?.countAllTargets() ?: 0L
                ThreadUtils.runOnUiThread {
                    if (count == 0L) {
                        binding?.tipShowTargetGuide?.visibility = View.VISIBLE
                    }
                }
            }
            binding?.toGuideTarget?.setOnClickListener {
                val bundle = Bundle()
                bundle.putInt("showType", 2)
                ContainerActivity.start(requireActivity(), NewGuideFragment::class.java, bundle)
                SpManager.commonSetBool("target_guide", true)
                binding?.tipShowTargetGuide?.visibility = View.GONE
            }
            binding?.ivCloseGuideTip?.setOnClickListener {
                binding?.tipShowTargetGuide?.visibility = View.GONE
                SpManager.commonSetBool("target_guide", true)
            }
        }
        // Pull-to-refresh is disabled when a drag starts and enabled again when it clears, so
        // dragging a row cannot trigger a refresh.
        aimTargetAdapter?.touchHelper?.setDragListener(object : TargetItemTouchHelper.DragListener {
            override fun onDragCleared() {
                binding?.refreshTarget?.setEnableRefresh(true)
            }

            override fun onItemMoved(from: Int, to: Int) {
            }

            override fun onDragReset() {
            }

            override fun onDragStarted(viewHolder: RecyclerView.ViewHolder) {
                binding?.refreshTarget?.setEnableRefresh(false)
            }
        })
        // A refresh still running is cancelled before a new one starts. The job reloads the user
        // and re-pulls schedules only for a non-blank uid. The spinner always ends one second
        // later, even when nothing was pulled.
        binding?.refreshTarget?.setOnRefreshListener { refreshLayout ->
            if (refreshFuture != null && refreshFuture?.isCancelled == false) {
                refreshFuture?.cancel(true)
            }
            refreshFuture = ThreadUtils.runInBackground {
                val userInfo = UserManager.apiService.loadUserInfo()
                if (userInfo != null && !userInfo.uid.isNullOrBlank()) {
                    UserCache.resetAndPullSchedules(userInfo.uid!!)
                }
                ThreadUtils.postDelayed({ refreshLayout.finishRefresh() }, 1000L)
            }
        }
    }

    /**
     * Realigns the pager, then restarts the day load. The pager moves when the day changes, the
     * pager is missing, or it shows another week. For example, after the user swipes two weeks
     * ahead, refreshDay() with the default day finds currentItem != getWeekIndex(selectedDate) and
     * jumps back. onresum is passed through, so only resume loads can play the delete hint.
     */
    fun refreshDay(onresum: Boolean = false, selDate: Date = selectedDate) {
        val currentBinding = binding
        val needUpdate = !DateUtils.isSameDay(selectedDate, selDate) ||
            currentBinding?.mTopWeek == null ||
            getWeekIndex(selDate) != currentBinding.mTopWeek.currentItem
        if (needUpdate) {
            selectedDate = selDate
            val pos = getWeekIndex(selDate)
            binding?.mTopWeek?.setCurrentItem(pos, false)
            // Redraws that page so its day cells show the new selection.
            binding?.mTopWeek?.adapter?.notifyItemChanged(pos, null)
        }
        try {
            // Cancels the previous job unless it is already cancelled. With no previous job,
            // loadFuture?.cancel does nothing.
            if (loadFuture == null || !loadFuture!!.isCancelled) {
                loadFuture?.cancel(true)
            }
            loadFuture = ThreadUtils.runInBackground {
                loadDataInBackground(onresum)
            }
        } catch (e: Exception) {

        }
    }

    fun selectDay(time: Long) {
        refreshDay(selDate = Date(DayBoundaryUtils.getStartOfDay(time)))
    }

    fun getSelectTime(): Long = selectedDate.time

    fun getCountLabel(): String = countLabelProvider.value

    /**
     * Counts whole weeks from the Monday of 1 Jan 1900's week to the Monday of date's week, in
     * timeZoneId; Joda's day 1 is Monday. ScheduleModel.timeCorrect first shifts the time from the
     * current zone to timeZoneId, and the raw time is used when it returns null. A date in the
     * start week gives 0, and one exactly seven days later gives 1. abs keeps dates before 1900
     * non-negative.
     */
    fun getWeekIndex(date: Date): Int {
        val corrected = Date(
            ScheduleModel.timeCorrect(date.time, TimeUtils.getTimeZoneId(), timeZoneId) ?: date.time
        )
        val zone = DateTimeZone.forID(timeZoneId)
        val time = DateTime(corrected, zone)
        val start = DateTime(1900, 1, 1, 0, 0, 0, zone)
        val weekStart = if (time.dayOfWeek != 1) time.withDayOfWeek(1) else time
        return Math.abs(
            Weeks.weeksBetween(if (start.dayOfWeek != 1) start.withDayOfWeek(1) else start, weekStart).weeks
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeSkin(event: SkinChangeEvent) {
        // Skin changes after launch redraw the current week page and reload the day. At launch,
        // only the icon tints below are reapplied.
        if (!event.launch) {
            val newWeekAdapter = binding?.mTopWeek?.adapter
            if (newWeekAdapter != null) {
                val item = binding?.mTopWeek?.currentItem
                newWeekAdapter.notifyItemChanged(item!!, null)
            }
            refreshDay()
        }
        applyTheme()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun completeMergeData(event: MergeDataEvent) {
        // Runs on the main thread, and so does the count. Once any target exists, a visible guide
        // tip is hidden and its flag is stored.
        if ((targetDao?.countAllTargets() ?: 0L) > 0L) {
            binding?.tipShowTargetGuide?.takeIf { it.visibility == View.VISIBLE }?.run {
                binding?.tipShowTargetGuide?.visibility = View.GONE
                SpManager.commonSetBool("target_guide", true)
            }
        }
    }

    /*
        * 拉取数据完成，刷新界面
        * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun completePull(event: PullCompleteEvent) {
        event.tableName?.run {
            // Only pulls whose table name contains "target" start the reminder chain and reload
            // the day.
            if (this.contains("target")) {
                sendReminderIfAny()
                refreshDay()
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Queued messages are removed before the static handler is nulled, so a pending reminder
        // cannot run after detach. The bus registration from onViewCreated ends here, not in
        // onDestroyView.
        finishHandler?.removeCallbacksAndMessages(null)
        finishHandler = null
        Log.i("打卡注册", "Aim unregister ${this.hashCode()}")
        EventBus.getDefault().unregister(this)
    }

    fun shareTargetContent(module: TargetModel) {
        // Does nothing without a current activity. The target's addTime is what gets shared and
        // must be set.
        val activity = BaseActivity.currentActivity()
        if (activity != null) {
            TargetContentShareView.share(module.addTime!!, activity)
        }
    }

    fun checkPhonePermission() {
        // Skips while a loading dialog is up or the fragment is gone. On API 29 (Q) and below, the
        // phone-state permission is needed first. When it is missing, loading is dismissed, the
        // reused dialog is shown unless it already is, and no sign-in starts.
        if (LoadingHelper.isDialogShowing()) {
            return
        }
        if (!ActivityStateUtil.isFragmentAlive(this)) {
            return
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            if (!PermissionHelper3.hasPermission(requireContext(), Manifest.permission.READ_PHONE_STATE)) {
                LoadingHelper.dismissLoading()
                if (permissionDialog == null) {
                    permissionDialog = DialogUtils.createPhonePermissionDialog(this)
                }
                if (permissionDialog?.isShowing == true) {
                    return
                }
                permissionDialog?.show()
                return
            }
        }
        // Sign-in takes the loadFuture slot, so it cancels any day load still pending.
        if (loadFuture == null || !loadFuture!!.isCancelled) {
            loadFuture?.cancel(true)
        }
        loadFuture = ThreadUtils.runInBackground {
            loadLoginState()
        }
    }

    /**
     * 领取积分，并按返回码提示
     */
    private fun loadLoginState() {
        // Runs on a background thread and returns quietly when there is no context or no access
        // token. signIn returns a success flag and a code; on success the only effect is
        // dismissing the loading dialog.
        val ctx = context ?: return
        val token = UserManager.apiService.getUserToken()?.access_token ?: return
        val result = IntegralUtils.signIn(token)
        if (result.first) {
            ThreadUtils.runOnUiThread {
                if (!ActivityStateUtil.isContextAlive(context)) {
                    return@runOnUiThread
                }
                LoadingHelper.dismissLoading()
            }
            return
        }
        // Codes 401, 402, 403 and 429 each get their own message. Every branch dismisses loading
        // on the UI thread and returns, so the generic handling below is reached only for other
        // codes.
        when (result.second) {
            "401" -> {
                // reLogin runs on this background thread before the toast is posted.
                UserManager.reLogin(activity)
                ThreadUtils.runOnUiThread {
                    if (!ActivityStateUtil.isFragmentAlive(this)) {
                        return@runOnUiThread
                    }
                    LoadingHelper.dismissLoading()
                    filterLayout?.let {
                        val txt = ZjzyApplication.getApp().resources
                            .getString(com.calsavik.calendartime.R.string.integral_long_time_no_login_hint)
                        AlertToast.show(txt, it, 0)
                    }
                }
                return
            }
            "402" -> {
                ThreadUtils.runOnUiThread {
                    if (!ActivityStateUtil.isFragmentAlive(this)) {
                        return@runOnUiThread
                    }
                    LoadingHelper.dismissLoading()
                    filterLayout?.let {
                        val txt = resources.getString(com.calsavik.calendartime.R.string.integral_device_more_hint)
                        AlertToast.show(txt, it, 0)
                    }
                }
                return
            }
            "403" -> {
                ThreadUtils.runOnUiThread {
                    if (!ActivityStateUtil.isFragmentAlive(this)) {
                        return@runOnUiThread
                    }
                    LoadingHelper.dismissLoading()
                    filterLayout?.let {
                        val txt = resources.getString(com.calsavik.calendartime.R.string.integral_gold_account_exception_hint)
                        AlertToast.show(txt, it, 0)
                    }
                }
                return
            }
            "429" -> {
                ThreadUtils.runOnUiThread {
                    if (!ActivityStateUtil.isFragmentAlive(this)) {
                        return@runOnUiThread
                    }
                    LoadingHelper.dismissLoading()
                    filterLayout?.let {
                        val txt = resources.getString(com.calsavik.calendartime.R.string.integral_task_repeat_execution_hint)
                        AlertToast.show(txt, it, 0)
                    }
                }
                // Besides the toast, the 429 case reports the code with the uid, device id and
                // version name.
                UserManager.apiService.uploadError(
                    "429",
                    "AimsMain 429异常 uid=${AppInfo.getUid()} device=${AppInfo.getDeviceId()} v=${AppInfo.getVersionName()}"
                )
                return
            }
        }
        // Any other code shows UserManager's message for it, or a generic failure text when that
        // message is null or blank.
        val message = UserManager.getErrorMessage(result.second)
        ThreadUtils.runOnUiThread {
            if (!ActivityStateUtil.isFragmentAlive(this)) {
                return@runOnUiThread
            }
            LoadingHelper.dismissLoading()
            if (message != null && !message.isBlank()) {
                filterLayout?.let {
                    AlertToast.show(message, it, 0)
                }
            } else {
                filterLayout?.let {
                    val txt = resources.getString(com.calsavik.calendartime.R.string.integral_gold_get_error_hint)
                    AlertToast.show(txt, it, 0)
                }
            }
        }
    }

    /**
     * Shows the punch note dialog; submitting saves a record for the punched day (the selected date
     * by default) with the note
     * (or the title if empty) and any picked picture, then runs callback.
     */
    fun showCardFlow(
        totalCard: String,
        module: TargetModel,
        title: String,
        callback: () -> Unit,
    ) {
        // The override is read and cleared before any early return, so a skipped dialog never
        // leaves a stale day behind for the next call.
        val recordTime = cardFlowTime ?: selectedDate.time
        cardFlowTime = null
        if (!ActivityStateUtil.isFragmentAlive(this)) {
            return
        }
        // Captured by the dialog callbacks: picking a picture sets it and removing it clears it.
        // onSubmit reads whatever value it holds at submit time.
        var pictureUrl: String? = null
        if (punchDialog != null && punchDialog?.isShowing == true) {
            return
        }
        punchDialog = DialogUtils.showPunchDialog(
            BaseActivity.currentActivity(),
            title,
            object : DialogUtils.OnPunchListener {
                override fun onSubmit(editString: String) {
                    // The record is written on a background thread. The guide, praise dialog and
                    // callback below run straight away, without waiting for the write.
                    ThreadUtils.runInBackground {
                        val recordDao = DatabaseManager.getInstance()
                            .getDao(TargetRecordDao::class.java, TargetRecordModel::class.java)
                        val record = TargetRecordModel()
                        record.targetId = module.addTime
                        // An empty note stores the title instead; for example, submitting "" for a
                        // target titled "Run" saves "Run".
                        record.content = if (editString.length == 0) title else editString
                        // Uses the punched day's time, or the selected date if none was given.
                        record.cardTime = recordTime
                        recordDao.addRecord(record, module, pictureUrl)
                        UpdateDataReceiver.sendUpdateBroadcast()
                        WidgetRefresher.refresh()
                    }
                    val guideEnterStatisticsState = SpManager.getGuideEnterStatisticsState()
                    val guidePunchState = SpManager.getGuidePunchState()
                    // The statistics guide needs its own state 0 and punch guide state 2. It
                    // appears once, because the dialog field is never reset.
                    if (guideEnterStatisticsState == 0 && guidePunchState == 2 && statisticsGuideDialog == null) {
                        statisticsGuideDialog = DialogUtils.showStatisticsGuideDialog(activity) {
                            statisticsGuideDialog?.dismiss()
                        }
                        statisticsGuideDialog?.show()
                    }
                    activity?.let {
                        DialogUtils.showPraiseDialog(it)
                    }
                    callback.invoke()
                }

                override fun onShare() {
                    shareTargetContent(module)
                }

            },
            target = module,
            onPictureSelected = {
                pictureUrl = it
            },
            onPictureRemoved = {
                pictureUrl = null
            }
        )
    }

    fun getTargetSortDao(): TargetSortDao = sortDaoProvider.value

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Acts only on request code 8 and only once the permission is held. It shows loading and
        // runs checkPhonePermission again, which now passes the permission step.
        if (requestCode == 8 && PermissionHelper3.hasPermission(requireContext(), Manifest.permission.READ_PHONE_STATE)) {
            LoadingHelper.showLoading(context)
            //请求电话权限
            checkPhonePermission()
        }
    }

    @Synchronized
    fun handleTargetStateChange(bean: TargetAimRecordBean, forceCard: Boolean = false) {
        val targetModel = bean.targetModel!!
        val longValue = bean.cardTime!!
        val targetTime = targetModel.currentTargetDays

        when (bean.state) {
            TargetAimRecordBean.TARGET_PENDING -> {
                val isToday = DateUtils.isSameDay(Date(longValue), Date())
                if (!isToday) {
                    // A make-up punch for a day other than today first passes postPermission with
                    // TARGET_BUKA. Today's punch skips that step.
                    postPermission(VipPopupSource.TARGET_BUKA) {
                        onCardPunched(targetModel, targetTime, longValue, forceCard, bean, isToday)
                    }
                } else {
                    onCardPunched(targetModel, targetTime, longValue, forceCard, bean, isToday)
                }
            }
            TargetAimRecordBean.TARGET_COMPLETE -> {
                DialogUtils.showConfirmDialog(
                    context,
                    ZjzyApplication.getApp().getString(com.calsavik.calendartime.R.string.text_hint),
                    ZjzyApplication.getApp()
                        .getString(com.calsavik.calendartime.R.string.text_whether_cancel_clocking),
                    ZjzyApplication.getApp()
                        .getString(com.calsavik.calendartime.R.string.i_ll_think_again),
                    ZjzyApplication.getApp()
                        .getString(com.calsavik.calendartime.R.string.text_cancel_clock)
                ) { _, _ ->
                    ThreadUtils.runInBackground {
                        // The count drops by one, for example from 12 to 11. targetTime was read
                        // when the method ran, so this uses the value from before the dialog.
                        targetModel.currentTargetDays = targetTime!! - 1
                        bean.state = TargetAimRecordBean.TARGET_PENDING
                        targetDao?.punchCard(targetModel, Date(longValue))
                        UpdateDataReceiver.sendUpdateBroadcast()
                        postUpdateEvents()
                        val recordDao = DatabaseManager.getInstance()
                            .getDao(TargetRecordDao::class.java, TargetRecordModel::class.java)
                        val start = DayBoundaryUtils.getStartOfDay(longValue)
                        val end = DayBoundaryUtils.getEndOfDay(longValue)
                        // Records of that target between the day's start and end, with 0 as the
                        // last argument, are marked deleted. Widgets refresh only when any were
                        // found.
                        val records = recordDao.listRecordsByTargetInRange(targetModel.addTime!!, start, end, 0)
                        if (!records.isNullOrEmpty()) {
                            recordDao.markRecordsDeleted(records)
                            UpdateDataReceiver.sendUpdateBroadcast()
                            WidgetRefresher.refresh()
                        }
                    }
                }
            }
        }
    }

    /**
     * 补卡或今日打卡后的保存与提示
     */
    private fun onCardPunched(
        model: TargetModel,
        targetTime: Int?,
        cardTime: Long,
        forceCard: Boolean,
        bean: TargetAimRecordBean,
        isToday: Boolean
    ) {
        // The count rises by one, for example from 4 to 5, and the punch is stored. totalCard is
        // "∞" when endTime is null or 0. Nothing after the broadcast happens unless
        // punchCardDateString now contains the day as yyyyMMdd.
        model.currentTargetDays = targetTime!! + 1
        val endTime = model.endTime
        val totalCard = if (endTime != null && endTime != 0L) model.totalTargetDays.toString() else "∞"
        targetDao?.punchCard(model, Date(cardTime), forceCard)
        UpdateDataReceiver.sendUpdateBroadcast()
        val dateString = TimeUtils.formatTime(cardTime, "yyyyMMdd").toString()
        if (model.punchCardDateString?.contains(dateString) == true) {
            postUpdateEvents()
            bean.state = TargetAimRecordBean.TARGET_COMPLETE
            // Today's punch gets the success text, and a make-up punch gets the count label.
            val title = if (isToday) {
                ZjzyApplication.getApp().getString(com.calsavik.calendartime.R.string.target_card_success_hint)
            } else {
                getCountLabel()
            }
            ThreadUtils.runInBackground {
                // The inner post runs the dialog step on the UI thread after the current call has
                // returned.
                ThreadUtils.runOnUiThread {
                    if (SpManager.isTargetSuccess()) {
                        // Makes showCardFlow record the punched day rather than selectedDate.
                        cardFlowTime = cardTime
                        showCardFlow(totalCard, model, title) {
                            val finished = model.finished
                            // When finished is null or non-zero, the card dialog also gets
                            // FinishTargetCallback; finished == 0 shows it without one.
                            if (finished == null || finished != 0) {
                                DialogUtils.showTargetCardDialog(BaseActivity.currentActivity(), model, cardTime, FinishTargetCallback(this@AimsMainFragment, model))
                            } else {
                                DialogUtils.showTargetCardDialog(BaseActivity.currentActivity(), model, cardTime)
                            }
                        }
                    } else {
                        // With success notes off, a toast appears, the title is saved as the
                        // record in the background, and TargetDialogAction runs at once.
                        filterLayout?.let {
                            AlertToast.show(title, it, 0)
                        }
                        ThreadUtils.runInBackground {
                            val recordDao = DatabaseManager.getInstance()
                                .getDao(TargetRecordDao::class.java, TargetRecordModel::class.java)
                            val record = TargetRecordModel()
                            record.targetId = model.addTime
                            record.content = title
                            // Record time is the punched day's time.
                            record.cardTime = cardTime
                            recordDao.addRecord(record, model)
                            UpdateDataReceiver.sendUpdateBroadcast()
                            WidgetRefresher.refresh()
                        }
                        TargetDialogAction(this@AimsMainFragment, model, cardTime).invoke()
                    }
                }
            }
        }
    }

    @Synchronized
    fun punchTarget(bean: TargetAimRecordBean, forceCard: Boolean = false, cardDate: Date = selectedDate) {
        // Handles a bean of the shown day, with cardDate defaulting to selectedDate. The broadcast
        // at the end fires right away in both branches, before any confirmation is answered.
        val targetModel = bean.targetModel
        val targetTime = targetModel?.currentTargetDays
        when (bean.state) {

            // Runs on the caller's thread, DAO calls included.
            TargetAimRecordBean.TARGET_PENDING -> saveCardRecordForTarget(cardDate, targetModel, forceCard, bean)

            TargetAimRecordBean.TARGET_COMPLETE -> {
                DialogUtils.showConfirmDialog(
                    context,
                    ZjzyApplication.getApp().getString(com.calsavik.calendartime.R.string.text_hint),
                    ZjzyApplication.getApp()
                        .getString(com.calsavik.calendartime.R.string.text_whether_cancel_clocking),
                    ZjzyApplication.getApp()
                        .getString(com.calsavik.calendartime.R.string.i_ll_think_again),
                    ZjzyApplication.getApp()
                        .getString(com.calsavik.calendartime.R.string.text_cancel_clock)
                ) { _, _ ->
                    ThreadUtils.runInBackground {
                        // The undo runs on a background thread only after the user confirms the
                        // cancel.
                        onCancelPunchConfirm(targetModel, targetTime, cardDate, bean)
                    }
                }
            }
        }

        UpdateDataReceiver.sendUpdateBroadcast()
    }

    /**
     * 取消打卡
     */
    private fun onCancelPunchConfirm(
        targetModel: TargetModel?,
        targetTime: Int?,
        cardDate: Date,
        bean: TargetAimRecordBean
    ) {
        // Runs on a background thread. It lowers the count and writes with punchCard. When
        // cardDate is the shown day, it moves the bean from the completed set to the pending set
        // and rebuilds sendSet. The adapter reorder is posted to the UI thread, and the day's
        // records are then marked deleted.
        if (targetModel != null) {
            targetModel.currentTargetDays = targetTime!! - 1
        }
        val result = targetDao?.punchCard(targetModel!!, cardDate)
        if (DateUtils.isSameDay(cardDate, selectedDate)) {
            if (dayCompleteSet.contains(bean)) {
                dayCompleteSet.remove(bean)
            }
            bean.state = TargetAimRecordBean.TARGET_PENDING
            dayNoCompleteSet.add(bean)
            // The result pair holds the updated model first and the count record second; this
            // same-day branch needs it to be non-null.
            val countRecord = result!!.second
            val newModel = result.first
            // addTime serves as the target id here and in the records (targetId = addTime), so the
            // matching pending bean receives the model punchCard returned.
            val found = dayNoCompleteSet.firstOrNull { it.targetModel?.addTime == newModel.addTime }
            found?.targetModel = newModel
            found?.targetCountRecordModel = countRecord
            buildSendSet()
        }
        UpdateDataReceiver.sendUpdateBroadcast()
        postUpdateEvents()
        ThreadUtils.runOnUiThread {
            aimTargetAdapter?.reorderSelected(sendSet, bean, true)
            // The filter is switched on for the reorder and switched off by a post 300 ms later.
            filterLayout?.setFilter(true)
            ThreadUtils.postDelayed({ filterLayout?.setFilter(false) }, 300L)
        }
        val recordDao = DatabaseManager.getInstance().getDao(TargetRecordDao::class.java, TargetRecordModel::class.java)
        val start = DayBoundaryUtils.getStartOfDay(cardDate.time)
        val end = DayBoundaryUtils.getEndOfDay(cardDate.time)
        val records = recordDao.listRecordsByTargetInRange(targetModel!!.addTime!!, start, end, 0)
        if (!records.isNullOrEmpty()) {
            recordDao.markRecordsDeleted(records)
            WidgetRefresher.refresh()
        }
    }

    /**
     * 打卡并刷新列表
     */
    private fun saveCardRecordForTarget(
        cardDate: Date,
        targetModel: TargetModel?,
        forceCard: Boolean,
        bean: TargetAimRecordBean
    ) {
        // Days from the check-in day to today, read before punching: 0 (today) gets the success
        // text; an earlier day the make-up label.
        val cardCount = targetDao?.getCardCount(cardDate, targetModel!!)
        // forceCard goes to punchCard unchanged; the result holds the updated model and count
        // record.
        val result = targetDao?.punchCard(targetModel!!, cardDate, forceCard)
        // The sets change only when cardDate is the shown day. The bean leaves the pending set and
        // becomes complete, but it joins the completed set only when finished == 0. A bean whose
        // model has finished null or 1 drops out of both sets, and so out of the next sendSet.
        if (DateUtils.isSameDay(cardDate, selectedDate)) {
            val countRecord = result!!.second
            val newModel = result.first
            // found is looked up before the removal, so it may be bean itself. It receives the
            // model and count record that punchCard returned.
            val found = dayNoCompleteSet.firstOrNull { it.targetModel?.addTime == newModel.addTime }
            if (dayNoCompleteSet.contains(bean)) {
                dayNoCompleteSet.remove(bean)
            }
            found?.targetModel = newModel
            found?.targetCountRecordModel = countRecord
            bean.state = TargetAimRecordBean.TARGET_COMPLETE
            if (!dayCompleteSet.contains(bean)) {
                val finished = targetModel!!.finished
                if (finished != null && finished == 0) {
                    dayCompleteSet.add(bean)
                }
            }
        }
        val dateString = TimeUtils.formatTime(cardDate.time, "yyyyMMdd").toString()
        val model = targetModel!!
        // The rest runs only when the punch now appears in punchCardDateString as yyyyMMdd.
        // Otherwise only the closing broadcast is sent.
        if (model.punchCardDateString?.contains(dateString) == true) {
            val endTime = model.endTime
            val totalCard = if (endTime != null && endTime != 0L) model.totalTargetDays.toString() else "∞"
            val title = if (cardCount == null || cardCount != 0) {
                getCountLabel()
            } else {
                ZjzyApplication.getApp().getString(com.calsavik.calendartime.R.string.target_card_success_hint)
            }
            postUpdateEvents()
            // With success notes on, the note dialog saves the record and then opens the card
            // dialog. With them off, a toast appears on the current activity's window, the card
            // dialog opens with FinishedTargetAction, and the title is saved as the record in the
            // background.
            if (SpManager.isTargetSuccess()) {
                cardFlowTime = cardDate.time
                showCardFlow(totalCard, model, title) {
                    val finished = model.finished
                    if (finished == null || finished != 0) {
                        DialogUtils.showTargetCardDialog(BaseActivity.currentActivity(), model, cardDate.time, FinishTargetCallback(this@AimsMainFragment, model))
                    } else {
                        DialogUtils.showTargetCardDialog(BaseActivity.currentActivity(), model, cardDate.time)
                    }
                }
            } else {
                val activity = BaseActivity.currentActivity()
                if (activity != null) {
                    AlertToast.show(title, activity.window.decorView, 0)
                    DialogUtils.showTargetCardDialog(activity, model, cardDate.time, FinishedTargetAction(model, this@AimsMainFragment))
                }
                ThreadUtils.runInBackground {
                    val recordDao = DatabaseManager.getInstance()
                        .getDao(TargetRecordDao::class.java, TargetRecordModel::class.java)
                    val record = TargetRecordModel()
                    record.targetId = model.addTime
                    record.content = title
                    record.cardTime = cardDate.time
                    recordDao.addRecord(record, model)
                    UpdateDataReceiver.sendUpdateBroadcast()
                    WidgetRefresher.refresh()
                }
            }
            // The list is rebuilt and reordered only when the punched day is the one on screen.
            if (DateUtils.isSameDay(cardDate, selectedDate)) {
                buildSendSet()
                aimTargetAdapter?.reorderSelected(sendSet, bean)
                filterLayout?.setFilter(true)
                ThreadUtils.postDelayed({ filterLayout?.setFilter(false) }, 300L)
            }
            // Preset targets are logged by title, or by an empty string when the title is null;
            // custom ones use a fixed custom label.
            val eventLabel = if (TargetCalendarUtils.isPresetTarget(model)) {
                model.title ?: ""
            } else {
                ZjzyApplication.getApp().getString(com.calsavik.calendartime.R.string.pickerview_target_custom)
            }
            Analytics.onEvent("clockTarget", eventLabel)
            return
        }
        UpdateDataReceiver.sendUpdateBroadcast()
    }

    fun onTargetCard(targetModel: TargetModel, cardTime: Long) {
    }

    fun onSelectedDay(event: TargetUpdateEvent) {
        // Events without a bean are ignored. The punch uses selectedDate as its day.
        val bean = event.bean
        if (bean != null) {
            punchTarget(bean, event.forceCard)
        }
    }

    fun sendReminderIfAny() {
        // Sends one message when any finished target exists; each message then schedules the next.
        if (TargetCalendarUtils.getFinishedTargets().size > 0) {
            finishHandler?.sendEmptyMessage(1)
        }
    }

    fun startGuideAnimation(view: View) {
        // Stops animations still running before starting a new one.
        if (firstAnimator != null && firstAnimator?.isRunning == true) {
            firstAnimator?.cancel()
        }
        if (secondAnimator != null && secondAnimator?.isRunning == true) {
            secondAnimator?.cancel()
        }
        // Posting waits for layout, so the width is measured before the animator is built. The
        // slide starts after a 2 s delay, runs for 300 ms and moves the view by two thirds of its
        // width; a 360 px view moves 240 px.
        view.post {
            val width = view.width
            view.translationX
            firstAnimator = ObjectAnimator.ofFloat(view, "translationX", 0f, width * 2f / 3)
            firstAnimator?.duration = 300L
            firstAnimator?.startDelay = 2000L
            AnimationTracker.onAnimStart()
            firstAnimator?.start()
        }
    }

    /**
     * 通知月视图和目标相关界面刷新
     */
    fun postUpdateEvents() {
        // The month view filter is a comma list, and "1" must appear as a whole entry: "0,1"
        // matches but "11" does not. TargetChangedEvent is posted every time.
        if (SpManager.getMonthViewFilter().split(",").contains("1")) {
            val event = MonthViewRefreshEvent()
            event.action = "update"
            EventBus.getDefault().post(event)
        }
        EventBus.getDefault().post(TargetChangedEvent())
    }

    fun updateWeekView() {
        // The today button is hidden while the pager shows the current week and shown otherwise.
        // Every page is then redrawn.
        val nowPosition = getWeekIndex(Date())
        binding?.todayLayout?.let {
            val visible = binding?.mTopWeek != null && nowPosition == binding?.mTopWeek?.currentItem
            it.visibility = if (visible) View.GONE else View.VISIBLE
        }
        binding?.mTopWeek?.adapter?.notifyDataSetChanged()
    }

    /**
     * 按打卡状态整理列表数据
     */
    @Synchronized
    private fun buildSendSet() {
        // Cleared first, so each build starts fresh. The order is: pending beans sorted by sort,
        // finished, endTime, totalTargetDays and addTime; then, when any are complete, a title row
        // and the completed beans sorted the same way but without totalTargetDays; then one
        // trailing TARGET_NULL row if anything came before. Two pending beans and one complete
        // bean give 5 rows, and no beans give an empty set. compareBy puts null keys first.
        sendSet.clear()
        if (dayNoCompleteSet.size > 0) {
            val sorted = dayNoCompleteSet.sortedWith(
                compareBy(
                    { it.sort },
                    { it.targetModel?.finished },
                    { it.targetModel?.endTime },
                    { it.targetModel?.totalTargetDays },
                    { it.targetModel?.addTime })
            )
            sendSet.addAll(sorted)
        }
        // The title row, like the trailing row, carries no model or count record.
        val titleBean = TargetAimRecordBean(
            TargetRecordBean.TARGET_TITLE_LABEL, null, null, TargetAimRecordBean.TARGET_COMPLETE
        )
        if (dayCompleteSet.size > 0) {
            sendSet.add(titleBean)
            val sorted = dayCompleteSet.sortedWith(
                compareBy(
                    { it.sort },
                    { it.targetModel?.finished },
                    { it.targetModel?.endTime },
                    { it.targetModel?.addTime })
            )
            sendSet.addAll(sorted)
        }
        if (sendSet.size >= 1) {
            sendSet.add(
                TargetAimRecordBean(TargetRecordBean.TARGET_NULL, null, null, TargetAimRecordBean.TARGET_COMPLETE)
            )
        }
    }

    /**
     * 读取某一天的目标并分为已完成和未完成
     */
    @Synchronized
    private fun loadDayTargets(time: Long) {
        // Runs off the UI thread and clears both sets first. A target active on the date goes to
        // the completed set when punchCardDateString contains the day key, and to the pending set
        // otherwise. Each bean gets the day's count record from getOrCreateByDate.
        dayCompleteSet.clear()
        dayNoCompleteSet.clear()
        System.currentTimeMillis()
        val date = TimeUtils.toDate(time)
        // The key is built from the year, the month text and the day text, and the test below is a
        // substring match on punchCardDateString.
        val dayKey = "${TimeUtils.getYear(time)}${DateFormatUtils.getMonthText(date)}${DateFormatUtils.getDayText(date)}"
        val targets = targetDao?.getTargetsByDate(date)
        val dateString = TimeUtils.formatTime(time, "yyyyMMdd")!!
        if (targets != null && targets.size > 0) {
            for (model in targets) {
                val countRecord = targetCountRecordDao?.getOrCreateByDate(model.addTime!!, dateString)
                if (model.punchCardDateString != null && model.punchCardDateString!!.contains(dayKey)) {
                    dayCompleteSet.add(
                        TargetAimRecordBean(
                            TargetAimRecordBean.TARGET_LABEL, model, countRecord, TargetAimRecordBean.TARGET_COMPLETE
                        )
                    )
                } else {
                    dayNoCompleteSet.add(
                        TargetAimRecordBean(
                            TargetAimRecordBean.TARGET_LABEL, model, countRecord, TargetAimRecordBean.TARGET_PENDING
                        )
                    )
                }
            }
        }
        // Sort values come from the sort table and become -1 when the stored value is null. A bean
        // with no sort row keeps the sort it was created with.
        val pendingIds = dayNoCompleteSet.map { it.targetModel?.addTime ?: -1L }
        getTargetSortDao().queryByTargetIds(pendingIds)?.forEach { sortModel ->
            val bean = dayNoCompleteSet.firstOrNull { sortModel.targetId == it.targetModel?.addTime }
            if (bean != null) {
                bean.sort = sortModel.sort ?: -1
            }
        }
        val completeIds = dayCompleteSet.map { it.targetModel?.addTime ?: -1L }
        getTargetSortDao().queryByTargetIds(completeIds)?.forEach { sortModel ->
            val bean = dayCompleteSet.firstOrNull { sortModel.targetId == it.targetModel?.addTime }
            if (bean != null) {
                bean.sort = sortModel.sort ?: -1
            }
        }
        // Widgets are refreshed after every day load.
        WidgetRefresher.refresh()
    }

    /**
     * Background body of refreshDay. Login is true only for a non-blank uid, and it toggles the
     * login hint. The day is loaded on this thread, then the list is rebuilt and handed to the
     * adapter on the UI thread. Each UI step is skipped once the fragment has gone.
     */
    private fun loadDataInBackground(onresum: Boolean) {
        val userInfo = UserManager.apiService.loadUserInfo()
        var login = false
        if (userInfo != null && !userInfo.uid.isNullOrBlank()) {
            login = true
        }
        isLogin = login
        ThreadUtils.runOnUiThread {
            if (!ActivityStateUtil.isFragmentAlive(this)) {
                return@runOnUiThread
            }
            if (login) {
                binding?.tvLoginHint?.visibility = View.GONE
            } else {
                binding?.tvLoginHint?.visibility = View.VISIBLE
            }
        }
        loadDayTargets(selectedDate.time)
        ThreadUtils.runOnUiThread {
            if (!ActivityStateUtil.isFragmentAlive(this)) {
                return@runOnUiThread
            }
            buildSendSet()
            aimTargetAdapter?.setData(sendSet)
            // The delete hint may play only for resume loads that produced at least one row.
            if (sendSet.size > 0 && onresum) {
                playDeleteAnimation()
            }
        }
    }

    fun bindActionButtons() {
        binding?.floatingTarget?.let {
            it.restoreLocation(it, 2)
        }
        // Plan B offers recommended targets and passes the chosen title to createTarget. Other
        // plans go straight to creation with a blank title.
        binding?.floatingTarget?.setOnClickListener {
            Analytics.onEvent("targethomeClick", "+号创建")
            Analytics.onEvent("ClickAddTargetbutton", "打卡首页+号")
            Analytics.onEvent("Clockin_AddClick", "打卡-点击添加按钮")
            AbTestHelper().init()
            if (AbTestHelper().getPlan() == AbTest.Plan.B) {
                TargetCommendDialog(mainActivity!!, { createTarget(it) }, true).show()
            } else {
                createTarget()
            }
        }
        binding?.ivSchedule?.setOnClickListener {
            Analytics.onEvent("targethomeClick", "右上角菜单")
            ContainerActivity.startFragment(context as Activity, TargetListFragment::class.java, null, -1)
        }
        binding?.ivAimTargetStatistics?.setOnClickListener {
            Analytics.onEvent("targethomeClick", "总统计")
            Analytics.onEvent("targetStatistics")
            val bundle = Bundle()
            bundle.putInt("pos", 2)
            bundle.putString("source", "打卡首页右上角")
            ContainerActivity.startFragment(context as Activity, MineStatisticsFragment::class.java, bundle, -1)
        }
        binding?.tvLoginHint?.setOnClickListener {
            // The login hint also uses loadFuture, so tapping it cancels a pending day load. The
            // screen itself is opened from the UI thread.
            if (loadFuture == null || !loadFuture!!.isCancelled) {
                loadFuture?.cancel(true)
            }
            loadFuture = ThreadUtils.runInBackground {
                filterLayout?.let {
                    ThreadUtils.runOnUiThread { ContainerActivity.startFragment(requireActivity(), LoginFragment::class.java, null) }
                }
            }
        }
    }

    /**
     * 新建目标，超过数量需要会员
     */
    fun createTarget(recommendTarget: String = "") {
        // Counts targets off the UI thread. With 5 or more, the VIP check must pass with isLogin.
        // Without an activity, or when the check fails, VipLoginDialog's two static fields are set
        // and creation stops. For example, 4 targets open the editor directly and 5 need the
        // check. A non-blank recommendTarget is passed as targetCustomTitle.
        ThreadUtils.runInBackground {
            val count = targetDao?.countAllTargets() ?: 0L
            ThreadUtils.runOnUiThread {
                if (!ActivityStateUtil.isFragmentAlive(this)) {
                    return@runOnUiThread
                }
                if (count >= 5L) {
                    val activity = activity
                    if (activity == null) {
                        VipLoginDialog.loginPrompted = false
                        VipLoginDialog.permission = VipPopupSource.TARGET_MORE
                        return@runOnUiThread
                    }
                    if (!UserSessionHelper.canUseVipFeature(
                            activity,
                            childFragmentManager,
                            VipPopupSource.TARGET_MORE,
                            isLogin
                        )
                    ) {
                        VipLoginDialog.loginPrompted = false
                        VipLoginDialog.permission = VipPopupSource.TARGET_MORE
                        return@runOnUiThread
                    }
                }
                val bundle = if (!recommendTarget.isBlank()) {
                    Bundle().apply { putString("targetCustomTitle", recommendTarget) }
                } else {
                    null
                }
                ContainerActivity.startFragment(context as? Activity, CustomCreateFragment::class.java, bundle, 2)
            }
        }
    }

    override fun onDestroyView() {
        // Views are dropped here, but the bus registration and the handler remain until onDetach,
        // so subscribers reach binding only through ?. or after an alive check.
        filterLayout?.removeAllViews()
        filterLayout = null
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        binding?.mTopWeek?.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroy()
    }

    fun showFinishDialogIfNeeded(target: TargetModel) {
        // With finish dialogs off, the day simply reloads. Otherwise the reload waits for the
        // dialog's submit.
        if (!SpManager.isTargetFinishDialogOpen()) {
            refreshDay()
        } else {
            val color = TargetColorHelper.getColor(target)
            DialogUtils.showTargetFinishDialog(
                if (ZjzyApplication.getCurrentActivity() == null) activity else ZjzyApplication.getCurrentActivity(),
                target.totalTargetDays.toString(),
                target.currentTargetDays.toString(),
                target.title.toString(),
                color,
                object : DialogUtils.OnPunchListener {
                    override fun onSubmit(editString: String) {
                        refreshDay()
                    }

                    override fun onShare() {
                        shareTargetContent(target)
                    }
                })
        }

    }

    fun playDeleteAnimation() {
        // Tries until it succeeds once: the flag is set only when the first row is a
        // CreateTargetViewHolder holding a TargetAimCell. It waits 500 ms for layout and opens the
        // row's slide menu 100 ms later. If the row is not there yet, the next resume load tries
        // again.
        if (!SpManager.commonCheckFirst("targetShowDelAnim")) {
            return
        }
        ThreadUtils.postDelayed({
            val holder = binding?.rvBottomAimLayout?.findViewHolderForAdapterPosition(0)
            if (holder != null && holder is AimTargetAdapter.CreateTargetViewHolder) {
                if (holder.cell is TargetAimCell) {
                    val slideLayout = (holder.cell as TargetAimCell).contentLayout
                    ThreadUtils.postDelayed({ slideLayout.openMenu() }, 100L)
                    SpManager.setKeyNotFirst("targetShowDelAnim")
                }
            }
        }, 500L)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun receiveWidgetOperate(event: WidgetOperateEvent) {
        // The event is sticky, so one posted before registration is still delivered. Removing it
        // stops it from being delivered again on the next registration.
        EventBus.getDefault().removeStickyEvent(event)
        refreshDay()
        binding?.rvBottomAimLayout?.postDelayed({
            try {
                if (!ActivityStateUtil.isFragmentAlive(this)) {
                    return@postDelayed
                }
                val bean = event.bean
                // After event.delay, the bean is revealed when today is on screen. Otherwise it is
                // punched with today as its day.
                if (DateUtils.isSameDay(selectedDate, Date())) {
                    aimTargetAdapter?.revealRecord(event.bean)
                } else {
                    punchTarget(bean, cardDate = Date())
                }
            } catch (e: Exception) {
            }
        }, event.delay)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshAimViwe(event: TargetDelete) {
        refreshDay()
    }

    /**
     * 刷新完成事件
     * @param event RefreshCompleteEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshCompleteTarget(event: RefreshCompleteEvent) {
        // Starts the reminder chain before the reload.
        sendReminderIfAny()

        refreshDay()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showGuideAddWidgetEvent(event: GuideAddWidgetEvent) {
        // The widget prompt needs an activity, but the guide tip is always retired and its flag
        // stored.
        activity?.let {
            WidgetDataManager.showWidgetDialog(
                it,
                ZjzyApplication.getApp().getString(com.calsavik.calendartime.R.string.text_add_first_target),
                AddTipType.daKa,
                event.source
            )
        }
        binding?.tipShowTargetGuide?.visibility = View.GONE
        SpManager.commonSetBool("target_guide", true)
    }

    /**
     * 引导弹窗事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showSplashDialog(event: SplashDialogEvent) {
        // Only a guide item of type daKa triggers the new-user check.
        if (event.item is BasicGuideItem) {
            if ((event.item as BasicGuideItem).type == GuideType.daKa) {
                //新用户进入目标页提示添加目标
                checkNewUserTarget()
            }
        }
    }

    /**
     * 检查是否新用户进入目标页提示添加目标
     */
    fun checkNewUserTarget() {
        // The flag is stored before counting, so the prompt is considered at most once while it
        // persists, even when targets already exist. The count runs on the calling thread. The
        // prompt opens the recommendation dialog under plan B and the editor otherwise.
        if (SpManager.get("NewUserFirstEnterTarget", false) == false) {
            SpManager.putValue("NewUserFirstEnterTarget", true)
            if (DatabaseManager.getInstance().getDao(TargetDao::class.java, TargetModel::class.java).countAllTargets() == 0L) {
                ThreadUtils.runOnUiThread {
                    AbTestHelper().init()
                    if (AbTestHelper().getPlan() == AbTest.Plan.B) {
                        TargetCommendDialog(mainActivity!!, { createTarget(it) }, true).show()
                    } else {
                        ContainerActivity.startFragment(requireActivity(), CustomCreateFragment::class.java, null, 2)
                    }
                }
            }
        }
    }

    /** 目标完成事件 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTargetFinishEvent(event: TargetFinishEvent) {
        // Reloads the day in the background without touching the login hint or the delete hint. On
        // the UI thread it then rebuilds the list, notifies listeners and updates the punch-card
        // widgets.
        ThreadUtils.runInBackground {
            loadDayTargets(selectedDate.time)
            ThreadUtils.runOnUiThread {
                buildSendSet()
                aimTargetAdapter?.setData(sendSet)
                postUpdateEvents()
                WidgetDataManager.updatePunchCardWidgets(ZjzyApplication.getContext())
            }
        }
    }

    /**
     * 打卡状态变更事件
     * @param event TargetUpdateEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTargetStateEvent(event: TargetUpdateEvent) {
        // Routes a tap on a target row and ignores events without a bean.
        if (!ActivityStateUtil.isFragmentAlive(this) || event.bean == null) {
            return
        }
        val today = DateUtils.startOfDay(Date()).time
        if (event.bean?.cardTime != null) {
            val longValue = event.bean!!.cardTime!!
            // A card day is allowed when it is today or earlier. With T as today at 00:00,
            // yesterday 15:00 is below T and is punched, while tomorrow 09:00 gets the future
            // hint.
            val canCard = if (!DateUtils.isSameDay(Date(longValue), Date(today))) {
                event.bean!!.cardTime!! < today
            } else {
                true
            }
            // A target with finished == 1 only shows its toast. This check comes before the day
            // check, so it wins over the future hint.
            if (event.bean?.targetModel?.finished == 1) {
                AlertToast.show(
                    ZjzyApplication.getApp().getString(com.calsavik.calendartime.R.string.text_target_fineded),
                    binding!!.tvYearTime,
                    1500
                )
                return
            }
            if (canCard) {
                // A card day equal to selectedDate goes through punchTarget; any other day goes
                // through handleTargetStateChange.
                if (DateUtils.isSameDay(selectedDate, Date(event.bean!!.cardTime!!)))
                    onSelectedDay(event)
                else
                    handleTargetStateChange(event.bean!!, event.forceCard)
            } else {
                AlertToast.show(
                    resources.getString(com.calsavik.calendartime.R.string.future_target_card_hint),
                    binding!!.tvYearTime,
                    1500
                )
            }
        } else if (DateUtils.daysBetween(selectedDate, DateUtils.startOfDay(Date())) > 0) {
            AlertToast.show(
                resources.getString(com.calsavik.calendartime.R.string.future_target_card_hint),
                binding!!.tvYearTime,
                1500
            )
        } else {
            onSelectedDay(event)
        }
    }


    /**
     * 点击去目标详情
     * @param event TargetToContentEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTargetToContentEvent(event: TargetToContentEvent) {
        if (!ActivityStateUtil.isFragmentAlive(this)) {
            return
        }
        // The target's addTime and the selected day's time are sent as string parameters.
        val l = event.addTime!!
        val params = mutableMapOf<String, String>()
        params["aimAddTime"] = l.toString()
        params["aimSelectTime"] = selectedDate.time.toString()
        Router.parse("zjzy://ui/target_detail")?.mergeAndDispatch(activity, params)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTargetToSchedduleEvent(event: SyncSuccessEvent) {
        // Only a sync seen while the page is resumed reopens the punch guide gate.
        if (isPageResumed()) {
            firstLoad = false
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UpdateDataEvent) {
        // Only UpdateAimsMainFrag redraws the list; other types do nothing here.
        event.type?.let {
            when (it) {
                UpdateDataType.UpdateAimsMainFrag -> {
                    aimTargetAdapter?.notifyDataSetChanged()
                }
                else -> {
                }
            }
        }
    }

    fun applyTheme() {
        // Tints the header icons with the main font colour, so a skin change only needs a call to
        // this method.
        binding?.ivAimTargetStatistics?.setTintColor(com.calsavik.calendartime.R.color.a2_font_main)
        binding?.ivYearChange?.setTintColor(com.calsavik.calendartime.R.color.a2_font_main)
        binding?.ivSchedule?.setTintColor(com.calsavik.calendartime.R.color.a2_font_main)
        binding?.ivAimSet?.setDrawableTint(com.calsavik.calendartime.R.color.a2_font_main)
    }

    override fun applyStatusBarColor() {
        super.applyStatusBarColor()
        // Sets the status bar to the main background colour whenever the page takes it over.
        mainActivity?.setStatusBarColorResource(com.calsavik.calendartime.R.color.b1_bg_main)
    }

    override fun onUserLogout() {
        super.onUserLogout()
        // The sets are cleared before the context check, so stale beans are gone even when the
        // view cannot change. The empty state and isLogin change only with a live context.
        dayNoCompleteSet.clear()
        dayCompleteSet.clear()
        sendSet.clear()
        if (!ActivityStateUtil.isContextAlive(context)) {
            return
        }
        aimTargetAdapter?.showEmptyState()
        isLogin = false
    }
}
