/*
 * Shows the task center list and runs the actions its cells trigger: daily sign-in, login, the
 * attendance card and integral withdrawal. loadData replaces the backing list. getItemViewType
 * reads each item's type, buildViewHolder turns that type into a cell, and onBindViewHolder passes
 * the item, its position and the whole list to that cell. Each cell gets this adapter as its
 * action callback. Most actions run on a ThreadUtils background thread, go through
 * localLoginFilter first, then post UI work back to the main thread after checking that the
 * fragment or context is still alive. The shared LoadingHelper loading is shown and dismissed
 * across these threads, so every exit path has to dismiss it.
 */
package com.calsavik.calendartime.ui.task.adapter

import android.Manifest
import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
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
import com.calsavik.calendartime.TaskNormalCell
import com.calsavik.calendartime.TaskSignCell
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.UsageStatistics
import com.calsavik.calendartime.ToastUtils
import com.calsavik.calendartime.ui.task.TaskCenterFragment
import com.calsavik.calendartime.utils.DialogUtils
import com.calsavik.calendartime.app.ZjzyApplication
import java.lang.ref.WeakReference
import java.util.concurrent.Future

class TaskCenterAdapter(
    var mFragment: TaskCenterFragment,
    var mRootView: ViewGroup
) : RecyclerView.Adapter<TaskCenterAdapter.TaskSetViewHolder>(), BaseTaskSetAdapter {

    /**
     * Last sign-in background task. gotoSign keeps it so that a new tap can cancel a run that has
     * not finished yet.
     */
    private var mSignFuture: Future<*>? = null
    /**
     * Phone-permission dialog. It is created lazily on the first denied check in gotoLogin and
     * reused after that, so repeated calls never stack several dialogs.
     */
    private var mDeviceDialog: Dialog? = null
    /**
     * Backing rows owned by the adapter. loadData replaces them wholesale, and the same list
     * instance is handed to every cell on bind.
     */
    private val mData: MutableList<TaskContentBean> = mutableListOf()
    private val mInflate: LayoutInflater = LayoutInflater.from(mFragment.context)

    /**
     * Maps an item type to a cell: 1 and 5 share TaskNormalCell, 2 is a banner, 3 is the sign
     * cell, and any other value (0, 4, unknown) falls to TaskDefaultCell. Every cell receives the
     * shared inflater, this adapter as callback and mRootView.
     */
    private fun buildViewHolder(parent: ViewGroup, viewType: Int): TaskSetViewHolder {
        return when (viewType) {
            1, 5 -> TaskSetViewHolder(
                TaskNormalCell(
                    mInflate,
                    parent,
                    this,
                    mRootView
                )
            )
            2 -> TaskSetViewHolder(
                TaskBannerCell(
                    mInflate,
                    parent,
                    this,
                    mRootView
                )
            )
            3 -> TaskSetViewHolder(
                TaskSignCell(
                    mInflate,
                    parent,
                    this,
                    mRootView
                )
            )
            else -> TaskSetViewHolder(
                TaskDefaultCell(
                    mInflate,
                    parent,
                    this,
                    mRootView
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskSetViewHolder {
        return buildViewHolder(parent, viewType)
    }

    /**
     * Besides its own item, the cell gets its position and the full list, so bind can read other
     * rows if it needs to.
     */
    override fun onBindViewHolder(holder: TaskSetViewHolder, position: Int) {
        val hd = mData[position]
        holder.cell.bind(hd, position, mData)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * The bean's type field drives buildViewHolder. For example, an item with type 5 is drawn by
     * TaskNormalCell, and type 7 by TaskDefaultCell.
     */
    override fun getItemViewType(position: Int): Int {
        return mData[position].type
    }

    /**
     * Full refresh with no diffing, so notifyDataSetChanged rebinds every row. An empty list
     * leaves zero rows.
     */
    fun loadData(data: List<TaskContentBean>) {
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

    //登录跳转逻辑
    override fun localLoginFilter(): Boolean {
        //判断是否登录
        UsageStatistics.report()
        // Returns true when the caller must stop; callers invoke it from background threads. There
        // are three outcomes. A logged-in user who already has an integral profile gets false. A
        // logged-in user without a profile gets true, with gotoLogin posted to the UI thread. A
        // user who is not logged in (no info or a blank ID) gets true, with the login page route
        // posted.
        val userInfoModel = UserManager.apiService.loadUserInfo()
        if (userInfoModel != null && !userInfoModel.ID.isNullOrBlank()) {
            //已登录但尚无积分用户信息
            if (IntegralManager.userInfo() == null) {
                // gotoLogin shows dialogs and dismisses loading, so it is posted to the UI thread.
                // It is skipped if the fragment died while this thread ran.
                ThreadUtils.runOnUiThread {
                    if (!ActivityStateUtil.isFragmentAlive(mFragment)) {
                        return@runOnUiThread
                    }
                    LoadingHelper.dismissLoading()
                    gotoLogin()
                }
                // Returns true at once; the posted block runs later on the main thread.
                return true
            }
            return false
        }
        //未登录，跳转登录
        ThreadUtils.runOnUiThread {
            if (!ActivityStateUtil.isFragmentAlive(mFragment)) {
                return@runOnUiThread
            }
            LoadingHelper.dismissLoading()
            val path = Router.parse("zjzy://ui/login_page")
            path?.dispatch(mFragment.activity)
        }
        return true
    }

    /**
     * Sign-in flow: drop fast clicks, cancel an unfinished previous run, then do everything else
     * on a background thread. That work is the login gate, loading the task state, finding today's
     * sign-in day, completing it, and then either showing the reward dialog or a toast keyed by
     * the error code.
     */
    override fun gotoSign(unionName: String?, mCurDay: String) {
        //判断是否请求
        if (LoadingHelper.isFastClick()) {
            return
        }
        if (!ActivityStateUtil.isContextAlive(mFragment.context)) {
            return
        }
        // An earlier sign-in task that has not finished is cancelled before mFuture is replaced.
        if (mSignFuture?.isDone == false) {
            mSignFuture?.cancel(true)
        }
        // From the showLoading call below onward, every return must dismiss the loading, which is
        // why each early exit goes through dismissLoadingOnMain.
        mSignFuture = ThreadUtils.runInBackground {
            //是否登录
            if (localLoginFilter()) {
                return@runInBackground
            }
            //异步加载展示加载动画
            ThreadUtils.runOnUiThread {
                LoadingHelper.showLoading(mFragment.context)
            }

            // A missing task state or a missing attendance section ends the run quietly.
            val data = IntegralManager.getTaskDescState() ?: run { dismissLoadingOnMain(); return@runInBackground }
            //检查签到任务
            val sign = data.attendance ?: run { dismissLoadingOnMain(); return@runInBackground }

            val union = sign.unionName
            var status: TaskSignDayStatusBean? = null
            // Linear search for the day whose dayCount equals dayLocation. For example, with
            // dayLocation 3 and days numbered 1 to 7, the third entry is picked; the first match
            // wins.
            for (i in 0 until sign.daysStatus!!.size) {
                val set = sign.daysStatus!![i]
                //寻找当天签到任务
                if (set.dayCount == sign.dayLocation) {
                    status = set
                    break
                }
            }
            // No entry matching dayLocation means there is no sign-in day to act on, so the task
            // ends quietly after hiding the loading shown earlier, as the other early returns do.
            status ?: run { dismissLoadingOnMain(); return@runInBackground }

            // That day is already signed, so nothing is submitted.
            if (status.isDone) {
                dismissLoadingOnMain()
                return@runInBackground
            }
            // The day number is captured as text here for the reward dialog built later on the UI
            // thread.
            val day = status.dayCount.toString()

            if (union.isNullOrBlank()) {
                dismissLoadingOnMain()
                return@runInBackground
            }

            //请求签到
            val deviceId = DeviceUtils.getDeviceId() ?: ""
            // The result is a pair. On success, second carries the description shown in the
            // dialog; on failure, it carries an error code that is compared below as a string.
            val result = IntegralManager.completeTask(
                union,
                IntegralConstants.appId,
                IntegralConstants.appKey,
                IntegralConstants.appSecret,
                deviceId
            )

            //解析结果
            if (result.first) {
                //请求成功
                val profile = IntegralManager.userInfo() ?: run { dismissLoadingOnMain(); return@runInBackground }
                // The total is read from the profile fetched after completion and shown in the
                // dialog.
                val total = profile.integral

                ThreadUtils.runOnUiThread {
                    if (!ActivityStateUtil.isContextAlive(mFragment.context)) {
                        return@runOnUiThread
                    }
                    LoadingHelper.dismissLoading()
                    val desc = result.second
                    //显示签到弹窗
                    val dialog = DialogFactory.create(
                        mFragment.context,
                        day,
                        desc,
                        total.toString(),
                        mRootView
                    )
                    // The dialog is posted together with its context as weak references, so
                    // holding the pair does not keep the fragment's context or the dialog alive.
                    DialogEventBus.post(
                        ContextDialogPair(WeakReference(mFragment.context), WeakReference(dialog))
                    )
                }

                //同时提交签到任务
                val checkaTask = data.dayTasks?.firstOrNull { it.unionName == "Checkin" }
                // A successful sign-in also completes the separate "Checkin" daily task, but only
                // while it is untouched and under its limit. For example, dayTurn 0, maxTime 1 and
                // completedStep 0 submit it, while dayTurn 1, maxTime 1 does not. Its result is
                // ignored.
                if (checkaTask != null
                    && checkaTask.dayTurn < checkaTask.maxTime
                    && checkaTask.completedStep == 0
                ) {
                    val deviceId = DeviceUtils.getDeviceId() ?: ""
                    IntegralManager.completeTask(
                        "Checkin",
                        IntegralConstants.appId,
                        IntegralConstants.appKey,
                        IntegralConstants.appSecret,
                        deviceId
                    )
                }
                return@runInBackground
            }

            //解析错误码
            val code = result.second

            // 401, 403 and 429 get fixed hints. Every other code falls through to errorMessage
            // below.
            if (code == "401") {
                //重新登录
                UserManager.reLogin(mFragment.activity)
                ThreadUtils.runOnUiThread {
                    if (!ActivityStateUtil.isContextAlive(mFragment.context)) {
                        return@runOnUiThread
                    }
                    LoadingHelper.dismissLoading()
                    val hint = ZjzyApplication.instance.resources.getString(R.string.integral_long_time_no_login_hint)
                    ToastUtils.showAnchoredToast(hint, mRootView, 0)
                }
                return@runInBackground
            } else if (code == "403") {
                //账号异常
                ThreadUtils.runOnUiThread {
                    if (!ActivityStateUtil.isContextAlive(mFragment.context)) {
                        return@runOnUiThread
                    }
                    LoadingHelper.dismissLoading()
                    val hint = ZjzyApplication.instance.getString(R.string.integral_gold_account_exception_hint)
                    ToastUtils.showAnchoredToast(hint, mRootView, 0)
                }
                return@runInBackground
            } else if (code == "429") {
                //请求重复
                ThreadUtils.runOnUiThread {
                    if (!ActivityStateUtil.isContextAlive(mFragment.context)) {
                        return@runOnUiThread
                    }
                    LoadingHelper.dismissLoading()
                    val hint = ZjzyApplication.instance.resources.getString(R.string.integral_task_repeat_execution_hint)
                    ToastUtils.showAnchoredToast(hint, mRootView, 0)
                }

                // After a duplicate request, the user info and the task list are both re-fetched.
                // These calls run on the background thread after the toast has only been posted.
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

            // Any other failure code is mapped to server text. A null or blank mapping falls back
            // to the generic error hint.
            val desc = IntegralManager.errorMessage(result.second)
            ThreadUtils.runOnUiThread {
                if (!ActivityStateUtil.isContextAlive(mFragment.context)) {
                    return@runOnUiThread
                }
                LoadingHelper.dismissLoading()
                if (desc.isNullOrBlank()) {
                    val hint = ZjzyApplication.instance.getString(R.string.integral_gold_get_error_hint)
                    ToastUtils.showAnchoredToast(hint, mRootView, 0)
                } else {
                    ToastUtils.showAnchoredToast(desc, mRootView, 0)
                }
            }
        }
    }

    /**
     * Used by the early exits in gotoSign to hide the loading shown earlier, from a background
     * thread.
     */
    private fun dismissLoadingOnMain() {
        ThreadUtils.runOnUiThread { LoadingHelper.dismissLoading() }
    }

    /**
     * Before the device id is read, READ_PHONE_STATE must be granted. Without it, loading is
     * dismissed and the permission dialog is shown instead. With it, user info is refreshed in the
     * background and failure codes are turned into anchored toasts.
     */
    override fun gotoLogin() {
        //在使用DeviceId前，必须检查权限，如不满足权限显示授权弹窗
        if(!ActivityStateUtil.isFragmentAlive(mFragment)) {
            return
        }
        val fragment = mFragment
        // The non-null assertion relies on the alive check just above.
        val activity = fragment.context!!
        val permission = Manifest.permission.READ_PHONE_STATE
        val flag = PermissionHelper.INSTANCE.hasPermission(activity, permission)
        if (!flag) {
            LoadingHelper.dismissLoading()
            // The dialog is built once and kept in mDeviceDialog, so later calls reuse it.
            if (mDeviceDialog == null) {
                mDeviceDialog = DialogUtils.createPhonePermissionDialog(mFragment)
            }
            // If the dialog is already visible, another show is skipped.
            if (mDeviceDialog?.isShowing == true) {
                return
            }
            mDeviceDialog?.show()
            return
        }
        // The context and the device id are read again inside the background task, because the
        // fragment can detach between posting the task and running it.
        ThreadUtils.runInBackground {
            val activity = mFragment.context ?: return@runInBackground
            val deviceId = DeviceUtils.getDeviceId(activity) ?: return@runInBackground
            // Same pair shape as in gotoSign: on success, first is true; otherwise, second holds
            // the code.
            val parser = IntegralManager.refreshUserInfo(IntegralConstants.appId, IntegralConstants.appKey, IntegralConstants.appSecret)

            if (parser.first) {
                ThreadUtils.runOnUiThread { LoadingHelper.dismissLoading() }
                return@runInBackground
            }

            // Unlike gotoSign, this path also handles 402, which shows the device-limit hint.
            // Unmatched codes leave the when and reach errorMessage.
            when (parser.second) {
                "401" -> {
                    //重新登录
                    UserManager.reLogin(mFragment.activity)
                    ThreadUtils.runOnUiThread {
                        if (!ActivityStateUtil.isFragmentAlive(mFragment)) {
                            return@runOnUiThread
                        }
                        LoadingHelper.dismissLoading()
                        val hint = ZjzyApplication.instance.resources.getString(R.string.integral_long_time_no_login_hint)
                        // Here toasts anchor to the fragment's RecyclerView found by
                        // R.id.mContent, not to mRootView. requireView is safe to call only
                        // because of the alive check just before.
                        ToastUtils.showAnchoredToast(hint, mFragment.requireView().findViewById<RecyclerView>(R.id.mContent), 0)
                    }
                    return@runInBackground
                }
                "402" -> {
                    //设备数量超限
                    ThreadUtils.runOnUiThread {
                        if (!ActivityStateUtil.isFragmentAlive(mFragment)) {
                            return@runOnUiThread
                        }
                        LoadingHelper.dismissLoading()
                        val hint = ZjzyApplication.instance.resources.getString(R.string.integral_device_more_hint)
                        ToastUtils.showAnchoredToast(hint,  mFragment.requireView().findViewById<RecyclerView>(R.id.mContent), 0)
                    }
                    return@runInBackground
                }
                "403" -> {
                    //账号异常
                    ThreadUtils.runOnUiThread {
                        if (!ActivityStateUtil.isFragmentAlive(mFragment)) {
                            return@runOnUiThread
                        }
                        LoadingHelper.dismissLoading()
                        val hint = ZjzyApplication.instance.resources.getString(R.string.integral_gold_account_exception_hint)
                        ToastUtils.showAnchoredToast(hint,  mFragment.requireView().findViewById<RecyclerView>(R.id.mContent), 0)
                    }
                    return@runInBackground
                }
                "429" -> {
                    //请求重复
                    ThreadUtils.runOnUiThread {
                        if (!ActivityStateUtil.isFragmentAlive(mFragment)) {
                            return@runOnUiThread
                        }
                        LoadingHelper.dismissLoading()
                        val hint = ZjzyApplication.instance.resources.getString(R.string.integral_task_repeat_execution_hint)
                        ToastUtils.showAnchoredToast(hint,  mFragment.requireView().findViewById<RecyclerView>(R.id.mContent), 0)
                    }

                    // As in gotoSign, a duplicate request re-fetches the user info and the tasks
                    // after posting the hint.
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
            }

            // Reached only for codes the when did not return on. A blank message falls back to the
            // generic hint.
            val desc = IntegralManager.errorMessage(parser.second)
            ThreadUtils.runOnUiThread {
                if (!ActivityStateUtil.isFragmentAlive(mFragment)) {
                    return@runOnUiThread
                }
                LoadingHelper.dismissLoading()
                if (desc.isNullOrBlank()) {
                    val hint = ZjzyApplication.instance.getString(R.string.integral_gold_get_error_hint)
                    ToastUtils.showAnchoredToast(hint,  mFragment.requireView().findViewById<RecyclerView>(R.id.mContent), 0)
                } else {
                    ToastUtils.showAnchoredToast(desc,  mFragment.requireView().findViewById<RecyclerView>(R.id.mContent), 0)
                }
            }
        }
    }

    override fun gotoDailyAttendance() {
        // A tap while a request is still in flight (its loading shown) is dropped rather than queued.
        if (LoadingHelper.isDialogShowing()) {
            return
        }
        // The login gate runs off the main thread. Only when it passes is the attendance card
        // route dispatched on the UI thread.
        ThreadUtils.runInBackground {
            //去登录
            if (localLoginFilter()) {
                return@runInBackground
            }
            ThreadUtils.runOnUiThread {
                if (!ActivityStateUtil.isFragmentAlive(mFragment)) {
                    return@runOnUiThread
                }
                val path = Router.parse("zjzy://ui/daily_attendance_card")
                path?.dispatch(mFragment.activity)
            }
        }
    }

    /**
     * Same guard and flow as gotoDailyAttendance, except that it dispatches the integral withdraw
     * route.
     */
    override fun gotoIntegralWithdraw() {
        if (LoadingHelper.isDialogShowing()) {
            return
        }
        ThreadUtils.runInBackground {
            //去登录
            if (localLoginFilter()) {
                return@runInBackground
            }
            ThreadUtils.runOnUiThread {
                if (!ActivityStateUtil.isFragmentAlive(mFragment)) {
                    return@runOnUiThread
                }
                val path = Router.parse("zjzy://ui/integral_withdraw")
                path?.dispatch(mFragment.activity)
            }
        }
    }

    /**
     * The holder keeps the cell so onBindViewHolder can call bind on it. The item view is the
     * cell's own root view.
     */
    inner class TaskSetViewHolder(var cell: TaskBaseCell) : RecyclerView.ViewHolder(cell.getRootView())
}
