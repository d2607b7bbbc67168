/*
 * Shows a full-screen reminder for the alarm passed in the launching intent's extras, possibly
 * over the lock screen, and picks one of six dialog layouts from the alarm's type. onCreate reads
 * the alarm, wakes the screen and calls one show method. Each show method inflates its layout into
 * the activity's lock-screen container, often loads the linked record on a background thread, and
 * fills the views back on the UI thread. Buttons open the main app (directly when MainActivity is
 * alive, otherwise through a main-launch intent with extras), drive the shared pomodoro controller
 * and clear the last-record preferences, or reschedule the alarm through the delay-alarm table.
 * Companion state lets other code see or close the current dialog, and dismissDialog is the common
 * exit.
 */
package com.calsavik.calendartime.desktop_widget.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.PowerManager
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.SkinAppCompatDelegateImpl
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.DbHelper
import com.calsavik.calendartime.DeleteState
import com.calsavik.calendartime.HarmonyOsUtils
import com.calsavik.calendartime.PomodoroManager
import com.calsavik.calendartime.PomodoroTimerHelper
import com.calsavik.calendartime.R
import com.calsavik.calendartime.Router
import com.calsavik.calendartime.ScheduleRepeatUtil
import com.calsavik.calendartime.SplashDialogManager
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.DimenUtils
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.LunarCalendarUtil
import com.calsavik.calendartime.PomodoroStopEvent
import com.calsavik.calendartime.ThreadUtils
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.data.enumbean.TimeFormatType
import com.calsavik.calendartime.databinding.ActivityLockScreenBinding
import com.calsavik.calendartime.databinding.ItemChooseLaterTimeBinding
import com.calsavik.calendartime.databinding.NotifyDialogStyle1Binding
import com.calsavik.calendartime.databinding.NotifyDialogStyle2Binding
import com.calsavik.calendartime.databinding.NotifyDialogStyle3Binding
import com.calsavik.calendartime.databinding.NotifyDialogStyle4Binding
import com.calsavik.calendartime.databinding.NotifyDialogStyle5Binding
import com.calsavik.calendartime.databinding.NotifyDialogStyle6Binding
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.service.LocalCalendarService
import com.calsavik.calendartime.service.RingtoneService
import com.calsavik.calendartime.service.TimeServiceConnector
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.lastday.dao.LastDayDao
import com.calsavik.calendartime.ui.lastday.fragment.NoteLastDayMainFragment
import com.calsavik.calendartime.ui.lastday.model.LastDayModel
import com.calsavik.calendartime.ui.main.MainActivity
import com.calsavik.calendartime.ui.main.MainUtil
import com.calsavik.calendartime.ui.main.fragment.NotePomodoroFragment
import com.calsavik.calendartime.ui.pomodoro.PomodoroFullScreenActivity
import com.calsavik.calendartime.ui.pomodoro.PomodoroFullScreenThemeActivity
import com.calsavik.calendartime.ui.pomodoro.dao.PomodoroDao
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroLogModel
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroModel
import com.calsavik.calendartime.ui.schedule.dao.BirthScheduleDao
import com.calsavik.calendartime.ui.schedule.dao.DelayAlarmDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao
import com.calsavik.calendartime.ui.schedule.fragment.BirthDetailsFragment
import com.calsavik.calendartime.ui.schedule.model.AlarmModel
import com.calsavik.calendartime.ui.schedule.model.BirthScheduleModel
import com.calsavik.calendartime.ui.schedule.model.DelayAlarmModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.target.bean.TargetAimRecordBean
import com.calsavik.calendartime.ui.target.dao.TargetCountRecordDao
import com.calsavik.calendartime.ui.target.dao.TargetDao
import com.calsavik.calendartime.ui.target.model.TargetCountRecordModel
import com.calsavik.calendartime.ui.target.model.TargetModel
import com.calsavik.calendartime.utils.DialogUtils
import com.calsavik.calendartime.utils.GsonUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * One instance is created per shown reminder. The alarm field is filled in onCreate, and the show
 * methods and the button listener all read it, so none of them may run before onCreate has set it.
 */
