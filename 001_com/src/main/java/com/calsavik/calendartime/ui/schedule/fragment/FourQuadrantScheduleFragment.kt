/*
 * Shows schedule records in four priority quadrants under a calendar that collapses between week
 * and month modes. Four child fragments, one per priority code 4003, 4002, 4001 and 4000, each get
 * a copy of the record list from loadData, which runs on a background thread after a 100 ms
 * debounce. Dragging a row over another quadrant highlights that quadrant, and releasing it writes
 * the new priority to the schedule or uncoming table. Holiday, workday, schedule, birthday and
 * diary marks are merged into schemeMap off the main thread and then pushed, with sticker data,
 * into the calendar view. EventBus events and calendar callbacks all lead back to refreshData.
 * onViewCreated must build the children before wiring the calendar, because the calendar's scroll
 * gate walks the children.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import com.calsavik.calendartime.ErrorLogger
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.DragEvent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.app.modelintegral.data.bean.UserInfoBean
import com.core.baselibrary.modle.UserInfoModel
import com.umeng.analytics.MobclickAgent
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.CalendarDate
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.DateRangeType
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.DbHelper
import com.calsavik.calendartime.DimenUtils
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.FragmentHost
import com.calsavik.calendartime.BasicGuideItem
import com.calsavik.calendartime.LogUtils
import com.calsavik.calendartime.QuadrantPresenter
import com.calsavik.calendartime.R
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.calsavik.calendartime.ScheduleEvent
import com.calsavik.calendartime.ScheduleOperator
import com.calsavik.calendartime.SkinChangeEvent
import com.calsavik.calendartime.SplashDialogManager
import com.calsavik.calendartime.StartDateChangeEvent
import com.calsavik.calendartime.StickListener
import com.calsavik.calendartime.StickerConfig
import com.calsavik.calendartime.StickerSelectedEvent
import org.greenrobot.eventbus.Subscribe
import com.calsavik.calendartime.CalendarPrefs
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.UpdateDataEvent
import com.calsavik.calendartime.UserCache
import com.calsavik.calendartime.UserSessionHelper
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.data.enumbean.UpdateDataType
import com.calsavik.calendartime.databinding.FragmentFourQuadrantScheduleBinding
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.main.MBaseFragment
import com.calsavik.calendartime.ui.mine.AppStickIconDetailFragment
import com.calsavik.calendartime.ui.mine.LoginFragment
import com.calsavik.calendartime.ui.progress.fragment.MonthViewFragmentNew
import com.calsavik.calendartime.ui.schedule.adapter.StickerAdapter
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao
import com.calsavik.calendartime.ui.schedule.dao.SchedulePersonnelDao
import com.calsavik.calendartime.ui.schedule.dao.TagAssociatedPersonnelDao
import com.calsavik.calendartime.ui.schedule.dao.UncomingScheduleDao
import com.calsavik.calendartime.ui.schedule.model.CalendarHolidayModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.SchedulePersonnelModel
import com.calsavik.calendartime.ui.schedule.model.StickerModel
import com.calsavik.calendartime.ui.schedule.model.TagAssociatedPersonnelModel
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel
import com.calsavik.calendartime.ui.target.widget.BottomScheduleCreateDialog
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.widget.MonthDayDetailFrameLayout
import com.calsavik.calendartime.widget.SlidingItemMenuLayout
import com.calsavik.calendartime.widget.calendarview.CalendarLayout
import com.calsavik.calendartime.widget.calendarview.CalendarView
import com.calsavik.calendartime.widget.timepicker.view.TimePickerBuilder
import com.calsavik.calendartime.widget.timepicker.view.TimePickerView
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.DateTime
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.LinkedHashMap
import kotlin.math.min

/**
 * Hosts the quadrant children and the calendar, and acts as the calendar's selection listener;
 * onCalendarSelect is the entry point for every date change made in the calendar.
 */
