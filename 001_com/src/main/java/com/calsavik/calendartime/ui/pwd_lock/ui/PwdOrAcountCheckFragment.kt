/*
 * Shows a lock screen that can only be left once the user proves who they are. The user can draw a
 * pattern that is checked against a stored encoded value, pass a biometric or system credential
 * check through PrivacyManager, or switch to an account panel that opens a login screen. The
 * authType argument picks the panel that updateVisibility shows. The verified and switchingAuth
 * flags then decide whether back closes the fragment or only returns from the account panel to the
 * check panel. User info loads on a background thread and is posted back only while the fragment
 * is still added.
 */
package com.calsavik.calendartime.ui.pwd_lock.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.bumptech.glide.Glide
import com.github.ihsg.patternlocker.PatternLockerView
import com.calsavik.calendartime.AuthLock
import com.github.ihsg.patternlocker.DefaultLockerHitCellView
import com.calsavik.calendartime.Codec
import com.github.ihsg.patternlocker.OnPatternChangeListener
import com.calsavik.calendartime.R
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.FragmentPwdoracountCheckBinding
import com.calsavik.calendartime.manager.PrivacyManager
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.mine.LoginFragment
import com.calsavik.calendartime.utils.DialogUtils
import com.calsavik.calendartime.widget.VipLoginDialog
import com.app.modelintegral.data.bean.UserInfoBean
import com.github.ihsg.patternlocker.DefaultLockerNormalCellView

class PwdOrAcountCheckFragment : BaseFragment(),OnPatternChangeListener,View.OnClickListener {
    private lateinit var mBinding:FragmentPwdoracountCheckBinding
    private var userInfo: UserInfoBean? = null
    /**
     * Counts failed pattern attempts for the fragment's lifetime and is never reset, so every miss
     * after the fifth shows the dialog again.
     */
    private var errorCount =0;
    /**
     * 是否验证通过
     */
    private var verified = false
    /**
     * True when the account panel was opened from the check panel, so that back returns to the
     * check panel instead of closing.
     */
    private var switchingAuth = false

