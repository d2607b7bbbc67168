/*
 * Runs the account tab: it shows the signed-in user's name, avatar and ID, a VIP status area with
 * promotional price cards and a countdown, counters for schedules, check-in targets and friends,
 * and menu rows that open other screens. refreshData loads the user and the counts on a background
 * task, stores userInfo and vipStatusText, and then posts updateUserPanel and the counters to the
 * UI thread. updateUserPanel picks the VIP layout and hands price display to updateVipPriceText or
 * updateVipCard. Outside the CN region it first waits for billing product details. Events,
 * pull-to-refresh and page resume all lead into refreshData, and every view access needs binding,
 * which exists only between createContentView and onDestroyView.
 */
package com.calsavik.calendartime.ui.main.fragment

import com.calsavik.calendartime.NetworkUtils
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import com.android.billingclient.api.ProductDetails
import com.app.modelintegral.data.bean.UserInfoBean
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.core.baselibrary.app.BaseAppConfig
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.calsavik.calendartime.AccountCleaner
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.AppConfig
import com.calsavik.calendartime.AuthLock
import com.calsavik.calendartime.CalendarStatisticsUtil
import com.calsavik.calendartime.Codec
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DaoProvider
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.DiaryChangedEvent
import com.calsavik.calendartime.ErrorLogger
import com.calsavik.calendartime.FeedbackUnreadManager
import com.calsavik.calendartime.FloatWindowManager
import com.calsavik.calendartime.Internationalization
import com.calsavik.calendartime.NinePatchHelper
import com.calsavik.calendartime.PageRefreshEvent
import com.calsavik.calendartime.PageShowReporter
import com.calsavik.calendartime.PayParams
import com.calsavik.calendartime.PomodoroManager
import com.calsavik.calendartime.PriceChangedEvent
import com.calsavik.calendartime.R
import com.calsavik.calendartime.Region
import com.calsavik.calendartime.Router
import com.calsavik.calendartime.ServiceMsgEvent
import com.calsavik.calendartime.SkinChangeEvent
import com.calsavik.calendartime.SkinManager
import com.calsavik.calendartime.ui.main.ResetFontStyleRunnable
import com.calsavik.calendartime.SyncManager
import com.calsavik.calendartime.CalendarPrefs
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.ToastUtils
import com.calsavik.calendartime.TryPeriod
import com.calsavik.calendartime.UserLevel
import com.calsavik.calendartime.UserLogoutEvent
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.UserSessionHelper
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.VipLevel
import com.calsavik.calendartime.VipManager
import com.calsavik.calendartime.VipProxy
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.WidgetDotEvent
import com.calsavik.calendartime.VipPopupSource
import com.calsavik.calendartime.WxRemindOpenEvent
import com.calsavik.calendartime.activities.newCard.NewCardManager
import com.calsavik.calendartime.app.AppConstants
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.data.HTTP_CONSTANT
import com.calsavik.calendartime.data.ZHttpUserData
import com.calsavik.calendartime.data.syncbean.Price
import com.calsavik.calendartime.databinding.FragmentMineMainBinding
import com.calsavik.calendartime.desktop_widget.ui.GuideAddWidgetFragment2
import com.calsavik.calendartime.dipToPx
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.pay.GoogleBillingManager
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.showToastMessage
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.calendar.SyncCalendarMainFragment
import com.calsavik.calendartime.ui.class_schedule.fragment.ClassScheduleMainFragment
import com.calsavik.calendartime.ui.friend.FriendFragment
import com.calsavik.calendartime.ui.friend.dao.FriendDao
import com.calsavik.calendartime.ui.friend.model.FriendModel
import com.calsavik.calendartime.ui.lastday.fragment.NoteLastDayMainFragment
import com.calsavik.calendartime.ui.main.MBaseFragment
import com.calsavik.calendartime.ui.main.MainActivity
import com.calsavik.calendartime.ui.main.SplashActivity
import com.calsavik.calendartime.ui.mine.ExportDataFragment
import com.calsavik.calendartime.ui.mine.LockSetFragment
import com.calsavik.calendartime.ui.mine.LoginFragment
import com.calsavik.calendartime.ui.mine.MemoFragment
import com.calsavik.calendartime.ui.mine.MineInfoFragment
import com.calsavik.calendartime.ui.mine.MineStatisticsFragment
import com.calsavik.calendartime.ui.mine.MoreDeviceSyncFragment
import com.calsavik.calendartime.ui.mine.NewGuideDetailFragment
import com.calsavik.calendartime.ui.mine.NewGuideFragment
import com.calsavik.calendartime.ui.mine.NotifySettingFragment
import com.calsavik.calendartime.ui.mine.PersonalSetFragment
import com.calsavik.calendartime.ui.mine.WxRemindDialog
import com.calsavik.calendartime.ui.mine.bean.NewGuide
import com.calsavik.calendartime.ui.schedule.dao.ScheduleTagTypeDao
import com.calsavik.calendartime.ui.schedule.fragment.AiScheduleGuideFragment
import com.calsavik.calendartime.ui.schedule.fragment.ScheduleListFragment
import com.calsavik.calendartime.ui.target.dao.TargetDao
import com.calsavik.calendartime.ui.target.model.TargetModel
import com.calsavik.calendartime.ui.vip.VipDialogFragment
import com.calsavik.calendartime.ui.vip.impl.VipCenterFragment
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.utils.DialogUtils
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.utils.NewYear2023Util
import com.calsavik.calendartime.utils.SpUtils
import com.calsavik.calendartime.webview.CommonWebFragment
import com.calsavik.calendartime.widget.MoreDeviceLoginDialog
import java.util.concurrent.Future
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *  我的
 */
class MineMainFragment : MBaseFragment(), View.OnClickListener {
    /**
     * Set in createContentView and nulled in onDestroyView. requireBinding dereferences it with
     * !!, so any code that can run after the view is gone (timer ticks, background callbacks,
     * event handlers) checks isFragmentAlive or binding == null first.
     */
    private var binding: FragmentMineMainBinding? = null
    /**
     * At most one countdown runs at a time. updateCountdown(2) cancels the previous timer before
     * it starts a new one, CountdownTimerTask.onFinish clears this field itself, and onDestroyView
     * cancels the timer before binding is dropped.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Written by the background task in refreshData, nulled by clearUserState, and read on the UI
     * thread by updateUserPanel, runIfNotVip and the click handlers. A null value is treated as
     * logged out.
     */
    private var userInfo: UserInfoBean? = null
    /**
     * Gates the friend list, the avatar row and the VIP entry: when it is false, those clicks go
     * to the login page instead. refreshData and updateUserPanel set it from whether userInfo
     * loaded.
     */
    private var loggedIn = false
    private var vipStateLoading = false

    /**
     * Handle of the most recent refreshData background task. A new refresh and onPagePause both
     * cancel it, so at most one refresh is in flight from this fragment.
     */
    private var refreshFuture: Future<*>? = null
    /**
     * Created on first use from the host activity and then reused. If there is no activity at that
     * moment it stays null and creation is tried again on the next call.
     */
    private var wxRemindDialog: WxRemindDialog? = null
    private var cachedView: View? = null
    /**
     * Time of the last unforced refreshData. Calls within 1000 ms of it are skipped unless isForce
     * is true.
     */
    private var lastRefreshTime = 0L
    /**
     * Shared analytics event name for menu clicks; each click sends it with a different label.
     */
    private val clickEventTag = "mypagesClick"

    /**
     * Titles for the menu rows, indexed in parallel with iconResIds. bindMenuItem reads both
     * arrays with the same index, and setupMenuIcons passes 0 to 13, so a new row must be added at
     * the same position in both arrays.
     */
    private val titleResIds = arrayOf(
        R.string.notification_set_hint,
        R.string.mine_device_sync,
        R.string.mine_lastday_str,
        R.string.mine_birth_str,
        R.string.mine_diary_str,
        R.string.text_focus,
        R.string.mine_about_hint,
        R.string.mine_guide,
        R.string.mine_export,
        R.string.mine_schedule_class,
        R.string.mine_common_problem_feedback,
        R.string.mine_widget,
        R.string.text_mine_statistics,
        R.string.mine_pwd_set
    )

    /**
     * Icons for the menu rows; entry i belongs with titleResIds[i]. Both arrays hold 14 entries.
     */
    private val iconResIds = arrayOf(
        R.mipmap.icon_mine_remind,
        R.mipmap.icon_mine_computer,
        R.mipmap.icon_mine_reciprocal,
        R.mipmap.icon_mine_birthday,
        R.mipmap.icon_mine_note,
        R.mipmap.icon_mine_tomato,
        R.mipmap.icon_mine_setting,
        R.mipmap.icon_mine_introduce,
        R.mipmap.icon_mine_widget_sync,
        R.mipmap.icon_mine_classschedule,
        R.mipmap.icon_mine_guide,
        R.mipmap.icon_mine_widget,
        R.mipmap.icon_mine_statistics,
        R.mipmap.icon_mine_password
    )
    /**
     * Resolved lazily. Its first access happens inside refreshData's background task, so the DAO
     * lookup runs off the main thread.
     */
    private val targetDao: TargetDao by lazy {
        DatabaseManager.getInstance().getDao(TargetDao::class.java, TargetModel::class.java)
    }
    /**
     * VIP status line built in refreshData: the normal-user text, the permanent-member text, an
     * expiry text, the expired text, or empty. updateUserPanel skips the whole VIP section while
     * it is blank, and it detects an expired membership by searching this text for
     * R.string.text_expired.
     */
    private var vipStatusText: SpannableStringBuilder = SpannableStringBuilder()

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding must exist before onViewCreated, because setupMenuIcons and
        // setupClickListeners read it straight away.
        binding = FragmentMineMainBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun uploadUmPageShow() {
        super.uploadUmPageShow()
        // Sent on top of whatever page-show reporting the base class performs.
        Analytics.onEvent("Page_Me_Show", "我的页-显示")
    }

