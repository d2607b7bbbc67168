package com.calsavik.calendartime.ui.schedule.adapter.cell

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.ActionResponder
import com.calsavik.calendartime.AlertToast
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.CellCallback
import com.calsavik.calendartime.DaoProvider
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.MonthlyRandomCounter
import com.calsavik.calendartime.PomodoroController
import com.calsavik.calendartime.R
import com.calsavik.calendartime.RefreshEvent5
import com.calsavik.calendartime.SoundPlayer
import com.calsavik.calendartime.TargetRepeatType
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.WeeklyRandomCounter
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.fragment.CalendarScheduleFragment
import com.calsavik.calendartime.ui.schedule.model.BirthScheduleModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.target.bean.TargetAimRecordBean
import com.calsavik.calendartime.ui.target.dao.TargetCountRecordDao
import com.calsavik.calendartime.ui.target.dao.TargetDao
import com.calsavik.calendartime.ui.target.model.TargetCountRecordModel
import com.calsavik.calendartime.ui.target.model.TargetModel
import com.calsavik.calendartime.utils.DialogUtils
import com.calsavik.calendartime.widget.SlidingItemMenuLayout

class ScheduleSubCell:ScheduleCell(), CellCallback {

    private companion object {
        fun openTargetFocus(
            bean: TargetAimRecordBean,
            cell: ScheduleSubCell
        ) {
            // The pomodoro is looked up by the target's addTime, which serves as the target's key;
            // the bean must carry a target model with addTime set or this throws. With no matching
            // pomodoro, nothing opens.
            val p = (DaoProvider.pomodoroDao)?.findByTargetId(bean.targetModel!!.addTime!!)?.addTime
            // The editor opens after a 500 ms delay rather than immediately.
            p?.let { ThreadUtils.postDelayed({ showTargetValue(cell, it) }, 500L) }
        }

        fun showTargetValue(cell: ScheduleSubCell, value: Long) {
            PomodoroController.openPomodoroEditor(
                cell.parent.context,
                value,
                autoStart = false,
                origin = "value_origin_target"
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
            // A target is treated as focused when the running pomodoro's scheduleId equals the
            // target's addTime. Such a target is not editable while focus runs; both branches
            // close the sliding menu.
            val nowID = PomodoroController.getPomodoroController()?.currentModel()?.scheduleId
            if (nowID == ta?.targetModel?.addTime) {
                AlertToast.showAnchoredToast(
                    ZjzyApplication.getAppContext()
                        .getString(R.string.text_focus_target_not_edit),
                    (cell.parent.context as Activity).window.decorView,
                    0
                )
                cell.slidingItemMenuLayout.closeMenu()
            } else {
                val b: MutableMap<String, String> = mutableMapOf()
                // With no target, the value passed is the string "null", because toString is
                // called on a nullable Long.
                b["targetCustomAddTime"] = ta?.targetModel?.addTime.toString()
                ActionResponder.fromUri("zjzy://ui/target_custom")
                    ?.mergeAndDispatch(cell.parent.context as? Activity, b)
                cell.slidingItemMenuLayout.closeMenu()
            }
        }

        fun onEndClick(cell: ScheduleSubCell, ta: TargetAimRecordBean?, v: View) {
            Analytics.onEvent("CalendarMyGoalsclick", "左滑结束")
            // dia is declared before assignment so the confirm listener can dismiss the dialog
            // that contains it.
            var dia: Dialog? = null
            dia = DialogUtils.showConfirmDialog(
                cell.parent.context,
                ZjzyApplication.getAppContext().getString(R.string.target_end_hint),
                confirmText = ZjzyApplication.getAppContext().getString(R.string.text_end),
                cancelText = ZjzyApplication.getAppContext().getString(R.string.cancel),
                confirmListener = {
                    dia?.dismiss()
                    ThreadUtils.runInBackground {
                        cell.targetDao?.finishTargetEarly(ta?.targetModel)
                        val nowID = PomodoroController.getPomodoroController()?.currentModel()?.scheduleId
                        // The pomodoro is stopped and recorded only when it belongs to the target
                        // being ended.
                        if (nowID == ta?.targetModel?.addTime) {
                            PomodoroController.stopPomodoroAndRecord()
                        }

                        ThreadUtils.runOnUiThread {
                            EventBus.getDefault().post(RefreshEvent5())
                            cell.slidingItemMenuLayout.closeMenu()
                        }
                    }
                }
            )
        }

        fun onCheckClick(cell: ScheduleSubCell, pos: Int, bean:ScheduleRecordBean, view: View) {
            // A checked cell is unchecked directly. The checkInterface callback fires only for
            // non-zero cellType, and always before the adapter state changes.
            if (cell.checkable) {
                if (cell.cellType != 0) {
                    cell.checkInterface.onCellChecked(pos, false, bean)
                }
                cell.adapter.setItemChecked(bean, false, pos)
            } else {
                if (cell.cellType != 0) {
                    val addTime = bean.scheduleBean?.scheduleModel?.addTime
                    val showBeginTime = bean.scheduleBean?.scheduleModel?.showBeginDate
                    // The executor lookup needs both addTime and showBeginDate; with either
                    // missing, executors is null and findChildren receives a null executor
                    // addTime.
                    val executors =
                        if (addTime != null && showBeginTime != null) DaoProvider.scheduleSubDao?.queryBySchedule(
                        addTime, showBeginTime
                    ) else null
                    val executor = executors?.firstOrNull()
                    var executorAddTime = executor?.addTime
                    // With a null addTime nothing is marked, checked or played, so the tap on a
                    // sub-schedule has no effect.
                    if (addTime != null) {
                        val child = DaoProvider.scheduleDao?.findChildren(addTime, executorAddTime)
                        // Postponed schedules finish their children at the original begin time
                        var showBeginTime :Any
                        // Auto-postponed schedules mark their children finished at oriBeginTime;
                        // all others use showBeginDate. Both are force-unwrapped, so a null value
                        // on the chosen branch throws here on the main thread, before any
                        // background work starts.
                        if (bean.scheduleBean?.scheduleModel?.autoPutOff==1){
                            showBeginTime = bean.scheduleBean?.scheduleModel?.oriBeginTime!!
                        }else{
                            showBeginTime = bean.scheduleBean?.scheduleModel?.showBeginDate!!
                        }
                        // Child records are marked finished off the main thread; the item is
                        // checked and the success sound played only after every child has been
                        // written, still on the background thread.
                        ThreadUtils.runInBackground {
                            child?.forEach {
                                DaoProvider.scheduleChildDao?.markFinished(
                                    it, (showBeginTime as Number).toLong()
                                )
                            }
                            cell.adapter.setItemChecked(bean, true, pos)
                            SoundPlayer.play(R.raw.schedule_suc)
                        }

                    }

                } else {
                    cell.adapter.setItemChecked(bean, true, pos)
                    SoundPlayer.play(R.raw.schedule_suc)
                }
            }
        }

        fun onOpenSubClick(cell: ScheduleSubCell, bean: ScheduleRecordBean, view: View) {
            cell.openSubSchedules(bean)
        }

        fun onLayoutClick(cell: ScheduleSubCell, bean:ScheduleRecordBean, model: ScheduleModel?, bm:BirthScheduleModel?,  ta: TargetAimRecordBean?, primary: Long, view: View) {
            cell.handleItemClick(bean, model, bm, ta, primary)
        }

        fun onTomatoClick(cell: ScheduleSubCell, bean: ScheduleRecordBean, model: ScheduleModel?, view: View) {
            cell.startTomato(bean, model)
        }
    }

    lateinit var mIvScheduleStateCirclePoint: ImageView

    lateinit var birthIcon: ImageView
    lateinit var titleText: TextView
    lateinit var mTvMemo: TextView
    lateinit var contentText: TextView
    lateinit var dateText: TextView
    lateinit var mLlView: LinearLayout
    lateinit var timeContainer: LinearLayout
    lateinit var mTomato: FrameLayout
    lateinit var mIvOpenSub: ImageView
    var cellType = 0
    var checkable = false
    lateinit var checkInterface: CellCallback
    /**
     * Both DAOs are created lazily, on first use, not when the cell is built.
     */
    private val dataLazy: Lazy<TargetCountRecordDao> = lazy { TargetCountRecordDao() }
    private val targetCountRecordDao: TargetCountRecordDao by dataLazy
    private val lazyHelper: Lazy<TargetDao?> = lazy { TargetDao() }
    private val targetDao: TargetDao? by lazyHelper


    @SuppressLint("SetTextI18n")
    private fun incrementCurrentValue(countModel: TargetCountRecordModel, bean: TargetAimRecordBean) {
        // A missing current value counts as 0, so the first increment gives 1.
        countModel.currentValue = (countModel.currentValue ?: 0L) + 1L
    }

    /**
     * A null countModel leaves nothing to update. Otherwise maxValue is refreshed from the stored
     * record before incrementing, so progress is computed against the latest maximum. targetID
     * must be non-null.
     */
    private fun updateTargetCount(countModel: TargetCountRecordModel?, bean: TargetAimRecordBean, page: CalendarScheduleFragment?) {
        if (countModel == null) return
        val latestModel = targetCountRecordDao.findByTargetId(countModel.targetID!!)
        if (latestModel != null) {
            countModel.maxValue = latestModel.maxValue
        }
        incrementCurrentValue(countModel, bean)
        // Without a fragment, progress is recorded at time 0.
        updateCountProgress(countModel.targetID!!, page?.clickTime ?: 0L, countModel, bean)
    }


    private fun bindTargetModel(bean: TargetAimRecordBean) {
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
        // Listeners capture this bind's bean, position and list, so they must be set again on
        // every bind, or taps act on stale data.
        mIvScheduleStateCirclePoint.setOnClickListener { onCheckClick(this, pos, bean, it) }
        mIvOpenSub.setOnClickListener { onOpenSubClick(this, bean, it) }
        mLlView.setOnClickListener { onLayoutClick(this, bean, model, bm, ta, primary, it) }
        mTomato.setOnClickListener { onTomatoClick(this, bean, model, it) }
        mInvite.setOnClickListener { onInviteClick(this, bean, model, it) }
        mShareTv.setOnClickListener { onShareClick(this, bean, model, bm, it) }
        mDelTv.setOnClickListener { onDeleteClick(this, bean, model, bm, list, ta, pos, it) }
        mEdit.setOnClickListener { onEditClick(ta, this, it) }
        mEnd.setOnClickListener { onEndClick(this, ta, it) }
    }

    lateinit var sharedImg: ImageView
    lateinit var iconView2: ImageView
    lateinit var slidingMenu: SlidingItemMenuLayout
    var router : ActionResponder? = null
    lateinit var mShareTv: FrameLayout
    lateinit var mDelTv: FrameLayout
    lateinit var mInvite: FrameLayout
    lateinit var mPutOffTv: TextView
    lateinit var recyclerView: RecyclerView
    lateinit var mEdit: FrameLayout
    lateinit var mEnd: FrameLayout
    lateinit var mScheduleTimeTv: TextView
    /**
     * Monthly-random and weekly-random targets show a count computed for the current time; every
     * other type, and a null repeatType, show currentTargetDays. The view is always made visible.
     */
    private fun bindScheduleTime(model: TargetModel) {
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



}
