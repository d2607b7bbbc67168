/*
 * Runs the screen that turns on and off the two app locks, a pattern lock and a system (device)
 * lock, and keeps both switches in step with the state stored in AuthLock. Each switch first
 * checks billing data and paid access. It then starts system authentication, the pattern-lock
 * screen, or both in a set order. The order is recorded in pendingAuthType. requestLockAuth
 * registers the PrivacyManager listener that handles the system-auth result. When the device
 * credential screen is used, onActivityResult takes that result instead and repeats the same state
 * toggle. onResume re-reads AuthLock and refreshes whether user info exists, which the paid-access
 * check depends on.
 */
package com.calsavik.calendartime.ui.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.kyleduo.switchbutton.SwitchButton
import com.calsavik.calendartime.AbTestGroup
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.AuthLock
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.Internationalization
import com.calsavik.calendartime.PayParams
import com.calsavik.calendartime.R
import com.calsavik.calendartime.Region
import com.calsavik.calendartime.SoundPlayer
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.VipLevel
import com.calsavik.calendartime.VipManager
import com.calsavik.calendartime.VipProxy
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.VipPopupSource
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.LayoutFragmentSetlockBinding
import com.calsavik.calendartime.manager.PrivacyManager
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.pay.GoogleBillingManager
import com.calsavik.calendartime.showToast
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.pwd_lock.ui.PatternLockFragment
import com.calsavik.calendartime.ui.vip.VipDialogFragment
import com.calsavik.calendartime.widget.VipLoginDialog
import java.util.concurrent.Future

class LockSetFragment : BaseFragment(){
    /**
     * Set in initSwitchRows from the pattern row's switch_right and stays null until then;
     * systemSwitch is set the same way from the system row.
     */
    private var patternSwitch: SwitchButton? = null
    private var systemSwitch: SwitchButton? = null
    /**
     * Written on a background thread by the task started in onResume and read on the main thread
     * in checkPaidFeatureAccess. It stays false until that load returns, so a quick tap can still
     * take the login branch.
     */
    @Volatile
    private var hasUserInfo = false
    /** 记录鉴权完成后需要继续执行的流程 */
    private var pendingAuthType = -1 // -1:无等待, 0:系统鉴权后进入图案锁设置, 1:图案锁校验后进行系统鉴权

    /**
     * Valid only from onCreateView to onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding:LayoutFragmentSetlockBinding?=null
    val binding: LayoutFragmentSetlockBinding
        get() = _binding!!

    /**
     * Only the task from the latest onResume is kept, because each resume overwrites it.
     */
    private var pendingFuture: Future<*>? =null

