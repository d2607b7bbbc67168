/*
 * Shows the signed-in account as a list and handles its rows: avatar upload, nickname change,
 * copying the id, opening the invite-code page, and binding a phone, email, WeChat or QQ. Each
 * change runs on a background thread, asks the server for the account again on success, and then
 * calls loadUser on the UI thread, which rebuilds the adapter. Sign-out clears local sign-in state
 * first, then notifies the server, broadcasts the logout and removes the local account, and
 * finally closes the page with RESULT_OK. Two companion fields keep the current account for use
 * across instances.
 */
package com.calsavik.calendartime.ui.mine

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.modelintegral.data.ZhttpIntegral
import com.app.modelintegral.data.bean.UserInfoBean
import com.calsavik.calendartime.AccountCleaner
import com.calsavik.calendartime.app.AppConstants
import com.calsavik.calendartime.MineInfoItem
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.UserLevel
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.UserSessionHelper
import com.calsavik.calendartime.VipManager
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.LayoutFragmentMineInfoBinding
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.close_acount.CloseAcountFragment
import com.calsavik.calendartime.ui.mine.adapter.MineInfoAdapter
import com.calsavik.calendartime.ui.mine.email.EmailLoginOrBindingFragment
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.utils.DialogUtils
import com.calsavik.calendartime.utils.LoadingHelper
import com.core.baselibrary.modle.UserInfoModel
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import java.io.File

/**
 * 个人信息：头像、昵称、ID、邀请码、绑定的登录方式；退出登录与注销账户。
 */
class MineInfoFragment : BaseFragment() {

    private var _binding: LayoutFragmentMineInfoBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = LayoutFragmentMineInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.topBar.mTitle.setText(R.string.text_person_info)
        binding.topBar.mBack.setOnClickListener { onBackPressed() }
        binding.personContent.layoutManager = LinearLayoutManager(requireContext())
        binding.logout.setOnClickListener {
            // Sign-out runs only after the user confirms.
            DialogUtils.showConfirmDialog(activity, getString(R.string.text_logout_confirm), null,
                confirmListener = { logout() })
        }
        binding.closeAccount.setOnClickListener { ContainerActivity.start(activity, CloseAcountFragment::class.java, null) }
        loadUser()
    }

    override fun onResume() {
        super.onResume()
        // The adapter exists only after showUser has run, so a resume before the first load
        // delivers does not start a second load.
        if (_binding != null && binding.personContent.adapter != null) loadUser()
    }

    /** Shows the saved account, then asks the server for the current one. */
    private fun loadUser() {
        ThreadUtils.runInBackground {
            // Saved for logout, which passes it to performLogout.
            currentUserModel = UserSessionHelper.getUserInfo()
            // The saved account is shown first, without waiting for the network.
            UserManager.apiService.loadUserInfo()?.let { ThreadUtils.runOnUiThread { showUser(it) } }
            // result.first tells whether the server fetch succeeded; only then is the saved
            // account read and shown again.
            val result = UserManager.apiService.fetchUserInfo(AppConstants.channelName, AppConstants.packageName, AppConstants.buildFlavor, false, "个人信息")
            if (result.first) UserManager.apiService.loadUserInfo()?.let { ThreadUtils.runOnUiThread { showUser(it) } }
        }
    }

    private fun showUser(user: UserInfoBean) {
        // The result may arrive after the page has closed; it is dropped then.
        if (!ActivityStateUtil.isFragmentAlive(this)) return
        currentUserInfo = user
        // A new adapter is built each time, and its click lambda captures this user, so row
        // actions see the account that is shown.
        binding.personContent.adapter = MineInfoAdapter(user) { item, _ -> onItemClick(item, user) }
    }

    private fun onItemClick(item: MineInfoItem, user: UserInfoBean) {
        val act = activity ?: return
        when (item) {
            // Picks one image; an empty result does nothing.
            MineInfoItem.Avatar -> pickImages(1) { paths -> paths.firstOrNull()?.let { uploadPhoto(it) } }
            MineInfoItem.Nickname -> NickNameDialog(act, object : NickNameDialog.NickNameCallback {
                override fun onInput(input: String) = updateNick(input)
            }, NickNameDialog.TYPE_NICK).show()
            MineInfoItem.Id -> {
                val cm = act.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Copies user.ID as plain text under the label id.
                cm.setPrimaryClip(ClipData.newPlainText("id", user.ID))
                Toast.makeText(act, R.string.copied, Toast.LENGTH_SHORT).show()
            }
            MineInfoItem.InviteCode -> ContainerActivity.start(act, InviteCodeBindingFragment::class.java, null)
            // The phone, email, WeChat and QQ rows act only while that binding is blank; tapping a
            // bound row does nothing.
            MineInfoItem.Phone -> if (user.mobile.isBlank()) {
                // Opened for a result with REQUEST_BIND, so onActivityResult reloads the account
                // after a successful bind.
                ContainerActivity.startForResult(act, BindPhoneFragment::class.java, Bundle().apply { putString("pageIn", "1") }, REQUEST_BIND)
            }
            MineInfoItem.Email -> if (user.email.isBlank()) {
                ContainerActivity.startForResult(act, EmailLoginOrBindingFragment::class.java, Bundle().apply { putBoolean("bindEmail", true) }, REQUEST_BIND)
            }
            MineInfoItem.Wx -> if (user.wxUid.isBlank()) bindThird(SHARE_MEDIA.WEIXIN, "weixin")
            MineInfoItem.Qq -> if (user.qqUid.isBlank()) bindThird(SHARE_MEDIA.QQ, "qq")
            else -> {}
        }
    }

    /** WeChat / QQ: the platform's sign-in gives the ids that the account server binds to this account. */
    private fun bindThird(media: SHARE_MEDIA, platform: String) {
        val act = activity ?: return
        UMShareAPI.get(act).getPlatformInfo(act, media, object : com.umeng.socialize.UMAuthListener {
            override fun onStart(p: SHARE_MEDIA?) {}
            override fun onComplete(p: SHARE_MEDIA?, action: Int, data: MutableMap<String, String>?) {
                // Without a stored access token, the bind request is not sent.
                val token = UserManager.apiService.getUserToken()?.access_token ?: return
                ThreadUtils.runInBackground {
                    // Fields the platform did not return are sent as empty strings.
                    val r = ZhttpIntegral.bindThirdUser(AppConstants.channelName, AppConstants.packageName, AppConstants.buildFlavor, token,
                        data?.get("uid") ?: "", data?.get("openid") ?: "", platform, data?.get("name") ?: "", data?.get("iconurl") ?: "", 0)
                    // On success the page reloads; on failure the server's message is shown, and
                    // toast skips it if blank.
                    ThreadUtils.runOnUiThread { if (r.first) loadUser() else toast(UserManager.getErrorMessage(r.second)) }
                }
            }
            override fun onError(p: SHARE_MEDIA?, action: Int, t: Throwable?) = toast(getString(R.string.text_bind_fail_hint))
            override fun onCancel(p: SHARE_MEDIA?, action: Int) {}
        })
    }

    private fun updateNick(nick: String) {
        // Blank input is ignored and no request is made.
        if (nick.isBlank()) return
        LoadingHelper.showLoading(activity)
        ThreadUtils.runInBackground {
            val r = UserManager.apiService.updateUserNick(AppConstants.channelName, AppConstants.packageName, AppConstants.buildFlavor, nick)
            // The account is fetched again only after the server accepts the change, so loadUser
            // then shows the new name.
            if (r.first) UserManager.apiService.fetchUserInfo(AppConstants.channelName, AppConstants.packageName, AppConstants.buildFlavor, false, "修改昵称")
            ThreadUtils.runOnUiThread {
                LoadingHelper.dismissLoading()
                if (r.first) loadUser() else toast(UserManager.getErrorMessage(r.second))
            }
        }
    }

    private fun uploadPhoto(path: String) {
        // Without a token, there is no upload and no loading indicator.
        val token = UserManager.apiService.getUserToken()?.access_token ?: return
        LoadingHelper.showLoading(activity)
        ThreadUtils.runInBackground {
            val r = ZhttpIntegral.updateUserPhoto(AppConstants.channelName, AppConstants.packageName, AppConstants.buildFlavor, token, File(path).absolutePath)
            // Here success is a non-null r.second and r.first carries the error, the reverse of
            // the nickname call's pair.
            if (r.second != null) UserManager.apiService.fetchUserInfo(AppConstants.channelName, AppConstants.packageName, AppConstants.buildFlavor, false, "修改头像")
            ThreadUtils.runOnUiThread {
                LoadingHelper.dismissLoading()
                if (r.second != null) loadUser() else toast(UserManager.getErrorMessage(r.first))
            }
        }
    }

    /** Sign-off: third-party sign-ins, stored token and sync version go first, then the server and the local account. */
    private fun logout() {
        val act = activity ?: return
        UMShareAPI.get(act).deleteOauth(act, SHARE_MEDIA.QQ, null)
        UMShareAPI.get(act).deleteOauth(act, SHARE_MEDIA.WEIXIN, null)
        // These three steps run on the UI thread before any network call, so they take effect
        // whatever the server replies.
        SpManager.saveSyncDataVersion("")
        SpManager.setUserToken("")
        AccountCleaner.clear()
        LoadingHelper.showLoading(act)
        ThreadUtils.runInBackground {
            // A missing token is sent as an empty string.
            val token = UserManager.apiService.getUserToken()?.access_token ?: ""
            // The result is not checked, and sign-out continues either way.
            ZhttpIntegral.logoutDevice(AppConstants.channelName, AppConstants.packageName, AppConstants.buildFlavor, token, UserManager.integralRepository.deviceId)
            UpdateDataReceiver.sendLogoutBroadcast()
            UserManager.logout()
            MobclickAgent.onProfileSignOff()
            // Only when performLogout reports success are the level reset to general and the saved
            // row dropped; currentUserInfo is cleared in every case.
            if (UserSessionHelper.performLogout(currentUserModel)) {
                VipManager.setUserLevel(UserLevel.GENERAL)
                currentUserModel = null
            }
            currentUserInfo = null
            ThreadUtils.runOnUiThread {
                LoadingHelper.dismissLoading()
                Toast.makeText(ZjzyApplication.appContext, R.string.text_toast_logout, Toast.LENGTH_SHORT).show()
                // The toast shows even if the page has already closed; the page sets RESULT_OK and
                // finishes only while the fragment is alive.
                if (ActivityStateUtil.isFragmentAlive(this)) {
                    setResultCode(Activity.RESULT_OK)
                    finishPage()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads after a bind page returns RESULT_OK; other request codes and results are
        // ignored.
        if (requestCode == REQUEST_BIND && resultCode == Activity.RESULT_OK) loadUser()
    }

    private fun toast(msg: String) {
        // Blank messages are skipped. The application context lets the toast show even when this
        // page is gone.
        if (msg.isNotBlank()) Toast.makeText(ZjzyApplication.appContext, msg, Toast.LENGTH_SHORT).show()
    }

    companion object {
        /** Request code the Me tab opens this page with. */
        const val googleCode = 1001
        /**
         * Request code for the bind pages, checked in onActivityResult.
         */
        private const val REQUEST_BIND = 1002

        /** The local account row (tb_user_info) of the signed-in user, kept for sign-off. */
        @JvmStatic var currentUserModel: UserInfoModel? = null

        /** The account shown on this page. */
        @JvmStatic var currentUserInfo: UserInfoBean? = null
    }
}
