/*
 * Builds the 42 day cells once per view, then fills them in two passes. bindDays repaints the
 * numbers, today and the selected day on the main thread. refreshData reads the grid's schedules
 * and stickers on a background thread and applies them on the UI thread, running one
 * StickerLoadRunnable per week row. Drags end in the sticker DAO: a drop on a day saves or moves a
 * sticker, and a placed sticker released elsewhere is marked deleted. Each such change broadcasts
 * an update and reloads the page, and the companion functions hand the private cells, rows and
 * sticker list to code outside the class.
 */
package com.calsavik.calendartime.ui.progress.fragment

import android.content.ClipData
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.DragEvent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.calsavik.calendartime.CalendarPrefs
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DaoProvider
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.ItemMonthViewPresenter
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.progress.MonthViewDayDetailDialog
import com.calsavik.calendartime.ui.schedule.bean.ScheduleAndBirthBean
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.StickerModel
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel
import org.joda.time.DateTime

/**
 * One month of the month view: six week rows of seven days, each day with its number, its lunar text or festival
 * (ItemMonthViewPresenter.getLunarText, by the month view filter and the region), its sticker and the titles of its
 * schedules. A sticker dragged onto a day is stored there (tb_sticker); a placed sticker dragged onto another day moves,
 * dropped anywhere else it is removed.
 */
class ItemMonthViewFragment : Fragment() {

    /**
     * time is the cell's day in millis, the key that setSchedules, addStickerView and the drop
     * handler compare against.
     */
    private class DayCell(val time: Long, val cell: LinearLayout, val number: TextView, val label: TextView, val sticker: ImageView, val titles: TextView)

    /** What a placed sticker view carries: its day, place and name. */
    private class StickerSpot(val day: Long, val location: Int, val name: String)

    /**
     * Needs the KEY_MONTH argument that newInstance puts; the grid is counted back from this
     * instant's weekday.
     */
    private val month by lazy { DateTime(requireArguments().getLong(KEY_MONTH)) }
    private val weekLayouts = mutableListOf<LinearLayout>()
    /**
     * Filled row by row, so cells[week * 7 + d] is day d of that week row, the index refreshData
     * uses for each row's first day.
     */
    private val cells = mutableListOf<DayCell>()
    /** Stickers read for this page in the last load. */
    private val stickers = mutableListOf<StickerModel>()

