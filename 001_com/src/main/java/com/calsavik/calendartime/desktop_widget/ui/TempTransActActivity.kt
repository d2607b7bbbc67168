/*
 * Receives clicks from home-screen widgets as intent extras and turns each into one action before
 * closing: opening the detail page for a schedule, birthday, last-day item or diary entry, opening
 * a system calendar event, editing an event of another calendar, or marking a schedule or to-do as
 * done or not done. handleIntent reads the extras, then branches on systemflag. The completion
 * work goes to a background thread through applyCompletion, whose dao writes are followed by an
 * update broadcast. onResume refreshes the VIP level in the background, and onStop passes the
 * activity to finishActivityTasks.
 */
package com.calsavik.calendartime.desktop_widget.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log

import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.DaoProvider
import com.calsavik.calendartime.DiaryEditManager
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleEditLauncher
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.UserLevel
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.VipManager
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.desktop_widget.ScheduleAndCalendarWidget
import com.calsavik.calendartime.finishActivityTasks
import com.calsavik.calendartime.flutter.api.PgCalendarEvent
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.calendar.OtherCalendarEditFragment
import com.calsavik.calendartime.ui.diary.CreateDiaryFragment
import com.calsavik.calendartime.ui.lastday.fragment.LastDayEnterFragment
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao
import com.calsavik.calendartime.ui.schedule.dao.SysCalendarFinishStateDao
import com.calsavik.calendartime.ui.schedule.dao.UncomingScheduleDao
import com.calsavik.calendartime.ui.schedule.fragment.BirthDetailsFragment
import com.calsavik.calendartime.ui.schedule.fragment.EnterScheduleFragment
import com.calsavik.calendartime.utils.GsonUtils

/**
 * Transparent page that turns widget clicks into the matching detail page or completion change.
 */
class TempTransActActivity : Activity() {

