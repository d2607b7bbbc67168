/*
 * Runs the points withdrawal screen: it loads the user's balance and the stored amount tiers on a
 * background thread, then shows the tiers as radio buttons, two to a row. A withdraw tap reloads
 * the user, runs local checks, calls the repository and maps the result to a toast, a bind dialog
 * or a success path. selectedAmount and amountLevels are shared between background and UI
 * callbacks. The binding exists only between onCreateView and onDestroyView, so every UI callback
 * first checks that the fragment is still alive.
 */
package com.calsavik.calendartime.ui.mine

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Toast
import com.app.modelintegral.data.bean.UserInfoBean
import com.core.baselibrary.modle.UserConfigModel
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.NetworkUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.ToastUtils
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.UserSessionHelper
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.AppContextHolder
import com.calsavik.calendartime.app.AppConstants
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.data.ZHttpUserData
import com.calsavik.calendartime.databinding.FragmentIntegralWithdrawBinding
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.utils.DialogUtils
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.utils.LoginIntegralHelper
import java.util.Date

// 积分提现界面
class IntegralWithDrawFragment : BaseFragment(), View.OnClickListener{
    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: FragmentIntegralWithdrawBinding? = null//布局Binding类

    val binding: FragmentIntegralWithdrawBinding
        get() = _binding!!

    private var ruleDialog: Dialog? = null//规则弹窗

    private var wechatBindDialog: Dialog? = null//微信绑定弹窗

    private var mobileBindDialog: Dialog? = null//手机号码绑定弹窗

    /**
     * Stays 0.0 until populateAmountOptions selects the first tier, and startWithdraw treats 0.0
     * as having nothing to withdraw.
     */
    private var selectedAmount: Double = 0.0//当前选中的提现金额

    private var amountLevels: MutableList<String> = mutableListOf()//提现金额档位列表

    /**
     * The user id is appended to this key, so each account keeps its own once-per-day flag.
     */
    private val withdrawSuccessKey = "withdraw_success"//提现成功标志ID

    //初始化提示文本
    private fun initHints() {
        binding.topBar.mRightGuide.setText(R.string.task_to_withdraw_intro_hint)
        binding.topBar.mRightGuide.visibility = View.VISIBLE

        binding.topBar.mTitle.setText(R.string.task_to_withdraw_hint)
    }

    //绑定点击监听
    private fun bindClickListeners() {
        binding.topBar.mBack.setOnClickListener(this)
        binding.topBar.mRightGuide.setOnClickListener(this)
        binding.wxWithdraw.setOnClickListener(this)
    }

    //加载数据：提现金额档位、用户余额
    private fun loadData() {
        // Both the user lookup and the tier read run off the main thread; only the view updates
        // are posted back.
        ThreadUtils.runInBackground {
            val userInfoBean = UserManager.apiService.loadUserInfo()
            val levels = SpManager.getAmountLevel()
            amountLevels.clear()
            if (levels != null && levels.isNotEmpty()) {
                amountLevels.addAll(levels)
            }

            // Only when the first read gave no tiers and ZHttpUserData.withDrawSync is set are the
            // stored levels read a second time.
            if (amountLevels.isEmpty() && ZHttpUserData.withDrawSync) {
                SpManager.getAmountLevel()?.takeIf { it.isNotEmpty() }?.let {
                    amountLevels.addAll(it)
                }
            }

            ThreadUtils.runOnUiThread {
                // The background work can finish after the view is destroyed, when binding would
                // throw.
                if (!ActivityStateUtil.isFragmentAlive(this)) return@runOnUiThread
                // A null user or a failed lookup shows "0" instead of leaving the field empty.
                binding.totalAmount.text = userInfoBean?.amount ?: "0"
                binding.rate.text = resources.getString(
                    R.string.withdraw_rate_hint,
                    SpManager.getIntegralRateHint()
                )
                populateAmountOptions()
            }
        }
    }

