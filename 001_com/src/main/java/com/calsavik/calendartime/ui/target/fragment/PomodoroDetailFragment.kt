/*
 * Runs one pomodoro countdown screen: it loads a stored pomodoro by its add-time key, converts its
 * target into milliseconds and lets the user start, pause, resume or restart it. While running, a
 * single-thread scheduled executor runs a tick each second on a background thread. Each tick reads
 * progress from the ring view, corrects it against elapsed real time and saves the seconds through
 * the DAO. It then updates the countdown text and the MusicService notification on the UI thread.
 * mPomodoroState (INIT, RUN, STOP) decides what each button tap and each tick does. Reaching the
 * target writes a record, posts a notification and opens an alarm dialog.
 */
package com.calsavik.calendartime.ui.target.fragment

import android.os.Build
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.TimeUtils
import android.animation.ValueAnimator
import android.app.Activity
import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.os.PowerManager
import android.os.SystemClock
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView

import androidx.core.app.NotificationCompat

import com.calsavik.calendartime.R
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.SkinThemeHelper
import com.calsavik.calendartime.DimenUtils
import com.calsavik.calendartime.AppContextHolder
import com.calsavik.calendartime.desktop_widget.ui.NotifyDialogActivity
import com.calsavik.calendartime.ColorUtils
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.NotificationSpec
import com.calsavik.calendartime.NotificationHelper
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.PermissionHelper2
import com.calsavik.calendartime.NotifierManager
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.player.MusicService
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.AppConfig
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.main.MainActivity
import com.calsavik.calendartime.ui.pomodoro.dao.PomodoroDao
import com.calsavik.calendartime.ui.pomodoro.dao.PomodoroRecordDao
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroModel
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroRecordModel
import com.calsavik.calendartime.ui.schedule.model.AlarmModel
import com.calsavik.calendartime.ui.target.bean.TargetAimRecordBean
import com.calsavik.calendartime.utils.DialogUtils
import com.calsavik.calendartime.widget.pomodoro.PomodoroView
import com.calsavik.calendartime.EventType
import com.calsavik.calendartime.PomodoroEvent
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.ThreadUtils

import java.lang.ref.WeakReference
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

import kotlin.properties.Delegates

/**
 * Reads its key and execute flag from the arguments in onViewCreated, builds the screen in
 * initView, then wires the clicks in initEvent. Timing state lives in fields written by both the
 * ticker thread and the UI thread.
 */
class PomodoroDetailFragment : BaseFragment(), View.OnClickListener {

    /**
     * Elapsed progress in milliseconds. Each tick and each pause copy it from
     * PomodoroView.curProgress. initView clamps it to at most mMaxProgress when catching up.
     */
    private var mCurProgress = 0L

    /**
     * Target length in milliseconds, taken from maxValue and unitValue. It stays 0 for any other
     * unit, and initView then closes the page.
     */
    private var mMaxProgress = 0L

    /**
     * Handle of the repeating one-second tick. When it is non-null and not cancelled,
     * executePomodoroAnim treats the timer as running and cancels it first.
     */
    var mScheduleFuture: ScheduledFuture<*>? = null

    /**
     * Future of the background start step, which takes the timing baseline and runs the first
     * tick.
     */
    var mPomodoroFuture: Future<*>? = null

    /**
     * Loaded in initView from mAddTime. If it is null, the page is closed before any view setup.
     */
    private var mPomodoroModel: PomodoroModel? = null

    /**
     * The ring view and the colours below are set by updateRingtoneState. playMusicAnim reads them
     * to pulse the stroke, and hideNotification reads them to restore it.
     */
    var mRingView: ImageView? = null

    var mRingGb: IntArray? = null

    var mRingStrokeColor: Int? = null

    /**
     * Elapsed-realtime and progress pair taken at the last sync. executePomodoroTask compares them
     * with the current pair to detect drift.
     */
    private var mPomodoroStartTime: Long = 0L

    private var mPomodoroStartProgress: Long = 0L

    private val mPomodoroDao: PomodoroDao =
        DatabaseManager.getInstance().getDao(PomodoroDao::class.java, PomodoroModel::class.java)

    private val mRecordDao: PomodoroRecordDao =
        DatabaseManager.getInstance().getDao(PomodoroRecordDao::class.java, PomodoroRecordModel::class.java)

    /**
     * Key of the pomodoro, parsed from ARG_ADD_TIME. Delegates.notNull throws if it is read before
     * onViewCreated assigns it.
     */
    private var mAddTime: Long by Delegates.notNull()

    /**
     * Runs every scheduled tick on one thread, so ticks never overlap one another. onDestroy shuts
     * it down, and the pending UI start step then returns without scheduling.
     */
    val mScheduledExecutor = Executors.newSingleThreadScheduledExecutor()

    private var mPomodoroState = PomodoroState.INIT
    private var mPomodoroRingtone = PomodoroRingtone.NONE

    /**
     * From ARG_EXECUTE_STATE. When true, initView adds the wall-clock time since the last save and
     * may resume running at once.
     */
    private var mExecuteState = false

    var mMusicAnim: ValueAnimator? = null
    /**
     * Set false in onResume and true in onStop.
     */
    var isBackground = false

    /**
     * Skin colour derived in initView from the pomodoro background, with a fixed default colour
     * passed in.
     */
    private var mSkinColor: Int by Delegates.notNull()

    /**
     * The two float-label animations. The second is started 1000 ms after the first through
     * mRunAnimate2, so the two labels trail each other.
     */
    private var anim1: TranslateAnimation? = null
    private var anim2: TranslateAnimation? = null

    private val mRunAnimate2 = Runnable {
        view?.findViewById<TextView>(R.id.tv_float_label2)?.startAnimation(anim2)
    }