    private val host get() = parentFragment as? MonthViewFragmentNew

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        val root = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        // Joda weekdays run from 1 (Monday) to 7 (Sunday). For a month starting on a Wednesday
        // (3), a Monday grid steps back 3 - 1 = 2 days and a Sunday grid 3 % 7 = 3. A month
        // starting on Sunday (7) steps back 6 days, or 7 % 7 = 0. Without a host, weeks start on
        // Monday.
        val offset = if (host?.weekStartsMonday() != false) month.dayOfWeek - 1 else month.dayOfWeek % 7
        val first = month.minusDays(offset)
        weekLayouts.clear()
        cells.clear()
        // Six rows of seven always cover a month: at most 6 leading days plus 31 is 37 of the 42
        // cells.
        for (week in 0 until 6) {
            val row = LinearLayout(ctx).apply { orientation = LinearLayout.HORIZONTAL }
            root.addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            weekLayouts.add(row)
            for (d in 0 until 7) {
                val day = first.plusDays(week * 7 + d)
                val cell = LinearLayout(ctx).apply { orientation = LinearLayout.VERTICAL }
                val number = TextView(ctx).apply { gravity = Gravity.CENTER_HORIZONTAL }
                val label = TextView(ctx).apply { gravity = Gravity.CENTER_HORIZONTAL; textSize = 9f; setTextColor(ColorUtils.getColor(ctx, R.color.a3_font_auxiliary)) }
                val sticker = ImageView(ctx).apply { visibility = View.GONE }
                val titles = TextView(ctx).apply { textSize = 9f; maxLines = 3; setTextColor(ColorUtils.getColor(ctx, R.color.a2_font_main)) }
                cell.addView(number)
                cell.addView(label)
                cell.addView(sticker, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (20 * resources.displayMetrics.density).toInt()))
                cell.addView(titles)
                row.addView(cell, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
                val dayCell = DayCell(day.millis, cell, number, label, sticker, titles)
                cells.add(dayCell)
                // Stores the day as the host's selection, repaints the highlight and opens that
                // day's detail dialog.
                cell.setOnClickListener {
                    host?.selectedTime = day.millis
                    bindDays()
                    MonthViewDayDetailDialog(day.millis).show(parentFragmentManager, "monthDayDetail")
                }
                cell.setOnDragListener { _, event -> onDayDrag(dayCell, event) }
                // The sticker view stays GONE until addStickerView sets its StickerSpot tag, so
                // the cast holds whenever a long press can reach it. The view itself is the drag's
                // local state, which is how onDayDrag and onStickerDrag tell a placed sticker from
                // one dragged from the list.
                sticker.setOnLongClickListener { v ->
                    v.startDragAndDrop(ClipData.newPlainText("name", (v.tag as StickerSpot).name),
                        StickerDragShadowBuilder(v, 140, 140, 100, 100, v as ImageView), v, View.DRAG_FLAG_GLOBAL)
                }
                sticker.setOnDragListener { v, event -> onStickerDrag(v, event) }
            }
        }
        bindDays()
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshData()
    }

    /** Marks today and the selected day. */
    private fun bindDays() {
        val selected = DateTime(host?.selectedTime ?: System.currentTimeMillis()).toLocalDate()
        for (c in cells) {
            val day = DateTime(c.time)
            val isToday = day.toLocalDate() == DateTime().toLocalDate()
            if (isToday) host?.todayCell = c.cell
            c.number.text = day.dayOfMonth.toString()
            c.number.setTypeface(null, if (isToday) Typeface.BOLD else Typeface.NORMAL)
            // Today takes the theme color, days of this month the main color, and days of the
            // neighbouring months the secondary color.
            c.number.setTextColor(ColorUtils.getColor(c.cell.context,
                if (isToday) R.color.a1_theme_main else if (day.monthOfYear == month.monthOfYear) R.color.a2_font_main else R.color.a4_font_secondary))
            c.cell.setBackgroundColor(if (day.toLocalDate() == selected) ColorUtils.getColor(c.cell.context, R.color.b18_bg_card_α5) else Color.TRANSPARENT)
        }
    }

    /** Reads the page's schedules and stickers again. */
    fun refreshData() {
        if (cells.isEmpty()) return
        bindDays()
        val labels = ItemMonthViewPresenter().apply { loadMonthViewFilter() }
        cells.forEach { it.label.text = labels.getLunarText(it.time) }
        val start = cells.first().time
        // The range ends one millisecond before a day past the last cell, so that day is covered
        // whole.
        val end = DateTime(cells.last().time).plusDays(1).millis - 1
        ThreadUtils.runInBackground {
            val dao = DatabaseManager.getInstance().getDao(ScheduleDao::class.java, ScheduleModel::class.java)
            val list = dao.filterByTag(dao.occurrencesBetween(start, end), CalendarPrefs.getScheduleMainUserChooseTag())
            val stickerList = DaoProvider.stickerDao.loadStickersBetween(start, end)
            ThreadUtils.runOnUiThread {
                // The view may have been destroyed while the queries ran; then nothing is applied.
                if (view == null) return@runOnUiThread
                setSchedules(list)
                // Old stickers are forgotten and every sticker view is hidden first, so a sticker
                // removed since the last load does not stay. Then each week row's
                // StickerLoadRunnable gets the whole list, the row's first day and its index, and
                // runs right here on the UI thread.
                stickers.clear()
                cells.forEach { it.sticker.visibility = View.GONE }
                weekLayouts.indices.forEach { StickerLoadRunnable(stickerList, cells[it * 7].time, this, it).run() }
            }
        }
    }

    private fun setSchedules(list: List<ScheduleModel>) {
        val titles = HashMap<Int, MutableList<String>>()
        for (model in list) {
            // Models with no begin are skipped. The begin is taken back to its start of day so the
            // first day still matches. With cells at midnight, a schedule from the 3rd 14:00 to
            // the 4th 10:00 lists on the 3rd and the 4th.
            val begin = DateTime(model.showBeginDate ?: model.beginTime ?: continue).withTimeAtStartOfDay()
            val endMillis = model.showEndDate ?: model.endTime ?: begin.millis
            cells.forEachIndexed { i, c ->
                if (c.time >= begin.millis && c.time <= endMillis) titles.getOrPut(i) { mutableListOf() }.add(model.listingContent.orEmpty())
            }
        }
        // Days without schedules get an empty text, which clears the titles of the previous load.
        cells.forEachIndexed { i, c -> c.titles.text = titles[i].orEmpty().joinToString("\n") }
    }

    private fun addStickerView(day: Long, location: Int, name: String, loaded: Boolean) {
        // A day outside this grid is ignored. The tag set here is what the long press and the drop
        // handler read back.
        val c = cells.firstOrNull { it.time == day } ?: return
        c.sticker.tag = StickerSpot(day, location, name)
        c.sticker.contentDescription = name
        c.sticker.visibility = View.VISIBLE
        val manager = ZjzyApplication.INSTANCE.getApp().getStickIconManager()
        // The image path comes from the first sticker config whose filename the name starts with;
        // sticker_preload_cover3 shows while loading and on failure.
        val config = manager.stickConfigs.firstOrNull { name.startsWith(it.filename) }
        Glide.with(c.sticker).load(config?.let { manager.getStickImagePathByName(it, name) })
            .placeholder(R.mipmap.sticker_preload_cover3).error(R.mipmap.sticker_preload_cover3).into(c.sticker)
    }

    /** A day takes the sticker dragged from the sticker list (MonthViewFragmentNew.imgbg) or a placed one moved here. */
    private fun onDayDrag(c: DayCell, event: DragEvent): Boolean {
        when (event.action) {
            DragEvent.ACTION_DRAG_ENTERED -> c.cell.setBackgroundColor(ColorUtils.getColor(c.cell.context, R.color.b18_bg_card_α5))
            DragEvent.ACTION_DRAG_EXITED -> bindDays()
            DragEvent.ACTION_DROP -> {
                bindDays()
                // moved is set only when a placed sticker's view is dragged. Otherwise the name
                // comes from the static imgbg that the sticker list sets, cleared at once so a
                // later drop cannot reuse it.
                val moved = (event.localState as? View)?.tag as? StickerSpot
                val name = moved?.name ?: MonthViewFragmentNew.imgbg
                MonthViewFragmentNew.imgbg = ""
                // An empty name, or a drop back on the sticker's own day, stores nothing. The
                // value returned becomes the drag's result: true for a placed sticker keeps
                // onStickerDrag from deleting it.
                if (name.isEmpty() || moved?.day == c.time) return moved != null
                ThreadUtils.runInBackground {
                    // A moved sticker keeps its place; one from the list takes place 1.
                    val model = StickerModel(stickerDateStr = c.time, stickerName = name, stickerLocation = moved?.location ?: 1)
                    // A moved sticker's record is found by its old day and place and updated to
                    // the new day. When none is found, or the sticker came from the list, a new
                    // record is saved.
                    val addTime = moved?.let { DaoProvider.stickerDao.findStickerByDateAndPos(it.day, it.location)?.addTime }
                    if (addTime != null) DaoProvider.stickerDao.updateStickerAtAddTime(addTime, model)
                    else DaoProvider.stickerDao.saveStickerByDate(model)
                    UpdateDataReceiver.sendUpdateBroadcast()
                    ThreadUtils.runOnUiThread { refreshData() }
                }
            }
        }
        // Answering true, above all to ACTION_DRAG_STARTED, keeps this cell receiving the drag's
        // later events, the drop among them.
        return true
    }

    /** A placed sticker dropped on no day is removed. */
    private fun onStickerDrag(v: View, event: DragEvent): Boolean {
        // Only the sticker's own drag counts here, ended with no view accepting the drop.
        if (event.action == DragEvent.ACTION_DRAG_ENDED && event.localState === v && !event.result) {
            val spot = v.tag as StickerSpot
            ThreadUtils.runInBackground {
                DaoProvider.stickerDao.markDeletedByDateAndPos(spot.location, spot.day)
                UpdateDataReceiver.sendUpdateBroadcast()
                ThreadUtils.runOnUiThread { refreshData() }
            }
        }
        // Other drags get false at their start, so this view takes no part in them. Its own drag
        // accepts a drop back on itself, which keeps the sticker.
        return event.localState === v
    }

    /** Stickers that lost their day and place to a newer one (one live sticker per day and place). */
    private fun supersededStickers(): List<String> =
        stickers.distinctBy { it.addTime }.groupBy { it.stickerDate to it.stickerLocation }.values
            .flatMap { group -> group.sortedWith(StickerUpdateTimeComparator()).dropLast(1).mapNotNull { it.addTime } }

    companion object {
        private const val KEY_MONTH = "month"

        fun newInstance(month: Long) = ItemMonthViewFragment().apply { arguments = Bundle().apply { putLong(KEY_MONTH, month) } }

        /**
         * Fills the list that getStickerNames reads; refreshData empties it before each load.
         */
        fun appendStickers(fragment: ItemMonthViewFragment, list: List<StickerModel>) {
            fragment.stickers.addAll(list)
        }

        fun addStickerView(fragment: ItemMonthViewFragment, day: Long, location: Int, name: String, loaded: Boolean) =
            fragment.addStickerView(day, location, name, loaded)

        fun getWeekLayouts(fragment: ItemMonthViewFragment): List<LinearLayout> = fragment.weekLayouts

        /**
         * Duplicate reads of one record are removed and the rest are grouped by day and place. In
         * each group, every sticker except the last by StickerUpdateTimeComparator is returned as
         * its addTime. A day and place with a single sticker adds nothing.
         */
        fun getStickerNames(fragment: ItemMonthViewFragment): List<String> = fragment.supersededStickers()

        /**
         * Does nothing when the fragment has no MonthViewFragmentNew parent.
         */
        fun selectDate(fragment: ItemMonthViewFragment, time: Long) {
            fragment.host?.selectDate(time)
        }

        fun refreshData(fragment: ItemMonthViewFragment) = fragment.refreshData()

        /** Puts the schedule in the recycle bin (type 1001 schedule) as the other views' drag delete does, then reads the page again. */
        fun showRepeatDeleteDialog(fragment: ItemMonthViewFragment, schedule: ScheduleModel, uncoming: UncomingScheduleModel?, type: Int) =
            ScheduleDragDelete.moveToRecycleBin(fragment, ScheduleRecordBean(1, ScheduleAndBirthBean(schedule, uncomingModel = uncoming)), type) {
                fragment.refreshData()
            }
    }
}
