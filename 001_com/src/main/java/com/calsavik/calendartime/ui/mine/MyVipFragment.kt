/*
 * Shows a bottom-sheet dialog that sells VIP plans (monthly, yearly, permanent), shows the user's
 * membership state in a banner, and starts trial or payment requests. Network work runs in
 * companion functions on background threads through ThreadUtils, and each one posts its result
 * back to the UI thread through the fragment's activity. On view creation the flow is: load
 * config, then refreshPrices, then fetch user info, then applyUserInfo, which ends in
 * setupBannerData or showPermanentOffer. A successful payment or trial calls reloadVipInfo, which
 * queries VIP info after a delay and runs refreshPrices again. Fields such as priceType,
 * limitedOfferActive and userInfo are shared state between the click handlers and these async
 * callbacks.
 */
package com.calsavik.calendartime.ui.mine


import com.calsavik.calendartime.ToastUtils
import com.calsavik.calendartime.VipActivityConfig
import com.calsavik.calendartime.AlertToast
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.utils.ActivityStateUtil
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.app.modelintegral.data.HTTP_CONSTANTS
import com.app.modelintegral.data.bean.UserInfoBean
import com.umeng.analytics.MobclickAgent
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnPageChangeListener
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ServerTime
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.DismissEvent
import com.calsavik.calendartime.data.ZHttpUserData
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.desktop_widget.MonthViewWidget
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.OrderApi
import com.calsavik.calendartime.Router
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.VipManager
import com.calsavik.calendartime.VipLevel
import com.calsavik.calendartime.VipPopupSource
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.UserLevel
import com.calsavik.calendartime.pay.bean.PayData
import com.calsavik.calendartime.pay.bean.WxPay
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.MiniProgramLauncher
import com.calsavik.calendartime.app.AppConstants
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.main.adapter.BannerAdapter
import com.calsavik.calendartime.PayManager
import com.calsavik.calendartime.VipBannerBean
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.webview.CommonWebFragment
import com.calsavik.calendartime.widget.VipChoosePayWayDialog
import com.calsavik.calendartime.widget.VipLoginDialog
import org.joda.time.DateTime
import org.joda.time.Days
import org.json.JSONObject

