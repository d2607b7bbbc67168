/*
 * Binds one row of the schedule main list for birthdays, diaries, to-dos, target check-ins and
 * ordinary or system-calendar schedules, picking the layout from the record's state and type codes
 * (16 birthday, 17 diary, 18 to-do, 37 target, 3 overdue, 5 finished). createView must run first
 * because it assigns every lateinit view field. bindCell then resets the recycled views and runs
 * loadSubTask, updateStateIcon, bindClickListeners and bindScheduleTime in that order, each
 * reading visibilities the step before it set. Click and swipe handlers send edits, deletes,
 * sharing, invites, pomodoro and target punches to the adapter, DAOs, EventBus and routers.
 * Per-row state lives in checked, subTaskCount, position and the delete icon's tag.
 */
package com.calsavik.calendartime.ui.schedule.adapter.cell

import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.ActionResponder
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.calsavik.calendartime.AlertToast
import com.calsavik.calendartime.AllDayType
import com.calsavik.calendartime.Analytics
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.CellCallback
import com.calsavik.calendartime.ScheduleFilterType
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.ConfirmCallback
import com.calsavik.calendartime.ConfirmDialog
import com.calsavik.calendartime.DaoProvider
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.ScheduleRepeatUtil
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.DiaryEditManager
import com.calsavik.calendartime.LunarCalendar
import com.calsavik.calendartime.LunarCalendarUtil
import com.calsavik.calendartime.LunarFlag
import com.calsavik.calendartime.MonthlyRandomCounter
import com.calsavik.calendartime.PermissionHelper3
import com.calsavik.calendartime.PomodoroManager
import com.calsavik.calendartime.R
import com.calsavik.calendartime.RefreshEvent5
import com.calsavik.calendartime.Router
import com.calsavik.calendartime.ScheduleEditLauncher
import com.calsavik.calendartime.SoundPlayer
import com.calsavik.calendartime.ImageLoader
import com.calsavik.calendartime.TargetRepeatType
import com.calsavik.calendartime.TargetUpdateEvent
import com.calsavik.calendartime.ResourceUtils
import com.calsavik.calendartime.LunarCalendar2
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.UserSessionHelper
import com.calsavik.calendartime.WeeklyRandomCounter
import com.calsavik.calendartime.VipPopupSource
import com.calsavik.calendartime.YearFlag
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.dipToPxFloat
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.setAllPadding
import com.calsavik.calendartime.setColorName
import com.calsavik.calendartime.setTextColorRes
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.diary.CreateDiaryFragment
import com.calsavik.calendartime.ui.diary.component.edit.model.neo.HyperEditDataNew
import com.calsavik.calendartime.ui.main.adapter.ScheduleMainAdapter
import com.calsavik.calendartime.ui.main.adapter.ScheduleSubAdapter
import com.calsavik.calendartime.ui.mine.LoginFragment
import com.calsavik.calendartime.ui.pomodoro.dao.PomodoroDao
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroModel
import com.calsavik.calendartime.ui.schedule.adapter.ScheduleAdapterCallback
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.dao.ScheduleTagTypeDao
import com.calsavik.calendartime.ui.schedule.fragment.CalendarScheduleFragment
import com.calsavik.calendartime.ui.schedule.fragment.EnterScheduleFragment
import com.calsavik.calendartime.ui.schedule.model.BirthScheduleModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel
import com.calsavik.calendartime.ui.target.bean.TargetAimRecordBean
import com.calsavik.calendartime.ui.target.dao.TargetCountRecordDao
import com.calsavik.calendartime.ui.target.dao.TargetDao
import com.calsavik.calendartime.ui.target.model.TargetCountRecordModel
import com.calsavik.calendartime.ui.target.model.TargetModel
import com.calsavik.calendartime.utils.DialogUtils
import com.calsavik.calendartime.utils.CustomDialogUtils
import com.calsavik.calendartime.utils.ShareUtils
import com.calsavik.calendartime.widget.DeleteClockInDialog
import com.calsavik.calendartime.widget.SlidingItemMenuLayout
import com.calsavik.calendartime.widget.weekview.NewCommonDialog
import java.util.Date
import kotlin.math.max

/**
 * 备注:  日程主列表 日记、生日
 */

