/*
 * Renders a VIP purchase page in one of two layouts, chosen by an A/B group. Group A shows a
 * horizontal RecyclerView of VipActivitiesBean items through setupVipListAdapter; the other group
 * hand-inflates a row of product cards through setupRenewPage and showVipProducts. Both paths
 * fetch config parameters, rebuild the product list and call updatePriceTexts, which posts
 * updateUserInfo. That method classifies the user's membership into a status code and passes it to
 * updateVipStatus and its three view updaters. The pay button runs onPayButtonClicked, then
 * startPurchase (order creation, then PayManager.pay), then startPaymentDelayed and pushReceipt,
 * with selectedProductId as the shared state read at every step.
 */
package com.calsavik.calendartime.ui.mine


import com.calsavik.calendartime.VipActionManager
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.ResourceUtils
import com.calsavik.calendartime.AppConfig
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.app.AppInfo
import com.calsavik.calendartime.AlertToast
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.Internationalization
import com.calsavik.calendartime.NightModeUtil
import com.calsavik.calendartime.dipToPxFloat
import com.calsavik.calendartime.dpToPxInt
import com.calsavik.calendartime.pay.GoogleBillingManager
import com.calsavik.calendartime.ui.base.InternationalApp
import com.calsavik.calendartime.utils.ActivityStateUtil
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.modelintegral.data.HTTP_CONSTANTS
import com.app.modelintegral.data.ZhttpIntegral
import com.app.modelintegral.data.bean.UserInfoBean
import com.bumptech.glide.Glide
import com.kproduce.roundcorners.RoundImageView
import com.kproduce.roundcorners.RoundLinearLayout
import com.calsavik.calendartime.AlipayAgreementEvent
import com.calsavik.calendartime.VipRefreshManager
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.AnimationEndListener
import com.calsavik.calendartime.AutoBuyResetEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.calsavik.calendartime.DeviceUtils
import com.calsavik.calendartime.UserSessionHelper
import com.calsavik.calendartime.MainThreadPoster
import com.calsavik.calendartime.UserLevel
import com.calsavik.calendartime.MiniProgramLauncher
import com.calsavik.calendartime.OrderApi
import com.calsavik.calendartime.PayManager
import com.calsavik.calendartime.PriceTextHelper
import com.calsavik.calendartime.R
import com.calsavik.calendartime.Region
import com.calsavik.calendartime.Router
import com.calsavik.calendartime.SalePromoStore
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.ViewAnimUtils
import com.calsavik.calendartime.AbTest
import com.calsavik.calendartime.VipManager
import com.calsavik.calendartime.VipPaySuccessEvent
import com.calsavik.calendartime.VipPriceChecker
import com.calsavik.calendartime.VipProductHelper
import com.calsavik.calendartime.VipStatusChecker
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.data.ZHttpUserData
import com.calsavik.calendartime.data.syncbean.VipActivitiesBean
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.pay.bean.PayData
import com.calsavik.calendartime.pay.bean.WxPay
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.main.MainActivity
import com.calsavik.calendartime.ui.main.adapter.BannerAdapter
import com.calsavik.calendartime.ui.main.adapter.StartVipAdapter
import com.calsavik.calendartime.ui.main.adapter.viewModel.MyBaseAdapter
import com.calsavik.calendartime.webview.CommonWebFragment
import com.calsavik.calendartime.widget.VipLoginDialog
import com.calsavik.calendartime.widget.WeightFlowLayout
import java.text.DecimalFormat
import java.util.Date
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.DateTime
import org.json.JSONObject

/**
 * VIP中心（内部VIP购买入口页面）
 */
class VipCenterFragment : BaseFragment(), View.OnClickListener {
    /**
     * Cached result of updateUserInfo, assigned only when UserManager returned a user; while it is
     * null, a tap on buyAwayVip opens the login dialog instead of paying, and showVipProducts does
     * not treat the user as permanent.
     */
    private var userInfo: UserInfoBean? = null
    private var vipAdapter: StartVipAdapter? = null
    /**
     * Flipped in onClick as soon as an expand or collapse animation starts, so it describes the
     * state the extra rights area is heading to, not the state it has reached.
     */
    private var isMoreExpanded = false

    /**
     * This same list instance is handed to StartVipAdapter; loadVipActivities clears and refills
     * it, and the item click handler rewrites the selected flags in place before calling
     * updateAllItems.
     */
    private val vipActivities: ArrayList<VipActivitiesBean> = ArrayList()

    /**
     * Set in onResume; initViews runs from onViewCreated, which comes before onResume, so on first
     * creation the currency symbol check in initViews sees false.
     */
    private var isOverseas: Boolean = false
    /**
     * Prefixed to the discount amount in the list click handler; initViews replaces the default
     * with GoogleBillingManager's symbol.
     */
    private var currencySymbol: String = "¥"

    /**
     * Key for the string "timestamp|headIds|commentIndices" written by generateVipStats and split
     * apart by initViews and updateVipUsers.
     */
    private val SP_VIP_ENTER_TIME_KEY = "VIP_ENTER_TIME"
    /**
     * Key for the displayed member count as a long; initViews seeds it on first visit, and
     * fetchVipTotalAsync overwrites it only with a positive server value.
     */
    private val SP_VIP_NUM_KEY = "SP_VIP_NUM"

    companion object {
        /**
         * Key under which startPurchase stores the price string of the auto-renew product being
         * bought, before the order is created.
         */
        const val CHOOSE_AUTO_PAY_PRICE_KEY = "chooseAutoPayPrice"

        /**
         * 记录待校验的订单
         */
        fun savePendingOrder(order: String, extra: String) {
            // Both keys are overwritten on every call, so only the latest pending order and its
            // "productId,price" extra are kept.
            SpManager.setCommString("key_wait_verify_order", order)
            SpManager.setCommString("key_wait_verify_order_extra", extra)
        }

        /** After the price config sync: the price texts again. */
        fun refreshPrices(fragment: VipCenterFragment) = fragment.updatePriceTexts()

        /** After the price config sync: the product list again. */
        fun reloadProducts(fragment: VipCenterFragment) = fragment.setupVipListAdapter()
    }

    /**
     * Forces the light status bar colour on every attach, then applies it to the hosting activity.
     */
    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        // 统一使用浅色样式
        setStatusBarColor(R.color.bg_color_light)
        StatusBarHelper.applyStatusBar(containerActivity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_new_vip_center, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here and unregistered only in onDestroy, so events can arrive after the view
        // is gone; both subscribers call updatePriceTexts, which returns early unless
        // isFragmentAlive passes.
        EventBus.getDefault().register(this)

        // VIP支付入口曝光埋点
        Analytics.onEvent("grown_attribution_event_paymentpagepopup")
        Analytics.onEvent("Vippageshow", "我的VIP页付费入口")
        Analytics.onEvent("vipPathshow", "我的VIP页付费入口")

        initViews()

        // 设置协议文本
        try {
            // If a translated template does not contain the protocol name, indexOf yields -1 and
            // setSpan throws; the catch keeps onViewCreated going, and the page then shows the
            // agreement views without the styled links.
            setupAgreementText()
        } catch (e: Exception) {
        }

        // 应用主题
        applyTitleColor()

        // initViews has already built the list from cached config; this path fetches config params
        // again and rebuilds the list and prices when they arrive. isLoadingConfig is true only
        // while the request is in flight.
        if (VipStatusChecker().group() == AbTest.Group.A) {
            LoadingHelper.showLoading(this.activity) // 显示加载框
            MainThreadPoster.submit {
                this.isLoadingConfig = true
                ZHttpUserData
                    .getConfigParams {
                            isLoadingConfig = false
                            // The fragment may be detached by the time the callback fires; the
                            // second check covers detachment during setupVipListAdapter, before
                            // the price views are touched.
                            if (isDetached) return@getConfigParams
                                    // 收到配置参数返回结果
                                    setupVipListAdapter()

                                    if (isDetached) return@getConfigParams

                                    updatePriceTexts()
                    }

            }


        } else {
            // Mirrors the group A path, but rebuilds the product row with setupRenewPage and
            // leaves isLoadingConfig unchanged.
            LoadingHelper.showLoading(this.activity) // 显示加载框
            MainThreadPoster.submit {
                ZHttpUserData
                    .getConfigParams {
                            if (isDetached) return@getConfigParams
                                    // 收到配置参数返回结果
                                    setupRenewPage()

                                    if (isDetached) return@getConfigParams

                                    updatePriceTexts()
                    }

            }
        }

    }

    /**
     * autoBuyPending is set once a payment flow starts; on destroy, an AutoBuyResetEvent is posted
     * and the flag is cleared, all before unregistering from EventBus.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (autoBuyPending) {
            EventBus.getDefault().post(AutoBuyResetEvent())
            autoBuyPending = false
        }
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Fires whenever the view is destroyed, whether through the back button or any other
        // teardown.
        Analytics.onEvent("myVipPageClick", "返回")
    }

    /**
     * Filled by setupRenewPage and iterated by showVipProducts; its order is the left-to-right
     * order of the product cards.
     */
    private var productIds: List<String> = mutableListOf()

