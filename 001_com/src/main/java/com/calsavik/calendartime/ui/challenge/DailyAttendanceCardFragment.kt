/*
 * Shows a daily check-in challenge screen whose state comes from a background query to the
 * attendance API, a one-second countdown and reward-ad or sign-up requests. On view creation it
 * fetches the activity data; each successful fetch stores activeChallengeBean, fills the period
 * number, starts an asynchronous status refresh and restarts the countdown timer. CountdownTask
 * decrements activeSurplusTime on the timer thread, refreshes the label on the UI thread and asks
 * for a status refresh every eleventh tick. The enter button reads attendanceBean.state: 0 runs a
 * reward ad and then a sign-up request, and 1 sends a check-in request. SignUpRequestTask posts
 * each outcome back to the UI thread as toasts or success dialogs, and those dialogs call back
 * into the fragment.
 */
package com.calsavik.calendartime.ui.challenge

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.app.modelintegral.data.bean.DailyAttendanceBean
import com.app.modelintegral.data.bean.DailyAttendanceNumberBean
import com.app.modelintegral.data.bean.TaskDescStateBean
import com.app.modelintegral.data.bean.TaskInfoBean
import com.app.modelintegral.data.bean.UserInfoBean
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.AdManager
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.AnimationTracker
import com.calsavik.calendartime.ContextDialogPair
import com.calsavik.calendartime.DeviceUtils
import com.calsavik.calendartime.DimenUtils
import com.calsavik.calendartime.NetworkUtils
import com.calsavik.calendartime.DialogEventBus
import com.calsavik.calendartime.DialogFactory
import com.calsavik.calendartime.IntegralManager
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.LoadCallback
import com.calsavik.calendartime.IntegralConstants
import com.calsavik.calendartime.R
import com.calsavik.calendartime.Router
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.ToastUtils
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.utils.DialogUtils
import com.calsavik.calendartime.webview.CommonWebFragment
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref

/**
 * @describe 每日早起活动
 */
class DailyAttendanceCardFragment : BaseFragment(),View.OnClickListener {

    /**
     * Written from a UI-thread runnable after a successful query; read when showing the period
     * number and by the next-period listener.
     */
    internal var activeChallengeBean: DailyAttendanceBean? = null   //每日早起活动数据
    /**
     * Read by the enter button click and by SignUpRequestTask for targetBeginTime; a null value
     * makes the button do nothing.
     */
    internal var attendanceBean: DailyAttendanceNumberBean? = null   //每日早起活动打卡状态
    /**
     * Remaining time in milliseconds, read on the timer thread and written on the UI thread; null
     * stops the countdown from changing anything.
     */
    internal var activeSurplusTime: Long? = null   //活动剩余时间
    /**
     * Counts countdown ticks between asynchronous status refreshes; only CountdownTask touches it.
     */
    private var retryCount: Int = 0   //累加器
    /**
     * At most one timer is kept, because startTimer cancels the previous one before creating
     * another.
     */
    private var timer: Timer? = null  //每秒计时器
    private var timeTask: CountdownTask? = null //计时器任务

    //活动倒数定时器
    inner class CountdownTask : TimerTask() {
        /**
         * Runs on the Timer's own background thread, so view changes are posted to the UI thread.
         */
        override fun run() {
            // Ticks 1 to 10 only increment the counter; the eleventh tick resets it and refreshes,
            // so a refresh happens roughly every 11 seconds.
            if (retryCount < 10) {
                retryCount++
            } else {
                // Resetting before the refresh keeps the 11-tick cycle even when the request
                // fails.
                retryCount = 0
                //计满10次后异步请求一次活动状态
                fetchActiveStateAsync()
            }
            //本地定时器刷新剩余时间
            activeSurplusTime?.let { it ->
                if (it > 0) {
                    // The step is 1000 ms per tick, e.g. 3000 becomes 2000; the value is computed
                    // from the snapshot taken on the timer thread.
                    val surplusTime = it - 1000
                    //更新ui
                    ThreadUtils.runOnUiThread(Runnable {
                        // When the step reaches zero or below, e.g. 500 minus 1000, a fresh query
                        // with the loading dialog is started.
                        if (surplusTime <= 0) {
                            activeSurplusTime = 0
                            //更新状态
                            fetchActiveState()
                        }
                        activeSurplusTime = surplusTime
                        // The label is redrawn on every tick, so it follows the latest
                        // activeSurplusTime.
                        refreshAttendanceEndTime()
                    })
                }

            }
        }
    }
    /**
     * 开始计时
     */
    private fun startTimer() {
        // Cancelling first prevents two timers from ticking and decrementing the same remaining
        // time twice per second.
        try {
            timer?.cancel()
            timeTask?.cancel()
        } catch (e: Exception) {
        }

        // A cancelled Timer cannot take new tasks, so a fresh Timer and task are created each
        // time.
        timer = Timer()
        timeTask = CountdownTask()
        // The first tick comes after one second and then once every second.
        timer?.schedule(timeTask, 1000, 1000)
    }

