/*
 * Fills the fragment's focus-log container with one row per pomodoro log and lets the user delete
 * a log. render builds each row by hand through PomodoroLogAdapter, calling its create and bind
 * methods directly instead of attaching the adapter to a list view. Each row's delete button opens
 * a confirmation dialog. Confirming marks the log as deleted on a background thread and broadcasts
 * the change. It then refreshes the pomodoro widgets on the UI thread and calls the fragment's
 * loadData, which redraws the list.
 */
package com.calsavik.calendartime.ui.pomodoro

import android.app.Dialog
import android.view.View
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.DaoProvider
import com.calsavik.calendartime.DeleteState
import com.calsavik.calendartime.R
import com.calsavik.calendartime.SyncState
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.pomodoro.adapter.PomodoroLogAdapter
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroLogModel
import com.calsavik.calendartime.utils.DialogUtils
import android.widget.TextView

class PomodoroLogRenderTask(
    private val list: List<PomodoroLogModel>,
    private val fragment: PomodoroStatisticalFragment,
) {
    fun render() {
        // An empty list hides the whole log section and returns without touching existing rows.
        if (list.isEmpty()) {
            fragment.mBinding.pomodoroLogLayout.visibility = View.GONE
            return
        }
        val adapter = PomodoroLogAdapter(fragment.isNoPomodoroId)
        // Clearing first stops repeated renders, such as after loadData, from stacking duplicate
        // rows.
        fragment.mBinding.statisticsFocusLog.removeAllViews()
        // The logs must be in the adapter before binding, so onBindViewHolder can resolve each
        // index.
        adapter.addLogs(list)
        list.forEachIndexed { index, model ->
            val holder = adapter.onCreateViewHolder(fragment.mBinding.statisticsFocusLog, 0)
            adapter.onBindViewHolder(holder, index)
            holder.binding.itemDelete.setOnClickListener {
                showDeleteConfirm(it, fragment, model)
            }
            fragment.mBinding.statisticsFocusLog.addView(holder.itemView)
        }
    }

    private fun showDeleteConfirm(v: View, fragment: PomodoroStatisticalFragment, log: PomodoroLogModel) {
        // Declared before the call so the confirm callback can dismiss the very dialog it belongs
        // to.
        var deleteDialog: Dialog? = null
        deleteDialog = DialogUtils.showConfirmDialog(
            fragment.context,
            ZjzyApplication.appContext().getString(R.string.pomodoro_log_del_title),
            ZjzyApplication.appContext().getString(R.string.pomodoro_log_del_msg),
            ZjzyApplication.appContext().getString(R.string.delete),
            ZjzyApplication.appContext().getString(R.string.cancel),
            {
                deleteDialog?.dismiss()
                ThreadUtils.runInBackground {
                    val dao = DaoProvider.pomodoroLogDao
                    // Soft delete: the log is flagged as deleted and not yet synced
                    log.state = SyncState.NO_SYNC.value
                    log.deleteState = DeleteState.DELETE.value
                    log.updateTime = TimeUtils.getNowMillis()
                    // Without a DAO nothing is written, but the broadcast, widget refresh and
                    // reload still run.
                    if (dao != null) {
                        // This model carries only addTime and is passed to update next to the
                        // changed log.
                        val pomodoroLogModel = PomodoroLogModel().apply { addTime = log.addTime }
                        dao.update(log, pomodoroLogModel)
                    }
                    UpdateDataReceiver.sendUpdateBroadcast()
                    Analytics.onEvent("DeleteFocusLog", "专注总统计页")
                    // Widget refresh and reload run back on the UI thread; the activity may be
                    // null if the fragment has detached.
                    ThreadUtils.runOnUiThread {
                        fragment.activity?.let {
                            WidgetDataManager.updatePomodoroWidgets(it)
                        }
                        fragment.loadData()
                    }
                }
            }
        )
        // Recolours the dialog's confirm button after the dialog is created.
        deleteDialog.findViewById<TextView>(R.id.btnConfirm)
            ?.setTextColor(ColorUtils.getColor(fragment.context, R.color.a10_font_delete_overdue))
    }
}
