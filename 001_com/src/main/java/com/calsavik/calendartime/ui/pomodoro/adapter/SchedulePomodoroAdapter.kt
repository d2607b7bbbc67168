/*
 * Shows schedule entries grouped under header rows and turns a tapped schedule into a pomodoro
 * record. submitData flattens groups and their children into visibleItems, which backs every
 * adapter position; getItemViewType reads each row's groupViewType, onCreateViewHolder inflates
 * the matching binding into a ScheduleViewHolder, and onBindViewHolder fills it. Tapping a header
 * edits visibleItems to expand or collapse its children. Tapping a schedule row, or calling
 * createAndOpenStatistics, looks up or creates the pomodoro for that schedule on a background
 * thread and then returns to the UI thread, either to invoke clickCallback or to open the
 * statistics screen.
 */
package com.calsavik.calendartime.ui.pomodoro.adapter

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.DeleteState
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleListItem
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.setClickCallback
import com.calsavik.calendartime.setImageTintRes
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.CellPomodoroScheduleBinding
import com.calsavik.calendartime.databinding.CellPomodoroScheduleEmptyBinding
import com.calsavik.calendartime.databinding.CellPomodoroScheduleTitleMiddleBinding
import com.calsavik.calendartime.databinding.CellPomodoroScheduleTitleTopBinding
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.pomodoro.PomodoroListDialog
import com.calsavik.calendartime.ui.pomodoro.PomodoroStatisticalFragment
import com.calsavik.calendartime.ui.pomodoro.dao.PomodoroDao
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroModel
import com.calsavik.calendartime.utils.LoadingHelper

/**
 * clickCallback receives a pomodoro's addTime and two flags; this adapter only ever passes true
 * and false for the flags. The row whose id equals mSelectEvent.recommendIndex is drawn as
 * selected.
 */