    /**
     * Must run on the UI thread after refreshData has set userInfo and vipStatusText. With a user,
     * it fills name, ID and avatar and then lays out the VIP area. Without a user, it shows the
     * login prompt and goes straight to postVipState. The Triple from VipProxy carries the VIP
     * level in second and the price in third, and both post methods use those two values.
     */
    fun updateUserPanel() {
        if (!ActivityStateUtil.isFragmentAlive(this)) return
        val vipState = VipProxy.getVipState()
        if (userInfo != null) {
            requireBinding().tvVipState.visibility = View.VISIBLE
            // The ID label doubles as a copy button: onClick puts the same getID() value on the
            // clipboard.
            requireBinding().tvVipState.text = "ID:" + userInfo?.getID()
            loggedIn = true
            requireBinding().tvMineName?.apply {
                text = userInfo?.getCurNickName()
            }
            // Loaded through the activity so the request follows its lifecycle; a failed or
            // missing photo falls back to the default head icon.
            mainActivity?.let { activity ->
                Glide.with(activity)
                    .load(userInfo?.getPhoto())
                    .error(R.mipmap.icon_mine_head)
                    .placeholder(R.mipmap.icon_mine_head)
                    .into(requireBinding().civMineIcon)
            }
            //设置状态文字
            if (!vipStatusText.isBlank()) {
                // A level other than GENERAL is set by refreshData only when the membership has
                // not expired. This branch shows the active badge and hides every promotional
                // entry.
                if (VipManager.getUserLevel() != UserLevel.GENERAL) {
                    requireBinding().imgVip.setImageResource(R.mipmap.my_icon_vip_effective)
                    requireBinding().norVipEnterSubTv.visibility = View.GONE
                    requireBinding().imgVipRight.visibility = View.VISIBLE
                    requireBinding().imgVip.visibility = View.VISIBLE
                    requireBinding().vipLayout.visibility = View.VISIBLE
                    requireBinding().norVipEnter.visibility = View.GONE
                    requireBinding().discountVipEnter.visibility = View.GONE
                    requireBinding().lifeEventVipEnter.visibility = View.GONE
                    // Even with an active level, a user that AccountCleaner does not count as VIP
                    // and whose getVIP() is 0 gets the renew button instead of the VIP layout.
                    // This applies only when the VIP level is known.
                    if (!AccountCleaner.isVip(userInfo) && vipState.second != VipLevel.UNKNOW) {
                        if (userInfo == null || userInfo!!.getVIP() == 0) {
                            requireBinding().vipLayout.visibility = View.GONE
                            requireBinding().tvVipRenewal.visibility = View.VISIBLE
                            requireBinding().norVipEnter.visibility = View.GONE
                        } else {
                            requireBinding().vipLayout.visibility = View.VISIBLE
                            requireBinding().tvVipRenewal.visibility = View.GONE
                        }
                    } else {
                        requireBinding().vipLayout.visibility = View.VISIBLE
                        requireBinding().tvVipRenewal.visibility = View.GONE
                    }
                } else {
                    // Banner exposure is logged only when this fragment is the one the main
                    // activity shows, so refreshes of a hidden tab are not counted.
                    if (mainActivity?.currentFragment == this) {
                        Analytics.onEvent("Vippageshow", "我的页付费banner")
                    }
                    // 判断是否是过期VIP
                    val expiredText = ZjzyApplication.instance.getString(R.string.text_expired)
                    // The expired state is read back from the text refreshData wrote. If that
                    // resource string changes, the two places still agree because both use the
                    // same resource.
                    if (vipStatusText.contains(expiredText)) {
                        requireBinding().imgVip.setImageResource(R.mipmap.my_icon_expired)
                        requireBinding().imgVip.visibility = View.VISIBLE
                        requireBinding().norVipEnterSubTv.visibility = View.VISIBLE
                        requireBinding().imgVipRight.visibility = View.GONE
                        requireBinding().vipLayout.visibility = View.VISIBLE
                        requireBinding().tvVipRenewal.visibility = View.GONE
                    } else {
                        requireBinding().imgVip.visibility = View.GONE
                        requireBinding().norVipEnterSubTv.visibility = View.GONE
                        requireBinding().imgVipRight.visibility = View.VISIBLE
                        requireBinding().vipLayout.visibility = View.GONE
                        requireBinding().tvVipRenewal.visibility = View.VISIBLE
                    }
                    // With a known level, the plain entry is hidden here. postVipStateChecked then
                    // decides which promotional card replaces it.
                    if (vipState.second != VipLevel.UNKNOW) requireBinding().norVipEnter.visibility = View.GONE
                }
                requireBinding().tvVipTime.text = vipStatusText
                // Stored inverted: isVisitorVip is true exactly when AccountCleaner does not count
                // userInfo as VIP.
                val enter = AccountCleaner.isVip(userInfo)
                if (enter) {
                    SpUtils.put("isVisitorVip", false)
                } else {
                    SpUtils.put("isVisitorVip", true)
                }
                // Outside CN the price views need billing product details. If neither the
                // subscription list nor the in-app list is loaded yet, the panel update is
                // deferred to the product-details callback; otherwise it runs at once.
                if (Internationalization.getRegion() != Region.CN) {
                    // 商品详情未加载时，等待加载完成后再处理
                    if (GoogleBillingManager.getSubscriptionDetails().isEmpty() &&
                        GoogleBillingManager.getInAppDetails().isEmpty()) {
                        GoogleBillingManager.setProductDetailsCallback(object : GoogleBillingManager.ProductDetailsCallback {
                            override fun onProductDetailsResult(productDetails: List<ProductDetails>) {
                                // The callback can arrive after the fragment is gone, which is why
                                // postVipStateChecked checks that the fragment is alive again.
                                postVipStateChecked(vipState, enter)
                            }
                        })
                    } else {
                        postVipStateChecked(vipState, enter)
                    }
                } else {
                    postVipStateChecked(vipState, enter)
                }
            }
        } else {
            if (mainActivity?.currentFragment == this) {
                Analytics.onEvent("Vippageshow", "我的页付费banner")
            }
            // Logged-out state: only the login prompt and the default avatar remain, and the price
            // card is chosen by postVipState without the member check.
            loggedIn = false
            requireBinding().tvMineName.text = ZjzyApplication.instance.getString(R.string.text_login)
            requireBinding().civMineIcon.setImageResource(R.mipmap.icon_mine_head)
            requireBinding().tvVipRenewal?.visibility = View.GONE
            requireBinding().vipLayout?.visibility = View.GONE
            requireBinding().tvVipState?.visibility = View.GONE
            requireBinding().imgVip?.visibility = View.GONE
            if (Internationalization.getRegion() != Region.CN) {
                if (GoogleBillingManager.getSubscriptionDetails().isEmpty() &&
                    GoogleBillingManager.getInAppDetails().isEmpty()) {
                    GoogleBillingManager.setProductDetailsCallback(object : GoogleBillingManager.ProductDetailsCallback {
                        override fun onProductDetailsResult(productDetails: List<ProductDetails>) {
                            postVipState(vipState)
                        }
                    })
                } else {
                    postVipState(vipState)
                }
            } else {
                postVipState(vipState)
            }
        }
    }

    /**
     * VIP card selection for a logged-in user, always run through ThreadUtils.runOnUiThread. With
     * level NEW and a non-VIP user it shows the new-user price. With any other level and a non-VIP
     * user it shows the discount card, open when the level is known. A user counted as VIP gets
     * neither. Both paths go through runIfNotVip, so a user with getVIP() != 0 sees the "my VIP"
     * entry instead.
     */
    private fun postVipStateChecked(vipState: Triple<Boolean, VipLevel, Price?>, enter: Boolean) {
        ThreadUtils.runOnUiThread {
            if (!ActivityStateUtil.isFragmentAlive(this)) return@runOnUiThread
            if (vipState.second == VipLevel.NEW && !enter) {
                runIfNotVip {
                    updateVipPriceText(vipState)
                }
            } else if (!AccountCleaner.isVip(userInfo)) {
                runIfNotVip {
                    updateVipCard(vipState, vipState.second != VipLevel.UNKNOW)
                }
            }
        }
    }

    /**
     * Logged-out counterpart of postVipStateChecked. There is no user to test, so level NEW always
     * gets the new-user price text and every other level gets updateVipCard.
     */
    private fun postVipState(vipState: Triple<Boolean, VipLevel, Price?>) {
        ThreadUtils.runOnUiThread {
            if (!ActivityStateUtil.isFragmentAlive(this)) return@runOnUiThread
            if (vipState.second == VipLevel.NEW) {
                updateVipPriceText(vipState)
            } else {
                updateVipCard(vipState, vipState.second != VipLevel.UNKNOW)
            }
        }
    }

    /**
     * Runs on logout through userLoginOut. It resets the panel, the counters and the user fields,
     * then clears state tied to the account: skin, authentication locks, widgets, the last record
     * and pomodoro progress.
     */
    fun clearUserState() {
        if (!ActivityStateUtil.isFragmentAlive(this)) return
        loggedIn = false
        userInfo = null
        requireBinding().tvVipRenewal.visibility = View.GONE
        requireBinding().tvMineName.text = ZjzyApplication.instance.getString(R.string.text_login)
        requireBinding().civMineIcon.setImageResource(R.mipmap.icon_mine_head)
        requireBinding().scheduleNum.text = "0"
        requireBinding().friendNum.text = "0"
        requireBinding().mStrickClock.text = "0"
        // A blank skin name means no skin is applied, and then no sync is started. Otherwise any
        // name containing "_night" maps to "def_night.skin" and every other name maps to "". For
        // example, "x_night.skin" syncs "def_night.skin" with Int.MAX_VALUE, while "x.skin" syncs
        // "" with -1.
        var skin = SkinManager.getInstance().skinName
        // Font style is reset before the skin sync starts, whatever the skin.
        ResetFontStyleRunnable().run()
        if (skin != null && !skin.isBlank()) {
            skin = if (skin.contains("_night")) {
                "def_night.skin"
            } else {
                ""
            }
            SyncManager.getInstance().sync(skin, object : SyncManager.SyncCallback {
                override fun onSuccess() {
                    // Screens listening for SkinChangeEvent redraw only after the sync reports
                    // success; a failure leaves the current skin and sends nothing.
                    EventBus.getDefault().post(SkinChangeEvent())
                }

                override fun onFailure(msg: String?) {
                }
            }, if (!skin.isNullOrEmpty()) Int.MAX_VALUE else -1)
        }
        //移除所有手势密码和安全码
        AuthLock.setEnabled(AuthLock.AuthMode.PATTERN, false)
        // Both the pattern lock and the system lock are turned off, so the next account does not
        // inherit this account's lock.
        AuthLock.setEnabled(AuthLock.AuthMode.SYSTEM, false)
        EventBus.getDefault().post(DiaryChangedEvent("logout"))
        // Widgets are refreshed only while an activity is attached, because they need a context.
        activity?.let { context ->
            WidgetDataManager.updateScheduleWidgets(context)
            WidgetDataManager.updateLastDayWidgets(context)
        }
        SpManager.putValue("KEY_LAST_RECORD", "")
        SpManager.putValue("key_last_progress", 0L)
        SpManager.putValue("key_last_last_time", 0L)
        SpManager.lastPomodoroAddTime = 0L
        // The floating window is hidden only when a pomodoro controller exists.
        if (PomodoroManager.pomodoroController != null) {
            FloatWindowManager.hideFloat()
        }
    }

