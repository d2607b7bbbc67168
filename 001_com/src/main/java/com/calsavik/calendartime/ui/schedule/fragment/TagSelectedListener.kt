/*
 * Tag picker callback that keeps the dialog open, reloads it with the chosen tag, and stores that
 * tag's addTime on the fragment as the current selection.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import com.calsavik.calendartime.TagSelectListener
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel

/**
 * TagSelectListener - 标签选择弹窗回调
 *
 * 刷新弹窗数据并记录所选标签。
 */
class TagSelectedListener(
    private val fragment: AiScheduleResultFragment
) : TagSelectListener {

    override fun onTagSelected(tag: ScheduleTagTypeModel) {
        fragment.tagSelectDialog?.reloadData(tag)
        fragment.selectedTagAddTime = tag.addTime
    }
}
