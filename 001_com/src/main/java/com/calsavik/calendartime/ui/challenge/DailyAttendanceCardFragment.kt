package com.calsavik.calendartime.ui.challenge

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.DeviceIdProvider
import com.calsavik.calendartime.DialogFactory
import com.calsavik.calendartime.IntegralConstants
import com.calsavik.calendartime.IntegralManager
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.LoginNavigator
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.ToastUtils
import com.calsavik.calendartime.joinActivity
import com.calsavik.calendartime.refreshTasks
import com.calsavik.calendartime.utils.DialogUtils
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 每日早起活动
 */
internal class DailyAttendanceCardFragment : Fragment() {
    /**
     * 报名（type 为 1）或打卡（type 为 2）请求，结果在主线程展示
     */
    internal class SignUpRequestTask : Runnable {
        /**
         * Owns a strong reference to the fragment, so the task and its posted runnables keep the
         * fragment alive until they finish.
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
         * Runs off the main thread: the network call blocks, and every UI update is posted back
         * through TaskExecutor.runOnMain.
         */
        override fun run() {
            // A missing device id is sent as an empty string, not null.
            val deviceId = DeviceIdProvider.deviceId() ?: ""
            val ck = IntegralManager.api().joinActivity(IntegralConstants.userId(), IntegralConstants.userToken(), IntegralConstants.appChannel(), activeCode, type, deviceId)
            // The JoinActivity completion is reported before the result is checked, so it also
            // fires when sign-up fails.
            if (type == 1) {
                // requireView() throws if the fragment's view has already been destroyed when the
                // request returns.
                DialogFactory.onTaskCompleted(fragment.context, "JoinActivity", fragment.requireView().findViewById<FrameLayout>(R.id.mRootView))
            }

            // ck.first is the success flag and ck.second holds the error code compared below.
            if (!ck.first) {
                when (ck.second) {
                    "401" -> {
                        LoginNavigator.toLogin(fragment.activity)
                        ThreadUtils.runOnUiThread(LongTimeNoLoginToastRunnable(this))
                    }
                    "402" -> {
                        ThreadUtils.runOnUiThread(DeviceLimitToastRunnable(this))
                    }
                    "429" -> {
                        ThreadUtils.runOnUiThread(TaskRepeatToastRunnable(this))
                        IntegralManager.userRepository().refresh(IntegralConstants.userId(), IntegralConstants.userToken(), IntegralConstants.appChannel(), false)
                        IntegralManager.taskRepository().refreshTasks(IntegralConstants.userId(), IntegralConstants.userToken(), IntegralConstants.appChannel())
                    }
                    "403" -> {
                        ThreadUtils.runOnUiThread(AccountExceptionToastRunnable(this))
                    }
                    else -> {
                        ThreadUtils.runOnUiThread(ShowMessageTask(this, IntegralManager.errorMessage(ck.second)))
                    }
                }

                // Every failure reloads the activity state so the card does not stay on the state
                // of the failed attempt.
                fragment.fetchActiveState(false)
            } else {
                // The success dialog shows only when targetBeginTime exists and parses; otherwise
                // a successful request shows nothing.
                fragment.attendanceBean?.targetBeginTime?.run {
                    // The pattern must match the server's time text exactly, such as "2000-01-01
                    // 06:00:00"; any other shape makes parse throw.
                    val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    val date = format.parse(this)

                    if (date != null) {
                        // Stays empty for check-in, and for sign-up when no JoinActivity task is
                        // found; the last matching task wins.
                        var integral = ""
                        if (type == 1) {
                            // 报名奖励的积分
                            IntegralManager.taskRepository().taskDescState()?.dayTasks?.forEach {
                                if (it.unionName == "JoinActivity") {
                                    integral = it.integral.toString()
                                }
                            }
                        }
                        ThreadUtils.runOnUiThread(ShowSignDialogTask(this@SignUpRequestTask, integral, date))
                    }
                }
            }
        }

        /**
         * Shows the success dialog on the main thread for the request type it was given.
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

            override fun run() {

                // The fragment may have left its host while the request ran, so nothing is shown
                // without a valid context.
                if (!ActivityStateUtil.isContextAlive(task.fragment.context)) {
                    return
                }

                LoadingHelper.dismissLoading()
                // Hiding btn_enter and stopping its scale animation keeps the user from sending
                // the same request twice behind the dialog.
                if (task.type == 1) {
                    val mBtnEnter: Button = task.fragment.requireView().findViewById(R.id.btn_enter)
                    mBtnEnter.visibility = View.GONE
                    task.fragment.invokeCancelScaleAnim()
                    DialogUtils.showSignUpSuccessDialog(task.fragment.context, task.activeCode, integral, date, ClaimRewardClickListener(this), CloseDialogClickListener(this))
                } else if (task.type == 2) {
                    val mBtnEnter: Button = task.fragment.requireView().findViewById(R.id.btn_enter)
                    mBtnEnter.visibility = View.GONE
                    task.fragment.invokeCancelScaleAnim()
                    DialogUtils.showCheckInSuccessDialog(task.fragment.context, task.activeCode, date, SignUpNextPeriodClickListener(this), CheckInCloseClickListener(this))
                }
            }

            /**
             * With no current period loaded the state is fetched again; otherwise the current
             * period number is passed to setRetryCount.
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
                        dialogTask.task.fragment.setRetryCount(current.number)
                    }
                }
            }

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
                 * Claiming the reward sends a second request through invokeSubmitJoinActivity
                 * instead of only closing the dialog.
                 */
                override fun onClick(v: View?) {
                    dialogTask.task.fragment.invokeSubmitJoinActivity()
                    Analytics.onEvent("每日早起活动", "早起活动_成功报名弹框操作", "成功报名弹框_领取20金币")
                }
            }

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
         * Shows a server error, or the generic operate_error_hint text when the message is null or
         * blank.
         */
        internal class ShowMessageTask : Runnable {
            val task: SignUpRequestTask
            val message: String?

            constructor(task: SignUpRequestTask, message: String?) {
                this.task = task
                this.message = message
            }

            override fun run() {
                // Same lifecycle guard as the dialog task: no toast once the fragment has lost its
                // context.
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
