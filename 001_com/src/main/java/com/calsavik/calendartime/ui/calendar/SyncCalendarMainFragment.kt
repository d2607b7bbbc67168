/*
 * Shows the user's linked external calendar accounts as a list of rows, with a switch for pushing
 * those calendars and entry points to add, manage or re-authorise accounts. Accounts fetched
 * asynchronously in initView are kept in accounts, whose order matches the child rows of
 * otherCalendarContainer one for one, and addCalendarEvent keeps both in step as accounts are
 * added, updated or removed. Row taps are gated on VIP status or a 12-hour window after
 * registration. They then either open the manager screen or launch an OAuth page in the browser,
 * which sets awaitingAuthReturn. When the browser flow returns, updateAuthCalendar reads the
 * redirect query, saves the account through the other-calendar API and feeds it back through
 * addCalendarEvent.
 */
package com.calsavik.calendartime.ui.calendar

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.app.modelintegral.data.bean.UserInfoBean
import com.calsavik.calendartime.AccountCleaner
import com.calsavik.calendartime.AlertToast
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.AuthResultEvent
import com.calsavik.calendartime.CalendarAccountEvent
import com.calsavik.calendartime.R
import com.calsavik.calendartime.SoundPlayer
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.UserSessionHelper
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.VipPopupSource
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.databinding.FragmentSyncCalendarMainBinding
import com.calsavik.calendartime.databinding.ItemSyncCalendarBinding
import com.calsavik.calendartime.flutter.CoreServiceManager
import com.calsavik.calendartime.flutter.api.PgCalendarAccount
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.utils.ActivityStateUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as its own click listener for the back button, the add-calendar entry and the
 * system-calendar entry, all dispatched in onClick.
 */
class SyncCalendarMainFragment : BaseFragment(), View.OnClickListener {

