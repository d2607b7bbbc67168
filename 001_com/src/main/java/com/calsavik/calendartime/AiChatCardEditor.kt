/*
 * Lets the user edit one AI chat card draft in a native dialog (time and repeat, tag, or priority)
 * and returns the edited draft, or null if the dialog is closed without a choice, through a single
 * pending callback. submitCard stores the callback and opens the dialog for the requested action.
 * Each dialog's confirm path calls deliverResult with a rebuilt draft, and its dismiss listener
 * delivers success(null) unless a per-dialog result_confirm flag was set first. The time editor
 * keeps all of its edit state in local variables captured by one TimeSelectCallback. Every repeat
 * change goes through applyRepeatChange and refreshRepeatDays, which rebuild a ScheduleModel and
 * redraw the highlighted repeat days in the calendar.
 */
package com.calsavik.calendartime

import android.app.Activity
import com.google.gson.Gson
import com.calsavik.calendartime.flutter.api.AiChatApiFlutterError
import com.calsavik.calendartime.flutter.api.AiChatCardDraft
import com.calsavik.calendartime.flutter.api.AiChatCardEditAction
import com.calsavik.calendartime.flutter.api.AiChatCardKind
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.schedule.bean.CustomRepeateBean
import com.calsavik.calendartime.ui.schedule.dialog.ScheduleMoreStatusDialog
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.utils.DialogUtils
import com.calsavik.calendartime.widget.timepicker.view.TimePickerBuilder
import java.util.ArrayList
import java.util.Date
import org.joda.time.DateTime

/**
 * One instance serves one edit at a time: callback is set when an edit starts and is cleared by
 * deliverResult, which hands the edit's outcome back to the caller.
 */