    /**
     * Finishes at once when there is no intent; otherwise handles it with the source tag onCreate,
     * which only appears in the debug log.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_temp_trans_act)
        if (intent == null) {
            finish()
            return
        }
        handleIntent(intent, "onCreate")
    }

    /**
     * A relaunch that reaches this existing instance goes through the same handling; a null intent
     * is ignored.
     */
    public override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            handleIntent(intent, "onNewIntent")
        }
    }

    /**
     * Bundle.getLong and getInt return 0 for a missing key, so detailId and stateId are null only
     * when the intent has no extras at all. A value of 0 means the extra was not sent, and the
     * checks below treat null and 0 alike.
     */
    private fun handleIntent(intent: Intent, source: String) {
        val detailId: Long? = intent.extras?.getLong("detailId")
        val deleteTime = intent.extras?.getLong("deleteTime") ?: System.currentTimeMillis()
        val type = intent.extras?.getString("type")
        val stateId: Long? = intent.extras?.getLong("stateId")
        val widget = intent.extras?.getString("widget")
        val systemFlag: Int? = intent.extras?.getInt("systemflag")
        // systemflag 0 marks an event of the system calendar
        val isSystemCalendar = systemFlag == 0
        val systemStart: Long? = intent.extras?.getLong("system_start")
        val systemEnd: Long? = intent.extras?.getLong("system_end")
        val clickDayWidget: Boolean? = intent.extras?.getBoolean("clickDayWidget", false)
        val otherCalendar = intent.extras?.getString("otherCalendar")
        // A malformed otherCalendar JSON string is caught and handled like an absent one, so the
        // -5 branch then only finishes.
        val event: PgCalendarEvent? = try {
            if (otherCalendar != null && !otherCalendar.isBlank()) {
                GsonUtils.fromJson(otherCalendar, PgCalendarEvent::class.java)
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
        // systemflag -5 opens an event of another calendar for editing
        if (systemFlag != -5) {
            // Only a day click on the ScheduleCalendarOper widget sets the widget's
            // skipNextRefresh flag, and it is set before anything is opened.
            if (widget == "ScheduleCalendarOper" && clickDayWidget == true) {
                ScheduleAndCalendarWidget.skipNextRefresh = true
            }
            Log.d(TAG, "$source: $detailId")
            if (detailId != null && detailId != 0L) {
                if (isSystemCalendar) {
                    // System calendar events open through ScheduleEditLauncher with system_start
                    // and system_end; no bundle or analytics event is built for them.
                    ScheduleEditLauncher.openSystemEvent(this, detailId, systemStart!!, systemEnd!!)
                } else {
                    // The same detailId goes in as createScheduleTime for every type and also
                    // serves as the lookup key. For example, type lastday with detailId 42 loads
                    // getLastDayByAddTime(42) into bean, while an unknown or missing type falls
                    // through to EnterScheduleFragment.
                    val bundle = Bundle()
                    bundle.putLong("createScheduleTime", detailId)
                    bundle.putLong("deleteTime", deleteTime)
                    val targetIntent: Intent? = when (type) {
                        LASTDAY -> {
                            bundle.putSerializable("bean", DaoProvider.lastDayDao.getLastDayByAddTime(detailId))
                            ContainerActivity.createIntent(this, LastDayEnterFragment::class.java, bundle, null)
                        }
                        BIRTH -> {
                            bundle.putLong("birth_detail_param", detailId)
                            ContainerActivity.createIntent(this, BirthDetailsFragment::class.java, bundle, null)
                        }
                        "diary" -> {
                            // The diary page gets no bundle, so the entry to edit is set on the
                            // shared DiaryEditManager instance before the intent is built and
                            // started.
                            DiaryEditManager.getInstance().setAddTime(detailId)
                            ContainerActivity.createIntent(this, CreateDiaryFragment::class.java, null, null)
                        }
                        else -> EnterScheduleFragment.createIntent(this, bundle, source = null)
                    }
                    if (widget != null) {
                        Analytics.onEvent(widget, "\u70b9\u51fb\u8be6\u60c5")
                    }
                    // NEW_TASK plus CLEAR_TOP put the target in a task and clear anything above an
                    // existing instance of it, because this transparent page finishes right after
                    // starting it.
                    targetIntent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    targetIntent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(targetIntent)
                }
                finish()
            } else {
                finish()
            }
            // A click can carry both a detailId and a stateId, so completion is checked after the
            // detail branch whatever that branch did. finish() only marks the activity to close
            // and does not end this method.
            if (stateId != null && stateId != 0L) {
                val state: Int? = intent.extras?.getInt("state")
                // beginDate falls back to 0 when absent; a state of 0 selects marking as done in
                // applyCompletion.
                val beginDate: Long? = intent.extras?.getLong("beginDate", 0L)
                // Both daos are fetched here on the calling thread and handed to the background
                // task.
                val scheduleDao = WidgetDataManager.getScheduleDao()
                val uncomingScheduleDao = WidgetDataManager.getUncomingScheduleDao()
                ThreadUtils.runInBackground {
                    applyCompletion(
                        type, state, widget, isSystemCalendar, stateId, beginDate,
                        scheduleDao, uncomingScheduleDao
                    )
                    // The update broadcast follows the dao write, so receivers see the new state.
                    UpdateDataReceiver.sendUpdateBroadcast()
                }
                finish()
            } else {
                finish()
            }
            return
        }
        // Reached only with systemflag -5: a parsed event is stored on OtherCalendarEditFragment
        // before the container opens it; without a parsed event the page just closes.
        if (event != null) {
            OtherCalendarEditFragment.setEditEvent(event)
            ContainerActivity.start(this, OtherCalendarEditFragment::class.java, null)
        }
        finish()
    }

    /**
     * Marks the item as done when state is 0, otherwise takes the completion back.
     */
    private fun applyCompletion(
        type: String?,
        state: Int?,
        widget: String?,
        isSystemCalendar: Boolean,
        stateId: Long,
        beginDate: Long?,
        scheduleDao: ScheduleDao,
        uncomingScheduleDao: UncomingScheduleDao
    ) {
        // The type selects the store. Schedule uses scheduleDao or the system calendar
        // finish-state store, uncoming uses uncomingScheduleDao, and any other type changes
        // nothing.
        if (type == SCHEDULE) {
            if (state != 0) {
                if (widget != null) {
                    Analytics.onEvent(widget, "\u53d6\u6d88\u5b8c\u6210\u65e5\u7a0b")
                }
                // System calendar finish state is kept in SysCalendarFinishStateDao, keyed by
                // stateId as a string plus the date. It is written only while
                // SpManager.getSystemCalendarCanFinish() is true; otherwise the click only logs
                // analytics. Only these two branches call updateAllWidgets directly.
                if (isSystemCalendar) {
                    if (SpManager.getSystemCalendarCanFinish()) {
                        SysCalendarFinishStateDao.getInstance().cancelCompleteDate(stateId.toString(), beginDate!!)
                        WidgetDataManager.updateAllWidgets()
                    }
                } else {
                    scheduleDao.cancelFinishSchedule(stateId, beginDate!!)
                }
            } else {
                if (widget != null) {
                    Analytics.onEvent(widget, "\u5b8c\u6210\u65e5\u7a0b")
                }
                if (isSystemCalendar) {
                    if (SpManager.getSystemCalendarCanFinish()) {
                        SysCalendarFinishStateDao.getInstance().markCompleteDate(stateId.toString(), beginDate!!)
                        WidgetDataManager.updateAllWidgets()
                    }
                } else {
                    // Finishing a schedule records it for the occurrence at beginDate, then marks
                    // each child schedule finished for that same date; when scheduleChildDao is
                    // null the children are skipped.
                    scheduleDao.finishSchedule(stateId, beginDate!!)
                    val children = scheduleDao.getChildSchedules(stateId)
                    if (children.isNotEmpty()) {
                        children.forEach { child ->
                            DaoProvider.scheduleChildDao?.markFinished(child, beginDate)
                        }
                    }
                }
            }
        }
        if (type == UNCOMING) {
            if (state != 0) {
                if (widget != null) {
                    Analytics.onEvent(widget, "\u53d6\u6d88\u5b8c\u6210\u5f85\u529e")
                }
                uncomingScheduleDao.cancelFinishSchedule(stateId, beginDate!!)
            } else {
                if (widget != null) {
                    Analytics.onEvent(widget, "\u5b8c\u6210\u5f85\u529e")
                }
                // Unlike schedules, a to-do is finished with the current time rather than
                // beginDate, and each child reads the clock again, so the stamps can differ
                // slightly. Cancelling still uses beginDate.
                uncomingScheduleDao.finishSchedule(stateId, System.currentTimeMillis())
                val children = uncomingScheduleDao.getChildSchedules(stateId)
                if (children.isNotEmpty()) {
                    children.forEach { child ->
                        DaoProvider.uncomingChildDao?.markCompleted(child, System.currentTimeMillis())
                    }
                }
            }
        }
    }

    public override fun onResume() {
        super.onResume()
        // The user info load runs off the main thread on every resume.
        ThreadUtils.runInBackground { checkVipStatus() }
    }

    /**
     * Sets the level to VIP when the loaded user has a nonzero VIP value and the end date is
     * either not a number or not before now. For example, an end of 2000 against a now of 1000
     * sets VIP, while an end of 500 does not. This never lowers the level.
     */
    private fun checkVipStatus() {
        val userInfo = UserManager.apiService.loadUserInfo()
        if (userInfo != null && userInfo.getVIP() != 0) {
            val endDate = userInfo.membersEndDateMs.toLongOrNull()
            if (endDate != null && endDate >= TimeUtils.getNowMillis() || endDate == null) {
                VipManager.setUserLevel(UserLevel.VIP)
            }
        }
    }

    public override fun onStop() {
        super.onStop()
        finishActivityTasks(this)
    }

    /**
     * Values of the type extra compared in handleIntent and applyCompletion; diary is matched as a
     * literal there.
     */
    companion object {
        private const val TAG = "TempTransActActivity"
        private const val SCHEDULE = "schedule"
        private const val UNCOMING = "uncoming"
        private const val BIRTH = "birth"
        private const val LASTDAY = "lastday"
    }
}