class NotifyDialogActivity : AppCompatActivity(){
    /**
     * The root layout. Every dialog style is inflated into its lockScreenLayout, so it must be set
     * before any show method runs.
     */
    private lateinit var binding: ActivityLockScreenBinding
    /**
     * True only for type 2 alarms and set in showScheduleDialog. It picks the label in
     * getModeLabel and the target branch of the finish button.
     */
    private var isTargetRemind = false
    /**
     * Set by the later-notify button. Once it is true, the finish button reschedules with the
     * selected delay instead of opening the item.
     */
    private var isDelayMode = false
    /**
     * True for POMODORO or type 15 alarms on the schedule path. The finish button then does
     * nothing but close.
     */
    private var isFocusAlarm = false
    /**
     * Read from the "alarm" serializable extra in onCreate. While it is null, the show methods
     * close the activity.
     */
    private var alarm: AlarmModel? = null
    /**
     * Reset in onCreate. The finish button uses the start of this day as a schedule's
     * showBeginDate when the schedule's repeatType is not 10.
     */
    private var startTime: Long = System.currentTimeMillis()
    /**
     * These are the labels for the six delay rows, and index i pairs with delayMinutes[i]. The
     * dialog reads indexes 0 to 5, so the array needs at least six entries.
     */
    private val delayTimeStrings = ZjzyApplication.appContext().resources.getStringArray(R.array.notify_delay_timeStr)
    /**
     * Delay lengths in minutes, parallel to delayTimeStrings: 5, 15, 30, 60, 180 and 300.
     */
    private val delayMinutes = arrayOf(5,15,30,60,60*3,60*5)
    companion object {
        // Shared by all instances. It is set in onCreate and cleared by dismissDialog or
        // onDestroy.
        var isVisible: Boolean = false
        // The most recently created activity, cleared in onDestroy. dismissCurrent closes this
        // one.
        private var instance: NotifyDialogActivity? = null

        //残余消息
        var alarmSet: MutableSet<AlarmModel> = linkedSetOf()
        // Set to true when a dialog is skipped because the user already has the matching page
        // open. This class only ever sets it to true.
        var hasSkip = false
        // Looks at the top activity of the first running task. An empty task list or a null
        // topActivity gives false.
        fun isTopActivity(): Boolean {
            val am = ZjzyApplication.appContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val task = am.getRunningTasks(1)
            if (task.isNotEmpty()) {
                val component = task[0].topActivity
                return component?.className == NotifyDialogActivity::class.java.name
            }
            return false
        }
        // Does nothing when no instance is live.
        fun dismissCurrent() {
            instance?.dismissDialog()
        }
    }
    /**
     * Handles anniversary (type 4) and birthday (type 3) alarms with the style-2 layout. It first
     * skips the dialog when the matching page is already in front. It then loads the record by
     * addTime off the UI thread and fills the title, day count and date back on it. A missing
     * record closes the activity. Both buttons share one listener that tells them apart by the
     * clicked view.
     */
    @SuppressLint("SetTextI18n")
    fun showCommemorationDialog() {
        if (alarm == null) {
            finish()
            return
        }
        val layoutInflater = layoutInflater
        // Attached at once to lockScreenLayout, so the empty layout is in place before the
        // background load fills it.
        val dialogBinding =
            NotifyDialogStyle2Binding.inflate(layoutInflater, binding.lockScreenLayout,  true)
        dialogBinding.topLayout.setBackgroundColor(
            ColorUtils.getColor(ZjzyApplication.appContext(), R.color.b9_bg_module)
        )
        // The later button only records the cancel and closes. The finish button opens the
        // anniversary list or the birthday detail.
        val onStyle2Click = View.OnClickListener { view ->
            if (view == dialogBinding.laterNotifyBtn) {
                if (alarm?.type == 4) {
                    Analytics.onEvent("anniversaryremind", "取消")
                } else if (alarm?.type == 3) {
                    Analytics.onEvent("birthdayremind", "取消")
                }
                dismissDialog()
            } else if (view == dialogBinding.finishBtn) {
                if (alarm?.type == 4) {
                    Analytics.onEvent("anniversaryremind", "查看")
                    // With MainActivity alive, the fragment opens inside the running app and this
                    // activity just finishes. Otherwise the app is started fresh with extras that
                    // say what to open.
                    if (MainActivity.isAlive()) {
                        ContainerActivity.startFragment(
                            this,
                            NoteLastDayMainFragment::class.java,
                            null,
                            2
                        )
                        finish()
                    } else {
                        // Cold-start path. The main intent carries from=extra_from_notify_dialog
                        // and type=4 for the launched app to route on. Its data field holds the
                        // intent's own URI form.
                        val intent = SplashDialogManager.createMainIntent(this)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
                        intent.putExtra("from", "extra_from_notify_dialog")
                        intent.putExtra("type", 4)
                        startActivity(intent)
                        dismissDialog()
                    }
                } else if (alarm?.type == 3) {
                    Analytics.onEvent("birthdayremind", "送去祝福")
                    if (MainActivity.isAlive()) {
                        // The birth detail route receives addTime as a string under
                        // birth_detail_param. This requires a non-null addTime.
                        val parmas = mutableMapOf("birth_detail_param" to alarm!!.addTime!!.toString())
                        Router.parse("zjzy://ui/schedule_birth_detail")?.mergeAndDispatch(this, parmas)
                        finish()
                    } else {
                        val intent = SplashDialogManager.createMainIntent(this)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
                        intent.putExtra("from", "extra_from_notify_dialog")
                        intent.putExtra("birthAddTime", alarm!!.addTime)
                        intent.putExtra("type", 3)
                        startActivity(intent)
                        dismissDialog()
                    }
                }
            }
        }
        // Anniversary case. getTopActivity looks past this activity, so any
        // NoteLastDayMainFragment on top of a ContainerActivity suppresses the dialog and sets
        // hasSkip.
        if (alarm != null && alarm!!.type == 4) {
            //纪念日提醒
            //判断是否在纪念日详情页，在则不弹窗
            if (getTopActivity() is ContainerActivity) {
                val top = getTopActivity() as ContainerActivity
                if (top.getCurrentFragment() is NoteLastDayMainFragment) {
                    hasSkip = true
                    dismissDialog()
                    return
                }
            }
            Analytics.onEvent("InternalTaskReminderbox", "纪念日提醒弹框")
            // The DAO lookup runs off the UI thread, and every view write happens inside the
            // runOnUiThread block.
            ThreadUtils.runInBackground {
                val dao =
                    DatabaseManager.getInstance().getDao(LastDayDao::class.java, LastDayModel::class.java) as LastDayDao
                val model: LastDayModel? = dao.getLastDayByAddTime(alarm!!.addTime!!)
                ThreadUtils.runOnUiThread {
                    // Both ends are cut to the start of their day before counting, so the time of
                    // day cannot change the count. A showBeginTime at 18:30 and one at 00:05 on
                    // the same date give the same days value. A null showBeginTime falls back to
                    // epoch 0.
                    val todayStart =
                        Date(ScheduleRepeatUtil.getStartOfDay(System.currentTimeMillis()))
                    val beginTime = ScheduleRepeatUtil.getStartOfDay(alarm!!.showBeginTime ?: 0L)
                    val days = DateUtils.daysBetween(todayStart, Date(beginTime))
                    if (model == null) {
                        dismissDialog()
                    } else {
                        val tmpTxt1 =
                            TimeUtils.formatTime(
                                alarm!!.showBeginTime ?: 0,
                                ZjzyApplication.appContext().getString(R.string.text_format_time1)
                            )
                        val weekStr =
                            SimpleDateFormat(
                                "EEEE",
                                Locale.getDefault()
                            ).format(Date(alarm!!.showBeginTime ?: 0L))
                        // Replaces the Chinese weekday prefix 星期 with the shorter 周. Weekday text
                        // without that prefix is left as it is.
                        val sunStr = weekStr.replace("星期", "周")
                        dialogBinding.titleImg.setImageResource(R.mipmap.popup_icon_anniversary)
                        dialogBinding.tvTitle.text =
                            ZjzyApplication.appContext().getString(R.string.last_day_reminder)
                        dialogBinding.modelContent.text = alarm!!.title
                        dialogBinding.dayCount.text = "$days"
                        dialogBinding.alarmTimeText.text = "$tmpTxt1 $sunStr"
                        dialogBinding.finishBtn.text =
                            ZjzyApplication.appContext().getString(R.string.last_day_reminder_enter)
                        dialogBinding.finishBtn.setOnClickListener(onStyle2Click)
                        dialogBinding.laterNotifyBtn.setOnClickListener(onStyle2Click)
                        // INVISIBLE keeps the close button's space in the layout, but only the two
                        // bottom buttons can close this dialog.
                        dialogBinding.closeBtn.visibility = View.INVISIBLE
                    }
                }
            }
        } else if (alarm != null && alarm!!.type == 3) {
            // Unlike the anniversary case, only a birthday detail page for this same record
            // suppresses the dialog. The fragment's birth_detail_param Long argument must equal
            // addTime, and it reads as -1 when absent.
            if (getTopActivity() is ContainerActivity) {
                val top = getTopActivity() as ContainerActivity
                if (top.getCurrentFragment() is BirthDetailsFragment) {
                    val f = top.getCurrentFragment() as BirthDetailsFragment
                    if (f.arguments?.getLong("birth_detail_param", -1)
                        == alarm!!.addTime
                    ) {
                        hasSkip = true
                        dismissDialog()
                        return
                    }
                }
            }
            Analytics.onEvent("InternalTaskReminderbox", "生日提醒弹框")
            ThreadUtils.runInBackground {
                val birthDao = DatabaseManager.getInstance()
                    .getDao(
                        BirthScheduleDao::class.java,
                        BirthScheduleModel::class.java
                    ) as BirthScheduleDao
                val model = birthDao.getByAddTime(alarm!!.addTime!!)
                ThreadUtils.runOnUiThread {
                    val todayStart =
                        Date(ScheduleRepeatUtil.getStartOfDay(System.currentTimeMillis()))
                    val beginTime = ScheduleRepeatUtil.getStartOfDay(alarm!!.showBeginTime ?: 0L)
                    val days = DateUtils.daysBetween(todayStart, Date(beginTime))
                    if (model == null) {
                        dismissDialog()
                    } else {
                        // Formats the date with the record's lunar and ignore-year flags, then
                        // removes every space from the result.
                        val tmpTxt1 = LunarCalendarUtil.INSTANCE.formatDate(
                            alarm!!.showBeginTime ?: 0, model.isLunar == 1,
                            model.isIgnoreYear == 1, true, false
                        )
                            .replace(" ", "")
                        val weekStr =
                            SimpleDateFormat(
                                "EEEE",
                                Locale.getDefault()
                            ).format(Date(alarm!!.showBeginTime ?: 0L))
                        val sunStr = weekStr.replace("星期", "周")
                        // The weekday is appended only when the year is not ignored (isIgnoreYear
                        // == 0). Otherwise just the formatted date is shown.
                        val timeStr =
                            if (model.isIgnoreYear == 0) "$tmpTxt1 $sunStr" else tmpTxt1
                        dialogBinding.titleImg.setImageResource(R.mipmap.popup_icon_birthday)
                        dialogBinding.tvTitle.text =
                            ZjzyApplication.appContext().getString(R.string.birthday_reminder)
                        dialogBinding.modelContent.text = alarm!!.title
                        dialogBinding.dayCount.text = "$days"
                        dialogBinding.alarmTimeText.text = timeStr
                        dialogBinding.finishBtn.text =
                            ZjzyApplication.appContext().getString(R.string.birthday_reminder_enter)
                        dialogBinding.finishBtn.setOnClickListener(onStyle2Click)
                        dialogBinding.laterNotifyBtn.setOnClickListener(onStyle2Click)
                        dialogBinding.closeBtn.visibility = View.INVISIBLE
                    }
                }
            }
        }
    }
    //专注弹框
    fun showFocusStartDialog() {
        // Focus-start reminder for type 7 alarms, using the style-3 layout. The pomodoro is looked
        // up by addTime in the background, and a missing one closes the activity.
        if (alarm == null) {
            finish()
            return
        }
        val layoutInflater = layoutInflater
        val dialogBinding = NotifyDialogStyle3Binding.inflate(layoutInflater, binding.lockScreenLayout, true)
        Analytics.onEvent("InternalTaskReminderbox", "专注开始提醒弹框")
        dialogBinding.topLayout.setBackgroundColor(ColorUtils.getColor(ZjzyApplication.appContext(), R.color.b9_bg_module))
        // Cancel only closes. Focus starts the pomodoro in the running app through
        // openAutoStartPomodoro. When MainActivity is not alive, it instead cold-starts the app
        // with type 7 and the pomodoroAddTime extra.
        val onStyle3Click = View.OnClickListener { view ->
            if (view == dialogBinding.laterNotifyBtn) {
                Analytics.onEvent("concentratetaskremind", "取消")
                dismissDialog()
            } else if (view == dialogBinding.finishBtn) {
                Analytics.onEvent("concentratetaskremind", "专注")
                if(MainActivity.isAlive()){
                    PomodoroManager.openAutoStartPomodoro(this,alarm!!.addTime!!)
                    finish()
                }else{
                    val intent = SplashDialogManager.createMainIntent(this)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
                    intent.putExtra("from", "extra_from_notify_dialog")
                    intent.putExtra("type", 7)
                    intent.putExtra("pomodoroAddTime", alarm!!.addTime)
                    startActivity(intent)
                    dismissDialog()
                }
            }
        }
        ThreadUtils.runInBackground {
            val dao = DatabaseManager.getInstance().getDao(PomodoroDao::class.java, PomodoroModel::class.java) as PomodoroDao
            val pomodoroModel: PomodoroModel? = dao.findByAddTime(alarm!!.addTime!!)
            ThreadUtils.runOnUiThread {
                if (pomodoroModel == null) {
                    dismissDialog()
                } else {
                    dialogBinding.titleImg.setImageResource(R.mipmap.popup_icon_focusreminder)
                    dialogBinding.tvContent.text = ZjzyApplication.appContext().getString(R.string.pomodoro_reminder)
                    // A pomodoro of type 1 shows the keep-time label. Any other type shows the
                    // tomato label, a space, maxValue and the minute unit, so maxValue 25 reads as
                    // the label followed by 25 and the unit.
                    dialogBinding.tvTitle.text = when {
                        pomodoroModel.type == 1 -> ZjzyApplication.appContext().getString(R.string.text_keep_time)
                        else -> ZjzyApplication.appContext().getString(R.string.mine_tamato_str) + " " + pomodoroModel.maxValue + ZjzyApplication.appContext().getString(R.string.text_tamato_minute)
                    }
                    dialogBinding.modelContent.text = pomodoroModel.title ?: ""
                    dialogBinding.finishBtn.text = ZjzyApplication.appContext().getString(R.string.text_focus)
                    dialogBinding.finishBtn.setOnClickListener(onStyle3Click)
                    dialogBinding.laterNotifyBtn.setOnClickListener(onStyle3Click)
                    dialogBinding.showTypeText.visibility = View.INVISIBLE
                }
            }
        }
    }
    //专注完成弹框
    fun showFocusEndDialog(pomodorModel: PomodoroModel, curRecor: PomodoroLogModel) {
        // Focus-finished dialog (style 4) for records that are not count-up. It is called from
        // onCreate's type 15 branch with the already loaded pomodoro and last record, so it fills
        // its views without reading the database. It is skipped when a pomodoro page is in front.
        if (alarm == null) {
            dismissDialog()
            return
        }
        //在专注页面时不弹窗
        if (isOnPomodoroPage) {
            hasSkip = true
            dismissDialog()
            return
        }
        val layoutInflater = layoutInflater
        val dialogBinding =
            NotifyDialogStyle4Binding.inflate(layoutInflater, binding.lockScreenLayout, true)
        Analytics.onEvent("InternalTaskReminderbox", "专注结束提醒弹框")
        dialogBinding.topLayout.setBackgroundColor(
            ColorUtils.getColor(
                ZjzyApplication.appContext(),
                R.color.b9_bg_module
            )
        )
        // Two seconds are added before splitting into hours and minutes. For example, focustime
        // 1498 gives 1500 s, so h is 0 and m is 25. Focustime 3598 gives 3600 s, so h is 1 and m
        // is 0, and only the hour row shows.
        val seconds = (curRecor.focustime ?: 0) + 2
        val h = seconds / 3600
        val m = (seconds % 3600) / 60
        // When both parts are zero (h is 0 and focustime is under 58 s), the minute row still
        // shows with 0, so the duration is never empty.
        if (h == 0L && m == 0L) {
            dialogBinding.llMinute.visibility = View.VISIBLE
            dialogBinding.tvMinute.text = "$m"
        } else {
            if (h > 0) {
                dialogBinding.llHour.visibility = View.VISIBLE
                dialogBinding.tvHour.text = "$h"
            }
            if (m > 0) {
                dialogBinding.llMinute.visibility = View.VISIBLE
                dialogBinding.tvMinute.text = "$m"
            }
        }
        //完成几个番茄
        var myMaxProress: Long? = PomodoroManager.getPomodoroController()?.targetMs
        // The live controller's target length in ms wins. Only without it is the length rebuilt
        // from the model. Unit "5000" reads maxValue as minutes and "5001" as hours, so maxValue
        // 25 with 5000 gives 1,500,000 ms. Any other unit leaves it null.
        if (myMaxProress == null) {
            if (pomodorModel.unitValue == "5000") {
                myMaxProress = (pomodorModel.maxValue ?: 0L) * 60 * 1000
            } else if (pomodorModel.unitValue == "5001") {
                myMaxProress = (pomodorModel.maxValue ?: 0L) * 60 * 60 * 1000
            }
        }
        // Pomodoros done equals focused seconds divided by the target in seconds, rounded down.
        // For example, 3002 s over a 1500 s target gives 2. With no target length, the record's
        // pomodoroCount is used, or 0 if that is null.
        val curValue = if (myMaxProress != null) {
            seconds / (myMaxProress / 1000)
        } else {
            curRecor.pomodoroCount ?: 0L
        }
        // btn1 starts the rest countdown, btn2 skips the rest, btn3 ends the session with a
        // summary, and close only closes. btn1, btn2 and close also cancel the rest popup on the
        // last activity.
        val onStyle4Click = View.OnClickListener { view ->
            when (view) {
                dialogBinding.btn1 -> {
                    //休息倒计时
                    val pomodoroController = PomodoroManager.getPomodoroController()
                    pomodoroController?.startRestCountdown()
                    Analytics.onEvent("concentrateendclick", "休息倒计时")
                    val act = ZjzyApplication.lastActivity()
                    if (act != null) {
                        PomodoroTimerHelper.instance.cancelRestPopup(true, act)
                    }
                    dismissDialog()
                }
                dialogBinding.btn2 -> {
                    //跳过休息
                    Analytics.onEvent("concentrateendclick", "跳过休息")
                    val pomodoroController = PomodoroManager.getPomodoroController()
                    pomodoroController?.skipRest()
                    //取消休息弹窗
                    val act = ZjzyApplication.lastActivity()
                    if (act != null) {
                        PomodoroTimerHelper.instance.cancelRestPopup(true, act)
                    }
                    dismissDialog()
                }
                dialogBinding.btn3 -> {
                    val act = ZjzyApplication.currentActivity()
                    val pomodoroController = PomodoroManager.getPomodoroController()
                    // The summary dialog is shown on this activity, so the style-4 views are
                    // hidden rather than the activity finished. The session reset and
                    // dismissDialog run only when the summary is dismissed, and touching outside
                    // it does not cancel it. Without a current activity or controller, the reset
                    // and close happen at once.
                    if (act != null && pomodoroController != null) {
                        dialogBinding.root.visibility = View.GONE
                        val dig = DialogUtils.showPomodoroSummary(
                            this,
                            curValue.toString(),
                            PomodoroManager.buildDurationSpannable(seconds).toString(),
                            {}
                        )
                        dig.setCanceledOnTouchOutside(false)
                        dig.setOnDismissListener {
                            //重置状态
                            finishPomodoroRecord()
                            dismissDialog()
                        }
                    } else {
                        //重置状态
                        finishPomodoroRecord()
                        dismissDialog()
                    }
                }
                dialogBinding.closeBtn -> {
                    Analytics.onEvent("concentrateendclick", "关闭")
                    //取消休息弹窗
                    val act = ZjzyApplication.lastActivity()
                    if (act != null) {
                        PomodoroTimerHelper.instance.cancelRestPopup(true, act)
                    }
                    dismissDialog()
                }
            }
        }

        dialogBinding.tvTomatoCount.text = "$curValue"
        dialogBinding.tvTitle.text = pomodorModel.title?:""
        // Every fourth completed pomodoro offers a 15-minute rest. Other counts show the stored
        // rest time divided by 60. For example, curValue 8 gives 15, and curValue 3 with a stored
        // 300 gives 5. A count of 0 always uses the stored time.
        dialogBinding.btn1.text = if(curValue!=0L&&(curValue%4==0L)){
            ZjzyApplication.appContext().getString(R.string.pomodoro_reminder_rest,"15")
        } else {
            ZjzyApplication.appContext().getString(
                R.string.pomodoro_reminder_rest,
                (SpManager.pomodoroRestTime()/60).toString()
            )
        }
        // Clears the pomodoro timer notification before the buttons are wired.
        PomodoroTimerHelper.instance.clearNotify()
        dialogBinding.btn1.setOnClickListener(onStyle4Click)
        dialogBinding.btn2.setOnClickListener(onStyle4Click)
        dialogBinding.btn3.setOnClickListener(onStyle4Click)
        dialogBinding.closeBtn.setOnClickListener(onStyle4Click)
    }