@Deprecated("use StartVipFragment")
class MyVipFragment constructor(
    var permission: VipPopupSource? = null,
    var fromPage: Int? = null
) :
    DialogFragment(),
    DialogInterface.OnKeyListener,
    View.OnClickListener  {
    /**
     * Maps a view id to the view found for it, so findCachedView looks each id up only once; an id
     * is stored only after a lookup has found a view.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    companion object {
        // Companion helpers take the fragment as a parameter. Each blocking call runs on a
        // background thread, and UI work is posted back only while the fragment still has an
        // activity.
        private fun loadVipInfoAsync(fragment: MyVipFragment) {
            ThreadUtils.runInBackground { queryVipInfo(fragment) }
        }

        // Blocks on the user-info request. The activity check skips posting a result once the
        // fragment has been detached.
        private fun queryVipInfo(fragment: MyVipFragment) {
            val vipInfo = UserManager.apiService.fetchUserInfo(
                AppConstants.channelName,
                AppConstants.packageName,
                AppConstants.buildFlavor,
            )
            if (fragment.activity != null) {
                fragment.requireActivity().runOnUiThread { onVipInfoResult(vipInfo, fragment) }
            }
        }
        // The pair's first element is read as a Boolean success flag. On success, prices and user
        // info are reloaded and the month widget is told to refresh; on failure a toast is shown.
        // The loading spinner started by reloadVipInfo is dismissed in both cases.
        private fun onVipInfoResult(vipInfo: Pair<*, *>, fragment: MyVipFragment) {
            if (vipInfo.first as Boolean) {
                fragment.refreshPrices()
                MonthViewWidget.sendRefreshBroadcast(
                    fragment.requireActivity(),
                )
            } else {
                AlertToast.show(
                    ZjzyApplication.instance.getString(R.string.text_vip_info_query_fail),
                    fragment.requireActivity().window.decorView,
                    1,
                )
            }
            LoadingHelper.dismissLoading()
        }
        // Runs on a background thread from refreshPrices. When loadUserInfo returns null, nothing
        // is posted, so userInfoLoaded stays false and the yearly plan keeps its free-trial button
        // text.
        private fun fetchUserInfo(fragment: MyVipFragment) {
            UserManager.apiService.loadUserInfo()?.let { userInfo ->
                if (fragment.activity != null) {
                    fragment.activity!!.runOnUiThread { applyUserInfo(fragment, userInfo) }
                }
            }
        }
        // A VIP user with a blank membership end date is shown the permanent-member layout and
        // banner state 0. Every other user goes through applyVipState, and the buy button is reset
        // to the open-now text.
        private fun applyUserInfo(fragment: MyVipFragment, userInfo: UserInfoBean) {
            fragment.userInfo = userInfo
            fragment.userInfoLoaded = true
            if (userInfo.VIP == 1 && userInfo.membersEndDateMs.trim().isEmpty()) {
                (fragment.findCachedView(R.id.normalVip) as LinearLayout?)?.visibility = View.GONE
                (fragment.findCachedView(R.id.permanentVip) as LinearLayout?)?.visibility = View.VISIBLE
                (fragment.findCachedView(R.id.tipText) as TextView?)?.visibility = View.VISIBLE
                fragment.setupBannerData(0, 0, 0)
            } else {
                fragment.applyVipState(userInfo)
                (fragment.findCachedView(R.id.toBuy) as TextView?)
                    ?.text = ZjzyApplication.instance.getString(R.string.text_open_immediately)
            }
        }

        // Called on a background thread by startTrialRequest; the result is handled on the UI
        // thread.
        private fun requestTrialInfo(fragment: MyVipFragment) {
            val trialResult = OrderApi.requestTrial()
            fragment.activity?.runOnUiThread { onTrialResult(trialResult, fragment) }
        }

        // A non-null second element means the trial succeeded: the level becomes VIP and
        // reloadVipInfo shows the new state. Otherwise the first element holds either a status
        // code or a JSON error body. "403" shows the account hint, "401" starts a re-login off the
        // UI thread, and anything else is parsed for a "msg" field. A body that fails to parse
        // falls into the catch block and shows the generic try-again text.
        private fun onTrialResult(trialResult: Pair<*, *>, fragment: MyVipFragment) {
            if (trialResult.second != null) {
                JSONObject(trialResult.second as String).optJSONObject("data").optString("TrialEndTimestamp")
                VipManager.setUserLevel(UserLevel.VIP)
                fragment.reloadVipInfo()
            } else {
                fragment.hideLoadingOnUi()
                try {
                    val code = trialResult.first as String?
                    if (code == "403") {
                        AlertToast.show(
                            ZjzyApplication.instance.resources
                                .getString(R.string.integral_gold_account_exception_hint),
                            fragment.requireActivity().window.decorView,
                            1,
                        )
                    } else if (code == "401") {
                        ThreadUtils.runInBackground { onLoginExpired(fragment) }
                    } else {
                        val msg = JSONObject(trialResult.first as String?).optString("msg")
                        if (!msg.isNullOrEmpty()) {
                            AlertToast.show(
                                msg.toString(),
                                fragment.requireActivity().window.decorView,
                                1,
                            )
                        }
                    }
                } catch (e: Exception) {
                    AlertToast.show(
                        ZjzyApplication.instance.getString(R.string.try_again_later),
                        fragment.requireActivity().window.decorView,
                        1,
                    )
                }
            }
        }

        // reLogin runs on the background thread; the expiry toast is then posted to the UI thread.
        private fun onLoginExpired(fragment: MyVipFragment) {
            UserManager.reLogin(fragment.activity)
            ThreadUtils.runOnUiThread { showLoginExpiredTip(fragment) }
        }

        // The liveness check keeps requireActivity from throwing if the fragment went away while
        // re-login was running.
        private fun showLoginExpiredTip(fragment: MyVipFragment) {
            if (!ActivityStateUtil.isFragmentAlive(fragment)) {
                return
            }
            LoadingHelper.dismissLoading()
            ToastUtils.showAnchoredToast(
                ZjzyApplication.instance.resources.getString(R.string.integral_long_time_no_login_hint),
                fragment.requireActivity().window.decorView,
                0,
            )
        }

        // The callback may arrive off the UI thread, so dismissing the loading shown in
        // onViewCreated and the first refreshPrices are posted to the activity.
        private fun loadConfigParams(fragment: MyVipFragment) {
            ZHttpUserData.getConfigParams {
                fragment.activity?.runOnUiThread {
                    LoadingHelper.dismissLoading()
                    fragment.refreshPrices()
                }
            }
        }

        // Runs on a background thread from the pay-way dialog and uses the current priceType and
        // pageTitle. The loading is hidden before the result is inspected, so it is dismissed on
        // both success and failure.
        private fun createOrder(fragment: MyVipFragment, type: String) {
            val orderResult = OrderApi.createOrder("", fragment.priceType, type, fragment.pageTitle)
            fragment.hideLoadingOnUi()
            if (orderResult.second != null) {
                // Any missing object or field becomes an empty string, so PayData is always built
                // from non-null strings even when the response lacks the WxPay object.
                val data = JSONObject(orderResult.second as String).optJSONObject("data")
                val source = data?.optString("Source") ?: ""
                val aliPay = data?.optString("AliPay") ?: ""
                val wxPayJson = data?.optJSONObject("WxPay")
                val appId = wxPayJson?.optString("AppId") ?: ""
                val partnerId = wxPayJson?.optString("PartnerId") ?: ""
                val prepayId = wxPayJson?.optString("PrepayId") ?: ""
                val nonceStr = wxPayJson?.optString("NonceStr") ?: ""
                val timeStamp = wxPayJson?.optString("TimeStamp") ?: ""
                val sign = wxPayJson?.optString("Sign") ?: ""
                val wxPay = WxPay(appId, partnerId, prepayId, nonceStr, timeStamp, sign)
                val payData = PayData(source, aliPay, wxPay)
                fragment.activity?.runOnUiThread { startPay(fragment, payData) }
            } else fragment.activity?.runOnUiThread {
                try {
                    val code = orderResult.first as String?
                    if (code == "403") {
                        AlertToast.show(
                            ZjzyApplication.instance.resources
                                .getString(R.string.integral_gold_account_exception_hint),
                            fragment.activity!!.window.decorView,
                            1,
                        )
                    } else if (code == "401") {
                        ThreadUtils.runInBackground { onPayLoginExpired(fragment) }
                    } else {
                        val msg = JSONObject(orderResult.first as String?).optString("msg")
                        if (!msg.isNullOrEmpty()) {
                            AlertToast.show(
                                msg.toString(),
                                fragment.activity!!.window.decorView,
                                1,
                            )
                        }
                    }
                } catch (e: Exception) {
                    AlertToast.show(
                        ZjzyApplication.instance.getString(R.string.text_order_create_fail),
                        fragment.activity!!.window.decorView,
                        1,
                    )
                }
            }
        }

        // Only a successful payment reloads VIP info; a failure or cancel leaves the screen as it
        // is.
        private fun startPay(fragment: MyVipFragment, payData: PayData) {
            PayManager.pay(fragment.activity!!, payData, false, object : PayManager.PayCallback {
                override fun onPayResult(payway: String, success: Boolean, msg: String) { if (success) fragment.reloadVipInfo() }
            })
        }

        // Same re-login path as the trial flow, with its own toast step.
        private fun onPayLoginExpired(fragment: MyVipFragment) {
            UserManager.reLogin(fragment.activity)
            ThreadUtils.runOnUiThread { showPayLoginExpiredTip(fragment) }
        }

        // Loading is dismissed before the activity check, so the spinner goes away even when the
        // toast cannot be shown.
        private fun showPayLoginExpiredTip(fragment: MyVipFragment) {
            LoadingHelper.dismissLoading()
            if (fragment.activity == null) {
                return
            }
            ToastUtils.showAnchoredToast(
                ZjzyApplication.instance.resources.getString(R.string.integral_long_time_no_login_hint),
                fragment.activity!!.window.decorView,
                0,
            )
        }
    }
    private var rootView: View? = null
    /**
     * Set to true only by applyUserInfo; selectPlan uses it to decide whether the yearly plan
     * shows the free-trial button text.
     */
    private var userInfoLoaded = false
    private var countDownTimer: CountDownTimer? = null

    private var userInfo: UserInfoBean? = null

    /**
     * Set when the buy button is tapped without user info (the login dialog is shown). onResume
     * then reruns refreshPrices once and clears the flag.
     */
    private var needsRefresh = false

    /**
     * Set to true by showPermanentOffer and reset by each refreshPrices. While true, a
     * permanent-plan purchase uses a lifecycle price key instead of vipPermanentPrice.
     */
    private var limitedOfferActive = false
    /**
     * Assigned in setupViews; onDestroy reads it to cancel the banner timer.
     */
    private lateinit var bannerAdapter: BannerAdapter
    var destroyCallback: DestroyCallback? = null
    /**
     * Price key sent with createOrder; selectPlan and the buy handler change it, and getPriceTitle
     * maps it to a display title.
     */
    private var priceType: String = "vipYearPrice"
    private var tagName = MyVipFragment::class.java.simpleName
    /**
     * Order source title. The buy handler replaces it with the permission's event name, or with a
     * become-VIP or renew-VIP title based on userInfo.VIP.
     */
    private var pageTitle = "我的页"

    /**
     * Shows loading and queries VIP info after 1.5 seconds. The query result dismisses the loading
     * in onVipInfoResult.
     */
    fun reloadVipInfo() {
        if (ActivityStateUtil.isContextAlive(context)) {
            LoadingHelper.showLoading(context)
            ThreadUtils.postDelayed({ loadVipInfoAsync(this) }, 1500L)
        }
    }

    /**
     * Reads the cached prices, writes them into the three plan cards, and marks the second text of
     * each card as struck through. The permanent card's second text is given the secondary color
     * again, which undoes the styling showPermanentOffer applies. The call then starts a
     * background user-info fetch, so every refresh also re-evaluates the VIP banner.
     */
    fun refreshPrices() {
        limitedOfferActive = false
        val monthlyPrice = SpManager.getMonthPrice()
        val yearlyPrice = SpManager.getYearPrice()
        val permanentPrice = SpManager.getPermanentPrice()

        (findCachedView(R.id.monthMoney) as TextView?)?.text = monthlyPrice.toString()
        (findCachedView(R.id.monthMoney1) as TextView?)?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
        (findCachedView(R.id.permanentMoney) as TextView?)?.text = permanentPrice.toString()
        (findCachedView(R.id.permanentMoney1) as TextView?)?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
        (findCachedView(R.id.permanentMoney1) as TextView?)?.setTextColor(
            ColorUtils.getColor(requireContext(), R.color.a4_font_secondary))
        (findCachedView(R.id.yearMoney) as TextView?)?.text = yearlyPrice.toString()
        (findCachedView(R.id.yearMoney1) as TextView?)?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
        ThreadUtils.runInBackground { fetchUserInfo(this) }
    }

    /**
     * vipState 0 is permanent member, 1 is active trial, 2 is active paid membership, and -1 is no
     * membership (discount banner). States 0 to 2 also set the user level to VIP.
     */
    fun setupBannerData(memberEndTimeMs: Long, trialEndTimeMs: Long, vipState: Int) {
        var bannerText: VipBannerBean
        var title = ""
        var time = ""
        var des = ""
        when (vipState) {
            0 -> {
                title = ZjzyApplication.instance.getString(R.string.text_you_are_already_member)
                des = ZjzyApplication.instance.getString(R.string.text_vip_open_hint)
                VipManager.setUserLevel(UserLevel.VIP)
            }
            1 -> {
                val vipTime = DateTime(trialEndTimeMs)
                // daysBetween counts whole days, so +1 counts the current partial day. Example: a
                // trial ending 2.5 days from now gives 2 + 1 = 3 days.
                val trialTimeGap = Days.daysBetween(DateTime.now(), vipTime).days + 1
                time = vipTime.toString(
                    ZjzyApplication.instance.getString(R.string.text_format_time1)
                )
                title = ZjzyApplication.instance
                    .getString(R.string.text_vip_free_trial_day, trialTimeGap)
                des = ZjzyApplication.instance.getString(R.string.text_vip_subscribe_open_hint)
                time = ZjzyApplication.instance.getString(R.string.text_expiration_time) + time
                VipManager.setUserLevel(UserLevel.VIP)
            }
            2 -> {
                val dateTime = DateTime(memberEndTimeMs)
                val timeStr = dateTime.toString(
                    ZjzyApplication.instance.getString(R.string.text_format_time1)
                )
                title = ZjzyApplication.instance.getString(R.string.text_you_are_already_member)
                des = ZjzyApplication.instance.getString(R.string.text_vip_subscribe_open_hint)
                time = ZjzyApplication.instance.getString(R.string.text_expiration_time) + timeStr
                VipManager.setUserLevel(UserLevel.VIP)
            }
            -1 -> {}
        }
        // A state banner of type 1 with text is used for members, and a type -1 image banner for
        // the discount case.
        bannerText = if (vipState != -1) {
            VipBannerBean(1, 0, title, time, des)
        } else {
            VipBannerBean(-1, R.mipmap.vip_banner_discount, "", "", "")
        }
        // Every standard banner takes the state description, and the state banner is inserted at
        // index 0. With n standard banners the list therefore has n + 1 entries, and the first one
        // describes the user's state.
        val banners =
            (BannerAdapter.createBanners())
                .map { it.apply { this.desc = des } }.toMutableList().apply {
                    add(0, bannerText)
                }

        // Start position 1 is set before the adapter is replaced, so the carousel begins on the
        // inserted state banner.
        view!!.findViewById<Banner<VipBannerBean, BannerAdapter>>(R.id.topBanner).setStartPosition(1)
        val adapter = BannerAdapter(banners)
        view!!.findViewById<Banner<VipBannerBean, BannerAdapter>>(R.id.topBanner)!!.setAdapter(BannerAdapter(banners))
        val textView = view!!.findViewById<TextView>(R.id.tipText)!!
        // bannerPosition is 1-based, so position 1 maps to index 0, which is the state banner in
        // this list.
        textView.text = if (permission != null) {
            adapter.datas[permission!!.bannerPosition - 1].desc
        } else {
            adapter.datas[0].desc
        }
    }

    /**
     * Runs only while a lifecycle offer is enabled and inside its time window. It switches the
     * banner to the discount image and puts the offer price into the permanent card. The offer
     * price falls back to 98 when the configured string is not an integer. The strike-through is
     * removed and the label replaced, so the offer text reads as a label rather than an old price.
     */
    fun showPermanentOffer() {
        if (VipActivityConfig.isLifeCycle1Enabled() && VipActivityConfig.isLifeCycle1Time() ||
            VipActivityConfig.isLifeCycle2Enabled() && VipActivityConfig.isLifeCycle2Time()
        ) {
            setupBannerData(0L, 0, -1)
            val strPrice = VipActivityConfig.getLifeDaysPrice()
            val permanentPrice = (strPrice.toIntOrNull() ?: 98).toString()
            view!!.findViewById<TextView>(R.id.permanentMoney)!!.text = permanentPrice.toString()
            val permanentRealPrice = SpManager.getPermanentPrice().toIntOrNull() ?: 128
            val discount = permanentPrice.toFloat() / permanentRealPrice * 10
            val discountStr = discount.toString().split(".")[0]
            view!!.findViewById<TextView>(R.id.permanentMoney1)!!.text =
                ZjzyApplication.instance.getString(R.string.text_limited_time_offer)
            view!!.findViewById<TextView>(R.id.permanentMoney1)!!.paint.flags = 0
            view!!.findViewById<TextView>(R.id.permanentCountDown)!!.text = ZjzyApplication.instance.getString(R.string.text_event_special)
            view!!.findViewById<TextView>(R.id.permanentMoney1).setTextColor(ColorUtils.getColor(requireContext(), R.color.color_vip_text2))
            // Makes the buy handler and selectPlan send a lifecycle price key instead of the
            // normal permanent price.
            limitedOfferActive = true
        }
    }

    /**
     * The loading shown here is dismissed by onTrialResult on failure, or through reloadVipInfo's
     * query on success.
     */
    fun startTrialRequest() {
        LoadingHelper.showLoading(activity)
        ThreadUtils.runInBackground { requestTrialInfo(this) }
    }


    /**
     * The order is created on a background thread after the user picks a pay way. It uses whatever
     * priceType and pageTitle hold at that moment.
     */
    fun showPayDialog() {
        VipChoosePayWayDialog(
            requireActivity(),
            object : VipChoosePayWayDialog.PayWayListener {
                override fun onPayWaySelected(type: String) {
                    LoadingHelper.showLoading(activity)
                    ThreadUtils.runInBackground { createOrder(this@MyVipFragment, type) }
                }
            },
        ).show()
    }

    /**
     * Resets all three cards (no outer background, hidden count-down labels, unselected inner
     * background and open-now button text) and then highlights the chosen card. Doing the reset
     * first means that exactly one card's inner view is left selected. A view that matches no card
     * still gets the resets, and priceType falls back to the yearly key.
     */
    fun selectPlan(selectedView: View) {
        view!!.findViewById<FrameLayout>(R.id.monthView)!!.background = null
        view!!.findViewById<FrameLayout>(R.id.yearView)!!.background = null
        view!!.findViewById<FrameLayout>(R.id.permanentView)!!.background = null
        view!!.findViewById<TextView>(R.id.monthCountDown)!!.visibility = View.GONE
        view!!.findViewById<TextView>(R.id.yearCountDown)!!.visibility = View.GONE
        view!!.findViewById<TextView>(R.id.permanentCountDown)!!.visibility = View.GONE
        view!!.findViewById<LinearLayout>(R.id.monthInnerView)!!
            .setBackgroundResource(R.drawable.vip_cost_forecolor_bg)
        view!!.findViewById<LinearLayout>(R.id.yearInnerView)!!
            .setBackgroundResource(R.drawable.vip_cost_forecolor_bg)
        view!!.findViewById<LinearLayout>(R.id.permanentInnerView)!!
            .setBackgroundResource(R.drawable.vip_cost_forecolor_bg)
        selectedView.setBackgroundResource(R.drawable.vip_cost_background_bg)
        view!!.findViewById<TextView>(R.id.toBuy)!!.text = ZjzyApplication.instance.getString(R.string.text_open_immediately)
        when {
            selectedView == view!!.findViewById<FrameLayout>(R.id.yearView) -> {
                priceType = "vipYearPrice"
                // The trial button text is shown only until user info has loaded.
                if (!userInfoLoaded) {
                    view!!.findViewById<TextView>(R.id.toBuy)!!
                        .text = ZjzyApplication.instance.getString(R.string.text_free_day_trial)
                }
                view!!.findViewById<LinearLayout>(R.id.yearInnerView)!!
                    .setBackgroundResource(R.drawable.vip_cost_forecolor_bg_sele)
            }
            selectedView == view!!.findViewById<FrameLayout>(R.id.monthView)-> {
                priceType = "vipMonthlyPrice"
                view!!.findViewById<LinearLayout>(R.id.monthInnerView)!!
                    .setBackgroundResource(R.drawable.vip_cost_forecolor_bg_sele)
            }
            selectedView == view!!.findViewById<FrameLayout>(R.id.permanentView)-> {
                var buttonText = ZjzyApplication.instance.getString(R.string.text_limited_time_offer2)
                priceType = "vipPermanentPrice"
                // The permanent key depends on which lifecycle window is open right now. Example:
                // inside window 2 only, the key becomes lifeDays2Price.
                if (limitedOfferActive) {
                    buttonText = ZjzyApplication.instance.getString(R.string.text_event_special)
                    priceType = when {
                        VipActivityConfig.isLifeCycle1Time() -> "lifeDays1Price"
                        VipActivityConfig.isLifeCycle2Time() -> "lifeDays2Price"
                        else -> "vipPermanentPrice"
                    }
                }
                view!!.findViewById<TextView>(R.id.permanentCountDown)!!.text = buttonText
                view!!.findViewById<TextView>(R.id.permanentCountDown)!!.visibility = View.VISIBLE
                view!!.findViewById<LinearLayout>(R.id.permanentInnerView)!!
                    .setBackgroundResource(R.drawable.vip_cost_forecolor_bg_sele)
            }
            else -> {
                priceType = "vipYearPrice"
            }
        }
    }

    /**
     * The tapped view is matched against views looked up from the current root each time, so the
     * handler depends on the ids registered in setupViews.
     */
    override fun onClick(view: View?) {
        when {
            view == this.view!!.findViewById<TextView>(R.id.vipText) -> {
                if (!ActivityStateUtil.isContextAlive(context)) {
                    return
                }
                val params = mutableMapOf<String, String?>().apply {
                    this[CommonWebFragment.getUrlKey()] = HTTP_CONSTANTS.INSTANCE.getVipAgreement()
                }
                val vipAgreement = Router.parse("zjzy://ui/common_web")
                vipAgreement?.mergeAndDispatch(activity, params)
            }
            view == this.view!!.findViewById<TextView>(R.id.vipService) -> {
                ContainerActivity.start(activity, ContactUsFragment::class.java, null)
            }
            view == this.view!!.findViewById<FrameLayout>(R.id.monthView)
                    || view == this.view!!.findViewById<FrameLayout>(R.id.yearView)
                    || view == this.view!!.findViewById<FrameLayout>(R.id.permanentView) -> {
                selectPlan(view!!)
            }
            // Logs the close event with the permission's event name before dismissing; when there
            // is no permission, the logged name is the string "null".
            view == this.view!!.findViewById<ImageView>(R.id.closeDialog) -> {
                Analytics.onEvent("guideVipClose", permission?.eventName.toString())
                dismiss()
            }
            view == this.view!!.findViewById<TextView>(R.id.toBuy) -> {
                if (activity == null) {
                    return
                }
                // Without user info, a login dialog is shown (only when a permission is set)
                // instead of the pay flow. needsRefresh makes onResume reload prices and user info
                // afterwards.
                if (userInfo == null) {
                    val vipLoginDialog = activity?.let { VipLoginDialog(it) }
                    if (permission != null && vipLoginDialog != null) {
                        vipLoginDialog.showWithPermission(permission!!)
                    }
                    needsRefresh = true
                    return
                }
                // Taps that come too quickly one after another are ignored, so two orders are not
                // started at once.
                if (LoadingHelper.isFastClick()) {
                    return
                }
                Analytics.onEvent("guideVipPay", permission?.eventName.toString())
                pageTitle = if (permission != null) {
                    permission!!.eventName
                } else if (userInfo != null) {
                    if (userInfo!!.VIP == 0) "我的页(成为VIP)" else "我的页(续费VIP)"
                } else {
                    pageTitle
                }
                // The lifecycle window is checked again at tap time, because the window can change
                // after selectPlan ran.
                if (priceType == "vipPermanentPrice" && limitedOfferActive) {
                    priceType = when {
                        VipActivityConfig.isLifeCycle1Time() -> "lifeDays1Price"
                        VipActivityConfig.isLifeCycle2Time() -> "lifeDays2Price"
                        else -> "vipPermanentPrice"
                    }
                }
                showPayDialog()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The dialog is styled as a full-width sheet fixed to the bottom with no title. Turning
        // off touch-outside and cancel means it closes only through the close button or the back
        // key handled in onKey.
        dialog?.run {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.let { window ->
                window.decorView.setPadding(0, 0, 0, 0)
                val lp = window.attributes
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT
                lp.width = WindowManager.LayoutParams.MATCH_PARENT
                lp.gravity = Gravity.BOTTOM
                lp.windowAnimations = R.style.vip_dialogAnim
                window.attributes = lp
            }
        }
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        rootView = inflater.inflate(R.layout.fragment_mine_vip, null)
        return rootView
    }

    /**
     * Cancels the count-down and banner timers and notifies destroyCallback before the framework
     * teardown.
     */
    override fun onDestroy() {
        countDownTimer?.cancel()
        countDownTimer = null
        bannerAdapter.cancelTimer()
        destroyCallback?.onDestroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Each view teardown posts a dismiss event to EventBus subscribers.
        EventBus.getDefault().post(DismissEvent())
        super.onDestroyView()
    }

    /**
     * Back is consumed and handled like the close button, including the analytics event; all other
     * keys go to the default handling.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Analytics.onEvent("guideVipClose", permission?.eventName.toString())
            dismiss()
            return true
        }
        return false
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("我的-VIP页")
    }

    /**
     * Starts page tracking and, after a login prompt from the buy button, reloads prices once.
     */
    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("我的-VIP页")
        if (needsRefresh) {
            refreshPrices()
            needsRefresh = false
        }
    }

    /**
     * Loading is shown before setupViews, whose refreshPrices starts a user-info fetch, and
     * loadConfigParams later dismisses it and refreshes prices again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LoadingHelper.showLoading(requireActivity())
        setupViews()
        ThreadUtils.runInBackground { loadConfigParams(this) }
    }

    /**
     * Registers this fragment as the click and key listener, and builds the first banner list
     * without a state banner. It then runs the first price refresh and selects the permanent plan
     * as the default choice.
     */
    fun setupViews() {
        dialog?.setOnKeyListener(this)
        view!!.findViewById<TextView>(R.id.toBuy)!!.setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.closeDialog)!!.setOnClickListener(this)
        view!!.findViewById<FrameLayout>(R.id.monthView)!!.setOnClickListener(this)
        view!!.findViewById<FrameLayout>(R.id.yearView)!!.setOnClickListener(this)
        view!!.findViewById<FrameLayout>(R.id.permanentView)!!.setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.vipText)!!.setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.vipService)!!.setOnClickListener(this)
        // Start position follows the permission's 1-based bannerPosition, defaulting to 1.
        view!!.findViewById<Banner<VipBannerBean, BannerAdapter>>(R.id.topBanner).setStartPosition(permission?.bannerPosition ?: 1)
        bannerAdapter = BannerAdapter(BannerAdapter.createBanners())
        view!!.findViewById<Banner<VipBannerBean, BannerAdapter>>(R.id.topBanner).setIndicator(CircleIndicator(activity))
        view!!.findViewById<Banner<VipBannerBean, BannerAdapter>>(R.id.topBanner)!!.setAdapter(bannerAdapter)
        view!!.findViewById<Banner<VipBannerBean, BannerAdapter>>(R.id.topBanner).addBannerLifecycleObserver(this)
        view!!.findViewById<Banner<VipBannerBean, BannerAdapter>>(R.id.topBanner).addOnPageChangeListener(
            object : OnPageChangeListener {
                // Keeps the tip text in step with the description of the banner page now shown.
                override fun onPageSelected(position: Int) {
                    val vipBanner = view!!.findViewById<Banner<VipBannerBean, BannerAdapter>>(R.id.topBanner).adapter.getData(position) as VipBannerBean
                    val textView = view!!.findViewById<TextView>(R.id.tipText)!!
                    textView.text = vipBanner.desc
                }
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }
                override fun onPageScrollStateChanged(state: Int) {
                }
            },
        )
        view!!.findViewById<Banner<VipBannerBean, BannerAdapter>>(R.id.topBanner).start()
        // An index out of range for bannerPosition is caught, and the tip text is left empty.
        view!!.findViewById<TextView>(R.id.tipText)!!.text = try {
            if (permission != null) {
                bannerAdapter.datas[permission!!.bannerPosition - 1].desc
            } else {
                bannerAdapter.datas[0].desc
            }
        } catch (e: Exception) {
            ""
        }
        refreshPrices()
        selectPlan(view!!.findViewById<FrameLayout>(R.id.permanentView))
    }

    /**
     * Parses both end timestamps, using 0 when a value is missing or not numeric. An ongoing trial
     * wins when it ends no earlier than the membership. Example: with now=1000, trial=2000 and
     * member=1500, state 1 is chosen; with member=3000 instead, state 2 is chosen. When both dates
     * have passed, or the user is not VIP, the permanent offer is tried.
     */
    fun applyVipState(userInfo: UserInfoBean) {
        var vipTrialEndMs: Long = 0
        var vipEndMs: Long = 0
        try {
            vipTrialEndMs = userInfo.trialEndDateMs?.toLong()?: 0
        } catch (_: Exception) {
        }
        try {
            vipEndMs = userInfo.membersEndDateMs?.toLong()?: 0
        } catch (_: Exception) {
        }
        if (userInfo.VIP == 1) {
            if (vipTrialEndMs >= System.currentTimeMillis() && vipTrialEndMs >= vipEndMs) {
                setupBannerData(vipEndMs, vipTrialEndMs, 1)
            } else {
                if (vipEndMs >= System.currentTimeMillis()) {
                    setupBannerData(vipEndMs, vipTrialEndMs, 2)
                } else {
                    showPermanentOffer()
                }
            }
        } else {
            showPermanentOffer()
        }
    }

    /**
     * Counts down to the offer end time reported by ServerTime and starts a new countdown when it
     * finishes, so it keeps repeating until onDestroy cancels it. Errors such as a bad time value
     * are caught and only printed.
     */
    fun startCountDown() {
        try {
            val offerEndMs = ServerTime.getOfferEndTime(System.currentTimeMillis())
            val remainingMs = offerEndMs - System.currentTimeMillis()
            countDownTimer = object : CountDownTimer(remainingMs, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    // Restart the countdown for the next offer period
                    countDownTimer?.cancel()
                    countDownTimer = null
                    startCountDown()
                }
            }
            countDownTimer!!.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Opens the mini program at its index page. If no activity can handle it, the router's
     * app-store page is opened for the package named in the params.
     */
    fun openWeChat() {
        try {
            activity?.let {
                MiniProgramLauncher.openMiniProgram(
                    it,
                    "pages/index/index"
                )
            }
        } catch (e: ActivityNotFoundException) {
            val goTo = Router.parse("zjzy://ui/go_app_store")
            val params = mutableMapOf<String, String?>().apply {
                this["pageName"] = "com.tencent.mm"
            }
            goTo?.mergeAndDispatch(
                activity,
                params,
            )
        }
    }

    /**
     * Maps each price key used by selectPlan and the buy handler to a display title; an unknown
     * key or null gives an empty string.
     */
    fun getPriceTitle(priceType: String?): String {
        var priceTitle = ""
        when (priceType) {
            "vipMonthlyPrice" -> {
                priceTitle = "月度会员"
            }
            "vipYearPrice" -> {
                priceTitle = "年度会员"
            }
            "lifeDays1Price" -> {
                priceTitle = "永久会员-生命周期1"
            }
            "lifeDays2Price" -> {
                priceTitle = "永久会员-生命周期2"
            }
            "vipPermanentPrice" -> {
                priceTitle = "永久会员"
            }
        }
        return priceTitle
    }

        /**
         * Safe to call from background threads: the dismiss is posted to the UI thread, and
         * nothing happens once the fragment is detached.
         */
        fun hideLoadingOnUi() {
            if (activity != null) {
                requireActivity().runOnUiThread { hideLoading() }
            }
        }

        private fun hideLoading() {
            LoadingHelper.dismissLoading()
        }

    /**
     * Empties the id-to-view map, so later lookups search the current view tree again.
     */
    public fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Returns the cached view for the id, or looks it up in the current root and caches it if
     * found. Returns null, and caches nothing, when there is no view or no such id.
     */
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = getView()?.findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }


    /**
     * Notified from onDestroy, so the owner can react when this dialog fragment is destroyed.
     */
    interface DestroyCallback {
        fun onDestroy()
    }
}
