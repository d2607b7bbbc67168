/*
 * Runs the password step of the email sign-in flow, where one page class can appear as two stacked
 * instances. The first entry checks the password format and opens a copy of itself with the typed
 * password as lastPsw. The confirmation entry compares the two passwords and then logs in or binds
 * the email. A returning user with no code logs in straight from the first entry. Arguments read
 * in setupViews pick the mode; each button shows loading, runs a companion task on a background
 * thread, and that task posts one handler to the UI thread. When a child page opened with the
 * shared request code returns RESULT_OK, this page also sets RESULT_OK and finishes, so the stack
 * closes together.
 */
package com.calsavik.calendartime.ui.mine.email

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.app.modelintegral.data.ZhttpIntegral
import com.app.modelintegral.data.bean.UserInfoBean
import com.core.baselibrary.modle.UserInfoModel
import com.umeng.analytics.MobclickAgent
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.AlertToast
import com.calsavik.calendartime.Logger
import com.calsavik.calendartime.NetworkUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.SkinManager
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.UserCache
import com.calsavik.calendartime.UserLevel
import com.calsavik.calendartime.UserSessionHelper
import com.calsavik.calendartime.ValidationUtil
import com.calsavik.calendartime.VipManager
import com.calsavik.calendartime.InviteUtil
import com.calsavik.calendartime.dipToPxFloat
import com.calsavik.calendartime.setCornerRadius
import com.calsavik.calendartime.app.AppConstants
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.FragmentPasswordLoginBinding
import com.calsavik.calendartime.desktop_widget.MonthViewWidget
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.main.MainActivity
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.utils.NewYear2023Util

/**
 * Keeps its mode in instance fields that the companion's background tasks read straight from the
 * fragment, together with the password box text, so the binding and these fields must be set
 * before any task starts.
 */
class PasswordLoginFragment() : BaseFragment() {

    // 通过 ViewBinding 拿到布局里的控件
    private lateinit var rootBinding: FragmentPasswordLoginBinding

    // 进入页面时带进来的一些标记
    private var isNew = false       // 是否新用户/需要设置密码
    /**
     * Only acted on by the confirmation entry, where a matching password calls startBindAccount
     * instead of startLogin; on the first entry it only keeps the title from switching to the
     * login text.
     */
    private var bindEmail = false   // 是否是绑定邮箱流程
    /**
     * A non-empty value marks this instance as the confirmation entry: it hides the forgot link,
     * enables submit for any non-empty text and makes submit compare against it.
     */
    private var lastPsw: String = ""// 第一次输入的密码
    /**
     * Tracks which icon and transformation the eye button last applied; each tap flips it and
     * swaps both together so they stay in step.
     */
    private var passwordHidden = true // 密码显示/隐藏状态
    /**
     * A non-empty code hides the forgot link, turns on the eight-character rule for returning
     * users, is sent with both the login and bind requests, and with isNew false selects the
     * reset-success toast.
     */
    private var code = ""           // 验证码

    /**
     * Log tag, also read by the companion handlers through the fragment reference they receive.
     */
    private val tag = "PasswordLoginFragment"

    // 进入容器的时候，顺便设置一下状态栏颜色，这里面判断了皮肤类型。
    override fun attachContainer(containerActivity: ContainerActivity) {
        // Only a skin named exactly "christmas.skin" makes isLightContext false; every other skin
        // name is passed on as light.
        super.attachContainer(containerActivity)

        // 是不是非 christmas 皮肤，用来决定状态栏文字颜色等
        val isLightContext =
            SkinManager.getInstance().skinName != "christmas.skin"

        // 拿到外层 BaseActivity，给它设置状态栏颜色
        containerActivity?.setStatusBarColorResource(R.color.bg_color_light, isLightContext)

        // 给这个 Activity 应用自定义状态栏
        StatusBarHelper.applyStatusBar(containerActivity)
    }

