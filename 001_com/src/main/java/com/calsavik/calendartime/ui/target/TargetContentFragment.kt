/*
 * Loads one target by its add time on a background thread. From it, load works out the range to
 * show, the check-in states, the completeness figures and the five newest records, then binds them
 * all on the UI thread. The calendar arrows move shownMonth between firstMonth and lastMonth
 * through showMonth, which clamps the value and scrolls the calendar. Target and log change
 * events, and a confirmed extension, each call load again, so the page is rebuilt from the
 * database rather than patched. The EventBus registration made in onViewCreated is undone in
 * onDestroyView.
 */
package com.calsavik.calendartime.ui.target

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.CalendarDate
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.PutoffDialog
import com.calsavik.calendartime.R
import com.calsavik.calendartime.Router
import com.calsavik.calendartime.ScheduleRepeatUtil
import com.calsavik.calendartime.TargetCalendarUtils
import com.calsavik.calendartime.TargetChangedEvent
import com.calsavik.calendartime.TargetLogChangeEvent
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.UserSessionHelper
import com.calsavik.calendartime.VipPopupSource
import com.calsavik.calendartime.databinding.FragmentTargetContentBinding
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.target.adapter.LogTimeLineAdapter
import com.calsavik.calendartime.ui.target.adapter.TargetCompletenessAdapter
import com.calsavik.calendartime.ui.target.bean.TargetCompletenessBean
import com.calsavik.calendartime.ui.target.bean.TargetStateBean
import com.calsavik.calendartime.ui.target.dao.TargetDao
import com.calsavik.calendartime.ui.target.dao.TargetRecordDao
import com.calsavik.calendartime.ui.target.model.TargetModel
import com.calsavik.calendartime.ui.target.model.TargetRecordModel
import com.calsavik.calendartime.ui.target.widget.TargetContentShareView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Detail page of a target (route zjzy://ui/target_detail, argument aimAddTime): its dates, reminder and repeat rule,
 * the check-in calendar month by month, completeness and the latest check-in logs; edit (or extend an ended
 * target) and share. With key_is_share_page the poster is shared as soon as the page is loaded.
 */
class TargetContentFragment : BaseFragment() {

    private var binding: FragmentTargetContentBinding? = null
    /**
     * Key for every lookup here: the target, its completeness and its records.
     */
    private var addTime: Long = 0
    private var target: TargetModel? = null
    /**
     * lazy fetches the DAO from DatabaseManager only on first use.
     */
    private val targetDao: TargetDao by lazy { DatabaseManager.getInstance().getDao(TargetDao::class.java, TargetModel::class.java) }
    private val recordDao: TargetRecordDao by lazy {
        DatabaseManager.getInstance().getDao(TargetRecordDao::class.java, TargetRecordModel::class.java)
    }
    private var logAdapter: LogTimeLineAdapter? = null

    /** First and last month the calendar may show, and the shown one, as year * 12 + month - 1. */
    private var firstMonth = 0
    private var lastMonth = 0
    private var shownMonth = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentTargetContentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getLong already gives 0 for a missing key; the elvis covers a null arguments bundle.
        addTime = arguments?.getLong("aimAddTime") ?: 0L
        val binding = binding ?: return
        binding.titleLayout.mBack.setOnClickListener { finishPage() }
        binding.btnShare.setOnClickListener {
            Analytics.onEvent("Targetaloneclick", "分享")
            // Passes only addTime, so sharing does not wait for load to fill target.
            TargetContentShareView.share(addTime, requireActivity())
        }
        // showMonth clamps the value, so a tap past the first or last month shows that edge month
        // again.
        binding.ivTargetContentLeft.setOnClickListener { showMonth(shownMonth - 1) }
        binding.ivTargetContentRight.setOnClickListener { showMonth(shownMonth + 1) }
        binding.llContentTargetJump.setOnClickListener {
            Analytics.onEvent("Targetaloneclick", "打卡日志全部")
            // When parse gives null, nothing opens.
            Router.parse("zjzy://ui/log_details")?.mergeAndDispatch(
                requireActivity(), mutableMapOf("targetId" to addTime.toString(), "type" to "target")
            )
        }
        logAdapter = LogTimeLineAdapter(context, true)
        binding.rvContentTarget.layoutManager = LinearLayoutManager(context)
        binding.rvContentTarget.adapter = logAdapter
        binding.cvTargetContent.setWeekedColor(ColorUtils.getColor(context, R.color.a1_theme_main))
        binding.cvTargetContent.disableDateSelect()
        // EventBus throws when the same subscriber registers twice, so this call must stay in a
        // method that runs once per view.
        EventBus.getDefault().register(this)
        // == true turns a missing flag into false.
        load(arguments?.getBoolean("key_is_share_page") == true)
    }

    private fun load(sharePage: Boolean = false) {
        // The DAO queries run off the main thread; views are only touched inside runOnUiThread.
        ThreadUtils.runInBackground {
            // For an unknown add time nothing is bound, and the page stays as inflated.
            val model = targetDao.getTargetByAddTime(addTime) ?: return@runInBackground
            val today = ScheduleRepeatUtil.getStartOfDay(System.currentTimeMillis())
            // With no begin time, the plan counts from today.
            val begin = model.beginTime ?: today
            // end is the smallest of the three values; maxOf(today, begin) caps it at today, or at
            // begin for a target not started yet. Example: begin is tomorrow and the stored ends
            // are later, so end is tomorrow.
            val end = minOf(targetDao.endTimeOrMax(model.endTime), targetDao.endTimeOrMax(model.forcedEndTime), maxOf(today, begin))
            val states = targetDao.getRepeatStates(model, begin, end)
            val completeness = targetDao.getCompletenessById(addTime)
            val completenessList = targetDao.getCompletenessList(addTime)
            // First page of at most five records; a null result becomes an empty list.
            val records = recordDao.listByTargetPage(addTime, 0, 5) ?: emptyList()
            ThreadUtils.runOnUiThread {
                // The view may have been destroyed while the queries ran; then nothing is bound or
                // shared.
                if (binding == null) return@runOnUiThread
                target = model
                bind(model, begin, end, states, completeness, completenessList, records)
                // Sharing comes only after bind, and only from the first load; reloads call load()
                // with the default false.
                if (sharePage) TargetContentShareView.share(addTime, requireActivity())
            }
        }
    }

    private fun bind(
        model: TargetModel, begin: Long, end: Long, states: List<TargetStateBean>,
        completeness: TargetCompletenessBean?, completenessList: List<TargetCompletenessBean>, records: List<TargetRecordModel>,
    ) {
        val binding = binding ?: return
        binding.titleLayout.mTitle.text = model.title
        // finished 0 means running: the title-bar button then edits; otherwise it extends the
        // target.
        val running = model.finished == 0
        binding.titleLayout.mRightGuide.visibility = View.VISIBLE
        binding.titleLayout.mRightGuide.text = getString(if (running) R.string.sliding_target_edit_hint else R.string.text_set_putoff)
        binding.titleLayout.mRightGuide.setOnClickListener { if (running) edit(model) else extend(model) }
        // The text shows the stored end rather than the capped end, clamped so that a far-off
        // value does not print beyond the calendar's last day.
        binding.tvTargetContentStartEndTime.text = TargetCalendarUtils.formatDateRange(begin, targetDao.endTimeOrMax(model.endTime).coerceAtMost(END_OF_CALENDAR))
        // Needs remind set to 1 and a non-blank remindString; that check is what makes the !!
        // below non-null.
        binding.tvTargetContentAlarmTime.text = if (model.remind == 1 && !model.remindString.isNullOrBlank())
            TargetCalendarUtils.formatRemind(model.remindString!!) else getString(R.string.text_no_remind)
        binding.tvTargetContentRepeatTime.text = TargetCalendarUtils.formatRepeat(model.repeatString ?: "", model.repeatType ?: 0)

        // Keyed by the state's day as yyyyMMdd; when two states fall on one day, the later one
        // replaces the earlier.
        val dates = mutableMapOf<String, CalendarDate>()
        val format = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        for (state in states) {
            val cal = Calendar.getInstance().apply { timeInMillis = state.targetTime }
            dates[format.format(state.targetTime)] = CalendarDate().apply {
                setYear(cal.get(Calendar.YEAR))
                // Calendar.MONTH is 0-based, while CalendarDate takes 1 to 12.
                setMonth(cal.get(Calendar.MONTH) + 1)
                setDay(cal.get(Calendar.DAY_OF_MONTH))
                // Only checked-in days get target type 1; the others keep CalendarDate's default.
                if (state.isClockIn) setTargetType(1)
                refresh()
            }
        }
        val from = Calendar.getInstance().apply { timeInMillis = begin }
        val to = Calendar.getInstance().apply { timeInMillis = end }
        // Clears the marks of the previous load before the new states, range and dates are set.
        binding.cvTargetContent.resetTarget()
        binding.cvTargetContent.setTargetList(states)
        binding.cvTargetContent.setRange(
            from.get(Calendar.YEAR), from.get(Calendar.MONTH) + 1, 1,
            to.get(Calendar.YEAR), to.get(Calendar.MONTH) + 1, to.get(Calendar.DAY_OF_MONTH)
        )
        binding.cvTargetContent.setTargetDate(dates)
        // Example: begin in March 2024 (MONTH 2) gives 2024 * 12 + 2 = 24290.
        firstMonth = from.get(Calendar.YEAR) * 12 + from.get(Calendar.MONTH)
        lastMonth = to.get(Calendar.YEAR) * 12 + to.get(Calendar.MONTH)
        // Every load jumps to the last month, so a reload after an event also resets navigation.
        showMonth(lastMonth)

        // With null completeness, the four counters keep whatever they showed before.
        completeness?.let {
            // A negative count prints as 0.
            binding.targetCreateDays.text = maxOf(it.targetCreateDays, 0).toString()
            binding.targetCompleteDays.text = it.targetCompleteDays.toString()
            binding.targetContinuousDays.text = it.targetContinuousDays.toString()
            binding.targetMaxContinuousDays.text = it.targetMaxContinuousDays.toString()
        }
        val hasPlans = completenessList.isNotEmpty()
        binding.targetCompletenessTitle.visibility = if (hasPlans) View.VISIBLE else View.GONE
        binding.targetCompletenessContainer.visibility = if (hasPlans) View.VISIBLE else View.GONE
        // The indicator is shown only when there is more than one page to swipe.
        binding.circleIndicator.visibility = if (completenessList.size > 1) View.VISIBLE else View.GONE
        // A new adapter on each load replaces the previous pages.
        binding.targetCompletenessViewPager.adapter = TargetCompletenessAdapter(completenessList)

        binding.mContainRv.visibility = if (records.isEmpty()) View.GONE else View.VISIBLE
        logAdapter?.updateRecords(records, true, mutableMapOf(addTime to model))
    }

    /** Shows a month of the calendar (year * 12 + month - 1), kept within the target's months. */
    private fun showMonth(month: Int) {
        val binding = binding ?: return
        // maxOf keeps the upper bound no lower than firstMonth, since coerceIn throws when max <
        // min. In that case every request maps to firstMonth.
        shownMonth = month.coerceIn(firstMonth, maxOf(firstMonth, lastMonth))
        // Example: 24290 / 12 = 2024 and 24290 % 12 + 1 = 3, shown as "2024.03".
        val year = shownMonth / 12
        val monthOfYear = shownMonth % 12 + 1
        binding.cvTargetContent.scrollToCalendar(year, monthOfYear, 1)
        binding.tvTargetContentTimeTitle.text = String.format(Locale.getDefault(), "%d.%02d", year, monthOfYear)
        // The icons show whether another month lies that way; taps at an edge still run but are
        // clamped.
        binding.ivTargetContentLeft.setImageResource(if (shownMonth > firstMonth) R.mipmap.icon_date_left_nol else R.mipmap.icon_date_left_dis)
        binding.ivTargetContentRight.setImageResource(if (shownMonth < lastMonth) R.mipmap.icon_date_right_nol else R.mipmap.icon_date_right_dis)
    }

    private fun edit(model: TargetModel) {
        Analytics.onEvent("Targetaloneclick", "编辑")
        Router.parse("zjzy://ui/target_custom")?.mergeAndDispatch(
            requireActivity(), mutableMapOf("targetCustomAddTime" to model.addTime.toString())
        )
    }

    /** Ended target: pick a new end (VIP feature); -2 from the picker means no end. */
    private fun extend(model: TargetModel) {
        val activity = activity ?: return
        // Login state is one input to the VIP check; when the feature cannot be used, nothing more
        // happens.
        val loggedIn = UserManager.apiService.loadUserInfo() != null
        if (!UserSessionHelper.canUseVipFeature(activity, childFragmentManager, VipPopupSource.TARGET_PUTOFF, loggedIn)) return
        val forced = model.forcedEndTime
        // The picker starts from the forced end when one is set; null or 0 falls back to endTime,
        // and then to 0.
        val current = if (forced == null || forced == 0L) model.endTime ?: 0L else forced
        PutoffDialog(activity, current, object : PutoffDialog.PutoffListener {
            override fun onConfirm(endTime: Long) {
                // -2 clears the end and makes the target running again.
                if (endTime == -2L) {
                    model.endTime = 0L
                    model.finished = 0
                } else {
                    model.endTime = ScheduleRepeatUtil.getStartOfDay(endTime)
                    // Compares the picked time with the start of today: a pick earlier today still
                    // counts as today and keeps the target running, while any earlier day ends it
                    // at once.
                    model.finished = if (endTime < ScheduleRepeatUtil.getStartOfDay(System.currentTimeMillis())) 1 else 0
                }
                // The forced end follows the new end, so load's minimum over both uses the chosen
                // value.
                model.forcedEndTime = model.endTime
                ThreadUtils.runInBackground {
                    // Saves, broadcasts, then reloads in the same background block; load posts its
                    // own result back to the UI thread.
                    targetDao.updateTarget(model, true)
                    UpdateDataReceiver.sendUpdateBroadcast()
                    load()
                }
            }
        }).show()
    }

    /**
     * Delivered on the main thread; each change reloads the whole page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTargetChanged(event: TargetChangedEvent) {
        load()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogChanged(event: TargetLogChangeEvent) {
        load()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters before the binding is cleared, so no later event reaches load for this view.
        EventBus.getDefault().unregister(this)
        binding = null
    }

    companion object {
        /** Dates later than this read as "no end" (the calendar stops at 2099-12-31). */
        private const val END_OF_CALENDAR = 4102358400000L
    }
}
