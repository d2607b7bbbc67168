/*
 * Shows a full-screen reminder for a schedule alarm and lets the user close it, snooze it or mark
 * it done. The alarm arrives in the fragment arguments. A background task looks up the matching
 * schedule by its add time, builds the countdown text and then fills the views on the UI thread,
 * after which an endless shake animation runs. On activity creation the host window is set to wake
 * the screen and appear over the lock screen. Each button and any DialogRefreshEvent end in
 * finishPage.
 */
package com.calsavik.calendartime.ui.notify

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.KeyguardManager
import android.content.Context
import android.os.Bundle
import android.os.PowerManager
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.DeleteState
import com.calsavik.calendartime.DeviceUtils
import com.calsavik.calendartime.DialogRefreshEvent
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.R
import org.greenrobot.eventbus.Subscribe
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.FragmentScheduleRemindNoticeBinding
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.schedule.dao.DelayAlarmDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao
import com.calsavik.calendartime.ui.schedule.model.AlarmModel
import com.calsavik.calendartime.ui.schedule.model.DelayAlarmModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.utils.ActivityStateUtil
import org.greenrobot.eventbus.ThreadMode

class ScheduleReminderNoticeFragment : BaseFragment(), View.OnClickListener {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window, so delayed callbacks read _binding instead.
     */
    private var _binding: FragmentScheduleRemindNoticeBinding? = null
    val binding get() = _binding!!

