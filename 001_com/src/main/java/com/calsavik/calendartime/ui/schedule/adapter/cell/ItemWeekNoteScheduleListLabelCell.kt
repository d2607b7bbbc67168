/*
 * Binds one row of the weekly-notes schedule list, which can show a regular schedule, a to-do item
 * (record type 18) or a birthday (state 16), and fills in its title, time label, priority or sync
 * icon and postponement hint. createView must run before bindCell, because bindCell and every
 * click handler use the lateinit views it looks up. Tapping the state icon toggles completion
 * through the adapter callback: with the ALL filter the row is restyled in place, and with any
 * other filter the row is removed from the shared data list and the adapter update runs 500 ms
 * later. Marking an item done also marks its child sub-tasks finished through the DAOs on a
 * background thread. Tapping the row checks VIP access off the main thread, then opens the
 * birthday detail, the system-calendar event, the other-calendar editor or the schedule editor on
 * the UI thread.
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
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.ActionResponder
import com.calsavik.calendartime.AllDayType
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.CellCallback
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.DaoProvider
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.LunarCalendarUtil
import com.calsavik.calendartime.LunarCalendar2
import com.calsavik.calendartime.LunarFlag
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ResourceUtils
import com.calsavik.calendartime.ScheduleEditLauncher
import com.calsavik.calendartime.ScheduleFilterType
import com.calsavik.calendartime.ScheduleRepeatUtil
import com.calsavik.calendartime.SoundPlayer
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.UserSessionHelper
import com.calsavik.calendartime.VipPopupSource
import com.calsavik.calendartime.YearFlag
import com.calsavik.calendartime.flutter.api.CalendarType
import com.calsavik.calendartime.getColorInt
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.calendar.OtherCalendarEditFragment
import com.calsavik.calendartime.ui.schedule.adapter.ItemWeekNoteScheduleAdapter
import com.calsavik.calendartime.ui.schedule.adapter.ScheduleAdapterCallback
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao
import com.calsavik.calendartime.ui.schedule.dao.UncomingScheduleDao
import com.calsavik.calendartime.ui.schedule.fragment.EnterScheduleFragment
import com.calsavik.calendartime.ui.schedule.model.ScheduleChildModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.UncomingChildModel
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel
import skin.support.widget.SkinCompatTextView
import java.util.Date

/**
 * Implements CellCallback and overrides its updateTitle and onCheckChanged; onStateIconClick also
 * calls onCheckChanged directly when an item is marked done.
 */
