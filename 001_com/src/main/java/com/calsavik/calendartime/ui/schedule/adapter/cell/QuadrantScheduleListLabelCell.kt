/*
 * Binds one row of the four-quadrant schedule list, in a normal or a dialog layout, and wires
 * every tap, long-press and swipe on it back to the owning adapter. createView inflates the layout
 * and fills the lateinit view fields, so it must run before bindCell. bindCell picks the icon,
 * title, time text and memo from the record, then calls loadSubTask to build the nested subtask
 * list and the share and delete icons. Toggling completion goes through adapter.updateItem and,
 * when subtasks exist, through onCheckChanged, which writes child rows on a background thread.
 * DeleteCallback carries a confirmed delete back into the cell's adapter.
 */
package com.calsavik.calendartime.ui.schedule.adapter.cell

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.ActionResponder
import com.calsavik.calendartime.AlertToast
import com.calsavik.calendartime.AllDayType
import com.calsavik.calendartime.CellCallback
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.ConfirmCallback
import com.calsavik.calendartime.ConfirmDialog
import com.calsavik.calendartime.DaoProvider
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.LunarCalendarUtil
import com.calsavik.calendartime.LunarCalendar2
import com.calsavik.calendartime.LunarFlag
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ResourceUtils
import com.calsavik.calendartime.ScheduleFilterType
import com.calsavik.calendartime.SoundPlayer
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.YearFlag
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.getColorInt
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.main.adapter.ScheduleSubAdapter
import com.calsavik.calendartime.ui.schedule.adapter.QuadrantScheduleRecordAdapter1
import com.calsavik.calendartime.ui.schedule.adapter.ScheduleAdapterCallback
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleSubDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleTagTypeDao
import com.calsavik.calendartime.ui.schedule.dao.UncomingScheduleDao
import com.calsavik.calendartime.ui.schedule.fragment.EnterScheduleFragment
import com.calsavik.calendartime.ui.schedule.fragment.FourQuadrantScheduleFragment
import com.calsavik.calendartime.ui.schedule.model.ScheduleChildModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.UncomingChildModel
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel
import com.calsavik.calendartime.widget.SlidingItemMenuLayout
import java.util.Date

/**
 * The cell is also its own CellCallback: loadSubTask passes it to ScheduleSubAdapter, so subtask
 * events arrive back here through updateTitle, onSubTasksChanged and onCheckChanged.
 */