    private var authType: AuthLock.AuthType = AuthLock.AuthType.PWD_CHECK

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View?{
        mBinding = FragmentPwdoracountCheckBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.apply {

            // When arguments exist they must hold authType, because a missing value fails the
            // non-null cast.
            authType= getSerializable("authType") as AuthLock.AuthType
        }

        bindListeners()
    }

    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        setStatusBarColor(R.color.bg_color_light)
        StatusBarHelper.setLightStatusBar(containerActivity)

    }


    private fun bindListeners() {
        mBinding.forgetPwd.setOnClickListener(this)
        mBinding.patternView.setOnPatternChangedListener(this)
        mBinding.closeLayout.setOnClickListener(this)
        mBinding.toUnlock.setOnClickListener(this)
        mBinding.curUnlockTypeImg.setOnClickListener(this)

        // 选中样式
        val styleDecorator = (mBinding.patternView.normalCellView as DefaultLockerNormalCellView).styleDecorator
        // The hit cell takes its colours from the default normal cell, which the cast above
        // expects the pattern view to use.
        mBinding.patternView.hitCellView = DefaultLockerHitCellView()
            .setNormalColor(styleDecorator.normalColor)
            .setFillColor(styleDecorator.fillColor)
            .setHitColor(styleDecorator.hitColor)

        // The panel is shown before user info arrives, so the nickname and avatar fill in later.
        updateVisibility()
        ThreadUtils.runInBackground {
            loadUserInfo()
        }
    }

    private fun loadUserInfo() {
        userInfo = UserManager.apiService.loadUserInfo()
        // A null result leaves the nickname and avatar as they are.
        userInfo ?: return
        ThreadUtils.runOnUiThread(
            Runnable {
                // The background load may finish after the fragment is detached, when
                // requireContext in showUserInfo would throw.
                if (isAdded) showUserInfo()
            }
        )
    }

    private fun showUserInfo() {
        mBinding.myNick.text = userInfo?.getCurNickName()
        Glide.with(requireContext()).load(userInfo?.getPhoto()).error(R.mipmap.icon_mine_head).into(mBinding.myIcon)
    }

    override fun onStart(view: PatternLockerView) {

    }

    override fun onClear(view: PatternLockerView) {

    }

    override fun onChange(view: PatternLockerView, hitIndexList: List<Int>) {

    }

    override fun onComplete(view: PatternLockerView, hitIndexList: List<Int>) {
        val password = AuthLock.getPassword()
        // The hit indices are encoded as their list string form, for example [0, 1, 4], and
        // compared with the stored value.
        val result = Codec.encode(hitIndexList.toString(), false)
        if (password != result) {
            errorCount ++
            val num= (5-errorCount)
            // 剩余尝试次数，最少为 0
            val remaining = if (num>=0){num}else{0}
            mBinding.errText.visibility=View.VISIBLE
            mBinding.errText.text=ZjzyApplication.appContext.getString(R.string.prompt_for_the_number_of_password_errors,remaining)

            if (remaining==0){
                DialogUtils.showUnlockDialog(context,object : DialogUtils.Callback{
                    override fun onConfirm() {
                        // Confirming opens the account panel as a switch, so back brings the user
                        // to the pattern again.
                        authType=AuthLock.AuthType.ACOUNT_UNLOCK
                        switchingAuth=true
                        updateVisibility()
                    }
                })
            }
            return
        }
        mBinding.errText.visibility=View.INVISIBLE
        // The verified flag is set before onBackPressed, because that method ignores back in the
        // check panel until verification succeeds.
        verified=true
        onBackPressed()
    }



    override fun onClick(v: View?) {
        when (v) {
            mBinding.forgetPwd -> {
                authType=AuthLock.AuthType.ACOUNT_UNLOCK
                switchingAuth=true
                updateVisibility()
            }
            mBinding.closeLayout -> {
                onBackPressed()
            }
            mBinding.toUnlock -> {
                // The result comes back through onActivityResult under requestCodeSecondary.
                ContainerActivity.startForResult(
                    activity,
                    LoginFragment::class.java,
                    null,
                    VipLoginDialog.requestCodeSecondary)
            }
            mBinding.curUnlockTypeImg -> {
                activity?.let {
                    // Lets the user retry the biometric prompt after dismissing it.
                    PrivacyManager.startAuthentication(it)
                }
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // This handles the credential intent that startPrivacyAuth launched with the same
            // request code, and the pending flag it set is cleared here.
            if (requestCode == AuthLock.getRequestCode()) {
                verified = true
                AuthLock.setPendingResult(false)
                onBackPressed()
            } else  if (requestCode == VipLoginDialog.requestCodeSecondary) {
                // After an account login both the pattern lock and the system lock are turned off.
                // The switchingAuth flag is cleared so the following back closes the screen
                // instead of returning to the check panel.
                AuthLock.setEnabled(AuthLock.AuthMode.PATTERN, false)
                AuthLock.setEnabled(AuthLock.AuthMode.SYSTEM, false)
                switchingAuth=false
                onBackPressed()
            }
        }
    }

    override fun onBackPressed() {
        // In the check panel without verification, back does nothing, so the lock cannot be
        // dismissed.
        if (authType == AuthLock.AuthType.ACOUNT_UNLOCK
            || verified
        ) {
            // Returning to the check panel runs showSecondaryAuth again, which may start a new
            // biometric prompt.
            if (switchingAuth) {
                authType = AuthLock.AuthType.PWD_CHECK
                updateVisibility()
                switchingAuth = false
            } else {
                super.onBackPressed()
                PrivacyManager.reset()
            }
        }
    }

    /**
     * Hides all three areas first so that exactly one panel and its controls end up visible.
     */
    private fun updateVisibility() {
        mBinding.closeLayout.visibility = View.GONE
        mBinding.acountUnlockLayout.visibility = View.GONE
        mBinding.pwdCheckLayout.visibility = View.GONE
        if (authType == AuthLock.AuthType.ACOUNT_UNLOCK) {
            mBinding.acountUnlockLayout.visibility = View.VISIBLE
            mBinding.closeLayout.visibility = View.VISIBLE
        } else {
            mBinding.pwdCheckLayout.visibility = View.VISIBLE
            // 显示二次认证
            showSecondaryAuth()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears PrivacyManager state even if the fragment is destroyed without closing through
        // onBackPressed.
        PrivacyManager.reset()
    }

    /**
     * Face and fingerprint start the prompt at once and show the retry icon, and pattern shows the
     * drawing area. Any other type leaves both hidden.
     */
    private fun showSecondaryAuth() {
        val type: AuthLock.BiometricType = AuthLock.getBiometricType()
        mBinding.curUnlockTypeImg.visibility=View.GONE
        mBinding.checkPatternLayout.visibility=View.GONE
        when (type) {
            AuthLock.BiometricType.FACE, AuthLock.BiometricType.FINGER -> {
                startPrivacyAuth();
                mBinding.curUnlockTypeImg.visibility=View.VISIBLE
            }
            AuthLock.BiometricType.PATTERN -> {
                mBinding.checkPatternLayout.visibility=View.VISIBLE
            }
            else -> {}
        }
    }

    private fun startPrivacyAuth() {
        if (context == null) return;
        // Clears any earlier session before the new listener is registered.
        PrivacyManager.reset()
        PrivacyManager.setAuthenticationListener(requireActivity(), object : PrivacyManager.AuthenticationListener {
            override fun onCredentialIntent(intent: Intent) {
                activity?.let {
                    // Marks a result as pending so the OK branch in onActivityResult can clear it.
                    it.startActivityForResult(intent, AuthLock.getRequestCode())
                    AuthLock.setPendingResult(true)
                }
            }

            override fun onSucceeded(entering: Boolean) {
                // Success on any PrivacyManager path marks the user verified and closes the lock.
                verified = true
                onBackPressed()
            }

            override fun onHelp(helpMsgId: Int, helpString: CharSequence?) {}

            override fun onError(type: Int, message: CharSequence?) {
                Toast.makeText(context, message.toString(), Toast.LENGTH_SHORT).show()
            }

            override fun onFailed() {
                Toast.makeText(context, ZjzyApplication.appContext.getString(R.string.password_validation_failed), Toast.LENGTH_SHORT).show()
            }
        })
        PrivacyManager.startAuthentication(requireActivity())
    }
}