class ItemWeekNoteScheduleListLabelCell(
    inflater: LayoutInflater,
    parent: ViewGroup,
    adapter: ScheduleAdapterCallback
) : ScheduleCell(inflater, parent, adapter), CellCallback {
    /**
     * Holds the num from the latest updateTitle call; the string form passed with it is not
     * stored.
     */
    private var subNum = 0
    override fun updateTitle(subNum: String, num: Int) {
        this.subNum = num
    }

    /**
     * Keeps the constructor's adapter as a field so the removal notifications and the drag start
     * can go through it.
     */
    private val scheduleAdapter = adapter
    /**
     * Loads the child records keyed by the parent's addTime and, when there are any, hands them to
     * a companion helper on a background thread. The helpers write only when flag is true, so a
     * call with false still queries the children but changes nothing. A null at any level of the
     * model chain makes the call do nothing.
     */
    override fun onCheckChanged(i: Int, flag: Boolean, model: ScheduleRecordBean) {
        if (model.type == 18) {
            model.scheduleBean?.let{
                it.uncomingModel?.let{
                    it.addTime?.let { parentAddTime ->
                        val childList = uncomingScheduleDao.getChildSchedules(parentAddTime)
                        if (childList.isNotEmpty()) {
                            val now = System.currentTimeMillis()
                            // The timestamp is taken on the calling thread before the work is
                            // queued, so every child gets the same completion time.
                            ThreadUtils.runInBackground { updateUncomingSubSchedules(flag, childList, now) }
                        }
                    }
                }
            }
        } else {
            model.scheduleBean?.let { sb ->
                sb.scheduleModel?.let { sm ->
                    sm.addTime?.let { parentAddTime ->
                        val childList = scheduleDao.getChildSchedules(parentAddTime)
                        if (childList.isNotEmpty()) {
                            // For a schedule with autoPutOff 1, children are stamped with
                            // oriBeginTime instead of the shown begin date. Both fields use !!, so
                            // a null throws on the calling thread before any background work
                            // starts.
                            val opTime = if (sm.autoPutOff == 1) {
                                sm.oriBeginTime!!
                            } else {
                                sm.showBeginDate!!
                            }
                            ThreadUtils.runInBackground { updateSubSchedules(flag, childList, opTime) }
                        }
                    }
                }
            }
        }
    }
    /**
     * Resets the state a recycled view may carry, chooses the icon, title and colours by
     * model.state, rebinds the listeners, and then builds the time label for birthdays (state 16)
     * or regular schedules (type 9). The title colour is applied last.
     */
    override fun bindCell(model: ScheduleRecordBean, index: Int, selectTime: Long, scheduleNum: Int, type: ScheduleFilterType,data:MutableList<ScheduleRecordBean>) {
        val sb = model.scheduleBean
        val sm = sb?.scheduleModel
        val bm = sb?.birthScheduleModel
        val um = sb?.uncomingModel
        val currentTime = System.currentTimeMillis()
        val showDate = sb?.showBeginDate?:0L
        // Recycled views keep the strike-through flag from their last bind, so the paint flags are
        // reset here to anti-alias only. The finished state then decides whether to
        // apply the strike-through again.
        scheduleTitleTv.paint.flags = Paint.ANTI_ALIAS_FLAG
        // Only state 5 sets this back to true later in the bind.
        isFinished = false
        // The tint and the time colour from a previous bind are cleared here; timeDefaultColors is
        // the layout's own colour list, captured in createView.
        scheduleStateIv.imageTintList = null
        scheduleTimeTv.setTextColor(timeDefaultColors)
        // Visibility is reset to the default layout here, before the icon check below. The birthday
        // branch below then hides the state icon again.
        scheduleStateIv.visibility = View.VISIBLE
        scheduleBirthIv.visibility = View.GONE
        scheduleTimeTv.visibility = View.VISIBLE
        //默认展示
        if (scheduleStateIv.visibility == View.VISIBLE) {
            // A missing priority falls back to 4000, which takes the else branch: the grey to-do
            // icon tinted with e5. For example, 4002 gives the yellow quadrant icon with no tint.
            val priorityType = if (model.type == 18) {
                model.scheduleBean?.uncomingModel?.priorityType ?: 4000
            } else {
                model.scheduleBean?.scheduleModel?.priorityType ?: 4000
            }
            when(priorityType){
                4001-> scheduleStateIv.setImageResource(R.mipmap.quadrant_icon_todo_green_nor)
                4002-> scheduleStateIv.setImageResource(R.mipmap.quadrant_icon_todo_yellow_nor)
                4003-> scheduleStateIv.setImageResource(R.mipmap.quadrant_icon_todo_red_nor)
                else->{
                    scheduleStateIv.setImageResource(R.mipmap.todo_icon_todo_nor)
                    scheduleStateIv.imageTintList = ColorStateList.valueOf(ColorUtils.getColor(ZjzyApplication.appContext(), R.color.e5))
                }
            }
        }

        // Default colours; only state 5 replaces them. mainColor goes to the title at the end of
        // bindCell, and subColor goes to the postponement label.
        var mainColor = ColorUtils.getColor(ZjzyApplication.appContext(), R.color.a2_font_main)
        var subColor = rootView.resources.getColor(R.color.a10_font_delete_overdue)
        // This preference decides whether a finished title is shown struck through (state 5 only).
        val openLine = SpManager.getCommonBoolTrue("schedule_finish_del_line")
        // States 16, 3, 4 and 5 set the title here. For a birthday, the title is written again by
        // the age block further down.
        when (model.state) {
            16 -> {
                // 生日
                scheduleBirthIv.visibility = View.VISIBLE
                scheduleStateIv.visibility = View.GONE

                scheduleTitleTv.text = bm?.birthTitle
            }
            3 -> {
                scheduleTitleTv.text = sm?.listingContent.toString()
                isFinished = false
                scheduleStateIv.isSelected = false
            }
            4 -> {
                // 待办
                if (model.type == 18) {
                    // To-do items get a fixed string as their time label; for other types the time
                    // label is set only in the type 9 block below.
                    scheduleTimeTv.text = ZjzyApplication.appContext().getString(R.string.mine_todo_str)
                    scheduleTitleTv.text = um?.listingContent.toString()
                } else {
                    scheduleTitleTv.text = sm?.listingContent.toString()
                }
                isFinished = false
                scheduleStateIv.isSelected = false
            }
            5 -> {
                // 已办
                if (model.type == 18) {
                    scheduleTimeTv.text = ZjzyApplication.appContext().getString(R.string.mine_todo_str)
                    // The strike-through here comes from styled text returned by ResourceUtils,
                    // not from the paint flag that onStateIconClick sets.
                    scheduleTitleTv.text = if (openLine) ResourceUtils.strikeThrough(um?.listingContent.toString()) else um?.listingContent.toString()
                } else {
                    scheduleTitleTv.text = if (openLine) ResourceUtils.strikeThrough(sm?.listingContent.toString()) else sm?.listingContent.toString()
                }

                mainColor = ColorUtils.getColor(ZjzyApplication.appContext(), R.color.a9_font_schedule_complete)
                subColor = ColorUtils.getColor(ZjzyApplication.appContext(), R.color.a6_font_tabBar)
                scheduleStateIv.isSelected = true
                isFinished = true

                // The done icon and its e11 tint replace the priority icon chosen above.
                scheduleStateIv.setImageResource(R.mipmap.todo_icon_todo_sele)
                scheduleStateIv.imageTintList = ColorStateList.valueOf(ColorUtils.getColor(ZjzyApplication.appContext(), R.color.e11))
            }

        }
        // Listeners are set again on every bind, so their lambdas capture the current model, index
        // and data list.
        llView.setOnLongClickListener {
            onCellLongClick(model, it)
        }
        scheduleStateIv.setOnClickListener {
            onStateIconClick(index, type, model, data, it)
        }
        // The VIP check runs in the background because it first loads the user info. Only a
        // passing check leads to navigation, which then runs on the UI thread.
        llView.setOnClickListener {
            Analytics.onEvent("WeeklyNotesclick", "点击日程")
            ThreadUtils.runInBackground{
                val isLogin = UserManager.apiService.loadUserInfo() != null
                // Casts the parent's context to both Activity and FragmentActivity, and forces a
                // login prompt when needed.
                if(UserSessionHelper.canUseVipFeature(parent.context as Activity,(parent.context as FragmentActivity).supportFragmentManager, VipPopupSource.WEEK_NOTE, isLogin, forceLogin = true)){
                    ThreadUtils.runOnUiThread {
                        if(model.state == 16) {
                            // Debounces birthday taps: a router is dispatched only when none is
                            // pending, and the field is cleared 300 ms later, so repeated taps
                            // within that window open the detail once.
                            if (birthDetailRouter != null) {
                                return@runOnUiThread
                            }
                            birthDetailRouter = ActionResponder.parse("zjzy://ui/schedule_birth_detail")
                            val params = mutableMapOf<String, String>()
                            // The detail page receives the birthday's addTime as a string; a null
                            // bm or addTime throws here.
                            params["birth_detail_param"] = bm?.addTime!!.toString()
                            birthDetailRouter?.mergeAndDispatch(parent.context as Activity, params)
                            ThreadUtils.postDelayed ({
                                birthDetailRouter = null
                            }, 300)
                        }else{
                            if(model.type == 18) {
                                val bundle = Bundle()
                                // Opens a to-do in editor mode 2, keyed by its addTime.
                                bundle.putLong("createScheduleTime", model.scheduleBean?.uncomingModel?.addTime!!)
                                EnterScheduleFragment.start(parent.context as Activity, bundle, 2, model.scheduleBean?.scheduleModel)
                            }else{
                                // systemFlag 0 opens the system calendar event using addTime and
                                // the original begin and end times. systemFlag -5 opens the
                                // other-calendar editor, and any other value opens the in-app
                                // editor with deleteTime set to the shown begin date.
                                if(sm != null && sm.systemFlag == 0){
                                    ScheduleEditLauncher.openSystemEvent(
                                        parent.context as Activity,
                                        sm.addTime!!,
                                        sm.oriBeginTime!!,
                                        sm.oriEndTime!!
                                    )
                                }else if(sm != null && sm.systemFlag == -5){
                                    //其他日历的日程
                                    val otherCalendarEvent = model.scheduleBean?.otherCalendarEvent ?: return@runOnUiThread
                                    // The event is handed over statically, so it must be set
                                    // before the container activity starts.
                                    OtherCalendarEditFragment.setEditEvent(otherCalendarEvent)
                                    ContainerActivity.start(parent.context as Activity, OtherCalendarEditFragment::class.java, null)
                                } else {
                                    val bundle = Bundle()
                                    bundle.putLong("createScheduleTime", sm?.addTime!!)
                                    bundle.putLong("deleteTime", sm.showBeginDate!!)
                                    EnterScheduleFragment.start(parent.context as Activity, bundle, 2, model.scheduleBean?.scheduleModel)
                                }
                                // Sort mode is set only on this non-to-do, non-birthday path,
                                // after whichever editor was opened.
                                adapter.setSortMode(index)
                            }
                        }
                    }
                }
            }
        }

        if (model.state == 16) {
            // A birthday row requires bm and its beginTime; otherwise !! throws.
            var tempTime = bm?.beginTime!!
            val isLunar = if(bm.isLunar == LunarFlag.HAS_LUNAR.value)1 else 0
            val isIgnoreYear = if(bm.isIgnoreYear == YearFlag.IGNORE_YEAR.value)1 else 0
            val tempYear = TimeUtils.getYear(tempTime)
            val currentYear = TimeUtils.getYear(currentTime)
            val birthFullYear = TimeUtils.getYear(showDate)
            // Age is the year of the shown date minus the birth year. For example, born in 1990
            // and shown in 2024 gives 34. A birth year later than the current year gives 0.
            val age = if (tempYear > currentYear) 0 else birthFullYear - tempYear
            //处理提醒语：
            if (isLunar == 1) {//农历日期，换算成农历时间戳，
                // For lunar birthdays, tempTime is replaced by getLunarDateMillisAfter(tempTime,
                // currentTime), and the month and day below are read from this converted value.
                tempTime = LunarCalendarUtil.INSTANCE.getLunarDateMillisAfter(tempTime, currentTime)
            }

            val tempMonth = TimeUtils.getMonth(tempTime).toString()
            val tempDay = TimeUtils.getDayOfMonth(tempTime).toString()
            if (isIgnoreYear == 1) {//不显示年纪
                // Years are hidden, so the template without an age is used.
                scheduleTitleTv.text = ZjzyApplication.appContext().getString(R.string.birthday_tips, bm.birthTitle)
            } else {
                scheduleTitleTv.text = ZjzyApplication.appContext().getString(R.string.birthday_age_tips, bm.birthTitle, age)
            }

            if (isLunar == 1) {//农历
                // Lunar labels use the year, month and day of the converted date.
                scheduleTimeTv.text = LunarCalendar2.lunarFullText(TimeUtils.getYear(tempTime),tempMonth.toInt(), tempDay.toInt())
            } else {
                // Month and day are zero-padded and built into the pattern given to formatDate;
                // March 7 gives "03月07日".
                val formatMonth = if (tempMonth.toInt() < 10) "0$tempMonth" else tempMonth
                val formatDay = if (tempDay.toInt() < 10) "0$tempDay" else tempDay
                scheduleTimeTv.text = TimeUtils.formatDate(tempTime, "${formatMonth}月${formatDay}日")
            }

        } else if (model.type == 9) {
            // Regular schedule rows require the shown begin and end dates; a null throws.
            val beginTime = sm?.showBeginDate!!
            val endTime = sm.showEndDate!!

            val isHalfDay = sm != null && sm.allDay == AllDayType.HALF_DAY.value;
            val beginTimeDay = TimeUtils.formatDayLabel(beginTime)
            val endTimeDay = TimeUtils.formatDayLabel(endTime)

            // Default time label; the overdue branch below may replace it.
            var tempTimeStr = TimeUtils.formatTimeRange(isHalfDay, beginTime, endTime, beginTimeDay, endTimeDay);

            // The overdue text is used only when the preference is on and the state is 3. Example:
            // end at 23:00, now 01:00 two days later. hours = 26 and days = 1, so truDays is
            // counted from midnight of the end day: 49 h / 24 = 2. Under one full hour past the
            // end gives the plain overdue hint.
            if (SpManager.getCommonBoolTrue("schedule_overdue_day") && model.state == 3) {
                // The red time colour lasts until the next bind resets it.
                scheduleTimeTv.setTextColor(parent.context.getColorInt(R.color.a10_font_delete_overdue))
                val dealEndTime = sm.showEndDate!!
                val now = System.currentTimeMillis()
                val hours = (now - dealEndTime) / (1000 * 60 * 60)
                val days = (hours / 24)
                if (days > 0) {
                    val todayStartTime = ScheduleRepeatUtil.getStartOfDay(dealEndTime)
                    val truDays = (now - todayStartTime) / (1000 * 60 * 60) / 24
                    tempTimeStr = parent.context.resources.getString(R.string.schedule_overTime_days_hint, truDays)
                } else if (hours > 0) {
                    tempTimeStr = parent.context.resources.getString(R.string.schedule_overTime_hours_hint, hours)
                } else {
                    tempTimeStr = parent.context.resources.getString(R.string.schedule_overTime_hint)
                }
            }
            scheduleTimeTv.text = tempTimeStr

            // Compares the start of the oriEndTime day (endTime when that is null) with the start
            // of the endTime day. The postponed label shows the day difference only when it is
            // positive and autoPutOff is 1.
            val startTime = ScheduleRepeatUtil.getStartOfDay(sm.oriEndTime ?: sm.endTime!!)
            val date = Date(startTime)
            val originalDate = Date(ScheduleRepeatUtil.getStartOfDay(sm.endTime!!))
            val offsetDays = DateUtils.daysBetween(date, originalDate)
            val autoPutOff = sm.autoPutOff
            if (offsetDays > 0 && autoPutOff == 1) {
                //日程已经顺延
                putOffTv.visibility = View.VISIBLE
                putOffTv.text = ZjzyApplication.appContext().getString(R.string.it_has_been_postponed, offsetDays)
                putOffTv.setTextColor(subColor)
            } else {
                putOffTv.visibility = View.GONE
            }
            // Sync icons replace the priority icon: the system icon when system events cannot be
            // finished, and for systemFlag -5 the Google icon for CalendarType.GOOGLE and the
            // Outlook icon for any other type.
            if(model.scheduleBean?.scheduleModel != null && model.scheduleBean?.scheduleModel?.systemFlag == 0 && !SpManager.getSystemCalendarCanFinish()){
                scheduleStateIv.setImageResource(R.mipmap.todo_icon_sync_system)
            }else if(model.scheduleBean?.scheduleModel != null && model.scheduleBean?.scheduleModel?.systemFlag == -5){
                if(model.scheduleBean?.otherCalendarEvent?.type == CalendarType.GOOGLE){
                    scheduleStateIv.setImageResource(R.mipmap.todo_icon_sync_google)
                }else{
                    scheduleStateIv.setImageResource(R.mipmap.todo_icon_sync_outlook)
                }
            }
        }
        // The title colour is applied last, so the completed colour from state 5 is kept.
        scheduleTitleTv.setTextColor(mainColor)
    }

    /**
     * Sub-task changes are not handled by this cell.
     */
    override fun onSubTasksChanged(index: Int, list: List<ScheduleChildModel>) {

    }

    /**
     * Must run before bindCell. Every lookup uses !!, so an id missing from the layout throws at
     * inflation. The time view's initial colours are saved so bindCell can restore them.
     */
    override fun createView(): View {
        rootView = inflater.inflate(R.layout.item_week_note_schedule_list_label, parent, false)
        contentLayout = rootView.findViewById(R.id.mContent)!!
        scheduleStateIv = rootView.findViewById(R.id.iv_list_label_state)!!
        scheduleBirthIv = rootView.findViewById(R.id.iv_list_label_birth_img)!!
        scheduleTitleTv = rootView.findViewById(R.id.tv_list_label_title)!!
        scheduleTimeTv = rootView.findViewById(R.id.tv_list_label_time)!!
        timeDefaultColors = scheduleTimeTv.textColors
        putOffTv = rootView.findViewById(R.id.tv_list_label_putoff)!!
        recyclerView = rootView.findViewById(R.id.rv_view)!!
        llView = rootView.findViewById(R.id.ll_view)!!
        sharedImg = rootView.findViewById(R.id.sharedImg)!!
        return rootView;
    }

    /**
     * Sort mode is set first. With the ALL filter the row is toggled in place by its current
     * selected state. With any other filter the row is taken out of data at once, and the
     * completion update follows 500 ms later.
     */
    private fun onStateIconClick(index: Int, type: ScheduleFilterType, model: ScheduleRecordBean, data:MutableList<ScheduleRecordBean>, it: View) {
        Analytics.onEvent("WeeklyNotesclick", "勾选完成")
        adapter.setSortMode(index)
        if(type == ScheduleFilterType.ALL){
            //切换完成色
            if (scheduleStateIv.isSelected) {
                //取消完成
                scheduleTitleTv.paint.flags = Paint.ANTI_ALIAS_FLAG
                // Un-completing clears the strike paint flag and restores a title colour chosen by
                // the bound state.
                when(model.state){
                    3->{
                        scheduleTitleTv.setTextColor(ColorUtils.getColor(ZjzyApplication.appContext(), R.color.a2_font_main))
                    }
                    4->{
                        scheduleTitleTv.setTextColor(ColorUtils.getColor(ZjzyApplication.appContext(), R.color.a2_font_main))
                    }
                    5->{
                        scheduleTitleTv.setTextColor(ColorUtils.getColor(ZjzyApplication.appContext(), R.color.a9_font_schedule_complete))
                    }
                }
                // The adapter is told the item is no longer done, and then the icon's selected
                // state flips.
                adapter.updateItem(model,false,index)
                scheduleStateIv.isSelected = !scheduleStateIv.isSelected
            } else {
                //设置已完成
                scheduleTimeTv.setTextColor(ZjzyApplication.appContext().getColorInt(R.color.a4_font_secondary))
                // Marking done greys the time and title, updates the adapter, plays the success
                // sound, marks the children finished through onCheckChanged, and strikes the title
                // through the paint. The next bind resets the paint flags.
                scheduleTitleTv.setTextColor(ZjzyApplication.appContext().getColorInt(R.color.a4_font_secondary))
                adapter.updateItem(model,true,index)
                SoundPlayer.play(R.raw.schedule_suc)
                onCheckChanged(index,true,model)
                scheduleStateIv.isSelected = !scheduleStateIv.isSelected
                scheduleTitleTv.paint.flags  =  Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            }
        }else{
            // isSelected reflects the bind, so a state 5 row counts as done here and is switched
            // back to not done.
            if (scheduleStateIv.isSelected) {
                //从已办切换到未完成状态，移除该日程
                if(data.size > index + 1){
                    showNextDay(data,index)
                }
                // Removal is by model, while notifyItemRemoved uses index, so the two must refer
                // to the same row.
                data.remove(model)
                scheduleAdapter.notifyItemRemoved(index)
                // The adapter update and the full refresh wait 500 ms, until after the removal
                // notification.
                ThreadUtils.postDelayed({
                    adapter.updateItem(model, false, index)
                    scheduleAdapter.notifyDataSetChanged()
                }, 500)
            } else {
                if (data.size > index + 1) {
                    showNextDay(data, index)
                }
                data.remove(model)
                scheduleAdapter.notifyItemRemoved(index)
                ThreadUtils.postDelayed({
                    adapter.updateItem(model, true, index)
                    SoundPlayer.play(R.raw.schedule_suc)
                    onCheckChanged(index, true, model)
                    scheduleAdapter.notifyDataSetChanged()
                }, 500)
            }
        }
        // This runs right after the removal, before the delayed callbacks, and appends the
        // placeholder record ScheduleRecordBean(6, null, null, 5) when no rows are left.
        if (data.isEmpty()) {
            data.add(
                ScheduleRecordBean(6, null, null, 5)
            )
            scheduleAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Hands the day header to the next row: if row index shows its day, row index+1 shows it too.
     * For example, removing A from [A(showDay), B] leaves B with showDay set. Callers must make
     * sure that index+1 is within the list.
     */
    fun showNextDay(data: List<ScheduleRecordBean>, index: Int) {
        val bean = data[index + 1]
        val cbean = data[index]
        if (bean != null && cbean.showDay)
            bean.showDay = true
    }

    /**
     * Plays a sound and starts a drag with the pressed view and contentLayout. The adapter must be
     * an ItemWeekNoteScheduleAdapter, or the cast throws. Returning true consumes the long press,
     * so no click follows it.
     */
    private fun onCellLongClick(model: ScheduleRecordBean, it: View): Boolean {
        SoundPlayer.play()
        (scheduleAdapter as ItemWeekNoteScheduleAdapter).listFragment.beginDrag((it as ViewGroup), model, contentLayout)
        return true
    }

    /**
     * The lateinit views are assigned in createView; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rootView: View
    private lateinit var scheduleStateIv: ImageView
    private lateinit var scheduleBirthIv: ImageView
    private lateinit var scheduleTitleTv: SkinCompatTextView
    private lateinit var scheduleTimeTv: TextView
    private lateinit var timeDefaultColors: ColorStateList
    private lateinit var putOffTv: TextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var llView: LinearLayout
    private lateinit var sharedImg: ImageView
    private lateinit var contentLayout: LinearLayout
    /**
     * Non-null while a birthday detail dispatch is inside its 300 ms window.
     */
    private var birthDetailRouter: ActionResponder? = null
    /**
     * Each cell instance gets both DAOs when it is constructed.
     */
    private val scheduleDao = DatabaseManager.getInstance().getDao(ScheduleDao::class.java, ScheduleModel::class.java)
    private val uncomingScheduleDao = DatabaseManager.getInstance().getDao(UncomingScheduleDao::class.java, UncomingScheduleModel::class.java)

    private var isFinished = false


    companion object {
        /**
         * Writes only when flag is true, marking each child finished with the same opTime; if the
         * child DAO is null, nothing is written.
         */
        private fun updateSubSchedules(flag: Boolean, childList: List<ScheduleChildModel>, opTime: Long) {
            if (flag) {
                childList.forEach { it ->
                    DaoProvider.scheduleChildDao?.markFinished(it, opTime)
                }
            }
        }

        /**
         * Same as above for to-do children: each child is marked completed with the time captured
         * before the background hop.
         */
        private fun updateUncomingSubSchedules(flag: Boolean, childList: List<UncomingChildModel>, now: Long) {
            if (flag) {
                childList.forEach { it ->
                    DaoProvider.uncomingChildDao?.markCompleted(it, now)
                }
            }
        }
    }


}
