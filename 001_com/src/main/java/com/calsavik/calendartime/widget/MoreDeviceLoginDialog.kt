/*
 * Shows a dialog that cannot be dismissed by back or an outside touch, and gives three ways out.
 * The confirm button opens a membership purchase and closes this dialog only if the purchase
 * granted the MORE_DEVICE source. The cancel button asks the server to remove the other devices
 * and closes on success. The close icon asks for logout confirmation and then runs clearLoginData.
 * A companion flag stops a second instance from showing while one is visible, and kickOutTask
 * holds the one pending kick-out request so that dismiss() can cancel it.
 */
package com.calsavik.calendartime.widget

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.FragmentActivity
import com.app.modelintegral.data.ZhttpIntegral
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.calsavik.calendartime.AccountCleaner
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.AlertToast
import com.calsavik.calendartime.DeviceUtils
import com.calsavik.calendartime.RomUtils
import com.calsavik.calendartime.DestroyCallback
import com.calsavik.calendartime.PayParams
import com.calsavik.calendartime.PushManager
import com.calsavik.calendartime.R
import com.calsavik.calendartime.SpannableBuilder
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.UserLevel
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.UserSessionHelper
import com.calsavik.calendartime.VipManager
import com.calsavik.calendartime.VipPopupSource
import com.calsavik.calendartime.app.AppConstants
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.Dialog21StyleBinding
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.mine.LoginFragment
import com.calsavik.calendartime.ui.mine.MineInfoFragment
import com.calsavik.calendartime.ui.vip.VipDialogFragment
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.utils.DialogUtils
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.utils.SpUtils
import com.calsavik.calendartime.widget.weekview.NewCommonDialog
import java.util.concurrent.Future

/**
 * The constructor Activity is used for strings, nested dialogs and navigation. The confirm button
 * casts it to FragmentActivity, so it must be one.
 */