    /**
     * Shows the new-user price line in the curPrice and originPrice views and then starts the
     * countdown. It sets vipStateLoading, which updateVipCard resets. If the price is null it
     * returns before updateCountdown(2), so no countdown starts.
     */
    @SuppressLint("SetTextI18n")
    fun updateVipPriceText(vipState: Triple<Boolean, VipLevel, Price?>) {
        vipStateLoading = true
        requireBinding().vipLayout.visibility = View.GONE
        requireBinding().discountVipEnter.visibility = View.GONE
        requireBinding().curPrice.visibility = View.VISIBLE
        // As in updateUserPanel, outside CN the renew button and the life-event card stay hidden
        // until billing product details are loaded.
        if (Internationalization.getRegion() != Region.CN) {
            if (GoogleBillingManager.getSubscriptionDetails().isEmpty() &&
                GoogleBillingManager.getInAppDetails().isEmpty()) {
                requireBinding().tvVipRenewal.visibility = View.GONE
                requireBinding().lifeEventVipEnter.visibility = View.GONE
            } else {
                requireBinding().tvVipRenewal.visibility = View.VISIBLE
                requireBinding().lifeEventVipEnter.visibility = View.VISIBLE
            }
        } else {
            requireBinding().tvVipRenewal.visibility = View.VISIBLE
            requireBinding().lifeEventVipEnter.visibility = View.VISIBLE
        }
        requireBinding().norVipEnter.visibility = View.GONE
        val priceValue = vipState.third

        when (Internationalization.getRegion()) {
            Region.CN -> {
                if (priceValue == null) return
                val priceKey = priceValue.getPriceKey()
                // A trial price that the user has not picked yet shows trial wording instead of a
                // sale price and a struck-through price.
                val showTry = VipProxy.isTrialPriceId(priceKey) && !VipProxy.isPriceSelected(priceKey)
                if (showTry) {
                    requireBinding().curPrice.visibility = View.GONE
                    val info = VipProxy.getPriceDisplayInfo(priceKey)
                    val period = VipProxy.getVipTypeOf(priceKey)
                    // 移除删除线
                    requireBinding().originPrice.paint.flags =
                        requireBinding().originPrice.paint.flags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                    // With first == 0, third selects the free-trial text: 1, 2, 3 and 4 map to the
                    // day, weekly, month and annual resources, and any other value gives an empty
                    // line. Otherwise the trial period type selects the text, with "¥" before the
                    // amount.
                    if (info.first == 0) {
                        val priceText = info.second
                        val tvTryAlert = requireBinding().originPrice
                        tvTryAlert.text = when (info.third) {
                            1 -> ZjzyApplication.instance.getString(R.string.vip_free_mine_day_desc, priceText)
                            2 -> ZjzyApplication.instance.getString(R.string.vip_free_mine_weekly_desc, priceText)
                            3 -> ZjzyApplication.instance.getString(R.string.vip_free_mine_month_desc, priceText)
                            4 -> ZjzyApplication.instance.getString(R.string.vip_free_mine_annual_desc, priceText)
                            else -> ""
                        }
                    } else {
                        val tvTryAlert = requireBinding().originPrice
                        tvTryAlert.text = when (period) {
                            TryPeriod.yeartry -> ZjzyApplication.instance.getString(R.string.vip_try_mine_annual_desc, "¥" + info.second)
                            TryPeriod.weektry -> ZjzyApplication.instance.getString(R.string.vip_try_mine_weekly_desc, "¥" + info.second)
                            TryPeriod.monthtry -> ZjzyApplication.instance.getString(R.string.vip_try_mine_month_desc, "¥" + info.second)
                            TryPeriod.quartertry -> ZjzyApplication.instance.getString(R.string.vip_try_mine_quarter_desc, "¥" + info.second)
                            else -> ""
                        }
                    }
                } else {
                    //不是试用，显示正常价格
                    requireBinding().originPrice.visibility = View.VISIBLE
                    val tvOriginalPrice = requireBinding().originPrice
                    // An empty or unparsable price becomes 0.0 before calculateStepPrice derives
                    // the struck-through original price.
                    val result = priceValue.getPrice()?.toDoubleOrNull() ?: 0.0
                    tvOriginalPrice.text = "¥" + VipProxy.calculateStepPrice(result)
                    // Assigning flags replaces every paint flag, anti-aliasing included, so
                    // isAntiAlias is set again afterwards.
                    tvOriginalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                    // Reads as "<label> ¥<price>". A null price string shows "0".
                    requireBinding().curPrice.text = formatPriceText(priceValue, "¥", priceValue.getPrice() ?: "0")
                    requireBinding().originPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                    requireBinding().originPrice.paint.isAntiAlias = true
                }
            }
            else -> {
                if (priceValue == null) return
                val priceKey = priceValue.getPriceKey()
                val showTry = VipProxy.isTrialPriceId(priceKey) && !VipProxy.isPriceSelected(priceKey)
                if (showTry) {
                    requireBinding().curPrice.visibility = View.GONE
                    val info = VipProxy.getPriceDisplayInfo(priceKey)
                    val period = VipProxy.getVipTypeOf(priceKey)
                    // Outside CN the symbol comes from the billing library's currency instead of
                    // the fixed "¥".
                    val currencySymbol = GoogleBillingManager.getCurrencySymbol()
                    // 移除删除线
                    requireBinding().originPrice.paint.flags =
                        requireBinding().originPrice.paint.flags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                    if (info.first == 0) {
                        val priceText = info.second
                        val tvTryAlert = requireBinding().originPrice
                        tvTryAlert.text = when (info.third) {
                            1 -> ZjzyApplication.instance.getString(R.string.vip_free_mine_day_desc, priceText)
                            2 -> ZjzyApplication.instance.getString(R.string.vip_free_mine_weekly_desc, priceText)
                            3 -> ZjzyApplication.instance.getString(R.string.vip_free_mine_month_desc, priceText)
                            4 -> ZjzyApplication.instance.getString(R.string.vip_free_mine_annual_desc, priceText)
                            else -> ""
                        }
                    } else {
                        val tvTryAlert = requireBinding().originPrice
                        tvTryAlert.text = when (period) {
                            TryPeriod.yeartry -> ZjzyApplication.instance.getString(R.string.vip_try_mine_annual_desc, currencySymbol + info.second)
                            TryPeriod.weektry -> ZjzyApplication.instance.getString(R.string.vip_try_mine_weekly_desc, currencySymbol + info.second)
                            TryPeriod.monthtry -> ZjzyApplication.instance.getString(R.string.vip_try_mine_month_desc, currencySymbol + info.second)
                            TryPeriod.quartertry -> ZjzyApplication.instance.getString(R.string.vip_try_mine_quarter_desc, currencySymbol + info.second)
                            else -> ""
                        }
                    }
                } else {
                    // getPriceInfoForPlan returns sale price, original price and currency, so the
                    // destructuring order must match that triple. A null key is passed as "".
                    val (salePrice, originalPrice, currency) =
                        GoogleBillingManager.getPriceInfoForPlan(priceValue.getPriceKey() ?: "")
                    val tvOriginalPrice = requireBinding().originPrice
                    tvOriginalPrice.text = "$currency$originalPrice"
                    tvOriginalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                    requireBinding().curPrice.text = formatPriceText(priceValue, currency, salePrice)
                    requireBinding().originPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                    requireBinding().originPrice.paint.isAntiAlias = true
                }
            }
        }
        // Mode 2 starts the timer on lifeEndTime.
        updateCountdown(2)
    }

    /**
     * Shows the dialog at most once at a time; repeated calls while it is visible do nothing.
     */
    fun showWxRemindDialog() {
        if (wxRemindDialog == null) {
            wxRemindDialog = activity?.let { WxRemindDialog(it) }
        }
        if (wxRemindDialog?.isShowing == true) return
        wxRemindDialog?.show()
    }

