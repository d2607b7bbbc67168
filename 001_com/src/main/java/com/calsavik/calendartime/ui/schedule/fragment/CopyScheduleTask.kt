/*
 * Duplicates the schedule being edited, with its child items, as a new unsynced, unfinished entry
 * and then opens the copy. Invoking the task runs copyAndSave on a background thread. copyAndSave
 * stores the copy through the uncoming or regular schedule DAO, chosen by the fragment's mode, and
 * hands the returned id to onCopySaved on the UI thread. onCopySaved then either opens the copy or
 * shows a retry toast.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import com.calsavik.calendartime.DaoProvider
import android.app.Activity
import android.os.Bundle
import com.calsavik.calendartime.AlertToast
import com.calsavik.calendartime.DeleteState
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleChangedEvent
import com.calsavik.calendartime.SyncState
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.schedule.dialog.ScheduleMoreOperateDialog
import com.calsavik.calendartime.ui.schedule.model.ScheduleChildModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.utils.LoadingHelper

/**
 * 复制日程任务
 */
class CopyScheduleTask(
    private val fragment: EnterScheduleFragment,
    private val dialog: ScheduleMoreOperateDialog
) : () -> Unit {

    override fun invoke() {
        runCopy()
    }

    fun runCopy() {
        ThreadUtils.runInBackground {
            copyAndSave(fragment, dialog)
        }
    }

    companion object {
        /**
         * 执行复制并保存（后台）
         */
        internal fun copyAndSave(
            fragment: EnterScheduleFragment,
            dialog: ScheduleMoreOperateDialog
        ) {
            // This id becomes both the copy's addTime and the pID of every child, which is what
            // links the children to the copy.
            val addTime = LoadingHelper.generateUniqueId()
            // Deletion, completion and note fields are cleared so the copy starts fresh and
            // unfinished.
            val model = fragment.schedule.copy()
            model.addTime = addTime
            model.allDeleteListingDateString = ""
            model.finishedListingDateString = ""
            model.finished = 0
            model.deleteState = DeleteState.DEFAULT.value
            model.listingNote = ""
            model.createTime = System.currentTimeMillis()

            val binding = fragment.binding

            val copySuffix = ZjzyApplication.appContext().getString(R.string.text_copy)
            // The title is read from the trimmed edit field, not from the stored model. The suffix
            // is added only if the total stays within 100 characters: a 98-character title with a
            // 3-character suffix totals 101, so it is kept unchanged.
            val newTitle = if (binding.etScheduleTitle.text.toString().trim().length + copySuffix.length > 100) {
                binding.etScheduleTitle.text.toString().trim()
            } else {
                binding.etScheduleTitle.text.toString().trim() +
                        ZjzyApplication.appContext().getString(R.string.text_copy)
            }
            model.listingContent = newTitle
            model.state = SyncState.NO_SYNC.value
            if (!fragment.isTimeEnabled) {
                fragment.isTimeEnabled = false
            }
            if (fragment.isTimeEnabled && !fragment.isUncomingMode) {
                fragment.isTimeEnabled = true
            }
            // 收集子项列表
            val childModels = mutableListOf<ScheduleChildModel>()
            fragment.mChildList.forEachIndexed { index, item ->
                val scheduleSubItemModel = item.copy()
                // The child's own addTime is cleared, and only pID ties it to the new parent.
                scheduleSubItemModel.addTime = null
                scheduleSubItemModel.finishedListingDateString = ""
                // sortTime steps back 10 ms per index, so at time T the children get T, T-10 and
                // T-20. Sorting by sortTime in descending order keeps their original order.
                scheduleSubItemModel.sortTime = System.currentTimeMillis() - 10 * index
                scheduleSubItemModel.deleteState = DeleteState.DEFAULT.value
                scheduleSubItemModel.state = SyncState.NO_SYNC.value
                scheduleSubItemModel.pID = addTime.toString()
                childModels.add(scheduleSubItemModel)
            }

            // 插入复制后的日程及子项
            val scheduleId: Long?
            if (fragment.isUncomingMode) {
                // The model is converted using the fragment's selected date, and the children are
                // converted with toUncomChild.
                val uncomingModel = model.toUncomingModel(model, fragment.mSelectedDate)
                uncomingModel.addTime = addTime
                uncomingModel.createTime = System.currentTimeMillis()
                val dao = DaoProvider.uncomingScheduleDao
                // A missing DAO leaves scheduleId null, and onCopySaved treats that as a failed
                // save.
                scheduleId = dao?.saveSchedule(uncomingModel, null, childModels.map { it.toUncomChild() }.toMutableList())
            } else {
                val dao = DaoProvider.scheduleDao
                scheduleId = dao?.saveSchedule(model, null, childModels)
            }

            // 插入完成后，在主线程执行 UI 操作
            ThreadUtils.runOnUiThread {
                onCopySaved(dialog, fragment, scheduleId, addTime, model)
            }
        }

        /**
         * 复制保存完成回调（主线程）
         */
        private fun onCopySaved(
            dialog: ScheduleMoreOperateDialog,
            fragment: EnterScheduleFragment,
            createdId: Long?,
            addTime: Long,
            model: ScheduleModel
        ) {
            // The dialog is dismissed and the broadcast is sent whether or not the save succeeded,
            // and the add event follows 300 ms later.
            dialog.dismiss()
            ThreadUtils.postDelayed({
                postAddEvent(model)
            }, 300)
            UpdateDataReceiver.sendUpdateBroadcast()
            fragment.containerActivity?.enableLocalCalendarSync()
            // Navigation happens only while the hosting activity is alive. A positive id opens the
            // editor for the copy, passing its addTime and createCopy = 1, then leaves this
            // screen. A null or non-positive id shows a try-again toast instead.
            if (ActivityStateUtil.isActivityAlive(fragment.containerActivity)) {
                if (createdId != null && createdId > 0) {
                    val bundle = Bundle().apply {
                        putLong("createScheduleTime", addTime)
                        putInt("createCopy", 1)
                    }
                    EnterScheduleFragment.start(fragment.context as Activity?, bundle, 0, model)
                    fragment.goBack()
                } else {
                    AlertToast.show(fragment.containerActivity!!.getString(R.string.try_again_later),
                        fragment.requireActivity().window.decorView,
                        0)
                }
            }
        }

        /**
         * 发送添加事件（主线程）
         */
        private fun postAddEvent(model: ScheduleModel) {
            val zs = ScheduleChangedEvent()
            zs.action = "add"
            // The remind flag is true only when the copy's remind field equals 1.
            zs.setRemindFlag(model.remind == 1)
            EventBus.getDefault().post(zs)
        }
    }
}
