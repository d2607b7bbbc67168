/*
 * Runs the login screen. It fills in the primary login button and the ordered list of other login
 * types based on the region, sets up the agreement checkbox with clickable user-agreement and
 * privacy links, and 500 ms later may offer the last-used login method read from preferences.
 * Every login action goes through loginWith, which requires the agreement to be ticked (or
 * confirmed in a dialog) before performLogin sends it to the phone or email page, WeChat or QQ
 * through ShareUtils, or Google sign-in. The phone and email pages report back through
 * onActivityResult with REQUEST_REGISTER; Google results come back through googleSignInLauncher.
 * Closing or going back also retires a pending splash dialog at the head of
 * SplashDialogManager.dialogQueue. The companion fields pendingPair and pendingLoginType are
 * static and shared by every instance.
 */
package com.calsavik.calendartime.ui.mine

import android.annotation.SuppressLint
import com.calsavik.calendartime.DeviceUtils
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.modelintegral.data.HTTP_CONSTANTS
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ActionResponder
import com.calsavik.calendartime.AlertToast
import com.calsavik.calendartime.Analytics
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.EmailAccount
import com.calsavik.calendartime.FunctionalGuideManager
import com.calsavik.calendartime.GoogleLoginHelper
import com.calsavik.calendartime.LastLoginDialog
import com.calsavik.calendartime.LogUtils
import com.calsavik.calendartime.LoginSuccessEvent
import com.calsavik.calendartime.LoginType
import com.calsavik.calendartime.Logger
import com.calsavik.calendartime.NetworkUtils
import com.calsavik.calendartime.PersonalPayHandler
import com.calsavik.calendartime.RefreshDialogEvent
import com.calsavik.calendartime.Region
import com.calsavik.calendartime.SkinManager
import com.calsavik.calendartime.SplashDialogManager
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.Internationalization
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.getColorInt
import com.calsavik.calendartime.getDeviceId
import com.calsavik.calendartime.dipToPxFloat
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.mine.bean.LastLoginBean
import com.calsavik.calendartime.ui.mine.email.EmailLoginOrBindingFragment
import com.calsavik.calendartime.databinding.DialogMoreLoginTypeBinding
import com.calsavik.calendartime.databinding.FragmentLoginBinding
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.utils.GsonUtils
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.utils.ShareUtils
import com.calsavik.calendartime.webview.CommonWebFragment
import com.calsavik.calendartime.widget.CustomDividerItemDecoration
import kotlinx.coroutines.launch

class LoginFragment : BaseFragment(), View.OnClickListener {

    private val TAG = "LoginFragment"
    /**
     * The binding exists only between onCreateView and onDestroyView, and requireBinding throws
     * outside that window. That is why callbacks that can fire late, such as dialogs and delayed
     * posts, check fragment liveness or binding before touching views.
     */
    private var binding: FragmentLoginBinding? = null
    private val requireBinding: FragmentLoginBinding get() = binding!!
    /**
     * onRequestPermissionsResult reads this value: 0 starts WeChat login and 1 starts QQ login.
     * The starting value of -1 matches neither branch.
     */
    private var permissionAction = -1

