/*
 * Runs the task screen's list and the actions its cells trigger. Each row's bean type selects a
 * cell, and every cell gets this adapter as its callback. Navigation and sign-in actions first run
 * localLoginFilter on a background thread, then post their routing, dialogs and toasts to the UI
 * thread, checking each time that the fragment or its context is still alive. Two pieces of state
 * last across calls: the handle of the latest sign-in job, so a new tap can cancel it, and a
 * phone-permission dialog that is built once and reused.
 */
package com.calsavik.calendartime.ui.task.adapter

import android.Manifest
import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.app.modelintegral.data.bean.TaskSignDayStatusBean
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.BaseTaskSetAdapter
import com.calsavik.calendartime.ContextDialogPair
import com.calsavik.calendartime.DeviceUtils
import com.calsavik.calendartime.DialogEventBus
import com.calsavik.calendartime.DialogFactory
import com.calsavik.calendartime.IntegralConstants
import com.calsavik.calendartime.IntegralManager
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.PermissionHelper
import com.calsavik.calendartime.R
import com.calsavik.calendartime.Router
import com.calsavik.calendartime.TaskBannerCell
import com.calsavik.calendartime.TaskBaseCell
import com.calsavik.calendartime.TaskContentBean
import com.calsavik.calendartime.TaskDefaultCell
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TaskNormalCell
import com.calsavik.calendartime.TaskSignCell
import com.calsavik.calendartime.ToastUtils
import com.calsavik.calendartime.UsageStatistics
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.ui.main.fragment.TaskMainFragment
import com.calsavik.calendartime.utils.DialogUtils
import java.lang.ref.WeakReference
import java.util.concurrent.Future

/**
 * mFragment supplies the context, activity and view that callbacks use. mRootView is handed to
 * every cell, and the sign-in flow also uses it as the toast anchor and as the parent for
 * DialogFactory.
 */