class SchedulePomodoroAdapter(
    private val clickCallback: ((Long?, Boolean, Boolean) -> Unit)?,
    val mSelectEvent: PomodoroListDialog.SelectEvent
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var groups: MutableList<ScheduleListItem> = mutableListOf()
    /**
     * Flat row list behind every position, with headers and children mixed. Expanding and
     * collapsing edit this list directly.
     */
    private var visibleItems: MutableList<ScheduleListItem> = mutableListOf()

    /**
     * Used only to create pomodoros; the background methods fetch their own dao for the lookup.
     */
    private val pomodoroDao: PomodoroDao by lazy {
        DatabaseManager.getInstance().getDao(PomodoroDao::class.java, PomodoroModel::class.java)
    }

    override fun getItemCount(): Int {
        return visibleItems.size
    }

    /**
     * An empty list falls back to the base view type. Otherwise the row's groupViewType picks the
     * layout: 0 and any unknown value give the middle title, 1 a schedule row, 2 the empty
     * placeholder, and 3 the top header.
     */
    override fun getItemViewType(position: Int): Int {
        return if (visibleItems.isEmpty()) {
            super.getItemViewType(position)
        } else {
            visibleItems.get(position).groupViewType
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = visibleItems[position]
        // Types 0 and 2 are static layouts, so nothing is bound.
        when (item.groupViewType) {
            0 -> {

            }

            1 -> {
                holder.let {
                    it as SchedulePomodoroAdapter.ScheduleViewHolder
                    // Collapsed children are still in visibleItems after submitData, so they are
                    // hidden here rather than removed.
                    it.scheduleBinding?.let { binding ->
                        ViewUtils.toggleVisibility(binding.root, item.isExpanded)
                    }
                    val cardMaterialParams = it.scheduleBinding?.root?.layoutParams
                    cardMaterialParams?.height =
                        if (item.isExpanded) ViewGroup.LayoutParams.WRAP_CONTENT
                        else 0 // 收起时不占空间
                    it.scheduleBinding?.tvTitle?.text = item.title
                    it.scheduleBinding?.tvContent?.text = item.time
                    // Both branches set a colour because holders are recycled; without the else
                    // branch, a completed row's grey could carry over to an unfinished one.
                    if (item.isCompleted) {
                        it.scheduleBinding?.tvTitle?.setTextColor(
                            ColorUtils.getColor(
                                ZjzyApplication.appContext(),
                                R.color.a9_font_schedule_complete
                            )
                        )
                    } else {
                        it.scheduleBinding?.tvTitle?.setTextColor(
                            ColorUtils.getColor(
                                ZjzyApplication.appContext(),
                                R.color.a2_font_main
                            )
                        )
                    }
                    // Set on every bind so a recycled icon never keeps another row's selected
                    // state.
                    updateSelectIcon(
                        holder.itemView.context,
                        it.scheduleBinding?.ivStart,
                        mSelectEvent.recommendIndex == item.id
                    )
                    // The lookup or creation runs in the background, and the result reaches
                    // clickCallback.
                    it.scheduleBinding?.llContent?.setClickCallback {
                        addPomodoroForSchedule(item)
                    }
                }
            }

            2 -> {

            }

            3 -> {
                holder.let {
                    it as SchedulePomodoroAdapter.ScheduleViewHolder
                    it.titleTopBinding?.pomodoroScheduleTitle?.text = item.title
                    it.titleTopBinding?.pomodoroScheduleContent?.text = item.time
                    // The icon is chosen on every bind to reflect this item's current isExpanded,
                    // not the recycled view's previous state.
                    if (item.isExpanded) {
                        it.titleTopBinding?.expandButton?.setImageResource(R.mipmap.icon_more_expand)
                    } else {
                        it.titleTopBinding?.expandButton?.setImageResource(R.mipmap.icon_more_retract)
                    }
                    it.titleTopBinding?.expandButton?.setImageTintRes(R.color.e8)
                    it.titleTopBinding?.root?.setClickCallback {
                        // A header whose time text parses to 0 ignores taps, so it can never
                        // expand.
                        if (item.time.toInt() == 0) {
                            return@setClickCallback
                        }
                        item.isExpanded = !item.isExpanded
                        if (item.isExpanded) {
                            // Removing first prevents duplicates, because submitData already
                            // placed the children after their group. For example, [G, c1, c2]
                            // becomes [G], G is at index 0, and the children are reinserted at 1,
                            // giving [G, c1, c2] again. Collapsing removes them outright, so they
                            // stop being hidden rows.
                            visibleItems.removeAll(item.children)
                            val itemPosition = visibleItems.indexOf(item)
                            visibleItems.addAll(itemPosition + 1, item.children)
                        } else {
                            visibleItems.removeAll(item.children)
                        }
                        // Rows were inserted or removed, which shifts positions, so everything is
                        // rebound.
                        notifyDataSetChanged()
                        Analytics.onEvent(
                            "CalendarTaskList",
                            if (!item.isExpanded) "列表-收起" else "列表-展开"
                        )
                    }
                }

            }

            else -> {

            }
        }
    }

    /**
     * Each view type inflates only its own binding. Types 0 and else pass the middle-title root as
     * emptyView, so titleMiddleBinding stays null and is never bound.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                ScheduleViewHolder(
                    emptyView = CellPomodoroScheduleTitleMiddleBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ).root
                )
            }

            1 -> {

                ScheduleViewHolder(
                    scheduleBinding = CellPomodoroScheduleBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            2 -> {
                ScheduleViewHolder(
                    emptyView = CellPomodoroScheduleEmptyBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ).root
                )
            }

            3 -> {
                ScheduleViewHolder(
                    titleTopBinding = CellPomodoroScheduleTitleTopBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }


            else -> {
                ScheduleViewHolder(
                    emptyView = CellPomodoroScheduleTitleMiddleBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ).root
                )
            }
        }
    }

    /**
     * Only the binding passed in is non-null. itemView is the first non-null of the listed views
     * in order, and the `!!` throws if none was given. Every holder created here is this type,
     * which the casts in onBindViewHolder depend on.
     */
    inner class ScheduleViewHolder(
        var bottomView: View? = null,
        var scheduleBinding: CellPomodoroScheduleBinding? = null,
        var titleTopBinding: CellPomodoroScheduleTitleTopBinding? = null,
        var titleMiddleBinding: CellPomodoroScheduleTitleMiddleBinding? = null,
        var emptyView: View? = null
    ) : RecyclerView.ViewHolder(bottomView ?: scheduleBinding?.root ?: titleTopBinding?.root
    ?: titleMiddleBinding?.root ?: emptyView!!) {
    }

    /**
     * Queries by scheduleId on a background thread and reuses the first match. If there is none,
     * it creates a pomodoro with fixed defaults (maxValue 25, currentValue 0, tomatoType 1001)
     * under a fresh unique id. It then stores addTime on the item and reports it on the UI thread.
     */
    private fun addPomodoroForSchedule(data: ScheduleListItem) {
        ThreadUtils.runInBackground {
            val dao =
                DatabaseManager.getInstance().getDao(PomodoroDao::class.java, PomodoroModel::class.java)
            val pomodoroModelItem = PomodoroModel()
            pomodoroModelItem.scheduleId = data.id
            // Only scheduleId is set on the probe model, so the query is built from that probe.
            var pomodoro = dao.query(pomodoroModelItem).firstOrNull()
            if (pomodoro == null) {
                pomodoro = PomodoroModel().apply {
                    scheduleId = data.id
                    maxValue = 25
                    deleteState = DeleteState.DEFAULT.value
                    currentValue = 0
                    unitValue = "5000"
                    describe = data.title
                    title = data.title
                    remind = 0
                    remindString = ""
                    logoNew = "target_study_icon_1"
                    logoBackground = "targetbgcolor_8"
                    type = 0
                    tomatoType = 1001
                }
                val taskId = LoadingHelper.generateUniqueId()
                pomodoroDao.createPomodoro(pomodoro, taskId)
            }
            // Written on the background thread, then used by callers through the callback that
            // follows.
            data.pomodoroAddTime = pomodoro.addTime
            ThreadUtils.runOnUiThread { clickCallback?.invoke(pomodoro.addTime, true, false) }

        }
    }

    /**
     * Follows the same lookup-or-create path as addPomodoroForSchedule but does not touch the
     * item. It then opens PomodoroStatisticalFragment with the pomodoro's addTime, or 0 when that
     * is null. context must be an Activity, or the cast throws.
     */
    fun createAndOpenStatistics(data: ScheduleListItem, context: Context) {
        ThreadUtils.runInBackground {
            val dao =
                DatabaseManager.getInstance().getDao(PomodoroDao::class.java, PomodoroModel::class.java)
            val pomodoroModelItem = PomodoroModel()
            pomodoroModelItem.scheduleId = data.id
            var pomodoro = dao.query(pomodoroModelItem).firstOrNull()
            if (pomodoro == null) {
                pomodoro = PomodoroModel().apply {
                    scheduleId = data.id
                    maxValue = 25
                    deleteState = DeleteState.DEFAULT.value
                    currentValue = 0
                    unitValue = "5000"
                    describe = data.title
                    title = data.title
                    remind = 0
                    remindString = ""
                    logoNew = "target_study_icon_1"
                    logoBackground = "targetbgcolor_8"
                    type = 0
                    tomatoType = 1001
                }
                val taskId = LoadingHelper.generateUniqueId()
                pomodoroDao.createPomodoro(pomodoro, taskId)
            }
            ThreadUtils.runOnUiThread {
                val bundle = Bundle()
                // The fragment reads the pomodoro id from this key.
                bundle.putLong("key_pomodoro_statistical_id", pomodoro.addTime ?: 0L)
                ContainerActivity.launchFragment(
                    context as Activity,
                    PomodoroStatisticalFragment::class.java,
                    bundle
                )
                Analytics.onEvent("CalendarTaskList", "单独统计")
            }
        }
    }

    /**
     * Each branch sets both the image and the tint, so a recycled ImageView is fully reset
     * whichever state it had before.
     */
    fun updateSelectIcon(context: Context, ivTarget: ImageView?, isSelect: Boolean) {
        if (isSelect) {
            ivTarget?.setImageResource(R.mipmap.todo_icon_todo_sele)
            ivTarget?.setColorFilter(
                ColorUtils.getColor(
                    context,
                    R.color.a1_theme_main
                )
            )
        } else {
            ivTarget?.setImageResource(R.mipmap.todo_icon_todo_nor)
            ivTarget?.setColorFilter(
                ColorUtils.getColor(
                    context,
                    R.color.e5
                )
            )
        }
    }

    /**
     * Replaces the list with each group followed directly by all of its children, whether or not
     * the group is expanded. Earlier entries are dropped, and collapsed children stay in the list
     * as zero-height, hidden rows.
     */
    fun submitData(data: MutableList<ScheduleListItem>) {
        groups.clear()
        groups.addAll(data)
        visibleItems.clear()
        // For example, groups G1 (c1, c2) and G2 (no children) become [G1, c1, c2, G2].
        // onBindViewHolder then hides the children of collapsed groups.
        data.forEach {
            visibleItems.add(it)
            visibleItems.addAll(it.children)
        }
        // The whole list was rebuilt, so every row is rebound.
        notifyDataSetChanged()
    }
}
