package com.calsavik.calendartime.ui.schedule.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.R
import com.calsavik.calendartime.RefreshEvent8
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao
import com.calsavik.calendartime.ui.schedule.dao.UncomingScheduleDao
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel
import org.greenrobot.eventbus.EventBus

/**
 * Schedule editor: opens the schedule (or to-do) whose addTime is "createScheduleTime", or a new
 * one-hour schedule from the next full hour; edits title, note and all-day, then saves or deletes.
 */
class EnterScheduleFragment : BaseFragment() {
    private var schedule: ScheduleModel? = null
    private var uncoming: UncomingScheduleModel? = null
    private lateinit var titleEdit: EditText
    private lateinit var noteEdit: EditText
    private lateinit var allDayBox: CheckBox
    private lateinit var timeText: TextView

    private fun scheduleDao() = DatabaseManager.getInstance().getDao(ScheduleDao::class.java, ScheduleModel::class.java)
    private fun uncomingDao() = DatabaseManager.getInstance().getDao(UncomingScheduleDao::class.java, UncomingScheduleModel::class.java)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        val pad = (16 * ctx.resources.displayMetrics.density).toInt()
        titleEdit = EditText(ctx).apply { hint = getString(R.string.title) }
        noteEdit = EditText(ctx)
        allDayBox = CheckBox(ctx).apply { text = getString(R.string.text_all_day) }
        timeText = TextView(ctx)
        val save = Button(ctx).apply { text = getString(R.string.finish); setOnClickListener { save() } }
        val delete = Button(ctx).apply { text = getString(R.string.delete); setOnClickListener { delete() } }
        return LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            listOf(titleEdit, noteEdit, allDayBox, timeText, save, delete).forEach { addView(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        val addTime = args?.getLong("createScheduleTime", 0L) ?: 0L
        schedule = args?.getSerializable(KEY_MODEL) as? ScheduleModel
        ThreadUtils.runInBackground {
            if (schedule == null && addTime != 0L) {
                schedule = scheduleDao().findByAddTime(addTime)
                if (schedule == null) uncoming = uncomingDao().findByAddTime(addTime)
            }
            if (schedule == null && uncoming == null) {
                val begin = (System.currentTimeMillis() / HOUR + 1) * HOUR
                schedule = ScheduleModel(beginTime = begin, endTime = begin + HOUR, showBeginDate = begin,
                    showEndDate = begin + HOUR, allDay = 0, finished = 0, remind = 0, repeatType = 0)
            }
            ThreadUtils.runOnUiThread { if (isAdded) show() }
        }
    }

    private fun show() {
        titleEdit.setText(schedule?.listingContent ?: uncoming?.listingContent ?: "")
        noteEdit.setText(schedule?.listingNote ?: uncoming?.listingNote ?: "")
        allDayBox.isChecked = (schedule?.allDay ?: uncoming?.allDay) == 1
        timeText.text = schedule?.getTime() ?: ""
    }

    private fun save() {
        val title = titleEdit.text.toString().trim()
        if (title.isEmpty()) return
        val note = noteEdit.text.toString()
        val allDay = if (allDayBox.isChecked) 1 else 0
        ThreadUtils.runInBackground {
            schedule?.let {
                it.listingContent = title; it.listingNote = note; it.allDay = allDay
                scheduleDao().saveSchedule(it)
            }
            uncoming?.let {
                it.listingContent = title; it.listingNote = note; it.allDay = allDay
                uncomingDao().saveSchedule(it)
            }
            done()
        }
    }

    private fun delete() {
        ThreadUtils.runInBackground {
            schedule?.addTime?.let { scheduleDao().deleteSchedule(it) }
            uncoming?.addTime?.let { uncomingDao().deleteSchedule(it) }
            done()
        }
    }

    private fun done() {
        EventBus.getDefault().post(RefreshEvent8())
        UpdateDataReceiver.sendUpdateBroadcast()
        ThreadUtils.runOnUiThread { if (isAdded) finishPage() }
    }

    companion object {
        private const val HOUR = 3600_000L
        private const val KEY_MODEL = "scheduleModel"

        private fun args(bundle: Bundle?, from: Int, model: ScheduleModel?) = (bundle ?: Bundle()).apply {
            putInt("scheduleFrom", from)
            model?.let { putSerializable(KEY_MODEL, it); if (!containsKey("createScheduleTime")) it.addTime?.let { a -> putLong("createScheduleTime", a) } }
        }

        /** Opens the editor; from tells where it was opened (2 = an existing item), model is the schedule shown. */
        fun start(context: Activity?, bundle: Bundle?, from: Int, model: ScheduleModel?) {
            ContainerActivity.startFragment(context, EnterScheduleFragment::class.java, args(bundle, from, model))
        }

        fun createIntent(context: Context?, bundle: Bundle?, source: String?): Intent? =
            ContainerActivity.createIntent(context, EnterScheduleFragment::class.java, args(bundle, 2, null).apply { source?.let { putString("source", it) } }, null)
    }
}