    /**
     * The status bar color is set before StatusBarHelper applies it to the container.
     */
    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        setStatusBarColor(R.color.bg_color_light)
        StatusBarHelper.applyTo(containerActivity)
    }

    /**
     * 检查付费功能访问权限
     * @return true 表示可以继续操作，false 表示需要登录或已显示付费对话框
     */
    fun checkPaidFeatureAccess(switchButton: SwitchButton): Boolean {
        // Gate 1 sends a user with no loaded user info in A/B group A to the login page, using
        // VipLoginDialog's request code. The switch is turned back off without firing its
        // listener, and the method returns false.
        if (!hasUserInfo && SpManager.getCommonInt("key_pay_nologin") == AbTestGroup.AB_TEST_A.value) {
            VipLoginDialog.permission = VipPopupSource.CODEDLOCK
            VipLoginDialog.loginPrompted = false
            switchButton.setCheckedNoEvent(false)
            Analytics.onEvent("LoginPageShow", "付费功能触发")
            ContainerActivity.startFragmentForResult(
                containerActivity,
                LoginFragment::class.java,
                null,
                VipLoginDialog.requestCode
            )
            return false
        } else if (!VipManager.getVipSources().contains(VipPopupSource.CODEDLOCK)) {
            // Outside CN, when both Google Play product lists are empty, access passes through
            // with true and no VIP dialog is shown.
            if (Internationalization.getRegion() != Region.CN) {
                if (
                    GoogleBillingManager.getSubscriptionDetails().isEmpty() &&
                    GoogleBillingManager.getInAppDetails().isEmpty()
                ) {
                    return true
                }
            }
            val vipSourceType = VipProxy.getVipSourceType()
            // Gate 2 applies when CODEDLOCK is not among the user's VIP sources and the VIP type
            // is not UNKNOW. It shows the VIP dialog, turns the switch off and returns false. With
            // UNKNOW the method falls through to true.
            if (vipSourceType !== VipLevel.UNKNOW) {
                VipDialogFragment.show(
                    childFragmentManager,
                    PayParams(VipPopupSource.CODEDLOCK, vipSourceType)
                )
                switchButton.setCheckedNoEvent(false)
                return false
            }
        }
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = LayoutFragmentSetlockBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // setCheckedNoEvent keeps the change listeners from firing, so syncing after returning
        // from another screen does not start a new lock flow.
        patternSwitch?.setCheckedNoEvent(AuthLock.isEnabled(AuthLock.AuthMode.PATTERN))
        systemSwitch?.setCheckedNoEvent(AuthLock.isEnabled(AuthLock.AuthMode.SYSTEM))
        // The user info result only sets hasUserInfo; a null result leaves it false.
        pendingFuture=ThreadUtils.runInBackground({
            hasUserInfo = UserManager.apiService.loadUserInfo() != null
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.topBar.mTitle.text = ZjzyApplication.getAppContext().getString(R.string.mine_pwd_set)
        binding.topBar.mBack.setOnClickListener {
            onBackPressed()
        }
        initSwitchRows()
        applyTitleColor()
    }
    override fun applyTitleColor() {
        super.applyTitleColor()
        val imageView = binding.topBar.mBack
        ViewUtils.setImageTint(imageView, R.color.a2_font_main)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // This branch handles the result from the device credential screen launched by
                // onCredentialIntent. It repeats what onSucceeded does, but the switch is left to
                // the next onResume sync.
                AuthLock.getSystemAuthRequestCode() -> {
                    // The stored flag is toggled, not set. For example, a stored true becomes
                    // false. This is only correct because a flow is started only when the switch
                    // differs from the stored state.
                    AuthLock.setEnabled(AuthLock.AuthMode.SYSTEM,!AuthLock.isEnabled(AuthLock.AuthMode.SYSTEM))
                    AuthLock.setSystemAuthPending(false) // 手动复位
                    PrivacyManager.reset()
                    // Case 0 means the system lock was just verified as part of enabling the
                    // pattern lock, so pattern setup opens next.
                    if (pendingAuthType == 0) {
                        pendingAuthType = -1
                        val b = Bundle()
                        b.putSerializable("enterType", PatternLockFragment.EnterType.SETTING)
                        ContainerActivity.startFragment(activity, PatternLockFragment::class.java, b)
                    }
                }
                AuthLock.getPatternCheckRequestCode() -> {
                    if (pendingAuthType == 1) {
                        pendingAuthType = -1
                        // Case 1 means the pattern check passed while the system lock was being
                        // enabled. System authentication starts 200 ms later.
                        ThreadUtils.postDelayed({ delayedSystemAuth() }, 200)
                    }
                }
            }
        }
    }



    /**
     * 延迟执行Android设备的系统鉴权：图案锁 -> 系统鉴权(等待代码) -> 真正开启
     */
    private fun delayedSystemAuth() {
        // The system-auth listener must be registered with checked=true before authentication
        // starts, because success sets the switch from that argument.
        systemSwitch?.let {
            requestLockAuth(it, true)
        }
        if (activity != null) {
            PrivacyManager.startAuthentication(requireActivity())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references; the fragment itself can outlive its view.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels with interrupt the last background user-info load, if it is still running.
        pendingFuture?.cancel(true)
    }

    private fun initSwitchRows() {
        // Both rows inflate the same row layout, so each lookup is scoped to its row root. The
        // `!!` calls require every id to exist in that layout.
        binding.patternPwd.root.findViewById<ImageView>(R.id.iv_img)!!.visibility = View.GONE
        binding.patternPwd.root.findViewById<ImageView>(R.id.iv_right)!!.visibility = View.GONE
        binding.patternPwd.root.findViewById<TextView>(R.id.tv_title)!!.text = ZjzyApplication.getAppContext().getString(R.string.gesture_password)
        binding.patternPwd.root.findViewById<TextView>(R.id.tv_title)!!.setTextColor(ColorUtils.getColor(requireContext(), R.color.a2_font_main))
        binding.patternPwd.root.findViewById<ImageView>(R.id.iv_title_icon)!!.run {
            visibility = View.VISIBLE
            setImageResource(R.mipmap.icon_pushreminder_vip)
        }
        patternSwitch = binding.patternPwd.root.findViewById<SwitchButton>(R.id.switch_right)?.apply {
            visibility = View.VISIBLE
            ViewUtils.applySwitchStyle(this, requireContext())
        }
        // The initial checked state is set before the listener is attached, so it starts no flow.
        patternSwitch?.isChecked = AuthLock.isEnabled(AuthLock.AuthMode.PATTERN)

        binding.systemLock.root.findViewById<ImageView>(R.id.iv_img)!!.visibility = View.GONE
        binding.systemLock.root.findViewById<ImageView>(R.id.iv_right)!!.visibility = View.GONE
        binding.systemLock.root.findViewById<TextView>(R.id.tv_title)!!.text = ZjzyApplication.getAppContext().getString(R.string.text_system_password_unlock)
        binding.systemLock.root.findViewById<TextView>(R.id.tv_title)!!.setTextColor(ColorUtils.getColor(requireContext(), R.color.a2_font_main))
        binding.systemLock.root.findViewById<ImageView>(R.id.iv_title_icon)!!.run {
            visibility = View.VISIBLE
            setImageResource(R.mipmap.icon_pushreminder_vip)
        }
        systemSwitch = binding.systemLock.root.findViewById<SwitchButton>(R.id.switch_right)?.apply {
            visibility = View.VISIBLE
            ViewUtils.applySwitchStyle(this, requireContext())
        }
        systemSwitch?.isChecked = AuthLock.isEnabled(AuthLock.AuthMode.SYSTEM)

        // 图案锁
        patternSwitch?.setOnCheckedChangeListener { buttonView: CompoundButton, newState: Boolean ->
            if (Internationalization.getRegion() != Region.CN) {
                // Outside CN, if neither product list is loaded, the tap is undone. The switch
                // goes back to !newState, a sound plays only for an attempted turn-on, and nothing
                // else runs.
                val subscriptionDetails = GoogleBillingManager.getSubscriptionDetails()
                val inAppDetails = GoogleBillingManager.getInAppDetails()
                if (subscriptionDetails.isNullOrEmpty() && inAppDetails.isNullOrEmpty()) {
                    activity?.run {
                        showToast("获取商品失败，请检查Play商店")
                    }
                    patternSwitch?.setCheckedNoEvent(!newState)
                    if (newState) {
                        SoundPlayer.play()
                    }
                    return@setOnCheckedChangeListener
                }
            }

            // Turning the pattern lock on when the system lock is enabled first runs system auth
            // with checked=false and pendingAuthType=0. On success that turns the system lock off
            // and then opens pattern setup.
            if (newState) {
                if (!checkPaidFeatureAccess(patternSwitch!!)) {
                    return@setOnCheckedChangeListener
                }
                if (AuthLock.isEnabled(AuthLock.AuthMode.SYSTEM)) {
                    // 系统锁 -> 图案锁
                    systemSwitch?.let {
                        requestLockAuth(it, false)
                    }
                    pendingAuthType = 0
                    activity?.run {
                        PrivacyManager.startAuthentication(this@LockSetFragment.requireActivity())
                    }
                } else {
                    val b = Bundle()
                    b.putSerializable("enterType", PatternLockFragment.EnterType.SETTING)
                    ContainerActivity.startFragment(activity, PatternLockFragment::class.java, b)
                }
            } else {
                // Turning the pattern lock off opens the pattern screen in CHECK mode and does not
                // change AuthLock here.
                val b = Bundle()
                b.putSerializable("enterType", PatternLockFragment.EnterType.CHECK)
                ContainerActivity.startFragment(activity, PatternLockFragment::class.java, b)
            }
        }

        // 系统锁
        systemSwitch?.setOnCheckedChangeListener { buttonView: CompoundButton, newState: Boolean ->
            if (Internationalization.getRegion() != Region.CN) {
                // This has the same billing guard as the pattern switch, applied to the system
                // switch.
                val subscriptionDetails = GoogleBillingManager.getSubscriptionDetails()
                val inAppDetails = GoogleBillingManager.getInAppDetails()
                if (subscriptionDetails.isNullOrEmpty() && inAppDetails.isNullOrEmpty()) {
                    activity?.run {
                        showToast("获取商品失败，请检查Play商店")
                    }
                    systemSwitch?.setCheckedNoEvent(!newState)
                    if (newState) {
                        SoundPlayer.play()
                    }
                    return@setOnCheckedChangeListener
                }
            }

            if (newState) {
                if (!checkPaidFeatureAccess(systemSwitch!!)) {
                    return@setOnCheckedChangeListener
                }
            }

            // The listener is registered with the new state before any authentication is started
            // below, so a later success sets the switch to newState.
            requestLockAuth(buttonView as SwitchButton, newState)
            // 先把系统锁开启的鉴权做了 再进入图案锁
            if (newState) {
                // Case 1: if the pattern lock is enabled, the pattern must be checked first. The
                // check opens for a result, and onActivityResult then runs delayedSystemAuth.
                if (AuthLock.isEnabled(AuthLock.AuthMode.PATTERN)) {
                    pendingAuthType = 1
                    val b = Bundle()
                    b.putSerializable("enterType", PatternLockFragment.EnterType.CHECK)
                    ContainerActivity.startFragmentForResult(activity, PatternLockFragment::class.java, b,  AuthLock.getPatternCheckRequestCode())
                } else {
                    containerActivity?.let {
                        // With no pattern lock, system authentication starts at once. If it cannot
                        // start, meaning startAuthentication returned false, the switch is turned
                        // back off.
                        if (!PrivacyManager.startAuthentication(it)) {
                            systemSwitch?.setCheckedNoEvent(false)
                        }
                    }
                }
            } else {
                // Turning the system lock off needs only system authentication, and success then
                // toggles the stored flag off.
                activity?.run {
                    PrivacyManager.startAuthentication(this@LockSetFragment.requireActivity())
                }
            }
        }
    }

    /**
     * 发起系统鉴权，成功后切换系统锁状态并把开关设为 [checked]
     */
     fun requestLockAuth(switchButton: SwitchButton, checked: Boolean) {
        // Returns early when detached, which also guards the `!!` on activity below.
        if (context == null) return
        val activity = this.activity!!
        // The old state is reset before the new listener is registered, so a result cannot reach
        // an earlier flow's listener.
        PrivacyManager.reset()
        PrivacyManager.setAuthenticationListener(
            activity,
            object : PrivacyManager.AuthenticationListener {
                // This path runs when authentication needs the device credential screen. The
                // result then goes through onActivityResult with the system-auth request code, and
                // the pending flag is cleared there.
                override fun onCredentialIntent(intent: Intent) {
                    getActivity()?.run {
                        startActivityForResult(intent, AuthLock.getSystemAuthRequestCode())
                        AuthLock.setSystemAuthPending(true)
                    }
                }

                override fun onSucceeded(rebound: Boolean) {
                    // This is the same toggle as in onActivityResult. For example, turning the
                    // lock on when the stored value is false sets it to true, and the switch is
                    // set to checked.
                    AuthLock.setEnabled(AuthLock.AuthMode.SYSTEM,!AuthLock.isEnabled(AuthLock.AuthMode.SYSTEM))
                    PrivacyManager.reset()
                    switchButton.setCheckedNoEvent(checked)
                    if (pendingAuthType == 0) {
                        pendingAuthType = -1
                        val b = Bundle()
                        b.putSerializable("enterType", PatternLockFragment.EnterType.SETTING)
                        ContainerActivity.startFragment(this@LockSetFragment.activity, PatternLockFragment::class.java, b)
                    }
                }

                override fun onHelp(helpMsgId: Int, helpString: CharSequence?) {}

                // Errors only show the message, so both switch states and pendingAuthType stay as
                // they are.
                override fun onError(errorCode: Int, errString: CharSequence?) {
                    Toast.makeText(context, errString.toString(), Toast.LENGTH_SHORT).show()
                }

                override fun onFailed() {
                    Toast.makeText(
                        context,
                        ZjzyApplication.getAppContext().getString(R.string.text_fingerprint_verification_failure),
                        Toast.LENGTH_SHORT
                    ).show()
                    PrivacyManager.reset()
                    // On failure during pattern enabling (case 0), the pattern switch is reset to
                    // off. Otherwise the given switch reverts, so a failed attempt with
                    // checked=true leaves it at false.
                    if (pendingAuthType == 0) {
                        pendingAuthType = -1
                        patternSwitch?.setCheckedNoEvent(false)
                    } else {
                        switchButton.setCheckedNoEvent(!checked)
                    }
                }

                fun onValidationFailed() {
                    Toast.makeText(
                        context,
                        ZjzyApplication.getAppContext().getString(R.string.password_validation_failed),
                        Toast.LENGTH_SHORT
                    ).show()
                    PrivacyManager.reset()
                    if (pendingAuthType == 0) {
                        pendingAuthType = -1
                        patternSwitch?.setCheckedNoEvent(false)
                    } else {
                        switchButton.setCheckedNoEvent(!checked)
                    }
                }
            }
        )
    }
}
