/*
 * Binds one row of the schedule list: it inflates the label layout, then picks the title, time
 * text, status icon and colors for each record from its state, and wires the row tap, the status
 * icon and the slide menu's share and delete buttons. createView must run before bindCell, because
 * bindCell writes to the lateinit views it fills. Each bindCell replaces every listener, and each
 * new listener captures the record, its position and the shared data list as they were at bind
 * time. Deletes go through the adapter callback. Schedules whose systemFlag is 0 are deleted
 * through DeleteDialogCallback, which also removes the system calendar event when calendar write
 * permission is held.
 */
package com.calsavik.calendartime.ui.schedule.adapter.cell

import com.calsavik.calendartime.ActionResponder
import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.calsavik.calendartime.DiaryEditManager
import com.calsavik.calendartime.AllDayType
import com.calsavik.calendartime.ConfirmCallback
import com.calsavik.calendartime.ConfirmDialog
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.LunarCalendar
import com.calsavik.calendartime.LunarCalendarUtil
import com.calsavik.calendartime.LunarCalendar2
import com.calsavik.calendartime.LunarFlag
import com.calsavik.calendartime.PermissionHelper3
import com.calsavik.calendartime.R
import com.calsavik.calendartime.Router
import com.calsavik.calendartime.ScheduleEditLauncher
import com.calsavik.calendartime.ScheduleFilterType
import com.calsavik.calendartime.ScheduleRepeatUtil
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.YearFlag
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.getColorInt
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.diary.CreateDiaryFragment
import com.calsavik.calendartime.ui.main.adapter.ScheduleMainAdapter
import com.calsavik.calendartime.ui.schedule.adapter.ScheduleAdapterCallback
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.fragment.EnterScheduleFragment
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.utils.ShareUtils
import com.calsavik.calendartime.widget.SlidingItemMenuLayout
import com.calsavik.calendartime.widget.weekview.NewCommonDialog

import java.util.Date

import kotlin.math.max

/**
 * One row type for the schedule adapter, covering regular, overdue, completed, birthday (16),
 * diary (17) and review (18) records, all in the same item_schedule_label layout.
 */
