/*
 * Shows a full-screen dialog listing the operation records of one schedule, with each record row
 * placed under a time header row. The static show entry sets the user, schedule, share persons and
 * anchor time on fields before the fragment is added. If the system recreates the fragment,
 * onSaveInstanceState and onCreate restore the schedule's addTime, the anchor time and the share
 * persons; userInfo is not restored. onViewCreated sets up the RecyclerView and its adapter, then
 * calls loadRecords. loadRecords queries and groups records on a background thread and hands the
 * finished list to updateList on the UI thread.
 */
package com.calsavik.calendartime.widget

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.modelintegral.data.bean.UserInfoBean
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScreenUtils
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.DialogOperationLogsBinding
import com.calsavik.calendartime.ui.schedule.adapter.BScheduleSharedPersonOperateAdapter
import com.calsavik.calendartime.ui.schedule.bean.ScheduleSharePersonOperateBean
import com.calsavik.calendartime.ui.schedule.dao.ScheduleOperateRecordDao
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleOperateRecordModel
import com.calsavik.calendartime.ui.schedule.model.SharePersonInfo

/**
 * 操作日志对话框
 */
class OperationLogsDialog : DialogFragment() {
    companion object{
        /**
         * The context must be a FragmentActivity, or the cast throws ClassCastException. The
         * values are set on fields, not passed as fragment arguments; a fragment the system
         * recreates gets the schedule's addTime, the anchor time and the share persons back from
         * its saved state.
         */
        fun show(context: Context,
                 bean: UserInfoBean?,
                 mScheduleModel: ScheduleModel,
                 mJoinPerson: List<SharePersonInfo>,
                 anchorTime: Long) {
            var dialog=OperationLogsDialog();
            dialog.userInfo=bean;
            dialog.scheduleModel=mScheduleModel;
            dialog.sharePersons=mJoinPerson;
            dialog.anchorTime=anchorTime;
            dialog.show((context as FragmentActivity).supportFragmentManager, "OperationLogsDialog");
        }
    }
    /**
     * Set in onCreateView; later code reaches it only through safe calls, so callbacks that run
     * before inflation or after the view is gone do nothing.
     */
    private var binding: DialogOperationLogsBinding? = null
    private var adapter: BScheduleSharedPersonOperateAdapter? = null
    private var userInfo: UserInfoBean? = null
    private var scheduleModel: ScheduleModel? = null
    private var anchorTime: Long = 0
    /**
     * When no share persons are supplied this stays empty, and the filter in loadRecords then
     * drops every executor record.
     */
    private var sharePersons: List<SharePersonInfo> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen);
        // The fields are still null here only when the system recreated the fragment without
        // calling show. The rebuilt model carries just addTime, which is the only schedule field
        // loadRecords reads.
        if (scheduleModel == null && savedInstanceState != null) {
            scheduleModel = ScheduleModel(addTime = savedInstanceState.getLong("addTime"))
            anchorTime = savedInstanceState.getLong("anchorTime")
            // The safe cast falls back to the current list when the entry is missing or is not a
            // List.
            sharePersons = savedInstanceState.getSerializable("sharePersons") as? List<SharePersonInfo> ?: sharePersons
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A missing schedule is saved as 0L, the same fallback that loadRecords uses for its
        // query.
        outState.putLong("addTime", scheduleModel?.addTime ?: 0L)
        outState.putLong("anchorTime", anchorTime)
        // The list is wrapped in an ArrayList because putSerializable needs a Serializable, and
        // the List interface does not guarantee one.
        outState.putSerializable("sharePersons", ArrayList(sharePersons))
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.setWindowAnimations(R.style.dialogAnim)
        binding = DialogOperationLogsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        // This runs in onStart because the dialog window exists by then; MATCH_PARENT in both
        // directions overrides the default wrap-content window size.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 设置最大高度为屏幕的90%
        binding?.rootGroup?.maxHeight = (ScreenUtils.HELPER.screenHeight * 0.9).toInt()
        
        binding?.rootGroup?.setBackgroundDrawable(ColorUtils.getDrawable(ZjzyApplication.INSTANCE.getAppContext(), R.drawable.bg_operation_logs))
        // 点击事件
        binding?.imgClose?.setOnClickListener { dismissDialog(it) }

        // 初始化RecyclerView
        binding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        // The adapter is attached before loadRecords starts, so updateList always has a target
        // when the background result arrives.
        adapter = BScheduleSharedPersonOperateAdapter(requireActivity())
        binding?.recyclerView?.adapter = adapter

        // 加载数据
        loadRecords()
    }

    /**
     * 加载操作记录
     */
    private fun loadRecords() {
        // The list is filled only on the background thread and is passed to the UI thread once,
        // after the loop finishes.
        val resultList: MutableList<ScheduleSharePersonOperateBean> = mutableListOf()

        ThreadUtils.runInBackground {
            val dao = DatabaseManager.getInstance().getDao(
                ScheduleOperateRecordDao::class.java,
                ScheduleOperateRecordModel::class.java
            )

            // Without a schedule, the query runs with addTime 0.
            val dataList = dao.listDeletedRecords(scheduleModel?.addTime ?: 0L);
            dataList.toList().forEach { model ->
                // 过滤条件：执行人操作只保留共享人的记录
                if (model.operateRecord == ScheduleOperateRecordModel.OPERATE.EXECUTOR.value &&
                    !sharePersons.any { it.userID == model.executorID }) {
                    // This acts like continue: the record is skipped, and no header is added for
                    // it.
                    return@forEach
                }

                // 查找最后一个操作类型为1的对象
                val lastOperate1 = resultList.findLast { it.type == 1 }

                // The new record joins the last header when that header's time is non-zero and is
                // at most 60000 ms after the record's time. For example, with a header at
                // 1,000,000, a record at 950,000 (difference 50,000) joins it, while a record at
                // 930,000 (difference 70,000) starts a new header. Because the comparison is
                // against the header rather than the previous record, a group spans at most one
                // minute. A record later than the header gives a negative difference and also
                // joins.
                val isDuplicate = lastOperate1?.let { lastOp ->
                    val time = lastOp.operateTime ?: 0L
                    val modelTime= model.operateTime?:0L;
                    time != 0L && (time - modelTime) <= 60000
                } ?: false

                // 如果不符合重复条件，添加type=1的对象
                if (!isDuplicate) {
                    // A type-1 entry is a header that carries only the time of the record that
                    // opened it.
                    resultList.add(
                        ScheduleSharePersonOperateBean(
                            1,
                            model.operateTime
                        )
                    )
                }

                // 添加当前记录
                resultList.add(
                    ScheduleSharePersonOperateBean(
                        2,
                        null,
                        model
                    )
                )
            }

            // 更新UI
            ThreadUtils.runOnUiThread {
                // updateList touches views, so it is posted back to the UI thread.
                updateList(resultList)
            }
        }
    }

    /**
     * 更新列表数据
     */
    private fun updateList(result: List<ScheduleSharePersonOperateBean>) {
        // On an empty result the adapter is not updated, so any rows it already holds stay in
        // place behind the hidden list.
        if (result.isEmpty()) {
            binding?.recyclerView?.visibility = View.GONE
            return
        } else {
            binding?.recyclerView?.visibility = View.VISIBLE
        }

        adapter?.updateData(result, anchorTime, sharePersons)
        // After a system recreation userInfo is null, because it is not saved in the bundle.
        adapter?.currentUser = userInfo
    }

    /**
     * 关闭对话框
     */
    private fun dismissDialog(view: View) {
        // Allowing state loss means a close click after the state has been saved dismisses the
        // dialog instead of throwing IllegalStateException.
        dismissAllowingStateLoss()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Both branches apply the same 90% cap; any other orientation value leaves the previous
        // height unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding?.rootGroup?.maxHeight = (ScreenUtils.HELPER.screenHeight * 0.9).toInt()
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding?.rootGroup?.maxHeight = (ScreenUtils.HELPER.screenHeight * 0.9).toInt()
        }
    }
}
