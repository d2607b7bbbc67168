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

class ScheduleSubCell(inflater: LayoutInflater, parent: ViewGroup, adapter: ScheduleAdapterCallback) : ScheduleCell(inflater, parent, adapter), CellCallback {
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
    private var cellType = 0
    private var checkable = false
    lateinit var checkInterface: CellCallback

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
    private val targetCountRecordDao: TargetCountRecordDao by lazy {
        DatabaseManager.getInstance()
            .getDao(TargetCountRecordDao::class.java, TargetCountRecordModel::class.java)
    }


    fun targetDao(): TargetDao = mTargetDao

    private val mTargetDao: TargetDao by lazy {
        DatabaseManager.getInstance().getDao(TargetDao::class.java, TargetModel::class.java)
    }


    override fun createView(): View {
        // Inflated against parent but not attached; the RecyclerView adds the row itself.
        rootView = inflater.inflate(R.layout.item_schedule_sub_group, parent, false)
        slidingMenu = rootView.findViewById(R.id.ll_content)!!
        mIvScheduleStateCirclePoint = rootView.findViewById(R.id.iv_schedule_state)!!
        birthIcon = rootView.findViewById(R.id.iv_schedule_birth_img)!!
        mScheduleTitleTv = rootView.findViewById(R.id.tv_schedule_title)!!
        contentText = rootView.findViewById(R.id.left_flag)!!
        mScheduleTimeTv = rootView.findViewById(R.id.tv_schedule_time)!!
        timeContainer = rootView.findViewById(R.id.ll_time_container)!!
        flContainer = rootView.findViewById(R.id.tv_label_item_share)!!
        centerFrame = rootView.findViewById(R.id.tv_label_item_delete)!!
        flRight = rootView.findViewById(R.id.tv_label_item_invite)!!
        bottomFrame = rootView.findViewById(R.id.tv_label_item_tomato)!!
        emptyLabel = rootView.findViewById(R.id.tv_label_item_empty)!!
        mPutOffTv = rootView.findViewById(R.id.tv_putoff_time)!!
        mRvView = rootView.findViewById(R.id.rv_view)!!
        actionLayout = rootView.findViewById(R.id.ll_view)!!
        constraintLayout = rootView.findViewById(R.id.left_content)!!
        mIvOpenSub = rootView.findViewById(R.id.iv_open_sub)!!
        dateText = rootView.findViewById(R.id.tv_schedule_sub_num)!!
        sharedImg = rootView.findViewById(R.id.sharedImg)!!
        iconView2 = rootView.findViewById(R.id.image_schedule_subtask)!!
        deleteImage = rootView.findViewById(R.id.delIv)!!
        assignPrincipalText = rootView.findViewById(R.id.assign_Principal)!!
        llAssignPrincipal = rootView.findViewById(R.id.ll_assign_principal)!!
        llSubTask = rootView.findViewById(R.id.ll_schedule_subtask)!!
        mTagText = rootView.findViewById(R.id.tv_schedule_label)!!
        focusIcon = rootView.findViewById(R.id.iv_focus)!!
        editLabel = rootView.findViewById(R.id.tv_label_item_edit)!!
        endLabel = rootView.findViewById(R.id.tv_label_item_end)!!
        contentViewLayout = rootView.findViewById(R.id.ll_content_view)!!
        mTvMemo = rootView.findViewById(R.id.tv_memo)!!
        return rootView
    }

    /** Shows one schedule, to-do or birthday of the day list; tapping the row opens the schedule editor. */
    override fun bindCell(
        model: ScheduleRecordBean,
        position: Int,
        selectTime: Long,
        count: Int,
        choose: ScheduleFilterType,
        data: MutableList<ScheduleRecordBean>
    ) {
        val bean = model.scheduleBean
        val schedule = bean?.scheduleModel
        mScheduleTitleTv.text = schedule?.listingContent ?: bean?.uncomingModel?.listingContent
            ?: bean?.birthScheduleModel?.birthTitle ?: ""
        mScheduleTimeTv.text = schedule?.getTime() ?: bean?.birthScheduleModel?.getTime() ?: ""
        val memo = schedule?.listingNote ?: bean?.uncomingModel?.listingNote
        mTvMemo.visibility = if (memo.isNullOrEmpty()) View.GONE else View.VISIBLE
        mTvMemo.text = memo ?: ""
        birthIcon.visibility = if (bean?.birthScheduleModel != null) View.VISIBLE else View.GONE
        mIvScheduleStateCirclePoint.isSelected = model.state == 5
        constraintLayout.setOnClickListener {
            val addTime = schedule?.addTime ?: bean?.uncomingModel?.addTime ?: return@setOnClickListener
            EnterScheduleFragment.start(parent.context as? Activity,
                Bundle().apply { putLong("createScheduleTime", addTime) }, 2, schedule)
        }
    }