    //填充提现金额单选按钮
    @SuppressLint("ResourceType")
    fun populateAmountOptions() {
        // With no tiers, withDrawGold gets no children, and onClick then never starts a
        // withdrawal.
        if (amountLevels.isEmpty()) return

        val levelCount = amountLevels.size
        // This is ceil(count / 2): 5 tiers give 2 + 1 = 3 rows with the last row half filled,
        // while 4 tiers give 2 full rows.
        val groupCount = levelCount / 2 + levelCount % 2
        val isEven = levelCount % 2 == 0

        // 动态添加提现档位（每行添加两个按钮）
        repeat(groupCount) { groupIndex ->
            val container = LayoutInflater.from(context)
                .inflate(R.layout.item_withdraw_gold_amount_label, binding.withDrawGold, false) as LinearLayout
            val firstBtn = container.getChildAt(0) as RadioButton
            firstBtn.isChecked = false
            // Each button's id equals its index in amountLevels, so a checked id maps straight
            // back to a tier; row 1 holds ids 2 and 3.
            firstBtn.id = groupIndex * 2
            firstBtn.text = "${amountLevels[firstBtn.id]}元"

            val secondBtn = container.getChildAt(1) as RadioButton
            // The second button gets an id and text unless it is the unpaired last slot of an odd
            // level count. That slot stays INVISIBLE, which keeps its space so the row layout does
            // not shift.
            if (isEven || groupIndex < groupCount - 1) {
                secondBtn.id = groupIndex * 2 + 1
                secondBtn.isChecked = false
                secondBtn.text = "${amountLevels[secondBtn.id]}元"
            } else {
                secondBtn.visibility = View.INVISIBLE
            }

            binding.withDrawGold.addView(container)
        }

        // 默认选中第一个档位
        if (levelCount > 0) {
            // The check happens before the listener is attached, so the first tier's amount is
            // assigned by hand on the next line.
            binding.withDrawGold.check(0)
            selectedAmount = amountLevels[0].toDouble()
            // checkedId is the tier index set above, e.g. checking id 3 selects amountLevels[3].
            binding.withDrawGold.setOnCheckedChangeListener { group, checkedId ->
                selectedAmount = amountLevels[checkedId].toDouble()
            }
        }
    }

    // 发起微信提现请求
    fun startWithdraw() {
        // 检查网络是否可用
        if (!NetworkUtils.isNetworkAvailable()) {
            // This returns before any loading dialog is shown, so nothing needs dismissing.
            val hint = ZjzyApplication.appContext.getString(R.string.text_network_exception)
            ToastUtils.showAnchoredToast(hint, binding.topBar.mBack, Toast.LENGTH_SHORT)
            return
        }

        // The loading dialog shown here is dismissed on every exit below, either directly or by
        // the UI helper each branch posts.
        LoadingHelper.showLoading(context)
        ThreadUtils.runInBackground {
            val userInfo = UserManager.apiService.loadUserInfo()
            if (userInfo == null) {
                ThreadUtils.runOnUiThread { LoadingHelper.dismissLoading() }
                return@runInBackground
            }
            // The balance is read from a fresh user lookup, not from the displayed text, so a
            // stale screen cannot pass the check.
            val totalAmount = userInfo.amount.toDouble()

            // The checks run in a fixed order: zero amount, balance, WeChat binding, mobile
            // binding, then today's flag; the first one that fails ends the request.
            if (selectedAmount == 0.0) {
                ThreadUtils.runOnUiThread { showNoMoneyHint() }
                return@runInBackground
            }

            // For example, a selected 10.0 against a balance of 5.5 stops here with the
            // insufficient-balance toast.
            if (selectedAmount.toDouble() > totalAmount) {
                ThreadUtils.runOnUiThread { showInsufficientBalance() }
                return@runInBackground
            }

            if (userInfo.wxOpenId.isNullOrBlank()) {
                ThreadUtils.runOnUiThread { onWechatNotBound() }
                return@runInBackground
            }

            if (userInfo.mobile.isNullOrBlank()) {
                ThreadUtils.runOnUiThread { onMobileNotBound() }
                return@runInBackground
            }

            // 检查今天是否已提现过
            val withdrawStatus = AppContextHolder.getUserConfig(withdrawSuccessKey + userInfo.id)
            // The flag blocks only when its stored time falls on the same day as the server date;
            // from the next day on it is ignored and overwritten by the next success.
            if (withdrawStatus != null && withdrawStatus.content == "true") {
                if (DateUtils.isSameDay(NetworkUtils.getServerDate(), Date(withdrawStatus.time!!))) {
                    ThreadUtils.runOnUiThread { showOnceWithdrawHint() }
                    return@runInBackground
                }
            }

            // 执行提现
            val thirdId = LoginIntegralHelper.instance.getCachedMessage() ?: ""
            val repository = UserManager.integralRepository
            val result = repository.withdraw(
                AppConstants.channelName,
                AppConstants.packageName,
                AppConstants.buildFlavor,
                selectedAmount.toString(),
                thirdId,
                false,
            )

            // A blank first value means failure, and the second value then carries a status code
            // such as "401".
            if (result.first.isNullOrBlank()) {
                when (result.second) {
                    "401" -> {
                        // The user state is refreshed on the background thread before the re-login
                        // toast is posted.
                        UserSessionHelper.refreshUserState(activity)
                        ThreadUtils.runOnUiThread { showLongTimeNoLogin() }
                    }
                    "403" -> {
                        ThreadUtils.runOnUiThread { showGoldAccountException() }
                    }
                    "429" -> {
                        ThreadUtils.runOnUiThread { showRepeatExecution() }
                        // The repeat toast is posted first, and the user info is then fetched
                        // again on this background thread.
                        UserManager.apiService.fetchUserInfo(
                            AppConstants.channelName,
                            AppConstants.packageName,
                            AppConstants.buildFlavor,
                            false,
                            "提现"
                        )
                    }
                    else -> {
                        // Any other code is turned into a message, which handleWithdrawError shows
                        // or replaces with a generic hint when it is blank.
                        val errorMsg = UserManager.getErrorMessage(result.second)
                        ThreadUtils.runOnUiThread { handleWithdrawError(errorMsg, userInfo) }
                    }
                }
                return@runInBackground
            }

            // 提现成功
            AppContextHolder.saveUserConfig(
                UserConfigModel(
                    withdrawSuccessKey + userInfo.id,
                    "true",
                    NetworkUtils.getServerDate().time
                )
            )
            ThreadUtils.runOnUiThread { onWithdrawSuccess() }
        }
    }

