/*
 * Shows the membership purchase dialog as a full-width, bottom-anchored DialogFragment and runs
 * the order-and-payment flow behind it. onViewCreated fixes the region, then initPayViews chooses
 * a layout from the A/B groups and fromPage: the first-purchase offer page, the tabbed page with a
 * horizontal price list, or the page of product cards. The chosen product lives in
 * selectedVipType; the setup methods, price-list clicks and card clicks all overwrite it, and
 * startPay reads it when a buy button is tapped. Network and user loads run through ThreadUtils on
 * background threads and post back to the UI thread before views are touched, mostly behind alive
 * checks on the activity or fragment. A successful payment, or an AlipayAgreementEvent received
 * over EventBus, reloads VIP state, asks the other screens to refresh and dismisses the dialog.
 */
package com.calsavik.calendartime.ui.mine


import com.calsavik.calendartime.PriceTextHelper
import com.calsavik.calendartime.VipPopupSource
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.BaseItemHolder
import com.calsavik.calendartime.OrderApi
import com.calsavik.calendartime.PriceTestGroup
import com.calsavik.calendartime.Internationalization
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.VipActionManager
import com.calsavik.calendartime.VipContentPager
import com.calsavik.calendartime.AlertToast
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.dipToPx
import com.calsavik.calendartime.dpToPxInt
import com.calsavik.calendartime.pay.GoogleBillingManager
import com.calsavik.calendartime.ui.base.InternationalApp
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.AppConfig
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.android.billingclient.api.ProductDetails
import com.app.modelintegral.data.HTTP_CONSTANTS
import com.app.modelintegral.data.ZhttpIntegral
import com.app.modelintegral.data.bean.UserInfoBean
import com.google.android.material.tabs.TabLayout
import com.umeng.analytics.MobclickAgent
import com.calsavik.calendartime.AbTest
import com.calsavik.calendartime.AlipayAgreementEvent
import com.calsavik.calendartime.app.AppInfo
import com.calsavik.calendartime.AutoRenewRuleAbTest
import com.calsavik.calendartime.DimenUtils
import com.calsavik.calendartime.ResourceUtils
import com.calsavik.calendartime.EventReporter
import com.calsavik.calendartime.GuideVipAbTest
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.MiniProgramLauncher
import com.calsavik.calendartime.NetworkUtils
import com.calsavik.calendartime.NewUserPageAbTest
import com.calsavik.calendartime.PayManager
import com.calsavik.calendartime.PermanentVipAbTest
import com.calsavik.calendartime.R
import com.calsavik.calendartime.Region
import com.calsavik.calendartime.Router
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.ViewVipTest
import com.calsavik.calendartime.ViewVipTestB
import com.calsavik.calendartime.VipActionAbTest
import com.calsavik.calendartime.VipActivityConfig
import com.calsavik.calendartime.VipPageClosedEvent
import com.calsavik.calendartime.VipPayConfig
import com.calsavik.calendartime.VipProductHelper
import com.calsavik.calendartime.VipRefreshManager
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.data.ZHttpUserData
import com.calsavik.calendartime.data.ZHttpVipAction
import com.calsavik.calendartime.data.syncbean.VipActivitiesBean
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.pay.bean.PayData
import com.calsavik.calendartime.pay.bean.WxPay
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.main.MainActivity
import com.calsavik.calendartime.ui.main.adapter.StartVipAdapter
import com.calsavik.calendartime.ui.main.adapter.viewModel.MyBaseAdapter
import com.calsavik.calendartime.ui.mine.pager.BasePagerAdapter
import com.calsavik.calendartime.utils.SpUtils
import com.calsavik.calendartime.webview.CommonWebFragment
import java.util.ArrayList
import java.util.LinkedHashMap
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import skin.support.widget.SkinCompatRadioButton

/**
 * 购买会员弹窗Fragment
 */
