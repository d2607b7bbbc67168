/*
 * Shows a bottom dialog that sells VIP plans for one entry level and drives the purchase through
 * the server order, the payment SDKs or Google Billing. onCreate picks vipType and its priceList,
 * onViewCreated closes the dialog when there are none and otherwise calls initView, which builds
 * the tab pager and loads the user in the background; applyUserInfo then leads to finishApply,
 * which builds the plan list and calls refreshUserInfoStatic. A buy click goes through onClick,
 * onPayClicked, startPurchase and requestOrder, then launchPayment. Completion arrives through
 * EventBus events or startPayFlow, and both refresh the user and dismiss. selectedIndex,
 * priceList, vipActivities and pages are shared by all these steps.
 */
package com.calsavik.calendartime.ui.vip.impl


import com.calsavik.calendartime.NightModeUtil
import com.calsavik.calendartime.dipToPx
import com.calsavik.calendartime.DimenUtils
import com.calsavik.calendartime.AppConfig
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.app.modelintegral.data.HTTP_CONSTANTS
import com.app.modelintegral.data.ZhttpIntegral
import com.app.modelintegral.data.bean.UserInfoBean
import com.app.modelintegral.data.bean.UserToken
import com.umeng.analytics.MobclickAgent
import com.calsavik.calendartime.ViewVipTest
import com.calsavik.calendartime.ViewVipTestB
import com.calsavik.calendartime.AccountCleaner
import com.calsavik.calendartime.AlertToast
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.BaseItemHolder
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.Internationalization
import com.calsavik.calendartime.NetworkUtils
import com.calsavik.calendartime.OrderApi
import com.calsavik.calendartime.PayManager
import com.calsavik.calendartime.PayParams
import com.calsavik.calendartime.PayResultEvent
import com.calsavik.calendartime.PriceChangedEvent
import com.calsavik.calendartime.PriceTestGroup
import com.calsavik.calendartime.R
import com.calsavik.calendartime.Region
import com.calsavik.calendartime.Router
import com.calsavik.calendartime.StabilityParams
import org.greenrobot.eventbus.Subscribe
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.VipActionManager
import com.calsavik.calendartime.VipContentPager
import com.calsavik.calendartime.VipLevel
import com.calsavik.calendartime.VipProxy
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.app.AppConstants
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.data.syncbean.Price
import com.calsavik.calendartime.data.syncbean.VipAction
import com.calsavik.calendartime.data.syncbean.VipActivitiesBean
import com.calsavik.calendartime.dpToPxInt
import com.calsavik.calendartime.getColorInt
import com.calsavik.calendartime.getDrawableById
import com.calsavik.calendartime.getVersionName
import com.calsavik.calendartime.gone
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.pay.GoogleBillingManager
import com.calsavik.calendartime.pay.bean.PayData
import com.calsavik.calendartime.pay.bean.WxPay
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.base.InternationalApp
import com.calsavik.calendartime.ui.main.MainActivity
import com.calsavik.calendartime.ui.mine.AutoBuyAgreementDialog
import com.calsavik.calendartime.ui.mine.AutoBuyVipManagerFragment
import com.calsavik.calendartime.ui.mine.ContactUsFragment
import com.calsavik.calendartime.ui.mine.pager.BasePagerAdapter
import com.calsavik.calendartime.ui.vip.PaySourceHelper
import com.calsavik.calendartime.ui.vip.VipDialogFragment
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.utils.GsonUtils
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.utils.SpUtils
import com.calsavik.calendartime.visible
import com.calsavik.calendartime.webview.CommonWebFragment
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Takes its purchase context from params, which defaults to the MINE level with no popup source.
 * The fragment implements the key, click and page-change listeners itself, so this same instance
 * is registered on the dialog, the buttons and the ViewPager.
 */