    /** isLife: 1 显示活动提示文字，2 开始活动倒计时 */
    fun updateCountdown(isLife: Int = 0) {
        if (isLife != 1) {
            if (isLife == 2) {
                try {
                    // Cancelled first so two timers never write to lifeEndTime at once.
                    if (countDownTimer != null) {
                        countDownTimer?.cancel()
                        countDownTimer = null
                    }
                    val endTime = AccountCleaner.getCountdownEnd()
                    // An end time already past shows the "00:00:00" text and starts no timer.
                    // Otherwise the timer runs for exactly the remaining milliseconds.
                    if (endTime < System.currentTimeMillis()) {
                        requireBinding().lifeEndTime.text = buildCountdownText()
                        return
                    }
                    val millis = endTime - System.currentTimeMillis()
                    countDownTimer = CountdownTimerTask(millis, this)
                    countDownTimer?.start()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            try {
                requireBinding().disVipEndTime.text = buildCountdownText(type = 1)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * With open false, it hides the discount card and shows the normal entry. With open true, it
     * shows the discount card with its banner background and then the price block. The price block
     * is filled either with trial wording or with label, currency, sale price and struck-through
     * original, split by region the same way as updateVipPriceText.
     */
    @SuppressLint("SetTextI18n")
    fun updateVipCard(vipState: Triple<Boolean, VipLevel, Price?>, open: Boolean) {
        vipStateLoading = false
        if (open) {
            requireBinding().norVipEnter.visibility = View.GONE
            if (Internationalization.getRegion() != Region.CN) {
                if (GoogleBillingManager.getSubscriptionDetails().isEmpty() &&
                    GoogleBillingManager.getInAppDetails().isEmpty()) {
                    requireBinding().tvVipRenewal.visibility = View.GONE
                    requireBinding().discountVipEnter.visibility = View.GONE
                } else {
                    requireBinding().tvVipRenewal.visibility = View.VISIBLE
                    requireBinding().discountVipEnter.visibility = View.VISIBLE
                }
            } else {
                requireBinding().tvVipRenewal.visibility = View.VISIBLE
                requireBinding().discountVipEnter.visibility = View.VISIBLE
            }
            requireBinding().lifeEventVipEnter.visibility = View.GONE
            requireBinding().vipLayout.visibility = View.GONE
            // Only the first locale action is used to find the banner; without an action or a
            // matching banner, the bundled background is used.
            val action = VipProxy.getVipActionsForLocale(null).firstOrNull()
            val bannerItem = if (action != null) VipProxy.findMyPageBanner(action) else null
            requireBinding().discountVipBg.visibility = View.VISIBLE
            //加载背景图片
            if (bannerItem != null) {
                val imageUrl = bannerItem.i
                // Loaded as a Bitmap because setBannerBitmap needs pixel sizes. Both callbacks
                // check that the fragment is alive, since they can arrive after the view is
                // destroyed.
                Glide.with(this)
                    .asBitmap()
                    .load(imageUrl)
                    .placeholder(R.mipmap.bg_mine_dis_action)
                    .error(R.mipmap.bg_mine_dis_action)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            if (!ActivityStateUtil.isFragmentAlive(this@MineMainFragment)) return
                            setBannerBitmap(resource)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                        }

                        // The error drawable is not a Bitmap, so the same resource is decoded here
                        // instead.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            if (!ActivityStateUtil.isFragmentAlive(this@MineMainFragment)) return
                            // 加载失败时使用默认图片
                            val defaultBitmap = BitmapFactory.decodeResource(resources, R.mipmap.bg_mine_dis_action)
                            setBannerBitmap(defaultBitmap!!)
                        }
                    })
                // The banner's color value is stored without "#", so it is prefixed before
                // parsing.
                val textColor = bannerItem.l
                requireBinding().disVipEndTime?.setTextColor(Color.parseColor("#$textColor"))
            } else {
                val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.bg_mine_dis_action)
                setBannerBitmap(bitmap!!)
            }

            // Mode 1 only sets the static discount text; this card has no running countdown.
            updateCountdown(1)

            requireBinding().lifeVipPrice.visibility = View.VISIBLE
            requireBinding().symbol.visibility = View.VISIBLE
            requireBinding().originalVipPrice.visibility = View.VISIBLE
            requireBinding().actDesc.visibility = View.VISIBLE
            requireBinding().tvVipName.visibility = View.VISIBLE
            if (Internationalization.getRegion() != Region.CN) {
                // A null price returns with the price views already made visible and their
                // previous text kept.
                if (vipState.third == null) return
                val priceKey = vipState.third!!.getPriceKey()
                val showTry = VipProxy.isTrialPriceId(priceKey) && !VipProxy.isPriceSelected(priceKey)
                if (showTry) {
                    requireBinding().lifeVipPrice.visibility = View.GONE
                    requireBinding().symbol.visibility = View.GONE
                    requireBinding().tvVipName.visibility = View.GONE
                    val displayInfo = VipProxy.getPriceDisplayInfo(priceKey)
                    val tryPeriod = VipProxy.getVipTypeOf(priceKey)
                    val currencySymbol = GoogleBillingManager.getCurrencySymbol()
                    // 移除删除线
                    requireBinding().originalVipPrice.paint.flags =
                        requireBinding().originalVipPrice.paint.flags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                    if (displayInfo.first == 0) {
                        val priceText = displayInfo.second
                        val tvTryAlert = requireBinding().originalVipPrice
                        tvTryAlert.text = when (displayInfo.third) {
                            1 -> ZjzyApplication.instance.getString(R.string.vip_free_mine_day_desc, priceText)
                            2 -> ZjzyApplication.instance.getString(R.string.vip_free_mine_weekly_desc, priceText)
                            3 -> ZjzyApplication.instance.getString(R.string.vip_free_mine_month_desc, priceText)
                            4 -> ZjzyApplication.instance.getString(R.string.vip_free_mine_annual_desc, priceText)
                            else -> ""
                        }
                    } else {
                        val tvTryAlert = requireBinding().originalVipPrice
                        tvTryAlert.text = when (tryPeriod) {
                            TryPeriod.yeartry -> ZjzyApplication.instance.getString(R.string.vip_try_mine_annual_desc, currencySymbol + displayInfo.second)
                            TryPeriod.weektry -> ZjzyApplication.instance.getString(R.string.vip_try_mine_weekly_desc, currencySymbol + displayInfo.second)
                            TryPeriod.monthtry -> ZjzyApplication.instance.getString(R.string.vip_try_mine_month_desc, currencySymbol + displayInfo.second)
                            TryPeriod.quartertry -> ZjzyApplication.instance.getString(R.string.vip_try_mine_quarter_desc, currencySymbol + displayInfo.second)
                            else -> ""
                        }
                    }
                } else {
                    // The label comes from the price key; with no key, an empty key is passed.
                    requireBinding().tvVipName.text =
                        VipProxy.getLocalizedPriceLabel(vipState.third?.getPriceKey() ?: "", null)
                    val (salePrice, originalPrice, currency) =
                        GoogleBillingManager.getPriceInfoForPlan(vipState.third?.getPriceKey() ?: "")
                    requireBinding().symbol.text = currency
                    requireBinding().lifeVipPrice.text = salePrice
                    val tvActOriginalPrice = requireBinding().originalVipPrice
                    tvActOriginalPrice.text = originalPrice
                    tvActOriginalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                }
            } else {
                if (vipState.third == null) return
                val priceKey = vipState.third!!.getPriceKey()
                val showTry = VipProxy.isTrialPriceId(priceKey) && !VipProxy.isPriceSelected(priceKey)
                if (showTry) {
                    requireBinding().lifeVipPrice.visibility = View.GONE
                    requireBinding().symbol.visibility = View.GONE
                    requireBinding().tvVipName.visibility = View.GONE
                    val displayInfo = VipProxy.getPriceDisplayInfo(priceKey)
                    val tryPeriod = VipProxy.getVipTypeOf(priceKey)
                    // 移除删除线
                    requireBinding().originalVipPrice.paint.flags =
                        requireBinding().originalVipPrice.paint.flags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                    if (displayInfo.first == 0) {
                        val priceText = displayInfo.second
                        val tvTryAlert = requireBinding().originalVipPrice
                        tvTryAlert.text = when (displayInfo.third) {
                            1 -> ZjzyApplication.instance.getString(R.string.vip_free_mine_day_desc, priceText)
                            2 -> ZjzyApplication.instance.getString(R.string.vip_free_mine_weekly_desc, priceText)
                            3 -> ZjzyApplication.instance.getString(R.string.vip_free_mine_month_desc, priceText)
                            4 -> ZjzyApplication.instance.getString(R.string.vip_free_mine_annual_desc, priceText)
                            else -> ""
                        }
                    } else {
                        val tvTryAlert = requireBinding().originalVipPrice
                        tvTryAlert.text = when (tryPeriod) {
                            TryPeriod.yeartry -> ZjzyApplication.instance.getString(R.string.vip_try_mine_annual_desc, "¥" + displayInfo.second)
                            TryPeriod.weektry -> ZjzyApplication.instance.getString(R.string.vip_try_mine_weekly_desc, "¥" + displayInfo.second)
                            TryPeriod.monthtry -> ZjzyApplication.instance.getString(R.string.vip_try_mine_month_desc, "¥" + displayInfo.second)
                            TryPeriod.quartertry -> ZjzyApplication.instance.getString(R.string.vip_try_mine_quarter_desc, "¥" + displayInfo.second)
                            else -> ""
                        }
                    }
                } else {
                    requireBinding().tvVipName.text =
                        VipProxy.getLocalizedPriceLabel(vipState.third?.getPriceKey() ?: "", null)
                    requireBinding().symbol.text = "¥"
                    requireBinding().lifeVipPrice.text = vipState.third?.getPrice()
                    val tvActOriginalPrice = requireBinding().originalVipPrice
                    // The CN original price is derived from the sale price by calculateStepPrice;
                    // an unparsable sale price counts as 0.0.
                    val originalDouble = vipState.third?.getPrice()?.toDoubleOrNull() ?: 0.0
                    tvActOriginalPrice.text = "¥" + VipProxy.calculateStepPrice(originalDouble)
                    tvActOriginalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                }
            }
        } else {
            requireBinding().discountVipEnter.visibility = View.GONE
            showNormalVipEnter()
        }
    }

    /**
     * On large screens the bitmap becomes a nine-patch background and the view takes the bitmap's
     * height. Elsewhere it is set as the image with adjustViewBounds. For a 900-pixel-wide bitmap,
     * setSize gets 300 and 300.
     */
    private fun setBannerBitmap(resource: Bitmap) {
        if (!ActivityStateUtil.isFragmentAlive(this)) return
        if (ZjzyApplication.isLargeScreen()) {
            val ninePatchDrawable = NinePatchHelper(resources, resource)
                .setSize(resource.width / 3, resource.width / 3)
                .build()
            val params = requireBinding().discountVipBg.layoutParams
            params.height = resource.height
            requireBinding().discountVipBg.layoutParams = params
            requireBinding().discountVipBg.background = ninePatchDrawable
        } else {
            requireBinding().discountVipBg.adjustViewBounds = true
            requireBinding().discountVipBg.setImageBitmap(resource)
        }
    }

    /**
     * Diagnostic only: for each target it compares the number of stored check-in records with the
     * number of non-blank entries in punchCardDateString and logs the record dates when they
     * differ. It writes nothing back.
     */
    fun logPunchCardDates() {
        val targetList = DaoProvider.targetDao?.queryTargets()
        if (targetList != null) {
            for (target in targetList) {
                // Records are matched by targetId equal to the target's addTime and sorted by
                // cardTime, so the logged dates come out in time order.
                val targetRecordList = DaoProvider.targetRecordDao?.query(
                    "select * from tb_target_record where targetId = '" + target.addTime + "' order by cardTime"
                )
                // Blank pieces are dropped, so a string with two dates separated by an extra comma
                // counts as two entries.
                val punchCardDatesList = target.punchCardDateString?.split(",")?.filter { !it.isBlank() }
                // 打卡记录数量与打卡日期数量不一致时输出日志
                if (punchCardDatesList != null && targetRecordList != null &&
                    targetRecordList.size != punchCardDatesList.size) {
                    val punchDate = targetRecordList.map { TimeUtils.formatTime(it.cardTime!!, "yyyyMMdd") }
                        .joinToString(",")
                    val addTime = target.addTime
                    val addTimeText = TimeUtils.formatTime(target.addTime!!, TimeUtils.timeFormat4)
                    Log.i("打卡日期", "$addTime==> ${addTimeText}0==>$punchDate")
                }
            }
        }
    }

