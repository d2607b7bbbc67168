/*
 * Runs a two-step phone screen: the user types an 11-digit number, requests an SMS code, then
 * types the code to log in or to bind the number. pageType switches the layout between the phone
 * page and the code page, and pageIn picks the flow, where 0 means login and any other value means
 * binding. Each action follows the same order. It first validates on the UI thread and shows a
 * loading indicator. The network call then runs on a background thread through ThreadUtils.
 * Finally a companion handler is posted back to the UI thread, which checks that the context is
 * alive, dismisses loading, and either shows a toast or finishes with RESULT_OK. The companion
 * functions receive the fragment as `context` and read its binding, pageIn and TAG directly. A
 * countdown timer blocks resending for one minute.
 */
package com.calsavik.calendartime.ui.mine


import com.calsavik.calendartime.getDeviceId
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import com.app.modelintegral.data.ZhttpIntegral
import com.app.modelintegral.data.bean.UserInfoBean
import com.core.baselibrary.modle.UserInfoModel
import com.umeng.analytics.MobclickAgent
import com.calsavik.calendartime.R
import com.calsavik.calendartime.UserLevel
import com.calsavik.calendartime.UserSessionHelper
import com.calsavik.calendartime.Logger
import com.calsavik.calendartime.DeviceUtils
import com.calsavik.calendartime.databinding.FragmentBindPhoneBinding
import com.calsavik.calendartime.desktop_widget.MonthViewWidget
import com.calsavik.calendartime.NetworkUtils
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.AlertToast
import com.calsavik.calendartime.SkinManager
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.ControlCenterUtils
import com.calsavik.calendartime.VipManager
import com.calsavik.calendartime.UserCache
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.InviteUtil
import com.calsavik.calendartime.app.AppConstants
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.main.MainActivity
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.utils.NewYear2023Util
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.widget.verifyEdittext.VerifyEditText
import kotlin.jvm.internal.Ref

/**
 * The fragment is itself the click listener, so initListeners registers this one instance on all
 * four clickable views and onClick tells them apart.
 */
class BindPhoneFragment : BaseFragment(), View.OnClickListener {
    /**
     * Set in onCreateView and cleared in onDestroyView. Code that can run while the view is gone
     * reaches it through ?. chains, and the companion handlers use binding!! only after their
     * liveness check.
     */
    private var binding: FragmentBindPhoneBinding? = null

    /**
     * 0手机号输入页面,1 验证码输入页面
     */
    private var pageType = 0

    /**
     * 页面入口 0 手机号登录 1 其他手机号验证
     */
    private var pageIn = 0
    /**
     * At most one timer is kept. startCountdown cancels the previous one before replacing it, and
     * onDestroyView cancels it and drops the reference.
     */
    private var countDownTimer: CountDownTimer? = null
    private val TAG = "BindPhoneFragment"

    /**
     * Events are sent only in the login flow (pageIn 0). In the bind flow every call does nothing,
     * so the companion handlers can call this without checking pageIn.
     */
    fun trackLoginMessage(message: String) {
        if (this.pageIn == 0) {
            Analytics.onEvent("MobileNumLogin", message)
        }
    }

    /**
     * Used 200 ms after setPageType(1) moves focus to the code field; it opens the soft keyboard
     * for the edit returned by getOneEdit.
     */
    fun showKeyboard() {
        ControlCenterUtils.showSoftInput(this.binding?.smsCode?.getOneEdit())
    }

