/*
 * Drives the WeChat reminder settings screen: bind a WeChat account, then bind the service
 * account, then switch the reminder on or off. User info is loaded on a background thread and
 * passed to renderBindState on the UI thread, which picks whether the two binding steps or the
 * reminder switch group is shown and attaches the click handlers. Step one authorizes through the
 * Umeng share SDK; WxAuthListener hands the result to handleAuthData, which calls bindAccount and
 * then bindPlatform to re-read user info before reporting success or failure. Step two opens
 * WxPushGzhFragment, and each resume after the first asks the server for fresh user info. Turning
 * the switch on may first require a VIP purchase dialog, whose close callback can turn the switch
 * back on.
 */
package com.calsavik.calendartime.ui.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Toast
import com.app.modelintegral.data.ZhttpIntegral
import com.app.modelintegral.data.bean.UserInfoBean
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.calsavik.calendartime.AlertToast
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.DestroyCallback
import com.calsavik.calendartime.Internationalization
import com.calsavik.calendartime.PayParams
import com.calsavik.calendartime.R
import com.calsavik.calendartime.Region
import com.calsavik.calendartime.SoundPlayer
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.VipLevel
import com.calsavik.calendartime.VipManager
import com.calsavik.calendartime.VipPopupSource
import com.calsavik.calendartime.VipProxy
import com.calsavik.calendartime.app.AppConstants
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.DialogBindWxSuccessBinding
import com.calsavik.calendartime.databinding.FragmentWxPushBinding
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.pay.GoogleBillingManager
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.setTextColorRes
import com.calsavik.calendartime.showToast
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.target.dao.SystemConfigDao
import com.calsavik.calendartime.ui.target.model.SystemConfigModel
import com.calsavik.calendartime.ui.vip.VipDialogFragment
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.utils.ShareUtils
import com.calsavik.calendartime.widget.CustomDialogFragment

/**
 * 微信推送（微信提醒）页面
 */
class WxPushFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, so it must not be read before that; the inner listener classes
     * also read it through their fragment reference.
     */
    private lateinit var binding: FragmentWxPushBinding
    /**
     * Set only by renderBindState from gzhOpenId, and it decides whether the reminder switch group
     * or the binding steps are shown.
     */
    private var gzhBound = false
    /**
     * 标记是否第一次 resume，第一次 resume 时不触发检查
     */
    private var firstResume = true
    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        setStatusBarColor(R.color.b1_bg_main)
        StatusBarHelper.setup(containerActivity)
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned root view
        // itself.
        binding = FragmentWxPushBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onResume() {
        super.onResume()
        // The first resume is skipped because onViewCreated has already started loadUserInfo;
        // later resumes, for example after returning from WxPushGzhFragment, refresh from the
        // server.
        if (!firstResume) {
            checkWxPushOnResume()
        }
        firstResume = false
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // 加载用户信息
        loadUserInfo()
    }
    /**
     * 初始化视图
     */
    private fun initViews() {
        binding.toolbar.mBack.setOnClickListener { onBackPressed() }
        // The three rows share one item layout, so each row hides or shows its own parts here: the
        // WeChat row shows a value text, the service account row drops its arrow, and the switch
        // row shows the switch and the VIP icon.
        binding.bindWx.ivImg.visibility = View.GONE
        binding.bindWx.tvTitle.text = getString(R.string.wx_push_open_step_1_wx)
        binding.bindWx.valueText.visibility = View.VISIBLE
        binding.bindGzh.ivRight.visibility = View.GONE
        binding.bindGzh.tvTitle.text = getString(R.string.wx_push_open_step_2_wx_gzh)
        binding.bindGzh.valueText.visibility = View.VISIBLE
        binding.bindSwitch.ivRight.visibility = View.GONE
        binding.bindSwitch.tvMsg.visibility = View.GONE
        binding.bindSwitch.switchRight.visibility = View.VISIBLE
        binding.bindSwitch.ivImg.visibility = View.VISIBLE
        binding.bindSwitch.ivImg.setImageResource(R.mipmap.icon_pushreminder_vip)
    }

    /**
     * 加载用户信息并根据绑定状态渲染
     */
    private fun loadUserInfo() {
        // The user info lookup runs off the main thread, and rendering is posted back to the UI
        // thread because it touches views.
        ThreadUtils.runInBackground {
            val info = UserManager.apiService.loadUserInfo()
            ThreadUtils.runOnUiThread { renderBindState(info) }
        }
    }

    /**
     * 根据绑定状态渲染界面
     */
    private fun renderBindState(info: UserInfoBean?) {
        // The result can arrive after the view is gone, so rendering stops here instead of
        // touching a binding that no longer has a live view.
        if (!ActivityStateUtil.isFragmentAlive(this)) return

        // 1. 微信绑定判断
        val wxBound = info?.wxUid != null && !info.wxUid.isNullOrBlank()
        // wxBound is true only when wxUid is non-blank, so a null info object counts as unbound.
        // Only in the unbound case does the row get a click handler that starts authorization.
        if (wxBound) {
            binding.bindWx.valueText.text = getString(R.string.wx_push_open_step_1_bind)
            binding.bindWx.ivRight.visibility = View.GONE
        } else {
             binding.bindWx.valueText.text = getString(R.string.wx_push_open_step_2_unbind)
             binding.bindWx.ivRight.visibility = View.VISIBLE
             binding.bindWx.root.setOnClickListener { onStep1Click(it) }
        }

        // 2. 服务号绑定判断
        if (wxBound) {
            // Enable text
            binding.bindGzh.valueText.setTextColorRes(R.color.a4_font_secondary)
            binding.bindGzh.tvTitle.setTextColorRes(R.color.a2_font_main)
        } else {
            // Disable text
            binding.bindGzh.valueText.setTextColorRes(R.color.a5_font_hint)
            binding.bindGzh.tvTitle.setTextColorRes(R.color.a5_font_hint)
        }

        // A blank gzhOpenId counts as unbound just like null. The service account step is
        // clickable only when it is unbound and the WeChat step is already bound, so step two
        // cannot start before step one.
        val fwhBound = info?.gzhOpenId != null && !info.gzhOpenId.isNullOrBlank()
        gzhBound = fwhBound
        if (fwhBound) {
            binding.bindGzh.valueText.text = getString(R.string.wx_gzh_bind)
        } else {
            binding.bindGzh.valueText.text = getString(R.string.wx_gzh_unbind)
            if (wxBound) {
                binding.bindGzh.root.setOnClickListener { onStep2Click(it) }
            }
        }

        // 3. Make bindHint visible
        binding.bindHint.visibility = View.VISIBLE

        // 4. 页面状态切换
        if (gzhBound) {
            // Bound state: the switch group replaces both binding steps and their hints, and the
            // hint text turns secondary.
            binding.bindHint.text = ZjzyApplication.getAppContext().getString(R.string.wx_push_bind_hint)
            binding.bindHint.setTextColorRes(R.color.a4_font_secondary)
            binding.bindSwitch.tvTitle.text = ZjzyApplication.getAppContext().getString(R.string.wx_push_hint)
            binding.bindSwitchGroup.visibility = View.VISIBLE
            binding.bindWxHint.visibility = View.GONE
            binding.bindWxGroup.visibility = View.GONE
            binding.bindGzhHint.visibility = View.GONE
            binding.bindGzhGroup.visibility = View.GONE
            // The switch starts from the locally stored reminder flag, not from the database
            // config that onRemindToggled writes.
            binding.bindSwitch.switchRight.isChecked = SpManager.isWecartRemindSuccess
            binding.bindSwitch.switchRight.setOnCheckedChangeListener { v, checked ->
                onRemindToggled(v, checked)
            }
        } else {
            binding.bindHint.text = ZjzyApplication.getAppContext().getString(R.string.wx_push_open_hint)
            binding.bindHint.setTextColorRes(R.color.a2_font_main)
            binding.bindSwitchGroup.visibility = View.GONE
            binding.bindWxHint.visibility = View.VISIBLE
            binding.bindWxGroup.visibility = View.VISIBLE
            binding.bindGzhHint.visibility = View.VISIBLE
            binding.bindGzhGroup.visibility = View.VISIBLE
        }
    }

    private fun onStep1Click(v: View) {
        Analytics.onEvent("WeChatbindingclick", "第一步点击")
        // The listener holds the fragment so the auth callbacks can show loading on its activity
        // and hand the data to handleAuthData.
        ShareUtils.authorize(activity, SHARE_MEDIA.WEIXIN, WxAuthListener(this@WxPushFragment))
    }
    private fun onStep2Click(v: View) {
        Analytics.onEvent("WeChatbindingclick", "第二步点击")
        // Records that the user went to the service account step before opening WxPushGzhFragment
        // in a container activity.
        SpManager.setCommonInt("checkWxPush", 1)
        ContainerActivity.start(requireActivity(), WxPushGzhFragment::class.java, null)
    }
    /**
     * Plays a sound on every switch-on. Switching on without the WX_PUSH VIP source either shows a
     * toast and stops (outside CN when no Play products have loaded) or opens the VIP dialog.
     * Every other path writes the choice to the config table and SpManager.
     */
    private fun onRemindToggled(v: CompoundButton, checked: Boolean) {
        if (checked) SoundPlayer.play()
        if (checked && !VipManager.getVipSources().contains(VipPopupSource.WX_PUSH)) {
            // Outside the CN region, purchases need Google Play product details; when both
            // subscription and in-app lists are empty, no dialog can offer anything, so the toggle
            // ends here without saving.
            if (Internationalization.getRegion() != Region.CN && GoogleBillingManager.getSubscriptionDetails().isEmpty() && GoogleBillingManager.getInAppDetails().isEmpty()) {
                activity?.showToast("获取商品失败，请检查Play商店")
                return
            }
            val targetLevel = VipProxy.getVipSourceType()
            // With VipLevel.UNKNOW no dialog is shown, and the code falls through and saves "1" as
            // if the user were entitled.
            if (targetLevel != VipLevel.UNKNOW) {
                // 弹窗前先将开关复位
                binding.bindSwitch.switchRight.isChecked = false
                VipDialogFragment.show(childFragmentManager, PayParams(VipPopupSource.WX_PUSH, targetLevel))
                    .setDestroyCallback(WxCheckedStateListener(this@WxPushFragment))
                return
            }
        }
        // 保存微信提醒配置
        val dao = DatabaseManager.getInstance()
            .getDao(SystemConfigDao::class.java, SystemConfigModel::class.java)
        // The config row is written only when the stored content differs from the new value, so
        // toggling to the same state sends no update broadcast. A missing row gives null, which
        // never equals "1" or "0", so the first toggle always writes.
        val configKey = "wechat_remind_prompt"
        val detail = dao.findByKey(configKey)
        val value = if (checked) "1" else "0"
        if (detail?.configContent != value) {
            val model = SystemConfigModel()
            model.configKey = configKey
            model.configContent = value
            dao.saveOrUpdate(model)
            UpdateDataReceiver.sendUpdateBroadcast()
        }
        Analytics.onEvent("WeChatremind", if (checked) "已开启" else "未开启")
        // The local flag is updated on every path that reaches here, even when the database row
        // was already equal.
        SpManager.setWecartRemindSuccess(checked)
    }

    /**
     * 微信授权监听器实现类
     */
    private class WxAuthListener(private val fragment: WxPushFragment) : UMAuthListener {
        /**
         * Loading is shown on the fragment's activity here and dismissed on cancel, on error, or
         * later by bindAccount.
         */
        override fun onStart(platform: SHARE_MEDIA?) {
            LoadingHelper.showLoading(fragment.activity)
        }

        /**
         * Only platform type "WX" is passed on, which later makes bindAccount call
         * bindPlatform(3).
         */
        override fun onComplete(p0: SHARE_MEDIA?, p1: Int, data: Map<String, String>?) {
            fragment.handleAuthData(data, "WX")
        }

        /**
         * Cancel and error show the same message, anchored to the toolbar.
         */
        override fun onCancel(p0: SHARE_MEDIA?, p1: Int) {
            LoadingHelper.dismissLoading()
            val msg = ZjzyApplication.getAppContext().getString(R.string.text_auth_failed)
            AlertToast.showAnchoredToast(msg, fragment.binding.toolbar.root, Toast.LENGTH_SHORT)
        }

        override fun onError(data: SHARE_MEDIA?, p1: Int, p2: Throwable?) {
            LoadingHelper.dismissLoading()
            val msg = ZjzyApplication.getAppContext().getString(R.string.text_auth_failed)
            AlertToast.showAnchoredToast(msg, fragment.binding.toolbar.root, Toast.LENGTH_SHORT)
        }
    }

    /**
     * 会员弹窗关闭监听
     * 关闭弹窗后重新校验会员状态
     */
    private class WxCheckedStateListener constructor(private val fragment: WxPushFragment) : DestroyCallback {
        /**
         * Runs when the VIP dialog is destroyed, whether or not the user paid; the VIP sources are
         * read again off the UI thread.
         */
        override fun onDestroy() {
            ThreadUtils.runInBackground {
                val hasPayWxPush = VipManager.getVipSources().contains(VipPopupSource.WX_PUSH)
                ThreadUtils.runOnUiThread {
                    // 已开通则打开开关
                    if (hasPayWxPush) {
                        // Checking the switch re-enters onRemindToggled with checked = true;
                        // WX_PUSH is now a VIP source, so the dialog is skipped and "1" is saved.
                        fragment.binding.bindSwitch.switchRight.isChecked = true
                    }
                }
            }
        }
    }

    /**
     * 处理授权数据
     */
    private fun handleAuthData(data: Map<String, String>?, type: String?) {
        // An empty or null map is treated as failed authorization; the loading dialog from
        // WxAuthListener.onStart is dismissed here.
        if (data != null && data.isNotEmpty()) {
            val uid = data.getValue("uid")
            val openId = data.getValue("openid")
            val name = data.getValue("name")
            val gender = data.getValue("gender")
            val iconurl = data.getValue("iconurl")
            val genderc = if ("男" == gender) "M" else "W"
            // The SDK's uid is sent as unionId and openid as openId; the Google and Facebook ids
            // stay empty, so only the WX branch applies after a successful bind.
            bindAccount(googleId = "", facebookId = "", unionId = uid, openId = openId, nickName = name, photo = iconurl, platform = type)
        } else {
            LoadingHelper.dismissLoading()
            val tip = ZjzyApplication.getAppContext().getString(R.string.text_auth_failed)
            AlertToast.showAnchoredToast(tip, binding.toolbar.root, Toast.LENGTH_SHORT)
        }
    }

    private fun bindAccount(
        googleId: String = "",
        facebookId: String = "",
        unionId: String? = null,
        openId: String? = null,
        nickName: String? = null,
        photo: String? = null,
        platform: String? = null,
        googleEmail: String? = null
    ) {
        // Loading is shown again before the network call; each branch below dismisses it once the
        // UI-thread result arrives.
        LoadingHelper.showLoading(requireActivity())
        ThreadUtils.runInBackground {
            // The ids are copied into locals so the UI-thread block can decide which platforms to
            // re-check after a successful bind.
            val finalGoogleId = googleId
            val finalFacebookId = facebookId
            val info = ZhttpIntegral.bindAccount(
                AppConstants.channelName,
                AppConstants.packageName,
                AppConstants.buildFlavor,
                googleId = finalGoogleId,
                facebookId = finalFacebookId,
                googleEmail = googleEmail,
                unionId = unionId,
                openId = openId,
                nickName = nickName,
                photo = photo,
                platform = platform
            )
            ThreadUtils.runOnUiThread {
                // info.first is the success flag and info.second the server message. If the
                // fragment is no longer alive, only the loading dialog is dismissed.
                if (ActivityStateUtil.isFragmentAlive(this)) {
                    val success = info.first
                    val msg = info.second
                    if (success) {
                        // Each non-empty id, or a platform of "QQ" or "WX", starts its own
                        // bindPlatform check, which re-reads user info and shows its own loading.
                        if (finalGoogleId.isNotEmpty()) {
                            bindPlatform(1)
                        }
                        if (finalFacebookId.isNotEmpty()) {
                            bindPlatform(2)
                        }
                        if (platform == "QQ" || platform == "WX") {
                            bindPlatform(3)
                        }
                    } else {
                        // Failure text comes from UserManager.getErrorMessage; a null or empty
                        // result falls back to the generic bind-failure string.
                        var errMsg = UserManager.getErrorMessage(msg)
                        if (errMsg.isNullOrEmpty()) {
                            errMsg = ZjzyApplication.getAppContext().getString(R.string.text_bind_fail_hint)
                        }
                        AlertToast.showAnchoredToast(errMsg, binding.root, Toast.LENGTH_SHORT)
                    }
                    LoadingHelper.dismissLoading()
                } else {
                    LoadingHelper.dismissLoading()
                }
            }
        }
    }
    /**
     * Codes: 0 reads email, 1 googleId, 2 facebookId, 3 wxOpenId. A non-empty value leads to
     * onBindSuccess, anything else to onBindFailed, both on the UI thread.
     */
    private fun bindPlatform(platform: Int) {
        LoadingHelper.showLoading(activity)
        ThreadUtils.runInBackground {
            val info = UserManager.apiService.loadUserInfo()
            var data: String? = null
            when (platform) {
                0 -> data = info?.email
                1 -> data = info?.googleId
                2 -> data = info?.facebookId
                3 -> {
                    // For code 3, a null or empty wxOpenId becomes "0", so this code reaches
                    // onBindSuccess.
                    data = if (info?.wxOpenId != null && info.wxOpenId != "")
                        info.wxOpenId
                    else
                        "0"
                }
            }
            if (data != null && data.isNotEmpty()) {
                ThreadUtils.runOnUiThread {
                    onBindSuccess()
                }
            } else {
                ThreadUtils.runOnUiThread {
                    onBindFailed()
                }
            }
        }
    }

    /**
     * 绑定成功后刷新界面并提示
     */
    private fun onBindSuccess() {
        LoadingHelper.dismissLoading()
        // loadUserInfo re-renders the page, so a successful bind unlocks the service account step
        // without leaving the screen.
        loadUserInfo()
        val tip = ZjzyApplication.getAppContext().getString(R.string.wx_push_open_step_1_bind_success_msg)
        AlertToast.showAnchoredToast(tip, binding.toolbar.root, Toast.LENGTH_SHORT)
    }

    private fun onBindFailed() {
        LoadingHelper.dismissLoading()
        val tip = ZjzyApplication.getAppContext().getString(R.string.text_bind_fail_hint)
        AlertToast.showAnchoredToast(tip, binding.toolbar.root, Toast.LENGTH_SHORT)
    }

    /**
     * 在后台线程中刷新用户信息，成功后刷新界面。
     */
    fun checkWxPushOnResume() {
        // Called from onResume; the server request must not block the UI thread.
        ThreadUtils.runInBackground {
            checkWxAvailability()
        }
    }
    /**
     * 从服务器刷新用户信息
     */
    private fun checkWxAvailability() {
        // 没有登录
        if (UserManager.apiService.loadUserInfo() == null)
            // When no user info is stored locally, the server is not asked and the page keeps its
            // current state.
            return
        // On success the cached user info is expected to be refreshed, so loadUserInfo then
        // re-renders from it; on failure nothing changes.
        val info = UserManager.apiService.fetchUserInfo(AppConstants.channelName, AppConstants.packageName, AppConstants.buildFlavor, source = "微信提醒")
        if (info.first) {
            ThreadUtils.runOnUiThread {
                loadUserInfo()
            }
        }
    }

    /**
     * Show the bind success popup
     */
    fun showBindSuccessDialog() {
        // The dialog inflates its own DialogBindWxSuccessBinding, and the callback wires its
        // button once the binding exists.
        val dialog = CustomDialogFragment.create(DialogBindWxSuccessBinding::inflate)
        dialog.setOnBindingCreated(BindSuccessDialogCallback(dialog))
        // With cancel disabled, back presses and outside taps do not close it; only the OK button
        // wired in the callback dismisses it.
        dialog.isCancelable = false
        dialog.show(childFragmentManager, "CustomDialog")
    }

    /**
     * 绑定成功弹窗的绑定逻辑
     */
    private class BindSuccessDialogCallback(private val dialog: CustomDialogFragment<DialogBindWxSuccessBinding>) : (DialogBindWxSuccessBinding) -> Unit {
        /**
         * The dialog calls this with its inflated binding; its OK button is the only way to
         * dismiss the dialog.
         */
        override fun invoke(binding: DialogBindWxSuccessBinding) {
            bindDialog(binding)
        }

        private fun bindDialog(binding: DialogBindWxSuccessBinding) {
            binding.btnOk.setOnClickListener { dismissDialog(dialog, it) }
        }

        private fun dismissDialog(dialog: CustomDialogFragment<DialogBindWxSuccessBinding>, v: View) {
            dialog.dismiss()
        }
    }
}
