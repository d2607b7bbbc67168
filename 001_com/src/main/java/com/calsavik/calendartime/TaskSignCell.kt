/*
 * Binds a type-3 row as either a plain title or a one-line task summary, choosing by whether the
 * item carries task info.
 */
package com.calsavik.calendartime

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calsavik.calendartime.databinding.ItemTaskTitleLabelBinding

/** A type 3 row: the section title, or the list's last task (name and points; a tap does what its button would). */
class TaskSignCell(inflater: LayoutInflater, group: ViewGroup, adapter: BaseTaskSetAdapter, rootView: ViewGroup) :
    TaskBaseCell(adapter, rootView) {
    private val binding = ItemTaskTitleLabelBinding.inflate(inflater, group, false)

    override fun getRootView(): View = binding.root

    override fun bind(item: TaskContentBean, position: Int, list: List<TaskContentBean>) {
        val task = item.taskInfo
        if (task == null) {
            binding.title.text = item.title.orEmpty()
            // Cleared so a recycled row that last showed a task keeps no tap action.
            binding.root.setOnClickListener(null)
            return
        }
        val state = if (isFinished(task)) binding.root.context.getString(R.string.task_done) else task.integralDesc ?: "+${task.integral}"
        binding.title.text = "${task.taskName ?: task.unionName}  $state"
        // Finished state is checked again at tap time, so tapping a finished task does nothing.
        binding.root.setOnClickListener { if (!isFinished(task)) onTaskClick(task) }
    }
}
