/*
 * Draws one row of a schedule list from a ScheduleRecordBean and connects the row's tap, state
 * icon and swipe-menu share and delete buttons to the ScheduleAdapterCallback. createView inflates
 * the layout and caches the child views. bindCell then runs for each record and first resets
 * visibilities, colors and paint flags, because a recycled row still shows its previous record.
 * The record's state picks the look: 3 is overdue, 5 is finished, 16 is a birthday, 17 is a diary,
 * 18 is an expected schedule, and any other state is a normal schedule with its date range. Taps
 * go through ItemMenuListener to the matching screen. The delete button reaches deleteItem through
 * onDeleteTap, and a DeleteCallback or DeleteDialogListener then removes the row through the
 * adapter.
 */
package com.calsavik.calendartime.ui.schedule.adapter.cell

import com.calsavik.calendartime.ScheduleCellClickListener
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
import com.calsavik.calendartime.ActionResponder
import com.calsavik.calendartime.AllDayType
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.ConfirmCallback
import com.calsavik.calendartime.ConfirmDialog
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.DiaryEditManager
import com.calsavik.calendartime.LunarCalendar
import com.calsavik.calendartime.LunarCalendarUtil
import com.calsavik.calendartime.LunarCalendar2
import com.calsavik.calendartime.LunarFlag
import com.calsavik.calendartime.PermissionHelper3
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleEditLauncher
import com.calsavik.calendartime.ScheduleFilterType
import com.calsavik.calendartime.ScheduleRepeatUtil
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.YearFlag
import com.calsavik.calendartime.getColorInt
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.diary.CreateDiaryFragment
import com.calsavik.calendartime.ui.main.adapter.ScheduleMainAdapter
import com.calsavik.calendartime.ui.schedule.adapter.ScheduleAdapterCallback
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.fragment.EnterScheduleFragment
import com.calsavik.calendartime.ui.schedule.model.BirthScheduleModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.utils.ShareUtils
import com.calsavik.calendartime.widget.SlidingItemMenuLayout
import com.calsavik.calendartime.widget.weekview.NewCommonDialog
import java.util.Date
import java.util.LinkedHashMap

/**
 * Every lateinit view below is assigned in createView, so bindCell or any listener that touches
 * them before createView has run throws UninitializedPropertyAccessException.
 */