    /**
     * type is passed unchanged to onSmsCodeSent. With 0 it switches to the code page, with 1
     * (resend) it keeps the current page, and both restart the countdown.
     */
    fun sendVerifyCode(type: Int) {
        //0 登录时发送 ；1 再次发送
        if (LoadingHelper.isFastClick()) {
            // Rapid repeated taps are dropped before any validation or request.
            return
        }

        if (!this.validatePhoneNumber()) {
            return
        }

        // The phone text is read here on the UI thread and handed to the worker as a plain string,
        // so the worker never reads the input field.
        val phone = this.binding?.tvPhone?.getText().toString()
        LoadingHelper.showLoading(this.context)
        // The worker gets the fragment itself; requestSmsCode reads pageIn from it and posts its
        // result handler back to it.
        ThreadUtils.runInBackground(fun() {
            requestSmsCode(this, phone, type)
        })
    }

    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        // 根据当前主题设置状态栏图标颜色
        val isLightTheme = SkinManager.getInstance().skinName != "christmas.skin"
        // Status bar icons are set for a light background unless the active skin name equals the
        // literal compared above, in which case isLightTheme is false.
        containerActivity?.setStatusBarColorResource(R.color.bg_color_light, isLightTheme)
        StatusBarHelper.applyStatusBarStyle(containerActivity)
    }

    /**
     * Submit path of the bind flow. It needs a valid phone number and a non-blank code, and then
     * bindPhoneNumber runs off the UI thread.
     */
    fun submitBind() {
        if (LoadingHelper.isFastClick()) {
            return
        }

        if (!this.validatePhoneNumber()) return
        val phone = this.binding?.tvPhone?.getText().toString()
        if (!this.validateSmsCode()) return
        // The !! holds because validateSmsCode has just rejected a null or blank code.
        val smsCode = this.binding?.smsCode?.getContent()!!
        LoadingHelper.showLoading(this.context)
        ThreadUtils.runInBackground(fun() {
            bindPhoneNumber(phone, smsCode, this)
        })
    }

    /**
     * Returns false after showing an anchored toast for a blank or malformed number, and every
     * caller stops when it sees false.
     */
    fun validatePhoneNumber(): Boolean {
        val phone = this.binding?.tvPhone?.getText().toString()
        if (phone.isBlank()) {
            Logger.d(TAG, "手机号登录 msg:手机号为空")
            AlertToast.showAnchoredToast(
                this.resources.getString(R.string.bind_phone_empty_phone_hint),
                this.binding!!.root,
                0
            )
            return false
        }
        // The pattern needs eleven digits in all: a leading 1, a second digit from 3 to 9, then
        // nine more. For example 13812345678 passes, 12812345678 fails on its second digit, and
        // 1381234567 fails on length.
        val regex = "^1[3456789]\\d{9}$"
        val matches = Regex(regex).matches(phone)
        if (!matches) {
            Logger.d(TAG, "手机号登录 msg:无效手机号")
            AlertToast.showAnchoredToast(
                this.resources.getString(R.string.bind_phone_error_phone_hint),
                this.binding!!.root,
                0
            )
            return false
        }
        return true
    }


    /**
     * Checks only that a code is present and not blank. How many characters it needs is enforced
     * by the input-complete listener, which enables the button.
     */
    fun validateSmsCode(): Boolean {
        val smsCode = this.binding?.smsCode?.getContent()
        if (smsCode == null || smsCode.isBlank()) {
            AlertToast.showAnchoredToast(
                this.resources.getString(R.string.bind_phone_error_sms_code_hint),
                this.binding!!.root,
                0
            )
            return false
        }

        return true
    }

    fun startCountdown() {
        this.countDownTimer?.cancel()
        // Counts 60 seconds in 1-second steps. Each tick shows the whole seconds left, so 45300 ms
        // remaining renders as 45s. onFinish makes the resend view clickable again and restores
        // its label.
        this.countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onFinish() {
                // Timer callbacks can outlive the screen, so they do nothing once the context is
                // no longer alive.
                if (!ActivityStateUtil.isContextAlive(this@BindPhoneFragment.context)) {
                    return
                }

                this@BindPhoneFragment.binding?.tvSmsCode?.isEnabled = true
                this@BindPhoneFragment.binding?.tvSmsCode?.text =
                    this@BindPhoneFragment.resources.getString(R.string.send_sms_code_hint)
            }

            override fun onTick(millisUntilFinished: Long) {
                if (!ActivityStateUtil.isContextAlive(this@BindPhoneFragment.context)) {
                    return
                }

                this@BindPhoneFragment.binding?.tvSmsCode?.text =
                    (millisUntilFinished / 1000).toString() + "s"
            }
        }

        this.countDownTimer?.start()

        // Resend stays disabled until onFinish enables it again, which allows one resend per
        // minute.
        this.binding?.tvSmsCode?.isEnabled = false
    }

    override fun onBackPressed() {
        // Back on the code page returns to the phone page instead of leaving, the same as the
        // on-screen back view in onClick.
        if (this.pageType == 1) {
            this.setPageType(0)
        } else {
            super.onBackPressed()
        }
    }

    override fun onClick(v: View?) {
        // v is compared with each binding view in turn. The back view, like the system back key,
        // steps from the code page to the phone page before it leaves.
        if (v == this.binding?.mBack) {
            if (this.pageType == 1) {
                this.setPageType(0)
            } else {
                this.finishPage()
            }
        } else if (v == this.binding?.tvSmsCode) {
            // Resend: on success, type 1 keeps the code page and only restarts the countdown.
            this.sendVerifyCode(1)
        } else if (v == this.binding?.btnBind) {
            // The same button sends the code on the phone page and submits on the code page.
            if (this.pageType == 0) {
                sendVerifyCode(0)
            } else {
                try {
                    // The keyboard is hidden before submitting. Any exception thrown in this
                    // block, including one from the submit call, is caught and ignored.
                    val imm =
                        this.getActivity()?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                    //隐藏软键盘
                    imm?.hideSoftInputFromWindow(
                        this.getActivity()?.getWindow()?.getDecorView()?.getWindowToken(), 0
                    )

                    // pageIn 0 submits a login; any other value submits a binding.
                    if (this.pageIn == 0) {
                        this.submitLogin()
                    } else {
                        this.submitBind()
                    }
                } catch (e: Exception) {
                }
            }
        } else if (v == this.binding?.clearPhone) {
            // Clearing the text fires the watcher, which disables the button on the phone page
            // because length 0 is under 11.
            this.binding?.tvPhone?.setText("")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBindPhoneBinding.inflate(inflater, container, false)
        return binding?.getRoot()
    }

    override fun onDestroyView() {
        // The timer is cancelled before binding is nulled, so no tick writes into a dropped view.
        this.countDownTimer?.cancel()
        this.countDownTimer = null
        this.binding = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // pageIn arrives as a string argument. A missing Bundle or a missing key gives 0, while a
        // non-numeric string makes parseInt throw.
        this.pageIn = this.getArguments()?.getString("pageIn", "0")?.let { Integer.parseInt(it) } ?: 0


        this.binding?.tvPhone?.requestFocus()

        // This must run before the prefill below, because the watcher has to be attached to see
        // the prefilled text and enable the button.
        this.initListeners()

        // A prefilled number goes through setText, so the watcher runs while pageType is still 0
        // and enables the button when the number has 11 characters.
        if (this.getArguments() != null) {
            val phoneNum = this.getArguments()!!.getString("phoneNum", "")
            if (phoneNum != null) {
                this.binding?.tvPhone?.setText(phoneNum)
            }
        }
        applyTitleColor()
    }

    /**
     * Hides all three switchable views first and then shows the set for the requested page. Any
     * type other than 0 or 1 leaves both input groups hidden, but pageType still takes that value.
     */
    fun setPageType(type: Int) {
        this.binding?.inputSmsType?.setVisibility(View.GONE)
        this.binding?.inputPhoneType?.setVisibility(View.GONE)
        this.binding?.sendHint?.setVisibility(View.INVISIBLE)

        this.pageType = type
        if (type == 0) {
            this.binding?.inputPhoneType?.setVisibility(View.VISIBLE)

            // Returning to the phone page enables the button only if the number already has 11
            // characters. For example, coming back from the code page with 13812345678 leaves it
            // enabled.
            this.binding?.btnBind?.setEnabled((this.binding?.tvPhone?.length() ?: 0) >= 11)
            this.binding?.btnBind?.setText(ZjzyApplication.getAppContext().getString(R.string.text_get_sms))
            this.binding?.topTip?.setText(ZjzyApplication.getAppContext().getString(R.string.text_input_phone))
        } else if (type == 1) {
            // Focus moves first and the keyboard opens 200 ms later via postDelayed, after the
            // code group below has been made visible in this same call.
            this.binding?.smsCode?.requestFocus()
            this.binding?.smsCode?.postDelayed({ this.showKeyboard() }, 200)
            this.binding?.sendHint?.setVisibility(View.VISIBLE)
            this.binding?.sendHint?.setText(
                ZjzyApplication.getAppContext().getString(
                    R.string.text_verification_code_sent,
                    this.binding?.tvPhone?.getText()
                )
            )
            this.binding?.inputSmsType?.setVisibility(View.VISIBLE)
            // The button stays disabled until the input-complete listener reports at least 4
            // characters. The code field is cleared so digits from an earlier visit do not carry
            // over.
            this.binding?.btnBind?.setEnabled(false)
            this.binding?.smsCode?.clear()
            // The label reads as login for pageIn 0 and as binding otherwise.
            this.binding?.btnBind?.setText(if (this.pageIn == 0) ZjzyApplication.getAppContext()
                .getString(R.string.text_login) else ZjzyApplication.getAppContext()
                .getString(R.string.text_binding))
            this.binding?.topTip?.setText(ZjzyApplication.getAppContext()
                .getString(R.string.text_input_verification_code))
        }
    }

    /**
     * Submit path of the login flow. Unlike submitBind, it also needs a device id. When there is
     * no context or DeviceUtils yields null, nothing happens: no loading indicator and no message.
     */
    fun submitLogin() {
        if (LoadingHelper.isFastClick()) {
            return
        }

        if (!this.validatePhoneNumber()) return
        val phone = this.binding?.tvPhone?.getText().toString()
        if (!this.validateSmsCode()) return
        val smsCode = this.binding?.smsCode?.getContent()!!
        val deviceId = context?.let { DeviceUtils.getDeviceId(it) }
        if (deviceId != null) {
            LoadingHelper.showLoading(this.getContext())
            // The test type, device model and stored push token are read here on the UI thread and
            // passed to the worker. On a successful login the worker may overwrite the stored push
            // token.
            val testType =
                SpManager.getCommStringValue("key_abtest_login_push_testtype", "")
            val deviceModel = DeviceUtils.getDeviceModel()
            val lastPushToken = SpManager.getCommStringValue("push_token", "")

            ThreadUtils.runInBackground(fun() {
                loginByPhoneCode(
                    smsCode,
                    phone,
                    deviceId,
                    testType,
                    deviceModel,
                    lastPushToken,
                    this
                )
            })
        }
    }

    /**
     * Re-tints the back and phone icons after the base class applies its title colours;
     * onViewCreated also calls this at its end.
     */
    override fun applyTitleColor() {
        super.applyTitleColor()
        binding?.mBack?.let { ViewUtils.setTintColor(it, R.color.a2_font_main) }
        binding?.phoneIcon?.let { ViewUtils.setImageTint(it, R.color.a5_font_hint) }
    }

    private fun initListeners() {
        binding?.mBack?.setOnClickListener(this)
        binding?.tvSmsCode?.setOnClickListener(this)
        binding?.btnBind?.setOnClickListener(this)
        binding?.clearPhone?.setOnClickListener(this)
        binding?.tvPhone?.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // Caps the number at 11 characters. Longer input, such as a 12-character paste, is cut
            // to its first 11, the cursor moves to the end and a toast is shown. The setText call
            // runs this callback again with the trimmed text.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val length = s.toString().length
                if (length > 11) {
                    this@BindPhoneFragment.binding?.tvPhone?.setText(
                        s.toString().substring(0, 11))
                    this@BindPhoneFragment.binding?.tvPhone?.setSelection(11)
                    AlertToast.showAnchoredToast(ZjzyApplication.getAppContext().getString(
                        R.string.phone_maxLenght), binding!!.root, 0)
                }
                val length1 = s.toString().length
                // Only on the phone page does the text length control the button; on the code page
                // the input-complete listener controls it.
                if (this@BindPhoneFragment.pageType == 0) {
                    this@BindPhoneFragment.binding?.btnBind?.setEnabled(length1 >= 11)
                }
            }

            override fun afterTextChanged(editable: android.text.Editable?) {
            }
        })
        // On the code page this enables the button once the reported code has at least 4
        // characters. On the phone page the callback changes nothing.
        binding?.smsCode?.setInputCompleteListener(
            fun(
                view: VerifyEditText?,
                code: String?
            ) {
                val textLength = code.toString().length
                if (this.pageType == 1) {
                    this.binding?.btnBind?.setEnabled(textLength >= 4)
                }
            },
        )
    }

    companion object {

        /**
         * Runs on a background thread. The endpoint is chosen from pageIn. sendSmsCode returns a
         * pair whose first is the success flag and whose second is a status code string, which is
         * matched against 401, 403 and 429 below. Each branch posts exactly one UI handler.
         */
        private fun requestSmsCode(context: BindPhoneFragment, phone: String, sendType: Int) {
            val url = if (context.pageIn == 0) {
                "https://auth.planner.example/api/Token/SmsCode"
            } else {
                "https://integral2.planner.example/User/smscode"
            }
            val oKHttpResultVO = UserManager.apiService.sendSmsCode(
                url,
                context.pageIn,
                AppConstants.channelName,
                AppConstants.packageName,
                AppConstants.buildFlavor,
                phone)
            if (oKHttpResultVO.first) {
                ThreadUtils.runOnUiThread(fun() {
                    onSmsCodeSent(context, sendType)
                })
            } else {
                Logger.d(context.TAG, "手机号登录 msg:获取验证码失败")
                context.trackLoginMessage("验证码请求失败")
                when (oKHttpResultVO.second) {
                    "401" -> {
                        // For 401 the session state is refreshed on this worker thread before the
                        // expiry toast is posted.
                        UserSessionHelper.refreshUserState(context.context)
                        ThreadUtils.runOnUiThread(fun() {
                            onSmsLoginExpired(context, oKHttpResultVO)
                        })
                        return
                    }
                    "403" -> {
                        ThreadUtils.runOnUiThread(fun() {
                            onSmsAccountException(context, oKHttpResultVO)
                        })

                        return
                    }
                    "429" -> {
                        ThreadUtils.runOnUiThread(fun() {
                            onSmsRepeatOperation(context, oKHttpResultVO)
                        })
                        // For 429 the toast is posted first, then user info is fetched again on
                        // this worker thread. The fetch result is not used here.
                        UserManager.apiService.fetchUserInfo(
                            AppConstants.channelName,
                            AppConstants.packageName,
                            AppConstants.buildFlavor,
                            false,
                            "bindPhone send msg 429")
                        return
                    }
                    else -> {
                        // Any other code is mapped to a message on this thread. A null or blank
                        // message makes onSmsRequestFailed fall back to the generic operate-error
                        // text.
                        val errorHint = UserManager.getErrorMessage(oKHttpResultVO.second)
                        ThreadUtils.runOnUiThread(fun() {
                            onSmsRequestFailed(context, errorHint, oKHttpResultVO)
                        })
                    }
                }
            }
        }

        /**
         * Posted after a successful send. sendType 0 moves to the code page and a resend (1)
         * leaves the page as it is. In both cases the countdown restarts and a success toast
         * appears.
         */
        private fun onSmsCodeSent(context: BindPhoneFragment, sendType: Int) {
            if (!ActivityStateUtil.isContextAlive(context.context)) {
                return
            }

            LoadingHelper.dismissLoading()

            if (sendType == 0) {
                context.setPageType(1)
            }

            context.startCountdown()
            AlertToast.showAnchoredToast(
                ZjzyApplication.getAppContext().resources.getString(R.string.send_sms_success_hint),
                context.binding!!.root,
                0)

            Logger.d(context.TAG, "手机号登录 msg:获取验证码成功")
            context.trackLoginMessage("验证码请求成功")
        }

        /**
         * Same shape as the other failure handlers: check liveness, dismiss loading, log the code,
         * then show the fixed message for the 403 case.
         */
        private fun onSmsAccountException(
            context: BindPhoneFragment,
            oKHttpResultVO: Pair<Boolean, String>
        ) {
            if (!ActivityStateUtil.isContextAlive(context.context)) {
                return
            }

            LoadingHelper.dismissLoading()
            Logger.d(context.TAG, "手机号登录 获取验证码失败 code:" + oKHttpResultVO.second + " msg:账号存在异常操作")
            AlertToast.showAnchoredToast(
                ZjzyApplication.getAppContext().resources.getString(R.string.integral_gold_account_exception_hint),
                context.binding!!.root,
                0)
        }

        private fun onSmsLoginExpired(
            context: BindPhoneFragment,
            oKHttpResultVO: Pair<Boolean, String>
        ) {
            if (!ActivityStateUtil.isContextAlive(context.context)) {
                return
            }

            LoadingHelper.dismissLoading()
            Logger.d(context.TAG, "手机号登录 获取验证码失败 code:" + oKHttpResultVO.second + " msg:长时间没登录，需要重新登录")
            AlertToast.showAnchoredToast(
                ZjzyApplication.getAppContext().resources
                    .getString(R.string.integral_long_time_no_login_hint),
                context.binding!!.root,
                0
            )
        }

        private fun onSmsRepeatOperation(
            context: BindPhoneFragment,
            oKHttpResultVO: Pair<Boolean, String>
        ) {
            if (!ActivityStateUtil.isContextAlive(context.context)) {
                return
            }

            LoadingHelper.dismissLoading()
            Logger.d(context.TAG, "手机号登录 获取验证码失败 code:" + oKHttpResultVO.second + " msg:操作重复")
            AlertToast.showAnchoredToast(
                ZjzyApplication.getAppContext().resources
                    .getString(R.string.integral_task_repeat_execution_hint),
                context.binding!!.root,
                0
            )
        }

        /**
         * Shows the message mapped from the server code when there is one, and otherwise the
         * generic operate-error string. Both branches log the code.
         */
        private fun onSmsRequestFailed(
            context: BindPhoneFragment,
            errorHint: String?,
            oKHttpResultVO: Pair<Boolean, String>
        ) {
            if (!ActivityStateUtil.isContextAlive(context.context)) {
                return
            }

            LoadingHelper.dismissLoading()
            if (errorHint != null && !errorHint.isBlank()) {
                Logger.d(
                    context.TAG,
                    "手机号登录 获取验证码失败 code:" + oKHttpResultVO.second + " msg:" + errorHint
                )
                AlertToast.showAnchoredToast(errorHint, context.binding!!.root, 0)
            } else {
                Logger.d(context.TAG, "手机号登录 获取验证码失败 code:" + oKHttpResultVO.second + " msg:操作失败")
                AlertToast.showAnchoredToast(
                    ZjzyApplication.getAppContext().resources
                        .getString(R.string.operate_error_hint),
                    context.binding!!.root,
                    0
                )
            }
        }

        /**
         * Background step of the bind flow. On success, user info is fetched on this thread before
         * onBindSuccess is posted, so the fetch is issued before the page closes. Failure codes
         * are handled as in requestSmsCode.
         */
        private fun bindPhoneNumber(phone: String, smsCode: String, context: BindPhoneFragment) {
            val oKHttpResultVO = UserManager.apiService.bindMobileAccount(
                AppConstants.channelName, AppConstants.packageName, AppConstants.buildFlavor, phone, smsCode)
            if (oKHttpResultVO.first) {
                Logger.d(context.TAG, "手机号登录 msg:绑定成功")

                UserManager.apiService.fetchUserInfo(
                    AppConstants.channelName, AppConstants.packageName, AppConstants.buildFlavor, false, "绑定手机号后更新信息")

                ThreadUtils.runOnUiThread(fun() {
                    onBindSuccess(context)
                })
            } else {
                Logger.d(context.TAG, "手机号登录 msg:绑定失败")
                when (oKHttpResultVO.second) {
                    "401" -> {
                        // As with the SMS request, a 401 refreshes session state on the worker
                        // thread before the toast is posted.
                        UserSessionHelper.refreshUserState(context.context)
                        ThreadUtils.runOnUiThread(fun() {
                            onBindLoginExpired(context, oKHttpResultVO)
                        })
                        return
                    }
                    "403" -> {
                        ThreadUtils.runOnUiThread(fun() {
                            onBindAccountException(context, oKHttpResultVO)
                        })
                        return
                    }

                    "429" -> {
                        ThreadUtils.runOnUiThread(fun() {
                            onBindRepeatOperation(context, oKHttpResultVO)
                        })

                        // For 429 the toast is posted first, and user info is fetched afterwards
                        // on this worker thread.
                        UserManager.apiService.fetchUserInfo(
                            AppConstants.channelName, AppConstants.packageName, AppConstants.buildFlavor, false, "bindPhone bind 429")
                        return
                    }
                    else -> {
                        val errorHint = UserManager.getErrorMessage(oKHttpResultVO.second)
                        ThreadUtils.runOnUiThread(fun() {
                            onBindFailed(context, errorHint, oKHttpResultVO)
                        })
                    }
                }
            }
        }

        /**
         * Shows the long-time-no-login message for a 401 from the bind call, after the liveness
         * check.
         */
        private fun onBindLoginExpired(
            context: BindPhoneFragment,
            oKHttpResultVO: Pair<Boolean, String>
        ) {
            if (!ActivityStateUtil.isContextAlive(context.context)) {
                return
            }

            LoadingHelper.dismissLoading()
            Logger.d(
                context.TAG,
                "手机号登录 绑定失败 code:" + oKHttpResultVO.second + " msg:长时间没登录,需要重新登录"
            )
            AlertToast.showAnchoredToast(
                ZjzyApplication.getAppContext().resources
                    .getString(R.string.integral_long_time_no_login_hint),
                context.binding!!.root,
                0
            )
        }

        private fun onBindRepeatOperation(
            context: BindPhoneFragment,
            oKHttpResultVO: Pair<Boolean, String>
        ) {
            if (!ActivityStateUtil.isContextAlive(context.context)) {
                return
            }

            LoadingHelper.dismissLoading()
            Logger.d(
                context.TAG,
                "手机号登录 绑定失败 code:" + oKHttpResultVO.second + " msg:长时间没登录,操作重复"
            )
            AlertToast.showAnchoredToast(
                ZjzyApplication.getAppContext().resources
                    .getString(R.string.integral_task_repeat_execution_hint),
                context.binding!!.root,
                0
            )
        }

        /**
         * Chooses between the mapped server message and the generic text in the same way as
         * onSmsRequestFailed.
         */
        private fun onBindFailed(
            context: BindPhoneFragment,
            errorHint: String?,
            oKHttpResultVO: Pair<Boolean, String>
        ) {
            if (!ActivityStateUtil.isContextAlive(context.context)) {
                return
            }

            LoadingHelper.dismissLoading()
            if (errorHint != null && !errorHint.isBlank()) {
                Logger.d(
                    context.TAG,
                    "手机号登录 绑定失败 code:" + oKHttpResultVO.second + " msg:" + errorHint
                )
                AlertToast.showAnchoredToast(errorHint, context.binding!!.root, 0)
            } else {
                Logger.d(context.TAG, "手机号登录 绑定失败 code:" + oKHttpResultVO.second + " msg:操作失败")
                AlertToast.showAnchoredToast(
                    ZjzyApplication.getAppContext().resources
                        .getString(R.string.operate_error_hint),
                    context.binding!!.root,
                    0
                )
            }
        }

        private fun onBindSuccess(context: BindPhoneFragment) {
            if (!ActivityStateUtil.isContextAlive(context.context)) {
                return
            }

            LoadingHelper.dismissLoading()

            // Reports a successful bind to whoever opened this screen.
            context.setResultCode(Activity.RESULT_OK)

            context.finishPage()
        }

        private fun onBindAccountException(
            context: BindPhoneFragment,
            oKHttpResultVO: Pair<Boolean, String>
        ) {
            if (!ActivityStateUtil.isContextAlive(context.context)) {
                return
            }

            LoadingHelper.dismissLoading()
            Logger.d(
                context.TAG,
                "手机号登录 绑定失败 code:" + oKHttpResultVO.second + " msg:账号存在异常操作"
            )
            AlertToast.showAnchoredToast(
                ZjzyApplication.getAppContext().resources
                    .getString(R.string.integral_gold_account_exception_hint),
                context.binding!!.root,
                0
            )
        }

        /**
         * Background step of the login flow. Its pair is laid out the other way round from the SMS
         * and bind calls: second is the success flag, while first carries the push token on
         * success and the status code on failure. The locally stored pay order is sent, and it is
         * cleared only on success.
         */
        private fun loginByPhoneCode(
            smsCode: String,
            phone: String,
            deviceId: String,
            testType: String,
            deviceModel: String,
            lastPushToken: String,
            context: BindPhoneFragment
        ) {
            val payOrder = SpManager.getCommStringValue("key_local_pay_order", "")
            val oKHttpResultVO = ZhttpIntegral.postMobileLoginAndRegister(
                AppConstants.channelName,
                AppConstants.packageName,
                AppConstants.buildFlavor,
                smsCode,
                phone,
                deviceId,
                "",
                ZjzyApplication.deviceToken,
                ZjzyApplication.pushChannel.name,
                testType.toString(),
                deviceModel,
                lastPushToken,
                payOrder
            )

            // Carries the user info to the UI callback. It is set before onLoginSuccess is posted,
            // and the early return below never posts that callback.
            val userInfoRef = Ref.ObjectRef<UserInfoBean>()
            if (oKHttpResultVO.second) {
                Logger.d(context.TAG, "手机号登录 msg:验证码登录成功")
                context.trackLoginMessage("验证码登录成功")
                SpManager.setCommString("key_local_pay_order", "")

                val autoFetchUserInfo =
                    UserManager.apiService.loadUserInfo()
                // If user info cannot be loaded after a successful login, the failure handler is
                // posted and this returns.
                if (autoFetchUserInfo == null) {
                    // Reuses the failure handler with a null hint and a null code, so the user
                    // sees the generic operate-error text.
                    ThreadUtils.runOnUiThread(fun() {
                        onLoginFailed(context, null, Pair(null, false))
                    })
                    return
                }
                userInfoRef.element = autoFetchUserInfo
                // A missing token or a null access_token is stored as an empty string.
                val userToken = UserManager.apiService.getUserToken()
                var accessToken = userToken?.access_token
                if (accessToken == null) {
                    accessToken = ""
                }
                SpManager.setUserToken(accessToken)

                // The returned push token replaces the stored one only when it is non-empty. The
                // !! expects first to be non-null whenever second is true.
                if (oKHttpResultVO.first!!.length > 0) {
                    SpManager.setCommString("push_token", oKHttpResultVO.first!!)
                }
                val userInfoModel = UserInfoModel()
                userInfoModel.uid = userInfoRef.element!!.getID()
                userInfoModel.nickName = userInfoRef.element!!.getCurNickName()
                userInfoModel.sex = userInfoRef.element!!.getSex()
                userInfoModel.iconUrl = userInfoRef.element!!.getPhoto()
                // platform is fixed to Mobile here, the same label passed to the analytics sign-in
                // calls in onLoginSuccess.
                userInfoModel.platform = "Mobile"

                // The session, schedule, alarm and VIP steps in this block run only when
                // UserSessionHelper accepts the login. onLoginSuccess is posted in either case.
                val loginSuccess = UserSessionHelper.onLoginSuccess(userInfoModel)
                if (loginSuccess) {
                    UserCache.resetAndPullSchedules("")
                    MainActivity.setLoginRefresh(true)
                    MainActivity.setShowGuide(false)

                    SpManager.setInitCalendarAlarm(false)
                    SpManager.setClearCalendarAlarm(true)

                    val bean = UserManager.apiService.loadUserInfo()

                    val membersEndDateMs = bean?.getMembersEndDateMs()
                    val membersEndTime = membersEndDateMs?.toLongOrNull()

                    // VIP is set when a second user-info load returns a bean with a non-zero VIP
                    // flag and either no parsable end time or an end time not before server time.
                    // For example, end 5000 against server time 4000 sets VIP and end 3000 does
                    // not. Nothing here lowers the level.
                    if (!(bean == null || bean.getVIP() == 0) && (membersEndTime == null || membersEndTime >= NetworkUtils.getServerDate().time)) {
                        VipManager.setUserLevel(UserLevel.VIP)
                    }
                    val testType = bean?.getTestType()
                    if (testType != null) {
                        val length = testType.length
                    }
                    // The token is read again here, and NewYear2023Util is updated only when the
                    // access token is non-empty.
                    if (bean != null) {
                        val userToken2 = UserManager.apiService.getUserToken()
                        if (userToken2 != null) {
                            accessToken = userToken2.access_token
                        } else {
                            accessToken = null
                        }
                        if (!(accessToken == null || accessToken.length == 0)) {
                            NewYear2023Util.INSTANCE.updateNewYearAct(bean, accessToken)
                        }
                    }
                }

                ThreadUtils.runOnUiThread(fun() {
                    onLoginSuccess(userInfoRef, context)
                })
            } else {
                Logger.d(context.TAG, "手机号登录 msg:验证码登录失败")
                context.trackLoginMessage("验证码登录失败")
                // Failure codes are read from first. A 401 refreshes session state on this thread
                // first, a 429 fetches user info again after posting its toast, and other codes
                // are mapped to a message.
                when (oKHttpResultVO.first) {
                    "401" -> {
                        UserSessionHelper.refreshUserState(context.context)
                        ThreadUtils.runOnUiThread(fun() {
                            onLoginExpired(context, oKHttpResultVO)
                        })
                        return
                    }
                    "403" -> {
                        ThreadUtils.runOnUiThread(fun() {
                            onLoginAccountException(context, oKHttpResultVO)
                        })
                        return
                    }

                    "429" -> {
                        ThreadUtils.runOnUiThread(fun() {
                            onLoginRepeatOperation(context, oKHttpResultVO)
                        })
                        UserManager.apiService.fetchUserInfo(
                            AppConstants.channelName,
                            AppConstants.packageName,
                            AppConstants.buildFlavor,
                            false,
                            "bindPhone login 429")
                        return
                    }
                    else -> {

                        val errorHint = UserManager.getErrorMessage(oKHttpResultVO.first)
                        ThreadUtils.runOnUiThread(fun() {
                            onLoginFailed(context, errorHint, oKHttpResultVO)
                        })
                    }
                }
            }
        }

        /**
         * Runs on the UI thread. The sign-in statistics, analytics, invite-code restore and
         * wish-dialog dismissal run before any liveness check, so they happen even if the screen
         * is gone. The register event, widget refresh, RESULT_OK and finishPage need the context
         * or activity to be alive.
         */
        private fun onLoginSuccess(
            userinfo: Ref.ObjectRef<UserInfoBean>,
            context: BindPhoneFragment
        ) {
            //友盟登录统计
            MobclickAgent.onProfileSignIn("Mobile", userinfo.element!!.getID())

            // registerTs is parsed as a number and used as the analytics id. A non-numeric value
            // such as "abc" gives null and skips both analytics calls.
            val registerTs = userinfo.element!!.getRegisterTs().toLongOrNull()
            if (registerTs != null) {
                val dUid = registerTs.toLong()
                if (ActivityStateUtil.isActivityAlive(context.activity)) {
                    Analytics.onSignIn(context.requireActivity(), dUid, "Mobile")
                    Analytics.setUserProperty(dUid, "Mobile")
                }
            }
            InviteUtil.INSTANCE.restoreInviteCode()
            if (userinfo.element!!.getNewYearAct() == 1) {
                NewYear2023Util.INSTANCE.dismissWishDialog()
            }

            if (!ActivityStateUtil.isContextAlive(context.context)) {
                return
            }

            // 检查是否已经注册过
            if (!SpManager.getCommonBool("userregister")) {
                // The stored flag makes the register event fire only while the preference is still
                // unset. After the first successful login it stays true.
                Analytics.onEvent("register")
                SpManager.commonSetBool("userregister", true)
            }
            
            // 刷新 Widget 数据
            context.activity?.let {
                MonthViewWidget.sendRefreshBroadcast(it)
            }

            // Returns before dismissing the loading indicator if the activity is no longer alive.
            if (!ActivityStateUtil.isActivityAlive(context.activity)) {
                return
            }

            LoadingHelper.dismissLoading()

            // Reports a successful login to the caller.
            context.setResultCode(Activity.RESULT_OK)

            context.finishPage()
        }

        /**
         * The login failure handlers take the reversed pair type, so they print the status code
         * from first.
         */
        private fun onLoginAccountException(
            context: BindPhoneFragment,
            oKHttpResultVO: Pair<String?, Boolean>
        ) {
            if (!ActivityStateUtil.isContextAlive(context.context)) {
                return
            }

            LoadingHelper.dismissLoading()
            Logger.d(
                context.TAG,
                "手机号登录 验证码登录失败 code:" + oKHttpResultVO.first + " msg:账号存在异常操作"
            )
            AlertToast.showAnchoredToast(
                ZjzyApplication.getAppContext().resources
                    .getString(R.string.integral_gold_account_exception_hint),
                context.binding!!.root,
                0
            )
        }

        /**
         * Same flow as onSmsLoginExpired, but with the login log text.
         */
        private fun onLoginExpired(
            context: BindPhoneFragment,
            oKHttpResultVO: Pair<String?, Boolean>
        ) {
            if (!ActivityStateUtil.isContextAlive(context.context)) {
                return
            }

            LoadingHelper.dismissLoading()
            Logger.d(
                context.TAG,
                "手机号登录 验证码登录失败 code:" + oKHttpResultVO.first + " msg:长时间没登录，需要重新登陆"
            )
            AlertToast.showAnchoredToast(
                ZjzyApplication.getAppContext().resources
                    .getString(R.string.integral_long_time_no_login_hint),
                context.binding!!.root,
                0
            )
        }

        private fun onLoginRepeatOperation(
            context: BindPhoneFragment,
            oKHttpResultVO: Pair<String?, Boolean>
        ) {
            if (!ActivityStateUtil.isContextAlive(context.context)) {
                return
            }

            LoadingHelper.dismissLoading()
            Logger.d(
                context.TAG,
                "手机号登录 验证码登录失败 code:" + oKHttpResultVO.first + " msg:操作重复"
            )
            AlertToast.showAnchoredToast(
                ZjzyApplication.getAppContext().resources
                    .getString(R.string.integral_task_repeat_execution_hint),
                context.binding!!.root,
                0
            )
        }

        /**
         * Also reached with Pair(null, false) when user info cannot be loaded after a successful
         * login. The hint is null there, so the generic operate-error text appears and the log
         * shows a null code.
         */
        private fun onLoginFailed(
            context: BindPhoneFragment,
            errorHint: String?,
            oKHttpResultVO: Pair<String?, Boolean>
        ) {
            if (!ActivityStateUtil.isContextAlive(context.context)) {
                return
            }

            LoadingHelper.dismissLoading()
            if (errorHint != null && !errorHint.isBlank()) {
                Logger.d(
                    context.TAG,
                    "手机号登录 验证码登录失败 code:" + oKHttpResultVO.first + " msg:" + errorHint
                )
                AlertToast.showAnchoredToast(errorHint, context.binding!!.root, 0)
            } else {
                Logger.d(
                    context.TAG,
                    "手机号登录 验证码登录失败 code:" + oKHttpResultVO.first + " msg:操作失败"
                )
                AlertToast.showAnchoredToast(
                    ZjzyApplication.getAppContext().resources
                        .getString(R.string.operate_error_hint),
                    context.binding!!.root,
                    0
                )
            }
        }
    }
}