class ScheduleLabelCell(
    inflater: LayoutInflater, parent: ViewGroup, adapter: ScheduleAdapterCallback
) : ScheduleCell(inflater, parent, adapter) {
    private lateinit var rootView: View
    private lateinit var scheduleStateIv: ImageView
    private lateinit var scheduleBirthIv: ImageView
    private lateinit var scheduleTitleTv: TextView
    private lateinit var scheduleTimeTv: TextView
    private lateinit var timeContainer: LinearLayout
    /**
     * The sliding container that holds the row. Its menu exposes shareTv and deleteTv, and it is
     * closed again after most menu actions.
     */
    private lateinit var content: SlidingItemMenuLayout
    private lateinit var shareTv: FrameLayout
    private lateinit var deleteTv: FrameLayout
    /**
     * Postponement label. Only regular schedules with autoPutOff == 1 keep it visible, and it
     * shows the number of days the end date moved.
     */
    private lateinit var putOffTv: TextView
    /**
     * Non-null only for 300 ms after a birthday row is tapped, so repeated taps in that window do
     * not open the detail page twice.
     */
    private var route: ActionResponder? = null

    /**
     * Must be called before bindCell; every view field used later is looked up here from the
     * inflated layout.
     */
    override fun createView(): View {
        rootView = inflater.inflate(R.layout.item_schedule_label, parent, false)
        content = rootView.findViewById(R.id.ll_content)
        scheduleStateIv = rootView.findViewById(R.id.iv_schedule_state)
        scheduleBirthIv = rootView.findViewById(R.id.iv_schedule_birth_img)
        scheduleTitleTv = rootView.findViewById(R.id.tv_schedule_title)
        scheduleTimeTv = rootView.findViewById(R.id.tv_schedule_time)
        timeContainer = rootView.findViewById(R.id.ll_time_container)
        shareTv = rootView.findViewById(R.id.tv_label_item_share)
        deleteTv = rootView.findViewById(R.id.tv_label_item_delete)
        putOffTv = rootView.findViewById(R.id.tv_putoff_time)
        return rootView
    }

    /**
     * Resets every view property it may change before branching on c.state, so nothing from an
     * earlier bind of this cell carries over. It then sets the icon, the listeners, and finally
     * the title and time text. The currentYear parameter is shadowed in the birthday branch by a
     * value recomputed from currentTime.
     */
    override fun bindCell(
        c: ScheduleRecordBean,
        i: Int,
        currentTime: Long,
        currentYear: Int,
        choose: ScheduleFilterType,
        data: MutableList<ScheduleRecordBean>
    ) {
        content.setIntercept(true)
        scheduleTimeTv.setTextColor(
            getColorInt(
                ZjzyApplication.getAppContext(), R.color.a4_font_secondary
            )
        )
        val scheduleModel = c.scheduleBean?.scheduleModel
        val birthModel = c.scheduleBean?.birthScheduleModel
        // Defaults for a normal row. State 5 overrides both colors, and a finished review
        // overrides only titleColor; timeColor is used only for the postponement label.
        var titleColor = rootView.resources.getColor(R.color.a2_font_main)
        var timeColor = rootView.resources.getColor(R.color.a10_font_delete_overdue)
        scheduleStateIv.visibility = View.VISIBLE
        scheduleBirthIv.visibility = View.GONE
        // Assigning only ANTI_ALIAS_FLAG clears any strike-through set by an earlier bind for a
        // completed item.
        scheduleTitleTv.paint.flags = Paint.ANTI_ALIAS_FLAG
        var isSelectScheduleState = false
        timeContainer.visibility = View.VISIBLE

        //自动顺延标签
        if (scheduleModel?.autoPutOff == 1) {
            // This first visibility may be overridden at the end of the regular-schedule branch,
            // which hides the label again when no days were postponed.
            putOffTv.visibility = View.VISIBLE;
        } else {
            putOffTv.visibility = View.GONE;
        }
        // Closes any menu left open, so the row always starts in its collapsed position.
        content.closeMenu()
        // States not listed here keep the defaults set above: visible icon, visible time row, main
        // title color and not completed. State 4 changes nothing beyond those defaults.
        when (c.state) {
            3 -> {// 已逾期
                scheduleTimeTv.setTextColor(
                    getColorInt(
                        parent.context, R.color.a10_font_delete_overdue
                    )
                )
                isSelectScheduleState = false
            }

            4 -> {
                isSelectScheduleState = false
            }

            5 -> {// 已完成
                isSelectScheduleState = true
                titleColor = rootView.resources.getColor(R.color.a6_font_tabBar)
                timeColor = rootView.resources.getColor(R.color.a6_font_tabBar)
                scheduleTitleTv.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            }

            16 -> {// 生日
                timeContainer.visibility = View.GONE
                scheduleStateIv.visibility = View.GONE
            }

            17 -> {// 日记
                timeContainer.visibility = View.GONE
                scheduleStateIv.visibility = View.GONE
            }

            18 -> {// 回顾
                timeContainer.visibility = View.GONE
                isSelectScheduleState = false
                if (c.scheduleBean?.uncomingModel?.finished == 1) {
                    isSelectScheduleState = true
                    titleColor = rootView.resources.getColor(R.color.a6_font_tabBar)
                    scheduleTitleTv.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                }
            }

        }
        // Birthday and diary rows hide the icon above, so they skip icon selection entirely.
        if (scheduleStateIv.visibility == View.VISIBLE) {//是否完成
            if (!isSelectScheduleState) {
                // Priority comes from scheduleModel when present, otherwise from the review model.
                // A missing value becomes 4000, which falls to the else branch and shows
                // icon_circle_nol.
                val priority = if (c.scheduleBean?.scheduleModel == null) {
                    c.scheduleBean?.uncomingModel?.priorityType ?: 4000
                } else {
                    c.scheduleBean?.scheduleModel?.priorityType ?: 4000
                }
                when (priority) {
                    4001 -> scheduleStateIv.setImageResource(R.mipmap.icon_priority_circle_low)
                    4002 -> scheduleStateIv.setImageResource(R.mipmap.icon_priority_circle_medium)
                    4003 -> scheduleStateIv.setImageResource(R.mipmap.icon_priority_circle_high)
                    else -> scheduleStateIv.setImageResource(R.mipmap.icon_circle_nol)
                }
            } else {
                scheduleStateIv.setImageResource(R.mipmap.icon_circle_done)
            }
            //系统日程
            if (c.scheduleBean?.scheduleModel?.systemFlag == 0 && !(adapter as ScheduleMainAdapter).getSystemCalendarCanFinish()) {
                scheduleStateIv.setImageResource(R.mipmap.schedule_icon_systemcalendar)
            }
        }

        // Opening the slide menu reports this record to the adapter through updateRecord.
        content.setOnSlideOpenListener(object : SlidingItemMenuLayout.SlideOpenListener() {
            override fun onSlideOpen() {
                adapter.updateRecord(c)
            }
        })

        scheduleTitleTv.setTextColor(titleColor)
        // Toggles completion. A row drawn as done asks the adapter to mark it not done, and any
        // other row asks to mark it done, always at position i.
        scheduleStateIv.setOnClickListener {
            if (isSelectScheduleState) {//改为未完成
                adapter.updateItem(c, false, i)
            } else {//改为完成
                adapter.updateItem(c, true, i)
            }
        }

        //日程点击跳转
        content.setOnClickListener(object : SlidingItemMenuLayout.ItemClickListener() {
            override fun onItemClick() {
                if (c.state == 16) {//生日详情
                    if (route == null) {
                        route = Router.parse("zjzy://ui/schedule_birth_detail")
                        // Passes the birthday's addTime as a string parameter. A null birthModel
                        // or addTime throws here.
                        route?.mergeAndDispatch(parent.context as Activity, LinkedHashMap<String, String>().apply {
                            put(
                                "birth_detail_param", birthModel?.addTime!!.toString()
                            )
                        })
                        ThreadUtils.postDelayed({
                            route = null
                        }, 300)
                    }

                } else if (c.state == 17) {//日记
                    val diaryModel = c.scheduleBean!!.diaryModel
                    if (diaryModel?.addTime != null) {
                        // The diary's add time is stored in the DiaryEditManager singleton before
                        // CreateDiaryFragment is started with no arguments. A diary without an
                        // addTime does nothing on tap.
                        DiaryEditManager.getInstance().setAddTime(diaryModel.addTime!!)
                        ContainerActivity.start(
                            parent.context as Activity,
                            CreateDiaryFragment::class.java, null
                        )
                    }

                } else if (c.state == 18 ||
                    c.type == 18
                ) {//回顾
                    // Both state 18 and type 18 lead here. The review model's addTime must be
                    // non-null, otherwise the !! throws.
                    val uncomingModel = c.scheduleBean!!.uncomingModel!!
                    val bundle = Bundle()
                    bundle.putLong("createScheduleTime", uncomingModel.addTime!!)
                    EnterScheduleFragment.start(
                        parent.context as Activity, bundle, 2,
                        scheduleModel
                    )
                } else {
                    //系统日程
                    if (scheduleModel?.systemFlag == 0) {
                        if (scheduleModel != null) {
                            ScheduleEditLauncher.launchEdit(
                                (parent.context as Activity),
                                scheduleModel?.addTime!!,
                                scheduleModel.oriBeginTime!!,
                                scheduleModel.oriEndTime!!
                            )
                        }
                        return
                    }
                    // A regular schedule passes its addTime as createScheduleTime and its shown
                    // begin date as deleteTime.
                    val bundle = Bundle()
                    bundle.putLong("createScheduleTime", scheduleModel?.addTime!!)
                    bundle.putLong("deleteTime", scheduleModel.showBeginDate!!)
                    EnterScheduleFragment.start(
                        parent.context as Activity, bundle, 2,
                        scheduleModel
                    )
                }
            }
        })

        //分享
        shareTv.setOnClickListener {
            // The shared title is the text currently displayed in the row, except for birthdays,
            // which share the raw birthTitle instead of the age sentence. Diaries share no body
            // text.
            var title = scheduleTitleTv.text.toString()
            var shareContent = when (c.state) {
                16 -> {
                    title = birthModel?.birthTitle!!
                    birthModel.noteString ?: ""
                }

                17 -> {
                    ""
                }

                18 -> {
                    c.scheduleBean?.uncomingModel?.listingNote ?: ""
                }

                else -> {
                    scheduleModel?.listingNote ?: ""
                }
            }
            // A true result from requestPermission with code 4 ends the handler before the menu
            // closes or anything is shared.
            if (PermissionHelper3.requestPermission(
                    parent.context as Activity, 4
                )
            ) return@setOnClickListener
            content.closeMenu()
            // An empty body, such as every diary, is replaced by the schedule_share_content_hint
            // string.
            if (shareContent.isEmpty()) {
                shareContent = ZjzyApplication.getAppContext().resources.getString(
                    R.string.schedule_share_content_hint
                )
            }
            ShareUtils.shareText(parent.context, title, shareContent)
        }

        //删除
        deleteTv.setOnClickListener {
            // Birthdays are removed by addTime through removeRecord rather than through deleteAll.
            if (c.state == 16) {
                adapter.removeRecord(birthModel!!.addTime!!, i)
            } else if (c.state == 18 || c.type == 18) {
                // Any missing model or addTime throws inside this try, and the exception is
                // swallowed, so the tap then deletes nothing.
                try {
                    val uncomingModel = c.scheduleBean!!.uncomingModel
                    adapter.deleteAll(uncomingModel!!.addTime!!, i, c.state, false)
                } catch (e: Exception) {
                    e.stackTrace
                }

            } else if (c.state == 17) {
                try {
                    adapter.deleteAll(c.scheduleBean!!.diaryModel!!.addTime!!, i, c.state, false)
                } catch (e: Exception) {
                }
            } else {
                // System schedules show a confirmation dialog. Title and message are set after
                // show(), and the handler returns so the local delete paths below are skipped.
                if (scheduleModel?.systemFlag == 0) {//系统日程
                    val context = parent.context as Activity
                    val dialog =
                        NewCommonDialog(context, DeleteDialogCallback(this, scheduleModel, data, i, c))
                    dialog.show()
                    dialog.setTitleText(ZjzyApplication.getAppContext().getString(R.string.text_hint))
                    dialog.setMessageText(ZjzyApplication.getAppContext().getString(R.string.system_schedule_del_tips))
                    return@setOnClickListener
                }

                // Non-editable schedules are deleted in full at once. Editable ones get a
                // ConfirmDialog that chooses between deleting this occurrence and deleting all.
                if (!adapter.isEditable(scheduleModel!!)) {//删除
                    try {
                        adapter.deleteAll(scheduleModel!!.addTime!!, i, c.type, false)
                    } catch (e: Exception) {
                        e.stackTrace
                    }
                } else {
                    val context = parent.context as Activity
                    val lo = ConfirmDialog(context)
                    lo.setCallBack(object : ConfirmCallback {
                        override fun onDeleteOne() {
                            // The row is removed from data and from the list on the UI thread
                            // before the 500 ms delayed deleteOne runs. The delayed call still
                            // uses the position i captured at bind time.
                            ThreadUtils.runOnUiThread {
                                data.removeAt(i)
                                adapter.notifyItemRemoved(i)
                            }
                            adapter.setSortMode(i)

                            //执行删除延时
                            ThreadUtils.postDelayed(Runnable {
                                adapter.deleteOne(
                                    scheduleModel.addTime!!, scheduleModel.showBeginDate!!, i, c.type, false
                                )
                            }, 500)
                        }

                        // If the delete fails, deleteAll is called for the same record with the
                        // same position and type.
                        override fun onDeleteAll(result: Boolean) {
                            if (!result) {
                                adapter.deleteAll(scheduleModel!!.addTime!!, i, c.type, false)
                            }
                        }

                    })
                    lo.show()
                }
            }
        }
        if (c.state == 16) { // 生日
            // Birthday rows show an age sentence and this year's month and day. Age is the plain
            // year difference clamped at 0, so it does not depend on whether the birthday has
            // passed yet: someone born in 1990 shows 34 throughout 2024.
            val time = birthModel!!.beginTime!!
            val isLunar = birthModel.isLunar == LunarFlag.HAS_LUNAR.value
            val isIgnoreYear = birthModel.isIgnoreYear == YearFlag.IGNORE_YEAR.value
            // 当前年月日
            val currentYear = TimeUtils.getYear(currentTime)
            val currentMonth = TimeUtils.getMonth(currentTime)
            val currentDay = TimeUtils.getDayOfMonth(currentTime)
            // 出生年份
            val birthYear = TimeUtils.getYear(time)
            var age = if (isLunar) { // 农历生日
                // 当前日期对应的农历年
                val currentCalendar: IntArray =
                    LunarCalendar.solarToLunar(currentYear, currentMonth, currentDay)
                // The lunar year is element 0 of solarToLunar. An empty array gives 0, and the
                // max(0, …) below then keeps the result from going negative.
                val currentLunarYear: Int = currentCalendar.getOrNull(0) ?: 0
                // 出生日期对应的农历年
                val birthdayCalendar: IntArray = LunarCalendar.solarToLunar(
                    birthYear, TimeUtils.getMonth(time), TimeUtils.getDayOfMonth(time)
                )
                val birthLunarYear: Int = birthdayCalendar.getOrNull(0) ?: 0
                max(0, (currentLunarYear - birthLunarYear))
            } else { // 公历生日
                max(0, currentYear - birthYear)
            }
            // 农历/公历日期
            val newTime = LunarCalendarUtil.INSTANCE.getBirthdayMillisForYear(
                birthModel, time, currentYear, currentMonth, currentDay, false
            )
            val month = TimeUtils.getMonth(newTime)
            val day = TimeUtils.getDayOfMonth(newTime)
            if (isIgnoreYear) { // 忽略年龄
                scheduleTitleTv.text = ZjzyApplication.getAppContext().getString(
                    R.string.birthday_tips, birthModel.birthTitle
                )
            } else { // 不忽略年龄
                scheduleTitleTv.text = ZjzyApplication.getAppContext().getString(
                    R.string.birthday_age_tips, birthModel.birthTitle, age
                )
            }
            if (isLunar) {
                // The lunar text uses the current year together with the month and day of this
                // year's occurrence.
                scheduleTimeTv.text = LunarCalendar2.lunarFullText(currentYear, month, day)
            } else {
                // Pads month and day to two digits, so March 7 becomes "03-07".
                val monthStr = if (month < 10) {
                    "0$month"
                } else {
                    month.toString()
                }
                val dayStr = if (day < 10) {
                    "0$day"
                } else {
                    day.toString()
                }
                scheduleTimeTv.text = "$monthStr-$dayStr"
            }
        } else if (c.state == 17) {   //日记

            val diaryModel = c.scheduleBean?.diaryModel

            val time = diaryModel?.diaryTime
            // A diary with a diaryTime shows it as "yyyy.MM.dd HH.mm" inside journal_time. Without
            // one, the row falls back to you_recall_a_diary.
            val content =
                if (time != null) ZjzyApplication.getAppContext().getString(
                    R.string.journal_time, TimeUtils.formatTime(time, "yyyy.MM.dd HH.mm")
                ) else ZjzyApplication.getAppContext()
                    .getString(R.string.you_recall_a_diary)

            scheduleTitleTv.text = content
        } else if (c.state == 3) {   // 已逾期
            scheduleTitleTv.text = scheduleModel?.listingContent.toString()
            val time = scheduleModel?.showEndDate!!
            val now = System.currentTimeMillis()
            // Whole hours overdue, measured against the wall clock rather than currentTime.
            // Example: ended 10:00 yesterday, now 16:00, so diff is 30 and 30/24 > 0. Days are
            // then counted from the start of the end day: 40 h / 24 = 1. Five hours overdue gives
            // the hours hint with 5, and under one hour gives the plain hint.
            val diff = (now - time) / 3600000L
            val timeStr = if (diff / 24 > 0) { // 超过一天
                val day =
                    (now - ScheduleRepeatUtil.getStartOfDay(time)) / 3600000L / 24
                parent.context.resources.getString(R.string.schedule_overTime_days_hint, day)
            } else if (diff > 0) { // 超过一小时
                parent.context.resources.getString(R.string.schedule_overTime_hours_hint, diff)
            } else {
                parent.context.resources.getString(R.string.schedule_overTime_hint)
            }

            scheduleTimeTv.text = timeStr
        } else if (c.state == 18 || c.type == 18) {
            val uncomingModel = c.scheduleBean?.uncomingModel

            // Review rows show only the title; their time row was hidden in the state switch.
            scheduleTitleTv.text = uncomingModel?.listingContent.toString()
        } else {
            scheduleTitleTv.text = scheduleModel?.listingContent.toString()
            val startTime = scheduleModel?.showBeginDate!!
            val endTime = scheduleModel.showEndDate!!
            // Half-day schedules add the times, for example "dateStr 09:00~10:00" on a single
            // date. Other allDay values show the date alone or a date range.
            val isHalfDay = scheduleModel.allDay == AllDayType.HALF_DAY.value
            val dateStr1 = TimeUtils.formatMonthDay(startTime)
            val dateStr2 = TimeUtils.formatMonthDay(endTime)
            val timeStr = if (isHalfDay) {
                val time1 = TimeUtils.formatTime(startTime, "HH:mm")
                val time2 = TimeUtils.formatTime(endTime, "HH:mm")
                if (dateStr1 == dateStr2) {
                    "$dateStr1 $time1~$time2"
                } else {
                    "$dateStr1 $time1~$dateStr2 $time2"
                }
            } else {
                if (dateStr1 == dateStr2) {
                    dateStr1
                } else {
                    "$dateStr1~$dateStr2"
                }
            }
            scheduleTimeTv.text = timeStr

            // Postponement is measured between the start of day of the original end time and the
            // start of day of the current end time. The label appears only when that count is
            // positive and autoPutOff is 1, and it takes timeColor.
            val sdf = ScheduleRepeatUtil.getStartOfDay(scheduleModel.oriEndTime!!)

            val days = run {
                DateUtils.daysBetween(Date(sdf), Date(ScheduleRepeatUtil.getStartOfDay(scheduleModel.endTime!!)))
            }

            if (days > 0) {
                if (scheduleModel?.autoPutOff == 1) {
                    putOffTv.visibility = View.VISIBLE
                    putOffTv.text = ZjzyApplication.getAppContext().getString(R.string.it_has_been_postponed, days)
                    putOffTv.setTextColor(timeColor)
                } else {
                    putOffTv.visibility = View.GONE
                }
            } else {
                putOffTv.visibility = View.GONE
            }
        }

    }

    /**
     * Handles the system-schedule delete dialog. It holds the cell, model, data list, position and
     * record captured when the delete button was tapped.
     */
    class DeleteDialogCallback(
        private val cell: ScheduleLabelCell,
        private val model: ScheduleModel,
        private val data: MutableList<ScheduleRecordBean>,
        private val position: Int,
        private val bean: ScheduleRecordBean
    ) : NewCommonDialog.ButtonListener {


        /**
         * With WRITE_CALENDAR granted, this removes the system event by addTime, drops the row
         * from data, refreshes the whole list and asks the adapter to delete the local copy.
         * Without the permission it requests it with code 9 and closes the menu. Either way the
         * dialog is dismissed.
         */
        override fun onRetry(dialog: Dialog) {
            if (PermissionHelper3.hasPermission(
                    cell.parent.context as Activity, Manifest.permission.WRITE_CALENDAR)) {
                //删除系统日历日程
                ScheduleEditLauncher.deleteSystemEvent(
                    (cell.parent.context as Activity),
                    model!!.addTime!!
                )
                //执行删除本地数据库
                data.removeAt(position)
                cell.adapter.notifyDataSetChanged()
                cell.adapter.deleteOne(model!!.addTime!!, model!!.showBeginDate!!, position, bean.type, false)
            } else {
                PermissionHelper3.requestPermission(
                    cell.parent.context as Activity,
                    9
                )
                cell.content.closeMenu()
            }
            dialog.dismiss()
        }

        /**
         * Discarding only collapses the slide menu; no data changes.
         */
        override fun onDiscard() {
            cell.content.closeMenu()
        }

    }

}