    /**
     * Saves a finished-session record on a background thread. tomatoID links the record to the
     * pomodoro's addTime. maxSecondsValue is the target in seconds: unit 5000 with maxValue 25
     * gives 1500, and any other unit is treated as hours, so 2 gives 7200. tomatoDate is today as
     * yyyyMMdd, or empty if formatting returns null. The update broadcast follows so other screens
     * reload.
     */
    private fun addRecord() {
        ThreadUtils.runInBackground(Runnable {
            kotlin.run {
                val recordModel = PomodoroRecordModel()
                recordModel.tomatoID = mPomodoroModel?.addTime
                recordModel.maxSecondsValue = if (mPomodoroModel?.unitValue == 5000.toString()) {
                    (mPomodoroModel?.maxValue ?: 0L) * 60
                } else {
                    (mPomodoroModel?.maxValue ?: 0L) * 60 * 60
                }
                val currentTime = System.currentTimeMillis()
                recordModel.updateTime = currentTime
                recordModel.addTime = currentTime
                recordModel.tomatoDate = TimeUtils.formatTime(
                    currentTime,
                    "yyyyMMdd"
                ) ?: ""
                mRecordDao.addPomodoroRecord(recordModel)
                UpdateDataReceiver.sendUpdateBroadcast()
            }
        })
    }

    /**
     * While running, asks for confirmation before leaving. The callback cancels the ticker and
     * saves progress, clears the stored running key, posts an EDIT PomodoroEvent for mAddTime and
     * closes the page. In any other state, it posts the same event and closes without asking.
     */
    private fun backPressedHint() {
        if (mPomodoroState == PomodoroState.RUN) {
            DialogUtils.showConfirmDialog(
                context, "",
                "当前番茄钟正在进行中，退出后将中断！",
                "继续完成", "确认退出",
                DialogInterface.OnClickListener { dlg, btnId ->
                    Analytics.onEvent("番茄钟列表页", "开始番茄钟倒计时", "未完成番茄钟")
                    // Passing true cancels the ticker and writes the current progress before the
                    // page goes away.
                    executePomodoroAnim(true)
                    // Clears the running-pomodoro key that each tick writes.
                    SpManager.setLastPomodoroAddTime(0)
                    val yb = PomodoroEvent()
                    yb.addTime = mAddTime
                    yb.type = EventType.EDIT
                    EventBus.getDefault().post(yb)
                    finishPage()
                })
        } else {
            // The EDIT event carries mAddTime so listeners can refresh this pomodoro's entry.
            val yb = PomodoroEvent()
            yb.addTime = mAddTime
            yb.type = EventType.EDIT
            EventBus.getDefault().post(yb)
            finishPage()
        }
    }

    /**
     * Scrolls the description across the screen on two labels, and does nothing when the
     * description is blank. Each listener shows its label only while its animation runs. Pending
     * callbacks for the second label are removed before reposting, so a repeated start never
     * queues it twice.
     */
    private fun executeFloatAnim() {
        if (mPomodoroModel?.describe.isNullOrBlank()) {
            return
        }
        anim1 = executeFloatLabelAnim()
        anim1?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                view?.findViewById<TextView>(R.id.tv_float_label1)?.visibility = View.INVISIBLE
            }

