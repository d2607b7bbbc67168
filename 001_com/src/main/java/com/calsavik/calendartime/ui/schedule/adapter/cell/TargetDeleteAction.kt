/*
 * Closes the dialog on the calling thread and stops a pomodoro linked to the target. The database
 * work, broadcast and analytics then run in the background. Only the final RefreshEvent5 post goes
 * back to the UI thread.
 */
package com.calsavik.calendartime.ui.schedule.adapter.cell

import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.PomodoroManager
import com.calsavik.calendartime.RefreshEvent5
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.target.model.TargetModel
import com.calsavik.calendartime.widget.DeleteClockInDialog

/**
 * 删除目标，包括停止计时、删除相关连对象、发送更新广播和刷新事件、日志
 */
class TargetDeleteAction(
    private val dialog: DeleteClockInDialog,
    private val model: TargetModel?,
    private val cell: ScheduleMainOtherCell
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        // The link is pomodoro scheduleId equal to target addTime; when both sides are null, the
        // check is true as well.
        if (PomodoroManager.pomodoroController?.currentModel?.scheduleId == model?.addTime) {
            PomodoroManager.stopPomodoroAndRecord()
        }
        ThreadUtils.runInBackground {
            deleteTargetAndRefresh(cell, model)
        }
    }

    companion object {
        private fun deleteTargetAndRefresh(
            cell: ScheduleMainOtherCell,
            model: TargetModel?
        ) {
            // With a null DAO the mark is skipped, but the broadcast, analytics and refresh still
            // happen.
            val dao = cell.getTargetDaoOf()
            dao?.markTargetDeleted(model)
            UpdateDataReceiver.sendUpdateBroadcast()
            Analytics.onEvent("DeleteTarget", "日历页")
            ThreadUtils.runOnUiThread {
                postRefreshEvent()
            }
        }

        /**
         * 发送刷新事件
         */
        private fun postRefreshEvent(){
            val s = RefreshEvent5()
            EventBus.getDefault().post(s)
        }
    }
}