    /**
     * Type 1 returns the fixed text and ignores format; it reads the fragment's resources, so the
     * fragment must be attached. Every other type wraps format, or "00:00:00" when it is null, in
     * the end-time text.
     */
    fun buildCountdownText(format: String? = null, type: Int = 0): String {
        return if (type == 1) {
            resources.getString(R.string.act_will_soon_oriprice)
        } else {
            if (format != null) {
                ZjzyApplication.instance.getString(R.string.text_destance_endtime2, format)
            } else {
                ZjzyApplication.instance.getString(R.string.text_destance_endtime2, "00:00:00")
            }
        }
    }

    /**
     * Returns "" for a null price. Otherwise it joins label, space, symbol and amount, so "$" and
     * "9.99" give "<label> $9.99".
     */
    fun formatPriceText(price: Price?, symbol: String, amount: String): String {
        if (price == null) return ""
        return VipProxy.getLocalizedPriceLabel(price.getPriceKey(), null) + " " + symbol + amount
    }

    // 显示普通vip入口
    fun showNormalVipEnter() {
        requireBinding().tvVipRenewal.visibility = View.VISIBLE
        requireBinding().lifeEventVipEnter.visibility = View.GONE
        requireBinding().norVipEnter.visibility = View.VISIBLE
    }

    /**
     * Opens the feedback web page. The query carries package, version, device model, OS release
     * and a timestamp in seconds, and the token is Codec.encode over the same values joined by "&"
     * plus the sign key, so both must use the same values in the same order.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun openFeedbackPage() {
        val packageManager = context?.packageManager
        var info: PackageInfo? = null
        val packageNameOfContext = context?.packageName
        if (packageNameOfContext != null && packageManager != null) {
            // getPackageInfo can throw NameNotFoundException, which the method declares instead of
            // catching.
            info = packageManager.getPackageInfo(packageNameOfContext, 0)
        }
        val packageName = info?.packageName ?: ""
        val versionName = info?.versionName ?: ""
        val release = Build.VERSION.RELEASE
        val model = Build.MODEL
        val timestamp = System.currentTimeMillis() / 1000
        val query = "packagename=$packageName&v=$versionName&device=$model&systemv=$release&ts=$timestamp"
        val token = Codec.encode(
            "$packageName&$versionName&$model&$release&$timestamp&" + BaseAppConfig.getSignKey(),
            false
        )
        val url = HTTP_CONSTANT.URL_FEEDBACk + "?" + query + "&token=" + token + "&idfa=" + SpManager.getUUID()
        val params: MutableMap<String, String> = LinkedHashMap()
        params[CommonWebFragment.KEY_URL] = url
        Router.parse("zjzy://ui/common_web")?.mergeAndDispatch(activity, params)
    }

    override fun onFirstShow() {
        super.onFirstShow()
    }

    /**
     * Throws a NullPointerException before createContentView and after onDestroyView.
     */
    fun requireBinding(): FragmentMineMainBinding {
        return binding!!
    }

    /**
     * loggedIn is cleared before the context check, so the flag resets even when the view can no
     * longer be updated.
     */
    override fun onUserLogout() {
        super.onUserLogout()
        loggedIn = false
        if (!ActivityStateUtil.isContextAlive(context)) return
        requireBinding().scheduleNum.text = "0"
        requireBinding().friendNum.text = "0"
        requireBinding().mStrickClock.text = "0"
        loggedIn = false
        requireBinding().tvVipRenewal.visibility = View.GONE
        requireBinding().vipLayout.visibility = View.GONE
        // Cleared so updateUserPanel does not reuse a status line from the previous account.
        vipStatusText = SpannableStringBuilder()
        requireBinding().tvVipState.visibility = View.GONE
        requireBinding().imgVip.visibility = View.GONE
        requireBinding().tvMineName.text = ZjzyApplication.instance.getString(R.string.text_login)
        requireBinding().civMineIcon.setImageResource(R.mipmap.icon_mine_head)
    }

    override fun onPagePause() {
        super.onPagePause()
        // Interrupting the pending refresh keeps a paused page from posting UI updates.
        refreshFuture?.let { if (!it.isCancelled) it.cancel(true) }
        MobclickAgent.onPageEnd("我的页")
    }

    /**
     * Runs in onViewCreated and again on every skin change, so tints and titles follow the current
     * skin.
     */
    fun setupMenuIcons() {
        val copyIcon = resources.getDrawable(R.mipmap.mine_icon_copy)
        copyIcon.setTint(ColorUtils.getColor(ZjzyApplication.instance, R.color.a5_font_hint))
        // setCompoundDrawables draws nothing for a drawable without bounds, so its intrinsic size
        // is set first.
        copyIcon.setBounds(0, 0, copyIcon.minimumWidth, copyIcon.minimumHeight)
        requireBinding().tvVipState.compoundDrawablePadding = dipToPx(6f)
        requireBinding().tvVipState.setCompoundDrawables(null, null, copyIcon, null)

        bindMenuItem(requireBinding().mSystemRemind.root, 0)
        bindMenuItem(requireBinding().mMoreDeviceSync.root, 1)
        bindMenuItem(requireBinding().mLastDay.root, 2)
        bindMenuItem(requireBinding().mBirthDay.root, 3)
        bindMenuItem(requireBinding().mDiary.root, 4)
        bindMenuItem(requireBinding().mTomato.root, 5)
        bindMenuItem(requireBinding().mSeting.root, 6)
        bindMenuItem(requireBinding().mGuide.root, 7)
        bindMenuItem(requireBinding().mExportData.root, 8)
        bindMenuItem(requireBinding().mScheduleClass.root, 9)
        bindMenuItem(requireBinding().mCommonProblem.root, 10)
        bindMenuItem(requireBinding().mWidgets.root, 11)
        bindMenuItem(requireBinding().statisticsView.root, 12)
        bindMenuItem(requireBinding().pwdView.root, 13)
        // 非国内版本隐藏常见问题
        if (Internationalization.getRegion(true) != Region.CN) {
            ViewUtils.hide(requireBinding().mCommonProblem.root)
        }

        // These rows are not in the parallel arrays, so their icon and title are given directly.
        bindMenuItemRes(requireBinding().mMemo.root, R.mipmap.icon_mine_memorandum, R.string.fragment_uncoming_schedule_memo)
        bindMenuItemRes(requireBinding().mPersonalSetView.root, R.mipmap.icon_mine_personality, R.string.text_mine_person_setting)
        bindMenuItemRes(requireBinding().aiSchedule.root, R.mipmap.icon_mine_ai_schedule, R.string.text_ai_schedule)
    }