            override fun onAnimationStart(animation: Animation?) {
                view?.findViewById<TextView>(R.id.tv_float_label1)?.visibility = View.VISIBLE
            }
        })
        view?.findViewById<TextView>(R.id.tv_float_label1)?.startAnimation(anim1)

        anim2 = executeFloatLabelAnim()
        anim2?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                view?.findViewById<TextView>(R.id.tv_float_label2)?.visibility = View.INVISIBLE
            }

            override fun onAnimationStart(animation: Animation?) {
                view?.findViewById<TextView>(R.id.tv_float_label2)?.visibility = View.VISIBLE
            }
        })
        view?.findViewById<TextView>(R.id.tv_float_label2)?.removeCallbacks(mRunAnimate2)
        view?.findViewById<TextView>(R.id.tv_float_label2)?.postDelayed(mRunAnimate2,1000)

    }

    /**
     * Moves a label from the parent's right edge (1.0 of parent width) to -1.0 of its own width,
     * so it ends fully off the left side; the vertical position does not change. The duration
     * grows with screen width: 1080 px gives 10,800 ms. repeatCount 3 gives four passes in all.
     */
    private fun executeFloatLabelAnim(): TranslateAnimation {
        return TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_PARENT, 1.0f,
            TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
            TranslateAnimation.RELATIVE_TO_SELF, 0f,
            TranslateAnimation.RELATIVE_TO_SELF, 0.0f
        ).apply {
            duration = DimenUtils.getScreenWidth() * 10L
            repeatCount = 3
        }
    }

    /**
     * Runs off the UI thread, from the start step or from the scheduled executor. The view's
     * progress is re-synced to real time when it lags. Example: baseline at 10,000 ms elapsed with
     * progress 0, now 15,000 ms while the view shows 2,500. The gap is 2,500 ms, so progress
     * becomes 5,000 and is pushed to the view. In that case the baseline is kept, so later ticks
     * still measure from the same origin.
     */
    private fun executePomodoroTask() {
        mCurProgress = view?.findViewById<PomodoroView>(R.id.mPomodoroView)!!.curProgress
        val curTime = SystemClock.elapsedRealtime()
        // 进度与实际流逝时间相差超过 2 秒时按实际时间校正
        val gap = curTime - mPomodoroStartTime - (mCurProgress - mPomodoroStartProgress)
        if (gap > 2000) {
            mCurProgress = mPomodoroStartProgress + (curTime - mPomodoroStartTime)
            view?.findViewById<PomodoroView>(R.id.mPomodoroView)!!.setProgressGuarded(mCurProgress, mMaxProgress)
        } else {
            // Gap within 2 s: the baseline moves to now, so small view jitter is not corrected.
            mPomodoroStartTime = curTime
            mPomodoroStartProgress = mCurProgress
        }
        // Records this pomodoro as the running one on every tick.
        mPomodoroModel?.addTime?.let {
            SpManager.setLastPomodoroAddTime(it)
        }
        if (mPomodoroState == PomodoroState.STOP) {
            /**
             * 定时器被手动停止
             */
            ThreadUtils.runOnUiThread(Runnable {
                // The runnable may run after the fragment is gone, so view work is skipped then.
                if (!ActivityStateUtil.isFragmentAlive(this)) {
                    return@Runnable
                }
                executePomodoroAnim(true)
            })
        } else if (mCurProgress >= mMaxProgress && mPomodoroState != PomodoroState.STOP) {
            /**
             * 定时器完成
             */
            mPomodoroState = PomodoroState.STOP
            // Target reached. The state is set to STOP first, so a tick that still runs takes the
            // STOP branch and cancels. The full length is saved in seconds and a record is added.
            mPomodoroModel?.currentValue = mMaxProgress / 1000
            mPomodoroModel?.let { mPomodoroDao.updatePomodoro(it) }
            addRecord()
            // UI part of completion: stops the sound service, posts the finished notification and
            // dialog, clears the running key and shows only the restart button with the full
            // length.
            ThreadUtils.runOnUiThread(Runnable {
                if (!ActivityStateUtil.isFragmentAlive(this)) {
                    return@Runnable
                }
                Analytics.onEvent("番茄钟列表页", "开始番茄钟倒计时", "完成番茄钟")
                hideNotification()
                showCompleteNotify()
                SpManager.setLastPomodoroAddTime(0)
                view?.findViewById<TextView>(R.id.mCompleteHint)?.visibility = View.VISIBLE
                view?.findViewById<TextView>(R.id.mCountDown)?.text = calculateTime(mMaxProgress)
                view?.findViewById<TextView>(R.id.mStartExecute)?.visibility = View.GONE
                view?.findViewById<TextView>(R.id.mContinueExecute)?.visibility = View.GONE
                view?.findViewById<TextView>(R.id.mContinueExecute)?.isSelected = true
                view?.findViewById<TextView>(R.id.mRestartExecute)?.visibility = View.VISIBLE
                punchComplete(TargetAimRecordBean.TARGET_PENDING)
            })
        } else {
            // Still running. The seconds are saved truncated, so 61,999 ms is stored as 61. The UI
            // then refreshes the notification with the time left, the countdown text and the ring
            // animation.
            mPomodoroModel?.currentValue = mCurProgress / 1000
            mPomodoroModel?.let { mPomodoroDao.updatePomodoro(it) }
            ThreadUtils.runOnUiThread(Runnable {
                showNotification(
                    mPomodoroModel?.title ?: "番茄钟",
                    "番茄钟进行中", true
                )
                view?.findViewById<TextView>(R.id.mCountDown)?.text =
                    calculateTime(mMaxProgress - mCurProgress)
                view?.findViewById<PomodoroView>(R.id.mPomodoroView)?.startAnimation()
            })
        }
    }


    /**
     * Cancels a running pulse and, only in that case, redraws the ring with its resting 9 dp
     * stroke. It then stops MusicService whenever the container activity is attached.
     */
    private fun hideNotification() {
        if (mMusicAnim != null && mMusicAnim!!.isRunning) {
            mMusicAnim!!.cancel()
            val gb =
                GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, mRingGb)
            gb.cornerRadius = DimenUtils.dpToPxInt(20).toFloat()
            mRingStrokeColor?.let {
                gb.setStroke(DimenUtils.dpToPxInt(9), it)
            }
            if (mRingView != null) {
                mRingView!!.background = gb
            }
        }
        val activity = containerActivity
        if (activity != null) {
            val intent = Intent(activity, MusicService::class.java)
            activity.stopService(intent)
        }
    }

    /**
     * Uses !! on each view, so it must run after the layout is inflated; onViewCreated calls it
     * after initView.
     */
    private fun initEvent() {
        view?.findViewById<ImageView>(R.id.mBack)!!.setOnClickListener(this)
        view?.findViewById<TextView>(R.id.mStartExecute)!!.setOnClickListener(this)
        view?.findViewById<TextView>(R.id.mContinueExecute)!!.setOnClickListener(this)
        view?.findViewById<TextView>(R.id.mRestartExecute)!!.setOnClickListener(this)
        view?.findViewById<ImageView>(R.id.mRingtoneBirdSong)!!.setOnClickListener(this)
        view?.findViewById<ImageView>(R.id.mRingtoneRain)!!.setOnClickListener(this)
        view?.findViewById<ImageView>(R.id.mRingtoneBillows)!!.setOnClickListener(this)
    }

    /**
     * Loads the pomodoro, applies the skin to the ring and buttons, computes the target, restores
     * progress and picks which buttons to show. Each missing-data case closes the page and returns
     * before the rest runs.
     */
    private fun initView() {
        mPomodoroModel = mPomodoroDao.findByAddTime(mAddTime)
        if (mPomodoroModel == null) {
            finishPage()
            return
        }
        // logoBackground is asserted non-null here.
        val skinBg = mPomodoroModel!!.logoBackground!!
        SkinThemeHelper.setPomodoroSkin(
            view?.findViewById<PomodoroView>(R.id.mPomodoroView)!!,
            skinBg
        )
        mSkinColor =
            SkinThemeHelper.getSkinColor(Color.parseColor("#F77C26") ,skinBg)
        val progressColor =
            ColorUtils.getColor(ZjzyApplication.getContext(),R.color.target_counter_progress_bg)
        view?.findViewById<TextView>(R.id.mCountDown)!!.setTextColor(progressColor)
        SkinThemeHelper.setButtonSkin(
            view?.findViewById<TextView>(R.id.mStartExecute)!!,
            skinBg
        )
        SkinThemeHelper.setButtonSkin(
            view?.findViewById<TextView>(R.id.mContinueExecute)!!,
            skinBg
        )
        SkinThemeHelper.setButtonSkin(
            view?.findViewById<TextView>(R.id.mRestartExecute)!!,
            skinBg
        )
        view?.findViewById<TextView>(R.id.mStartExecute)!!
            .setTextColor(ColorUtils.getColor(context, R.color.target_pomodoro_btn_select))
        view?.findViewById<TextView>(R.id.mContinueExecute)!!
            .setTextColor(ColorUtils.getColor(context, R.color.target_pomodoro_btn_select))
        view?.findViewById<TextView>(R.id.tv_float_label1)!!.text = mPomodoroModel?.describe
        view?.findViewById<TextView>(R.id.tv_float_label2)!!.text = mPomodoroModel?.describe

        // Unit 5000 is minutes and 5001 is hours: 25 minutes gives 1,500,000 ms and 2 hours gives
        // 7,200,000 ms.
        if (mPomodoroModel!!.unitValue == 5000.toString()) {
            mMaxProgress = (mPomodoroModel!!.maxValue ?: 0L) * 60 * 1000
        } else if (mPomodoroModel!!.unitValue == 5001.toString()) {
            mMaxProgress = (mPomodoroModel!!.maxValue ?: 0L) * 60 * 60 * 1000
        }
        // Covers an unknown unit as well as a zero or missing maxValue.
        if (mMaxProgress == 0L) {
            finishPage()
            return
        }
        view?.findViewById<TextView>(R.id.mTitle)?.text = mPomodoroModel?.title ?: ""
        // currentValue is stored in seconds, so it is scaled back to milliseconds.
        mCurProgress = (mPomodoroModel?.currentValue ?: 0L) * 1000
        var isExecuting = false
        // Catch-up for a pomodoro that kept running while the page was closed. Example:
        // currentValue 300 s, and updateTime taken as the last save in epoch millis, two minutes
        // ago. That gives 300,000 + 120,000 = 420,000 ms, which stays executing if it is within
        // the target. Past the target it is clamped and left stopped; both results are saved.
        if (mExecuteState) {
            // 立即执行 则开始计算退出后到现在的时间差 显示番茄钟进度
            val exitDuration = mPomodoroModel?.updateTime ?: 0L
            // 时间差
            val currentDuration = System.currentTimeMillis() - exitDuration
            if (exitDuration != 0L && currentDuration > 0L) {
                mCurProgress += currentDuration
                if (mCurProgress <= mMaxProgress) {
                    isExecuting = true
                } else {
                    mCurProgress = mMaxProgress
                }
                mPomodoroModel?.currentValue = (mCurProgress / 1000)
                mPomodoroModel?.let { mPomodoroDao.updatePomodoro(it) }
            }
        }

        // Three layouts. Zero progress shows only start. Partial progress shows continue and
        // restart. Reaching the target shows the complete hint, the full length and restart only.
        if (mCurProgress < mMaxProgress) {
            view?.findViewById<TextView>(R.id.mCompleteHint)!!.visibility =
                View.INVISIBLE
            view?.findViewById<TextView>(R.id.mCountDown)!!.text =
                calculateTime(mMaxProgress - mCurProgress)
            if (mCurProgress == 0L) {
                view?.findViewById<TextView>(R.id.mStartExecute)!!.visibility =
                    View.VISIBLE
                view?.findViewById<TextView>(R.id.mContinueExecute)!!.visibility =
                    View.GONE
                view?.findViewById<TextView>(R.id.mContinueExecute)!!.isSelected =
                    true
                view?.findViewById<TextView>(R.id.mRestartExecute)!!.visibility =
                    View.GONE
            } else {
                view?.findViewById<TextView>(R.id.mStartExecute)!!.visibility =
                    View.GONE
                view?.findViewById<TextView>(R.id.mContinueExecute)!!.visibility =
                    View.VISIBLE
                view?.findViewById<TextView>(R.id.mContinueExecute)!!.isSelected =
                    true
                view?.findViewById<TextView>(R.id.mRestartExecute)!!.visibility =
                    View.VISIBLE
            }
        } else {
            view?.findViewById<TextView>(R.id.mCompleteHint)!!.visibility =
                View.VISIBLE
            view?.findViewById<TextView>(R.id.mCountDown)!!.text =
                calculateTime(mMaxProgress)
            view?.findViewById<TextView>(R.id.mStartExecute)!!.visibility =
                View.GONE
            view?.findViewById<TextView>(R.id.mContinueExecute)!!.visibility =
                View.GONE
            view?.findViewById<TextView>(R.id.mContinueExecute)!!.isSelected =
                true
            view?.findViewById<TextView>(R.id.mRestartExecute)!!.visibility =
                View.VISIBLE
        }
        view?.findViewById<TextView>(R.id.mStartExecute)!!.isSelected = true

        // Pushes the restored progress to the ring. executePomodoroAnim later reads its baseline
        // back from this view.
        view?.findViewById<PomodoroView>(R.id.mPomodoroView)!!.setProgressGuarded(mCurProgress, mMaxProgress)
        // Catch-up left it unfinished, so the page goes straight to RUN with the pause label and
        // starts ticking.
        if (isExecuting) {
            /**
             * 立即执行的番茄钟 已执行
             */
            view?.findViewById<TextView>(R.id.mStartExecute)!!.visibility =
                View.VISIBLE
            view?.findViewById<TextView>(R.id.mContinueExecute)!!.visibility =
                View.GONE
            view?.findViewById<TextView>(R.id.mContinueExecute)!!.isSelected =
                true
            view?.findViewById<TextView>(R.id.mRestartExecute)!!.visibility =
                View.GONE
            mPomodoroState = PomodoroState.RUN
            view?.findViewById<TextView>(R.id.mStartExecute)!!.text = "暂停"
            executePomodoroAnim(false)
        }
    }

    /**
     * Synchronized, since it runs from taps, dialog callbacks and ticks. It first cancels any live
     * ticker, ring animation and labels; with isOnlyCancel true it also saves progress and clears
     * the running key. With false it starts a run: a background step takes the baseline from the
     * view and ticks once. A UI step then starts the labels and schedules ticks at a fixed
     * one-second rate with no initial delay, so the first second ticks twice.
     */
    @Synchronized
    fun executePomodoroAnim(isOnlyCancel: Boolean) {
        if (mScheduleFuture != null && !mScheduleFuture!!.isCancelled) {
            mScheduleFuture!!.cancel(true)
            view?.findViewById<PomodoroView>(R.id.mPomodoroView)!!.cancelAnimation()
            stopFloatAnim()
            if (isOnlyCancel) {
                mCurProgress = view?.findViewById<PomodoroView>(R.id.mPomodoroView)!!.curProgress
                mPomodoroModel?.currentValue = mCurProgress / 1000
                mPomodoroModel?.let { mPomodoroDao.updatePomodoro(it) }
                SpManager.setLastPomodoroAddTime(0)
            }
        }
        if (!isOnlyCancel) {
            mPomodoroFuture = ThreadUtils.runInBackground(Runnable {
                mPomodoroStartTime = SystemClock.elapsedRealtime()
                mPomodoroStartProgress =
                    view?.findViewById<PomodoroView>(R.id.mPomodoroView)!!.curProgress
                executePomodoroTask()
                ThreadUtils.runOnUiThread(Runnable {
                    // After onDestroy has shut the executor down, scheduling would be rejected, so
                    // the start is dropped.
                    if (mScheduledExecutor.isShutdown) {
                        return@Runnable
                    }
                    executeFloatAnim()
                    mScheduleFuture = mScheduledExecutor.scheduleAtFixedRate({
                        executePomodoroTask()
                    }, 0, 1, TimeUnit.SECONDS)
                })
            })
        }
    }

    /**
     * Restarts the pulse on the selected ringtone icon, and returns early unless
     * updateRingtoneState has set its view and colours. The value runs from 5 down to 1 over 800
     * ms and repeats forever. It becomes a stroke of value × 3 dp, so 15 dp shrinks to 3 dp, with
     * a new drawable each frame. The frame writes to mRingView, so a later selection moves the
     * pulse.
     */
    private fun playMusicAnim() {
        if (mMusicAnim != null && mMusicAnim!!.isRunning) {
            mMusicAnim!!.cancel()
        }
        val ringView = mRingView ?: return
        val ringGb = mRingGb ?: return
        val ringColor = mRingStrokeColor ?: return
        mMusicAnim = ValueAnimator.ofInt(5, 1)
        mMusicAnim?.apply {
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                val value = it.animatedValue as Int
                val gb =
                    GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, ringGb)
                gb.cornerRadius = DimenUtils.dpToPxInt(20).toFloat()
                gb.setStroke(DimenUtils.dpToPxInt(value * 3), ringColor)
                mRingView?.background = gb
            }
            duration = 800L
            start()
        }
    }

    /**
     * Posts the finished notification and opens the alarm dialog in a cleared new task. The text
     * shows maxValue followed by its unit, hours or minutes.
     */
    private fun showCompleteNotify() {
        // The notification opens ContainerActivity with no extras, using request code 1235.
        val intent = Intent(context, ContainerActivity::class.java)
        val pendingIntent = PendingIntent.getActivity(
            context,
            1235,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        // The unit word follows unitValue: 5001 gives the hours word and anything else the minutes
        // word.
        val unitText = if (mPomodoroModel?.unitValue == 5001.toString()) "小时" else "分钟"
        NotificationHelper.sendNotification(
            "任务已完成",
            "您已成功坚持'${mPomodoroModel?.title ?: "番茄钟"}'${mPomodoroModel?.maxValue ?: 0}${unitText}",
            -1,
            pendingIntent
        )

        val bundle = Bundle()
        // The three time arguments all take the current time; the type is POMODORO.
        val alarm = AlarmModel(
            System.currentTimeMillis(), System.currentTimeMillis(),
            AlarmModel.POMODORO, System.currentTimeMillis(), 1234
        )

        alarm.title = "'${mPomodoroModel?.title ?: "番茄钟"}'${mPomodoroModel?.maxValue ?: 0}${unitText}"
        bundle.putSerializable("alarm", alarm)
        val alarmIntent = Intent(context, NotifyDialogActivity::class.java)
        // Started from a fragment context, so a new task is required; CLEAR_TASK replaces any task
        // already holding the dialog.
        alarmIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        alarmIntent.putExtras(bundle)
        context?.startActivity(alarmIntent)
    }

    /**
     * Hides both labels, drops the delayed start of the second and cancels both animations. It is
     * safe to call before they exist, because every reference is null-checked.
     */
    private fun stopFloatAnim() {
        view?.findViewById<TextView>(R.id.tv_float_label1)?.visibility = View.INVISIBLE
        view?.findViewById<TextView>(R.id.tv_float_label2)?.visibility = View.INVISIBLE
        view?.findViewById<TextView>(R.id.tv_float_label2)?.removeCallbacks(mRunAnimate2)
        anim1?.cancel()
        anim2?.cancel()
    }

    /**
     * Routes the system back key through the same confirmation as the back icon.
     */
    override fun onBackPressed() {
        backPressedHint()
    }

    /**
     * Formats milliseconds as minutes and seconds with two-digit padding, truncating leftover
     * milliseconds. 1,500,000 gives 25:00 and 65,432 gives 01:05. Minutes are not split into
     * hours, so 2 hours shows 120:00.
     */
    private fun calculateTime(time: Long): String {
        val minute = time / 60000
        val second = time % 60000 / 1000
        return "${
            if (minute >= 10) {
                minute.toString()
            } else {
                "0$minute"
            }
        }:${if (second >= 10) {
            second.toString()
        } else {
            "0$second"
        }}"
    }

    /**
     * Compares the clicked view with each looked-up view, since one listener serves all seven
     * views.
     */
    override fun onClick(v: View?) {
        if (v == view?.findViewById<ImageView>(R.id.mBack)) {
            backPressedHint()
        } else if (v == view?.findViewById<TextView>(R.id.mStartExecute)) {
            if (mPomodoroState == PomodoroState.INIT) {
                // First start ever: the flag is set before asking, so the question comes only
                // once. If the settings screen opens, the timer is not started and the state stays
                // INIT until the next tap.
                if (!SpManager.getBatteryOptimization()) {
                    //如果是第一次打开番茄钟 询问是否加入白名单
                    SpManager.setBatteryOptimization(true)
                    if (!ignoreBatteryOptimization(containerActivity!!)) {
                        mPomodoroState = PomodoroState.RUN
                        view?.findViewById<TextView>(R.id.mStartExecute)!!.text = "暂停"
                        executePomodoroAnim(false)
                    }
                } else {
                    mPomodoroState = PomodoroState.RUN
                    view?.findViewById<TextView>(R.id.mStartExecute)!!.text = "暂停"
                    executePomodoroAnim(false)
                }
                /**
                 * 统计信息
                 */
                Analytics.onEvent("startPomodoro")
            } else if (mPomodoroState == PomodoroState.RUN) {
                // Pause: the sound service is stopped first, then the STOP state makes any tick
                // still running cancel too. executePomodoroAnim(true) saves progress and shows
                // continue and restart.
                hideNotification()
                mPomodoroState = PomodoroState.STOP
                executePomodoroAnim(true)
                view?.findViewById<TextView>(R.id.mStartExecute)!!.visibility =
                    View.GONE
                view?.findViewById<TextView>(R.id.mContinueExecute)!!.visibility =
                    View.VISIBLE
                view?.findViewById<TextView>(R.id.mContinueExecute)!!.isSelected =
                    true
                view?.findViewById<TextView>(R.id.mRestartExecute)!!.visibility =
                    View.VISIBLE
            }
        } else if (v == view?.findViewById<TextView>(
                R.id.mContinueExecute
            )
        ) {
            /**
             * 统计信息
             */
            Analytics.onEvent("startPomodoro")
            // Resume keeps the saved progress; the new baseline is read from the ring view.
            view?.findViewById<TextView>(R.id.mStartExecute)!!.visibility =
                View.VISIBLE
            view?.findViewById<TextView>(R.id.mContinueExecute)!!.visibility =
                View.GONE
            view?.findViewById<TextView>(R.id.mContinueExecute)!!.isSelected =
                true
            view?.findViewById<TextView>(R.id.mRestartExecute)!!.visibility =
                View.GONE
            mPomodoroState = PomodoroState.RUN
            view?.findViewById<TextView>(R.id.mStartExecute)!!.text = "暂停"
            executePomodoroAnim(false)
        } else if (v == view?.findViewById<TextView>(
                R.id.mRestartExecute
            )
        ) {
            // After confirmation, background work runs first, then the UI resets to RUN at zero.
            // setProgressGuarded must run before executePomodoroAnim, because the start step reads
            // its baseline from the view. Progress is saved as 0 by the first tick.
            DialogUtils.showConfirmDialog(
                context, "",
                "重新开始后，需要重新倒计时\n结束才能完成任务哦",
                "取消", "重新开始", DialogInterface.OnClickListener { dlg, btnId ->
                    ThreadUtils.runInBackground(Runnable {
                        if (mCurProgress >= mMaxProgress) {
                            punchComplete(TargetAimRecordBean.TARGET_COMPLETE)
                        }
                        ThreadUtils.runOnUiThread(Runnable {
                            view?.findViewById<TextView>(R.id.mStartExecute)!!.visibility =
                                View.VISIBLE
                            view?.findViewById<TextView>(R.id.mContinueExecute)!!.visibility =
                                View.GONE
                            view?.findViewById<TextView>(R.id.mContinueExecute)!!.isSelected =
                                true
                            view?.findViewById<TextView>(R.id.mRestartExecute)!!.visibility =
                                View.GONE
                            view?.findViewById<TextView>(R.id.mCompleteHint)!!.visibility =
                                View.INVISIBLE
                            mPomodoroState = PomodoroState.RUN
                            mCurProgress = 0
                            view?.findViewById<TextView>(R.id.mStartExecute)!!.text = "暂停"
                            view?.findViewById<PomodoroView>(R.id.mPomodoroView)?.setProgressGuarded(
                                mCurProgress,
                                mMaxProgress
                            )
                            executePomodoroAnim(false)
                            /**
                             * 统计信息
                             */
                            Analytics.onEvent("startPomodoro")
                        })
                    })
                })
        } else if (v == view?.findViewById<ImageView>(R.id.mRingtoneBirdSong)) {
            // Tapping the selected ringtone again turns it off. A change reaches MusicService at
            // the next tick, through showNotification.
            updateRingtoneState(PomodoroRingtone.BIRD)
        } else if (v == view?.findViewById<ImageView>(R.id.mRingtoneRain)) {
            updateRingtoneState(PomodoroRingtone.RAIN)
        } else if (v == view?.findViewById<ImageView>(R.id.mRingtoneBillows)) {
            updateRingtoneState(PomodoroRingtone.BILLOWS)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_pomodoro_detail, container, false)
    }

    /**
     * Cancels the ticker, then shutdownNow stops queued work and makes the pending UI start step
     * return. It also stops the sound service and the labels.
     */
    override fun onDestroy() {
        mScheduleFuture?.cancel(true)
        mScheduledExecutor.shutdownNow()
        hideNotification()
        stopFloatAnim()
        super.onDestroy()
    }

    /**
     * Broadcasts on pause so other screens reload the saved progress.
     */
    override fun onPause() {
        super.onPause()
        UpdateDataReceiver.sendUpdateBroadcast()
    }

    override fun onResume() {
        super.onResume()
        isBackground = false
    }

    override fun onStop() {
        isBackground = true
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.onEvent("page", "番茄钟详情页")
        // addTime arrives as a string and is parsed to a long; "0" is the default when it is
        // missing.
        mAddTime = arguments?.getString(ARG_ADD_TIME, "0")?.toLong() ?: 0L
        mExecuteState = arguments?.getBoolean(ARG_EXECUTE_STATE, false) ?: false
        if (mAddTime == 0L) {
            finishPage()
        }
        initView()
        initEvent()
    }

    @Synchronized
    private fun punchComplete(state: Int) {
        if (state != TargetAimRecordBean.TARGET_PENDING) {
            TargetAimRecordBean.TARGET_COMPLETE
        }
    }

    /**
     * Sets the status bar colour when the fragment attaches to its container.
     */
    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        setStatusBarColorResource(R.color.bg_color_light)
        StatusBarHelper.applyStatusBar(containerActivity)
    }

    /**
     * Toggles the given ringtone, or switches to it, and resets all three icons to normal with
     * transparent backgrounds. With NONE it returns after the reset. Otherwise it marks the chosen
     * icon with a 44 dp rounded drawable and a 3 dp stroke. It stores that view and its colours
     * for the pulse.
     */
    private fun updateRingtoneState(ringtone: PomodoroRingtone) {
        if (mPomodoroRingtone == ringtone) {
            mPomodoroRingtone = PomodoroRingtone.NONE
            // Turning a sound off stops the pulse at once; the service learns of it at the next
            // tick.
            if (mMusicAnim != null && mMusicAnim!!.isRunning) {
                mMusicAnim!!.cancel()
            }
        } else {
            mPomodoroRingtone = ringtone
        }
        view?.findViewById<ImageView>(R.id.mRingtoneBirdSong)!!.setImageResource(R.mipmap.ringtone_icon_birdsong_nor)
        view?.findViewById<ImageView>(R.id.mRingtoneBirdSong)!!.setBackgroundColor(Color.TRANSPARENT)
        view?.findViewById<ImageView>(R.id.mRingtoneRain)!!.setImageResource(R.mipmap.ringtone_icon_rain_nor)
        view?.findViewById<ImageView>(R.id.mRingtoneRain)!!.setBackgroundColor(Color.TRANSPARENT)
        view?.findViewById<ImageView>(R.id.mRingtoneBillows)!!
            .setImageResource(R.mipmap.ringtone_icon_billows_nor)
        view?.findViewById<ImageView>(R.id.mRingtoneBillows)!!.setBackgroundColor(Color.TRANSPARENT)
        if (mPomodoroRingtone == PomodoroRingtone.NONE) {
            return
        }
        mPomodoroRingtone = ringtone
        when (ringtone) {
            PomodoroRingtone.BIRD -> {
                view!!.findViewById<ImageView>(R.id.mRingtoneBirdSong)
                    .setImageResource(R.mipmap.ringtone_icon_birdsong_selected)
                val colorId = 0xFF80CDA6.toInt()
                val gb = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                        colorId, colorId
                    )
                )
                gb.cornerRadius = DimenUtils.dpToPxInt(20).toFloat()
                gb.setSize(DimenUtils.dpToPxInt(44), DimenUtils.dpToPxInt(44))
                val ringColor: Int = Color.parseColor("#DCF1E6")
                gb.setStroke(DimenUtils.dpToPxInt(3), ringColor)
                view?.findViewById<ImageView>(R.id.mRingtoneBirdSong)!!.background = gb
                mRingView = view?.findViewById(R.id.mRingtoneBirdSong)
                mRingGb = intArrayOf(colorId, colorId)
                mRingStrokeColor = ringColor
            }
            PomodoroRingtone.RAIN -> {
                view?.findViewById<ImageView>(R.id.mRingtoneRain)!!
                    .setImageResource(R.mipmap.ringtone_icon_rain_selected)
                val colorId = 0xFFC7D7E4.toInt()
                val gb = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                        colorId, colorId
                    )
                )
                gb.cornerRadius = DimenUtils.dpToPxInt(20).toFloat()
                val ringColor: Int = Color.parseColor("#EBF4FA")
                gb.setStroke(DimenUtils.dpToPxInt(3), ringColor)
                gb.setSize(DimenUtils.dpToPxInt(44), DimenUtils.dpToPxInt(44))
                view?.findViewById<ImageView>(R.id.mRingtoneRain)!!.background = gb
                mRingView = view?.findViewById(R.id.mRingtoneRain)
                mRingGb = intArrayOf(colorId, colorId)
                mRingStrokeColor = ringColor
            }
            PomodoroRingtone.BILLOWS -> {
                view?.findViewById<ImageView>(R.id.mRingtoneBillows)!!
                    .setImageResource(R.mipmap.ringtone_icon_billows_selected)
                val colorId = 0xFF79B8F0.toInt()
                // Each branch stores the fill colours and stroke colour that playMusicAnim and
                // hideNotification rebuild drawables from.
                mRingGb = intArrayOf(colorId, colorId)
                val gb = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                        colorId, colorId
                    )
                )
                gb.cornerRadius = DimenUtils.dpToPxInt(20).toFloat()
                gb.setSize(DimenUtils.dpToPxInt(44), DimenUtils.dpToPxInt(44))
                val ringColor: Int = Color.parseColor("#DCEDF9")
                gb.setStroke(DimenUtils.dpToPxInt(3), ringColor)
                view?.findViewById<ImageView>(R.id.mRingtoneBillows)!!.background = gb
                mRingView = view?.findViewById(R.id.mRingtoneBillows)
                mRingStrokeColor = ringColor
            }
            else -> {
            }
        }
    }

    /**
     * Returns true only on API 23 or later, when the app is not yet exempt and the settings
     * request has been launched. It returns false below API 23, when already exempt, and when an
     * exception is caught.
     */
    @Synchronized
    fun ignoreBatteryOptimization(activity: Activity): Boolean {
        var powerManager: PowerManager? = null
        var ignoring = false
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                powerManager = AppContextHolder.getContext().getSystemService(Context.POWER_SERVICE) as PowerManager
                ignoring =
                    powerManager!!.isIgnoringBatteryOptimizations(activity.packageName)
                if (!ignoring) {
                    val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                    intent.data = Uri.parse("package:" + activity.packageName)
                    startActivity(intent)
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Called on every running tick. It maps the ringtone to a raw sound, with silent for NONE. A
     * real sound restarts the pulse on each call, while silence cancels it. The title, content,
     * play flag, sound and remaining milliseconds go to MusicService, whose start intent is sent
     * again each second.
     */
    private fun showNotification(title: String, content: String, play: Boolean) {
        val ringtone = when (mPomodoroRingtone) {
            PomodoroRingtone.RAIN -> R.raw.rain
            PomodoroRingtone.BIRD -> R.raw.bird
            PomodoroRingtone.BILLOWS -> R.raw.billow
            else -> R.raw.silent
        }
        // playMusicAnim cancels any running pulse first, so each tick begins a fresh 800 ms cycle.
        if (ringtone != R.raw.silent) {
            playMusicAnim()
        } else if (mMusicAnim != null && mMusicAnim!!.isRunning) {
            mMusicAnim!!.cancel()
        }
        val activity = containerActivity
        if (activity != null) {
            val intent = Intent(
                activity,
                MusicService::class.java
            )
            intent.putExtra("title", title)
            intent.putExtra("content", content)
            intent.putExtra("isPlaying", play)
            intent.putExtra("ringtone", ringtone)
            // Remaining time, for example 1,500,000 - 300,000 = 1,200,000 ms.
            intent.putExtra("time", mMaxProgress - mCurProgress)
            activity.startService(intent)
        }
    }

    /**
     * Posts an alarm-category notification. It caches the NotificationManager in a weak reference
     * and refetches it when that has been cleared. A tap returns to this app's running task if one
     * is found, otherwise to a fresh MainActivity. notifyId defaults to 20, so repeated calls
     * replace the same notification.
     */
    fun notify(title: String, content: String, notifyId: Int = 20) {
        val sContext: Context? = AppContextHolder.getContext()
        var manager: NotificationManager? =
            NotifierManager.notificationManagerRef.get()
        if (manager == null) {
            NotifierManager.notificationManagerRef = (
                WeakReference(
                    sContext!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                )
            )
            manager =
                NotifierManager.notificationManagerRef.get()
        }
        val channelName = NotifierManager.channelTitle
        val channelDes = NotifierManager.channelDesc
        val notificationId = NotifierManager.alarmChannel
        val notificationParams = NotificationSpec(
            title,
            content,
            2,
            notificationId,
            channelName,
            channelDes,
            5,
            true,
            Notification.VISIBILITY_PUBLIC
        )
        val activityManager =
            if (containerActivity != null) {
                containerActivity?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            } else {
                null
            }
        // getRunningTasks is limited to 100 entries, and the last task whose top activity belongs
        // to this package is kept.
        val runningTasks = activityManager?.getRunningTasks(100)
        var runningTaskInfo: ActivityManager.RunningTaskInfo? = null
        if (runningTasks != null && runningTasks.isNotEmpty()) {
            for (info in runningTasks) {
                if (info.topActivity!!.packageName == sContext?.packageName) {
                    runningTaskInfo = info
                }
            }
        }
        val notificationIntent = Intent(Intent.ACTION_MAIN)
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        if (runningTaskInfo == null) {
            // 应用没有运行中的任务时，从 MainActivity 启动
            notificationIntent.setClass(sContext!!, MainActivity::class.java)
            notificationIntent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        } else {
            // Reopens the top activity of the found task; SINGLE_TOP reuses it if it is already on
            // top.
            notificationIntent.component = runningTaskInfo.topActivity
            notificationIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        val pendingIntent = PendingIntent.getActivity(
            sContext, 0, notificationIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        if (manager != null) {
            // A channel is created from the spec before building, since the builder needs its id.
            val notificationChannelId = PermissionHelper2.createChannel(
                sContext!!, notificationParams
            )
            val compatBuilder = NotificationCompat.Builder(sContext!!, notificationChannelId)
            compatBuilder.setContentTitle(notificationParams.title)
            compatBuilder.setContentText(notificationParams.content)
            compatBuilder.setSmallIcon( R.mipmap.time_icon)
            compatBuilder.setDefaults(Notification.DEFAULT_ALL)
            compatBuilder.setContentIntent(pendingIntent)
            compatBuilder.setPriority(notificationParams.priority)
            compatBuilder.setVisibility(notificationParams.visibility)
            compatBuilder.setAutoCancel(true)
            compatBuilder.setCategory(NotificationCompat.CATEGORY_ALARM)
            manager.notify(notifyId, compatBuilder.build())
        }
    }

    /**
     * INIT is before the first start, RUN is while ticking and STOP is after a pause or
     * completion.
     */
    enum class PomodoroState {
        INIT, RUN, STOP
    }

    /**
     * NONE means silent and no selected icon.
     */
    enum class PomodoroRingtone {
        BIRD, RAIN, BILLOWS, NONE
    }

    /**
     * Argument keys read in onViewCreated. addTime is passed as a string and execute_state as a
     * boolean.
     */
    companion object {
        const val ARG_ADD_TIME = "addTime"
        const val ARG_EXECUTE_STATE = "execute_state"
    }
}
