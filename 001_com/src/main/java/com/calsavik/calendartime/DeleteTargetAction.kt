/*
 * Deletes a pending target once its confirm dialog fires. It stops a pomodoro tied to the target,
 * then on a background thread marks the target deleted through the holder's dao, broadcasts and
 * logs the deletion. It then returns to the UI thread to drop the target's row. Removal works by
 * finding the bean in the list the adapter shows, so the caller must pass that same list.
 */
package com.calsavik.calendartime

import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.target.bean.TargetContentBean
import com.calsavik.calendartime.ui.target.model.TargetModel
import com.calsavik.calendartime.widget.DeleteClockInDialog

/**
 * 删除目标
 * */
class DeleteTargetAction(
    private val dialog: DeleteClockInDialog,
    private val model: TargetModel,
    private val holder: TargetPendingViewHolder,
    private val list: MutableList<TargetContentBean>,
    private val bean: TargetContentBean
) : () -> Unit {

    override fun invoke() {
        runDelete()
    }

    private fun runDelete() {
        dialog.dismiss()
        //任务停止
        if (PomodoroManager.pomodoroController?.currentModel?.scheduleId == model.addTime) {
            PomodoroManager.stopPomodoroAndRecord()
        }

        ThreadUtils.runInBackground {
            deleteTarget(holder, model, list, bean)
        }
    }


    companion object {

        fun removeItem(
            mData: MutableList<TargetContentBean>,
            data: TargetContentBean,
            holder: TargetPendingViewHolder,
            model: TargetModel
        ) {
            // The index is looked up only when this runs on the UI thread, so a bean already gone
            // from the list gives -1 and nothing changes.
            var st = mData.indexOf(data)
            if (st >= 0) {
                val i = holder.adapter.endTarget(model)
                // The row leaves the list only when endTarget returns a positive value; a list
                // left empty gets one no-data placeholder and a full refresh.
                if (i > 0) {
                    mData.removeAt(st)
                    holder.adapter.notifyItemRemoved(st)
                    if (mData.isEmpty()) {
                        mData.add(
                            TargetContentBean(
                                null,
                                TargetContentBean.TARGET_NODATA_TYPE
                            )
                        )
                        holder.adapter.notifyDataSetChanged()
                    }
                }
            }
        }

        fun deleteTarget(
            holder: TargetPendingViewHolder,
            bean: TargetModel,
            mData: MutableList<TargetContentBean>,
            model: TargetContentBean
        ) {
            holder.dao?.run {
                markTargetDeleted(bean)
            }
            UpdateDataReceiver.sendUpdateBroadcast()
            Analytics.onEvent("DeleteTarget", "进行中")
            ThreadUtils.runOnUiThread {
                removeItem(mData, model, holder, bean)
            }
        }

    }
}
