/*
 * Draws one row of the schedule list and wires its check circle, expandable subtask list and swipe
 * actions. A row can be a schedule, an uncomingModel item, a birthday, a diary entry or a target.
 * bindCell first resets the views a recycled row may have changed and picks colors and checkable
 * from the record's state. It then lets loadSubTask decide the subtask and swipe-label visibility,
 * and calls bindScheduleContent to write the title and time text for that state. Click handling
 * lives in companion functions that receive the cell and forward to its private methods; database
 * work goes through DAOs, often on ThreadUtils background threads, and results return through
 * runOnUiThread, EventBus events or UpdateDataReceiver broadcasts. The cell also acts as the
 * CellCallback and CheckInterface given to its ScheduleSubAdapter, and passes most of those calls
 * on to checkInterface.
 */
package com.calsavik.calendartime.ui.schedule.adapter.cell

import com.calsavik.calendartime.ActionResponder
import android.app.Activity
import android.os.Bundle
import com.calsavik.calendartime.ScheduleFilterType
import com.calsavik.calendartime.ui.schedule.fragment.EnterScheduleFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.CellCallback
import com.calsavik.calendartime.CheckInterface
import com.calsavik.calendartime.ui.schedule.bean.ScheduleDataWrapperBean
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.PermissionHelper3
import com.calsavik.calendartime.PomodoroController
import com.calsavik.calendartime.PomodoroManager
import com.calsavik.calendartime.R
import com.calsavik.calendartime.Router
import com.calsavik.calendartime.SoundPlayer
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.TargetUpdateEvent
import com.calsavik.calendartime.ui.main.adapter.ScheduleMainAdapter
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.ui.main.adapter.ScheduleSubAdapter
import com.calsavik.calendartime.ui.pomodoro.dao.PomodoroDao
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroModel
import com.calsavik.calendartime.ui.schedule.adapter.ScheduleAdapterCallback
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.model.BirthScheduleModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.target.bean.TargetAimRecordBean
import com.calsavik.calendartime.ui.target.dao.TargetCountRecordDao
import com.calsavik.calendartime.ui.target.dao.TargetDao
import com.calsavik.calendartime.ui.target.model.TargetCountRecordModel
import com.calsavik.calendartime.ui.target.model.TargetModel
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.utils.ShareUtils
import com.calsavik.calendartime.widget.DeleteClockInDialog
import com.calsavik.calendartime.widget.SlidingItemMenuLayout
import java.util.Date
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Paint
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.calsavik.calendartime.AlertToast
import com.calsavik.calendartime.AllDayType
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.ConfirmCallback
import com.calsavik.calendartime.ConfirmDialog
import com.calsavik.calendartime.DaoProvider
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.DiaryEditManager
import com.calsavik.calendartime.ImageLoader
import com.calsavik.calendartime.LunarCalendar
import com.calsavik.calendartime.LunarCalendar2
import com.calsavik.calendartime.LunarCalendarUtil
import com.calsavik.calendartime.LunarFlag
import com.calsavik.calendartime.MonthlyRandomCounter
import com.calsavik.calendartime.RefreshEvent5
import com.calsavik.calendartime.ResourceUtils
import com.calsavik.calendartime.ScheduleEditLauncher
import com.calsavik.calendartime.ScheduleRepeatUtil
import com.calsavik.calendartime.TargetRepeatType
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.ToastUtils
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.UserSessionHelper
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.VipPopupSource
import com.calsavik.calendartime.WeeklyRandomCounter
import com.calsavik.calendartime.YearFlag
import com.calsavik.calendartime.flutter.api.CalendarType
import com.calsavik.calendartime.gone
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.setImageRes
import com.calsavik.calendartime.setTextColorRes
import com.calsavik.calendartime.visible
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.calendar.OtherCalendarEditFragment
import com.calsavik.calendartime.ui.diary.CreateDiaryFragment
import com.calsavik.calendartime.ui.diary.component.edit.model.neo.HyperEditDataNew
import com.calsavik.calendartime.ui.mine.LoginFragment
import com.calsavik.calendartime.ui.schedule.dao.ScheduleSubDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleTagTypeDao
import com.calsavik.calendartime.ui.schedule.fragment.CalendarScheduleFragment
import com.calsavik.calendartime.ui.schedule.model.ScheduleChildModel
import com.calsavik.calendartime.ui.schedule.model.SchedulePersonnelModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel
import com.calsavik.calendartime.ui.schedule.model.TagAssociatedPersonnelModel
import com.calsavik.calendartime.ui.schedule.model.UncomingChildModel
import com.calsavik.calendartime.utils.CustomDialogUtils
import com.calsavik.calendartime.utils.DialogUtils
import com.calsavik.calendartime.widget.weekview.NewCommonDialog
import kotlin.jvm.internal.Ref
import kotlin.math.max

/**
 * One recycled list row. Every lateinit view field is assigned in createView, which must run
 * before bindCell or any click handler touches them. The fields item, scheduleDate, cellType,
 * mDisplayState and the checkable pair carry values from one bind to the next bindViews call or
 * tap, so bindCell starts by resetting the views that a previous record may have changed.
 */
class ScheduleSubCell(inflater: LayoutInflater, parent: ViewGroup, adapter: ScheduleAdapterCallback) : ScheduleCell(inflater, parent, adapter), CellCallback, CheckInterface {
    lateinit var llAssignPrincipal: LinearLayout
    lateinit var llSubTask: LinearLayout
    lateinit var contentViewLayout: LinearLayout
    lateinit var emptyLabel: FrameLayout
    lateinit var constraintLayout: ConstraintLayout
    lateinit var mTagText: TextView
    lateinit var focusIcon: ImageView