class ScheduleMainOtherCell(
    inflater: LayoutInflater,
    parent: ViewGroup,
    adapter: ScheduleAdapterCallback,
) :
    ScheduleCell(inflater, parent, adapter), CellCallback {

    /**
     * Created on first use, so rows that never touch targets never open this DAO. punchCard,
     * updateCountAndRecord and updateTargetCount read the stored count record from it to refresh
     * maxValue before they compare progress.
     */
    private val mTargetCountRecordDao: TargetCountRecordDao by lazy {
        DatabaseManager.getInstance().getDao(TargetCountRecordDao::class.java, TargetCountRecordModel::class.java)
    }
    /**
     * Target DAO, created lazily; onTargetEndClick and updateTargetCount write through it and
     * getTargetDaoOf returns it.
     */
    private val mTargetDao by lazy {
        DatabaseManager.getInstance().getDao(TargetDao::class.java, TargetModel::class.java)
    }

    override fun createView(): View {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself. Every
        // lateinit view field is assigned in this block, so bindCell and all click handlers need
        // createView to have run first on the same instance.
        val view = inflater.inflate(R.layout.item_schedule_sub_group, parent, false).apply {
            mRootView = this
            mSlidingItemMenuLayout = findViewById(R.id.ll_content)
            mIvScheduleStateCirclePoint = findViewById(R.id.iv_schedule_state)
            mScheduleBirthIv = findViewById(R.id.iv_schedule_birth_img)
            mScheduleTitleTv = findViewById(R.id.tv_schedule_title)
            mLeftFlagTv = findViewById(R.id.left_flag)
            mScheduleTimeTv = findViewById(R.id.tv_schedule_time)
            mTimeContainer = findViewById(R.id.ll_time_container)
            mShareTv = findViewById(R.id.tv_label_item_share)
            mDelTv = findViewById(R.id.tv_label_item_delete)
            mInvite = findViewById(R.id.tv_label_item_invite)
            mTomato = findViewById(R.id.tv_label_item_tomato)
            mEmpty = findViewById(R.id.tv_label_item_empty)
            mPutOffTv = findViewById(R.id.tv_putoff_time)
            mRvView = findViewById(R.id.rv_view)
            mLlView = findViewById(R.id.ll_view)
            mLeftContent = findViewById(R.id.left_content)
            mIvOpenSub = findViewById(R.id.iv_open_sub)
            mSubTaskNum = findViewById(R.id.tv_schedule_sub_num)
            mSharedImg = findViewById(R.id.sharedImg)
            mSubTaskImg = findViewById(R.id.image_schedule_subtask)
            mDelIv = findViewById(R.id.delIv)
            mAssignPrincipal = findViewById(R.id.assign_Principal)
            mLlAssignPrincipal = findViewById(R.id.ll_assign_principal)
            mLlSubTask = findViewById(R.id.ll_schedule_subtask)
            mTagText = findViewById(R.id.tv_schedule_label)
            mFocus = findViewById(R.id.iv_focus)
            mEdit = findViewById(R.id.tv_label_item_edit)
            mEnd = findViewById(R.id.tv_label_item_end)
            mLlLayout = findViewById(R.id.ll_content_view)
        }
        return view
    }

    /**
     * Sub-task adapter for the bound row. loadSubTask keeps it across binds for ordinary rows and
     * rebuilds it for states 37, 16 and 17, or when it is still null.
     */
    var subAdapter: ScheduleSubAdapter? = null
    private lateinit var mLlLayout: LinearLayout
    /**
     * Whether the row shows as finished. bindCell resets it to false and recomputes it from the
     * state, so the state dot's click handler always flips from the most recently bound value.
     */
    private var checked = false
    /**
     * Receives sub-task check propagation. loadSubTask points it at this cell at the start of
     * every bind, before any click listener can fire.
     */
    private lateinit var checkInterface: CellCallback
    /**
     * Group index recorded by bindCheckInterface, which runs only when the row has sub-tasks.
     */
    var position: Int = 0
    private lateinit var mRootView: View
    lateinit var mIvScheduleStateCirclePoint: ImageView
    lateinit var mScheduleBirthIv: ImageView
    private lateinit var mScheduleTitleTv: TextView
    private lateinit var mLeftFlagTv: TextView
    lateinit var mScheduleTimeTv: TextView
    lateinit var mTimeContainer: LinearLayout
    lateinit var mSlidingItemMenuLayout: SlidingItemMenuLayout
    /**
     * Non-null only during the 300 ms after a birthday detail route is dispatched. onEditAction
     * ignores birthday taps while it is set, so a quick double tap opens a single detail page.
     */
    private var detailRoute: ActionResponder? = null
    private lateinit var mShareTv: FrameLayout
    private lateinit var mDelTv: FrameLayout
    private lateinit var mInvite: FrameLayout
    lateinit var mTomato: FrameLayout
    lateinit var mEmpty: FrameLayout
    lateinit var mPutOffTv: TextView
    private lateinit var mRvView: RecyclerView
    private lateinit var mLlView: LinearLayout
    /**
     * Number of sub-tasks reported through updateTitle. When it is 0, the state dot click finishes
     * only the parent and skips onCheckChanged.
     */
    private var subTaskCount = 0
    private lateinit var mLeftContent: ConstraintLayout
    private lateinit var mIvOpenSub: ImageView
    private lateinit var mSubTaskNum: TextView
    private lateinit var mSharedImg: ImageView
    private lateinit var mSubTaskImg: ImageView
    private lateinit var mDelIv: ImageView
    private lateinit var mAssignPrincipal: TextView
    private lateinit var mLlAssignPrincipal: LinearLayout
    private lateinit var mLlSubTask: LinearLayout
    private lateinit var mTagText: TextView

    //专注的番茄
    private lateinit var mFocus: ImageView
    /**
     * Edit and end buttons of the swipe menu. bindCell hides them on every bind, and only
     * loadSubTask's target branch shows them again.
     */
    lateinit var mEdit: FrameLayout
    lateinit var mEnd: FrameLayout

    /**
     * Binds one record into a recycled row: every view a previous record may have changed is reset
     * before state-specific styling is applied. index is the record's position in data, and time
     * is the day being displayed, used for birthday ages and target punches.
     */
    override fun bindCell(
        model: ScheduleRecordBean,
        index: Int,
        time: Long,
        groupIndex: Int,
        choose: ScheduleFilterType,
        data: MutableList<ScheduleRecordBean>
    ) {
        // Bottom padding separates groups. When a next record exists and its childType is null,
        // the row sits flush (0); otherwise it gets 24 dp. For data of size 3, index 2 has no next
        // record and so always gets the 24 dp gap.
        val nextIndex = index + 1
        if (nextIndex < data.size && data[nextIndex].childType == null) {
            mLlLayout.setPadding(0, 0, 0, 0)
        } else {
            mLlLayout.setPadding(
                0,
                0,
                0,
                dipToPxFloat(24f).toInt()
            )
        }
        // Baseline for a recycled row: deletable sliding layout, secondary time colour, visible
        // state dot, and a hidden birthday icon with no padding, background or tint.
        mSlidingItemMenuLayout.setIsDelete(true)
        mScheduleTimeTv.setTextColor(
            ColorUtils.getColor(
                ZjzyApplication.getApp(),
                R.color.a4_font_secondary
            )
        )
        val scheduleModel = model.scheduleBean?.scheduleModel
        val birthModel = model.scheduleBean?.birthScheduleModel
        val targetModel = model.scheduleBean?.targetAimRecordBean
        var color = ColorUtils.getColor(parent.context, R.color.a2_font_main)
        var timeColor = ColorUtils.getColor(parent.context, R.color.a10_font_delete_overdue)
        mIvScheduleStateCirclePoint.visibility = View.VISIBLE
        mScheduleBirthIv.visibility = View.GONE
        mScheduleBirthIv.setAllPadding(0)
        mScheduleBirthIv.background = null
        mScheduleBirthIv.imageTintList = null
        // Assigning ANTI_ALIAS_FLAG alone clears any other paint flag, such as a strike-through
        // left on these views by an earlier record.
        mScheduleTitleTv.paint.flags = Paint.ANTI_ALIAS_FLAG
        mLeftFlagTv.paint.flags = Paint.ANTI_ALIAS_FLAG
        checked = false
        mTimeContainer.visibility = View.VISIBLE
        // The postponed label is shown here from autoPutOff alone. bindPutOffText may hide it
        // again when the postponement works out to zero days, and the target branch of loadSubTask
        // hides it too.
        if (scheduleModel?.autoPutOff == 1) {
            mPutOffTv.visibility = View.VISIBLE
        } else {
            mPutOffTv.visibility = View.GONE
        }
        mSlidingItemMenuLayout.closeMenu()
        // Default swipe menu: pomodoro and invite shown; share, empty, focus, edit and end hidden.
        // loadSubTask switches this set for birthdays, diaries, systemFlag 0 entries and targets.
        mTomato.visibility = View.VISIBLE
        mInvite.visibility = View.VISIBLE
        mShareTv.visibility = View.GONE
        mEmpty.visibility = View.GONE
        mFocus.visibility = View.GONE
        mEdit.visibility = View.GONE
        mEnd.visibility = View.GONE
        // Preference deciding whether finished schedules and to-dos get a struck-through title in
        // bindScheduleTime.
        val finishedStyle = SpManager.getCommonBoolTrue("schedule_finish_del_line")
        // A record's className holds the addTime of its tag type, which is why the tag is found by
        // comparing addTime. Records without a schedule model use the to-do model's className
        // instead.
        val tagId = if (model.scheduleBean?.scheduleModel == null) {
            model.scheduleBean?.uncomingModel?.className ?: ""
        } else {
            model.scheduleBean?.scheduleModel?.className ?: ""
        }
        // The cast ties this cell to ScheduleMainAdapter. A matched tag shows as "#name" in its
        // bgColor when one is set, and a finished record recolours it below.
        val tag = (adapter as ScheduleMainAdapter).getTagTypes().firstOrNull {
            it.addTime == tagId
        }
        if (tag != null) {
            mTagText.visibility = View.VISIBLE
            mTagText.text = "#${tag.className}"
            tag.classLogoBackground
            tag.bgColor?.let {
                mTagText.setTextColor(it)
            }
        } else {
            mTagText.visibility = View.GONE
        }
        // The state decides colours and which leading icon shows. State 5 and finished to-dos are
        // checked and greyed, while 16, 17 and 37 hide the state dot and show the image icon
        // instead. Any other state keeps the defaults set above.
        when (model.state) {

            3, 4 -> {
                checked = false
            }

            5 -> {
                checked = true
                color = ColorUtils.getColor(
                    parent.context,
                    R.color.a9_font_schedule_complete
                )
                timeColor = ColorUtils.getColor(
                    parent.context,
                    R.color.a9_font_schedule_complete
                )
                mTagText.setTextColorRes(R.color.a9_font_schedule_complete)
            }

            // 目标打卡
            37 -> {
                mTimeContainer.visibility = View.VISIBLE
                mScheduleBirthIv.visibility = View.VISIBLE
                mIvScheduleStateCirclePoint.visibility = View.GONE
                color =
                    ColorUtils.getColor(parent.context, R.color.a2_font_main)
                timeColor =
                    ColorUtils.getColor(parent.context, R.color.a9_font_schedule_complete)
                mIvScheduleStateCirclePoint.visibility = View.GONE
            }

            // 生日
            16 -> {
                mTimeContainer.visibility = View.GONE
                mScheduleBirthIv.visibility = View.VISIBLE
                mScheduleBirthIv.setImageResource(R.mipmap.home_icon_birthday)
                mIvScheduleStateCirclePoint.visibility = View.GONE
            }

            // 日记
            17 -> {
                mTimeContainer.visibility = View.GONE
                mScheduleBirthIv.visibility = View.VISIBLE
                mScheduleBirthIv.setImageResource(R.mipmap.home_icon_diary)
                mIvScheduleStateCirclePoint.visibility = View.GONE
            }

            // 待办
            18 -> {
                mTimeContainer.visibility = View.GONE
                checked = false
                if (model.scheduleBean?.uncomingModel?.finished == 1) {
                    checked = true
                    color = ColorUtils.getColor(
                        parent.context,
                        R.color.a9_font_schedule_complete
                    )
                    mTagText.setTextColorRes(R.color.a9_font_schedule_complete)
                }
            }
        }
        // Key for sub-task expansion and the assign view. State-18 and type-18 records and
        // systemFlag -3 schedules prefer the to-do's addTime and fall back to the schedule's; all
        // other records use the schedule's addTime.
        val systemTag = if (model.state == 18 || model.type == 18 ||
            model.scheduleBean?.scheduleModel?.systemFlag == -3
        ) {
            model.scheduleBean?.uncomingModel?.addTime
                ?: model.scheduleBean?.scheduleModel?.addTime
        } else {
            model.scheduleBean?.scheduleModel?.addTime
        }
        // Must run before updateStateIcon and bindScheduleTime. It sets checkInterface and the
        // visibility of the time row, sub-task views, shared icon and swipe buttons, which later
        // steps read or override.
        loadSubTask(model, index, systemTag)

        // The tint is cleared first because the green, yellow and red priority icons are set
        // without a tint, and a tint left from an earlier record would otherwise colour them.
        mIvScheduleStateCirclePoint.imageTintList = null
        updateStateIcon(model)
        // The title turns grey when the state dot is visible and checked, or when a target is
        // complete. A finished to-do keeps its dot visible with checked true, so it greys as well.
        val completeColor =
            if ((mIvScheduleStateCirclePoint.visibility == View.VISIBLE && checked) ||
                (targetModel?.state == TargetAimRecordBean.TARGET_COMPLETE)
            ) ColorUtils.getColor(
                mSlidingItemMenuLayout.context,
                R.color.a9_font_schedule_complete
            ) else color
        // Layout and redraw are posted to run after all of this bind's visibility changes have
        // been applied.
        mSlidingItemMenuLayout.post {
            mSlidingItemMenuLayout.requestLayout()
            mSlidingItemMenuLayout.invalidate()
        }
        // Opening the swipe menu reports this record to the adapter through updateRecord.
        mSlidingItemMenuLayout.setOnSlideOpenListener(object : SlidingItemMenuLayout.SlideOpenListener() {
            override fun onSlideOpen() {
                adapter.updateRecord(model)
            }
        })
        // The listeners capture this bind's model, data and index. Each rebind replaces them, so a
        // recycled row acts on the record it currently shows.
        bindClickListeners(
            model,
            scheduleModel,
            data,
            birthModel,
            index,
            targetModel,
            time
        )
        // Fills the title and time text for each state. It runs after loadSubTask, so for to-dos,
        // diaries and birthdays its own time-row visibility settings are the ones that remain.
        bindScheduleTime(
            model,
            scheduleModel,
            birthModel,
            time,
            finishedStyle,
            timeColor,
            targetModel
        )
        // The sub-task and shared icons are tinted with e16 only when loadSubTask or
        // updateAssignView left them visible.
        if (mSubTaskImg.visibility == View.VISIBLE) {
            mSubTaskImg.setColorFilter(
                ColorUtils.getColor(
                    mSharedImg.context,
                    R.color.e16
                )
            )
        }
        if (mSharedImg.visibility == View.VISIBLE) {
            mSharedImg.setColorFilter(
                ColorUtils.getColor(
                    mSharedImg.context,
                    R.color.e16
                )
            )
        }
        // The colour chosen in completeColor is applied after bindScheduleTime has set the final
        // title text.
        mLeftContent.requestLayout()
        mScheduleTitleTv.setTextColor(completeColor)
    }

    /**
     * Chooses title and time text by checking states 16, 17 and 3 before the generic branch, so an
     * overdue record never reaches strike-through formatting. Records whose state and type are
     * both other than 18 take the schedule branch, which sends state 37 to bindTargetTime.
     * Everything else is a to-do and shows its content with a fixed to-do label.
     */
    fun bindScheduleTime(
        model: ScheduleRecordBean,
        scheduleModel: ScheduleModel?,
        birthModel: BirthScheduleModel?,
        time: Long,
        finishedStyle: Boolean,
        timeColor: Int,
        targetModel: TargetAimRecordBean?
    ) {
        when {
            model.state == 16 -> {
                // Birthday rows need birthModel and its beginTime; both are dereferenced with !!,
                // so a missing value throws.
                val beginTime = birthModel!!.beginTime!!
                val isLunar = birthModel.isLunar == LunarFlag.HAS_LUNAR.value
                val ignoreYear = birthModel.isIgnoreYear == YearFlag.IGNORE_YEAR.value
                val year = TimeUtils.getYear(time)
                val month = TimeUtils.getMonth(time)
                val day = TimeUtils.getDay(time)
                val beginYear = TimeUtils.getYear(beginTime)
                // Age is the whole number of years between the birth year and the displayed year,
                // counted in lunar years when isLunar is set and clamped at 0. A solar birthday
                // beginning in 1990, viewed on a day in 2024, gives 2024 - 1990 = 34; a begin year
                // later than the viewed year gives 0.
                val age = if (isLunar) {
                    val lunar = LunarCalendar.solarToLunar(year, month, day)
                    val lunarYear = lunar.getOrNull(0) ?: 0
                    val beginLunar = LunarCalendar.solarToLunar(
                        beginYear,
                        TimeUtils.getMonth(beginTime),
                        TimeUtils.getDay(beginTime)
                    )
                    max(0, lunarYear - (beginLunar.getOrNull(0) ?: 0))
                } else {
                    max(0, year - beginYear)
                }
                // The birthday's date within the displayed year, which supplies the month and day
                // used for the label below.
                val nextBirthday = LunarCalendarUtil.INSTANCE.getBirthdayMillisForYear(birthModel, beginTime, year, month, day, false)
                val nextMonth = TimeUtils.getMonth(nextBirthday)
                val nextDay = TimeUtils.getDay(nextBirthday)
                // Ignoring the year drops the age from the title. The title and the left flag
                // always receive the same string.
                if (ignoreYear) {
                    mScheduleTitleTv.text =
                        ZjzyApplication.getApp().getString(R.string.birthday_tips, birthModel.birthTitle)
                    mLeftFlagTv.text =
                        ZjzyApplication.getApp().getString(R.string.birthday_tips, birthModel.birthTitle)
                } else {
                    mScheduleTitleTv.text =
                        ZjzyApplication.getApp().getString(R.string.birthday_age_tips, birthModel.birthTitle, age)
                    mLeftFlagTv.text =
                        ZjzyApplication.getApp().getString(R.string.birthday_age_tips, birthModel.birthTitle, age)
                }
                if (isLunar) {
                    mScheduleTimeTv.text = LunarCalendar2.lunarFullText(year, nextMonth, nextDay)
                } else {
                    val monthText = if (nextMonth < 10) "0$nextMonth" else nextMonth.toString()
                    val dayText = if (nextDay < 10) "0$nextDay" else nextDay.toString()
                    mScheduleTimeTv.text = TimeUtils.formatDayLabel(nextBirthday, "$monthText-$dayText")
                }
                val birthBeginTime = model.scheduleBean?.birthScheduleModel!!.beginTime
                mTimeContainer.visibility = View.VISIBLE
                // The time label formats the stored beginTime as "MM-dd" and passes it through
                // formatDayLabel; a null format result leaves the label null.
                val dateText = TimeUtils.formatTime(birthBeginTime!!, "MM-dd")
                mScheduleTimeTv.text = dateText?.let { TimeUtils.formatDayLabel(birthBeginTime, it) }
            }

            // Diary title fallback order: a non-empty diaryTitle, then a preview taken from the
            // JSON content, then a journal-time string when diaryTime exists, and otherwise the
            // recall message.
            model.state == 17 -> {
                mTimeContainer.visibility = View.VISIBLE
                val diaryTime = model.scheduleBean?.diaryModel?.diaryTime
                var text: CharSequence? = if (diaryTime != null) {
                    ZjzyApplication.getApp()
                        .getString(R.string.journal_time, TimeUtils.formatTime(diaryTime, "yyyy.MM.dd HH.mm"))
                } else {
                    ZjzyApplication.getApp().getString(R.string.you_recall_a_diary)
                }
                val diaryTitle = model.scheduleBean?.diaryModel?.diaryTitle
                if (!diaryTitle.isNullOrEmpty()) {
                    text = model.scheduleBean?.diaryModel?.diaryTitle
                } else {
                    val diaryContent = model.scheduleBean?.diaryModel?.diaryContent
                    if (!diaryContent.isNullOrEmpty()) {
                        try {
                            val content = model.scheduleBean?.diaryModel?.diaryContent
                            // diaryContent is a JSON list of editor blocks, and only blocks with
                            // type 1 contribute their inputStr. With text blocks of 150 and 80
                            // characters, the loop stops after the second at 230 characters and
                            // take(200) cuts the preview to 200. A parse error or an empty preview
                            // keeps the fallback text.
                            val type = object : TypeToken<List<HyperEditDataNew>>() {}.type
                            val list: List<HyperEditDataNew> = Gson().fromJson(content, type)
                            val builder = StringBuilder()
                            // 只取文本段落，最多 200 字作为预览
                            for (item in list) {
                                if (item.type != 1) {
                                    continue
                                }
                                builder.append(item.inputStr)
                                if (builder.length >= 200) {
                                    break
                                }
                            }
                            val preview = builder.take(200).toString()
                            if (preview.isNotEmpty()) {
                                text = preview
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
                // Title and flag are limited to one line so a long diary preview stays on a single
                // row.
                mScheduleTitleTv.maxLines = 1
                mLeftFlagTv.maxLines = 1
                mScheduleTitleTv.text = text
                mLeftFlagTv.text = text
                // The time label shows the diary's day; when diaryTime is null the label is
                // cleared.
                mScheduleTimeTv.text = diaryTime?.let { diaryMills ->
                    TimeUtils.formatTime(diaryMills, "MM-dd")?.let { TimeUtils.formatDayLabel(diaryMills, it) }
                }
            }

            // Overdue records. With the schedule_overdue_day preference on, the time shows how
            // long ago showEndDate passed, in the overdue colour; with it off, the normal begin
            // and end range is shown.
            model.state == 3 -> {
                mScheduleTitleTv.text = scheduleModel?.listingContent.toString()
                mLeftFlagTv.text = scheduleModel?.listingContent.toString()
                if (SpManager.getCommonBoolTrue("schedule_overdue_day")) {
                    mScheduleTimeTv.setTextColor(
                        ColorUtils.getColor(parent.context, R.color.a10_font_delete_overdue)
                    )
                    val showEndDate = scheduleModel!!.showEndDate!!
                    val now = System.currentTimeMillis()
                    val hourMills = 3600000L
                    // Whole hours past showEndDate decide the wording: 24 or more use days counted
                    // from the start of the end day, 1 to 23 use hours, and under one hour uses
                    // the generic hint. Ending Monday 08:00 and viewed Wednesday 14:00 gives 54
                    // hours, so days are counted from Monday 00:00: 62 / 24 = 2. Ending 5 hours
                    // ago gives the hours hint with 5.
                    val overHours = (now - showEndDate) / hourMills
                    val dayHours = 24L
                    val overText = if (overHours / dayHours > 0L) {
                        val overDays = (now - ScheduleRepeatUtil.getStartOfDay(showEndDate)) / hourMills / dayHours
                        parent.context.resources.getString(R.string.schedule_overTime_days_hint, overDays)
                    } else if (overHours > 0L) {
                        parent.context.resources.getString(R.string.schedule_overTime_hours_hint, overHours)
                    } else {
                        parent.context.resources.getString(R.string.schedule_overTime_hint)
                    }
                    mScheduleTimeTv.text = overText
                    bindPutOffText(scheduleModel, timeColor)
                } else {
                    // Both showBeginDate and showEndDate are required here and throw when null.
                    val showBeginDate = scheduleModel?.showBeginDate
                    val showEndDate = scheduleModel?.showEndDate
                    val halfDay = scheduleModel?.allDay == AllDayType.HALF_DAY.value
                    val beginText = TimeUtils.formatDate(showBeginDate!!)
                    val endText = TimeUtils.formatDate(showEndDate!!)
                    mScheduleTimeTv.text =
                        TimeUtils.formatRange(halfDay, showBeginDate, showEndDate, beginText, endText)
                }
            }

            // Every non-to-do record other than states 16, 17 and 3 arrives here. Targets go to
            // bindTargetTime; schedules get a struck-through title only when finishedStyle is on
            // and the state is 5.
            model.state != 18 && model.type != 18 -> {
                if (model.state == 37) {
                    targetModel?.let {
                        bindTargetTime(it)
                    }
                } else {
                    mScheduleTitleTv.text = ResourceUtils.strikeThrough(
                        scheduleModel?.listingContent.toString(),
                        finishedStyle && model.state == 5
                    )
                    mLeftFlagTv.text = ResourceUtils.strikeThrough(
                        scheduleModel?.listingContent.toString(),
                        finishedStyle && model.state == 5
                    )
                    val showBeginDate = scheduleModel?.showBeginDate
                    val showEndDate = scheduleModel?.showEndDate
                    // For AllDayType.HALF_DAY the dates carry HH:mm clock times converted to the
                    // 12-hour setting. When both dates format the same, only the end clock is
                    // passed as the end. Without clock times, a same-day item shows one day label
                    // and a multi-day item shows a date range.
                    val halfDay = scheduleModel?.allDay == AllDayType.HALF_DAY.value
                    val beginText = TimeUtils.formatDate(showBeginDate!!)
                    val endText = TimeUtils.formatDate(showEndDate!!)
                    val timeText = if (halfDay) {
                        val beginClock = TimeUtils.toAmPmHourMinute(
                            TimeUtils.formatTime(showBeginDate, "HH:mm"),
                            ZjzyApplication.isHour12
                        )
                        val endClock = TimeUtils.toAmPmHourMinute(
                            TimeUtils.formatTime(showEndDate, "HH:mm"),
                            ZjzyApplication.isHour12
                        )
                        if (beginText == endText) {
                            TimeUtils.formatDateRangeWithYears(showBeginDate, "$beginText $beginClock", null, endClock, false)
                        } else {
                            TimeUtils.formatDateRangeWithYears(
                                showBeginDate, "$beginText $beginClock",
                                showEndDate, "$endText $endClock", false
                            )
                        }
                    } else {
                        if (beginText == endText) {
                            TimeUtils.formatDayLabel(showBeginDate, beginText)
                        } else {
                            TimeUtils.formatDateRangeWithYears(showBeginDate, beginText, showEndDate, endText, false)
                        }
                    }
                    mScheduleTimeTv.text = timeText
                    // A schedule model is required here; bindPutOffText reads its oriEndTime and
                    // endTime.
                    bindPutOffText(scheduleModel!!, timeColor)
                }
            }

            else -> {
                // To-do branch. The title is struck through when finishedStyle is on and the
                // finished flag is 1. The time row is forced visible with a fixed to-do label,
                // overriding loadSubTask, which hides it when there are no sub-tasks.
                val content = model.scheduleBean?.uncomingModel?.listingContent.toString()
                mScheduleTitleTv.text = ResourceUtils.strikeThrough(
                    content,
                    finishedStyle && model.scheduleBean?.uncomingModel?.finished == 1
                )
                mLeftFlagTv.text = ResourceUtils.strikeThrough(
                    content,
                    finishedStyle && model.scheduleBean?.uncomingModel?.finished == 1
                )
                mTimeContainer.visibility = View.VISIBLE
                mScheduleTimeTv.visibility = View.VISIBLE
                mScheduleTimeTv.text = ZjzyApplication.getApp().getString(R.string.mine_todo_str)
            }
        }
    }

    /**
     * Counts whole days between the start of the original end day and the start of the current end
     * day, so the time of day does not matter. oriEndTime Monday 18:00 and endTime Thursday 09:00
     * give 3, and the label reads postponed by 3. Zero or negative days, or autoPutOff other than
     * 1, hide the label. Both times must be non-null.
     */
    fun bindPutOffText(scheduleModel: ScheduleModel, timeColor: Int) {
        val oriEndDay = ScheduleRepeatUtil.getStartOfDay(scheduleModel.oriEndTime!!)
        val endDay = ScheduleRepeatUtil.getStartOfDay(scheduleModel.endTime!!)
        val putOffDays = DateUtils.daysBetween(Date(oriEndDay), Date(endDay))
        if (putOffDays > 0 && scheduleModel.autoPutOff == 1) {
            mPutOffTv.visibility = View.VISIBLE
            mPutOffTv.text = ZjzyApplication.getApp().getString(R.string.it_has_been_postponed, putOffDays)
            mPutOffTv.setTextColor(timeColor)
            return
        }
        mPutOffTv.visibility = View.GONE
    }

    /**
     * Only the pending and complete target states set target text; any other state leaves the time
     * view as earlier steps set it.
     */
    fun bindTargetTime(targetAimRecordBean: TargetAimRecordBean) {
        mScheduleTimeTv.visibility = View.VISIBLE
        val targetModel = targetAimRecordBean.targetModel
        val targetCountRecordModel = targetAimRecordBean.targetCountRecordModel
        when (targetAimRecordBean.state) {
            TargetAimRecordBean.TARGET_PENDING -> {
                bindTargetProgress(targetModel, targetCountRecordModel)
            }

            TargetAimRecordBean.TARGET_COMPLETE -> {
                bindDoneTarget(targetModel)
            }
        }
    }


    /**
     * The focus icon shows only when focusEnabled is 1. It is highlighted only when the running
     * pomodoro's scheduleId equals this target's addTime and the calendar's selected day is today.
     * With no fragment the day is 0, which is never today.
     */
    fun bindFocus(targetModel: TargetModel) {
        if (targetModel.focusEnabled == null || targetModel.focusEnabled != 1) {
            mFocus.visibility = View.GONE
        } else {
            mFocus.visibility = View.VISIBLE
            val fragment = (adapter as? ScheduleMainAdapter)?.getCalendarFragment()
            val selectedMills = fragment?.getClickTime() ?: 0L
            val today = DateUtils.isSameDay(
                Date(selectedMills), Date(System.currentTimeMillis())
            )
            if (PomodoroManager.pomodoroController?.currentModel?.scheduleId == targetModel.addTime && today) {
                mFocus.setImageResource(R.mipmap.home_icon_focus_light)
                mFocus.setColorName(R.color.a1_theme_main)
            } else {
                mFocus.setImageResource(R.mipmap.home_icon_focus)
                mFocus.setColorName(R.color.a5_font_hint)
            }
        }
    }

    /**
     * Stores the callback and group position; loadSubTask calls it only for rows that have
     * sub-tasks.
     */
    private fun bindCheckInterface(callback: CellCallback, position: Int = 0) {
        checkInterface = callback
        this.position = position
    }

    /**
     * Sets the sub-task, swipe-menu and assignment views for the record. Birthdays and diaries
     * return early with the share and empty buttons, and targets return early with edit and end.
     * Schedules and to-dos differ in whether the time row stays visible, and both finish in
     * updateAssignView, which also sets the quit or del tag that onSwipeAction reads.
     */
    private fun loadSubTask(
        model: ScheduleRecordBean,
        index: Int,
        addTime: Long?
    ) {
        // Assigned before any early return, so the lateinit field is set once any bind has run.
        checkInterface = this
        // 目标、生日、日记每次重建子任务适配器
        if (model.state == 37 || model.state == 16 || model.state == 17 || subAdapter == null) {
            val context = parent.context
            // Built with an empty list; loadSubTasks below supplies the children. It receives
            // checked as computed earlier in bindCell, so the state switch has to run before this
            // call.
            subAdapter = ScheduleSubAdapter(
                context,
                model,
                ArrayList(),
                checkInterface,
                source = "TYPE_CALENDAR_EVENT_PAGE",
                groupPosition = index,
                scheduleOperate = adapter,
                isSelectScheduleState = checked
            )
            mRvView.layoutManager = LinearLayoutManager(parent.context)
            mRvView.adapter = subAdapter
        }
        // Replaces whichever manager was set above with one that cannot scroll vertically, so the
        // nested sub-task list does not scroll on its own inside the row.
        val linearLayoutManager = object : LinearLayoutManager(parent.context) {
            override fun canScrollVertically(): Boolean = false
        }
        mRvView.layoutManager = linearLayoutManager
        // loadSubTasks returns a pair of the child list and an executor id. A null adapter result
        // becomes an empty list and a null id.
        val children = subAdapter?.loadSubTasks(model)
        val list = children?.first ?: ArrayList()
        val executorId = children?.second
        // Records without a scheduleBean stop here, before any of the visibility changes below.
        val scheduleBean = model.scheduleBean ?: return
        if (model.state == 16 || model.state == 17) {
            mIvOpenSub.visibility = View.GONE
            mRvView.visibility = View.GONE
            mSubTaskNum.visibility = View.GONE
            mTimeContainer.visibility = View.GONE
            mLlSubTask.visibility = View.GONE
            mTomato.visibility = View.GONE
            mInvite.visibility = View.GONE
            mShareTv.visibility = View.VISIBLE
            mEmpty.visibility = View.VISIBLE
            subTaskCount = 0
            mLlAssignPrincipal.visibility = View.GONE
            return
        }
        // Ordinary records: not to-dos and not systemFlag -3. Targets return early with most menu
        // and sub-task views hidden.
        if (model.state != 18 && model.type != 18 &&
            model.scheduleBean?.scheduleModel?.systemFlag != -3
        ) {
            if (model.state == 37) {
                mTomato.visibility = View.GONE
                mShareTv.visibility = View.GONE
                mInvite.visibility = View.GONE
                mRvView.visibility = View.GONE
                mIvOpenSub.visibility = View.GONE
                mSharedImg.visibility = View.GONE
                mLlSubTask.visibility = View.GONE
                mLlAssignPrincipal.visibility = View.GONE
                mPutOffTv.visibility = View.GONE
                mTagText.visibility = View.GONE
                mEdit.visibility = View.VISIBLE
                mEnd.visibility = View.VISIBLE
                return
            }
            // systemFlag 0 entries get the share button and empty slot instead of pomodoro and
            // invite. This matches onPomodoroAction and onInviteAction, which only close the menu
            // for them.
            if (model.scheduleBean?.scheduleModel?.systemFlag == 0) {
                mTomato.visibility = View.GONE
                mInvite.visibility = View.GONE
                mShareTv.visibility = View.VISIBLE
                mEmpty.visibility = View.VISIBLE
            } else {
                mTomato.visibility = View.VISIBLE
                mInvite.visibility = View.VISIBLE
                mShareTv.visibility = View.GONE
                mEmpty.visibility = View.GONE
            }
            // With children, the list is expanded when the adapter's selected keys contain
            // "addTime_showBeginDate"; addTime 100 and showBeginDate 200 give "100_200".
            // toggleSubTaskList adds and removes keys in the same format, so both places must
            // change together.
            if (list.isNotEmpty()) {
                val showBeginDate = model.scheduleBean?.scheduleModel?.showBeginDate
                if (adapter.getSelectedKeys().contains("${addTime}_${showBeginDate}")) {
                    mRvView.visibility = View.VISIBLE
                    mIvOpenSub.setImageResource(R.mipmap.subtask_icon_unfold)
                } else {
                    mRvView.visibility = View.GONE
                    mIvOpenSub.setImageResource(R.mipmap.subtask_icon_packup)
                }
                mIvOpenSub.visibility = View.VISIBLE
                mLlSubTask.visibility = View.VISIBLE
                mSubTaskNum.visibility = View.VISIBLE
                mScheduleTimeTv.visibility = View.VISIBLE
                bindCheckInterface(this, index)
            } else {
                mScheduleTimeTv.visibility = View.VISIBLE
                mIvOpenSub.visibility = View.GONE
                mLlSubTask.visibility = View.GONE
                mRvView.visibility = View.GONE
                mSubTaskNum.visibility = View.GONE
                subTaskCount = 0
            }
            // Schedules pass the schedule's className and role together with the executor id from
            // loadSubTasks. To-dos below use the to-do model's own executorId.
            updateAssignView(
                addTime.toString(),
                scheduleBean.scheduleModel?.className,
                scheduleBean.scheduleModel?.role,
                executorId
            )
            return
        }
        // To-dos and systemFlag -3 records: the time container shows only when there are
        // sub-tasks, and the time text is hidden. For to-dos, bindScheduleTime's last branch later
        // makes both visible again.
        if (list.isNotEmpty()) {
            val showBeginDate = model.scheduleBean?.scheduleModel?.showBeginDate
            if (adapter.getSelectedKeys().contains("${addTime}_${showBeginDate}")) {
                mRvView.visibility = View.VISIBLE
                mIvOpenSub.setImageResource(R.mipmap.subtask_icon_unfold)
            } else {
                mIvOpenSub.setImageResource(R.mipmap.subtask_icon_packup)
                mRvView.visibility = View.GONE
            }
            mIvOpenSub.visibility = View.VISIBLE
            mLlSubTask.visibility = View.VISIBLE
            mSubTaskNum.visibility = View.VISIBLE
            mTimeContainer.visibility = View.VISIBLE
            mScheduleTimeTv.visibility = View.GONE
            bindCheckInterface(this, index)
        } else {
            mIvOpenSub.visibility = View.GONE
            mLlSubTask.visibility = View.GONE
            mRvView.visibility = View.GONE
            mSubTaskNum.visibility = View.GONE
            mTimeContainer.visibility = View.GONE
            mScheduleTimeTv.visibility = View.GONE
            subTaskCount = 0
        }
        updateAssignView(
            addTime.toString(),
            scheduleBean.uncomingModel?.className,
            scheduleBean.uncomingModel?.role,
            scheduleBean.uncomingModel?.executorId
        )
    }

    /**
     * Does nothing while the dot is hidden. A checked row shows the selected icon tinted e11.
     * Otherwise priorityType picks the icon, defaulting to 4000 when missing: 4001, 4002 and 4003
     * show untinted green, yellow and red quadrant icons, and any other value shows the default
     * icon tinted e5. A systemFlag 0 entry then shows the system-calendar icon when the adapter
     * says system events cannot be finished.
     */
    fun updateStateIcon(model: ScheduleRecordBean) {
        if (mIvScheduleStateCirclePoint.visibility == View.VISIBLE) {
            if (checked) {
                mIvScheduleStateCirclePoint.setImageResource(R.mipmap.todo_icon_todo_sele)
                mIvScheduleStateCirclePoint.imageTintList = ColorStateList.valueOf(
                    ColorUtils.getColor(ZjzyApplication.getApp(), R.color.e11)
                )
            } else {
                val priorityType = if (model.scheduleBean?.scheduleModel == null) {
                    model.scheduleBean?.uncomingModel?.priorityType ?: 4000
                } else {
                    model.scheduleBean?.scheduleModel?.priorityType ?: 4000
                }
                when (priorityType) {
                    4001 -> {
                        mIvScheduleStateCirclePoint.setImageResource(R.mipmap.quadrant_icon_todo_green_nor)
                    }

                    4002 -> {
                        mIvScheduleStateCirclePoint.setImageResource(R.mipmap.quadrant_icon_todo_yellow_nor)
                    }

                    4003 -> {
                        mIvScheduleStateCirclePoint.setImageResource(R.mipmap.quadrant_icon_todo_red_nor)
                    }

                    else -> {
                        mIvScheduleStateCirclePoint.setImageResource(R.mipmap.todo_icon_todo_nor)
                        mIvScheduleStateCirclePoint.imageTintList = ColorStateList.valueOf(
                            ColorUtils.getColor(ZjzyApplication.getApp(), R.color.e5)
                        )
                    }
                }
            }
            if (model.scheduleBean?.scheduleModel?.systemFlag == 0 &&
                !(adapter as ScheduleMainAdapter).getSystemCalendarCanFinish()
            ) {
                mIvScheduleStateCirclePoint.setImageResource(R.mipmap.schedule_icon_systemcalendar)
            }
        }
    }

    /**
     * Passes a parent's check on to its children. Only checking writes anything: children are
     * looked up on the calling thread and then each one is marked in the background. Unchecking
     * leaves every child as it was.
     */
    override fun onCheckChanged(position: Int, isChecked: Boolean, model: ScheduleRecordBean) {
        if (model.state == 18) {
            // To-dos mark every child completed with one shared finish time, taken before the
            // background task starts; addTime must be non-null.
            val addTime = model.scheduleBean?.uncomingModel?.addTime
            val children = DaoProvider.uncomingScheduleDao?.getChildSchedules(addTime!!)
            val finishTime = System.currentTimeMillis()
            ThreadUtils.runInBackground {
                if (isChecked && children != null) {
                    for (child in children) {
                        DaoProvider.uncomingChildDao?.markCompleted(child, finishTime)
                    }
                }
            }
        } else {
            // Schedules look up the sub record for this occurrence by addTime and showBeginDate,
            // and pass its addTime, or null when none is found, to getChildSchedules.
            val addTime = model.scheduleBean?.scheduleModel?.addTime
            val showBeginDate = model.scheduleBean?.scheduleModel?.showBeginDate
            val subAddTime = if (addTime != null && showBeginDate != null) {
                DaoProvider.scheduleSubDao?.queryBySchedule(addTime, showBeginDate)?.firstOrNull()?.addTime
            } else {
                null
            }
            val children = DaoProvider.scheduleDao?.getChildSchedules(addTime!!, subAddTime)
            // Children are marked under oriBeginTime for postponed occurrences (autoPutOff 1) and
            // under showBeginDate otherwise; whichever value is chosen must be non-null.
            val showBeginTime = if (model.scheduleBean?.scheduleModel?.autoPutOff == 1) {
                model.scheduleBean?.scheduleModel?.oriBeginTime!!
            } else {
                model.scheduleBean?.scheduleModel?.showBeginDate!!
            }
            ThreadUtils.runInBackground {
                if (isChecked && children != null) {
                    for (child in children) {
                        DaoProvider.scheduleChildDao?.markFinished(child, showBeginTime)
                    }
                }
            }
        }
    }

    /**
     * Sub-adapter callback: sets the count label and stores the count that decides whether the
     * state dot's click handler calls onCheckChanged.
     */
    override fun updateTitle(subNum: String, count: Int) {
        mSubTaskNum.text = subNum
        subTaskCount = count
    }

    override fun onSubTasksChanged(position: Int, list: List<com.calsavik.calendartime.ui.schedule.model.ScheduleChildModel>) {
    }

    /**
     * Row tap handler, ignored unless the sliding layout reports a resting, tappable state.
     * Branches are checked in the same order as bindScheduleTime: birthday, diary, non-to-do
     * records (target or schedule), then to-dos.
     */
    fun onEditAction(
        model: ScheduleRecordBean,
        scheduleModel: ScheduleModel?,
        birthModel: BirthScheduleModel?,
        targetModel: TargetAimRecordBean?,
        time: Long
    ) {
        if (mSlidingItemMenuLayout.isRestingTappable()) {
            when {

                model.state == 16 -> {
                    if (detailRoute == null) {
                        // The route is dispatched with the birthday's addTime as
                        // birth_detail_param. Clearing detailRoute 300 ms later re-enables the
                        // next tap.
                        detailRoute = Router.parse("zjzy://ui/schedule_birth_detail")
                        val params = LinkedHashMap<String, String>()
                        params["birth_detail_param"] = birthModel?.addTime!!.toString()
                        detailRoute?.mergeAndDispatch(parent.context as Activity, params)
                        ThreadUtils.postDelayed({
                            detailRoute = null
                        }, 300L)
                    }
                }

                model.state == 17 -> {
                    val addTime = model.scheduleBean!!.diaryModel?.addTime
                    if (addTime != null) {
                        // The diary's addTime is stored in DiaryEditManager before
                        // CreateDiaryFragment is started with no arguments. A diary without an
                        // addTime opens nothing.
                        DiaryEditManager.getInstance().setAddTime(addTime)
                        ContainerActivity.start(
                            parent.context as Activity,
                            CreateDiaryFragment::class.java,
                            null
                        )
                    }
                }

                model.state != 18 && model.type != 18 -> {
                    if (model.state == 37) {
                        val targetCountRecordModel = targetModel?.targetCountRecordModel
                        // 计次目标与计时目标的防连点间隔不同
                        val clickInterval =
                            if (targetCountRecordModel?.countRuleType == "4000") 250 else 1200
                        // A tap that comes sooner than clickInterval after the previous one
                        // returns without punching.
                        if (LoadingHelper.isFastClick(clickInterval)) {
                            return
                        }
                        if (!mSlidingItemMenuLayout.isOpen()) {//没有展开进入打卡
                            // isFromDetail is true here, which sends focus-enabled targets down
                            // punchCard's pomodoro path.
                            onPunchCard(targetCountRecordModel, targetModel, true, time)
                        } else {
                            mSlidingItemMenuLayout.closeMenu()
                        }
                    } else {
                        // systemFlag 0 entries open through the system-calendar launcher with
                        // their original begin and end times instead of the app's editor.
                        if (scheduleModel?.systemFlag == 0) {
                            ScheduleEditLauncher.openSystemEvent(
                                parent.context as Activity,
                                scheduleModel.addTime!!,
                                scheduleModel.oriBeginTime!!,
                                scheduleModel.oriEndTime!!
                            )
                            return
                        }
                        // Editor bundle: createScheduleTime is the schedule's addTime and
                        // deleteTime is the occurrence's showBeginDate. Mode 2 is passed along
                        // with the model.
                        val b = Bundle()
                        b.putLong("createScheduleTime", scheduleModel?.addTime!!)
                        b.putLong("deleteTime", scheduleModel.showBeginDate!!)
                        EnterScheduleFragment.start(
                            parent.context as Activity, b, 2,
                            scheduleModel
                        )
                    }
                }

                else -> {
                    // To-dos open the same editor with only createScheduleTime set, to the to-do's
                    // addTime.
                    val uncomingModel = model.scheduleBean!!.uncomingModel
                    val bundle = Bundle()
                    bundle.putLong("createScheduleTime", uncomingModel!!.addTime!!)
                    EnterScheduleFragment.start(
                        parent.context as Activity,
                        bundle,
                        2,
                        scheduleModel
                    )
                }
            }
        }
    }

    /**
     * Wires each interactive view of the row to the handlers below for this record. The state dot
     * toggles completion through adapter.updateItem with the opposite of checked.
     */
    fun bindClickListeners(
        model: ScheduleRecordBean,
        scheduleModel: ScheduleModel?,
        data: MutableList<ScheduleRecordBean>,
        birthModel: BirthScheduleModel?,
        index: Int,
        targetModel: TargetAimRecordBean?,
        time: Long
    ) {
        // Completing plays the success sound and un-completing is silent. Children follow only
        // when subTaskCount is non-zero.
        mIvScheduleStateCirclePoint.setOnClickListener {
            if (checked) {
                adapter.updateItem(model, false, index)
                if (subTaskCount != 0)
                    checkInterface.onCheckChanged(index, false, model)
            } else {
                adapter.updateItem(model, true, index)
                SoundPlayer.play(R.raw.schedule_suc)
                if (subTaskCount != 0)
                    checkInterface.onCheckChanged(index, true, model)
            }
        }
        mIvOpenSub.setOnClickListener {
            toggleSubTaskList(model)
        }
        mLlView.setOnClickListener {
            onEditAction(model, scheduleModel, birthModel, targetModel, time)
        }
        mTomato.setOnClickListener {
            onPomodoroAction(model, scheduleModel)
        }
        mInvite.setOnClickListener {
            onInviteAction(model, scheduleModel)
        }
        mShareTv.setOnClickListener {
            shareSchedule(model, scheduleModel, birthModel)
        }
        // The delete button's action can depend on mDelIv's tag, which updateAssignView set during
        // this bind.
        mDelTv.setOnClickListener {
            onSwipeAction(model, scheduleModel, birthModel, data, targetModel, index)
        }
        mEdit.setOnClickListener { onTargetEditClick(targetModel) }
        mEnd.setOnClickListener { onTargetEndClick(targetModel) }
    }

    /**
     * Asks whether to delete one occurrence or the whole item. Deleting one removes the row from
     * data and from the adapter on the UI thread, calls setSortMode, and after 500 ms calls
     * adapter.deleteOne with the schedule's addTime and showBeginDate. index must still point at
     * this record when removeAt runs.
     */
    fun showSimpleDeleteDialog(
        model: ScheduleRecordBean,
        scheduleModel: ScheduleModel?,
        data: MutableList<ScheduleRecordBean>,
        index: Int
    ) {
        val activity = parent.context as Activity
        val lo = ConfirmDialog(activity)
        lo.setCallBack(object : ConfirmCallback {
            override fun onDeleteOne() {
                ThreadUtils.runOnUiThread {
                    data.removeAt(index)
                    adapter.notifyItemRemoved(index)
                }
                Analytics.onEvent("DeleteSchedule", "")
                adapter.setSortMode(index)
                ThreadUtils.postDelayed({
                    adapter.deleteOne(
                        scheduleModel?.addTime!!,
                        scheduleModel.showBeginDate!!,
                        index,
                        model.type,
                        false
                    )
                }, 500L)
            }

            override fun onDeleteAll(isMove: Boolean) {
                Analytics.onEvent("DeleteSchedule", "")
                // isMove (this and the following ones) ends the series at this date. Otherwise the
                // item goes to the recycle bin and a toast is shown.
                if (isMove) {
                    (adapter as ScheduleMainAdapter)
                        .repeatSchedule(scheduleModel!!, scheduleModel.showBeginDate!!, model.type)
                } else {
                    AlertToast.show(
                        ZjzyApplication.getApp()
                            .getString(R.string.the_schedule_has_been_placed_in_the_recycle_bin),
                        parent.rootView,
                        0
                    )
                    // recycleOne's last argument tells the adapter whether the row was showing the
                    // shared icon.
                    adapter.recycleOne(
                        scheduleModel?.addTime!!,
                        scheduleModel.listingContent.toString(),
                        scheduleModel.className.toString(),
                        index,
                        model.state,
                        mSharedImg.visibility == View.VISIBLE
                    )
                }
            }
        })
        lo.show()
    }

    /**
     * Delete-button handler. Birthdays are removed by addTime and diaries through deleteAll.
     * Targets confirm through DeleteClockInDialog, and systemFlag 0 entries go to
     * showConfirmDelete. Editable schedules get showSimpleDeleteDialog; other schedules and all
     * to-dos go to the recycle bin with a toast. A "quit" tag on mDelIv short-circuits to
     * deleteOne with its last argument true.
     */
    fun onSwipeAction(
        model: ScheduleRecordBean,
        scheduleModel: ScheduleModel?,
        birthModel: BirthScheduleModel?,
        data: MutableList<ScheduleRecordBean>,
        targetModel: TargetAimRecordBean?,
        index: Int
    ) {
        when {
            model.state == 16 -> {
                adapter.removeRecord(birthModel?.addTime!!, index)
            }

            model.state != 18 && model.type != 18 -> {
                if (model.state == 17) {
                    try {
                        adapter.deleteAll(
                            model.scheduleBean?.diaryModel?.addTime!!, index, model.state, false
                        )
                    } catch (e: Exception) {
                    }
                } else if (model.state == 37) {
                    deleteTargetFromSwipe(targetModel?.targetModel)
                } else {
                    // The "quit" check comes before analytics and any dialog. The tag is "quit"
                    // only for rows with a visible shared icon and role JOIN.
                    if (mDelIv.tag == "quit") {
                        adapter.deleteOne(
                            scheduleModel!!.addTime!!, scheduleModel.showBeginDate!!,
                            index, model.state, true
                        )
                        return
                    }
                    Analytics.onEvent("leftSlidingOperation", "删除")
                    if (scheduleModel?.systemFlag == 0) {
                        showConfirmDelete(model, scheduleModel, data, index)
                        return
                    }
                    // isEditable decides between the delete dialog and moving the schedule
                    // straight to the recycle bin.
                    if (adapter.isEditable(scheduleModel!!)) {
                        showSimpleDeleteDialog(
                            model, scheduleModel,
                            data, index
                        )
                    } else {
                        try {
                            Analytics.onEvent("DeleteSchedule", "")
                            AlertToast.show(
                                ZjzyApplication.getApp()
                                    .getString(R.string.the_schedule_has_been_placed_in_the_recycle_bin),
                                parent.rootView,
                                0
                            )
                            adapter.recycleOne(
                                scheduleModel.addTime!!, scheduleModel.listingContent.toString(),
                                scheduleModel.className.toString(), index, model.state,
                                mSharedImg.visibility == View.VISIBLE
                            )
                        } catch (e: Exception) {
                            e.stackTrace
                        }
                    }
                }
            }

            else -> {
                try {
                    val uncomingModel = model.scheduleBean!!.uncomingModel
                    if (mDelIv.tag == "quit") {
                        adapter.deleteOne(
                            uncomingModel!!.addTime!!, uncomingModel.showBeginDate!!,
                            index, model.state, true
                        )
                        return
                    }
                    Analytics.onEvent("leftSlidingOperation", "删除")
                    Analytics.onEvent("DeleteSchedule", "")
                    AlertToast.show(
                        ZjzyApplication.getApp().getString(R.string.placed_to_do_in_the_recycle_bin),
                        parent.rootView,
                        0
                    )
                    adapter.recycleOne(
                        uncomingModel?.addTime!!,
                        uncomingModel.listingContent.toString(),
                        uncomingModel.className.toString(),
                        index,
                        model.state,
                        mSharedImg.visibility == View.VISIBLE
                    )
                } catch (e: Exception) {
                    e.stackTrace
                }
            }
        }
    }

    /**
     * The confirm action receives the dialog, the target and this cell.
     */
    fun deleteTargetFromSwipe(targetModel: TargetModel?) {
        Analytics.onEvent("CalendarMyGoalsclick", "左滑删除")
        val dialog = DeleteClockInDialog(parent.context)
        dialog.onConfirmListener = TargetDeleteAction(dialog, targetModel, this)
        dialog.show()
    }

    /**
     * Confirms deleting a system-calendar event. If WRITE_CALENDAR is granted, confirming deletes
     * the system event, removes the row, refreshes the whole list and then calls deleteOne.
     * Without the permission it requests it with code 9 and only closes the menu. Title and
     * message are set after show().
     */
    fun showConfirmDelete(
        model: ScheduleRecordBean, scheduleModel: ScheduleModel?,
        data: MutableList<ScheduleRecordBean>, index: Int
    ) {
        val activity = parent.context as Activity
        val dialog = NewCommonDialog(activity, object : NewCommonDialog.ButtonListener {
            override fun onDiscard() {
                mSlidingItemMenuLayout.closeMenu()
            }

            override fun onRetry(dialog: Dialog) {
                if (PermissionHelper3.hasPermission(parent.context as Activity, Manifest.permission.WRITE_CALENDAR)) {
                    ScheduleEditLauncher.deleteSystemEvent(
                        parent.context as Activity,
                        scheduleModel!!.addTime!!
                    )
                    data.removeAt(index)
                    adapter.notifyDataSetChanged()
                    adapter.deleteOne(
                        scheduleModel.addTime!!,
                        scheduleModel.showBeginDate!!,
                        index,
                        model.type,
                        false
                    )
                } else {
                    PermissionHelper3.requestPermission(parent.context as Activity, 9)
                    mSlidingItemMenuLayout.closeMenu()
                }
                dialog.dismiss()
            }
        })
        dialog.show()
        dialog.setTitleText(ZjzyApplication.getApp().getString(R.string.text_hint))
        dialog.setMessageText(ZjzyApplication.getApp().getString(R.string.system_schedule_del_tips))
    }

    /**
     * Shares the title as displayed, with a note. toString drops spans such as strike-through.
     * Birthdays use birthTitle and noteString, to-dos and schedules use listingNote, and diaries
     * send no note, so they get the hint. An empty note is replaced by the share hint.
     */
    fun shareSchedule(
        model: ScheduleRecordBean,
        scheduleModel: ScheduleModel?,
        birthModel: BirthScheduleModel?
    ) {
        var title = mScheduleTitleTv.text.toString()
        var content = ""
        when (model.state) {
            16 -> {
                title = birthModel?.birthTitle!!
                content = birthModel.noteString ?: ""
            }

            17 -> {
            }

            18 -> {
                content = model.scheduleBean?.uncomingModel?.listingNote ?: ""
            }

            else -> {
                content = scheduleModel?.listingNote ?: ""
            }
        }
        val activity = parent.context as Activity
        // Sharing runs only when requestPermission(activity, 4) returns false; otherwise nothing
        // is shared and the menu stays as it is.
        if (!PermissionHelper3.requestPermission(activity, 4)) {
            mSlidingItemMenuLayout.closeMenu()
            if (content.isEmpty()) {
                content =
                    ZjzyApplication.getApp().resources.getString(R.string.schedule_share_content_hint)
            }
            ShareUtils.shareText(
                parent.context,
                title,
                content
            )
        }
    }

    /**
     * Opens member management for a shareable item. To-dos are converted with
     * toScheduleModel(true); birthdays, diaries and systemFlag 0 entries give null, so only the
     * menu closes. Login state and tag type are read in the background, and the dialog is shown on
     * the UI thread.
     */
    fun onInviteAction(model: ScheduleRecordBean, scheduleModel: ScheduleModel?) {
        Analytics.onEvent("leftSlidingOperation", "邀请")
        val cacheTypeModel: ScheduleModel? = if (model.state == 18 || model.type == 18) {
            model.scheduleBean!!.uncomingModel!!.toScheduleModel(true)
        } else if (model.state == 16 || model.state == 17) {
            null
        } else {
            if (scheduleModel?.systemFlag == 0) null else scheduleModel
        }
        cacheTypeModel?.let {
            ThreadUtils.runInBackground {
                // A non-null result from loadUserInfo counts as logged in; without one the login
                // screen opens instead of the dialog.
                val isLogin = UserManager.apiService.loadUserInfo() != null
                val mStatusTag = it.className ?: ""
                val tagType = DatabaseManager.getInstance()
                    .getDao(ScheduleTagTypeDao::class.java, ScheduleTagTypeModel::class.java)
                    .findByClassName(mStatusTag)
                ThreadUtils.runOnUiThread {
                    if (!isLogin) {
                        ContainerActivity.start(parent.context as Activity, LoginFragment::class.java, null)
                    } else {
                        // inviteType is 3 when the item's className names a stored tag type,
                        // otherwise 4 for schedules and 5 for to-dos. scheduleType is 0 for
                        // schedules and 1 for to-dos.
                        val inviteType = if (tagType != null) {
                            3
                        } else if (model.state != 18 && model.type != 18) {
                            4
                        } else {
                            5
                        }
                        val scheduleType = if (model.state != 18 && model.type != 18) 0 else 1
                        CustomDialogUtils.INSTANCE.showMemberManagerDialog(
                            parent.context as Activity,
                            it,
                            mStatusTag,
                            inviteType,
                            scheduleType
                        ) {}
                    }
                }
            }
        }
        mSlidingItemMenuLayout.closeMenu()
    }

    /**
     * Opens the pomodoro editor for the item, first creating a pomodoro when none is stored for
     * the item's addTime. The eligibility rules are the same as in onInviteAction.
     */
    fun onPomodoroAction(model: ScheduleRecordBean, scheduleModel: ScheduleModel?) {
        Analytics.onEvent("leftSlidingOperation", "番茄钟")
        val cacheTypeModel: ScheduleModel? = if (model.state == 18 || model.type == 18) {
            model.scheduleBean!!.uncomingModel!!.toScheduleModel(true)
        } else if (model.state == 16 || model.state == 17) {
            null
        } else {
            if (scheduleModel?.systemFlag == 0) null else scheduleModel
        }
        cacheTypeModel?.let {
            ThreadUtils.runInBackground {
                val dao = DatabaseManager.getInstance().getDao(PomodoroDao::class.java, PomodoroModel::class.java)
                val pomodoroModel = dao.findByScheduleId(it.addTime!!)
                var pAddTime = 0L
                val addResult: Long
                // A new pomodoro gets maxValue 25 and a fresh unique id, and the editor opens only
                // when createPomodoro returns a positive result. An existing pomodoro reuses its
                // addTime and counts as success (1).
                if (pomodoroModel == null) {
                    val tomato = it.toTomato()
                    tomato.maxValue = 25L
                    pAddTime = LoadingHelper.generateUniqueId()
                    addResult = dao.createPomodoro(tomato, pAddTime)
                } else {
                    pAddTime = pomodoroModel.addTime!!
                    addResult = 1L
                }
                ThreadUtils.runOnUiThread {
                    if (addResult > 0L && parent.context != null) {
                        PomodoroManager.openPomodoroEditor(parent.context, pAddTime, fromSchedule = true)
                    }
                }
            }
        }
        mSlidingItemMenuLayout.closeMenu()
    }

    /**
     * Decides whether the row is shared and who is responsible for it. With a className, members
     * come from the adapter's second personnel list filtered by classAddTime; without one, from
     * the first list filtered by listingAddTime. More than one member means shared: the time row,
     * assign row and shared icon show, along with the nickname of the member whose userID equals
     * userId. One member or none hides the shared icon and assign row.
     */
    private fun updateAssignView(
        listingAddTime: String,
        className: String? = "",
        role: String? = "",
        userId: String? = ""
    ) {
        if (!className.isNullOrEmpty()) {
            val members = adapter.getPersonnel().second.filter { it.classAddTime == className }
            if (members.size > 1) {
                mTimeContainer.visibility = View.VISIBLE
                mLlAssignPrincipal.visibility = View.VISIBLE
                val principal = members.firstOrNull { it.userID == userId }
                if (principal != null) {
                    mSharedImg.visibility = View.VISIBLE
                    mAssignPrincipal.visibility = View.VISIBLE
                    mAssignPrincipal.text = principal.nickName
                } else {
                    mSharedImg.visibility = View.VISIBLE
                    mAssignPrincipal.visibility = View.GONE
                }
            } else {
                mSharedImg.visibility = View.GONE
                mLlAssignPrincipal.visibility = View.GONE
            }
        } else {
            val members = adapter.getPersonnel().first.filter { it.listingAddTime == listingAddTime }
            if (members.size > 1) {
                mTimeContainer.visibility = View.VISIBLE
                mLlAssignPrincipal.visibility = View.VISIBLE
                val principal = members.firstOrNull { it.userID == userId }
                if (principal != null) {
                    mSharedImg.visibility = View.VISIBLE
                    mAssignPrincipal.visibility = View.VISIBLE
                    mAssignPrincipal.text = principal.nickName
                } else {
                    mSharedImg.visibility = View.VISIBLE
                    mAssignPrincipal.visibility = View.GONE
                }
            } else {
                mSharedImg.visibility = View.GONE
                mLlAssignPrincipal.visibility = View.GONE
            }
        }
        // Shared rows with role JOIN get the quit icon and tag "quit"; every other row gets the
        // delete icon and "del". onSwipeAction branches on this tag.
        val notJoined = role != ScheduleTagTypeDao.TagRole.JOIN.value
        // 共享日程中被邀请加入的成员只能退出，不能删除
        val iconRes = if (mSharedImg.visibility == View.VISIBLE && !notJoined) {
            mDelIv.tag = "quit"
            R.mipmap.home_more_icon_quit
        } else {
            mDelIv.tag = "del"
            R.mipmap.home_more_icon_delete
        }
        mDelIv.setImageResource(iconRes)
    }

    /**
     * Editing is refused with a toast while the running pomodoro belongs to this target; otherwise
     * the custom-target page opens with the target's addTime. The menu closes in both cases.
     */
    private fun onTargetEditClick(targetModel: TargetAimRecordBean?) {
        Analytics.onEvent("CalendarMyGoalsclick", "左滑编辑")
        val isSameScheduleId =
            PomodoroManager.pomodoroController?.currentModel?.scheduleId == targetModel?.targetModel?.addTime
        if (isSameScheduleId) {
            val content =
                ZjzyApplication.getApp().getString(R.string.text_focus_target_not_edit)
            val decorView = (parent.context as Activity).window.decorView
            AlertToast.show(content, decorView, 0)
            mSlidingItemMenuLayout.closeMenu()
            return
        }
        val params = LinkedHashMap<String, String>()
        params["targetCustomAddTime"] = targetModel?.targetModel?.addTime.toString()
        Router.parse("zjzy://ui/target_custom")?.mergeAndDispatch(parent.context as? Activity, params)
        mSlidingItemMenuLayout.closeMenu()
    }

    /**
     * Asks for confirmation before ending the target. The dialog variable is declared before it is
     * assigned so the confirm listener can dismiss the dialog it belongs to.
     */
    private fun onTargetEndClick(targetModel: TargetAimRecordBean?) {
        Analytics.onEvent("CalendarMyGoalsclick", "左滑结束")
        var dialog: Dialog? = null
        dialog = DialogUtils.showConfirmDialog(
            parent.context,
            ZjzyApplication.getApp().getString(R.string.target_end_hint),
            confirmText = ZjzyApplication.getApp().getString(R.string.text_end),
            cancelText = ZjzyApplication.getApp().getString(R.string.cancel),
            confirmListener = View.OnClickListener {
                dialog?.dismiss()
                // The target is finished, and a matching running pomodoro stopped, off the UI
                // thread. The refresh event and the menu close then follow on the UI thread.
                ThreadUtils.runInBackground {
                    mTargetDao?.finishTarget(targetModel?.targetModel)
                    val isSameScheduleId =
                        PomodoroManager.pomodoroController?.currentModel?.scheduleId == targetModel?.targetModel?.addTime
                    if (isSameScheduleId) {
                        PomodoroManager.stopPomodoroAndRecord()
                    }
                    ThreadUtils.runOnUiThread {
                        EventBus.getDefault().post(RefreshEvent5())
                        mSlidingItemMenuLayout.closeMenu()
                    }
                }
            })
    }

    /**
     * Entry point from row taps; passes its arguments unchanged to punchCard.
     */
    fun onPunchCard(
        targetCountRecordModel: TargetCountRecordModel?,
        targetModel: TargetAimRecordBean?,
        isFromDetail: Boolean = false,
        targetTimeMills: Long
    ) {
        punchCard(targetCountRecordModel, targetModel, isFromDetail, targetTimeMills)
    }

    /**
     * Check-in for a target on the calendar's selected day. For a pending target, a day after
     * today only posts an update. On or before today: a past day is a make-up check-in that needs
     * the fragment and the VIP check; focus targets tapped from the row go through the pomodoro;
     * targets with maxValue above 1 increment a count; the rest complete at once. A complete
     * target posts an update, logged as cancelling the check-in.
     */
    fun punchCard(
        targetCountRecordModel: TargetCountRecordModel?,
        targetModel: TargetAimRecordBean?,
        isFromDetail: Boolean,
        targetTimeMills: Long
    ) {
        // A null bean does nothing.
        if (targetModel == null) return
        when (targetModel.state) {
            TargetAimRecordBean.TARGET_PENDING -> {
                val fragment = (adapter as? ScheduleMainAdapter)?.getCalendarFragment()
                //实际的系统日量
                val systemDay = fragment?.getClickTime() ?: 0L
                if (systemDay <= DateUtils.startOfDay(Date()).time) {
                    //检查是否是补卡
                    if (systemDay < ScheduleRepeatUtil.getStartOfDay(System.currentTimeMillis())) {
                        // With no calendar fragment, systemDay is 0, which passes both day
                        // comparisons and then returns here, so nothing happens.
                        if (fragment == null) {
                            return
                        }
                        //VIP功能
                        val activity = fragment.activity!!
                        if (!UserSessionHelper.canUseVipFeature(
                                activity,
                                fragment.childFragmentManager,
                                VipPopupSource.TARGET_BUKA,
                                UserManager.apiService.loadUserInfo() != null
                            )
                        ) {
                            return
                        }
                    }
                    //检查是否开启番茄钟
                    if (targetModel.targetModel?.focusEnabled == 1 && isFromDetail) {
                        // While another target's pomodoro is running, a second one cannot start; a
                        // toast explains this and the punch is dropped.
                        if (PomodoroManager.pomodoroController != null) {
                            val isSameScheduleId =
                                targetModel.targetModel?.addTime == PomodoroManager.pomodoroController?.currentModel?.scheduleId
                            if (!isSameScheduleId) {
                                AlertToast.show(
                                    ZjzyApplication.getApp().getString(R.string.text_cant_same_more_pomodoro),
                                    (parent.context as Activity).window.decorView,
                                    0
                                )
                                return
                            }
                        }
                        // Past days skip the pomodoro and count directly through
                        // updateCountAndRecord. For today, the target's pomodoro is looked up in
                        // the background and its editor opens 500 ms later.
                        if (systemDay < ScheduleRepeatUtil.getStartOfDay(System.currentTimeMillis())) {
                            updateCountAndRecord(targetCountRecordModel, targetModel, fragment)
                            return
                        }
                        ThreadUtils.runInBackground {
                            val pomodoroAddTime = DaoProvider.pomodoroDao
                                ?.findByTargetId(targetModel.targetModel!!.addTime!!)?.addTime
                            if (pomodoroAddTime != null) {
                                ThreadUtils.postDelayed({
                                    PomodoroManager.openPomodoroEditor(
                                        parent.context,
                                        pomodoroAddTime,
                                        originValue = "value_origin_target"
                                    )
                                }, 500L)
                            }
                        }
                        return
                    }
                    //普通模式的打卡，或者首页打卡
                    Analytics.onEvent("Checkedinsource", "日历列表")
                    Analytics.onEvent("CalendarMyGoalsclick", "打卡")
                    // Counting path: current below max and max above 1. maxValue is first
                    // refreshed from the stored record. With current 1 and max 3, the record
                    // becomes 2 and updateTargetCount stores the punch.
                    if (targetCountRecordModel != null &&
                        targetCountRecordModel.currentValue!! < targetCountRecordModel.maxValue!! &&
                        targetCountRecordModel.maxValue!! > 1L
                    ) {//按次数的
                        val currentTargetCount = mTargetCountRecordDao.findFirstByTargetId(targetCountRecordModel.targetID!!)
                        if (currentTargetCount != null) {
                            targetCountRecordModel.maxValue = currentTargetCount.maxValue
                        }
                        incrementCount(targetCountRecordModel, targetModel)
                        updateTargetCount(
                            targetCountRecordModel.targetID!!,
                            fragment?.getClickTime() ?: 0L,
                            targetCountRecordModel,
                            targetModel
                        )
                        return
                    }
                    //完成当前的目标
                    finishTarget(targetModel)
                    //目标完成成功
                    SoundPlayer.play(R.raw.punchcard_suc)
                } else {
                    Analytics.onEvent("Checkedinsource", "日历列表")
                    Analytics.onEvent("CalendarMyGoalsclick", "打卡")
                    // Days after today only post the target update, logged like a normal check-in.
                    postTargetUpdate(targetModel)
                }
            }

            TargetAimRecordBean.TARGET_COMPLETE -> {
                Analytics.onEvent("CalendarMyGoalsclick", "取消打卡")
                postTargetUpdate(targetModel)
            }
        }
    }

    /**
     * Make-up count for focus targets: refreshes maxValue from the stored record, increments
     * currentValue and stores the punch. A null record does nothing.
     */
    fun updateCountAndRecord(
        targetCountRecordModel: TargetCountRecordModel?,
        targetModel: TargetAimRecordBean,
        fragment: CalendarScheduleFragment?
    ) {
        if (targetCountRecordModel == null) return
        //刷新目标的次数
        val currentTargetCount =
            mTargetCountRecordDao.findFirstByTargetId(targetCountRecordModel.targetID!!)
        if (currentTargetCount != null) {
            targetCountRecordModel.maxValue = currentTargetCount.maxValue
        }
        incrementCount(targetCountRecordModel, targetModel)
        updateTargetCount(
            targetCountRecordModel.targetID!!,
            fragment?.getClickTime() ?: 0L,
            targetCountRecordModel,
            targetModel
        )
    }

    @SuppressLint("SetTextI18n")
    fun incrementCount(
        targetCountRecordModel: TargetCountRecordModel,
        bean: TargetAimRecordBean,
    ) {
        // A null currentValue counts as 0, so the first punch makes it 1.
        targetCountRecordModel.currentValue = (targetCountRecordModel.currentValue ?: 0L) + 1L
    }

    /**
     * Needs a non-zero targetId and systemDay; otherwise it does nothing. For rule "4000" the time
     * shows value/max, with max taken from the stored record (1 when none exists). Reaching max
     * schedules the success sound and a target update after 500 ms instead of a DAO punch. Below
     * max, the punch for systemDay is written in the background and an update broadcast is sent.
     * With max 3, value 2 shows "2/3" and punches; value 3 shows "3/3" and posts the update.
     */
    fun updateTargetCount(
        targetId: Long,
        systemDay: Long,
        dbTargetCountRecordModel: TargetCountRecordModel,
        targetModel: TargetAimRecordBean
    ) {
        if (targetId != 0L && systemDay != 0L) {
            val value = dbTargetCountRecordModel.currentValue ?: 0L
            val targetCountRecordModel = mTargetCountRecordDao.findFirstByTargetId(targetId)

            val isCountRule = dbTargetCountRecordModel.countRuleType == "4000"
            if (isCountRule) {
                val maxValue = targetCountRecordModel?.maxValue ?: 1L
                mScheduleTimeTv.text = ZjzyApplication.getApp().getString(
                    R.string.target_complete_rate,
                    "$value/$maxValue"
                )
            }
            if ((dbTargetCountRecordModel.currentValue ?: 0L) >= (targetCountRecordModel?.maxValue ?: 1L)) {
                ThreadUtils.postDelayed({
                    //目标完成成功
                    SoundPlayer.play(R.raw.punchcard_suc)
                    postTargetUpdate(targetModel)
                }, 500L)
                return
            }
            ThreadUtils.runInBackground {
                val systemDayDate = Date(systemDay)
                mTargetDao.punchCard(targetModel.targetModel!!, systemDayDate)
                UpdateDataReceiver.sendUpdateBroadcast()
            }
        }
    }

    /**
     * Shows the punch-day count before posting the update; targetModel.targetModel must be
     * non-null.
     */
    fun finishTarget(targetModel: TargetAimRecordBean) {
        bindPunchCardDays(targetModel.targetModel!!)
        postTargetUpdate(targetModel)
    }

    /**
     * Monthly-random and weekly-random repeat types show a counter computed for the current time.
     * Any other repeat type, or none, shows currentTargetDays.
     */
    fun bindPunchCardDays(targetModel: TargetModel) {
        if (targetModel.repeatType != null) {
            val repeatType = targetModel.repeatType
            if (repeatType == TargetRepeatType.TargetRepeatTypeMonthlyRandom.value) {
                val countText = MonthlyRandomCounter.countText(System.currentTimeMillis(), targetModel)
                mScheduleTimeTv.text =
                    mScheduleTimeTv.context.getString(R.string.text_target_punch_card_month_days, countText)
            } else if (repeatType == TargetRepeatType.TargetRepeatTypeWeeklyRandom.value) {
                val countText = WeeklyRandomCounter.countText(System.currentTimeMillis(), targetModel)
                mScheduleTimeTv.text =
                    mScheduleTimeTv.context.getString(R.string.text_target_punch_card_week_days, countText)
            } else {
                mScheduleTimeTv.text = mScheduleTimeTv.context
                    .getString(R.string.text_target_punch_card_days, targetModel.currentTargetDays)
            }
        } else {
            mScheduleTimeTv.text = mScheduleTimeTv.context
                .getString(R.string.text_target_punch_card_days, targetModel.currentTargetDays)
        }
        mScheduleTimeTv.visibility = View.VISIBLE
    }

    /**
     * Look of a completed target. The logo name up to the first underscore plus "_Normal" selects
     * the colours, so "run_Big" becomes "run_Normal". The first colour, or the theme colour when
     * there is none, at alpha 50 tints a check icon. The title is struck through, followed by the
     * day count and the focus icon.
     */
    fun bindDoneTarget(targetModel: TargetModel?) {
        if (targetModel == null) {
            return
        }
        val logo = targetModel.logo
        val logoName = logo?.substringBefore("_")
        val normalLogo = logoName + "_Normal"
        val colors = ImageLoader.getIconColors(
            normalLogo,
            targetModel.logoNew,
            targetModel.logoBackground,
            true
        )
        val tintColor = if (colors != null && colors.isNotEmpty()) {
            ColorUtils.withAlpha(ColorUtils.getColor(ZjzyApplication.getApp(), colors[0]), 50)
        } else {
            ColorUtils.withAlpha(
                ZjzyApplication.getApp().resources.getColor(R.color.a1_theme_main),
                50
            )
        }
        mScheduleBirthIv.background = null
        mScheduleBirthIv.imageTintList = ColorStateList.valueOf(tintColor)
        mScheduleBirthIv.setImageResource(R.mipmap.home_icon_daka_gou)
        mScheduleTitleTv.text = ResourceUtils.strikeThrough(targetModel.title.toString(), true)
        bindPunchCardDays(targetModel)
        bindFocus(targetModel)
    }

    /**
     * Look of a pending target: loads the logo and title, sets the focus icon, then fills the time
     * text. A maxValue of 1 or less with rule "4000", which is also assumed when there is no
     * record, shows reminders instead of progress.
     */
    fun bindTargetProgress(targetModel: TargetModel?, targetCountRecordModel: TargetCountRecordModel?) {
        if (targetModel == null) {
            return
        }
        val logo = targetModel.logo
        val logoName = logo?.substringBefore("_")
        val normalLogo = logoName + "_Normal"
        ImageLoader.loadLogo(
            mScheduleBirthIv,
            normalLogo,
            targetModel.logoNew,
            targetModel.logoBackground,
            true
        )
        mScheduleTitleTv.text = targetModel.title
        bindFocus(targetModel)
        var currentValue = 0L
        val maxValue = targetCountRecordModel?.maxValue ?: 0L
        var displayMax = 1L
        if (maxValue <= 1L) {
            val countRuleType = targetCountRecordModel?.countRuleType ?: "4000"
            if (countRuleType == "4000") {
                // Reminder text needs remind 1 and a non-blank remindString, whose comma-separated
                // items are trimmed and rejoined with ", ", so "08:00,20:00" becomes "08:00,
                // 20:00". Every other case shows the no-reminder text.
                if (targetModel.remind != null) {
                    val remind = targetModel.remind
                    if (remind == null || remind != 1) {
                        mScheduleTimeTv.text = ZjzyApplication.getApp().getString(R.string.text_no_remind)
                        return
                    }
                    if (targetModel.remindString != null) {
                        if (targetModel.remindString!!.trim().isNotEmpty()) {
                            val remindText = targetModel.remindString!!.split(",")
                                .joinToString(transform = { it.trim() })
                            mScheduleTimeTv.text =
                                mScheduleTimeTv.context.getString(R.string.text_time_remind, remindText)
                            return
                        }
                        mScheduleTimeTv.text = ZjzyApplication.getApp().getString(R.string.text_no_remind)
                        return
                    }
                    mScheduleTimeTv.text = ZjzyApplication.getApp().getString(R.string.text_no_remind)
                } else {
                    mScheduleTimeTv.text = ZjzyApplication.getApp().getString(R.string.text_no_remind)
                }
                return
            }
        }
        if (targetCountRecordModel != null) {
            currentValue = targetCountRecordModel.currentValue ?: 0L
        }
        // Rule "4000" shows current/max, for example "2/5". Rule "4001" shows two values divided
        // by 60: unit "5000" with max 30 and current 900 gives 15 and 30; unit "5001" with max 2
        // and current 1800 gives 30 and 120.
        if (targetCountRecordModel?.countRuleType == "4000") {
            displayMax = targetCountRecordModel.maxValue ?: displayMax
            mScheduleTimeTv.text = ZjzyApplication.getApp()
                .getString(R.string.target_complete_rate, "$currentValue/$displayMax")
        } else if (targetCountRecordModel?.countRuleType == "4001") {
            if (targetCountRecordModel.unitValue == "5000") {
                val targetMax = targetCountRecordModel.maxValue ?: displayMax
                val minute = 60L
                val totalSeconds = targetMax * minute
                mScheduleTimeTv.text = ZjzyApplication.getApp().getString(
                    R.string.pomodoro_complete_minute_time,
                    currentValue / minute,
                    totalSeconds / minute
                )
            } else if (targetCountRecordModel.unitValue == "5001") {
                val targetMax = targetCountRecordModel.maxValue ?: displayMax
                val minute = 60L
                val totalSeconds = targetMax * minute * minute
                mScheduleTimeTv.text = ZjzyApplication.getApp().getString(
                    R.string.pomodoro_complete_minute_time,
                    currentValue / minute,
                    totalSeconds / minute
                )
            }
        }
    }

    /**
     * Posts a TargetUpdateEvent carrying a new bean built from copy() of the target and count
     * models, with the same type, state and sort. cardTime is the calendar's selected time, or
     * null without a fragment. An update broadcast follows.
     */
    fun postTargetUpdate(targetModel: TargetAimRecordBean) {
        val fragment = (adapter as? ScheduleMainAdapter)?.getCalendarFragment()
        val event = TargetUpdateEvent()
        event.bean = (
            TargetAimRecordBean(
                targetModel.type,
                targetModel.targetModel?.copy(),
                targetModel.targetCountRecordModel?.copy(),
                targetModel.state,
                cardTime = fragment?.getClickTime(),
                sort = targetModel.sort
            )
        )
        EventBus.getDefault().post(event)
        UpdateDataReceiver.sendUpdateBroadcast()
    }

    /**
     * Flips the nested list and keeps the adapter's selected-key set in step, so the expansion
     * survives rebinding. Keys use the same addTime choice as bindCell's systemTag plus the
     * schedule model's showBeginDate. A to-do without a schedule model therefore stores
     * "addTime_null", which loadSubTask builds in exactly the same way.
     */
    fun toggleSubTaskList(model: ScheduleRecordBean) {
        if (mRvView.visibility == View.VISIBLE) {
            mRvView.visibility = View.GONE
            if (model.state == 18 || model.type == 18 ||
                model.scheduleBean?.scheduleModel?.systemFlag == -3
            ) {
                (model.scheduleBean?.uncomingModel?.addTime
                    ?: model.scheduleBean?.scheduleModel?.addTime)?.let {
                    adapter.getSelectedKeys()
                        .remove("${it}_${model.scheduleBean?.scheduleModel?.showBeginDate}")
                }
            } else {
                model.scheduleBean?.scheduleModel?.addTime?.let {
                    adapter.getSelectedKeys()
                        .remove("${it}_${model.scheduleBean?.scheduleModel?.showBeginDate}")
                }
            }
            mIvOpenSub.setImageResource(R.mipmap.subtask_icon_packup)
        } else {
            mRvView.visibility = View.VISIBLE
            if (model.state == 18 || model.type == 18 ||
                model.scheduleBean?.scheduleModel?.systemFlag == -3
            ) {
                (model.scheduleBean?.uncomingModel?.addTime
                    ?: model.scheduleBean?.scheduleModel?.addTime)?.let {
                    adapter.getSelectedKeys()
                        .add("${it}_${model.scheduleBean?.scheduleModel?.showBeginDate}")
                }
            } else {
                model.scheduleBean?.scheduleModel?.addTime?.let {
                    adapter.getSelectedKeys()
                        .add("${it}_${model.scheduleBean?.scheduleModel?.showBeginDate}")
                }
            }
            mIvOpenSub.setImageResource(R.mipmap.subtask_icon_unfold)
        }
    }

    /**
     * Exposes the lazily created target DAO to callers outside the cell.
     */
    fun getTargetDaoOf(): TargetDao = mTargetDao

}