    /** 折叠/展开子任务 */
    private fun toggleSubTasks(bean: ScheduleRecordBean) {
        // Visibility is the only expanded flag here; the selectedKeys entry has to change with it
        // or the expanded state won't survive rebinding.
        if (mRvView.visibility == View.VISIBLE) {
            mRvView.visibility = View.GONE
            when (bean.state) {
                18 -> {
                    bean.scheduleBean?.uncomingModel?.addTime?.toLong()
                        ?.let {
                        // The key pairs addTime with showBeginDate, so the same repeating schedule
                        // can be expanded on one day and collapsed on another; state 18 takes
                        // addTime from uncomingModel but the date still from scheduleModel.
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
            // The packup icon marks the collapsed list, the unfold icon the expanded one.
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
        var title = mScheduleTitleTv.text.toString()
        var content = when (bean.state) {
            16 -> {
                // State 16 is a birthday: the title comes from birthModel instead of the label
                // text, and a null birthModel throws here.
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
        // Sharing goes ahead only when no permission request is needed; otherwise the menu stays
        // open and nothing is shared.
        if (!PermissionHelper3.requestPermission(
                parent.context as Activity,
                4
            )
        ) {
            slidingMenu.closeMenu()
            // Empty content is replaced by the hint string, so a share always carries body text.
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
        // State 18 (or type 18) builds the pomodoro schedule from uncomingModel, states 16 and 17
        // get no pomodoro, and systemFlag -5 is excluded too; a null model skips straight to
        // closing the menu.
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
            ThreadUtils.runInBackground {
                val dao = DatabaseManager.getInstance()
                    .getDao(PomodoroDao::class.java, PomodoroModel::class.java)
                // Reuses an existing pomodoro keyed by the schedule's addTime, so repeated swipes
                // open the same timer instead of inserting duplicates; a new one gets a fresh id
                // and a 25 limit.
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
                    // An existing pomodoro counts as success, so the open step below runs without
                    // an insert.
                    result = 1L
                }
                // The DAO work runs off the main thread; opening the pomodoro is posted back so UI
                // code runs there, and only when the insert returned a positive row result.
                ThreadUtils.runOnUiThread {
                    if (result > 0L && parent.context != null) {
                        PomodoroManager.openPomodoroEditor(parent.context, pAddTime!!)
                    }
                }
            }
        }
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

        // A zero id or time means there is no record to update, so nothing is shown or stored.
        if (currentId == 0L || currentTime == 0L) {
            return
        }

        val currentValue = countModel.currentValue?.toLong() ?: 0L
        val model = targetCountRecordDao.findFirstByTargetId(currentId)
        if (countModel.countRuleType == "4000") {
            targetTime = model?.maxValue ?: 1L
            mScheduleTimeTv.text =
                ZjzyApplication.app.getString(R.string.target_complete_rate, "${currentValue}/$targetTime")
        }

        // targetTime is overwritten with the current value, so the 4000-rule value above only
        // feeds the progress label; completion compares the current value with the record's
        // maxValue, e.g. 3 of max 3 completes, 2 of 3 punches a card.
        targetTime = countModel.currentValue ?: 0

        if (targetTime >= (model?.maxValue ?: 1L)) {
            // The 500 ms delay lets the updated progress text show before the success sound plays
            // and the record is posted.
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
     * Stores the callback and display state together; displayState defaults to 0 when not given.
     */
    private fun setCallback(callback: CellCallback, displayState: Int = 0) {
        checkInterface = callback
        mDisplayState = displayState
    }


    private fun confirmDeleteTarget(model: TargetModel) {
        Analytics.onEvent(
            "CalendarMyGoalsclick",
            "左滑删除"
        )
        val dialog = DeleteClockInDialog(parent.context)
        dialog.onConfirmListener = DeleteTargetAction(dialog, model, this)
        dialog.show()
    }

    private fun postTargetAimRecord(bean: TargetAimRecordBean){
        val adapter = this.adapter as? ScheduleMainAdapter
        val calendarScheduleFragment = adapter?.getCalendarFragment()
        EventBus.getDefault().post(TargetUpdateEvent().apply {
            // The event gets copies of the target and count models plus the click time of the
            // calendar fragment, which is null when the adapter is not a ScheduleMainAdapter.
            this.bean = (TargetAimRecordBean(bean.type, bean.targetModel?.copy(),
                bean.targetCountRecordModel?.copy(), bean.state,
                cardTime = calendarScheduleFragment?.getClickTime(),
                sort = bean.sort))
        })
        UpdateDataReceiver.sendUpdateBroadcast()
    }
}
