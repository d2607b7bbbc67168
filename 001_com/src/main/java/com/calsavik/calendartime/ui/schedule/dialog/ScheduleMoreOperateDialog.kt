/*
 * Bottom dialog shown while a schedule is being edited, offering operation logs, create copy and
 * delete, each reported to a MoreOperateCallback. The constructor flag isShowOperationLogs decides
 * in onCreate whether the logs row and its divider appear. Callers open it with show(),
 * showDeleteConfirm or showDeleteOnly. The two helpers call show() first, which runs onCreate and
 * assigns mBind, and only then relabel or hide rows. Only cancel dismisses the sheet here; the
 * other rows log an analytics event and leave closing to the callback.
 */
package com.calsavik.calendartime.ui.schedule.dialog

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.R
import com.calsavik.calendartime.databinding.DialogScheduleMoreOpeBinding
import com.calsavik.calendartime.gone
import com.calsavik.calendartime.setColorFilterDarkExtObject
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel

/**
 * 编辑日程时更多操作的对话框
 */
class ScheduleMoreOperateDialog(private val mContext: Activity, val cbk: MoreOperateCallback, val isShowOperationLogs: Boolean = false) : AppCompatDialog(mContext, R.style.commonDialog), View.OnClickListener {
    /**
     * Assigned in onCreate, so touching it before the first show() throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBind: DialogScheduleMoreOpeBinding
    private var schedule: ScheduleModel? = null

    /**
     * One analytics event key shared by every row click; each branch adds its own label.
     */
    private val clickEventKey = "richengysjClick"

    /**
     * @param mUncom
     * 是否待办
     */
    fun showDeleteConfirm(mJoiner: Boolean, mUncom: Boolean) {
        show()
        // The label is delete to-do when mUncom is true and delete schedule otherwise, and then
        // mJoiner overrides both. With mJoiner=true and mUncom=true, the row reads exit
        // collaboration and shows the exit icon.
        mBind.delScheduleText.text = if (mUncom) mContext.getString(R.string.delete_to_do) else mContext.getString(R.string.text_del_schedule)
        if (mJoiner) {
            mBind.delScheduleText.text = mContext.getString(R.string.exit_collaboration)
            mBind.delScheduleIcon.setImageResource(R.mipmap.icon_edit_exit)
        }
    }

    /**
     * Hides the logs and copy rows with their dividers, leaving only delete. Because onCreate runs
     * only on the first show, a later showDeleteConfirm on the same instance does not bring those
     * rows back.
     */
    fun showDeleteOnly() {
        show()
        mBind.operationLogs.gone()
        mBind.tvOperationLogsLine.gone()
        mBind.createTranscript.gone()
        mBind.tvCreateTranscriptLine.gone()
        mBind.delScheduleText.text = mContext.getString(R.string.text_del_schedule)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBind = DialogScheduleMoreOpeBinding.inflate(layoutInflater)
        setContentView(mBind.root)
        window?.setWindowAnimations(R.style.dialogAnim)
        window?.setGravity(Gravity.BOTTOM)
        window?.attributes = window?.attributes?.apply { width = WindowManager.LayoutParams.MATCH_PARENT }
        mBind.operationLogs.setOnClickListener(this)
        mBind.delSchedule.setOnClickListener(this)
        mBind.createTranscript.setOnClickListener(this)
        mBind.cancelDialog.setOnClickListener(this)
        mBind.imgOperationLogs.setColorFilterDarkExtObject(R.color.e1)
        mBind.createTranscriptIcon.setColorFilterDarkExtObject(R.color.a2_font_main)
        mBind.delScheduleIcon.setColorFilterDarkExtObject(R.color.a10_font_delete_overdue)


        //判断是否需要展示操作日志功能
        if (isShowOperationLogs) {
            mBind.operationLogs.visibility = View.VISIBLE
            mBind.tvOperationLogsLine.visibility = View.VISIBLE
        } else {
            mBind.operationLogs.visibility = View.GONE
            mBind.tvOperationLogsLine.visibility = View.GONE
        }

    }

    interface MoreOperateCallback {
        fun onOperationLogs(dialog: ScheduleMoreOperateDialog)
        fun onCreateCopy(dialog: ScheduleMoreOperateDialog)
        fun onDeleteSchedule(dialog: ScheduleMoreOperateDialog)
    }

    override fun onClick(v: View?) {
        when (v) {
            mBind.delSchedule -> {
                Analytics.onEvent(clickEventKey, "删除日程")
                cbk.onDeleteSchedule(this)
            }
            mBind.createTranscript -> {
                Analytics.onEvent(clickEventKey, "创建副本")
                // Copy sends two events: the shared key with a label, plus a separate Createacopy
                // event.
                Analytics.onEvent("Createacopy","")
                cbk.onCreateCopy(this)
            }
            mBind.cancelDialog -> {
                Analytics.onEvent(clickEventKey, "取消")
                dismiss()
            }
            mBind.operationLogs -> {
                Analytics.onEvent(clickEventKey, "操作日志")
                cbk.onOperationLogs(this)
            }
        }
    }
}
