/*
 * Shows the account-closing screen in one of two modes: agreement text with no buttons, or a
 * reconfirm text with confirm and cancel buttons. Confirming opens a dialog whose confirm shows a
 * loading indicator and sends the close request on a background thread, then handles the result on
 * the UI thread. On success it updates the push switch, removes third-party authorization, clears
 * local data, and then broadcasts logout, reports the device token and signs out on a background
 * thread. If the session helper's logout succeeds, the page finishes with RESULT_OK; cancelling
 * pops the back stack to before CloseAcountFragment.
 */
package com.calsavik.calendartime.ui.close_acount

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.FragmentManager
import com.app.modelintegral.data.ZhttpIntegral
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.calsavik.calendartime.AccountCleaner
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.AlertToast
import com.calsavik.calendartime.DeviceUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.UserLevel
import com.calsavik.calendartime.UserSessionHelper
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.VipManager
import com.calsavik.calendartime.app.AppConstants
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.LayoutAcountCloseProtrocolBinding
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.notify.PushMessageWork
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.removeFragment
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.mine.MineInfoFragment
import com.calsavik.calendartime.utils.LoadingHelper

/**
 * 注销协议
 */
class CloseAcountProtocolFragment(type: Int) : BaseFragment(), View.OnClickListener {
    /**
     * Set once from the constructor; only TYPE_AGREEMENT selects the agreement layout, and any
     * other value, not just TYPE_RECONFIRM, selects the reconfirm layout.
     */
    var type: Int

    private lateinit var binding: LayoutAcountCloseProtrocolBinding

    /**
     * Created on the first confirm tap and reused on later taps, so the listener below is attached
     * once.
     */
    private var dialog: CloseAcountDialog? = null