    /**
     * 设置续费页面
     */
    private fun setupRenewPage() {
        // 隐藏旧UI元素
        requireView().findViewById<LinearLayout>(R.id.payWayLayout)!!.visibility = View.GONE
        // The hidden views belong to the list layout; the renew page shows its own card row and
        // pay button instead.
        requireView().findViewById<TextView>(R.id.mRenewExplain)!!.visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.bottomBuy1)!!.visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.vipListView)!!.visibility = View.GONE

        // 异步加载商品数据
        MainThreadPoster.submit {
            // loadUserInfo may return null, and that value is passed as-is to filterProducts to
            // narrow the product ids.
            val user = UserManager.apiService.loadUserInfo()
            productIds = VipProductHelper.filterProducts(VipProductHelper.getProductIds(), user)

            // 当前选中的商品不在列表中时，使用第一个
            if (!productIds.contains(selectedProductId)) {
                // Keeps the card lookup by tag valid later on; if filterProducts returns an empty
                // list, first() throws NoSuchElementException.
                selectedProductId = productIds.first()
            }

            // If containerActivity is null by now, the cards are never built.
            containerActivity?.runOnUiThread {
                showVipProducts()
            }
        }
    }

    /**
     * 显示VIP商品
     * 活动商品与普通商品显示不同的样式
     */
    private fun showVipProducts() {
        // At this point userInfo may still be null, because updateUserInfo assigns it later on the
        // UI thread; in that case the permanent check does not stop the build.
        if (!ActivityStateUtil.isActivityAlive(activity)) return
        if (userInfo?.isPermanent == true) {
            return
        }
        requireView().findViewById<TextView>(R.id.vipTipStr)!!.visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.vipActionAlipay)!!.visibility = View.VISIBLE
        requireView().findViewById<FrameLayout>(R.id.vipActionBtn)!!.visibility = View.VISIBLE
        // performClick goes through onClick, selecting Alipay and storing pay way 0 each time the
        // row is built.
        requireView().findViewById<LinearLayout>(R.id.aliPayLayout)!!.performClick()
        requireView().findViewById<FrameLayout>(R.id.vipActionBtn)!!.setOnClickListener {
            onPayButtonClicked()
        }
        // Clearing first keeps repeated calls, for example after a second config callback, from
        // stacking duplicate cards.
        requireView().findViewById<LinearLayout>(R.id.vipContentView)!!.removeAllViews()
        requireView().findViewById<LinearLayout>(R.id.vipContentView)!!.visibility = View.VISIBLE

        // A weighted zero-size spacer goes before every card and one more after the last, so free
        // space is split evenly. With 3 products the container holds S,P1,S,P2,S,P3,S, which is 7
        // children and 4 equal gaps.
        productIds.forEachIndexed { index, productId ->
            // 创建商品项视图
            val itemView = LayoutInflater.from(requireContext())
                .inflate(R.layout.item_vip_action_product, null)

            val llVipAction = itemView.findViewById<LinearLayout>(R.id.llVipAction)!!
            val llVipPrice = itemView.findViewById<LinearLayout>(R.id.llVipPrice)!!
            val tvFlag = itemView.findViewById<TextView>(R.id.tvFlag)!!
            val tvVipTitle = itemView.findViewById<TextView>(R.id.tvVipTitle)!!
            val tvVipPrice = itemView.findViewById<TextView>(R.id.tvVipPrice)!!
            val tvOriginalPrice = itemView.findViewById<TextView>(R.id.tvVipOldPrice)!!
            val flBg = itemView.findViewById<FrameLayout>(R.id.flBg)!!

            flBg.setBackgroundResource(R.drawable.vip_item_bg_nomal)
            // Activity products show the activity block, a fixed follow-up text and an
            // always-visible limited-activity flag. Other products show their price and a
            // struck-through original price, and their flag only becomes visible when they are
            // selected.
            if (VipProductHelper.isActivityProduct(productId)) {
                tvVipTitle.text = VipProductHelper.getTitle(productId)
                llVipAction.visibility = View.VISIBLE
                tvOriginalPrice.text = "随后¥98/年"
                tvFlag.visibility = View.VISIBLE
                tvFlag.setBackgroundResource(R.drawable.bg_vip_price_countdown_act)
                tvFlag.text = ZjzyApplication.instance.getString(R.string.text_limited_time_activity)
            } else {
                tvVipTitle.text = VipProductHelper.getTitle(productId)
                llVipPrice.visibility = View.VISIBLE
                tvVipPrice.text = VipProductHelper.getPrice(productId)
                tvOriginalPrice.text = "原价￥" + VipProductHelper.getOriginalPrice(productId)
                // OR-ing keeps the text's existing paint flags and adds strike-through.
                tvOriginalPrice.paintFlags = tvOriginalPrice.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG
                tvFlag.setBackgroundResource(R.drawable.bg_vip_price_countdown)
            }

            // 设置商品标签
            val tag = productId
            // The product id as view tag lets the click handler and updateSelectedItemUi find a
            // card with findViewWithTag; with duplicate ids, the first card in the row would
            // match.
            itemView.tag = tag

            val space = View(requireContext())
            val spaceLayoutParams = LinearLayout.LayoutParams(
                0,
                0
            )
            spaceLayoutParams.weight = 1f
            space.layoutParams = spaceLayoutParams
            requireView().findViewById<LinearLayout>(R.id.vipContentView)!!.addView(space)

            // 添加到容器
            requireView().findViewById<LinearLayout>(R.id.vipContentView)!!.addView(itemView)

            if (index == productIds.size -1) {
                val space1 = View(requireContext())
                val spaceLayoutParams = LinearLayout.LayoutParams(
                    0,
                    0
                )
                spaceLayoutParams.weight = 1f
                space1.layoutParams = spaceLayoutParams
                requireView().findViewById<LinearLayout>(R.id.vipContentView)!!.addView(space1)
            }

            // 设置点击事件
            itemView.setOnClickListener {
                // Tapping the card that is already selected changes nothing.
                if (selectedProductId == productId) {
                    return@setOnClickListener
                }
                // setupRenewPage guarantees that selectedProductId is one of productIds before the
                // row is built, so the previous card is found by its tag.
                val oldView = requireView().findViewById<LinearLayout>(R.id.vipContentView)!!.findViewWithTag<View>(selectedProductId)

                val oldFlBg = oldView.findViewById<FrameLayout>(R.id.flBg)!!
                oldFlBg.setBackgroundResource(R.drawable.vip_item_bg_nomal)

                // Only normal products hide their flag when deselected; activity products keep
                // their limited-activity flag at all times.
                if (VipProductHelper.isActivityProduct(selectedProductId).not()) {
                    val oldTvFlag = oldView.findViewById<TextView>(R.id.tvFlag)!!
                    oldTvFlag.visibility = View.GONE
                }

                selectedProductId = productId
                updateSelectedItemUi()
            }
        }

        // Highlights the preselected product and sets the pay button for it once all cards exist.
        updateSelectedItemUi()
    }

    /**
     * Styles the pay button and the selected card according to whether the selected product is an
     * activity product, then sets the tip text and switches the agreement view; it needs a card
     * tagged with selectedProductId in vipContentView.
     */
    private fun updateSelectedItemUi() {
        val itemView = requireView().findViewById<LinearLayout>(R.id.vipContentView)!!.findViewWithTag<View>(selectedProductId)

        if (VipProductHelper.isActivityProduct(selectedProductId)) {
            requireView().findViewById<FrameLayout>(R.id.vipActionBtn)!!.setBackgroundResource(R.drawable.vip_action_center_bg1)
            requireView().findViewById<TextView>(R.id.vipActionBtnType1)!!.visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.vipActionBtnType2)!!.visibility = View.GONE
            itemView.findViewById<FrameLayout>(R.id.flBg)!!
                .setBackgroundResource(R.drawable.vip_item_bg_sel_act)
        } else {
            // Normal products use the second button style, which shows the current price and a
            // struck-through original price on the button itself.
            requireView().findViewById<FrameLayout>(R.id.vipActionBtn)!!.setBackgroundResource(R.drawable.vip_action_center_bg2)
            requireView().findViewById<TextView>(R.id.vipActionBtnType1)!!.visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.vipActionBtnType2)!!.visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.vipActionBtnPrice)!!.text = VipProductHelper.getPrice(selectedProductId)
            val vipActionBtnOldPrice = requireView().findViewById<TextView>(R.id.vipActionBtnOldPrice)!!
            vipActionBtnOldPrice.text = "¥ " + VipProductHelper.getOriginalPrice(selectedProductId)
            vipActionBtnOldPrice.paintFlags = vipActionBtnOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            itemView.findViewById<FrameLayout>(R.id.flBg)!!
                .setBackgroundResource(R.drawable.vip_item_bg_sel)
            val tvFlag = itemView.findViewById<TextView>(R.id.tvFlag)!!
            tvFlag.visibility = View.VISIBLE
            // The flag was either hidden by the previous click handler or was never shown for this
            // normal card, so it is made visible with the offer text here.
            tvFlag.text = ZjzyApplication.instance.getString(R.string.text_limited_time_offer)
        }

        requireView().findViewById<TextView>(R.id.vipTipStr)!!.text = VipProductHelper.getTip(selectedProductId)

        // The agreement switch depends only on selectedProductId, so it must run after that id has
        // been changed.
        updateAutoBuyRuleVisibility()
    }

    /**
     * 获取商品标题
     */
    internal fun getProductTitle(productId: String): String {
        // Maps a price key to a fixed title; any key not listed gives an empty string.
        return when (productId) {
            "vipMonthlyPrice" -> "月度会员"
            "vipYearPrice" -> "年度会员"
            "lifeDays1Price" -> "永久会员-生命周期1"
            "lifeDays2Price" -> "永久会员-生命周期2"
            "vipPermanentPrice" -> "永久会员"
            else -> ""
        }
    }

    /**
     * Builds two spanned texts: one for the auto-renew CheckBox, with links to both protocols, and
     * one for the plain TextView shown for other products, with only the service protocol link.
     */
    private fun setupAgreementText() {
        // 自动续费勾选框的协议文本（VIP服务协议 + 自动续费协议）
        run {
            val privacyPolicy =
                ZjzyApplication.instance.resources.getString(R.string.text_vip_service_protocol)

            val autoBuy =
                ZjzyApplication.instance.resources.getString(R.string.text_auto_buy_protocol)
            // Both protocol names are joined with a single space and placed into the
            // read-and-agree template as one argument.
            val share = "$privacyPolicy $autoBuy"
            val text =
                ZjzyApplication.instance.resources.getString(R.string.text_read_and_agree, share)

            val normalColor = ColorUtils.getColor(ZjzyApplication.instance, R.color.a3_font_auxiliary)
            val drawable = SpannableStringBuilder(text)

            // The first span runs one character past privacyPolicy to take in the joining space.
            // If privacyPolicy has length 6 and starts at offset 4, the span covers 4 to 11,
            // including the space at offset 10.
            var startOffset = drawable.indexOf(privacyPolicy)
            var endOffset = startOffset + privacyPolicy.length + 1
            drawable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: android.view.View) {
                    if (widget is android.widget.TextView) {
                        // Clearing the highlight colour avoids a tap flash.
                        // cancelPendingInputEvents drops the deferred click, so a tap on the link
                        // does not also toggle the CheckBox.
                        widget.highlightColor = Color.TRANSPARENT
                    }
                    openVipAgreement()
                    widget.cancelPendingInputEvents()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Draws the link in the auxiliary font colour with no underline, so it looks
                    // like the surrounding text.
                    ds.color = normalColor
                    ds.isUnderlineText = false
                    ds.clearShadowLayer()
                }
            }, startOffset, endOffset, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            // The second span starts at the first occurrence of the auto-renew protocol name and
            // ends exactly at its end.
            startOffset = drawable.indexOf(autoBuy)
            endOffset = startOffset + autoBuy.length
            drawable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: android.view.View) {
                    if (widget is android.widget.TextView) {
                        widget.highlightColor = Color.TRANSPARENT
                    }
                    openRenewAgreement()
                    widget.cancelPendingInputEvents()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = normalColor
                    ds.isUnderlineText = false
                    ds.clearShadowLayer()
                }
            }, startOffset, endOffset, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            // The lookup is nullable, so a layout without this view skips the text setup instead
            // of crashing.
            val sheetView = requireView().findViewById<CheckBox>(R.id.autoBuyRuleText)
            sheetView?.apply {
                this.text = drawable
                this.highlightColor = Color.TRANSPARENT
                // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
                this.movementMethod = LinkMovementMethod.getInstance()
            }
        }

        // 普通商品的协议文本（仅VIP服务协议）
        run {

            val vipService =
                ZjzyApplication.instance.resources.getString(R.string.text_vip_service_protocol)

            // For non-renewing products, only the VIP service protocol is linked.
            val share = vipService
            val text =
                ZjzyApplication.instance.resources.getString(R.string.text_update_and_agree, share)

            val normalColor = ColorUtils.getColor(ZjzyApplication.instance, R.color.a3_font_auxiliary)
            val drawable = SpannableStringBuilder(text)

            val startOffset = drawable.indexOf(vipService)
            val endOffset = startOffset + vipService.length
            drawable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: android.view.View) {
                    if (widget is android.widget.TextView) {
                        widget.highlightColor = Color.TRANSPARENT
                    }
                    openVipAgreement()
                    widget.cancelPendingInputEvents()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = normalColor
                    ds.isUnderlineText = false
                    ds.clearShadowLayer()
                }
            }, startOffset, endOffset, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            val sheetView = requireView().findViewById<TextView>(R.id.norRuleText)
            sheetView?.apply {
                this.text = drawable
                this.highlightColor = Color.TRANSPARENT
                this.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }


    /**
     * Sets up the page in order: the stored member stats, the click listeners, the stored pay way,
     * the prices, then the layout for the A/B group.
     */
    private fun initViews() {
        requireView().findViewById<TextView>(R.id.mTitle)!!.setText(R.string.text_title_mine_vip)
        Analytics.onEvent("OpenVipPage")
        val vipNumber: String = SpManager.getCommStringValue(SP_VIP_ENTER_TIME_KEY, "")
        // An empty value means first visit: generate the avatar and comment picks, seed a member
        // count, then ask the server for the real one.
        if (vipNumber.isEmpty()) {
            generateVipStats()

            // Seeds "4" plus four random digits, a number from 40000 to 49999. Digits 0,3,7,1 give
            // "40371", stored as 40371L until fetchVipTotalAsync gets a positive VipTotal.
            var  total =   "4"
            for (index in 0 until 4) {
                total += (0..9).random().toString()
            }
            SpManager.setCommontLong(SP_VIP_NUM_KEY, total.toLong())

            fetchVipTotalAsync()

        } else {
            // A stored value is regenerated when it does not have exactly 3 parts, when its first
            // part is not a number, or when that time is not today. The member count is not
            // re-seeded here, only fetched again.
            val timeAndNumbers = vipNumber.split("|")
            val length = timeAndNumbers.size
            var time: Long? = null
            try {
                // toLongOrNull returns null for a non-numeric prefix, and the condition below
                // treats null as stale.
                time = vipNumber.split("|")[0].toLongOrNull()
            } catch (e: java.lang.Exception) {
            }
            if (length != 3 || time == null || !DateUtils.isSameDay(Date(time), Date())) {
                generateVipStats()

                fetchVipTotalAsync()
            }
        }

        requireView().findViewById<ImageView>(R.id.mBack)!!.setOnClickListener(this)
        //点击失效VIP购买
        requireView().findViewById<LinearLayout>(R.id.buyAwayVip)!!.setOnClickListener(this)
        //点击试用会员
        requireView().findViewById<LinearLayout>(R.id.mFreeTrialVip)!!.setOnClickListener(this)
        //月度会员
        requireView().findViewById<FrameLayout>(R.id.monthView)!!.setOnClickListener(this)
        //年度会员
        requireView().findViewById<FrameLayout>(R.id.yearView)!!.setOnClickListener(this)
        //连续包月
        requireView().findViewById<FrameLayout>(R.id.monthView_continuous)!!.setOnClickListener(this)
        //连续包年
        requireView().findViewById<FrameLayout>(R.id.yearView_continuous)!!.setOnClickListener(this)
        //永久会员
        requireView().findViewById<FrameLayout>(R.id.permanentView)!!.setOnClickListener(this)
        //自动续费管理
        requireView().findViewById<TextView>(R.id.autoBuyManager)!!.setOnClickListener(this)

        //在线客服
        requireView().findViewById<TextView>(R.id.vipService)!!.setOnClickListener(this)


        //展示更多vip内容
        requireView().findViewById<LinearLayout>(R.id.showMoreVip)!!.setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.aliPayLayout)!!.setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.wxPayLayout)!!.setOnClickListener(this)
        // Restores the last pay way from SpManager: 0 selects the Alipay mark, and any other value
        // selects the WeChat mark.
        requireView().findViewById<ImageView>(
            if (SpManager.getCurPayWay() == 0)
                R.id.alipaySele else R.id.wxSele
        )!!.isSelected = true

        // Runs before the product list is built; it also starts the user load that later drives
        // updateVipStatus.
        updatePriceTexts()


        if (VipStatusChecker().group() == AbTest.Group.A) {
            setupVipListAdapter()
        } else {
          // Preselects this product before setupRenewPage, which replaces it with the first id
          // only if the filtered list lacks it.
          selectedProductId  = "yearVipTry7dayAuto"
            setupRenewPage()
        }

        // 获取币种符号，海外版本时显示
        currencySymbol = GoogleBillingManager.getCurrencySymbol()
        // Because isOverseas is assigned in onResume, this check uses the value from the last
        // resume.
        if (isOverseas && currencySymbol.isNotEmpty()) {
            requireView().findViewById<TextView>(R.id.currencySymbol)!!.text = currencySymbol
        }
    }

    // 副文案刷新
    private fun updateVipContentView(vip: Int) {
        // vip is the status code from updateVipStatus: any value of 0 or more is a member, and 0
        // alone is permanent. Permanent members get every right shown and the buying UI hidden;
        // everyone else gets a collapsed list with "show more" and the price area.
        val vipDatas = VipManager.getVipContents()
        if (vip >= 0) {
            requireView().findViewById<TextView>(R.id.vipContentTitle)!!.text =
                ZjzyApplication.instance.getString(R.string.text_already_vip_equity_num, vipDatas.size)
        } else {
            requireView().findViewById<TextView>(R.id.vipContentTitle)!!.text =
                ZjzyApplication.instance.getString(R.string.text_vip_equity)
        }
        if (vip == 0) {
            requireView().findViewById<LinearLayout>(R.id.showMoreVip)!!.visibility = View.GONE
            requireView().findViewById<WeightFlowLayout>(R.id.vipContentLayout2)!!.visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.vipPriceLayout)?.visibility =
                View.GONE
            // In group A, the pay-way row is hidden here for permanent members.
            if (VipStatusChecker().group() == AbTest.Group.A) {
                requireView().findViewById<LinearLayout>(R.id.payWayLayout)?.visibility =
                    if (Internationalization.getRegion() == Region.CN) View.GONE else View.GONE
            }
            requireView().findViewById<LinearLayout>(R.id.discountPriceLayout)!!.visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.buyAwayVip)!!.visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.mFreeTrialVip)!!.visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.showMoreVip)!!.visibility = View.VISIBLE
            requireView().findViewById<WeightFlowLayout>(R.id.vipContentLayout2)!!.visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.vipPriceLayout)?.visibility =
                View.VISIBLE
            if (VipStatusChecker().group() == AbTest.Group.A) {
                requireView().findViewById<LinearLayout>(R.id.payWayLayout)?.visibility =
                    if (Internationalization.getRegion() == Region.CN) View.VISIBLE else View.GONE
            }
        }

        // The first ten rights go into vipContentLayout and the rest into vipContentLayout2, the
        // area that showMoreVip expands. With 14 entries that is 10 plus 4. getVipContents must
        // return at least 10 entries, or the loop throws IndexOutOfBoundsException.
        val vipContentLayout = requireView().findViewById<WeightFlowLayout>(R.id.vipContentLayout)!!
        vipContentLayout.removeAllViews()
        for (index in 0..9) {
            val itemVipContent =
                layoutInflater.inflate(R.layout.item_vip_center_vip_content, null)
            // Each tile is 60dp wide and wraps its height, with 1dp side padding added only while
            // an activity is attached.
            itemVipContent.layoutParams = RelativeLayout.LayoutParams(
                dipToPxFloat(60f).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val parentActivity = activity
            if (parentActivity != null) {
                itemVipContent.setPadding(
                    parentActivity.dpToPxInt(1),
                    0,
                    parentActivity.dpToPxInt(1),
                    0
                )
            }
            itemVipContent.findViewById<TextView>(R.id.imgTitle)!!.text = vipDatas[index].content
            itemVipContent.findViewById<ImageView>(R.id.img)!!
                .setImageResource(vipDatas[index].img)
            vipContentLayout.addView(itemVipContent)
            val finalIndex = index
            itemVipContent.setOnClickListener {
                // A tap opens StartVipFragment full-screen as a child dialog for that right's
                // permission, and logs the permission's event name.
                StartVipFragment(vipDatas[finalIndex].permission).apply {
                    setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
                }.show(childFragmentManager, "vipDialog")
                Analytics.onEvent(
                    "myVipPageClick",
                    "${vipDatas[finalIndex].permission?.eventName}"
                )


            }
        }
        val vipContentLayout2 =
            requireView().findViewById<WeightFlowLayout>(R.id.vipContentLayout2)
        vipContentLayout2!!.removeAllViews()
        for (index in 10 until vipDatas.size) {
            val itemVipContent =
                layoutInflater.inflate(R.layout.item_vip_center_vip_content, null)
            itemVipContent.layoutParams = RelativeLayout.LayoutParams(
                dipToPxFloat(60f).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val parentActivity = activity
            if (parentActivity != null) {
                itemVipContent.setPadding(
                    parentActivity.dpToPxInt(1),
                    0,
                    parentActivity.dpToPxInt(1),
                    0
                )
            }
            itemVipContent.findViewById<TextView>(R.id.imgTitle)!!.text = vipDatas[index].content
            itemVipContent.findViewById<ImageView>(R.id.img)!!
                .setImageResource(vipDatas[index].img)
            vipContentLayout2!!.addView(itemVipContent)
            itemVipContent.setOnClickListener {
                StartVipFragment(vipDatas[index].permission).apply {
                    setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
                }.show(childFragmentManager, "vipDialog")
                Analytics.onEvent(
                    "myVipPageClick",
                    "${vipDatas[index].permission?.eventName}"
                )
            }
        }

    }

    // 背景
    private fun updateVipInfoBackground(vip: Int) {
        // Members get the VIP icon and the member background; others get the normal background.
        if (vip >= 0) {
            requireView().findViewById<ImageView>(R.id.vipIcon)!!.visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.vipInfoLayout)!!
                .setBackgroundResource(R.mipmap.vip_bg_get)
        } else {
            requireView().findViewById<ImageView>(R.id.vipIcon)!!.visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.vipInfoLayout)!!
                .setBackgroundResource(R.mipmap.vip_bg_nor)
        }
        //判断夜间模式修改背景样式
        if (NightModeUtil.isNightMode()) {
            requireView().findViewById<RelativeLayout>(R.id.vipInfoLayout)!!
                .setBackgroundResource(R.mipmap.vip_bg_nor_night)
        }
    }

    // VIP 用户信息
    private fun updateVipUsers(vip: Int) {
        // Called from UI-thread callbacks that can outlive the view, so it returns if the fragment
        // is no longer alive.
        if (!ActivityStateUtil.isFragmentAlive(this@VipCenterFragment)) return


        // Every code except 0 (permanent) shows the avatar strip, the comments and the member
        // count; permanent members see none of them.
        if (vip != 0) {
            requireView().findViewById<LinearLayout>(R.id.showVipUser)!!.removeAllViews()
            requireView().findViewById<LinearLayout>(R.id.showVipUserLayout)!!.visibility =
                View.VISIBLE
            // Depends on initViews having left a 3-part value under this key; a value without the
            // "|" parts would make the [1] or [2] index throw.
            val timeAndNumbers = SpManager.getCommStringValue(
                SP_VIP_ENTER_TIME_KEY,
                ""
            ).split("|")
            val numbers = timeAndNumbers[1].split(",")
            for (index in numbers) {
                // The ids come from a set, so indexOf returns the loop position. The first avatar
                // has margin 0 and the rest -4dp, so they overlap; five 15dp avatars take 15 +
                // 4×11 = 59dp.
                val position = numbers.indexOf(index)
                var padding = -4
                if (position == 0) {
                    padding = 0
                }
                // Resolves a mipmap resource id by name from the stored head id, and Glide loads
                // it, falling back to the default head on error.
                val url = ResourceUtils.getResId(
                    "vip_headportrait_$index",
                    R.mipmap::class.java
                )
                val imageView =
                    RoundImageView(requireActivity()).apply {
                        val params = LinearLayout.LayoutParams(
                            requireActivity().dpToPxInt(15),
                            requireActivity().dpToPxInt(15)
                        ).apply {
                            setMargins(requireActivity().dpToPxInt(padding), 0, 0, 0)
                        }
                        setRadius(10f)
                        setStrokeColor(Color.WHITE)
                        layoutParams = params
                        scaleType = ImageView.ScaleType.FIT_XY
                    }
                Glide.with(requireActivity())
                    .load(url)
                    .placeholder(R.mipmap.icon_mine_head)
                    .error(R.mipmap.icon_mine_head)
                    .into(imageView)
                imageView.setStrokeWidth(1f)
                requireView().findViewById<LinearLayout>(R.id.showVipUser)!!.addView(imageView)
            }
            requireView().findViewById<LinearLayout>(R.id.vipCommentLayout)!!.visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.commentLayout)!!.removeAllViews()
            // Comment indices from generateVipStats run from 0 to 8, so getUserEvaluations needs
            // at least 9 entries. Each entry is "nick|content", split on "|".
            val comments = timeAndNumbers[2].split(",")
            for (index in comments) {
                val commentView = layoutInflater.inflate(R.layout.item_vip_center_coment, null)
                commentView.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(0, 0, 0, requireActivity().dpToPxInt(10))
                }
                val commentStr = BannerAdapter.getUserEvaluations()[index.toInt()]
                commentView.findViewById<TextView>(R.id.nick)!!.text =
                    commentStr.split("|")[0]
                commentView.findViewById<TextView>(R.id.content)!!.text =
                    commentStr.split("|")[1]
                requireView().findViewById<LinearLayout>(R.id.commentLayout)!!
                    .addView(commentView)
            }

            // Shows the stored count, or 0 if nothing has been stored.
            val vipNum = SpManager.getCommontLong(
                SP_VIP_NUM_KEY,
                0
            )
            requireView().findViewById<TextView>(R.id.buyVipNum)!!.text = ZjzyApplication.instance.getString(R.string.text_vip_user_num, vipNum)

        } else {
            requireView().findViewById<LinearLayout>(R.id.showVipUserLayout)!!.visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.vipCommentLayout)!!.visibility =
                View.GONE

        }
    }

    private fun setupVipListAdapter() {
        // Also called from the config callback, which can fire after the activity has finished.
        if (!ActivityStateUtil.isActivityAlive(activity)) return
        // loadVipActivities also resets selectedProductId to the sale or default product, so the
        // selection follows the freshly built list.
        vipAdapter = StartVipAdapter(requireActivity(), loadVipActivities()).apply {
            setLimitedTimeOffer(isLoadingConfig)
        }
        requireView().findViewById<RecyclerView>(R.id.vipListView)!!.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.vipListView)!!.adapter = vipAdapter

        // 设置自动续费规则文本的显示/隐藏
        updateAutoBuyRuleVisibility()

        // Each tap sets selectedProductId from the item, then updates the explain text, the
        // pay-way options, the trial or discount area, the single-selection flags and the
        // agreement view.
        vipAdapter?.setOnItemClickListener(object : MyBaseAdapter.OnItemClickListener {
            @SuppressLint("SetTextI18n")
            override fun onItemClick(position: Int) {
                val activities = vipActivities
                selectedProductId = activities[position].curVipPriceType

                // 解释文案
                if (activities[position].continueRenewContent.length > 0) {
                    requireView().findViewById<TextView>(R.id.mRenewExplain)!!.visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.mRenewExplain)!!.text = activities[position].continueRenewContent
                } else {
                    requireView().findViewById<TextView>(R.id.mRenewExplain)!!.visibility = View.INVISIBLE
                }

                // Auto-renew products hide WeChat and force Alipay. Other products show the WeChat
                // option, but the selection is still reset to Alipay, so pay way 0 is stored on
                // every item tap.
                if (PriceTextHelper.getAutoRenewProducts().contains(selectedProductId)) {
                    requireView().findViewById<ImageView>(R.id.alipaySele)!!.isSelected = true
                    requireView().findViewById<ImageView>(R.id.wxSele)!!.isSelected = false
                    requireView().findViewById<LinearLayout>(R.id.wxPayLayout)!!.visibility = View.GONE
                    SpManager.setCurrentPayWay(0)
                } else {
                    requireView().findViewById<LinearLayout>(R.id.wxPayLayout)!!.visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.wxSele)!!.isSelected = false
                    requireView().findViewById<ImageView>(R.id.alipaySele)!!.isSelected = true
                    SpManager.setCurrentPayWay(0)
                }

                // This is a substring match, so any product id containing this text shows the
                // free-trial entry; INVISIBLE keeps the space of the hidden price views so the
                // layout does not shift.
                if (selectedProductId.contains("vipWeekMember8Auto")) {
                    requireView().findViewById<LinearLayout>(R.id.mFreeTrialVip)!!.visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.discountPriceLayout)!!.visibility = View.INVISIBLE
                    requireView().findViewById<LinearLayout>(R.id.buyAwayVip)!!.visibility = View.INVISIBLE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.buyAwayVip)!!.visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.mFreeTrialVip)!!.visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.discountPriceLayout)!!.visibility = View.VISIBLE
                    val prefix = activities[position]
                    // The discount is old minus current price, formatted to at most two decimals:
                    // "98" and "68.5" give "29.5", and "98" and "68" give "30". A non-numeric
                    // price throws NumberFormatException.
                    val discount =
                        DecimalFormat("#.##").format((prefix.vipOldPrice.toDouble() - prefix.vipPrice.toDouble())).toString()
                    requireView().findViewById<TextView>(R.id.discountsPrice)!!.text =
                        containerActivity?.getString(R.string.text_vip_time_limit_num_discount1, "${currencySymbol}${discount}") ?: ""
                    requireView().findViewById<TextView>(R.id.nowBuyPrice)!!.text = prefix.vipPrice
                    requireView().findViewById<TextView>(R.id.oldBuyPrice)!!.text = prefix.vipOldPrice
                    // Assigning flags replaces all paint flags with strike-through only, unlike
                    // the OR used in showVipProducts.
                    requireView().findViewById<TextView>(R.id.oldBuyPrice)!!.paint?.flags =
                        Paint.STRIKE_THRU_TEXT_FLAG // 设置中划线
                }
                // Keeps exactly one item with selected == 1; the overseas pay path looks for that
                // item.
                for (i in activities.indices) {
                    if (position == i) {
                        activities[position].selected = 1
                    } else {
                        activities[i].selected = 0
                    }
                }

                vipAdapter?.updateAllItems(activities)

                // 更新自动续费规则文本的显示/隐藏
                updateAutoBuyRuleVisibility()
            }
        })
        // Selects Alipay through onClick once the list is built, matching the default that the
        // click handler applies.
        requireView().findViewById<LinearLayout>(R.id.aliPayLayout)!!.performClick()
    }

    /**
     * 点击事件处理
     */
    override fun onClick(v: View?) {
        // 微信支付
        if (v == requireView().findViewById<LinearLayout>(R.id.wxPayLayout)!!) {
            // Pay way 1 marks WeChat and 0 marks Alipay; the stored value is restored by initViews
            // next time.
            requireView().findViewById<ImageView>(R.id.alipaySele)!!.isSelected = false
            requireView().findViewById<ImageView>(R.id.wxSele)!!.isSelected = true
            SpManager.setCurrentPayWay(1)
            //支付宝支付
        } else if (v == requireView().findViewById<LinearLayout>(R.id.aliPayLayout)!!) {
            requireView().findViewById<ImageView>(R.id.alipaySele)!!.isSelected = true
            requireView().findViewById<ImageView>(R.id.wxSele)!!.isSelected = false
            SpManager.setCurrentPayWay(0)

            //展示更多vip内容
        } else if (v == requireView().findViewById<LinearLayout>(R.id.showMoreVip)!!) {
            // The end listeners only swap the indicator text and arrow; the layout change itself
            // belongs to ViewAnimUtils.
            if (!isMoreExpanded) {
                // 展开动画
                ViewAnimUtils.expand(
                    requireView().findViewById<WeightFlowLayout>(R.id.vipContentLayout2)!!,
                    listener = object : AnimationEndListener {
                        override fun end() {
                            requireView().findViewById<TextView>(R.id.indicatText)!!.text = ZjzyApplication.instance.getString(R.string.text_pack_up)
                            requireView().findViewById<ImageView>(R.id.indicatImg)!!
                                .setImageResource(R.mipmap.schedule_icon_up)
                        }
                    })
            } else {
                // 收起动画
                ViewAnimUtils.collapse(
                    requireView().findViewById<WeightFlowLayout>(R.id.vipContentLayout2)!!,
                    listener = object : AnimationEndListener {
                        override fun end() {
                            requireView().findViewById<TextView>(R.id.indicatText)!!.text = ZjzyApplication.instance.getString(R.string.text_view_more)
                            requireView().findViewById<ImageView>(R.id.indicatImg)!!
                                .setImageResource(R.mipmap.schedule_icon_down)
                        }
                    })
            }
            // Flipped right away instead of in the end listener, so a second tap during the
            // animation runs the opposite animation.
            isMoreExpanded = !isMoreExpanded
            // 点击返回
        } else if (v == requireView().findViewById<ImageView>(R.id.mBack)!!) {
            onBackPressed()
        } else if (v == requireView().findViewById<LinearLayout>(R.id.mFreeTrialVip)!!) {
            onPayButtonClicked()
            // 点击失效VIP购买
        } else if (v == requireView().findViewById<LinearLayout>(R.id.buyAwayVip)!!) {
            // Without a loaded user, the login dialog is shown and loginDialogPending is set, so
            // onResume refreshes prices and user info after login.
            if (activity == null) return
            if (userInfo == null) {
                activity?.let { VipLoginDialog(it) }?.show()
                loginDialogPending = true
                return
            }
            onPayButtonClicked()
            //自动续费管理
        } else if (v == requireView().findViewById<TextView>(R.id.autoBuyManager)) {
            if (!ActivityStateUtil.isContextAlive(context)) return
            ContainerActivity.startFragment(containerActivity, AutoBuyVipManagerFragment::class.java, null)
        } else if (v == requireView().findViewById<TextView>(R.id.vipService)!!) {
            // Outside the CN region, the customer-service screen comes from the InternationalApp
            // implementation; in CN, ContactUsFragment opens.
            if (Internationalization.getRegion() != Region.CN) {
                Internationalization.getImplementation(InternationalApp::class.java, false).openCustomerService(requireActivity(), null)
            } else {
                ContainerActivity.startFragment(activity, ContactUsFragment::class.java, null)
            }
        }
    }

    /**
     * Set by onPayButtonClicked and consumed in onDestroy to post AutoBuyResetEvent.
     */
    private var autoBuyPending: Boolean = false
    private var loginDialogPending: Boolean = false // 用户登录回来要更新状态

    private fun onPayButtonClicked() {
        /**
         * 海外：
         *  - 获取selected变量值是1的商品拉起购买
         * 国内：
         *  - 自动续费商品未勾选协议时先弹出协议弹窗
         *  - 其余直接拉起支付
         */
        Analytics.onEvent("grown_attribution_event_paymentbuttonclick")
        Analytics.onEvent("ClickPayBtn")
        Analytics.onEvent("guideVipPay", "我的VIP页")
        // autoBuyPending is set only after this check, so a detached fragment does not mark a
        // payment as started.
        if (activity == null) return
        autoBuyPending = true
        // This local value is worked out fresh from the region and hides the field of the same
        // name.
        val isOverseas = Internationalization.getRegion() != Region.CN
        if (isOverseas) {
            (vipAdapter?.getDataList()?.find { (it as VipActivitiesBean).selected == 1 } as VipActivitiesBean?).let {
                it?.curVipPriceType?.let { token ->
                    GoogleBillingManager.pay(requireActivity(), token, "")
                }
            }
        } else {
            // isPermanent here holds whether selectedProductId is in the auto-renew product list,
            // and it is passed on as startPurchase's isPermanent argument.
            var isPermanent = PriceTextHelper.getAutoRenewProducts().contains(selectedProductId)
            // The pay type comes from the selection state of the Alipay mark, not from the stored
            // pay way.
            val payType =
                if (requireView().findViewById<ImageView>(R.id.alipaySele).isSelected) "alipay" else "wxpay"
            // An auto-renew purchase with the agreement unchecked opens AutoBuyAgreementDialog
            // first. Confirming starts the purchase and ticks the checkbox, so the next tap skips
            // the dialog.
            if (isPermanent && ActivityStateUtil.isActivityAlive(containerActivity)
                && !requireView().findViewById<CheckBox>(R.id.autoBuyRuleText).isChecked) {
                containerActivity?.let { containerActivity ->
                    AutoBuyAgreementDialog(containerActivity, object : AutoBuyAgreementDialog.ClickListener {
                        override fun onConfirm(dialog: AutoBuyAgreementDialog) {
                            startPurchase(isPermanent, payType)
                            dialog.dismiss()
                            requireView().findViewById<CheckBox>(R.id.autoBuyRuleText)!!.isChecked = true
                        }
                    })
                }?.show()
            } else {
                startPurchase(isPermanent, payType)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // 检测是否是海外版本
        isOverseas = Internationalization.getRegion() != Region.CN


        // Set by the buyAwayVip login path; the refresh also reloads the user, so the page
        // reflects the login.
        if (loginDialogPending) {
            updatePriceTexts()
            loginDialogPending = false
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun vipPaySuc(event: VipPaySuccessEvent) {
        // updatePriceTexts posts updateUserInfo, so a payment success also refreshes the
        // membership status and the views that depend on it.
        updatePriceTexts()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun alipayAgreementCallback(event: AlipayAgreementEvent) {
        // Besides this page, the home, calendar, schedule, targets and widget screens are asked to
        // refresh their VIP state.
        updatePriceTexts()

        VipRefreshManager.refreshHome(ZjzyApplication.instance)
        VipRefreshManager.refreshCalendar(ZjzyApplication.instance)
        VipRefreshManager.refreshSchedule(ZjzyApplication.instance)
        VipRefreshManager.refreshTargets(ZjzyApplication.instance)
        VipRefreshManager.refreshWidgets(ZjzyApplication.instance)
    }

    private fun loadVipActivities(): ArrayList<VipActivitiesBean> {
        // The list is cleared in place because the adapter holds this same instance.
        if (vipActivities.size != 0) {
            vipActivities.clear()
        }

        // Sets the default explain text; the item click handler later shows or hides it for each
        // item.
        requireView().findViewById<TextView>(R.id.mRenewExplain)!!.visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.mRenewExplain)!!.text =
            containerActivity?.getString(R.string.text_vip_permanent_member_msg) ?: ""
        val a = SalePromoStore
        // The first matching sale wins: if both the new-user and event sales are active,
        // newUserSalePrice is chosen.
        selectedProductId = when {
            a.isNewUserSale() -> "newUserSalePrice" // 新人特惠
            a.isEventSale() -> "eventPrice"
            a.isLifeDays1Sale() -> "lifeDays1Price"
            a.isLifeDays2Sale() -> "lifeDays2Price"
            else -> "vipPermanentPrice"
        }

        // VipPriceChecker group B always starts on the permanent price, whatever sale is active.
        if (VipPriceChecker().group() == AbTest.Group.B) {
            selectedProductId = "vipPermanentPrice"
        }

        // buildVipActivities receives the page's price, explain and pay-way views together with
        // isLoadingConfig, and its returned items become the adapter's data.
        vipActivities.addAll(
            PriceTextHelper.buildVipActivities(
                requireView().findViewById<TextView>(R.id.discountsPrice)!!,
                requireView().findViewById<TextView>(R.id.nowBuyPrice)!!,
                requireView().findViewById<TextView>(R.id.oldBuyPrice)!!,
                requireView().findViewById<TextView>(R.id.mRenewExplain)!!,
                requireView().findViewById<LinearLayout>(R.id.mFreeTrialVip)!!,
                requireView().findViewById<LinearLayout>(R.id.buyAwayVip)!!,
                requireView().findViewById<LinearLayout>(R.id.discountPriceLayout)!!,
                requireView().findViewById<LinearLayout>(R.id.wxPayLayout)!!,
                requireView().findViewById<LinearLayout>(R.id.payWayLayout)!!,
                isLoadingConfig
            )
        )

        // Returns the field itself, not a copy.
        return vipActivities
    }

    private fun updatePriceTexts() {
        // Also called from EventBus subscribers and callbacks that can outlive the view.
        if (!ActivityStateUtil.isFragmentAlive(this)) return
        // Prices come from values cached in SpManager, so this shows whatever the last config sync
        // stored.
        val monthPrice = SpManager.getMonthPrice()
        val yearPrice = SpManager.getYearPrice()
        val permanentPrice = SpManager.getPermanentPrice()
        val monthPriceAuto = SpManager.getMonthPriceAuto()
        val yearPriceAuto = SpManager.getYearPriceAuto()

        requireView().findViewById<TextView>(R.id.monthMoney)?.text = monthPrice.toString()
        // Only the paint flags of the "1" labels are changed here; their text is left as it is.
        requireView().findViewById<TextView>(R.id.monthMoney1)?.paint?.flags =
            Paint.STRIKE_THRU_TEXT_FLAG

        requireView().findViewById<TextView>(R.id.permanentMoney)?.text = permanentPrice.toString()
        requireView().findViewById<TextView>(R.id.permanentMoney1)?.paint?.flags =
            Paint.STRIKE_THRU_TEXT_FLAG
        requireView().findViewById<TextView>(R.id.permanentMoney1)?.setTextColor(ColorUtils.getColor(requireContext(),R.color.a4_font_secondary))


        requireView().findViewById<TextView>(R.id.yearMoney)?.text = yearPrice.toString()
        requireView().findViewById<TextView>(R.id.yearMoney1)?.paint?.flags =
            Paint.STRIKE_THRU_TEXT_FLAG

        requireView().findViewById<TextView>(R.id.monthMoney_continuous)?.text = monthPriceAuto.toString()
        requireView().findViewById<TextView>(R.id.monthMoney1_continuous)?.paint?.flags =
            Paint.STRIKE_THRU_TEXT_FLAG

        requireView().findViewById<TextView>(R.id.yearMoney_continuous)?.text = yearPriceAuto.toString()
        requireView().findViewById<TextView>(R.id.yearMoney1_continuous)?.paint?.flags =
            Paint.STRIKE_THRU_TEXT_FLAG

        // Every countdown label gets the same limited-time-offer string.
        setLimitedOfferText(requireView().findViewById<TextView>(R.id.yearCountDown)!!, "218", yearPrice)
        setLimitedOfferText(requireView().findViewById<TextView>(R.id.monthCountDown)!!, "28", monthPrice)
        setLimitedOfferText(requireView().findViewById<TextView>(R.id.permanentCountDown)!!, "298", permanentPrice)
        setLimitedOfferText(requireView().findViewById<TextView>(R.id.monthCountDown_continuous)!!, "28", monthPriceAuto)
        setLimitedOfferText(requireView().findViewById<TextView>(R.id.yearCountDown_continuous)!!, "218", yearPriceAuto)

        // Every price refresh also reloads the user, which in turn recomputes the membership
        // status, the avatar strip, the rights list and the background.
        MainThreadPoster.submit { updateUserInfo() }
    }

    private fun setLimitedOfferText(view: TextView, originalPrice: String, currentPrice: String?) {
        view.text = ZjzyApplication.instance.getString(R.string.text_limited_time_offer)
    }

    override fun applyTitleColor() {
        super.applyTitleColor()

        // Tints the back icon with the main font colour after the base class styles the title.
        requireView().findViewById<ImageView>(R.id.mBack).apply {
            ViewAnimUtils.setTint(this, R.color.a2_font_main)
        }
        // 根据黑暗模式设置背景
        requireView().findViewById<RoundLinearLayout>(R.id.contentLayout)!!.apply {
            setBackgroundColor(ColorUtils.getColor(ZjzyApplication.instance, R.color.b9_bg_module))
        }
    }

    /**
     * 更新自动续费规则文本的显示/隐藏
     * 当选中的商品包含自动续费时显示勾选框，否则显示普通文本
     */
    private fun updateAutoBuyRuleVisibility() {
        // Auto-renew products show the agreement CheckBox that onPayButtonClicked checks; all
        // others show the plain agreement text.
        if (PriceTextHelper.getAutoRenewProducts().contains(selectedProductId)) {
            ViewAnimUtils.gone(requireView().findViewById<TextView>(R.id.norRuleText)!!)
            ViewAnimUtils.visible(requireView().findViewById<CheckBox>(R.id.autoBuyRuleText)!!)
        } else {
            ViewAnimUtils.visible(requireView().findViewById<TextView>(R.id.norRuleText)!!)
            ViewAnimUtils.gone(requireView().findViewById<CheckBox>(R.id.autoBuyRuleText)!!)
        }
    }

    private fun openVipAgreement() {
        // Returns without routing if the context is gone; if Router.parse returns null, nothing
        // opens.
        if (!ActivityStateUtil.isContextAlive(context)) return
        val params = mutableMapOf<String, String>()
        params[CommonWebFragment.getUrlKey()] = HTTP_CONSTANTS.INSTANCE.getVipAgreement() // url地址
        val router = Router.parse("zjzy://ui/common_web")
        router?.mergeAndDispatch(this.activity, params)
    }

    private fun openRenewAgreement() {
        if (!ActivityStateUtil.isContextAlive(context)) return
        val params = mutableMapOf<String, String>()
        params[CommonWebFragment.getUrlKey()] = HTTP_CONSTANTS.INSTANCE.getRENEWPROTOCOL() // url地址
        val router = Router.parse("zjzy://ui/common_web")
        router?.mergeAndDispatch(this.activity, params)
    }

    /**
     * Makes updateUserInfo log "PayPage" only once for this fragment instance, however often the
     * user is reloaded.
     */
    private var payPageReported = false

    /**
     * 打开微信小程序
     */
    private fun openWeChatMiniProgram() {
        // If launching the mini program throws ActivityNotFoundException, the app store route
        // opens for the package in map.
        try {
            activity?.let {
                //拉起小程序
                MiniProgramLauncher.openMiniProgram(
                    it,
                    "pages/index/index"
                )
            }
        } catch (e: ActivityNotFoundException) {
            // 未安装微信打开应用市场
            val router = Router.parse("zjzy://ui/go_app_store")
            val map = mutableMapOf<String, String>()
            map["pageName"] = "com.tencent.mm"
            router?.mergeAndDispatch(activity, map)
        }
    }

    /**
     * Shared selection read by the pay flow, the agreement switch and the card highlight;
     * initViews, loadVipActivities, setupRenewPage and the click handlers all overwrite it.
     */
    internal var selectedProductId: String = "vipYearPrice"
    /**
     * Sent as the page name argument of createOrder.
     */
    private var pageName: String = "我的页"

    // 延迟提交支付结果
    internal fun startPaymentDelayed(type: String, authOrder: String) {
        // Shows a loader, then waits 1500 ms before submitting the receipt; pushReceipt dismisses
        // the loader.
        if (!ActivityStateUtil.isContextAlive(context)) return
        LoadingHelper.showLoading(context) // 显示加载框

        MainThreadPoster.postDelayed({
            submitReceiptAsync(type, this, authOrder) // 提交收据异步
        }, 1500)
    }

    private fun submitReceiptAsync(type: String, self: VipCenterFragment, authOrder: String) {
        // Passes the fragment as self, so pushReceipt reaches the activity through that reference.
        MainThreadPoster.submit { pushReceipt(type, self, authOrder) }
    }

    /**
     * 提交票据到服务器
     */
    private fun pushReceipt(type: String, self: VipCenterFragment, authOrder: String) {
        // An absent token becomes an empty string, and the receipt upload is still attempted with
        // it.
        val accessToken = UserManager.apiService.getUserToken()?.access_token.orEmpty()
        try {
            // The local VIP update runs before the UI refresh; its failures are swallowed, so the
            // refresh and the receipt upload still happen.
            VipActionManager.updateLocalUserVip(type)
        } catch (_: Exception) {
        }

        // If the activity is gone, the UI refresh and the loader dismissal are skipped, but the
        // upload below still runs.
        self.activity?.runOnUiThread {
            updatePriceTexts()
            VipRefreshManager.refreshAfterPurchase()
            LoadingHelper.dismissLoading()
        }

        // authOrder is the order data JSON kept by startPurchase, sent along with the user id,
        // device id and app version.
        ZhttpIntegral.pushUserReceipt(
            accessToken,
            authOrder,
            (UserSessionHelper.getUserInfo()?.uid ?: ""),
            DeviceUtils.getDeviceId(),
            DeviceUtils.getVersionName()
        )
    }



    /**
     * Runs the whole order flow in the submit block and returns to the UI with runOnUiThread or
     * MainThreadPoster.post. isPermanent adds an agreement-info check and stores the chosen price
     * before the order is created.
     */
    fun startPurchase(isPermanent: Boolean, payType: String) {
        LoadingHelper.showLoading(this.activity) // 显示加载框
        MainThreadPoster.submit {
            // 支付流程处理
            if (isPermanent) {
                // Resets the handled flag in MainActivity before a new auto-renew payment begins.
                MainActivity.setPayCallbackHandled(false)
                // 创建订单前校验登录状态
                val loginUtils = UserManager.apiService
                val userOpenId: String = (UserSessionHelper.getUserInfo()?.uid ?: "")
                // The channel is read only while containerActivity exists; otherwise an empty
                // string is sent.
                val channel = containerActivity?.let { AppInfo.channel() } ?: ""
                val loginDo =
                    loginUtils.getAgreementInfo(
                        DeviceUtils.getVersionName(),
                        ZjzyApplication.instance.packageName,
                        channel,
                        DeviceUtils.getDeviceId(),
                        "cancle"
                    )

                // If the agreement-info result's first value is false, the loader is dismissed, a
                // try-later toast is shown and no order is created.
                if (!(loginDo.first as Boolean)) {
                    MainThreadPoster.post {
                        LoadingHelper.dismissLoading()
                        containerActivity?.run {
                            val tip = ZjzyApplication.instance
                                .getString(R.string.text_pay_fail_try_later)
                            AlertToast.show(tip, window.decorView, 1)
                        }
                    }
                    return@submit
                }

                // Group B takes the price from VipProductHelper for the selected product; the
                // other group reads the nowBuyPrice text on screen.
                if (VipStatusChecker().group() == AbTest.Group.B) {
                    SpManager.setCommString(
                        CHOOSE_AUTO_PAY_PRICE_KEY,
                        VipProductHelper.getPrice(selectedProductId)
                    )
                } else {
                    SpManager.setCommString(
                        CHOOSE_AUTO_PAY_PRICE_KEY,
                        requireView().findViewById<TextView>(R.id.nowBuyPrice)!!.text.toString()
                    )
                }
            }

            // 创建订单
            val loginDo = OrderApi.createOrder("", selectedProductId, payType, pageName)
            // The call returns a pair: a non-null second value is the order response body, and
            // otherwise first holds an error code or an error JSON string.
            LoadingHelper.dismissLoading()

            if (loginDo.second != null) {
                // 下单成功
                val result = loginDo.second as String
                val jsonObject = JSONObject(result)
                val data = jsonObject.optJSONObject("data")

                val resultString = data.toString()

                // Builds PayData from the Source, AliPay and WxPay fields of "data"; if there is
                // no WxPay object, each WxPay field becomes an empty string.
                val orderPayData = PayData(
                    data.optString("Source") ?: "",
                    data.optString("AliPay") ?: "",
                    data.optJSONObject("WxPay").let { weChatData ->
                        WxPay(
                            weChatData?.optString("AppId") ?: "",
                            weChatData?.optString("PartnerId") ?: "",
                            weChatData?.optString("PrepayId") ?: "",
                            weChatData?.optString("NonceStr") ?: "",
                            weChatData?.optString("TimeStamp") ?: "",
                            weChatData?.optString("Sign") ?: ""
                        )
                    }
                )

                // Saves the product type under key_auto_buy_vip_type before payment starts.
                SpManager.setCommString("key_auto_buy_vip_type", selectedProductId)
                // Saves the order JSON as pending, with an extra such as "yearVipTry7dayAuto,68"
                // made of the product id and the on-screen price; a failure here does not stop the
                // payment.
                try {
                    // 标记此订单为待校验
                    savePendingOrder(resultString, selectedProductId+","+requireView().findViewById<TextView>(R.id.nowBuyPrice)!!.text.toString())
                } catch (e: Exception) {
                }

                activity?.runOnUiThread {
                    // The third argument is true only for auto-renew products other than
                    // getOneTimeProductId. Only a successful result starts the delayed receipt
                    // submission; a failed one does nothing here.
                    PayManager.pay(requireActivity(), orderPayData, isPermanent && selectedProductId != VipProductHelper.getOneTimeProductId(), object : PayManager.PayCallback {
                        override fun onPayResult(payway: String, success: Boolean, msg: String) {
                            if (success) startPaymentDelayed(selectedProductId, resultString)
                        }
                    })
                }
            } else {
                // Error codes: "403" shows the account-exception hint, "401" logs in again and
                // then shows a hint, and anything else is parsed as JSON for its "msg". A value
                // such as "500" is not a JSON object, so JSONObject throws and the generic
                // order-failure toast is shown.
                Analytics.onEvent("BuyError", "订单创建失败," + (loginDo.first as String))
                try {
                    val code = loginDo.first as String
                    when (code) {
                        "403" -> {
                            val hint = ZjzyApplication.instance.resources
                                .getString(R.string.integral_gold_account_exception_hint)
                            AlertToast.show(hint, requireActivity().window.decorView, 1)
                        }

                        "401" -> {
                            // The re-login runs in its own submit block, then the loader is
                            // dismissed and the hint shown on the UI side.
                            MainThreadPoster.submit {
                                UserManager.reLogin(activity)
                                MainThreadPoster.post {
                                    LoadingHelper.dismissLoading()
                                    val hint = ZjzyApplication.instance.resources
                                        .getString(R.string.integral_long_time_no_login_hint)
                                    AlertToast.show(hint, requireActivity().window.decorView, 0)
                                }
                            }
                        }

                        else -> {
                            val detail = JSONObject(loginDo.first as String).optString("msg")
                            if (!detail.isNullOrEmpty()) {
                                AlertToast.show(detail.toString(), requireActivity().window.decorView, 1)
                            }
                        }
                    }
                } catch (e: Exception) {
                    val hint = ZjzyApplication.instance.getString(R.string.text_order_create_fail)
                    AlertToast.show(hint, requireActivity().window.decorView, 1)
                }
            }
        }
    }

    private fun updateUserInfo() {
        // A missing user ends the refresh with no UI change, so the status views keep their last
        // state.
        val userInfo = UserManager.apiService.loadUserInfo() ?: return
        activity?.runOnUiThread {
            // The field is assigned on the UI thread, the same thread where click handlers read
            // it.
            this.userInfo = userInfo
            requireView().findViewById<TextView>(R.id.userNick)!!.text = this@VipCenterFragment.userInfo?.curNickName
            Glide.with(requireContext())
                .load(userInfo.photo)
                .error(R.mipmap.icon_mine_head)
                .placeholder(R.mipmap.icon_mine_head)
                .into(requireView().findViewById<RoundImageView>(R.id.userHead)!!)
            // A member with no stored end date is treated as permanent (code 0), and the rest of
            // the classification is skipped.
            if (userInfo.vip >= 1) {
                val vipEndTime = userInfo.membersEndDateMs.trim().toString()
                if (vipEndTime.isNullOrEmpty()) {
                    updateVipStatus(0, 0, 0)
                    return@runOnUiThread
                }
            }

            // An unparsable trial or membership end date becomes 0, which counts as expired in the
            // comparisons below.
            val trialExpire: Long = try {
                userInfo.trialEndDateMs.toLong()
            } catch (e: Exception) {
                0
            }
            val vipExpire: Long = try {
                userInfo.membersEndDateMs.toLong()
            } catch (e: Exception) {
                0
            }

            // With now = 1000, trial 1500 and membership 1200, the code is 1 (trial); trial 900
            // and membership 2000 give 2; both ends before 1000 give -2. A non-member always gets
            // -1.
            if (userInfo.vip >= 1) {
                when {
                    trialExpire >= System.currentTimeMillis() && trialExpire >= vipExpire -> {
                        updateVipStatus(vipExpire, trialExpire, 1)
                    }

                    vipExpire >= System.currentTimeMillis() -> {
                        updateVipStatus(vipExpire, trialExpire, 2)
                    }

                    else -> {
                        updateVipStatus(vipExpire, trialExpire, -2)
                    }
                }
            } else {
                updateVipStatus(0, 0, -1)
            }

            if (!payPageReported) {
                payPageReported = true
                Analytics.onEvent("PayPage")
            }
        }
    }

    /**
     * True only while the group A config fetch is in flight; the value is passed to the adapter
     * and to buildVipActivities.
     */
    private var isLoadingConfig: Boolean = false

    /**
     * 生成会员展示数据
     */
    private fun generateVipStats() {

        // The builder is reused: first it collects the avatar ids, then it is cleared and collects
        // the comment indices.
        val vipEnterTimeStr = StringBuilder()
        val statDateTime = System.currentTimeMillis()
        // 头像集合
        val selectedHeadPortraits = mutableSetOf<Int>()
        // Draws up to 101 times from 1 to 22 and stops once 5 distinct ids are collected; if 101
        // draws do not reach 5, fewer are stored. The set keeps insertion order.
        for (i in 0..100) {
            val randomValue =
                (1..22).random()
            selectedHeadPortraits.add(randomValue)
            if (selectedHeadPortraits.size >= 5) break
        }
        selectedHeadPortraits.forEach {
            vipEnterTimeStr.append(it).append(",")
        }
        // Ids 3,17,8,1,22 become "3,17,8,1,22" after the trailing comma is removed.
        val selectedHead = vipEnterTimeStr.toString().removeSuffix(",")
        vipEnterTimeStr.clear()
        // 评论集合
        val selectedComments = mutableSetOf<Int>()
        // Same scheme for 3 distinct comment indices from 0 to 8; each is later used as an index
        // into getUserEvaluations.
        for (i in 0..100) {
            val randomValue =
                (0..8).random()
            selectedComments.add(randomValue)
            if (selectedComments.size >= 3) break
        }
        selectedComments.forEach {
            vipEnterTimeStr.append(it).append(",")
        }
        val selectedComme = vipEnterTimeStr.toString().removeSuffix(",")
        // Stored as "<millis>|3,17,8,1,22|0,5,2"; initViews checks the first part to decide
        // whether the data is from today.
        SpManager.setCommString(
            SP_VIP_ENTER_TIME_KEY,
            "$statDateTime|$selectedHead|$selectedComme"
        )

    }

    /**
     * 异步获取VIP累计人数
     */
    private fun fetchVipTotalAsync() {
        MainThreadPoster.submit {
            val token = UserManager.apiService.getUserToken()?.access_token.orEmpty()
            // The user id, device id, app version and token are sent; a failed call leaves the
            // stored count as it was.
            val loginDo = ZhttpIntegral.getUserExtensionInfo(
                (UserSessionHelper.getUserInfo()?.uid ?: ""),
                DeviceUtils.getDeviceId(),
                DeviceUtils.getVersionName(),
                token
            )
            if (loginDo.first) {
                // optLong gives 0 when VipTotal is absent, and only a positive total replaces the
                // stored count.
                val info = JSONObject(loginDo.second).optLong("VipTotal")
                if (info > 0) {
                    SpManager.setCommontLong(SP_VIP_NUM_KEY, info)
                }
            }

            // Updates the count label whether or not the server call succeeded, showing whatever
            // value is stored.
            MainThreadPoster.post {
                updateUserVipNumUi()
            }
        }

    }

    /**
     * 更新VIP累计人数UI
     */
    private fun updateUserVipNumUi() {
        val vipNum = SpManager.getCommontLong(
            SP_VIP_NUM_KEY,
            0
        )
        // Uses the nullable view, so the update is skipped if the fragment's view has been
        // destroyed.
        val buyVipNum = view?.findViewById<TextView>(R.id.buyVipNum)
        buyVipNum?.text = ZjzyApplication.instance.getString(R.string.text_vip_user_num, vipNum)
    }

    /**
     * 更新VIP状态
     *
     * @param vipTime 会员过期时间
     * @param trialTime 试用过期时间
     * @param vip 0：永久会员 1：试用会员 2、3：正常会员 -1：普通用户 -2：会员已过期
     */
    private fun updateVipStatus(vipTime: Long, trialTime: Long, vip: Int) {
        // Maps the status code to display text and user level. Code 2 formats the membership end
        // date, 3 shows "--", and 1 formats the trial end with its own pattern. Codes 1, 2, 3 and
        // 0 set VIP; -1 and -2 set GENERAL; any other code shows the ordinary-member text without
        // changing the level.
        val vipStatus = when (vip) {
            2, 3 -> {
                val expireTime =
                    if (vip == 2) DateTime(vipTime).toString(ZjzyApplication.instance.getString(R.string.text_format_time1)) else "--"
                val text = ZjzyApplication.instance.getString(R.string.text_vip_validity_period, expireTime)
                VipManager.setUserLevel(UserLevel.VIP)
                text
            }

            1 -> {
                VipManager.setUserLevel(UserLevel.VIP)
                val time = DateTime(trialTime).toString(ZjzyApplication.instance.getString(R.string.text_format_time7))
                ZjzyApplication.instance.getString(R.string.text_vip_validity_period, time)
            }

            -1 ->{
                VipManager.setUserLevel(UserLevel.GENERAL)
                """${ZjzyApplication.instance.getString(R.string.text_ordinary_member)}"""
            }
            -2 ->{
                VipManager.setUserLevel(UserLevel.GENERAL)
                 ZjzyApplication.instance.getString(R.string.text_membership_has_expired)
            }
            0 -> {
                VipManager.setUserLevel(UserLevel.VIP)
                """${ZjzyApplication.instance.getString(R.string.vip_permanent_membership)}"""
            }
            else -> {
                """${ZjzyApplication.instance.getString(R.string.text_ordinary_member)}"""
            }
        }
        requireView().findViewById<TextView>(R.id.userVipStr)!!.text = vipStatus

        // The three updaters run after the status text, each hiding or showing its own part of the
        // page for the same code.
        updateVipUsers(vip)
        updateVipContentView(vip)
        updateVipInfoBackground(vip)
    }
}