class StartVipFragment (var permission: VipPopupSource? = null, fromPage: Int? = null) : BaseVipFragment(),DialogInterface.OnKeyListener
    , View.OnClickListener, ViewPager.OnPageChangeListener {


    // Index of the tab to select after the tabs are built. The tab setup loops set it when
    // permission's title equals a tab title; otherwise it keeps its last value, which starts at 0
    // and so selects the first tab.
    var selectedTab = 0
    // Root of the layout inflated in onCreateView. The rest of the code reaches views through
    // requireView() rather than through this field.
    private var rootView: View? = null
    private var dataLoaded = false
    // A non-null value means a countdown is already running. startCountDown returns early while it
    // is set, and both onFinish and onDestroy cancel it and null it out so a later call can start
    // again.
    var countDownTimer: CountDownTimer? = null
    // Stays null until loadUserAndProducts or applyVipState loads a user. Both buy handlers in
    // onClick treat null as "not logged in" and open the login page, and isNewUserFlow treats null
    // as a new user.
    internal var userInfo: UserInfoBean? = null
    // Set when a buy tap sends the user to the login page. onResume reads it once, reloads the
    // user in the background and clears it, so returning from login refreshes the dialog only one
    // time.
    private var pendingLoginResume = false
    // Set to true after a tab setup branch builds the tabs. refreshVipState sets it back to false
    // before each background reload.
    private var tabsInitialized = false

    // When true and there is no access token, requestOrderAndPay passes the extra true flag to
    // createOrder and keeps the order JSON in payOrderJson. applyVipState clears it once a user
    // has loaded.
    internal var isTrialPending = false
    // Set in onViewCreated before initPayViews runs, so every setup method sees the right region.
    // When true, startPay hands the purchase to GoogleBillingManager and skips the agreement and
    // order-creation path.
    internal var isOverseas = false
    // Set only after startPay passes its alive and network checks. onDestroyView posts one
    // VipPageClosedEvent when it is set and then clears it.
    private var payClicked = false
    // Rebuilt by updateVipListView and by setupVipList. On the overseas path startPay reads the
    // adapter item whose selected field is 1.
    internal var vipAdapter: StartVipAdapter? = null
    // Product key that is sent to createOrder, to the pay call and to the analytics events. The
    // default is normally replaced by getVipActivityList, setupNewUserPage, loadUserAndProducts,
    // or by the list, card and buy-button handlers.
    internal var selectedVipType = "vipYearPrice"
    private val fragmentTag = StartVipFragment::class.java.simpleName
    // One VipContentPager per ViewPager page. onPageSelected indexes it by page position, so it
    // must match the pager adapter built from it. setupTabs and setupTabsForPages clear it before
    // refilling it; setupNormalPage and setupRenewPage only append, so they expect it to be empty.
    private val pageViews = mutableListOf<BaseItemHolder>()
    // Starts as the yuan sign. In A/B group A, initPayViews replaces it with whatever
    // GoogleBillingManager reports, but the symbol text views change only when the dialog is
    // overseas and that symbol is non-empty.
    internal var currencySymbol = "¥"
    var enabled = true


    // Mutable copy of the opening source. The init block sets it, and applyVipState later rewrites
    // every value except -1 and -2 to 3 or 0. setupTabs, isNewUserFlow and startPay branch on the
    // current value.
    var fromPage: Int? = null
    // Takes the constructor parameter directly, because a property initializer sees the parameter
    // rather than the property. It stays fixed, so payFrom still reflects how the dialog was
    // opened after applyVipState has rewritten fromPage.
    private val initialFromPage: Int? = fromPage

    // Filled by loadUserAndProducts and rendered as cards by setupVipActionView. The card order
    // follows this list, and each card is tagged with its id.
    private var productIds = listOf<String>()
    // Event name used by the close, price-type and buy analytics. setupPaymentPage may replace it
    // before it logs the page view.
    private var eventPage = "710VIPActPageA"
    // One shared list instance. getVipActivityList clears and refills it, and returns the same
    // object, so adapters built on it and VipListClickListener always read the latest contents.
    internal val vipActivities = mutableListOf<VipActivitiesBean>()
    // Position of the last page selected while the user was not dragging.
    private var currentPage = 0
    // Last ViewPager scroll state. onPageSelected ignores selections that arrive while it equals
    // 1, which is ViewPager.SCROLL_STATE_DRAGGING.
    private var scrollState = 0


    // Checks run in this order: the activity must be alive, then the network must be up; either
    // failure returns before anything is recorded. Overseas purchases then go straight to Google
    // billing. Domestic purchases log the click and then either start the order at once or first
    // ask the user to accept the auto-renew agreement.
    private fun startPay(payType: String) {
        if (ActivityStateUtil.isActivityAlive(activity).not()) {
            return
        }
        if (NetworkUtils.isNetworkAvailable().not()) {
            activity?.let {
                AlertToast.show(
                    ZjzyApplication.instance.getString(R.string.text_network_error_try_again),
                    it.window.decorView,
                    1
                )
            }
            return
        }
        // Logs the pay tap only for users in the ViewVipTestB arm of the view test.
        if (ViewVipTest.current() is ViewVipTestB) {
            Analytics.onEvent(
                "680ViewVIPclickB",
                "点击支付按钮"
            )
        }

        // Set only after the early returns above, so onDestroyView posts VipPageClosedEvent only
        // when a purchase was actually attempted.
        payClicked = true


        // Overseas, the chosen adapter item wins, with selectedVipType as the fallback. When
        // fromPage is -2, the fixed yearly base plan id is used instead, which is the same
        // basePlanId that setupNewUserPage looks up. For example, if the item with selected == 1
        // has curVipPriceType "x", then "x" is sent to billing.
        if(isOverseas){
            val curVipPriceType = if(fromPage!=-2){
                (vipAdapter?.getDataList()?.firstOrNull { it.selected == 1 }?.curVipPriceType) ?: selectedVipType
            }else{
                "timecalendaryearlyvip"
            }
            activity?.let {
                GoogleBillingManager.pay(it, curVipPriceType, "")
            }
            return
        }

        Analytics.onEvent("ClickPayBtn")


        // mLlFirst is the first-purchase layout that setupNewUserPage makes visible, so this extra
        // event fires only for taps from that page.
        if ( requireView().findViewById<LinearLayout>(R.id.mLlFirst)!!.visibility == View.VISIBLE) {
            Analytics.onEvent(
                "NewUserClickPayBtn",
                "新人活动立即购买"
            )
        }

        // Only products in the auto-renew set need the agreement check and the agreement pre-check
        // on the server.
        val needAutoPay = PriceTextHelper.getAutoRenewProducts().contains(selectedVipType)


        // The first-purchase page in AutoRenewRuleAbTest group B shows its own agreement checkbox;
        // every other case uses autoBuyRuleText. setupAgreementText fills both checkboxes with the
        // same linked text.
        val authorityCb = when {
            (fromPage == -2 && AutoRenewRuleAbTest().group() == AbTest.Group.B) -> {
                requireView().findViewById<CheckBox>(R.id.autoNewBuyRuleText)
            }
            else -> {
                requireView().findViewById<CheckBox>(R.id.autoBuyRuleText)
            }
        }

        // When auto-renew is needed, payment goes ahead at once if the checkbox is already ticked
        // (or the activity is no longer alive). Otherwise AutoBuyAgreementDialog is shown, and its
        // confirm callback ticks the box and starts the payment. Products that do not auto-renew
        // skip the agreement entirely.
        if (needAutoPay && activity != null) {
            if (!ActivityStateUtil.isActivityAlive(activity) || authorityCb.isChecked) {
                startPayAsync(needAutoPay, payType)
            } else {
                val vipAutoPayDialog = AutoBuyAgreementDialog(
                    requireActivity(),
                    AutoBuyAgreementListener(authorityCb, this, needAutoPay, payType)
                )
                vipAutoPayDialog.show()
            }
        } else {
            startPayAsync(needAutoPay, payType)
        }
    }

    // Shows the loading spinner on the calling UI thread, then does the network work off it. The
    // spinner is dismissed later by hideLoadingOnUi, by showPayFailed, or by showLoginExpiredHint.
    internal fun startPayAsync(needAutoPay: Boolean, payType: String) {
        LoadingHelper.showLoading(activity)
        ThreadUtils.runInBackground {
            requestOrderAndPay(needAutoPay, payType)
        }
    }

    // Runs on a background thread. For auto-renew products with a token it first asks the server
    // for agreement info, then stores the chosen price, picks the payFrom label, creates the order
    // and, on success, starts the client payment on the UI thread. On failure it shows a toast
    // matched to the error code.
    private fun requestOrderAndPay(needAutoPay: Boolean, payType: String) {
        // Becomes an empty string when there is no token. An empty token both skips the agreement
        // pre-check and, with isTrialPending, selects the trial form of createOrder.
        val userToken = UserManager.apiService.getUserToken()?.access_token ?: ""
        //执行自动续费api
        if (needAutoPay && userToken.isNotEmpty()) {
            // The MainActivity pay-callback flag is reset before the pre-check. If result.first is
            // false, a failure toast is shown and no order is created.
            MainActivity.setPayCallbackHandled(false)
            val result = UserManager.apiService.getAgreementInfo(
                AppInfo.versionName(),
                AppInfo.deviceId(),
                AppInfo.channel(),
                activity?.let { it1 -> it1.packageName } ?: "",
                "cancle"
            )

            if (!result.first) {
                ThreadUtils.runOnUiThread {
                    showPayFailed()
                }
                return
            }
        }

        // Saves the price the user chose for auto-pay: group B of GuideVipAbTest stores the
        // catalogue price, and the other group stores whatever nowBuyPrice currently shows.
        if (needAutoPay) {
            if (GuideVipAbTest().group() == AbTest.Group.B) {
                SpManager.setCommString(
                    "chooseAutoPayPrice",
                    VipProductHelper.getPrice(selectedVipType)
                )
            } else {
                SpManager.setCommString(
                    "chooseAutoPayPrice",
                    requireView().findViewById<TextView>(R.id.nowBuyPrice)!!.text.toString()
                )
            }
        }

        //payFrom有值则取，否则取默认值，都没值则按来源页面取值
        val payFrom = when {
            // The label comes from the first available source: permission's eventName, then a
            // non-blank companion defaultPayFrom, then initialFromPage. For example, with
            // permission null, defaultPayFrom "" and initialFromPage 0, the label is "特惠活动", even
            // if applyVipState has since rewritten fromPage to 3.
            permission != null -> {
                permission!!.eventName
            }
            !defaultPayFrom.isBlank() -> {
                defaultPayFrom
            }
            else -> {
                when (initialFromPage) {
                    -2 -> {
                        "新人特惠"
                    }
                    0 -> {
                        "特惠活动"
                    }
                    else -> {
                        "我的页"
                    }
                }
            }
        }
        Analytics.onEvent("vippayfrom", payFrom)

        // A pending trial with no access token passes the extra true argument to createOrder;
        // every other case uses the four-argument call.
        val result = when {
            (isTrialPending && userToken.isEmpty()) -> {
                OrderApi.createOrder("", selectedVipType, payType, payFrom, true)
            }
            else -> {
                OrderApi.createOrder("", selectedVipType, payType, payFrom)
            }
        }

        // The spinner is hidden before the response is parsed, so it clears on both the success
        // path and the failure path.
        hideLoadingOnUi()
        // A non-null second value carries the order JSON. On failure, first carries either a bare
        // status code such as "403" or "401", or a JSON error body.
        if (result.second != null) {
            val resultJSONO = JSONObject(result.second as String)
            val data = resultJSONO.optJSONObject("data")

            // Missing fields fall back to empty strings. A response without a WxPay object still
            // builds a WxPay whose fields are all empty, so PayData is always complete.
            val source = data?.optString("Source") ?: ""
            val aliPayVal = data?.optString("AliPay") ?: ""
            val optJSONObject = data?.optJSONObject("WxPay")

            val appId = optJSONObject?.optString("AppId") ?: ""
            val partnerId = optJSONObject?.optString("PartnerId") ?: ""
            val prepayId = optJSONObject?.optString("PrepayId") ?: ""
            //随机字符串
            val nonceStr = optJSONObject?.optString("NonceStr") ?: ""
            val timeStamp = optJSONObject?.optString("TimeStamp") ?: ""
            val sign = optJSONObject?.optString("Sign") ?: ""

            val wxPay =
                WxPay(appId, partnerId, prepayId, nonceStr, timeStamp, sign)
            val payData = PayData(source, aliPayVal, wxPay)

            SpManager.setCommString(
                "key_auto_buy_vip_type",
                selectedVipType
            )
            // Records the order as pending under a key of the form "type,price", for example
            // "vipPermanentPrice,198". If the response has no data object, data!! throws, and the
            // empty catch skips this step without stopping the payment.
            try {
                val price =
                    requireView().findViewById<TextView>(R.id.nowBuyPrice)!!.text.toString()
                VipCenterFragment.savePendingOrder(
                    data!!.toString(),
                    "$selectedVipType,$price"
                )
            } catch (ex: Exception) {

            }

            // For a pending trial with no loaded user, the raw order JSON is kept in the companion
            // field. For auto-pay it is also persisted together with the Ali trade id, so both are
            // still available after the client payment returns.
            if (userInfo == null && isTrialPending) {
                payOrderJson = JSONObject(result.second as String).optJSONObject("data").toString()
                if (needAutoPay) {
                    val aliTradeId = data?.optString("AliOutTradeId") ?: ""
                    SpManager.setCommString("key_local_ali_tradeid", aliTradeId)
                    SpManager.setCommString("key_local_pay_order", payOrderJson)
                }
            }

            // PayManager needs the activity, so the pay call is posted to the UI thread.
            activity?.runOnUiThread {
                launchPay(payData, needAutoPay, resultJSONO)
            }

        } else {
            //失败
            Analytics.onEvent(
                "BuyError",
                "订单创建失败，" + (result.first as String?)
            )

            // "403" shows the account-exception hint, and "401" triggers re-login on a background
            // thread. Any other text is parsed as JSON and its msg field is shown when present. If
            // the text is null or not JSON, the JSONObject constructor throws and the catch shows
            // the generic order-failure toast.
            try {
                val text = result.first as String?
                when {
                    text == "403" -> {
                        val hint = ZjzyApplication.instance
                            .resources.getString(R.string.integral_gold_account_exception_hint)
                        AlertToast.show(
                            hint,
                            requireActivity().window.decorView,
                            1
                        )
                    }
                    text == "401" -> {
                        //登录过期，弹窗提示
                        ThreadUtils.runInBackground {
                            handleLoginExpired()
                        }
                    }
                    else -> {
                        val info: CharSequence? = JSONObject(result.first as String?).optString("msg")
                        if (!info.isNullOrEmpty()) {
                            AlertToast.show(
                                info.toString(),
                                requireActivity().window.decorView,
                                1
                            )
                        }
                    }
                }
            } catch (ex: Exception) {
                AlertToast.show(
                    ZjzyApplication.instance.getString(R.string.text_order_create_fail),
                    requireActivity().window.decorView,
                    1
                )
            }
        }
    }

    // Dismisses the spinner started by startPayAsync and shows a retry-later toast when the
    // activity is still present.
    private fun showPayFailed() {
        LoadingHelper.dismissLoading()
        activity?.let {
            AlertToast.show(
                it.getString(R.string.text_pay_fail_try_later),
                it.window.decorView,
                1
            )
        }
    }

    // Auto-renew is requested from PayManager only when the product needs it and is not the
    // one-time product. A successful callback hands the product type and the full order response
    // to startPayWithDelay; a failed callback does nothing here.
    private fun launchPay(payData: PayData, needAutoPay: Boolean, resultJSONO: JSONObject) {
        PayManager.pay(
            requireActivity(),
            payData,
            needAutoPay && selectedVipType != VipProductHelper.getOneTimeProductId(),
            object : PayManager.PayCallback {
                override fun onPayResult(payway: String, success: Boolean, msg: String) {
                    if (success) startPayWithDelay(selectedVipType, resultJSONO.toString())
                }
            }
        )
    }

    // Called from a background thread. It starts re-login first and then posts the hint to the UI
    // thread.
    private fun handleLoginExpired() {
        UserManager.reLogin(activity)
        ThreadUtils.runOnUiThread {
            showLoginExpiredHint()
        }
    }

    // Dismisses the spinner and shows the long-time-no-login hint with toast type 0, unlike the
    // other toasts here, which use type 1.
    private fun showLoginExpiredHint() {
        LoadingHelper.dismissLoading()
        val text =
            ZjzyApplication.instance.resources.getString(R.string.integral_long_time_no_login_hint)
        AlertToast.show(
            text,
            requireActivity().window.decorView,
            0
        )
    }

    // Shows the PriceTextHelper description of the current product as a toast when the activity is
    // attached.
    private fun showPriceTypeHint() {
        val hint = PriceTextHelper.getText(selectedVipType)
        activity?.let {
            AlertToast.show(hint, it.window.decorView, 1)
        }
    }

    // Clears the shared list, picks the default product, then lets VipPayConfig.loadVipActivities
    // fill the price views and return the items. Domestic defaults are checked in order: new-user
    // flow, then event, then lifecycle 1, then lifecycle 2, then the permanent price.
    // PermanentVipAbTest group B always forces vipPermanentPrice. For example, no new-user flow
    // with an active event gives "eventPrice" in group A.
    private fun getVipActivityList(): MutableList<VipActivitiesBean> {
        if (vipActivities.size != 0) vipActivities.clear()
        // Computed once and passed to loadVipActivities. The selectedVipType branch below calls
        // isNewUserFlow again, and both calls read the same state.
        val newUserFlow = isNewUserFlow()
        if(isOverseas){
            selectedVipType = "timecalendaryearlyvip"

        }else {
            requireView().findViewById<TextView>(R.id.mTvRenewExplain)!!.visibility=View.VISIBLE

            requireView().findViewById<TextView>(R.id.mTvRenewExplain)!!.text =activity?.getString(
                R.string.text_vip_permanent_member_msg)

            selectedVipType=if (isNewUserFlow()){
                "newUserSalePrice"
            }else{
                when {
                    VipActivityConfig.isEventActive() -> "eventPrice"
                    VipActivityConfig.isLifeCycle1Time() -> "lifeDays1Price"
                    VipActivityConfig.isLifeCycle2Time() -> "lifeDays2Price"
                    else -> {
                        //否则默认永久会员价格
                        "vipPermanentPrice"
                    }
                }
            }

            if (PermanentVipAbTest().group() == AbTest.Group.B){
                selectedVipType="vipPermanentPrice"
            }
        }
        vipActivities.addAll(
            VipPayConfig.loadVipActivities(
                fromPage,
                newUserFlow,
                requireView().findViewById<TextView>(R.id.discountsPrice)!!,
                requireView().findViewById<TextView>(R.id.nowBuyPrice)!!,
                requireView().findViewById<TextView>(R.id.oldBuyPrice)!!,
                requireView().findViewById<LinearLayout>(R.id.discountPriceLayout)!!,
                requireView().findViewById<LinearLayout>(R.id.mLlFreeTrialVip)!!,
                requireView().findViewById<SkinCompatRadioButton>(R.id.rb_wechat)!!,
                requireView().findViewById<LinearLayout>(R.id.buyVip)!!,
                requireView().findViewById<TextView>(R.id.mTvRenewExplain)!!,
                requireView().findViewById<SkinCompatRadioButton>(R.id.rb_alipay)!!
            )
        )
        // Copies whatever nowBuyPrice and oldBuyPrice hold after loading into the "_b" variants,
        // so both button layouts show the same prices.
        requireView().findViewById<TextView>(R.id.nowBuyPrice_b)!!.text =
            requireView().findViewById<TextView>(R.id.nowBuyPrice)!!.text
        requireView().findViewById<TextView>(R.id.oldBuyPrice_b)!!.text =
            requireView().findViewById<TextView>(R.id.oldBuyPrice)!!.text
        return vipActivities
    }

    // Builds the tabs through at most one of four branches: new-user flow, active event, lifecycle
    // 1, lifecycle 2. Each branch rebuilds pageViews, attaches the pager adapter, replaces the tab
    // strip with its own texts, selects selectedTab and sets tabsInitialized. When no branch
    // applies, the existing tabs are left as they are.
    private fun setupTabs() {
        // New-user flow: "新人特惠" is prepended to the VIP titles for the pages. The tab strip itself
        // comes from buildTabTitles with the localized new-discount title in first place.
        if (isNewUserFlow() && fromPage != -1) {
            if (pageViews.isNotEmpty()) pageViews.clear()
            val tabItemTitle = ArrayList<String>()
            tabItemTitle.add("新人特惠")
            for (item in VipActionManager.getVipTitles()) {
                tabItemTitle.add(item)
            }
            val tabItemTitleArray = tabItemTitle.toTypedArray()
            for (i in tabItemTitleArray.indices) {
                pageViews.add(VipContentPager(context, tabItemTitleArray.size, mutableListOf(), null))
                pageViews[i].bindItem(i, tabItemTitleArray[i])
                if (permission?.title == tabItemTitleArray[i]) selectedTab = i
            }
            val adapter = BasePagerAdapter(pageViews, tabItemTitleArray)
            requireView().findViewById<ViewPager>(R.id.mViewPager)!!.adapter = adapter
            requireView().findViewById<TabLayout>(R.id.mTabLayout)
                ?.setupWithViewPager(requireView().findViewById(R.id.mViewPager)!!)
            requireView().findViewById<TabLayout>(R.id.mTabLayout)?.removeAllTabs()
            val newDiscountsTitle = getString(R.string.text_new_discounts)
            val temp = buildTabTitles(newDiscountsTitle)
            for (item in temp) {
                requireView().findViewById<TabLayout>(R.id.mTabLayout)
                    ?.addTab(requireView().findViewById<TabLayout>(R.id.mTabLayout)!!.newTab().setText(item))
            }
            requireView().findViewById<TabLayout>(R.id.mTabLayout)!!.getTabAt(selectedTab)?.select()
            requireView().findViewById<ViewPager>(R.id.mViewPager)!!.addOnPageChangeListener(this)
            tabsInitialized = true
            return
        }

        // Event branch. It runs only when a top title is stored for the action; an empty title
        // leaves the tabs and tabsInitialized untouched.
        if (VipActivityConfig.isEventActive() && fromPage != -1) {
            val title6_5 = SpUtils.get(ZHttpVipAction.getActionTopTitle(),"") as String
            if ( title6_5.isNotEmpty()) {
                if (pageViews.isNotEmpty()) pageViews.clear()
                val tabItemTitle = ArrayList<String>()
                tabItemTitle.add(title6_5)
                for (item in VipActionManager.getVipTitles()) {
                    tabItemTitle.add(item)
                }
                val tabItemTitleArray = tabItemTitle.toTypedArray()
                for (i in tabItemTitleArray.indices) {
                    pageViews.add(VipContentPager(context, tabItemTitleArray.size, mutableListOf(), null))
                    pageViews[i].bindItem(i, tabItemTitleArray[i])
                    if (permission?.title == tabItemTitleArray[i]) selectedTab = i
                }
                val adapter = BasePagerAdapter(pageViews, tabItemTitleArray)
                requireView().findViewById<ViewPager>(R.id.mViewPager)!!.adapter = adapter
                requireView().findViewById<TabLayout>(R.id.mTabLayout)
                    ?.setupWithViewPager(requireView().findViewById(R.id.mViewPager)!!)
                requireView().findViewById<TabLayout>(R.id.mTabLayout)?.removeAllTabs()
                val temp = buildTabTitles(title6_5)
                for (item in temp) {
                    requireView().findViewById<TabLayout>(R.id.mTabLayout)
                        ?.addTab(
                            requireView().findViewById<TabLayout>(R.id.mTabLayout)!!
                                .newTab().setText(item)
                        )
                }
                requireView().findViewById<TabLayout>(R.id.mTabLayout)!!.getTabAt(selectedTab)
                    ?.select()
                requireView().findViewById<ViewPager>(R.id.mViewPager)!!.addOnPageChangeListener(this)
                tabsInitialized = true
            }
        } else if (VipActivityConfig.isLifeCycle1Enabled() && VipActivityConfig.isLifeCycle1Time()) {
            if (pageViews.isNotEmpty()) pageViews.clear()
            for (i in VipActionManager.getActionTitles().indices) {
                pageViews.add(VipContentPager(context, VipActionManager.getActionTitles().size, mutableListOf(), null))
                pageViews[i].bindItem(i, VipActionManager.getActionTitles()[i])
                if (permission?.title == VipActionManager.getActionTitles()[i]) selectedTab = i
            }
            val adapter = BasePagerAdapter(pageViews, VipActionManager.getActionTitles())
            requireView().findViewById<ViewPager>(R.id.mViewPager)!!.adapter = adapter
            requireView().findViewById<TabLayout>(R.id.mTabLayout)
                ?.setupWithViewPager(requireView().findViewById(R.id.mViewPager)!!)
            requireView().findViewById<TabLayout>(R.id.mTabLayout)?.removeAllTabs()
            for (item in VipActionManager.getActionTitles()) {
                requireView().findViewById<TabLayout>(R.id.mTabLayout)
                    ?.addTab(requireView().findViewById<TabLayout>(R.id.mTabLayout)!!.newTab().setText(item))
            }
            requireView().findViewById<TabLayout>(R.id.mTabLayout)!!.getTabAt(selectedTab)?.select()
            requireView().findViewById<ViewPager>(R.id.mViewPager)!!.addOnPageChangeListener(this)
            tabsInitialized = true
        } else if (VipActivityConfig.isLifeCycle2Enabled() && VipActivityConfig.isLifeCycle2Time() && fromPage != -1) {
            if (pageViews.isNotEmpty()) pageViews.clear()
            for (i in VipActionManager.getActionTitles().indices) {
                pageViews.add(VipContentPager(context, VipActionManager.getActionTitles().size, mutableListOf(), null))
                pageViews[i].bindItem(i, VipActionManager.getActionTitles()[i])
                if (permission?.title == VipActionManager.getActionTitles()[i]) selectedTab = i
            }
            val adapter = BasePagerAdapter(pageViews, VipActionManager.getActionTitles())
            requireView().findViewById<ViewPager>(R.id.mViewPager)!!.adapter = adapter
            requireView().findViewById<TabLayout>(R.id.mTabLayout)
                ?.setupWithViewPager(requireView().findViewById(R.id.mViewPager)!!)
            requireView().findViewById<TabLayout>(R.id.mTabLayout)?.removeAllTabs()
            for (item in VipActionManager.getActionTitles()) {
                requireView().findViewById<TabLayout>(R.id.mTabLayout)
                    ?.addTab(requireView().findViewById<TabLayout>(R.id.mTabLayout)!!.newTab().setText(item))
            }
            requireView().findViewById<TabLayout>(R.id.mTabLayout)!!.getTabAt(selectedTab)?.select()
            requireView().findViewById<ViewPager>(R.id.mViewPager)!!.addOnPageChangeListener(this)
            tabsInitialized = true
        }

    }

    // Shows the agreement checkbox only for auto-renew products and the plain rule text otherwise.
    // Every path that changes selectedVipType calls this, so the checkbox that startPay checks is
    // the one that is visible.
    internal fun refreshRuleTexts() {
        if (PriceTextHelper.getAutoRenewProducts().contains(selectedVipType)) {
            ViewUtils.gone(requireView().findViewById<TextView>(R.id.norRuleText)!!)
            ViewUtils.visible(requireView().findViewById<CheckBox>(R.id.autoBuyRuleText)!!)
        } else {
            ViewUtils.visible(requireView().findViewById<TextView>(R.id.norRuleText)!!)
            ViewUtils.gone(requireView().findViewById<CheckBox>(R.id.autoBuyRuleText)!!)
        }
    }

    // Builds the tabbed page used for every fromPage except -2: it shows mLlAgain, wires the
    // buttons, builds the VIP-title tabs, and then loads the user in the background to fill the
    // price list.
    private fun setupNormalPage() {
        requireView().findViewById<LinearLayout>(R.id.mLlAgain)!!.visibility = View.VISIBLE

        requireView().findViewById<LinearLayout>(R.id.mLlFirst)!!.visibility = View.GONE

        requireView().findViewById<LinearLayout>(R.id.buyVip)!!.setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.closeDialog)!!.setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.closeNewDialog)!!.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.vipService)!!.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.autoBuyManager)!!.setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.mLlFreeTrialVip)!!.setOnClickListener(this)

        // Appends to pageViews without clearing it, so the list must still be empty when this
        // runs.
        for (i in VipActionManager.getVipTitles().indices) {
            pageViews.add(VipContentPager(context, VipActionManager.getVipTitles().size, mutableListOf(), null))
            pageViews[i].bindItem(i, VipActionManager.getVipTitles()[i])
            if (permission?.title == VipActionManager.getVipTitles()[i]) selectedTab = i
        }
        val adapter = BasePagerAdapter(pageViews, VipActionManager.getVipTitles())
        requireView().findViewById<ViewPager>(R.id.mViewPager)!!.adapter = adapter
        requireView().findViewById<TabLayout>(R.id.mTabLayout)
            ?.setupWithViewPager(requireView().findViewById(R.id.mViewPager)!!)
        requireView().findViewById<TabLayout>(R.id.mTabLayout)?.removeAllTabs()
        val temp = buildTabTitles()
        for (item in temp) {
            requireView().findViewById<TabLayout>(R.id.mTabLayout)
                ?.addTab(requireView().findViewById<TabLayout>(R.id.mTabLayout)!!.newTab().setText(item))
        }
        requireView().findViewById<TabLayout>(R.id.mTabLayout)?.getTabAt(selectedTab)?.select()
        requireView().findViewById<ViewPager>(R.id.mViewPager)!!.addOnPageChangeListener(this)

        // updateVipListView runs on the UI thread even when the user load returns null; it then
        // treats the user as non-VIP.
        ThreadUtils.runInBackground {
            val user = UserManager.apiService.loadUserInfo()
            activity?.runOnUiThread {
                updateVipListView(user)
            }
        }
        // NewUserPageAbTest group A shows the btn_a buy layout and hides btn_b; the other group
        // does the opposite.
        if (NewUserPageAbTest.group() == AbTest.Group.A) {
            requireView().findViewById<LinearLayout>(R.id.btn_a)!!.visibility = View.VISIBLE
            requireView().findViewById<FrameLayout>(R.id.btn_b)!!.visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.btn_a)!!.visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.btn_b)!!.visibility = View.VISIBLE
        }
    }

    // A user with VIP >= 1 and a blank membership end date gets the list hidden (height 0) and
    // tipText shown; anyone else gets a 145dp list. For example, VIP=1 with end date "  " trims to
    // empty and hides the list, while VIP=0 shows it. It then rebuilds the adapter and finishes
    // with refreshVipState(0).
    private fun updateVipListView(user: UserInfoBean?) {
        val vip = user?.VIP ?: 0
        val membersEndDate = user?.membersEndDateMs ?: ""
        if (vip >= 1 && membersEndDate.trim().isEmpty()) {
            view?.findViewById<LinearLayout>(R.id.normalVip)?.visibility = View.GONE
            view?.findViewById<LinearLayout>(R.id.vipRule)?.visibility = View.INVISIBLE
            view?.findViewById<TextView>(R.id.tipText)?.visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.vipListView)!!.layoutParams.height = 0
        } else {
            view?.findViewById<LinearLayout>(R.id.normalVip)?.visibility = View.VISIBLE
            view?.findViewById<LinearLayout>(R.id.vipRule)?.visibility = View.VISIBLE
            view?.findViewById<RecyclerView>(R.id.vipListView)?.layoutParams?.let { layoutParams ->
                context?.let {
                    layoutParams.height = DimenUtils.dpToPxInt(it, 145)
                }
            }
        }
        activity?.let {
            val list = getVipActivityList()
            vipAdapter = StartVipAdapter(it, list)
            // The first item's title becomes the B-layout price label; an empty list leaves that
            // label as it was.
            if (list.isNotEmpty()) {
                requireView().findViewById<TextView>(R.id.priceType_b)!!.text = list[0].vipTitle
            }
        }
        vipAdapter?.setLimitedTimeOffer(true)
        view?.findViewById<RecyclerView>(R.id.vipListView)?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The spacing decoration is added only for price-test groups B and C stored under
        // "key_action_test_abc".
        val testType = SpManager.getCommonInt("key_action_test_abc")
        if (testType == PriceTestGroup.TEST_B.value || testType == PriceTestGroup.TEST_C.value) {
            view?.findViewById<RecyclerView>(R.id.vipListView)
                ?.addItemDecoration(SpUtils.SpacesItemDecoration(dipToPx(13f)))
        }
        view?.findViewById<RecyclerView>(R.id.vipListView)?.adapter = vipAdapter
        refreshRuleTexts()
        vipAdapter?.setOnItemClickListener(VipListClickListener(this))
        // Starts another background user load, which goes through applyVipState and checkUserTime
        // and so rebuilds the tabs once the user is known.
        refreshVipState(0)
    }

    // Copies the action titles, drops the first one, and puts firstIndexStr at the front when it
    // is non-empty. For example, ["A","B","C"] with "新" gives ["新","B","C"], and without it gives
    // ["B","C"]. An empty action-title list makes removeAt(0) throw.
    private fun buildTabTitles(firstIndexStr:String = ""): Array<String> {
        val tabItemTitleArray = VipActionManager.getActionTitles().toMutableList()
        tabItemTitleArray.removeAt(0)
        if(firstIndexStr.isNotEmpty()){
            tabItemTitleArray.add(0,firstIndexStr)
        }
        return tabItemTitleArray.toTypedArray()

    }

    // Returns true only when setupNewUserPage has already dismissed the dialog, and the caller
    // must stop then. Otherwise it picks the page event name (the -2 end page, or the manual
    // new-user page when that discount is enabled) and logs the page view.
    private fun setupPaymentPage(): Boolean {
        if (fromPage == -2) {
            if (setupNewUserPage()) {
                return true
            } else {
                eventPage = "710VIPnewGuideEndPageA"
            }
        } else {
            setupNormalPage()
            if (VipActivityConfig.isNewUserDiscountEnabled()) {
                eventPage = "710VIPnewManuallyPageA"
            }
        }
        Analytics.onEvent(
            eventPage,
            "永久会员支付"
        )


        return false
    }

    // Opens the VIP agreement in the common web page through the router, only while the context is
    // still alive.
    private fun openVipAgreement() {
        if (ActivityStateUtil.isContextAlive(context)) {
            val params: MutableMap<String, String> = LinkedHashMap()
            params[CommonWebFragment.KEY_URL] = HTTP_CONSTANTS.INSTANCE.getVipAgreement()
            Router.parse("zjzy://ui/common_web")
                ?.mergeAndDispatch(activity, params)
        }
    }

    // Same as openVipAgreement, but loads the renewal protocol URL.
    private fun openRenewAgreement() {
        if (ActivityStateUtil.isContextAlive(context)) {
            val params: MutableMap<String, String> = LinkedHashMap()
            params[CommonWebFragment.KEY_URL] = HTTP_CONSTANTS.INSTANCE.getRENEWPROTOCOL()
            Router.parse("zjzy://ui/common_web")
                ?.mergeAndDispatch(activity, params)
        }
    }

    // Builds two linked texts. The first joins the service protocol and the auto-buy protocol
    // inside the read-and-agree string and goes on both checkboxes. The second links only the
    // service protocol inside the update-and-agree string and goes on both plain rule texts. Span
    // ranges come from indexOf, and initPayViews wraps this call in a try, so a failing span
    // leaves these texts unset.
    private fun setupAgreementText() {
        //line1
        val autoBuyProtocolStr = ZjzyApplication.instance
            .resources.getString(
                R.string.text_vip_service_protocol
            )
        val newAutoBuyProtocolStr = ZjzyApplication.instance
            .resources.getString(R.string.text_auto_buy_protocol)

        val autoBuyProtocolFullStr =
            ZjzyApplication.instance
                .resources.getString(
                    R.string.text_read_and_agree, "$autoBuyProtocolStr $newAutoBuyProtocolStr"
                )

        val color5 = ColorUtils.getColor(ZjzyApplication.instance, R.color.a3_font_auxiliary)
        val spannableString1 = SpannableStringBuilder(autoBuyProtocolFullStr)
        // The end is one past the name so the span also covers the space joining the two names.
        // For example, a 4-character name at index 5 spans indexes 5 to 9, including the space at
        // 9.
        val dialogBookProtocolStart = autoBuyProtocolFullStr.indexOf(autoBuyProtocolStr)
        spannableString1.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Clears the press highlight, opens the page, then cancels the pending click
                    // so the tap on the link does not also count as a click on the view, which on
                    // the CheckBox would toggle it.
                    if (widget is TextView) {
                        widget.setHighlightColor(Color.TRANSPARENT)
                    }
                    openVipAgreement()
                    widget.cancelPendingInputEvents()
                }

                // Keeps the link in the auxiliary font color with no underline and no shadow, so
                // it reads as part of the sentence.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = color5 //设置文字颜色
                    ds.isUnderlineText = false
                    ds.clearShadowLayer()
                }
            }, dialogBookProtocolStart, dialogBookProtocolStart + autoBuyProtocolStr.length + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val dialogNewAutoBuyProtocolStart =
            autoBuyProtocolFullStr.indexOf(newAutoBuyProtocolStr)
        // The second link covers exactly the auto-buy protocol name and opens the renewal
        // protocol.
        spannableString1.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    if (widget is TextView) {
                        widget.setHighlightColor(Color.TRANSPARENT)
                    }
                    openRenewAgreement()
                    widget.cancelPendingInputEvents()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = color5 //设置文字颜色
                    ds.isUnderlineText = false
                    ds.clearShadowLayer()
                }
            }, dialogNewAutoBuyProtocolStart,
            dialogNewAutoBuyProtocolStart + newAutoBuyProtocolStr.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The same spannable goes to both agreement checkboxes. The view is typed as TextView so
        // the same variable can be reused for the rule texts below.
        var autoBuyManagerTv: TextView? = requireView().findViewById<CheckBox>(R.id.autoBuyRuleText)
        autoBuyManagerTv?.let {
            it.text = spannableString1
            it.setHighlightColor(Color.TRANSPARENT) //设置点击后的颜色为透明，否则会一直出现高亮
            it.movementMethod = LinkMovementMethod.getInstance() //开始响应点击事件
        }

        autoBuyManagerTv = requireView().findViewById<CheckBox>(R.id.autoNewBuyRuleText)
        autoBuyManagerTv?.let {
            it.text = spannableString1
            it.setHighlightColor(Color.TRANSPARENT) //设置点击后的颜色为透明，否则会一直出现高亮
            it.movementMethod = LinkMovementMethod.getInstance() //开始响应点击事件
        }


        //line2
        val update2 = ZjzyApplication.instance
            .resources.getString(
                R.string.text_vip_service_protocol
            )

        // The second line has only the service-protocol link, for products that do not auto-renew.
        val newAutoBuyProtocolString =
            ZjzyApplication.instance.resources.getString(R.string.text_update_and_agree, "$update2")

        val color2 = ColorUtils.getColor(ZjzyApplication.instance, R.color.a3_font_auxiliary)


        val spanStr = SpannableStringBuilder(newAutoBuyProtocolString)
        val dialogNewAutoBuyProtocolNorStart = newAutoBuyProtocolString.indexOf(update2)
        spanStr.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (widget is TextView) {
                    widget.setHighlightColor(Color.TRANSPARENT)
                }
                openVipAgreement()
                widget.cancelPendingInputEvents()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = color2 //设置文字颜色
                ds.isUnderlineText = false
                ds.clearShadowLayer()
            }
        }, dialogNewAutoBuyProtocolNorStart, dialogNewAutoBuyProtocolNorStart + update2.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Both plain rule texts share this spannable; refreshRuleTexts decides which of the rule
        // views is visible.
        autoBuyManagerTv = requireView().findViewById<TextView>(R.id.norNewRuleText)
        autoBuyManagerTv?.let {
            it.text = spanStr
            it.setHighlightColor(Color.TRANSPARENT) //设置点击后的颜色为透明，否则会一直出现高亮
            it.movementMethod = LinkMovementMethod.getInstance() //开始响应点击事件
        }

        autoBuyManagerTv = requireView().findViewById<TextView>(R.id.norRuleText)
        autoBuyManagerTv?.let {
            it.text = spanStr
            it.setHighlightColor(Color.TRANSPARENT) //设置点击后的颜色为透明，否则会一直出现高亮
            it.movementMethod = LinkMovementMethod.getInstance() //开始响应点击事件
        }
    }

    // Logs the popup, makes the back key close the dialog, and then branches on GuideVipAbTest.
    // Group A builds the payment page, currency symbols, payment icons and the price list. Any
    // other group preselects "yearVipTry7dayAuto" and builds the card page. The agreement text is
    // built last in every case except an early return.
    private fun initPayViews() {
        Analytics.onEvent(
            "guidPayPopup",
            "${permission?.eventName}"
        )
        dialog?.setOnKeyListener(this)
        if (GuideVipAbTest().group() == AbTest.Group.A) {
            // Stops here when the first-purchase page has already dismissed the dialog because
            // there was no overseas product data.
            if (setupPaymentPage()) return
            // The field takes the billing symbol in every region, but the ten symbol views change
            // only when the dialog is overseas and the symbol is non-empty.
            currencySymbol = GoogleBillingManager.getCurrencySymbol()
            if (isOverseas && currencySymbol.isNotEmpty()) {
                requireView().findViewById<TextView>(R.id.currencySymbol1)!!.text = currencySymbol
                requireView().findViewById<TextView>(R.id.currencySymbol2)!!.text = currencySymbol
                requireView().findViewById<TextView>(R.id.currencySymbol1_b)!!.text = currencySymbol
                requireView().findViewById<TextView>(R.id.currencySymbol2_b)!!.text = currencySymbol
                requireView().findViewById<TextView>(R.id.currencySymbol3)!!.text = currencySymbol
                requireView().findViewById<TextView>(R.id.currencySymbol3_b)!!.text = currencySymbol
                requireView().findViewById<TextView>(R.id.currencySymbol4)!!.text = currencySymbol
                requireView().findViewById<TextView>(R.id.currencySymbol4_b)!!.text = currencySymbol
                requireView().findViewById<TextView>(R.id.currencySymbol5)!!.text = currencySymbol
                requireView().findViewById<TextView>(R.id.currencySymbol5_b)!!.text = currencySymbol
            }

            val wxDrawableImg = if (AppConfig.isNightMode()) {
                ResourceUtils.getDrawable(requireContext(), R.mipmap.pay_icon_wechat_txt_night)
            } else {
                ResourceUtils.getDrawable(requireContext(), R.mipmap.pay_icon_wechat_txt)
            }
            // setCompoundDrawables draws only drawables that have bounds, so each icon gets its
            // intrinsic size first.
            wxDrawableImg?.setBounds(0, 0, wxDrawableImg.minimumWidth, wxDrawableImg.minimumHeight)

            // The radio selector is loaded again for the second button, so each button gets its
            // own drawable.
            var rbIcon =
                ResourceUtils.getDrawable(requireContext(), R.drawable.pay_selector)
            rbIcon?.setBounds(0, 0, rbIcon.minimumWidth, rbIcon.minimumHeight)
            requireView().findViewById<SkinCompatRadioButton>(R.id.rb_wechat)!!.setCompoundDrawables(
                rbIcon,
                null, wxDrawableImg, null
            )

            val aliDrawableImg = if (AppConfig.isNightMode()) {
                ResourceUtils.getDrawable(requireContext(), R.mipmap.pay_icon_alipay_txt_night)
            } else {
                ResourceUtils.getDrawable(requireContext(), R.mipmap.pay_icon_alipay_txt)
            }
            aliDrawableImg?.setBounds(0, 0, aliDrawableImg.minimumWidth, aliDrawableImg.minimumHeight)
            rbIcon =
                ResourceUtils.getDrawable(requireContext(), R.drawable.pay_selector)
            rbIcon?.setBounds(0, 0, rbIcon.minimumWidth, rbIcon.minimumHeight)
            requireView().findViewById<SkinCompatRadioButton>(R.id.rb_alipay)!!.setCompoundDrawables(
                rbIcon,
                null,
                aliDrawableImg,
                null
            )
            // The config parameters are fetched first, and refreshUserInfoAsync runs from their
            // callback, so the price list is built after the config is loaded.
            ThreadUtils.runInBackground {
                ZHttpUserData.getConfigParams {
                    refreshUserInfoAsync()
                }
            }

        } else {
            selectedVipType = "yearVipTry7dayAuto"
            setupRenewPage()
        }

        try {
            setupAgreementText()
        } catch (ex: Exception) {
        }
    }

    // Card layout: it hides the radio-pay area, the price list and the renew explanation, builds
    // the VIP-title tabs, wires the buttons, and loads the user and products off the UI thread.
    private fun setupRenewPage() {
        requireView().findViewById<LinearLayout>(R.id.mLlNoFreeTrial)!!.visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.rlPay)!!.visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.vipListView)!!.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.mTvRenewExplain)!!.visibility = View.GONE
        for (i in VipActionManager.getVipTitles().indices) {
            pageViews.add(VipContentPager(context, VipActionManager.getVipTitles().size, mutableListOf(), null))
            pageViews[i].bindItem(i, VipActionManager.getVipTitles()[i])
            if (permission?.title == VipActionManager.getVipTitles()[i]) selectedTab = i
        }
        val adapter = BasePagerAdapter(pageViews, VipActionManager.getVipTitles())
        requireView().findViewById<ViewPager>(R.id.mViewPager)!!.adapter = adapter
        requireView().findViewById<TabLayout>(R.id.mTabLayout)
            ?.setupWithViewPager(requireView().findViewById(R.id.mViewPager)!!)
        requireView().findViewById<TabLayout>(R.id.mTabLayout)?.removeAllTabs()

        val temp = buildTabTitles()
        for (item in temp) {
            requireView().findViewById<TabLayout>(R.id.mTabLayout)
                ?.addTab(requireView().findViewById<TabLayout>(R.id.mTabLayout)!!.newTab().setText(item))
        }


        requireView().findViewById<TabLayout>(R.id.mTabLayout)?.getTabAt(selectedTab)?.select()
        requireView().findViewById<ViewPager>(R.id.mViewPager)!!.addOnPageChangeListener(this)

        requireView().findViewById<ImageView>(R.id.closeDialog)!!.setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.closeNewDialog)!!.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.vipService)!!.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.autoBuyManager)!!.setOnClickListener(this)

        ThreadUtils.runInBackground {
            loadUserAndProducts()
        }
    }

    // Runs on a background thread. If the preselected type is not among the filtered products, the
    // first product is used; for example, with products ["a","b"] the selection becomes "a". An
    // empty product list makes first() throw.
    private fun loadUserAndProducts() {
        val user = UserManager.apiService.loadUserInfo()
        userInfo = user
        productIds = VipProductHelper.filterProducts(VipProductHelper.getProductIds(), user)
        if (!productIds.contains(selectedVipType)) {
            selectedVipType = productIds.first()
        }
        activity?.runOnUiThread {
            setupVipActionView()
        }
    }

    // Dismisses the spinner, then renders nothing for a dead activity or a permanent member.
    // Otherwise it shows the action button and inflates one card per product, each tagged with its
    // product id so findViewWithTag can find it later, and finally highlights the current
    // selection.
    private fun setupVipActionView() {
        LoadingHelper.dismissLoading()

        if (!ActivityStateUtil.isActivityAlive(activity)) {
            return
        }

        if (userInfo?.isPermanent == true) return

        // 显示支付宝支付说明
        requireView().findViewById<LinearLayout>(R.id.vipActionAlipay)!!.visibility = View.VISIBLE

        // 显示操作按钮
        requireView().findViewById<FrameLayout>(R.id.vipActionBtn)!!.visibility = View.VISIBLE

        requireView().findViewById<TextView>(R.id.vipTipStr)!!.visibility = View.VISIBLE

        refreshRuleTexts()

        // 设置按钮可点击
        requireView().findViewById<FrameLayout>(R.id.vipActionBtn)!!.visibility = View.VISIBLE
        requireView().findViewById<FrameLayout>(R.id.vipActionBtn)!!.setOnClickListener(this)

        // 处理内容布局
        requireView().findViewById<LinearLayout>(R.id.vipContentView)!!.removeAllViews()
        requireView().findViewById<LinearLayout>(R.id.vipContentView)!!.visibility = View.VISIBLE

        productIds.forEachIndexed { index, item ->
            val itemView = LayoutInflater.from(requireContext()).inflate(R.layout.item_vip_action_product,  null)
            itemView.findViewById<FrameLayout>(R.id.flBg)!!.setBackgroundResource(R.drawable.vip_item_bg_nomal)

            // 处理活动状态
            if (VipProductHelper.isActivityProduct(item)) {
                itemView.findViewById<TextView>(R.id.tvVipTitle)!!.text = VipProductHelper.getTitle(item)
                itemView.findViewById<LinearLayout>(R.id.llVipAction)!!.visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvVipOldPrice)!!.text = "随后¥98/年"
                val tvFlag = itemView.findViewById<TextView>(R.id.tvFlag)!!
                tvFlag.visibility = View.VISIBLE
                tvFlag.setBackgroundResource(R.drawable.bg_vip_price_countdown_act)
                tvFlag.text = ZjzyApplication.instance.getString(R.string.text_limited_time_activity)
            }
            // 处理普通商品状态
            else {
                itemView.findViewById<TextView>(R.id.tvVipTitle)!!.text = VipProductHelper.getTitle(item)
                itemView.findViewById<LinearLayout>(R.id.llVipPrice)!!.visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvVipPrice)!!.text = VipProductHelper.getPrice(item)

                val oldPriceView = itemView.findViewById<TextView>(R.id.tvVipOldPrice)!!
                oldPriceView.text = "原价￥${VipProductHelper.getOriginalPrice(item)}"
                // OR-ing in the strike-through flag keeps the paint flags that were already set.
                oldPriceView.paintFlags = oldPriceView.paintFlags.or(Paint.STRIKE_THRU_TEXT_FLAG)

                itemView.findViewById<TextView>(R.id.tvFlag)!!.setBackgroundResource(R.drawable.bg_vip_price_countdown)
            }

            // The tag is the product id; selectProduct and refreshSelectedProduct look cards up by
            // it.
            itemView.tag = item

            // 添加分隔视图
            val viewSp = View(requireContext())
            viewSp.layoutParams = LinearLayout.LayoutParams(0, 0).apply {
                weight = 1f
            }

            requireView().findViewById<LinearLayout>(R.id.vipContentView)!!.apply {
                addView(viewSp)
                addView(itemView)

                if (index == productIds.size - 1) {
                    val viewSp1 = View(requireContext())
                    viewSp1.layoutParams = LinearLayout.LayoutParams(0, 0).apply {
                        weight = 1f
                    }
                    addView(viewSp1)
                }
            }

            // 设置点击事件
            itemView.setOnClickListener {
                selectProduct(item)
            }
        }

        refreshSelectedProduct()
    }

    // Tapping the card that is already selected does nothing. Otherwise the old card gets its
    // normal background back and, unless it is an activity product, loses its badge; then the
    // selection changes and is redrawn.
    private fun selectProduct(productId: String) {
        if (selectedVipType == productId) {
            return
        }

        val itemView = requireView().findViewById<LinearLayout>(R.id.vipContentView)!!
            .findViewWithTag<FrameLayout>(selectedVipType)

        itemView.findViewById<FrameLayout>(R.id.flBg)!!
            .setBackgroundResource(R.drawable.vip_item_bg_nomal)

        if (!VipProductHelper.isActivityProduct(selectedVipType)) {
            itemView.findViewById<TextView>(R.id.tvFlag)!!.visibility = View.GONE
        }

        selectedVipType = productId
        refreshSelectedProduct()
    }

    // Restyles the action button and the selected card. Activity products use the first button
    // style; others show the price and the struck original price and get the limited-time-offer
    // badge. The tip text and the rule text follow the selection.
    private fun refreshSelectedProduct() {
        val itemView = requireView().findViewById<LinearLayout>(R.id.vipContentView)!!
            .findViewWithTag<FrameLayout>(selectedVipType)
        if (VipProductHelper.isActivityProduct(selectedVipType)) {
            requireView().findViewById<FrameLayout>(R.id.vipActionBtn)!!.setBackgroundResource(R.drawable.vip_action_center_bg1)
            requireView().findViewById<TextView>(R.id.vipActionBtnType1)!!.visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.vipActionBtnType2)!!.visibility = View.GONE
            itemView.findViewById<FrameLayout>(R.id.flBg)!!.setBackgroundResource(R.drawable.vip_item_bg_sel_act)
        } else {
            requireView().findViewById<FrameLayout>(R.id.vipActionBtn)!!.setBackgroundResource(R.drawable.vip_action_center_bg2)
            requireView().findViewById<TextView>(R.id.vipActionBtnType1)!!.visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.vipActionBtnType2)!!.visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.vipActionBtnPrice)!!.text = VipProductHelper.getPrice(selectedVipType)
            val oldPriceView = requireView().findViewById<TextView>(R.id.vipActionBtnOldPrice)!!
            oldPriceView.text = "¥ " + VipProductHelper.getOriginalPrice(selectedVipType)
            oldPriceView.paintFlags = oldPriceView.paintFlags.or(Paint.STRIKE_THRU_TEXT_FLAG)
            itemView.findViewById<FrameLayout>(R.id.flBg)!!.setBackgroundResource(R.drawable.vip_item_bg_sel)
            val tvFlag = itemView.findViewById<TextView>(R.id.tvFlag)!!
            tvFlag.visibility = View.VISIBLE
            tvFlag.text = ZjzyApplication.instance.getString(R.string.text_limited_time_offer)
        }
        requireView().findViewById<TextView>(R.id.vipTipStr)!!.text = VipProductHelper.getTip(selectedVipType)
        refreshRuleTexts()
    }

    // Delivered on the main thread while the fragment is registered (from onViewCreated until
    // onDestroy). It reloads the VIP state in mode 1, refreshes the price list and the other
    // screens, and dismisses with state loss allowed, since the event can arrive after state has
    // been saved.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun alipayAgreementCallback(event: AlipayAgreementEvent) {
        refreshVipState(1)
        refreshUserInfoAsync()
        VipRefreshManager.refreshHome(ZjzyApplication.instance)
        VipRefreshManager.refreshCalendar(ZjzyApplication.instance)
        VipRefreshManager.refreshSchedule(ZjzyApplication.instance)
        VipRefreshManager.refreshTargets(ZjzyApplication.instance)
        VipRefreshManager.refreshWidgets(ZjzyApplication.instance)
        dismissAllowingStateLoss()
    }

    // Returns false while the new-user discount is disabled. Otherwise it returns true before any
    // user has loaded, and afterwards only when fromPage is 3, which applyVipState sets for users
    // who have not finished the discount.
    private fun isNewUserFlow(): Boolean {
        if (!VipActivityConfig.isNewUserDiscountEnabled()) return false
        return userInfo?.let {
            (fromPage == 3)
        } ?: true

    }


    // Builds the first-purchase page: Alipay is selected by default, the click handlers are wired,
    // the A or B layout is chosen, and the new-user flags are saved. Prices come from one of three
    // branches: overseas subscription data, PermanentVipAbTest group B, or the default new-user
    // price. It returns true only after dismissing the dialog because there was no overseas data.
    private fun setupNewUserPage():Boolean {

        //默认支付宝
        requireView().findViewById<ImageView>(R.id.selectAliPay)!!.isSelected = true
        requireView().findViewById<LinearLayout>(R.id.mSelectAliPay)!!.setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.mSelectWxPay)!!.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.vipNewService)!!.setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.closeNewDialog)!!.setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.closeDialog)!!.setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.buyNewVip)!!.setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.mLlFreeTrialVip)!!.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.vipNewRenewManager)!!.setOnClickListener(this)

        requireView().findViewById<LinearLayout>(R.id.mLlAgain)!!.visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.mLlFirst)!!.visibility = View.VISIBLE

        if (NewUserPageAbTest.group() == AbTest.Group.A) {
            requireView().findViewById<LinearLayout>(R.id.newUserTop_b)!!.visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.newUserTop_a)!!.visibility = View.VISIBLE
            requireView().findViewById<FrameLayout>(R.id.buyNew_b)!!.visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.buyNew_a)!!.visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.newUserTop_a)!!.visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.newUserTop_b)!!.visibility = View.VISIBLE
            requireView().findViewById<FrameLayout>(R.id.buyNew_b)!!.visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.buyNew_a)!!.visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.anim2Img)!!.setImageResource(R.mipmap.vip_icon_more_target)
            requireView().findViewById<ImageView>(R.id.anim1Img)!!.setImageResource(R.mipmap.vip_icon_more_month)
            requireView().findViewById<ImageView>(R.id.anim3Img)!!.setImageResource(R.mipmap.vip_icon_widget_calendar)
        }
        //新人标识
        SpUtils.put(
            SpUtils.NEW_USER_FLAG,
            true
        )
        SpUtils.put(
            SpUtils.NEW_USER_DISCOUNT_FLAG,
            true
        )
        if (isOverseas) {

            // With an empty list there is nothing to show, so a toast appears, the spinner and the
            // dialog are dismissed, and true tells initPayViews to stop.
            val list: List<ProductDetails> = GoogleBillingManager.getSubscriptionDetails()

            if (list.isEmpty()){
                activity?.let {
                    android.widget.Toast.makeText(it, "新人特惠海外没数据", android.widget.Toast.LENGTH_SHORT).show()
                }
                LoadingHelper.dismissLoading()
                dismiss()
                return true
            }

            // first throws when no product has this id, and the !! throws when the product has no
            // offer details; a missing matching base plan just skips the price setup below.
            val innerProductInfo = list
                .first { it.productId == "time.calendar.yearvip" }

            val priceInfo =
                innerProductInfo
                    .subscriptionOfferDetails!!
                    .firstOrNull { it.basePlanId == "timecalendaryearlyvip" }
            if (priceInfo != null) {
                // Prices come from the first pricing phase. The code shows first as the current
                // price, second as the struck original price, and third joined to first in the
                // renew explanation.
                val phase = priceInfo.pricingPhases.pricingPhaseList.first()
                val priceShow = GoogleBillingManager.parsePrice(phase.formattedPrice, phase.priceCurrencyCode)
                requireView().findViewById<LinearLayout>(R.id.mCustomPrice)!!.visibility =
                    View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.mSelectWxPay)!!.visibility = View.GONE
                requireView().findViewById<TextView>(R.id.mTvNewRenewExplain)!!.visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.nowNewBuyPrice)!!.text=priceShow.first
                requireView().findViewById<TextView>(R.id.nowNewBuyPrice_b)!!.text=priceShow.first

                requireView().findViewById<TextView>(R.id.mTvNewUserPrice)!!.text=priceShow.first
                requireView().findViewById<TextView>(R.id.mTvNewUserPrice_b)!!.text=priceShow.first

                requireView().findViewById<TextView>(R.id.originNewPrice)!!.text=priceShow.second
                requireView().findViewById<TextView>(R.id.oldNewBuyPrice)!!.text=priceShow.second

                requireView().findViewById<TextView>(R.id.originNewPrice)!!.paint?.flags=Paint.STRIKE_THRU_TEXT_FLAG
                requireView().findViewById<TextView>(R.id.oldNewBuyPrice)!!.paint?.flags=Paint.STRIKE_THRU_TEXT_FLAG

                requireView().findViewById<TextView>(R.id.originNewPrice_b)!!.text=priceShow.second
                requireView().findViewById<TextView>(R.id.oldNewBuyPrice_b)!!.text=priceShow.second

                requireView().findViewById<TextView>(R.id.originNewPrice_b)!!.paint?.flags=Paint.STRIKE_THRU_TEXT_FLAG
                requireView().findViewById<TextView>(R.id.oldNewBuyPrice_b)!!.paint?.flags=Paint.STRIKE_THRU_TEXT_FLAG

                requireView().findViewById<TextView>(R.id.mTvNewRenewExplain)!!.text=ZjzyApplication.instance.getString(R.string.text_vip_continuous_packet_year_msg,priceShow.third+priceShow.first)
                // Overseas payment goes through Google billing, so the WeChat option and the
                // payment-choice layout are hidden.
                requireView().findViewById<LinearLayout>(R.id.payLayout)!!.visibility = View.GONE

                // Keeps the base plan id as the selection; startPay sends the same fixed plan id
                // for fromPage -2.
                selectedVipType = priceInfo.basePlanId
            }

        } else if(PermanentVipAbTest().group() == AbTest.Group.B){
            requireView().findViewById<TextView>(R.id.mTvNewRenewExplain)!!.visibility=View.GONE
            //198永久会员B方案
            requireView().findViewById<LinearLayout>(R.id.mCustomPrice)!!.visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.mSelectWxPay)!!.visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.nowNewBuyPrice)!!.text= "198"
            requireView().findViewById<TextView>(R.id.nowNewBuyPrice_b)!!.text= "198"
            requireView().findViewById<TextView>(R.id.mTvNewUserPrice)!!.text= "198"
            requireView().findViewById<TextView>(R.id.mTvNewUserPrice_b)!!.text= "198"
            requireView().findViewById<TextView>(R.id.originNewPrice)!!.text="598"
            requireView().findViewById<TextView>(R.id.oldNewBuyPrice)!!.text="598"

            requireView().findViewById<TextView>(R.id.originNewPrice)!!.paint?.flags=Paint.STRIKE_THRU_TEXT_FLAG
            requireView().findViewById<TextView>(R.id.oldNewBuyPrice)!!.paint?.flags=Paint.STRIKE_THRU_TEXT_FLAG

            requireView().findViewById<TextView>(R.id.originNewPrice_b)!!.text="598"
            requireView().findViewById<TextView>(R.id.oldNewBuyPrice_b)!!.text="598"

            requireView().findViewById<TextView>(R.id.originNewPrice_b)!!.paint?.flags=Paint.STRIKE_THRU_TEXT_FLAG
            requireView().findViewById<TextView>(R.id.oldNewBuyPrice_b)!!.paint?.flags=Paint.STRIKE_THRU_TEXT_FLAG

            requireView().findViewById<ImageView>(R.id.newUserBanner)!!.setImageResource(R.mipmap.vip_popup_new)
            (requireView().findViewById<TextView>(R.id.priceType)!!)!!.text=ZjzyApplication.instance.getString(R.string.text_vip_permanent_member)
            (requireView().findViewById<TextView>(R.id.curVipType)!!)!!.text=ZjzyApplication.instance.getString(R.string.text_vip_permanent_member)

            // 默认选中支付宝
            requireView().findViewById<ImageView>(R.id.selectWxPay)!!.isSelected = false
            requireView().findViewById<ImageView>(R.id.selectAliPay)!!.isSelected = true
        }else{
            requireView().findViewById<TextView>(R.id.mTvNewRenewExplain)!!.visibility=View.GONE
            //备注：指定新人特惠相关的控件,新人价格
            requireView().findViewById<LinearLayout>(R.id.mCustomPrice)!!.visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.mSelectWxPay)!!.visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.nowNewBuyPrice)!!.text= VipPayConfig.newUserPrice()
                .toString()
            requireView().findViewById<TextView>(R.id.nowNewBuyPrice_b)!!.text= VipPayConfig.newUserPrice()
                .toString()
            requireView().findViewById<TextView>(R.id.mTvNewUserPrice)!!.text= VipPayConfig.newUserPrice()
                .toString()
            requireView().findViewById<TextView>(R.id.mTvNewUserPrice_b)!!.text= VipPayConfig.newUserPrice()
                .toString()
            requireView().findViewById<TextView>(R.id.originNewPrice)!!.text="298"
            requireView().findViewById<TextView>(R.id.oldNewBuyPrice)!!.text="298"

            requireView().findViewById<TextView>(R.id.originNewPrice)!!.paint?.flags=Paint.STRIKE_THRU_TEXT_FLAG
            requireView().findViewById<TextView>(R.id.oldNewBuyPrice)!!.paint?.flags=Paint.STRIKE_THRU_TEXT_FLAG

            requireView().findViewById<TextView>(R.id.originNewPrice_b)!!.text="298"
            requireView().findViewById<TextView>(R.id.oldNewBuyPrice_b)!!.text="298"

            requireView().findViewById<TextView>(R.id.originNewPrice_b)!!.paint?.flags=Paint.STRIKE_THRU_TEXT_FLAG
            requireView().findViewById<TextView>(R.id.oldNewBuyPrice_b)!!.paint?.flags=Paint.STRIKE_THRU_TEXT_FLAG

            requireView().findViewById<ImageView>(R.id.newUserBanner)!!.setImageResource(R.mipmap.vip_popup_new)
            (requireView().findViewById<TextView>(R.id.priceType)!!)!!.text=ZjzyApplication.instance.getString(R.string.text_vip_permanent_member)
            (requireView().findViewById<TextView>(R.id.curVipType)!!)!!.text=ZjzyApplication.instance.getString(R.string.text_vip_permanent_member)

            // 默认选中支付宝
            requireView().findViewById<ImageView>(R.id.selectWxPay)!!.isSelected = false
            requireView().findViewById<ImageView>(R.id.selectAliPay)!!.isSelected = true
        }
        // These animations are cancelled in onDestroyView through cancelPendingAnimations.
        VipActionManager.startAnimationSequence(
            requireContext(),
            requireView().findViewById<LinearLayout>(R.id.mIvPopupView)!!,
            requireView().findViewById<LinearLayout>(R.id.mIvPopupTarget)!!,
            requireView().findViewById<LinearLayout>(R.id.mIvPopupWidget)!!
        )
        // One timer updates both the A and B countdown texts.
        startCountDown(
            requireView().findViewById<TextView>(R.id.countNewDownText)!!,
            requireView().findViewById<TextView>(R.id.countNewDownText_b)!!
        )
        return false
    }


    // Rebuilds the pages and tabs from the VIP titles after a VIP change. Unlike the other tab
    // builders, it neither matches permission titles nor selects selectedTab.
    private fun setupTabsForPages() {
        if (pageViews.isNotEmpty()) pageViews.clear()
        for (i in VipActionManager.getVipTitles().indices) {
            pageViews.add(VipContentPager(context, VipActionManager.getVipTitles().size, mutableListOf(), null))
            pageViews[i].bindItem(i, VipActionManager.getVipTitles()[i])
        }
        val adapter = BasePagerAdapter(pageViews, VipActionManager.getVipTitles())
        requireView().findViewById<ViewPager>(R.id.mViewPager)!!.adapter = adapter
        requireView().findViewById<TabLayout>(R.id.mTabLayout)
            ?.setupWithViewPager(requireView().findViewById(R.id.mViewPager)!!)
        requireView().findViewById<TabLayout>(R.id.mTabLayout)?.removeAllTabs()

        val temp = buildTabTitles()
        for (item in temp) {
            requireView().findViewById<TabLayout>(R.id.mTabLayout)
                ?.addTab(requireView().findViewById<TabLayout>(R.id.mTabLayout)!!.newTab().setText(item))
        }
        requireView().findViewById<ViewPager>(R.id.mViewPager)!!.addOnPageChangeListener(this)
    }


    private fun checkUserTime(bean: UserInfoBean) {
        try {
            val trialTime = bean.trialEndDateMs.toLong()
        } catch (ex: Exception) {
        }
        try {
            val memDataTime = bean.membersEndDateMs.toLong()
        } catch (ex: Exception) {
        }
        // Only users who are not permanent VIPs get the promotion tabs rebuilt.
        if (!VipActivityConfig.isPermanentVip(bean)) {
            setupTabs()
        }

    }


    // Only one timer runs at a time. An end time that has already passed shows zeros at once.
    // Otherwise the timer ticks every second and shows HH:MM:SS with the hours uncapped: 3725000
    // ms remaining is 3725 s, which shows "01:02:05", and 90000 s shows "25:00:00". onFinish does
    // not change the text.
    private fun startCountDown(tv: TextView, tv_a: TextView) {
        try {
            if (countDownTimer != null) {
                return
            }
            val countdown = VipActivityConfig.newUserDiscountEndTime()
            if (countdown <= System.currentTimeMillis()) {
                val endstr = ZjzyApplication.instance.getString(R.string.text_destance_endtime1, "00:00:00")
                tv.text = endstr
                tv_a.text = endstr
                return
            }
            val diff = countdown- System.currentTimeMillis()
            countDownTimer = object : CountDownTimer(diff, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    val totalSeconds = millisUntilFinished / 1000
                    val time = String.format(
                        "%02d:%02d:%02d",
                        totalSeconds / 3600,
                        totalSeconds % 3600 / 60,
                        totalSeconds % 60
                    )
                    val endstr = ZjzyApplication.instance.getString(R.string.text_destance_endtime1, time)
                    tv.text = endstr
                    tv_a.text = endstr
                }

                override fun onFinish() {
                    countDownTimer?.cancel()
                    countDownTimer = null
                }
            }
            countDownTimer?.start()
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    // One handler for every button; it tells them apart by comparing the view with views looked up
    // by id. Each lookup followed by !! requires that id to exist in the layout, or the comparison
    // throws before any branch runs.
    override fun onClick(v: View?) {
        if (v == requireView().findViewById<LinearLayout>(R.id.mSelectAliPay)!!) {
            requireView().findViewById<ImageView>(R.id.selectAliPay)!!.isSelected = true
            requireView().findViewById<ImageView>(R.id.selectWxPay)!!.isSelected = false
        } else if (v == requireView().findViewById<LinearLayout>(R.id.mSelectWxPay)!!) {
            requireView().findViewById<ImageView>(R.id.selectAliPay)!!.isSelected = false
            requireView().findViewById<ImageView>(R.id.selectWxPay)!!.isSelected = true
        } else if (v == requireView().findViewById<TextView>(R.id.vipService)
            || v == requireView().findViewById<TextView>(R.id.vipNewService)!!
        ) {
            // Users in the CN region get the in-app contact page; other regions use the
            // international customer-service implementation.
            if (Internationalization.getRegion() == Region.CN) {
                ContainerActivity.start(activity, ContactUsFragment::class.java, null)
            } else {
                Internationalization.getImplementation(InternationalApp::class.java, false).openCustomerService(requireActivity(), null)
            }
        } else if (v == requireView().findViewById<TextView>(R.id.autoBuyManager)
            || v == requireView().findViewById<TextView>(R.id.vipNewRenewManager)!!
        ) {
            //自动续费管理
            if (ActivityStateUtil.isContextAlive(context)) {
                ContainerActivity.start(activity, AutoBuyVipManagerFragment::class.java, null)
            }

        } else if (v == requireView().findViewById<ImageView>(R.id.closeDialog)
            || v == requireView().findViewById<ImageView>(R.id.closeNewDialog)!!
        ) {
            // Closing logs the page event, dismisses the dialog, clears the showing flag and
            // reports the close with the source label.
            Analytics.onEvent(eventPage, "关闭")

            dismiss()
            SpUtils.put(
                "startVipIsShowing",
                false
            )
            reportPageEvent("guideVipClose")
            if (ViewVipTest.current() is ViewVipTestB) {
                Analytics.onEvent(
                    "680ViewVIPclickB",
                    "点击关闭按钮"
                )
            }
        } else if (v == requireView().findViewById<LinearLayout>(R.id.mLlFreeTrialVip) || v == requireView().findViewById<FrameLayout>(R.id.vipActionBtn)!!) {
            if (activity == null) {
                return
            }
            // Card and trial taps check the login before the fast-click guard, and they only ever
            // pay with Alipay.
            Analytics.onEvent("grown_attribution_event_paymentbuttonclick")

            val curPriceType = PriceTextHelper.getText(selectedVipType)

            if (!curPriceType.isBlank())
            {
                Analytics.onEvent(eventPage, curPriceType)
            }

            // Not logged in: open login and mark pendingLoginResume so onResume reloads the user
            // when the user comes back.
            if (userInfo == null) {
                val login_path = "zjzy://ui/login_page"
                Router.parse(login_path)?.dispatch(activity)
                pendingLoginResume = true
                return
            }
            // The fast-click guard drops rapid repeat taps so a second order is not created.
            if (LoadingHelper.isFastClick()) {
                return
            }
            if ((requireView().findViewById<SkinCompatRadioButton>(R.id.rb_alipay)!!.isChecked)
                || requireView().findViewById<ImageView>(R.id.selectAliPay)!!.isSelected
            ) {
                startPay("alipay")
            }
        } else if (v == requireView().findViewById<LinearLayout>(R.id.buyVip)
            || v == requireView().findViewById<LinearLayout>(R.id.buyNewVip)!!
        ) {
            if (activity == null) {
                return
            }

            // The first-purchase button logs the permanent-member event; the normal button logs
            // the text of the selected price type when it is non-blank.
            if (v == requireView().findViewById<LinearLayout>(R.id.buyNewVip)!!) {
                Analytics.onEvent(eventPage, "永久会员支付")
            } else {
                val curPriceType = PriceTextHelper.getText(selectedVipType)

                if (!curPriceType.isBlank())
                {
                    Analytics.onEvent(eventPage, curPriceType)
                }
            }


            Analytics.onEvent("grown_attribution_event_paymentbuttonclick")

            if (userInfo == null) {
                val login_path = "zjzy://ui/login_page"
                Router.parse(login_path)?.dispatch(activity)
                pendingLoginResume = true
                return
            }
            if (LoadingHelper.isFastClick()) {
                return
            }
            reportPageEvent("guideVipPay")

            // On the -2 page the product is forced by PermanentVipAbTest (group A uses
            // newUserSalePrice, others use vipPermanentPrice), and the pay type comes from the
            // selected icon. Other pages read the radio buttons. When neither option is chosen,
            // nothing is paid.
            if (fromPage == -2){
                selectedVipType=if (PermanentVipAbTest().group() == AbTest.Group.A) "newUserSalePrice" else "vipPermanentPrice"

                if ((requireView().findViewById<ImageView>(R.id.selectAliPay)!!.isSelected)) {
                    startPay("alipay")
                } else if ((requireView().findViewById<ImageView>(R.id.selectWxPay)!!.isSelected)) {
                    startPay("wxpay")
                }
            }else {
                if ((requireView().findViewById<SkinCompatRadioButton>(R.id.rb_alipay)!!.isChecked)) {
                    startPay("alipay")
                } else if ((requireView().findViewById<SkinCompatRadioButton>(R.id.rb_wechat)!!.isChecked)) {
                    startPay("wxpay")
                }
            }

        }
    }

    // Destroys every page, stops the countdown, unregisters from EventBus, clears the static
    // instance and marks the dialog as not showing.
    override fun onDestroy() {
        for (item in pageViews) item.onDestroy()
        countDownTimer?.cancel()
        countDownTimer = null
        EventBus.getDefault().unregister(this)
        instance = null
        SpUtils.put(
            "startVipIsShowing",
            false
        )
        super.onDestroy()
    }

    // Posts VipPageClosedEvent only when a purchase was attempted, and cancels the new-user
    // animations before the views go away.
    override fun onDestroyView() {
        if (payClicked) {
            EventBus.getDefault().post(VipPageClosedEvent())
            payClicked = false
        }
        VipActionManager.cancelPendingAnimations()
        super.onDestroyView()
    }

    // Records the dismiss time under the key from VipActivityConfig, in addition to clearing the
    // showing flag.
    override fun onDismiss(dialog: DialogInterface) {
        SpUtils.put(
            "startVipIsShowing",
            false
        )
        SpManager
            .setCommontLong(VipActivityConfig.dismissTimeKey(), System.currentTimeMillis())
        super.onDismiss(dialog)
    }

    // Assigns the A/B groups before anything reads them, logs the show events for each source,
    // sets up the dialog window and inflates the layout.
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val ruleTestVersion = AutoRenewRuleAbTest()
        ruleTestVersion.assign()
        val guideVipVersion = PermanentVipAbTest()
        guideVipVersion.assign()

        // GuideVipAbTest is reported and split into events only for dialogs opened from a
        // permission source.
        if(permission != null) {
            GuideVipAbTest().report()
            if (GuideVipAbTest().group() == AbTest.Group.A) {
                Analytics.onEvent("FunctionGuidVipA")
            } else {
                Analytics.onEvent("FunctionGuidVipB")
            }
        }

        if (permission != null) {
            Analytics.onEvent("Vippageshow", "VIP功能弹框")
            Analytics.onEvent("vipPathshow", "VIP功能弹框")
            Analytics.onEvent("vipPathPermission", permission!!.eventName)
            if (PermanentVipAbTest().group() == AbTest.Group.A) {
                Analytics.onEvent("FunctionGuidVipA76")
            } else {
                Analytics.onEvent("FunctionGuidVipB76")
            }
        } else {
            // Without a permission source, only fromPage -2, -3, or 0 with an active event log a
            // page-show event; every source logs the PermanentVipAbTest arm.
            if (fromPage == -2) { //新人特惠
                Analytics.onEvent("Vippageshow", "新人限时限时特惠弹框")
                Analytics.onEvent("vipPathshow", "新人限时限时特惠弹框")
            } else if (fromPage == -3) { //新人活动
                Analytics.onEvent("Vippageshow", "新人活动弹框（点击banner）")
                Analytics.onEvent("vipPathshow", "新人活动弹框（点击banner）")
            } else if (fromPage == 0 && VipActivityConfig.isEventActive()) { //运营活动
                Analytics.onEvent("Vippageshow", "运营活动弹框")
                Analytics.onEvent("vipPathshow", "运营活动弹框")
            }

            if (PermanentVipAbTest().group() == AbTest.Group.A) {
                Analytics.onEvent("VIPActPageA76")
            } else {
                Analytics.onEvent("VIPActPageB76")
            }
        }

        // This runs before the dialog's content view is set, which requestWindowFeature requires.
        // The window is full width, wraps its content, sits at the bottom and uses the dialog
        // animation.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.let { window ->
            window.decorView.setPadding( 0, 0, 0, 0)
            val windowLayoutParams: WindowManager.LayoutParams = window.attributes
            windowLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            windowLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            windowLayoutParams.gravity = Gravity.BOTTOM
            windowLayoutParams.windowAnimations = R.style.vip_dialogAnim
            window.attributes = windowLayoutParams
        }
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
        rootView = inflater.inflate(R.layout.fragment_start_vip, null)
        return rootView
    }

    // The back key reports the close and dismisses the dialog; it returns true so the default back
    // handling does not run as well. Other keys are passed on.
    override fun onKey(dialog: DialogInterface?,keyCode: Int,event: KeyEvent?): Boolean {
        // 关闭此页面
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            reportPageEvent("guideVipClose")
            dismiss()
            true
        } else {
            false
        }
    }

    // Selections that arrive while the user is dragging are ignored; otherwise the page at that
    // index is told it was selected.
    override fun onPageSelected(position: Int) {
        if (!(scrollState == 1)) {
            currentPage = position
            pageViews[position].onPageSelected(position)
        }
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {

    }

    override fun onPageScrollStateChanged(state: Int) {
        scrollState = state
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("VIP权益")
    }

    // Umeng page tracking is paired with onPause. A pending login return is consumed here, once.
    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("VIP权益")
        if (pendingLoginResume) {
            ThreadUtils.runInBackground {
                resumeAfterLogin()
            }
            pendingLoginResume = false
        }
    }

    // Runs on a background thread. The VIP state reloads only when a user could be loaded, meaning
    // the login succeeded.
    private fun resumeAfterLogin() {
        val user = UserManager.apiService.loadUserInfo()
        ThreadUtils.runOnUiThread {
            if (user != null) {
                refreshVipState()
            }
        }
    }

    // Order matters: the spinner and EventBus registration come first, then isOverseas must be set
    // before initPayViews reads it, and the static instance is published last.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        LoadingHelper.showLoading(requireActivity())
        EventBus.getDefault().register(this)
        Analytics.onEvent("690VIPActPageA")
        isOverseas = (Internationalization.getRegion() != Region.CN)
        initPayViews()
        instance = this
    }

    // Runs on a background thread. It reports with permission's eventName when present, otherwise
    // with the event or lifecycle label that applies; when none applies, nothing is logged.
    private fun reportPageEvent(b: String) {
        ThreadUtils.runInBackground(Runnable {
            val selectPriceType = permission?.eventName
            if (!selectPriceType.isNullOrEmpty()) {
                Analytics.onEvent(b, selectPriceType)
            } else {
                if (VipActivityConfig.isEventActive() && selectedVipType.contains("eventPrice")) {
                    Analytics.onEvent(b, "安卓特惠活动")
                } else if (VipActivityConfig.isLifeCycle1Enabled() && VipActivityConfig.isLifeCycle1Time()) {
                    Analytics.onEvent(b, "生命周期1")
                } else if (VipActivityConfig.isLifeCycle2Enabled() && VipActivityConfig.isLifeCycle2Time()) {
                    Analytics.onEvent(b, "生命周期2")
                }
            }
        })


    }

    // Opens the mini program, falling back to the app-store page for the messaging app when no
    // activity can handle the launch.
    private fun openMiniProgram() {
        try { //拉起微信小程序
            activity?.let {
                MiniProgramLauncher.openMiniProgram(it, "pages/index/index")
            }

        } catch (e: ActivityNotFoundException) {
            val router = Router.parse("zjzy://ui/go_app_store")
            val params: MutableMap<String, String> = LinkedHashMap()
            params["pageName"] = "com.tencent.mm"
            router?.mergeAndDispatch(activity, params)
        }
    }


    // Shows the spinner and waits 1500 ms before submitting the receipt on a background thread.
    // The alive check covers only the moment of the call.
    internal fun startPayWithDelay(type: String, orderInfo: String) {
        if (ActivityStateUtil.isContextAlive(context)) {
            LoadingHelper.showLoading(context)
            ThreadUtils.postDelayed({
                ThreadUtils.runInBackground {
                    submitPurchaseReceipt(type, orderInfo)
                }
            }, 1500L)
        }
    }

    // Updates the local VIP state before the UI refresh is posted, so the refreshed screens
    // already show VIP. The receipt upload runs afterwards on this thread and does not hold up
    // closing the dialog; errors from the local update are ignored.
    private fun submitPurchaseReceipt(type: String, orderInfo: String) {
        val userToken = UserManager.apiService.getUserToken()?.access_token ?: ""
        try {
            VipActionManager.updateLocalUserVip(type)
        } catch (ex: Exception) {
        }
        activity?.runOnUiThread {
            finishPurchase()
        }
        ZhttpIntegral.pushUserReceipt(userToken, orderInfo, AppInfo.versionName(), AppInfo.deviceId(), AppInfo.channel())
    }

    // Reloads the VIP state in mode 1, refreshes the other screens, drops the spinner and
    // dismisses even if state has been saved.
    private fun finishPurchase() {
        refreshVipState(1)
        VipRefreshManager.refreshAfterPurchase()
        LoadingHelper.dismissLoading()
        dismissAllowingStateLoss()
    }


    // If the normal show throws and the manager has saved its state, the fragment is added with
    // state loss allowed. The showing flag and the popup events are recorded whether or not either
    // path succeeded.
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            if (manager.isStateSaved) {
                manager.beginTransaction().run {
                    setReorderingAllowed(true)
                    add(this@StartVipFragment, tag)
                    commitAllowingStateLoss()
                }
            }
        }
        SpUtils.put(
            "startVipIsShowing",
            true
        )
        Analytics.onEvent("grown_attribution_event_paymentpagepopup")
        Analytics.onEvent("PayPage")
    }

    // Does nothing once the fragment is gone. Mode 1 on the -2 page switches to the normal layout
    // first. The user then reloads in the background, and applyVipState or loadUserConfig decides
    // the tabs.
    private fun refreshVipState(vipType:Int = 0) {
        if (!ActivityStateUtil.isFragmentAlive(this)) {
            return
        }
        if (fromPage == -2 && vipType == 1) {
            requireView().findViewById<LinearLayout>(R.id.mLlAgain)!!.visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.mLlFirst)!!.visibility = View.GONE
        }
        tabsInitialized = false
        ThreadUtils.runInBackground {
            fetchVipState(vipType)
        }
    }

    // A loaded user goes to applyVipState. A null user still rebuilds the tabs through
    // loadUserConfig using the fields as they are, where isNewUserFlow treats a null userInfo as a
    // new user.
    private fun fetchVipState(vipType: Int) {
        val user = UserManager.apiService.loadUserInfo()
        if (user != null) {
            activity?.runOnUiThread {
                applyVipState(user, vipType)
            }
        } else {
            ThreadUtils.runOnUiThread {
                loadUserConfig()
            }
        }
    }

    // Stores the user and clears the trial flag. Mode 1 rebuilds plain tabs and stops early for
    // members with VIP >= 1 and a blank end date. Every fromPage except -1 and -2 is then
    // rewritten, for example 5 becomes 3 while the new-user discount is enabled and unfinished,
    // and 0 otherwise. Finally checkUserTime rebuilds the tabs.
    private fun applyVipState(user: UserInfoBean, vipType: Int) {
        if (!ActivityStateUtil.isFragmentAlive(this)) {
            return
        }
        userInfo = user
        dataLoaded = true
        isTrialPending = false

        if (vipType == 1) {
            setupTabsForPages()
            if (user.VIP >= 1 && user.membersEndDateMs.trim().isEmpty()) {
                view?.findViewById<LinearLayout>(R.id.normalVip)?.visibility =
                    View.GONE
                view?.findViewById<LinearLayout>(R.id.vipRule)?.visibility =
                    View.INVISIBLE
                view?.findViewById<TextView>(R.id.tipText)?.visibility =
                    View.VISIBLE
                return
            }
        }

        if (VipActivityConfig.isNewUserDiscountEnabled() && !VipActivityConfig.hasFinishedNewUserDiscount(user)) {
            if (fromPage != -1 && fromPage != -2) {
                fromPage = 3
            }
        } else {
            if (fromPage != -1 && fromPage != -2) {
                fromPage = 0
            }
        }

        try {
            checkUserTime(user)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    // Builds the tabs without user data; failures are swallowed so the dialog stays up.
    private fun loadUserConfig() {
        if (!ActivityStateUtil.isFragmentAlive(this)) {
            return
        }
        try {
            setupTabs()
        } catch (ex: Exception) {
        }
    }

    // The price list is rebuilt only when a user loads; otherwise it stays as it is.
    fun refreshUserInfoAsync() {
        ThreadUtils.runInBackground {
            if (UserManager.apiService.loadUserInfo() != null) {
                activity?.runOnUiThread {
                    setupVipList()
                }
            }
        }
    }

    // Shares getVipActivityList with updateVipListView but skips the visibility, spacing and
    // state-reload steps. The local list is the same object as the field.
    private fun setupVipList() {
        val vipActivities = getVipActivityList()
        vipAdapter = StartVipAdapter(requireActivity(), vipActivities)
        if (vipActivities.isNotEmpty()) requireView().findViewById<TextView>(R.id.priceType_b)!!.text = vipActivities[0].vipTitle
        requireView().findViewById<RecyclerView>(R.id.vipListView)!!.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.vipListView)!!.adapter = vipAdapter
        refreshRuleTexts()
        vipAdapter?.setOnItemClickListener(VipPriceSelectListener(vipActivities, this))
    }

    private fun hideLoadingOnUi() {
        activity?.runOnUiThread {
            LoadingHelper.dismissLoading()
        }
    }

    fun isDialogShowing(): Boolean {
        return dialog?.isShowing == true
    }


    // instance is set in onViewCreated and cleared in onDestroy. payOrderJson holds a guest trial
    // order, and defaultPayFrom is the payFrom label used when there is no permission source.
    companion object factoryHolder{
        var instance: StartVipFragment? = null

        var payOrderJson = ""

        var defaultPayFrom = ""

        /**
         * Assigns VipActionAbTest before reading it. Group B gets VipActionFragment; every other
         * group gets this dialog. If show throws, ViewUtils.showSafely is tried instead, and the
         * fragment is returned either way.
         */
        fun createVipFragment(permission: VipPopupSource? = null, integer: Int? = null, fragMan: FragmentManager, tag: String = "vipDialog"): BaseVipFragment {

            VipActionAbTest().assign()
            val vipFragment: BaseVipFragment = if (VipActionAbTest().group() == AbTest.Group.B) {
                VipActionFragment(permission, integer)
            } else {
                StartVipFragment(permission, integer)
            }

            vipFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
            try {
                vipFragment.show(fragMan, tag)

            } catch (ex: Exception) {
                ViewUtils.showSafely(vipFragment, fragMan, tag)
            }
            return vipFragment
        }


        /**
         * The position indexes the list it was built with. A null curVipPriceType keeps the
         * previous selection, while the B-layout title and the rule texts still update.
         */
        private class VipPriceSelectListener(
            private val vipActivities: MutableList<VipActivitiesBean>,
            private val fragment: StartVipFragment
        ) : MyBaseAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                val bean = vipActivities[position]
                fragment.selectedVipType = bean.curVipPriceType ?: fragment.selectedVipType
                fragment.requireView().findViewById<TextView>(R.id.priceType_b)!!.text = bean.vipTitle
                fragment.refreshRuleTexts()
            }

        }

        /**
         * Reads fragment.vipActivities at click time, so it follows every refill of the shared
         * list.
         */
        private class VipListClickListener(
            private val fragment: StartVipFragment
        ) : MyBaseAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                VipPriceSelectListener(fragment.vipActivities, fragment).onItemClick(position)
            }
        }

        /**
         * Confirming ticks the agreement checkbox, so later startPay calls go straight through,
         * and then starts the payment that was waiting.
         */
        private class AutoBuyAgreementListener(
            private val authorityCb: CheckBox,
            private val fragment: StartVipFragment,
            private val needAutoPay: Boolean,
            private val payType: String
        ) : AutoBuyAgreementDialog.ClickListener {
            override fun onConfirm(dialog: AutoBuyAgreementDialog) {
                authorityCb.isChecked = true
                fragment.startPayAsync(needAutoPay, payType)
            }
        }

    }

    // Runs after the property initializers, so the fromPage property takes the constructor value
    // instead of its null default.
    init {
        this.fromPage = fromPage
    }

    /** Shows the products again (after the price config sync). */
    fun refreshPage() = setupVipActionView()
}
