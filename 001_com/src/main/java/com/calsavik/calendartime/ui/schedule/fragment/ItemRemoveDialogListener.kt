package com.calsavik.calendartime.ui.schedule.fragment

import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleCheckItem
import com.calsavik.calendartime.utils.DialogUtils

/**
 * ItemRemoveDialogListener - Dialog 回调，处理列表项移除
 */
class ItemRemoveDialogListener(
    private val item: ScheduleCheckItem,
    private val fragment: AiScheduleResultFragment,
    private val position: Int
) : DialogUtils.ConfirmCallback2 {

    /**
     * The model leaves its backing list before the adapter row goes, so the count below already
     * reflects the removal.
     */
    override fun onConfirm() {
        // 从列表中移除
        if (item.isTodo && item.uncomingModel != null) {
            fragment.uncomingList.remove(item.uncomingModel)
        } else if (item.scheduleModel != null) {
            fragment.scheduleList.remove(item.scheduleModel)
        }

        // 更新列表状态
        fragment.updateListState()
        fragment.resultAdapter.removeItem(position)

        // 更新计数
        val totalCount = fragment.uncomingList.size + fragment.scheduleList.size
        // The count covers both lists, and reaching zero switches to the empty view.
        fragment.setTitleText(fragment.getString(R.string.ai_schedule_check_list_count, totalCount.toString()))

        // 如果列表空了显示空视图
        if (totalCount == 0) {
            fragment.showBinding()
        }
    }

    override fun onCancel() {
        // 不做任何操作
    }
}
