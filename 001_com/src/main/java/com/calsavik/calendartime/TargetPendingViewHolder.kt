/*
 * Binds one pending target row in the target list. createView inflates the row and caches its
 * views, and bind then fills them from the bean's TargetModel and wires the tap, slide, end, edit
 * and delete actions. A target without an end time shows a day count from the counter that matches
 * its repeatType. A target with an end time shows a percentage and a count of punch-card dates
 * from its begin date to the earlier of its end and forced end dates. End and delete both change,
 * in place, the list the adapter displays.
 */
package com.calsavik.calendartime

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.ui.target.bean.TargetContentBean
import com.calsavik.calendartime.ui.target.dao.TargetDao
import com.calsavik.calendartime.ui.target.model.TargetModel
import com.calsavik.calendartime.utils.DialogUtils
import com.calsavik.calendartime.widget.DeleteClockInDialog
import com.calsavik.calendartime.widget.SlidingItemMenuLayout

class TargetPendingViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    targetContentOperate: TargetActionListener
) :
    TargetCell(inflater, parent, targetContentOperate) {

    private lateinit var mRootView: View
    private lateinit var mImg: ImageView
    private lateinit var mTitle: TextView
    private lateinit var mPrecentage: ProgressBar
    private lateinit var mPrecentageHint: TextView
    private lateinit var mCardDay: TextView
    private lateinit var mState: TextView
    lateinit var mContent: SlidingItemMenuLayout
    private lateinit var mItemEdit: ImageView
    private lateinit var mItemEnd: ImageView
    private lateinit var mItemDelete: ImageView
    private lateinit var mLLProgress: LinearLayout
    private lateinit var mTvProgressHint: TextView
    private lateinit var mViewLine: View

    /**
     * lazy calls TargetDaoProvider once, on the first read of dao, and keeps that result,
     * including null; the default lazy mode synchronizes that first call.
     */
    private val daoLazy = lazy(TargetDaoProvider)
    internal val dao: TargetDao?
        get() = daoLazy.value

    /**
     * Must run before bind, because every lateinit view is assigned only here and reading one
     * earlier throws.
     */
    override fun createView(): View {
        mRootView = inflater.inflate(R.layout.item_target_content_pending, parent, false)
        mImg = mRootView.findViewById(R.id.iv_img)
        mTitle = mRootView.findViewById(R.id.tv_title)
        mPrecentage = mRootView.findViewById(R.id.pb_precentage)
        mPrecentageHint = mRootView.findViewById(R.id.tv_precentage_hint)
        mCardDay = mRootView.findViewById(R.id.tv_card_day)
        mState = mRootView.findViewById(R.id.tv_state)
        mContent = mRootView.findViewById(R.id.ll_content)
        mItemEdit = mRootView.findViewById(R.id.item_edit)
        mItemEnd = mRootView.findViewById(R.id.item_end)
        mItemDelete = mRootView.findViewById(R.id.item_delete)
        mLLProgress = mRootView.findViewById(R.id.ll_progress)
        mTvProgressHint = mRootView.findViewById(R.id.tv_progress_hint)
        mViewLine = mRootView.findViewById(R.id.viewLine)
        return mRootView
    }

    /**
     * Runs on each bind of a recycled holder, so the listeners set here replace the earlier item's
     * listeners and the slide menu is reset.
     */
    override fun bind(data: TargetContentBean, targetDatas: MutableList<TargetContentBean>) {
        val model = data.targetModel!!
        // indexOf matches by equals and returns the first match, so only a bean found at the last
        // index hides its divider line.
        if (targetDatas.indexOf(data) == targetDatas.size - 1) {
            mViewLine.visibility = View.GONE
        } else {
            mViewLine.visibility = View.VISIBLE
        }

        // A bundled resource for the logo is set first, and then loadLogo is given the logo,
        // logoNew and background values.
        ImageLoader.getLogoResMap()[model.logo]?.let {
            mImg.setImageResource(it)
        }
        ImageLoader.loadLogo(mImg, model.logo, model.logoNew, model.logoBackground)

        mTitle.text = model.title
        // A recycled holder may still have its menu slid open from an earlier item.
        mContent.closeMenu()
        // Null and 0 both mean the target has no end time.
        if (model.endTime == null || model.endTime == 0L) {
            run {
                mLLProgress.visibility = View.GONE
                mTvProgressHint.visibility = View.VISIBLE
                // Any repeatType other than the four listed shows 0 days.
                val days = when (model.repeatType) {
                    TargetRepeatType.TargetRepeatTypeMonthlyRegular.value -> {
                        MonthlyRegularCounter.countCurrentDays(model)
                    }
                    TargetRepeatType.TargetRepeatTypeMonthlyRandom.value -> {
                        MonthlyRandomCounter.countCurrentDays(model)
                    }
                    TargetRepeatType.TargetRepeatTypeWeeklyRegular.value -> {
                        WeeklyRegularCounter.countCurrentDays(model)
                    }
                    TargetRepeatType.TargetRepeatTypeWeeklyRandom.value -> {
                        WeeklyRandomCounter.countCurrentDays(model)
                    }
                    else -> {
                        0
                    }
                }
                mTvProgressHint.text = parent.context.getString(R.string.target_no_end_hint)
                mCardDay.text = ZjzyApplication.instance.getString(R.string.day_count, days)
            }
        } else {
            run {
                mLLProgress.visibility = View.VISIBLE
                mTvProgressHint.visibility = View.GONE
                // Unknown repeatType values give 0 percent.
                val percents = when (model.repeatType) {
                    TargetRepeatType.TargetRepeatTypeMonthlyRegular.value -> {
                        MonthlyRegularCounter.getProgress(model)
                    }
                    TargetRepeatType.TargetRepeatTypeMonthlyRandom.value -> {
                        MonthlyRandomCounter.getProgress(model)
                    }
                    TargetRepeatType.TargetRepeatTypeWeeklyRegular.value -> {
                        WeeklyRegularCounter.getProgress(model)
                    }
                    TargetRepeatType.TargetRepeatTypeWeeklyRandom.value -> {
                        WeeklyRandomCounter.getProgress(model)
                    }
                    else -> {
                        0
                    }
                }

                mPrecentage.progress = percents
                mPrecentageHint.text = "$percents%"
                val beginTime = model.beginTime
                // A missing beginTime passes an empty begin date to the count.
                val beginDate = beginTime?.let { TimeUtils.formatTime(it, "yyyyMMdd") } ?: ""
                // A null or 0 end time becomes 99999999, a yyyyMMdd-shaped value above any real
                // formatted date, so it never wins the min below.
                val endDate = model.endTime?.let {
                    if (model.endTime == 0L)
                        "99999999"
                    else
                        TimeUtils.formatTime(it, "yyyyMMdd")
                } ?: "99999999"
                val forcedEndDate = model.forcedEndTime?.let {
                    if (model.forcedEndTime == 0L)
                        "99999999"
                    else
                        TimeUtils.formatTime(it, "yyyyMMdd")
                } ?: "99999999"
                val endDateInt = (endDate.toIntOrNull() ?: 99999999)
                val forcedEndDateInt = (forcedEndDate.toIntOrNull() ?: 99999999)
                // The earlier of the two dates bounds the count. For example, with endTime 0 the
                // end value is 99999999, so the formatted forcedEndTime is chosen.
                val realEndDate = minOf(endDateInt, forcedEndDateInt).toString()

                // punchCardDateString is split on commas into the dates to count; if the dao or
                // its result is null, the stored currentTargetDays is shown instead.
                val count = DaoProvider.targetDao?.countDatesInRange(
                    model.punchCardDateString?.split(",") ?: emptyList(),
                    beginDate,
                    realEndDate
                )

                mCardDay.text =
                    ZjzyApplication.instance.getString(R.string.day_count, (count) ?: (model.currentTargetDays))
            }
        }
        mState.text = ZjzyApplication.instance.getString(R.string.clocked_in)

        // A new opener on each bind keeps the tap tied to this item's model and holder.
        mContent.setOnClickListener(TargetDetailOpener(model, this))

        mContent.setOnSlideOpenListener(object : SlidingItemMenuLayout.SlideOpenListener() {
            override fun onSlideOpen() {
                // Tells the adapter which item's menu was slid open.
                adapter.onItemMenuOpened(data)
            }
        })

        mItemEnd.setOnClickListener {
            // Declared before the dialog is built, so the confirm lambda can dismiss the dialog it
            // belongs to.
            var dialog: Dialog? = null
            dialog = DialogUtils.showConfirmDialog(
                context = parent.context,
                title = ZjzyApplication.instance.getString(R.string.target_end_hint),
                confirmText = ZjzyApplication.instance.getString(R.string.text_end),
                cancelText = ZjzyApplication.instance.getString(R.string.cancel),
                confirmListener = {
                    dialog?.dismiss()

                    val st = targetDatas.indexOf(data)
                    if (st >= 0) {
                        // The row is removed only when endTarget returns a positive value;
                        // emptying the list adds one no-data placeholder and refreshes everything.
                        val i = adapter.endTarget(model)
                        if (i > 0) {
                            targetDatas.removeAt(st)
                            adapter.notifyItemRemoved(st)
                            if (targetDatas.isEmpty()) {
                                targetDatas.add(TargetContentBean(null, TargetContentBean.TARGET_NODATA_TYPE))
                                adapter.notifyDataSetChanged()
                            }
                        }
                    }
                    //任务停止
                    if (PomodoroManager.pomodoroController?.currentModel?.scheduleId == data.targetModel?.addTime) {
                        // This stop runs whenever the running pomodoro's scheduleId equals this
                        // target's addTime, whatever endTarget returned.
                        PomodoroManager.stopPomodoroAndRecord()
                    }
                }
            )
        }

        mItemEdit.setOnClickListener {
            adapter.editTarget(model)
            mContent.closeMenu()
        }

        mItemDelete.setOnClickListener {
            showDeleteDialog(model, targetDatas, data)
        }
    }


    private fun showDeleteDialog(
        model: TargetModel,
        mData: MutableList<TargetContentBean>,
        bean: TargetContentBean
    ) {
        val mDialog = DeleteClockInDialog(parent.context);
        // The action carries this holder and the shared list, so after the background delete it
        // can find the bean and remove its row.
        mDialog.onConfirmListener = DeleteTargetAction(mDialog, model, this@TargetPendingViewHolder, mData, bean); // 设置确认删除的回调
        mDialog.show()
    }


}