    /**
     * One handler for every view registered in setupClickListeners, told apart by identity against
     * the binding. Most branches open a screen and log clickEventTag with a label.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onClick(v: View?) {
        if (v == requireBinding().tempTest) {
            return
        }
        if (v == requireBinding().aiSchedule.root) {
            // Non-members get the pay dialog and never reach the guide screen.
            if (!VipProxy.isMember()) {
                VipDialogFragment.show(childFragmentManager, PayParams(vipLevel = VipLevel.ACTIVITY))
                return
            }
            ContainerActivity.start(activity, AiScheduleGuideFragment::class.java, null)
        } else if (v == requireBinding().flNewCard) {
            Analytics.onEvent("NewChallenge_MyPage_Click", "我的页-新人挑战赛banner点击")
            NewCardManager.openPunchCard(requireActivity())
        } else if (v == requireBinding().statisticsView.root) {
            ContainerActivity.start(activity, MineStatisticsFragment::class.java, null)
            Analytics.onEvent(clickEventTag, "数据统计")
        } else if (v == requireBinding().mWidgets.root) {
            val notifyDot = requireBinding().mWidgets.root.findViewById<View>(R.id.notifyDot)
            ViewUtils.hide(notifyDot)
            // Marking the key not-first keeps the dot hidden in later onPageResume calls, and the
            // event tells other listeners to drop their dot too.
            SpManager.setKeyNotFirst("newWidgetKey")
            EventBus.getDefault().post(WidgetDotEvent(false))
            ContainerActivity.start(activity, GuideAddWidgetFragment2::class.java, null)
            Analytics.onEvent(clickEventTag, "小组件")
        } else if (v == requireBinding().mScheduleClass.root) {
            ContainerActivity.launchFragmentWithFlags(activity, ClassScheduleMainFragment::class.java, null, 2)
            Analytics.onEvent("ClickSchedule", "我的")
            Analytics.onEvent(clickEventTag, "课程表")
        } else if (v == requireBinding().tvVipState) {
            val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            // Copies an empty string when no user is loaded.
            clipboard?.setPrimaryClip(ClipData.newPlainText(null, userInfo?.getID() ?: ""))
            context?.showToastMessage(resources.getString(R.string.copied))
        } else if (v == requireBinding().mExportData.root) { //导出数据
            ContainerActivity.start(context as Activity, ExportDataFragment::class.java, null)
            Analytics.onEvent(clickEventTag, "导出数据")
        } else if (v == requireBinding().allScheduleLayout) {
            ContainerActivity.start(context as Activity, ScheduleListFragment::class.java, null)
            Analytics.onEvent(clickEventTag, "全部日程")
        } else if (v == requireBinding().allTargetLayout) {
            val bundle = Bundle().apply {
                putInt("pos", 2)
                putString("source", "打卡首页右上角")
            }
            ContainerActivity.launchFragmentWithFlags(context as Activity, MineStatisticsFragment::class.java, bundle, -1)
            Analytics.onEvent(clickEventTag, "打卡统计")
        } else if (v == requireBinding().friendLayout) {
            // Logged-out users are sent to login; the friend list opens only with loggedIn true.
            if (!loggedIn) {
                LoginFragment.pendingPair = Pair("LoginShow_Mine", "登录显示-我的页打开登录")
                ContainerActivity.start(context as Activity, LoginFragment::class.java, null)
                return
            }
            ContainerActivity.start(activity, FriendFragment::class.java, null)
            Analytics.onEvent(clickEventTag, "我的好友")
        } else if (v == requireBinding().mGuide.root) {
            ContainerActivity.start(activity, NewGuideFragment::class.java, null)
            Analytics.onEvent(clickEventTag, "新手指南")
        } else if (v == requireBinding().tvVipRenewal || v == requireBinding().mMyVip) { //VIP活动
            // The first-click analytics fire only once per install, and then only when the loaded
            // user is missing or not VIP.
            if (SpManager.commonCheckFirst("clickvipbanner")) {
                SpManager.setKeyNotFirst("clickvipbanner")
                val detail = UserManager.apiService.loadUserInfo()
                if (detail == null || !AccountCleaner.isVip(detail)) {
                    Analytics.onEvent("clickvipbanner")
                }
            }
            Analytics.onEvent("MyVIPPageA")
            val isNewUser = VipProxy.getNewUserStatus().first
            val defaultActionName = "我的vip"
            // Both user kinds share one rule: the renew button opens the pay dialog when a
            // discount or life-event card is visible. For new users every other case goes to login
            // or the VIP center. For others, a logged-out user with the plain entry visible goes
            // to login first.
            if (isNewUser) {
                //banner点击直接调起VIP支付页
                if (v == requireBinding().tvVipRenewal &&
                    (requireBinding().discountVipEnter.visibility == View.VISIBLE ||
                        requireBinding().lifeEventVipEnter.visibility == View.VISIBLE)) {
                    Analytics.onEvent("Page_MyVipstatus_Cashier", "我的页banner-点击触发付费")
                    VipDialogFragment.show(childFragmentManager, PayParams(vipLevel = VipLevel.MINE))
                    Analytics.onEvent("ClickLifeEventBanner")
                } else {
                    if (!loggedIn) {
                        Router.parse("zjzy://ui/login_page")?.dispatch(mainActivity)
                    } else {
                        ContainerActivity.start(context as Activity, VipCenterFragment::class.java, null)
                    }
                    Analytics.onEvent(clickEventTag, if (v == requireBinding().tvVipRenewal) "开通会员" else defaultActionName)
                }
            } else {
                if (!loggedIn && requireBinding().norVipEnter.visibility == View.VISIBLE) {
                    Router.parse("zjzy://ui/login_page")?.dispatch(mainActivity)
                    Analytics.onEvent(clickEventTag, "点击vip活动")
                } else if (v == requireBinding().tvVipRenewal &&
                    (requireBinding().discountVipEnter.visibility == View.VISIBLE ||
                        requireBinding().lifeEventVipEnter.visibility == View.VISIBLE)) {
                    //立即开通，促销价直接调起支付页
                    Analytics.onEvent("Page_MyVipstatus_Cashier", "我的页banner-点击触发付费")
                    VipDialogFragment.show(childFragmentManager, PayParams(vipLevel = VipLevel.MINE))
                    Analytics.onEvent("ClickLifeEventBanner")
                } else {
                    if (!loggedIn) {
                        Router.parse("zjzy://ui/login_page")?.dispatch(mainActivity)
                    } else {
                        ContainerActivity.start(context as Activity, VipCenterFragment::class.java, null)
                    }
                    Analytics.onEvent(clickEventTag, if (v == requireBinding().tvVipRenewal) "开通会员" else defaultActionName)
                }
            }

            val user = userInfo
            // Status labels: getVIP() > 0 with no end date is permanent, with an end date not
            // before now is subscribed, and with an earlier end date is expired; getVIP() <= 0 is
            // non-member. Because && binds tighter than ||, a null end date alone already takes
            // the first branch.
            if (user != null && user.getVIP() > 0) {
                val expiredTime = userInfo?.getMembersEndDateMs()?.toLongOrNull()
                if (expiredTime != null && expiredTime >= System.currentTimeMillis() || expiredTime == null) {
                    if (expiredTime == null) {
                        Analytics.onEvent("vipstatus", "永久会员")
                    } else {
                        Analytics.onEvent("vipstatus", "订阅会员")
                    }
                } else {
                    Analytics.onEvent("vipstatus", "过期会员")
                }
            } else {
                Analytics.onEvent("vipstatus", "非会员")
            }
        } else if (v == requireBinding().llMineLogin) { //点击头像
            if (!loggedIn) {
                LoginFragment.pendingPair = Pair("LoginShow_Mine", "登录显示-我的页打开登录")
                Router.parse("zjzy://ui/login_page")?.dispatch(mainActivity)
                Analytics.onEvent(clickEventTag, "点击头像登录")
                Analytics.onEvent("LoginPageShow", "从我的页进入")
            } else {
                // Started for a result with MineInfoFragment.googleCode as the request code.
                ContainerActivity.startForResult(activity, MineInfoFragment::class.java, null, MineInfoFragment.googleCode)
                Analytics.onEvent(clickEventTag, "个人信息")
            }
        } else if (v == requireBinding().mSystemRemind.root) { //系统提醒设置
            ContainerActivity.start(activity, NotifySettingFragment::class.java, null)
            Analytics.onEvent("toPushGuidePageFromMine")
            Analytics.onEvent(clickEventTag, "系统提醒")
        } else if (v == requireBinding().mMoreDeviceSync.root) { //电脑同步
            ContainerActivity.start(activity, MoreDeviceSyncFragment::class.java, null)
            Analytics.onEvent(clickEventTag, "电脑同步")
        } else if (v == requireBinding().mSeting.root) { //关于我们
            Router.parse("zjzy://ui/app_about")?.dispatch(mainActivity)
            Analytics.onEvent(clickEventTag, "关于我们")
        } else if (v == requireBinding().mCommonProblem.root) { //常见问题
            // The detail page opens only when the callback delivers data, but the unread dot and
            // count are cleared right away.
            ZHttpUserData.getCommonProblemData { guide: NewGuide ->
                val bundle = Bundle()
                bundle.putSerializable("bean", guide)
                ContainerActivity.start(context as Activity, NewGuideDetailFragment::class.java, bundle)
            }
            requireBinding().mCommonProblem.root.findViewById<TextView>(R.id.notifyDot).visibility = View.GONE
            FeedbackUnreadManager.clearUnread()
            Analytics.onEvent(clickEventTag, "常见问题")
        } else if (v == requireBinding().mLastDay.root) {
            ContainerActivity.launchFragmentWithFlags(activity, NoteLastDayMainFragment::class.java, null, 2)
            Analytics.onEvent(clickEventTag, "纪念日")
        } else if (v == requireBinding().mBirthDay.root) {
            ContainerActivity.launchFragmentWithFlags(activity, NoteBirthdayMainFragment::class.java, null, 2)
            Analytics.onEvent(clickEventTag, "生日")
        } else if (v == requireBinding().mDiary.root) {
            ContainerActivity.launchFragmentWithFlags(activity, NoteDiaryMainFragment::class.java, null, 2)
            Analytics.onEvent(clickEventTag, "笔记")
        } else if (v == requireBinding().mTomato.root) {
            // 有进行中的番茄钟时直接打开
            val addTime = PomodoroManager.pomodoroController?.currentModel?.addTime
            // A pomodoro in progress opens its own page; otherwise the pomodoro list opens.
            if (addTime != null) {
                PomodoroManager.openPomodoroPage(addTime, false, requireActivity())
            } else {
                ContainerActivity.launchFragmentWithFlags(activity, NotePomodoroFragment::class.java, null, 2)
            }
            Analytics.onEvent(clickEventTag, "番茄钟")
        } else if (v == requireBinding().ivStatistics) {
            ContainerActivity.start(activity, CalendarStatisticsFragment::class.java, null)
            Analytics.onEvent(clickEventTag, "时光助手")
            // Saving the click time lets CalendarStatisticsUtil decide whether the dot comes back.
            if (requireBinding().ivRedDot.visibility == View.VISIBLE) {
                requireBinding().ivRedDot.visibility = View.INVISIBLE
                CalendarStatisticsUtil.setStatisticsDotTime(System.currentTimeMillis())
            }
        } else if (v == requireBinding().mMemo.root) { //备忘录
            Analytics.onEvent(clickEventTag, "备忘录")
            ContainerActivity.start(requireActivity(), MemoFragment::class.java, null)
        } else if (v == requireBinding().personalSet) { //个性化设置
            Analytics.onEvent(clickEventTag, "个性化设置")
            ContainerActivity.start(requireActivity(), PersonalSetFragment::class.java, null)
        } else if (v == requireBinding().pwdView.root) { //密码保护
            ContainerActivity.start(activity, LockSetFragment::class.java, null)
            Analytics.onEvent(clickEventTag, "密码保护")
        } else if (v == requireBinding().mSyncCalendar.root) {
            ContainerActivity.start(requireActivity(), SyncCalendarMainFragment::class.java, null)
        } else if (v == requireBinding().moreApp) {
            ContainerActivity.start(activity, MoreAppFragment::class.java, null)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the register in onViewCreated. That register is skipped when already
        // registered, so view re-creation does not register twice.
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        // Cancelled before binding is nulled so a pending tick cannot write to a destroyed view.
        countDownTimer?.cancel()
        requireBinding().swipeRefreshLayout.setOnRefreshListener(null)
        requireBinding().swipeRefreshLayout.removeAllViews()
        (cachedView as? ViewGroup)?.removeAllViews()
        // From here on requireBinding throws, which is why later callbacks check binding or
        // isFragmentAlive.
        binding = null
        countDownTimer = null
        cachedView = null
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPageRefrashEvent(event: PageRefreshEvent) {
        if (ActivityStateUtil.isFragmentAlive(this)) {
            Log.d("minemain", "MineFragment onPageRefresh")
            // A pull refresh waits 1500 ms, fetches user info off the main thread and then
            // refreshes with force. Loading is dismissed on every path that reaches the UI block,
            // including when the fragment has gone.
            if (event.isPullRefresh()) {
                LoadingHelper.showLoading(context)
                ThreadUtils.postDelayed({
                    ThreadUtils.runInBackground {
                        val result = UserManager.apiService.fetchUserInfo(
                            AppConstants.channelName,
                            AppConstants.packageName,
                            AppConstants.buildFlavor
                        )
                        activity?.runOnUiThread {
                            if (!ActivityStateUtil.isFragmentAlive(this) || binding == null) {
                                LoadingHelper.dismissLoading()
                                return@runOnUiThread
                            }
                            if (!result.first) {
                                ToastUtils.showAnchoredToast(
                                    ZjzyApplication.instance.getString(R.string.text_failed_query_personal_information),
                                    requireActivity().window.decorView,
                                    1
                                )
                            } else {
                                refreshData(true)
                            }
                            LoadingHelper.dismissLoading()
                        }
                    }
                }, 1500L)
            } else {
                if (mainActivity?.currentFragment == this) {
                    PageShowReporter().report()
                }
                // Forced, so the one-second throttle does not drop an explicit refresh request.
                refreshData(true)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Menu icons and listeners need the binding from createContentView, so they run here and
        // not earlier.
        setupMenuIcons()
        setupClickListeners()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Data loads right away only when the two indices match; otherwise the first load waits
        // for onPageResume or an event.
        if (SpManager.getBottomMainIndex() == MainActivity.getBottomIndex()) {
            Log.d("minemain", "Mine onViewCreated")
            refreshData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipTryEvent(event: PriceChangedEvent) {
        if (!ActivityStateUtil.isFragmentAlive(this) || binding == null) return
        // Not forced, so a price change within a second of another refresh is dropped.
        refreshData() // 刷新 vip 卡片
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWxRemindOpenEvent(event: WxRemindOpenEvent) {
        ContainerActivity.start(activity, MoreDeviceSyncFragment::class.java, null)
    }

    override fun onPageResume() {
        super.onPageResume()
        Analytics.onEvent("page", "我的页面")
        Analytics.onEvent("HomepageDisplay", "我的页")
        resetLoading()
        // Applied again after 300 ms, so the colors are set once more after anything that changes
        // them during the resume.
        ThreadUtils.postDelayed({ resetLoading() }, 300L)
        (requireBinding().ivMineTopBg.background as GradientDrawable).setColor(
            ColorUtils.getColor(ZjzyApplication.instance, AppConfig.getPrimaryColor())
        )
        Log.d("minemain", "MineFragment onPageResume")
        // Throttled, so a resume right after another refresh does nothing beyond updating the
        // new-card banner.
        refreshData()
        if (requireBinding().flNewCard.visibility == View.VISIBLE) {
            Analytics.onEvent("NewChallenge_MyPage_Show", "我的页-新人挑战赛banner展示")
        }
        MobclickAgent.onPageStart("我的页")
        if (!SpManager.commonCheckFirst("newWidgetKey")) {
            val notifyDot = requireBinding().mWidgets.root.findViewById<View>(R.id.notifyDot)
            ViewUtils.hide(notifyDot)
        }
        // Passing a fresh SkinChangeEvent only re-applies the notification icon tint for the
        // current skin.
        showFeedbackNotify(SkinChangeEvent())
        if (FeedbackUnreadManager.hasUnread()) { //如果有未读
            showFeedbackNotify(ServiceMsgEvent(true))
        }
    }

    //用户信息不为空且VIP不为0
    fun runIfNotVip(function: () -> Unit) {
        // Otherwise the "my VIP" entry is shown and the renew button hidden, without calling
        // function.
        val user = userInfo
        if (user != null && user.getVIP() != 0) {
            ViewUtils.show(requireBinding().mMyVip)
            requireBinding().tvVipRenewal.visibility = View.GONE
        } else {
            function()
        }
    }

    /**
     * Loads user and counters on a background task and posts the results to the UI. Two unforced
     * calls 400 ms apart run the load once, but both update the new-card banner, because that line
     * runs before the throttle check.
     */
    fun refreshData(isForce: Boolean = false) {
        requireBinding().flNewCard.visibility = if (NewCardManager.shouldShowCard()) View.VISIBLE else View.GONE
        if (!isForce && System.currentTimeMillis() - lastRefreshTime < 1000L) {
            return
        }
        Log.d("minemain", "MineRefresh.. refreshData")
        lastRefreshTime = System.currentTimeMillis()
        // 取消之前的刷新任务
        refreshFuture?.let { if (!it.isCancelled) it.cancel(true) }

        // userInfo and vipStatusText are written here off the main thread; the UI post at the end
        // runs after all writes, so updateUserPanel sees the final values.
        refreshFuture = ThreadUtils.runInBackground {
            userInfo = UserManager.apiService.loadUserInfo()
            if (userInfo != null) {
                vipStatusText = SpannableStringBuilder(ZjzyApplication.instance.getString(R.string.text_normal_user))
                // Starts as GENERAL and is raised to VIP only when getVIP() != 0 and the end date
                // allows it.
                VipManager.setUserLevel(UserLevel.GENERAL)
                if (userInfo != null && userInfo!!.getVIP() != 0) {
                    val expiredTime = userInfo!!.getMembersEndDateMs().toLongOrNull()
                    // Compared with the server date; a null end date counts as permanent. For
                    // example, getVIP() 1 with a null end date gives VIP with the permanent text,
                    // while an end date before server time gives the expired text.
                    val notExpired = (expiredTime ?: 0L) >= NetworkUtils.getServerDate().time
                    if (expiredTime != null && notExpired || expiredTime == null) {
                        VipManager.setUserLevel(UserLevel.VIP)
                        vipStatusText = if (userInfo!!.getVIP() > 0) {
                            if (expiredTime == null) {
                                SpannableStringBuilder(ZjzyApplication.instance.getString(R.string.text_vip_permanent_member))
                            } else {
                                TimeUtils.buildExpiryText(expiredTime)
                            }
                        } else {
                            // A non-expired user with getVIP() below zero gets an empty status,
                            // which makes updateUserPanel skip its VIP section.
                            SpannableStringBuilder()
                        }
                    } else {
                        vipStatusText = SpannableStringBuilder(ZjzyApplication.instance.getString(R.string.text_expired))
                        // 会员过期且皮肤未解锁时恢复默认皮肤
                        if (!VipManager.getVipSources().contains(VipPopupSource.SKIN) && !AppConfig.isSkinUnlocked() &&
                            (SkinManager.getInstance().skinName != "new_year.skin" || !NewYear2023Util.isWishChecked())) {
                            activity?.runOnUiThread {
                                SyncManager.getInstance().sync("", object : SyncManager.SyncCallback {
                                    override fun onSuccess() {
                                        EventBus.getDefault().post(SkinChangeEvent())
                                    }

                                    override fun onFailure(msg: String?) {
                                    }
                                }, -1)
                            }
                        }
                    }
                }
                loggedIn = true
                // The status bar belongs to the window, which only the main thread may touch.
                activity?.runOnUiThread { mainActivity?.setStatusBarColorResource(R.color.a1_theme_main) }
            } else {
                vipStatusText = SpannableStringBuilder()
                loggedIn = false
                // Logged-out users lose the new-year skin unless the wish was checked.
                if (SkinManager.getInstance().skinName == "new_year.skin" && !NewYear2023Util.isWishChecked()) {
                    activity?.runOnUiThread {
                        SyncManager.getInstance().sync("", object : SyncManager.SyncCallback {
                            override fun onSuccess() {
                                EventBus.getDefault().post(SkinChangeEvent())
                            }

                            override fun onFailure(msg: String?) {
                            }
                        }, -1)
                    }
                }
            }
            // If the fragment died during the network load, the database counting is skipped as
            // well.
            if (!ActivityStateUtil.isFragmentAlive(this)) return@runInBackground

            val nowDate = System.currentTimeMillis()

            if (targetDao == null) {
                return@runInBackground
            }
            val list = targetDao.queryTargets() ?: ArrayList()
            val friendSize = DatabaseManager.getInstance()
                .getDao(FriendDao::class.java, FriendModel::class.java)
                .getActiveFriends().size

            // Only schedules with no role or the CREATE role are counted, and this filter is
            // applied to both schedule tables.
            val selectSchedule = "(role is null or role='" + ScheduleTagTypeDao.TagRole.CREATE.value + "')"

            val scheduleCount = DaoProvider.scheduleDao?.countBySql(selectSchedule)?.toInt() ?: 0
            val uncomingCount = DaoProvider.uncomingScheduleDao?.countSchedules(selectSchedule)?.toInt() ?: 0
            // The schedule counter is the sum of both tables; a missing DAO adds 0.
            val scheduleSize = scheduleCount + uncomingCount
            val strickClockSize = list.size

            ErrorLogger.log()
            val showStatisticsDot = CalendarStatisticsUtil.shouldShowStatisticsDot()
            ThreadUtils.runOnUiThread {
                // The view may have been destroyed while the task ran; in that case the results
                // are dropped.
                if (!ActivityStateUtil.isFragmentAlive(this)) {
                    return@runOnUiThread
                }
                updateUserPanel()
                requireBinding().friendNum.text = friendSize.toString()
                requireBinding().scheduleNum.text = scheduleSize.toString()
                requireBinding().mStrickClock.text = strickClockSize.toString()
                requireBinding().ivRedDot.visibility = if (showStatisticsDot) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    /**
     * Night skins, except the cartoon night skin, tint the notification icon white; all other
     * skins clear the tint. For example, "def_night.skin" is tinted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showFeedbackNotify(event: SkinChangeEvent) {
        if (!ActivityStateUtil.isFragmentAlive(this) || binding == null) return
        val currentSkin = CalendarPrefs.getUserSkin().trim().toString()
        if (currentSkin.contains("_night") && currentSkin != AppConfig.SkinName.CARTOON_NIGHT.value) {
            requireBinding().notifyImg.imageTintList = ColorStateList.valueOf(
                ColorUtils.getColor(ZjzyApplication.instance, R.color.a13_allways_white)
            )
        } else {
            requireBinding().notifyImg.imageTintList = null
        }
    }

    /**
     * Both this method and showFeedbackNotify subscribe to SkinChangeEvent, so a skin change
     * updates the icon tint and the menu.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun skinChange(event: SkinChangeEvent) {
        if (!ActivityStateUtil.isFragmentAlive(this) || binding == null) return
        setupMenuIcons()
    }

    override fun userLoginOut(event: UserLogoutEvent) {
        super.userLoginOut(event)
        // Runs after the base class handling.
        clearUserState()
    }

    /**
     * index must be between 0 and 13, or the array read throws. Any failure in tinting the right
     * arrow, such as a row without iv_right, is ignored.
     */
    fun bindMenuItem(view: View, index: Int) {
        view.findViewById<ImageView>(R.id.iv_img).setImageResource(iconResIds[index])
        view.findViewById<TextView>(R.id.tv_title).setText(titleResIds[index])
        view.findViewById<View>(R.id.switch_right).visibility = View.GONE
        try {
            ViewUtils.tintImage(view.findViewById<View>(R.id.iv_right) as ImageView, R.color.e8)
        } catch (e: Exception) {
        }
    }

    fun bindMenuItemRes(view: View, imgRes: Int, txtRes: Int) {
        view.findViewById<ImageView>(R.id.iv_img).setImageResource(imgRes)
        view.findViewById<TextView>(R.id.tv_title).setText(txtRes)
        view.findViewById<View>(R.id.switch_right).visibility = View.GONE
    }

    /**
     * Resets the status bar and the top background to the primary color; the cast to
     * GradientDrawable with as? skips the background when it is another type.
     */
    override fun resetLoading() {
        super.resetLoading()
        if (ActivityStateUtil.isFragmentAlive(this)) {
            val colorRes = AppConfig.getPrimaryColor()
            mainActivity?.setStatusBarColorResource(colorRes, false)
            val drawable = requireBinding().ivMineTopBg?.background as? GradientDrawable
            drawable?.setColor(ColorUtils.getColor(ZjzyApplication.instance, AppConfig.getPrimaryColor()))
        }
    }

    /**
     * Every clickable view below is routed to onClick, so a new row needs both a registration here
     * and a branch there.
     */
    fun setupClickListeners() {
        requireBinding().flNewCard.setOnClickListener(this)
        requireBinding().llMineLogin.setOnClickListener(this)
        requireBinding().mMyVip.setOnClickListener(this)
        requireBinding().statisticsView.root.setOnClickListener(this)
        requireBinding().tvVipRenewal.setOnClickListener(this)
        requireBinding().mSyncCalendar.root.setOnClickListener(this)
        requireBinding().mSystemRemind.root.setOnClickListener(this)
        requireBinding().mMoreDeviceSync.root.setOnClickListener(this)
        requireBinding().mLastDay.root.setOnClickListener(this)
        requireBinding().mBirthDay.root.setOnClickListener(this)
        requireBinding().mDiary.root.setOnClickListener(this)
        requireBinding().mTomato.root.setOnClickListener(this)
        requireBinding().mScheduleClass.root.setOnClickListener(this)
        requireBinding().mSeting.root.setOnClickListener(this)
        requireBinding().mCommonProblem.root.setOnClickListener(this)
        requireBinding().mGuide.root.setOnClickListener(this)
        requireBinding().allScheduleLayout.setOnClickListener(this)
        requireBinding().allTargetLayout.setOnClickListener(this)
        requireBinding().friendLayout.setOnClickListener(this)
        requireBinding().mExportData.root.setOnClickListener(this)
        requireBinding().ivStatistics.setOnClickListener(this)
        requireBinding().mMemo.root.setOnClickListener(this)
        requireBinding().mWidgets.root.setOnClickListener(this)
        requireBinding().tvVipState.setOnClickListener(this)
        requireBinding().personalSet.setOnClickListener(this)
        requireBinding().pwdView.root.setOnClickListener(this)
        requireBinding().moreApp.setOnClickListener(this)
        requireBinding().aiSchedule.root.setOnClickListener(this)
        // 处理深色模式下的图标着色
        val currentSkin = CalendarPrefs.getUserSkin().trim().toString()
        if (currentSkin.contains("_night") && currentSkin != AppConfig.SkinName.CARTOON_NIGHT.value) {
            requireBinding().notifyImg.imageTintList = ColorStateList.valueOf(
                ColorUtils.getColor(ZjzyApplication.instance, R.color.a13_allways_white)
            )
        } else {
            requireBinding().notifyImg.imageTintList = null
        }
        requireBinding().swipeRefreshLayout.setColorSchemeResources(R.color.a1_theme_main)
        if (SplashActivity.isFirstLaunch()) {
            AccountCleaner.getCountdownEnd()
        }
        // Manual pull-to-refresh. It fetches fresh user info and reads the popup and logout flags
        // from the stored user, then, on success, refreshes and reacts to the account state.
        requireBinding().swipeRefreshLayout?.setOnRefreshListener {
            //下拉刷新
            ThreadUtils.runInBackground {
                val result = UserManager.apiService.fetchUserInfo(
                    AppConstants.channelName,
                    AppConstants.packageName,
                    AppConstants.buildFlavor,
                    source = "主动拉取获取数据"
                )
                val isPopup = UserManager.apiService.loadUserInfo()?.getIsPopup() == 1
                val logoutState = UserManager.apiService.loadUserInfo()?.getIsLogout() ?: 0
                ThreadUtils.runOnUiThread {
                    if (!ActivityStateUtil.isFragmentAlive(this) || binding == null) return@runOnUiThread
                    requireBinding().swipeRefreshLayout?.isRefreshing = false
                    // refreshData is not forced here, so it is skipped if another refresh ran
                    // within the last second; the spinner is stopped either way.
                    if (result.first) {
                        refreshData()
                        if (requireBinding().flNewCard.visibility == View.VISIBLE) {
                            Analytics.onEvent("NewChallenge_MyPage_Show", "我的页-新人挑战赛banner展示")
                        }
                        if (ActivityStateUtil.isFragmentAlive(this) && activity != null) {
                            // Logout state 1 and state 2 both clear the session at once and show a
                            // dialog that cannot be dismissed by back or by touching outside;
                            // either button clears the session again, and only the first opens
                            // login. A popup flag is handled only when neither state applies.
                            if (logoutState == 1) {
                                // 账号已注销
                                clearLoginSession()
                                Analytics.onEvent("outboxshow")
                                val dialog = DialogUtils.showConfirmDialog(
                                    activity,
                                    ZjzyApplication.instance.getString(R.string.account_remove_tip),
                                    ZjzyApplication.instance.getString(R.string.account_remove_msg),
                                    ZjzyApplication.instance.getString(R.string.text_login),
                                    ZjzyApplication.instance.getString(R.string.cancel),
                                    {
                                        clearLoginSession()
                                        LoginFragment.pendingPair = Pair("LoginShow_Mine", "登录显示-我的页打开登录")
                                        ContainerActivity.start(activity, LoginFragment::class.java, null)
                                    },
                                    {
                                        clearLoginSession()
                                    },
                                    true
                                )
                                dialog.setCancelable(false)
                                dialog.setCanceledOnTouchOutside(false)
                            } else if (logoutState == 2) {
                                // 账号异常
                                clearLoginSession()
                                Analytics.onEvent("Accountabnormaldisplay")
                                val dialog = DialogUtils.showConfirmDialog(
                                    activity,
                                    ZjzyApplication.instance.getString(R.string.account_close_tip),
                                    ZjzyApplication.instance.getString(R.string.account_close_msg),
                                    ZjzyApplication.instance.getString(R.string.text_login),
                                    ZjzyApplication.instance.getString(R.string.cancel),
                                    {
                                        clearLoginSession()
                                        LoginFragment.pendingPair = Pair("LoginShow_Mine", "登录显示-我的页打开登录")
                                        ContainerActivity.start(activity, LoginFragment::class.java, null)
                                    },
                                    {
                                        clearLoginSession()
                                    },
                                    true
                                )
                                dialog.setCancelable(false)
                                dialog.setCanceledOnTouchOutside(false)
                            } else if (isPopup) {
                                MoreDeviceLoginDialog(requireActivity()).show()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 常见问题未读提示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showFeedbackNotify(event: ServiceMsgEvent) {
        if (ActivityStateUtil.isFragmentAlive(this)) {
            if (event.show) {
                requireBinding().mCommonProblem.root.findViewById<TextView>(R.id.notifyDot).visibility = View.VISIBLE
            } else {
                requireBinding().mCommonProblem.root.findViewById<TextView>(R.id.notifyDot).visibility = View.GONE
            }
        }
    }

    /**
     * Removes the QQ and WeChat authorizations, clears the stored sync version, login info and
     * token, and then finishes the logout off the main thread. The user level returns to GENERAL
     * only when performLogout reports success.
     */
    private fun clearLoginSession() {
        // 清除授权
        UMShareAPI.get(requireContext()).deleteOauth(requireActivity(), SHARE_MEDIA.QQ, null)
        UMShareAPI.get(requireActivity()).deleteOauth(requireActivity(), SHARE_MEDIA.WEIXIN, null)
        SpManager.saveSyncDataVersion("")
        SpManager.setCommString("key_last_login_info", "")
        SpManager.setUserToken("")
        AccountCleaner.clear()
        ThreadUtils.runInBackground {
            UpdateDataReceiver.sendLogoutBroadcast()
            UserManager.logout()
            MobclickAgent.onProfileSignOff()
            if (UserSessionHelper.performLogout(MineInfoFragment.currentUserModel)) {
                // 恢复普通用户
                VipManager.setUserLevel(UserLevel.GENERAL)
                MineInfoFragment.currentUserModel = null
            }
        }
    }

    /**
     * Ticks once per second and writes the remaining time as hours, minutes and seconds. Hours do
     * not wrap at 24, so 90061000 ms shows "25:01:01".
     */
    private class CountdownTimerTask(millis: Long, private val mineMainFragment: MineMainFragment) :
        CountDownTimer(millis, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            val hours = millisUntilFinished / 1000 / 60 / 60
            val minutes = (millisUntilFinished / 1000 / 60) % 60
            val seconds = (millisUntilFinished / 1000) % 60
            val timeStr = "%02d:%02d:%02d".format(hours, minutes, seconds)
            if (ActivityStateUtil.isFragmentAlive(mineMainFragment)) {
                mineMainFragment.requireBinding().lifeEndTime.text = mineMainFragment.buildCountdownText(timeStr)
            }
        }

        override fun onFinish() {
            // Clears the fragment's reference so the next updateCountdown(2) finds no timer to
            // cancel, and then shows the "00:00:00" text.
            mineMainFragment.countDownTimer?.cancel()
            mineMainFragment.countDownTimer = null
            if (ActivityStateUtil.isFragmentAlive(mineMainFragment)) {
                mineMainFragment.requireBinding().lifeEndTime.text = mineMainFragment.buildCountdownText()
            }
        }
    }
}
