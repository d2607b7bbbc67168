/*
 * Binds one task row from its TaskInfoBean, falling back to unionName when the name is missing and
 * to "+integral" when the points text is missing.
 */
package com.calsavik.calendartime

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calsavik.calendartime.databinding.ItemTaskCommonLabelBinding

/** A task row: name, description, the points it gives and its button (done once finished for today). */
class TaskNormalCell(inflater: LayoutInflater, group: ViewGroup, adapter: BaseTaskSetAdapter, rootView: ViewGroup) :
    TaskBaseCell(adapter, rootView) {
    private val binding = ItemTaskCommonLabelBinding.inflate(inflater, group, false)

    override fun getRootView(): View = binding.root

    override fun bind(item: TaskContentBean, position: Int, list: List<TaskContentBean>) {
        // A row with no task info keeps whatever it showed before.
        val task = item.taskInfo ?: return
        binding.title.text = task.taskName ?: task.unionName
        binding.content.text = task.taskDesc.orEmpty()
        binding.descCoin.text = task.integralDesc ?: "+${task.integral}"
        // Finished means turns used up and no step left to claim; the button is then disabled.
        val finished = isFinished(task)
        binding.enter.text = if (finished) binding.root.context.getString(R.string.task_done)
            else task.buttonName ?: binding.root.context.getString(R.string.task_go)
        binding.enter.isEnabled = !finished
        // Set on each bind so the listener holds the current task.
        binding.enter.setOnClickListener { onTaskClick(task) }
    }
}