class FourQuadrantScheduleFragment : MBaseFragment(), FragmentHost,
    CalendarView.OnCalendarChangeListener {

    /**
     * Set in createContentView and cleared in onDestroyView. Callbacks posted from background
     * threads check it for null before touching views, because the binding getter throws once the
     * view is gone.
     */
    private var _binding: FragmentFourQuadrantScheduleBinding? = null
    private val binding: FragmentFourQuadrantScheduleBinding
        get() = _binding!!
    /**
     * Created before the view is inflated. loadData dereferences it with !!, so no load may run
     * before createContentView.
     */
    private var sDao: ScheduleDao? = null
    private var presenter: QuadrantPresenter? = null
    /**
     * Holds the last date-type popup so that showDateTypePopup can refuse to open a second one
     * while one is still showing.
     */
    var popWindow: PopupWindow? = null
    private var anchor: View? = null
    /**
     * Picks the record range. CUSTOM_DATE follows curDate and keeps the calendar visible; the
     * other types hide the calendar, and cancelGuide skips reloading marks for them.
     */
    var dateType: DateRangeType = DateRangeType.CUSTOM_DATE
    // The operator is the schedule home this page sits in, so a page the system re-creates finds it again.
    val operator: ScheduleOperator by lazy { parentFragment as ScheduleOperator }

    private var firstIn = true
    var toadyStr: String = ZjzyApplication.getInstance().getString(R.string.text_today)
    private var fList = mutableListOf<MBaseFragment>()
    /**
     * A non-null dragView means a quadrant drag is in progress. It is set in onDragBegin and
     * cleared in clearDragState, and the touch listener ignores events while it is null.
     */
    private var dragView: ViewGroup? = null
    private var dragData: ScheduleRecordBean? = null
    private var oriViewGroup: ViewGroup? = null
    /**
     * Priority code of the quadrant most recently hit under the drag point. clearDragState does
     * not reset it, so a drop writes whatever code the last hit test stored. The starting value is
     * 4000.
     */
    private var priority = 4000
    /**
     * Floating snapshot of the dragged row inside fourShowView. It is created on the first move
     * event of a drag and removed in clearDragState.
     */
    private var dragImge: ImageView? = null
    /**
     * Holiday rows are read from the database on the first loadHolidays call and then reused. An
     * empty result stays cached as well.
     */
    private var calendarHoliday: List<CalendarHolidayModel>? = null

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The DAO and presenter are created before inflation so that later loads can rely on them.
        sDao = DatabaseManager.getInstance().getDao(ScheduleDao::class.java, ScheduleModel::class.java)
        presenter = QuadrantPresenter()
        _binding = FragmentFourQuadrantScheduleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The guard avoids registering twice when the view is created again while this instance is
        // still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The children are added first: the calendar's isScrollEnabled callback and the later
        // refreshes cast and walk fList.
        initRV()
        initWeekCalendarView()
    }

    fun initWeekCalendarView() {
        ViewUtils.setTintColor(binding.stateImage, R.color.e17)
        applyTheme()
        // Starts with an empty mark map; guideRunnable fills in real marks later through
        // postStickerMap.
        binding.calendarView.setSchemeDate(LinkedHashMap<String, CalendarDate>())
        val vpMonth = binding.calendarView.findViewById<View>(R.id.vp_month)!!
        vpMonth?.visibility = View.VISIBLE
        // Sticker callbacks from the calendar. On drag start, the original sticker config and its
        // add time go to setDragListener, so a drop with an add time moves that sticker row
        // instead of inserting a new one.
        binding.calendarView.setStickListener(object : StickListener {
            override fun onDismiss() {
                binding.calendarView.dismissStickerPopup()
            }

            override fun onStickerDragStart(
                l1: Long,
                stickImg: String,
                pont: Point,
                oriStickImg: StickerConfig,
                oriAddTime: String?
            ) {
                binding.calendarView.setDragPoint(pont)
                setDragListener(oriStickImg, oriAddTime)
            }

            // After a removal, a refreshSticker event is posted so that other subscribers can
            // redraw their sticker views.
            override fun onStickerRemoved() {
                binding.calendarView.clearStickerState()
                val zs = ScheduleEvent()
                zs.type = "refreshSticker"
                EventBus.getDefault().post(zs)
            }

        })
        binding.calendarLayout.setCalenderViewScrollEnableListener(object :
            CalendarLayout.ScrollEnableListener {
            override fun onScrollStart() {
                binding.calendarView.dismissStickerPopup()
            }

            // Blocks the calendar's collapse gesture when the touch lies over a quadrant list that
            // can still scroll upward, so the list scrolls before the calendar moves. Any single
            // matching list is enough to return false.
            override fun isScrollEnabled(ev: MotionEvent?): Boolean {
                var result = true
                ev?.let {
                    fList.forEach {
                        val recyclerView = (it as ItemQuadrantScheduleFragment).urgentBinding?.urgentRecycler
                        if (recyclerView!!.getHitTest(ev) && canScrollUp(recyclerView)) {
                            result = false
                        }
                    }
                }
                return result
            }
        })
        // A stored value of 0 means weeks start on Sunday; any other value gives Monday.
        // updateStartDate repeats the same rule.
        if (SpManager.getCalendarStartDate() == 0) {
            binding.calendarView.setWeekStartSunday()
        } else {
            binding.calendarView.setWeekStartMonday()
        }
        binding.calendarView.setOnCalendarSelectListener(this)
        // Deferred until after the first layout, so that the initial shrink acts on a measured
        // calendar.
        binding.calendarLayout.post { calendarOnFirstLayout() }
        binding.calendarLayout.setExpandListener { status: Int -> calendarExpandChanged(status) }
        binding.stateImage.setOnClickListener { calendarTvStateIcon(it) }

        // Reports the selected month to the operator as year, a dot and a two-digit month; for
        // example, month 3 gives the suffix ".03" and month 11 gives ".11".
        if (dateType == DateRangeType.CUSTOM_DATE) {
            val month = curDate.monthOfYear
            operator.onScheduleSelected("${curDate.year}.${if (month < 10) "0$month" else month.toString()}", 2)
        }
    }

    /**
     * Subtracts the view's on-screen origin from the raw touch position, then tests that point
     * against the view's hit rectangle.
     */
    private fun View.getHitTest(event: MotionEvent): Boolean {
        val hitRect1 = Rect()
        getHitRect(hitRect1)
        val rectArray1 = IntArray(2)
        getLocationOnScreen(rectArray1)
        return hitRect1.contains(
            event.rawX.toInt() - rectArray1[0],
            event.rawY.toInt() - rectArray1[1])
    }

    /**
     * A direction of -1 asks about upward scrolling, so this is true whenever the list is not at
     * its top.
     */
    private fun canScrollUp(recyclerView: RecyclerView): Boolean {
        return recyclerView.canScrollVertically(-1)
    }

    /**
     * 高亮当前选中的象限
     */
    private fun highlightSelectedQuadrant(view: View?) {
        // Clears the frame from all four quadrants, then frames the given view. The colour comes
        // from the current priority: 4001 green, 4002 yellow, 4003 red, anything else blue. The
        // 2dp padding makes the frame visible. Passing null just clears all four.
        if (context == null) return
        binding.urgent1Layout.background = null
        binding.urgent2Layout.background = null
        binding.urgent3Layout.background = null
        binding.urgent4Layout.background = null
        binding.urgent1Layout.setPadding(0, 0, 0, 0)
        binding.urgent2Layout.setPadding(0, 0, 0, 0)
        binding.urgent3Layout.setPadding(0, 0, 0, 0)
        binding.urgent4Layout.setPadding(0, 0, 0, 0)
        val context = context
        if (context != null) {
            val drawable = when (priority) {
                4001 -> R.drawable.bg_schedule_quadrant_choose_green
                4002 -> R.drawable.bg_schedule_quadrant_choose_yellow
                4003 -> R.drawable.bg_schedule_quadrant_choose_red
                else -> R.drawable.bg_schedule_quadrant_choose_blue
            }
            view?.setBackgroundResource(drawable)
            view?.setPadding(
                DimenUtils.dpToPxInt(context, 2),
                DimenUtils.dpToPxInt(context, 2),
                DimenUtils.dpToPxInt(context, 2),
                DimenUtils.dpToPxInt(context, 2))
        }
    }

    private fun initRV() {
        // The children are added with tags "1" to "4" and the codes 4003, 4002, 4001 and 4000.
        // commitNow makes them exist before fList is filled and before the calendar wiring uses
        // them.
        val transaction = childFragmentManager.beginTransaction()
        val veryUrgentFragment = ItemQuadrantScheduleFragment(operator, 4003, this@FourQuadrantScheduleFragment)
        val urgentFragment = ItemQuadrantScheduleFragment(operator, 4002, this@FourQuadrantScheduleFragment)
        val unUrgentFragment = ItemQuadrantScheduleFragment(operator, 4001, this@FourQuadrantScheduleFragment)
        val normalFragment = ItemQuadrantScheduleFragment(operator, 4000, this@FourQuadrantScheduleFragment)
        transaction
            .add(R.id.urgent1Layout, veryUrgentFragment, "1")
            .add(R.id.urgent2Layout, urgentFragment, "2")
            .add(R.id.urgent3Layout, unUrgentFragment, "3")
            .add(R.id.urgent4Layout, normalFragment, "4")
            .commitNowAllowingStateLoss()

        fList.add(veryUrgentFragment)
        fList.add(urgentFragment)
        fList.add(unUrgentFragment)
        fList.add(normalFragment)
        // Pull-to-refresh starts disabled; calendarExpandChanged and refreshRightEnable enable it
        // only in month mode or outside calendar mode.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnRefreshListener { refreshLayout: RefreshLayout ->
            //下拉刷新调用的接口
            ThreadUtils.runInBackground {
                val userInfo: UserInfoModel? = UserSessionHelper.getUserInfo()
                userInfo?.let {
                    val uid = it.uid
                    if (uid != null && !uid.isBlank()) {
                        UserCache.resetAndPullSchedules(it.uid!!)
                    }
                }
                //延迟三秒关闭
                ThreadUtils.postDelayed({ refreshLayout.finishRefresh() }, 3000)
            }
        }

        val mOnDispatchTouchListener =
            object : MonthDayDetailFrameLayout.OnDispatchTouchListener {
                // A type of 2 is handled as a move during a drag; types 1 and 3 both end the drag.
                // Both paths do nothing unless onDragBegin has stored a dragView.
                override fun onDispatchTouch(event: MotionEvent?, type: Int?) {
                    when (type) {
                        2 -> {
                            //进入拖动
                            if (dragView == null) {
                                return
                            } else {
                                // The row is captured on every move event, but the bitmap is only
                                // placed into dragImge when that image is first created.
                                val bitmap = dragView?.let {
                                    DimenUtils.captureViewAsBitmap(it)
                                }
                                if (bitmap != null && event != null) {
                                    dragView?.visibility = View.INVISIBLE
                                    oriViewGroup?.visibility = View.INVISIBLE
                                    binding.refreshLayout.setEnableRefresh(false)

                                    // The floating image is half the screen width minus 30dp. For
                                    // example, a 1080 px screen at density 3 gives 540 − 90 = 450
                                    // px. Without a context the width wraps its content.
                                    val layParams = FrameLayout.LayoutParams(
                                        if (context == null)
                                            FrameLayout.LayoutParams.WRAP_CONTENT
                                        else
                                            (DimenUtils.getScreenWidth(context!!) / 2f - DimenUtils.dpToPxInt(
                                                context!!,
                                                30
                                            )).toInt(),
                                        FrameLayout.LayoutParams.WRAP_CONTENT
                                    )
                                    layParams.gravity = Gravity.LEFT
                                    if (dragImge == null && dragView != null) {
                                        dragImge = ImageView(context)
                                        dragImge?.let {
                                            it.scaleType = ImageView.ScaleType.FIT_START
                                            it.layoutParams = layParams
                                            it.setImageBitmap(bitmap)
                                            it.setBackgroundResource(R.drawable.bg_shadow)
                                        }
                                        binding.fourShowView.addView(dragImge)
                                    }
                                    // Centres the floating image on the touch point in
                                    // fourShowView's coordinates.
                                    dragImge?.x = event.x - dragImge!!.width / 2
                                    dragImge?.y = event.y - dragImge!!.height / 2
                                    dragImge?.requestLayout()
                                    //判断拖动位置所在的象限
                                    val x = event.x
                                    val y = event.y
                                    // The four hit tests run in sequence, so when the point
                                    // satisfies more than one, the last matching quadrant sets
                                    // priority and the highlight.
                                    if (x >= binding.urgent1Layout.x
                                        && x <= binding.urgent1Layout.x + binding.urgent1Layout.width
                                        && y >= binding.urgent1Layout.y
                                        && y <= binding.urgent1Layout.y + binding.urgent1Layout.height) {
                                        priority = 4003
                                        highlightSelectedQuadrant(binding.urgent1Layout)
                                    }
                                    if (x >= binding.urgent2Layout.x
                                        && x <= binding.urgent2Layout.x + binding.urgent2Layout.width
                                        && y >= binding.urgent2Layout.y
                                        && y <= binding.urgent2Layout.y + binding.urgent2Layout.height) {
                                        priority = 4002
                                        highlightSelectedQuadrant(binding.urgent2Layout)

                                    }
                                    // The lower quadrants compare y against the upper row's height
                                    // rather than against their own y offset.
                                    if (x >= binding.urgent3Layout.x
                                        && x <= binding.urgent3Layout.x + binding.urgent3Layout.width
                                        && binding.urgent1Layout.height <= y.toInt()
                                        && y.toInt() <= (binding.urgent3Layout.y + binding.urgent3Layout.height + binding.urgent1Layout.height).toInt()) {
                                        priority = 4001
                                        highlightSelectedQuadrant(binding.urgent3Layout)

                                    }
                                    if (x >= binding.urgent4Layout.x
                                        && x <= binding.urgent4Layout.x + binding.urgent4Layout.width
                                        && binding.urgent2Layout.height <= y.toInt()
                                        && y.toInt() <= (binding.urgent4Layout.y + binding.urgent4Layout.height + binding.urgent2Layout.height).toInt()) {
                                        priority = 4000
                                        highlightSelectedQuadrant(binding.urgent4Layout)
                                    }
                                }
                            }
                        }
                        3, 1 -> {
                            if (dragView == null) {
                                return
                            }
                            // The UI is restored before the write starts. dragData is copied into
                            // a local because the field is not cleared and may change during the
                            // background write.
                            clearDragState()
                            val dragData = dragData
                            if (dragData != null) {
                                LoadingHelper.showLoading(this@FourQuadrantScheduleFragment.context)
                                ThreadUtils.runInBackground {
                                    // Looks up the uncoming record by its addTime, stores the new
                                    // priority and saves it. It then refreshes this page, if its
                                    // view still exists, and posts an update event for other
                                    // pages.
                                    fun updateUncomingPriority(addTime: Long) {
                                        val model = DatabaseManager.getInstance()
                                            .getDao(UncomingScheduleDao::class.java, UncomingScheduleModel::class.java)
                                            .findByAddTime(addTime)
                                        if (model != null) {
                                            model.priorityType = priority
                                            val dao = DatabaseManager.getInstance()
                                                .getDao(UncomingScheduleDao::class.java, UncomingScheduleModel::class.java)
                                            dao.saveSchedule(model)
                                            ThreadUtils.runOnUiThread { if (_binding != null) refreshData("update") }
                                            val zs = ScheduleEvent()
                                            zs.type = "update"
                                            EventBus.getDefault().post(zs)
                                        }
                                    }

                                    //更新日程的优先级
                                    val scheduleModel = dragData.scheduleBean?.scheduleModel
                                    // Writes only when the priority actually changed. A systemFlag
                                    // of -3 sends the change to the uncoming table by addTime;
                                    // otherwise the schedule row with the same addTime is updated.
                                    if (scheduleModel != null && scheduleModel.priorityType != priority) {
                                        if (scheduleModel.systemFlag != -3) {
                                            val model = sDao?.findByAddTime(scheduleModel.addTime!!)
                                            if (model != null) {
                                                model.priorityType = priority
                                                sDao?.updateSchedule(model)
                                                // refreshData("update") keeps the sticker cache and
                                                // skips the mark reload; scheduleRefreshTag's
                                                // debounce merges this call with any event-driven
                                                // refresh that follows.
                                                ThreadUtils.runOnUiThread { if (_binding != null) refreshData("update") }
                                                val zs = ScheduleEvent()
                                                zs.type = "update"
                                                EventBus.getDefault().post(zs)
                                            }
                                        } else {
                                            scheduleModel.addTime?.let { updateUncomingPriority(it) }
                                        }
                                    }
                                    // A bean that carries an uncoming model is updated through the
                                    // same helper; if it also carries a schedule model, both
                                    // writes can run.
                                    val uncomingModel = dragData.scheduleBean?.uncomingModel
                                    if (uncomingModel != null && uncomingModel.priorityType != priority) {
                                        updateUncomingPriority(uncomingModel.addTime!!)
                                    }
                                    // The loading dialog shown before the background work is
                                    // dismissed only after every write above has finished.
                                    ThreadUtils.runOnUiThread {
                                        LoadingHelper.dismissLoading()
                                    }
                                }
                            }
                        }
                    }

                }
            }
        // Every touch seen by fourShowView is forwarded to the listener above, which is how drags
        // within the quadrant area are tracked.
        binding.fourShowView.run {
            setDispatchTouchEvent(mOnDispatchTouchListener)
        }
    }

    /**
     * Does nothing when no drag is active. Otherwise it restores refresh according to the view
     * mode, resets the calendar gesture mode to 0, shows the row again, lets all four lists
     * scroll, and closes the sliding menu of the original row. The row is cast to
     * SlidingItemMenuLayout, so it must be one. Finally it clears the highlight and drops the
     * floating image; dragData and priority are kept.
     */
    fun clearDragState() {
        if (dragView == null) {
            return
        }
        //恢复可滑动
        refreshRightEnable()
        binding.calendarLayout.setGestureMode(0)
        dragView?.visibility = View.VISIBLE
        dragView = null
        fList.forEach {
            (it as ItemQuadrantScheduleFragment).setScrollable(true)
        }
        oriViewGroup?.let {
            it.visibility = View.VISIBLE
            (it as SlidingItemMenuLayout).closeMenu(true)
        }
        highlightSelectedQuadrant(null)
        if (dragImge != null) {
            binding.fourShowView.removeView(dragImge)
            dragImge = null
        }
    }

    /**
     * Starts a quadrant drag: puts the calendar layout into gesture mode 2, turns off refresh,
     * stores the dragged view, its data and its original row, and freezes scrolling in every
     * quadrant list until clearDragState runs.
     */
    fun onDragBegin(dragView: ViewGroup?, dragData: ScheduleRecordBean?, oriViewGroup: ViewGroup? = null) {
        binding.calendarLayout.setGestureMode(2)
        binding.refreshLayout.setEnableRefresh(false)
        this.dragView = dragView
        this.dragData = dragData
        this.oriViewGroup = oriViewGroup
        fList.forEach {
            (it as ItemQuadrantScheduleFragment).setScrollable(false)
        }
    }

    private fun calendarTvStateIcon(v: View) {
        // Expands the calendar only when it is in week mode and collapsed; in every other case it
        // shrinks it.
        if (curViewModel == "week" && !binding.calendarLayout.isExpand()) {
            binding.calendarLayout.expand()
        } else {
            binding.calendarLayout.shrink()
        }
    }

    private fun calendarOnFirstLayout() {
        // Because curViewModel starts as "week", the first layout shrinks the calendar. A blank
        // value or "month" keeps it expanded and records "month".
        if (_binding == null) return
        if (!curViewModel.isBlank() && curViewModel != "month") {
            binding.calendarLayout.shrink()
            binding.stateImage.setImageResource(R.mipmap.schedule_icon_down)
            binding.refreshLayout.setEnableRefresh(false)
        } else {
            curViewModel = "month"
            binding.stateImage.setImageResource(R.mipmap.schedule_icon_up)
        }
    }

    /**
     * 日历状态改变
     */
    private fun calendarExpandChanged(status: Int) {
        // Any expand or collapse cancels a drag that is in progress. Status 0 means the calendar
        // collapsed to week mode, which disables refresh; any other status means month mode, which
        // enables it.
        clearDragState()
        when (status) {
            0 -> {
                binding.refreshLayout.setEnableRefresh(false)
                curViewModel = "week"
                binding.stateImage.setImageResource(R.mipmap.schedule_icon_down)
            }
            else -> {
                binding.refreshLayout.setEnableRefresh(true)
                curViewModel = "month"
                binding.stateImage.setImageResource(R.mipmap.schedule_icon_up)
            }
        }
        ViewUtils.setTintColor(binding.stateImage,
            R.color.e17
        )
    }


    /**
     * Posted on the main handler for debouncing, then moved to a background thread because
     * loadData queries the database and the network-backed user service.
     */
    private val ooRefresh = Runnable {
        ThreadUtils.runInBackground { loadData() }
    }

    /**
     * Handed to every child with the next record load. Each scheduleRefreshTag call overwrites it,
     * so when several requests fall within 100 ms, only the last operation reaches the children.
     */
    var operateTag: String = ""

    /**
     * 延迟刷新四象限数据
     */
    private fun scheduleRefreshTag(operate: String) {
        // Debounces record loads. Any pending run is removed and a new one posted 100 ms later;
        // for example, three calls 30 ms apart lead to one load, 100 ms after the third call.
        operateTag = operate
        ThreadUtils.mainHandler.removeCallbacks(ooRefresh)
        ThreadUtils.mainHandler.postDelayed(ooRefresh, 100)
    }

    private fun loadData() {
        // When the guide is active and the "QUADRANT" first-time check passes, the quadrants get
        // an empty list instead of real records. A null presenter also yields a null list.
        val recordDataList: List<ScheduleRecordBean>? =
            if (guideActive && SpManager.commonCheckFirst("QUADRANT")) {
                ArrayList()
            } else {
                presenter?.loadRecordsForRange(
                    sDao!!,
                    dateType,
                    CalendarPrefs.getScheduleMainUserChooseTag(),
                    curDate
                )
            }
        firstIn = false
        // Active personnel, default tag associations and user info are gathered on the background
        // thread so that the UI thread only hands the results over.
        val sPerson = DatabaseManager.getInstance()
            .getDao(SchedulePersonnelDao::class.java, SchedulePersonnelModel::class.java)
            .getActivePersons()
            .toMutableList()
        val tList = DatabaseManager.getInstance().getDao(
            TagAssociatedPersonnelDao::class.java,
            TagAssociatedPersonnelModel::class.java
        ).getDefaultList().toMutableList()
        val userInfoBean: UserInfoBean? = UserManager.apiService.loadUserInfo()
        ThreadUtils.runOnUiThread {
            //刷新数据
            LogUtils.log("loadFour") { "records: ${recordDataList?.size}" }
            // Each child gets its own mutable copy of the records, so changes made by one quadrant
            // do not reach the others.
            fList.forEach {
                (it as ItemQuadrantScheduleFragment).updateRecords(recordDataList?.toMutableList(), operateTag, sPerson, tList, userInfoBean, curDate)
            }
        }
    }

    private var guideRunnable = Runnable {
        // Runs on a background thread: loads holidays, then schedule marks for the previous, next
        // and current month. It then loads stickers for the current month widened by seven days at
        // each end, and pushes everything to the calendar on the UI thread.
        ThreadUtils.runInBackground {
            LogUtils.log("四象限") { "loadTaskData $curDate" }
            loadHolidays()
            //第一阶段,查询前后一个月的日程标记
            preloadMarks()
            //第二阶段，加载贴纸
            val calendar = Calendar.getInstance()
            // Calendar months start at 0 while Joda months start at 1, hence the minus one. set()
            // leaves the time-of-day fields at the current clock time, so both bounds carry it.
            calendar.set(curDate.year, curDate.monthOfYear - 1, 1)
            calendar.add(Calendar.DAY_OF_MONTH, -7)//向前推一周
            val monthStartTime = calendar.timeInMillis //开始时间
            // The end bound is the last day of curDate's month, from the Joda maximum; for a
            // 30-day month that is day 30, and day 30 plus seven days gives the end of the window.
            calendar.set(
                curDate.year, curDate.monthOfYear - 1,
                curDate.dayOfMonth().maximumValue
            )
            calendar.add(Calendar.DAY_OF_MONTH, 7)//向后推一周
            val monthEndTime = calendar.timeInMillis
            val stickerDate: Map<String, String> = loadStickerMap(monthStartTime, monthEndTime)
            ThreadUtils.runOnUiThread { postStickerMap(stickerDate) }
        }
    }

    /**
     * 日期刷新
     */
    fun refreshData(operate: String = "") {
        // The scheme cache is always cleared. Operations other than "update" also drop cached
        // stickers and re-post the mark and sticker load, while "update" reloads only the records.
        binding.calendarView.clearSchemeCache()
        if (operate != "update") {
            binding.calendarView.clearStickerCache()
            cancelGuide()
        }
        scheduleRefreshTag(operate)
    }

    /**
     * 延迟加载日历标记与贴纸
     */
    private fun cancelGuide() {
        // Removes any pending guideRunnable from the main handler. Only in calendar mode is it
        // posted again after 100 ms, so the other date ranges never reload marks.
        ThreadUtils.mainHandler.removeCallbacks(guideRunnable)
        if (dateType == DateRangeType.CUSTOM_DATE) {
            ThreadUtils.postDelayed(guideRunnable, 100)
        }
    }

    /**
     * 日历监听
     * @param calendar 当前选择的时间
     * @param isClick  是否是点击选择
     */
    override fun onCalendarSelect(
        calendar: CalendarDate?,
        isClick: Boolean
    ) {
        // Any selection cancels a quadrant drag, moves curDate to midnight of the chosen day,
        // reports the month title, and reloads both the marks and the records.
        LogUtils.log("四象限") { "onCalendarSelect $calendar $isClick" }
        clearDragState()
        curDate = DateTime(calendar?.year
            ?: 0, calendar?.month
            ?: 0, calendar?.day
            ?: 0, 0, 0)
        val t = calendar?.month ?: 0
        operator.onScheduleSelected("${(calendar?.year ?: 0)}.${if (t < 10) "0$t" else t.toString()}", 2)
        cancelGuide()
        scheduleRefreshTag("")
        // A tap collapses the calendar after 100 ms; a swipe that changes the selection leaves it
        // as it is.
        if (isClick) {
            //延迟收起日历
            ThreadUtils.postDelayed({ binding.calendarLayout.shrink() }, 100)
        }
        // The operator's count view is hidden when today is selected and shown for any other day.
        if (calendar != null && calendar.isCurrentDay) {
            operator.setCountValue(View.GONE)
        } else {
            operator.setCountValue(View.VISIBLE)
        }
    }

    /**
     * 返回今日
     */
    fun jumpToday() {
        // Resets curDate to now and scrolls the calendar to that day.
        curDate = DateTime()
        binding.calendarView.scrollToCalendar(curDate.year, curDate.monthOfYear, curDate.dayOfMonth)
    }

    override fun onPageResume() {
        super.onPageResume()
        // A hidden page skips all of the work below, including the refresh.
        if (isHidden) {
            return
        }
        val activity = mainActivity
        if (activity != null) {
            activity.setStatusBarColor(R.color.white)
        }
        //刷新
        refreshData()
        binding.llContent.setBackgroundColor(ColorUtils.getColor(
            ZjzyApplication.getInstance(), R.color.fourquadrant_bg))
        // When the last splash dialog is a BasicGuideItem, guide mode makes loadData return empty
        // lists and plays the highlight on the first child, the 4003 quadrant.
        if (SplashDialogManager.lastDialog is BasicGuideItem) {
            guideActive = true
            (fList.firstOrNull() as? ItemQuadrantScheduleFragment)?.playHighlightAnimation()
        }
        // Hands curDate to the operator as epoch milliseconds after the refresh has been
        // scheduled.
        notifyTargetChosenDateFun()
    }

    /**
     * Read by loadData. Inside this class it is only ever set to true, in onPageResume.
     */
    var guideActive = false

    override fun onPageVisible() {
        super.onPageVisible()
        // refreshData posts its load 100 ms ahead, so the presenter cache is already cleared when
        // that load runs.
        refreshData()
        presenter?.clearCache()
    }

    override fun onPageHide() {
        super.onPageHide()
    }

    override fun uploadUmPageShow() {
        super.uploadUmPageShow()
        Analytics.onEvent("Page_Quadrant_Show", "四象限页-显示")
        MobclickAgent.onPageStart("日程-四象限页")
    }


    override fun reportUmPageHide() {
        super.reportUmPageHide()
        MobclickAgent.onPageEnd("日程-四象限页")
    }


    override fun onDetach() {
        super.onDetach()
        // Unregistering here as well as in onDestroyView covers the fragment being detached;
        // onViewCreated registers again whenever a new view is created.
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        _binding = null
        super.onDestroyView()
    }

    private fun postStickerMap(stickData: Map<String, String>) {
        // Skips the update when the fragment is no longer alive, since this is posted from a
        // background thread.
        if (!ActivityStateUtil.isFragmentAlive(this@FourQuadrantScheduleFragment)) {
            return
        }
        //构建贴纸数据
        binding.calendarView.run {
            // Marks go in before sticker data; the popup is then dismissed so it does not show
            // stale content.
            setSchemeDate(schemeMap)
            update()
            invalidateSchemes()
            setStickerData(stickData.toMutableMap())
            dismissStickerPopup()
        }
    }

    /**
     * Maps day keys to calendar mark entries; markDay uses yyyyMMdd keys. It is written on
     * background threads by guideRunnable and read on the UI thread in postStickerMap. The
     * synchronized wrapper guards single calls, not iteration.
     */
    var schemeMap: MutableMap<String, CalendarDate> = Collections.synchronizedMap(LinkedHashMap<String, CalendarDate>())
    /**
     * Either "week" or "month". It decides whether pull-to-refresh is enabled and which way the
     * state icon toggles the calendar.
     */
    private var curViewModel = "week"
    /**
     * The selected day, starting at the current time. Marks, records, dialogs and the operator's
     * time all derive from it.
     */
    var curDate = DateTime()


    private fun preloadMarks() {
        // Covers the adjacent months as well, so swiping one month either way shows marks at once.
        // Each call rewrites only the days of its own month.
        val minusMonths = curDate.minusMonths(1)
        val plusMonths = curDate.plusMonths(1)
        loadScheduleMarks(minusMonths.year, minusMonths.monthOfYear)
        loadScheduleMarks(plusMonths.year, plusMonths.monthOfYear)
        loadScheduleMarks(curDate.year, curDate.monthOfYear)
    }

    private fun loadHolidays() {
        // Each row holds comma-separated day strings. Holidays get "休" in green and workdays get
        // "班" in red; a row whose holiday field lists two days marks both of them.
        if (calendarHoliday == null) {
            calendarHoliday = DbHelper.getCalendarHolidayDao()?.queryAll()
        }
        calendarHoliday?.run {
            if (isNotEmpty()) {
                for (calendarHoliday in this) {
                    val holidays: String? = calendarHoliday.holidays
                    if (holidays != null)
                        for (holiday in holidays.split(",")) {
                            markDay(holiday, "休", Color.rgb(109, 189, 16))
                        }
                    val workdays: String? = calendarHoliday.workdays
                    if (workdays != null)
                        for (workday in workdays.split(",")) {
                            markDay(workday, "班", Color.rgb(253, 58, 82))
                        }
                }
            }
        }

    }


    /**
     * day 格式 yyyyMMdd
     */
    private fun markDay(day: String, mark: String, color: Int) {
        // Empty pieces, such as those produced by a trailing comma, are skipped. An existing entry
        // has the mark appended once, so "记," plus "休" becomes "记,休". A day inside curDate's month
        // gets the full colour; other days get a lighter tint. A string that does not parse as
        // yyyyMMdd adds nothing.
        if (day.isNotEmpty()) {
            var calendar = schemeMap[day]
            if (calendar != null) {
                if (!calendar.scheme.contains(mark)) {
                    calendar.scheme = calendar.scheme + mark
                }
                if (calendar.month == curDate.monthOfYear) {
                    calendar.schemeColor = color
                } else {
                    calendar.schemeColor = if (mark == "休") Color.rgb(
                        212,
                        236,
                        184
                    ) else Color.rgb(255, 196, 204)
                }
            } else {
                val timeInMillis = TimeUtils.parseTimeMillis(day, "yyyyMMdd")
                timeInMillis?.let {
                    calendar = buildScheme(timeInMillis, mark, color)
                }
            }
            if (calendar != null) {
                schemeMap.put(day, calendar!!)
            }
        }
    }

    private fun buildScheme(
        timeInMillis: Long,
        mark: String,
        color: Int
    ): CalendarDate {
        // Builds a new mark entry from a timestamp, splitting it into year, month and day with
        // TimeUtils.
        val year = TimeUtils.getYear(timeInMillis)
        val month: Int = TimeUtils.getMonth(timeInMillis)
        val day: Int = TimeUtils.getDayOfMonth(timeInMillis)
        return CalendarDate().apply {
            this.year = year
            this.month = month
            this.day = day
            scheme = mark
            schemeColor = color
        }
    }


    private fun loadScheduleMarks(year: Int, month: Int, startDay: Int = 1, endDay: Int = 31) {
        // Collects the days that have content as "yyyy:MM:dd" strings. Schedules and uncoming
        // items are always collected, filtered by the operator's schedule item. Birthdays and
        // diary entries are added only when the home setting lists "0" or "1"; entries that are
        // not numbers are ignored.
        ErrorLogger.log()
        val varDays = mutableSetOf<String>()
        val strSet = DbHelper.getScheduleDao()?.getScheduleDays(
            year, month, startDay, endDay,
            filter = operator.getScheduleItem()
        )
        LogUtils.log("verbose") { "schedule marks $year-$month: $strSet" }
        strSet?.run {
            forEach {
                varDays.add(it)
            }
        }
        val list = DbHelper.getUncomingScheduleDao()?.getScheduleDatesInMonth(
            year,
            month,
            startDay,
            endDay,
            tagId = operator.getScheduleItem()
        )
        LogUtils.log("verbose") { "uncoming marks $year-$month: $list" }
        list?.run {
            forEach { varDays.add(it) }
        }
        //生日提醒与日记标记
        var showBirth = false
        var showDiary = false
        for (calendarRemark in SpManager.getHomeScheduleSetting().split(",")) {
            when (calendarRemark.toIntOrNull()) {
                0 -> {
                    showBirth = true
                }
                1 -> {
                    showDiary = true
                }
            }
        }
        if (showBirth) {
            val birthDays = DbHelper.getBirthScheduleDao()?.getBirthDays(year, month, startDay, endDay)
            LogUtils.log("verbose") { "birth marks $year-$month: $birthDays" }
            birthDays?.run {
                forEach { varDays.add(it) }
            }
        }
        if (showDiary) {
            //加载日记标记
            val diaryDays = DbHelper.getDiaryDao()?.getDiaryDatesInRange(year, month, startDay, endDay)
            LogUtils.log("verbose") { "diary marks $year-$month: $diaryDays" }
            diaryDays?.run {
                forEach { varDays.add(it) }
            }
        }
        LogUtils.log("verbose") { "month marks $year-$month: $varDays" }
        // Walks each day up to the shorter of the month's length and endDay, so a 30-day month
        // stops at 30 even though endDay defaults to 31.
        for (day in 1..min(
            TimeUtils.getDaysInMonth(year, month),
            endDay
        )) {
            val long = TimeUtils.parseTimeMillis("$year${if (month < 10) "0$month" else month.toString()}${if (day < 10) "0$day" else day.toString()}", "yyyyMMdd")
            // The membership key pads month and day to two digits, so month 3, day 5 is looked up
            // with ":03:05" after the year.
            if (varDays.contains("""$year:${if (month < 10) "0$month" else month.toString()}:${if (day < 10) "0$day" else day.toString()}""")) {
                if (long != null && schemeMap[
                        TimeUtils.formatTime(
                            long,
                            "yyyyMMdd"
                        )
                    ] != null) {
                    val calendar =
                        schemeMap[
                                TimeUtils.formatTime(
                                    long,
                                    "yyyyMMdd"
                                )]
                    // A day with content gets the "记," prefix once; a day that has no entry yet
                    // gets a new one whose scheme is "记,".
                    if (calendar != null && calendar.scheme?.contains("记") != true) {
                        calendar.scheme = "记," + calendar.scheme
                    }
                    schemeMap[calendar.toString()] = calendar!!
                } else {
                    val scheme = buildScheme(long!!, "记,", 0)
                    schemeMap[scheme.toString()] = scheme
                }

            } else {
                val calendar = schemeMap[
                        TimeUtils.formatTime(
                            long!!,
                            "yyyyMMdd"
                        )]
                // A day without content keeps its entry only if it holds a holiday or workday
                // mark, with "记," stripped; otherwise its entry is dropped from the map.
                if (calendar != null && (calendar.scheme
                        ?.contains("休") == true || calendar.scheme
                        ?.contains("班") == true)
                ) {
                    calendar.scheme = calendar.scheme?.replace("记,", "")
                    schemeMap[calendar.toString()] = calendar
                } else {
                    schemeMap.remove(
                        TimeUtils.formatTime(
                            long,
                            "yyyyMMdd"
                        )
                    )
                }
            }
        }
    }

    /**
     * 加载贴纸
     */
    fun loadStickerMap(
        startDate: Long,
        endDate: Long
    ): Map<String, String> {
        // Only stickers at location 1 inside the window are loaded. Rows without a date or a name
        // are dropped, and associate keeps the last sticker when two share a date.
        val stickerList =
            DbHelper.getStickerDao()
                ?.loadStickersByLocation(startDate, endDate, 1)
        return if (stickerList.isNullOrEmpty()) {
            emptyMap()
        } else {
            stickerList.filter {
                !it.stickerDate.isNullOrBlank() &&
                        !it.stickerName.isNullOrBlank()
            }.associate {
                it.stickerDate!! to it.stickerName!!
            }
        }
    }

    /**
     * Reads every colour from the current resources, so calling this again after a skin change
     * recolours the calendar; the final update() redraws it.
     */
    fun applyTheme() {
        //顶部日历
        binding.calendarView.setSelectedColor(ColorUtils.getColor(context,
            R.color.a1_theme_main), ColorUtils.getColor(
            context,
            R.color.a13_allways_white
        ), ColorUtils.getColor(
            context,
            R.color.a13_allways_white
        ))
        binding.calendarView.setWeekedColor(
            ColorUtils.getColor(context, R.color.a1_theme_main))
        binding.calendarView.setWeekDayColor(ColorUtils.getColor(context,
            R.color.a2_font_main))
        binding.calendarView.setWeekBarBg(ColorUtils.getColor(context,
            R.color.calendar_fragment_bg_color))
        binding.calendarView.findViewById<View>(R.id.vp_month)
            .setBackgroundColor(ColorUtils.getColor(context, R.color.calendar_fragment_bg_color))
        binding.calendarView.findViewById<View>(R.id.vp_week)
            .setBackgroundColor(ColorUtils.getColor(context, R.color.calendar_fragment_bg_color))
        binding.calendarView.setBackgroundColor(ColorUtils.getColor(context,
            R.color.calendar_fragment_bg_color))
        binding.vvvLayout.setBackgroundColor(ColorUtils.getColor(context,
            R.color.calendar_fragment_bg_color))
        binding.fourShowView.setBackgroundColor(ColorUtils.getColor(context,
            R.color.b1_bg_main))
        binding.calendarView.setTextColor(ColorUtils.getColor(context,
            R.color.a2_font_main), ColorUtils.getColor(context,
            R.color.a2_font_main), ColorUtils.getColor(context,
            R.color.a5_font_hint), ColorUtils.getColor(context,
            R.color.a4_font_secondary), ColorUtils.getColor(context, R.color.a5_font_hint)
        )
        binding.calendarView.update()
    }

    override fun onCalendarOutOfRange(calendar: CalendarDate?) {
        // Only logs the event; the selection is left unchanged.
        LogUtils.log("四象限") { "onCalendarOutOfRange $calendar" }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeSkin(event: SkinChangeEvent) {
        applyTheme()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun stickerDragEvent(yu: StickerSelectedEvent) {
        // The check uses contains, so both "addSchedule_fourquadrant_calendar" and
        // "addSchedule_fourquadrant_calendar_sticker" pass. Events arriving while the page is not
        // resumed are ignored.
        if (!yu.tag.contains("addSchedule_fourquadrant_calendar")) {
            return
        }

        if (isResumed) {
            //此时贴纸与日期
            val stickerName = yu.stickerName
            // A named sticker is stored straight away on the event's date; without a name, a
            // calendar drag listener is armed for the event's sticker config.
            if (!stickerName.isNullOrEmpty()) {
                addStickerByDate(yu.date, stickerName)
            } else {
                setDragListener(yu.config)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateStartDate(event: StartDateChangeEvent) {
        // Applies the same Sunday or Monday rule as the initial setup when the start-day setting
        // changes.
        if (SpManager.getCalendarStartDate() == 0) {
            binding.calendarView.setWeekStartSunday()
        } else {
            binding.calendarView.setWeekStartMonday()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ScheduleEvent) {
        when (event.type) {
            "delete", "update", "deleteAll", "add" -> {
                // Events this page sent with from set to "quadrant" are skipped, as are all events
                // while the page is hidden. The event type is passed on, so "update" keeps the
                // sticker cache.
                if (!isHidden && event.from != "quadrant") {
                    refreshData(event.type)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UpdateDataEvent) {
        when (event.type) {
            // Only redraws the children's adapters; no data is reloaded.
            UpdateDataType.UpdateFourQuadrantScheduleFrag -> {
                fList.forEach {
                    (it as ItemQuadrantScheduleFragment).notifyAdapterChanged()
                }
            }
            else -> {
            }
        }
    }

    /**
     * Always uses curDate, since it is opened after a sticker drop on a calendar cell, and records
     * the source label for the dialog.
     */
    private fun createScheduleDialog(): BottomScheduleCreateDialog {
        val dateInfo = curDate
        val dialog: BottomScheduleCreateDialog = BottomScheduleCreateDialog(
            activity,
            dateInfo.year,
            dateInfo.monthOfYear,
            dateInfo.dayOfMonth
        )

        dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
        BottomScheduleCreateDialog.setSource("四象限")
        return dialog
    }

    override fun createAddDialog(): BottomScheduleCreateDialog {
        // CUSTOM_DATE uses the selected day, TOMORROW uses the next day, and TODAY, WEEK and MONTH
        // all default to today.
        val dateInfo = when (dateType) {
            DateRangeType.CUSTOM_DATE -> curDate
            DateRangeType.TOMORROW -> DateTime().plusDays(1)
            else -> DateTime()
        }
        val dialog = BottomScheduleCreateDialog(
            activity,
            dateInfo.year,
            dateInfo.monthOfYear,
            dateInfo.dayOfMonth
        )
        dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
        return dialog
    }

    fun showAddScheduleDialog() {
        Analytics.onEvent("QuadrantsAddSchedule")
        val dialog = createAddDialog()
        val tag = if (dateType == DateRangeType.CUSTOM_DATE) "addSchedule_fourquadrant_calendar" else "addSchedule_fourquadrant"
        val tagFilter = operator.getScheduleItem()
        // A tag is preset only when the filter is not "all", exactly one key is selected, and that
        // key is not the empty string.
        if (!tagFilter.isAll() && !tagFilter.getSelectedKeys().contains("") && tagFilter.getSelectedKeys().size == 1) {
            dialog.setDefaultTag(tagFilter.getSelectedKeys().first())
        }
        dialog.show(childFragmentManager, tag)
    }

    override fun refreshPage() {
        refreshData()
    }

    override fun currentDateType(): DateRangeType {
        return dateType
    }

    fun setDragListener(oriStickImg: StickerConfig? = null, oriAddTime: String? = null) {
        // Any earlier listener is removed first, so only one sticker drag is tracked at a time.
        binding.calendarView.setOnDragListener(null)
        binding.calendarView.setOnDragListener { _, event ->
            when (event?.action) {
                DragEvent.ACTION_DRAG_ENTERED -> {
                    Log.i("stickerDrag", "ACTION_DRAG_ENTERED")
                }
                DragEvent.ACTION_DRAG_EXITED -> {
                    Log.i("stickerDrag", "ACTION_DRAG_EXITED")
                }
                DragEvent.ACTION_DROP -> {
                    Log.i("stickerDrag", "ACTION_DROP")
                }
                DragEvent.ACTION_DRAG_ENDED -> {
                    Log.i("stickerDrag", "ACTION_DRAG_ENDED")
                    // The last cell under the drag is read before the highlight and the drag point
                    // are cleared.
                    val calendar = binding.calendarView.lastCalendar
                    binding.calendarView.clearDragHighlight()
                    binding.calendarView.setDragPoint(null)
                    // Ownership is checked by searching for the paperid in the string of owned
                    // sticker ids. If the sticker is not owned, the drop is abandoned: a logged-in
                    // user sees the sticker's detail page; otherwise the name is kept as pending
                    // and login opens with request code 10015.
                    if (oriStickImg != null &&
                        !ZjzyApplication.getInstance().getStickIconManager().getStickIdsString()
                            .contains(oriStickImg.paperid)
                    ) {
                        //未拥有该贴纸时，登录后查看贴纸详情
                        binding.calendarView.setOnDragListener(null)
                        ThreadUtils.runInBackground {
                            val account: UserInfoBean? =
                                UserManager.apiService.loadUserInfo()
                            ThreadUtils.runOnUiThread {
                                if (account != null) {
                                    val bundle = Bundle()
                                    bundle.putString("stickName", oriStickImg.name)
                                    ContainerActivity.startFragment(
                                        ZjzyApplication.getTopActivity(),
                                        AppStickIconDetailFragment::class.java, bundle)
                                } else {
                                    StickerAdapter.pendingStickName = oriStickImg.name
                                    ContainerActivity.startFragmentForResult(
                                        ZjzyApplication.getTopActivity(),
                                        LoginFragment::class.java, null, 10015)
                                }
                            }
                        }
                        return@setOnDragListener true
                    }
                    // Saves the sticker in MonthViewFragmentNew.imgbg onto the cell. With an add
                    // time, the existing row is moved there; without one, a new row is inserted.
                    calendar?.run {
                        addSticker(1, calendar.timeInMillis, MonthViewFragmentNew.imgbg, oriAddTime)
                    }
                    // Only a newly placed sticker opens the create-schedule dialog. If show
                    // throws, for example after the state has been saved, the state-loss variant
                    // is used.
                    if (oriAddTime.isNullOrEmpty()) {
                        val dialog = createScheduleDialog()
                        try {
                            dialog.show(childFragmentManager, "addSchedule_fourquadrant_calendar_sticker")
                        } catch (e: Exception) {
                            dialog.showAllowingStateLoss(childFragmentManager, "addSchedule_fourquadrant_calendar")
                        }
                    }
                    binding.calendarView.setOnDragListener(null)
                }
                DragEvent.ACTION_DRAG_LOCATION -> {
                    val x = event.x
                    // Moves the drag point up by 41dp before passing it to the calendar.
                    val y = event.y - DimenUtils.dipToPxFloat(41f)
                    binding.calendarView.setDragPoint(Point(x.toInt(), y.toInt()))
                    Log.i("stickerDrag", "拖拽的坐标位$x -  $y  月视图 ${binding.calendarView.weekViewPager.visibility} 周视图${binding.calendarView.monthViewPager.visibility}")

                }
            }
            true
        }
    }

    fun addStickerByDate(date: Long, stickerName: String) {
        // Location 1 is the same location that loadStickerMap reads, so stickers added here show
        // up on the next sticker load.
        addSticker(1, date, stickerName)
    }

    private fun addSticker(pos: Int, l1: Long, imgName: String, oriAddTime: String? = null) {
        // Runs on a background thread. With an add time, the row at that time is updated;
        // otherwise a new row is inserted and analytics are logged. A missing DAO yields -1. The
        // update broadcast is sent either way.
        ThreadUtils.runInBackground {
            val s2 = StickerModel()
            s2.stickerLocation = pos
            s2.stickerDateStr = l1
            s2.stickerName = imgName
            val updateLength = if (!oriAddTime.isNullOrEmpty()) {
                DbHelper.getStickerDao()?.updateStickerAtAddTime(
                    oriAddTime,
                    s2
                ) ?: -1L
            } else {
                Analytics.onEvent(
                    "addTiezhi",
                    imgName
                )
                Analytics.onEvent(
                    "addTiezhiInterface",
                    "月视图页"
                )
                DbHelper.getStickerDao()?.insertSticker(s2) ?: -1L
            }
            UpdateDataReceiver.sendUpdateBroadcast()
            // Only a positive result updates the calendar cell and posts refreshSticker; either
            // way imgbg is emptied so the next drop does not reuse the sticker.
            if (updateLength > 0) {
                ThreadUtils.runOnUiThread {
                    refreshStickerItem(l1, pos, imgName)
                    MonthViewFragmentNew.imgbg = ""
                    val zs = ScheduleEvent()
                    zs.type = "refreshSticker"
                    EventBus.getDefault().post(zs)
                }
            } else {
                MonthViewFragmentNew.imgbg = ""
            }

        }
    }

    private fun refreshStickerItem(l1: Long, pos: Int, imgName: String, firstRender: Boolean = false) {
        // Posted from addSticker's background thread, so it checks that the fragment is alive and
        // that the date formats before touching the view.
        if (!ActivityStateUtil.isFragmentAlive(this@FourQuadrantScheduleFragment)) {
            return
        }

        //在日历上显示贴纸
        val dateStr = TimeUtils.formatTime(l1, "yyyyMMdd") ?: return
        binding.calendarView.addSticker(dateStr, imgName)
    }

    fun refreshRightEnable() {
        // Week mode disables pull-to-refresh; month mode enables it.
        if (curViewModel == "week") {
            binding.refreshLayout.setEnableRefresh(false)
        } else {
            binding.refreshLayout.setEnableRefresh(true)
        }
    }

    fun showDateTypePopup(anchor: View?) {
        // Returns if a popup is already showing. Any drag in progress is cancelled before the
        // popup opens.
        val window = popWindow
        if (window != null && window.isShowing) {
            return
        }
        clearDragState()
        val view = LayoutInflater.from(context).inflate(R.layout.popup_quadrant_type_view, null)
        // Both sizes are -1, MATCH_PARENT, so the popup fills the space below the anchor and a tap
        // on its background dismisses it.
        val popupWindow = PopupWindow(view, -1, -1)
        popWindow = popupWindow
        view.setOnClickListener { popupWindow.dismiss() }
        popupWindow.showAsDropDown(anchor)
        val tvCalendar = view.findViewById<TextView>(R.id.tv_type1)!!
        val tvToday = view.findViewById<TextView>(R.id.tv_type2)!!
        val tvTomorrow = view.findViewById<TextView>(R.id.tv_type3)!!
        val tvWeek = view.findViewById<TextView>(R.id.tv_type4)!!
        val tvMonth = view.findViewById<TextView>(R.id.tv_type5)!!
        // The current range type is shown in the theme colour.
        when (dateType) {
            DateRangeType.CUSTOM_DATE -> tvCalendar.setTextColor(ColorUtils.getColor(context, R.color.a1_theme_main))
            DateRangeType.TOMORROW -> tvTomorrow.setTextColor(ColorUtils.getColor(context, R.color.a1_theme_main))
            DateRangeType.TODAY -> tvToday.setTextColor(ColorUtils.getColor(context, R.color.a1_theme_main))
            DateRangeType.WEEK -> tvWeek.setTextColor(ColorUtils.getColor(context, R.color.a1_theme_main))
            DateRangeType.MONTH -> tvMonth.setTextColor(ColorUtils.getColor(context, R.color.a1_theme_main))
            else -> {
            }
        }
        val listener = View.OnClickListener { v ->
            popupWindow.dismiss()
            val type = when (v) {
                tvCalendar -> {
                    Analytics.onEvent("QuadrantsDateSelect", "日历")
                    DateRangeType.CUSTOM_DATE
                }
                tvToday -> {
                    Analytics.onEvent("QuadrantsDateSelect", "今天")
                    DateRangeType.TODAY
                }
                tvTomorrow -> {
                    Analytics.onEvent("QuadrantsDateSelect", "明天")
                    DateRangeType.TOMORROW
                }
                tvWeek -> {
                    Analytics.onEvent("QuadrantsDateSelect", "本周")
                    DateRangeType.WEEK
                }
                tvMonth -> {
                    Analytics.onEvent("QuadrantsDateSelect", "本月")
                    DateRangeType.MONTH
                }
                else -> {
                    Analytics.onEvent("QuadrantsDateSelect", "日历")
                    DateRangeType.CUSTOM_DATE
                }
            }
            dateType = type
            // fourShowView is moved between the layout under the calendar and the root frame. A
            // view can have only one parent, so it is removed before being added, and the
            // visibility check keeps it from being moved twice.
            if (type == DateRangeType.CUSTOM_DATE) {
                //显示日历，拖动层移到日历下方
                if (binding.calendarLayout.visibility == View.GONE) {
                    binding.rootFrame.removeView(binding.fourShowView)
                    binding.calendarLayout.visibility = View.VISIBLE
                    binding.vvvLayout.addView(binding.fourShowView)
                }
                refreshRightEnable()
                val month = curDate.monthOfYear
                operator.onScheduleSelected("${curDate.year}.${if (month < 10) "0$month" else month.toString()}", 2)
            } else {
                if (binding.calendarLayout.visibility == View.VISIBLE) {
                    binding.vvvLayout.removeView(binding.fourShowView)
                    binding.calendarLayout.visibility = View.GONE
                    binding.rootFrame.addView(binding.fourShowView)
                }
                // Outside calendar mode refresh is always enabled, and the operator receives the
                // range's label instead of a month.
                binding.refreshLayout.setEnableRefresh(true)
                operator.onScheduleSelected(dateType.label, 2)
            }
            refreshData()
        }
        tvCalendar.setOnClickListener(listener)
        tvToday.setOnClickListener(listener)
        tvTomorrow.setOnClickListener(listener)
        tvWeek.setOnClickListener(listener)
        tvMonth.setOnClickListener(listener)
    }

    private fun onDateSelected(date: Date) {
        // The year is clamped to 1900–2099; a picked date in 1850 scrolls to 1900 with the same
        // month and day.
        var curYear = TimeUtils.getYear(date.time)
        val month = TimeUtils.getMonth(date.time)
        val day = TimeUtils.getDayOfMonth(date.time)
        if (curYear < 1900) {
            curYear = 1900
        }
        if (curYear > 2099) {
            curYear = 2099
        }
        curDate = DateTime(curYear, month, day, 0, 0)
        binding.calendarView.scrollToCalendar(curYear, month, date.date)
    }

    @SuppressLint("SetTextI18n")
    fun createTimePicker(): TimePickerView? {
        // Only the confirm listener acts; the other callbacks do nothing. The wheels are cyclic
        // and a tap outside cancels the picker.
        return TimePickerBuilder(context) { _: Date?, _: View? -> }
            .setTimeSelectChangeListener { _: Date? -> }
            .setTimeSelectListener { date: Date ->
                onDateSelected(date)
            }.setOutSideCancelable(true).isCyclic(true).isDialog(false)
            .addOnCancelClickListener { _: View? -> }
            .setSubmitColor(ColorUtils.getColor(context, R.color.a1_theme_main))
            .build()
    }

    private fun notifyTargetChosenDateFun() {
        // Passes curDate to the operator as epoch milliseconds.
        operator.onTimeChanged(curDate.toDate().time)
    }

    fun getLogTag(): String = "FourQuadrantScheduleFragment"
}