    /**
     * Inflated once from the fragment's layoutInflater on first access, so every onCreateView call
     * returns the same view hierarchy.
     */
    private val binding: FragmentSyncCalendarMainBinding by lazy {
        FragmentSyncCalendarMainBinding.inflate(
            layoutInflater
        )
    }
    /**
     * Reloaded in onResume and in vipCallback. While it is null, the VIP checks fail and
     * isRecentlyInstalled falls back to the first install time.
     */
    private var userInfo: UserInfoBean? = null
    /**
     * Position i in this list is assumed to be child i of otherCalendarContainer; vipCallback and
     * addCalendarEvent both rely on that pairing.
     */
    private val accounts: MutableList<PgCalendarAccount> = mutableListOf()

    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        setStatusBarColorResource(R.color.b1_bg_main)
        //绑定沉浸式管理者
        StatusBarHelper.instance.applyStatusBar(containerActivity)
    }

    /**
     * Set only after openUrl has started the browser, and cleared by any click in onClick;
     * updateAuthCalendar drops auth results while it is false.
     */
    var awaitingAuthReturn: Boolean = false

    /**
     * Passed to canUseVipFeature from row taps. When the VIP flow finishes it reloads the user
     * and, if they are now VIP, replaces the non-VIP hint on every row: accounts whose state is
     * not "0" get the error hint, and the rest have the hint hidden.
     */
    val vipCallback = object : UserSessionHelper.ActionCallback {
        override fun onFinished() {
            userInfo = UserManager.apiService.loadUserInfo()
            if (AccountCleaner.isVip(userInfo)) {
                val size = binding.otherCalendarContainer.childCount
                for (i in 0..<size) {
                    val view = binding.otherCalendarContainer.getChildAt(i)
                    val account = accounts[i]
                    val cvHint = view.findViewById<TextView>(R.id.cv_auth_hint)
                    val tvAuthHint = view.findViewById<TextView>(R.id.tvAuthHint)
                    // A state of "0" is treated as authorised everywhere in this class.
                    if (account.state != "0") {
                        tvAuthHint!!.text = getString(R.string.sync_calendar_error_hint)
                        cvHint!!.visibility = View.VISIBLE
                    } else {
                        cvHint!!.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * A Kotlin Grouping keyed by provider, with a null provider counted as "unknown". For example,
     * two google accounts and one outlook account give eachCount() = {google=2, outlook=1}.
     */
    private class ProviderGrouping(private val source: Iterable<PgCalendarAccount>) :
        Grouping<PgCalendarAccount, String> {
        override fun sourceIterator(): Iterator<PgCalendarAccount> = source.iterator()
        override fun keyOf(element: PgCalendarAccount): String = element.provider ?: "unknown"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()

        // Registration happens after initView, and the matching unregister is in onDetach.
        EventBus.getDefault().register(this)

        Analytics.onEvent("CalendarDingyue_Show", "同步日历页-显示")
    }

    private fun initView() {

        binding.titleLayout.mTitle.text = getString(R.string.sync_calendar)
        binding.titleLayout.mBack.setOnClickListener(this)
        binding.addCalendar.setOnClickListener(this)
        binding.systemCalendar.setOnClickListener(this)

        // 设置开关样式
        ViewUtils.setupSwitchStyle(binding.pushCalendarSwitch, requireContext())
        // 初始化开关状态
        binding.pushCalendarSwitch.isChecked = SpManager.isOpenOtherCalendarPush()
        binding.pushCalendarSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                SoundPlayer.play()
            }
            SpManager.setOtherCalendarPush(isChecked)
        }

        // If the API is null or the result is a failure or empty, accounts stays empty and the
        // push-switch container is not shown.
        CoreServiceManager.instance.getOtherCalendarApi()?.getAllAccounts { result ->
            result.getOrNull()?.takeUnless { it.isEmpty() }?.let {
                accounts.addAll(it)
                for (account in accounts) {
                    addAccountItem(account)
                }
            }
            if (accounts.isNotEmpty()) {
                ViewUtils.show(binding.pushCalendarContainer)
            }
        }
    }

    /**
     * Opens a browsable VIEW intent. awaitingAuthReturn is set only if startActivity does not
     * throw; when no activity can handle the URL, the exception is printed and the flag is left
     * unchanged.
     */
    @SuppressLint("UnsafeImplicitIntentLaunch")
    private fun openUrl(url: String) {
        try {
            val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            webIntent.addCategory(Intent.CATEGORY_BROWSABLE)
            startActivity(webIntent)
            awaitingAuthReturn = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun addAccountItem(account: PgCalendarAccount) {
        // Attaching to the container appends the row at the end, so row order follows call order
        // and matches accounts.
        val itemBinding = ItemSyncCalendarBinding.inflate(layoutInflater, binding.otherCalendarContainer, true)
        // Any other provider keeps the layout's default icon and label.
        if (account.provider == "google") {
            itemBinding.ivCalendarIcon.setImageResource(R.mipmap.icon_sync_google)
            itemBinding.tvCalendar.text = "Google"
        } else if (account.provider == "outlook") {
            itemBinding.ivCalendarIcon.setImageResource(R.mipmap.icon_sync_outlook)
            itemBinding.tvCalendar.text = "Outlook"
        }
        itemBinding.tvEmail.text = maskEmail(account.email.orEmpty())
        // Hint rules: with no VIP access, the no-VIP text is shown whatever the state. With VIP
        // access, a state other than "0" shows the error text, and "0" hides the hint.
        val vip = AccountCleaner.isVip(userInfo) || isRecentlyInstalled()
        if (account.state != "0" || !vip) {
            itemBinding.cvAuthHint.visibility = View.VISIBLE
            if (!vip) {
                itemBinding.tvAuthHint.text = getString(R.string.sync_calendar_error_hint_novip)
            } else {
                itemBinding.tvAuthHint.text = getString(R.string.sync_calendar_error_hint)
            }
        } else {
            itemBinding.cvAuthHint.visibility = View.GONE
        }
        // Outside the trial window, a denied canUseVipFeature logs the pay event and stops;
        // vipCallback refreshes the hints once the VIP flow ends. Otherwise an unauthorised
        // account restarts OAuth, and an authorised one opens the manager screen.
        itemBinding.root.setOnClickListener {
            if (!isRecentlyInstalled()
                && !UserSessionHelper.instance.canUseVipFeature(
                    containerActivity!!,
                    childFragmentManager,
                    VipPopupSource.SYNC_CALENDAR,
                    userInfo != null,
                    false,
                    false,
                    0,
                    vipCallback
                )
            ) {
                Analytics.onEvent("CalendarDingyue_PayClick", "同步日历页-触发付费弹框")
                return@setOnClickListener
            }
            if (account.state != "0") {
                startOauth(account)
            } else {
                // The account is handed over through this static field because the screen is
                // started with null arguments, so it must be set before start.
                OtherCalendarManagerFragment.currentAccount = account
                ContainerActivity.start(
                    requireActivity(),
                    OtherCalendarManagerFragment::class.java,
                    null
                )
            }
        }
    }

    /**
     * Parses the registration timestamp as a long and falls back to the first install time when
     * the user is missing or the value is not numeric. The window is 12*60*60*1000 = 43,200,000
     * ms, so a registration 11 hours ago (39,600,000 ms) counts as recent; a time in the future
     * gives a negative diff and also counts.
     */
    private fun isRecentlyInstalled(): Boolean {
        val currentTime = System.currentTimeMillis()
        val regTime = userInfo?.registerTs?.toLongOrNull() ?: SpManager.firstInstallTime
        val diff = currentTime - regTime
        return diff <= 12 * 60 * 60 * 1000L
    }

    private fun maskEmail(email: String): String {
        val emailParts = email.split("@")
        return if (emailParts.size == 2) {
            val name = emailParts[0]
            val domain = emailParts[1]
            buildString {
                append(name.take(
                    1.coerceAtLeast(name.length.coerceAtMost(24 - domain.length))
                ))
                append(if (email.length > 25) "..." else "")
                append("@")
                append(domain)
            }
        } else {
            email
        }
    }

    /**
     * Repeats the VIP check without a callback, and returns silently if it is denied or the user
     * has no ID. The state parameter carries "time_" plus the user ID into the redirect.
     */
    fun startOauth(account: PgCalendarAccount) {
        val user = UserManager.apiService.loadUserInfo()
        if (!UserSessionHelper.instance.canUseVipFeature(
                containerActivity!!,
                childFragmentManager,
                VipPopupSource.SYNC_CALENDAR,
                user != null,
                false,
                false,
                0,
                null
            )
        ) {
            return
        }
        val userId = UserManager.apiService.loadUserInfo()?.ID ?: ""
        if (userId.isBlank()) {
            return
        }
        // Every provider other than "google" goes to the Microsoft sign-in page.
        if (account.provider == "google") {
            val customUrl = "https://accounts.google.com/o/oauth2/auth" +
                "?redirect_uri=https://sync-server.example/googlepay/callback" +
                "&response_type=code" +
                "&client_id=YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com" +
                "&scope=openid%20https://www.googleapis.com/auth/userinfo.email%20https://www.googleapis.com/auth/userinfo.profile%20https://www.googleapis.com/auth/calendar%20https://www.googleapis.com/auth/calendar.events" +
                "&prompt=select_account%20consent&access_type=offline" +
                "&state=time_$userId"
            openUrl(customUrl)
        } else {
            val customUrl = "https://login.microsoftonline.com/common/oauth2/v2.0/authorize" +
                " ?client_id=YOUR_MICROSOFT_CLIENT_ID" +
                " &response_type=code" +
                " &redirect_uri=https%3A%2F%2Fsync-server.example%2Fgooglepay%2Fms%2Fcallback" +
                " &response_mode=query&prompt=select_account" +
                "&scope=offline_access%20openid%20profile%20email%20https%3A%2F%2Fgraph.microsoft.com%2FCalendars.Read%20https%3A%2F%2Fgraph.microsoft.com%2FCalendars.Read.Shared%20https%3A%2F%2Fgraph.microsoft.com%2FCalendars.ReadWrite%20https%3A%2F%2Fgraph.microsoft.com%2FCalendars.ReadWrite.Shared" +
                " &state=time_$userId&code_challenge=FiP75HpQSPQ_RvbmFHA6vVZa41ejPMfqwNpmzRygMwA" +
                " &code_challenge_method=S256"
            openUrl(customUrl)
        }
    }

    /**
     * Also called directly by updateAuthCalendar. An unknown id appends a row. A known id with a
     * resultCode other than RESULT_OK replaces the entry in place and updates that row's hint.
     * RESULT_OK removes both the entry and its row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun addCalendarEvent(event: CalendarAccountEvent) {
        // Bus events can arrive while the fragment is not alive, because registration lasts until
        // onDetach.
        if (!ActivityStateUtil.isFragmentAlive(this@SyncCalendarMainFragment)) return
        // RESULT_OK marks a removed account
        if (event.resultCode != RESULT_OK) {
            AlertToast.showAnchoredToast(
                getString(R.string.add_calendar_success),
                binding.titleLayout.mBack,
                Toast.LENGTH_LONG
            )
        }
        val account = event.account
        val oldAccount = accounts.find { it.id == account.id }
        if (oldAccount == null) {
            accounts.add(account)
            addAccountItem(account)
            // The list was just appended to, so this check is always true here.
            if (accounts.isNotEmpty()) {
                ViewUtils.show(binding.pushCalendarContainer)
            }
        } else {
            val resultCode = event.resultCode
            if (resultCode != RESULT_OK) {
                val index = accounts.indexOf(oldAccount)
                // Removing and re-inserting at the same index keeps the list aligned with the
                // existing row, which is not recreated.
                accounts.removeAt(index)
                accounts.add(index, account)
                val size = binding.otherCalendarContainer.childCount
                for (i in 0..<size) {
                    val view = binding.otherCalendarContainer.getChildAt(i)
                    val showEmail = view.findViewById<TextView>(R.id.tv_email)
                    if (i == index) {
                        val cardView = view.findViewById<View>(R.id.cv_auth_hint)
                        if (account.state != "0") {
                            cardView!!.visibility = View.VISIBLE
                        } else {
                            cardView!!.visibility = View.GONE
                        }
                        break
                    }
                }
            } else {
                // The same index is used to remove the row, which keeps accounts and the container
                // aligned.
                val index = accounts.indexOf(oldAccount)
                accounts.removeAt(index)
                val size = binding.otherCalendarContainer.childCount
                for (i in 0..<size) {
                    val view = binding.otherCalendarContainer.getChildAt(i)
                    val showEmail = view.findViewById<TextView>(R.id.tv_email)
                    if (i == index) {
                        binding.otherCalendarContainer.removeViewAt(i)
                        break
                    }
                }
                // The push switch is hidden again once the last account has been removed.
                if (accounts.isEmpty()) {
                    ViewUtils.hide(binding.pushCalendarContainer)
                }
            }
        }
    }

    /**
     * Requires success=true and non-blank accessToken, thirdType, thirdId, thirdEmail and status;
     * thirdName may be blank. Any failed check shows the auth-error toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateAuthCalendar(auth: AuthResultEvent) {
        if (!awaitingAuthReturn) return
        val uri = auth.uri ?: return
        val success = uri.getQueryParameter("success") == "true"
        if (success) {
            val accessToken = uri.getQueryParameter("accessToken") ?: ""
            val thirdType = uri.getQueryParameter("thirdType") ?: ""
            val thirdId = uri.getQueryParameter("thirdId") ?: ""
            val thirdName = uri.getQueryParameter("thirdName") ?: ""
            val thirdEmail = uri.getQueryParameter("thirdEmail") ?: ""
            val status = uri.getQueryParameter("status") ?: ""
            if (accessToken.isNotBlank() && thirdType.isNotBlank() &&
                thirdId.isNotBlank() && thirdEmail.isNotBlank() && status.isNotBlank()
            ) {
                // An unrecognised thirdType yields an empty provider, so the row keeps its default
                // icon and label.
                val provider = when (thirdType) {
                    "Google" -> "google"
                    "Microsoft" -> "outlook"
                    else -> ""
                }
                val account = PgCalendarAccount(
                    id = thirdId,
                    name = thirdName,
                    email = thirdEmail,
                    provider = provider,
                    state = status,
                    accessToken = accessToken
                )
                val api = CoreServiceManager.instance.getOtherCalendarApi()
                if (api == null) {
                    AlertToast.showAnchoredToast(
                        getString(R.string.other_calendar_auth_error),
                        binding.root,
                        Toast.LENGTH_SHORT
                    )
                    return
                }
                // On success the account goes through addCalendarEvent, so the row is added or
                // refreshed the same way as for bus events.
                api.addCalendarAccounts(listOf(account)) { result ->
                    if (result.isSuccess) {
                        addCalendarEvent(CalendarAccountEvent(account))
                    } else {
                        AlertToast.showAnchoredToast(
                            getString(R.string.other_calendar_auth_error),
                            binding.root,
                            Toast.LENGTH_SHORT
                        )
                    }
                }
            } else {
                AlertToast.showAnchoredToast(
                    getString(R.string.other_calendar_auth_error),
                    binding.root,
                    Toast.LENGTH_SHORT
                )
            }
        } else {
            AlertToast.showAnchoredToast(
                getString(R.string.other_calendar_auth_error),
                binding.root,
                Toast.LENGTH_SHORT
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume lets VIP checks see a purchase made elsewhere; rows that are
        // already drawn are not redrawn here.
        userInfo = UserManager.apiService.loadUserInfo()
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Broadcasts an update when the view is torn down, so that other receivers can refresh
        // after any account changes made on this screen.
        UpdateDataReceiver.sendUpdateBroadcast()
    }

    override fun onClick(v: View?) {
        // Any click here clears awaitingAuthReturn, so a later auth result is ignored unless
        // openUrl runs again.
        awaitingAuthReturn = false
        when (v) {
            binding.titleLayout.mBack -> {
                onBackPressed()
            }
            binding.systemCalendar -> {
                ContainerActivity.start(
                    requireActivity(),
                    SystemCalendarMainFragment::class.java,
                    null
                )
            }
            binding.addCalendar -> {
                // The per-provider counts are passed through a static field because the add screen
                // is started with null arguments.
                val counts = ProviderGrouping(accounts).eachCount()
                OtherCalendarAddFragment.addCounts = counts
                ContainerActivity.start(
                    requireActivity(),
                    OtherCalendarAddFragment::class.java,
                    null
                )
            }
        }
    }

}