    lateinit var editLabel: FrameLayout
    lateinit var endLabel: FrameLayout
    lateinit var mTvMemo: TextView
    var subAdapter: ScheduleSubAdapter? = null
    /**
     * Stays 0 unless updateTitle stores another value. onCheckClick marks child schedules only
     * when it is non-zero, and loadSubTask puts it back to 0 on the branches that show no
     * subtasks.
     */
    private var cellType = 0
    /**
     * Whether the row counts as checked. The setter forwards only real changes to checkInterface,
     * so assigning the same value twice makes no extra call.
     */
    override var checkable: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                checkInterface?.checkable = value
            }
        }
    /**
     * Assigning a different interface pushes the current checkable into it at once, so a newly
     * attached listener starts in step with the row.
     */
    override var checkInterface: CheckInterface? = null
        set(value) {
            if (field != value) {
                field = value
                checkInterface?.checkable = checkable
            }
        }
    /**
     * First assigned in loadSubTask during bindCell, so a check tap needs a completed bind;
     * onCheckClick calls onCheckChanged through it.
     */
    lateinit var cellCallback: CellCallback
    private val lazyHelper = lazy {
        ZjzyApplication.instance
    }
    lateinit var llContainer: LinearLayout
    lateinit var llNotifyIcon: LinearLayout
    lateinit var specialDayTag: View
    /**
     * Record of the latest bindCell; bindViews redraws from it and returns early while it is still
     * null.
     */
    var item: ScheduleRecordBean? = null
    /**
     * Day time that bindCell received as addTime, kept so bindViews computes birthday ages for the
     * same day.
     */
    private var scheduleDate = 0L

    /**
     * Chooses the strike mode and postponed-label color for bindViews; setStrikeState, setCallback
     * and bindViews itself write it.
     */
    @JvmField
    var mDisplayState = 0

    lateinit var rootView: View

    lateinit var mIvScheduleStateCirclePoint: ImageView
    private lateinit var birthIcon: ImageView

    lateinit var mScheduleTitleTv: TextView

    lateinit var contentText: TextView

    lateinit var mScheduleTimeTv: TextView

    lateinit var timeContainer: LinearLayout

    lateinit var slidingMenu: SlidingItemMenuLayout
    /**
     * Non-null while a birthday detail tap is being handled; onBirthDetailOpened sets it back to
     * null 300 ms later.
     */
    var router: ActionResponder? = null

    lateinit var flContainer: FrameLayout

    lateinit var centerFrame: FrameLayout

    lateinit var flRight: FrameLayout
    lateinit var bottomFrame: FrameLayout

    lateinit var mPutOffTv: TextView

    lateinit var mRvView: RecyclerView
    lateinit var actionLayout: LinearLayout
    lateinit var mIvOpenSub: ImageView
    lateinit var dateText: TextView
    private lateinit var sharedImg: ImageView
    lateinit var iconView2: ImageView
    private lateinit var deleteImage: ImageView
    private lateinit var assignPrincipalText: TextView
    /**
     * Looked up on first use; onTargetPunch, updateTargetCount and handleTargetCountRecord read
     * the stored maxValue of a count target through it.
     */
    private val targetCountRecordDao: TargetCountRecordDao by lazy {
        DatabaseManager.getInstance()
            .getDao(TargetCountRecordDao::class.java, TargetCountRecordModel::class.java)
    }


    /**
     * Exposes the private DAO to the companion's onEndClick, which runs finishTargetEarly with it
     * on a background thread.
     */
    fun targetDao(): TargetDao = mTargetDao

    /**
     * handleTargetCountRecord punches the card through it while a count target is still below its
     * goal.
     */
    private val mTargetDao: TargetDao by lazy {
        DatabaseManager.getInstance().getDao(TargetDao::class.java, TargetModel::class.java)
    }


    /**
     * Inflates the row and binds every view field. The frame fields do not follow their ids by
     * name: flContainer holds tv_label_item_share, centerFrame holds tv_label_item_delete, flRight
     * holds tv_label_item_invite and bottomFrame holds tv_label_item_tomato. These match the
     * share, delete, invite and pomodoro handlers that setClickListeners attaches.
     */
    override fun createView(): View {
        rootView = inflater.inflate(R.layout.item_schedule_sub_group, parent, false)
        slidingMenu = rootView.findViewById<View>(R.id.ll_content) as SlidingItemMenuLayout
        mIvScheduleStateCirclePoint = rootView.findViewById(R.id.iv_schedule_state)
        birthIcon = rootView.findViewById(R.id.iv_schedule_birth_img)
        mScheduleTitleTv = rootView.findViewById(R.id.tv_schedule_title)
        contentText = rootView.findViewById(R.id.left_flag)
        mScheduleTimeTv = rootView.findViewById(R.id.tv_schedule_time)
        timeContainer = rootView.findViewById(R.id.ll_time_container)
        flContainer = rootView.findViewById(R.id.tv_label_item_share)
        centerFrame = rootView.findViewById(R.id.tv_label_item_delete)
        flRight = rootView.findViewById(R.id.tv_label_item_invite)
        bottomFrame = rootView.findViewById(R.id.tv_label_item_tomato)
        emptyLabel = rootView.findViewById(R.id.tv_label_item_empty)
        mPutOffTv = rootView.findViewById(R.id.tv_putoff_time)
        mRvView = rootView.findViewById(R.id.rv_view)
        actionLayout = rootView.findViewById(R.id.ll_view)
        constraintLayout = rootView.findViewById(R.id.left_content)
        mIvOpenSub = rootView.findViewById(R.id.iv_open_sub)
        dateText = rootView.findViewById(R.id.tv_schedule_sub_num)
        sharedImg=rootView.findViewById(R.id.sharedImg)
        iconView2 = rootView.findViewById(R.id.image_schedule_subtask)
        deleteImage=rootView.findViewById(R.id.delIv)
        assignPrincipalText = rootView.findViewById(R.id.assign_Principal)
        llAssignPrincipal = rootView.findViewById(R.id.ll_assign_principal)
        llSubTask = rootView.findViewById(R.id.ll_schedule_subtask)
        mTagText=rootView.findViewById(R.id.tv_schedule_label)
        focusIcon = rootView.findViewById(R.id.iv_focus)
        editLabel = rootView.findViewById(R.id.tv_label_item_edit)
        endLabel = rootView.findViewById(R.id.tv_label_item_end)
        contentViewLayout = rootView.findViewById(R.id.ll_content_view)
        mTvMemo = rootView.findViewById(R.id.tv_memo)

        return rootView
    }

    override fun onSubTasksChanged(position: Int, list: List<ScheduleChildModel>) {
    }

    /**
     * Binds the cell
     *
     * @param model        The model for the cell
     * @param position     The position of the cell
     * @param addTime      The associated day time of the cell
     * @param viewType     The view type for the cell
     * @param choose       The latest choose to filter item display
     * @param data         The list the model belongs to
     */
    override fun bindCell(model: ScheduleRecordBean, position: Int, addTime: Long, viewType: Int, choose: ScheduleFilterType, data: MutableList<ScheduleRecordBean>) {
        // Stored for bindViews, which redraws this record later without a new bindCell.
        item = model
        scheduleDate = addTime
        // Set again on every bind: 12 dp above and below, converted to pixels and truncated to
        // Int.
        contentViewLayout.setPadding(0,com.calsavik.calendartime.dipToPxFloat(12f).toInt(),0,com.calsavik.calendartime.dipToPxFloat(12f).toInt())
        val scheduleBeanModel = model.scheduleBean
        val scheduleModel = scheduleBeanModel?.scheduleModel
        slidingMenu.run {
            // Touch on the sliding menu is turned off for systemFlag -5 rows and back on for every
            // other row, because a recycled cell keeps the last setting.
            if (scheduleModel != null && scheduleModel.systemFlag == -5) {
                setTouchEnabled(false)
            } else {
                setTouchEnabled(true)
            }
            setIntercept(true)
        }

        // Reset on every bind because the overdue branch of bindScheduleContent paints this view
        // red, and a recycled cell would otherwise keep that color.
        mScheduleTimeTv.setTextColor(ColorUtils.getColor(ZjzyApplication.getContext(), R.color.a4_font_secondary))

        //日记和生日模型
        val birthScheduleModel = scheduleBeanModel?.birthScheduleModel
        //目标记录模型
        val targetAimRecordModel = scheduleBeanModel?.targetAimRecordBean

        // textColor is applied to the title at the end of bindCell. timeColor reaches
        // bindScheduleContent only as putOffColor, so it colors just the postponed label.
        var textColor = ColorUtils.getColor(parent.context, R.color.a2_font_main)
        var timeColor = ColorUtils.getColor(parent.context, R.color.a10_font_delete_overdue)

        // The status circle is shown and the birthday/logo icon is hidden and emptied first. The
        // state switch, bindTarget and bindTargetView show or load them again where needed.
        mIvScheduleStateCirclePoint.visibility = View.VISIBLE
        birthIcon.visibility = View.GONE
        birthIcon.setImageRes(0)
        birthIcon.background = null

        // Assigning flags replaces the whole flag set, so a strike-through flag left on the paint
        // by an earlier record is cleared and only anti-aliasing stays on.
        mScheduleTitleTv.paint.flags = Paint.ANTI_ALIAS_FLAG

        contentText.paint.flags = Paint.ANTI_ALIAS_FLAG

        // Within bindCell, only state 5 and a finished uncomingModel in state 18 set this back to
        // true. loadSubTask then hands the result to the subtask adapter, and updateStateIcon uses
        // it to pick the icon.
        checkable = false
        timeContainer.visibility = View.VISIBLE

        //自动顺延
        if (scheduleModel != null && scheduleModel.autoPutOff == 1) {
            // Shown here on autoPutOff alone. bindPutOffText later hides it again when no day was
            // actually added, and the state 37 path of loadSubTask always hides it.
            mPutOffTv.visibility = View.VISIBLE
        } else {
            mPutOffTv.visibility = View.GONE
        }

        // A recycled row may still be swiped open from its previous record.
        slidingMenu.closeMenu()

        // Default swipe labels: pomodoro and invite on; share, empty, focus, edit and end off.
        // loadSubTask changes them per state.
        bottomFrame.visibility = View.VISIBLE
        flRight.visibility = View.VISIBLE
        flContainer.visibility = View.GONE
        emptyLabel.visibility = View.GONE
        focusIcon.visibility = View.GONE
        editLabel.visibility = View.GONE
        endLabel.visibility = View.GONE

        // Preference that decides whether completed rows are struck through; it is passed to
        // bindScheduleContent as strikeDone.
        val locateComplete = SpManager.getCommonBoolTrue("schedule_finish_del_line")

        //游离日类型
        val className = if(scheduleModel==null){
            // className is compared further down with the addTime of each tag type, so it comes
            // from uncomingModel only when the row has no scheduleModel.
            scheduleBeanModel?.uncomingModel?.className?:""
        }else{
            scheduleBeanModel?.scheduleModel?.className?:""
        }

        //游离日列表备注
        val listingNote = if(scheduleBeanModel?.scheduleModel==null){
            // Same source rule as className. This note is the fallback when the memo cache has
            // nothing usable.
            scheduleBeanModel?.uncomingModel?.listingNote?:""
        }else{
            scheduleBeanModel?.scheduleModel?.listingNote?:""
        }

        //显示备注
        if(SpManager.getShowScheduleMemoState()) {
            //游离日文案
            var tempContent = ""
            // Day of showBeginDate formatted as yyyyMMdd. It is null when the row has no
            // scheduleModel or showBeginDate.
            val beginTimeFormat = scheduleModel?.showBeginDate?.let { TimeUtils.formatTime(it.toLong(),"yyyyMMdd") }

            //安排日内存
            val showScheduleModel = ScheduleSubDao.cache[scheduleModel?.addTime.toString()+beginTimeFormat]
            //安排日列表备注
            val listingNoteSchedule = showScheduleModel?.listingNote

            //备注信息
            if(showScheduleModel!=null&&!listingNoteSchedule.isNullOrEmpty()){
                // A cached note equal to this marker counts as no memo. tempContent stays empty
                // and the memo hides, without falling back to the row's own listingNote.
                if(showScheduleModel.listingNote!="(@UserAutoSetting_Null^)"){
                    showScheduleModel.listingNote?.let { tempContent = it }
                }
            }else{
                // Used when the cache has no entry for the key (addTime followed by the yyyyMMdd
                // day), or when that entry's note is null or empty. Without a scheduleModel the
                // key becomes "nullnull".
                tempContent = listingNote
            }

            // The memo view shows only non-empty text.
            if (tempContent.isNotEmpty()) {
                mTvMemo.text = tempContent
                mTvMemo.visible()
            } else {
                mTvMemo.gone()
            }
        }else{
            mTvMemo.gone()
        }

        // The cell assumes its adapter is a ScheduleMainAdapter. The tag type chosen is the one
        // whose addTime equals className; a tag type with a null addTime never matches.
        val tagType = (adapter as ScheduleMainAdapter).getTagTypes().find {
            it.addTime?.let { uuid -> uuid == className }?:false
        }

        if(tagType != null){
            mTagText.visibility = View.VISIBLE
            // Shown as "#" plus the tag's className, and the tag's bgColor, when present, becomes
            // the text color.
            mTagText.text = "#${tagType.className}"
            tagType.classLogoBackground
            tagType.bgColor?.let {
                mTagText.setTextColor(it)
            }
        }else{
            mTagText.visibility = View.GONE
        }

        //生日和日记
        when (model.state) {

            // State 16 rows are drawn from birthScheduleModel. The time row hides and the birthday
            // icon replaces the status circle, so updateStateIcon later returns at once.
            16 -> {
                timeContainer.visibility = View.GONE
                birthIcon.visibility = View.VISIBLE
                birthIcon.setImageResource(R.mipmap.home_icon_birthday)
                mIvScheduleStateCirclePoint.visibility = View.GONE
            }
            // State 17 rows are diary entries with the diary icon. loadSubTask hides the time row,
            // and bindScheduleContent shows it again for the diary date.
            17 -> {
                timeContainer.visibility = View.GONE
                birthIcon.visibility = View.VISIBLE
                birthIcon.setImageResource(R.mipmap.home_icon_diary)
                mIvScheduleStateCirclePoint.visibility = View.GONE
            }
            // State 37 rows are targets. The logo icon shows instead of the circle, and timeColor
            // switches to the completed color.
            37 -> {
                timeContainer.visibility = View.VISIBLE
                birthIcon.visibility = View.VISIBLE
                mIvScheduleStateCirclePoint.visibility = View.GONE
                textColor = ColorUtils.getColor(parent.context, R.color.a2_font_main)
                timeColor = ColorUtils.getColor(parent.context, R.color.a9_font_schedule_complete)
                mIvScheduleStateCirclePoint.visibility = View.GONE
            }

            // State 18 rows come from uncomingModel. Only a finished one (finished == 1) becomes
            // checkable and takes the completed colors, so its circle later shows the checked
            // icon.
            18 -> {
                timeContainer.visibility = View.GONE
                checkable = false
                val uncomingModel = model.scheduleBean?.uncomingModel
                if(uncomingModel!=null){
                    if (uncomingModel.finished == 1) {
                        //如果游离日已完成
                        checkable = true
                        textColor = ColorUtils.getColor(parent.context, R.color.a9_font_schedule_complete)
                        mTagText.setTextColorRes(R.color.a9_font_schedule_complete)
                    }
                }
            }

            // States 3 and 4 stay unchecked; state 3 is the one bindScheduleContent treats as
            // overdue.
            3, 4 -> {
                checkable = false
            }
            // State 5 rows are checkable, and their title, time and tag all take the completed
            // color.
            5 -> {

                checkable = true
                textColor = ColorUtils.getColor(parent.context, R.color.a9_font_schedule_complete)
                timeColor = ColorUtils.getColor(parent.context, R.color.a9_font_schedule_complete)
                mTagText.setTextColorRes(R.color.a9_font_schedule_complete)

            }

            else -> {

            }

        }

        //显示完成的安排id
        val appearId = if(model.state==18||model.type==18){
            //游离日
            model.scheduleBean?.uncomingModel?.addTime?:model.scheduleBean?.scheduleModel?.addTime
        }else{
            // Rows in state 18, of type 18 or with systemFlag -3 are keyed by the uncomingModel
            // addTime, falling back to scheduleModel; all other rows use the scheduleModel
            // addTime. loadSubTask joins this id with showBeginDate as "id_showBeginDate" to see
            // whether the subtask list was left open, so addTime 42 with showBeginDate 1000 gives
            // "42_1000".
            if(model.scheduleBean?.scheduleModel?.systemFlag == -3){
                //游离日安排转化的安排日
                model.scheduleBean?.uncomingModel?.addTime?:model.scheduleBean?.scheduleModel?.addTime
            }else{
                //安排和安排转化的安排
                model.scheduleBean?.scheduleModel?.addTime
            }
        }
        
        // loadSubTask runs before the icon update and the completed-color check below, since both
        // read the view state it may set.
        loadSubTask(model, position, appearId)


        // Tint cleared first, so only the branches of updateStateIcon that set a tint end up with
        // one.
        mIvScheduleStateCirclePoint.imageTintList = null
        // Reads the final circle visibility and checkable, so it has to follow the state switch.
        updateStateIcon(model)

        // && binds tighter than ||: a visible checked circle, or a completed target even with no
        // circle, gives the title the completed color.
        if (mIvScheduleStateCirclePoint.visibility == View.VISIBLE && checkable || targetAimRecordModel?.state == TargetAimRecordBean.TARGET_COMPLETE) { // 目标完成勾选的图标
            textColor = ColorUtils.getColor(slidingMenu.context, R.color.a9_font_schedule_complete)
        }


        /**
         * 状态初始化
         */
        slidingMenu.post { onPostLayout(this) }

        // Opening the swipe menu reports this record to the adapter through updateRecord. The
        // listener is replaced on each bind, so it always refers to the latest record.
        slidingMenu.setOnSlideOpenListener(object : SlidingItemMenuLayout.SlideOpenListener() {
            override fun onSlideOpen() {
                this@ScheduleSubCell.adapter.updateRecord(model)
            }
        })

        //setOnItemViewClick
         setClickListeners(
            model,
            scheduleModel,
            data,
            birthScheduleModel,
            position,
            targetAimRecordModel,
            addTime
        )

        // Runs after loadSubTask so the views it shows win over the visibility loadSubTask chose.
        // For example, a state 18 row with subtasks gets mScheduleTimeTv hidden there and shown
        // again here.
        bindScheduleContent(
            model,
            scheduleModel,
            birthScheduleModel,
            addTime,
            locateComplete,
            timeColor,
            targetAimRecordModel
        )

        // Both icons get the e16 filter only when loadSubTask or updateAssignPrincipal left them
        // visible.
        if(iconView2.visibility==View.VISIBLE){
            iconView2.setColorFilter(ColorUtils.getColor(sharedImg.context, R.color.e16))
        }

        if(sharedImg.visibility==View.VISIBLE){
            sharedImg.setColorFilter(ColorUtils.getColor(sharedImg.context, R.color.e16))
        }

        // Asks for a fresh layout of the left content after the visibility changes above.
        constraintLayout.requestLayout()
        // Applied last so the colors picked by the state switch and the completed check both reach
        // the title.
        mScheduleTitleTv.setTextColor(textColor)
    }

    /** Lays the sliding row out again once the visibility changes of a bind have been applied. */
    private fun onPostLayout(cell: ScheduleSubCell) {
        cell.slidingMenu.requestLayout()
        cell.slidingMenu.invalidate()
    }

    /** 折叠/展开子任务 */
    private fun toggleSubTasks(bean: ScheduleRecordBean) {
        // Flips the subtask list and records the choice in the adapter's selected keys. The key
        // has the same "addTime_showBeginDate" form that loadSubTask looks up on the next bind, so
        // the open state survives recycling. State 18 takes addTime from uncomingModel and every
        // other state takes it from scheduleModel. showBeginDate always comes from scheduleModel,
        // and a null value appears in the key as "null".
        if (mRvView.visibility == View.VISIBLE) {
            mRvView.visibility = View.GONE
            when (bean.state) {
                18 -> {
                    bean.scheduleBean?.uncomingModel?.addTime?.toLong()
                        ?.let {
                        adapter.selectedKeys.remove("${it}_${bean.scheduleBean?.scheduleModel?.showBeginDate}")
                    }
                }
                else -> {
                    bean.scheduleBean?.scheduleModel?.addTime?.toLong()
                        ?.let {
                            adapter.selectedKeys.remove("${it}_${bean.scheduleBean?.scheduleModel?.showBeginDate}")
                        }
                }
            }
            // Collapsed shows the packup icon and expanded shows the unfold icon, the same pairing
            // loadSubTask uses.
            mIvOpenSub.setImageResource(R.mipmap.subtask_icon_packup)
        } else {
            mRvView.visibility = View.VISIBLE
            when (bean.state) {
                18 -> {
                    bean.scheduleBean?.uncomingModel?.addTime?.toLong()
                        ?.let {
                        adapter.selectedKeys.add("${it}_${bean.scheduleBean?.scheduleModel?.showBeginDate}")
                    }
                }
                else -> {
                    bean.scheduleBean?.scheduleModel?.addTime?.toLong()
                        ?.let {
                            adapter.selectedKeys.add("${it}_${bean.scheduleBean?.scheduleModel?.showBeginDate}")
                        }
                }
            }
            mIvOpenSub.setImageResource(R.mipmap.subtask_icon_unfold)
        }
    }

    /** 分享日程或生日 */
    private fun shareSchedule(
        bean: ScheduleRecordBean,
        model: ScheduleModel?,
        birthModel: BirthScheduleModel?
    ) {
        // The title starts as whatever text the title view holds from the last bind. State 16
        // replaces it with the birthday title, and state 17 shares no body text.
        var title = mScheduleTitleTv.text.toString()
        var content = when (bean.state) {
            16 -> {
                title = birthModel?.birthTitle!!
                birthModel?.noteString ?: ""
            }
            17 -> ""
            18 -> {
                bean.scheduleBean?.uncomingModel?.listingNote ?: ""
            }
            else -> {
                model?.listingNote ?: ""
            }
        }
        // Sharing happens only when requestPermission with code 4 returns false. In that case the
        // menu closes and an empty body is replaced by the share hint string.
        if (!PermissionHelper3.requestPermission(
                parent.context as Activity,
                4
            )
        ) {
            slidingMenu.closeMenu()
            if (content.isEmpty()) content =
                ZjzyApplication.app.resources.getString(R.string.schedule_share_content_hint)
            ShareUtils.shareText(parent.context, title, content)
        }
    }

    private fun startPomodoro(bean: ScheduleRecordBean, scheduleModel: ScheduleModel?) {
        var model = scheduleModel
        Analytics.onEvent(
            "leftSlidingOperation",
            "番茄钟"
        )
        // Chooses the schedule to focus on. State or type 18 uses the uncomingModel converted with
        // toScheduleModel(true); states 16 and 17 and systemFlag -5 rows get none; every other row
        // uses the bound scheduleModel. With none chosen, only the menu closes.
        model = if (bean.state == 18 || bean.type == 18) {
            bean.scheduleBean!!.uncomingModel!!.toScheduleModel(true)
        } else if (bean.state == 16 || bean.state == 17) {
            null
        } else {
            when (model?.systemFlag) {
                -5 -> null
                else -> model
            }
        }
        if (model != null) {
            val pomodoroScheduleModel: ScheduleModel? = model
            // The lookup by the schedule's addTime runs in the background. An existing pomodoro is
            // reused with result 1. Otherwise a new one is built from toTomato with maxValue 25
            // and an id from generateUniqueId, and result is whatever createPomodoro returns.
            ThreadUtils.runInBackground {
                val dao = DatabaseManager.getInstance()
                    .getDao(PomodoroDao::class.java, PomodoroModel::class.java)
                val pomodoro = dao.findByAddTime(pomodoroScheduleModel!!.addTime!!)
                var pAddTime: Long?
                val result: Long
                if (pomodoro == null) {
                    val tomato = pomodoroScheduleModel.toTomato()
                    tomato.maxValue = 25L
                    pAddTime = LoadingHelper.companion.generateUniqueId()
                    result = dao.createPomodoro(tomato, pAddTime)
                } else {
                    pAddTime = pomodoro.addTime!!
                    result = 1L
                }
                // The editor opens on the UI thread only when result is above 0; if createPomodoro
                // returns 0, nothing opens.
                ThreadUtils.runOnUiThread {
                    if (result > 0L && parent.context != null) {
                        PomodoroManager.openPomodoroEditor(parent.context, pAddTime!!)
                    }
                }
            }
        }
        // Runs right away, before the background lookup finishes.
        slidingMenu.closeMenu()
    }

    /** 计数型目标打卡：达到目标值时播放音效并提交记录，否则记录本次打卡 */
    private fun handleTargetCountRecord(
        currentId: Long,
        currentTime: Long,
        countModel: TargetCountRecordModel,
        recordBean: TargetAimRecordBean
    ) {
        var targetTime = 1L

        // A zero target id or a zero day time ends the call with nothing recorded; the time is 0
        // when no calendar fragment supplied a click time.
        if (currentId == 0L || currentTime == 0L) {
            return
        }

        // currentValue already includes the increment both callers make before calling.
        val currentValue = countModel.currentValue?.toLong() ?: 0L
        // The stored record's maxValue is the goal; a missing record counts as a goal of 1.
        val model = targetCountRecordDao.findFirstByTargetId(currentId)
        // For rule 4000 the time view shows the new progress, so current 3 against a stored max of
        // 5 reads "3/5".
        if (countModel.countRuleType == "4000") {
            targetTime = model?.maxValue ?: 1L
            mScheduleTimeTv.text =
                ZjzyApplication.app.getString(R.string.target_complete_rate, "${currentValue}/$targetTime")
        }

        targetTime = countModel.currentValue ?: 0

        // Reaching the goal (5 of 5) plays the success sound and posts the record after 500 ms.
        // Staying below it (3 of 5) punches the card in the background for the click day and sends
        // an update broadcast.
        if (targetTime >= (model?.maxValue ?: 1L)) {
            ThreadUtils.postDelayed({
                SoundPlayer.play(R.raw.punchcard_suc)
                postTargetAimRecord(recordBean)
            }, 500L)

        } else {
            ThreadUtils.runInBackground {
                val date = Date(currentTime)
                mTargetDao.punchCard(recordBean.targetModel!!, date)// 打卡
                UpdateDataReceiver.sendUpdateBroadcast()
            }
        }
    }


    /**
     * Stores the callback and a display state; loadSubTask passes the cell itself and the row
     * position.
     */
    private fun setCallback(callback: CellCallback, displayState: Int = 0) {
        cellCallback = callback
        mDisplayState = displayState
    }


    private fun confirmDeleteTarget(model: TargetModel) {
        Analytics.onEvent(
            "CalendarMyGoalsclick",
            "左滑删除"
        )
        // The dialog's confirm action is a DeleteTargetAction built from the dialog, the target
        // and this cell.
        val dialog = DeleteClockInDialog(parent.context)
        dialog.onConfirmListener = DeleteTargetAction(dialog, model, this)
        dialog.show()
    }

    private fun postTargetAimRecord(bean: TargetAimRecordBean){
        // The calendar fragment's click time becomes cardTime. It is null when the adapter is not
        // a ScheduleMainAdapter or has no fragment.
        val adapter = this.adapter as? ScheduleMainAdapter
        val calendarScheduleFragment = adapter?.getCalendarFragment()
        // Subscribers receive a new bean built from the copy() results of the target and count
        // models, with the same type, state and sort. A data update broadcast follows.
        EventBus.getDefault().post(TargetUpdateEvent().apply {
            this.bean = (TargetAimRecordBean(bean.type, bean.targetModel?.copy(),
                bean.targetCountRecordModel?.copy(), bean.state,
                cardTime = calendarScheduleFragment?.getClickTime(),
                sort = bean.sort))
        })
        UpdateDataReceiver.sendUpdateBroadcast()
    }

    /**
     * 更新状态icon
     */
    private fun updateStateIcon(bean : ScheduleRecordBean){
        // Rows whose circle is hidden (birthday, diary, target) leave the icon untouched.
        if(mIvScheduleStateCirclePoint.visibility != View.VISIBLE)
            return
        // Unchecked rows show their priority icon, read from scheduleModel or, when there is none,
        // from uncomingModel, with 4000 as the default. Only the default icon gets the e5 tint.
        if (!checkable){
            // 优先级：4003 高，4002 中，4001 低，其他为默认
            val priorityType = if (bean.scheduleBean?.scheduleModel == null)
                bean.scheduleBean?.uncomingModel?.priorityType ?: 4000
            else
                bean.scheduleBean?.scheduleModel?.priorityType ?: 4000
            when (priorityType){
                4003 ->{
                    mIvScheduleStateCirclePoint.setImageResource(R.mipmap.quadrant_icon_todo_red_nor)
                }
                4002 ->{
                    mIvScheduleStateCirclePoint.setImageResource(R.mipmap.quadrant_icon_todo_yellow_nor)
                }
                4001 ->{
                    mIvScheduleStateCirclePoint.setImageResource(R.mipmap.quadrant_icon_todo_green_nor)
                }
                else -> {
                    mIvScheduleStateCirclePoint.setImageResource(R.mipmap.todo_icon_todo_nor)
                    mIvScheduleStateCirclePoint.imageTintList =  ColorStateList.valueOf(ColorUtils.getColor(ZjzyApplication.app, R.color.e5))
                }
            }
        }else{
            // Checked rows show the selected icon tinted e11.
            mIvScheduleStateCirclePoint.setImageResource(R.mipmap.todo_icon_todo_sele)
            mIvScheduleStateCirclePoint.imageTintList =  ColorStateList.valueOf(ColorUtils.getColor(ZjzyApplication.app, R.color.e11))
        }
        // These sync icons replace whatever was chosen above, checked or not, and keep any tint
        // already set. systemFlag 0 rows get one when the adapter says system calendar items can't
        // be finished. systemFlag -5 rows get one by the otherCalendarEvent type, and any type but
        // GOOGLE gets the Outlook icon.
        if (bean.scheduleBean?.scheduleModel?.systemFlag == 0 && !(adapter as ScheduleMainAdapter).getSystemCalendarCanFinish()){
            mIvScheduleStateCirclePoint.setImageResource(R.mipmap.todo_icon_sync_system)
        }else if (bean.scheduleBean?.scheduleModel?.systemFlag == -5 ) {
            // 来自其他日历（Google / Outlook）的日程
            if (bean.scheduleBean?.otherCalendarEvent?.type == CalendarType.GOOGLE)
                mIvScheduleStateCirclePoint.setImageResource(R.mipmap.todo_icon_sync_google)
            else {
                mIvScheduleStateCirclePoint.setImageResource(R.mipmap.todo_icon_sync_outlook)
            }
        }
    }

    private fun showSystemDeleteDialog(
        bean: ScheduleRecordBean,
        scheduleModel: ScheduleModel?,
        mData: MutableList<ScheduleRecordBean>,
        position: Int
    ) {
        // onRetry deletes only when WRITE_CALENDAR is granted. The event is removed through
        // ScheduleEditLauncher, the row leaves the list with a full refresh, and the adapter's
        // deleteSchedule gets addTime, showBeginDate and the record type. Without the permission
        // it requests code 9 and closes the menu. The dialog is dismissed in both cases.
        val dialog =
            NewCommonDialog(parent.context as Activity, object : NewCommonDialog.ButtonListener {
                override fun onRetry(dialog: Dialog) {
                    if (PermissionHelper3.hasPermission(parent.context as Activity, "android.permission.WRITE_CALENDAR")) {
                        ScheduleEditLauncher.deleteSchedule(parent.context as Activity, scheduleModel!!.addTime!!)
                        mData.removeAt(position)
                        adapter.notifyDataSetChanged()
                        (adapter as ScheduleMainAdapter).deleteSchedule(
                            scheduleModel.addTime!!,
                            scheduleModel.showBeginDate!!,
                            bean.type
                        )
                    } else {
                        PermissionHelper3.requestPermission(parent.context as Activity, 9)
                        slidingMenu.closeMenu()
                    }
                    dialog.dismiss()
                }

                // Cancel only closes the swipe menu.
                override fun onDiscard() {
                    slidingMenu.closeMenu()
                }
            })
        dialog.show()
        dialog.setTitleText(ZjzyApplication.app.getString(R.string.text_hint))
        dialog.setMessageText(
            ZjzyApplication.app.getString(R.string.system_schedule_del_tips)
        )
    }

    private fun bindScheduleContent(
        bean: ScheduleRecordBean,
        scheduleModel: ScheduleModel?,
        birthModel: BirthScheduleModel?,
        timeMillis: Long,
        strikeDone: Boolean,//是否变成划线模式
        putOffColor: Int,
        targetBean: TargetAimRecordBean?,
    ) {
        // Birthday rows. The age is the selected year minus the birth year, counted in lunar years
        // when isLunar is set and clamped at 0. A birth 30 years before the shown year gives 30; a
        // birth year after the shown year gives 0.
        if (bean.state == 16) {
            val birthTime = birthModel!!.beginTime!!
            val isLunarFlag =
                birthModel.isLunar == LunarFlag.HAS_LUNAR.value
            val useBirthdayTitle =
                birthModel.isIgnoreYear == YearFlag.IGNORE_YEAR.value
            val selectYear = TimeUtils.getYear(timeMillis)
            val selectMonth = TimeUtils.getMonth(timeMillis)
            val selectDay = TimeUtils.getDayOfMonth(timeMillis)
            val birthYear = TimeUtils.getYear(birthTime)
            val age = if (isLunarFlag) {
                val selectLunarArr = LunarCalendar.solarToLunar(
                    selectYear,
                    selectMonth,
                    selectDay
                )
                // getOrNull keeps a short or empty result from throwing, and a missing year counts
                // as 0.
                val selectLunarYear = selectLunarArr.getOrNull(0) ?: 0
                //获取原始出生日期（阴历）
                val birthLunarArr =
                    LunarCalendar.solarToLunar(
                        birthYear,
                        TimeUtils.getMonth(birthTime),
                        TimeUtils.getDayOfMonth(birthTime)
                    )
                val birthLunarYear = birthLunarArr.getOrNull(0) ?: 0
                max(0, selectLunarYear - birthLunarYear)
            } else {
                max(0, selectYear - birthYear)
            }
            //矫正日期（忽略年份，则查询日期则变为查询月份，因此需要矫正日期）
            val correctBirthDate =
                LunarCalendarUtil.INSTANCE.getBirthdayMillisForYear(
                    birthModel,
                    birthTime,
                    selectYear,
                    selectMonth,
                    selectDay,
                    false
                )
            // Month and day of the birthday as it falls in the selected year; the date text below
            // uses them.
            val customMonthSource = TimeUtils.getMonth(correctBirthDate)
            val customDaySource = TimeUtils.getDayOfMonth(correctBirthDate)
            // With the year ignored, the title shows only the name; otherwise the age is added.
            // contentText gets the same text.
            if (useBirthdayTitle) {
                //生日
                mScheduleTitleTv.text =
                    ZjzyApplication.getContext()
                        .getString(
                            R.string.birthday_tips,
                            birthModel.birthTitle
                        )
                contentText.text =
                    ZjzyApplication.getContext()
                        .getString(
                            R.string.birthday_tips,
                            birthModel.birthTitle
                        )
            } else {
                //生件年份
                mScheduleTitleTv.text =
                    ZjzyApplication.getContext()
                        .getString(
                            R.string.birthday_age_tips,
                            birthModel.birthTitle,
                            age
                        )
                contentText.text =
                    ZjzyApplication.getContext()
                        .getString(
                            R.string.birthday_age_tips,
                            birthModel.birthTitle,
                            age
                        )
            }
            // Lunar birthdays show the lunar text for the selected year at the corrected month and
            // day. Solar ones pad month and day to two digits, so month 3 and day 7 give "03-07".
            if (isLunarFlag) {
                //农历生日
                mScheduleTimeTv.text =
                    LunarCalendar2.lunarFullText(
                        selectYear,
                        customMonthSource,
                        customDaySource
                    )
            } else {
                //阳历生日
                val month =
                    if (customMonthSource < 10) "0$customMonthSource" else "$customMonthSource"
                val day =
                    if (customDaySource < 10) "0$customDaySource" else "$customDaySource"
                mScheduleTimeTv.text = TimeUtils.formatDateWithYear(
                    correctBirthDate,
                    "$month-$day", false
                )
            }
            val scheduleModel = bean.scheduleBean?.birthScheduleModel
            val beginTime = scheduleModel!!.beginTime!!
            timeContainer.setVisibility(View.VISIBLE)
            val formatTime = TimeUtils.formatTime(beginTime, "MM-dd")

            mScheduleTimeTv.text = if (formatTime != null) {
                TimeUtils.formatDateWithYear(beginTime, formatTime, false)
            } else {
                null
            }
            return
        }
        // Diary rows. The default text is the diary time or, with no time, the recall text. A
        // diary with no title instead shows up to the first 200 characters of its type 1 pieces.
        if (bean.state == 17) {
            timeContainer.setVisibility(View.VISIBLE)
            val diaryTime: Long? = bean.scheduleBean?.diaryModel?.diaryTime
            var content: CharSequence? = if (diaryTime != null) {
                ZjzyApplication.getContext()
                    .getString(
                        R.string.journal_time,
                        TimeUtils.formatTime(diaryTime, "yyyy.MM.dd HH.mm")
                    )
            } else {
                ZjzyApplication.getContext().getString(R.string.you_recall_a_diary)
            }
            if (bean.scheduleBean?.diaryModel?.diaryTitle.isNullOrEmpty()) {
                //取前200个字符
                if (!bean.scheduleBean?.diaryModel?.diaryContent.isNullOrEmpty()) {
                    try {
                        val diaryContent = bean.scheduleBean?.diaryModel?.diaryContent

                        // The content is parsed as JSON for a list of HyperEditDataNew. Any parse
                        // or read error is swallowed and the default text stays.
                        val type = object : TypeToken<MutableList<HyperEditDataNew>>() {}.type
                        val listData =
                            Gson().fromJson<MutableList<HyperEditDataNew>>(diaryContent, type)
                        val first200 = StringBuilder()
                        // Pieces are appended until the text reaches 200 characters and then cut
                        // to 200. For example, pieces of 150 and 100 characters stop after the
                        // second one at 250, and 200 are shown.
                        for (t in listData) {
                            if (t.type == 1) {
                                first200.append(t.inputStr)
                                if (first200.length >= 200)
                                    break
                            }
                        }
                        val text = first200.take(200).toString()
                        // An empty result keeps the default text.
                        if (text.isNotEmpty()) content = text
                    } catch (e: Exception) {
                    }
                }
            } else {
                content = bean.scheduleBean?.diaryModel?.diaryTitle
            }
            // Title and content are limited to one line each.
            mScheduleTitleTv.maxLines = 1
            contentText.maxLines = 1
            mScheduleTitleTv.setText(content)
            contentText.setText(content)
            val formatTime = TimeUtils.formatTime(diaryTime!!, "MM-dd")
            mScheduleTimeTv.text = if (formatTime != null) {
                TimeUtils.formatDateWithYear(diaryTime, formatTime, false)
            } else {
                null
            }
            return
        }
        if (bean.state == 3) {
            mScheduleTitleTv.text = scheduleModel?.listingContent.toString()
            contentText.text = scheduleModel?.listingContent.toString()
            // With the overdue setting on, the time view tells how long ago showEndDate passed. A
            // 30-hour gap gives the day hint, counted from the start of the end day, so an end at
            // 23:00 with now 30 hours later counts 53 hours, or 2 days. A 5-hour gap gives the
            // hour hint with 5, and less than one hour gives the plain overdue hint.
            if (SpManager.getCommonBoolTrue("schedule_overdue_day")) {
                //红色提示
                mScheduleTimeTv.setTextColor(
                    ColorUtils.getColor(
                        parent.context,
                        R.color.a10_font_delete_overdue
                    )
                )
                val showEndDate = scheduleModel?.showEndDate!!
                val currentTime = System.currentTimeMillis()
                val diffHour = (currentTime - showEndDate) / 3600000
                val scheduleStr = if (diffHour / 24 > 0) {
                    val startOfDay =
                        ScheduleRepeatUtil.getStartOfDay(showEndDate)
                    parent.context.resources.getString(
                        R.string.schedule_overTime_days_hint,
                        (currentTime - startOfDay) / 3600000 / 24
                    )
                } else if (diffHour > 0) {
                    parent.context.resources.getString(
                        R.string.schedule_overTime_hours_hint,
                        diffHour
                    )
                } else {
                    parent.context.resources.getString(R.string.schedule_overTime_hint)
                }
                mScheduleTimeTv.text = scheduleStr
                //待顺延
                bindPutOffText(scheduleModel!!, putOffColor)
            } else {
                // With the overdue setting off, the range is formatted normally, with allDay equal
                // to HALF_DAY passed as the first flag.
                val beginDate = scheduleModel?.showBeginDate
                val endDate = scheduleModel?.showEndDate
                val allDay = scheduleModel?.allDay == AllDayType.HALF_DAY.value
                val timeStr = TimeUtils.formatScheduleTime(
                    allDay,
                    beginDate!!, endDate!!, TimeUtils.formatMonthDay(beginDate),
                    TimeUtils.formatMonthDay(endDate), false
                )
                mScheduleTimeTv.text = timeStr
            }
            return
        }
        // uncomingModel rows show their text, struck through only when the strike preference is on
        // and the item is finished. The time view shows the fixed mine_todo_str text instead of a
        // time.
        if (bean.state == 18 || bean.type == 18) {
            val uncomingText =
                bean.scheduleBean?.uncomingModel?.listingContent.toString()
            //开启分割线划线及字体不加深模式
            mScheduleTitleTv.text = ResourceUtils.strikeThrough(
                uncomingText,
                strikeDone && bean.scheduleBean?.uncomingModel?.finished == 1
            )
            contentText.text = ResourceUtils.strikeThrough(
                uncomingText,
                strikeDone && bean.scheduleBean?.uncomingModel?.finished == 1
            )
            timeContainer.visibility = View.VISIBLE
            mScheduleTimeTv.visibility = View.VISIBLE
            mScheduleTimeTv.text =
                ZjzyApplication.getContext().getString(R.string.mine_todo_str)
            return
        }
        // Target rows draw nothing without a targetBean; with one, bindTargetAim picks the pending
        // or completed layout.
        if (bean.state == 37) {
            targetBean ?: return
            bindTargetAim(targetBean)
        } else {
            // Every other row shows listingContent, struck through only for state 5 when the
            // preference is on.
            mScheduleTitleTv.text = ResourceUtils.strikeThrough(
                scheduleModel?.listingContent.toString(),
                strikeDone && bean.state == 5
            )
            contentText.text = ResourceUtils.strikeThrough(
                scheduleModel?.listingContent.toString(),
                strikeDone && bean.state == 5
            )
            val beginDate = scheduleModel?.showBeginDate
            val endDate = scheduleModel?.showEndDate
            // HALF_DAY rows include clock times, converted to AM/PM form when the app uses a
            // 12-hour clock; other rows show dates only. In both cases, a range whose start and
            // end have the same month-day shows one date, and otherwise both ends.
            val allDay = scheduleModel != null && scheduleModel.allDay == AllDayType.HALF_DAY.value
            val timeStr = if (allDay) {
                //半天时间设置
                val std =
                    TimeUtils.toAmPmHourMinute(
                        TimeUtils.formatTime(
                            beginDate!!,
                            "HH:mm"
                        ), ZjzyApplication.isHour12
                    )
                val etd = TimeUtils.toAmPmHourMinute(
                    TimeUtils.formatTime(endDate!!, "HH:mm"),
                    ZjzyApplication.isHour12
                )
                val sd =
                    TimeUtils.formatMonthDay(beginDate)
                val ed =
                    TimeUtils.formatMonthDay(endDate)
                // Same day: start date and time plus the end time only. Different days: both
                // date-and-time pairs.
                if (sd == ed) {
                    //非跨天
                    TimeUtils.formatDateRangeWithYears(
                        beginDate,
                        "$sd $std",
                        null,
                        etd, false
                    )//半天格式
                } else {
                    //跨天
                    TimeUtils.formatDateRangeWithYears(
                        beginDate,
                        "$sd $std",
                        endDate,
                        "$ed $etd", false
                    )//半天格式
                }
            } else {
                //全天
                val sd =
                    TimeUtils.formatMonthDay(beginDate!!)
                val ed =
                    TimeUtils.formatMonthDay(endDate!!)
                if (sd == ed) {
                    //非跨天
                    TimeUtils.formatDateWithYear(
                        beginDate,
                        sd, false
                    )
                } else {
                    //跨天
                    TimeUtils.formatDateRangeWithYears(
                        beginDate,
                        sd,
                        endDate,
                        ed, false
                    )
                }
            }
            mScheduleTimeTv.text = timeStr
            //待顺延
            bindPutOffText(scheduleModel!!, putOffColor)
        }
    }

    private fun bindPutOffText(model: ScheduleModel, putOffColor: Int) {
        // Counts whole days between the start days of the original end and the current end, so an
        // original end on the 5th moved to the 8th counts 3. The label shows only with autoPutOff
        // 1 and a positive count, which can hide a label bindCell showed.
        val oriEndDate =
            ScheduleRepeatUtil.getStartOfDay(model.oriEndTime!!)
        val putOffDuration = DateUtils.daysBetween(
            Date(oriEndDate),
            Date(ScheduleRepeatUtil.getStartOfDay(model.endTime!!))
        )
        if (putOffDuration > 0 && model.autoPutOff == 1) {
            mPutOffTv.visibility = View.VISIBLE
            val context = ZjzyApplication.getContext()
            val putOffText = context.getString(
                R.string.it_has_been_postponed, putOffDuration
            )

            mPutOffTv.text = putOffText
            // The color comes from the caller: the state color from bindCell, or a2_font_title or
            // a3_font_assist from bindViews.
            mPutOffTv.setTextColor(putOffColor)
        } else {
            mPutOffTv.visibility = View.GONE
        }
    }

    /**
     * 设置目标
     * @param bean
     */
    private fun bindTargetAim(bean: TargetAimRecordBean) {
        mScheduleTimeTv.visibility = View.VISIBLE
        val targetModel = bean.targetModel
        val targetCountRecordModel = bean.targetCountRecordModel
        // Only TARGET_PENDING and TARGET_COMPLETE are drawn; any other state draws nothing here.
        when (bean.state) {
            TargetAimRecordBean.TARGET_PENDING -> {
                bindTargetView(targetModel, targetCountRecordModel)
            }

            TargetAimRecordBean.TARGET_COMPLETE -> {
                bindTarget(targetModel)
            }
        }
    }

    /**
     * 删除日程确认弹窗
     */
    private fun showDeleteDialog(bean: ScheduleRecordBean, model: ScheduleModel?, list: MutableList<ScheduleRecordBean>, position: Int) {
        // The cast assumes the row sits in an Activity.
        val activity = rootView.context as Activity
        val dialog = ConfirmDialog(activity)
        dialog.setCallBack(object : ConfirmCallback {
            override fun onDeleteOne() {
                // The row leaves the list at once on the UI thread; the database delete follows
                // 500 ms later.
                ThreadUtils.runOnUiThread {
                    list.removeAt(position)
                    getAdapter().notifyItemRemoved(position)
                }
                Analytics.onEvent("DeleteSchedule", "")
                ThreadUtils.postDelayed({
                    val adapter = getAdapter() as ScheduleMainAdapter
                    // The stored record is identified by addTime together with showBeginDate, so
                    // that one occurrence is deleted rather than the whole series (type 0: delete it
                    // from the database; other types only refresh).
                    val addTime = model?.addTime!!
                    val showBeginDate = model?.showBeginDate!!
                    adapter.deleteSchedule(addTime, showBeginDate, 0)
                }, 500L)
            }

            // For a repeat series, the adapter's repeatSchedule gets the model, its showBeginDate
            // and the record type. Otherwise the schedule goes to the recycle bin with a toast,
            // and recycleOne is told whether the shared icon is showing.
            override fun onDeleteAll(isRepeat: Boolean) {
                Analytics.onEvent("DeleteSchedule", "")
                if (isRepeat) {
                    val adapter = getAdapter() as ScheduleMainAdapter
                    adapter.repeatSchedule(model!!, model.showBeginDate!!, bean.type)
                } else {
                    val string = ZjzyApplication.appContext.getString(R.string.the_schedule_has_been_placed_in_the_recycle_bin)
                    AlertToast.show(string, rootView.rootView, 0)
                    val adapter = getAdapter()
                    val addTime = model?.addTime!!
                    adapter.recycleOne(
                        addTime,
                        model!!.listingContent.toString(),
                        model.className.toString(),
                        position,
                        bean.state,
                        sharedImg.visibility == View.VISIBLE
                    )
                }
            }
        })
        dialog.show()
    }

    /**
     * 目标的专注图标：当天且正在专注时高亮
     */
    private fun updateFocusIcon(model: TargetModel) {
        // Only targets with focusEnabled 1 show the icon. It lights up when the running pomodoro's
        // scheduleId equals the target's addTime and the selected day is today. With no fragment
        // the selected time is 0, which is not today, so the plain icon shows.
        if (model.focusEnabled != 1) {
            focusIcon.visibility = View.GONE
        } else {
            focusIcon.visibility = View.VISIBLE
            val fragment = (getAdapter() as? ScheduleMainAdapter)?.getCalendarFragment()
            val selectedTime = fragment?.getClickTime() ?: 0L
            val isToday = DateUtils.isSameDay(Date(selectedTime), Date(System.currentTimeMillis()))
            val scheduleId = PomodoroManager.getPomodoroController()?.currentModel?.scheduleId
            if (scheduleId == model.addTime && isToday) {
                focusIcon.setImageResource(R.mipmap.home_icon_focus_light)
                ViewUtils.setImageTint(focusIcon, R.color.a1_theme_main)
            } else {
                focusIcon.setImageResource(R.mipmap.home_icon_focus)
                ViewUtils.setImageTint(focusIcon, R.color.a5_font_hint)
            }
        }
    }

    /**
     * 共享日程的负责人显示及删除/退出按钮
     */
    private fun updateAssignPrincipal(listingAddTime: String?, classAddTime: String? = "", tagType: String? = "", userId: String? = "") {
        // Rows with a tag class look up the people linked to that class in the second list of
        // getPersonnel(); other rows look up the people of the listing in the first list. More
        // than one person means the item is shared: the shared icon and principal row show, plus
        // the nickname when someone matches userId. One person or none hides both.
        if (!classAddTime.isNullOrEmpty()) {
            val list = (getAdapter().getPersonnel().second as Iterable<TagAssociatedPersonnelModel>)
                .filter { it.classAddTime == classAddTime }
            if (list.size > 1) {
                timeContainer.visibility = View.VISIBLE
                llAssignPrincipal.visibility = View.VISIBLE
                val personnel = list.firstOrNull { it.userID == userId }
                if (personnel != null) {
                    sharedImg.visibility = View.VISIBLE
                    assignPrincipalText.visibility = View.VISIBLE
                    assignPrincipalText.text = personnel.nickName
                } else {
                    sharedImg.visibility = View.VISIBLE
                    assignPrincipalText.visibility = View.GONE
                }
            } else {
                sharedImg.visibility = View.GONE
                llAssignPrincipal.visibility = View.GONE
            }
        } else {
            val list = (getAdapter().getPersonnel().first as Iterable<SchedulePersonnelModel>)
                .filter { it.listingAddTime == listingAddTime }
            if (list.size > 1) {
                timeContainer.visibility = View.VISIBLE
                llAssignPrincipal.visibility = View.VISIBLE
                val personnel = list.firstOrNull { it.userID == userId }
                if (personnel != null) {
                    sharedImg.visibility = View.VISIBLE
                    assignPrincipalText.visibility = View.VISIBLE
                    assignPrincipalText.text = personnel.nickName
                } else {
                    sharedImg.visibility = View.VISIBLE
                    assignPrincipalText.visibility = View.GONE
                }
            } else {
                sharedImg.visibility = View.GONE
                llAssignPrincipal.visibility = View.GONE
            }
        }
        // handleSlidingOperation reads deleteImage.tag. "quit" is set only when the item is shared
        // and the role equals JOIN, and it makes the delete label leave the item through
        // deleteOne. "del" deletes or recycles the item.
        val notJoined = tagType != ScheduleTagTypeDao.TagRole.JOIN.value
        val iconRes: Int
        if (sharedImg.visibility == View.VISIBLE && !notJoined) {
            deleteImage.tag = "quit"
            iconRes = R.mipmap.home_more_icon_quit
        } else {
            deleteImage.tag = "del"
            iconRes = R.mipmap.home_more_icon_delete
        }
        deleteImage.setImageResource(iconRes)
    }

    /**
     * 目标打卡 / 取消打卡
     */
    private fun onTargetPunch(model: TargetCountRecordModel?, bean: TargetAimRecordBean?, enterFocus: Boolean, time: Long) {
        // For states other than pending, a completed target posts its record again through
        // postTargetAimRecord, and any other state does nothing.
        val state = bean?.state
        if (state != TargetAimRecordBean.TARGET_PENDING) {
            if (state == TargetAimRecordBean.TARGET_COMPLETE) {
                Analytics.onEvent("CalendarMyGoalsclick", "\u53d6\u6d88\u6253\u5361")
                postTargetAimRecord(bean!!)
            }
        } else {
            // selectedTime is the day tapped in the calendar fragment, or 0 without a fragment.
            // Days up to the end of today go through the checks below; later days skip them and
            // only post the record (last branch).
            val fragment = (getAdapter() as? ScheduleMainAdapter)?.getCalendarFragment()
            val selectedTime = fragment?.getClickTime() ?: 0L
            if (selectedTime <= DateUtils.endOfDay(Date()).time) {
                // 过去的日期需要补卡权限
                if (selectedTime < TimeUtils.getStartOfDay(System.currentTimeMillis())) {
                    // Without a fragment, selectedTime is 0 and counts as past, so the call ends
                    // here. With a fragment, the VIP check must pass, and it is told whether
                    // loadUserInfo returned a user.
                    if (fragment == null) {
                        return
                    }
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
                val targetModel = bean!!.targetModel
                if (targetModel != null) {
                    // For focus targets tapped with enterFocus: a running pomodoro for another
                    // schedule blocks with a toast, a past day counts a step instead of focusing,
                    // and today opens the focus editor.
                    if (targetModel.focusEnabled == 1 && enterFocus) {
                        // 同一时间只能进行一个番茄专注
                        if (PomodoroManager.getPomodoroController() != null) {
                            val targetId = bean.targetModel?.addTime
                            val scheduleId = PomodoroManager.getPomodoroController()?.currentModel?.scheduleId
                            if (targetId != scheduleId) {
                                val string = ZjzyApplication.appContext.getString(R.string.text_cant_same_more_pomodoro)
                                val decorView = (rootView.context as Activity).window.decorView
                                AlertToast.show(string, decorView, 0)
                                return
                            }
                        }
                        if (selectedTime < TimeUtils.getStartOfDay(System.currentTimeMillis())) {
                            updateTargetCount(model, bean, fragment)
                            return
                        }
                        val cell = this
                        // openTargetFocus runs off the UI thread and receives this cell as its
                        // callback.
                        ThreadUtils.runInBackground { openTargetFocus(bean, cell) }
                        return
                    }
                }
                Analytics.onEvent("Checkedinsource", "\u65e5\u5386\u5217\u8868")
                Analytics.onEvent("CalendarMyGoalsclick", "\u6253\u5361")
                // A count model below its max, with a max above 1, is counted. The stored max is
                // read again, currentValue goes up by one, and handleTargetCountRecord decides
                // between punching and completing. For example, 2 of 5 becomes 3 and is punched.
                if (model != null) {
                    val currentValue = model.currentValue!!
                    val maxValue = model.maxValue!!
                    if (currentValue < maxValue) {
                        // 计数型目标：弹出计数输入
                        if (model.maxValue!! > 1L) {
                            val record = targetCountRecordDao.findFirstByTargetId(model.targetID!!)
                            if (record != null) {
                                model.maxValue = record.maxValue
                            }
                            incrementCurrentValue(model, bean)
                            handleTargetCountRecord(model.targetID!!, fragment?.getClickTime() ?: 0L, model, bean)
                            return
                        }
                    }
                }
                // Every other pending target, including count models already at their max or with
                // a max of 1, is marked done through bindTargetModel and plays the success sound.
                bindTargetModel(bean)
                SoundPlayer.play(R.raw.punchcard_suc)
            } else {
                Analytics.onEvent("Checkedinsource", "\u65e5\u5386\u5217\u8868")
                Analytics.onEvent("CalendarMyGoalsclick", "\u6253\u5361")
                postTargetAimRecord(bean!!)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun incrementCurrentValue(countModel: TargetCountRecordModel, bean: TargetAimRecordBean) {
        // A null value counts as 0, so a first tap gives 1.
        countModel.currentValue = (countModel.currentValue ?: 0L) + 1L
    }

    private fun updateTargetCount(countModel: TargetCountRecordModel?, bean: TargetAimRecordBean, page: CalendarScheduleFragment?) {
        // Same counting as the count branch of onTargetPunch, used for past days of focus targets;
        // a null count model does nothing.
        if (countModel == null) return
        val latestModel = targetCountRecordDao.findFirstByTargetId(countModel.targetID!!)
        if (latestModel != null) {
            countModel.maxValue = latestModel.maxValue
        }
        incrementCurrentValue(countModel, bean)
        handleTargetCountRecord(countModel.targetID!!, page?.getClickTime() ?: 0L, countModel, bean)
    }


    private fun bindTargetModel(bean: TargetAimRecordBean) {
        // Refreshes the target's time text, then posts the record.
        val targetModel = bean.targetModel!!
        bindScheduleTime(targetModel)
        postTargetAimRecord(bean)
    }


    private fun setClickListeners(
        bean: ScheduleRecordBean,
        model: ScheduleModel?,
        list: List<ScheduleRecordBean>,
        bm:BirthScheduleModel?,
        pos: Int,
        ta: TargetAimRecordBean?,
        primary: Long
    ) {
        // Each listener forwards to a companion function with this cell and the values of the
        // current bind. Binding again replaces them, so taps always act on the latest record.
        mIvScheduleStateCirclePoint.setOnClickListener { onCheckClick(this, pos, bean, it) }
        mIvOpenSub.setOnClickListener { onOpenSubClick(this, bean, it) }
        actionLayout.setOnClickListener { onLayoutClick(this, bean, model, bm, ta, primary, it) }
        bottomFrame.setOnClickListener { onTomatoClick(this, bean, model, it) }
        flRight.setOnClickListener { onInviteClick(this, bean, model, it) }
        flContainer.setOnClickListener { onShareClick(this, bean, model, bm, it) }
        centerFrame.setOnClickListener { onDeleteClick(this, bean, model, bm, list, ta, pos, it) }
        editLabel.setOnClickListener { onEditClick(ta, this, it) }
        endLabel.setOnClickListener { onEndClick(this, ta, it) }
    }

    private fun bindScheduleTime(model: TargetModel) {
        // Monthly and weekly random targets show the count text their counters give for the
        // current time; any other repeat type, or none, shows currentTargetDays.
        if (model.repeatType !=null){
            when(model.repeatType) {
                TargetRepeatType.TargetRepeatTypeMonthlyRandom.value -> {
                    val currentCount = MonthlyRandomCounter.countText(System.currentTimeMillis(), model)
                    mScheduleTimeTv.text =
                        mScheduleTimeTv.context.getString(R.string.text_target_punch_card_month_days, currentCount)
                }
                TargetRepeatType.TargetRepeatTypeWeeklyRandom.value -> {
                    val currentCount = WeeklyRandomCounter.countText(System.currentTimeMillis(), model)
                    mScheduleTimeTv.text =
                        mScheduleTimeTv.context.getString(R.string.text_target_punch_card_week_days, currentCount)
                }
                else ->{
                    mScheduleTimeTv.text =
                        mScheduleTimeTv.context.getString(R.string.text_target_punch_card_days, model.currentTargetDays)
                }
            }
        }else{
            mScheduleTimeTv.text = mScheduleTimeTv.context.getString(R.string.text_target_punch_card_days, model.currentTargetDays)
        }
        mScheduleTimeTv.visibility = View.VISIBLE
    }

    private fun loadSubTask(data: ScheduleRecordBean, position: Int, id: Long?) {
        // The cell becomes its own CellCallback, and the same object is handed to the subtask
        // adapter as its checkInterface.
        cellCallback = this
        // The subtask adapter and layout manager are created once per cell; later binds reuse them
        // through rebind.
        if (subAdapter == null) {
            subAdapter =
                ScheduleSubAdapter(
                    context = parent.context!!,
                    model = data,
                    list = mutableListOf(),
                    checkInterface =cellCallback,
                    source = "TYPE_CALENDAR_EVENT_PAGE",
                    groupPosition = position,
                    scheduleOperate = adapter,
                    isSelectScheduleState =  checkable
                )
            val linearLayoutManager = object : LinearLayoutManager(parent.context) {
                override fun canScrollVertically(): Boolean = false
            }
            mRvView!!.setLayoutManager(linearLayoutManager)
            mRvView!!.setAdapter(subAdapter)
        }
        // rebind refreshes the adapter with this record, the position and the checkable value just
        // set by bindCell's state switch.
        subAdapter?.rebind(data, mutableListOf(), cellCallback, source = "TYPE_CALENDAR_EVENT_PAGE", groupPosition = position, scheduleOperate = adapter, isSelectScheduleState = checkable)
        // loadSubTasks returns the subtask list and a second value; updateAssignPrincipal receives
        // that second value as the user id.
        val subTask = subAdapter?.loadSubTasks(data)
        var subTaskList: List<ScheduleChildModel> = subTask?.first ?: mutableListOf()
        var subTitle=subTask?.second
        // Without a scheduleBean the visibility rules below are skipped.
        val scheduleBean = data.scheduleBean ?: return
        // Birthday and diary rows have no subtasks and no time row (bindScheduleContent shows the
        // time row again). Share and empty labels turn on; pomodoro and invite turn off.
        if (data.state == 16 || data.state == 17) {
            mIvOpenSub!!.visibility = View.GONE
            mRvView!!.visibility = View.GONE
            dateText!!.visibility = View.GONE
            timeContainer!!.visibility = View.GONE
            llSubTask!!.visibility = View.GONE
            bottomFrame!!.visibility = View.GONE
            flRight!!.visibility = View.GONE
            flContainer!!.visibility = View.VISIBLE
            emptyLabel!!.visibility = View.VISIBLE
            cellType = 0
            llAssignPrincipal.visibility = View.GONE
        } else if (data.state == 18 || data.type == 18 || (data.scheduleBean?.scheduleModel?.systemFlag ?: 0) == -3) { //已完成
            // With subtasks, the opener, subtask row, count text and time row show, and the list
            // opens only if its key is among the selected keys. Without subtasks, all of them
            // hide.
            if (subTaskList.isNotEmpty()) {
                if (adapter.getSelectedKeys()
                        .contains("${id}_${data.scheduleBean?.scheduleModel?.showBeginDate}")
                ) {
                    mRvView!!.visibility = View.VISIBLE
                    mIvOpenSub!!.setImageResource(R.mipmap.subtask_icon_unfold)
                } else {
                    mIvOpenSub!!.setImageResource(R.mipmap.subtask_icon_packup)
                    mRvView!!.visibility = View.GONE
                }
                mIvOpenSub!!.visibility = View.VISIBLE
                llSubTask!!.visibility = View.VISIBLE
                dateText!!.visibility = View.VISIBLE
                timeContainer!!.visibility = View.VISIBLE
                mScheduleTimeTv!!.visibility = View.GONE
                setCallback(
                    this,
                    position
                )
            } else {
                mIvOpenSub!!.visibility = View.GONE
                llSubTask!!.visibility = View.GONE
                mRvView!!.visibility = View.GONE
                dateText!!.visibility = View.GONE
                timeContainer!!.visibility = View.GONE
                mScheduleTimeTv!!.visibility = View.GONE
                cellType = 0
            }
            // Sharing for these rows uses the uncomingModel's class, role and executorId.
            updateAssignPrincipal("${id}", scheduleBean.uncomingModel?.className,scheduleBean.uncomingModel?.role,scheduleBean.uncomingModel?.executorId)
        }else if(data.state==37){//已过期
            // Target rows hide every schedule swipe label, subtask view, sharing view, postponed
            // label and tag; only edit and end are offered.
            bottomFrame!!.visibility = View.GONE
            flRight!!.visibility = View.GONE
            flContainer!!.visibility = View.GONE
            mRvView!!.visibility = View.GONE
            mIvOpenSub!!.visibility = View.GONE
            sharedImg!!.visibility = View.GONE
            llSubTask!!.visibility = View.GONE
            llAssignPrincipal!!.visibility = View.GONE
            mPutOffTv!!.visibility = View.GONE
            mTagText!!.visibility = View.GONE
            editLabel!!.visibility=View.VISIBLE
            endLabel!!.visibility =View.VISIBLE
        } else {
            //未完成
            if (data.scheduleBean?.scheduleModel?.systemFlag == 0) {
                bottomFrame!!.visibility = View.GONE
                flRight!!.visibility = View.GONE
                flContainer!!.visibility = View.GONE
                emptyLabel!!.visibility = View.VISIBLE

            }else if((data.scheduleBean?.scheduleModel?.systemFlag ?: 0) == -5){//已关闭
                bottomFrame!!.visibility = View.GONE
                flRight!!.visibility = View.GONE
                flContainer!!.visibility = View.GONE
                emptyLabel!!.visibility = View.VISIBLE
            }
            else {
                bottomFrame!!.visibility = View.VISIBLE
                flRight!!.visibility = View.VISIBLE
                flContainer!!.visibility = View.GONE
                emptyLabel!!.visibility = View.GONE
            }
            // Same open rule as above, but the time text stays visible next to the subtask count.
            if (subTaskList.isNotEmpty()) {
                if (adapter.getSelectedKeys()
                        .contains("${id}_${data.scheduleBean?.scheduleModel?.showBeginDate}")
                ) {
                    mRvView!!.visibility = View.VISIBLE
                    mIvOpenSub!!.setImageResource(R.mipmap.subtask_icon_unfold)
                } else {
                    mRvView!!.visibility = View.GONE
                    mIvOpenSub!!.setImageResource(R.mipmap.subtask_icon_packup)
                }
                mIvOpenSub!!.visibility = View.VISIBLE
                llSubTask!!.visibility = View.VISIBLE
                dateText!!.visibility = View.VISIBLE
                mScheduleTimeTv!!.visibility = View.VISIBLE
                setCallback(
                    this,
                    position
                )
            } else {
                mScheduleTimeTv!!.visibility = View.VISIBLE
                mIvOpenSub!!.visibility = View.GONE
                llSubTask!!.visibility = View.GONE
                mRvView!!.visibility = View.GONE
                dateText!!.visibility = View.GONE
                cellType = 0
            }
            // The user id here is the second value returned by loadSubTasks.
            updateAssignPrincipal("${id}", scheduleBean.scheduleModel?.className,scheduleBean.scheduleModel?.role,subTitle)

        }
    }


    private fun bindTarget(model: TargetModel?) {
        // Completed targets: the logo is loaded with the last flag true, the title is always
        // struck through, then come the punch count and the focus icon.
        model?: return
        // 设置目标图标
        val logo = model.logo
        // Keeps the text before the first underscore and adds "_Normal" to it. A logo with no
        // underscore keeps its whole text; a null logo gives the name "null_Normal".
        val icon = logo?.substringBefore("_")
        ImageLoader.loadLogo(birthIcon, "${icon}_Normal",
            model.logoNew, model.logoBackground, true)

        // 设置标题文本
        mScheduleTitleTv.text = ResourceUtils.strikeThrough(model.title.toString(), true)
        bindScheduleTime(model)

        // 更新关注图标状态
        updateFocusIcon(model)
    }

    //region dateInit

    private fun bindTargetView(targetModel: TargetModel?, targetCountRecordModel:TargetCountRecordModel?) {
        /* Target time display logic */
        /* maxValue <= 1 and ruleType 4000 -> remind text */
        /* ruleType 4000 -> count "current/max", 4001 -> duration (unit 5000 minute, 5001 hour) */
        targetModel?:return
        // Only the part before the first "_" is kept. With a null logo the text becomes
        // "null_Normal", and a logo with no "_" keeps its whole text.
        val colorLogo = targetModel.logo?.substringBefore("_")
        val color = "${colorLogo}_Normal"
        ImageLoader.loadLogo(birthIcon,color,targetModel.logoNew,targetModel.logoBackground,false)
        mScheduleTitleTv.text = targetModel.title
        this.updateFocusIcon(targetModel)
        // A maxValue of at most 1 (or no count model) with rule 4000 shows the reminder instead of
        // progress. A remind value other than 1 gives the no-remind text. remind 1 lists the
        // comma-separated times trimmed and rejoined with ", ", so "08:00 ,21:30" becomes "08:00,
        // 21:30". A blank or null remindString gives no-remind.
        val maxValue = targetCountRecordModel?.maxValue?:0L
        if (maxValue <= 1L) {
            val countRuleType = targetCountRecordModel?.countRuleType ?: "4000"
            if (countRuleType == "4000") {
                if (targetModel.remind != null) {
                    val remind = targetModel.remind
                    val remindType = remind
                    if (remindType != 1) {
                        mScheduleTimeTv.text = ZjzyApplication.app.getString(R.string.text_no_remind)
                        return
                    } else {
                        if (targetModel.remindString != null) {
                            val remindStr = targetModel.remindString!!
                            if (remindStr.trim().isNotEmpty()) {
                                val remindMode = remindStr.split(",").joinToString(transform = { it.trim() })
                                mScheduleTimeTv.text = mScheduleTimeTv.context.getString(R.string.text_time_remind, remindMode)
                            } else {
                                mScheduleTimeTv.text = ZjzyApplication.app.getString(R.string.text_no_remind)
                            }
                            return
                        } else {
                            mScheduleTimeTv.text = ZjzyApplication.app.getString(R.string.text_no_remind)
                        }
                    }
                }
                return
            }
        }
        // Otherwise the time view shows progress. Rule 4000 shows "current/max". Rule 4001 divides
        // currentValue by 60; it shows max unchanged for unit 5000 and max times 60 for unit 5001.
        // So current 1800 with max 2 reads 30 and 2, or 30 and 120.
        val currentValue = targetCountRecordModel?.currentValue?:0L
        if (targetCountRecordModel?.countRuleType == "4000"){
            mScheduleTimeTv.text = ZjzyApplication.app.getString(R.string.target_complete_rate,"$currentValue/${targetCountRecordModel.maxValue?:1L}")
        }else if (targetCountRecordModel?.countRuleType == "4001"){
            if (targetCountRecordModel.unitValue == "5000"){
                mScheduleTimeTv.text = ZjzyApplication.app.getString(R.string.pomodoro_complete_minute_time,currentValue/60,(targetCountRecordModel.maxValue?:1L)*60/60)
            }else if (targetCountRecordModel.unitValue == "5001"){
                mScheduleTimeTv.text = ZjzyApplication.app.getString(R.string.pomodoro_complete_minute_time,currentValue/60,(targetCountRecordModel.maxValue?:1L)*60*60/60)
            }
        }
    }

    //endregion

    //region sliding delete / invite operate

    /**
     * 侧滑事件，删除事件
     */
    private fun handleSlidingOperation(model: ScheduleRecordBean,scheduleModel:ScheduleModel?,birthScheduleModel:BirthScheduleModel?,subClickList : List<ScheduleRecordBean>?,targetAimRecordBean: TargetAimRecordBean?,position:Int){
        // Birthday rows are removed at once by their addTime.
        if (model.state == 16){
            adapter.removeRecord(birthScheduleModel?.addTime!!,position)
        }else if (model.state != 18 && model.type != 18){
            if (model.state == 17){
                // Diary rows ask first; confirming deletes the diary by its addTime. The listener
                // reads dialog only when tapped, after showConfirmDialog has returned and the
                // variable holds the dialog.
                try{
                    var dialog: Dialog? = null
                    dialog = DialogUtils.showConfirmDialog(parent.context,
                        ZjzyApplication.app.getString(R.string.del_note_title),
                        ZjzyApplication.app.getString(R.string.del_note_msg),
                        ZjzyApplication.app.getString(R.string.del_note_ok),
                        ZjzyApplication.app.getString(R.string.del_note_cancel),
                        View.OnClickListener { dialog?.dismiss()
                            Analytics.onEvent("Deletenote")
                            //删除笔记
                            adapter.deleteAll(model.scheduleBean?.diaryModel?.addTime!!,position,model.state,false)
                        }, confirmTextColor = ColorUtils.getColor(parent.context, R.color.a10_font_delete_overdue))
                    dialog.setCanceledOnTouchOutside(false)
                }catch (e:Exception){
                }
            }else if (model.state == 37){
                // Targets go through confirmDeleteTarget.
                targetAimRecordBean?.targetModel?.let { confirmDeleteTarget(it) }
            }else{
                // The tag comes from updateAssignPrincipal. "quit" leaves the shared schedule
                // through deleteOne with its last flag true.
                if (deleteImage.tag == "quit"){
                    adapter.deleteOne(scheduleModel!!.addTime!!,scheduleModel.showBeginDate!!,position,model.state,true)
                }else {
                    Analytics.onEvent("leftSlidingOperation", "删除")
                    // systemFlag 0 rows go through the calendar-permission dialog, and -5 rows are
                    // not deleted here. The list is the MutableList bindCell received, so the cast
                    // holds for lists from bindCell.
                    if (scheduleModel?.systemFlag != null && scheduleModel.systemFlag == 0) {
                        showSystemDeleteDialog(
                            model,
                            scheduleModel,
                            subClickList as MutableList<ScheduleRecordBean>,
                            position
                        )
                        return
                    } else if (scheduleModel != null && scheduleModel.systemFlag == -5) {
                        return
                    }
                    // Editable schedules get the delete-one/delete-all dialog; others go straight
                    // to the recycle bin with a toast.
                    if (adapter.isEditable(scheduleModel!!)){
                        showDeleteDialog(model, scheduleModel,subClickList as MutableList<ScheduleRecordBean>,position)
                    }else {
                        try {
                            Analytics.onEvent("DeleteSchedule", "")
                            ToastUtils.showAnchoredToast(ZjzyApplication.app.getString(R.string.the_schedule_has_been_placed_in_the_recycle_bin), parent.rootView, 0)//放入回收站
                            adapter.recycleOne(scheduleModel.addTime!!,scheduleModel.listingContent.toString(),scheduleModel.className.toString(),position,model.state,sharedImg.isVisible)
                        }catch (exception : Exception){
                            exception.stackTrace
                        }
                    }
                }
            }
        }else{
            // uncomingModel rows leave a shared item when the tag says "quit"; otherwise they go
            // to the recycle bin with a toast.
            try {
                val uncomingModel = model.scheduleBean!!.uncomingModel
                if (deleteImage.tag == "quit"){
                    adapter.deleteOne(uncomingModel!!.addTime!!,uncomingModel.showBeginDate!!,position,model.state,true)
                    return
                }
                Analytics.onEvent("leftSlidingOperation", "删除")
                Analytics.onEvent("DeleteSchedule", "")
                ToastUtils.showAnchoredToast(ZjzyApplication.app.getString(R.string.placed_to_do_in_the_recycle_bin), parent.rootView, 0)//放入回收站
                adapter.recycleOne(uncomingModel?.addTime!!,uncomingModel.listingContent.toString(),uncomingModel.className.toString(),position,model.state,sharedImg.isVisible)
            }catch (exception : Exception){
                exception.stackTrace
            }
        }
    }

    /**
     * 侧滑事件，邀请事件
     */
    private fun onSlidingInviteClick(model : ScheduleRecordBean, scheduleModel: ScheduleModel?){
        Analytics.onEvent("leftSlidingOperation", "邀请")
        var clearModel = scheduleModel
        // Chooses what to invite to: the converted uncomingModel for state or type 18, nothing for
        // birthday, diary or systemFlag -5 rows, and the bound schedule otherwise.
        if (model.state != 18 && model.type != 18) {
            if (model.state != 16 && model.state != 17) {
                if (clearModel?.systemFlag == 0) {
                }
                if (clearModel != null && clearModel.systemFlag == -5) {
                    clearModel = null
                }
            } else {
                clearModel = null
            }
        } else {
            val uncomingModel = model.scheduleBean!!.uncomingModel!!
            clearModel = uncomingModel.toScheduleModel(true)
        }
        // The login check and tag lookup run in the background. On the UI thread, a missing user
        // opens LoginFragment. Otherwise the member dialog opens with action 3 when the class has
        // a tag type, else 4 for schedules or 5 for uncomingModel items, and with inviteType 0 or
        // 1 by the same split.
        clearModel?.let { inviteModel ->
            ThreadUtils.runInBackground {
                val status = UserManager.apiService.loadUserInfo() != null
                val mStatusTag = inviteModel.className?:""
                val scheduleTagTypeModel = DatabaseManager.getInstance().getDao(ScheduleTagTypeDao::class.java,
                    ScheduleTagTypeModel::class.java).findByClassName(mStatusTag)
                ThreadUtils.runOnUiThread {
                    if (!status) {
                        ContainerActivity.start(parent.context as Activity,LoginFragment::class.java,null)
                    } else {
                        val action = if (scheduleTagTypeModel != null) 3 else if (model.state != 18 && model.type != 18) 4 else 5
                        val inviteType = if (model.state != 18 && model.type != 18) 0 else 1
                        CustomDialogUtils.INSTANCE.showMemberManagerDialog(parent.context as Activity,inviteModel,
                            mStatusTag,action,inviteType) {}
                    }
                }
            }
        }
        // Closes right away, before the background lookup finishes.
        slidingMenu.closeMenu()
    }

    //endregion

    private fun handleItemClick(
        scheduleRecordBean: ScheduleRecordBean,
        scheduleModel: ScheduleModel?,
        birthModel: BirthScheduleModel?,
        targetBean: TargetAimRecordBean?,
        time: Long
    ) {
        if (!slidingMenu.isRestingTappable()) {
            return
        }
        if (scheduleRecordBean.state == 16) {
            // the router field also guards against opening the birthday detail twice
            if (router == null) {
                router = ActionResponder.parse("zjzy://ui/schedule_birth_detail")
                router?.mergeAndDispatch(
                    parent.context as Activity,
                    mutableMapOf("birth_detail_param" to birthModel?.addTime!!.toString())
                )
                ThreadUtils.postDelayed(
                    { onBirthDetailOpened(this@ScheduleSubCell) },
                    300L
                )
            }
            return
        }
        // The diary's addTime is handed to DiaryEditManager before CreateDiaryFragment starts; a
        // diary without an addTime opens nothing.
        if (scheduleRecordBean.state == 17) {
            val diaryContent = scheduleRecordBean.scheduleBean!!.diaryModel
            diaryContent?.addTime?.let {
                DiaryEditManager.getInstance().setAddTime(it)
                ContainerActivity.start(
                    parent.context as Activity,
                    CreateDiaryFragment::class.java,
                    null
                )
            }
            return
        }
        // uncomingModel rows open EnterScheduleFragment in mode 2 with the uncomingModel addTime
        // as createScheduleTime, plus the bound scheduleModel, which may be null.
        if (scheduleRecordBean.state == 18 || scheduleRecordBean.type == 18) {
            val bean = scheduleRecordBean.scheduleBean!!.uncomingModel
            val params = Bundle()
            params.putLong("createScheduleTime", bean!!.addTime!!)
            EnterScheduleFragment.start(
                parent.context as Activity,
                params,
                2,
                scheduleModel
            )
            return
        }
        // A target tap that LoadingHelper.isFastClick reports inside the window (250 for rule
        // 4000, 1200 otherwise) is dropped. With the menu open, the tap closes the menu instead of
        // punching.
        if (scheduleRecordBean.state == 37) {
            val recordModel = targetBean?.targetCountRecordModel
            var doubleTime = 1200
            if (recordModel?.countRuleType == "4000") {
                doubleTime = 250
            }
            if (LoadingHelper.isFastClick(doubleTime)) {
                return
            }
            if (!slidingMenu.isOpen()) {
                openTargetRecord(recordModel, targetBean, true, time)
            } else {
                slidingMenu.closeMenu()
            }
            return
        }
        // System calendar rows open through ScheduleEditLauncher with their original begin and end
        // times.
        if (scheduleModel != null && scheduleModel.systemFlag == 0) {
            val activity = parent.context as Activity
            ScheduleEditLauncher.launch(
                activity,
                scheduleModel.addTime!!, scheduleModel.oriBeginTime!!, scheduleModel.oriEndTime!!
            )
            return
        }
        if (scheduleModel != null && scheduleModel.systemFlag == -5) {
            //点击第三方日程
            val scheduleAndBirthBean = scheduleRecordBean.scheduleBean
            // The event is handed to OtherCalendarEditFragment before the fragment starts; without
            // an event nothing opens.
            scheduleAndBirthBean?.otherCalendarEvent?.let {
                OtherCalendarEditFragment.setEditEvent(it)
                ContainerActivity.start(
                    parent.context as Activity,
                    OtherCalendarEditFragment::class.java,
                    null
                )
            }
            return
        }

        //点击日程
        val param = Bundle()
        // Ordinary schedules pass addTime as createScheduleTime and showBeginDate as deleteTime.
        param.putLong("createScheduleTime", scheduleModel?.addTime!!)
        param.putLong("deleteTime", scheduleModel.showBeginDate!!)
        EnterScheduleFragment.start(
            parent.context as Activity,
            param,
            2,
            scheduleModel,
        )
    }

    /** Lets the birthday detail open again once the guarded tap has been handled. */
    private fun onBirthDetailOpened(cell: ScheduleSubCell) {
        cell.router = null
    }

    fun openTargetRecord(
        targetModel: TargetCountRecordModel?,
        targetBean: TargetAimRecordBean?,
        isRecord: Boolean, time: Long
    ) {
        // Public entry to the punch logic; handleItemClick calls it with enterFocus true.
        onTargetPunch(targetModel, targetBean, isRecord,time)
    }

    override fun onCheckChanged(
        position: Int,
        isRecord: Boolean,
        model: ScheduleRecordBean
    ) {
        // The child lookups run on the calling thread, and only the marking is posted to the UI
        // thread. uncomingModel children are marked at the current time.
        if (model.state == 18) {
            val uncomingId = model.scheduleBean?.uncomingModel?.addTime
            val children =
                DaoProvider.uncomingScheduleDao?.getChildSchedules(uncomingId!!)
            val time = System.currentTimeMillis()
            ThreadUtils.runOnUiThread {
                markUncomingChildrenCompleted(isRecord, children, time)
            }
        } else {
            // Schedule children are limited by the addTime of the first executor record found for
            // this occurrence, or null when there is none. They are marked at oriBeginTime for
            // autoPutOff rows and at showBeginDate otherwise.
            val uncomingId = model.scheduleBean?.scheduleModel?.addTime
            val showBeginDate = model.scheduleBean?.scheduleModel?.showBeginDate
            val schedule = if (uncomingId != null && showBeginDate != null) {
                DaoProvider.scheduleSubDao?.queryBySchedule(uncomingId, showBeginDate)
            } else {
                emptyList()
            }
            val addTimeId = if (schedule.isNullOrEmpty()) null else schedule.first().addTime
            val children =
                DaoProvider.scheduleDao?.getChildSchedules(uncomingId!!, addTimeId)
            val showBeginTime = Ref.ObjectRef<Long>()
            if (model.scheduleBean?.scheduleModel?.autoPutOff == 1) {
                showBeginTime.element = model.scheduleBean?.scheduleModel?.oriBeginTime!!
            } else {
                showBeginTime.element = model.scheduleBean?.scheduleModel?.showBeginDate!!
            }
            ThreadUtils.runOnUiThread {
                markChildrenCompleted(isRecord, children, showBeginTime.element)
            }
        }
    }

    /**
     * Stores the subtask count text and the type that onCheckClick checks; a non-zero type turns
     * on child marking there.
     */
    override fun updateTitle(subNum: String, scheduleType: Int) {
        dateText.text = subNum
        cellType = scheduleType
    }

    /**
     * This and the CheckInterface calls below pass straight through to checkInterface and do
     * nothing while it is null.
     */
    override fun setLoadingChecked(b: Boolean) {
        checkInterface?.setLoadingChecked(b)
    }

    override fun onSwitchChange(scheduleDataWrapperBean: ScheduleDataWrapperBean, position: Int) {
        checkInterface?.onSwitchChange(scheduleDataWrapperBean, position)
    }

    override fun updateSubNum() {
        checkInterface?.updateSubNum()
    }

    override fun updateSelectIcon(selected: Boolean) {
        checkInterface?.updateSelectIcon(selected)
    }

    override fun updateEventRepeat(type: Int?) {
        checkInterface?.updateEventRepeat(type)
    }

    override fun onChildrenLoaded(parentPosition: Int, isFirstLoad: Boolean, items: List<ScheduleChildModel>) {
        checkInterface?.onChildrenLoaded(parentPosition, isFirstLoad, items)
    }

    override fun onChildrenRefreshed(parentPosition: Int, items: List<ScheduleChildModel>) {
        checkInterface?.onChildrenRefreshed(parentPosition, items)
    }

    /** The display state bindViews binds with next. */
    fun setStrikeState(state: Int) {
        mDisplayState = state
    }

    /** Binds the record of the last bindCell again in the current display state. */
    fun bindViews() {
        item ?: return
        slidingMenu.tag = item
        mScheduleTitleTv.tag = item
        contentText.tag = item
        // CLOSE never strikes through and uses a2_font_title for the postponed label. OPEN and
        // STRIKE use a3_font_assist and strike only in STRIKE. Any other value, such as 2, binds
        // nothing.
        when (mDisplayState) {
            SLIDING_MENU_CLOSE_STATE -> { //滑动菜单 close
                bindScheduleContent(
                    item!!,
                    item!!.scheduleBean?.scheduleModel,
                    item!!.scheduleBean?.birthScheduleModel,
                    scheduleDate,
                    false,
                    ColorUtils.getColor(parent.context, R.color.a2_font_title),
                    item?.scheduleBean?.targetAimRecordBean
                )
            }

            SLIDING_MENU_OPEN_STATE, SLIDING_MENU_STRIKE_STATE -> { //滑动菜单 open
                bindScheduleContent(
                    item!!,
                    item!!.scheduleBean?.scheduleModel,
                    item!!.scheduleBean?.birthScheduleModel,
                    scheduleDate,
                    mDisplayState == SLIDING_MENU_STRIKE_STATE,
                    ColorUtils.getColor(parent.context, R.color.a3_font_assist),
                    item?.scheduleBean?.targetAimRecordBean
                )
            }
        }
        // The state chosen here applies to the next bindViews call, not this one.
        if (rootView.tag == CellType.SCHEDULE_CELL || SpManager.getPutoffScheduleStrike()) {
            //日程细节信息框 点击完成日程
            setStrikeState(SLIDING_MENU_STRIKE_STATE)
        } else {
            //日程细节信息框 撤销日程
            setStrikeState(SLIDING_MENU_CLOSE_STATE)
        }
    }

    /**
     * Holds the display-state constants and the click handlers. The handlers take the cell as a
     * parameter and call its private methods, which companion code is allowed to do.
     */
    companion object {
        /**
         * 划线状态
         */
        const val SLIDING_MENU_STRIKE_STATE = 0 //点击完成日程 目标checkBox不勾选

        const val SLIDING_MENU_OPEN_STATE = 1 //滑动状态

        const val SLIDING_MENU_CLOSE_STATE = 3 //正常状态

        /**
         * 批量设置待办子项的完成状态
         */
        @JvmStatic
        fun markUncomingChildrenCompleted(needUpdate: Boolean, list: List<UncomingChildModel>?, time: Long) {
            // Does nothing when needUpdate is false or the list is null; otherwise every child is
            // marked with the same time.
            if (needUpdate && list != null) {
                for (model in list) {
                    DaoProvider.uncomingChildDao?.markCompleted(model, time)
                }
            }
        }

        /**
         * 批量设置子日程的完成状态
         */
        @JvmStatic
        fun markChildrenCompleted(needUpdate: Boolean, list: List<ScheduleChildModel>?, showBeginTime: Long) {
            // Every child is marked finished at showBeginTime. With needUpdate false, as when
            // onCheckClick unchecks a row, nothing is written.
            if (needUpdate && list != null) {
                for (model in list) {
                    DaoProvider.scheduleChildDao?.markFinished(model, showBeginTime)
                }
            }
        }

        fun openTargetFocus(
            bean: TargetAimRecordBean,
            cell: ScheduleSubCell
        ) {
            // Finds the pomodoro linked to the target; when there is one, its editor opens 500 ms
            // later, and otherwise nothing happens.
            val p = (DaoProvider.pomodoroDao)?.findByTargetId(bean.targetModel!!.addTime!!)?.addTime
            p?.let { ThreadUtils.postDelayed({ showTargetValue(cell, it) }, 500L) }
        }

        fun showTargetValue(cell: ScheduleSubCell, value: Long) {
            // Opens the pomodoro editor for that pomodoro addTime, with originValue set to the
            // target origin.
            PomodoroManager.openPomodoroEditor(
                cell.parent.context,
                value,
                originValue = "value_origin_target"
            )
        }

        fun onInviteClick(cell: ScheduleSubCell, bean: ScheduleRecordBean, model: ScheduleModel?, v: View) {
            cell.onSlidingInviteClick(bean, model)
        }

        fun onShareClick(
            cell: ScheduleSubCell,
            bean: ScheduleRecordBean,
            model: ScheduleModel?,
            bm: BirthScheduleModel?,
            v: View
        ) {
            cell.shareSchedule(bean, model, bm)
        }

        fun onDeleteClick(
            cell: ScheduleSubCell,
            bean: ScheduleRecordBean,
            model: ScheduleModel?,
            bm: BirthScheduleModel?,
            list: List<ScheduleRecordBean>,
            ta: TargetAimRecordBean?,
            pos: Int,
            v: View
        ) {
            cell.handleSlidingOperation(bean, model, bm, list, ta, pos)
        }

        fun onEditClick(ta: TargetAimRecordBean?, cell: ScheduleSubCell, v: View) {
            Analytics.onEvent("CalendarMyGoalsclick", "左滑编辑")
            // A target that is the running pomodoro's schedule can't be edited. When no pomodoro
            // runs, nowID is null, so a row whose target or addTime is null also takes this
            // branch.
            val nowID = PomodoroManager.getPomodoroController()?.currentModel?.scheduleId
            if (nowID == ta?.targetModel?.addTime) {
                AlertToast.showAnchoredToast(
                    ZjzyApplication.getAppContext()
                        .getString(R.string.text_focus_target_not_edit),
                    (cell.parent.context as Activity).window.decorView,
                    0
                )
                cell.slidingMenu.closeMenu()
            } else {
                // Otherwise the target editor route opens with the target addTime as a string,
                // which is the text "null" when it is missing.
                val b: MutableMap<String, String> = mutableMapOf()
                b["targetCustomAddTime"] = ta?.targetModel?.addTime.toString()
                ActionResponder.parse("zjzy://ui/target_custom")
                    ?.mergeAndDispatch(cell.parent.context as? Activity, b)
                cell.slidingMenu.closeMenu()
            }
        }

        fun onEndClick(cell: ScheduleSubCell, ta: TargetAimRecordBean?, v: View) {
            Analytics.onEvent("CalendarMyGoalsclick", "左滑结束")
            var dia: Dialog? = null
            // The confirm listener reads dia only when tapped, after showConfirmDialog has
            // returned and stored it. Confirming ends the target early in the background and stops
            // the running pomodoro if it belongs to this target. It then posts RefreshEvent5 and
            // closes the menu on the UI thread.
            dia = DialogUtils.showConfirmDialog(
                cell.parent.context,
                ZjzyApplication.getAppContext().getString(R.string.target_end_hint),
                confirmText = ZjzyApplication.getAppContext().getString(R.string.text_end),
                cancelText = ZjzyApplication.getAppContext().getString(R.string.cancel),
                confirmListener = {
                    dia?.dismiss()
                    ThreadUtils.runInBackground {
                        cell.targetDao().finishTargetEarly(ta?.targetModel)
                        val nowID = PomodoroManager.getPomodoroController()?.currentModel?.scheduleId
                        if (nowID == ta?.targetModel?.addTime) {
                            PomodoroManager.stopPomodoroAndRecord()
                        }

                        ThreadUtils.runOnUiThread {
                            EventBus.getDefault().post(RefreshEvent5())
                            cell.slidingMenu.closeMenu()
                        }
                    }
                }
            )
        }

        fun onCheckClick(cell: ScheduleSubCell, pos: Int, bean:ScheduleRecordBean, view: View) {
            // A checked cell is unchecked directly. The cellCallback callback fires only for
            // non-zero cellType, and always before the adapter state changes.
            if (cell.checkable) {
                if (cell.cellType != 0) {
                    cell.cellCallback.onCheckChanged(pos, false, bean)
                }
                cell.adapter.updateItem(bean, false, pos)
            } else {
                if (cell.cellType != 0) {
                    val addTime = bean.scheduleBean?.scheduleModel?.addTime
                    val showBeginTime = bean.scheduleBean?.scheduleModel?.showBeginDate
                    // The executor lookup needs both addTime and showBeginDate; with either
                    // missing, executors is null and getChildSchedules receives a null executor
                    // addTime.
                    val executors =
                        if (addTime != null && showBeginTime != null) DaoProvider.scheduleSubDao?.queryBySchedule(
                        addTime, showBeginTime
                    ) else null
                    val executor = executors?.firstOrNull()
                    var executorAddTime = executor?.addTime
                    if (addTime != null) {
                        val child = DaoProvider.scheduleDao?.getChildSchedules(addTime, executorAddTime)
                        // Postponed schedules finish their children at the original begin time
                        var showBeginTime :Any
                        if (bean.scheduleBean?.scheduleModel?.autoPutOff==1){
                            showBeginTime = bean.scheduleBean?.scheduleModel?.oriBeginTime!!
                        }else{
                            showBeginTime = bean.scheduleBean?.scheduleModel?.showBeginDate!!
                        }
                        // Marking the children, updateItem and the success sound all happen on the
                        // background thread. With a null addTime nothing is marked and the row
                        // stays unchecked.
                        ThreadUtils.runInBackground {
                            child?.forEach {
                                DaoProvider.scheduleChildDao?.markFinished(
                                    it, (showBeginTime as Number).toLong()
                                )
                            }
                            cell.adapter.updateItem(bean, true, pos)
                            SoundPlayer.play(R.raw.schedule_suc)
                        }

                    }

                } else {
                    // Rows with cellType 0 are checked directly on the tap's thread, without
                    // touching children.
                    cell.adapter.updateItem(bean, true, pos)
                    SoundPlayer.play(R.raw.schedule_suc)
                }
            }
        }

        fun onOpenSubClick(cell: ScheduleSubCell, bean: ScheduleRecordBean, view: View) {
            cell.toggleSubTasks(bean)
        }

        /**
         * primary is the day time bindCell received, passed on as the time of the tap.
         */
        fun onLayoutClick(cell: ScheduleSubCell, bean:ScheduleRecordBean, model: ScheduleModel?, bm:BirthScheduleModel?,  ta: TargetAimRecordBean?, primary: Long, view: View) {
            cell.handleItemClick(bean, model, bm, ta, primary)
        }

        fun onTomatoClick(cell: ScheduleSubCell, bean: ScheduleRecordBean, model: ScheduleModel?, view: View) {
            cell.startPomodoro(bean, model)
        }
    }
}
