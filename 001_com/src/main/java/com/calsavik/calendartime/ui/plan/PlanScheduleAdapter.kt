/*
 * Shows schedule plans as a list of rows, each with the plan title and a repeat label, and reports
 * a tapped plan through onItemClick. Callers replace the whole list with submitList.
 * onBindViewHolder then fills each row through ItemViewHolder.bind, which picks the everyday label
 * or formats the weekday list.
 */
package com.calsavik.calendartime.ui.plan

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.databinding.ItemPlanScheduleBinding

class PlanScheduleAdapter(
    private val onItemClick: (ItemSchedulePlan) -> Unit
) : RecyclerView.Adapter<PlanScheduleAdapter.ItemViewHolder>() {

    // 数据源
    private val plans = mutableListOf<ItemSchedulePlan>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemPlanScheduleBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(plans[position])
    }

    override fun getItemCount(): Int = plans.size

    // 提交新数据
    fun submitList(newPlans: List<ItemSchedulePlan>) {
        plans.clear()
        plans.addAll(newPlans)
        notifyDataSetChanged()
    }

    inner class ItemViewHolder(private val binding: ItemPlanScheduleBinding) :
        RecyclerView.ViewHolder(binding.root) {

        // 绑定数据
        fun bind(plan: ItemSchedulePlan) {
            binding.title.text = plan.title
            if (plan.repeat == "11") {
                binding.time.text = "每天"
            } else {
                binding.time.text = formatWeekdays(plan.customRepeatWeek)
            }
            // The listener is set again on every bind, so a recycled row reports the plan it
            // currently shows.
            binding.root.setOnClickListener { onItemClick(plan) }

        }

        // 星期数字转中文
        fun formatWeekdays(weekdays: String): String {
            val weekdayMap = mapOf(
                "1" to "周一", "2" to "周二", "3" to "周三",
                "4" to "周四", "5" to "周五", "6" to "周六", "7" to "周日"
            )
            val days = weekdays.split(",").map { weekdayMap[it] ?: it }
            return "每${days.joinToString("、")}"
        }
    }
}
