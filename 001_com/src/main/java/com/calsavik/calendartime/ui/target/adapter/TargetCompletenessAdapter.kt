/*
 * Shows one full-size card per TargetCompletenessBean, with a plan label, a progress ring and
 * three day counts. Binding reads only the bean at its position and shows 0 wherever a value is
 * missing.
 */
package com.calsavik.calendartime.ui.target.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.databinding.ViewTargetCompletenessBinding
import com.calsavik.calendartime.ui.target.bean.TargetCompletenessBean

class TargetCompletenessAdapter(targetCompletenessList: List<TargetCompletenessBean>) :
    RecyclerView.Adapter<TargetCompletenessAdapter.TargetCompletenessViewHolder>() {

    private val items: List<TargetCompletenessBean> = targetCompletenessList

    override fun onBindViewHolder(holder: TargetCompletenessViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TargetCompletenessViewHolder {
        // Inflating without a parent leaves the root with no layout params, so they are set here
        // to make each card fill the list.
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val inflate = ViewTargetCompletenessBinding.inflate(LayoutInflater.from(parent.context))
        inflate.root.layoutParams = params
        return TargetCompletenessViewHolder(inflate)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class TargetCompletenessViewHolder(val binding: ViewTargetCompletenessBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val targetCompleteness = items[position]
            // A type of 0 gives the total-plan label and any other value the month-plan label;
            // when type is null the position decides, so the first card reads as the total plan.
            binding.cardPlanText.text = when(targetCompleteness?.type ?: position){
                0 -> binding.root.context.getString(R.string.text_target_total_plan)
                else ->  binding.root.context.getString(R.string.text_target_month_plan)
            }
            binding.completenessView.setAllColors(
                ColorUtils.getColor(binding.root.context, R.color.a2_font_main),
                ColorUtils.getColor(binding.root.context, R.color.a1_theme_main),
                ColorUtils.getColor(binding.root.context, R.color.b18_bg_card_α5),
                ColorUtils.getColor(binding.root.context, R.color.a4_font_secondary)
            )
            binding.completenessView.setCircleColor(
                ColorUtils.getColor(
                    binding.root.context,
                    R.color.b9_bg_module
                )
            )
            // A missing completeness value draws the ring at 0, and each of the three counts is
            // shown as a plain number, with 0 when missing.
            binding.completenessView.setProgress(targetCompleteness?.targetCompleteness ?: 0)
            binding.masterPlanDaysText.text = "${targetCompleteness?.targetPlanCompletions ?: 0}"
            binding.insistedDaysText.text = "${targetCompleteness?.targetCompleteDays ?: 0}"
            binding.continuousDaysText.text = "${targetCompleteness?.targetContinuousDays ?: 0}"

        }
    }
}
