/*
 * On confirm, clears the fragment's class name and opens the tag dialog with "标签"; cancel does
 * nothing.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import com.calsavik.calendartime.utils.DialogUtils

/**
 * 创建标签对话框回调
 */
class CreateTagDialogCallback(
    private val fragment: EnterScheduleFragment
) : DialogUtils.ConfirmCallback2 {

    override fun onConfirm() {
        fragment.mClassName = ""
        fragment.showTagDialog("标签")
    }

    override fun onCancel() {
        // 无操作
    }
}