class StartVipFragment(
    val params: PayParams = PayParams(vipLevel = VipLevel.MINE)
) : VipDialogFragment(), DialogInterface.OnKeyListener, View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Last user info loaded. While it is null, the buy and auto-buy buttons open the login page
     * instead of paying.
     */
    internal var userInfo: UserInfoBean? = null
    private var userLoaded = false
    private var binding: com.calsavik.calendartime.databinding.FragmentStartVipBinding? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Analytics event name. initPermanentPay switches it for NEW-level params before the first
     * event that uses it is sent.
     */
    private var pageName = "710VIPActPageA"
    /**
     * Currency prefix used in the discount text. initView replaces it with the billing currency
     * symbol when that symbol is not empty.
     */
    private var priceSymbol = "¥"
    /**
     * Index into priceList and vipActivities for the chosen plan. updateRuleViews, onPayClicked
     * and the buy click read it without a bounds check, so it must stay below priceList.size.
     */
    internal var selectedIndex = 0
    /**
     * One pager per tab. Each tab builder clears and refills it, and onDestroy calls onDestroy on
     * every entry.
     */
    private val pages = ArrayList<BaseItemHolder>()
    private var currentPage = 0
    /**
     * Set to true once a NEW or ACTIVITY tab set is built, and reset at the start of every
     * refreshUserInfoStatic.
     */
    private var tabsInitialized = false
    internal var adapter: com.calsavik.calendartime.ui.main.adapter.StartVipAdapter? = null
    /**
     * Last ViewPager scroll state. onPageSelected ignores selections reported while it equals 1.
     */
    private var scrollState = 0
    /**
     * Plans for vipType, filled in onCreate. An empty list makes onViewCreated close the dialog
     * before any view setup.
     */
    internal var priceList: kotlin.collections.List<Price> = kotlin.collections.emptyList()
    /**
     * Backing list that buildActivityList rebuilds in place. Adapters receive copies made with
     * toMutableList, not this list.
     */
    internal val vipActivities = ArrayList<VipActivitiesBean>()
    /**
     * First entry of VipProxy.vipActions, or null. It is passed to every pager and gives the first
     * tab label for ACTIVITY.
     */
    private var vipAction: VipAction? = null
    /**
     * Set when a click sent the user to login. onResume then reloads the user once and clears it.
     */
    private var pendingLoginRedirect = false
    /**
     * Tab to select after the tabs are built: the index whose title equals the popup source title,
     * otherwise left unchanged (0 at start).
     */
    var selectedTabIndex = 0
    /**
     * Effective level chosen in onCreate. Other classes can read it, but only this class sets it.
     */
    var vipType: VipLevel? = null
        private set
    /**
     * True when the region is not CN, set in onViewCreated before initView. It switches payment to
     * Google Billing, hides both payment radios and skips the renewal explanation.
     */
    internal var isGoogleBilling = false
    /**
     * Set when onPayClicked starts a payment. onDestroyView posts one PayResultEvent and clears
     * it.
     */
    private var payClicked = false
    /**
     * Cleared whenever user info loads. requestOrder keeps the order locally only while this is
     * set and userInfo is null.
     */
    internal var needsReload = false
    /**
     * Non-null access to the view binding. It throws if used before onCreateView assigns binding.
     */
    internal val requireBinding
        get() = binding!!

    /**
     * Runs on the main thread when a StabilityParams event is posted, which needs the registration
     * made in onViewCreated. It runs the post-payment refresh, starts a background rebuild of the
     * plan list, updates all widgets and closes the dialog; dismissAllowingStateLoss lets it close
     * even after state was saved.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun alipayAgreementCallback(event: StabilityParams) {
        refreshUserInfoStatic(1)
        refreshAfterPay()
        WidgetDataManager.updateAllWidgets()
        dismissAllowingStateLoss()
    }

    /**
     * Moves the user reload off the main thread. refreshVipData rebuilds the plan list on the UI
     * thread only if that load returned a user.
     */
    fun refreshAfterPay() {
        ThreadUtils.runInBackground { refreshVipData() }
    }

    /**
     * 刷新用户状态
     * 1 支付成功后的刷新
     * 0 普通刷新
     * @param type
     */
    fun refreshUserInfoStatic(type: Int = 0) = run stateDefault@{
        // Stops when the fragment is no longer alive. loadUserInfo runs on the calling thread,
        // which is the main thread for every call made from this class.
        if (!ActivityStateUtil.isFragmentAlive(this)) return@stateDefault
        // Marks the tabs as unbuilt until setupTabsByType builds a NEW or ACTIVITY set again.
        tabsInitialized = false
        val userInfoBean = UserManager.apiService.loadUserInfo()
        if (userInfoBean != null) {
            userInfo = userInfoBean
            userLoaded = true
            needsReload = false
            // Type 1 is the post-payment refresh, so the tabs first go back to the default VIP
            // titles.
            if (type == 1) {
                resetDefaultTabs()
                // A VIP user with a blank membership end date gets the pay area hidden and the tip
                // shown, and handleUserInfo is skipped. Example: getVIP() returns 1 and
                // getMembersEndDateMs() returns "  ", which trims to empty, so the method returns
                // early.
                if (userInfoBean.getVIP() >= 1) {
                    if (userInfoBean.getMembersEndDateMs().trim().isEmpty()) {
                        requireBinding.rlPay?.visibility = View.GONE
                        requireBinding.vipRule?.visibility = View.INVISIBLE
                        requireBinding.tipText?.visibility = View.VISIBLE
                        return@stateDefault
                    }
                }
            }
            // Errors while rebuilding the tabs are printed and swallowed, so they do not reach the
            // caller.
            try {
                handleUserInfo(userInfoBean)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // With no user loaded, the NEW or ACTIVITY tabs are still built, and any failure is
            // dropped.
            try {
                setupTabsByType()
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Moves receipt submission to a background thread. startPayFlow calls this after its 1.5 s
     * delay.
     */
    private fun scheduleOrderCreate(vipType: String, orderInfo: String, payway: String) {
        ThreadUtils.runInBackground { submitReceipt(vipType, orderInfo, payway) }
    }

    private fun submitReceipt(vipType: String, orderInfo: String, payway: String) {
        // Runs in the background, and the order of steps matters. The local VIP level is updated
        // first, then the UI-thread finish is queued (refresh, dismiss, result report), and only
        // then is the receipt pushed. The dialog can therefore close before the push returns.
        val token: UserToken? = UserManager.apiService.getUserToken()

        // A missing token becomes an empty string, and the receipt is still pushed with it.
        val access_token = token?.access_token ?: ""
        try {
            // A failure while updating the local VIP state is ignored, so the receipt is still
            // sent.
            VipActionManager.updateLocalUserVip(vipType)
        } catch (ignored: Exception) {
        }
        getActivity()?.runOnUiThread {
            onPaymentFinished(payway)
        }
        ZhttpIntegral.pushUserReceipt(
            access_token,
            orderInfo,
            AppConstants.channelName,
            AppConstants.packageName,
            AppConstants.buildFlavor
        )
    }

    /**
     * Hides the loading indicator on the UI thread once createOrder has returned, whatever its
     * result.
     */
    private fun onOrderCreated() {
        getActivity()?.runOnUiThread { LoadingHelper.dismissLoading() }
    }

    /**
     * Runs on the UI thread after a receipt is submitted. It does the post-payment refresh,
     * updates widgets, hides loading and closes the dialog. It then reports status 0 to
     * UpdatePageAction for "alipay" and status 2 for any other payway, such as "wxpay".
     */
    private fun onPaymentFinished(payway: String) {
        refreshUserInfoStatic(1)
        WidgetDataManager.updateAllWidgets()
        LoadingHelper.dismissLoading()
        dismissAllowingStateLoss()

        val status = if (payway == "alipay") 0 else 2
        UpdatePageAction().onPayResult(status)
    }

    /**
     * Builds a fresh adapter over a copy of the rebuilt plan list and attaches a click listener
     * that holds the list itself. Only refreshVipData calls it, on the UI thread.
     */
    private fun setupAdapter() {
        val list = buildActivityList()
        adapter = com.calsavik.calendartime.ui.main.adapter.StartVipAdapter(requireActivity(), list.toMutableList())
        requireBinding.vipListView.layoutManager = LinearLayoutManager(context, 0, false)
        requireBinding.vipListView.adapter = adapter
        updateRuleViews()
        adapter?.setOnItemClickListener(VipActivityClickListener(list, this))
    }

    private fun refreshVipData() {
        // Runs in the background from refreshAfterPay. The loaded user only serves as a presence
        // check before setupAdapter runs on the UI thread.
        val userInfoBean = UserManager.apiService.loadUserInfo()
        if (userInfoBean != null) {
            getActivity()?.runOnUiThread { setupAdapter() }
        }
    }

    fun startPurchase(
        isAutoBuy: Boolean,
        price: Price,
        payway: String
    ) {
        // Shows loading on the calling thread and requests the order in the background. The
        // loading is hidden by onOrderCreated, showPayFailed or showLongTimeNoLoginHint.
        LoadingHelper.showLoading(getActivity())
        ThreadUtils.runInBackground {
            requestOrder(
                isAutoBuy,
                price,
                payway
            )
        }
    }

    private fun requestOrder(
        isAutoBuy: Boolean,
        price: Price,
        payway: String
    ) {
        // Runs in the background. With a token, it first asks for agreement info with the action
        // "cancle"; if the first value of the result is false, it shows the failure toast and
        // stops before any order exists. Without a token this check is skipped and the order is
        // still requested.
        val token: UserToken? = UserManager.apiService.getUserToken()
        val access_token = token?.access_token ?: ""
        if (access_token.isNotEmpty()) {
            // For auto-buy, the main activity's pay callback is marked as not handled before the
            // server is contacted.
            if (isAutoBuy) {
                //先取消
                MainActivity.setPayCallbackHandled(false)
            }
            val version = getActivity()?.getVersionName() ?: ""
            val cancelled = UserManager.apiService
                .getAgreementInfo(
                    AppConstants.channelName,
                    AppConstants.packageName,
                    AppConstants.buildFlavor,
                    version,
                    "cancle"
                )
                .first as Boolean
            if (!cancelled) {
                ThreadUtils.runOnUiThread { showPayFailed() }
                return
            }
        }
        if (isAutoBuy) {
            // Stores the price text currently shown for the plan under the key chooseAutoPayPrice.
            SpManager.setCommString(
                "chooseAutoPayPrice",
                requireBinding.nowBuyPrice.text.toString()
            )
        }
        // Resolves the order source. A popup source wins; otherwise the stored PaySourceHelper
        // source is used, and only when it is blank is one derived from params.vipLevel. Each
        // branch also stores a matching key string.
        var source: String? = null
        if (params.popupSource != null) {
            SpManager.setCommString(
                PaySourceHelper.getSourceKey(),
                "Payment_Buy_FunctionPayment##付费-功能付费弹框"
            )
            source = params.popupSource.name
        } else {
            source = PaySourceHelper.getSource()
            if (source!!.isBlank()) {
                // Example: vipLevel ACTIVITY with a blank stored source stores the
                // operation-activity key and sends "特惠活动". A level not listed logs an analytics
                // event naming it and falls back to the MINE values.
                when (params.vipLevel) {
                    VipLevel.MINE -> {
                        SpManager.setCommString(
                            PaySourceHelper.getSourceKey(),
                            "Payment_Buy_MyVipstatus##付费-我的页banner"
                        )
                        source = "我的页"
                    }
                    VipLevel.ACTIVITY -> {
                        SpManager.setCommString(
                            PaySourceHelper.getSourceKey(),
                            "Payment_Buy_OperationActivity##付费-运营活动弹框"
                        )
                        source = "特惠活动"
                    }
                    VipLevel.NEW -> {
                        SpManager.setCommString(
                            PaySourceHelper.getSourceKey(),
                            "Payment_Buy_NewUserActivity##付费-新人活动弹框"
                        )
                        source = "新人活动"
                    }
                    else -> {
                        Analytics.onEvent("pay", "上报付费完成来源-未知-${params.vipLevel?.name}")
                        SpManager.setCommString(
                            PaySourceHelper.getSourceKey(),
                            "Payment_Buy_MyVipstatus##付费-我的页banner"
                        )
                        source = "我的页"
                    }
                }
            }
        }
        // On success result.second holds the raw response body; otherwise result.first is read as
        // the error. onOrderCreated hides loading before either branch runs.
        val result = OrderApi.createOrder("", price.getId(), payway, source)
        onOrderCreated()
        if (result.second != null) {
            val raw = result.second as String
            val json = JSONObject(raw)

            // With no data object, every pay field below becomes an empty string instead of
            // failing.
            val dataJson = json.optJSONObject("data")
            val AliPay = dataJson?.optString("AliPay") ?: ""//支付宝支付参数
            val Source = dataJson?.optString("Source") ?: ""
            //微信支付信息
            val rechargevip = dataJson?.optJSONObject("WxPay")
            // Reads the WxPay object in the order AppId, PartnerId, PrepayId, NonceStr, TimeStamp,
            // Sign; optString turns any absent key into "".
            val wxPay = WxPay(
                rechargevip?.optString("AppId") ?: ""
                ,
                rechargevip?.optString("PartnerId") ?: ""
                , rechargevip?.optString("PrepayId") ?: ""
                , rechargevip?.optString("NonceStr") ?: ""
                , rechargevip?.optString("TimeStamp") ?: ""
                , rechargevip?.optString("Sign") ?: ""
            )
            val payData = PayData(
                Source,
                AliPay,
                wxPay
            )
            // Stores the plan key of this order under key_auto_buy_vip_type.
            SpManager.setCommString("key_auto_buy_vip_type", price.getPriceKey())
            // Saves the order data for later verification with the text "priceKey,shownPrice".
            // Example: key "m1" and shown price "18" give "m1,18". Any failure here is ignored.
            try {
                val priceStr = requireBinding.nowBuyPrice.getText().toString()
                VipCenterFragment.saveWaitVerifyOrder(dataJson.toString(), price.getPriceKey() + "," + priceStr)
            } catch (e: Exception) {
            }
            // Only when no user info is held and needsReload is set is the order data kept in the
            // static lastPayOrder. Auto-buy orders then also persist it together with
            // AliOutTradeId.
            if (userInfo == null && needsReload) {
                lastPayOrder = JSONObject(result.second as String).optJSONObject("data").toString()
                if (isAutoBuy) {
                    val aliOutTradeId = dataJson?.optString("AliOutTradeId") ?: ""
                    SpManager.setCommString("key_local_ali_tradeid", aliOutTradeId)
                    SpManager.setCommString("key_local_pay_order", lastPayOrder)
                }
            }
            // PayManager needs the activity, so the payment is started on the UI thread.
            getActivity()?.runOnUiThread {
                launchPayment(payData, isAutoBuy, price, json)
            }
        } else {
            // Failure branch: result.first is matched as an error code. "403" shows the
            // account-exception toast, "401" starts re-login in the background, and anything else
            // is parsed as JSON for a msg field. Text that is not JSON, or any other exception
            // here, falls back to the generic order-create failure toast.
            Analytics.onEvent("BuyError", "订单创建失败，" + result.first)
            try {
                val error = result.first as String
                if (error == "403") {
                    val hint =
                        ZjzyApplication.instance.resources.getString(R.string.integral_gold_account_exception_hint)
                    AlertToast.show(hint, requireActivity().window.decorView, 1)
                } else if (error == "401") {
                    ThreadUtils.runInBackground { onLoginExpired() }
                } else {
                    val message = JSONObject(result.first as String).optString("msg")
                    if (!message.isNullOrEmpty()) {
                        AlertToast.show(message.toString(), requireActivity().window.decorView, 1)
                    }
                }
            } catch (e: Exception) {
                val fallback =
                    ZjzyApplication.instance.getString(R.string.text_order_create_fail)
                AlertToast.show(fallback, requireActivity().window.decorView, 1)
            }
        }
    }

    private fun showPayFailed() {
        // Runs on the UI thread. It hides loading and shows the try-later toast, and shows nothing
        // when the fragment has no activity.
        LoadingHelper.dismissLoading()
        val activity = getActivity() ?: return
        val message = activity.getString(R.string.text_pay_fail_try_later)
        AlertToast.show(message, activity.window.decorView, 1)
    }

    private fun launchPayment(
        payData: PayData,
        isAutoBuy: Boolean,
        price: Price,
        json: JSONObject
    ) {
        // Hands the parsed pay data to PayManager. PayResultCallback receives this fragment, the
        // plan and the full response JSON.
        PayManager.pay(
            requireActivity(),
            payData,
            isAutoBuy,
            PayResultCallback(this, price, json)
        )
    }

    private fun onLoginExpired() {
        // Runs in the background after a 401. It starts re-login with the current activity, then
        // shows the hint on the UI thread.
        UserManager.reLogin(getActivity())
        ThreadUtils.runOnUiThread { showLongTimeNoLoginHint() }
    }

    private fun showLongTimeNoLoginHint() {
        // Hides loading and shows the long-time-no-login hint with type 0, where the other toasts
        // here pass 1.
        LoadingHelper.dismissLoading()
        val hint =
            ZjzyApplication.instance.resources.getString(R.string.integral_long_time_no_login_hint)
        AlertToast.show(hint, requireActivity().window.decorView, 0)
    }

    private fun applyUserInfo(userInfo: UserInfoBean?) {
        // Runs on the UI thread with the user loaded by setupPayViews, which may be null. A VIP
        // user with a blank end date gets the pay area, rules and plan list collapsed and the tip
        // shown. Everyone else gets the pay area and rules shown and a list 145 dp tall. Both
        // paths end in finishApply.
        if (userInfo != null && userInfo.getVIP() >= 1) {
            val membersEnd = (userInfo.getMembersEndDateMs() ?: "").trim()
            if (membersEnd.isEmpty()) {
                requireBinding.rlPay?.visibility = View.GONE
                requireBinding.vipRule?.visibility = View.INVISIBLE
                requireBinding.tipText?.visibility = View.VISIBLE
                requireBinding.vipListView.layoutParams.height = 0
                requireBinding.normalVip.visibility = View.INVISIBLE
                finishApply()
                return
            }
        }

        requireBinding.rlPay?.visibility = View.VISIBLE
        requireBinding.vipRule?.visibility = View.VISIBLE
        requireBinding.vipListView?.layoutParams?.let { params ->
            context?.let { ctx ->
                params.height = ctx.dpToPxInt(145)
            }
        }
        finishApply()
    }

    private fun finishApply() {
        // Rebuilds the plan adapter, marks it as a limited-time offer and attaches it. When the
        // stored key_action_test_abc value equals TEST_B or TEST_C, 13 dp spacing goes between
        // items. Ends with refreshUserInfoStatic(0), which reloads the user on this thread.
        val activity = getActivity()
        if (activity != null) {
            val activity2 = buildActivityList()
            adapter = com.calsavik.calendartime.ui.main.adapter.StartVipAdapter(activity, activity2.toMutableList())
        }
        adapter?.setLimitedTimeOffer(true)
        requireBinding.vipListView?.let { list ->
            list.layoutManager = LinearLayoutManager(context, 0, false)
            val abcRisk = SpManager.getCommonInt("key_action_test_abc")

            when {
                abcRisk == PriceTestGroup.TEST_B.value || abcRisk == PriceTestGroup.TEST_C.value -> {
                    requireBinding.vipListView.addItemDecoration(SpUtils.SpacesItemDecoration(dipToPx(13f)))
                }
                else -> {

                }
            }
            list.adapter = adapter
        }
        updateRuleViews()
        adapter?.setOnItemClickListener(VipActivityAdapterClickListener(this))
        refreshUserInfoStatic(0)
    }

    fun buildActivityList(): kotlin.collections.List<VipActivitiesBean> {
        // Clears vipActivities and refills it from priceList through VipActionManager, which also
        // receives the price and payment views. It then binds the selected entry to the price area
        // only if selectedIndex is in range. Example: with 3 entries, selectedIndex 3 skips
        // binding.
        if (this.vipActivities.size != 0) {
            this.vipActivities.clear()
        }
        val isNewUserVip = vipType == VipLevel.NEW
        // Outside Google Billing, the renewal explanation is shown with the permanent-member
        // message before the builder gets that same view.
        if (!isGoogleBilling) {
            requireBinding.mTvRenewExplain.visibility = View.VISIBLE
            requireBinding.mTvRenewExplain.text =
                getActivity()?.getString(R.string.text_vip_permanent_member_msg)
        }

        vipActivities.addAll(
            VipActionManager.buildVipBeans(
                isNewUserVip,
                requireBinding.discountsPrice,
                requireBinding.discountPriceLayout,
                requireBinding.wechatRadio,
                requireBinding.mTvRenewExplain,
                requireBinding.alipayRadio,
                priceList, selectedIndex
            )
        )
        if (vipActivities.size > selectedIndex) {
            bindVipSelect(vipActivities[selectedIndex])
        }
        return vipActivities
    }

    fun setupTabsByType() {
        // Only NEW and ACTIVITY get their own tab set; any other vipType leaves the current tabs
        // as they are.
        when (vipType) {
            VipLevel.NEW -> setupNewUserTabs()
            VipLevel.ACTIVITY -> setupActivityTabs()
            else -> {}
        }
    }

    private fun setupNewUserTabs() {
        // Puts a "新人特惠" page in front of one page per VIP title. Example: VIP titles [A, B] give
        // pages [新人特惠, A, B]. The tab labels come from getTabTitles with the new-discount string
        // as the first label.
        val s1 = "新人特惠"
        if (s1.isNotEmpty()) {
            if (pages.isNotEmpty()) pages.clear()
            val categories = mutableListOf<String>().apply {
                add(s1)
                for (title in VipActionManager.getVipTitles()) {
                    add(title)
                }
            }
            val dataList = categories.toTypedArray()
            for (i in dataList.indices) {
                pages.add(VipContentPager(context, dataList.size, priceList.toMutableList(), vipAction))
                pages[i].bindItem(i, dataList[i])
                val category = params.popupSource?.title
                if (category == dataList[i]) {
                    selectedTabIndex = i
                }
            }

            // setupWithViewPager fills the tabs from the adapter titles. They are removed right
            // after and replaced, so the labels come from the action titles, not the page titles.
            val pagerAdapter = BasePagerAdapter(pages, dataList)
            requireBinding.mViewPager.adapter = pagerAdapter
            requireBinding.mTabLayout?.setupWithViewPager(requireBinding.mViewPager)
            requireBinding.mTabLayout?.removeAllTabs()

            val newActionTitles = getTabTitles(getString(R.string.text_new_discounts))

            for (title in newActionTitles) {
                requireBinding.mTabLayout?.addTab(requireBinding.mTabLayout!!.newTab().setText(title))
            }

            // Selects the tab matching the popup source title, if one was found. Removing this
            // fragment as a page listener before adding it keeps it registered only once.
            requireBinding.mTabLayout.getTabAt(selectedTabIndex)?.select()
            requireBinding.mViewPager.removeOnPageChangeListener(this)
            requireBinding.mViewPager.addOnPageChangeListener(this)
            tabsInitialized = true
        }
    }

    private fun setupActivityTabs() {
        // Builds the same layout as setupNewUserTabs with "特惠活动" as the first page.
        val s1 = "特惠活动"
        if (s1.isNotEmpty()) {
            if (pages.isNotEmpty()) pages.clear()
            val categories = mutableListOf<String>().apply {
                add(s1)
                for (item in VipActionManager.getVipTitles()) {
                    add(item)
                }
            }
            val categoryArray = categories.toTypedArray()
            for (i in categoryArray.indices) {
                pages.add(VipContentPager(context, categoryArray.size, priceList.toMutableList(), vipAction))
                pages[i].bindItem(i, categoryArray[i])
                val category = params.popupSource?.title
                if (category == categoryArray[i]) {
                    selectedTabIndex = i
                }
            }

            val pagerAdapter = BasePagerAdapter(pages, categoryArray)
            requireBinding.mViewPager.adapter = pagerAdapter
            requireBinding.mTabLayout?.setupWithViewPager(requireBinding.mViewPager)
            requireBinding.mTabLayout?.removeAllTabs()

            // The first tab label is the part of vipAction.cn before the first "|". Example: "X|Y"
            // gives "X", and "X" alone gives "X". With no vipAction or cn it falls back to "特惠活动".
            val firstAction = vipAction?.cn?.split("|")?.firstOrNull() ?: s1
            val actionTabs = getTabTitles(firstAction)

            for (tab in actionTabs) {
                requireBinding.mTabLayout?.addTab(requireBinding.mTabLayout!!.newTab().setText(tab))
            }
            requireBinding.mTabLayout.getTabAt(selectedTabIndex)?.select()
            requireBinding.mViewPager.removeOnPageChangeListener(this)
            requireBinding.mViewPager.addOnPageChangeListener(this)
            tabsInitialized = true
        }
    }

    fun getTabTitles(firstIndexStr: String = ""): Array<String> {
        // Takes the action titles, drops the first and puts firstIndexStr in its place when that
        // is not empty. Example: [All, Day, Week] with "新人" gives [新人, Day, Week], and with ""
        // gives [Day, Week]. An empty title list makes removeAt(0) throw.
        val actions = VipActionManager.getActionTitles().toMutableList()
        actions.removeAt(0)
        if (firstIndexStr.isNotEmpty()) {
            actions.add(0, firstIndexStr)
        }
        return actions.toTypedArray()
    }

    fun resetDefaultTabs() {
        // Restores one page per VIP title and the plain getTabTitles() labels. Unlike the NEW and
        // ACTIVITY builders, it neither selects a tab nor sets tabsInitialized.
        if (pages.isNotEmpty()) pages.clear()
        val length = VipActionManager.getVipTitles().size
        for (index in 0 until length) {
            pages.add(VipContentPager(context, VipActionManager.getVipTitles().size, priceList.toMutableList(), vipAction))
            pages[index].bindItem(index, VipActionManager.getVipTitles()[index])
        }
        val pagerAdapter = BasePagerAdapter(pages, VipActionManager.getVipTitles())
        requireBinding.mViewPager.adapter = pagerAdapter
        requireBinding.mTabLayout?.setupWithViewPager(requireBinding.mViewPager)
        requireBinding.mTabLayout?.removeAllTabs()

        for (title in getTabTitles()) {
            requireBinding.mTabLayout?.addTab(requireBinding.mTabLayout!!.newTab().setText(title))
        }
        requireBinding.mViewPager.removeOnPageChangeListener(this)
        requireBinding.mViewPager.addOnPageChangeListener(this)
    }

    fun handleUserInfo(it: UserInfoBean) {
        // Users whom AccountCleaner does not count as VIP get the level-specific tabs; VIP users
        // keep the current tabs.
        if (!AccountCleaner.isVip(it)) {
            setupTabsByType()
        }
    }

    internal fun updateRuleViews() {
        // Subscription plans show the auto-buy rule and hide the WeChat option; other plans show
        // the normal rule and both options. Alipay is checked in both cases. Google Billing hides
        // both options anyway. Reading priceList[selectedIndex] needs a non-empty list, which
        // onViewCreated ensures.
        val price = priceList[selectedIndex]
        if (VipProxy.isSubscriptionType(VipProxy.getVipType(price.getPriceKey()))) {
            requireBinding.norRuleText.gone()
            requireBinding.autoBuyRuleText.visible()
            requireBinding.alipayRadio.isChecked = true
            requireBinding.wechatRadio.visibility = View.GONE
        } else {
            requireBinding.norRuleText.visible()
            requireBinding.autoBuyRuleText.gone()
            requireBinding.wechatRadio.visibility = View.VISIBLE
            requireBinding.alipayRadio.isChecked = true
        }
        if (this.isGoogleBilling) {
            requireBinding.wechatRadio.visibility = View.GONE
            requireBinding.alipayRadio.visibility = View.GONE
        }
    }

    private fun initView() {
        // Runs from onViewCreated once prices exist. It logs the popup, installs the back-key
        // handler and builds tabs through initPermanentPay, which returns false, so setup goes on.
        // It then sets the currency symbols, payment icons, agreement text and rule views.
        Analytics.onEvent("guidPayPopup", params.popupSource?.name.toString())
        dialog?.setOnKeyListener(this)
        if (initPermanentPay()) {
            return
        }
        // An empty billing currency symbol keeps the current one (¥ at start).
        priceSymbol = GoogleBillingManager.getCurrencySymbol().ifEmpty { priceSymbol }
        if (isGoogleBilling && priceSymbol.isNotEmpty()) {
            requireBinding.currencySymbol1.text = priceSymbol
            requireBinding.currencySymbol2.text = priceSymbol
        }
        // Each payment radio gets the selector on the left and the brand text image on the right,
        // in the night or day variant. Bounds must be set first because setCompoundDrawables uses
        // them as given.
        val wechatDrawable = if (NightModeUtil.isNightMode()) {
            requireContext().getDrawableById(R.mipmap.pay_icon_wechat_txt_night)
        } else {
            requireContext().getDrawableById(R.mipmap.pay_icon_wechat_txt)
        }
        wechatDrawable?.setBounds(0, 0, wechatDrawable.minimumWidth, wechatDrawable.minimumHeight)
        val wechatSelector = requireContext().getDrawableById(R.drawable.pay_selector)
        wechatSelector?.setBounds(0, 0, wechatSelector.minimumWidth, wechatSelector.minimumHeight)
        requireBinding.wechatRadio.setCompoundDrawables(wechatSelector, null, wechatDrawable, null)

        val alipayDrawable = if (NightModeUtil.isNightMode()) {
            requireContext().getDrawableById(R.mipmap.pay_icon_alipay_txt_night)
        } else {
            requireContext().getDrawableById(R.mipmap.pay_icon_alipay_txt)
        }
        alipayDrawable?.setBounds(0, 0, alipayDrawable.minimumWidth, alipayDrawable.minimumHeight)
        val alipaySelector = requireContext().getDrawableById(R.drawable.pay_selector)
        alipaySelector?.setBounds(0, 0, alipaySelector.minimumWidth, alipaySelector.minimumHeight)
        requireBinding.alipayRadio.setCompoundDrawables(alipaySelector, null, alipayDrawable, null)
        // Errors from the user refresh and from building the agreement text are dropped, so the
        // dialog still opens.
        try {
            refreshUserInfoStatic()
        } catch (ignored: Exception) {
        }
        try {
            setupAgreementText()
        } catch (ignored: Exception) {
        }
        updateRuleViews()
    }

    fun setupAgreementText() {

        // The auto-buy rule text reads "read and agree" with the service and auto-buy agreement
        // names, each a tappable span that opens its own page. The normal rule text reads "update
        // and agree" with only the service agreement. All spans use the auxiliary font colour with
        // no underline.
        val agreementName =
            ZjzyApplication.instance.resources.getString(R.string.text_vip_service_protocol)
        val autoBuyTitle = ZjzyApplication.instance.resources.getString(R.string.text_auto_buy_protocol)
        val fullText =
            ZjzyApplication.instance.resources.getString(R.string.text_read_and_agree, "$agreementName $autoBuyTitle")
        val textColorStr = R.color.a3_font_auxiliary
        val colorValue = ZjzyApplication.instance.getColorInt(textColorStr)
        val spannableString = SpannableStringBuilder(fullText)
        // indexOf finds the first occurrence of the name, and this span runs one character past
        // it.
        spannableString.indexOf(agreementName).let { startIndex ->
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(p0: View) {
                    if (p0 is TextView) {
                        p0.setHighlightColor(0)
                    }
                    openUserAgreement()
                    // cancelPendingInputEvents drops any input event still queued for the view
                    // after the agreement page opens.
                    p0.cancelPendingInputEvents()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.setColor(colorValue)
                    ds.setUnderlineText(false)
                    ds.clearShadowLayer()
                }
            }, startIndex, startIndex + agreementName.length + 1, 33)
        }

        spannableString.indexOf(autoBuyTitle).let { startIndex ->
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(p0: View) {
                    if (p0 is TextView) {
                        p0.setHighlightColor(0)
                    }
                    openRenewAgreement()
                    p0.cancelPendingInputEvents()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.setColor(colorValue)
                    ds.setUnderlineText(false)
                    ds.clearShadowLayer()
                }
            }, startIndex, startIndex + autoBuyTitle.length, 33)
        }

        // LinkMovementMethod makes the ClickableSpans respond to taps, and the transparent
        // highlight hides the press colour.
        requireBinding.autoBuyRuleText?.let { textView ->
            textView.text = spannableString
            textView.setHighlightColor(Color.TRANSPARENT)
            textView.movementMethod = LinkMovementMethod.getInstance()
        }

        val title = ZjzyApplication.instance.resources.getString(R.string.text_vip_service_protocol)
        val updateAgreementText =
            ZjzyApplication.instance.resources.getString(R.string.text_update_and_agree, title)
        val linkColor = ZjzyApplication.instance.getColorInt(textColorStr)
        val updateSpannable = SpannableStringBuilder(updateAgreementText)
        updateSpannable.indexOf(title).let { startIndex ->
            updateSpannable.setSpan(object : ClickableSpan() {
                override fun onClick(p0: View) {
                    if (p0 is TextView) {
                        p0.setHighlightColor(0)
                    }
                    openUserAgreement()
                    p0.cancelPendingInputEvents()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.setColor(linkColor)
                    ds.setUnderlineText(false)
                    ds.clearShadowLayer()
                }
            }, startIndex, startIndex + title.length + 0, 33)
        }

        requireBinding.norRuleText?.let { textView ->
            textView.text = updateSpannable
            textView.setHighlightColor(Color.TRANSPARENT)
            textView.movementMethod = LinkMovementMethod.getInstance()
        }

    }

    fun bindVipSelect(vipSelectBean: VipActivitiesBean) {
        // Fills the price area according to getTryType(). 0 hides all prices and shows the free
        // label. 1 shows the try price with one currency symbol. Any other value shows the current
        // price, the struck-through old price and the saved amount; for example, with ¥ the
        // discount text gets "¥" followed by what subtractPrices returns for the old and new
        // price.
        if (vipSelectBean.getTryType() ==  0) {
            requireBinding.discountPriceLayout.visibility = View.INVISIBLE
            requireBinding.currencySymbol1.visibility = View.GONE
            requireBinding.nowBuyPrice.visibility = View.GONE
            requireBinding.currencySymbol2.visibility = View.GONE
            requireBinding.oldBuyPrice.visibility = View.GONE
            requireBinding.nowBuyPrice.text = vipSelectBean.getVipPrice() ?: ""
            requireBinding.tvPayInfo.text = ZjzyApplication.instance.getString(R.string.vip_free)
        } else if (vipSelectBean.getTryType() ==  1) {
            requireBinding.discountPriceLayout.visibility = View.INVISIBLE
            requireBinding.nowBuyPrice.text = vipSelectBean.getTryPrice() ?: ""
            requireBinding.currencySymbol1.visibility = View.VISIBLE
            requireBinding.nowBuyPrice.visibility = View.VISIBLE
            requireBinding.currencySymbol2.visibility = View.GONE
            requireBinding.tvPayInfo.text = ZjzyApplication.instance.getString(R.string.text_imm_pay)
            requireBinding.oldBuyPrice.visibility = View.GONE
        } else {
            requireBinding.tvPayInfo.text = ZjzyApplication.instance.getString(R.string.text_imm_pay)
            requireBinding.discountPriceLayout.visibility = View.VISIBLE
            val res = getActivity()?.getString(
                R.string.text_vip_time_limit_num_discount1,
                priceSymbol + VipActionManager.subtractPrices(
                    vipSelectBean.getVipOldPrice(),
                    vipSelectBean.getVipPrice()
                )
            )
            requireBinding.discountsPrice.text = res
            requireBinding.currencySymbol1.visibility = View.VISIBLE
            requireBinding.nowBuyPrice.visibility = View.VISIBLE
            requireBinding.nowBuyPrice.text = vipSelectBean.getVipPrice() ?: ""
            requireBinding.currencySymbol2.visibility = View.VISIBLE
            requireBinding.oldBuyPrice.visibility = View.VISIBLE
            requireBinding.oldBuyPrice.text = vipSelectBean.getVipOldPrice() ?: ""
            // Assigning flags replaces all existing paint flags with strike-through alone.
            requireBinding.oldBuyPrice.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    private fun openUserAgreement() {
        // Opens the VIP agreement URL in the common web page through the router; does nothing when
        // the context is gone.
        if (!ActivityStateUtil.isContextAlive(context)) return
        val parameter = mutableMapOf<String, String>()
        parameter[CommonWebFragment.getUrlKey()] = HTTP_CONSTANTS.INSTANCE.getVipAgreement()
        Router.parse("zjzy://ui/common_web")?.mergeAndDispatch(activity, parameter)
    }

    private fun openRenewAgreement() {
        // Same as openUserAgreement, but for the renewal agreement URL.
        if (!ActivityStateUtil.isContextAlive(context)) return
        val h3 = mutableMapOf<String, String>()
        h3[CommonWebFragment.getUrlKey()] = HTTP_CONSTANTS.INSTANCE.getRENEWPROTOCOL()
        Router.parse("zjzy://ui/common_web")?.mergeAndDispatch(activity, h3)
    }

    internal fun startPayFlow(
        vipType: String,
        orderInfo: String,
        payway: String
    ) {
        // Does nothing when the context is gone. Otherwise shows loading and waits 1.5 s before
        // submitting the receipt in the background; onPaymentFinished hides the loading.
        if (!ActivityStateUtil.isContextAlive(context)) return
        LoadingHelper.showLoading(context)
        ThreadUtils.postDelayed(
            {
                scheduleOrderCreate(vipType, orderInfo, payway)
            },
            1_500L
        )
    }

    fun onPayClicked(type: String) {
        // Entry point for paying with a payway string: "alipay", "wxpay", or "" for Google. It
        // checks the activity and network, marks payClicked, then either stores the plan as JSON
        // and starts Google Billing, or asks for consent first when a subscription plan's
        // agreement view is unchecked. Otherwise it starts the purchase at once.
        if (!ActivityStateUtil.isActivityAlive(getActivity())) return
        if (!NetworkUtils.isNetworkAvailable()) {
            getActivity()?.let {
                AlertToast.show(
                    ZjzyApplication.instance.getString(R.string.text_network_error_try_again),
                    it.window.decorView,
                    1
                )
            }
            return
        }

        if (ViewVipTest.current() is ViewVipTestB) {
            Analytics.onEvent("680ViewVIPclickB", "点击支付按钮")
        }
        val price: Price = priceList[selectedIndex]
        payClicked = true
        Analytics.onEvent("ClickPayBtn")
        if (isGoogleBilling) {
            SpManager.setCommString("googlePayPrice", GsonUtils.toJson(price))
            getActivity()?.let { activity ->
                GoogleBillingManager.pay(
                    activity,
                    price.getPriceKey(),
                    price.getId()
                )
            }
            return
        }

        val isAutoBuySupported = VipProxy.isSubscriptionType(VipProxy.getVipType(price.getPriceKey()))
        // autoBuyRuleText serves as the checkable agreement. The dialog listener gets it along
        // with everything needed to start the purchase after consent.
        val checkbox = requireBinding.autoBuyRuleText
        if (isAutoBuySupported && getActivity() != null && ActivityStateUtil.isActivityAlive(getActivity()) && !checkbox.isChecked) {
            AutoBuyAgreementDialog(
                requireActivity(),
                AgreementConfirmListener(checkbox, this, isAutoBuySupported, price, type)
            ).show()
        } else {
            startPurchase(isAutoBuySupported, price, type)
        }
    }

    fun initPermanentPay(): Boolean {
        // Builds the pager and starts the user load, picks the NEW page name when needed and logs
        // the show event. It always returns false, so initView never returns early.
        setupPayViews()
        if (params.vipLevel == VipLevel.NEW) {
            pageName = "710VIPnewManuallyPageA"
        }
        Analytics.onEvent(pageName, "永久会员支付")
        return false
    }

    fun setupPayViews() {
        // Wires the buttons to this fragment, builds one page per VIP title and selects the
        // popup's tab. The tab labels come from getTabTitles() and replace those made by
        // setupWithViewPager. User info then loads in the background and goes to applyUserInfo on
        // the UI thread, which starts the adapter and refresh chain.
        requireBinding.mLlAgain.visibility = View.VISIBLE
        requireBinding.buyVip.setOnClickListener(this)
        requireBinding.closeDialog.setOnClickListener(this)
        requireBinding.vipService.setOnClickListener(this)
        requireBinding.autoBuyManager.setOnClickListener(this)
        System.currentTimeMillis()
        val vipTitles = VipActionManager.getVipTitles()
        for (index in vipTitles.indices) {
            pages.add(
                VipContentPager(context, vipTitles.size, priceList.toMutableList(), vipAction)
            )
            pages[index].bindItem(index, vipTitles[index])
            if (params.popupSource?.title == vipTitles[index]) {
                selectedTabIndex = index
            }
        }
        val pagerAdapter = BasePagerAdapter(pages, VipActionManager.getVipTitles())
        requireBinding.mViewPager.adapter = pagerAdapter
        requireBinding.mTabLayout?.setupWithViewPager(requireBinding.mViewPager)

        requireBinding.mTabLayout?.removeAllTabs()

        val tabTitles = getTabTitles()
        for (title in tabTitles) {
            requireBinding.mTabLayout?.addTab(requireBinding.mTabLayout!!.newTab().setText(title))
        }
        requireBinding.mTabLayout?.getTabAt(selectedTabIndex)?.select()

        requireBinding.mViewPager.addOnPageChangeListener(this)
        ThreadUtils.runInBackground {
            val userInfoBean = UserManager.apiService.loadUserInfo()
            getActivity()?.runOnUiThread { applyUserInfo(userInfoBean) }
        }
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // The back key logs a close for the popup source or activity, dismisses the dialog and
        // consumes the event. Other keys fall through.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            refreshUserInfoTag("guideVipClose")
            dismiss()
            return true
        }
        return false
    }

    override fun onClick(v: View?) {
        // Dispatches on view identity. Customer service opens the international implementation
        // outside CN and the contact page inside CN. Auto-buy management needs user info; without
        // it the click opens login and sets pendingLoginRedirect.
        when (v) {
            requireBinding.vipService -> {
                if (Internationalization.getRegion() != Region.CN) {
                    Internationalization.getImplementation(InternationalApp::class.java, false)
                        .openCustomerService(requireActivity(), null)
                } else {
                    ContainerActivity.startFragment(getActivity(), ContactUsFragment::class.java, null)
                }
            }
            requireBinding.autoBuyManager -> {
                if (!ActivityStateUtil.isContextAlive(context)) return
                val loginData = userInfo
                if (loginData == null) {
                    Router.parse("zjzy://ui/login_page")?.dispatch(getActivity())
                    pendingLoginRedirect = true
                    return
                }

                ContainerActivity.startFragment(getActivity(), AutoBuyVipManagerFragment::class.java, null)
            }
            requireBinding.closeDialog -> {
                Analytics.onEvent(pageName, "关闭")
                dismiss()
                SpUtils.put("startVipIsShowing", false)
                refreshUserInfoTag("guideVipClose")
                if (ViewVipTest.current() is ViewVipTestB) {
                    Analytics.onEvent("680ViewVIPclickB", "点击关闭按钮")
                }
            }
            requireBinding.buyVip -> {
                // Logs the pay click by entry: popup source first, then the MINE level, then the
                // NEW or ACTIVITY vipType.
                if (this.params.popupSource != null) {
                    Analytics.onEvent("Page_FunctionPayment_PayClick", "功能付费弹框-点击支付")
                } else {
                    if (params.vipLevel == VipLevel.MINE) {
                        Analytics.onEvent("Page_MyVipstatus_PayClick", "我的页banner-付费弹框点击支付")
                    } else {
                        if (vipType == VipLevel.NEW) {
                            Analytics.onEvent("Page_NewUserActivity_PayClick", "新人活动弹框-点击支付")
                        } else if (vipType == VipLevel.ACTIVITY) {
                            Analytics.onEvent("Page_OperationActivity_PayClick", "运营活动弹框-点击支付")
                        }
                    }
                }
                if (getActivity() == null) return
                // The plan title is logged before the login and fast-click checks, so it is sent
                // even when no payment starts.
                val priceTitle = VipActionManager.buildPriceTitle(priceList[selectedIndex], vipType)
                if (!priceTitle.isBlank()) {
                    Analytics.onEvent(pageName, priceTitle)
                }
                val user = userInfo
                if (user == null) {
                    Router.parse("zjzy://ui/login_page")?.dispatch(getActivity())
                    pendingLoginRedirect = true
                    return
                }
                if (LoadingHelper.isFastClick()) {
                    return
                }
                refreshUserInfoTag("guideVipPay")
                // Google Billing ignores the radios. Otherwise Alipay wins when checked, then
                // WeChat; with neither checked nothing happens.
                if (isGoogleBilling) {
                    onPayClicked("")
                } else {
                    if (requireBinding.alipayRadio.isChecked) {
                        onPayClicked("alipay")
                        return
                    }
                    if (requireBinding.wechatRadio.isChecked) {
                        onPayClicked("wxpay")
                        return
                    }
                }
            }
        }
    }

    fun refreshUserInfoTag(
        type_content: String
    ) {
        // Logs in the background: the popup source name when there is one, else a fixed activity
        // label when vipType is ACTIVITY, else nothing.
        ThreadUtils.runInBackground {
            val functionName = params.popupSource?.name
            if (!functionName.isNullOrEmpty()) {
                Analytics.onEvent(type_content, functionName)
            } else if (vipType == VipLevel.ACTIVITY) {
                Analytics.onEvent(type_content, "安卓特惠活动")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Resolves vipType and loads its prices before any view exists, so onViewCreated can close
        // on an unknown type or an empty list. A null vipType leaves priceList empty. The elapsed
        // time is logged.
        super.onCreate(savedInstanceState)
        val currentTime = System.currentTimeMillis()
        vipAction = VipProxy.vipActions.firstOrNull()
        ZjzyApplication.applicationScope.launch {
        }
        // Only NEW, ACTIVITY and FUNCTION are taken from the caller as is. Any other level,
        // including the default MINE, is replaced by VipProxy.getVipSourceType(), so vipType can
        // differ from params.vipLevel.
        vipType = if (listOf(VipLevel.NEW, VipLevel.ACTIVITY, VipLevel.FUNCTION).contains(params.vipLevel)) {
            params.vipLevel
        } else {
            VipProxy.getVipSourceType()
        }

        vipType?.let { priceList = VipProxy.getPrices(it) }
        Log.i("耗时", "onCreate ${System.currentTimeMillis() - currentTime}")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Sends show analytics by entry, places the window at the bottom with the VIP animation
        // and no decor padding, and lets outside touches cancel it. It then inflates the binding
        // that requireBinding returns from here on.
        if (this.params.popupSource != null) {
            Analytics.onEvent("Page_FunctionPayment_Show", "功能付费弹框-显示")
            Analytics.onEvent("FunctionGuidVipA")
            Analytics.onEvent("Vippageshow", "VIP功能弹框")
            Analytics.onEvent("FunctionGuidVipA76")
        } else {
            if (params.vipLevel != VipLevel.MINE) {
                if (vipType == VipLevel.NEW) {
                    Analytics.onEvent("Page_NewUserActivity_Show", "新人活动弹框-显示")
                } else if (vipType == VipLevel.ACTIVITY) {
                    Analytics.onEvent("Page_OperationActivity_Show", "运营活动弹框-显示")
                }
            }

            when (params.vipLevel) {
                VipLevel.MINE -> {
                    Analytics.onEvent("Vippageshow", "新人活动弹框（点击banner）")
                }
                VipLevel.ACTIVITY -> {
                    Analytics.onEvent("Vippageshow", "运营活动弹框")
                }
                else -> {}
            }

            Analytics.onEvent("VIPActPageA76")
        }
        dialog?.requestWindowFeature(1)
        dialog?.window?.let { window ->
            window.decorView.setPadding(0, 0, 0, 0)

            val layoutParams = window.attributes
            layoutParams.height = -2
            layoutParams.width = -1
            layoutParams.gravity = Gravity.BOTTOM
            layoutParams.windowAnimations = R.style.vip_dialogAnim
            window.attributes = layoutParams
        }
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
        binding = com.calsavik.calendartime.databinding.FragmentStartVipBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Closes at once for an UNKNOW vipType or no prices, before registering with EventBus.
        // Otherwise it registers for events, sets the billing mode from the region and builds the
        // view.
        if (vipType == VipLevel.UNKNOW || priceList.isEmpty()) {
            close()
            return
        }
        EventBus.getDefault().register(this)
        Analytics.onEvent("690VIPActPageA")
        isGoogleBilling = Internationalization.getRegion() != Region.CN
        initView()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // If the normal show throws while state is already saved, the fragment is added with a
        // state-loss commit instead. If state is not saved, the error is dropped. The showing flag
        // is set in every case.
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            if (manager.isStateSaved) {
                val fragmentTransaction = manager.beginTransaction()
                fragmentTransaction.setReorderingAllowed(true)
                fragmentTransaction.add(this, tag)
                fragmentTransaction.commitAllowingStateLoss()
            }
        }

        SpUtils.put("startVipIsShowing", true)
        Analytics.onEvent("PayPage")
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Clears the showing flag and stores the dismiss time under AccountCleaner's key.
        SpUtils.put("startVipIsShowing", false)
        SpManager.setCommontLong(AccountCleaner.getLastDismissTimeKey(), System.currentTimeMillis())
        super.onDismiss(dialog)
    }

    override fun onDestroy() {
        // Lets each page release its own resources, stops any countdown, unregisters from EventBus
        // and clears the showing flag.
        for (page in pages) {
            page.onDestroy()
        }
        countDownTimer?.cancel()
        countDownTimer = null
        EventBus.getDefault().unregister(this)
        SpUtils.put("startVipIsShowing", false)
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Posts one PayResultEvent if a payment was started while this view existed.
        if (payClicked) {
            EventBus.getDefault().post(PayResultEvent())
            payClicked = false
        }
        super.onDestroyView()
    }

    override fun onPageScrollStateChanged(state: Int) {
        scrollState = state
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        // Forwards the selection to the page at that index unless the last scroll state was 1, and
        // records it in currentPage.
        if (scrollState != 1) {
            currentPage = position
            pages[position].onPageSelected(position)
        }
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("VIP权益")
    }

    override fun onResume() {
        super.onResume()
        // Page tracking pairs with onPause. After a login redirect, the user reloads in the
        // background and the refresh runs on the UI thread only if a user came back. The flag is
        // cleared right away, so this happens once per redirect.
        MobclickAgent.onPageStart("VIP权益")
        if (pendingLoginRedirect) {
            ThreadUtils.runInBackground {
                val userInfoBean = UserManager.apiService.loadUserInfo()
                ThreadUtils.runOnUiThread {
                    if (userInfoBean != null) {
                        refreshUserInfoStatic()
                    }
                }
            }
            pendingLoginRedirect = false
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipTryEvent(freeVipEvent: PriceChangedEvent) {
        refreshUserInfoStatic()
        adapter?.let { adapter ->
            val buyList = adapter.getDataList()
            for (element in buyList) {
                if (element.getTryType() != -1) {
                    if (VipProxy.isPriceSelected(element.getPriceId())) {
                        element.setTryType(-1)
                        element.setTryPrice("")
                        element.setVipTitle(VipProxy.getLocalizedPriceLabel(element.getPriceId(), null))
                    }
                }
            }
            adapter.notifyDataSetChanged()
            bindVipSelect(buyList[selectedIndex])
        }
    }


    companion object {
        /**
         * Latest order data saved by requestOrder, shared by all instances.
         */
        var lastPayOrder: String = ""
    }



}