    //休息弹框
    @SuppressLint("SetTextI18n", "DefaultLocale")
    fun showRestEndDialog() {
        // Rest-finished dialog (style 5) for POMODORO-type alarms. It is skipped when a pomodoro
        // page is in front. Otherwise it loads the pomodoro by addTime in the background and wires
        // btn1 (continue focusing), btn3 (end with summary) and close on the UI thread.
        if (alarm == null) {
            finish()
            return
        }
        if (isOnRestPage) {
            hasSkip = true
            dismissDialog()
            return
        }
        val layoutInflater = layoutInflater
        val dialogBinding = NotifyDialogStyle5Binding.inflate(layoutInflater, binding.lockScreenLayout, true)
        Analytics.onEvent("InternalTaskReminderbox", "休息结束提醒弹框")
        dialogBinding.topLayout.setBackgroundColor(ColorUtils.getColor(ZjzyApplication.appContext(), R.color.b9_bg_module))
        ThreadUtils.runInBackground {
            val dao = DatabaseManager.getInstance().getDao(PomodoroDao::class.java, PomodoroModel::class.java) as PomodoroDao
            val pomodoroModel: PomodoroModel? = dao.findByAddTime(alarm!!.addTime!!)
            ThreadUtils.runOnUiThread {
                if (pomodoroModel == null) {
                    dismissDialog()
                } else {
                    // Uses the same target-length rule as the focus-end dialog: the controller's
                    // targetMs first, then maxValue in minutes for 5000 or in hours for 5001.
                    var maxProress: Long? = PomodoroManager.getPomodoroController()?.targetMs
                    if (maxProress == null) {
                        if (pomodoroModel.unitValue == "5000") {
                            maxProress = (pomodoroModel.maxValue ?: 0) * 60 * 1000
                        } else if (pomodoroModel.unitValue == "5001") {
                            maxProress = (pomodoroModel.maxValue ?: 0) * 60 * 60 * 1000
                        }
                    }

                    val onStyle5Click = View.OnClickListener { view ->
                        when (view) {
                            dialogBinding.btn1 -> {
                                //继续专注
                                Analytics.onEvent("restoverclick", "继续专注")
                                val pomodoroController = PomodoroManager.getPomodoroController()
                                if (pomodoroController != null) {
                                    // Resting is turned off on the controller before startFocus is
                                    // called. With no controller, neither step runs but the dialog
                                    // still closes.
                                    pomodoroController.resting = false
                                    pomodoroController.startFocus()
                                }
                                val act = ZjzyApplication.lastActivity()
                                if (act != null) {
                                    PomodoroTimerHelper.instance.cancelRestPopup(true, act)
                                }
                                dismissDialog()
                            }
                            dialogBinding.btn3 -> {
                                Analytics.onEvent("restoverclick", "结束")
                                // The last record is read before finishRestRecord empties
                                // KEY_LAST_RECORD. Reading it afterwards would give null and a
                                // count of 0.
                                val curRecord = getLastRecord()
                                // The count is focustime divided by the target seconds when a
                                // target length exists, and pomodoroCount otherwise. A missing
                                // record gives 0 either way.
                                val curValue = maxProress?.let {
                                    (curRecord?.focustime ?: 0L) / (it / 1000)
                                } ?: (curRecord?.pomodoroCount ?: 0L)
                                //弹出结束弹框
                                val act = ZjzyApplication.currentActivity()
                                val pomodoroController = PomodoroManager.getPomodoroController()
                                if (act != null && pomodoroController != null) {
                                    dialogBinding.root.visibility = View.GONE
                                    val dig = DialogUtils.showPomodoroSummary(
                                        this,
                                        curValue.toString(),
                                        PomodoroManager.buildDurationSpannable(curRecord?.focustime?:0L).toString(),
                                        {}
                                    )
                                    dig.setCanceledOnTouchOutside(false)
                                    dig.setOnDismissListener {
                                        //重置状态
                                        finishRestRecord()
                                        dismissDialog()
                                    }
                                } else {
                                    //重置状态
                                    finishRestRecord()
                                    dismissDialog()
                                }
                            }
                            dialogBinding.closeBtn -> {
                                //关闭
                                Analytics.onEvent("restoverclick", "关闭")
                                //取消休息弹窗
                                val act = ZjzyApplication.lastActivity()
                                if (act != null) {
                                    PomodoroTimerHelper.instance.cancelRestPopup(true, act)
                                }
                                dismissDialog()
                            }
                        }
                    }

                    PomodoroTimerHelper.instance.clearNotify()
                    dialogBinding.titleImg.setImageResource(R.mipmap.popup_icon_rest)
                    dialogBinding.tvTitle.text = pomodoroModel.title ?: ""
                    // Shows the target length as zero-padded whole minutes followed by :00. For
                    // example, 1,500,000 ms gives 25:00, 300,000 ms gives 05:00, and no target
                    // gives 00:00.
                    dialogBinding.tvTime.text =
                        "${String.format("%02d", maxProress?.let { it / (60 * 1000) } ?: 0L)}:00"
                    dialogBinding.btn1.setOnClickListener(onStyle5Click)
                    dialogBinding.btn3.setOnClickListener(onStyle5Click)
                    dialogBinding.closeBtn.setOnClickListener(onStyle5Click)
                }
            }
        }
    }
    //正计时时峰值弹框
    private fun showPeakDialog(pomodorModel: PomodoroModel,curRecor: PomodoroLogModel) {
        // Peak dialog (style 6) for count-up records (type 1), reached from onCreate's type 15
        // branch and skipped on a pomodoro page. Its end button resets the session and then shows
        // a minutes summary. Close only cancels the rest popup and closes.
        if (isOnPeakPage) {
            hasSkip = true
            dismissDialog()
            return
        }
        val layoutInflater = layoutInflater
        val dialogBinding =
            NotifyDialogStyle6Binding.inflate(layoutInflater, binding.lockScreenLayout, true)
        Analytics.onEvent("InternalTaskReminderbox", "正计时峰值结束提醒弹框")
        dialogBinding.topLayout.setBackgroundColor(
            ColorUtils.getColor(
                ZjzyApplication.appContext(),
                R.color.b9_bg_module
            )
        )
        val onStyle6Click = View.OnClickListener {view->
            when(view) {
                dialogBinding.btn1 -> {//结束
                    Analytics.onEvent("countpeakclick", "结束")
                    // Empties the saved last record, zeroes the progress, the last time and the
                    // last pomodoro addTime, stops the timer and posts PomodoroStopEvent. These
                    // are the same steps as finishRestRecord.
                    SpManager.putValue("KEY_LAST_RECORD", "")
                    SpManager.putValue("key_last_progress", 0L)
                    SpManager.putValue("key_last_last_time", 0L)
                    SpManager.setLastPomodoroAddTime(0L)
                    val pomodoroController = PomodoroManager.getPomodoroController()
                    if (pomodoroController != null) {
                        PomodoroTimerHelper.instance.stopPomodoro()
                    }
                    EventBus.getDefault().post(PomodoroStopEvent())
                    //重置状态
                    val act = ZjzyApplication.currentActivity()
                    if (act != null) {
                        dialogBinding.root.visibility = View.GONE
                        // The summary shows whole focused minutes, rounded down, so focustime 5400
                        // gives 90. It is shown on ZjzyApplication.currentActivity(), and closing
                        // it also closes this activity.
                        val dig = DialogUtils.showFocusMinutesSummary(act, ((curRecor.focustime ?: 0L) / 60).toString()) {}
                        dig.setOnDismissListener {
                            //重置状态
                            dismissDialog()
                        }
                    } else {
                        dismissDialog()
                    }
                }
                dialogBinding.closeBtn -> {
                    Analytics.onEvent("countpeakclick", "关闭")
                    //取消休息弹窗
                    val act = ZjzyApplication.lastActivity()
                    if (act != null) {
                        PomodoroTimerHelper.instance.cancelRestPopup(true, act)
                    }
                    dismissDialog()
                }
            }
        }
        PomodoroTimerHelper.instance.clearNotify()
        dialogBinding.titleImg.setImageResource(R.mipmap.popup_icon_rest)
        dialogBinding.tvTitle.text = pomodorModel.title ?: ""
        dialogBinding.btn1.setOnClickListener(onStyle6Click)
        dialogBinding.closeBtn.setOnClickListener(onStyle6Click)
    }

