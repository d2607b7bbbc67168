package com.calsavik.calendartime.ui.schedule.adapter.cell

import android.app.Activity
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.calsavik.calendartime.ActionResponder
import com.calsavik.calendartime.CellCallback
import com.calsavik.calendartime.DaoProvider
import com.calsavik.calendartime.DiaryEditManager
import com.calsavik.calendartime.ScheduleEditLauncher
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.calendar.OtherCalendarEditFragment
import com.calsavik.calendartime.ui.diary.CreateDiaryFragment
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.fragment.EnterScheduleFragment
import com.calsavik.calendartime.ui.schedule.model.BirthScheduleModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.target.bean.TargetAimRecordBean
import com.calsavik.calendartime.ui.target.model.TargetCountRecordModel
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.widget.SlidingItemMenuLayout
import kotlin.jvm.internal.Ref

class ScheduleSubCell : ScheduleCell(), CellCallback {

    private var cellType: Int = 0

    private lateinit var mSubTaskNum: TextView

    private var birthIcon: ImageView? = null

    private var timeContainer: LinearLayout? = null

    private var contentText: TextView? = null

    private var assignPrincipalText: TextView? = null

    private var iconView: ImageView? = null

    private var focusIcon: ImageView? = null

    lateinit var mSlidingItemMenuLayout: SlidingItemMenuLayout

    private var flContainer: FrameLayout? = null

    private var router: ActionResponder? = null

    private fun handleItemClick(
        scheduleRecordBean: ScheduleRecordBean,
        scheduleModel: ScheduleModel?,
        birthModel: BirthScheduleModel?,
        targetBean: TargetAimRecordBean?,
        time: Long
    ) {
        // Taps are ignored while the sliding menu is not at rest, so a swipe that ends over the
        // row never opens a detail page.
        if (!mSlidingItemMenuLayout.isRestingTappable()) {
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
        if (scheduleRecordBean.state == 17) {
            val diaryContent = scheduleRecordBean.scheduleBean!!.diaryModel
            // Without a diary addTime the tap does nothing; the edit manager is primed before the
            // page starts so the fragment can read it.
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
        // The uncoming branch matches on either state or type 18, and requires scheduleBean,
        // uncomingModel and its addTime all to be present.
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
        if (scheduleRecordBean.state == 37) {
            val recordModel = targetBean?.targetCountRecordModel
            // Count rule "4000" uses a 250 ms double-tap window so quick repeated punches
            // register; every other target uses 1200 ms.
            var doubleTime = 1200
            if (recordModel?.countRuleType == "4000") {
                doubleTime = 250
            }
            if (LoadingHelper.isFastClick(doubleTime)) {
                return
            }
            // When the menu is open, a tap only closes it instead of recording a punch.
            if (!mSlidingItemMenuLayout.isOpen()) {
                openTargetRecord(recordModel, targetBean, true, time)
            } else {
                mSlidingItemMenuLayout.closeMenu()
            }
            return
        }
        // systemFlag 0 schedules go through the edit launcher and need addTime, oriBeginTime and
        // oriEndTime all non-null.
        if (scheduleModel != null && scheduleModel.systemFlag == 0) {
            val activity = parent.context as Activity
            ScheduleEditLauncher.launch(
                activity,
                scheduleModel.addTime!!, scheduleModel.oriBeginTime!!, scheduleModel.oriEndTime!!
            )
            return
        }
        // systemFlag -5 marks an event from another calendar; it opens only when the bean carries
        // that event.
        if (scheduleModel != null && scheduleModel.systemFlag == -5) {
            //点击第三方日程
            val scheduleAndBirthBean = scheduleRecordBean.scheduleBean
            scheduleAndBirthBean?.otherCalendarEvent?.let {
                OtherCalendarEditFragment.setEvent(it)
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
        // Reaching this point with a null scheduleModel or addTime throws, so every other row kind
        // must return above.
        param.putLong("createScheduleTime", scheduleModel?.addTime!!)
        param.putLong("deleteTime", scheduleModel.showBeginDate!!)
        EnterScheduleFragment.start(
            parent.context as Activity,
            param,
            2,
            scheduleModel,
        )
    }

    fun openTargetRecord(
        targetModel: TargetCountRecordModel?,
        targetBean: TargetAimRecordBean?,
        isRecord: Boolean, time: Long
    ) {
        handleTargetPunch(targetModel, targetBean, isRecord,time)
    }

    override fun bindChildren(
        position: Int,
        isRecord: Boolean,
        model: ScheduleRecordBean
    ) {
        // State 18 loads children of an uncoming item by its addTime, which must be non-null.
        if (model.state == 18) {
            val uncomingId = model.scheduleBean?.uncomingModel?.addTime
            val children =
                DaoProvider.uncomingScheduleDao?.getChildSchedules(uncomingId!!)
            // The timestamp is taken before posting so the save uses the bind time, not the time
            // the task runs.
            val time = System.currentTimeMillis()
            ThreadUtils.runOnUiThread {
                saveUncomingChildren(isRecord, children, time)
            }
        } else {
            val uncomingId = model.scheduleBean?.scheduleModel?.addTime
            val showBeginDate = model.scheduleBean?.scheduleModel?.showBeginDate
            val schedule = if (uncomingId != null && showBeginDate != null) {
                DaoProvider.scheduleSubDao?.queryBySchedule(uncomingId, showBeginDate)
            } else {
                // Without both keys no sub record is looked up, so children are queried with a
                // null addTimeId.
                emptyList()
            }
            val addTimeId = if (schedule.isNullOrEmpty()) null else schedule.first().addTime
            val children =
                DaoProvider.scheduleDao?.queryChildren(uncomingId!!, addTimeId)
            val showBeginTime = Ref.ObjectRef<Long>()
            // Auto-postponed schedules (autoPutOff 1) key their children on the original begin
            // time; others use the shown begin date, and both must be non-null.
            if (model.scheduleBean?.scheduleModel?.autoPutOff == 1) {
                showBeginTime.element = model.scheduleBean?.scheduleModel?.oriBeginTime!!
            } else {
                showBeginTime.element = model.scheduleBean?.scheduleModel?.showBeginDate!!
            }
            ThreadUtils.runOnUiThread {
                saveScheduleChildren(isRecord, children, showBeginTime)
            }
        }
    }

    override fun setSubNum(subNum: String, scheduleType: Int) {
        mSubTaskNum.text = subNum
        // The type is kept so later handling of this cell can tell which schedule kind it shows.
        cellType = scheduleType
    }
}