    /**
     * Its addTime is the key that links it to the schedule, and snooze modifies it in place.
     */
    private var alarm: AlarmModel? = null
    private var schedule: ScheduleModel? = null
    /**
     * Assigned inside the background lookup and later reused by the complete action.
     */
    private var scheduleDao: ScheduleDao? = null
    private var animator: ValueAnimator? = null
    var isForeground = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe cast yields null when the argument is missing or has another type.
        alarm = arguments?.getSerializable("alarm") as? AlarmModel
        isForeground = arguments?.getBoolean("is_foreground", false) ?: false
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        bindClickListeners()
        loadScheduleInfo()
    }

    /**
     * All three buttons share this fragment's onClick, which tells them apart by view identity.
     */
    private fun bindClickListeners() = binding.run {
        mClose.setOnClickListener(this@ScheduleReminderNoticeFragment)
        mAlarmDelay.setOnClickListener(this@ScheduleReminderNoticeFragment)
        mAlarmComplete.setOnClickListener(this@ScheduleReminderNoticeFragment)
    }

    @SuppressLint("SetTextI18n")
    private fun loadScheduleInfo() {
        // The database lookup runs off the main thread; the views are only touched in the
        // runOnUiThread block.
        ThreadUtils.runInBackground {
            val currentTimeMillis = System.currentTimeMillis()

            // 获取当前日期字符串
            val curDateStr = TimeUtils.formatTime(currentTimeMillis, "MM/dd HH:mm")!!
            // The pattern's single space splits the string into date and time, e.g. "03/07 14:05"
            // gives ["03/07", "14:05"].
            val datas = curDateStr.split(" ")

            scheduleDao = DatabaseManager.getInstance().getDao(ScheduleDao::class.java, ScheduleModel::class.java)
            schedule = scheduleDao?.findByAddTime(alarm!!.addTime!!)

            // A reminder whose schedule no longer exists closes itself.
            if (schedule == null) {
                finishPage()
                return@runInBackground
            }

            val startTime = schedule!!.showBeginDate!!

            // A schedule that has already begun gets the starting hint instead of a countdown.
            val alarmDesc =  if (startTime <= currentTimeMillis) {
                resources.getString(R.string.alarm_schedule_starting_hint)
            } else {
                // 计算当前日期到日程开始时间的剩余时间
                val timeDiff = schedule!!.showBeginDate!! - currentTimeMillis // 时间差（毫秒）
                // Integer division drops the remainder, e.g. 90,061,000 ms gives 1 day, 1 hour and
                // 1 minute, and the last second is discarded.
                val daysLeft = timeDiff / (1000 * 60 * 60 * 24)
                val hoursLeft = (timeDiff % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60)
                val minutesLeft = (timeDiff % (1000 * 60 * 60)) / (1000 * 60)
                var showTime = ""
                if(daysLeft > 0) showTime += ZjzyApplication.getInstance().getString(R.string.day, daysLeft)
                if(hoursLeft > 0) showTime += ZjzyApplication.getInstance().getString(R.string.hour, hoursLeft)
                if(minutesLeft > 0) showTime += ZjzyApplication.getInstance().getString(R.string.minutes, minutesLeft)

                // Under one minute left, e.g. 45,000 ms, every part is zero and the text is blank,
                // so the starting hint is shown as well.
                if(showTime.isBlank()) resources.getString(R.string.alarm_schedule_starting_hint)
                else resources.getString(R.string.alarm_schedule_no_start_hint,
                    showTime
                )
            }

            ThreadUtils.runOnUiThread {
                binding.mAlarmDate.text = "${datas[0]} ${TimeUtils.getChineseWeekName(currentTimeMillis)}"
                binding.mAlarmTime.text = datas[1]
                binding.mAlarmContent.text = schedule!!.listingContent
                binding.mAlarmDesc.text = alarmDesc

                // The shake begins 200 ms after the texts are set.
                ThreadUtils.postDelayed({ startShakeAnimation() }, 200)
            }

        }
    }

    @SuppressLint("InvalidWakeLockTag")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        //适配鸿蒙系统的解锁处理
        if (DeviceUtils.isHarmonyOs()) {
            val keyguardManager = containerActivity?.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager
            containerActivity?.let {
                keyguardManager?.requestDismissKeyguard(it, null);
            }
        } else {
            containerActivity?.window?.addFlags(android.view.WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD) // 解除锁屏
        }

        // 根据版本选择合适的API
        if (DeviceUtils.isHarmonyOsLockScreen()) {
            containerActivity?.setShowWhenLocked(true)
            containerActivity?.setTurnScreenOn(true)
        } else {
            containerActivity?.window?.addFlags(
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or      // 点亮屏幕
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED               // 显示在锁屏上
            )
        }

        //尝试获取PowerManager的WakeLock以确保屏幕点亮
        try {
            val powerManager = containerActivity?.getSystemService(Context.POWER_SERVICE) as? PowerManager
            // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired. Because it is
            // released right away, it only wakes the device at this moment. Any failure is printed
            // and ignored.
            val wakeLock = powerManager?.newWakeLock(
                PowerManager.SCREEN_DIM_WAKE_LOCK or
                        PowerManager.ACQUIRE_CAUSES_WAKEUP,
                "TAG"
            )
            wakeLock?.acquire()
            wakeLock?.release()
        }catch (e: Exception){
            e.printStackTrace()
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentScheduleRemindNoticeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onClick(view: View?) {
        when (view) {
            binding.mClose -> {
                finishPage()
            }

            binding.mAlarmDelay -> {
                snooze()
            }

            binding.mAlarmComplete -> {
                // Marks the schedule finished for this alarm's add time and start time, then
                // broadcasts the data change. The page is closed on the UI thread only if the
                // fragment is still alive by then.
                ThreadUtils.runInBackground {
                    scheduleDao?.finishSchedule(
                        alarm!!.addTime!!,
                        alarm!!.showBeginTime!!
                    )
                    UpdateDataReceiver.sendUpdateBroadcast()
                    ThreadUtils.runOnUiThread { if(ActivityStateUtil.isFragmentAlive(this))finishPage() }
                }
            }
        }
    }


    /**
     * Delivered on the main thread; any DialogRefreshEvent closes the reminder.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun remindUpdate(event: DialogRefreshEvent) {
        finishPage()
    }


    /**
     * Removing the listeners first stops onAnimationEnd from queuing another shake when cancel
     * ends the animator.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        animator?.removeAllUpdateListeners()
        animator?.removeAllListeners()
        if (animator != null && animator?.isRunning == true) {
            animator?.cancel()
            animator = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
    /**
     * Moves the alarm ten minutes later and stores it as a delay record. Any existing record with
     * the same alarm time, add time and type is removed first, so only one record is kept. For
     * example, an alarm at 09:00 is saved for 09:10.
     */
    fun snooze() {
        ThreadUtils.runInBackground {

            val alarmDao = DatabaseManager.getInstance().getDao(DelayAlarmDao::class.java, DelayAlarmModel::class.java)
            val delayAlarmModel = alarmDao.findByTimeAndType(alarm!!.alarmTime!!,alarm!!.addTime!!,alarm!!.type!!)
            if (delayAlarmModel != null) {
                alarmDao.deleteByAlarmAndAddTime(delayAlarmModel)
            }
            alarm!!.alarmTime = alarm!!.alarmTime!! + 10 * DateUtils.MINUTE_IN_MILLIS
            val delayTemp = DelayAlarmModel()
            delayTemp.notifyId = alarm!!.notifyId
            // A null delete state is stored as DeleteState.DEFAULT.value.
            delayTemp.deleteState = alarm!!.deleteState?: DeleteState.DEFAULT.value
            delayTemp.alarmTime = alarm!!.alarmTime
            delayTemp.addTime = alarm!!.addTime
            delayTemp.showBeginTime = alarm!!.showBeginTime
            delayTemp.type = alarm!!.type
            alarmDao.insertAlarm(delayTemp)
            containerActivity?.enableLocalCalendarSync()

            ThreadUtils.runOnUiThread {
                finishPage()
            }
        }
    }
    /**
     * 启动震动动画
     */
    fun startShakeAnimation() {
        // A shake queued by postDelayed can fire after onDestroyView; this check stops it once the
        // binding is cleared.
        if (_binding == null) return
        // Offsets are in pixels. With a duration of 50 ms and repeatCount 3 there are four passes,
        // about 200 ms of shaking, then an 800 ms pause before a new animator starts. This repeats
        // until the view is gone.
        animator = ValueAnimator.ofFloat(-5f, 0f, 5f, 0f)
        animator?.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            _binding?.mAlarmImg?.translationX = value
        }

        animator?.addListener(object : Animator.AnimatorListener {

            override fun onAnimationStart(animator: Animator) {}

            override fun onAnimationEnd(animator: Animator) {
                // Dropping this listener before the next run means a finished animator never
                // reschedules twice.
                animator.removeAllListeners()

                ThreadUtils.postDelayed({ startShakeAnimation() }, 800)
            }

            override fun onAnimationCancel(animator: Animator) {}

            override fun onAnimationRepeat(animator: Animator) {}
        })

        animator?.apply {
            duration = 50
            repeatCount = 3
            repeatMode = ValueAnimator.RESTART
            start()
        }
    }

    /**
     * The empty body keeps the back key from closing the reminder.
     */
    override fun onBackPressed() {
        // 屏蔽返回键
    }

}
