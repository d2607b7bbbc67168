/*
 * Draws one row of the day-detail list under the month view and handles taps on it. The row can be
 * a schedule, a target, a birthday, a diary entry, or an item read from uncomingModel. createView
 * inflates and caches the views, and must run before bindCell. bindCell first resets whatever a
 * recycled row may still show, then chooses icons, title, time text, tag, memo and subtask list
 * from the row's state and type, and reattaches click listeners that call the companion handlers.
 * Expanded subtask lists are remembered in the adapter's shared selectedKeys set. Checking a
 * parent row with subtasks goes through onCheckChanged, which marks the children done through the
 * DAOs on a background thread.
 */
package com.calsavik.calendartime.ui.schedule.adapter.cell

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calsavik.calendartime.ActionResponder
import com.calsavik.calendartime.AlertToast
import com.calsavik.calendartime.AllDayType
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.CellCallback
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DaoProvider
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.DiaryEditManager
import com.calsavik.calendartime.LunarCalendar
import com.calsavik.calendartime.LunarCalendarUtil
import com.calsavik.calendartime.LunarCalendar2
import com.calsavik.calendartime.LunarFlag
import com.calsavik.calendartime.PomodoroManager
import com.calsavik.calendartime.TimerState
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleEditLauncher
import com.calsavik.calendartime.ScheduleFilterType
import com.calsavik.calendartime.ScheduleRepeatUtil
import com.calsavik.calendartime.SoundPlayer
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.YearFlag
import com.calsavik.calendartime.getColorInt
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.flutter.api.CalendarType
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.calendar.OtherCalendarEditFragment
import com.calsavik.calendartime.ui.diary.CreateDiaryFragment
import com.calsavik.calendartime.ui.main.adapter.MonthViewDayDetailAdapter
import com.calsavik.calendartime.ui.main.adapter.ScheduleSubAdapter
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroModel
import com.calsavik.calendartime.ui.schedule.adapter.ScheduleAdapterCallback
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.dao.ScheduleChildDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleSubDao
import com.calsavik.calendartime.ui.schedule.dao.UncomingChildDao
import com.calsavik.calendartime.ui.schedule.dao.UncomingScheduleDao
import com.calsavik.calendartime.ui.schedule.fragment.EnterScheduleFragment
import com.calsavik.calendartime.ui.schedule.model.BirthScheduleModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleChildModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel
import com.calsavik.calendartime.ui.schedule.model.UncomingChildModel
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.widget.pomodoro.CounterProgressView

import java.util.Date

import kotlin.math.max

/**
 * A list cell built from the inflater, parent and ScheduleCell adapter. It also acts as the
 * CellCallback given to its own subtask adapter, so subtask count updates and check changes come
 * back into this same object.
 */
