package com.calsavik.calendartime.ui.plan

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.databinding.ItemPlanBinding

/** The plan cards of PlanListFragment: title and schedule count; a tap hands the plan to onItemClick. */
class PlanAdapter(private val onItemClick: (Plan) -> Unit) : RecyclerView.Adapter<PlanAdapter.ItemViewHolder>() {

    private val plans = mutableListOf<Plan>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemViewHolder(ItemPlanBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) = holder.bind(plans[position])

    override fun getItemCount(): Int = plans.size

    fun submitList(newPlans: List<Plan>) {
        plans.clear()
        plans.addAll(newPlans)
        notifyDataSetChanged()
    }

    inner class ItemViewHolder(private val binding: ItemPlanBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(plan: Plan) {
            binding.title.text = plan.title
            binding.count.text = "${plan.itemCount}个日程"
            binding.root.setOnClickListener { onItemClick(plan) }
        }
    }
}
