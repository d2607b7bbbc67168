package com.calsavik.calendartime

import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.ui.target.bean.TargetStateBean
import com.calsavik.calendartime.ui.target.model.TargetModel
import java.util.Date

/**
 * A target's colour (its background colour name, e.g. "targetbgcolor_10") and its runs of consecutive
 * check-ins over a range of days.
 */
object TargetColorHelper {

    /** Colour of the target's background, or the theme colour when it has none. */
    @JvmStatic
    fun getColor(target: TargetModel): Int {
        val context = ZjzyApplication.getContext()
        val id = target.logoBackground?.let { context.resources.getIdentifier(it, "color", context.packageName) } ?: 0
        return ColorUtils.getColor(context, if (id != 0) id else R.color.a1_theme_main)
    }

    private fun statesOf(target: TargetModel, end: Long, begin: Date): List<TargetStateBean> {
        val counter = when (target.repeatType) {
            TargetRepeatType.TargetRepeatTypeWeeklyRandom.value -> WeeklyRandomCounter
            TargetRepeatType.TargetRepeatTypeMonthlyRegular.value -> MonthlyRegularCounter
            TargetRepeatType.TargetRepeatTypeMonthlyRandom.value -> MonthlyRandomCounter
            else -> WeeklyRegularCounter
        }
        return counter.getTargetStates(begin.time, end, target)
    }

    /**
     * [0]: the current run of checked-in planned days ending at end; [1]: planned days of the range. Unless
     * includeToday, a today not yet checked in does not break the run.
     */
    @JvmStatic
    fun getCompletionCounts(target: TargetModel, end: Long, begin: Date, includeToday: Boolean): List<Int> {
        val states = statesOf(target, end, begin).toMutableList()
        val today = DayBoundaryUtils.getStartOfDay(System.currentTimeMillis())
        if (!includeToday && states.lastOrNull()?.let { it.targetTime == today && !it.isClockIn } == true) {
            states.removeAt(states.size - 1)
        }
        val run = states.takeLastWhile { it.isClockIn }.size
        return listOf(run, states.size)
    }

    /** [0]: the longest run of checked-in planned days of the range; [1]: check-ins of the range. */
    @JvmStatic
    fun getRepeatCounts(target: TargetModel, end: Long, begin: Date): List<Int> {
        val states = statesOf(target, end, begin)
        return listOf(longestRun(states.map { it.isClockIn }), states.count { it.isClockIn })
    }

    /**
     * [0]: the longest run of consecutive days (begin..end) on which any of the targets was checked in;
     * [1]: days with a check-in. includeToday: whether a today without check-in may end the range (it never
     * lengthens a run).
     */
    @JvmStatic
    fun computeDayValues(targets: List<TargetModel>, end: Long, begin: Date, includeToday: Boolean = false): List<Int> {
        val days = targets.flatMap { t -> t.punchCardDateString?.split(",")?.filter { it.isNotEmpty() } ?: emptyList() }.toSet()
        val flags = mutableListOf<Boolean>()
        var day = DayBoundaryUtils.getStartOfDay(begin.time)
        val last = DayBoundaryUtils.getStartOfDay(end)
        val format = java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.getDefault())
        while (day <= last) {
            flags.add(format.format(day) in days)
            day = java.util.Calendar.getInstance().apply { timeInMillis = day; add(java.util.Calendar.DAY_OF_MONTH, 1) }.timeInMillis
        }
        return listOf(longestRun(flags), flags.count { it })
    }

    private fun longestRun(flags: List<Boolean>): Int {
        var best = 0
        var run = 0
        for (flag in flags) {
            run = if (flag) run + 1 else 0
            best = maxOf(best, run)
        }
        return best
    }
}
