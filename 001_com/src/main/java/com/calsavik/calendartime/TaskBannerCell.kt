/*
 * Fills the task list's head row from IntegralManager's user info and the integral repository's
 * attendance state, not from the row item passed to bind. Each bind rebuilds the sign-in week from
 * scratch and rewires every button to the adapter's navigation calls.
 */
package com.calsavik.calendartime

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.calsavik.calendartime.databinding.ItemDaySignBinding
import com.calsavik.calendartime.databinding.ItemTaskHeadLabelBinding

/**
 * The list's head: the points balance with the withdraw button, the sign-in week (today's day and whether it is
 * signed) with the sign-in button, and the early-rise challenge banner. It shows the task state the list was last
 * loaded with.
 */
class TaskBannerCell(private val inflater: LayoutInflater, group: ViewGroup, adapter: BaseTaskSetAdapter, rootView: ViewGroup) :
    TaskBaseCell(adapter, rootView) {
    /**
     * Inflated once per cell and not attached; getRootView hands it to the list.
     */
    private val binding = ItemTaskHeadLabelBinding.inflate(inflater, group, false)

    override fun getRootView(): View = binding.root

    override fun bind(item: TaskContentBean, position: Int, list: List<TaskContentBean>) {
        val context = binding.root.context
        val user = IntegralManager.userInfo()
        // A missing user shows 0 points and an amount of "0".
        binding.integral.text = context.getString(R.string.task_my_integral, user?.integral ?: 0)
        binding.amount.text = context.getString(R.string.task_amount, user?.amount ?: "0")
        binding.withdrawButton.setOnClickListener { adapter.gotoIntegralWithdraw() }
        binding.dailyBanner.setOnClickListener { adapter.gotoDailyAttendance() }

        // Null when no task state is loaded; days is then empty, nothing is drawn and the button
        // reads as not signed.
        val sign = UserManager.integralRepository.taskDescState?.attendance
        val days = sign?.daysStatus.orEmpty()
        // Today is the day whose dayCount equals dayLocation; null when none matches.
        val today = days.firstOrNull { it.dayCount == sign?.dayLocation }
        // Cleared first so repeated binds do not stack duplicate day cells.
        binding.signSetLayout.removeAllViews()
        for (day in days) {
            val cell = ItemDaySignBinding.inflate(inflater, binding.signSetLayout, false)
            cell.tvSignDay.text = context.getString(R.string.task_sign_day, day.dayCount)
            cell.tvCoinSize.text = "+${day.integral}"
            cell.root.isSelected = day.isDone
            // Width 0 with weight 1 gives each day an equal share of the row.
            binding.signSetLayout.addView(cell.root, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        val signed = today?.isDone == true
        // Counts done days up to today's position, e.g. dayLocation 3 with days 1 and 3 done gives
        // 2.
        val run = days.count { it.isDone && it.dayCount <= (sign?.dayLocation ?: 0) }
        binding.signDay.text = context.getString(R.string.task_sign_run, run)
        binding.toSignIn.text = context.getString(if (signed) R.string.task_signed_today else R.string.task_sign_now)
        binding.toSignIn.isEnabled = !signed
        // Passes an empty day string when today was not found.
        binding.toSignIn.setOnClickListener { adapter.gotoSign(sign?.unionName, today?.dayCount?.toString() ?: "") }
    }
}
