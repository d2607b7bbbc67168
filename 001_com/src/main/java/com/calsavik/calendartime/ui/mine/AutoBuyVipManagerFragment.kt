/*
 * Shows the user's profile, membership status and auto-renewal state, and lets the user cancel
 * auto-renewal. After the view is created, initTitleBar shows a loading indicator and, on one
 * background thread, loads the user info and then the agreement status. Each result is posted back
 * to the UI thread and applied only while the view binding still exists. updateVipState turns the
 * expiry times into a type code that sets both the displayed text and the global user level.
 * Turning the switch off opens a confirmation dialog whose confirm path sends a cancel request and
 * sets the switch from its result.
 */
package com.calsavik.calendartime.ui.mine

import android.os.Bundle
import com.calsavik.calendartime.DeviceUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.app.modelintegral.data.bean.UserInfoBean
import com.bumptech.glide.Glide
import com.calsavik.calendartime.AlertToast
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.SoundPlayer
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.UserLevel
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.VipManager
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.app.AppConstants
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.FragmentAutoBuyManagerBinding
import com.calsavik.calendartime.databinding.ItemCommonTransTitleBinding
import com.calsavik.calendartime.getDeviceId
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.utils.LoadingHelper
import org.joda.time.DateTime

class AutoBuyVipManagerFragment : BaseFragment(), View.OnClickListener{
    /**
     * Sets the status bar to the main background color with dark icons when attached to the
     * container.
     */
    override fun attachContainer(activity: ContainerActivity) {
        super.attachContainer(activity)
        setStatusBarColorId(R.color.b1_bg_main)
        StatusBarHelper.setLightStatusBar(activity)
    }

