/*
 * Runs after a target deletion is confirmed in DeleteClockInDialog. It closes the dialog and stops
 * a running pomodoro tied to this target. It then marks the target deleted on a background thread,
 * broadcasts an update and logs an analytics event. Finally it posts RefreshEvent5 back on the UI
 * thread.
 */
package com.calsavik.calendartime.ui.schedule.adapter.cell

import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.PomodoroManager
import com.calsavik.calendartime.RefreshEvent5
import com.calsavik.calendartime.ThreadUtils
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.target.model.TargetModel
import com.calsavik.calendartime.widget.DeleteClockInDialog

internal class DeleteTargetAction(
    private val dialog: DeleteClockInDialog,
    private val model: TargetModel?,
    private val cell: ScheduleSubCell
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        val scheduleId = PomodoroManager.pomodoroController?.currentModel?.scheduleId
        // If model is null, this still matches when the current pomodoro has no scheduleId,
        // because both sides are then null.
        if (scheduleId == model?.addTime) {
            PomodoroManager.stopPomodoroAndRecord()
        }

        ThreadUtils.runInBackground {
            cell.targetDao()?.markTargetDeleted(model)
            UpdateDataReceiver.sendUpdateBroadcast()
            Analytics.onEvent("DeleteTarget", "日历页")
            ThreadUtils.runOnUiThread {
                EventBus.getDefault().post(RefreshEvent5())
            }
        }
    }
}