    /**
     * Ends the session. It empties KEY_LAST_RECORD, so getLastRecord returns null from then on,
     * and zeroes the progress, last-time and last-addTime preferences. It stops the timer only
     * when a controller exists, but posts PomodoroStopEvent in every case.
     */
    private fun finishRestRecord(){
        SpManager.putValue("KEY_LAST_RECORD", "")
        SpManager.putValue("key_last_progress", 0L)
        SpManager.putValue("key_last_last_time", 0L)
        SpManager.setLastPomodoroAddTime(0L)
        val pomodoroController = PomodoroManager.getPomodoroController()
        if (pomodoroController != null) {
            PomodoroTimerHelper.instance.stopPomodoro()
        }
        EventBus.getDefault().post(PomodoroStopEvent())
    }
    /**
     * Does the same reset as finishRestRecord and also sends the end event. The focus-end summary
     * path uses it.
     */
    private fun finishPomodoroRecord(){
        SpManager.putValue("KEY_LAST_RECORD", "")
        SpManager.putValue("key_last_progress", 0L)
        SpManager.putValue("key_last_last_time", 0L)
        SpManager.setLastPomodoroAddTime(0L)
        Analytics.onEvent("concentrateendclick", "结束")
        val pomodoroController = PomodoroManager.getPomodoroController()
        if (pomodoroController != null) {
            PomodoroTimerHelper.instance.stopPomodoro()
        }
        EventBus.getDefault().post(PomodoroStopEvent())
    }