    /**
     * 刷新结束时间
     */
    internal fun refreshAttendanceEndTime() {
        // The UI-thread post can arrive after the fragment has lost its context, so the label
        // update is skipped then.
        if (!ActivityStateUtil.isContextAlive(context)) return
        // A state of -1 means no period phase is known yet, so the label is left untouched.
        if (activeTimeState == -1) {
            return
        }
        // Without a remaining time there is nothing to format.
        val time = activeSurplusTime  ?: return
        val timeStr = formSurplusTime(time)
        // The phase selects the wording: 0, 1 and 2 pick one of three string templates, each
        // filled with the formatted time; any other value shows nothing.
        val timeString = when (activeTimeState) {
            0 -> {
                resources.getString(R.string.daily_attendance_end_time, timeStr)
            }
            1 -> {
                resources.getString(R.string.daily_attendance_card_time, timeStr)
            }
            2 -> {
                resources.getString(R.string.daily_attendance_card_end_time, timeStr)
            }
            else -> {
                null
            }
        }
        // A blank template result leaves the previous label in place.
        if (timeString == null || timeString.isBlank()) {
            return
        }
        // The colour span covers the last timeStr.length characters, e.g. the final 8 characters
        // for "01:02:05", so it lands on the time only when the template puts it at the end.
        val span = SpannableString(timeString)
        span.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF6C21")), span.length - timeStr.length, span.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        requireView().findViewById<TextView>(R.id.mAttendanceEndTime).text = span
    }
    /**
     * 事件上报（报名，打卡）
     * type  1报名  2打卡
     */
    private  fun reportActiveState(name: String,type:Int,isShowLoading:Boolean=false){
       // Only the check-in path asks for the loading dialog here; the sign-up path already showed
       // it in registerActive before the ad.
       if(isShowLoading){
           if (!ActivityStateUtil.isContextAlive(context)) return
           LoadingHelper.showLoading(context)
        }
        // The request runs off the main thread, and SignUpRequestTask posts its results back.
        val countRunnable = SignUpRequestTask(this, name, type)
        ThreadUtils.runInBackground(countRunnable)
    }

    /**
     * Holds the pulsing animation so a later call can cancel it.
     */
    private var scaleAnimator: AnimatorSet?=null
    /**
     * Phase used by refreshAttendanceEndTime: -1 unknown, 0 to 2 choose a label template.
     */
    internal var activeTimeState=-1   //活动时间状态

    /**
     * The animator is only cleared when it is running; a stopped animator keeps its reference.
     */
    internal fun cancelScaleAnim() {
        if (scaleAnimator != null && scaleAnimator!!.isRunning) {
            scaleAnimator!!.cancel()
            scaleAnimator = null
        }
    }
    /**
     * Any running pulse is cancelled first, so the view never gets two animations scaling it at
     * once.
     */
    internal fun executeScaleAnim(view: View) {
        if (scaleAnimator != null && scaleAnimator!!.isRunning) {
            scaleAnimator!!.cancel()
        }
        scaleAnimator = AnimatorSet()
        // Both axes go 0.9 to 1 to 0.9, so each cycle grows and shrinks back to the starting size.
        val animatorX = ObjectAnimator.ofFloat(view, "scaleX", 0.9f, 1f, 0.9f)
        val animatorY = ObjectAnimator.ofFloat(view, "scaleY", 0.9f, 1f, 0.9f)

        animatorX.interpolator = LinearInterpolator()
        animatorY.interpolator = LinearInterpolator()
        // The pulse repeats until cancelScaleAnim or a later executeScaleAnim cancels it.
        animatorX.repeatCount = ValueAnimator.INFINITE
        animatorY.repeatCount = ValueAnimator.INFINITE
        scaleAnimator?.play(animatorX)?.with(animatorY)
        // The set duration applies to both child animators, so each full grow-and-shrink cycle
        // takes 1200 ms.
        scaleAnimator?.duration = 1200
        AnimationTracker.onAnimStart()
        scaleAnimator?.start()
    }
    /**
     * Set only when a query fails, so the 2-second throttle applies after failures; 0 lets the
     * next call through.
     */
    internal var lastUpdateActive: Long = 0   //最后一次请求失败的时间
    /**
     * Counts calls dropped by the throttle; once it passes 10 the throttle is lifted.
     */
    private var accumulatorCount: Int = 0   //累计访问次数
    /**
     * Set from NetworkUtils.getServerDate() after every query, whether it succeeds or fails.
     */
    internal var activeStateUpdateTime: Date? = null   //每日早起活动数据请求时间

