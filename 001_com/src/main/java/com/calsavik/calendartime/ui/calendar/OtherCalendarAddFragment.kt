/*
 * Lets a signed-in user link a Google or Outlook calendar account. Tapping a provider card must
 * pass a VIP check and a limit of three accounts per provider. It then opens that provider's OAuth
 * page in the browser, with the user ID in the state parameter, and sets awaitingAuth. The result
 * comes back as an AuthResultEvent over EventBus, which is registered in onViewCreated and
 * unregistered in onDetach. authCalendar reads the account fields from the event's URI, builds a
 * PgCalendarAccount and hands it to the other-calendar API; on success it finishes the page and
 * posts a CalendarAccountEvent.
 */
package com.calsavik.calendartime.ui.calendar

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.app.modelintegral.data.bean.UserInfoBean
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.CalendarAccountEvent
import com.calsavik.calendartime.AuthResultEvent
import com.calsavik.calendartime.R
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.ToastUtils
import com.calsavik.calendartime.UserSessionHelper
import com.calsavik.calendartime.VipManager
import com.calsavik.calendartime.VipPopupSource
import com.calsavik.calendartime.databinding.FragmentOtherCalendarAddBinding
import com.calsavik.calendartime.flutter.CoreServiceManager
import com.calsavik.calendartime.flutter.api.PgCalendarAccount
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OtherCalendarAddFragment : BaseFragment(), View.OnClickListener {
    /**
     * Inflated lazily on first access, so onCreateView and every later use share one binding
     * instance.
     */
    private val binding: FragmentOtherCalendarAddBinding by lazy {
        FragmentOtherCalendarAddBinding.inflate(layoutInflater)
    }

    /**
     * Loaded in initViews and reloaded by payCallback; the VIP check is only told whether it is
     * null.
     */
    private var userInfo: UserInfoBean? = null

    companion object {
        /**
         * Linked-account counts keyed by "google" or "outlook", shared by every instance of this
         * fragment. A missing key counts as 0, and a value of 3 or more blocks adding another
         * account of that provider.
         */
        var addCounts: Map<String, Int> = emptyMap()
    }

    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)

        // 设置状态栏
        setStatusBarColorResource(R.color.b1_bg_main)
        StatusBarHelper.applyStatusBar(containerActivity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here so that authCalendar can receive results; the matching unregister is in
        // onDetach.
        EventBus.getDefault().register(this)
        initViews()

    }

    private fun initViews() {
        userInfo = UserManager.apiService.loadUserInfo()

        // 标题
        binding.titleBinding.mTitle.text = getString(R.string.add_other_calendar)
        binding.titleBinding.mBack.setOnClickListener(this)
        // 第三方日历列表
        // Google入口
        val googleCalendarCard = binding.googleCalendarCard
        googleCalendarCard.mCalendarTitle.text = getString(R.string.add_calendar_google)
        googleCalendarCard.mCalendarDesc.text = getString(R.string.add_calendar_google_tip)
        googleCalendarCard.mCalendarIcon.setImageResource(R.mipmap.calendar_icon_google)

        // Outlook入口
        val outlookCalendarCard = binding.outlookCalendarCard
        outlookCalendarCard.mCalendarTitle.text = getString(R.string.add_calendar_outlook)
        outlookCalendarCard.mCalendarDesc.text = getString(R.string.add_calendar_outlook_tip)
        outlookCalendarCard.mCalendarIcon.setImageResource(R.mipmap.calendar_icon_outlook)

        // Sets the VIP badge state before the cards are made clickable.
        updateVipIcons()

        googleCalendarCard.root.setOnClickListener(this)
        outlookCalendarCard.root.setOnClickListener(this)
    }
    /**
     * Passed as onDismiss to the VIP check. When that prompt closes, it reloads user info and
     * refreshes both badges, so the cards reflect the current user and VIP state.
     */
    val payCallback: UserSessionHelper.ActionCallback = object : UserSessionHelper.ActionCallback {
        override fun onFinished() {
            userInfo = UserManager.apiService.loadUserInfo()
            updateVipIcons()
        }
    }

    override fun onClick(view: View?) {
        if (view == binding.titleBinding.mBack) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        } else if (view == binding.googleCalendarCard.root) {
            Analytics.onEvent("CalendarDingyue_Google_Click", "同步日历页-点击开启Google日历")
            // If the VIP check refuses, only the pay-prompt analytics event is logged and the
            // click ends here.
            if (!UserSessionHelper.canUseVipFeature(
                    requireActivity(), childFragmentManager, VipPopupSource.SYNC_CALENDAR, userInfo != null,
                    onDismiss = payCallback
                )
            ) {
                Analytics.onEvent("CalendarDingyue_PayClick", "同步日历页-触发付费弹框")
                return
            }
            // For example, with addCounts["google"] at 3 the hint toast is shown and no browser
            // opens; at 2 the flow continues.
            if ((addCounts["google"] ?: 0) >= 3) {
                ToastUtils.showAnchoredToast(getString(R.string.other_calendar_add_more_hint), binding.root, 0)
                return
            }
            // User info is loaded again here instead of reading userInfo. Without a non-empty ID
            // there is no state value to send, so the click does nothing and shows no message.
            val accUserId = UserManager.apiService.loadUserInfo()?.ID ?: ""
            if (accUserId.isEmpty()) {
                return
            }
            // Opens Google's OAuth page with offline access and calendar scopes; state is time_
            // followed by the user ID.
            openUrl("https://accounts.google.com/o/oauth2/auth?redirect_uri=https://auth.example/googlepay/callback&response_type=code&client_id=YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com&scope=openid%20https://www.googleapis.com/auth/userinfo.email%20https://www.googleapis.com/auth/userinfo.profile%20https://www.googleapis.com/auth/calendar%20https://www.googleapis.com/auth/calendar.events&prompt=select_account%20consent&access_type=offline&state=time_${accUserId}")
            // Set once openUrl returns, whether or not a browser started, because openUrl catches
            // launch errors. From this point authCalendar accepts results.
            awaitingAuth = true
        } else if (view == binding.outlookCalendarCard.root) {
            Analytics.onEvent("CalendarDingyue_Outlook_Click", "同步日历页-点击开启Outlook日历")
            if (!UserSessionHelper.canUseVipFeature(
                    requireActivity(), childFragmentManager, VipPopupSource.SYNC_CALENDAR, userInfo != null,
                    onDismiss = payCallback
                )
            ) {
                Analytics.onEvent("CalendarDingyue_PayClick", "同步日历页-触发付费弹框")
                return
            }
            // Same checks as the Google card, but against the "outlook" count.
            if ((addCounts["outlook"] ?: 0) >= 3) {
                ToastUtils.showAnchoredToast(getString(R.string.other_calendar_add_more_hint), binding.root, 0)
                return
            }
            val accUserId = UserManager.apiService.loadUserInfo()?.ID ?: ""
            if (accUserId.isEmpty()) {
                return
            }
            // Opens the Microsoft sign-in page with calendar read and write scopes and an S256
            // code challenge; state uses the same form of time_ plus the user ID.
            openUrl("https://login.microsoftonline.com/common/oauth2/v2.0/authorize ?client_id=YOUR_MICROSOFT_CLIENT_ID &response_type=code &redirect_uri=https%3A%2F%2Fauth.example%2Fgooglepay%2Fms%2Fcallback &response_mode=query&prompt=select_account&scope=offline_access%20openid%20profile%20email%20https%3A%2F%2Fgraph.microsoft.com%2FCalendars.Read%20https%3A%2F%2Fgraph.microsoft.com%2FCalendars.Read.Shared%20https%3A%2F%2Fgraph.microsoft.com%2FCalendars.ReadWrite%20https%3A%2F%2Fgraph.microsoft.com%2FCalendars.ReadWrite.Shared &state=time_${accUserId}&code_challenge=FiP75HpQSPQ_RvbmFHA6vVZa41ejPMfqwNpmzRygMwA &code_challenge_method=S256")
            awaitingAuth = true

        }
    }

    /**
     * 通过浏览器打开url
     */
    @SuppressLint("UnsafeImplicitIntentLaunch")
    private fun openUrl(url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // CATEGORY_BROWSABLE limits the target to activities that can be opened from a link,
            // such as a browser.
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            this@OtherCalendarAddFragment.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun updateVipIcons() {
        // When SYNC_CALENDAR is not among the VIP sources, both titles get the VIP icon drawn at
        // their end. Otherwise all compound drawables are cleared.
        if (!VipManager.getVipSources().contains(VipPopupSource.SYNC_CALENDAR)) {
            binding.googleCalendarCard.mCalendarTitle.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.mipmap.icon_pushreminder_vip, 0
            )
            binding.outlookCalendarCard.mCalendarTitle.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.mipmap.icon_pushreminder_vip, 0
            )
        } else {
            binding.googleCalendarCard.mCalendarTitle.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, 0, 0
            )
            binding.outlookCalendarCard.mCalendarTitle.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, 0, 0
            )
        }
    }

    /**
     * Gate for authCalendar: any event that arrives before a card has launched sign-in is ignored.
     */
    private var awaitingAuth = false

    /**
     * Delivered on the main thread, so the toasts and finishPage below can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun authCalendar(auth: AuthResultEvent) {
        if (!awaitingAuth) return
        val uri = auth.uri ?: return
        // A missing success parameter, or any value other than the exact string true, goes to the
        // error toast in the final else branch.
        if (uri.getQueryParameter("success") == "true") {
            val accessToken = uri.getQueryParameter("accessToken") ?: ""
            val thirdType = uri.getQueryParameter("thirdType") ?: ""
            val thirdId = uri.getQueryParameter("thirdId") ?: ""
            val thirdName = uri.getQueryParameter("thirdName") ?: ""
            val thirdEmail = uri.getQueryParameter("thirdEmail") ?: ""
            val status = uri.getQueryParameter("status") ?: ""
            // thirdName is not checked and may be empty. An empty value in any other field stops
            // here with the error toast.
            if (accessToken.isEmpty() || thirdType.isEmpty() || thirdId.isEmpty() || thirdEmail.isEmpty() || status.isEmpty()
            ) {
                val toast = getString(R.string.other_calendar_auth_error)
                ToastUtils.showAnchoredToast(toast, binding.root, 0)
                return;
            }
            // Maps the callback's type to the key used by addCounts: Google becomes google and
            // Microsoft becomes outlook. Any other type leaves provider empty; that account is
            // still built and added below, but no analytics event is logged.
            var provider = ""
            if (thirdType == "Google") {
                provider = "google"
            } else if (thirdType == "Microsoft") {
                provider = "outlook"
            }
            if (provider == "google") {
                Analytics.onEvent("calendar_Google_subscribed", "同步日历-成功同步Google日历")
            } else if (provider == "outlook") {
                Analytics.onEvent("calendar_outlook_subscribed", "同步日历-成功同步outlook日历")
            }

            val account = PgCalendarAccount(
                id = thirdId,
                name = thirdName,
                email = thirdEmail,
                provider = provider,
                state = status,
                accessToken = accessToken
            )
            // With no API available, the account is not added and the same error toast is shown.
            val otherCalendarApi = CoreServiceManager.getOtherCalendarApi()
            if (otherCalendarApi == null) {
                val toast = getString(R.string.other_calendar_auth_error)
                ToastUtils.showAnchoredToast(toast, binding.root, 0)
                return;
            }
            // The account is sent as a one-item list. On success the page finishes first, and then
            // a CalendarAccountEvent carrying the new account is posted.
            otherCalendarApi.addCalendarAccounts(listOf(account)) { success ->
                if (success.isSuccess) {
                    finishPage()
                    EventBus.getDefault().post(CalendarAccountEvent(account))
                } else {
                    val toast = getString(R.string.other_calendar_auth_error)
                    ToastUtils.showAnchoredToast(toast, binding.root, 0)
                }

            }

        } else {
            val toast = getString(R.string.other_calendar_auth_error)
            ToastUtils.showAnchoredToast(toast, binding.root, 0)
        }

    }

}
