package com.calsavik.calendartime.ui.schedule.adapter.cell

import com.calsavik.calendartime.DaoProvider
import com.calsavik.calendartime.ActionResponder
import com.calsavik.calendartime.ScheduleFilterType
import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Paint
import android.graphics.drawable.StateListDrawable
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
import com.calsavik.calendartime.AlertToast
import com.calsavik.calendartime.AllDayType
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.CellCallback
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.ConfirmDialog
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.LunarCalendarUtil
import com.calsavik.calendartime.LunarFlag
import com.calsavik.calendartime.LunarCalendar2
import com.calsavik.calendartime.PermissionHelper3
import com.calsavik.calendartime.PomodoroManager
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ResourceUtils
import com.calsavik.calendartime.Router
import com.calsavik.calendartime.ScheduleRepeatUtil
import com.calsavik.calendartime.SoundPlayer
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.YearFlag
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.main.adapter.ScheduleSubAdapter
import com.calsavik.calendartime.ui.mine.LoginFragment
import com.calsavik.calendartime.ui.pomodoro.dao.PomodoroDao
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroModel
import com.calsavik.calendartime.ui.schedule.adapter.ScheduleAdapterCallback
import com.calsavik.calendartime.ui.schedule.adapter.ScheduleRecordAdapter
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.dao.ScheduleChildDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleSubDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleTagTypeDao
import com.calsavik.calendartime.ui.schedule.dao.UncomingChildDao
import com.calsavik.calendartime.ui.schedule.dao.UncomingScheduleDao
import com.calsavik.calendartime.ui.schedule.fragment.EnterScheduleFragment
import com.calsavik.calendartime.ui.schedule.model.BirthScheduleModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleChildModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel
import com.calsavik.calendartime.ui.schedule.model.UncomingChildModel
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.utils.CustomDialogUtils
import com.calsavik.calendartime.utils.ShareUtils
import com.calsavik.calendartime.widget.CircleView
import com.calsavik.calendartime.widget.SlidingItemMenuLayout
import java.util.ArrayList
import java.util.Date

/**
 * A list cell that is also the CellCallback for its own sub task adapter. loadSubTask passes the
 * cell itself as checkInterface, so sub task changes come back through onCheckChanged and
 * updateTitle.
 */