    /**
     * 请求每日早起活动数据，2秒内重复调用时只计数不请求
     */
    internal fun fetchActiveState(isShowLoading: Boolean = true) {
        // With no network only a toast appears, and the throttle state stays as it is.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showAnchoredToast("网络异常，请查看网络设置", requireView().findViewById<FrameLayout>(R.id.mRootView), 0)
        }else{
            // For example, after 11 calls dropped within 2 seconds of a failure, the twelfth call
            // resets both fields and goes through.
            if(accumulatorCount>10){
                accumulatorCount=0
                lastUpdateActive=0
            }
            val current = Date().time
            // Calls closer than 2000 ms to the last failure are only counted, not sent.
            if (current - lastUpdateActive < 2000) {
                accumulatorCount++
                return
            }
            // The loading dialog is shown on the calling thread; callers on background threads
            // pass false.
            if (isShowLoading) {
                LoadingHelper.showLoading(context)
            }
            ThreadUtils.runInBackground(Runnable {
                val startTime = System.currentTimeMillis()
                // The result is a pair: on failure the first item is an error code string and the
                // second is null; on success the second is the activity bean.
                val result = IntegralManager.attendanceApi()
                    .queryAttendance(IntegralConstants.appId, IntegralConstants.appKey, IntegralConstants.appSecret)
                val costTime = System.currentTimeMillis() - startTime
                // For example, a 120 ms request with loading shown sleeps 380 ms so the dialog
                // does not flash.
                val minLoadingTime = 500L
                //显示加载框时至少停留500毫秒
                if (costTime < minLoadingTime && isShowLoading) {
                    Thread.sleep(minLoadingTime - costTime)
                }
                // The update time is recorded before the outcome is checked, so failures update it
                // too.
                activeStateUpdateTime = NetworkUtils.getServerDate()
                // The failure time is stored here so that the throttle in the caller starts
                // counting from it.
                if (result.second == null) {
                    lastUpdateActive = Date().time
                    // Codes 401, 402, 403 and 429 get their own message and return early; any
                    // other code falls through to the generic message below.
                    when (result.first as String) {
                        "401" -> {
                            // The re-login call is made from the background thread before the
                            // toast is posted.
                            UserManager.reLogin(activity)
                            ThreadUtils.runOnUiThread(Runnable {
                                if (!ActivityStateUtil.isFragmentAlive(this@DailyAttendanceCardFragment)) return@Runnable
                                LoadingHelper.dismissLoading()
                                // The text comes from the application resources rather than the
                                // fragment's resources.
                                val text = ZjzyApplication.instance.resources
                                    .getString(R.string.integral_long_time_no_login_hint)
                                ToastUtils.showAnchoredToast(text, requireView().findViewById<FrameLayout>(R.id.mRootView), 0)
                            })
                            return@Runnable
                        }
                        "402" -> {
                            ThreadUtils.runOnUiThread(Runnable {
                                if (!ActivityStateUtil.isFragmentAlive(this@DailyAttendanceCardFragment)) return@Runnable
                                LoadingHelper.dismissLoading()
                                val text = resources.getString(R.string.integral_device_more_hint)
                                ToastUtils.showAnchoredToast(text, requireView().findViewById<FrameLayout>(R.id.mRootView), 0)
                            })
                            return@Runnable
                        }
                        "403" -> {
                            ThreadUtils.runOnUiThread(Runnable {
                                if (!ActivityStateUtil.isFragmentAlive(this@DailyAttendanceCardFragment)) return@Runnable
                                LoadingHelper.dismissLoading()
                                val text = resources.getString(R.string.integral_gold_account_exception_hint)
                                ToastUtils.showAnchoredToast(text, requireView().findViewById<FrameLayout>(R.id.mRootView), 0)
                            })
                            return@Runnable
                        }
                        "429" -> {
                            ThreadUtils.runOnUiThread(Runnable {
                                if (!ActivityStateUtil.isFragmentAlive(this@DailyAttendanceCardFragment)) return@Runnable
                                LoadingHelper.dismissLoading()
                                val text = resources.getString(R.string.integral_task_repeat_execution_hint)
                                ToastUtils.showAnchoredToast(text, requireView().findViewById<FrameLayout>(R.id.mRootView), 0)
                            })
                            // After a 429 the user info and task lists are refreshed on this
                            // background thread.
                            IntegralManager.refreshUserInfo(IntegralConstants.appId, IntegralConstants.appKey, IntegralConstants.appSecret)
                            IntegralManager.refreshTasks(IntegralConstants.appId, IntegralConstants.appKey, IntegralConstants.appSecret)
                            return@Runnable
                        }
                    }
                    // The server code is mapped to a message; a null or blank message falls back
                    // to operate_error_hint.
                    val message = IntegralManager.errorMessage(result.first as String?)
                    ThreadUtils.runOnUiThread(Runnable {
                        if (!ActivityStateUtil.isFragmentAlive(this@DailyAttendanceCardFragment)) return@Runnable
                        LoadingHelper.dismissLoading()
                        if (!message.isNullOrBlank()) {
                            ToastUtils.showAnchoredToast(message, requireView().findViewById<FrameLayout>(R.id.mRootView), 0)
                        } else {
                            val text = resources.getString(R.string.operate_error_hint)
                            ToastUtils.showAnchoredToast(text, requireView().findViewById<FrameLayout>(R.id.mRootView), 0)
                        }
                    })
                } else {
                    // On success the bean is stored on the UI thread and showDailyNumber starts
                    // the refresh and the countdown.
                    ThreadUtils.runOnUiThread(Runnable {
                        LoadingHelper.dismissLoading()
                        activeChallengeBean = result.second as DailyAttendanceBean
                        showDailyNumber()
                    })
                }
            })
        }

    }

    /**
     * 异步更新活动打卡状态
     */
    private fun fetchActiveStateAsync(isShowLoading: Boolean = false) {
        // DailyAttendanceRefreshRunnable gets this fragment and the loading flag and runs on a
        // background thread.
        val countRunnable = DailyAttendanceRefreshRunnable(this, isShowLoading)
        ThreadUtils.runInBackground(countRunnable)
    }

    /**
     * Pads only below 10: 5 gives "05", 42 gives "42", 123 gives "123".
     */
    private fun padTwoDigits(value: Long): String {
        return if (value < 10) "0$value" else value.toString()
    }
    /**
     * 规范剩余时间
     */
    private fun formSurplusTime(mss: Long): String {
        // Hours are not wrapped at 24; 3,725,000 ms gives 1 h, 2 min, 5 s, or "01:02:05", and
        // 90,000,000 ms gives "25:00:00".
        val hours = mss / 1000 / 60 / 60
        val minutes = mss / 1000 / 60 % 60
        val seconds = mss / 1000 % 60
        val hStr = padTwoDigits(hours)
        val mStr = padTwoDigits(minutes)
        val sStr = padTwoDigits(seconds)
        return "$hStr:$mStr:$sStr"
    }
    /**
     * 将时间转成时间戳
     */
    internal fun transTime(time: String): Long? {
        // Returns epoch milliseconds, or null when the text does not match the pattern.
        var result: Long? = null
        try {
            // SimpleDateFormat reads the text in the device's default time zone.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            result = simpleDateFormat.parse(time).time
        } catch (e: Exception) {
            // Any parse error becomes null, so callers must handle a missing timestamp.
            result = null
        }
        return result
    }

    private fun showDailyNumber() {
        if (!ActivityStateUtil.isContextAlive(context)) return
        // A missing bean or number shows the template with an empty string.
        val attendanceName=activeChallengeBean?.number?:""
        requireView().findViewById<TextView>(R.id.mDailyNumber).text =resources.getString(R.string.daily_attendance_number_hint,attendanceName)
        // The asynchronous refresh shows a loading dialog, unlike the timer-driven refresh.
        fetchActiveStateAsync(true)
        // Every successful query restarts the countdown from a fresh timer.
        startTimer()
    }

    /**
     * 上报参加活动任务，成功后弹出积分奖励弹窗
     */
    internal fun reportTaskComplete() {
        // The loading dialog shown here is not dismissed on the success path shown below.
        if (!ActivityStateUtil.isContextAlive(context)) return
        LoadingHelper.showLoading(context)
        ThreadUtils.runInBackground(Runnable {
            val deviceId = DeviceUtils.getDeviceId()
            val result = IntegralManager.completeTask(
                "JoinActivity", IntegralConstants.appId, IntegralConstants.appKey, IntegralConstants.appSecret, deviceId
            )
            if (result.first as Boolean) {
                // The reward defaults to "20"; a matching day task overrides it, and if several
                // match the last one wins.
                var integral = "20"
                val taskState: TaskDescStateBean? = IntegralManager.getTaskDescState()
                // The cached task state is read without a network call; a null list keeps the
                // default.
                taskState?.dayTasks?.let { dayTasks ->
                    for (task: TaskInfoBean in dayTasks) {
                        if (task.unionName == "JoinActivity") {
                            integral = task.integral.toString()
                        }
                    }
                }
                // Without cached user info no reward dialog is shown, and the state is refreshed
                // before returning.
                val userInfo: UserInfoBean = IntegralManager.userInfo() ?: run { fetchActiveState(false); return@Runnable }
                // The total is read from the cached user info, so it reflects the last refresh.
                val totalIntegral = userInfo.integral
                ThreadUtils.runOnUiThread(Runnable {
                    // The dialog is built on the UI thread and sent through DialogEventBus wrapped
                    // in weak references.
                    val dialog = DialogFactory.createIntegralDialog(context, integral, totalIntegral.toString())
                    DialogEventBus.post(ContextDialogPair(WeakReference(context), WeakReference(dialog)))
                })
            } else {
                // The 401, 403 and 429 branches each refresh state and return; 402 and other codes
                // use the generic message and reach the refresh at the end.
                when (result.second as String) {
                    "401" -> {
                        UserManager.reLogin(activity)
                        ThreadUtils.runOnUiThread(Runnable {
                            if (!ActivityStateUtil.isContextAlive(context)) return@Runnable
                            val text = ZjzyApplication.instance.resources
                                .getString(R.string.integral_long_time_no_login_hint)
                            ToastUtils.showAnchoredToast(text, requireView().findViewById<FrameLayout>(R.id.mRootView), 0)
                        })
                        fetchActiveState(false)
                        return@Runnable
                    }
                    "403" -> {
                        ThreadUtils.runOnUiThread(Runnable {
                            if (!ActivityStateUtil.isContextAlive(context)) return@Runnable
                            val text = resources.getString(R.string.integral_gold_account_exception_hint)
                            ToastUtils.showAnchoredToast(text, requireView().findViewById<FrameLayout>(R.id.mRootView), 0)
                        })
                        fetchActiveState(false)
                        return@Runnable
                    }
                    "429" -> {
                        ThreadUtils.runOnUiThread(Runnable {
                            if (!ActivityStateUtil.isContextAlive(context)) return@Runnable
                            val text = resources.getString(R.string.integral_task_repeat_execution_hint)
                            ToastUtils.showAnchoredToast(text, requireView().findViewById<FrameLayout>(R.id.mRootView), 0)
                        })
                        // The user and task refreshes run on this background thread after the
                        // toast is posted.
                        IntegralManager.refreshUserInfo(IntegralConstants.appId, IntegralConstants.appKey, IntegralConstants.appSecret)
                        IntegralManager.refreshTasks(IntegralConstants.appId, IntegralConstants.appKey, IntegralConstants.appSecret)
                        fetchActiveState(false)
                        return@Runnable
                    }
                }
                // An empty message falls back to integral_gold_get_error_hint, not the operate
                // error text used elsewhere.
                val message = IntegralManager.errorMessage(result.second as String)
                ThreadUtils.runOnUiThread(Runnable {
                    if (!ActivityStateUtil.isContextAlive(context)) return@Runnable
                    if (!message.isNullOrBlank()) {
                        ToastUtils.showAnchoredToast(message, requireView().findViewById<FrameLayout>(R.id.mRootView), 0)
                    } else {
                        val text = resources.getString(R.string.integral_gold_get_error_hint)
                        ToastUtils.showAnchoredToast(text, requireView().findViewById<FrameLayout>(R.id.mRootView), 0)
                    }
                })
            }
            // Reached after success with cached user info and after the generic error, so the
            // screen state is fetched again without a loading dialog.
            fetchActiveState(false)
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout holds mRootView, which is used as the toast anchor throughout.
        val view = inflater.inflate(R.layout.fragment_daily_attendance_card, container, false)
        return view
    }
    /**
     * The timer is stopped so it does not tick on a destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            timer?.cancel()
            timer=null
            timeTask?.cancel()
            timeTask=null
        }catch (e:Exception){

        }

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are set and click listeners attached before the first query, whose result writes
        // into them.
        initView()
        initClick()
        fetchActiveState()
        // The rule hint waits 500 ms here and another 200 ms inside, so it appears about 700 ms
        // after view creation.
        ThreadUtils.postDelayed(Runnable {
            showRuleFirstHint()
        }, 500)
    }



    /**
     * 规则首次提示
     */
    private  fun showRuleFirstHint(){
        // The rule dialog appears only while the stored first-hint flag is false.
        ThreadUtils.postDelayed(Runnable {
           //首次弹规则弹窗
            if (!SpManager.getDailyAttendanceCardFirstHint()) {
                DialogUtils.showRuleDialog(context)
            }
        }, 200)
    }
    private fun initView() {
        requireView().findViewById<TextView>(R.id.mTitle).text = resources.getString(R.string.daily_challenge_cart_first_title_hint)
    }
    private fun initClick() {
        requireView().findViewById<ImageView>(R.id.mBack).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btn_enter).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_active_agreement).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_agreement).setOnClickListener(this)
        // The holder is passed to the listener before loadBanner returns, and its element is
        // filled with the returned ad afterwards, so the listener can reach the ad object.
        activity?.let { activity ->
            val bannerExpressAD = Ref.ObjectRef<Any?>()
            // The banner width is the screen width in dp minus 20.
            bannerExpressAD.element = AdManager.loadBanner(
                activity,
                DimenUtils.pxToDp(DimenUtils.getScreenWidth()) - 20,
                listener = DailyAttendanceAdListener(bannerExpressAD, this),
                adId = "YOUR_BANNER_AD_ID"
            )
        }
    }
    /**
     * Signing up requires a reward ad first; the period number is passed on to the sign-up
     * request.
     */
    internal fun registerActive(name:String) {
        if (!ActivityStateUtil.isContextAlive(context)) return
        LoadingHelper.showLoading(context)
        // The loading dialog stays up until the ad reports an error or a message; the sign-up
        // request is sent from onClosed().
        AdManager.showRewardAd(context!!,
            object : LoadCallback {
                // An ad error only dismisses the loading dialog, so no sign-up is sent.
                override fun onError(message: String) {
                    if (!ActivityStateUtil.isContextAlive(context)) return
                    LoadingHelper.dismissLoading()
                }

                // The sign-up runs without a new loading dialog because the one from this method
                // is still showing.
                override fun onClosed() {
                    if (!ActivityStateUtil.isContextAlive(context)) return
                    reportActiveState(name,1)
                }

                override fun onShown() {

                }

                override fun onSuccess() {

                }
            },
            object : AdManager.MessageCallback {
                override fun onMessage(message: String) {
                    if (!ActivityStateUtil.isContextAlive(context)) return
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                    LoadingHelper.dismissLoading()
                }
            }
        )
    }
    /**
     * Views are matched by comparing against fresh findViewById lookups.
     */
    override fun onClick(v: View?) {
        when (v) {
            requireView().findViewById<ImageView>(R.id.mBack) -> {
                finishPage()
            }
            requireView().findViewById<Button>(R.id.btn_enter) -> {
                // Without status data the enter button does nothing.
                val bean=attendanceBean?:return
                // State 1 sends a check-in with a loading dialog, state 0 starts sign-up, and any
                // other state is ignored.
                if(bean.state==1){
                  //打卡
                    Analytics.onEvent("每日早起活动","早起活动_点击打卡")
                    reportActiveState(bean.number,2,true)
                }else if(bean.state==0){
                    Analytics.onEvent("每日早起活动","早起活动_点击报名")
                    registerActive(bean.number)
                }
            }
            // Both agreement views open the same web page through the router.
            requireView().findViewById<TextView>(R.id.tv_agreement),
            requireView().findViewById<LinearLayout>(R.id.ll_active_agreement) -> {
                if (!ActivityStateUtil.isContextAlive(context)) return
                val privacyUrl = "http://app.example/privacy"
                val map= mutableMapOf<String,String>()
                map[CommonWebFragment.getUrlKey()] = privacyUrl
                // The URL is passed in the map under the web fragment's key; an unparsed route
                // does nothing.
                val webProxy = Router.parse("zjzy://ui/common_web")
                webProxy?.mergeAndDispatch(activity, map)
            }
            else -> {

            }
        }
    }
    /**
     * The status bar colour is set once the fragment is attached to its container.
     */
    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        setStatusBarColorId(R.color.color_429ffc)
    }

    /**
     * 报名（type 为 1）或打卡（type 为 2）请求，结果在主线程展示
     */
    class SignUpRequestTask : Runnable {
        /**
         * Holds a strong reference to the fragment until the task and any posted runnables finish.
         */
        val fragment: DailyAttendanceCardFragment
        val activeCode: String
        val type: Int

        constructor(fragment: DailyAttendanceCardFragment, activeCode: String, type: Int) {
            this.fragment = fragment
            this.activeCode = activeCode
            this.type = type
        }

        /**
         * Runs on a background thread; every UI change is posted with ThreadUtils.runOnUiThread.
         */
        override fun run() {
            val deviceId = DeviceUtils.getDeviceId()
            // The pair's first item reports success and the second carries the error code on
            // failure.
            val ck = IntegralManager.attendanceApi().joinActivity(IntegralConstants.appId, IntegralConstants.appKey, IntegralConstants.appSecret, activeCode, type, deviceId)
            // The JoinActivity completion is reported on the main thread only when sign-up
            // succeeds.
            if (type == 1 && ck.first) {
                ThreadUtils.runOnUiThread(Runnable {
                    // The view is only read while the fragment is still alive.
                    if (!ActivityStateUtil.isFragmentAlive(fragment)) return@Runnable
                    DialogFactory.onTaskCompleted(fragment.context, "JoinActivity", fragment.requireView().findViewById<FrameLayout>(R.id.mRootView))
                })
            }

            // Each failure code posts its own toast runnable; 429 also refreshes user info and
            // tasks on this thread.
            if (!ck.first) {
                when (ck.second) {
                    "401" -> {
                        UserManager.reLogin(fragment.activity)
                        ThreadUtils.runOnUiThread(LongTimeNoLoginToastRunnable(this))
                    }
                    "402" -> {
                        ThreadUtils.runOnUiThread(DeviceLimitToastRunnable(this))
                    }
                    "429" -> {
                        ThreadUtils.runOnUiThread(TaskRepeatToastRunnable(this))
                        IntegralManager.refreshUserInfo(IntegralConstants.appId, IntegralConstants.appKey, IntegralConstants.appSecret)
                        IntegralManager.refreshTasks(IntegralConstants.appId, IntegralConstants.appKey, IntegralConstants.appSecret)
                    }
                    "403" -> {
                        ThreadUtils.runOnUiThread(AccountExceptionToastRunnable(this))
                    }
                    else -> {
                        ThreadUtils.runOnUiThread(ShowMessageTask(this, IntegralManager.errorMessage(ck.second)))
                    }
                }

                // After any failure the state is fetched again without a loading dialog.
                fragment.fetchActiveState(false)
            } else {
                // The success dialog shows only when targetBeginTime exists and parses; otherwise
                // a successful request only dismisses the loading dialog.
                fragment.attendanceBean?.targetBeginTime?.run {
                    // The pattern matches the one used by transTime.
                    val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    val date = format.parse(this)

                    if (date != null) {
                        // A check-in leaves the reward text empty; only a sign-up looks up the
                        // JoinActivity reward.
                        var integral = ""
                        if (type == 1) {
                            // 报名奖励的积分
                            IntegralManager.getTaskDescState()?.dayTasks?.forEach {
                                if (it.unionName == "JoinActivity") {
                                    integral = it.integral.toString()
                                }
                            }
                        }
                        // The parsed date is handed to the success dialog along with the reward
                        // text.
                        ThreadUtils.runOnUiThread(ShowSignDialogTask(this@SignUpRequestTask, integral, date))
                    }
                } ?: ThreadUtils.runOnUiThread(Runnable { LoadingHelper.dismissLoading() })
            }
        }

        /**
         * Shows the sign-up or check-in success dialog on the UI thread and wires its buttons back
         * to the fragment.
         */
        internal class ShowSignDialogTask : Runnable {
            val task: SignUpRequestTask
            val integral: String
            val date: Date

            constructor(task: SignUpRequestTask, integral: String, date: Date) {
                this.task = task
                this.integral = integral
                this.date = date
            }

            /**
             * The enter button is hidden and its pulse stopped in both branches before the dialog
             * shows.
             */
            override fun run() {

                if (!ActivityStateUtil.isContextAlive(task.fragment.context)) {
                    return
                }

                LoadingHelper.dismissLoading()
                // Type 1 shows the sign-up dialog with the reward text; type 2 shows the check-in
                // dialog; other types only dismiss the loading dialog.
                if (task.type == 1) {
                    // The view is looked up again here because the fragment may have been
                    // recreated since the request started.
                    val mBtnEnter: Button = task.fragment.requireView().findViewById(R.id.btn_enter)
                    mBtnEnter.visibility = View.GONE
                    task.fragment.cancelScaleAnim()
                    DialogUtils.showSignUpSuccessDialog(task.fragment.context, task.activeCode, integral, date, ClaimRewardClickListener(this), CloseDialogClickListener(this))
                } else if (task.type == 2) {
                    val mBtnEnter: Button = task.fragment.requireView().findViewById(R.id.btn_enter)
                    mBtnEnter.visibility = View.GONE
                    task.fragment.cancelScaleAnim()
                    DialogUtils.showCheckInSuccessDialog(task.fragment.context, task.activeCode, date, SignUpNextPeriodClickListener(this), CheckInCloseClickListener(this))
                }
            }

            /**
             * With no current period loaded the state is fetched again; otherwise the user signs
             * up for the current period.
             */
            internal class SignUpNextPeriodClickListener : View.OnClickListener {
                val dialogTask: ShowSignDialogTask

                constructor(dialogTask: ShowSignDialogTask) {
                    this.dialogTask = dialogTask
                }

                override fun onClick(v: View?) {
                    Analytics.onEvent("每日早起活动", "早起活动_成功打卡弹框操作", "成功打卡弹框_报名下一期")
                    val current = dialogTask.task.fragment.activeChallengeBean?.current
                    if (current == null) {
                        dialogTask.task.fragment.fetchActiveState()
                    } else {
                        dialogTask.task.fragment.registerActive(current.number)
                    }
                }
            }

            /**
             * Closing the check-in dialog reloads the state with the loading dialog.
             */
            internal class CheckInCloseClickListener : View.OnClickListener {
                val dialogTask: ShowSignDialogTask

                constructor(dialogTask: ShowSignDialogTask) {
                    this.dialogTask = dialogTask
                }

                override fun onClick(v: View?) {
                    dialogTask.task.fragment.fetchActiveState()
                    Analytics.onEvent("每日早起活动", "早起活动_成功打卡弹框操作", "成功打卡弹框_关闭弹框")
                }
            }

            internal class ClaimRewardClickListener : View.OnClickListener {
                val dialogTask: ShowSignDialogTask

                constructor(dialogTask: ShowSignDialogTask) {
                    this.dialogTask = dialogTask
                }

                /**
                 * Claiming the reward sends a second request through reportTaskComplete
                 * instead of only closing the dialog.
                 */
                override fun onClick(v: View?) {
                    dialogTask.task.fragment.reportTaskComplete()
                    // The analytics label names 20 coins even when reportTaskComplete finds a
                    // different reward.
                    Analytics.onEvent("每日早起活动", "早起活动_成功报名弹框操作", "成功报名弹框_领取20金币")
                }
            }

            /**
             * Closing the sign-up dialog reloads the state with the loading dialog.
             */
            internal class CloseDialogClickListener : View.OnClickListener {
                val dialogTask: ShowSignDialogTask

                constructor(dialogTask: ShowSignDialogTask) {
                    this.dialogTask = dialogTask
                }

                override fun onClick(v: View?) {
                    dialogTask.task.fragment.fetchActiveState()
                    Analytics.onEvent("每日早起活动", "早起活动_成功报名弹框操作", "成功报名弹框_关闭弹框")
                }
            }
        }

        /**
         * Shows the server message, or the generic operate error when the message is null or
         * blank.
         */
        internal class ShowMessageTask : Runnable {
            val task: SignUpRequestTask
            val message: String?

            constructor(task: SignUpRequestTask, message: String?) {
                this.task = task
                this.message = message
            }

            /**
             * The loading dialog is dismissed only while the fragment still has a context;
             * otherwise the task does nothing.
             */
            override fun run() {
                if (!ActivityStateUtil.isContextAlive(task.fragment.context)) {
                    return
                }
                LoadingHelper.dismissLoading()
                if (!message.isNullOrBlank()) {
                    val mRootView: FrameLayout = task.fragment.requireView().findViewById(R.id.mRootView)
                    ToastUtils.showAnchoredToast(message, mRootView, 0)
                } else {
                    val text = task.fragment.resources.getString(R.string.operate_error_hint)
                    val mRootView: FrameLayout = task.fragment.requireView().findViewById(R.id.mRootView)
                    ToastUtils.showAnchoredToast(text, mRootView, 0)
                }
            }
        }
    }
}