class MonthViewDayDetailLabelCell(
    inflater: LayoutInflater,
    parent: ViewGroup,
    adapter: ScheduleAdapterCallback
) : ScheduleCell(inflater, parent, adapter), CellCallback {

    /**
     * The two parent DAOs are used only by onCheckChanged, to load the child lists of the row
     * being checked.
     */
    private val scheduleDao = DatabaseManager.getInstance().getDao(ScheduleDao::class.java, ScheduleModel::class.java)
    private val uncomingScheduleDao = DatabaseManager.getInstance().getDao(UncomingScheduleDao::class.java, UncomingScheduleModel::class.java)
    /**
     * The child DAOs are read through the cell by the companion save helpers, which dereference
     * them with !!, so a null DAO throws there.
     */
    var scheduleChildDao: ScheduleChildDao? = DatabaseManager.getInstance().getDao(ScheduleChildDao::class.java, ScheduleChildModel::class.java)
    val uncomingChildDao: UncomingChildDao? = DatabaseManager.getInstance().getDao(UncomingChildDao::class.java, UncomingChildModel::class.java)

    /**
     * All view fields are lateinit and filled by createView. Binding or tapping before createView
     * has run throws an uninitialized-property error.
     */
    lateinit var contentLayout: FrameLayout
    private lateinit var stateIcon: ImageView
    private lateinit var birthIcon: ImageView
    private lateinit var tagText: TextView
    private lateinit var titleText: TextView
    private lateinit var timeText: TextView
    private lateinit var targetProgressText: TextView
    private lateinit var sharedIcon: ImageView
    private lateinit var subTaskNumText: TextView
    private lateinit var subTaskLayout: LinearLayout
    private lateinit var subImg: ImageView
    private lateinit var subRecycler: RecyclerView
    private lateinit var openSubIcon: ImageView
    private lateinit var timeContainer: LinearLayout
    private lateinit var assignPrincipalText: TextView
    private lateinit var assignPrincipalLayout: LinearLayout
    /**
     * Row position stored by setCheckCallback together with the listener. It is kept from the last
     * bind that had subtasks.
     */
    private var checkPosition = 0
    /**
     * Recomputed on every bindCell from the row state. onCheckClick reads it to decide whether a
     * tap completes or un-completes the row, and it is passed to each new ScheduleSubAdapter as
     * isSelectScheduleState.
     */
    private var finished = false
    private var subAdapter: ScheduleSubAdapter? = null
    private lateinit var checkListener: CellCallback
    private lateinit var rootView: View
    private lateinit var progressView: CounterProgressView
    private lateinit var animView: View
    private lateinit var animViewTip: View
    private lateinit var targetPomoLayout: FrameLayout
    private lateinit var itemIcon: ImageView
    private lateinit var memoText: TextView
    /**
     * Set only through updateTitle and zeroed when a bind finds no subtasks. onCheckClick forwards
     * a check to the children only when this is non-zero.
     */
    private var subTaskCount: Int = 0
    /**
     * Non-null while a birthday-detail navigation is in flight. onItemClick ignores further
     * birthday taps until the delayed clear runs.
     */
    private var birthDetailRoute: ActionResponder? = null
    /**
     * Holds the running rotation of animView so the next bindCell, or a new layout pass, can
     * cancel it before this recycled view shows another row.
     */
    private var rotateAnimator: AnimatorSet? = null



    /**
     * Stores the listener and row position that onCheckClick uses to forward parent check changes.
     */
    private fun setCheckCallback(callback: CellCallback, position: Int = 0) {
        this.checkListener = callback
        this.checkPosition = position
    }


    /**
     * 绑定指派人信息
     */
    private fun bindAssignPrincipal(
        listingAddTime: String?,
        className: String? = "",
        userId: String? = ""
    ) {
        // A null or empty className picks the first personnel list, matched by listing add time.
        // Otherwise the second list is used, matched on classAddTime against className.
        if (className.isNullOrEmpty()) {
            val personnelList =
                adapter.getPersonnel().first
                    .filter { it.listingAddTime == listingAddTime }
            // The assignee block appears only when more than one person shares the item. For
            // example, three matching people give a visible layout and shared icon, while one or
            // zero hide both.
            if (personnelList.size > 1) {
                timeContainer.visibility = View.VISIBLE
                assignPrincipalLayout.visibility = View.VISIBLE
                // The shared icon stays visible even without a match. The name is shown only when
                // some person's userID equals userId, and otherwise it is cleared and hidden.
                val currentPerson = personnelList.firstOrNull { it.userID == userId }
                if (currentPerson != null) {
                    sharedIcon.visibility = View.VISIBLE
                    assignPrincipalText.visibility = View.VISIBLE
                    assignPrincipalText.text = currentPerson.nickName
                } else {
                    sharedIcon.visibility = View.VISIBLE
                    assignPrincipalText.text = ""
                    assignPrincipalText.visibility = View.GONE
                }
            } else {
                sharedIcon.visibility = View.GONE
                assignPrincipalLayout.visibility = View.GONE
            }
        } else {
            // Same visibility rules as the list branch above, applied to people grouped by
            // classAddTime.
            val personnelList =
                adapter.getPersonnel().second
                    .filter { it.classAddTime == className }
            if (personnelList.size > 1) {
                timeContainer.visibility = View.VISIBLE
                assignPrincipalLayout.visibility = View.VISIBLE
                val currentPerson = personnelList.firstOrNull { it.userID == userId }
                if (currentPerson != null) {
                    sharedIcon.visibility = View.VISIBLE
                    assignPrincipalText.visibility = View.VISIBLE
                    assignPrincipalText.text = currentPerson.nickName
                } else {
                    sharedIcon.visibility = View.VISIBLE
                    assignPrincipalText.text = ""
                    assignPrincipalText.visibility = View.GONE
                }
            } else {
                sharedIcon.visibility = View.GONE
                assignPrincipalLayout.visibility = View.GONE
            }
        }
    }


    private fun bindSubTasks(model: ScheduleRecordBean, position: Int, listingAddTime: Long?) {
        // The expand icon starts hidden and is shown again below only if the row turns out to have
        // subtasks.
        ViewUtils.hide(openSubIcon)
        // The cell becomes its own check listener before the subtask adapter is built, because the
        // adapter takes checkListener at construction and the lateinit must be set.
        checkListener = this

        // A fresh subtask adapter is created on every bind, so no child rows from a previously
        // bound item stay attached to this recycled view.
        subAdapter = ScheduleSubAdapter(
            parent.context,
            model,
            ArrayList(),
            checkListener,
            groupPosition = position,
            scheduleOperate = adapter,
            isSelectScheduleState = finished
        ).apply { source = "monthDayDetail" }
        subRecycler.layoutManager = LinearLayoutManager(parent.context)
        subRecycler.adapter = subAdapter
        // 子任务列表不单独滚动
        subRecycler.layoutManager = object : LinearLayoutManager(parent.context) {
            override fun canScrollVertically(): Boolean = false
        }

        // loadSubTasks returns a pair. The first value is the child list, and an empty list is
        // used when the result is null. The second value is passed to bindAssignPrincipal as the
        // user id for schedule rows.
        val result = subAdapter?.loadSubTasks(model)
        val subTaskList = result?.first ?: ArrayList<ScheduleChildModel>()
        val comeTime = result?.second


        // When the row has no scheduleBean, the subtask views are hidden and the count is zeroed
        // before returning, so no state from a previous row remains.
        val scheduleBean = model.scheduleBean ?: run {
            openSubIcon.visibility = View.GONE
            subTaskNumText.visibility = View.GONE
            subRecycler.visibility = View.GONE
            subTaskLayout.visibility = View.GONE
            subTaskCount = 0
            return
        }
        // This condition must stay the exact negation of the one in toggleSubTasks, because both
        // decide the key format stored in adapter.selectedKeys.
        if (model.state != 18 && model.type != 18 && model.scheduleBean?.scheduleModel?.systemFlag != -3) {
            if (subTaskList.isNotEmpty()) {
                // Schedule rows use addTime and showBeginDate joined by an underscore, so addTime
                // 1700 and showBeginDate 1800 give the key "1700_1800". Each occurrence of a
                // repeating schedule therefore keeps its own expanded state.
                if (adapter.selectedKeys.contains("${listingAddTime}_${model.scheduleBean?.scheduleModel?.showBeginDate}")) {
                    subRecycler.visibility = View.VISIBLE
                    openSubIcon.setImageResource(R.mipmap.subtask_icon_unfold)
                } else {
                    subRecycler.visibility = View.GONE
                    openSubIcon.setImageResource(R.mipmap.subtask_icon_packup)
                }

                openSubIcon.visibility = View.VISIBLE
                subTaskNumText.visibility = View.VISIBLE
                timeText.visibility = View.VISIBLE
                subTaskLayout.visibility = View.VISIBLE
                // The callback and position are refreshed only when subtasks exist, which is the
                // only case where check changes need forwarding.
                setCheckCallback(this, position)
            } else {
                openSubIcon.visibility = View.GONE
                subTaskNumText.visibility = View.GONE
                subRecycler.visibility = View.GONE
                subTaskLayout.visibility = View.GONE
                // Zeroing the count makes onCheckClick skip child propagation for this row.
                subTaskCount = 0
            }
            timeContainer.visibility = View.VISIBLE
            // Uses the schedule model's className for the grouping and the id returned by
            // loadSubTasks as the person to name.
            bindAssignPrincipal(listingAddTime.toString(), scheduleBean.scheduleModel?.className, comeTime)
        } else {
            if (subTaskList.isNotEmpty()) {
                // Rows of state or type 18, and rows whose schedule has systemFlag -3, are keyed
                // by the bare add time string, with no begin date.
                if (adapter.selectedKeys.contains(listingAddTime.toString())) {
                    subRecycler.visibility = View.VISIBLE
                    openSubIcon.setImageResource(R.mipmap.subtask_icon_unfold)
                } else {
                    openSubIcon.setImageResource(R.mipmap.subtask_icon_packup)
                    subRecycler.visibility = View.GONE

                }

                openSubIcon.visibility = View.VISIBLE
                subTaskLayout.visibility = View.VISIBLE
                subTaskNumText.visibility = View.VISIBLE
                timeText.visibility = View.VISIBLE
                setCheckCallback(this, position)

            } else {
                openSubIcon.visibility = View.GONE
                subTaskLayout.visibility = View.GONE
                subTaskNumText.visibility = View.GONE
                subRecycler.visibility = View.GONE
                subTaskCount = 0
            }
            timeContainer.visibility = View.VISIBLE
            // For these rows the assignee is found through the uncoming model's className and
            // executorId.
            bindAssignPrincipal(listingAddTime.toString(), scheduleBean.uncomingModel?.className, scheduleBean.uncomingModel?.executorId)
        }
    }


    /**
     * Fills a recycled row for one ScheduleRecordBean. It resets row-level state, sets the tag and
     * state icon, builds subtasks, attaches listeners, and then writes title, time and memo by
     * state. The time argument is the day cell's timestamp and is used only to compute birthday
     * year and age.
     */
    override fun bindCell(
        model: ScheduleRecordBean,
        position: Int,
        time: Long,
        type: Int,
        filterType: ScheduleFilterType,
        nextModel: List<ScheduleRecordBean>
    ) {
        // Reset block: the focus ring is hidden, any rotation is stopped, and the state icon and
        // animation views are shown again, so nothing from the row previously bound here leaks
        // through.
        ViewUtils.hide(targetPomoLayout)
        rotateAnimator?.cancel()
        rotateAnimator = null
        ViewUtils.show(stateIcon)
        ViewUtils.show(animView)
        ViewUtils.show(animViewTip)
        // The time color is reset because the overdue branch below paints it with the overdue
        // color.
        timeText.setTextColor(
            ColorUtils.getColor(
                ZjzyApplication.getInstance(),
                R.color.a4_font_secondary
            )
        )

        val scheduleModel = model.scheduleBean?.scheduleModel
        val birthScheduleModel = model.scheduleBean?.birthScheduleModel
        var textColor =
            ColorUtils.getColor(ZjzyApplication.getInstance(), R.color.a2_font_main)
        stateIcon.visibility = View.VISIBLE
        birthIcon.visibility = View.GONE
        ViewUtils.setImageTint(
            subImg,
            R.color.a4_font_secondary
        )
        ViewUtils.setImageTint(
            sharedIcon,
            R.color.a4_font_secondary
        )
        // Resetting to anti-alias only removes any strike-through left by a previously bound
        // finished row.
        titleText.paint.flags = Paint.ANTI_ALIAS_FLAG
        targetProgressText.visibility = View.GONE
        finished = false
        // className comes from the schedule model when present, and from the uncoming model
        // otherwise. An empty string matches no tag.
        val className = if (model.scheduleBean?.scheduleModel == null) model.scheduleBean?.uncomingModel?.className ?: "" else model.scheduleBean?.scheduleModel?.className ?: ""

        // 查找匹配的标签
        val className1: ScheduleTagTypeModel? = (adapter as MonthViewDayDetailAdapter).tagTypes
            .firstOrNull { it.addTime == className }



        // The tag is matched by comparing each tag type's addTime with className. It is shown as
        // "#" followed by the tag's name.
        if (className1 != null) {
            tagText.visibility =  View.VISIBLE
            tagText.text = "#" + className1.className
            className1.classLogoBackground
            // The tag's bgColor is used as the text color. When bgColor is null the color is not
            // set here, and the view keeps whatever color it already had.
            className1.bgColor?.let {
                // 使用标签的颜色值
                tagText.setTextColor(it)
            }

        } else {
            tagText.visibility = View.GONE
        }
        // Preference that decides whether finished titles get a strike-through line.
        val showFinishDel = SpManager.getCommonBoolTrue("schedule_finish_del_line")
        // States not listed here, and states 3, 4 and 20, leave finished false and the main font
        // color.
        when (model.state) {
            3 -> {
                finished = false
            }

            4, 20 -> {
                finished = false
            }

            // States 5 and 21 count as finished. Title and tag switch to the completed color, with
            // strike-through if the preference allows.
            5, 21 -> {
                finished = true
                textColor =
                    ColorUtils.getColor(
                        ZjzyApplication.getInstance(),
                        R.color.a9_font_schedule_complete
                    )

                ViewUtils.setTextColorRes(
                    tagText,
                    R.color.a9_font_schedule_complete
                )
                if (showFinishDel) {
                    titleText.paint.flags =
                        Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
                }
            }

            // Birthday (16) and diary (17) rows swap the state icon for a type icon. Because
            // stateIcon becomes GONE, the icon block below is skipped for them.
            16 -> {
                birthIcon.visibility = View.VISIBLE
                birthIcon.setImageResource(R.mipmap.home_icon_birthday)
                stateIcon.visibility = View.GONE
            }
            17 -> {
                birthIcon.visibility = View.VISIBLE
                timeContainer.visibility = View.VISIBLE
                birthIcon.setImageResource(R.mipmap.home_icon_diary)
                stateIcon.visibility = View.GONE
            }

            // For state 18 the finished flag comes from uncomingModel.finished equal to 1, and a
            // null model counts as unfinished.
            18 -> {
                finished = model.scheduleBean?.uncomingModel?.finished == 1
                if (finished) {
                    textColor =
                        ColorUtils.getColor(ZjzyApplication.getInstance(), R.color.a9_font_schedule_complete)
                    ViewUtils.setTextColorRes(tagText, R.color.a9_font_schedule_complete)

                    if (showFinishDel) {
                        titleText.paint.flags =
                            Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
                    }
                }
            }
        }
        // The tint is cleared first so that only the branches below that set a tint apply one.
        stateIcon.imageTintList = null
        // The state icon is configured only when it is still visible, which excludes birthday and
        // diary rows.
        if (stateIcon.visibility == View.VISIBLE) {
            if (finished) {
                stateIcon.setImageResource(R.mipmap.todo_icon_todo_sele)
                stateIcon.imageTintList =
                    ColorStateList.valueOf(
                        ColorUtils.getColor(ZjzyApplication.getInstance(), R.color.e11)
                    )
            } else {
                // A missing priorityType falls back to 4000, which takes the else branch below.
                val value: Int = if (model.scheduleBean?.scheduleModel == null) {
                    model.scheduleBean?.uncomingModel?.priorityType ?: 4000
                } else {
                    model.scheduleBean?.scheduleModel?.priorityType ?: 4000
                }
                // 任务四象限图标
                when (value) {
                    // Only 4001, 4002 and 4003 map to the green, yellow and red quadrant icons.
                    // Any other value falls through to the target or default icon.
                    4001 -> {
                        stateIcon.setImageResource(R.mipmap.quadrant_icon_todo_green_nor)
                    }

                    4002 -> {
                        stateIcon.setImageResource(R.mipmap.quadrant_icon_todo_yellow_nor)
                    }

                    4003 -> {
                        stateIcon.setImageResource(R.mipmap.quadrant_icon_todo_red_nor)
                    }

                    else -> {
                        // Focus decorations apply only when the adapter's selected day is today.
                        val selectTime = (adapter as MonthViewDayDetailAdapter).selectedTime
                        val isCurrentDate = DateUtils.isSameDay(Date(selectTime), Date(System.currentTimeMillis()))
                        if (model.targetBean?.targetModel != null && model.targetBean!!.targetModel!!.focusEnabled == 1 && isCurrentDate) {
                            // 目标图标
                            stateIcon.setImageResource(R.mipmap.view_list_icon_zhaunzhu)
                            ViewUtils.setImageTint(
                                stateIcon,
                                R.color.e5
                            )
                            val targetModel = model.targetBean!!.targetModel!!
                            val countRecordModel =
                                model.targetBean!!.targetCountRecordModel
                            ViewUtils.hide(progressView)
                            if (countRecordModel != null) {
                                // A null maxValue or currentValue counts as 1. The progress ring
                                // appears only when maxValue exceeds both 1 and the current value:
                                // max 5 with current 2 shows 2 of 5, and max 5 with current 5
                                // keeps the plain icon.
                                val maxValue = countRecordModel.maxValue ?: 1L
                                val targetCurrentValue = countRecordModel.currentValue ?: 1L
                                if (maxValue > 1L && maxValue > targetCurrentValue) {
                                    ViewUtils.show(targetPomoLayout)
                                    ViewUtils.hide(stateIcon)
                                    ViewUtils.hide(animView)
                                    ViewUtils.hide(animViewTip)
                                    itemIcon.setImageResource(R.mipmap.view_list_icon_zhaunzhu)
                                    ViewUtils.setImageTint(
                                        itemIcon,
                                        R.color.e5
                                    )
                                    ViewUtils.show(progressView)
                                    progressView.setCircleWidth(1)
                                    progressView.setCircleBg(
                                        ColorUtils.getColor(
                                            ZjzyApplication.getInstance(),
                                            R.color.e5
                                        )
                                    )
                                    progressView.setProgress(
                                        targetCurrentValue,
                                        maxValue
                                    )
                                }
                            }
                            // When the running pomodoro belongs to this target, the ring is
                            // replaced by the spinning animation views. This overrides the
                            // progress display chosen above.
                            val nowAim = PomodoroManager.pomodoroController?.currentModel
                            if (nowAim?.scheduleId == targetModel.addTime) {
                                ViewUtils.hide(stateIcon)
                                ViewUtils.show(targetPomoLayout)
                                ViewUtils.show(animView)
                                ViewUtils.show(animViewTip)
                                itemIcon.setImageResource(R.mipmap.view_list_icon_zhaunzhu_bg)
                                ViewUtils.hide(progressView)
                                ViewUtils.setImageTint(
                                    itemIcon,
                                    R.color.e5
                                )
                                ViewUtils.doOnLayout(targetPomoLayout) { // 在布局完成后设置 pivotX 和 pivotY
                                    // The rotation starts only while the timer state is RUN. Any
                                    // other state leaves animView at angle 0.
                                    if (PomodoroManager.pomodoroController != null &&
                                        PomodoroManager.pomodoroController!!.state == TimerState.RUN
                                    ) {
                                        val rotateAnim = ObjectAnimator.ofFloat(
                                            animView,
                                            "rotation",
                                            0f,
                                            360f
                                        )
                                        // One full 360-degree turn takes 15000 ms, repeats without
                                        // end, and restarts from 0 each cycle.
                                        rotateAnim.setDuration(15000)
                                        rotateAnim.repeatCount = ValueAnimator.INFINITE
                                        rotateAnim.repeatMode = ValueAnimator.RESTART

                                        // 设置旋转中心为控件底部中心
                                        animView.pivotX =
                                            animView.width / 2f
                                        animView.pivotY =
                                            animView.height.toFloat()

                                        val animatorSet = AnimatorSet()
                                        animatorSet.setInterpolator(
                                            LinearInterpolator()
                                        )
                                        animatorSet.play(rotateAnim)
                                        // A set that is still running from an earlier layout pass
                                        // is cancelled before the new one is stored, so only one
                                        // rotation drives animView.
                                        rotateAnimator?.cancel()
                                        rotateAnimator = animatorSet
                                        animatorSet.start()
                                    } else {
                                        // A paused or stopped timer shows the needle at rest.
                                        animView.rotation = 0f
                                    }
                                }
                            }
                        } else {
                            // Used for non-target rows with other priorities, and for targets that
                            // are not focus-enabled or not on today.
                            stateIcon.setImageResource(R.mipmap.todo_icon_todo_nor)
                            stateIcon.imageTintList =
                                ColorStateList.valueOf(
                                    ColorUtils.getColor(ZjzyApplication.getInstance(), R.color.e5))
                        }
                    }
                }
            }
            // icon图标区分
            when (model.scheduleBean?.scheduleModel?.systemFlag) {
                // These overrides run after the priority icon is chosen and replace it. Flag 0
                // shows the system-sync icon only when the adapter's canFinish is false.
                0 -> {
                    if (!(adapter as MonthViewDayDetailAdapter).canFinish) {
                        stateIcon.setImageResource(R.mipmap.todo_icon_sync_system)
                    }
                }
                -5 -> {
                    // Flag -5 rows show one sync icon for CalendarType.GOOGLE events and the other
                    // sync icon for every other event type, including a null event.
                    if (model.scheduleBean?.otherCalendarEvent?.type == CalendarType.GOOGLE) {
                        stateIcon.setImageResource(R.mipmap.todo_icon_sync_google)
                    } else {
                        stateIcon.setImageResource(R.mipmap.todo_icon_sync_outlook)
                    }
                }
            }
        }

        // Applied once here, after the state branches above have chosen between the main and
        // completed colors.
        titleText.setTextColor(textColor)

        // The row's identity for subtasks and assignment. Schedule rows use the schedule addTime,
        // and the other rows prefer uncomingModel's addTime and fall back to the schedule's.
        val listingAddTime: Long? =
            if (model.state != 18 && model.type != 18 && model.scheduleBean?.scheduleModel?.systemFlag != -3) {
                model.scheduleBean?.scheduleModel?.addTime
            } else {
                model.scheduleBean?.uncomingModel?.addTime ?: model.scheduleBean?.scheduleModel?.addTime
            }
        // bindSubTasks also runs bindAssignPrincipal, which can change timeContainer visibility.
        // The target branch further below hides timeContainer again afterwards.
        bindSubTasks(model, position, listingAddTime)

        // 设置点击监听器
        openSubIcon.setOnClickListener { toggleSubTasks(this, model, it) }
        // Listeners are replaced on every bind so they capture the current model and position, not
        // those of the row this view showed before.
        targetPomoLayout.setOnClickListener { onTargetPomoClick(model, this, it) }
        stateIcon.setOnClickListener { onCheckClick(this, position, model, it) }
        contentLayout.setOnClickListener {
            onItemClick(
                model,
                this,
                birthScheduleModel,
                scheduleModel,
                it
            )
        }


        // The context is needed for string lookups in the overdue and birthday text below.
        val context = parent.context

        // Birthday rows must carry a birthScheduleModel with beginTime. The !! operators throw
        // otherwise.
        if (model.state == 16) {
            val birth = birthScheduleModel!!
            val birthDate = birth.beginTime!!
            val isLunar = (birth.isLunar == LunarFlag.HAS_LUNAR.value)
            val isIgnoreYear = (birth.isIgnoreYear == YearFlag.IGNORE_YEAR.value)

            // 取所在格子的阳历年月日（用来推算该年生日）
            val year = TimeUtils.getYear(time)
            val month = TimeUtils.getMonth(time)
            val dayOfMonth = TimeUtils.getDayOfMonth(time)
            val birthYear = TimeUtils.getYear(birthDate)

            // 计算年龄
            val age = if (isLunar) {
                // For lunar birthdays, the age is the difference of lunar years. Element 0 of each
                // solarToLunar result is read as the year, and 0 is used when it is absent.
                val targetL = LunarCalendar.solarToLunar(year, month, dayOfMonth)
                val targetLunarYear = targetL.getOrNull(0) ?: 0
                val sourceL = LunarCalendar.solarToLunar(
                    birthYear,
                    TimeUtils.getMonth(birthDate),
                    TimeUtils.getDayOfMonth(birthDate)
                )
                val sourceLunarYear = sourceL.getOrNull(0) ?: 0
                // Both age formulas are clamped at 0. A day cell in a year before the birth year
                // shows 0, not a negative age.
                max(0, targetLunarYear - sourceLunarYear)
            } else {
                // For solar birthdays, a cell year 10 greater than the birth year gives age 10,
                // whatever the month.
                max(0, year - birthYear)
            }
            // This millis value supplies only the month and day shown in the label. The year comes
            // from the day cell.
            val solarFromLunar = LunarCalendarUtil.INSTANCE.getBirthdayMillisForYear(birth, birthDate, year, month, dayOfMonth, false)
            val targetMonth = TimeUtils.getMonth(solarFromLunar)
            val targetDay = TimeUtils.getDayOfMonth(solarFromLunar)

            // 标题
            if (isIgnoreYear) {
                // When the year is ignored, the title omits the age and uses only the birth title.
                titleText.text = ZjzyApplication.getInstance().getString(R.string.birthday_tips, birth.birthTitle)
            } else {
                titleText.text = ZjzyApplication.getInstance().getString(R.string.birthday_age_tips, birth.birthTitle, age)
            }
            // 时间文案
            if (isLunar) {
                // Lunar birthdays show full lunar text built from the cell year and the computed
                // month and day.
                timeText.text = LunarCalendar2.lunarFullText(year, targetMonth, targetDay)
            } else {
                // Month and day are zero-padded, so month 3 and day 7 become the pattern "03-07"
                // passed to formatDateWithYear.
                val monthStr = if (targetMonth < 10) "0$targetMonth" else "$targetMonth"
                val dayStr = if (targetDay < 10) "0$targetDay" else "$targetDay"
                timeText.text = TimeUtils.formatDateWithYear(solarFromLunar, "${monthStr}-${dayStr}", false)
            }
        } else if (model.state == 17) {
            // Without a diaryModel, the title and time keep whatever the view held before.
            val diaryModel = model.scheduleBean?.diaryModel
            if (diaryModel != null) {
                titleText.text = diaryModel.diaryTitle

                timeText.visibility = View.VISIBLE
                // A null diaryTime formats the current time for MM-dd, while formatDateWithYear
                // still receives the raw diaryTime.
                val timeStr = TimeUtils.formatTime(diaryModel.diaryTime ?: System.currentTimeMillis(), "MM-dd")
                timeText.text = if (timeStr != null) TimeUtils.formatDateWithYear(diaryModel.diaryTime, timeStr, false) else null
            }
        } else if (model.state == 3) {
            // State 3 rows show the listing content. With the overdue preference on, the time line
            // shows how long the item is overdue and not its schedule time.
            titleText.text = scheduleModel?.listingContent.toString()
            if (SpManager.getCommonBoolTrue("schedule_overdue_day")) {
                // 超期提醒开启，显示超期时长
                timeText.setTextColor(
                    parent.context.getColorInt(
                        R.color.a10_font_delete_overdue
                    )
                )
                // showEndDate must be non-null here. The hour count uses integer division, so 59
                // minutes overdue gives 0 hours.
                val delayBeginTime = scheduleModel?.showEndDate!!
                val currentTime = System.currentTimeMillis()
                //距当前时间的小时数
                val delayDuration = (currentTime - delayBeginTime) / (1000 * 60 * 60)
                // Example: 54 hours late gives 54 / 24 = 2, so the day message is used. 5 hours
                // late gives the hour message with 5.
                if (delayDuration / 24 > 0) {
                    //说明超过一天
                    val startTimeDay = ScheduleRepeatUtil.getStartOfDay(delayBeginTime)
                    // Days are counted from the start of the end date's day, not from the end time
                    // itself. An end at 06:00 with now 12:00 two days later gives 60 hours, which
                    // is 2 days.
                    val timeDiff = currentTime - startTimeDay
                    //获取多少天
                    val day = timeDiff / (1000 * 60 * 60) / 24
                    timeText.text = context.resources.getString(R.string.schedule_overTime_days_hint, day)
                } else if (delayDuration > 0) {
                    //说明超过一小时
                    timeText.text = context.resources.getString(R.string.schedule_overTime_hours_hint, delayDuration)
                } else {
                    // Less than one full hour overdue shows the generic overdue text with no
                    // number.
                    timeText.text = context.resources.getString(R.string.schedule_overTime_hint)
                }
            } else {
                // With the overdue preference off, state 3 rows format their begin and end like
                // ordinary schedules. Both dates must be non-null.
                val showBeginDate = scheduleModel?.showBeginDate
                val showEndDate = scheduleModel?.showEndDate
                // isAllDay is true only when allDay equals AllDayType.HALF_DAY.value.
                val isAllDay = scheduleModel?.allDay == AllDayType.HALF_DAY.value
                //获取开始日期
                val beginDateStr = TimeUtils.formatDay(showBeginDate!!)
                //获取结束日期
                val endDateStr = TimeUtils.formatDay(showEndDate!!)
                timeText.text = TimeUtils.formatScheduleTime(
                    isAllDay,
                    showBeginDate,
                    showEndDate,
                    beginDateStr,
                    endDateStr,
                    false
                )
            }
        } else if (model.state != 18 && model.type != 18) {
            // States 20 and 21 are shown as targets, with the target title and no time line.
            if (model.state != 20 && model.state != 21) {
                //回显常规日程标题
                titleText.text = scheduleModel?.listingContent.toString()
                val showBeginDate = scheduleModel?.showBeginDate
                val showEndDate = scheduleModel?.showEndDate
                val isAllDay = scheduleModel?.allDay == AllDayType.HALF_DAY.value
                //获取开始日期
                val beginDateStr = TimeUtils.formatDay(showBeginDate!!)
                //获取结束日期
                val endDateStr = TimeUtils.formatDay(showEndDate!!)
                timeText.text = TimeUtils.formatScheduleTime(
                    isAllDay,
                    showBeginDate,
                    showEndDate,
                    beginDateStr,
                    endDateStr,
                    false
                )
            } else {
                //回显目标标题
                titleText.text = model.targetBean?.targetModel?.title
                ViewUtils.hide(timeContainer)
                val countRecordModel = model.targetBean?.targetCountRecordModel
                val maxValue = countRecordModel?.maxValue ?: 0L
                // Progress text appears only when countRuleType is exactly "4000" and maxValue is
                // above 1. For example, current 3 of max 10 shows "3/10", while a null rule or a
                // max of 1 shows nothing.
                if (maxValue > 1L || (countRecordModel?.countRuleType ?: "4000") != "4000") {
                    val currentValue = countRecordModel?.currentValue ?: 0L
                    if (countRecordModel?.countRuleType == "4000") {
                        val targetMaxValue = countRecordModel?.maxValue ?: 1L
                        targetProgressText.visibility = View.VISIBLE
                        targetProgressText.text = "$currentValue/$targetMaxValue"
                    }
                }
            }
        } else {
            titleText.text =
                model.scheduleBean?.uncomingModel?.listingContent.toString()
            timeText.visibility = View.VISIBLE
            timeText.text = ZjzyApplication.getInstance().getString(R.string.mine_todo_str)
        }

        // 回显备注
        var content: CharSequence = scheduleModel?.listingNote ?: ""
        // With memo display off, the memo is hidden no matter what note exists.
        if (SpManager.getShowViewMemoState()) {
            val memoBeginTimeStr = scheduleModel?.showBeginDate?.let {
                TimeUtils.formatTime(it, "yyyyMMdd")
            }
            // The per-occurrence override is looked up by schedule addTime followed by the begin
            // date formatted as yyyyMMdd. For example, addTime 42 gives "42" with those eight
            // digits appended.
            val schedule = scheduleModel?.addTime.toString() + memoBeginTimeStr
            val scheduleSub = ScheduleSubDao.cache[schedule]
            if (scheduleSub != null) {
                // A cached sub-record replaces the base note only when its own note is non-empty.
                // An empty one leaves the schedule's listingNote in place.
                if (!scheduleSub.listingNote.isNullOrEmpty()) {
                    content = if (scheduleSub.listingNote == "(@UserAutoSetting_Null^)") {
                        // 表示备注被置空
                        ""
                    } else {
                        scheduleSub.listingNote ?: ""
                    }
                }
            }

            // An empty result, either no note or a cleared override, hides the memo line.
            if (content.isNotEmpty()) {
                memoText.text = content
                ViewUtils.show(memoText)
            } else {
                ViewUtils.hide(memoText)
            }
        } else {
            ViewUtils.hide(memoText)
        }
    }

    /**
     * Inflates the row without attaching it to parent and caches every child view. Each !! throws
     * if the layout lacks that id.
     */
    override fun createView(): View {
        rootView = inflater.inflate(R.layout.item_day_detail_schedule_label, parent, false)
        // contentLayout receives the main click handler set in bindCell.
        contentLayout = rootView.findViewById(R.id.ll_content)!!
        stateIcon = rootView.findViewById(R.id.iv_schedule_state)!!
        birthIcon = rootView.findViewById(R.id.iv_schedule_birth_img)!!
        titleText = rootView.findViewById(R.id.tv_schedule_title)!!
        timeText = rootView.findViewById(R.id.tv_schedule_time)!!
        targetProgressText = rootView.findViewById(R.id.targetProgress)!!
        sharedIcon = rootView.findViewById(R.id.sharedImg)!!
        subRecycler = rootView.findViewById(R.id.rv_view)!!
        openSubIcon = rootView.findViewById(R.id.iv_open_sub)!!
        subTaskNumText = rootView.findViewById(R.id.tv_schedule_sub_num)!!
        timeContainer = rootView.findViewById(R.id.ll_time_container)!!
        assignPrincipalText = rootView.findViewById(R.id.assignPrincipal)!!
        assignPrincipalLayout = rootView.findViewById(R.id.ll_assign_principal)!!
        subTaskLayout = rootView.findViewById(R.id.ll_schedule_subtask)!!
        subImg = rootView.findViewById(R.id.scheduleSubImg)!!
        animView = rootView.findViewById(R.id.animView)!!
        animViewTip = rootView.findViewById(R.id.animViewTip)!!
        targetPomoLayout = rootView.findViewById(R.id.targetPomoView)!!
        progressView = rootView.findViewById(R.id.mCounterProgress)!!
        itemIcon = rootView.findViewById(R.id.iv_item)!!
        tagText = rootView.findViewById(R.id.tv_schedule_label)!!
        memoText = rootView.findViewById(R.id.tv_memo)!!
        return rootView
    }

    /**
     * The handlers take the cell as a parameter and reach its views and adapter through it. The
     * lambdas in bindCell pass this cell in.
     */
    companion object {
        /**
         * Opens the pomodoro editor for the given pomodoro add time, but only if the cell's
         * context is still alive when the delayed call runs.
         */
        private fun openTargetDetailLater(
            cell: MonthViewDayDetailLabelCell,
            pomoAddTime: Long
        ) {
            if (ActivityStateUtil.isContextAlive(cell.parent.context)) {
                PomodoroManager.openPomodoroEditor(
                    cell.parent.context,
                    pomoAddTime,
                    null,
                    null,
                    false,
                    "value_origin_target"
                )
            }
        }
        /**
         * Writes only when checked is true, marking each uncoming child completed at scheduleTime.
         * When unchecking, nothing is written. onCheckChanged calls it from a background thread.
         */
        private fun saveUncomingChildren(
            checked: Boolean,
            uncomingSubTaskList: List<UncomingChildModel>,
            cell: MonthViewDayDetailLabelCell,
            scheduleTime: Long
        ) {
            if (checked) {
                for (childModel in uncomingSubTaskList) {
                    cell.uncomingChildDao!!.markCompleted(childModel, scheduleTime)
                }
            }
        }

        /**
         * Marks each schedule child finished at the given occurrence time, and writes nothing when
         * checked is false.
         */
        private fun saveScheduleChildren(
            checked: Boolean,
            subTaskList: List<ScheduleChildModel>,
            cell: MonthViewDayDetailLabelCell,
            mScheduleTime: Long
        ) {
            if (checked) {
                for (childModel in subTaskList) {
                    cell.scheduleChildDao!!.markFinished(childModel, mScheduleTime)
                }

            }
        }


        /**
         * Looks up the pomodoro linked to the row's target. It opens the editor 500 ms later only
         * if a pomodoro with an add time exists. It requires targetBean, targetModel and addTime
         * to be non-null.
         */
        private fun startPomodoroForAimFromOpen(model: ScheduleRecordBean, cell: MonthViewDayDetailLabelCell) {
            val pomodoroDao = DaoProvider.pomodoroDao
            val pomodoroModel: PomodoroModel? = if (null != pomodoroDao) {
                pomodoroDao.findByTargetId(model.targetBean!!.targetModel!!.addTime!!)
            } else null
            val pomoTime = if (pomodoroModel == null) null else pomodoroModel.addTime
            if (pomoTime != null) {
                ThreadUtils.postDelayed(
                    {
                        openTargetDetail(cell, pomoTime)
                    },
                    500L
                )
            }
        }

        /**
         * Run 300 ms after a birthday navigation so a later tap can navigate again.
         */
        private fun clearBirthDetailRoute(cell: MonthViewDayDetailLabelCell) {
            cell.birthDetailRoute = null
        }

        /**
         * 目标专注图标点击处理
         */
        private fun onTargetPomoClick(model: ScheduleRecordBean,
                                      cell: MonthViewDayDetailLabelCell,
                                      view: View) {
            // Acts only on focus-enabled targets. Rows without a target do nothing on this tap.
            if (model.targetBean?.targetModel != null && model.targetBean!!.targetModel!!.focusEnabled == 1) {
                val nowPomoingId = PomodoroManager.pomodoroController?.currentModel?.scheduleId
                // When a pomodoro for another item is running, or none is, a toast anchored to the
                // activity's decor view is shown and nothing opens.
                if (nowPomoingId != model.targetBean!!.targetModel!!.addTime) {
                    val string = ZjzyApplication.getInstance().getString(R.string.text_cant_same_more_pomodoro)
                    AlertToast.showAnchoredToast(string, (cell.parent.context as Activity).window.decorView, 0)
                    return
                }
                // The DAO lookup runs in the background, and the editor opens through the delayed
                // post inside the helper.
                ThreadUtils.runInBackground { startPomodoroForAimFromOpen(model, cell) }
            }
        }
        /**
         * Flips the subtask list between shown and hidden. The row's key is added to or removed
         * from adapter.selectedKeys so the next bindSubTasks restores the same state.
         */
        private fun toggleSubTasks(
            cell: MonthViewDayDetailLabelCell,
            model: ScheduleRecordBean,
            view: View
        ) {
            if (cell.subRecycler.visibility == View.VISIBLE) {
                cell.subRecycler.visibility = View.GONE
                // This condition mirrors the one in bindSubTasks. Keys must match exactly, or the
                // expanded state is lost on rebind.
                if (model.state == 18 || model.type == 18 || model.scheduleBean?.scheduleModel?.systemFlag == -3) {
                    (model.scheduleBean?.uncomingModel?.addTime ?: model.scheduleBean?.scheduleModel?.addTime)?.let {
                        cell.adapter.selectedKeys.remove(it.toString())
                    }
                } else {
                    model.scheduleBean?.scheduleModel?.addTime?.let {
                        cell.adapter.selectedKeys.remove("${it}_${model.scheduleBean?.scheduleModel?.showBeginDate}")
                    }
                }
                cell.openSubIcon.setImageResource(R.mipmap.subtask_icon_packup)
            } else {
                cell.subRecycler.visibility = View.VISIBLE
                if (model.state == 18 || model.type == 18 || model.scheduleBean?.scheduleModel?.systemFlag == -3) {
                    (model.scheduleBean?.uncomingModel?.addTime ?: model.scheduleBean?.scheduleModel?.addTime)?.let {
                        cell.adapter.selectedKeys.add(it.toString())
                    }
                } else {
                    model.scheduleBean?.scheduleModel?.addTime?.let {
                        cell.adapter.selectedKeys.add("${it}_${model.scheduleBean!!.scheduleModel!!.showBeginDate}")
                    }
                }
                cell.openSubIcon.setImageResource(R.mipmap.subtask_icon_unfold)
            }
        }

        /**
         * Reads finished from the last bind to choose the direction of the tap. A finished row is
         * reopened, and an unfinished row is completed, unless it is a focus target being focused
         * right now.
         */
        private fun onCheckClick(
            cell: MonthViewDayDetailLabelCell,
            position: Int,
            model: ScheduleRecordBean,
            view: View
        ) {
            if (cell.finished) {  // 取消完成
                // Children are notified only when updateTitle has reported a non-zero subtask
                // count.
                if (cell.subTaskCount != 0) {
                    cell.checkListener.onCheckChanged(position, false, model)
                }
                cell.adapter.updateItem(model, false, position)
            } else {    // 标记完成
                if (cell.subTaskCount != 0) {
                    cell.checkListener.onCheckChanged(position, true, model)
                }
                // Targets differ from plain tasks. A focus-enabled target on today's date opens
                // its pomodoro, and does not complete the row.
                if (model.targetBean?.targetModel != null) {
                    val currentTime = (cell.adapter as MonthViewDayDetailAdapter).selectedTime
                    val isCurrentDate = DateUtils.isSameDay(Date(currentTime), Date(System.currentTimeMillis()))
                    if (model.targetBean!!.targetModel!!.focusEnabled == 1 && isCurrentDate) {
                        val nowPomoingId = PomodoroManager.pomodoroController?.currentModel?.scheduleId
                        // If the running pomodoro already belongs to this target, a toast is shown
                        // and the method returns before anything else happens.
                        if (nowPomoingId == model.targetBean!!.targetModel!!.addTime) {
                            val string = ZjzyApplication.getInstance().getString(R.string.text_cant_same_more_pomodoro)
                            AlertToast.showAnchoredToast(string, (cell.parent.context as Activity).window.decorView, 0)
                            return
                        }
                        ThreadUtils.runInBackground { startPomodoroForAim(model, cell) }
                    } else {
                        // The punch-card sound plays for today or any earlier selected day, and a
                        // future day is completed silently. In every case the analytics event is
                        // logged and the item is updated.
                        if (isCurrentDate || currentTime < System.currentTimeMillis()) {
                            SoundPlayer.play(R.raw.punchcard_suc)
                        }
                        //打卡埋点
                        Analytics.onEvent("Checkedinsource", "视图详情弹框")
                        cell.adapter.updateItem(model, true, position)
                    }
                } else {
                    // 普通任务直接标记完成
                    SoundPlayer.play(R.raw.schedule_suc)
                    cell.adapter.updateItem(model, true, position)
                }
            }
        }

        /**
         * Same lookup as startPomodoroForAimFromOpen. It then opens the editor after 500 ms
         * through openTargetDetailLater, which checks the context in the same way.
         */
        private fun startPomodoroForAim(model: ScheduleRecordBean, cell: MonthViewDayDetailLabelCell) {
            val pomodoroDao = DaoProvider.pomodoroDao
            val pomodoroModel: PomodoroModel? = if (null != pomodoroDao) {
                pomodoroDao.findByTargetId(model.targetBean!!.targetModel!!.addTime!!)
            } else null
            val pomoTime = if (pomodoroModel == null) null else pomodoroModel.addTime
            if (pomoTime != null) {
                ThreadUtils.postDelayed(
                    {
                        openTargetDetailLater(cell, pomoTime)
                    },
                    500L
                )
            }
        }

        /**
         * 打开目标专注
         * @param pomoAddTime 专注的添加时间
         */
        private fun openTargetDetail(cell: MonthViewDayDetailLabelCell, pomoAddTime: Long) {
            // Skipped when the context is no longer alive, since the call arrives 500 ms after the
            // tap.
            if (ActivityStateUtil.isContextAlive(cell.parent.context)) {
                PomodoroManager.openPomodoroEditor(
                    cell.parent.context,
                    pomoAddTime,
                    null,
                    null,
                    false,
                    "value_origin_target"
                )
            }
        }
        /**
         * Routes a row tap by state and type: birthdays and targets go through ActionResponder
         * routes, diaries open CreateDiaryFragment, system and other-calendar events open their
         * own editors, and the rest open EnterScheduleFragment.
         */
        private fun onItemClick(
            model: ScheduleRecordBean,
            cell: MonthViewDayDetailLabelCell,
            birthScheduleModel: BirthScheduleModel?,
            scheduleModel: ScheduleModel?,
            view: View
        ) {
            // 生日类型处理
            if (model.state == 16) {
                // Taps made while the route is still set, within 300 ms of the last one, are
                // dropped.
                if (cell.birthDetailRoute == null) {
                    cell.birthDetailRoute = ActionResponder.parse("zjzy://ui/schedule_birth_detail")
                    val params: MutableMap<String, String> = LinkedHashMap()
                    val birthAddTime = birthScheduleModel?.addTime

                    // Requires birthScheduleModel with a non-null addTime, which is passed as the
                    // route's only parameter.
                    params["birth_detail_param"] = birthAddTime!!.toString()
                    cell.birthDetailRoute?.mergeAndDispatch(cell.parent.context as Activity?, params)

                    // 延迟清空路由
                    ThreadUtils.postDelayed(
                        { clearBirthDetailRoute(cell) },
                        300L
                    )
                }
                //日记类型
            } else if (model.state == 17) {
                // Nothing opens when the diary add time is missing.
                val diaryAddTime = model.scheduleBean!!.diaryModel?.addTime
                if (diaryAddTime != null) {
                    // The diary to edit is handed over through the DiaryEditManager singleton, and
                    // the container starts with a null argument bundle.
                    DiaryEditManager.getInstance().setAddTime(diaryAddTime)
                    ContainerActivity.start(cell.parent.context as Activity, CreateDiaryFragment::class.java, null)
                }
            } else if (model.state != 18 && model.type != 18) {
                if (model.state != 21 && model.state != 20) {
                    // Flag 0 rows open the system editor with their original begin and end times.
                    // All three values must be non-null.
                    if (scheduleModel != null && scheduleModel.systemFlag == 0) {
                        // 来自系统的日程
                        ScheduleEditLauncher.openSystemScheduleEditor(
                            cell.parent.context as Activity,
                            scheduleModel.addTime!!,
                            scheduleModel.oriBeginTime!!,
                            scheduleModel.oriEndTime!!
                        )
                        return
                    }

                    // Flag -5 rows open OtherCalendarEditFragment after the event is stored
                    // through its static setter. Without an event, the method still returns
                    // without opening anything.
                    if (scheduleModel != null && scheduleModel.systemFlag == -5) {
                        model.scheduleBean?.let {
                            it.otherCalendarEvent?.let { pgCalendarEvent ->
                                OtherCalendarEditFragment.setEditEvent(pgCalendarEvent)
                                ContainerActivity.start(
                                    cell.parent.context as Activity,
                                    OtherCalendarEditFragment::class.java,
                                    null
                                )
                            }
                        }
                        return
                    }

                    // 跳转日程页（详情+编辑）
                    val bundle = Bundle()
                    // Other schedules pass their add time and the occurrence begin date as
                    // "deleteTime". A null scheduleModel or showBeginDate throws here.
                    bundle.putLong("createScheduleTime", scheduleModel?.addTime!!)
                    bundle.putLong(
                        "deleteTime",
                        scheduleModel!!.showBeginDate!!
                    )
                    EnterScheduleFragment.start(
                        cell.parent.context as Activity,
                        bundle,
                        2,
                        scheduleModel
                    )
                } else {
                    // 目标详情
                    val nowTargetAdd: Long? = model.targetBean?.targetModel?.addTime
                    // Target rows, states 20 and 21, open the target detail route with the target
                    // add time and the adapter's selected day. The target addTime must be
                    // non-null.
                    val params: MutableMap<String, String> = LinkedHashMap()
                    params["aimAddTime"] = nowTargetAdd!!.toString()
                    params["aimSelectTime"] =
                        (cell.adapter as MonthViewDayDetailAdapter).selectedTime
                            .toString()
                    val action = ActionResponder.parse("zjzy://ui/target_detail")
                    action?.mergeAndDispatch(cell.parent.context as Activity?, params)
                }
            } else {
                // Rows of state or type 18 open EnterScheduleFragment keyed by the uncoming
                // model's add time.
                val uncomingModel = model.scheduleBean!!.uncomingModel
                val bundle = Bundle()
                bundle.putLong("createScheduleTime", uncomingModel!!.addTime!!)
                EnterScheduleFragment.start(cell.parent.context as Activity, bundle, 2, scheduleModel)
            }
        }
    }

    /**
     * Called by onCheckClick when the parent has subtasks, and possibly by the subtask adapter.
     * The child list is read on the calling thread, and only the writes run in the background.
     */
    override fun onCheckChanged(position: Int, isChecked: Boolean, model: ScheduleRecordBean) {
        if (model.state == 18 || model.type == 18) {
            val uncomingAddTime: Long? = model.scheduleBean?.uncomingModel?.addTime
            // The uncoming add time must be non-null. Children are stamped with the current time,
            // not an occurrence time.
            val subTaskList = uncomingScheduleDao.getChildSchedules(uncomingAddTime!!)
            val scheduleTime: Long = System.currentTimeMillis()
            ThreadUtils.runInBackground {
                saveUncomingChildren(isChecked, subTaskList, this, scheduleTime)
            }
        } else {
            val addtime: Long? = model.scheduleBean?.scheduleModel?.addTime
            val showBegintime: Long? = model.scheduleBean?.scheduleModel?.showBeginDate
            var parentUid: String? = null
            // The first sub-record for this occurrence gives the parent id used to fetch that
            // occurrence's children. Without one, parentUid stays null.
            if (addtime != null && showBegintime != null) {
                parentUid = DaoProvider.scheduleSubDao?.queryBySchedule(addtime, showBegintime)
                    ?.firstOrNull()?.addTime
            }
            val subTaskList = scheduleDao.getChildSchedules(
                addtime!!,
                parentUid
            )
            // Auto-postponed schedules (autoPutOff 1) stamp children with their original begin
            // time, and the others use the shown begin date. For example, oriBeginTime 100 and
            // showBeginDate 200 give 100 when postponed and 200 otherwise.
            val mScheduleTime: Long = if (model.scheduleBean?.scheduleModel?.autoPutOff == 1
            ) {
                model.scheduleBean?.scheduleModel?.oriBeginTime!!
            } else {
                model.scheduleBean?.scheduleModel?.showBeginDate!!
            }
            ThreadUtils.runInBackground {
                saveScheduleChildren(isChecked, subTaskList, this, mScheduleTime)
            }
        }
    }

    /**
     * Receives the subtask label and count through CellCallback. The count controls whether
     * onCheckClick forwards checks to the children.
     */
    override fun updateTitle(subNum: String, count: Int) {
        subTaskNumText.text = subNum
        subTaskCount = count
    }

    /**
     * Does nothing in this cell. Count and label arrive through updateTitle instead.
     */
    override fun onSubTasksChanged(position: Int, list: List<ScheduleChildModel>) {
    }
}
