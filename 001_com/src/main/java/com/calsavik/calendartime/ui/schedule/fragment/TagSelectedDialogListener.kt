/*
 * Tag picker callback bound to one row position: closes the tag dialog, then applies the chosen
 * tag's addTime to the item at that position.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import com.calsavik.calendartime.TagSelectListener
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel

/**
 * 标签选择回调变体 - 关闭弹窗 + 更新标签类型
 */
class TagSelectedDialogListener(
    private val fragment: AiScheduleResultFragment,
    private val position: Int
) : TagSelectListener {

    override fun onTagSelected(tag: ScheduleTagTypeModel) {
        fragment.tagSelectDialog?.dismiss()
        fragment.applyTagToItem(position, tag.addTime)
    }
}
