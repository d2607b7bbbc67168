/*
 * Lets the user enter a four-digit email verification code for the address passed in the fragment
 * arguments. Opening the screen starts a 60-second countdown that disables the resend button, and
 * a successful resend restarts it. Both the resend and the verify calls run on a background thread
 * and then return to the UI thread, where they stop if the activity is gone. After verification
 * succeeds, the screen opens PasswordLoginFragment for request 2312 and closes itself with
 * RESULT_OK once that screen returns OK.
 */
package com.calsavik.calendartime.ui.mine.email

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.app.modelintegral.data.ZhttpIntegral
import com.calsavik.calendartime.R
import com.calsavik.calendartime.SkinManager
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.ToastUtils
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DimenUtils
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.FragmentCaptchaVerificationBinding
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.utils.LoadingHelper

class CaptchaVerificationFragment : BaseFragment() {

    private lateinit var mRootBinding: FragmentCaptchaVerificationBinding
    private var countDownTimer: CountDownTimer? = null
    private var email = ""
    private var code = ""
    /**
     * Sent with each resend request, and after verification it sets isNew (1) and bindEmail (3);
     * the default 2 leaves both flags false.
     */
    private var actionType = 2

    private fun startCountDown() {
        // Cancels any running timer so that a resend restarts the count instead of running two
        // timers against the same button.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(60 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (!ActivityStateUtil.isContextAlive(context)) return
                // Integer division truncates, so 59,999 ms left shows "59s".
                mRootBinding.send.text = (millisUntilFinished / 1000).toString() + "s"
            }

            override fun onFinish() {
                // The timer can fire after the fragment loses its context, and this guard skips
                // touching the views in that case.
                if (!ActivityStateUtil.isContextAlive(context)) return
                mRootBinding.send.isEnabled = true
                mRootBinding.send.text = resources.getString(R.string.txt_resend_email)
                mRootBinding.send.setTextColor(
                    ColorUtils.getColor(
                        requireContext(),
                        R.color.a1_theme_main
                    )
                )
            }
        }
        mRootBinding.send.isEnabled = false
        mRootBinding.send.setTextColor(
            ColorUtils.getColor(
                requireContext(),
                R.color.a8_font_btn_un
            )
        )
        countDownTimer?.start()
    }

    private fun initViews() {
        email = arguments?.getString("email", "") ?: ""
        code = arguments?.getString("code", "") ?: ""
        // Missing arguments fall back to an empty email, an empty code and action type 2.
        actionType = arguments?.getInt("actionType", 2) ?: 2
        ViewUtils.setRoundCorner(mRootBinding.enter, DimenUtils.dipToPxFloat(24.5f))
        mRootBinding.back.setOnClickListener { onBackPressed() }
        mRootBinding.tipText.text = context?.getString(R.string.email_verification_code_has_been_sent, email)
        startCountDown()
        mRootBinding.send.setOnClickListener { requestEmailCode() }
        mRootBinding.etCode.setInputCompleteListener { content, input ->
            mRootBinding.errorMessage.text = ""
            // The button is enabled only when exactly four characters are entered, and `code`
            // changes only then; after a shorter edit, `code` keeps the last complete value while
            // the button stays disabled.
            mRootBinding.enter.isEnabled = input!!.length == 4
            if (input!!.length == 4) {
                code = input
            }
            mRootBinding.enter.alpha = if (mRootBinding.enter.isEnabled) 1f else 0.3f
        }
        mRootBinding.enter.setOnClickListener { verifyCode() }
    }

    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        // The status bar uses light styling for every skin except "christmas.skin".
        val isLight = SkinManager.getInstance().skinName != "christmas.skin"
        containerActivity?.setStatusBarColorResource(R.color.bg_color_light, isLight)
        StatusBarHelper.setLightStatusBar(containerActivity)
    }

    fun requestEmailCode() {
        LoadingHelper.showLoading(requireActivity())
        ThreadUtils.runInBackground {
            // Reads the email again from the arguments instead of the field; a missing "email" key
            // throws on the background thread.
            val result = ZhttpIntegral.sendEmailCode(requireArguments().getString("email")!!, actionType)
            // Only the exact string "10000" counts as success. A null result becomes the generic
            // operate_error_hint text, and any other string is shown to the user as the error.
            val errorMsg = when (result) {
                "10000" -> null
                else -> {
                    result ?: ZjzyApplication.getAppContext().resources.getString(R.string.operate_error_hint)
                }
            }
            ThreadUtils.runOnUiThread {
                val act = activity ?: return@runOnUiThread
                if (!ActivityStateUtil.isActivityAlive(act)) return@runOnUiThread
                LoadingHelper.dismissLoading()
                if (errorMsg != null) {
                    ToastUtils.showAnchoredToast(errorMsg, mRootBinding.back, 0)
                } else {
                    startCountDown()
                    ToastUtils.showAnchoredToast(ZjzyApplication.getAppContext().getString(R.string.send_sms_success_hint), mRootBinding.back, 0)
                }
            }
        }
    }

    fun verifyCode() {
        LoadingHelper.showLoading(requireActivity())
        ThreadUtils.runInBackground {
            val email = requireArguments().getString("email")!!
            // Takes the code once, when the background task starts, so later edits do not change
            // what is sent.
            val inputCode = code
            val result = ZhttpIntegral.verifyEmailCode(email, inputCode)
            val errorMsg = when (result) {
                "10000" -> null
                else -> {
                    result ?: ZjzyApplication.getAppContext().resources.getString(R.string.operate_error_hint)
                }
            }
            ThreadUtils.runOnUiThread {
                val act = activity ?: return@runOnUiThread
                if (!ActivityStateUtil.isActivityAlive(act)) return@runOnUiThread
                LoadingHelper.dismissLoading()
                if (errorMsg != null) {
                    mRootBinding.errorMessage.text = errorMsg
                } else {
                    // Writes the verified code, the email and the two flags derived from
                    // actionType into this fragment's own arguments bundle, then hands that same
                    // bundle to the next screen.
                    val bundle = requireArguments()
                    bundle.putString("code", inputCode)
                    bundle.putString("email", email)
                    bundle.putBoolean("isNew", actionType == 1)
                    bundle.putBoolean("bindEmail", actionType == 3)
                    ContainerActivity.startFragmentForResult(activity, PasswordLoginFragment::class.java, bundle, 2312)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request 2312 closes this page; any other result leaves the user
        // here to try again.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2312) {
                setResultCode(Activity.RESULT_OK)
                finishPage()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The lateinit binding is assigned here, and initViews in onViewCreated relies on it being
        // set first.
        mRootBinding = FragmentCaptchaVerificationBinding.inflate(inflater, container, false)
        return mRootBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onDestroyView() {
        // Stops the countdown before the views are released, so no tick or finish callback updates
        // a binding that no longer exists.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }
}
