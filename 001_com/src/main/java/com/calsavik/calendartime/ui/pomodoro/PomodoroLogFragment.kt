/*
 * Shows a paged list of focus logs, limited to one pomodoro when a "pomodoroId" argument is
 * passed, and lets the user delete single entries. onViewCreated sets up the title, the load-more
 * control and the adapter, then starts the first load. loadLogs queries a page on a background
 * thread, using the adapter's row count as the offset, and posts the rows back to the UI thread
 * through showLogs. A confirmed delete marks the log as deleted, sets the companion's dataChanged
 * flag and removes the row, or closes the page if it was the last one.
 */
package com.calsavik.calendartime.ui.pomodoro

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DaoProvider
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.DeleteState
import com.calsavik.calendartime.R
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.SyncState
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.FragmentPomodoroLogBinding
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.pomodoro.adapter.PomodoroLogAdapter
import com.calsavik.calendartime.ui.pomodoro.dao.PomodoroLogDao
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroLogModel
import com.calsavik.calendartime.utils.DialogUtils
import com.calsavik.calendartime.DatabaseManager

class PomodoroLogFragment : BaseFragment() {
    private var binding: FragmentPomodoroLogBinding? = null
    private lateinit var adapter: PomodoroLogAdapter
    /**
     * Maximum rows fetched per query; a shorter page means paging has reached the end.
     */
    val pageSize = 20
    /**
     * Cleared by queryLogPage and never set back to true here, so once false, load-more requests
     * end without querying.
     */
    var hasMore = true
    /**
     * -1 means no pomodoro was passed; it also selects the adapter's edit mode.
     */
    var pomodoroId: Long = -1

    companion object {
        // 数据变更标志，删除日志后置为true
        private var dataChanged = false

        fun isDataChanged(): Boolean = dataChanged
        
        fun markDataChanged(changed: Boolean) {
            dataChanged = changed
        }
    }

    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        setStatusBarColorResource(R.color.b1_bg_main)
        StatusBarHelper.setStatusBar(containerActivity)
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses the fragment's layoutInflater property, not the inflater parameter.
        binding= FragmentPomodoroLogBinding.inflate(layoutInflater,container,false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Background callbacks check binding with safe calls, so after this they skip the views
        // instead of touching destroyed ones.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Resetting here means the flag only reports deletions made since this view was created.
        markDataChanged(false)
        
        // 获取传入的番茄钟ID参数
        pomodoroId = arguments?.getLong("pomodoroId", -1) ?: -1
        binding?.commonTitle?.mTitle?.text = arguments?.getString("pomotoroTitle") ?: ZjzyApplication.appContext.getString(R.string.text_focus_log)
        binding?.commonTitle?.mBack?.setOnClickListener {
            onBackPressed()
        }

        // Pull-to-refresh is off; new rows arrive only through load-more.
        binding?.srlLog?.setEnableRefresh(false)
        binding?.srlLog?.setEnableOverScrollDrag(false)
        binding?.srlLog?.setOnLoadMoreListener {
            if (!hasMore) {
                // Closes the pending load-more right away without another query.
                binding?.srlLog?.finishLoadMore(0,false,true)
            } else {
                loadLogs()
            }
        }

        // 根据pomodoroId判断是否编辑模式
        val isEditMode = pomodoroId == -1L
        // Edit mode is on only for the unfiltered list, when pomodoroId stayed -1.
        adapter = PomodoroLogAdapter(isEditMode)
        adapter.logOperateListener = object : PomodoroLogAdapter.DeleteListener {
            override fun onLogClick(log: PomodoroLogModel) {
                // Declared before assignment so the confirm lambda can dismiss the dialog that
                // contains it.
                var dialog: Dialog? = null
                dialog = DialogUtils.showConfirmDialog(
                    context,
                    ZjzyApplication.appContext.getString(R.string.pomodoro_log_del_title),
                    ZjzyApplication.appContext.getString(R.string.pomodoro_log_del_msg),
                    ZjzyApplication.appContext.getString(R.string.delete),
                    ZjzyApplication.appContext.getString(R.string.cancel),
                    { view ->
                        dialog?.dismiss()
                        ThreadUtils.runInBackground {
                            val logDao = DaoProvider.pomodoroLogDao
                            // The row is marked deleted and unsynced with a fresh update time
                            // rather than removed from the table.
                            log.state = SyncState.NO_SYNC.value
                            log.deleteState = DeleteState.DELETE.value
                            log.updateTime = TimeUtils.getNowMillis()
                            logDao?.let { dao ->
                                dao.update(log, PomodoroLogModel().apply {
                                    addTime = log.addTime
                                })
                            }

                            UpdateDataReceiver.sendUpdateBroadcast()
                            Analytics.onEvent("DeleteFocusLog", "专注单独统计页")
                            markDataChanged(true)
                            // Widget and list changes must run on the UI thread, so they are
                            // posted back from the background task.
                            ThreadUtils.runOnUiThread {
                                activity?.let { WidgetDataManager.updatePomodoroWidgets(it) }
                                // If the deleted log was the only loaded row, the page closes
                                // instead of showing an empty list.
                                if (adapter.getItemCount() == 1) {
                                    finishPage()
                                    return@runOnUiThread
                                }
                                adapter.removeLog(log)
                            }
                        }
                    }
                )
                // Recolors the confirm button after the dialog is built; the safe call skips it if
                // the view is absent.
                dialog.findViewById<TextView>(R.id.btnConfirm)
                    ?.setTextColor(ColorUtils.getColor(context, R.color.a10_font_delete_overdue))
            }
        }
        // The cast fails unless the fragment's context is an Activity.
        binding?.rvLog?.layoutManager = LinearLayoutManager(context as Activity)
        binding?.rvLog?.adapter = adapter
        // The adapter is empty here, so the first query starts at offset 0.
        loadLogs()
        applyTitleColor()
    }

    override fun applyTitleColor() {
        super.applyTitleColor()
        binding?.commonTitle?.mBack?.let {
            ViewUtils.setTintColor(it,R.color.a2_font_main)
        }
    }

    private fun loadLogs() {
        ThreadUtils.runInBackground {
            queryLogPage()
        }
    }

    private fun queryLogPage() {
        val dao = DatabaseManager.getInstance()
            .getDao(PomodoroLogDao::class.java, PomodoroLogModel::class.java)
        // The offset is the number of rows already shown, so after two full pages of 20 the next
        // query starts at 40.
        val logs = dao.getPagedLogs(pomodoroId, adapter.itemCount, pageSize)

        // 判断是否还有更多数据
        if (logs.size < pageSize) {
            // For example, 12 rows ends paging. If the total is an exact multiple of 20, hasMore
            // stays true until a later query returns nothing.
            hasMore = false
        }
        // An empty page never reaches showLogs, so the load-more indicator is finished here.
        if (logs.isEmpty()) {
            ThreadUtils.runOnUiThread {
                binding?.srlLog?.finishLoadMore(0, false, true)
            }
            return
        }

        ThreadUtils.runOnUiThread {
            showLogs(logs)
        }
    }

    private fun showLogs(logs: List<PomodoroLogModel>) {
        // Ends the load-more animation as successful before appending the new rows to the end of
        // the list.
        binding?.srlLog?.finishLoadMore(true)
        adapter.addLogs(logs)
    }
}