internal class AiChatCardEditor(
    private val activity: Activity,
    private val tagPresentationResolver: AiChatTagPresentationResolver,
) {
    /**
     * Callback of the edit in progress; non-null means a dialog's result is still pending.
     */
    private var callback: ((Result<AiChatCardDraft?>) -> Unit)? = null

    /**
     * Opens the editor for one action and reports the outcome through callback: an edited draft,
     * null when the user backs out, or a failure when an edit is already pending.
     */
    fun submitCard(
        card: AiChatCardDraft,
        action: AiChatCardEditAction,
        callback: (Result<AiChatCardDraft?>) -> Unit,
    ) {
        // A second request while one is pending fails at once with code card_editor_busy; the
        // pending edit and its callback are left untouched.
        if (this.callback != null) {
            callback(
                Result.failure(
                    AiChatApiFlutterError(
                        code = "card_editor_busy",
                        message = "已有卡片正在编辑",
                    )
                )
            )
            return
        }
        // Stored before any dialog is shown, because deliverResult reads this field and does
        // nothing while it is null.
        this.callback = callback
        when (action) {
            AiChatCardEditAction.TIME -> showTimeEditor(card)
            AiChatCardEditAction.TAG -> showTagPicker(card)
            AiChatCardEditAction.PRIORITY -> showPriorityPicker(card)
            else -> Unit
        }
    }

    /**
     * All edit state lives in the local vars below, which the anonymous TimeSelectCallback both
     * reads and mutates. Sub-dialog listeners update them, and onTimeConfirm builds the result
     * draft from them. baseModel, mapped from w, only seeds the repeat text and the reminder
     * labels.
     */
    private fun showTimeEditor(w: AiChatCardDraft) {
        val baseModel = AiChatDraftMapper.toScheduleModel(w, System.currentTimeMillis())
        var currentStartTime = AiChatDraftMapper.parseDateTime(w.trueStartTime)
            ?: System.currentTimeMillis()
        // Without a parsable end time, the end defaults to 30 * 60 * 1000 = 1,800,000 ms after the
        // start, for example a 10:00 start gives a 10:30 end.
        var currentEndTime = AiChatDraftMapper.parseDateTime(w.trueEndTime)
            ?: (currentStartTime + 30 * 60 * 1000)
        var isAllDay = w.isAllDay == "1"
        var asTodo = w.kind == AiChatCardKind.TODO
        // A non-empty customRepeatString on the draft wins; otherwise the repeat rule is formatted
        // from jsonCycleJson.
        var customRepeatJson = w.customRepeatString?.takeIf { it.isNotEmpty() }
            ?: AiChatDraftMapper.formatCycleJson(w.jsonCycleJson)
        // A null or non-numeric strCycle means no repeat. A CUSTOM type without a rule is lowered
        // to NONE, so no dialog receives a custom repeat with nothing to parse.
        var repeatType = (w.strCycle?.toIntOrNull() ?: RepeatType.NONE.value)
        if (repeatType == RepeatType.CUSTOM.value && customRepeatJson.isNullOrBlank()) {
            repeatType = RepeatType.NONE.value
        }
        var customRepeat = parseCustomRepeat(customRepeatJson)
        var repeatString = baseModel?.repeatText.orEmpty()
        // 0 means the repeat has no end date.
        var endRepeatTime = AiChatDraftMapper.parseDateTime(w.finalEndTime) ?: 0L
        var allDayRemindLabel = ""
        var timedRemindLabel = ""
        var allDayRemindCustom = ""
        var timedRemindCustom = ""
        var remindIndex = 0
        // These two keep the draft's own values, which may be null, until the user really changes
        // the switch or the all-day time. Only then does the result draft carry a new longRemind
        // or allDayRemindTime.
        var saveRemindState: Boolean? = w.longRemind
        var selectedRemindTimeMerge: String? = w.allDayRemindTime
        // "09:00" is only the fallback all-day reminder time offered to the reminder dialog when
        // the draft has none.
        var remindTimeConfig = w.allDayRemindTime ?: "09:00"
        // The draft's own longRemind wins; only when it is null does the stored preference from
        // SpManager decide the initial switch state.
        var longRemindFlag = when (w.longRemind) {
            true -> 1
            false -> 0
            null -> if (SpManager.getConstantRemindState()) 1 else 0
        }
        if (!asTodo && baseModel != null) {
            val baseRemindLabel = baseModel.remindTypeString.orEmpty()
            val baseCustomRemind = baseModel.selectedCustomRemindTypeString.orEmpty()
            if (isAllDay) {
                allDayRemindLabel = baseRemindLabel
                allDayRemindCustom = baseCustomRemind
            } else {
                timedRemindLabel = baseRemindLabel
                timedRemindCustom = baseCustomRemind
            }
            remindIndex = baseModel.remind ?: 0
        }

        val timeSelectDialog = TimeSelectDialog(activity)
        // Set only by a non-scroll onTimeConfirm; the dismiss listener reads it to tell a confirm
        // from a cancel.
        var result_confirm = false
        timeSelectDialog.setCallback(object : TimeSelectCallback {
            override fun onRemindClick(startTime: Long, isAllDay: Boolean) {
                // Every handler that opens a dialog first checks that the activity is still alive,
                // and does nothing otherwise.
                if (!ActivityStateUtil.isActivityAlive(activity)) return
                // The formatter receives both modes' labels but only the custom reminder string of
                // the mode currently shown.
                val reminderDialog = ReminderFormatter(
                    activity,
                    timedRemindLabel,
                    allDayRemindLabel,
                    isAllDay,
                    remindTimeConfig,
                    if (isAllDay) allDayRemindCustom else timedRemindCustom,
                    startTime,
                    longRemindFlag
                )
                reminderDialog.setResultCallBack(object : RemindTypeListener {
                    override fun onRemindSelected(
                        timerString: String,
                        noTimeAllDayString: String,
                        allDayTimerValue: String,
                        remind: Int,
                        customRemindTime: String
                    ) {
                        timeSelectDialog.setReminderText(timerString, customRemindTime, allDayTimerValue)
                        if (isAllDay) {
                            allDayRemindLabel = noTimeAllDayString
                            // selectedRemindTimeMerge changes only when the picked all-day time
                            // differs from the current one. Re-picking the same time therefore
                            // keeps the draft's original value, even when that value is null.
                            if (allDayTimerValue != remindTimeConfig) {
                                selectedRemindTimeMerge = allDayTimerValue
                            }
                            remindTimeConfig = allDayTimerValue
                            allDayRemindCustom = customRemindTime
                        } else {
                            timedRemindLabel = noTimeAllDayString
                            timedRemindCustom = customRemindTime
                        }
                        remindIndex = remind
                        // Index 0 means no reminder, so the labels and custom strings of both
                        // modes are cleared, not just the current one.
                        if (remindIndex == 0) {
                            allDayRemindLabel = ""
                            timedRemindLabel = ""
                            allDayRemindCustom = ""
                            timedRemindCustom = ""
                        }
                    }
                })
                reminderDialog.setCheckedChangeCallBack { _, remindSwitch ->
                    // Only remember the switch when the user actually changed it.
                    if ((if (remindSwitch) 1 else 0) != longRemindFlag) {
                        saveRemindState = remindSwitch
                    }
                    // Updated after the comparison above, so the next toggle is compared against
                    // the latest state.
                    longRemindFlag = if (remindSwitch) 1 else 0
                }
                reminderDialog.show()
            }

            override fun onRepeatClick(startTime: Long, endTime: Long) {
                if (!ActivityStateUtil.isActivityAlive(activity)) return
                // Saved here so that later repeat calculations start from the times the dialog
                // currently shows.
                currentStartTime = startTime
                currentEndTime = endTime
                // The dialog is seeded with a model built from the current repeat state, so it can
                // show the existing rule.
                val repeatDialog = ScheduleRepeatDialog(
                    activity,
                    repeatType,
                    startTime,
                    endTime,
                    startTime,
                    createScheduleModel(
                        currentStartTime,
                        currentEndTime,
                        repeatType,
                        endRepeatTime,
                        customRepeatJson,
                    )
                )
                repeatDialog.setCallBack(object : RepeatSelectCallBack {
                    override fun onRepeatSelected(
                        repeatStr: String,
                        customRepeatJsonStr: String,
                        repeatIndex: Int
                    ) {
                        repeatString = repeatStr
                        repeatType = repeatIndex
                        timeSelectDialog.setRepeatText(repeatStr, customRepeatJsonStr)
                        // Choosing no repeat drops the custom rule in both forms, the JSON string
                        // and the parsed bean.
                        if (repeatType == RepeatType.NONE.value) {
                            customRepeatJson = ""
                            customRepeat = null
                        } else {
                            // The stored JSON is normalized through formatCycleJson, while the
                            // bean is parsed from the raw string; parseCustomRepeat normalizes it
                            // again internally.
                            customRepeatJson = AiChatDraftMapper.formatCycleJson(customRepeatJsonStr)
                            customRepeat = parseCustomRepeat(customRepeatJsonStr)
                            if (repeatType == RepeatType.CUSTOM.value) {
                                val type = customRepeat?.customRepeatType?.toIntOrNull()
                                // For the Appoint custom type the start date is not moved. The
                                // reset and the calendar refresh run here, and the early return
                                // skips the shared reset and refresh at the end of this method.
                                if (type == CustomRepeateBean.RepeatType.Appoint.typeInt) {
                                    applyRepeatChange(
                                        currentStartTime,
                                        currentEndTime,
                                        repeatType,
                                        customRepeat,
                                        isAllDay,
                                        endRepeatTime,
                                        timeSelectDialog,
                                        asTodo,
                                        customRepeatJson,
                                    ) { newEndTime, newEndRepeatTime ->
                                        currentEndTime = newEndTime
                                        endRepeatTime = newEndRepeatTime
                                    }
                                    refreshRepeatDays(
                                        asTodo,
                                        timeSelectDialog,
                                        currentStartTime,
                                        currentEndTime,
                                        repeatType,
                                        endRepeatTime,
                                        customRepeatJson,
                                    )
                                    return
                                }
                                // Any exception from the helper turns into -1, which the next
                                // check treats as "do not move the schedule".
                                val renewalTime = try {
                                    ScheduleTimeEditHelper.computeNextRepeatTime(
                                        calendarDate = startTime,
                                        repeatBean = customRepeat
                                    )
                                } catch (e: Throwable) {
                                    -1L
                                }
                                // Move the schedule to the next matching day, keeping its duration.
                                if (renewalTime != -1L && renewalTime != startTime) {
                                    currentStartTime = renewalTime
                                    // The end is moved by the same offset as the start. For
                                    // example, start 3,600,000, end 7,200,000 and renewal
                                    // 90,000,000 give a new end of 93,600,000, still 3,600,000
                                    // after the new start.
                                    currentEndTime = renewalTime - startTime + endTime
                                    val date = CalendarDate().apply {
                                        year = TimeUtils.getYear(currentStartTime)
                                        month = TimeUtils.getMonth(currentStartTime)
                                        day = TimeUtils.getDayOfMonth(currentStartTime)
                                    }
                                    // The calendar selection and the time pickers are moved to the
                                    // new day, so the dialog shows the moved schedule.
                                    timeSelectDialog.calendarView.selectDate(date, date)
                                    timeSelectDialog.calendarView.scrollToCalendar(date.year, date.month, date.day)
                                    timeSelectDialog.applyInitialTimes(
                                        currentStartTime,
                                        currentStartTime,
                                        currentEndTime,
                                        currentEndTime,
                                        isAllDay,
                                        asTodo,
                                        true
                                    )
                                }
                            }
                        }
                        // The shared path for every other repeat choice, including NONE: the
                        // helper may adjust the end time and the repeat end, then the highlighted
                        // repeat days are redrawn.
                        applyRepeatChange(
                            currentStartTime,
                            currentEndTime,
                            repeatType,
                            customRepeat,
                            isAllDay,
                            endRepeatTime,
                            timeSelectDialog,
                            asTodo,
                            customRepeatJson,
                        ) { newEndTime, newEndRepeatTime ->
                            currentEndTime = newEndTime
                            endRepeatTime = newEndRepeatTime
                        }
                        refreshRepeatDays(
                            asTodo,
                            timeSelectDialog,
                            currentStartTime,
                            currentEndTime,
                            repeatType,
                            endRepeatTime,
                            customRepeatJson,
                        )
                    }
                })
                repeatDialog.show()
            }

            override fun onEndRepeatClick() {
                if (!ActivityStateUtil.isActivityAlive(activity)) return
                // The picker's main select listener is empty; the chosen repeat end arrives only
                // through setRepeatEndSelectListener, whose return value replaces endRepeatTime.
                TimePickerBuilder(activity) { _, _ -> }
                    .setTimeSelectChangeListener { }
                    .setRepeatEndSelectListener { date, confirmed ->
                        endRepeatTime = onRepeatEndSelected(
                            timeSelectDialog,
                            asTodo,
                            currentStartTime,
                            currentEndTime,
                            repeatType,
                            customRepeatJson,
                            date,
                            confirmed,
                        )
                    }
                    .setOutSideCancelable(true)
                    .isDialog(true)
                    .setSubmitColor(ColorUtils.getColor(activity, R.color.a1_theme_main))
                    .setLabelVisible(false)
                    .addOnCancelClickListener { }
                    .build()
                    .apply {
                        show()
                        // The picker opens on the existing repeat end, or on the schedule's end if
                        // none is set, and receives currentEndTime as its minimum time.
                        // java.util.Date counts the year from 1900, hence the + 1900.
                        val baseTime = if (endRepeatTime > 0) endRepeatTime else currentEndTime
                        val date = Date(baseTime)
                        setDateWithMinTime(date.year + 1900, date.month, date.date, currentEndTime)
                    }
            }

            override fun onMonthChanged(year: Int, month: Int) {
                // The anchor is day 1 of the reported month at the current time of day. It is
                // passed to refreshRepeatDays as the explicit time, so the repeat days are
                // computed for that month and not around the start time.
                val repeatDays = DateTime()
                    .withYear(year)
                    .withMonthOfYear(month)
                    .withDayOfMonth(1)
                    .millis
                refreshRepeatDays(
                    asTodo,
                    timeSelectDialog,
                    currentStartTime,
                    currentEndTime,
                    repeatType,
                    endRepeatTime,
                    customRepeatJson,
                    repeatDays,
                )
            }

            // Stores the reminder text the dialog reports in the slot of the given mode, all-day
            // or timed, so onTimeConfirm merges the latest labels.
            override fun onRemindTextChanged(remindLabel: String, customRemindStr: String, allDay: Boolean) {
                if (allDay) {
                    allDayRemindLabel = remindLabel
                    allDayRemindCustom = customRemindStr
                } else {
                    timedRemindLabel = remindLabel
                    timedRemindCustom = customRemindStr
                }
            }

            // An empty list removes every repeat-day mark from the calendar before it is redrawn.
            override fun onRepeatCleared() {
                timeSelectDialog.calendarView.setCurMonthRepeatDay(ArrayList())
                timeSelectDialog.calendarView.update()
            }

            override fun onTimeConfirm(
                startDate: Date?,
                endDate: Date?,
                allDay: Boolean,
                remindStatus: Boolean,
                fromCycle: Boolean,
                isScroll: Boolean
            ) {
                // A confirm without both dates returns without delivering anything, so the edit
                // stays pending.
                if (startDate == null || endDate == null) return
                currentStartTime = startDate.time
                currentEndTime = endDate.time
                isAllDay = allDay
                asTodo = remindStatus || fromCycle
                // The repeat reset may still shorten or move the end time and the repeat end, so
                // it runs before the result draft is built.
                applyRepeatChange(
                    currentStartTime,
                    currentEndTime,
                    repeatType,
                    customRepeat,
                    isAllDay,
                    endRepeatTime,
                    timeSelectDialog,
                    asTodo,
                    customRepeatJson,
                ) { newEndTime, newEndRepeatTime ->
                    currentEndTime = newEndTime
                    endRepeatTime = newEndRepeatTime
                }
                // A scroll confirm is only an intermediate update: it refreshes the highlighted
                // days and delivers nothing.
                if (isScroll) {
                    refreshRepeatDays(
                        asTodo,
                        timeSelectDialog,
                        currentStartTime,
                        currentEndTime,
                        repeatType,
                        endRepeatTime,
                        customRepeatJson,
                    )
                    return
                }
                val reminderDescription = if (asTodo || remindIndex == 0) {
                    ""
                } else {
                    AiChatDraftMapper.mergeRemindDescriptions(
                        if (allDay) allDayRemindLabel else timedRemindLabel,
                        if (allDay) allDayRemindCustom else timedRemindCustom,
                        allDay,
                    )
                }
                // Must be set before deliverResult, because the dialog's dismiss listener would
                // otherwise deliver null. deliverResult also clears callback, so a second delivery
                // would be dropped anyway.
                result_confirm = true
                this@AiChatCardEditor.deliverResult(
                    Result.success(
                        AiChatDraftMapper.overrideDraft(
                            draft = w,
                            beginTime = currentStartTime,
                            endTime = currentEndTime,
                            allDay = allDay,
                            todo = asTodo,
                            remindTime = reminderDescription,
                            repeatType = repeatType,
                            customRepeat = customRepeatJson,
                            endRepeatDate = endRepeatTime,
                            longRemind = saveRemindState,
                            allDayRemindTime = selectedRemindTimeMerge,
                        )
                    )
                )
            }

            override fun onRepeatRefresh() {
                refreshRepeatDays(
                    asTodo,
                    timeSelectDialog,
                    currentStartTime,
                    currentEndTime,
                    repeatType,
                    endRepeatTime,
                    customRepeatJson,
                )
            }

            override fun onRepeatTextChanged(str: String) {
                repeatString = str
            }

        })
        // Closing the dialog without a confirm counts as a cancel and delivers success(null).
        timeSelectDialog.setOnDismissListener {
            if (!result_confirm) {
                this@AiChatCardEditor.deliverResult(Result.success(null))
            }
        }
        timeSelectDialog.show()
        // The initial times and texts are pushed into the dialog after show().
        timeSelectDialog.applyInitialTimes(
            scheduleStartTime = currentStartTime,
            firstEndTime = currentStartTime,
            endDragStartTime = currentEndTime,
            endDragEndTime = currentEndTime,
            isAllDay = isAllDay,
            isCancelDelegate = asTodo,
        )
        // A blank repeat text is shown as the string resource R.string.no.
        timeSelectDialog.setRepeatText(
            repeatString.ifBlank { activity.getString(R.string.no) },
            customRepeatJson
        )
        // The summary is empty when there is no reminder. Timed cards use the half-day summary;
        // all-day cards also include the reminder time.
        val reminderText = if (remindIndex == 0) {
            ""
        } else if (!isAllDay) {
            ReminderFormatter.formatHalfDaySummary(timedRemindLabel, timedRemindCustom)
        } else {
            ReminderFormatter.formatRemindSummary(allDayRemindLabel, allDayRemindCustom, remindTimeConfig)
        }
        timeSelectDialog.setReminderText(
            reminderText,
            if (isAllDay) allDayRemindCustom else timedRemindCustom,
            remindTimeConfig
        )
        // The repeat-end text shows a date only when both a repeat end and a repeat type are set;
        // otherwise it shows today's date with the flag false.
        if (endRepeatTime > 0 && repeatType != RepeatType.NONE.value) {
            timeSelectDialog.updateRepeatText(Date(endRepeatTime), true)
        } else {
            timeSelectDialog.updateRepeatText(Date(), false)
        }
        timeSelectDialog.showAiItemTitle(w.title)

    }

    // Returns the chosen repeat end time, or 0 when the repeat end was cleared.
    private fun onRepeatEndSelected(
        timeSelectDialog: TimeSelectDialog,
        asTodo: Boolean,
        currentStartTime: Long,
        currentEndTime: Long,
        repeatType: Int,
        customRepeatJson: String?,
        date: Date?,
        confirmed: Boolean?,
    ): Long {
        // The date is rebuilt as year:month:day with a 1-based month, because java.util.Date
        // stores the year minus 1900 and a 0-based month. A parse failure, like a cleared end,
        // yields 0.
        val endRepeatTime = if (confirmed!!) {
            TimeUtils.parseTimeMillis(
                "${date!!.year + 1900}:${date.month + 1}:${date.date}",
                TimeUtils.timeFormat2,
            ) ?: 0L
        } else {
            0L
        }
        // The text and the highlighted days are updated with the new end before it is returned,
        // and the caller then stores it in endRepeatTime.
        timeSelectDialog.updateRepeatText(date!!, confirmed)
        refreshRepeatDays(
            asTodo,
            timeSelectDialog,
            currentStartTime,
            currentEndTime,
            repeatType,
            endRepeatTime,
            customRepeatJson,
        )
        return endRepeatTime
    }

    private fun refreshRepeatDays(
        remindStatus: Boolean,
        timeSelectDialog: TimeSelectDialog,
        currentStartTime: Long,
        currentEndTime: Long,
        repeatType: Int,
        endRepeatTime: Long,
        customRepeatJson: String?,
        time:Long?=null,
    ) {
        if (remindStatus) return
        // Without an explicit time, a day inside the visible month serves as anchor.
        val anchorTime = time ?: currentStartTime
        val repeatDates = ScheduleTimeEditHelper.getRepeatScheduleDates(
            model = createScheduleModel(
                currentStartTime,
                currentEndTime,
                repeatType,
                endRepeatTime,
                customRepeatJson,
            ),
            weekStartDate = anchorTime
        )
        timeSelectDialog.calendarView.setCurMonthRepeatDay(repeatDates)
        timeSelectDialog.calendarView.update()
    }

    /**
     * model = null asks the helper for a new model instead of changing an existing one; a null
     * repeat JSON is passed as an empty string.
     */
    private fun createScheduleModel(
        currentStartTime: Long,
        currentEndTime: Long,
        repeatType: Int,
        endRepeatTime: Long,
        customRepeatJson: String?,
    ): ScheduleModel {
        return ScheduleTimeEditHelper.applyRepeatToModel(
            model = null,
            beginTime = currentStartTime,
            endTime = currentEndTime,
            repeatType = repeatType,
            endRepeatDate = endRepeatTime,
            customRepeatJson = customRepeatJson.orEmpty()
        )
    }

    // The helper may move the end time and the repeat end; onReset hands the new values back.
    private fun applyRepeatChange(
        currentStartTime: Long,
        currentEndTime: Long,
        repeatType: Int,
        customRepeat: CustomRepeateBean?,
        isAllDay: Boolean,
        endRepeatTime: Long,
        timeSelectDialog: TimeSelectDialog,
        asTodo: Boolean,
        customRepeatJson: String?,
        onReset: (endTime: Long, endRepeatTime: Long) -> Unit,
    ) {
        // When the helper returns null, nothing happens: no values go back, no notify time is
        // saved and no refresh runs. Otherwise onReset first updates the caller's variables, then
        // the dialog stores the new repeat end, then the calendar is redrawn with the adjusted end
        // times.
        val resetResult = ScheduleTimeEditHelper.calculateResetResult(
            startDate = currentStartTime,
            endDate = currentEndTime,
            repeatType = repeatType,
            bean = customRepeat,
            showEndAdjust = isAllDay,
            id = endRepeatTime
        ) ?: return
        onReset(resetResult.adjustedEndTime, resetResult.endRepeatTime)
        timeSelectDialog.saveNotifyTime(resetResult.endRepeatTime)
        refreshRepeatDays(
            asTodo,
            timeSelectDialog,
            currentStartTime,
            resetResult.adjustedEndTime,
            repeatType,
            resetResult.endRepeatTime,
            customRepeatJson,
        )
    }

    /**
     * Finds the draft's current tag, by matching scheduleTypeId against addTime when the id is set
     * and by matching scheduleType against className otherwise. The match's addTime preselects the
     * tag in the dialog; with no match, the R.string.text_label string is passed instead.
     */
    private fun showTagPicker(d: AiChatCardDraft) {
        val dao = DaoProvider.scheduleTagTypeDao
        var addTime = ""
        dao?.allTags()?.find {
            if (!d.scheduleTypeId.isNullOrBlank()) {
                it.addTime == d.scheduleTypeId
            } else {
                it.className == d.scheduleType
            }
        }?.let {
            addTime = it.addTime.orEmpty()
        }
        var result_confirm = false
        val tagDialog = TagSelectDialog(activity, addTime.ifBlank { activity.getString(R.string.text_label) }, 2)
        tagDialog.setTitle(d.title)
        tagDialog.setCallback(object : ScheduleTagListener {
            // Tapping a tag opens the status dialog, and a tag chosen there only reloads this
            // dialog; the edit is not finished yet.
            override fun onTagSelected(typeModel: ScheduleTagTypeModel) {
                val statusDialog = ScheduleMoreStatusDialog(
                    activity,
                    typeModel,
                    1,
                    object : TagSelectListener {
                        override fun onTagSelected(tag: ScheduleTagTypeModel) {
                            tagDialog.reloadData(tag)
                        }
                    }
                )
                statusDialog.show()
            }

            // The saved tag is identified by tagAddTime, which applyTagSelection looks up among
            // all tags.
            override fun onScheduleSaved(
                changed: Boolean,
                name: String?,
                color: String?,
                tagAddTime: String?,
                extra: String?
            ) {
                val tag = tagAddTime
                result_confirm = true
                applyTagSelection(this@AiChatCardEditor, d, tagDialog, tag)
            }

            // Cancelling still delivers a card, but with null as the tag: the lookup then matches
            // only a tag whose addTime is null, and buildCard otherwise receives a null model.
            override fun onCancel() {
                result_confirm = true
                applyTagSelection(this@AiChatCardEditor, d, tagDialog, null)
            }

            // Dismissing opens a status dialog with no model; a tag chosen there completes the
            // edit with that tag's addTime.
            override fun onDismiss() {
                val statusDialog = ScheduleMoreStatusDialog(
                    activity,
                    null,
                    1,
                    object : TagSelectListener {
                        override fun onTagSelected(tag: ScheduleTagTypeModel) {
                            result_confirm =true
                            applyTagSelection(this@AiChatCardEditor, d, tagDialog, tag.addTime)
                        }
                    }
                )
                statusDialog.show()
            }
        })
        // Delivers null only when none of the paths above set result_confirm.
        tagDialog.setOnDismissListener {
            if(!result_confirm){
                this@AiChatCardEditor.deliverResult(Result.success(null))
            }
        }
        tagDialog.show()
    }

    /**
     * Looks up the tag model whose addTime equals tag, among all tags; a missing DAO or a missing
     * match gives null to buildCard. The result is delivered through n before the dialog is
     * dismissed, and its dismiss listener finds result_confirm already set, because every caller
     * sets it first.
     */
    private fun applyTagSelection(
        n: AiChatCardEditor,
        d: AiChatCardDraft,
        tagDialog: TagSelectDialog,
        tag: String?
    ) {
        val typeModel = DaoProvider.scheduleTagTypeDao?.allTags()?.firstOrNull { it.addTime == tag }
        n.deliverResult(
            Result.success(tagPresentationResolver.buildCard(d, typeModel))
        )
        tagDialog.dismiss()
    }

    private fun showPriorityPicker(draft: AiChatCardDraft) {
        var result_confirm = false
        // Importance levels run from 4000 to 4003.
        val importance = draft.importance?.toInt()?.coerceIn(4000, 4003) ?: 4000
        val dialog = DialogUtils.createPriorityDialog(
            activity,
            importance,
            object : PriorityCallback {
                override fun onPrioritySelected(level: Int) {
                    result_confirm = true
                    // copy keeps every other field of the draft; only the importance changes, to
                    // the selected level.
                    deliverResult(Result.success(draft.copy(importance = level.toLong())))
                }
            }
        )
        dialog.setOnDismissListener {
            if(!result_confirm){
                this@AiChatCardEditor.deliverResult(Result.success(null))
            }
        }
        dialog.show()
    }

    /**
     * Delivers at most one result per edit. Once callback is cleared, a later call such as a
     * dismiss after a confirm does nothing. Clearing it before invoking lets the receiver start a
     * new submitCard right away.
     */
    private fun deliverResult(result: Result<AiChatCardDraft?>) {
        val current = callback ?: return
        callback = null
        current(result)
    }

    /**
     * Normalizes the input through formatCycleJson first. A blank result gives null, and JSON that
     * Gson cannot parse also gives null instead of throwing.
     */
    private fun parseCustomRepeat(formatCycleJson: String?): CustomRepeateBean? {
        val value = AiChatDraftMapper.formatCycleJson(formatCycleJson)
        if (value.isNullOrBlank()) return null
        return runCatching { Gson().fromJson(value, CustomRepeateBean::class.java) }.getOrNull()
    }
}