class TaskSetAdapter(
    var mFragment: TaskMainFragment,
    var mRootView: ViewGroup
) : RecyclerView.Adapter<TaskSetAdapter.TaskSetViewHolder>(), BaseTaskSetAdapter {

    /**
     * Backing list for the rows, indexed by adapter position. loadData replaces it as a whole and
     * never edits it in place.
     */
    private val mData: MutableList<TaskContentBean> = ArrayList()
    /**
     * Built once from the fragment's context when the adapter is constructed, then shared by every
     * cell created in buildViewHolder.
     */
    private val mInflate: LayoutInflater = LayoutInflater.from(mFragment.context)
    /**
     * Holds the background job started by the most recent gotoSign, so the next call can cancel it
     * if it has not finished.
     */
    private var mSignFuture: Future<*>? = null
    /**
     * Created on first need in gotoLogin and reused afterwards, so repeated calls never stack more
     * than one permission dialog.
     */
    private var mDeviceDialog: Dialog? = null


    /**
     * Returns true when the caller must stop, and false only when both checks pass. If the loaded
     * user info is null or has a blank ID, the login page route is dispatched. If the user info is
     * present but IntegralManager has none, gotoLogin runs. Both redirects are posted to the UI
     * thread and dismiss any loading first, because the callers may be showing one. The callers
     * shown here run this on a background thread.
     */
    override fun localLoginFilter(): Boolean {
        UsageStatistics.report()
        if (UserManager.apiService.loadUserInfo()?.ID.isNullOrBlank()) {
            // The redirect runs later on the UI thread, so it re-checks that the fragment is alive
            // before touching its activity.
            ThreadUtils.runOnUiThread {
                if (!ActivityStateUtil.isFragmentAlive(mFragment)) {
                    return@runOnUiThread
                }
                LoadingHelper.dismissLoading()
                Router.parse("zjzy://ui/login_page")?.dispatch(mFragment.activity)
            }
            return true
        }

        if (IntegralManager.userInfo() == null) {
            ThreadUtils.runOnUiThread {
                if (!ActivityStateUtil.isFragmentAlive(mFragment)) {
                    return@runOnUiThread
                }
                LoadingHelper.dismissLoading()
                gotoLogin()
            }
            return true
        }
        return false
    }

    /**
     * Does nothing while a loading dialog is up, so repeated taps during a request are dropped.
     * The login check runs off the main thread, and the route is dispatched only when that check
     * returns false.
     */
    override fun gotoDailyAttendance() {
        if (LoadingHelper.isDialogShowing()) {
            return
        }
        ThreadUtils.runInBackground {
            val isLogin = localLoginFilter()
            if (isLogin) {
                return@runInBackground
            }

            ThreadUtils.runOnUiThread {
                if (!ActivityStateUtil.isFragmentAlive(mFragment)) {
                    return@runOnUiThread
                }
                Router.parse("zjzy://ui/daily_attendance_card")?.dispatch(mFragment.activity)
            }
        }

    }

    /**
     * Uses the same guard, background login check and alive check as gotoDailyAttendance. Only the
     * dispatched route differs.
     */
    override fun gotoIntegralWithdraw() {
        if (LoadingHelper.isDialogShowing()) {
            return

        }

        ThreadUtils.runInBackground {
            val isLogin = localLoginFilter()
            if (isLogin) {
                return@runInBackground
            }

            ThreadUtils.runOnUiThread {
                if (!ActivityStateUtil.isFragmentAlive(mFragment)) {
                    return@runOnUiThread
                }
                Router.parse("zjzy://ui/integral_withdraw")?.dispatch(mFragment.activity)
            }
        }

    }

    /**
     * Two stages. Without READ_PHONE_STATE it shows the permission dialog and stops. With the
     * permission, it refreshes the integral user info in the background. The result pair carries
     * success in first and a code in second, and the code selects which toast the user sees.
     */
    override fun gotoLogin() {
        if (!ActivityStateUtil.isFragmentAlive(mFragment)) {
            return
        }

        if (!PermissionHelper.INSTANCE.hasPermission(mFragment.context!!, Manifest.permission.READ_PHONE_STATE)) {
            LoadingHelper.dismissLoading()

            if (mDeviceDialog == null) {
                mDeviceDialog = DialogUtils.createPhonePermissionDialog(mFragment)
            }
            // A dialog that is already visible is left alone instead of being shown a second time.
            if (mDeviceDialog?.isShowing == true) return
            mDeviceDialog?.show()
            return

        }
        ThreadUtils.runInBackground {
            // The device id only gates the work below. When the context is gone or no id comes
            // back, the refresh is skipped entirely.
            val deviceId = mFragment.context?.let { DeviceUtils.getDeviceId(it) }

            deviceId?.run {
                //正常上报设备号
                val result = IntegralManager.refreshUserInfo(IntegralConstants.appId, IntegralConstants.appKey, IntegralConstants.appSecret)
                // On success the loading is dismissed and the main activity is asked to refresh.
                // If mainActivity is null, only the dismissal happens.
                if (result.first) {
                    ThreadUtils.runOnUiThread {
                        LoadingHelper.dismissLoading()
                        mFragment.mainActivity?.refresh()
                    }
                } else {
                    // Each failure toast is anchored to the mContent view inside the fragment's
                    // view. requireView throws when the fragment has no view, which is why each
                    // posted block checks that the fragment is alive first.
                    when (result.second) {
                        "429" -> {
                            ThreadUtils.runOnUiThread {
                                if (!ActivityStateUtil.isFragmentAlive(mFragment)) {
                                    return@runOnUiThread
                                }
                                LoadingHelper.dismissLoading()
                                ToastUtils.showAnchoredToast(
                                    ZjzyApplication.instance.resources.getString(R.string.integral_task_repeat_execution_hint),
                                    mFragment.requireView().findViewById(R.id.mContent),
                                    Toast.LENGTH_SHORT
                                )
                            }

                            // After the "429" toast is posted, user info and tasks are refreshed
                            // again on this same background thread. The results of both calls are
                            // ignored.
                            IntegralManager.refreshUserInfo(
                                IntegralConstants.appId,
                                IntegralConstants.appKey,
                                IntegralConstants.appSecret
                            )

                            IntegralManager.refreshTasks(
                                IntegralConstants.appId,
                                IntegralConstants.appKey,
                                IntegralConstants.appSecret
                            )
                            return@runInBackground
                        }
                        "402" -> {
                            ThreadUtils.runOnUiThread {
                                if (!ActivityStateUtil.isFragmentAlive(mFragment)) {
                                    return@runOnUiThread
                                }
                                LoadingHelper.dismissLoading()
                                ToastUtils.showAnchoredToast(
                                    ZjzyApplication.instance.resources.getString(R.string.integral_device_more_hint),
                                    mFragment.requireView().findViewById(R.id.mContent),
                                    Toast.LENGTH_SHORT
                                )
                            }
                            return@runInBackground
                        }
                        "403" -> {
                            ThreadUtils.runOnUiThread {
                                if (!ActivityStateUtil.isFragmentAlive(mFragment)) {
                                    return@runOnUiThread
                                }
                                LoadingHelper.dismissLoading()
                                ToastUtils.showAnchoredToast(
                                    ZjzyApplication.instance.resources.getString(R.string.integral_gold_account_exception_hint),
                                    mFragment.requireView().findViewById(R.id.mContent),
                                    Toast.LENGTH_SHORT
                                )
                            }
                            return@runInBackground
                        }
                        "401" -> {
                            // reLogin is called from the background thread before the toast is
                            // posted, not inside the UI block.
                            UserManager.reLogin(mFragment.activity)

                            ThreadUtils.runOnUiThread {
                                if (!ActivityStateUtil.isFragmentAlive(mFragment)) {
                                    return@runOnUiThread
                                }
                                LoadingHelper.dismissLoading()
                                ToastUtils.showAnchoredToast(
                                    ZjzyApplication.instance.resources.getString(R.string.integral_long_time_no_login_hint),
                                    mFragment.requireView().findViewById(R.id.mContent),
                                    Toast.LENGTH_SHORT
                                )
                            }
                            return@runInBackground
                        }
                        else -> {
                            // The message is looked up on the background thread. A null or blank
                            // message falls back to the generic error string.
                            val errorMsg = IntegralManager.errorMessage(result.second)
                            ThreadUtils.runOnUiThread {
                                if (!ActivityStateUtil.isFragmentAlive(mFragment)) {
                                    return@runOnUiThread
                                }
                                LoadingHelper.dismissLoading()
                                if (errorMsg.isNullOrBlank()) {
                                    ToastUtils.showAnchoredToast(
                                        ZjzyApplication.instance.getString(R.string.integral_gold_get_error_hint),
                                        mFragment.requireView().findViewById(R.id.mContent),
                                        Toast.LENGTH_SHORT
                                    )
                                } else
                                    ToastUtils.showAnchoredToast(
                                        errorMsg,
                                        mFragment.requireView().findViewById(R.id.mContent),
                                        Toast.LENGTH_SHORT
                                    )
                            }
                            return@runInBackground
                        }
                    }
                }
            }
        }
    }

    override fun getItemCount() = mData.size

    /**
     * The bean's type field is the view type that buildViewHolder maps to a cell class.
     */
    override fun getItemViewType(position: Int) = mData[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskSetViewHolder {
        return buildViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: TaskSetViewHolder, position: Int) {
        // The cell receives the whole list together with its own item and position.
        holder.cell.bind(mData[position], position, mData)
    }

    private fun buildViewHolder(group: ViewGroup, viewType: Int): TaskSetViewHolder {
        // Types 1 and 5 both produce a normal cell, 2 a banner, and 3 a sign cell. Any other
        // value, such as 4 or 0, gets the default cell. Every cell gets this adapter as its
        // callback and mRootView as its anchor.
        val cell = when (viewType) {
            1 -> TaskNormalCell(mInflate, group, this, mRootView)
            2 -> TaskBannerCell(mInflate, group, this, mRootView)
            3 -> TaskSignCell(mInflate, group, this, mRootView)
            5 -> TaskNormalCell(mInflate, group, this, mRootView)

            else -> TaskDefaultCell(mInflate, group, this, mRootView)
        }
        return TaskSetViewHolder(cell)
    }

    /**
     * The holder's item view is the cell's root view, so RecyclerView recycles the cell together
     * with its views.
     */
    inner class TaskSetViewHolder(var cell: TaskBaseCell) : RecyclerView.ViewHolder(cell.getRootView())

    /**
     * Copies the given elements into the adapter's own list, so later changes to the caller's list
     * object do not reach it. Because the contents may change entirely, every row is redrawn
     * rather than notifying individual positions.
     */
    fun loadData(data: List<TaskContentBean>) {
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Flow: guards, then cancellation of any earlier job, then a background job. The job runs the
     * login check, shows loading, and fetches the task description state. It then picks the
     * attendance day whose dayCount equals dayLocation and completes the attendance task by its
     * unionName. On success it shows a reward dialog and may also report the Checkin task. On
     * failure it maps the returned code to a toast anchored to mRootView.
     */
    override fun gotoSign(unionName: String?, mCurDay: String) {
        if (LoadingHelper.isDialogShowing()) {
            return
        }

        // The context is checked before any work starts, because the loading and the toasts below
        // need it.
        if (!ActivityStateUtil.isContextAlive(mFragment.context)) {
            return
        }

        // A sign-in request still running is cancelled here, so a second tap does not start
        // another one alongside it.
        if (mSignFuture != null && mSignFuture?.isDone == false) {
            mSignFuture?.cancel(true)
        }

        mSignFuture = ThreadUtils.runInBackground {
            val isLogin = localLoginFilter()
            if (isLogin) {
                return@runInBackground
            }

            ThreadUtils.runOnUiThread {
                // Loading is shown only after the login check passes. Every path below that stops
                // early dismisses it again.
                LoadingHelper.showLoading(mFragment.context
                )
            }


            // If the description state or its attendance section is null, the job ends here.
            val descStateBean = IntegralManager.getTaskDescState()
            descStateBean?.run {
                attendance?.run {
                    val unionName = this.unionName
                    var dayStatusBean: TaskSignDayStatusBean? = null
                    // Linear search in which the first match wins. For example, with dayLocation 3
                    // and dayCounts [1, 2, 3], the loop stops at index 2.
                    for (i in 0 until daysStatus!!.size) {
                        if (daysStatus!![i].dayCount == dayLocation) {
                            dayStatusBean = daysStatus!![i]
                            break
                        }
                    }
                    // No matching day, or a day already done, ends the flow silently; the loading
                    // shown above is hidden on these paths.
                    if (dayStatusBean == null) {
                        ThreadUtils.runOnUiThread { LoadingHelper.dismissLoading() }
                        return@runInBackground
                    }
                    if (dayStatusBean.isDone) {
                        ThreadUtils.runOnUiThread { LoadingHelper.dismissLoading() }
                        return@runInBackground
                    }
                    // The dialog shows the matched day's dayCount as text, for example 3 becomes
                    // "3".
                    val mCurDay = dayStatusBean.dayCount.toString()
                    // A blank or null attendance unionName means no completion request is sent.
                    if (!unionName.isNullOrBlank()) {
                        val result = IntegralManager.completeTask(
                            unionName,
                            IntegralConstants.appId,
                            IntegralConstants.appKey,
                            IntegralConstants.appSecret,
                            DeviceUtils.getDeviceId()
                        )
                        if (result.first) {
                            // User info is read after completeTask, so the integral shown in the
                            // dialog is whatever IntegralManager holds at this point. If that info
                            // is null, neither the dialog nor the Checkin report happens.
                            val userInfoBean = IntegralManager.userInfo()
                            userInfoBean?.run {
                                var integral = userInfoBean.integral
                                ThreadUtils.runOnUiThread {
                                    if (!ActivityStateUtil.isContextAlive(mFragment.context)) {
                                        return@runOnUiThread
                                    }
                                    LoadingHelper.dismissLoading()
                                    // On success, result.second is passed to the dialog as its
                                    // text, together with the day and the integral string.
                                    val dialog = DialogFactory.create(
                                        mFragment.context,
                                        mCurDay,
                                        result.second,
                                        "$integral",
                                        mRootView
                                    )
                                    // The posted pair holds only weak references, so the event
                                    // does not keep the fragment's context or the dialog
                                    // reachable.
                                    DialogEventBus.post(
                                        ContextDialogPair(
                                            WeakReference(mFragment.context),
                                            WeakReference(dialog)
                                        )
                                    )
                                }
                                // Checkin is judged from the state fetched before the attendance
                                // completion. It is reported only when dayTurn < maxTime and
                                // completedStep == 0. For example, dayTurn 0, maxTime 1 and
                                // completedStep 0 sends it, while dayTurn 1 skips it. The result
                                // of that report is ignored.
                                val checkinTask = descStateBean.dayTasks?.find { it.unionName == "Checkin" }
                                checkinTask?.run {
                                    if (checkinTask.dayTurn < checkinTask.maxTime && checkinTask.completedStep == 0) {
                                        //完成数据上报
                                        IntegralManager.completeTask(
                                            "Checkin",
                                            IntegralConstants.appId,
                                            IntegralConstants.appKey,
                                            IntegralConstants.appSecret,
                                            DeviceUtils.getDeviceId()
                                        )
                                    }
                                }
                            }

                        } else {
                            // These branches mirror those in gotoLogin, but they check
                            // isContextAlive and anchor to mRootView. There is no "402" branch
                            // here, so that code reaches the generic else branch.
                            when (result.second) {
                                "429" -> {
                                    ThreadUtils.runOnUiThread {
                                        if (!ActivityStateUtil.isContextAlive(mFragment.context)) {
                                            return@runOnUiThread
                                        }
                                        LoadingHelper.dismissLoading()
                                        ToastUtils.showAnchoredToast(
                                            ZjzyApplication.instance.resources.getString(R.string.integral_task_repeat_execution_hint),
                                            mRootView,
                                            Toast.LENGTH_SHORT
                                        )
                                    }
                                    // As in gotoLogin, after the "429" toast is posted, user info
                                    // and tasks are refreshed on this thread and their results are
                                    // ignored.
                                    IntegralManager.refreshUserInfo(
                                        IntegralConstants.appId,
                                        IntegralConstants.appKey,
                                        IntegralConstants.appSecret
                                    )

                                    IntegralManager.refreshTasks(
                                        IntegralConstants.appId,
                                        IntegralConstants.appKey,
                                        IntegralConstants.appSecret
                                    )
                                    return@runInBackground
                                }
                                "403" -> {
                                    ThreadUtils.runOnUiThread {
                                        if (!ActivityStateUtil.isContextAlive(mFragment.context)) {
                                            return@runOnUiThread
                                        }
                                        LoadingHelper.dismissLoading()
                                        ToastUtils.showAnchoredToast(
                                            ZjzyApplication.instance.getString(R.string.integral_gold_account_exception_hint),
                                            mRootView,
                                            Toast.LENGTH_SHORT
                                        )
                                    }
                                    return@runInBackground
                                }
                                "401" -> {
                                    // reLogin runs on the background thread before the toast is
                                    // posted.
                                    UserManager.reLogin(mFragment.activity)

                                    ThreadUtils.runOnUiThread {
                                        if (!ActivityStateUtil.isContextAlive(mFragment.context)) {
                                            return@runOnUiThread
                                        }
                                        LoadingHelper.dismissLoading()
                                        ToastUtils.showAnchoredToast(
                                            ZjzyApplication.instance.resources.getString(R.string.integral_long_time_no_login_hint),
                                            mRootView,
                                            Toast.LENGTH_SHORT
                                        )
                                    }
                                    return@runInBackground
                                }
                                else -> {
                                    // The message is resolved on the background thread. If it is
                                    // null or blank, the generic error string is shown instead.
                                    val errorMsg = IntegralManager.errorMessage(result.second)
                                    ThreadUtils.runOnUiThread {
                                        if (!ActivityStateUtil.isContextAlive(mFragment.context)) {
                                            return@runOnUiThread
                                        }
                                        LoadingHelper.dismissLoading()
                                        if (errorMsg.isNullOrBlank()) {
                                            ToastUtils.showAnchoredToast(
                                                ZjzyApplication.instance.getString(R.string.integral_gold_get_error_hint),
                                                mRootView,
                                                Toast.LENGTH_SHORT
                                            )
                                        } else
                                            ToastUtils.showAnchoredToast(errorMsg, mRootView, Toast.LENGTH_SHORT)
                                    }
                                    return@runInBackground
                                }
                            }
                        }

                    }
                }

            }

        }
    }

}