    // 首次 inflate 布局
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // 用 ViewBinding 把 fragment_password_login.xml 变成对象
        rootBinding = FragmentPasswordLoginBinding.inflate(inflater, container, false)
        // 返回根 View 给框架显示
        return rootBinding.root
    }

    // 这个方法会在 View 创建好之后调用
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // setupViews reads rootBinding, so it can only run here, after onCreateView has assigned
        // the lateinit binding.
        super.onViewCreated(view, savedInstanceState)

        // 读取上一个页面传下来的参数 & 控件初始化
        setupViews()
    }

    /**
     * 读取上一个页面传来的参数、初始化控件显示/隐藏状态、绑定按钮事件
     */
    private fun setupViews() {
        // 从 Fragment 的 arguments 里面拿出上一个页面传进来的参数
        val args = arguments

        // isNew，表示是不是新用户（需要设置密码）
        isNew = args?.getBoolean("isNew", false) == true

        // bindEmail，表示这是不是“邮箱绑定流程”
        bindEmail = args?.getBoolean("bindEmail", false) == true

        // 验证码（有的流程需要传验证码进入）
        code = args?.getString("code") ?: ""

        // 新用户时隐藏“忘记密码”入口，否则显示
        rootBinding.forgetPassword.visibility =
            if (isNew) View.INVISIBLE else View.VISIBLE

        // lastPsw：上一个页面已经输入的第一次密码，这次需要再输一遍确认
        lastPsw = args?.getString("lastPsw") ?: ""

        // 如果真的已经有了lastPsw
        if (!lastPsw.isEmpty()) {
            // 说明这是“二次确认密码”的阶段，所以把“忘记密码”入口隐藏掉
            rootBinding.forgetPassword.visibility = View.INVISIBLE

            // 输入框的提示文字改成“再次输入密码”
            rootBinding.pswContent.setHint(R.string.password_verification)

            // 标题也要相应改成“请再次输入密码”
            rootBinding.pswTitle.text = ZjzyApplication.appContext
                .getString(R.string.enter_the_password_again)
        } else {
            // 如果不是第二次输入密码，而且现在是普通登录（不是新用户、不是绑定邮箱）
            // 就显示“输入密码”
            if (!isNew && !bindEmail) {
                // Returning-user login on the first entry; for new users and bind flows the title
                // from the layout is kept.
                rootBinding.pswTitle.text = ZjzyApplication.appContext
                    .getString(R.string.login_enter_the_password)
            }
        }

        // 如果已经带进来验证码了，就把“忘记密码”入口隐藏
        if (!code.isEmpty()) {
            // Taken together, the three visibility rules leave the forgot link visible only when
            // isNew is false, lastPsw is empty and code is empty, which is the exact state the
            // submit button's second branch tests.
            rootBinding.forgetPassword.visibility = View.INVISIBLE
        }
        // “忘记密码”被点了：发邮箱验证码 → 跳到验证码验证流程
        rootBinding.forgetPassword.setOnClickListener {
            // On success the captcha page is opened under the same request code, so its RESULT_OK
            // also closes this page through onActivityResult.
            sendCode()
        }

        // 背景样式：设置框/按钮的圆角
        setCornerRadius(rootBinding.emBg, dipToPxFloat(30.5f))
        setCornerRadius(rootBinding.enterButton, dipToPxFloat(24.5f))

        // 左上角「<」返回按钮
        rootBinding.backButton.setOnClickListener {
            onBackPressed()
        }

        // 一进来自动让密码输入框获取焦点
        rootBinding.pswContent.requestFocus()
        showKeyboardDelayed()

        // 点击小眼睛：在显示明文 / 隐藏密码之间切换，并把光标移到文本末尾
        rootBinding.passwordState.setOnClickListener {
            // 切换显示/隐藏密码
            if (passwordHidden) {
                // 现在是隐藏 → 切换为显示
                passwordHidden = false
                rootBinding.passwordState.setImageResource(R.mipmap.login_icon_display)
                // HideReturnsTransformationMethod shows the characters as typed, while
                // PasswordTransformationMethod in the other branch masks them.
                rootBinding.pswContent.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
            } else {
                // 现在是显示 → 切换为隐藏
                passwordHidden = true
                rootBinding.passwordState.setImageResource(R.mipmap.login_icon_hide)
                rootBinding.pswContent.transformationMethod =
                    PasswordTransformationMethod.getInstance()
            }
            // 把光标放回输入框最后
            rootBinding.pswContent.setSelection(rootBinding.pswContent.text.length)
        }

        // 下一步 / 提交按钮点击
        rootBinding.enterButton.setOnClickListener {
            // 三分支逻辑
            when {
                // 1. 第二次输入密码的阶段
                !lastPsw.isEmpty() -> {
                    // 必须和第一次输入的密码一致，否则提示“两次密码不一致”
                    if (rootBinding.pswContent.text.toString() != lastPsw) {
                        // Only the mismatch message is shown; the typed text stays and no request
                        // is sent.
                        Logger.d(tag, "邮箱登录 msg:密码不匹配")
                        rootBinding.errorMessage.text = ZjzyApplication.appContext
                            .getString(R.string.the_two_passwords_are_inconsistent)
                    } else {
                        // 两次一致 → 开始登录 or 绑定邮箱
                        if (bindEmail) {
                            // Both bind and login read the email argument and the current password
                            // box text on the background thread, so the confirmation page relies
                            // on the email carried in its copied arguments.
                            startBindAccount()
                        } else {
                            startLogin()
                        }
                    }
                }

                // 2. “忘记密码”入口可见时，直接拿密码登录
                rootBinding.forgetPassword.visibility == View.VISIBLE -> {
                    // Reached only by a returning user with no code on the first entry, so no
                    // format check and no confirmation step apply.
                    startLogin()
                }

                // 3. 第一次输入密码，需要做格式检查，然后跳到确认密码页
                else -> {
                    // Covers first entries with the forgot link hidden, that is new users and
                    // returning users who arrived with a code.
                    Logger.d(tag, "邮箱登录 msg:跳转 密码输入框(PasswordLoginFragment) 页面")

                    // 本地校验：密码是否符合要求
                    if (ValidationUtil.isValidPassword(rootBinding.pswContent.text.toString())) {
                        // 把第一次输入的密码、是否新用户、验证码写进当前参数，带给下一页
                        val nextArgs = args?.let { Bundle(it) }
                        // Bundle(it) copies the incoming arguments, so the next page also gets
                        // email, bindEmail and the rest while this page's bundle stays unchanged;
                        // with no arguments nextArgs is null and none of these puts run.
                        nextArgs?.putString("lastPsw", rootBinding.pswContent.text.toString())
                        nextArgs?.putBoolean("isNew", isNew)
                        nextArgs?.putString("code", code)
                        // 清掉焦点
                        rootBinding.pswContent.clearFocus()
                        // 打开下一页：再次输入密码的 PasswordLoginFragment
                        ContainerActivity.startForResult(
                            getActivity(),
                            PasswordLoginFragment::class.java,
                            nextArgs,
                            WRITE_WRITE_REQUEST_CODE
                        )
                    } else {
                        // 输入格式不正确，提示“密码格式不正确”
                        rootBinding.errorMessage.text = ZjzyApplication.appContext
                            .getString(R.string.password_format_hint)
                    }
                }
            }
        }

        // 输入框内容变化时的监听（控制“下一步”按钮是否可点）
        rootBinding.pswContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val text = s.toString()

                // 情况1：空文本
                if (text.isEmpty()) {
                    // 清掉错误提示
                    rootBinding.errorMessage.text = ""

                    // “下一步”不可用
                    rootBinding.enterButton.isEnabled = false

                    // 设置半透明
                    rootBinding.enterButton.alpha = 0.3f
                } else {
                    // 情况2：非空文本
                    // - 老用户且没有验证码（普通登录），或者是第二次确认密码：直接可点
                    // - 否则（新用户/重置密码的第一次输入）必须>=8位
                    val canSubmitDirectly =
                        (!isNew && code.isEmpty()) ||
                                !lastPsw.isEmpty()

                    // Example: a new user on the first entry who types seven characters gets
                    // canSubmitDirectly false and 7 < 8, so the button stays disabled at alpha
                    // 0.3; the eighth character enables it at 1.0. A returning user without a
                    // code, or any confirmation entry, is enabled from the first character.
                    if (canSubmitDirectly) {
                        rootBinding.errorMessage.text = ""
                        rootBinding.enterButton.isEnabled = true
                        rootBinding.enterButton.alpha = 1.0f
                    } else {
                        // Only the length is checked while typing; the full ValidationUtil check
                        // runs when the button is pressed.
                        rootBinding.enterButton.isEnabled = text.length >= 8
                        rootBinding.errorMessage.text = ""
                        rootBinding.enterButton.alpha = if (rootBinding.enterButton.isEnabled) {
                            1.0f
                        } else {
                            0.3f
                        }
                    }
                }
            }
        })
    }

    /**
     * 点击“忘记密码”后发送邮箱验证码，然后进到验证码验证页面
     */
    private fun sendCode() {
        // 弹出loading遮罩
        LoadingHelper.showLoading(requireActivity())

        // 后台线程调后端发邮箱验证码
        ThreadUtils.runInBackground {
            // The task receives this fragment and posts its result handler back to the UI thread,
            // and that handler dismisses the loading shown just above.
            sendEmailCodeTask(this@PasswordLoginFragment)
        }
    }

    /**
     * 绑定邮箱：在后台线程调用绑定接口
     */
    fun startBindAccount() {
        // The loading shown here is dismissed only in handleBindResult on the UI thread.
        LoadingHelper.showLoading(requireActivity())

        // 绑定请求放在后台线程
        ThreadUtils.runInBackground { bindAccountTask(this@PasswordLoginFragment) }
    }

    /**
     * 普通邮箱登录 / 密码登录
     */
    fun startLogin() {
        // This loading is dismissed by handleLoginSuccess or by one of the error handlers that
        // loginTask posts, each of which first checks that the fragment's context or activity is
        // alive.
        LoadingHelper.showLoading(requireActivity())
        ThreadUtils.runInBackground { loginTask(this@PasswordLoginFragment) }
    }

    /**
     * 接收下一级页面的返回结果
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The confirmation page and the captcha page are both started with
        // WRITE_WRITE_REQUEST_CODE, so success from either one finishes this page and passes
        // RESULT_OK up; any other result leaves this page open.
        if (resultCode == Activity.RESULT_OK && requestCode == WRITE_WRITE_REQUEST_CODE) {

            // 把成功结果继续往上一层传
            setResultCode(Activity.RESULT_OK)
            // 关闭当前页面
            finishPage()
        }
    }

    /**
     * Holds the request work and the result handlers as functions that take the fragment
     * explicitly; each task runs on a background thread and ends by posting a handler to the UI
     * thread.
     */
    companion object {
        /**
         * One request code shared by every child page this fragment starts for a result.
         */
        private const val WRITE_WRITE_REQUEST_CODE = 2312

        /**
         * 后台线程逻辑：调用绑定接口，然后回到主线程更新 UI
         */
        private fun bindAccountTask(fragment: PasswordLoginFragment) {
            // 从Fragment传进来的参数里面拿到要绑定的邮箱地址
            val email = fragment.requireArguments().getString("email")!!

            // 读取用户在密码框里输入的密码
            val psw = fragment.rootBinding.pswContent.text.toString()

            // 调用后端接口：用邮箱 + 密码 + 验证码 去绑定当前账号
            val pair = run {
                val integral = ZhttpIntegral

                // Returns the Pair<Boolean, String> that handleBindResult reads; the email, the
                // password and fragment.code are the only values that change per call, and the
                // rest come from AppConstants or are blank or null.
                integral.bindAccount(
                    AppConstants.getChannelName(),
                    AppConstants.getPackageName(),
                    AppConstants.getBuildFlavor(),
                    email,
                    psw,
                    "",
                    "", "", null,
                    null,
                    null, null, null, null, null,
                    fragment.code
                )
            }

            // 回到主线程：处理绑定结果
            ThreadUtils.runOnUiThread {
                handleBindResult(pair, fragment)
            }
        }

        /**
         * 处理“绑定邮箱”接口返回结果，根据成功/失败弹提示，然后关闭当前页面
         */
        private fun handleBindResult(pair: Pair<Boolean, String>, fragment: PasswordLoginFragment) {

            // Bind results use Pair<Boolean, String>, success first. Login results use
            // Pair<String, Boolean>, success second, so the field order is different for each
            // call.
            if (pair.first) {
                // Boolean=true代表绑定成功
                Logger.d(fragment.tag, "邮箱登录 msg:绑定成功")

                // 弹出一个绑定成功的提示
                AlertToast.showAnchoredToast(
                    ZjzyApplication.appContext
                        .getString(R.string.withdraw_bind_wx_success_hint),
                    fragment.rootBinding.root,
                    0
                )

            } else {
                // 绑定失败的情况
                Logger.d(fragment.tag, "邮箱登录 msg:绑定失败")

                // pair.second carries the raw failure value, which getErrorMessage turns into
                // display text; a null or empty result falls back to the generic bind-failure
                // string.
                var msg = UserManager.getErrorMessage(pair.second)

                // 如果拿不到错误原因，就用通用文案
                if (msg.isNullOrEmpty()) {
                    msg = ZjzyApplication.appContext
                        .getString(R.string.text_bind_fail_hint)
                }

                // 弹出绑定失败提示
                AlertToast.showAnchoredToast(
                    msg!!,
                    fragment.rootBinding.root,
                    0
                )
            }

            // 隐藏 loading
            LoadingHelper.dismissLoading()

            // 无论绑定成功与否，都向上一层返回 RESULT_OK
            fragment.setResultCode(Activity.RESULT_OK)

            // 关闭当前页面，回到之前的页面
            fragment.finishPage()
        }

        /**
         * 登录成功后的主线程收尾工作：统计、刷新小组件、显示提示、设置返回结果
         */
        private fun handleLoginSuccess(
            userinfo: UserInfoBean,
            fragment: PasswordLoginFragment,
        ) {

            // 埋点：告诉友盟这个用户用邮箱（Email）登录了
            MobclickAgent.onProfileSignIn("Email", userinfo.getID())

            // 把后端返回的 registerTs（注册时间戳字符串）转成 Long
            val ts = userinfo.registerTs?.toLongOrNull()

            // 如果转换出来不是 null，说明后端给了注册时间
            if (ts != null) {

                // ts is non-null here; a missing or non-numeric registerTs gives null from
                // toLongOrNull and skips both analytics calls without throwing.
                val miliseconds = ts.toLong()

                // 确保当前 Activity 还可用
                if (ActivityStateUtil.isActivityAlive(fragment.getActivity())) {

                    // 统计登录，注册时间是 miliseconds，来源标记为 "Mobile"
                    Analytics.onSignIn(
                        fragment.requireActivity(),
                        miliseconds,
                        "Mobile"
                    )

                    // 设置用户属性
                    Analytics.setUserProperty(miliseconds, "Mobile")
                }
            }

            // 处理邀请码
            InviteUtil.INSTANCE.restoreInviteCode()

            // 新年活动逻辑
            if (userinfo.getNewYearAct() == 1) {
                // The invite-code restore and this dialog step run before any liveness check, so
                // they happen even when the page is already gone.
                NewYear2023Util.INSTANCE.dismissWishDialog()
            }
            // 如果 fragment 的 Context 已经不可用（比如页面被销毁了），就直接 return
            if (!ActivityStateUtil.isContextAlive(fragment.getContext())) {
                // Returning here skips every later step, including the register event, the widget
                // refresh, the result code and finishPage.
                return
            }

            // 取本地标记，看是否已经上报过注册事件
            val userregister = SpManager.getCommonBool("userregister")
            // The flag lives in shared preferences, so the register event is sent on the first
            // successful email login only, and later successes skip it while the flag stays true.
            if (!userregister) {
                // 埋点：register 事件
                Analytics.onEvent("register")
                // 把标志位写成 true，下次再成功登录时就不会再上报
                SpManager.commonSetBool("userregister", true)
            }

            // 通知桌面月视图小组件刷新
            fragment.getActivity()?.let { MonthViewWidget.sendRefreshBroadcast(it) }

            // 如果当前Activity已经不可用，就不往下跑了
            if (!ActivityStateUtil.isActivityAlive(fragment.getActivity())) {
                // This second check, on the activity this time, guards the toast, the loading
                // dismissal and the finish below.
                return
            }

            // 如果 code 不为空，且不是新用户（即重置密码），弹出密码重置成功提示
            if (fragment.code.isEmpty() == false && !fragment.isNew) {
                // A non-empty code with isNew false is the reset path; a new user who has a code
                // gets no toast.
                AlertToast.showAnchoredToast(
                    ZjzyApplication.appContext.getResources()
                        .getString(R.string.the_password_reset_was_successful),
                    fragment.rootBinding.backButton,
                    0
                )
            }

            // 隐藏 Loading 遮罩层
            LoadingHelper.dismissLoading()
            // 向上一层返回 RESULT_OK
            fragment.setResultCode(Activity.RESULT_OK)
            // 关闭当前页面，回到之前的页面
            fragment.finishPage()
        }

        /**
         * 处理登录失败的情况：有错误文本就显示在页面上，否则弹通用提示
         */
        private fun showLoginError(
            fragment: PasswordLoginFragment,
            msg: String?,
        ) {
            // Returns before dismissLoading when the context is gone; the three toast helpers
            // below follow the same order.
            if (!ActivityStateUtil.isContextAlive(fragment.getContext())) {
                return
            }
            LoadingHelper.dismissLoading()
            // Null comes from loginTask when the stored user info is missing. Null and empty both
            // give the generic toast, while real text goes to the inline error field instead of a
            // toast.
            if (msg == null || msg.isEmpty()) {
                // 如果后端没有返回具体错误文本
                Logger.d(fragment.tag, "邮箱登录 msg:操作失败")
                AlertToast.showAnchoredToast(
                    ZjzyApplication.appContext.getResources()
                        .getString(R.string.operate_error_hint),
                    fragment.rootBinding.backButton,
                    0
                )
            } else {
                // 有具体错误文本
                fragment.rootBinding.errorMessage.text = msg
                Logger.d(fragment.tag, "邮箱登录 msg:$msg")
            }
        }

        /**
         * 操作重复提示
         */
        private fun showRepeatOperationToast(fragment: PasswordLoginFragment) {
            // Posted by the 429 branch before the user-info fetch starts.
            if (!ActivityStateUtil.isContextAlive(fragment.getContext())) {
                return
            }
            LoadingHelper.dismissLoading()
            Logger.d(fragment.tag, "邮箱登录 msg:操作重复")
            AlertToast.showAnchoredToast(
                ZjzyApplication.appContext.getResources()
                    .getString(R.string.integral_task_repeat_execution_hint),
                fragment.rootBinding.backButton,
                0
            )
        }

        /**
         * 长时间未登录
         */
        private fun showLongTimeNoLoginToast(fragment: PasswordLoginFragment) {
            // Posted by the 401 branch after refreshUserState has already run on the worker
            // thread.
            if (!ActivityStateUtil.isContextAlive(fragment.getContext())) {
                return
            }
            LoadingHelper.dismissLoading()
            Logger.d(fragment.tag, "邮箱登录 msg:长时间没登录，需要重新登陆")
            AlertToast.showAnchoredToast(
                ZjzyApplication.appContext.getResources()
                    .getString(R.string.integral_long_time_no_login_hint),
                fragment.rootBinding.backButton,
                0
            )
        }

        /**
         * 账号异常操作
         */
        private fun showAccountExceptionToast(fragment: PasswordLoginFragment) {
            // Posted by the 403 branch, which does nothing else.
            if (!ActivityStateUtil.isContextAlive(fragment.getContext())) {
                return
            }
            LoadingHelper.dismissLoading()
            Logger.d(fragment.tag, "邮箱登录 msg:账号存在异常操作")
            AlertToast.showAnchoredToast(
                ZjzyApplication.appContext.getResources()
                    .getString(R.string.integral_gold_account_exception_hint),
                fragment.rootBinding.backButton,
                0
            )
        }

        /**
         * 后台线程逻辑：邮箱登录请求，根据结果回到主线程更新 UI
         */
        private fun loginTask(fragment: PasswordLoginFragment) {
            // requireArguments and !! throw when the arguments or the email entry are missing.
            val email = fragment.requireArguments().getString("email")!!
            val psw = fragment.rootBinding.pswContent.text.toString()
            // pair.second is success; pair.first is the push token on success or the failure code
            // otherwise. The type works out as: a new user gives isLogin 1 and 1 xor 1 = 0; a
            // returning user without a code gives 0 xor 1 = 1; a returning user with a code gives
            // 2; a new user with a code still gives 0.
            var pair: Pair<String?, Boolean>

            // 新用户为 1，否则为 0
            val isLogin = if (fragment.isNew) 1 else 0

            // 用邮箱登录或注册账号的网络请求
            // 类型：不是新用户且带验证码时为 2，否则新用户为 0、老用户为 1
            pair = ZhttpIntegral.loginByEmail(
                email,
                psw,
                if (isLogin == 0 && !fragment.code.isEmpty()) 2 else isLogin xor 1,
                fragment.code
            )

            // 接口返回成功时
            if (pair.second) {
                // 清空本地支付订单缓存
                SpManager.setCommString("key_local_pay_order", "")

                // 从本地缓存中拿用户信息，拿不到就结束
                val userinfo: UserInfoBean = UserManager.apiService.loadUserInfo() ?: run { ThreadUtils.runOnUiThread { showLoginError(fragment, null) }; return }

                // Reaching here means loadUserInfo returned data, since a null there already
                // posted the generic error and returned; a missing access token is stored as an
                // empty string.
                SpManager.setUserToken(
                    UserManager.apiService.getUserToken()?.access_token ?: ""
                )

                // 如果接口一起返回了推送 token，就保存一下
                if (!pair.first.isNullOrEmpty()) {
                    SpManager.setCommString("push_token", pair.first!!)
                }

                // 把用户信息的具体字段复制到新的 UserInfoModel 里
                val infoModel = UserInfoModel()
                // Only these five fields feed the session, and platform is fixed to "Email".
                infoModel.uid = userinfo.getID()
                infoModel.nickName = userinfo.curNickName
                infoModel.sex = userinfo.sex
                infoModel.iconUrl = userinfo.photo
                infoModel.platform = "Email"

                // When onLoginSuccess returns false, the schedule reset, the flags and the VIP
                // step are skipped, but handleLoginSuccess is still posted below.
                if (UserSessionHelper.onLoginSuccess(infoModel)) {
                    UserCache.resetAndPullSchedules("")
                    //登录成功
                    Logger.d(fragment.tag, "邮箱登录 msg:登录成功")
                    MainActivity.setLoginRefresh(true)
                    MainActivity.setShowGuide(false)
                    //重新登录要重新设置定时推送
                    SpManager.setInitCalendarAlarm(false)
                    SpManager.setClearCalendarAlarm(
                        true
                    )
                    // User info is loaded a second time after the session step, and this copy
                    // decides the VIP level and the New Year update.
                    val localUserInfo = UserManager.apiService.loadUserInfo()

                    // 会员未过期（或没有到期时间）时标记为 VIP
                    val membersEndDateTime =
                        localUserInfo?.membersEndDateMs?.let { it.toLongOrNull() }
                    // Example: getVIP() of 1 with membersEndDateMs missing or not a number counts
                    // as VIP; with an end time earlier than the server clock in milliseconds it
                    // does not, and the level is left as it was.
                    if (localUserInfo != null && localUserInfo.getVIP() != 0 &&
                        (membersEndDateTime == null || membersEndDateTime >= NetworkUtils.getServerDate().time)
                    )
                        VipManager.setUserLevel(UserLevel.VIP)

                    localUserInfo?.testType?.length

                    if (localUserInfo != null) {
                        // The New Year update needs both stored user info and a non-empty access
                        // token; otherwise it is skipped.
                        val accessToken = UserManager.apiService.getUserToken()?.access_token
                        if (!accessToken.isNullOrEmpty()) {
                            NewYear2023Util.INSTANCE.updateNewYearAct(localUserInfo, accessToken)
                        }
                    }
                }

                // Posted whatever onLoginSuccess returned.
                ThreadUtils.runOnUiThread { handleLoginSuccess(userinfo, fragment) }

            } else {//请求失败
                // The failure event is recorded before branching, so every failed request counts
                // once whatever its code.
                Analytics.onEvent("EmailLoginFailure")

                // pair.first is matched as text; any value not listed, null included, goes through
                // getErrorMessage.
                when (pair.first) {
                    // 登录状态失效，需要重新登录
                    "401" -> {
                        // Runs on the worker thread before the toast is posted.
                        UserSessionHelper.refreshUserState(fragment.getContext())

                        ThreadUtils.runOnUiThread {
                            showLongTimeNoLoginToast(fragment)
                        }
                        return
                    }

                    // 账号存在异常操作
                    "403" -> {
                        ThreadUtils.runOnUiThread {
                            showAccountExceptionToast(fragment)
                        }
                        return
                    }

                    //操作重复
                    "429" -> {
                        ThreadUtils.runOnUiThread {
                            showRepeatOperationToast(fragment)
                        }

                        // The fetch runs on this worker thread after the toast has been queued, so
                        // the toast does not wait for it.
                        UserManager.apiService.fetchUserInfo(
                            AppConstants.getChannelName(),
                            AppConstants.getPackageName(),
                            AppConstants.getBuildFlavor(),
                            false,
                            "邮箱登录 429"
                        )
                        return
                    }

                    else -> {
                        // 整理错误文本，并在主线程里显示
                        val msgShow = UserManager.getErrorMessage(pair.first)
                        // A null or empty msgShow makes showLoginError fall back to the generic
                        // toast.
                        ThreadUtils.runOnUiThread {
                            showLoginError(fragment, msgShow)
                        }
                    }
                }
            }
        }

        /**
         * 后台线程逻辑：发验证码请求，把结果排到主线程再更新 UI 或弹错误
         */
        private fun sendEmailCodeTask(fragment: PasswordLoginFragment) {
            // 从 Fragment 的参数里拿出邮箱地址
            val email = fragment.requireArguments().getString("email")!!

            // Stays null on success; handleSendCodeResult reads null as success and any text as
            // the message to show.
            var msgShow: String? = null

            // 发邮箱验证码，场景类型为 2
            val code = ZhttpIntegral.sendEmailCode(email, 2)

            // The local code is the server reply, not fragment.code. Only the exact reply "10000"
            // counts as success; a null reply becomes the generic error text and any other reply
            // is shown as it is.
            if (code != "10000") {
                // 不是 "10000" 代表不成功，就把返回内容作为错误提示
                msgShow = if (code == null) {
                    ZjzyApplication.appContext.getResources()
                        .getString(R.string.operate_error_hint)
                } else {
                    code
                }
            }

            // 把结果交给主线程的 handleSendCodeResult
            val errorMsg = msgShow
            // errorMsg holds the final value as a val for the posted lambda.
            ThreadUtils.runOnUiThread { handleSendCodeResult(fragment, errorMsg) }
        }

        /**
         * 主线程逻辑：处理发送验证码的返回结果
         */
        private fun handleSendCodeResult(
            fragment: PasswordLoginFragment,
            errorMsg: String?
        ) {
            // A detached fragment has no activity, so the reply is skipped then as well as when
            // the activity is finishing.
            if (!ActivityStateUtil.isActivityAlive(fragment.activity)) {
                return
            }
            // 关闭 Loading 遮罩
            LoadingHelper.dismissLoading()

            // 如果后台失败，errorMsg 就不是 null
            if (errorMsg != null) {
                // 显示失败原因
                AlertToast.showAnchoredToast(
                    errorMsg,
                    fragment.rootBinding.backButton,
                    0
                )
            } else {
                // 验证码发送成功了，要进下一步输入验证码

                // 清掉输入框的焦点
                fragment.rootBinding.pswContent.clearFocus()

                // 给 arguments 里加一个 actionType = 2，并打开验证码输入页面
                val bundle = fragment.arguments
                // Writes actionType into this fragment's own arguments rather than a copy, so this
                // page's bundle carries it too, and that same bundle goes to the captcha page;
                // with no arguments nothing is added.
                bundle?.putInt("actionType", 2)

                // 打开一个新的容器页面（里面装 CaptchaVerificationFragment），结果交给 onActivityResult 处理
                ContainerActivity.startForResult(
                    fragment.activity,
                    CaptchaVerificationFragment::class.java,
                    fragment.arguments,
                    WRITE_WRITE_REQUEST_CODE
                )
            }
        }
    }
}