    init {
        this.type = type
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LayoutAcountCloseProtrocolBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        // 顶部状态栏修改为浅色
        setStatusBarColor(R.color.bg_color_light)
        StatusBarHelper.setStatusBarLightMode(containerActivity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The agreement mode hides operateArea, so only the title-bar back button can leave this
        // screen.
        if (TYPE_AGREEMENT == type) {
            binding.protocolTitle.visibility = View.VISIBLE
            binding.protocolContent.text =
                ZjzyApplication.instance().getString(R.string.text_content_logout_agreement)
            binding.operateArea.visibility = View.GONE
            binding.titleBar.mTitle.text =
                ZjzyApplication.instance().getString(R.string.text_close_acount_protocol)

        } else {
            binding.protocolTitle.visibility = View.GONE
            binding.protocolContent.text =
                ZjzyApplication.instance().getString(R.string.text_content_logout_reconfirm)
            binding.operateArea.visibility = View.VISIBLE
            binding.titleBar.mTitle.text = ZjzyApplication.instance().getString(R.string.text_close_acount)
        }

        binding.titleBar.mBack.setOnClickListener(this)
        binding.affirm.setOnClickListener(this)
        binding.cancel.setOnClickListener(this)

        applyTitleColor()
    }

    override fun applyTitleColor() {
        super.applyTitleColor()
        ViewUtils.setImageTint(binding.titleBar.mBack, R.color.a2_font_main)
    }

    private fun popToCloseAcount() {
        // Does nothing when the fragment is no longer attached to an activity.
        val fm = this.activity?.supportFragmentManager ?: return
        // The inclusive flag also removes the CloseAcountFragment entry itself. If no entry with
        // that name is on the stack, nothing is popped.
        fm.popBackStackImmediate(
            CloseAcountFragment::class.java.simpleName,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
    }

    override fun onClick(v: View?) {
        if (v === binding.titleBar.mBack) {
            removeFragment()
        } else if (v === binding.affirm) {
            // Guards requireActivity below, which throws when the fragment is detached.
            if (this.activity == null) {
                return
            }

            if (dialog == null) {
                dialog = CloseAcountDialog(requireActivity(),
                    object : CloseAcountDialog.ClickListener {
                        override fun onConfirm(dialog: CloseAcountDialog) {
                            dialog.dismiss()
                            // 返回结果的 first 表示是否注销成功
                            LoadingHelper.showLoading(this@CloseAcountProtocolFragment.activity)
                            // The close request is a blocking network call, so it runs off the
                            // main thread.
                            ThreadUtils.runInBackground {
                                requestAccountClose()
                            }
                        }

                        override fun onCancel() {
                            popToCloseAcount()
                        }
                    })
            }
            dialog?.show()
        } else if (v === binding.cancel) {
            popToCloseAcount()
        }
    }

    private fun requestAccountClose() {
        val token = UserManager.apiService.getUserToken()

        // Falls back to an empty string when there is no token or its access_token is null.
        val accessToken = (if (token != null) token.access_token else "") ?: ""

        val result = ZhttpIntegral.userAcountClose(
            ZjzyApplication.pushChannel.name,
            ZjzyApplication.deviceToken ?: "",
            AppConstants.getChannelName(),
            AppConstants.getPackageName(),
            AppConstants.getBuildFlavor(),
            accessToken
        )
        // If the fragment has been detached by the time the request returns, the result handler
        // never runs.
        activity?.runOnUiThread {
            onAccountCloseResult(result, accessToken)
        }
    }

    /**
     * Only result.first is read; the second value is ignored. The token is passed on so the
     * push-switch update uses the same credentials as the close request.
     */
    private fun onAccountCloseResult(result: Pair<Boolean, *>, token: String) {
        if (result.first) {
            // 账户注销成功
            PushMessageWork.updatePushSwitch(
                AppConstants.getChannelName(),
                AppConstants.getPackageName(),
                AppConstants.getBuildFlavor()
                , true
                , token
            )

            logout()
            // Clears the stored last-login info after logout() has started, whatever logout() went
            // on to do.
            SpManager.setCommString("key_last_login_info", "")
        } else {
            // On failure the loading indicator is dismissed here. On success it is dismissed only
            // inside completeLogout.
            LoadingHelper.dismissLoading()
            val error =
                ZjzyApplication.instance().getString(R.string.hint_logout_error)
            AlertToast.showAnchoredToast(
                error,
                activity!!.window.decorView,
                1
            )
        }
    }


    private fun logout() {
        val info = MineInfoFragment.currentUserModel
        // With no current user model, no authorization removal, data clearing or page finish
        // happens.
        if (info != null) {
            // Any platform other than "QQ" is treated as WeChat when removing authorization.
            if ("QQ" == info.platform) {
                UMShareAPI.get(this.activity).deleteOauth(this.activity, SHARE_MEDIA.QQ, null)
            } else {
                UMShareAPI.get(this.activity).deleteOauth(
                    this.activity,
                    SHARE_MEDIA.WEIXIN, null
                )
            }
            SpManager.saveSyncDataVersion("")
            SpManager.setUserToken("")

            // ######### 注销账户前优先清空用户数据
            AccountCleaner.clear()

            // Scheduled after AccountCleaner.clear(), so the logout broadcast in completeLogout is
            // sent after local data has been cleared.
            ThreadUtils.runInBackground(::completeLogout)
        }

    }


    /**
     * Runs on a background thread. It sends the broadcast, reports the device token tagged
     * "logout", logs out of UserManager and signs off analytics before asking the session helper
     * to log out.
     */
    private fun completeLogout() {
        // ######### 数据已经清空后，再发送 UI 更新广播
        UpdateDataReceiver.sendLogoutBroadcast()

        UserManager.apiService.reportDeviceToken(
            AppConstants.getChannelName(),
            AppConstants.getPackageName(),
            AppConstants.getBuildFlavor(),
            ZjzyApplication.deviceToken ?: "",
            ZjzyApplication.pushChannel.name,
            DeviceUtils.getDeviceId(),
            "logout"
        )
        UserManager.logout()
        MobclickAgent.onProfileSignOff()

        // currentUserModel is read here before it is set to null below. The VIP reset and page
        // exit happen only when this call returns true.
        if (UserSessionHelper.performLogout(MineInfoFragment.currentUserModel, true)) {
            VipManager.setUserLevel(UserLevel.GENERAL)
            MineInfoFragment.currentUserModel = null
            LoadingHelper.dismissLoading()

            // Finishing the page touches views and the activity, so it is posted back to the UI
            // thread.
            ThreadUtils.runOnUiThread(::exitAfterLogout)
        }
    }

    private fun exitAfterLogout() {
        // RESULT_OK tells the caller that the account was closed.
        setResultCode(Activity.RESULT_OK)
        finishPage()
    }

    /**
     * Uses the right-side page enter or leave animation, whatever transit and nextAnim are.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return if (enter) {
            AnimationUtils.loadAnimation(context, R.anim.page_right_enter)
        } else {
            AnimationUtils.loadAnimation(context, R.anim.page_right_leave)
        }
    }


    /**
     * The two values accepted for type: 0 for the reconfirm screen and 1 for the agreement screen.
     */
    companion object {
        /**
         * 重复确认
         */
        val TYPE_RECONFIRM = 0

        /**
         * 注销协议
         */
        val TYPE_AGREEMENT = 1
    }
}
