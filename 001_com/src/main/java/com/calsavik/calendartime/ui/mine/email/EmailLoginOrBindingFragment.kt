/*
 * Screen where the user types an email, either to log in or register, or to bind it to an account,
 * as chosen by the "bindEmail" argument. Each edit re-checks the text and turns the enter button
 * on or off. Submitting runs a server check off the main thread, then back on the UI thread shows
 * an error, asks for a code, or opens the password page. The code path makes a second background
 * call, then opens the code page. Both child pages use request code 2312, and onActivityResult
 * closes this page when either returns RESULT_OK.
 */
package com.calsavik.calendartime.ui.mine.email

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.app.modelintegral.data.ZhttpIntegral
import com.calsavik.calendartime.AlertToast
import com.calsavik.calendartime.GoogleLoginHelper
import com.calsavik.calendartime.Logger
import com.calsavik.calendartime.R
import com.calsavik.calendartime.SkinManager
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.ValidationUtil
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.FragmentEmailLoginOrBindingBinding
import com.calsavik.calendartime.dipToPxFloat
import com.calsavik.calendartime.hide
import com.calsavik.calendartime.setCornerRadius
import com.calsavik.calendartime.setTintRes
import com.calsavik.calendartime.show
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.utils.LoadingHelper

class EmailLoginOrBindingFragment : BaseFragment() {
    lateinit var mRootBinding: FragmentEmailLoginOrBindingBinding
    /**
     * Read from arguments in onViewCreated, so it is only meaningful after the view exists; it
     * picks both the server check mode and the code type sent.
     */
    private var bindEmail = false // true: 绑定邮箱，false: 邮箱登录/注册

    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)

        // Only the "christmas.skin" skin gets isDark false; every other skin name, including an
        // unset one, gets true.
        val isDark = SkinManager.getInstance().skinName != "christmas.skin"
        containerActivity?.setStatusBarColorResource(R.color.bg_color_light, isDark)
        StatusBarHelper.setLightStatusBar(containerActivity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Either child page finishing with RESULT_OK ends this page with RESULT_OK too, so the
        // caller sees one result for the whole flow.
        if (resultCode == Activity.RESULT_OK && requestCode == 2312) {
            setResultCode(Activity.RESULT_OK)
            finishPage()
        }
    }

    override fun onBackPressed() {
        mRootBinding.emailContent.clearFocus()
        super.onBackPressed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mRootBinding = FragmentEmailLoginOrBindingBinding.inflate(inflater, container, false)
        return mRootBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument means login or register mode.
        bindEmail = arguments?.getBoolean("bindEmail", false) == true

        initViews()
    }

    private fun initViews() {
        mRootBinding.emBg.setCornerRadius(dipToPxFloat(30.5f))
        mRootBinding.enter.setCornerRadius(dipToPxFloat(24.5f))

        mRootBinding.back.setOnClickListener {
            onBackPressed()
        }

        // 使用传入的邮箱作为输入框初始值
        arguments?.getString("email")?.let { lastEmail ->
            mRootBinding.emailContent.apply {
                setText(lastEmail)
                setSelection(lastEmail.length)
                // Called directly because the TextWatcher is added only further down, so this
                // setText would not reach it; without it a valid prefilled email would leave the
                // button disabled.
                updateEnterState(this@EmailLoginOrBindingFragment, lastEmail)
            }
        }
        mRootBinding.emailContent.requestFocus()

        mRootBinding.enter.setOnClickListener { submitEmail() }
        mRootBinding.emailContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                updateEnterState(this@EmailLoginOrBindingFragment, s.toString())
            }

        })

        mRootBinding.emailIcon.setTintRes(R.color.a5_font_hint)
    }

    companion object {
        private fun updateEnterState(fragment: EmailLoginOrBindingFragment, content: String) {
            val emailString = content.toString()
            if (emailString.length <= 5) {
                fragment.mRootBinding.enter.isEnabled = false
            } else {
                fragment.mRootBinding.enter.isEnabled = ValidationUtil.isEmail(emailString)
            }

            fragment.mRootBinding.enter.alpha = if (fragment.mRootBinding.enter.isEnabled) {
                1f
            } else {
                0.3f
            }

            // Runs on every edit, so the "already linked" message from checkEmail disappears as
            // soon as the user changes the text.
            fragment.mRootBinding.errorMessage.hide()
        }
    }

    /**
     * Loading is shown here and dismissed in checkEmail's UI block, so each submit must reach that
     * block to clear it.
     */
    fun submitEmail() {
        LoadingHelper.showLoading(containerActivity)
        mRootBinding.emailContent.clearFocus()

        ThreadUtils.runInBackground {
            checkEmail(this)
        }
    }

    private fun checkEmail(fragment: EmailLoginOrBindingFragment) {
        val inputEmail = fragment.mRootBinding.emailContent.text.toString()
        var errorMsg: String? = null
        var isNew = false
        // The result must be exactly "true" or "false" to count as success. Any other non-null
        // string is shown to the user as the error, and null falls back to the network exception
        // text.
        var result = ZhttpIntegral.verifyEmail(inputEmail, fragment.bindEmail)
        if (result?.toBooleanStrictOrNull() != null) {
            // success
            isNew = result.toBoolean()
        } else {
            errorMsg = result ?: ZjzyApplication.app.resources.getString(R.string.text_network_exception)
        }

        ThreadUtils.runOnUiThread {
            // If the activity is gone, the whole UI block is skipped and no views are touched.
            if (!ActivityStateUtil.isActivityAlive(fragment.containerActivity)) return@runOnUiThread
            LoadingHelper.dismissLoading()

            // Outcomes by (bindEmail, isNew): any error goes to a toast. (true, false) shows the
            // already-linked message, (true, true) or (false, true) sends a code, and (false,
            // false) opens the password page.
            if (errorMsg != null) {
                // 提示错误(接口返回或者网络异常等)
                Logger.d(GoogleLoginHelper.TAG, "邮箱登录 校验失败 errorMsg:$errorMsg")

                AlertToast.showAnchoredToast(errorMsg, fragment.mRootBinding.back, 0)
            } else if (fragment.bindEmail && !isNew) {
                // 绑定邮箱，且是已注册邮箱
                Logger.d(GoogleLoginHelper.TAG, "邮箱登录 msg:该电子邮件已经与另一个账户关联。请再试一次。")
                fragment.mRootBinding.errorMessage.show()
                fragment.mRootBinding.errorMessage.text =
                    ZjzyApplication.app.getString(R.string.text_bind_email_already_linked)
            } else if (fragment.bindEmail || isNew) {
                // 新邮箱(绑定或注册)：发送验证码
                LoadingHelper.showLoading(fragment.requireActivity())
                ThreadUtils.runInBackground {
                    sendEmailCode(inputEmail, fragment)
                }
            } else {
                // 登录 + 已注册邮箱
                Logger.d(GoogleLoginHelper.TAG, "邮箱登录 msg:校验通过，跳转至密码页面(PasswordLoginFragment)")
                val extras = Bundle().apply {
                    putString("email", inputEmail)
                    putBoolean("isNew", isNew)
                    putBoolean("bindEmail", fragment.bindEmail)
                }
                // 跳转至密码登录页面
                ContainerActivity.startForResult(
                    fragment.activity,
                    PasswordLoginFragment::class.java,
                    extras,
                    2312
                )
            }

        }
    }

    private fun sendEmailCode(email: String, fragment: EmailLoginOrBindingFragment) {
        // The same 3-or-1 value is sent to the server here and passed as "actionType" to the code
        // page below, so the two stay matched.
        val type = if (fragment.bindEmail) 3 else 1
        val result = ZhttpIntegral.sendEmailCode(
            email,
            type
        )

        var sendCodeMsg: String? = null
        // Only the exact string "10000" counts as success. Null becomes the generic operation
        // error, and any other string is shown as it is.
        if (result != "10000") {
            sendCodeMsg =
                result ?: ZjzyApplication.app.resources.getString(R.string.operate_error_hint)
        }


        ThreadUtils.runOnUiThread {
            if (!ActivityStateUtil.isActivityAlive(fragment.containerActivity)) return@runOnUiThread

            LoadingHelper.dismissLoading()
            // A message means failure and shows only a toast. Otherwise the code page opens with
            // request code 2312, which onActivityResult handles.
            sendCodeMsg?.let {
                AlertToast.showAnchoredToast(it, fragment.mRootBinding.back, 0)
            } ?: kotlin.run {
                val extras = Bundle().apply {
                    putString("email", email)
                    putInt(
                        "actionType",
                        if (fragment.bindEmail) 3 else 1
                    )
                }
                // 跳转到验证码页面
                ContainerActivity.startForResult(
                    fragment.activity,
                    CaptchaVerificationFragment::class.java,
                    extras,
                    2312
                )
            }

        }
    }

}