    /**
     * Tints the back arrow and paints the content area white and the auto-renewal row in the main
     * background color; it reads the binding, so it must run after onCreateView.
     */
    override fun applyTitleColor() {
        super.applyTitleColor()
        ViewUtils.tintImageView(titleLayout.mBack, R.color.a2_font_main)
        ColorUtils.getColor(ZjzyApplication.getAppContext(), R.color.white).apply {
            binding.contentLayout.setBackgroundColor(this)
        }
        ColorUtils.getColor(ZjzyApplication.getAppContext(), R.color.b1_bg_main).apply {
            binding.autoBuyLayout.setBackgroundColor(this)
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; background callbacks check it for null
     * before touching views, since the non-null getter throws otherwise.
     */
    private var _binding: FragmentAutoBuyManagerBinding?=null
    private val binding: FragmentAutoBuyManagerBinding
        get() = _binding!!
    /**
     * Bound from the included title layout in onCreateView, so it must not be read before that.
     */
    private lateinit var titleLayout: ItemCommonTransTitleBinding
    private fun initTitleBar() {
        titleLayout.mTitle.setText(R.string.text_title_autobuy_manager)
        titleLayout.mBack.setOnClickListener(this)
        LoadingHelper.showLoading(containerActivity)
        // Both requests run one after the other on this thread; the agreement request runs even
        // when the user info is null.
        ThreadUtils.runInBackground {
            val userInfo: UserInfoBean? = UserManager.apiService.loadUserInfo()
            if (userInfo != null) {
                activity?.runOnUiThread {
                    // The fragment may have been destroyed while the request ran, so views are
                    // touched only if the binding and the fragment are still alive.
                    if (_binding == null || !ActivityStateUtil.isFragmentAlive(this@AutoBuyVipManagerFragment)) return@runOnUiThread
                    binding.userNick.text = userInfo.curNickName
                    Glide.with(requireContext()).load(userInfo.getPhoto())
                        .error(R.mipmap.icon_mine_head).placeholder(R.mipmap.icon_mine_head)
                        .into(binding.userHead)
                    // A VIP whose member end date is blank is treated as a permanent member (type
                    // 0), and no dates are parsed.
                    if (userInfo.getVIP() >= 1) {
                        val trimStartCharSequence =
                            userInfo.getMembersEndDateMs().trimStart()
                                .toString()
                        if (trimStartCharSequence.isEmpty()) {
                            updateVipState(0L, 0L, 0)
                            return@runOnUiThread
                        }
                    }

                    // Dates that fail to parse as numbers stay 0, which counts as already expired
                    // in the checks below.
                    var trialEndDateMs: Long = 0
                    var membersEndDateMs: Long = 0
                    try {
                        trialEndDateMs = userInfo.getTrialEndDateMs().toLong()
                    } catch (_: Exception) {

                    }
                    try {
                        membersEndDateMs = userInfo.getMembersEndDateMs().toLong()

                    } catch (_: Exception) {
                    }
                    when {
                        userInfo.getVIP() >= 1 -> {
                            when {
                                // The later of the two end dates wins. With now at 1000, trial end
                                // 5000 and member end 3000, the trial date is shown (type 1). With
                                // member end 6000 instead, the member date is shown (type 2).
                                trialEndDateMs >= System.currentTimeMillis() && trialEndDateMs >=
                                        membersEndDateMs -> {
                                    //覆盖试用期和有效期之间的判断,取最大值
                                    updateVipState(membersEndDateMs, trialEndDateMs, 1)
                                }

                                membersEndDateMs >= System.currentTimeMillis() -> {
                                    updateVipState(membersEndDateMs, trialEndDateMs, 2)
                                }

                                else -> {
                                    // A VIP whose dates are all in the past is shown as expired.
                                    updateVipState(membersEndDateMs, trialEndDateMs, -2)
                                }
                            }
                        }

                        else -> {
                            updateVipState(0, 0, -1)
                        }
                    }
                }

            }
            // An empty device id is sent when the container activity is gone.
            val autoBuy = UserManager.apiService.getAgreementInfo(
                AppConstants.getChannelName(),
                AppConstants.getPackageName(),
                AppConstants.getBuildFlavor(),
                (containerActivity?.let { DeviceUtils.getDeviceId(it) } ?: "")
            )
            ThreadUtils.runOnUiThread {
                // The loading indicator is hidden before the binding check, so it is removed even
                // when the view is already destroyed.
                LoadingHelper.dismissLoading()
                if (_binding == null) return@runOnUiThread
                // A true first element means auto-renewal is active and the switch is shown
                // checked; otherwise the switch is hidden and the status reads as turned off.
                if (autoBuy.first) {
                    binding.switchRight.setCheckedNoEvent(true)
                    binding.autoBuyStatus.text = ZjzyApplication.getAppContext().getString(R.string.text_subsequent_fee_due)
                    binding.switchRight.visibility = View.VISIBLE
                }else{
                    binding.switchRight.setCheckedNoEvent(false)
                    binding.autoBuyStatus.text = ZjzyApplication.getAppContext().getString(R.string.text_subscription_mode_turned_off)
                    binding.switchRight.visibility = View.GONE
                }
            }
        }


    }

    /**
     * Maps the type code to the status text and the global user level. -1 (ordinary) and -2
     * (expired) both set GENERAL. 1 shows the trial end date, 2 the member end date and 0
     * permanent membership, and all three set VIP. Any other code leaves the ordinary-member text
     * and the level unchanged.
     */
    private fun updateVipState(membersEndTime: Long, trialEndTime: Long, type: Int) {
        if (!ActivityStateUtil.isFragmentAlive(this)) return
        var vipStr = ZjzyApplication.getAppContext().getString(R.string.text_ordinary_member)
        when (type) {
            -1, -2 -> {
                //普通人
                VipManager.setUserLevel(UserLevel.GENERAL)
                if (type == -2) {
                    vipStr =
                        ZjzyApplication.getAppContext().getString(R.string.text_membership_has_expired)
                }
            }

            // The trial and member dates are formatted with two different format strings from
            // resources.
            1 -> {
                vipStr = ZjzyApplication.getAppContext().getString(
                    R.string.text_vip_validity_period, DateTime(trialEndTime)
                        .toString(ZjzyApplication.getAppContext().getString(R.string.text_format_time7))
                )
                VipManager.setUserLevel(UserLevel.VIP)
            }

            2 -> {
                vipStr = ZjzyApplication.getAppContext().getString(
                    R.string.text_vip_validity_period,
                    DateTime(membersEndTime).toString(ZjzyApplication.getAppContext().getString(R.string.text_format_time1))
                )
                VipManager.setUserLevel(UserLevel.VIP)
            }

            0 -> {
                vipStr = ZjzyApplication.getAppContext().getString(R.string.vip_permanent_membership)
                VipManager.setUserLevel(UserLevel.VIP)
            }
        }
        // Only reached from UI callbacks that have already checked the binding, since the getter
        // throws on a destroyed view.
        binding.userVipStr.text = vipStr

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentAutoBuyManagerBinding.inflate(inflater,container,false)
        titleLayout = ItemCommonTransTitleBinding.bind(binding.titleLayout.root)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding=null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initTitleBar starts the loading and the requests before the colors and switch theme are
        // applied.
        initTitleBar()
        applyTitleColor()
        ViewUtils.setSwitchTheme(binding.switchRight, requireContext())
        // Unchecking asks for confirmation before cancelling; checking only plays a sound and
        // sends no request.
        binding.switchRight.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!isChecked) {
                //关闭自动续订的逻辑
                CloseAutoBuyVipDialog(requireActivity(),object : CloseAutoBuyVipDialog.ActionListener{
                    override fun onRetain() {
                        binding.switchRight.setCheckedNoEvent(true)
                    }
                    override fun onConfirm(dialog: CloseAutoBuyVipDialog) {
                        //取消自动续订的请求逻辑
                        dialog.dismiss()
                        LoadingHelper.showLoading(containerActivity)
                        ThreadUtils.runInBackground {
                            // This is the same agreement request as on load, but with the cancel
                            // action; its first element reports whether the cancellation
                            // succeeded.
                            val autoBuy = UserManager.apiService.getAgreementInfo(
                                AppConstants.getChannelName(),
                                AppConstants.getPackageName(),
                                AppConstants.getBuildFlavor(),
                                (containerActivity?.let { DeviceUtils.getDeviceId(it) } ?: ""),
                                action = "cancle"
                            )
                            ThreadUtils.runOnUiThread {
                                // Views are updated only while the container activity is alive; on
                                // failure the switch goes back to checked.
                                if(ActivityStateUtil.isActivityAlive(containerActivity)) {
                                    if (autoBuy.first) {
                                        binding.autoBuyStatus.text = ZjzyApplication.getAppContext().getString(R.string.text_subscription_mode_turned_off)
                                        binding.switchRight.visibility = View.GONE
                                        AlertToast.showAnchoredToast(ZjzyApplication.getAppContext().getString(R.string.text_subscription_mode_turned_off_success),containerActivity!!.window.decorView,Toast.LENGTH_LONG)
                                        //关闭自动续订成功
                                    } else {
                                        //关闭自动续订失败
                                        binding.switchRight.setCheckedNoEvent(true)
                                    }
                                }
                                // Dismissed whether or not the activity is still alive.
                                LoadingHelper.dismissLoading()
                            }
                    }

                    }
                }).show()
            }else{
                SoundPlayer.play()
            }
        }
    }

    override fun onClick(v: View?) {
        // The back button in the title bar closes the page.
        if (v==titleLayout.mBack){
            finishPage()
        }
    }
}
