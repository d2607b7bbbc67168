package com.calsavik.calendartime

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.SchedulePersonnelModel
import com.calsavik.calendartime.ui.schedule.model.TagAssociatedPersonnelModel

/** What a record cell (RecordCell) asks of its list adapter: the rows, and the edits made from a row. */
interface RecordAdapterCallback {
    val currentRecords: List<ScheduleRecordBean>
    val personnelLists: Pair<List<SchedulePersonnelModel>, List<TagAssociatedPersonnelModel>>
    fun onSelectModeEnter()
    fun onRecordChecked(bean: ScheduleRecordBean, checked: Boolean, position: Int)
    fun onListingChanged(addTime: Long, listingContent: String, className: String, getPosition: Int, selectedDate: Int, isSelected: Boolean)
    /** Whether the schedule is finished on its shown day. */
    fun hasScheduleOn(bean: ScheduleModel): Boolean
    fun onScheduleDeleted(addTime: Long, showBeginTime: Long, position: Int, selectedDate: Int, isSelected: Boolean)
    fun onDeleteAll(addTime: Long, position: Int, selectedDate: Int, isSelected: Boolean)
    fun onDeleteBirth(addTime: Long, position: Int)
    fun onScheduleEdited(bean: ScheduleModel, selectedDate: Boolean, isSelected: Int)
    fun onPageChanged(position: Int)
    fun queueItemChange(record: ScheduleRecordBean)
}
