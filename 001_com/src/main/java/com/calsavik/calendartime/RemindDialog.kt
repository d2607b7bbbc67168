/*
 * A bottom-anchored dialog lets the user pick reminder offsets for a schedule, and for all-day
 * schedules also a reminder time of day. Stored reminder codes are always the Chinese-locale
 * strings of the reminder arrays, while the list shows labels from the current locale.
 * restoreSelection maps saved codes to localized labels by their shared array index, and the
 * confirm handler maps them back the same way. Selections live in a set shared with
 * DialogTimerAdapter. The dialog reports the result through RemindTimeCallback on the main thread.
 */
package com.calsavik.calendartime

import android.app.Activity
import android.app.Dialog
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.DialogScheduleTimeBinding
import com.calsavik.calendartime.ui.schedule.dialog.adapter.DialogTimerAdapter
import com.calsavik.calendartime.widget.timepicker.view.ReminderTimePicker
import com.calsavik.calendartime.widget.timepicker.view.ReminderTimePickerBuilder
import com.calsavik.calendartime.widget.timepicker.view.WheelView
import java.util.Date
import java.util.Locale
import java.util.concurrent.Future

class RemindDialog(
    mContext: Activity,
    mHalfDayTimeString: String,
    mAllDayTimeString: String,
    allDay: Boolean,
    mAllDayTimes: String
) : Dialog(mContext, R.style.commonDialog), View.OnClickListener {
    private val activity: Activity = mContext
    private var callBack: RemindTimeCallback? = null
    private var halfDayTimeString: String = mHalfDayTimeString
    private var allDayTimeString: String = mAllDayTimeString
    /**
     * Localized display labels, read once at construction. They are index-aligned with the Chinese
     * arrays that getRemindLabel and restoreSelection read.
     */
    private val halfDayRemindList: List<String> = ZjzyApplication.appContext.resources.getStringArray(R.array.half_day_remind).toList()
    private val allDayRemindList: List<String> = ZjzyApplication.appContext.resources.getStringArray(R.array.all_day_remind).toList()
    private var binding: DialogScheduleTimeBinding? = null
    private var allDay: Boolean = allDay
    private var adapter: DialogTimerAdapter? = null
    private var allDayTimes: String = mAllDayTimes
    private var selectedLabels: String = ""
    /**
     * Initialized from the all-day string even for timed schedules. It is overwritten on confirm
     * when at least one item is selected.
     */
    private var selectedCodes: String = allDayTimeString
    /**
     * Holds localized labels in insertion order, so duplicate adds collapse. The adapter receives
     * this instance, and its callback may later replace the reference.
     */
    private var selectedItems: MutableSet<String> = LinkedHashSet()
    private var loggedIn: Boolean = false
    private var pendingTask: Future<*>? = null
    override fun dismiss() {
        super.dismiss()
        pendingTask?.cancel(true)
    }

    /**
     * Parses the saved comma-separated code string into localized labels in selectedItems. It
     * finds each code's position in the Chinese array and takes the label at that position from
     * the system-locale array.
     */
    private fun restoreSelection() {
        val stringType: Int
        var remindCode: String
        if (allDay) {
            remindCode = allDayTimeString
            stringType = R.array.all_day_remind
        } else {
            remindCode = halfDayTimeString
            stringType = R.array.half_day_remind
        }
        // 不管是什么类型，都按中文查
        val res = ZjzyApplication.appContext.resources
        val conf = Configuration()
        conf.locale = Locale.CHINA //中文
        res.updateConfiguration(conf, null)
        val stringArray = res.getStringArray(stringType)
        // 设置系统语言
        val systemConf = Configuration()
        systemConf.locale = Locale.getDefault()//跟随系统
        res.updateConfiguration(systemConf, null)
        var selectPosition: Int
        if (remindCode.isNotEmpty()) {
            // 单个的情况
            if (!remindCode.contains(",") && remindCode != ZjzyApplication.appContext.getString(R.string.no)) {
                selectPosition = stringArray.indexOf(remindCode)
                selectedItems.add(res.getStringArray(stringType)[selectPosition])
            }
            // 当包含","的情况下，逐个取出
            while (remindCode.contains(",")) {
                val main = remindCode.substring(0, remindCode.indexOf(","))
                selectPosition = stringArray.indexOf(main)
                remindCode = remindCode.substring(remindCode.indexOf(",") + 1, remindCode.length)
                selectedItems.add(res.getStringArray(stringType)[selectPosition])
            }
            // 最后一个不包含","的情况
            if (!remindCode.contains(",") && remindCode != ZjzyApplication.appContext.getString(R.string.no)) {
                selectPosition = stringArray.indexOf(remindCode)
                selectedItems.add(res.getStringArray(stringType)[selectPosition])
            }
        }
    }


    /**
     * Returns the Chinese-locale entry at the given index, which is the code form of a localized
     * label. A configuration context is used, so the shared resources' locale is not changed.
     */
    private fun getRemindLabel(index: Int): String {
        val remindArg = if (allDay) R.array.all_day_remind else R.array.half_day_remind
        val res = ZjzyApplication.appContext.resources
        val conf = Configuration(res.configuration)
        conf.setLocale(Locale.CHINA)
        val remindOptions = ZjzyApplication.appContext.createConfigurationContext(conf).resources.getStringArray(remindArg)
        return remindOptions[index]
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.rl_schedule_time_select_time -> createTimePicker().show()
            R.id.dialog_bottom_confirm -> {
                // The labels and codes are built on the executor and delivered via runOnMain.
                // dismiss() below runs right after scheduling, so the callback arrives after the
                // dialog has closed.
                AppExecutorHolder.executor.execute {
                    // With no selection, the dialog reports the "no" label, empty codes and flag
                    // 0. Otherwise it reports flag 1.
                    if (selectedItems.size == 0) {
                        AppExecutorHolder.executor.runOnMain {
                            callBack?.onRemindSelected(
                                ZjzyApplication.appContext.getString(R.string.no),
                                "",
                                allDayTimes,
                                0
                            )
                        }
                    } else {
                        // Each piece is prefixed with a comma. For selections {X, Y}, this gives
                        // ",X,Y", and substring(1) yields "X,Y".
                        var remindLabels = "" // 返回显示给用户的值记得去掉“,”
                        var remindCodes = "" // 返回提交的到后台的提醒时间
                        val selectedIterator = selectedItems.iterator()
                        var index: Int
                        while (selectedIterator.hasNext()) {
                            val remindValue = selectedIterator.next()
                            if (allDay) {
                                // All-day labels carry the chosen time, giving a label of the form
                                // "X(time)".
                                val timerText = TimeUtils.formatTimeText(allDayTimes, ZjzyApplication.isHour12)
                                remindLabels = "$remindLabels,$remindValue($timerText)"
                                index = allDayRemindList.indexOf(remindValue)
                            } else {
                                remindLabels = "$remindLabels,$remindValue"
                                index = halfDayRemindList.indexOf(remindValue)
                            }
                            // The position in the localized list is mapped to the Chinese string
                            // at that index, which becomes the code that is sent back.
                            val remindCode = getRemindLabel(index)
                            remindCodes = "$remindCodes,$remindCode"
                        }
                        selectedLabels = remindLabels.substring(1).trim() //去掉首部的","
                        selectedCodes = remindCodes.substring(1).trim() //去掉首部的","
                        AppExecutorHolder.executor.runOnMain {
                            callBack?.onRemindSelected(
                                selectedLabels,
                                selectedCodes,
                                allDayTimes,
                                1
                            )
                        }
                    }
                }
                dismiss()
            }

            R.id.dialog_bottom_cancel -> this.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogScheduleTimeBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // The window is pinned to the bottom and sized to the full screen width.
        window?.setWindowAnimations(R.style.dialogAnim)
        window?.setGravity(Gravity.BOTTOM)
        val lp = window?.attributes
        if (lp != null) {
            lp.width = DimenUtils.getScreenWidth(activity)
        }
        window?.attributes = lp
        initViews()
    }

    override fun onStop() {
        super.onStop()
        // The binding is released on stop, so code that runs later and uses binding!! needs the
        // dialog to have been created again.
        binding = null
    }

    /**
     * Sets the initial label text, wires the clicks, and restores the saved selection.
     * restoreSelection must run before the adapter is built, because the adapter receives
     * selectedItems.
     */
    private fun initViews() {
        if (allDay) {
            // The time-of-day row is made visible only in the all-day branch.
            binding!!.rlScheduleTimeSelectTime.visibility = View.VISIBLE
            selectedLabels = allDayTimeString
        } else {
            selectedLabels = halfDayTimeString
        }
        binding!!.ivScheduleTimeSelectTimeRight.setColorFilter(ColorUtils.getColor(context,R.color.e8))
        binding!!.ivScheduleTimeSelectTime.setColorFilter(ColorUtils.getColor(context,R.color.e5))
        binding!!.tvScheduleTimeSelectTimes.text = TimeUtils.formatTimeText(allDayTimes, ZjzyApplication.isHour12)
        binding!!.rlScheduleTimeSelectTime.setOnClickListener(this)
        binding!!.bottomOpt.dialogBottomCancel.setOnClickListener(this)
        binding!!.bottomOpt.dialogBottomConfirm.setOnClickListener(this)
        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        restoreSelection()
        if (allDay) {
            adapter = DialogTimerAdapter(activity, allDayRemindList, true, allDayTimes, selectedItems);
        } else {
            adapter = DialogTimerAdapter(activity, halfDayRemindList, false, "", selectedItems)
        }

        binding!!.scheduleTimeRecycler.layoutManager = layoutManager
        binding!!.scheduleTimeRecycler.adapter = adapter as DialogTimerAdapter?
        binding!!.scheduleTimeRecycler.setHasFixedSize(true)
        binding!!.scheduleTimeRecycler.isNestedScrollingEnabled = false
        //注入VIP
        adapter?.setCallBack(object : SelectionCallback {
            // The adapter passes back its selection set, and that set becomes the one the confirm
            // handler reads.
            override fun onSelectionChanged(timerSet: MutableSet<String>) {
                selectedItems = timerSet
            }

            // The login state is rechecked on every call, and the answer comes from the VIP check
            // for the REMIND_MORE source. The FragmentActivity cast requires the dialog's activity
            // to be one.
            override fun isSelectionEnabled(): Boolean {
                loggedIn = UserManager.apiService.loadUserInfo() != null
                val result = UserSessionHelper.instance.canUseVipFeature(
                    activity,
                    (activity as FragmentActivity).supportFragmentManager,
                    VipPopupSource.REMIND_MORE, loggedIn, false, true
                )
                return result
            }
        })
        adapter!!.notifyDataSetChanged()
    }

    /**
     * Any touch stops the ringtone and closes the dialog. When a view holds focus, the event is
     * consumed without going to the superclass.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        NotifierManager.stopRingtone()
        if (currentFocus != null) {
            dismiss()
            return true
        }
        dismiss()
        return super.onTouchEvent(event)
    }

    fun setCallBack(callBack: RemindTimeCallback) {
        this.callBack = callBack
    }

    /**
     * Each click on the time row builds a new picker. Every wheel change immediately updates
     * allDayTimes, the adapter and the shown time text, with no confirm step of its own.
     */
    fun createTimePicker(): ReminderTimePicker {
      return  ReminderTimePickerBuilder(activity) { date: Date?, v: View? -> }
            .setOnTimeSelectChangeListener {  }
            .setOnTimeChangeListener { date: Date?, _: View?, formatMinute: Boolean ->
                allDayTimes = TimeUtils.formatHourMinute(date!!, formatMinute, ZjzyApplication.isHour12)
                adapter?.setAllDayTimer(allDayTimes)
                binding!!.tvScheduleTimeSelectTimes.text = TimeUtils.formatTimeText(allDayTimes, ZjzyApplication.isHour12)
            }
            .setLoop(true)
            .setDividerColor(ColorUtils.getColor(activity,R.color.a1_theme_main))
            .setDividerType(WheelView.DividerType.NONE)
            .build()

    }

}