open class ScheduleLabelCell2(inflater: LayoutInflater, parent: ViewGroup, adapter: ScheduleAdapterCallback) :
    ScheduleCell(inflater, parent, adapter) {

    private lateinit var mRootView: View
    private lateinit var mScheduleStateIv: ImageView
    private lateinit var mScheduleBirthIv: ImageView
    private lateinit var mScheduleTitleTv: TextView
    private lateinit var mScheduleTimeTv: TextView
    private lateinit var mTimeContainer: LinearLayout
    /**
     * Swipe container that holds the row content and its share and delete menu;
     * DeleteDialogListener also closes it when a delete is discarded or the calendar permission is
     * missing.
     */
    lateinit var mContent: SlidingItemMenuLayout
    /**
     * Non-null only while a birthday detail screen is being opened; onItemClick sets it and
     * resetDetailRoute clears it 300 ms later, so repeated taps inside that window dispatch the
     * route once.
     */
    private var detailRoute: ActionResponder? = null
    private lateinit var mShareTv: FrameLayout // tv_label_item_share
    private lateinit var mDelTv: FrameLayout // tv_label_item_delete
    private lateinit var mPutOffTv: TextView // tv_putoff_time

    override fun createView(): View {
        // attachToRoot is false: the parent only supplies layout params, and the list adds the row
        // to the parent itself.
        mRootView = inflater.inflate(R.layout.item_schedule_label, parent, false)
        // The !! makes a missing id fail here, at creation, instead of later during binding.
        mContent = mRootView.findViewById(R.id.ll_content)!!
        mScheduleStateIv = mRootView.findViewById(R.id.iv_schedule_state)!!
        mScheduleBirthIv = mRootView.findViewById(R.id.iv_schedule_birth_img)!!
        mScheduleTitleTv = mRootView.findViewById(R.id.tv_schedule_title)!!
        mScheduleTimeTv = mRootView.findViewById(R.id.tv_schedule_time)!!
        mTimeContainer = mRootView.findViewById(R.id.ll_time_container)!!
        mShareTv = mRootView.findViewById(R.id.tv_label_item_share)!!
        mDelTv = mRootView.findViewById(R.id.tv_label_item_delete)!!
        mPutOffTv = mRootView.findViewById(R.id.tv_putoff_time)!!
        return mRootView
    }

    override fun bindCell(
        model: ScheduleRecordBean,
        position: Int,
        selectDateMillis: Long,
        priority: Int,
        choose: ScheduleFilterType,
        data: MutableList<ScheduleRecordBean>
    ) {

        mContent.setIntercept(true)
        // Reset on every bind because state 3 turns this text to the overdue color, and a recycled
        // row would otherwise keep that color.
        mScheduleTimeTv.setTextColor(ZjzyApplication.appContext.getColorInt(R.color.a4_font_secondary))
        val schedule = model.scheduleBean?.scheduleModel
        val birth = model.scheduleBean?.birthScheduleModel

        // colorId colors the title; htmlColorId is used only for the postponed text; state 5
        // switches both to a6_font_tabBar.
        var colorId = ColorUtils.getColor(mRootView.context, R.color.a2_font_main)
        var htmlColorId = ColorUtils.getColor(mRootView.context, R.color.a10_font_delete_overdue)
        // 完成状态 处理
        var isFinished = false
        // Defaults for a plain schedule row; the state cases below hide or swap these views.
        mScheduleStateIv.visibility = View.VISIBLE
        mScheduleBirthIv.visibility = View.GONE
        mScheduleTitleTv.paint.flags = Paint.ANTI_ALIAS_FLAG
        mTimeContainer.visibility = View.VISIBLE
        // 根据自动顺延判断显示
        if(schedule?.autoPutOff == 1) {
            mPutOffTv.visibility = View.VISIBLE
        } else {
            mPutOffTv.visibility = View.GONE
        }

        // close menu
        mContent.closeMenu()
        when (model.state) {
            3 -> {
                mScheduleTimeTv.setTextColor(parent.context.getColorInt(R.color.a10_font_delete_overdue))
            }

            5 -> {
                colorId = ColorUtils.getColor(mRootView.context, R.color.a6_font_tabBar)
                htmlColorId = ColorUtils.getColor(mRootView.context, R.color.a6_font_tabBar)
                // Paint flags are replaced outright, so the strike-through from a finished record
                // is dropped again by the reset above on the next bind.
                mScheduleTitleTv.paint.flags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
                isFinished = true
            }
            // Birthday and diary rows hide the time line and the state icon, so the priority block
            // below is skipped for them.
            16-> { // 生日
                mTimeContainer.visibility = View.GONE
                mScheduleBirthIv.visibility = View.VISIBLE
                mScheduleBirthIv.setImageResource(R.mipmap.home_icon_birthday)
                mScheduleStateIv.visibility = View.GONE
            }
            17-> { // 日记
                mTimeContainer.visibility = View.GONE
                mScheduleBirthIv.visibility = View.VISIBLE
                mScheduleBirthIv.setImageResource(R.mipmap.home_icon_diary)
                mScheduleStateIv.visibility = View.GONE
            }
            18 -> {
                mTimeContainer.visibility = View.GONE
                // An expected schedule counts as finished only when uncomingModel.finished is 1;
                // its htmlColorId stays unchanged.
                if(model.scheduleBean?.uncomingModel?.finished == 1) {
                    isFinished = true
                    colorId = ColorUtils.getColor(mRootView.context, R.color.a6_font_tabBar)
                    mScheduleTitleTv.paint.flags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
                }
            }

            else -> {
            }
        }
        // 设置优先级
        if(mScheduleStateIv.visibility == View.VISIBLE) {
            if(!isFinished) {
                // 普通日程取日程的优先级，否则取预计日程的优先级，缺省为 4000
                val priorityType = if (model.scheduleBean?.scheduleModel == null) {
                    model.scheduleBean?.uncomingModel?.priorityType ?: 4000
                } else {
                    model.scheduleBean?.scheduleModel?.priorityType ?: 4000
                }
                when (priorityType) {
                    4001 -> {
                        mScheduleStateIv.setImageResource(R.mipmap.quadrant_icon_todo_green_nor)
                    }
                    4002 -> {
                        mScheduleStateIv.setImageResource(R.mipmap.quadrant_icon_todo_yellow_nor)
                    }
                    4003 -> {
                        mScheduleStateIv.setImageResource(R.mipmap.quadrant_icon_todo_red_nor)
                    }
                    else -> {
                        mScheduleStateIv.setImageResource(R.mipmap.todo_icon_todo_nor)
                    }
                }
            } else {
                mScheduleStateIv.setImageResource(R.mipmap.todo_icon_todo_sele)
            }
            // systemFlag 0 marks schedules that ScheduleEditLauncher opens and deletes; when
            // finishing them is not allowed, this icon replaces whichever priority or finished
            // icon was just set.
            if(model.scheduleBean?.scheduleModel?.systemFlag == 0) {
                // The home list's adapter keeps the setting from its last load; other lists (search) read it.
                if(!((adapter as? ScheduleMainAdapter)?.getSystemCalendarCanFinish() ?: com.calsavik.calendartime.manager.SpManager.getSystemCalendarCanFinish())) {
                    mScheduleStateIv.setImageResource(R.mipmap.schedule_icon_systemcalendar)
                }
            }

        }

        // 展开菜单时更新记录
        mContent.setOnSlideOpenListener(object : SlidingItemMenuLayout.SlideOpenListener() {
            override fun onSlideOpen() {
                adapter.updateRecord(model)
            }
        })
        mScheduleTitleTv.setTextColor(colorId)
        // isFinished is captured at bind time, so a tap sends the opposite of the state shown on
        // screen: finished sends false, unfinished sends true.
        mScheduleStateIv.setOnClickListener({
            if (isFinished) {
                adapter.updateItem(model, false, position)

            } else {
                adapter.updateItem(model, true, position)
            }
        })
        // The listener keeps the birth and schedule models read during this bind, not the ones
        // current at the time of the tap.
        mContent.setOnClickListener(ItemMenuListener(model, this, birth, schedule))
        mShareTv.setOnClickListener(View.OnClickListener {
            // The share text defaults to the title already shown, such as listingContent for a
            // normal or overdue row; a birthday uses the raw birthTitle instead of the age text,
            // and a diary keeps its title with an empty description.
            var content = mScheduleTitleTv.text.toString()
            var description = ""
            when (model.state) {
                16 -> {
                    // The !! throws if a state-16 record has no birth model.
                    content = birth?.birthTitle!!
                    description = birth?.noteString ?: ""
                }
                17-> { // 日记
                }
                18 -> {
                    description = model.scheduleBean?.uncomingModel?.listingNote ?: ""
                }
                else -> {
                    description = schedule?.listingNote ?: ""
                }
            }

            // Sharing goes ahead only when requestPermission(…, 4) returns false; an empty
            // description is then replaced by the share hint string.
            if (!PermissionHelper3.requestPermission(parent.context as Activity, 4)){
                mContent.closeMenu()
                if(description.isEmpty()){
                    description = ZjzyApplication.appContext.resources.getString(R.string.schedule_share_content_hint)
                }
                ShareUtils.shareText(parent.context, content, description)
            }

        })
        mDelTv.setOnClickListener(ScheduleCellClickListener(model, this, birth, position, schedule, data))

        // Age example: the selected date is in 2024 and the birth is in 1990, so a solar age of 34
        // is shown. max(0, …) turns a birth year later than the selected year into 0.
        if (model.state == 16) { //显示生日大小标题
            val time = birth?.beginTime
            val lunar = birth?.isLunar == LunarFlag.HAS_LUNAR.value
            val isIgnoreYear = birth?.isIgnoreYear == YearFlag.IGNORE_YEAR.value
            val showYear = TimeUtils.getYear(selectDateMillis)
            val showMonth = TimeUtils.getMonth(selectDateMillis)
            val showDay = TimeUtils.getDayOfMonth(selectDateMillis)
            val year = TimeUtils.getYear(time!!)
            val num: Int
            // For lunar birthdays both dates are converted and their lunar years compared, so a
            // date before the lunar new year counts toward the previous lunar year. If a
            // conversion returns an empty array, getOrNull gives 0.
            num = if (lunar) { // 农历

                val lunarDate =
                    LunarCalendar.solarToLunar(showYear,  showMonth, showDay)
                val showLunarYear = lunarDate.getOrNull(0)?: 0
                val birthLunarDate = LunarCalendar.solarToLunar(year, TimeUtils.getMonth(time!!), TimeUtils.getDayOfMonth(time!!))
                val birthLunarYear = birthLunarDate.getOrNull(0)?: 0
                Math.max(0, showLunarYear - birthLunarYear)
            } else { // 公历
                Math.max(0, showYear - year)
            }
            // Gives the millis of the birthday's date in the selected year; only its month and day
            // are used below.
            val realTime = LunarCalendarUtil.INSTANCE.getBirthdayMillisForYear(
                birth!!,
                time,
                showYear,
                showMonth,
                showDay,
                false
            )
            val realMonth = TimeUtils.getMonth(realTime)
            val realDay = TimeUtils.getDayOfMonth(realTime)

            // When the year is ignored the age is unknown, so the name's birthday tip is shown in
            // place of the title with the age.
            if (isIgnoreYear) {
                mScheduleTitleTv.text = ZjzyApplication.appContext.getString(R.string.birthday_tips, birth.birthTitle)
            } else {
                mScheduleTitleTv.text = ZjzyApplication.appContext.getString(
                    R.string.birthday_age_tips,
                    birth.birthTitle,
                    num
                )
            }
            // A lunar birthday shows the full lunar text for the selected year; a solar one shows
            // a zero-padded month and day, for example month 3 and day 7 give "03-07".
            if (lunar) {
                mScheduleTimeTv.text =
                    LunarCalendar2.lunarFullText(showYear, realMonth, realDay)
            } else {
                val displayMonth =
                    if (realMonth < 10) "0$realMonth" else realMonth.toString()
                val displayDay = if (realDay < 10) "0$realDay" else realDay.toString()
                mScheduleTimeTv.text = displayMonth + "-" + displayDay
            }
        } else if (model.state == 17) { // 日记
            // The diary title holds the diary time in "yyyy.MM.dd HH.mm" form, or the recall
            // string when there is no diary time.
            val time = model.scheduleBean?.diaryModel?.diaryTime
            mScheduleTitleTv.text =
                if (time!=null) ZjzyApplication.appContext.getString(
                    R.string.journal_time,
                    TimeUtils.formatTime(time, "yyyy.MM.dd HH.mm")
                ) else ZjzyApplication.appContext.getString(R.string.you_recall_a_diary) //过往日记
        } else if (model.state == 3) {// 过期
            // Overdue rows: duration is the number of whole hours since the end, and hours holds
            // whole days counted from midnight of the end day.
            mScheduleTitleTv.text = schedule?.listingContent.toString()
            // The !! throws when an overdue schedule has no showEndDate.
            val time = schedule?.showEndDate!!
            val now = System.currentTimeMillis()

            mScheduleTimeTv.text =  time.let {
                val duration = (now - it)/ 1000 / 60 /60
                val endDay = ScheduleRepeatUtil.getStartOfDay(it)
                val hours = ((now - endDay)/ 1000 / 60 /60) / 24
                // Example: the end is 20:00 and now is 02:00 two days later. duration is 30, and
                // 30/24 > 0 chooses the days hint; hours is 50/24 = 2. Under one hour, or a future
                // end, gives the plain overdue hint.
                if (duration / 24 > 0) {
                    parent.context.resources.getString(R.string.schedule_overTime_days_hint, hours)
                } else if (duration > 0) {
                    parent.context.resources.getString(R.string.schedule_overTime_hours_hint, duration)
                } else {
                    parent.context.resources.getString(R.string.schedule_overTime_hint)
                }
            }
        } else if (model.state == 18 || model.type == 18) {
            val recentDay = model.scheduleBean?.uncomingModel?.listingContent
            mScheduleTitleTv.text = recentDay.toString()
        } else {// 其它日程
            mScheduleTitleTv.text = schedule?.listingContent.toString()
            val begin = schedule?.showBeginDate
            val end = schedule?.showEndDate
            val timeStr: String
            // allDay is true when the value equals HALF_DAY; only then are HH:mm times added to
            // the day text.
            val allDay = schedule?.allDay == AllDayType.HALF_DAY.value
            val beginMonth = TimeUtils.formatMonthDay(begin!!)
            val endMonth = TimeUtils.formatMonthDay(end!!)

            if (allDay) {
                val beginDetail = TimeUtils.formatTime(begin!!, "HH:mm")
                val endDetail = TimeUtils.formatTime(end, "HH:mm")
                // Example: a begin and end on the same day give "<day> 09:00~10:30"; different
                // days give each time after its own day.
                if (beginMonth != endMonth) {
                    timeStr = "$beginMonth $beginDetail~$endMonth $endDetail"
                } else {
                    timeStr = "$beginMonth $beginDetail~$endDetail"
                }
                mScheduleTimeTv.text = timeStr
            } else {
                if(beginMonth != endMonth) {
                    mScheduleTimeTv.text = "$beginMonth~$endMonth"
                } else {
                    mScheduleTimeTv.text = "$beginMonth"
                }
            }

            // 显示顺延
            val putTime = schedule?.oriEndTime
            val st = ScheduleRepeatUtil.getStartOfDay(putTime!!)
            val sTime = Date(st)

            val eTime = schedule?.endTime
            val ft = ScheduleRepeatUtil.getStartOfDay(eTime!!)
            val entime = Date(ft)

            val durationTime = DateUtils.daysBetween(sTime, entime)
            // A positive count, for example 2, shows the postponed text with 2 in htmlColorId, but
            // only when autoPutOff is 1; zero or less hides the label.
            if (durationTime > 0) {
                if(schedule?.autoPutOff == 1) {
                    mPutOffTv.visibility = View.VISIBLE
                    mPutOffTv.text = ZjzyApplication.appContext.getString(R.string.it_has_been_postponed, durationTime)
                    mPutOffTv.setTextColor(htmlColorId)
                } else
                    mPutOffTv.visibility = View.GONE
            } else
                mPutOffTv.visibility = View.GONE

        }
    }

    /**
     * Chooses the delete path from the state. A birthday is removed by its addTime. Expected and
     * diary rows go to deleteAll; a missing addTime throws inside the try, is caught, and deletes
     * nothing. Normal schedules first get a dialog.
     */
    private fun deleteItem(model: ScheduleRecordBean, birth: BirthScheduleModel?, position: Int, schedule: ScheduleModel?, data: MutableList<ScheduleRecordBean>, view: View) {
        if (model.state == 16) { //生日状态
            adapter.removeRecord(birth?.addTime!!, position)
        } else if(model.state == 18 || model.type == 18) { //预计日程
            try {
                val addTime = model.scheduleBean!!.uncomingModel?.addTime
                adapter.deleteAll(addTime!!, position, model.state, false)
            } catch (e:Exception) {
                e.stackTrace
            }
        } else if (model.state == 17) { //日记
            try {
                val addTime = model.scheduleBean?.diaryModel?.addTime
                adapter.deleteAll(addTime!!, position, model.state, false)
            } catch (e:Exception) {
            }
        }else {//删除日程
            // A systemFlag 0 schedule always gets the NewCommonDialog, and DeleteDialogListener
            // does the removal.
            if (schedule?.systemFlag == 0) {
                val hintDialog = NewCommonDialog(
                    parent.context as Activity, DeleteDialogListener(
                        this@ScheduleLabelCell2, schedule,
                        data, position, model
                    )
                )
                hintDialog.show()
                hintDialog.setTitleText(ZjzyApplication.appContext.getString(R.string.text_hint))
                hintDialog.setMessageText(ZjzyApplication.appContext.getString(R.string.system_schedule_del_tips))
            } else {
                // isEditable chooses between ConfirmDialog, whose callback handles
                // single-occurrence and whole-series deletes, and an immediate deleteAll keyed by
                // model.type.
                if (adapter.isEditable(schedule!!)) {
                    val confirmDialog = ConfirmDialog(parent.context as Activity)
                    confirmDialog.setCallBack(
                        DeleteCallback(
                            this@ScheduleLabelCell2, position,
                            data, schedule, model
                        )
                    )
                    confirmDialog.show()
                } else {
                    try {
                        adapter.deleteAll(schedule.addTime!!, position, model.type, false)
                    } catch (e: Exception) {
                        e.stackTrace
                    }
                }
            }
        }
    }

    /**
     * An inner class, so it can read parent and detailRoute of the cell that created it.
     */
    private inner class ItemMenuListener(private val record: ScheduleRecordBean, private val cell: ScheduleLabelCell2,
                                         private val birthScheduleModel: BirthScheduleModel?,private val schedule: ScheduleModel?) :
        SlidingItemMenuLayout.ItemClickListener() {
        override fun onItemClick() {
            if (record.state == 16) {
                // The null check together with the 300 ms reset below debounces double taps on
                // birthday rows.
                if (detailRoute == null) {
                    this@ScheduleLabelCell2.detailRoute =
                        ActionResponder.parse("zjzy://ui/schedule_birth_detail")
                    val params: MutableMap<String, String> = LinkedHashMap()
                    params["birth_detail_param"] =
                        birthScheduleModel?.addTime!!.toString()
                    detailRoute?.mergeAndDispatch(parent.context as Activity, params)
                    ThreadUtils.postDelayed({ resetDetailRoute(cell) }, 300)
                }
            } else if (record.state == 17) { // 日记回忆状态
                val addTime = record.scheduleBean!!.diaryModel?.addTime
                if (addTime!=null) {
                    // The diary key goes through the DiaryEditManager singleton and not through
                    // start arguments, so it must be set before CreateDiaryFragment is started.
                    DiaryEditManager.getInstance().addTime = addTime
                    ContainerActivity.start(
                        parent.context as Activity,
                        CreateDiaryFragment::class.java,
                        null
                    )
                }
            } else if(record.state == 18 || record.type == 18) { //预计日程
                val uncomingModel = record.scheduleBean!!.uncomingModel
                val bundle = Bundle()
                // The !! throws when the expected record has no uncomingModel or no addTime.
                bundle.putLong("createScheduleTime", uncomingModel!!.addTime!!)
                EnterScheduleFragment.start(
                    parent.context as Activity,
                    bundle,
                    2,
                    schedule
                )
            } else {
                // System schedules open through ScheduleEditLauncher with their original begin and
                // end; others open EnterScheduleFragment with the schedule key and this
                // occurrence's showBeginDate as deleteTime.
                if (schedule?.systemFlag == 0) {
                    ScheduleEditLauncher.openEditor(parent.context as Activity
                    , schedule!!.addTime!!, schedule.oriBeginTime!!, schedule.oriEndTime!!)

                } else {
                    val bundle = Bundle()
                    bundle.putLong(
                        "createScheduleTime",
                        schedule?.addTime!!
                    )
                    bundle.putLong("deleteTime", schedule!!.showBeginDate!!)
                    EnterScheduleFragment.start(
                        parent.context as Activity,
                        bundle,
                        2,
                        schedule
                    )
                }

            }
        }
    }

    /**
     * Helpers that take the cell as a parameter, so the nested non-inner classes below can call
     * back into it.
     */
    companion object {
        /** The row's delete button (ScheduleCellClickListener). */
        @JvmStatic
        fun onDeleteTap(model: ScheduleRecordBean, cell: ScheduleLabelCell2, birth: BirthScheduleModel?, position: Int, schedule: ScheduleModel?,
                        data: MutableList<ScheduleRecordBean>, view: View) = cell.deleteItem(model, birth, position, schedule, data, view)

        private fun resetDetailRoute(cell: ScheduleLabelCell2) {
            cell.detailRoute = null
        }

        /**
         * position must be in range for data, or removeAt throws IndexOutOfBoundsException.
         */
        private fun removeItemAt(
            data: MutableList<ScheduleRecordBean>,
            position: Int,
            cell: ScheduleLabelCell2
        ) {
            data.removeAt(position)
            cell.adapter.notifyItemRemoved(position)
        }

        /**
         * Passes the schedule's addTime and this occurrence's showBeginDate to deleteOne; the !!
         * throws if either is null.
         */
        private fun reAddSchedule(cell: ScheduleLabelCell2,schedule: ScheduleModel?,position: Int,record:ScheduleRecordBean) {
            cell.adapter.deleteOne(
                schedule!!.addTime!!,
                schedule.showBeginDate!!,
                position,
                record.type,
                false
            )
        }
    }

    /**
     * ConfirmDialog callback for an editable normal schedule; it captures the list and position
     * from the moment of the delete tap.
     */
    private class DeleteCallback(
        private val cell: ScheduleLabelCell2, private val position: Int,
        private val data: MutableList<ScheduleRecordBean>, private val schedule: ScheduleModel?,
        private val record: ScheduleRecordBean) : ConfirmCallback {

        /**
         * The row leaves the list first, then setSortMode gets the position, and the adapter's
         * deleteOne runs 500 ms later.
         */
        override fun onDeleteOne() {
            ThreadUtils.runOnUiThread({ removeItemAt(data, position, cell) })
            cell.adapter.setSortMode(position)
            ThreadUtils.postDelayed({ reAddSchedule(cell,schedule,position,record) }, 500)
        }

        /**
         * true casts the adapter to ScheduleMainAdapter for repeatSchedule, which throws
         * ClassCastException with any other adapter; false deletes the whole series with
         * deleteAll.
         */
        override fun onDeleteAll(confirmed: Boolean) {
            if (confirmed) {
                (cell.adapter as ScheduleMainAdapter).repeatSchedule(schedule!!,schedule.showBeginDate!!, record.type)
            } else {
                cell.adapter.deleteAll(schedule!!.addTime!!, position, record.type, false)
            }
        }
    }

    /**
     * Button handler for the system-schedule delete dialog.
     */
    private class DeleteDialogListener(
        private val cell: ScheduleLabelCell2,
        private val schedule: ScheduleModel?,
        private val data: MutableList<ScheduleRecordBean>,
        private val position: Int,
        private val record: ScheduleRecordBean
    ) : NewCommonDialog.ButtonListener {
        /**
         * With WRITE_CALENDAR granted, the schedule is deleted through ScheduleEditLauncher,
         * removed from data, the list is refreshed and the adapter's deleteOne is called. Without
         * it, permission request 9 is made and the menu is closed. The dialog is dismissed in both
         * cases.
         */
        override fun onRetry(dialog: Dialog) {
            if (PermissionHelper3.hasPermission(
                    cell.parent.context as Activity,
                    android.Manifest.permission.WRITE_CALENDAR
                )
            ) {

                ScheduleEditLauncher.deleteSchedule(cell.parent.context as Activity, schedule!!.addTime!!)

                data.removeAt(position)
                cell.adapter.notifyDataSetChanged()

                cell.adapter.deleteOne(
                    schedule.addTime!!,
                    schedule.showBeginDate!!,
                    position,
                    record.type,
                    false
                )
            } else {
                PermissionHelper3.requestPermission(
                    cell.parent.context as Activity,
                    9
                )
                cell.mContent.closeMenu()
            }
            dialog.dismiss()
        }

        /**
         * Only the swipe menu is closed here; this method does not dismiss the dialog.
         */
        override fun onDiscard() {
            cell.mContent.closeMenu()
        }
    }
}