    // 显示绑定微信弹窗
    fun showWechatBindDialog() {
        // The dialog is built once and reused; a tap while it is showing does nothing.
        if (wechatBindDialog?.isShowing == true) return
        if (wechatBindDialog == null) {
            wechatBindDialog = DialogUtils.createWechatBindDialog(context, binding.topBar.mBack)
        }
        wechatBindDialog?.show()
    }

    // 显示绑定手机号码弹窗
    private fun showMobileBindDialog() {
        // Same lazy, reuse-once pattern as the WeChat dialog.
        if (mobileBindDialog?.isShowing == true) return
        if (mobileBindDialog == null) {
            mobileBindDialog = DialogUtils.createMobileBindDialog(context, binding.topBar.mBack)
        }
        mobileBindDialog?.show()
    }

    // 刷新用户余额
    private fun refreshBalance() {
        // Called after a successful withdrawal so the shown balance reflects the deduction.
        ThreadUtils.runInBackground {
            val userInfo = UserManager.apiService.loadUserInfo()
            ThreadUtils.runOnUiThread {
                if (!ActivityStateUtil.isFragmentAlive(this)) return@runOnUiThread
                binding.totalAmount.text = userInfo?.amount ?: "0"
            }
        }
    }

    //提现成功处理
    private fun onWithdrawSuccess() {
        if (!ActivityStateUtil.isFragmentAlive(this)) return
        LoadingHelper.dismissLoading()
        // The balance reload runs in the background while the success toast shows at once.
        refreshBalance()
        ToastUtils.showAnchoredToast(
            resources.getString(R.string.integral_withdraw_success_hint),
            binding.topBar.mBack,
            Toast.LENGTH_SHORT
        )
    }

    //长时间未登录提示
    private fun showLongTimeNoLogin() {
        if (!ActivityStateUtil.isFragmentAlive(this)) return
        LoadingHelper.dismissLoading()
        val hint = ZjzyApplication.appContext.resources.getString(R.string.integral_long_time_no_login_hint)
        ToastUtils.showAnchoredToast(hint, binding.topBar.mBack, Toast.LENGTH_SHORT)
    }

    //重复执行提示
    private fun showRepeatExecution() {
        if (!ActivityStateUtil.isFragmentAlive(this)) return
        LoadingHelper.dismissLoading()
        ToastUtils.showAnchoredToast(
            resources.getString(R.string.integral_task_repeat_execution_hint),
            binding.topBar.mBack,
            Toast.LENGTH_SHORT
        )
    }

