/*
 * Fills one record row of the operation list from the record and from the adapter's shared state:
 * the current user, the shared persons and the chosen day. The photo and the name are each taken
 * from the first source that has one. The action text depends on whether the record names a child
 * task, on the operation, and on whether its executor is among the persons.
 */
package com.calsavik.calendartime

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.calsavik.calendartime.databinding.CellScheduleSharedOpeBinding
import com.calsavik.calendartime.ui.schedule.adapter.ScheduleSharedPersonOperateAdapter
import com.calsavik.calendartime.ui.schedule.bean.ScheduleSharePersonOperateBean
import com.calsavik.calendartime.ui.schedule.model.ScheduleOperateRecordModel

/** One operation record (type 2): the operator's photo and name and what was done, for the adapter's chosen day. */
class OperatePersonItemCell(inflater: LayoutInflater, parent: ViewGroup, val adapter: ScheduleSharedPersonOperateAdapter) :
    OperatePersonCell(inflater, parent) {
    private lateinit var binding: CellScheduleSharedOpeBinding

    override fun createView(): View {
        binding = CellScheduleSharedOpeBinding.inflate(getInflater(), getParent(), false)
        return binding.root
    }

    override fun bindData(model: ScheduleSharePersonOperateBean, datas: List<ScheduleSharePersonOperateBean>, position: Int) {
        // A row without a record binds nothing.
        val bean = model.bean ?: return
        val context = getParent().context
        val userId = bean.userID?.toString()
        // A record with no user id is never the current user's.
        val isMe = userId != null && userId == adapter.userInfo?.getID()
        val person = adapter.persons.firstOrNull { it.userID == userId }
        // The current user's own photo wins, then the record's, then the shared person's.
        val photo = (if (isMe) adapter.userInfo?.getPhoto() else null) ?: bean.photoUrl?.takeIf { it.isNotEmpty() } ?: person?.photoUrl
        if (photo.isNullOrEmpty()) Glide.with(context).load(R.mipmap.icon_mine_head).into(binding.userPhoto)
        else Glide.with(context).load(photo).into(binding.userPhoto)
        val name = if (isMe) context.getString(R.string.i) else bean.nickName ?: person?.nickName ?: context.getString(R.string.text_time_user)
        // Names longer than ten characters are cut to their first ten, so a 12-character name
        // loses its last two.
        binding.userName.text = if (name.length > 10) name.substring(0, 10) else name

        // An operation value that matches no OPERATE entry stops here, before the action text is
        // set.
        val operate = ScheduleOperateRecordModel.OPERATE.values().firstOrNull { it.value == bean.operateRecord } ?: return
        val executor = adapter.persons.firstOrNull { it.userID == bean.executorID }
        binding.userOpe.text = when {
            // With no child title the record is about the whole schedule, and an assignment names
            // the executor only when that person is found.
            bean.childTitle.isNullOrEmpty() ->
                if (operate == ScheduleOperateRecordModel.OPERATE.EXECUTOR && executor != null)
                    context.getString(R.string.text_assign_schedule, operate.label, executor.nickName)
                else context.getString(R.string.text_operation_schedule, operate.label)
            // A finished task belongs to one day: it is shown only for the chosen day.
            operate == ScheduleOperateRecordModel.OPERATE.FINISHED ->
                if (TimeUtils.formatTime(adapter.chooseTime, "yyyyMMdd") == bean.dateString)
                    context.getString(R.string.text_operation_task, operate.label, bean.childTitle)
                else ""
            // For a child task's assignment, the child title and the operation label are joined
            // into one argument.
            operate == ScheduleOperateRecordModel.OPERATE.EXECUTOR && executor != null ->
                context.getString(R.string.text_assign_task, bean.childTitle + operate.label, executor.nickName)
            else -> context.getString(R.string.text_operation_task, operate.label, bean.childTitle)
        }
    }
}