class QuadrantScheduleListLabelCell(
    inflater: LayoutInflater,
    parent: ViewGroup,
    adapter: ScheduleAdapterCallback,
    viewType: Int,
    val isDialog: Boolean
) : ScheduleCell(inflater, parent, adapter), CellCallback {

    /**
     * Every view field below is lateinit and assigned only in createView, so reading one before
     * createView has run throws.
     */
    private lateinit var mRootView: View
    private lateinit var mScheduleStateIv: ImageView
    private lateinit var mScheduleBirthIv: ImageView
    private lateinit var mScheduleTitleTv: TextView
    private lateinit var mScheduleTimeTv: TextView
    private lateinit var mScheduleDeleteTv: ImageView
    private lateinit var mPutOffTv: TextView
    private lateinit var mRvView: RecyclerView
    private lateinit var mLlView: LinearLayout
    private lateinit var mIvOpenSub: ImageView
    private lateinit var mSharedImg: ImageView
    private lateinit var mTvMemo: TextView
    /**
     * Public so that DeleteCallback and the drag code in the parent fragment can reach the sliding
     * row.
     */
    lateinit var mContent: SlidingItemMenuLayout

    /**
     * Non-null only in the 300 ms after a birthday detail is opened, which makes a second tap in
     * that window do nothing.
     */
    private var detailRouter: ActionResponder? = null
    private var subAdapter: ScheduleSubAdapter? = null
    /**
     * Set through updateTitle and reset to zero by loadSubTask when a record has no children; the
     * completion handlers call onCheckChanged only while it is non-zero.
     */
    private var subCount: Int = 0
    private var finished = false
    /**
     * Reassigned to this cell on every bind in loadSubTask, so it is always set before any click
     * listener can read it.
     */
    private lateinit var checkInterface: CellCallback
    /**
     * Same object as the constructor's adapter, held in a field so DeleteCallback and the click
     * handlers can call its list-notify methods and cast it to QuadrantScheduleRecordAdapter1.
     */
    private var adapter2: ScheduleAdapterCallback = adapter
    private val scheduleDao: ScheduleDao =
        DatabaseManager.getInstance().getDao(ScheduleDao::class.java, ScheduleModel::class.java)
    private val uncomingScheduleDao: UncomingScheduleDao =
        DatabaseManager.getInstance().getDao(UncomingScheduleDao::class.java, UncomingScheduleModel::class.java)
    /**
     * Written only by setCheckInterface; the listeners in bindCell capture bindCell's own position
     * parameter, which shadows this field.
     */
    private var position = 0


    /**
     * Rebinds a recycled row for record c, so every visible property that some branch changes is
     * reset near the top first. The listeners capture c, position and data from this call, so a
     * tap always acts on the record bound most recently. Of the states, 5 marks the row finished
     * and 16 shows a birthday; any state outside 3, 4, 5 and 16 keeps the defaults set before the
     * when. A time line is built here only for birthdays and for type 9; other rows keep the time
     * text they were given elsewhere.
     */
    override fun bindCell(
        c: ScheduleRecordBean,
        position: Int,
        time: Long,
        level: Int,
        choose: ScheduleFilterType,
        data: MutableList<ScheduleRecordBean>
    ) {
        // Reset because the overdue branch and the completion toggle both recolor this view and
        // the row may be reused for another record.
        ViewUtils.setTextColorRes(mScheduleTimeTv, R.color.a4_font_secondary)
        val scheduleModel = c.scheduleBean?.scheduleModel
        val birthModel = c.scheduleBean?.birthScheduleModel
        val scheduleModel2 = c.scheduleBean?.scheduleModel
        val today = System.currentTimeMillis()
        val showDate = c.scheduleBean?.showBeginDate ?: 0L
        // Closes any swiped-open menu left over from the record this row showed before, with no
        // animation.
        mContent.closeMenu(false)
        // Setting the flags to anti-alias only also clears the strike-through flag that the
        // completion toggle may have set on this paint.
        mScheduleTitleTv.paint.flags = Paint.ANTI_ALIAS_FLAG
        finished = false
        val createScheduleTime = c.scheduleBean?.scheduleModel?.addTime

        // Clears the tint that the state 5 branch applies, so an unfinished record shows the icon
        // in its own colors.
        mScheduleStateIv.imageTintList = null
        // The state icon is shown first, so a row last bound as a birthday also gets its priority
        // icon chosen here.
        mScheduleStateIv.visibility = View.VISIBLE
        if (mScheduleStateIv.visibility == View.VISIBLE) {
            // A missing model or priority falls back to 4000, which lands in the else branch and
            // shows the blue icon.
            when (c.scheduleBean?.scheduleModel?.priorityType ?: 4000) {
                4001 -> {
                    mScheduleStateIv.setImageResource(R.mipmap.quadrant_icon_todo_green_nor)
                }

                4002 -> {
                    mScheduleStateIv.setImageResource(R.mipmap.quadrant_icon_todo_yellow_nor)
                }

                4003 -> {
                    mScheduleStateIv.setImageResource(
                        R.mipmap.quadrant_icon_todo_red_nor)
                }

                else -> {
                    mScheduleStateIv.setImageResource(R.mipmap.quadrant_icon_todo_blue_nor)
                }

            }
        }
        mScheduleStateIv.visibility = View.VISIBLE
        mScheduleBirthIv.visibility = View.GONE
        mScheduleTimeTv.visibility = View.VISIBLE
        var titleColor = ColorUtils.getColor(
            ZjzyApplication.getContext(), R.color.a2_font_main
        )
        // color is used only for the postponed label: this overdue color by default, replaced by
        // the completed color in state 5.
        var color = mRootView.resources.getColor(R.color.a10_font_delete_overdue)
        // When this setting is true, finished titles are drawn with ResourceUtils.strikeThrough;
        // when false they get only the completed color.
        val showDelLine: Boolean =
            SpManager.getCommonBoolTrue("schedule_finish_del_line")

        when (c.state) {
            3 -> {
                mScheduleTitleTv.text = (scheduleModel?.listingContent).toString()
                mScheduleStateIv.isSelected = false
                finished = false
            }

            4 -> {
                if (c.type == 18) {
                    mScheduleTimeTv.text = ZjzyApplication.getContext().getString(R.string.mine_todo_str)
                    mScheduleTitleTv.text = (scheduleModel2?.listingContent).toString()
                } else {
                    mScheduleTitleTv.text = (scheduleModel?.listingContent).toString()
                }
                mScheduleStateIv.isSelected = false
                finished = false
            }

            5 -> {
                finished = true
                // alll holds the finished title text so the strike-through choice below can wrap
                // it or use it as is.
                val alll = if (c.type == 18) {
                    mScheduleTimeTv.text = ZjzyApplication.getContext().getString(R.string.mine_todo_str)
                    (scheduleModel2?.listingContent).toString()
                } else {
                    (scheduleModel?.listingContent).toString()
                }
                titleColor = ColorUtils.getColor(
                    ZjzyApplication.getContext(), R.color.a9_font_schedule_complete
                )
                color = ColorUtils.getColor(
                    ZjzyApplication.getContext(), R.color.a9_font_schedule_complete
                )
                if (showDelLine) {
                    mScheduleTitleTv.text = ResourceUtils.strikeThrough(alll)
                } else {
                    mScheduleTitleTv.text = alll
                }

                mScheduleStateIv.isSelected = true
                mScheduleStateIv.setImageResource(R.mipmap.todo_icon_todo_sele)
                // Finished rows swap to a single selected icon and tint it, overriding the
                // priority icon picked above; the tint is cleared again at the start of the next
                // bind.
                mScheduleStateIv.imageTintList = ColorStateList.valueOf(ColorUtils.getColor(
                    ZjzyApplication.getContext(),
                    R.color.e11
                ))
            }

            // Birthday rows hide the state icon, so the completion toggle cannot be tapped on
            // them.
            16 -> {
                mScheduleBirthIv.visibility = View.VISIBLE
                mScheduleStateIv.visibility = View.GONE
                mScheduleTitleTv.text = birthModel?.birthTitle
            }
        }
        // Applied after the when so the completed color chosen in state 5 wins and every other
        // state gets the main font color.
        mScheduleTitleTv.setTextColor(titleColor)
        // Opening the swipe menu tells the adapter which record is active.
        mContent.setOnSlideOpenListener(object : SlidingItemMenuLayout.SlideOpenListener() {
            override fun onSlideOpen() {
                adapter.updateRecord(c)
            }
        })
        // Long-press starts a drag only when the sliding row is at rest; otherwise it returns
        // false so the event is not consumed.
        mLlView.setOnLongClickListener { view ->
            if (mContent.isRestingTappable()) {
                SoundPlayer.play()
                // Assumes this cell is only created by QuadrantScheduleRecordAdapter1 and that its
                // list fragment sits inside a FourQuadrantScheduleFragment; any other setup fails
                // on these casts.
                val fragment = (adapter2 as QuadrantScheduleRecordAdapter1).listFragment
                    .requireParentFragment() as FourQuadrantScheduleFragment
                fragment.onDragBegin(view as ViewGroup, c, mContent)
                // Touch on the sliding layout is turned off for the length of the drag, so it
                // cannot start a swipe at the same time.
                mContent.setTouchEnabled(false)
                return@setOnLongClickListener true
            }
            false
        }
        // The icon's selected flag stands for the finished state as shown; a tap flips it and
        // reports the new state to the adapter.
        mScheduleStateIv.setOnClickListener {
            adapter.setSortMode(position)
            // In the ALL filter the row stays in place and only its colors and strike flag change;
            // in any other filter the row leaves the list, because its new state no longer matches
            // the filter.
            if (choose == ScheduleFilterType.ALL) {
                if (mScheduleStateIv.isSelected) {
                    mScheduleTitleTv.paint.flags = Paint.ANTI_ALIAS_FLAG
                    when (c.state) {
                        3 -> {
                            mScheduleTimeTv.setTextColor(
                                parent.context.getColorInt(R.color.a10_font_delete_overdue)
                            )
                            mScheduleTitleTv.setTextColor(parent.context.getColorInt(R.color.a2_font_main))
                        }

                        4, 5 -> {
                            mScheduleTimeTv.setTextColor(parent.context.getColorInt(R.color.a4_font_secondary))
                            mScheduleTitleTv.setTextColor(parent.context.getColorInt(R.color.a2_font_main))
                        }
                    }
                    //设置未完成
                    adapter.updateItem(c, false, position)
                    // Child rows are synced only when this record has subtasks; onCheckChanged
                    // then runs the DAO writes on a background thread.
                    if (subCount != 0) {
                        checkInterface.onCheckChanged(position, false, c)
                    }
                    mScheduleStateIv.isSelected = false
                } else {
                    // Marking finished dims both title and time to the secondary color and adds
                    // strike-through to the paint directly, instead of rebinding the row.
                    mScheduleTimeTv.setTextColor(
                        ZjzyApplication.getContext().getColorInt(
                            R.color.a4_font_secondary
                        )
                    )
                    mScheduleTitleTv.setTextColor(
                        ZjzyApplication.getContext().getColorInt(
                            R.color.a4_font_secondary
                        )
                    )
                    adapter.updateItem(c, true, position)
                    SoundPlayer.play(R.raw.schedule_suc)
                    if (subCount != 0) {
                        checkInterface.onCheckChanged(position, true, c)
                    }

                    mScheduleStateIv.isSelected = true

                    mScheduleTitleTv.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                }
            } else {
                // Both branches take the row out of the list at once and defer the state change
                // and the full refresh by 500 ms, so the removal notice is handled before
                // notifyDataSetChanged rebuilds the list.
                if (mScheduleStateIv.isSelected) {
                    // Guarded so that data[position + 1] exists: with 4 items and position 3 the
                    // call is skipped.
                    if (data.size > position + 1) {
                        propagateShowDay(data, position)
                    }
                    //设置未完成
                    data.remove(c)
                    // notifyItemRemoved uses the bound position; if the list has shifted since
                    // this row was bound, this index and the record just removed can differ.
                    adapter2.notifyItemRemoved(position)
                    // The delayed block still holds c and the old position, so updateItem gets the
                    // record that was removed even though the list has changed.
                    ThreadUtils.postDelayed({
                        adapter.updateItem(c, false, position)
                        if (subCount != 0) {
                            checkInterface.onCheckChanged(position, false, c)
                        }
                        adapter2.notifyDataSetChanged()
                    }, 500L)
                } else {
                    if (data.size > position + 1) {
                        propagateShowDay(data, position)
                    }
                    data.remove(c)
                    adapter2.notifyItemRemoved(position)
                    ThreadUtils.postDelayed({
                        adapter.updateItem(c, true, position)
                        SoundPlayer.play(R.raw.schedule_suc)
                        if (subCount != 0) {
                            checkInterface.onCheckChanged(position, true, c)
                        }
                        adapter2.notifyDataSetChanged()
                    }, 500L)
                }
            }
            //列表清空后补回一条占位记录
            if (data.isEmpty()) {
                // Runs straight after the removal, so a filtered list that just lost its last row
                // never stays empty.
                data.add(ScheduleRecordBean(6, null, null, 5))
                adapter2.notifyDataSetChanged()
            }
        }
        // The delete path depends on the record: birthdays are removed through removeRecord, the
        // tag "quit" leaves a shared item through deleteOne with true, and other items are either
        // confirmed in a dialog or sent to the recycle bin.
        mScheduleDeleteTv.setOnClickListener {
            if (c.state == 16) {
                adapter.removeRecord(birthModel?.addTime!!, position)
            } else if (c.type == 18) {
                try {
                    // The tag is set by updateDeleteIcon during loadSubTask, so it matches the
                    // icon shown in this bind.
                    if (mScheduleDeleteTv.tag == "quit") {
                        adapter.deleteOne(
                            scheduleModel2!!.addTime!!,
                            scheduleModel2.showBeginDate!!,
                            position, c.type, true
                        )
                        return@setOnClickListener
                    }
                    AlertToast.showAnchoredToast(
                        ZjzyApplication.getContext().getString(R.string.placed_to_do_in_the_recycle_bin),
                        parent.rootView, 0
                    )
                    adapter.recycleOne(
                        scheduleModel2?.addTime!!,
                        scheduleModel2!!.listingContent.toString(),
                        scheduleModel2.className.toString(),
                        position, c.type,
                        mSharedImg.visibility == View.VISIBLE
                    )
                } catch (e: Exception) {
                    e.stackTrace
                }
            } else {
                if (mScheduleDeleteTv.tag == "quit") {
                    adapter.deleteOne(
                        scheduleModel!!.addTime!!,
                        scheduleModel.showBeginDate!!,
                        position, c.type, true
                    )
                    return@setOnClickListener
                }
                // Editable schedules go through ConfirmDialog, and DeleteCallback acts on the
                // user's choice; non-editable ones go to the recycle bin straight away.
                if (adapter.isEditable(scheduleModel!!)) {
                    val activity = parent.context as Activity
                    val dialog = ConfirmDialog(activity)
                    // The callback holds this cell, the list and the bound position, so a
                    // confirmed delete later removes the same index from the same list.
                    dialog.setCallBack(DeleteCallback(this, position, data, scheduleModel, c))
                    dialog.show()
                } else {
                    try {
                        AlertToast.showAnchoredToast(
                            ZjzyApplication.getContext()
                                .getString(R.string.the_schedule_has_been_placed_in_the_recycle_bin),
                            parent.rootView, 0
                        )
                        adapter.recycleOne(
                            scheduleModel.addTime!!,
                            scheduleModel.listingContent.toString(),
                            scheduleModel.className.toString(),
                            position, c.type,
                            mSharedImg.visibility == View.VISIBLE
                        )
                    } catch (e: Exception) {
                        e.stackTrace
                    }
                }
            }
        }

        val createScheduleTime1 = createScheduleTime
        // Expanded state is kept in the adapter's selected-keys set rather than in the view, so it
        // survives rows being recycled; loadSubTask reads the same key on the next bind.
        mIvOpenSub.setOnClickListener {
            if (mRvView.visibility == View.VISIBLE) {
                mRvView.visibility = View.GONE
                // The key is addTime, an underscore, then showBeginDate, for example "17_42" for
                // addTime 17 and showBeginDate 42, so each occurrence of a repeating schedule
                // opens on its own.
                adapter.getSelectedKeys().remove(createScheduleTime1.toString() + "_" + c.scheduleBean?.scheduleModel?.showBeginDate
                )
                mIvOpenSub.setImageResource(R.mipmap.subtask_icon_packup)
            } else {
                mRvView.visibility = View.VISIBLE
                // A null addTime is never added, but the remove above still runs with the text
                // "null" in the key.
                if (createScheduleTime1 != null) {
                    adapter.getSelectedKeys()
                        .add(createScheduleTime1.toString() + "_" + c.scheduleBean?.scheduleModel?.showBeginDate)
                }
                mIvOpenSub.setImageResource(R.mipmap.subtask_icon_unfold)
            }
        }
        // Plain taps are ignored while the swipe menu is open or moving; isRestingTappable is
        // checked first.
        mLlView.setOnClickListener {
            if (!mContent.isRestingTappable()) {
                return@setOnClickListener

            }
            if (c.state == 16) {
                if (detailRouter == null) {
                    detailRouter = ActionResponder.parse("zjzy://ui/schedule_birth_detail")
                    val map: MutableMap<String, String> = LinkedHashMap()
                    map["birth_detail_param"] = birthModel?.addTime!!.toString()
                    detailRouter?.mergeAndDispatch(parent.context as Activity, map)

                    // Clearing the router 300 ms later allows the next tap, so a quick double tap
                    // opens the birthday detail only once.
                    ThreadUtils.postDelayed({ detailRouter = null }, 300L)
                }
            } else if (c.type == 18) {
                val bundle = Bundle()
                bundle.putLong(
                    "createScheduleTime",
                    c.scheduleBean?.scheduleModel?.addTime!!
                )
                EnterScheduleFragment.start(
                    parent.context as Activity,
                    bundle,
                    2, scheduleModel
                )
            } else {
                val bundle = Bundle()
                bundle.putLong(
                    "createScheduleTime",
                    scheduleModel?.addTime!!
                )
                // Only the plain schedule branch passes deleteTime, the occurrence start; the type
                // 18 branch sends createScheduleTime alone.
                bundle.putLong("deleteTime", scheduleModel!!.showBeginDate!!)
                EnterScheduleFragment.start(
                    parent.context as Activity,
                    bundle,
                    2, scheduleModel
                )
                // Called after EnterScheduleFragment.start, with the position this row was bound
                // at.
                adapter.setSortMode(position)
            }

        }
        // Runs after all listeners are set and before the birthday and time text are built; it
        // sets checkInterface, which the completion handler needs.
        loadSubTask(c, position, createScheduleTime)
        if (c.state == 16) {
            // 生日名称
            val birthTime = birthModel?.beginTime!!
            var friendbirthTime = birthTime
            val isLunar = birthModel!!.isLunar == LunarFlag.HAS_LUNAR.value
            val isIgnoreYear =
                birthModel.isIgnoreYear == YearFlag.IGNORE_YEAR.value
            var age = 0

            val birthYear = TimeUtils.getYear(birthTime)
            val currentYear = TimeUtils.getYear(today)
            val showYear = TimeUtils.getYear(showDate)
            // Age is the year of the shown occurrence minus the birth year, for example 2030 -
            // 2000 = 30; a birth year later than the current year leaves age at 0.
            if (birthYear <= currentYear) {
                age = showYear - birthYear
            }
            // For lunar birthdays the shown month and day come from the next lunar occurrence
            // after today, not from the stored birth date.
            if (isLunar) {
                friendbirthTime =
                    LunarCalendarUtil.INSTANCE.getLunarDateMillisAfter(
                        friendbirthTime,
                        today
                    )
            }
            val month = TimeUtils.getMonth(friendbirthTime)
            val day = TimeUtils.getDay(friendbirthTime)

            // With the year ignored the title carries no age; otherwise the age from above is put
            // into the title string.
            if (isIgnoreYear) {
                mScheduleTitleTv.text = ZjzyApplication.getContext().getString(
                    R.string.birthday_tips, birthModel.birthTitle
                )
            } else {
                mScheduleTitleTv.text = ZjzyApplication.getContext().getString(
                    R.string.birthday_age_tips, birthModel.birthTitle, age
                )
            }
            if (isLunar) {
                mScheduleTimeTv.text = LunarCalendar2.lunarFullText(TimeUtils.getYear(friendbirthTime), month, day)
            } else {
                // Month and day are padded to two digits, so March 5 gives "03" and "05" before
                // the date label is built.
                val monthStr = if (month < 10) "0$month" else month.toString()
                val dayStr = if (day < 10) "0$day" else day.toString()
                mScheduleTimeTv.text = TimeUtils.dateLabel(friendbirthTime, monthStr + "月" + dayStr + "日")
            }
        } else if (c.type == 9) {
            val createTime = scheduleModel?.showBeginDate
            val getEndTime = scheduleModel?.showEndDate
            val isHalfAllDay = scheduleModel?.allDay == AllDayType.HALF_DAY.value
            val startTime = TimeUtils.formatDay(createTime!!)
            val endtTime = TimeUtils.formatDay(getEndTime!!)
            // For type 9 the time line is the range from showBeginDate to showEndDate, and the
            // half-day allDay value changes how the range is formatted.
            var stateTimeStr = TimeUtils.formatTimeRange(
                isHalfAllDay,
                createTime,
                getEndTime,
                startTime,
                endtTime
            )
            // Only when the overdue setting is on and state is 3 is the range replaced by how long
            // ago the schedule ended.
            if (SpManager.getCommonBoolTrue("schedule_overdue_day") && c.state == 3) {
                mScheduleTimeTv.setTextColor(
                    parent.context.getColorInt(
                        R.color.a10_font_delete_overdue
                    )
                )
                val endTime = scheduleModel!!.showEndDate!!
                val now = System.currentTimeMillis()
                // Integer division rounds toward zero. Ended 30 hours ago: diffHours 30, days 1,
                // and the day count runs from the start of the end day. Ended 5 hours ago:
                // diffHours 5, so the hours hint shows 5. Ended 40 minutes ago, or not ended yet:
                // diffHours 0 or less, so the plain overdue hint is used.
                val diffHours = (now - endTime) / (1000 * 60 * 60)
                val days = diffHours / 24
                stateTimeStr = if (days > 0) {
                    val day = (now - TimeUtils.getStartOfDay(endTime)) / (1000 * 60 * 60) / 24
                    parent.context.resources.getString(R.string.schedule_overTime_days_hint
                        , day)
                } else if (diffHours > 0) {
                    parent.context.resources.getString(R.string.schedule_overTime_hours_hint
                        , diffHours)
                } else {
                    parent.context.resources.getString(R.string.schedule_overTime_hint)
                }
            }
            mScheduleTimeTv.text = stateTimeStr
            // Both ends are cut to the start of their day before daysBetween, so the postponed
            // count is in whole days between oriEndTime and endTime.
            val startTime1 = Date(TimeUtils.getStartOfDay(scheduleModel!!.oriEndTime!!))
            val endTime2 = Date(TimeUtils.getStartOfDay(scheduleModel.endTime!!))
            val diff: Int = DateUtils.daysBetween(startTime1, endTime2)
            //延期未完成
            if (diff > 0 && scheduleModel.autoPutOff == 1) {
                // Uses color, which is the completed color in state 5 and the overdue color in all
                // other states.
                mPutOffTv.text = ZjzyApplication.getContext().getString(
                    R.string.it_has_been_postponed,
                    diff
                )
                mPutOffTv.setTextColor(color)
                mPutOffTv.visibility = View.VISIBLE
            } else {
                mPutOffTv.visibility = View.GONE
            }
        }
        //日程备注
        var memoSpannable: CharSequence = ""
        // Starts from the schedule's own note; the subtask cache below can replace it when it has
        // a non-empty note.
        var listingNote: CharSequence = scheduleModel?.listingNote ?: ""
        if (SpManager.getShowScheduleMemoState()) {
            val dateStr1 = scheduleModel?.showBeginDate?.let { TimeUtils.formatTime(it, "yyyyMMdd") }
            // The cache key is addTime followed directly by the eight-digit yyyyMMdd day of
            // showBeginDate, with no separator.
            val addTime = (scheduleModel?.addTime).toString() + dateStr1
            val childData =
                ScheduleSubDao.cache[addTime]
            if (childData != null && !childData.listingNote.isNullOrEmpty()) {
                // A cached note equal to this literal leaves memoSpannable empty, so the memo is
                // hidden even when the schedule has its own note.
                if (childData.listingNote != "(@UserAutoSetting_Null^)") {
                    memoSpannable = childData.listingNote ?: memoSpannable
                }
                listingNote = memoSpannable
            }
            // The memo shows only when the setting is on and the final note is non-empty; every
            // other case hides it.
            if (listingNote.length > 0) {
                mTvMemo.text = listingNote
                ViewUtils.show(mTvMemo)
            } else {
                ViewUtils.gone(mTvMemo)
            }
        } else {
            ViewUtils.gone(mTvMemo)
        }

    }

    /**
     * Only the count is kept; subNum is not used.
     */
    override fun updateTitle(subNum: String, count: Int) {
        this.subCount = count
    }

    /**
     * Left empty: changes to the subtask list need no action in this cell.
     */
    override fun onSubTasksChanged(position: Int, list: List<ScheduleChildModel>) {
    }

    /**
     * Pushes a parent's new finished state down to its children. Both branches query the children
     * on the calling thread and write them in the background. When isFinish is false, neither
     * branch changes any child.
     */
    override fun onCheckChanged(
        position: Int,
        isFinish: Boolean,
        c: ScheduleRecordBean
    ) {
        //同步子日程状态
        if (c.type == 18) {
            // Type 18 records keep their children in uncomingScheduleDao, keyed only by addTime.
            val createScheduleTime = c.scheduleBean?.scheduleModel?.addTime
            // Querying here, before the background hop, means the list written is the one read at
            // the moment of the tap.
            val childs = uncomingScheduleDao.getChildSchedules(createScheduleTime!!)
            val currentTime = System.currentTimeMillis()
            ThreadUtils.runInBackground { updateUncomingChildren(isFinish, childs, currentTime) }
        } else {
            val createScheduleTime = c.scheduleBean?.scheduleModel?.addTime
            val beginTime = c.scheduleBean?.scheduleModel?.showBeginDate
            var subScheduleTime1: String? = null
            if (createScheduleTime != null && beginTime != null) {
                // A schedule occurrence may own one sub-schedule row; its addTime narrows the
                // child query and stays null when none is found or the DAO is null.
                subScheduleTime1 = DaoProvider.scheduleSubDao
                    ?.queryBySchedule(createScheduleTime, beginTime)
                    ?.firstOrNull()?.addTime
            }
            val childs = scheduleDao.getChildSchedules(createScheduleTime!!, subScheduleTime1)
            // Auto-postponed schedules stamp children with oriBeginTime, the others with the shown
            // start of this occurrence.
            val endTime =
                if (c.scheduleBean?.scheduleModel?.autoPutOff == 1) {
                    c.scheduleBean?.scheduleModel?.oriBeginTime!!
                } else {
                    c.scheduleBean?.scheduleModel?.showBeginDate!!
                }
            ThreadUtils.runInBackground { updateScheduleChildren(isFinish, childs, endTime) }
        }
    }


    /**
     * Sets both the callback and the position field in one step; its one caller passes this cell,
     * so the callback never changes target.
     */
    private fun setCheckInterface(checkInterface: CellCallback, position: Int = 0) {
        this.checkInterface = checkInterface
        this.position = position
    }


    /**
     * 查询子日程
     */
    private fun loadSubTask(
        c: ScheduleRecordBean,
        position: Int,
        createScheduleTime: Long?
    ) {
        // Set on every bind, before the sub adapter gets it, so the lateinit field is ready before
        // any listener can fire.
        checkInterface = this
        // The screen type text tells ScheduleSubAdapter whether it runs in the dialog or the full
        // list.
        val screenType = if (isDialog) "TYPE_SCHEDULE_FOUR_QUADRANTS_DIALOG"
        else "TYPE_SCHEDULE_FOUR_QUADRANTS"
        // A new sub adapter is made on every bind with an empty list and the finished state read
        // from the state icon, so its rows match the parent row as bound here.
        subAdapter = ScheduleSubAdapter(
            parent.context,
            c,
            mutableListOf(),
            checkInterface,
            2,
            screenType,
            position,
            adapter2,
            mScheduleStateIv.isSelected
        )
        mRvView.layoutManager = LinearLayoutManager(parent.context)
        mRvView.adapter = subAdapter
        // Replaces the plain manager set above; vertical scrolling is turned off so the nested
        // list does not scroll inside the row.
        mRvView.layoutManager = object : LinearLayoutManager(parent.context) {
            override fun canScrollVertically(): Boolean {
                // 禁止滑动
                return false
            }
        }
        // loadSubTasks returns the children and a second value; only the children are used, and a
        // null result counts as no children.
        val queryData: Pair<List<ScheduleChildModel>, String?>? = subAdapter?.loadSubTasks(c)
        val childDatas: MutableList<ScheduleChildModel> = queryData?.first?.toMutableList() ?: mutableListOf()
        val isSync = queryData?.second
        // Records without a scheduleBean skip the expand and icon setup, so those views keep their
        // state from the previous bind.
        val scheduleBean = c.scheduleBean ?: return
        // 待办类条目的分享信息取自 uncomingModel
        if (c.state == 18 ||
            c.type == 18 ||
            c.scheduleBean?.scheduleModel?.systemFlag == -3
        ) {
            // With children, the expand arrow shows and expansion follows the adapter's selected
            // keys, using the same key format as the expand click handler.
            if (childDatas.isNotEmpty()) {
                if (adapter.getSelectedKeys().contains(
                        createScheduleTime.toString() + "_" + c.scheduleBean?.scheduleModel?.showBeginDate
                    )
                ) {
                    mRvView.visibility = View.VISIBLE
                    mIvOpenSub.setImageResource(R.mipmap.subtask_icon_unfold)
                } else {
                    mIvOpenSub.setImageResource(R.mipmap.subtask_icon_packup)
                    mRvView.visibility = View.GONE
                }
                mIvOpenSub.visibility = View.VISIBLE
                // Stores the bound position in the field; the completion listener itself uses the
                // bindCell parameter.
                setCheckInterface(this, position)
            } else {
                mIvOpenSub.visibility = View.GONE
                mRvView.visibility = View.GONE
                // No children means no child sync: the completion handler checks subCount before
                // calling onCheckChanged.
                subCount = 0
            }
            // Share and role data come from uncomingModel for these rows and from scheduleModel
            // for all others.
            updateDeleteIcon(
                createScheduleTime.toString(),
                scheduleBean.uncomingModel?.className,
                scheduleBean.uncomingModel?.role
            )
        } else {
            if (childDatas.isNotEmpty()) {
                if (adapter.getSelectedKeys().contains(
                        createScheduleTime.toString() + "_" + c.scheduleBean?.scheduleModel?.showBeginDate
                    )
                ) {
                    mRvView.visibility = View.VISIBLE
                    mIvOpenSub.setImageResource(R.mipmap.subtask_icon_unfold)
                } else {
                    mRvView.visibility = View.GONE
                    mIvOpenSub.setImageResource(R.mipmap.subtask_icon_packup)
                }
                mIvOpenSub.visibility = View.VISIBLE
                mScheduleTimeTv.visibility = View.VISIBLE
                setCheckInterface(this, position)
            } else {
                mIvOpenSub.visibility = View.GONE
                mRvView.visibility = View.GONE
                subCount = 0
            }
            updateDeleteIcon(
                createScheduleTime.toString(),
                scheduleBean.scheduleModel?.className,
                scheduleBean.scheduleModel?.role
            )
        }
    }

    /**
     * Decides whether the row counts as shared, and from that whether delete means leaving or
     * deleting. The choice is stored in the delete icon's tag, which the delete handler reads.
     */
    private fun updateDeleteIcon(createScheduleTime: String, classId: String? = "", role: String? = "") {
        //分享图标
        if (!classId.isNullOrEmpty())
            // With a class id, the row is shared when more than one personnel entry has that
            // class; without one, when more than one entry has the same listing addTime.
            mSharedImg.visibility =
                if (adapter.getPersonnel().second.filter { it.classAddTime == classId }.size > 1) View.VISIBLE else View.GONE
        else
            mSharedImg.visibility =
                if (adapter.getPersonnel().first
                        .filter { it.listingAddTime == createScheduleTime }.size > 1
                ) View.VISIBLE else View.GONE
        // isMove is false only when role equals the JOIN value; a null role counts as not joined.
        val isMove = role != ScheduleTagTypeDao.TagRole.JOIN.value
        // Only a shared row whose role is JOIN gets the quit icon and the tag "quit"; every other
        // row gets the delete icon and the tag "del".
        mScheduleDeleteTv.setImageResource(
            if (mSharedImg.visibility == View.VISIBLE && !isMove) {
                mScheduleDeleteTv.tag = "quit"
                R.mipmap.home_more_icon_quit
            } else {
                mScheduleDeleteTv.tag = "del"
                R.mipmap.home_more_icon_delete
            }
        )
    }

    /**
     * Inflates the dialog or the list layout and looks up every view field. The non-null
     * assertions make a missing id fail right here, not later in bindCell.
     */
    override fun createView(): View {
        mRootView = inflater.inflate(
            if (isDialog) R.layout.item_quadrant_schedule_list_dialog_label
            else R.layout.item_quadrant_schedule_list_label,
            parent,
            false
        )
        mContent = mRootView.findViewById(R.id.list_label_content)!!
        mScheduleStateIv = mRootView.findViewById(R.id.iv_list_label_state)!!
        mScheduleBirthIv = mRootView.findViewById(R.id.iv_list_label_birth_img)!!
        mScheduleTitleTv = mRootView.findViewById(R.id.tv_list_label_title)!!
        mScheduleTimeTv = mRootView.findViewById(R.id.tv_list_label_time)!!
        mScheduleDeleteTv = mRootView.findViewById(R.id.tv_list_label_item_delete)!!
        mPutOffTv = mRootView.findViewById(R.id.tv_list_label_putoff)!!
        mRvView = mRootView.findViewById(R.id.rv_view)!!
        mLlView = mRootView.findViewById(R.id.ll_view)!!
        mIvOpenSub = mRootView.findViewById(R.id.iv_open_sub)!!
        mSharedImg = mRootView.findViewById(R.id.sharedImg)!!
        mTvMemo = mRootView.findViewById(R.id.tv_memo)!!
        return mRootView
    }

    /**
     * Built by the delete handler for editable schedules; the bound position, list, model and
     * record are fixed when the dialog opens.
     */
    class DeleteCallback(
        cell: QuadrantScheduleListLabelCell,
        private val position: Int,
        private val data: MutableList<ScheduleRecordBean>,
        private val model: ScheduleModel,
        private val bean: ScheduleRecordBean
    ):
        ConfirmCallback {
        /**
         * Held as a nullable field and set once in init; every use asserts it is non-null.
         */
        private var cell: QuadrantScheduleListLabelCell? = null

        init {
            this.cell = cell
        }

        /**
         * Deletes this single occurrence: the row leaves the list at once and the adapter delete
         * runs 500 ms later with false as its last argument.
         */
        override fun onDeleteOne() {
            // Taking the row out of data and notifying is done on the UI thread, because both
            // touch the RecyclerView's data.
            ThreadUtils.runOnUiThread { qinit() }
            cell!!.adapter.setSortMode(position)
            // The delay lets the removal be processed before the adapter's own delete, which uses
            // the same saved position.
            ThreadUtils.postDelayed({
                cell!!.adapter.deleteOne(
                    checkNotNull(model.addTime),
                    checkNotNull(model.showBeginDate),
                    position, bean.type, false
                )
            }, 500L)
        }

        /**
         * Handles the delete-all choice. With isRecycle true the adapter removes the series
         * through deleteFromRepeat; otherwise the schedule goes to the recycle bin and a toast is
         * shown.
         */
        override fun onDeleteAll(isRecycle: Boolean) {
            // This branch casts to QuadrantScheduleRecordAdapter1, so it needs the same adapter
            // setup as the long-press drag.
            if (isRecycle) {
                (cell!!.adapter
                        as QuadrantScheduleRecordAdapter1).deleteFromRepeat(
                    model,
                    checkNotNull(model.showBeginDate), bean.type, position
                )
            } else {
                AlertToast.showAnchoredToast(
                    ZjzyApplication.getContext()
                        .getString(R.string.the_schedule_has_been_placed_in_the_recycle_bin),
                    cell!!.parent.rootView, 0
                )
                cell!!.adapter.recycleOne(
                    checkNotNull(model.addTime),
                    model.listingContent.toString(),
                    model.className.toString(),
                    position, bean.type,
                    cell!!.mSharedImg.visibility == View.VISIBLE
                )
            }
        }

        /**
         * Removes by index, not by record, so it relies on the list order being the same as when
         * the dialog opened.
         */
        private fun qinit() {
            data.removeAt(position)
            cell!!.adapter2.notifyItemRemoved(position)
        }
    }

    /**
     * Called just before a row is removed. If the current row has showDay set, the next row gets
     * it too, so the flag is not lost with the removed row; an unset flag on the current row
     * leaves the next row unchanged.
     */
    private fun propagateShowDay(data: MutableList<ScheduleRecordBean>, position: Int) {
        val nextItem = data[position + 1]
        val currItem = data[position]
        if (nextItem == null) return
        // Only true is passed on; the next row's flag is never cleared here.
        if (currItem.showDay) {
            nextItem.showDay = true
        }
    }

    /**
     * Runs on a background thread from onCheckChanged. Each child gets markCompleted with the tap
     * time only when finishing; nothing happens when unfinishing, or when the DAO is null.
     */
    private fun updateUncomingChildren(
        isFinish: Boolean,
        childs: List<UncomingChildModel>,
        currentTime: Long
    ) {
        if (isFinish) {
            for (bean in childs) {
                DaoProvider.uncomingChildDao?.markCompleted(
                    bean,
                    currentTime
                )
            }
        }
    }

    /**
     * Background counterpart for schedule children: each child gets markFinished with the
     * occurrence time picked in onCheckChanged, and only when isFinish is true.
     */
    private fun updateScheduleChildren(
        isFinish: Boolean,
        childs: List<ScheduleChildModel>,
        endTime: Long
    ) {
        if (isFinish) {
            for (bean in childs) {
                DaoProvider.scheduleChildDao?.markFinished(
                    bean,
                    endTime
                )
            }
        }
    }
}