    // 提现错误处理
    private fun handleWithdrawError(errorMsg: String?, userInfo: UserInfoBean) {
        if (!ActivityStateUtil.isFragmentAlive(this)) return
        LoadingHelper.dismissLoading()
        // A blank server message falls back to the generic operation-error hint.
        if (errorMsg.isNullOrBlank()) {
            ToastUtils.showAnchoredToast(
                resources.getString(R.string.operate_error_hint),
                binding.topBar.mBack,
                Toast.LENGTH_SHORT
            )
        } else {
            // 针对"一天只能提现一次"错误保存标志
            if (errorMsg == "一天只能提现一次") {
                // When the server reports its once-a-day limit, the same flag a success writes is
                // saved, so further taps today stop at the local check.
                ThreadUtils.runInBackground {
                    AppContextHolder.saveUserConfig(
                        UserConfigModel(
                            withdrawSuccessKey + userInfo.id,
                            "true",
                            NetworkUtils.getServerDate().time
                        )
                    )
                }
            }
            ToastUtils.showAnchoredToast(errorMsg, binding.topBar.mBack, Toast.LENGTH_SHORT)
        }
    }

    //金币账号异常提示
    private fun showGoldAccountException() {
        if (!ActivityStateUtil.isFragmentAlive(this)) return
        LoadingHelper.dismissLoading()
        ToastUtils.showAnchoredToast(
            resources.getString(R.string.integral_gold_account_exception_not_withdraw_hint),
            binding.topBar.mBack,
            Toast.LENGTH_SHORT
        )
    }

    //提现金额不足提示
    private fun showInsufficientBalance() {
        if (!ActivityStateUtil.isFragmentAlive(this)) return
        LoadingHelper.dismissLoading()
        ToastUtils.showAnchoredToast(
            resources.getString(R.string.withdraw_insufficient_balance_hint),
            binding.topBar.mBack,
            Toast.LENGTH_SHORT
        )
    }

    //微信未绑定提示
    private fun onWechatNotBound() {
        if (!ActivityStateUtil.isFragmentAlive(this)) return
        LoadingHelper.dismissLoading()
        showWechatBindDialog()
    }

    //手机号未绑定提示
    private fun onMobileNotBound() {
        if (!ActivityStateUtil.isFragmentAlive(this)) return
        LoadingHelper.dismissLoading()
        showMobileBindDialog()
    }

    //金额为0提示
    private fun showNoMoneyHint() {
        if (!ActivityStateUtil.isFragmentAlive(this)) return
        LoadingHelper.dismissLoading()
        ToastUtils.showAnchoredToast(
            resources.getString(R.string.withdraw_no_money_hint),
            binding.topBar.mBack,
            Toast.LENGTH_SHORT
        )
    }

    //已提现过提示
    private fun showOnceWithdrawHint() {
        if (!ActivityStateUtil.isFragmentAlive(this)) return
        LoadingHelper.dismissLoading()
        ToastUtils.showAnchoredToast(
            resources.getString(R.string.integral_once_withdraw_hint),
            binding.topBar.mBack,
            Toast.LENGTH_SHORT
        )
    }

    // 处理点击事件
    override fun onClick(v: View?) {
        when (v) {
            // Back closes the page without any confirmation.
            binding.topBar.mBack -> finishPage()
            binding.topBar.mRightGuide -> {
                // The fast-click guard and the isShowing check together stop the rule dialog from
                // opening twice.
                if (LoadingHelper.isFastClick()) return
                if (ruleDialog?.isShowing == true) return
                if (ruleDialog == null) {
                    ruleDialog = DialogUtils.createRuleDialog(context)
                }
                ruleDialog?.show()
            }
            binding.wxWithdraw -> {
                // Withdrawal starts only after the tier rows exist, so selectedAmount has been
                // set.
                if (binding.withDrawGold.childCount > 0) {
                    startWithdraw()
                }
            }
        }
    }

    // 生命周期方法
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentIntegralWithdrawBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The dialogs outlive the view and are dismissed only when the fragment itself is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        LoadingHelper.dismissDialog(wechatBindDialog)
        LoadingHelper.dismissDialog(mobileBindDialog)
        LoadingHelper.dismissDialog(ruleDialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any binding access throws, which is why posted callbacks check
        // isFragmentAlive first.
        _binding = null
    }

    /**
     * The binding is ready here, so hints and listeners are set before loadData posts any view
     * updates.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initHints()
        bindClickListeners()
        loadData()
        applyTitleColor()
    }

    override fun applyTitleColor() {
        super.applyTitleColor()
        // The back icon is tinted after the base class applies its title color.
        ViewUtils.tintImage(binding.topBar.mBack, R.color.a2_font_main)
    }

    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        // The status bar color is set before StatusBarHelper configures the container activity.
        setStatusBarColor(R.color.bg_color_light)
        StatusBarHelper.setup(containerActivity)
    }

}