class MoreDeviceLoginDialog(
    context: Activity,
    cbk: OnConfirmListener? = null
) : AppCompatDialog(context, com.calsavik.calendartime.R.style.CommonDialog) {
    private lateinit var binding: Dialog21StyleBinding

    var activity: Activity
    /**
     * Invoked right after clearLoginData() returns. By then the local token and OAuth data are
     * cleared, but the background logout work may still be running.
     */
    var callback: OnConfirmListener? = null

    companion object {
        /**
         * Shared by every instance: show() sets it and the dismiss listener clears it, so a show()
         * call while it is true does nothing.
         */
        var showing: Boolean = false
    }



    /**
     * Cancelled with interruption when the dialog is dismissed and before a new kick-out request
     * starts, so at most one request is tracked.
     */
    private var kickOutTask: Future<*>? = null
    override fun dismiss() {
        super.dismiss()
        kickOutTask?.cancel(true)
        kickOutTask = null
    }

    init {
        this.activity = context
        this.callback = cbk
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = Dialog21StyleBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())

        val window = window
        if (window != null) {
            window.setWindowAnimations(R.style.dialogAnim)
        }

        // Replaces the theme's window background with transparency so that only the inflated
        // layout is drawn.
        val background = getWindow()
        if (background != null) {
            background.setBackgroundDrawableResource(android.R.color.transparent)
        }

        binding.dialogTitle.setText(R.string.text_more_device_login_title)
        binding.dialogMessage.setText(R.string.more_device_hint)
        binding.confirmButton.setText(R.string.open_moedevice_permission)
        binding.cancelButton.setText(R.string.text_cickout_orther_device)

        // Runs on every dismissal path, including the dismiss() calls made after a purchase, a
        // kick-out or a logout.
        setOnDismissListener {
            showing = false}
        // With both of these off, the user can leave only through the close icon, the purchase or
        // the kick-out.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // The close icon does not close this dialog itself. It opens a logout confirmation, and
        // onDiscard leaves this dialog open.
        findViewById<ImageView>(R.id.iv_close)?.setOnClickListener {
            Analytics.onEvent("MultiportPopupclick", "关闭")
            DialogUtils.showLogoutConfirmDialog(activity, object : NewCommonDialog.ButtonListener {
                override fun onRetry(dialog: Dialog) {
                    dialog.dismiss()
                    clearLoginData()
                    callback?.onConfirmed()
                }

                override fun onDiscard() {
                }

            })
        }

        findViewById<TextView>(R.id.btnConfirm)?.setOnClickListener {
            Analytics.onEvent("MultiportPopupclick", "购买会员")
            VipDialogFragment.show(
                (activity as FragmentActivity).supportFragmentManager,
                PayParams(VipPopupSource.MORE_DEVICE)
            ).setDestroyCallback(object : DestroyCallback {
                // Runs when the purchase dialog is destroyed, whether or not anything was bought.
                // The VIP check runs off the main thread and its result is applied on the UI
                // thread.
                override fun onDestroy() {
                    ThreadUtils.runInBackground {
                        val hasMoreDeviceRight = VipManager.getVipSources().contains(VipPopupSource.MORE_DEVICE)
                        ThreadUtils.runOnUiThread {
                            // A purchase that did not grant MORE_DEVICE falls through to the same
                            // logout confirmation as the close icon.
                            if (hasMoreDeviceRight) {
                                dismiss()
                            } else {
                                DialogUtils.showLogoutConfirmDialog(
                                    activity,
                                    object : NewCommonDialog.ButtonListener {
                                        override fun onRetry(dialog: Dialog) {
                                            dialog.dismiss()
                                            clearLoginData()
                                            callback?.onConfirmed()
                                        }

                                        override fun onDiscard() {
                                        }

                                    }
                                )
                            }
                        }
                    }
                }
            })
        }

        // Cancel button: shows a loading tip and starts the server kick-out in the background.
        findViewById<TextView>(R.id.btnCancle)?.setOnClickListener {
            Analytics.onEvent("MultiportPopupclick", "踢除其它设备")
            LoadingHelper.companion.showTipDialogWithTimeout(activity, "", false)
            if (kickOutTask != null && !kickOutTask!!.isCancelled) {
                kickOutTask?.cancel(true)
            }
            kickOutTask = ThreadUtils.runInBackground {
                val result = ZhttpIntegral.kickOutOrtherDevice(
                    AppConstants.channelName, AppConstants.packageName,
                    AppConstants.buildFlavor
                )
                ThreadUtils.runOnUiThread {
                    LoadingHelper.dismissLoading()
                    // Only result.first is read. On failure the dialog stays open with a toast, so
                    // the user can try again.
                    if (result.first) {
                        dismiss()
                    } else {
                        AlertToast.show(
                            activity.getString(R.string.text_logout_other_device_failed_retry_later),
                            activity.window.decorView,
                            0
                        )
                    }
                }
            }

        }
    }

    /**
     * Counts how many times clearLoginData has called itself again because user info was still
     * loaded. At 3 it stops repeating and goes to the login page.
     */
    private var retryCount = 0


    /**
     * Clears the OAuth authorizations, the stored sync version, the token and the account data on
     * the calling thread. The rest runs in the background: it reads the access token and device
     * id, broadcasts the logout, sends the server logout without waiting, logs the user out and
     * checks for leftover user info. Example: if loadUserInfo keeps returning data, retryCount
     * goes 0→1→2→3 across three nested calls, and the fourth call navigates to the login page.
     */
    private fun clearLoginData() {
        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.QQ, null)
        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, null)
        SpManager.saveSyncDataVersion("")
        SpManager.setUserToken("")
        AccountCleaner.clear()
        SpUtils.putPreference("startVipIsShowing", false)
        val user1 = UserManager
        LoadingHelper.showLoading(activity)
        ThreadUtils.runInBackground {
            // Captured before user1.logout() runs below, and passed to the server logout request;
            // an empty string is used when there is no token.
            val token = user1.apiService.getUserToken()
            val accessToken = token?.access_token ?: ""
            val deviceId = user1.integralRepository.getDeviceId()
            UpdateDataReceiver.sendLogoutBroadcast()
            // Nested background task: the logout request is not awaited, so local logout and
            // navigation go on at once.
            ThreadUtils.runInBackground {
                // the push token is only sent for Huawei push on Huawei devices
                val key: String =
                    if (ZjzyApplication.pushChannel === PushManager.PushType.HW && RomUtils.getBrand() == "huawei") {
                        val token1 = ZjzyApplication.deviceToken
                        // A null device token is sent as an empty string.
                        if (token1 == null) "" else token1
                    } else {
                        ""
                    }
                ZhttpIntegral.logoutDevice(
                    AppConstants.channelName, AppConstants.packageName,
                    AppConstants.buildFlavor, accessToken, deviceId, key
                )
            }
            user1.logout()
            MobclickAgent.onProfileSignOff()
            // Downgrading happens only when the cached user model is valid; the login page opens
            // either way.
            if (UserSessionHelper.performLogout(MineInfoFragment.currentUserModel)) {
                VipManager.setUserLevel(UserLevel.GENERAL)
                MineInfoFragment.currentUserModel=null
            }
            val userInfo = user1.apiService.loadUserInfo()
            if (userInfo != null) {
                // user info still present: clear again, at most 3 times
                if(retryCount<3){
                    retryCount++
                    MineInfoFragment.currentUserInfo=userInfo
                    clearLoginData()
                }else{
                    // When retries run out, the cached info is cleared anyway and the flow
                    // continues exactly as in the else branch.
                    MineInfoFragment.currentUserInfo=null
                    LoadingHelper.dismissLoading()
                    ThreadUtils.runOnUiThread {
                        // If the host activity is gone, only the loading indicator is hidden and
                        // the dialog stays as it is.
                        if (ActivityStateUtil.isActivityAlive(activity)) {
                            LoadingHelper.dismissLoading()
                            dismiss()
                            Analytics.onEvent("LoginPageShow", "其他功能触发")
                            ContainerActivity.startFragment(activity, LoginFragment::class.java, null)
                            // Finishes the host when it is a ContainerActivity, leaving the newly
                            // started login page on top.
                            if (activity is ContainerActivity) {
                                activity.finish()
                            }
                            // The toast is attached to whatever activity is on top, because the
                            // host may have just been finished.
                            val topActivity = ZjzyApplication.getTopActivity()
                            if (topActivity != null) {
                                val decorView =
                                    topActivity.window?.decorView
                                if (decorView != null)
                                    AlertToast.show(
                                        ZjzyApplication.getAppContext().getString(R.string.text_toast_logout),
                                        decorView,
                                        0
                                    )
                            }
                        }

                    }
                }
            } else {
                // No user info left, so the logout took effect: clear the cache and go to the
                // login page.
                MineInfoFragment.currentUserInfo=null
                LoadingHelper.dismissLoading()
                ThreadUtils.runOnUiThread {
                    if (ActivityStateUtil.isActivityAlive(activity)) {
                        LoadingHelper.dismissLoading()
                        dismiss()
                        Analytics.onEvent("LoginPageShow", "其他功能触发")
                        ContainerActivity.startFragment(activity, LoginFragment::class.java, null)
                        if (activity is ContainerActivity) {
                            activity.finish()
                        }
                        val topActivity = ZjzyApplication.getTopActivity()
                        if (topActivity != null) {
                            val decorView = topActivity.window?.decorView
                            if (decorView != null)
                                AlertToast.show(
                                    ZjzyApplication.getAppContext().getString(R.string.text_toast_logout),
                                    decorView,
                                    0
                                )
                        }
                    }

                }
            }
        }
    }

    /**
     * The first super.show() runs onCreate, which inflates the layout, so the message view below
     * can only be found after it.
     */
    override fun show() {
        if (showing) {      return
        }
        showing = true
        super.show()
        // Builds the message from three string segments. The theme color resource is applied in
        // the chain right after the second segment.
        var builder =
            SpannableBuilder.create(activity).append(activity.getString(R.string.text_acount_only_device))
                .append(activity.getString(R.string.text_please_more_device_permission)).foregroundColorRes(R.color.a1_theme_main)
                .append(activity.getString(R.string.text_or_logout_other_device)).build()
        findViewById<TextView>(R.id.dialogMsg)?.text = builder
         // Logged only when the dialog really appears, not when the showing guard returns early.
         Analytics.onEvent("MultiportPopupshow")

    }

    interface OnConfirmListener {
        fun onConfirmed()
    }


}