    /**
     * This is a property initializer, so the launcher is registered while the fragment is being
     * constructed, as the Activity Result API requires. A RESULT_OK with non-null data parses the
     * Google account and passes its fields to GoogleLoginHelper.login, with an empty string as the
     * sixth argument. A RESULT_OK with null data does nothing, and any other result only logs a
     * failure event.
     */
    val googleSignInLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { data ->
                val googleUserInfo = GoogleLoginHelper.INSTANCE.parseGoogleSignInResult(data)
                Logger.d(GoogleLoginHelper.TAG, "Google 登录成功${googleUserInfo}")
                LogUtils.log(TAG, "登录成功${googleUserInfo}")
                GoogleLoginHelper.INSTANCE.login(
                        containerActivity,
                        googleUserInfo.userId,
                        googleUserInfo.snsPlatform,
                        googleUserInfo.nick,
                        googleUserInfo.sex,
                        googleUserInfo.photo,
                        "",
                        googleUserInfo.email)
            }
        } else {
            Analytics.onEvent("GoogleLoginFailure")
        }
    }

    /**
     * This order is the row order in the "more login types" bottom sheet. onViewCreated replaces
     * the list per region and always leaves out that region's primary type: WeChat is left out in
     * CN and Google elsewhere.
     */
    var loginTypes = mutableListOf<LoginType>()

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding.ivLoginExit.setOnClickListener(this)
        // pendingPair is a one-shot analytics event left by whoever opened this page. It is logged
        // once and cleared. When it is null, the paid-feature login event is logged instead.
        pendingPair?.let {
            val first = it.first
            Analytics.onEvent(first, it.second)
            pendingPair = null
        } ?: Analytics.onEvent("LoginShow_FunctionPay", "登录显示-付费功能触发登录")
        Analytics.onEvent("Page_Logon_Account", "登录页-显示")
        // In CN the primary button becomes WeChat with tag "wx", and onClick reads that tag to
        // pick the login type. The WeChat guide tip shows only while the "wx_guide" key still
        // reports first use, and the key is then marked so the tip is not shown again.
        if (Internationalization.getRegion() == Region.CN) {
            requireBinding.tvLoginLocal.text = ZjzyApplication.appContext.getString(R.string.text_wx_login)
            requireBinding.localLogin.setBackgroundResource(R.drawable.bg_login_wx)
            requireBinding.ivLoginLocal.setImageResource(R.mipmap.login_with_wechat)
            requireBinding.localLogin.tag = "wx"
            loginTypes = mutableListOf(LoginType.Phone, LoginType.QQ, LoginType.Google, LoginType.Email)
            if (SpManager.commonCheckFirst("wx_guide")) {
                requireBinding.wxGuide.visibility = View.VISIBLE
                SpManager.setKeyNotFirst("wx_guide")
            }
        } else {
            // Outside CN the primary button becomes Google with tag "google", using the main font
            // color because its background differs.
            requireBinding.tvLoginLocal.text = ZjzyApplication.appContext.getString(R.string.text_google_login)
            requireBinding.tvLoginLocal.setTextColor(ColorUtils.getColor(requireContext(), R.color.a2_font_main))
            requireBinding.localLogin.setBackgroundResource(R.drawable.bg_login_google)
            requireBinding.ivLoginLocal.setImageResource(R.mipmap.login_with_google)
            requireBinding.localLogin.tag = "google"
            loginTypes = mutableListOf(LoginType.Email, LoginType.Wx, LoginType.QQ, LoginType.Phone)
        }
        requireBinding.localLogin.setOnClickListener(this)
        requireBinding.changLogin.setOnClickListener(this)
        requireBinding.loginRoot.setOnClickListener(this)
        requireBinding.wxGuide.setOnClickListener(this)
        // The checkbox's selected state is the only agreement flag that loginWith checks. Tapping
        // the area flips it and also hides the guide tip.
        requireBinding.flAgree.setOnClickListener {
            //取反代表切换状态
            requireBinding.mBottomAgree.isSelected = !requireBinding.mBottomAgree.isSelected
            requireBinding.wxGuide.visibility = View.GONE
        }

        val userAgreement = resources.getString(R.string.login_user_agree_user_agreement_hint)

        val privacyAgreement =
            resources.getString(R.string.login_user_agree_privacy_agreement_hint)
        // The hint is formatted with both titles joined by " and ". Each title must then appear
        // verbatim in the result, because the spans below find their start with indexOf, which
        // returns -1 when the title is missing.
        val tips =
            resources.getString(R.string.login_user_agree_hint, "$userAgreement and $privacyAgreement")
        val activity = requireActivity()
        val keywordPrimaryColor =
            activity.getColorInt(R.color.a1_theme_main);

        val spannableString = SpannableStringBuilder(tips)
        // Both link spans behave the same way. A tap hides the guide tip, removes the TextView's
        // tap highlight and opens its URL through openUrl. updateDrawState draws the link in the
        // theme color with no underline and no shadow.
        val clickableSpan1 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                requireBinding.wxGuide.visibility = View.GONE
                if (widget is TextView) {
                    widget.highlightColor =
                        Color.TRANSPARENT
                }
                openUrl(HTTP_CONSTANTS.INSTANCE.getProtocolUrl())
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = keywordPrimaryColor// 设置文本颜色
                ds.isUnderlineText = false // 设置是否有下划线
                ds.clearShadowLayer() // 清除阴影效果
            }
        }
        val clickableSpan2 = object : ClickableSpan() { // 关键字单击事件
            override fun onClick(widget: View) { //隐私政策
                requireBinding.wxGuide.visibility = View.GONE
                if (widget is TextView) {
                    widget.highlightColor = Color.TRANSPARENT
                }
                openUrl(HTTP_CONSTANTS.INSTANCE.getPrivacyUrl())
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = keywordPrimaryColor// 设置文本颜色
                ds.isUnderlineText = false // 设置是否有下划线
                ds.clearShadowLayer() // 清除阴影效果
            }
        };
        val start1 = spannableString.indexOf(userAgreement) // 用户协议
        // The span runs one character past the user agreement title, over the space after it,
        // so tapping that space also opens the user agreement.
        spannableString.setSpan(clickableSpan1, start1, start1 + userAgreement.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        val start2 = spannableString.indexOf(privacyAgreement)// 隐私政策
        // Unlike the first span, this one ends exactly at the last character of the privacy title.
        spannableString.setSpan(clickableSpan2, start2, start2 + privacyAgreement.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        requireBinding.AgreeStr.text = spannableString
        requireBinding.AgreeStr.highlightColor = Color.TRANSPARENT //设置link点击后的背景色
        // The ClickableSpan taps reach their onClick only because of LinkMovementMethod.
        requireBinding.AgreeStr.movementMethod = LinkMovementMethod.getInstance()
        FunctionalGuideManager.setGuideBlockedDefault(true)
        // The last-login offer is delayed 500 ms. The view may be gone by then, so showLastLogin
        // checks fragment liveness before building its dialog.
        ThreadUtils.postDelayed({
            showLastLogin()
        }, 500L)
    }

    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        // 沉浸式
        val ds = SkinManager.getInstance().skinName != "christmas.skin"
        // The second argument is false only when the active skin is named "christmas.skin".
        containerActivity?.setStatusBarColorResource(R.color.bg_color_light, ds)
        StatusBarHelper.setLightStatusBar(containerActivity)
    }

    /**
     * Opens the URL through the in-app route to the common web page, passing it under
     * CommonWebFragment.KEY_URL. If the route fails to parse, nothing opens.
     */
    fun openUrl(url: String) {
        ActionResponder.parse("zjzy://ui/common_web")?.mergeAndDispatch(
            this@LoginFragment.activity,
            mutableMapOf(CommonWebFragment.KEY_URL to url)
        )
    }

    /**
     * This is the single entry point for every login button, sheet row and last-login choice. info
     * is passed on as a prefill: a phone number for phone login or an address for email login.
     * Nothing happens when the container activity is not alive.
     */
    fun loginWith(type: LoginType, info: String = "") {
        Analytics.onEvent("Click_Logon_Register", "登录页-登录")
        if (ActivityStateUtil.isActivityAlive(this@LoginFragment.containerActivity)) {
            if (this@LoginFragment.containerActivity == null) return
            if (!requireBinding.mBottomAgree.isSelected) {
                // With the agreement unticked, the dialog's confirm ticks the box and continues
                // the login, but only if the fragment is still alive. The dialog is dismissed
                // either way, and the login waits for that confirm.
                LoginAgreementDialog(
                    this.containerActivity!!,
                    object : LoginAgreementDialog.ClickListener {
                        override fun onConfirm(dialog: LoginAgreementDialog) {
                            if (ActivityStateUtil.isFragmentAlive(this@LoginFragment)) {
                                //同意按钮选中
                                requireBinding.mBottomAgree.isSelected = true
                                performLogin(type, this@LoginFragment, info)
                            }
                            dialog.dismiss()
                        }

                    }).show()
                return
            }
            performLogin(type, this@LoginFragment, info)
        }
    }

    private fun performLogin(loginType: LoginType, fragment: LoginFragment, info: String) {
        // The type is stored in the static companion field before dispatching, for every type,
        // including ones that fall through to the empty else.
        pendingLoginType = loginType
        when (loginType) {
            LoginType.Phone -> {
                Logger.d(fragment.TAG, "手机号登录，跳转至手机号登录页面")
                // A non-empty info is handed to the phone page under "phoneNum". An empty info
                // passes no bundle at all.
                val bundle = if (info.isNotEmpty()) {
                    Bundle().apply { putString("phoneNum", info) }
                } else {
                    null
                }
                // The page is started for a result with REQUEST_REGISTER, so a successful return
                // reaches onActivityResult.
                ContainerActivity.startForResult(
                    fragment.activity,
                    BindPhoneFragment::class.java, bundle, LoginFragment.REQUEST_REGISTER
                )
                Analytics.onEvent("LoginpageClick", "手机号")
            }

            LoginType.Wx, LoginType.QQ -> {
                // WeChat and QQ both need network access. Without it a toast is anchored to the
                // exit button and the login stops.
                if (!NetworkUtils.isNetworkAvailable()) {
                    Logger.d(
                        fragment.TAG, if (loginType === LoginType.Wx) {
                            "微信登录-网络异常"
                        } else {
                            "QQ登录 - 网络异常"
                        }
                    )
                    val string = ZjzyApplication.appContext.getString(R.string.text_network_exception)
                    AlertToast.showAnchoredToast(string, fragment.requireBinding.ivLoginExit, 0)
                    return;
                }
                // If the fragment has no context, the branch returns silently, with no toast and
                // no analytics.
                val deviceId = fragment.context?.let { DeviceUtils.getDeviceId(it) } ?: return
                if (loginType === LoginType.Wx) {
                    ShareUtils.loginWithWechat(fragment.context, fragment.requireBinding.ivLoginExit, deviceId)
                    Analytics.onEvent("LoginpageClick", "微信")
                } else if (loginType === LoginType.QQ) {
                    ShareUtils.loginWithQQ(fragment.context, fragment.requireBinding.ivLoginExit, deviceId)
                    Analytics.onEvent("LoginpageClick", "QQ")
                }
            }

            LoginType.FaceBook -> {
                //FaceBook登录
                GoogleLoginHelper.loginWithFacebook(fragment.containerActivity)
            }

            LoginType.Email -> {
                //邮箱登录
                Logger.d(fragment.TAG, "邮箱登录")
                // A non-empty info is handed to the email page under "email", mirroring the phone
                // branch.
                val bundle = if (info.isNotEmpty()) {
                    Bundle().apply { putString("email", info) }
                } else {
                    null
                }
                Analytics.onEvent("LoginpageClick", "邮箱")
                ContainerActivity.startForResult(
                    fragment.activity,
                    EmailLoginOrBindingFragment::class.java, bundle, LoginFragment.REQUEST_REGISTER
                )
            }

            LoginType.Google -> {
                Logger.d(fragment.TAG, "Google 登录")
                // The sign-in result comes back through googleSignInLauncher, not
                // onActivityResult.
                GoogleLoginHelper.INSTANCE.startGoogleSignIn(
                    fragment.containerActivity,
                    fragment.googleSignInLauncher
                )
                Analytics.onEvent("LoginpageClick", "Google")
            }

            else -> {}
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK from the phone or email page (request code REQUEST_REGISTER) broadcasts
        // LoginSuccessEvent, marks this page's result OK and closes it. A cancelled return leaves
        // the login page open.
        if (resultCode == Activity.RESULT_OK && requestCode == LoginFragment.REQUEST_REGISTER) {
            EventBus.getDefault().post(LoginSuccessEvent())
            setResultCode(Activity.RESULT_OK)
            finishPage()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            // If the context is gone, the device id falls back to an empty string instead of
            // aborting as performLogin does.
            val deviceId = context?.let { DeviceUtils.getDeviceId(it) } ?: ""
            when (permissionAction) {
                0 ->
                    ShareUtils.loginWithWechat(context, requireBinding.ivLoginExit, deviceId)

                1 -> ShareUtils.loginWithQQ(context, requireBinding.ivLoginExit, deviceId)
            }
        }
    }

    /**
     * 显示上次登录方式
     */
    fun showLastLogin() {
        // Reads the JSON saved under "key_last_login_info". An empty value, a null parse result or
        // a blank loginType shows no dialog.
        val lastLogin = SpManager.getCommStringValue("key_last_login_info", "")
        if (lastLogin.isNotEmpty()) {
            if (ActivityStateUtil.isFragmentAlive(this)) {
                val loginBean: LastLoginBean? =
                    GsonUtils.fromJson(lastLogin, LastLoginBean::class.java)
                loginBean?.let { bean ->
                    if (bean.loginType.isNotEmpty()) {
                        if (this.containerActivity == null) return
                        LastLoginDialog(this.containerActivity!!, bean, object : LastLoginDialog.LoginSelectedListener {
                            override fun onLoginSelected(type: LoginType, info: String) {
                                // The dialog can outlive the view, so liveness and binding are
                                // checked again. Ticking the box first means loginWith goes
                                // straight to performLogin without the agreement dialog.
                                if (!ActivityStateUtil.isFragmentAlive(this@LoginFragment) || binding == null) return
                                //同意按钮选中
                                requireBinding.mBottomAgree.isSelected = true
                                Logger.d(TAG, "使用上次登录方式:${type.name}")
                                loginWith(type, info)
                            }
                        }).show()
                    }
                }

            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLoginBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any requireBinding access throws until onCreateView runs again.
        binding = null
    }

    override fun onClick(v: View?) {
        // The !! assumes the click always comes with a view, which holds for listeners set through
        // setOnClickListener.
        when (v!!.id) {
            // Closes the page with finishPage(3). If the head of the splash dialog queue is a
            // PersonalPayHandler or EmailAccount, it records the closure on the application scope,
            // sets status to 1, drops the callback and posts RefreshDialogEvent with the queue's
            // isLast value. The two blocks are identical except for the type check.
            R.id.iv_login_exit -> {//跳过
                Analytics.onEvent("Click_Logon_Close", "登录页-跳过")
                requireBinding.wxGuide.visibility = View.GONE
                Analytics.onEvent("LoginpageClick", "关闭")
                Analytics.onEvent("LoginpageClick72", "关闭")
                finishPage(3)
                val any = SplashDialogManager.dialogQueue.firstOrNull()
                if (any is PersonalPayHandler) {
                    ZjzyApplication.applicationScope.launch {
                        SplashDialogManager.recordClosed()
                    }
                    any.status = 1
                    any.callback = null
                    EventBus.getDefault().post(RefreshDialogEvent(SplashDialogManager.INSTANCE.isLast))
                }
                if (any is EmailAccount) {
                    ZjzyApplication.applicationScope.launch {
                        SplashDialogManager.recordClosed()
                    }
                    any.status = 1
                    any.callback = null
                    EventBus.getDefault().post(RefreshDialogEvent(SplashDialogManager.INSTANCE.isLast))
                }
            }

            R.id.local_login -> {
                requireBinding.wxGuide.visibility = View.GONE
                // The tip is hidden before the fast-click check, so rapid taps still dismiss it
                // even though they start no login.
                if (LoadingHelper.isFastClick()) return
                // The tag set in onViewCreated decides the type: "wx" means WeChat, and anything
                // else means Google.
                if (requireBinding.localLogin.tag == "wx") {
                    loginWith(LoginType.Wx)
                    Analytics.onEvent("LoginpageClick72", "微信登录")
                } else {
                    loginWith(LoginType.Google)
                    Analytics.onEvent("LoginpageClick72", "Google登录")
                }
            }

            R.id.chang_login -> {
                if (LoadingHelper.isFastClick()) return
                Analytics.onEvent(
                    "LoginpageClick72", "点击更多登录方式"
                )
                requireBinding.wxGuide.visibility = View.GONE
                showMoreLoginSheet()
            }

            // Taps on the empty root or on the tip itself only dismiss the tip.
            R.id.login_root, R.id.wx_guide -> {
                if (LoadingHelper.isFastClick()) return
                requireBinding.wxGuide.visibility = View.GONE
                if (v.id == R.id.wx_guide) {
                    Analytics.onEvent("LoginpageClick72", "微信登录提醒条")
                }
            }

            else -> {}
        }
    }

    fun showMoreLoginSheet() {
        // Each call builds a new sheet. It cannot be cancelled by touching outside, only by its
        // cancel button or by picking a row.
        val dialog = BottomSheetDialog(requireContext())
        val dialogBinding = DialogMoreLoginTypeBinding.inflate(layoutInflater)
        dialog.setContentView(dialogBinding.root)
        dialog.setCanceledOnTouchOutside(false)

        // 取消按钮点击
        dialogBinding.cancel.setOnClickListener {
            Analytics.onEvent(
                "LoginmoreClick72", "取消"
            )
            dialog.dismiss()
        }

        // The behavior is only reachable once the sheet is shown. It is forced fully expanded,
        // non-draggable and non-hideable, with skipCollapsed set. MATCH_PARENT is -1, the same
        // value as BottomSheetBehavior.PEEK_HEIGHT_AUTO.
        dialog.setOnShowListener {
            val bottomSheet =
                dialog.findViewById<View>(R.id.design_bottom_sheet)
                    ?: return@setOnShowListener

            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.peekHeight = ViewGroup.LayoutParams.MATCH_PARENT
            behavior.skipCollapsed = true
            behavior.isHideable = false
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isDraggable = false
        }

        // 设置 RecyclerView
        val adapter = BottomMoreLoginSheetAdapter(loginTypes, loginTypeSelectionListener(dialog))
        // The conversion truncates. At density 3.0, 0.5 dp is 1.5 px, which becomes 1 px. At
        // density 1.0 it is 0.5 px, which becomes 0.
        val dividerHeight = dipToPxFloat(0.5f).toInt() // 分割线高度 0.5dp
        val dividerColor = ColorUtils.getColor(requireContext(), R.color.b5_bg_project_divider)

        with(dialogBinding.recyclerView) {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
            addItemDecoration(CustomDividerItemDecoration(requireContext(), dividerHeight, dividerColor))
        }

        dialog.show()
    }

    /**
     * Returns a lambda bound to this sheet. It dismisses the sheet first, then logs the choice and
     * calls loginWith. A type with no branch, such as Facebook, only dismisses.
     */
    fun loginTypeSelectionListener(dialog: BottomSheetDialog): (LoginType) -> Unit = { selectedItem ->
        dialog.dismiss()
        when (selectedItem) {
            LoginType.Wx -> {
                Analytics.onEvent("LoginmoreClick72","微信登录")
                loginWith(LoginType.Wx)
            }
            LoginType.QQ -> {
                Analytics.onEvent("LoginmoreClick72","QQ登录")
                loginWith(LoginType.QQ)
            }
            LoginType.Phone -> {
                Analytics.onEvent("LoginmoreClick72","手机号登录")
                loginWith(LoginType.Phone)
            }
            LoginType.Google -> {
                Analytics.onEvent("LoginmoreClick72","Google登录")
                loginWith(LoginType.Google)
            }
            LoginType.Email -> {
                Analytics.onEvent("LoginmoreClick72","邮箱登录")
                loginWith(LoginType.Email)
            }
            else -> {

            }
        }
    }

    override fun onBackPressed() {
        Analytics.onEvent("LoginpageClick", "返回")
        // Back always closes the page and then calls super. The splash-queue cleanup runs only
        // while the exit button is visible, and it uses the same two blocks as the close button.
        finishPage(3)
        if (requireBinding.ivLoginExit.visibility == View.VISIBLE) {
            val any = SplashDialogManager.dialogQueue.firstOrNull()
            if (any is PersonalPayHandler) {
                ZjzyApplication.applicationScope.launch {
                    SplashDialogManager.recordClosed()
                }
                any.status = 1
                any.callback = null
                EventBus.getDefault().post(RefreshDialogEvent(SplashDialogManager.INSTANCE.isLast))
            }
            if (any is EmailAccount) {
                ZjzyApplication.applicationScope.launch {
                    SplashDialogManager.recordClosed()
                }
                any.status = 1
                any.callback = null
                EventBus.getDefault().post(RefreshDialogEvent(SplashDialogManager.INSTANCE.isLast))
            }

        }
        super.onBackPressed()
    }

    companion object {
        /**
         * Both this code and onActivityResult use REQUEST_REGISTER. pendingLoginType and
         * pendingPair live in the companion, so they persist for the process and are shared by
         * every LoginFragment.
         */
        private const val REQUEST_REGISTER: Int = 2312
        const val MODE_DEFAULT = 0
        const val MODE_ALTERNATE = 1
        private const val permissionRequestCode = 8
        var pendingLoginType: LoginType? = null
        var pendingPair: Pair<String, String>? = null
    }

}
