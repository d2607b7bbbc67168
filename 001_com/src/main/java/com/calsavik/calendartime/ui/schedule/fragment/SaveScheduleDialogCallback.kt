/*
 * On confirm, saves the schedule with the title, content and remark captured at construction, no
 * tag and tagType 3; cancel does nothing.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import com.calsavik.calendartime.utils.DialogUtils

/**
 * 保存日程对话框回调
 */
class SaveScheduleDialogCallback(
    private val fragment: EnterScheduleFragment,
    private val title: String,
    private val content: String,
    private val remark: String
) : DialogUtils.ConfirmCallback2 {

    override fun onConfirm() {
        fragment.saveSchedule(
            title = title,
            content = content,
            remark = remark,
            tag = null,
            tagType = 3
        )
    }

    override fun onCancel() {
        // 无操作
    }
}