    /**
     * True when the page behind this dialog is either full-screen pomodoro activity, a
     * ContainerActivity showing NotePomodoroFragment, or MainActivity with the saved bottom index
     * on the pomodoro tab. The focus-end, rest and peak dialogs use it to skip showing.
     */
    val isOnPomodoroPage: Boolean get() {
        return if ((getTopActivity() is PomodoroFullScreenThemeActivity)
            ||(getTopActivity() is PomodoroFullScreenActivity)) {
            true
        }else if (getTopActivity() is ContainerActivity) {
            val top = getTopActivity() as ContainerActivity
            top.getCurrentFragment() is NotePomodoroFragment
        } else if (getTopActivity() is MainActivity && SpManager.getBottomMainIndex() == MainActivity.pomodoroTabIndex()) {
            true
        } else {
            false
        }
    }
    /**
     * The rest and peak dialogs use the same page test as the focus-end dialog.
     */
    private val isOnRestPage: Boolean get() = isOnPomodoroPage
    private val isOnPeakPage: Boolean get() = isOnPomodoroPage

    /**
     * Returns the record stored as JSON under KEY_LAST_RECORD. It returns null when the stored
     * text is empty, which is the state every reset path here leaves behind.
     */
    fun getLastRecord(): PomodoroLogModel? {
        val pomodoroRecordStr = SpManager.get("KEY_LAST_RECORD", "").toString()
        return if (pomodoroRecordStr.isEmpty()) {
            null
        } else {
            GsonUtils.fromJson(pomodoroRecordStr, PomodoroLogModel::class.java)
        }
    }
    /**
     * When this activity is the current one, the previously recorded activity is returned instead,
     * so page checks see what the user had open.
     */
    fun getTopActivity(): Activity? {
        val activity = ZjzyApplication.currentActivity()
        return if(activity is NotifyDialogActivity){
            ZjzyApplication.lastActivity()
        }else{
            ZjzyApplication.currentActivity()
        }
    }
    /**
     * Back first finishes through the base class. Then, for schedule alarms (type 1), the ringing
     * registered for this addTime is cancelled.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (alarm != null && alarm!!.type == 1) {
            RingtoneService.cancelAlarmByTime(alarm!!.addTime.toString(),this)
        }
    }
    //日程弹框
    @SuppressLint("SetTextI18n")
    private fun showScheduleDialog() {
        // Builds the style-1 dialog for every type not handled earlier in onCreate. Type 19 (class
        // reminder) is filled from alarm.extra and returns early. The other types set the target
        // and focus flags, wire all three buttons to one DialogButtonListener, show the alarm time
        // and build the six delay rows used after the later button.
        if (alarm == null) {
            finish()
        }
        val layoutInflater = layoutInflater
        val dialogBinding =
            NotifyDialogStyle1Binding.inflate(layoutInflater, binding.lockScreenLayout, true)
        dialogBinding.topLayout.setBackgroundColor(
            ColorUtils.getColor(
                ZjzyApplication.appContext(),
                R.color.b9_bg_module
            )
        )
        // This listener serves later, finish and close. It reads isTargetRemind, isFocusAlarm and
        // isDelayMode from this activity at click time, so the flags below are set before any
        // click can arrive.
        val onStyle1Click = DialogButtonListener(dialogBinding,this)
        if (alarm != null && alarm!!.type == 19) {
            Analytics.onEvent("ScheduleReminder")
            // A class reminder with no desc closes without showing anything.
            if (alarm?.desc.isNullOrEmpty()) {
                finish()
                return
            }
            Analytics.onEvent("InternalTaskReminderbox", "上课提醒弹框")
            // The class dialog uses its own finish-only handler instead of the shared listener.
            // getModeLabel gives the schedule label here, because isTargetRemind is still false at
            // this point.
            dialogBinding.finishBtn.setOnClickListener {
                Analytics.onEvent("LockPopupClick", "${getModeLabel()}完成")
                dismissDialog()
            }
            dialogBinding.alarmTimeText.visibility = View.VISIBLE
            dialogBinding.alarmTimeText.setTextColor(ColorUtils.getColor(ZjzyApplication.appContext(),R.color.a4_font_secondary))
            dialogBinding.laterNotifyBtn.visibility = View.GONE
            dialogBinding.showTypeText.text = ZjzyApplication.appContext().getString(R.string.class_remind_dialog_title)
            dialogBinding.finishBtn.text =
                ZjzyApplication.appContext().getString(R.string.class_remind_dialog_ok)
            dialogBinding.titleImg.setImageResource(R.mipmap.popup_icon_course)
            dialogBinding.closeBtn.visibility = View.INVISIBLE
            // extra is split on underscores into five parts. Part 0 fills the class-number hint,
            // parts 1 and 2 are start and end times in ms shown as HH:mm, and parts 3 and 4 make a
            // second line. A null extra, fewer parts or a non-numeric time throws, and the catch
            // closes the activity.
            val contentArr = alarm?.extra?.split("_")
            try {
                val is24Hour = TimeFormatType.judgeCurIsHour12(ZjzyApplication.appContext())
                val startTime = TimeUtils.toAmPmHourMinute(
                    TimeUtils.formatTime(
                        contentArr!![1].toLong(),
                        "HH:mm"
                    ), is24Hour, true
                )
                val endTime = TimeUtils.toAmPmHourMinute(
                    TimeUtils.formatTime(
                        contentArr[2].toLong(),
                        "HH:mm"
                    ), is24Hour, true
                )
                val scheduleTitle = alarm?.title ?: ""
                dialogBinding.modelContent.text = scheduleTitle
                val timeTxt = StringBuilder()
                timeTxt.append(
                    ZjzyApplication.appContext().getString(R.string.class_remind_number_hint,contentArr[0]) + " " +
                            "$startTime-$endTime"
                )
                // The second line is added unless both parts are blank, because a newline followed
                // only by spaces counts as blank.
                val roomTeacher = "\n${contentArr[3]} ${contentArr[4]}"
                if (roomTeacher.isNotBlank()) {
                    timeTxt.append(roomTeacher)
                }
                dialogBinding.alarmTimeText.text = timeTxt.toString()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                finish()
            }
            // Class reminders never reach the shared setup below.
            return
        }
        // Flags for the shared path: type 2 is a target, POMODORO or 15 is focus, and anything
        // else is a schedule.
        isTargetRemind = alarm?.type == 2
        isFocusAlarm = (alarm?.type == AlarmModel.POMODORO
                || alarm?.type == 15)
        dialogBinding.laterNotifyBtn.setOnClickListener(onStyle1Click)
        dialogBinding.finishBtn.setOnClickListener(onStyle1Click)
        dialogBinding.closeBtn.setOnClickListener(onStyle1Click)
        dialogBinding.alarmTimeText.visibility = View.VISIBLE
        dialogBinding.modelContent.visibility = View.VISIBLE
        dialogBinding.chooseTimeLayout.visibility = View.GONE
        dialogBinding.laterNotifyBtn.visibility = View.VISIBLE
        if (isTargetRemind) {
            Analytics.onEvent("InternalTaskReminderbox", "打卡开始提醒弹框")
            dialogBinding.showTypeText.text = ZjzyApplication.appContext().getString(R.string.your_goals)
            dialogBinding.finishBtn.text =
                ZjzyApplication.appContext().getString(R.string.mine_target_str)
            // The target is loaded off the UI thread. If its focusEnabled is 1, the finish text
            // changes to the go-focus label. Otherwise the text set just above stays.
            alarm?.addTime?.let {
                ThreadUtils.runInBackground {
                    loadTargetFocusText(it,dialogBinding)
                }
            }
            dialogBinding.titleImg.setImageResource(R.mipmap.popup_icon_target)
        } else if (isFocusAlarm) {
            dialogBinding.showTypeText.text =
                ZjzyApplication.appContext().getString(R.string.your_pomodoro_clock)
            dialogBinding.finishBtn.text =
                ZjzyApplication.appContext().getString(R.string.target_complete)
            // Focus alarms hide the later button, so they cannot be delayed.
            dialogBinding.laterNotifyBtn.visibility = View.GONE
            dialogBinding.titleImg.setImageResource(R.mipmap.popup_tomato_icon_tomato)
        } else {//日程
            Analytics.onEvent("InternalTaskReminderbox", "日程开始提醒弹框")
            dialogBinding.titleImg.setImageResource(R.mipmap.popup_icon_schedule)
            dialogBinding.showTypeText.text =
                ZjzyApplication.appContext().getString(R.string.your_schedule)
            dialogBinding.finishBtn.text = ZjzyApplication.appContext().getString(R.string.finish)
        }
        Analytics.onEvent("LockPopup", getModeLabel())
        dialogBinding.modelContent.text = alarm!!.title
        // Schedules (type 1) show the date and, unless the schedule is all-day, the start time.
        // The schedule is read in the background and the text is set on the UI thread. Other types
        // with an alarmTime show its date and time at once.
        if (alarm != null && alarm!!.type == 1) {
            alarm?.showBeginTime?.let { showTime ->
                alarm?.addTime?.let { addTime ->
                    ThreadUtils.runInBackground {
                        val dao = DbHelper.getScheduleDao()
                        val scheduleModel = dao?.findByAddTime(addTime)
                        val tempTime = TimeUtils.formatTime(showTime,"HH:mm")
                        val is24Hour = TimeFormatType.judgeCurIsHour12(this)
                        val tmpTxt1 = TimeUtils.formatTime(
                            showTime,
                            ZjzyApplication.appContext().getString(R.string.text_format_time_year_month_day)
                        )
                        val startTime =
                            TimeUtils.toAmPmHourMinute(tempTime, is24Hour)
                        val timeStr = if(scheduleModel?.allDay == 1) "${tmpTxt1}" else "${tmpTxt1} ${startTime}"
                        ThreadUtils.runOnUiThread {
                            dialogBinding.alarmTimeText.text = timeStr
                        }
                    }
                }
            }
        } else if (alarm != null && alarm!!.alarmTime != null) {
            val tempTime = TimeUtils.formatTime(alarm!!.alarmTime!!, "HH:mm")
            val is24Hour = TimeFormatType.judgeCurIsHour12(this)
            val tmpTxt1 = TimeUtils.formatTime(
                alarm!!.alarmTime!!,
                ZjzyApplication.appContext().getString(R.string.text_format_time_year_month_day)
            )
            val startTime =
                TimeUtils.toAmPmHourMinute(tempTime, is24Hour)
            dialogBinding.alarmTimeText.text = "${tmpTxt1} ${startTime}"
        }
        // The six delay rows are rebuilt each time this runs. A row's position is its index into
        // delayTimeStrings and delayMinutes.
        dialogBinding.chooseTimeLayout.removeAllViews()
        for (i in 0 until 6) {
            val delayItemBinding =
                ItemChooseLaterTimeBinding.inflate(
                    layoutInflater,
                    dialogBinding.chooseTimeLayout,
                    false
                )
            // Each row is sized to its content and gets a 15 dp bottom margin.
            delayItemBinding.root.layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )

            (delayItemBinding.root.layoutParams as RelativeLayout.LayoutParams).setMargins(
                0,
                0,
                0,
                DimenUtils.dpToPxInt(
                    this,
                    15
                )
            )
            delayItemBinding.timeText.text = delayTimeStrings[i]
            // Row 1 (15 minutes) starts selected, because a disabled label marks the selected row.
            delayItemBinding.timeText.isEnabled = (i != 1)
            dialogBinding.chooseTimeLayout.addView(delayItemBinding.root)
            // Clicking a row re-enables all six rows and disables the clicked one, so exactly one
            // row is disabled at a time. The finish button later reads which one that is.
            delayItemBinding.timeText.setOnClickListener {
                for (j in 0 until 6) {
                    val nexItemBinding =
                        ItemChooseLaterTimeBinding.bind(dialogBinding.chooseTimeLayout.getChildAt(j))
                    nexItemBinding.timeText.isEnabled = true
                }
                it.isEnabled = false
            }

        }
    }

    /**
     * Called on a background thread. If the DAO or the target is null, the button keeps its text.
     * Only the text change is posted to the UI thread.
     */
    private fun loadTargetFocusText(addTime:Long,
                                    dialogBinding:NotifyDialogStyle1Binding){
        DbHelper.getTargetDao()?.getTargetByAddTime(addTime)?.let { targetModel ->
            ThreadUtils.runOnUiThread {
                if (targetModel.focusEnabled == 1) {
                    dialogBinding.finishBtn.text = ZjzyApplication.appContext().getString(R.string.text_go_focus)
                }
            }
        }
    }
    /**
     * Routes this activity's AppCompat delegate through SkinAppCompatDelegateImpl.
     */
    override fun getDelegate(): AppCompatDelegate {
        return SkinAppCompatDelegateImpl.get(this, this)
    }