class ScheduleListLabelCell(
    inflater: LayoutInflater, parent: ViewGroup, adapter: ScheduleAdapterCallback
) : ScheduleCell(inflater, parent, adapter), CellCallback {

    /**
     * Root of the inflated row layout. createView sets it and bindCell reads resources from it, so
     * createView must run before any bind.
     */
    private lateinit var mRootView: View
    
    /**
     * Sliding container that holds the swipe menu. It is public because the companion functions
     * close it after each menu action, and onItemClick checks isOpen to ignore taps while the menu
     * is slid open.
     */
    lateinit var mContent: SlidingItemMenuLayout
    
    private lateinit var mScheduleStateIv: ImageView
    private lateinit var mScheduleBirthIv: ImageView
    private lateinit var mScheduleTitleTv: TextView
    private lateinit var mScheduleTimeTv: TextView

    /**
     * The same ViewGroup as the constructor's parent; colors for the day label and the circle are
     * resolved from its context.
     */
    var parentView: ViewGroup
    /**
     * A second reference to the constructor's adapter. The companion code uses it for
     * notifyItemRemoved and notifyDataSetChanged after rows are removed from the list.
     */
    private var adapter3: ScheduleAdapterCallback
    private lateinit var mTypeContent: LinearLayout
    private lateinit var mTypeIcon: ImageView
    private lateinit var mTypeName: TextView
    
    /**
     * Share action in the slide menu; only state 16 rows make it visible.
     */
    private lateinit var mScheduleShareTv: FrameLayout
    private lateinit var mScheduleDeleteTv: FrameLayout
    private lateinit var mNotifyContent: LinearLayout
    private lateinit var mTvYear: TextView
    private lateinit var mTvDay: TextView
    private lateinit var mTopLine: View
    private lateinit var mBottomLine: View
    private lateinit var mAllLine: View
    private lateinit var mCircle: CircleView
    /**
     * Postponed label. Its text color is set from bindCell's color variable, by refreshCheckState
     * and by onCheckClick, and loadSubTask hides it on every call.
     */
    private lateinit var mPutOffTv: TextView
    private lateinit var mRvView: RecyclerView
    /**
     * Set once in init from listMode, which is still 0 at that point, and not changed anywhere
     * else in this class.
     */
    var cellIndex :Int = 0
    private lateinit var mLlView: LinearLayout
    /**
     * Used by onCheckChanged to read the child records of a regular schedule.
     */
    private var scheduleDao: ScheduleDao
    /**
     * Used by onCheckChanged to read child records when the stored model's systemFlag is -3.
     */
    private var uncomingScheduleDao: UncomingScheduleDao
    private lateinit var mIvOpenSub: ImageView
    private lateinit var mSubTaskNum: TextView
    /**
     * Set only through setSchedule, which loadSubTask calls when the row has sub tasks.
     * refreshCheckState and onCheckChanged read it, so they need an earlier bind of a row with sub
     * tasks, or the lateinit access throws.
     */
    private lateinit var scheduleModel: ScheduleModel
    /**
     * Receives onCheckChanged from onCheckClick. loadSubTask and setSchedule both set it to this
     * cell, so the call lands back in this class.
     */
    private lateinit var checkInterface: CellCallback

    private lateinit var mCsLayout: ConstraintLayout
    private lateinit var mIvSelect: ImageView
    /**
     * Its tag, "quit" or "del", is set by bindAssignees and decides what the delete action does.
     */
    private lateinit var mDelIv: ImageView
    /**
     * Evaluated once per cell on first use. Every place that sets or clears the title
     * strikethrough checks it first, so when it is false the paint flags are never written.
     */
    val strikeThroughEnabled by lazy {
        ScheduleFinishDelLineProvider()()
    }

    /**
     * Public because the delete handler reads its visibility. bindAssignees shows it whenever more
     * than one personnel entry matches the row.
     */
    lateinit var mSharedImg: ImageView
    private lateinit var mAssignPrincipal: TextView
    private lateinit var mLlAssignPrincipal: LinearLayout
    private lateinit var mLlSubTask: LinearLayout

    /**
     * Replaced with a new ScheduleSubAdapter on every loadSubTask call, so it always matches the
     * record last bound or refreshed.
     */
    private var subAdapter: ScheduleSubAdapter? = null
    /**
     * Row index stored by setSchedule together with scheduleModel.
     */
    private var subTaskIndex: Int = 0
    private lateinit var mInviteView: FrameLayout
    private lateinit var mTomatoView: FrameLayout
    private lateinit var mEmptyView: FrameLayout
    private lateinit var mIvSubTaskImg: ImageView
    private lateinit var mTvMemo: TextView
    /**
     * Fixed at 0 and compared with the adapter's getEditMode(). Equal means normal mode; any other
     * value means selection mode with the round select icon.
     */
    private var listMode: Int = 0
    /**
     * Written by updateTitle and reset to 0 by loadSubTask when no sub tasks are found.
     * onCheckClick forwards check changes to checkInterface only while it is nonzero.
     */
    private var checkMode: Int = 0
    /**
     * Marks regular child records finished in syncSubTasks.
     */
    var scheduleChildDao = DatabaseManager.getInstance().getDao(ScheduleChildDao::class.java, ScheduleChildModel::class.java)
    /**
     * Marks child records completed in syncUncomingSubTasks.
     */
    val uncomingChildDao = DatabaseManager.getInstance().getDao(UncomingChildDao::class.java, UncomingChildModel::class.java)

    /**
     * Non-null only for about 300 ms after a birthday row opens its detail page. While it is set,
     * onItemClick ignores further taps on birthday rows.
     */
    private var birthDetailRouter: ActionResponder? = null

    /**
     * The record passed to the latest bindCell. Background sub task syncs compare against it by
     * identity and skip the UI refresh when the recycled cell now shows another record.
     */
    private var boundRecord: ScheduleRecordBean? = null

    /**
     * Inflates the row without attaching it to parent, then looks up every view once. Each lookup
     * uses !!, so a layout that lacks one of these ids fails here with a NullPointerException
     * rather than later.
     */
    override fun createView(): View {
        mRootView = inflater.inflate(R.layout.item_schedule_list_label, parent, false)
        mContent = mRootView.findViewById(R.id.list_label_content)!!
        mScheduleStateIv = mRootView.findViewById(R.id.iv_list_label_state)!!
        mScheduleBirthIv = mRootView.findViewById(R.id.iv_list_label_birth_img)!!
        mScheduleTitleTv = mRootView.findViewById(R.id.tv_list_label_title)!!
        mScheduleTimeTv = mRootView.findViewById(R.id.tv_list_label_time)!!
        mScheduleShareTv = mRootView.findViewById(R.id.tv_list_label_item_share)!!
        mScheduleDeleteTv = mRootView.findViewById(R.id.tv_list_label_item_delete)!!
        mTypeContent = mRootView.findViewById(R.id.ll_list_label_type_content)!!
        mTypeIcon = mRootView.findViewById(R.id.iv_list_label_type)!!
        mTypeName = mRootView.findViewById(R.id.tv_list_label_type_name)!!
        mNotifyContent = mRootView.findViewById(R.id.ll_list_label_notify_content)!!
        mTvYear = mRootView.findViewById(R.id.tv_list_label_year)!!
        mTvDay = mRootView.findViewById(R.id.tv_list_label_day)!!
        mTopLine = mRootView.findViewById(R.id.list_label_top_line)!!
        mBottomLine = mRootView.findViewById(R.id.list_label_foot_line)!!
        mAllLine = mRootView.findViewById(R.id.list_label_all_line)!!
        mCircle = mRootView.findViewById(R.id.list_label_circle)!!
        mPutOffTv = mRootView.findViewById(R.id.tv_list_label_putoff)!!
        mRvView = mRootView.findViewById(R.id.rv_view)!!
        mLlView = mRootView.findViewById(R.id.ll_view)!!
        mIvOpenSub = mRootView.findViewById(R.id.iv_open_sub)!!
        mSubTaskNum = mRootView.findViewById(R.id.tv_schedule_sub_num)!!
        mCsLayout = mRootView.findViewById(R.id.cl_layout)!!
        mIvSelect = mRootView.findViewById(R.id.iv_select_schedule)!!
        mDelIv = mRootView.findViewById(R.id.delIv)!!
        mSharedImg = mRootView.findViewById(R.id.sharedImg)!!
        mAssignPrincipal = mRootView.findViewById(R.id.assignPrincipal)!!
        mLlAssignPrincipal = mRootView.findViewById(R.id.ll_assign_principal)!!
        mLlSubTask = mRootView.findViewById(R.id.ll_schedule_subtask)!!
        mInviteView = mRootView.findViewById(R.id.tv_label_item_invite)!!
        mTomatoView = mRootView.findViewById(R.id.tv_label_item_tomato)!!
        mEmptyView = mRootView.findViewById(R.id.tv_label_item_empty)!!
        mIvSubTaskImg = mRootView.findViewById(R.id.iv_schedule_subtask)!!
        mTvMemo = mRootView.findViewById(R.id.tv_memo)!!
        return mRootView
    }

    /**
     * Runs after the property initializers above it. The DAOs are fetched once per cell, and
     * cellIndex copies listMode's initial value of 0.
     */
    init {
        parentView = parent
        adapter3 = adapter

        scheduleDao = DatabaseManager.getInstance().getDao(ScheduleDao::class.java, ScheduleModel::class.java)
        uncomingScheduleDao =
            DatabaseManager.getInstance().getDao(UncomingScheduleDao::class.java, UncomingScheduleModel::class.java)
        cellIndex = listMode
    }

    /**
     * Fills the whole row for record c. The comparisons with 0 and j - 1 treat i as the row
     * position among j rows, and i is also handed to every click handler. choose decides whether a
     * check restyles the row in place or removes it, and the check click mutates data. Every view
     * state is reset or set here because the view is reused across records.
     */
    @SuppressLint("PrivateResource", "SetTextI18n")
    override fun bindCell(
        c: ScheduleRecordBean,
        i: Int,
        l: Long,
        j: Int,
        choose: ScheduleFilterType,
        data: MutableList<ScheduleRecordBean>
    ) {
        // Defaults are reset first: the full-height line is hidden and the circle is shown. Later
        // branches override them only for rows without a day label or for the end rows.
        mAllLine.visibility = View.GONE
        mCircle.visibility = View.VISIBLE
        ViewUtils.setTextColorRes(mScheduleTimeTv, R.color.a4_font_secondary)
        ViewUtils.setImageTintRes(mIvSubTaskImg, R.color.a4_font_secondary)
        ViewUtils.setImageTintRes(mSharedImg, R.color.a4_font_secondary)
        // color starts as the overdue color and ends up as the postponed label's text color; only
        // state 5 switches it to the completion color.
        var color = mRootView.resources.getColor(R.color.a10_font_delete_overdue)
        // Recorded before anything else, so async sub task callbacks started from this row can
        // tell whether the cell still shows c.
        boundRecord = c


        val s = c.scheduleBean
        val scheduleModel = s?.scheduleModel
        val birthModel = s?.birthScheduleModel
        val now = System.currentTimeMillis()
        // Both show dates are forced non-null here, so a record without scheduleBean or without
        // show dates throws at bind time.
        val beginTime = s?.showBeginDate!!
        val endTime = s.showEndDate!!
        val monthDay = TimeUtils.formatTime(beginTime, "yyyyMMdd")!!
        val endMonthDay = TimeUtils.formatTime(endTime, "yyyyMMdd")!!
        val isSameDay = monthDay == endMonthDay
        // The yyyyMM-dd pattern gives four year digits followed by MM-dd. The substrings below
        // split it into the year label and the MM-dd day label, and the whole string is compared
        // with today's and tomorrow's to pick the day label text.
        val dateString = TimeUtils.formatTime(beginTime, "yyyyMM-dd")!!
        //今天
        val nowTime = TimeUtils.formatTime(System.currentTimeMillis(), "yyyyMM-dd")!!
        //明天
        val behindTime = TimeUtils.formatTime(System.currentTimeMillis() + 86400000, "yyyyMM-dd")!!
        //年份
        val dateStringPreFix = dateString.substring(0, 4)
        //月-日
        val dateStringsuffix = dateString.substring(4, dateString.length)
        // showYear and showDay come from the record. A row without its own day label hides the
        // label and makes the circle invisible, so the circle keeps its space but draws nothing.
        if (c.showYear) {
            mTvYear.visibility = View.VISIBLE
            mTvYear.text = dateStringPreFix
            if (c.showDay) {
                mTvDay.visibility = View.VISIBLE
            } else {
                mTvDay.visibility = View.GONE
                mCircle.visibility = View.INVISIBLE
                //不是第一个也不是最后一个
                if (!(i == 0 || i == j - 1)) {
                    mAllLine.visibility = View.INVISIBLE
                }
            }
        } else {
            mTvYear.visibility = View.GONE
            if (c.showDay) {
                mTvDay.visibility = View.VISIBLE
            } else {
                mTvDay.visibility = View.GONE
                mCircle.visibility = View.INVISIBLE
                //不是第一个也不是最后一个
                if (!(i == 0 || i == j - 1)) {
                    mAllLine.visibility = View.INVISIBLE
                }
            }
        }
        // Timeline connectors: the first row hides the top line, the last row hides the bottom
        // line, and a single row (i == 0, j == 1) hides both. For example, with j == 3, row 0
        // shows only the bottom line, row 1 shows both and row 2 shows only the top line. This
        // runs after the showDay block, so it overrides mAllLine for the end rows.
        if (i == 0) {
            if (j == 1) {
                mTopLine.visibility = View.INVISIBLE
                mBottomLine.visibility = View.INVISIBLE
                mAllLine.visibility = View.INVISIBLE
            } else {
                mTopLine.visibility = View.INVISIBLE
                mBottomLine.visibility = View.VISIBLE
                mAllLine.visibility = View.INVISIBLE
            }

        } else if (i == j - 1) {
            mTopLine.visibility = View.VISIBLE
            mBottomLine.visibility = View.INVISIBLE
            mAllLine.visibility = View.INVISIBLE
        } else {
            mTopLine.visibility = View.VISIBLE
            mBottomLine.visibility = View.VISIBLE
        }
        // Today uses the theme color for the label and the circle; tomorrow and every other day
        // use the secondary text color and the calendar dot color. On row 0, today's label and
        // circle are forced visible even when showDay is false.
        when (dateString) {
            //今天
            nowTime -> {
                if (i == 0) {
                    mTvDay.visibility = View.VISIBLE
                    mCircle.visibility = View.VISIBLE
                }
                mTvDay.text = ZjzyApplication.appContext.getString(R.string.text_today)
                mTvDay.setTextColor(ColorUtils.getColor(parentView.context, R.color.a1_theme_main))
                mCircle.setBg(ColorUtils.getColor(parentView.context, R.color.a1_theme_main))

            }
            //明天
            behindTime -> {
                mTvDay.text = ZjzyApplication.appContext.getString(R.string.text_tmrw)
                ViewUtils.setTextColorRes(mTvDay, R.color.a4_font_secondary)
                mCircle.setBg(ColorUtils.getColor(parentView.context, R.color.b28_calendar_dot))
            }
            else -> {
                mTvDay.text = dateStringsuffix
                ViewUtils.setTextColorRes(mTvDay, R.color.a4_font_secondary)
                mCircle.setBg(ColorUtils.getColor(parentView.context, R.color.b28_calendar_dot))
            }
        }

        // A reused view may still be slid open from the previous record, so the menu is closed
        // before rebinding.
        mContent.closeMenu()

        mScheduleStateIv.visibility = View.VISIBLE
        mScheduleBirthIv.visibility = View.GONE
        mScheduleTimeTv.visibility = View.VISIBLE

        // The tint is cleared first so priority icons keep their own colors. It is put back below
        // only for the checked state or for the default priority.
        mScheduleStateIv.imageTintList = null
        //判断颜色
        val priority = scheduleModel?.priorityType ?: 4000
        when (priority) {
            4001 -> {
                mScheduleStateIv.setStateIcon(
                    R.mipmap.todo_icon_todo_sele,
                    R.mipmap.quadrant_icon_todo_green_nor
                )
            }
            4002 -> {
                mScheduleStateIv.setStateIcon(
                    R.mipmap.todo_icon_todo_sele,
                    R.mipmap.quadrant_icon_todo_yellow_nor
                )
            }
            4003 -> {
                mScheduleStateIv.setStateIcon(
                    R.mipmap.todo_icon_todo_sele,
                    R.mipmap.quadrant_icon_todo_red_nor
                )
            }
            else -> {
                mScheduleStateIv.setStateIcon(
                    R.mipmap.todo_icon_todo_sele,
                    R.mipmap.todo_icon_todo_nor
                )
            }
        }

        var textColor: Int = ColorUtils.getColor(ZjzyApplication.appContext, R.color.a2_font_main)
        // These four visibilities are reset on every bind because only state 16 changes them: it
        // hides the tomato and invite actions and shows the share and empty views.
        mTomatoView.visibility = View.VISIBLE
        mInviteView.visibility = View.VISIBLE
        mScheduleShareTv.visibility = View.GONE
        mEmptyView.visibility = View.GONE
        // States other than 3, 4, 5 and 16 show the listing content without a strikethrough.
        when (c.state) {
            3 -> {
                mScheduleStateIv.isSelected = false
                mScheduleTitleTv.text = scheduleModel?.listingContent.toString()
                if (strikeThroughEnabled) {
                    mScheduleTitleTv.paint?.flags = Paint.ANTI_ALIAS_FLAG
                }
            }
            // State 5 is drawn as checked: selected icon, completion color for both the title and
            // the postponed label, and a strikethrough when enabled. Setting paint.flags replaces
            // all flags, so the other branches clear any strikethrough left from a previous record
            // by writing ANTI_ALIAS_FLAG alone.
            5 -> {
                mScheduleStateIv.isSelected = true
                mScheduleTitleTv.text = scheduleModel?.listingContent.toString()
                textColor = ColorUtils.getColor(ZjzyApplication.appContext, R.color.a9_font_schedule_complete)
                color = ColorUtils.getColor(ZjzyApplication.appContext, R.color.a9_font_schedule_complete)
                if (strikeThroughEnabled) {
                    mScheduleTitleTv.paint?.flags = (Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG)
                }
            }
            4 -> {
                mScheduleStateIv.isSelected = false
                mScheduleTitleTv.text = scheduleModel?.listingContent.toString()
                //取消中划线
                if (strikeThroughEnabled) {
                    mScheduleTitleTv.paint?.flags = (Paint.ANTI_ALIAS_FLAG)
                }
            }
            // State 16 takes its title from the birthday model instead of the listing and swaps
            // the state icon for the birthday icon. The title is overwritten again further down
            // with the birthday text.
            16 -> {
                mScheduleBirthIv.visibility = View.VISIBLE
                mScheduleStateIv.visibility = View.GONE
                mScheduleTitleTv.text = birthModel?.birthTitle
                mTomatoView.visibility = View.GONE
                mInviteView.visibility = View.GONE
                mScheduleShareTv.visibility = View.VISIBLE
                mEmptyView.visibility = View.VISIBLE
                if (strikeThroughEnabled) {
                    mScheduleTitleTv.paint?.flags = (Paint.ANTI_ALIAS_FLAG)
                }
            }
            else -> {
                mScheduleTitleTv.text = scheduleModel?.listingContent.toString()
                if (strikeThroughEnabled) {
                    mScheduleTitleTv.paint?.flags = (Paint.ANTI_ALIAS_FLAG)
                }
            }
        }
        mScheduleTitleTv.setTextColor(textColor)
        // Checked icons get the e11 tint. Unchecked icons get e5 only for the default priority
        // 4000; otherwise the tint stays cleared from above.
        if (mScheduleStateIv.isSelected) {
            mScheduleStateIv.imageTintList =
                ColorStateList.valueOf(ColorUtils.getColor(ZjzyApplication.appContext, R.color.e11))
        } else if (priority == 4000) {
            mScheduleStateIv.imageTintList =
                ColorStateList.valueOf(ColorUtils.getColor(ZjzyApplication.appContext, R.color.e5))
        }

        // Edit mode is any value other than listMode 0. In edit mode the row swaps its content
        // area and state icon for the select icon, whose image and tint follow c.select.
        when ((adapter as ScheduleRecordAdapter).getEditMode() == listMode) {
            true -> {
                mIvSelect.visibility = View.GONE
                mCsLayout.visibility = View.VISIBLE
                mScheduleStateIv.visibility = View.VISIBLE
            }
            else -> {
                mCsLayout.visibility = View.GONE
                mScheduleStateIv.visibility = View.GONE
                mIvSelect.visibility = View.VISIBLE

                if (c.select) {
                    mIvSelect.setImageResource(R.mipmap.todo_icon_todo_sele)
                    mIvSelect.imageTintList =
                        ColorStateList.valueOf(ColorUtils.getColor(parentView.context, R.color.a1_theme_main))
                } else {
                    mIvSelect.imageTintList =
                        ColorStateList.valueOf(ColorUtils.getColor(parentView.context, R.color.e5))
                    mIvSelect.setImageResource(R.mipmap.todo_icon_todo_nor)
                }
            }

        }
        // longTime identifies the row for the expand key and the assignee lookup. Records with
        // state or type 18, or whose model has systemFlag -3, prefer the uncoming model's addTime
        // and fall back to the schedule model's. All others use the schedule model's addTime,
        // which may be null.
        val longTime = if (c.state == 18 || c.type == 18) {
            c.scheduleBean?.uncomingModel?.addTime ?: c.scheduleBean?.scheduleModel?.addTime
        } else {
            if (c.scheduleBean?.scheduleModel?.systemFlag != null && c.scheduleBean?.scheduleModel?.systemFlag?.toInt() == -3) {
                c.scheduleBean?.uncomingModel?.addTime ?: c.scheduleBean?.scheduleModel?.addTime
            } else {
                c.scheduleBean?.scheduleModel?.addTime
            }
        }
        // loadSubTask always hides the postponed label, so it has to run before the time block
        // further down, which may show the label again.
        loadSubTask(
            c, i, longTime
        )

        mPutOffTv.setTextColor(color)
        // Opening the slide menu hands this record to the adapter's updateRecord.
        mContent.setOnSlideOpenListener(object : SlidingItemMenuLayout.SlideOpenListener() {
            override fun onSlideOpen() {
                adapter.updateRecord(c)
            }
        })

        // The expand state is kept in the adapter's selectedKeys as "<longTime>_<showBeginDate>",
        // so it survives recycling and loadSubTask restores it on the next bind. With a null
        // longTime, nothing is added on expand.
        mIvOpenSub.setOnClickListener {

            if (mRvView.visibility == View.VISIBLE) {
                mRvView.visibility = View.GONE
                adapter.selectedKeys.remove(longTime.toString() + "_" + (c.scheduleBean?.scheduleModel?.showBeginDate))
                mIvOpenSub.setImageResource(R.mipmap.subtask_icon_packup)
            } else {
                mRvView.visibility = View.VISIBLE
                longTime?.let {
                    adapter.selectedKeys.add(longTime.toString() + "_" + (c.scheduleBean?.scheduleModel?.showBeginDate))
                }
                mIvOpenSub.setImageResource(R.mipmap.subtask_icon_unfold)
            }
        }

                    // The model references are captured into locals so each listener below acts on
                    // the record of this bind. Every bind replaces all these listeners, so a
                    // recycled view does not keep handlers for an older record.
                    val birth = birthModel
                    val sched = scheduleModel
                    mScheduleStateIv.setOnClickListener {
                        onCheckClick(this, i, choose, c, sched, data, it)
                    }
                    mScheduleShareTv.setOnClickListener {
                        onShareClick(c, birth, sched, this, it)
                    }
                    mScheduleDeleteTv.setOnClickListener {
                        onDeleteClick(this, sched, i, c, birth, data, it)
                    }
                    mTomatoView.setOnClickListener {
                        onTomatoClick(c, sched, this, it)
                    }
                    mInviteView.setOnClickListener {
                        onInviteClick(c, sched, this, it)
                    }
                    mLlView.setOnClickListener {
                        onItemClick(this, c, birth, sched, i, it)
                    }
                    mIvSelect.setOnClickListener {
                        onSelectClick(this, i, data, it)
                    }

        // Birthday rows hide the tag and reminder areas and build their own title and date text.
        if (c.state == 16) {
            mTypeContent.visibility = View.GONE
            mNotifyContent.visibility = View.GONE

            //计算年龄，农历生日换算成今年的日期
            val beginDate = birthModel?.beginTime!!
            var birthTime = beginDate
            var isLunar = (birthModel.isLunar == LunarFlag.HAS_LUNAR.value)
            val isIgnoreYear = birthModel.isIgnoreYear == YearFlag.IGNORE_YEAR.value
            val beginInt = TimeUtils.yearOf(beginDate)
            val nowInt = TimeUtils.yearOf(now)
            val showYearInt = TimeUtils.yearOf(beginTime)

            // Age is the year of the shown begin date minus the birth year; for example, a birth
            // year 30 years before the shown year gives 30. A birth year later than the current
            // year gives 0.
            val age = if (beginInt > nowInt) 0 else (showYearInt - beginInt)

            var month: Int
            var dayOfMonth: Int
            // Lunar birthdays are converted with getLunarDateMillisAfter(beginDate, now), and
            // month and day are then read from the converted time. Solar birthdays use beginDate
            // directly.
            if (isLunar) {
                birthTime = LunarCalendarUtil.INSTANCE.getLunarDateMillisAfter(beginDate, now)
            }
            month = TimeUtils.monthOf(birthTime)
            dayOfMonth = TimeUtils.dayOf(birthTime)

            // When the year is ignored, the title leaves out the age; otherwise birthday_age_tips
            // formats the title with the computed age.
            if (isIgnoreYear) {
                mScheduleTitleTv.text =
                    ZjzyApplication.appContext.getString(R.string.birthday_tips, birthModel.birthTitle)
            } else {
                mScheduleTitleTv.text = ZjzyApplication.appContext.getString(
                    R.string.birthday_age_tips,
                    birthModel.birthTitle,
                    age
                )
            }

            // Lunar birthdays show lunar text for the year, month and day of the converted date.
            // Solar birthdays use the padded month-day pattern.
            mScheduleTimeTv.text = if (isLunar) {
                LunarCalendar2.lunarFullText(TimeUtils.yearOf(birthTime), month, dayOfMonth)
            } else {
                // Months and days below 10 get a leading zero, so month 3 and day 7 become 03 and
                // 07 before they are placed in the pattern.
                val monthStr = (if (month < 10) "0$month" else "$month")
                val dayStr = (if (dayOfMonth < 10) "0$dayOfMonth" else "$dayOfMonth")
                TimeUtils.formatWithPattern(
                    birthTime,
                    "${monthStr}月${dayStr}日"
                )
            }
        } else {
            // Regular rows: these local beginTime and endTime shadow the outer ones and come from
            // the model. Both are forced non-null, so a record without a model throws here.
            val beginTime = scheduleModel?.showBeginDate
            val endTime = scheduleModel?.showEndDate
            // isAllDay is true only when allDay equals AllDayType.HALF_DAY, and formatRange
            // receives it together with the formatted day strings.
            var isAllDay = scheduleModel != null && scheduleModel.allDay == AllDayType.HALF_DAY.value
            var startDate = TimeUtils.formatDay(beginTime!!)
            var endDate = TimeUtils.formatDay(endTime!!)
            var showTime =
                TimeUtils.formatRange(isAllDay, beginTime, endTime, startDate, endDate)

            //超时
            val isOverTime = SpManager.getCommonBoolTrue("schedule_overdue_day") && c.state == 3
            if (isOverTime) {
                mScheduleTimeTv.setTextColor(ResourceUtils.getColor(parent.context, R.color.a10_font_delete_overdue))
                val timeOut = scheduleModel!!.showEndDate!!
                val nowTime = System.currentTimeMillis()
                // millionSecond is one hour in ms (3,600,000). Example: an end time 35 hours ago
                // gives intervalHour 35 and intervalDay 1, so the day count is recomputed from the
                // start of the end's day. If that end was at 23:00 and now is 10:00 two calendar
                // days later, 58 hours have passed since that midnight and the hint shows 2 days.
                // Under 24 hours shows the hour count; under one hour shows the plain hint.
                val millionSecond = 1000 * 60 * 60
                val intervalHour = (nowTime - timeOut) / (millionSecond)
                val intervalDay = intervalHour / 24
                showTime = if (intervalDay > 0) {
                    val intervalDays = (nowTime - ScheduleRepeatUtil.getStartOfDay(timeOut)) / (millionSecond) / 24
                    parent.context.resources.getString(R.string.schedule_overTime_days_hint, intervalDays)
                } else if (intervalHour > 0) {
                    parent.context.resources.getString(R.string.schedule_overTime_hours_hint, intervalHour)
                } else {
                    parent.context.resources.getString(R.string.schedule_overTime_hint)
                }
            }

            // systemFlag -3 replaces the time text with the mine_todo_str string and skips the
            // postponed label entirely.
            if (scheduleModel?.systemFlag != null && scheduleModel.systemFlag?.toInt() == -3) {
                mScheduleTimeTv.text = ZjzyApplication.appContext.getString(R.string.mine_todo_str)
            } else {
                mScheduleTimeTv.text = showTime
                // m counts whole days from the start of the original end day to the start of the
                // current end day. For example, an end moved two days later gives m = 2, and the
                // label appears only when autoPutOff is 1. Both end times are forced non-null
                // here.
                val m = DateUtils.daysBetween(Date(ScheduleRepeatUtil.getStartOfDay(scheduleModel!!.oriEndTime!!)),
                    Date(ScheduleRepeatUtil.getStartOfDay(scheduleModel.endTime!!))
                )
                val autoPutOff = scheduleModel.autoPutOff
                if (m > 0 && autoPutOff?.toInt() == 1) {
                    mPutOffTv.visibility = View.VISIBLE
                    mPutOffTv.text =  ZjzyApplication.appContext.getString(R.string.it_has_been_postponed, m)
                } else {
                    mPutOffTv.visibility = View.GONE
                }
            }

            //提醒
            if (scheduleModel?.remind == null || scheduleModel.remind?.toInt() != 1) {
                // The reminder area shows only when remind is exactly 1; null or any other value
                // hides it.
                mNotifyContent.visibility = View.GONE
            } else {
                mNotifyContent.visibility = View.VISIBLE
            }

        }

        // Tells the slide layout, through setIsDelete, whether the list is in normal mode.
        mContent.setIsDelete((adapter as ScheduleRecordAdapter).getEditMode() == listMode)

        // 备注
        var tvMemo = scheduleModel?.listingNote ?: ""
        // The memo shows only while the memo setting is on. The row's own listingNote is the
        // default. A cached sub record, keyed by the model's addTime followed by the yyyyMMdd show
        // date, overrides it when its note is non-empty, and the marker value
        // (@UserAutoSetting_Null^) turns that override into an empty memo.
        if (SpManager.getShowScheduleMemoState()) {
            val date = scheduleModel?.showBeginDate?.let {
                TimeUtils.formatTime(it, "yyyyMMdd")
            }
            val key = scheduleModel?.addTime.toString() + date
            val scheduleSubModel = ScheduleSubDao.cache[key]
            scheduleSubModel?.let { subTaskModel ->
                if (!subTaskModel.listingNote.isNullOrEmpty()) {
                    if (subTaskModel.listingNote != "(@UserAutoSetting_Null^)")
                        tvMemo = subTaskModel.listingNote ?: ""
                    else
                        tvMemo = ""
                }
            }

        // An empty result hides the memo view, so a blank note takes no space in the row.
        if (tvMemo.length > 0) {
            mTvMemo.text = tvMemo
            ViewUtils.show(mTvMemo)
        } else {
            ViewUtils.gone(mTvMemo)
        }
        } else {
            ViewUtils.gone(mTvMemo)
        }


    }

    /**
     * Restyles the row after a sub task sync without a full rebind. It rebuilds the priority icon
     * from the stored scheduleModel, applies the checked or unchecked look from check, then
     * reloads sub tasks. When checked, the title takes the completion color and the postponed
     * label the secondary color; when unchecked, they go back to the main and overdue colors.
     * Non-default priorities have their tint cleared explicitly, since no earlier reset happens in
     * this method.
     */
    fun refreshCheckState(bean: ScheduleRecordBean, check: Boolean, subTaskNum: Int) {
        var textColor: Int = ColorUtils.getColor(ZjzyApplication.appContext, R.color.a10_font_delete_overdue)
        // Reads the lateinit scheduleModel stored by setSchedule, not the bean's own model.
        val priority = scheduleModel.priorityType ?: 4000
        when (priority) {
            4001 -> {
                mScheduleStateIv.setStateIcon(
                    R.mipmap.todo_icon_todo_sele,
                    R.mipmap.quadrant_icon_todo_green_nor
                )
            }

            4002 -> {
                mScheduleStateIv.setStateIcon(
                    R.mipmap.todo_icon_todo_sele,
                    R.mipmap.quadrant_icon_todo_yellow_nor
                )
            }

            4003 -> {
                mScheduleStateIv.setStateIcon(
                    R.mipmap.todo_icon_todo_sele,
                    R.mipmap.quadrant_icon_todo_red_nor
                )
            }

            else -> {
                mScheduleStateIv.setStateIcon(
                    R.mipmap.todo_icon_todo_sele,
                    R.mipmap.todo_icon_todo_nor
                )
            }
        }

        var nameColor: Int = ColorUtils.getColor(ZjzyApplication.appContext, R.color.a2_font_main)
        if (check) {
            mScheduleStateIv.isSelected = true
            nameColor = ColorUtils.getColor(ZjzyApplication.appContext, R.color.a9_font_schedule_complete)
            textColor = ColorUtils.getColor(ZjzyApplication.appContext, R.color.a4_font_secondary)

            if (strikeThroughEnabled) {
                mScheduleTitleTv.paint?.flags = (Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG)
            }

        } else {
            mScheduleStateIv.isSelected = false
            if (strikeThroughEnabled) {
                mScheduleTitleTv.paint?.flags = (Paint.ANTI_ALIAS_FLAG)
            }
        }

        if (mScheduleStateIv.isSelected) {
            mScheduleStateIv.imageTintList =
                ColorStateList.valueOf(ColorUtils.getColor(ZjzyApplication.appContext, R.color.e11))
        } else if (priority == 4000) {
            mScheduleStateIv.imageTintList =
                ColorStateList.valueOf(ColorUtils.getColor(ZjzyApplication.appContext, R.color.e5))
        } else {
            mScheduleStateIv.imageTintList = null
        }


        mScheduleTitleTv.setTextColor(nameColor)

        mPutOffTv.setTextColor(textColor)
        // Same longTime rule as in bindCell, so the expand key and the assignee lookup stay
        // consistent between the two paths.
        val longTime = if (bean.state == 18 || bean.type == 18) {
            bean.scheduleBean?.uncomingModel?.addTime ?: bean.scheduleBean?.scheduleModel?.addTime
        } else {
            if (bean.scheduleBean?.scheduleModel?.systemFlag != null && bean.scheduleBean?.scheduleModel?.systemFlag?.toInt() == -3) {
                bean.scheduleBean?.uncomingModel?.addTime ?: bean.scheduleBean?.scheduleModel?.addTime
            } else {
                bean.scheduleBean?.scheduleModel?.addTime
            }
        }
        // subTaskNum is passed in loadSubTask's index slot, and loadSubTask also hides the
        // postponed label again.
        loadSubTask(bean, subTaskNum, longTime)
    }

    /**
     * Rewrites the time and postponed labels after a check toggle. The range text mirrors
     * formatRange by hand: with the HALF_DAY flag it adds HH:mm clocks, giving "start
     * startClock~endClock" on one day or "start startClock~end endClock" across days; otherwise it
     * shows one date or "start~end". isChecked true skips the overdue branch entirely.
     */
    fun refreshTime(m: ScheduleModel?, isChecked: Boolean = false) {
        val beginTime = m?.showBeginDate
        val endTime = m?.showEndDate
        val isAllDay = m != null && m.allDay == AllDayType.HALF_DAY.value
        val startDate = TimeUtils.formatDay(beginTime!!)
        val endDate = TimeUtils.formatDay(endTime!!)
        var showTime = if (isAllDay) {
            val startClock = TimeUtils.formatTime(beginTime, "HH:mm")
            val endClock = TimeUtils.formatTime(endTime, "HH:mm")
            if (startDate == endDate) {
                "$startDate $startClock~$endClock"
            } else {
                "$startDate $startClock~$endDate $endClock"
            }
        } else if (startDate == endDate) {
            startDate.toString()
        } else {
            "$startDate~$endDate"
        }

        if (!isChecked) {
            // Overdue text replaces the range only when autoPutOff is not 1, the overdue setting
            // is on and the icon is unchecked. The hour and day arithmetic matches bindCell's.
            if (m!!.autoPutOff != 1 && SpManager.getCommonBoolTrue("schedule_overdue_day")) {
                if (mScheduleStateIv.isSelected == false) {
                    val timeOut = m.showEndDate!!
                    val nowTime = System.currentTimeMillis()
                    if (timeOut > nowTime) return //未超时不处理
                    val millionSecond = 1000 * 60 * 60
                    val intervalHour = ( nowTime - timeOut) / (millionSecond)
                    val intervalDay = intervalHour / 24

                    showTime = if (intervalDay > 0) {
                        val intervalDays = (nowTime - ScheduleRepeatUtil.getStartOfDay(timeOut)) / (millionSecond) / 24
                        parent.context.resources.getString(R.string.schedule_overTime_days_hint, intervalDays)
                    } else if (intervalHour > 0) {
                        parent.context.resources.getString(R.string.schedule_overTime_hours_hint, intervalHour)
                    } else {
                        parent.context.resources.getString(R.string.schedule_overTime_hint)
                    }
                    mScheduleTimeTv.setTextColor(ResourceUtils.getColor(parent.context, R.color.a10_font_delete_overdue))
                }
            }
        }
        // Same systemFlag -3 and postponed-day rules as in bindCell; both end times are forced
        // non-null here too.
        if (m?.systemFlag != null && m.systemFlag?.toInt() == -3) {
            mScheduleTimeTv.text = ZjzyApplication.appContext.getString(R.string.mine_todo_str)
        } else {
            mScheduleTimeTv.text = showTime
            val days = DateUtils.daysBetween(
                Date(ScheduleRepeatUtil.getStartOfDay(m!!.oriEndTime!!)),
                Date(ScheduleRepeatUtil.getStartOfDay(m.endTime!!))
            )
            val autoPutOff = m.autoPutOff
            if (days > 0 && autoPutOff?.toInt() == 1) {
                mPutOffTv.visibility = View.VISIBLE
                mPutOffTv.text =  ZjzyApplication.appContext.getString(R.string.it_has_been_postponed, days)
            } else {
                mPutOffTv.visibility = View.GONE
            }
        }
    }

    /**
     * Builds a fresh ScheduleSubAdapter for record c, lets it load the sub tasks, and shows or
     * hides the expand arrow, the count and the list to match. The pair from loadSubTasks gives
     * the list and a text that bindAssignees later matches against a personnel userID. Rows with
     * sub tasks also store the model through setSchedule, which is what onCheckChanged and
     * refreshCheckState rely on.
     */
    private fun loadSubTask(
        c: ScheduleRecordBean, i: Int, l: Long?
    ) {
        // Set before the sub adapter is constructed, so the adapter receives this cell as its
        // callback.
        checkInterface = this
        val list = ArrayList<ScheduleChildModel>()
        subAdapter = ScheduleSubAdapter(
            parent.context, c,
            list, checkInterface,
            1, ScheduleSubAdapter.allSchedulesPageType,
            i, adapter, mScheduleStateIv.isSelected
        )

        mRvView.layoutManager = LinearLayoutManager(parent.context)
        mRvView.adapter = subAdapter
        // This manager replaces the one set two lines up. With vertical scrolling disabled, the
        // child list does not scroll on its own inside the row.
        val linearLayoutManager = object : LinearLayoutManager(parent.context) {
            override fun canScrollVertically(): Boolean = false
        }
        mRvView.layoutManager = linearLayoutManager

        val result = subAdapter?.loadSubTasks(c)
        val subTaskList = result?.first ?: arrayListOf()
        val displayText = result?.second

        // A record without scheduleBean stops here, before any visibility or assignee update.
        val m = c.scheduleBean ?: return
        // Regular rows (neither state nor type 18, and systemFlag not -3) take their assignee
        // class and role from the schedule model only. The others fall through to the code below,
        // which uses the uncoming model when there is no schedule model.
        if (c.state != 18 && c.type != 18 && c.scheduleBean?.scheduleModel?.systemFlag != -3) {
            if (subTaskList.isNotEmpty()) {
                // The expand state comes from the adapter's selectedKeys, using the same
                // "<l>_<showBeginDate>" key that the expand click writes.
                if (adapter.selectedKeys.contains(l.toString() + "_" + (c.scheduleBean?.scheduleModel?.showBeginDate))) {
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
                mPutOffTv.visibility = View.GONE
                // If the model is null, the whole function returns here and bindAssignees is
                // skipped.
                setSchedule(this, i, c.scheduleBean?.scheduleModel ?: return)
            } else {
                mIvOpenSub.visibility = View.GONE
                mLlSubTask.visibility = View.GONE
                mSubTaskNum.visibility = View.GONE
                mRvView.visibility = View.GONE
                mPutOffTv.visibility = View.GONE
                // No sub tasks means no sub task callbacks, so checkMode returns to 0 and
                // onCheckClick stops forwarding to onCheckChanged.
                checkMode = 0
            }
            bindAssignees(l.toString(), m.scheduleModel?.className, m.scheduleModel?.role, displayText)
            return
        }

        if (subTaskList.isNotEmpty()) {
            if (adapter.selectedKeys.contains(l.toString() + "_" + (c.scheduleBean?.scheduleModel?.showBeginDate))) {
                mRvView.visibility = View.VISIBLE
                mIvOpenSub.setImageResource(R.mipmap.subtask_icon_unfold)
            } else {
                mIvOpenSub.setImageResource(R.mipmap.subtask_icon_packup)
                mRvView.visibility = View.GONE
            }
            mIvOpenSub.visibility = View.VISIBLE

            mLlSubTask.visibility = View.VISIBLE
            mSubTaskNum.visibility = View.VISIBLE

            mScheduleTimeTv.visibility = View.VISIBLE
            mPutOffTv.visibility = View.GONE
            setSchedule(this, i, c.scheduleBean?.scheduleModel ?: return)
        } else {
            mIvOpenSub.visibility = View.GONE
            mLlSubTask.visibility = View.GONE
            mSubTaskNum.visibility = View.GONE
            mRvView.visibility = View.GONE
            mPutOffTv.visibility = View.GONE
            checkMode = 0
        }
        val className = if (m.scheduleModel != null) {
            m.scheduleModel?.className
        } else {
            m.uncomingModel?.className
        }
        val role = if (m.scheduleModel != null) {
            m.scheduleModel?.role
        } else {
            m.uncomingModel?.role
        }
        bindAssignees(l.toString(), className, role, displayText)
    }

    // 选中与未选中两种状态的图标
    private fun ImageView.setStateIcon(selectedRes: Int, normalRes: Int) {
        val normal = ZjzyApplication.appContext.resources.getDrawable(normalRes)
        val selected = ZjzyApplication.appContext.resources.getDrawable(selectedRes)
        val drawable = StateListDrawable()
        // The state_selected entry is added first, so it wins while isSelected is true, and the
        // negated entry covers every other case.
        drawable.addState(intArrayOf(android.R.attr.state_selected), selected)
        drawable.addState(intArrayOf(-android.R.attr.state_selected), normal)
        setImageDrawable(drawable)
    }

    /**
     * Stores the callback, the row index and the model that onCheckChanged and refreshCheckState
     * later read.
     */
    private fun setSchedule(callback: CellCallback, index: Int = 0, model: ScheduleModel) {
        checkInterface = callback
        subTaskIndex = index
        scheduleModel = model
    }

    /**
     * Carries a parent check change over to its child records. For regular models, it looks up the
     * first sub record for the schedule's addTime and show date, fetches the children on the
     * calling thread, and marks them on a background thread with oriBeginTime when autoPutOff is
     * 1, otherwise with showBeginDate. Models with systemFlag -3 read their children from the
     * uncoming DAO and use the current time instead. scheduleAddTime is forced non-null in both
     * branches.
     */
    override fun onCheckChanged(i: Int, isChecked: Boolean, c: ScheduleRecordBean) {
        if (scheduleModel.systemFlag != -3) {
            val scheduleAddTime = c.scheduleBean?.scheduleModel?.addTime
            val showBeginDate = c.scheduleBean?.scheduleModel?.showBeginDate
            val subAddTime = if (scheduleAddTime != null && showBeginDate != null) {
                DaoProvider.scheduleSubDao?.queryBySchedule(scheduleAddTime, showBeginDate)?.firstOrNull()?.addTime
            } else {
                null
            }
            val scheduleChildModelList = scheduleDao.getChildSchedules(scheduleAddTime!!, subAddTime)
            val time = if (scheduleModel.autoPutOff == 1) scheduleModel.oriBeginTime!! else scheduleModel.showBeginDate!!

            ThreadUtils.runInBackground {
                syncSubTasks(isChecked, scheduleChildModelList, this, time, c, i)
            }
        } else {
            val scheduleAddTime = c.scheduleBean?.scheduleModel?.addTime
            val unComingSubTaskList = uncomingScheduleDao.getChildSchedules(scheduleAddTime!!)
            val now = System.currentTimeMillis()
            ThreadUtils.runInBackground {
                syncUncomingSubTasks(isChecked, unComingSubTaskList, this, now, c, i)
            }
        }
    }

    /**
     * Called through CellCallback. It stores the sub task count text and the mode that gates
     * forwarding in onCheckClick.
     */
    override fun updateTitle(subNum: String, i: Int) {
        this.mSubTaskNum.text = subNum
        this.checkMode = i
    }

    override fun onSubTasksChanged(
        completePercentage: Int,
        list: List<ScheduleChildModel>
    ) {

    }

    /**
     * Decides whether the row looks shared and who is named as principal. With a class name, it
     * searches personnel.second by classAddTime; otherwise it searches personnel.first by
     * listingAddTime. More than one match marks the row shared and shows the assignee row, and the
     * principal is the first match whose userID equals subNum. One match or none hides the shared
     * icon, the name and the row.
     */
    fun bindAssignees(addTime: String, className: String? = "", role: String? = "", subNum: String? = "") {
        if (!className.isNullOrEmpty()) {
            val list =
                adapter.personnel.second.filter { it.classAddTime == className }
            if (list.size > 1) {
                mLlAssignPrincipal.visibility = View.VISIBLE
                val personnelModel =
                    list.firstOrNull { it.userID == subNum }

                if (personnelModel != null) {
                    mSharedImg.visibility = View.VISIBLE
                    mAssignPrincipal.visibility = View.VISIBLE
                    mAssignPrincipal.text = personnelModel.nickName
                } else {
                    mSharedImg.visibility = View.VISIBLE
                    mAssignPrincipal.text = ""
                    mAssignPrincipal.visibility = View.GONE
                }
            } else {
                mSharedImg.visibility = View.GONE
                mAssignPrincipal.visibility = View.GONE
                mLlAssignPrincipal.visibility = View.GONE
            }
        } else {
            val list =
                adapter.personnel.first
                    .filter { it.listingAddTime == addTime }
            if (list.size > 1) {
                mLlAssignPrincipal.visibility = View.VISIBLE
                val personnelModel =
                    list.firstOrNull { it.userID == subNum }

                if (personnelModel != null) {
                    mSharedImg.visibility = View.VISIBLE
                    mAssignPrincipal.visibility = View.VISIBLE
                    mAssignPrincipal.text = personnelModel.nickName
                } else {
                    mSharedImg.visibility = View.VISIBLE
                    mAssignPrincipal.text = ""
                    mAssignPrincipal.visibility = View.GONE
                }
            } else {
                mSharedImg.visibility = View.GONE
                mAssignPrincipal.visibility = View.GONE
                mLlAssignPrincipal.visibility = View.GONE
            }
        }

        // isSelfClass is false only for the JOIN role. A shared row joined that way gets the
        // "quit" tag, which onDeleteClick reads to leave the shared schedule instead of deleting
        // it.
        val isSelfClass =  role!= ScheduleTagTypeDao.TagRole.JOIN.value
        //共享且以参与者身份加入时显示"退出"图标，否则显示"删除"
        if (mSharedImg.visibility == View.VISIBLE && !isSelfClass) {
            mDelIv.tag = "quit"
            mDelIv.setImageResource(R.mipmap.home_more_icon_quit)
        } else {
            mDelIv.tag = "del"
            mDelIv.setImageResource(R.mipmap.home_more_icon_delete)
        }
    }

    /**
     * Before row i is removed, hands its day label to the row after it so the day heading stays on
     * screen. Requires i + 1 < data.size; both callers check this first.
     */
    private fun markNextDayVisible(data: MutableList<ScheduleRecordBean>, i: Int) {
        val item = data[i + 1]//下一个
        val item2 = data[i]//被移除的这一个
        val day2 = item2.showDay
        //被移除的这一个显示日期时，把日期交给下一个显示
        if (item != null && day2) {
            item.showDay = true
        }
    }

    /**
     * Click handlers and async steps kept outside the instance. Each takes the cell as this0 and
     * reads its private views and state directly.
     */
    companion object {
        /**
         * For state 16 and 17, it only closes the menu. Otherwise the login check and the tag
         * lookup by className run in the background. Then, on the UI thread, a logged-in user gets
         * the member dialog with 3 when the tag exists, else 5 for systemFlag -3, else 4, plus a
         * flag of 1 for systemFlag -3. A logged-out user is sent to the login page.
         */
        fun onInviteClick(
            model: ScheduleRecordBean,
            model1: ScheduleModel?,
            this0: ScheduleListLabelCell,
            it: View?
        ) {
            Analytics.onEvent("leftSlidingOperation","邀请")
            val sc = if (model.state == 16 || model.state == 17) {
                null
            } else {
                model1
            }
            sc?.let { scheduleModel ->
                ThreadUtils.runInBackground {
                    val isLogin = UserManager.apiService.loadUserInfo() != null
                    val mStatusTag = scheduleModel.className ?: ""
                    val tag = DatabaseManager.getInstance().getDao(
                        ScheduleTagTypeDao::class.java, ScheduleTagTypeModel::class.java
                    ).findByClassName(mStatusTag)
                    ThreadUtils.runOnUiThread {
                        if (isLogin) {
                            CustomDialogUtils.INSTANCE.showMemberManagerDialog(
                                this0.parent.context as Activity,
                                scheduleModel,
                                mStatusTag,
                                (if (tag != null) {
                                    3
                                } else if (scheduleModel.systemFlag == -3) {
                                    5
                                } else 4),
                                (if (scheduleModel.systemFlag == -3) 1 else 0)
                            ) {}
                        } else {
                            Analytics.onEvent("LoginPageShow","其他功能触发")
                            ContainerActivity.start(
                                this0.parent.context as Activity, LoginFragment::class.java, null
                            )
                        }
                    }
                }
            }
            // Runs right away, before the background lookup finishes.
            this0.mContent.closeMenu()
        }

        /**
         * Same state 16 and 17 exclusion as the invite action. The pomodoro lookup and creation
         * happen off the UI thread.
         */
        fun onTomatoClick(
            model: ScheduleRecordBean,
            model1: ScheduleModel?,
            this0: ScheduleListLabelCell,
            it: View?
        ) {
            Analytics.onEvent("leftSlidingOperation","番茄钟")
            val sc = if (model.state == 16 || model.state == 17) {
                null
            } else {
                model1
            }
            sc?.let { model -> ThreadUtils.runInBackground { startPomodoro(model, this0) } }
            this0.mContent.closeMenu()

        }

        /**
         * Reuses the pomodoro tied to the schedule's addTime, or creates one with maxValue 25 and
         * a fresh unique id as its time key. An existing entry sets id to 1, so addTomatoRecord
         * always opens it; for a new one, createPomodoro's result decides. Runs on a background
         * thread and switches to the UI thread to open the page.
         */
        fun startPomodoro(model: ScheduleModel, this0: ScheduleListLabelCell) {
            val pomoDao = DatabaseManager.getInstance().getDao(
                PomodoroDao::class.java, PomodoroModel::class.java
            )
            var finalTime: Long = 0
            val scheduleTime = model.addTime!!
            val pomodoroModel = pomoDao.findByScheduleId(scheduleTime)
            val id: Long
            if (pomodoroModel == null) {
                val newPomodoro = model.toTomato()
                newPomodoro.maxValue = 25
                finalTime = LoadingHelper.companion.generateUniqueId()
                id = pomoDao.createPomodoro(newPomodoro, finalTime) // 新建番茄钟
            } else {
                finalTime = pomodoroModel.addTime!!
                id = 1
            }
            ThreadUtils.runOnUiThread { addTomatoRecord(id, this0, finalTime) }
        }

        /**
         * Opens the pomodoro page for finalTime only when id is positive; parent.context is cast
         * to Activity.
         */
        fun addTomatoRecord(
            id: Long,
            this0: ScheduleListLabelCell,
            finalTime: Long
        ) {
            if (id > 0 && this0.parent.context != null) {
                PomodoroManager.openPomodoroPage(
                    finalTime,
                    false,
                    this0.parent.context as Activity
                )
            }
        }

        /**
         * There are three outcomes. A row tagged "quit" by bindAssignees leaves the shared
         * schedule through deleteOne and returns before the analytics event. A birthday row (state
         * 16) is removed by its birth addTime. Any other row asks for confirmation through
         * ScheduleListDeleteCallback when isEditable; otherwise it goes straight to the recycle
         * bin with a toast.
         */
        fun onDeleteClick(
            this0: ScheduleListLabelCell,
            model: ScheduleModel?,
            i: Int,
            model1: ScheduleRecordBean,
            model2: BirthScheduleModel?,
            data: MutableList<ScheduleRecordBean>,
            it: View?
        ) {
              val isClick = this0.mDelIv.tag == "quit"
        if (isClick) {
            // 退出共享日程
            this0.adapter.deleteOne(
                model!!.addTime!!,
                model.showBeginDate!!,
                i,
                model.systemFlag ?: 0,
                true
            )
            return
        }
            Analytics.onEvent("leftSlidingOperation","删除")
            val record = model1
            if (record.state == 16) {
                // 生日日程直接从列表中移除
                this0.adapter.removeRecord(model2?.addTime!!, i)
            } else {
                if (this0.adapter.isEditable(model!!)) {
                    val dialog = ConfirmDialog(
                        this0.parent.context as Activity
                    )
                    dialog.setCallBack(
                        ScheduleListDeleteCallback(
                            data,
                            record,
                            this0,
                            model,
                            i
                        )
                    )
                    dialog.show()
                } else {
                    try {
                        val msg = ZjzyApplication.appContext.getString(R.string.the_schedule_has_been_placed_in_the_recycle_bin)
                        AlertToast.showAnchoredToast(
                            msg,
                            this0.parent.rootView,
                            0
                        )

                        // The last argument tells recycleOne whether the row was shown as shared,
                        // read from the shared icon's visibility that bindAssignees set.
                        this0.adapter.recycleOne(
                            model.addTime!!,
                            model.listingContent.toString(),
                            model.className.toString(),
                            i,
                            model.systemFlag ?: 0,
                            this0.mSharedImg.visibility == View.VISIBLE
                        )
                    } catch (e: Exception) {
                        e.stackTrace
                    }
                }
            }
        }

        /**
         * Shares plain text: either the birthday title with empty content, or the listing content
         * with its note. Sharing runs only when requestPermission returns false, and empty content
         * is replaced by the share hint string. Both titles are forced non-null.
         */
        fun onShareClick(
            model: ScheduleRecordBean,
            model1: BirthScheduleModel?,
            model2: ScheduleModel?,
            this0: ScheduleListLabelCell,
            it: View?
        ) {
            var title: String
            var content: String
            if (model.state == 16) {
                title = model1?.birthTitle!!
                content = ""
            } else {
                title = model2?.listingContent!!
                content = model2.listingNote ?: ""
            }
            if (!PermissionHelper3.requestPermission(
                    this0.parent.context as Activity,
                    4
                )
            ) {
                this0.mContent.closeMenu()
                if (content.isEmpty()) {
                    content = ZjzyApplication.appContext.resources.getString(R.string.schedule_share_content_hint)
                }
                ShareUtils.shareText(this0.parent.context, title, content)
            }
        }

        /**
         * Toggles the check state of row i. isSelected on the state icon holds the current state,
         * so true means uncheck and false means check. With the ALL filter the row is restyled in
         * place and c.state becomes 4 or 5. With any other filter, the row is removed from data at
         * once, its day label passes to the next row, and the model update runs 500 ms later,
         * followed by a full refresh. setSortMode(i) is called first in every case.
         */
        fun onCheckClick(
            this0: ScheduleListLabelCell,
            i: Int,
            choose: ScheduleFilterType,
            c: ScheduleRecordBean,
            model1: ScheduleModel?,
            data: MutableList<ScheduleRecordBean>, it: View?
        ) {
            this0.adapter.setSortMode(i)
            when (choose) {
                ScheduleFilterType.ALL -> {
                    val check = this0.mScheduleStateIv.isSelected
                    when (check) {
                        true -> {
                            // Unchecking restores colors according to the state the row had: state
                            // 3 keeps the overdue time color, states 4 and 5 go back to secondary,
                            // and state 4 also recolors the postponed label.
                            when (c.state) {
                                3 -> {
                                    ViewUtils.setTextColorRes(
                                        this0.mScheduleTimeTv,
                                        R.color.a10_font_delete_overdue
                                    )
                                    ViewUtils.setTextColorRes(
                                        this0.mScheduleTitleTv,
                                        R.color.a2_font_main
                                    )
                                }
                                4 -> {
                                    ViewUtils.setTextColorRes(
                                        this0.mScheduleTimeTv,
                                        R.color.a4_font_secondary
                                    )
                                    ViewUtils.setTextColorRes(
                                        this0.mScheduleTitleTv,
                                        R.color.a2_font_main
                                    )
                                    ViewUtils.setTextColorRes(
                                        this0.mPutOffTv,
                                        R.color.a10_font_delete_overdue
                                    )
                                }
                                5 -> {
                                    ViewUtils.setTextColorRes(
                                        this0.mScheduleTimeTv,
                                        R.color.a4_font_secondary
                                    )
                                    ViewUtils.setTextColorRes(
                                        this0.mScheduleTitleTv,
                                        R.color.a2_font_main
                                    )
                                }
                            }
                            //取消中划线
                            if (this0.strikeThroughEnabled) {
                                this0.mScheduleTitleTv.paint?.flags = (Paint.ANTI_ALIAS_FLAG)
                            }


                            if (model1?.systemFlag != null && model1.systemFlag == -3) {
                                this0.mScheduleTitleTv.text = model1.listingContent.toString()
                            }
                            this0.mScheduleStateIv.imageTintList = null
                            this0.mScheduleStateIv.isSelected = false
                            // Forwarded only while checkMode is nonzero, that is, after the sub
                            // adapter has reported through updateTitle; onCheckChanged then
                            // updates the child records.
                            if (this0.checkMode != 0) {
                                this0.checkInterface.onCheckChanged(i, false, c)
                            }
                            // refreshTime runs before updateModel so the time label reflects the
                            // unchecked state, and c.state is set last, to 4.
                            this0.refreshTime(model1, false)
                            this0.adapter.updateModel(model1!!, false, i)
                            c.state = 4
                        }
                        else -> {
                            ViewUtils.setTextColorRes(
                                this0.mScheduleTimeTv,
                                R.color.a4_font_secondary
                            )
                            ViewUtils.setTextColorRes(
                                this0.mScheduleTitleTv,
                                R.color.a4_font_secondary
                            )
                            ViewUtils.setTextColorRes(
                                this0.mPutOffTv,
                                R.color.a4_font_secondary
                            )
                            // Checking sets isSelected before the tint check below, so this branch
                            // always applies the e11 tint. c.state becomes 5, which bindCell draws
                            // as checked.
                            this0.mScheduleStateIv.isSelected = true
                            c.state = 5

                            if (this0.mScheduleStateIv.isSelected) {
                                this0.mScheduleStateIv.imageTintList =
                                    ColorStateList.valueOf(
                                        ColorUtils.getColor(ZjzyApplication.appContext, R.color.e11)
                                    )
                            }

                            if (this0.checkMode != 0) {
                                this0.checkInterface.onCheckChanged(i, true, c)
                            }

                            if (this0.strikeThroughEnabled) {
                                this0.mScheduleTitleTv.paint?.flags = (Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG)
                            }
                            this0.refreshTime(model1, true)

                            SoundPlayer.play(R.raw.schedule_suc)
                            this0.adapter.updateModel(model1!!, true, i)

                            if (model1.systemFlag != null && model1.systemFlag == -3) {
                                this0.mScheduleTitleTv.text = model1.listingContent.toString()
                            }
                        }
                    }
                }
                else -> {
                    // Deferred bodies for the filtered views. They run 500 ms after the row has
                    // been removed and notified, and each ends with notifyDataSetChanged.
                    fun onUncheckedDelayed() {
                        if (this0.checkMode != 0) {
                            this0.checkInterface.onCheckChanged(i, false, c)
                        }

                        this0.refreshTime(model1, false)
                        this0.adapter.updateModel(model1!!, false, i)
                        this0.adapter3.notifyDataSetChanged()
                    }

                    fun onCheckedDelayed() {
                        if (this0.checkMode != 0) {
                            this0.checkInterface.onCheckChanged(i, true, c)
                        }

                        this0.refreshTime(model1, true)
                        SoundPlayer.play(R.raw.schedule_suc)
                        this0.adapter.updateModel(model1!!, true, i)
                        this0.adapter3.notifyDataSetChanged()
                    }

                    when (this0.mScheduleStateIv.isSelected) {
                        true -> {
                            // The guard keeps markNextDayVisible from indexing past the end when
                            // the last row is removed.
                            if (data.size > i + 1) {
                                this0.markNextDayVisible(data, i)
                            }
                            data.remove(c)
                            this0.adapter3.notifyItemRemoved(i)
                            ThreadUtils.postDelayed({ onUncheckedDelayed() }, 500)
                        }
                        else -> {
                            if (data.size > i + 1) {
                                this0.markNextDayVisible(data, i)
                            }
                            data.remove(c)
                            this0.adapter3.notifyItemRemoved(i)
                            ThreadUtils.postDelayed({ onCheckedDelayed() }, 500)
                        }
                    }
                }
            }
            // If the list is now empty, a record built as ScheduleRecordBean(6, null, null, 5) is
            // added and the whole list is refreshed.
            if (data.isEmpty()) {
                data.add(ScheduleRecordBean(6, null, null, 5))
                this0.adapter3.notifyDataSetChanged()
            }
        }


        /**
         * Used in selection mode; the adapter's notifySelectionChanged handles row i and data.
         */
        fun onSelectClick(this0: ScheduleListLabelCell, i: Int, data: MutableList<ScheduleRecordBean>, it: View?) {
                    (this0.adapter as ScheduleRecordAdapter).notifySelectionChanged(i, data)
                }

        /**
         * UI-thread step after syncSubTasks; it forwards i as refreshCheckState's third argument.
         */
        fun onSubTasksSynced(this0: ScheduleListLabelCell, model: ScheduleRecordBean, isChecked: Boolean, i: Int) {
                   this0.refreshCheckState(model, isChecked, i)
                }

        /**
         * Runs on a background thread. Only a check marks children: each one is marked finished at
         * time, then the row is refreshed on the UI thread if boundRecord is still this exact
         * model object. An uncheck does nothing here.
         */
        fun syncSubTasks(
            isChecked: Boolean,
            scheduleChildModelList: List<ScheduleChildModel>,
            this0: ScheduleListLabelCell,
            time: Long,
            model: ScheduleRecordBean,
            i: Int
        ) {
                       if (isChecked) {
                scheduleChildModelList.forEach {
                    this0.scheduleChildDao!!.markFinished(it, time)
                }
                ThreadUtils.runOnUiThread {
                    if (this0.boundRecord === model) onSubTasksSynced(this0, model, isChecked, i)
                }
            }
                   }

        /**
         * Same flow as syncSubTasks for uncoming children, marking each one completed at time.
         */
        fun syncUncomingSubTasks(
            isChecked: Boolean,
            unComingSubTaskList: List<UncomingChildModel>,
            this0: ScheduleListLabelCell,
            time: Long,
            model: ScheduleRecordBean,
            i: Int
        ) {
                       if (isChecked) {
                unComingSubTaskList.forEach {
                    this0.uncomingChildDao!!.markCompleted(
                        it,
                        time
                    )
                }
                ThreadUtils.runOnUiThread {
                    if (this0.boundRecord === model) onUncomingSubTasksSynced(this0,model, isChecked,i)
                }
            }
                   }

        /**
         * The same refresh as onSubTasksSynced, but private to this companion.
         */
        private fun onUncomingSubTasksSynced(this0: ScheduleListLabelCell,model: ScheduleRecordBean, isChecked: Boolean, i: Int) {
                   this0.refreshCheckState(model, isChecked,i)
                }

        /**
         * Opens the detail page for the row. Taps are ignored in edit mode and while the slide
         * menu is open. Birthday rows go through a router that carries the birth addTime. Other
         * rows start EnterScheduleFragment with the schedule's addTime, add deleteTime from
         * showBeginDate unless systemFlag is -3, and then set the sort mode to i.
         */
        fun onItemClick(
            this0: ScheduleListLabelCell,
            c: ScheduleRecordBean,
            model: BirthScheduleModel?,
            model1: ScheduleModel?,
            i: Int, it: View?
        ) {
                    if ((this0.adapter as ScheduleRecordAdapter).getEditMode() != this0.listMode) return
            if (!this0.mContent.isOpen()) {
                if (c.state == 16) {
                    // 生日详情点击事件
                    if (this0.birthDetailRouter == null) {
                        // The router is created, dispatched and cleared 300 ms later, so taps
                        // within that window find it non-null and are dropped.
                        this0.birthDetailRouter = Router.parse("zjzy://ui/schedule_birth_detail")
                        val params = mutableMapOf<String, String>()
                        params["birth_detail_param"] = model?.addTime!!.toString()
                        this0.birthDetailRouter?.mergeAndDispatch(this0.parent.context as Activity, params)

                        // 重置路由
                        ThreadUtils.postDelayed({
                            this0.birthDetailRouter = null
                        }, 300)
                    }
                } else {
                    // 其它跳进日程详情页事件
                    val bundle = Bundle()
                    // addTime is forced non-null, so a row without a model throws here.
                    bundle.putLong("createScheduleTime", model1?.addTime!!)
                    if (model1.systemFlag != -3) {
                        bundle.putLong("deleteTime", model1.showBeginDate!!)
                        EnterScheduleFragment.start(
                            this0.parent.context as Activity,
                            bundle,
                            2, model1
                        )
                    } else {
                        EnterScheduleFragment.start(this0.parent.context as Activity, bundle, 2, model1)
                    }
                    (this0.adapter).setSortMode(i)

                }
            }
        }
    }

}