    /**
     * The binding and instance are set before anything else, because every show method inflates
     * into the binding and dismissCurrent reaches the instance. The window flags and the wake-up
     * come before the alarm is read. A missing alarm finishes the activity, and each show method
     * checks for it again.
     */
    @SuppressLint("InvalidWakeLockTag", "ResourceType")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLockScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        instance = this
        // On HarmonyOS the status bar is made transparent and the layout is drawn behind it.
        if (HarmonyOsUtils.isHarmonyOs() && window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        }
        acquireWakeLock(this)
        val bundle = intent.extras
        if (bundle != null) {
            // A missing extra, or one of another type, leaves alarm null.
            alarm = bundle.getSerializable("alarm") as? AlarmModel
        }
        if (alarm == null) {
            finish()
        }
        isVisible = true
        startTime = System.currentTimeMillis()
        // The alarm type chooses the dialog: 4 or 3 are anniversary or birthday, 7 is focus start,
        // POMODORO is rest end, and 15 is a finished focus. All other types fall through to the
        // schedule dialog.
        if (alarm != null && (alarm!!.type == 4 || alarm!!.type == 3)) {
            //纪念日or生日
            showCommemorationDialog()
            return
        }else if(alarm != null && alarm!!.type == 7){//专注开始
            showFocusStartDialog()
            return
        } else if (alarm != null && alarm!!.type == AlarmModel.POMODORO){//休息
            showRestEndDialog()
            return
        } else if(alarm != null && alarm!!.type == 15){//峰值弹框
            // Type 15 needs both the pomodoro and the last saved record. If either is missing, the
            // activity closes without showing anything. Both are read off the UI thread before the
            // dialog is chosen.
            ThreadUtils.runInBackground {
                val dao =
                    DatabaseManager.getInstance().getDao(PomodoroDao::class.java, PomodoroModel::class.java) as PomodoroDao
                val pomodoroModel: PomodoroModel? = dao.findByAddTime(alarm!!.addTime!!)
                val curRecord = getLastRecord()
                ThreadUtils.runOnUiThread {
                    if(pomodoroModel != null&& curRecord!=null){
                        if(curRecord.type!=1){//非正计时弹专注完成弹框,否则弹峰值弹框
                            showFocusEndDialog(pomodoroModel,curRecord)
                        }else{
                            showPeakDialog(pomodoroModel,curRecord)
                        }
                    }else{
                        dismissDialog()
                    }
                }
            }
            return
        }
        // Any exception while building the schedule dialog closes the activity instead of leaving
        // it half drawn.
        try {
            showScheduleDialog()
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }
    }

    /**
     * Clears the shared references, so dismissCurrent and isVisible stop pointing at a destroyed
     * activity.
     */
    override fun onDestroy() {
        instance = null
        isVisible = false
        super.onDestroy()
    }

    /**
     * Common exit for every button and skip path. It finishes, passes the activity to
     * DimenUtils.afterFinish, and clears isVisible without waiting for onDestroy.
     */
    fun dismissDialog() {
        finish()
        DimenUtils.afterFinish(this)
        isVisible = false
    }

    @SuppressLint("InvalidWakeLockTag")
    fun acquireWakeLock(act: Activity) {
        // Shows the window over the lock screen, turns the screen on and dismisses the keyguard.
        // When the def_notify_lock_show preference is on, it also keeps the screen on while this
        // activity is shown.
        if (SpManager.getCommonBool("def_notify_lock_show")) {
            window?.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
            )
        } else {
            window?.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
            )
        }
        // A dim wake lock with ACQUIRE_CAUSES_WAKEUP is acquired and released at once, so it wakes
        // the screen but holds nothing afterwards. Failures are printed and ignored.
        try {
            val powerManager = act.getSystemService(Context.POWER_SERVICE) as? PowerManager
            val mWakeLock = powerManager?.newWakeLock(
                PowerManager.SCREEN_DIM_WAKE_LOCK or
                        PowerManager.ACQUIRE_CAUSES_WAKEUP, "TAG"
            )
            mWakeLock?.acquire()
            mWakeLock?.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Returns the target label when isTargetRemind is set and the schedule label otherwise. It is
     * used to build the LockPopup event texts.
     */
    fun getModeLabel():String{
        return if(isTargetRemind){
            ZjzyApplication.appContext().getString(R.string.mine_mubiao_str)
        }else {
            ZjzyApplication.appContext().getString(R.string.mine_schedule_str)
        }
    }

    /**
     * 关闭界面重新调度
     * @param minute
     */
    fun delayAlarm(minute:Int,extra:String?){
        // Runs entirely off the UI thread. It needs alarm with non-null alarmTime, addTime and
        // type.
        ThreadUtils.runInBackground {
            //删除数据
            val delayAlarmDao = DatabaseManager.getInstance()
                .getDao(
                    DelayAlarmDao::class.java,
                    DelayAlarmModel::class.java
                ) as DelayAlarmDao
            // The old delay row is found by the current alarmTime before that field is overwritten
            // below. Swapping these steps would search for the new time and leave the old row in
            // place.
            var deleteAlarmModel =
                delayAlarmDao.findByTimeAndType(alarm!!.alarmTime!!, alarm!!.addTime!!,alarm!!.type!!)
            if (deleteAlarmModel != null) {
                delayAlarmDao.delete(deleteAlarmModel)
            }
            //重新插入数据
            val afterAlarmT = System.currentTimeMillis() + minute * 60L * 1000L
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = afterAlarmT
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            // The in-memory alarm gets the new time too, so later reads in this activity see it.
            alarm!!.alarmTime = calendar.timeInMillis
            // A new row replaces the deleted one. deleteState falls back to DeleteState.DEFAULT
            // when the alarm has none, and extra comes from the caller.
            deleteAlarmModel = DelayAlarmModel()
            deleteAlarmModel.notifyId = alarm!!.notifyId
            deleteAlarmModel.deleteState = alarm!!.deleteState ?: DeleteState.DEFAULT.value
            deleteAlarmModel.alarmTime = alarm!!.alarmTime
            deleteAlarmModel.addTime = alarm!!.addTime
            deleteAlarmModel.showBeginTime = alarm!!.showBeginTime
            deleteAlarmModel.type = alarm!!.type
            deleteAlarmModel.extra = extra
            delayAlarmDao.insert(deleteAlarmModel)
            // Reschedules from the table, then stops current playback if the play-state preference
            // is on. Errors from the time service are ignored.
            LocalCalendarService.refreshAlarms(false)
            try {
                if (SpManager.notifyPlayState()) {
                    TimeServiceConnector.timeService?.stopPlay()
                }
            } catch (ignored: Exception) {
            }
            // Closing is posted back to the UI thread only after the new row is stored.
            ThreadUtils.runOnUiThread {
                dismissDialog()
            }
        }
    }

    /**
     * Handles the style-1 buttons using the activity's state. Close dismisses, later turns the
     * same dialog into a delay picker, and finish either reschedules (in delay mode) or opens the
     * target record or schedule. Every branch stops type 1 ringing through finishSetup.
     */
    class DialogButtonListener(private val binding: NotifyDialogStyle1Binding,private val activity:NotifyDialogActivity) : View.OnClickListener{
        //停止响铃
        private fun finishSetup(){
            // Cancels the ringtone by addTime, only for schedule alarms (type 1).
            val alarm = activity.alarm
            if (alarm != null && alarm.type == 1) {
                RingtoneService.cancelAlarmByTime(activity.alarm!!.addTime.toString(), activity)
            }
        }
        override fun onClick(view: View?) {
            if (view == binding.closeBtn) {
                //关闭
                Analytics.onEvent("LockPopupClick", "${activity.getModeLabel()}关闭")
                // finish() only schedules the close, so finishSetup still runs after
                // dismissDialog.
                activity.dismissDialog()
                finishSetup()
            }else if(view == binding.finishBtn){
                //完成
                finishSetup()
                if (activity.isDelayMode) {
                    //延后
                    var selectIndex = 0
                    // selectIndex ends as the last disabled row, or 0 if no row is disabled. In
                    // the initial state that is row 1, which delayMinutes maps to 15.
                    for (index in 0 until 6) {
                        val delayItemBinding =
                            ItemChooseLaterTimeBinding.bind(binding.chooseTimeLayout.getChildAt(index))
                        if (!delayItemBinding.timeText.isEnabled) {
                            selectIndex = index
                        }
                    }
                    val selectDelayMinute = activity.delayMinutes[selectIndex]
                    activity.delayAlarm(selectDelayMinute,activity.alarm?.extra)
                    Analytics.onEvent("LockPopupClick", "${activity.getModeLabel()}稍后提醒")
                } else {
                    Analytics.onEvent("LockPopupClick", "${activity.getModeLabel()}完成")
                    val addTime = activity.alarm!!.addTime
                    // Target path. The target and its count record for the alarm's day (alarmTime
                    // as yyyyMMdd) are read on the UI thread. They are then wrapped as a pending
                    // target record for MainUtil.openTargetRecord or for the cold-start intent.
                    if (activity.isTargetRemind) {
                        val dao = DatabaseManager.getInstance()
                            .getDao(TargetDao::class.java, TargetModel::class.java) as TargetDao
                        val aimRecordDao = DatabaseManager.getInstance().getDao(
                            TargetCountRecordDao::class.java,
                            TargetCountRecordModel::class.java
                        ) as TargetCountRecordDao?
                        val model = dao.getTargetByAddTime(addTime!!)
                        var aimRecordModel: TargetCountRecordModel? = null
                        if (aimRecordDao != null) {
                            // Requires the target to still exist, since its own addTime keys the
                            // count record.
                            aimRecordModel = aimRecordDao.getOrCreateByDate(
                                model!!.addTime!!,
                                TimeUtils.formatTime(activity.alarm!!.alarmTime!!, "yyyyMMdd") ?: ""
                            )
                        }
                        val parme = TargetAimRecordBean(TargetAimRecordBean.TARGET_LABEL, model, aimRecordModel,
                            TargetAimRecordBean.TARGET_PENDING
                        )
                        // When this dialog is the app's current foreground activity, an activity
                        // is started first: ContainerActivity if currentFragmentName is not empty,
                        // otherwise the main intent. openTargetRecord then opens the record on the
                        // target tab in both cases. Without MainActivity, the cold-start intent
                        // carries type 1 and the bean under parame.
                        if (MainActivity.isAlive()) {
                            //跳转首页打卡记录
                            if (ZjzyApplication.isAppForeground && ZjzyApplication.currentActivity() == activity) {
                                val intent: Intent
                                if(ContainerActivity.currentFragmentName!=""){
                                    intent = Intent(activity, ContainerActivity::class.java)
                                }else {
                                    intent = SplashDialogManager.createMainIntent(activity)
                                }
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                activity.startActivity(intent)
                            }
                            MainUtil.openTargetRecord(
                                parme,
                                MainActivity.targetTabIndex(), 0L
                            )
                        } else {
                            //跳转Main
                            val intent = SplashDialogManager.createMainIntent(activity)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
                            intent.putExtra("from", "extra_from_notify_dialog")
                            intent.putExtra("type", 1)
                            intent.putExtra("parame", parme)
                            activity.startActivity(intent)
                        }
                    } else {
                        // Schedules open the edit page in the running app, or are passed under
                        // parame with type 0 on a cold start. Focus alarms do nothing beyond
                        // closing.
                        if (!activity.isFocusAlarm) {//日程
                            val dao = DatabaseManager.getInstance()
                                .getDao(ScheduleDao::class.java, ScheduleModel::class.java) as ScheduleDao
                            val scheduleModel = dao.findByAddTime(addTime!!)
                            if (MainActivity.isAlive()) {
                                //跳转日程编辑页
                                if (ZjzyApplication.isAppForeground && ZjzyApplication.currentActivity() == activity) {
                                    val intent: Intent
                                    if(ContainerActivity.currentFragmentName!=""){
                                        intent = Intent(activity, ContainerActivity::class.java)
                                    }else {
                                        intent = SplashDialogManager.createMainIntent(activity)
                                    }
                                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                    activity.startActivity(intent)
                                }
                                // Uses the alarm's showBeginTime, which must be non-null. A
                                // missing schedule opens nothing.
                                scheduleModel?.let { MainUtil.openScheduleEdit(it, activity.alarm?.showBeginTime!!) }
                            } else {
                                val intent = SplashDialogManager.createMainIntent(activity)
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
                                intent.putExtra("from", "extra_from_notify_dialog")
                                intent.putExtra("type", 0)
                                if (scheduleModel != null) {
                                    // showBeginDate is set before the model is handed over. For
                                    // repeatType other than 10 it becomes the start of the day
                                    // this dialog opened (startTime). For 10 with autoPutOff 1 it
                                    // becomes oriBeginTime. Otherwise it stays as loaded.
                                    if (scheduleModel.repeatType != 10) {
                                        scheduleModel.showBeginDate =
                                            ScheduleRepeatUtil.getStartOfDay(activity.startTime)
                                    } else if (scheduleModel.autoPutOff == 1) {
                                        scheduleModel.showBeginDate = scheduleModel.oriBeginTime
                                    }
                                    intent.putExtra("parame", scheduleModel)
                                }
                                activity.startActivity(intent)
                            }
                        } else {
                            //专注,不处理
                        }
                    }
                    // All non-delay finish paths end by closing here. The delay path closes from
                    // delayAlarm once the new row is stored.
                    activity.dismissDialog()
                }
            }else if(view == binding.laterNotifyBtn){
                //稍后提醒
                finishSetup()
                // Turns the same dialog into a delay picker: it hides the time and content, shows
                // the six rows and relabels the finish button. isDelayMode makes the next finish
                // click reschedule.
                binding.laterNotifyBtn.visibility = View.GONE
                binding.alarmTimeText.visibility = View.GONE
                binding.showTypeText.text = ZjzyApplication.appContext().getString(R.string.select_the_time_you_want_to_defer_it)
                binding.finishBtn.text = ZjzyApplication.appContext().getString(R.string.finish)
                binding.titleImg.setImageResource(R.mipmap.popup_icon_schedule)
                binding.modelContent.visibility = View.GONE
                binding.chooseTimeLayout.visibility = View.VISIBLE
                activity.isDelayMode = true
            }
        }
    }
}
