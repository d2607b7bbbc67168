/*
 * Runs the first-launch guide as stacked stages on one screen: a question pager, a timed
 * plan-creation animation, a scheme result page and a VIP purchase page, with flowStep recording
 * the current stage. Stages slide in from the right, each started from the end of the previous
 * one: showPlanCreateStep ends in showSchemeStep, and that slide-in ends in showVipStep. The VIP
 * stage reads prices into a horizontal list and sends purchases through launchPurchase, buy and
 * submitReceipt. These create an order on a background thread, pay on the UI thread and upload the
 * receipt. Closing the VIP stage opens one or two retention dialogs; they, the skip button and the
 * finish button all end in the homepage or in finishing the activity, and a weak static reference
 * lets the companion helpers reach the live instance.
 */
package com.calsavik.calendartime.ui.main

import com.calsavik.calendartime.SessionManager
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.DaoProvider
import com.calsavik.calendartime.UserSessionHelper
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.app.modelintegral.data.HTTP_CONSTANTS
import com.app.modelintegral.data.ZhttpIntegral
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.youth.banner.Banner
import com.youth.banner.listener.OnPageChangeListener
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.AnimationUtil
import com.calsavik.calendartime.app.AppInfo
import com.calsavik.calendartime.BackPressHelper
import com.calsavik.calendartime.BottomTabEvent
import com.calsavik.calendartime.ui.base.InternationalApp
import com.calsavik.calendartime.BannerItem
import com.bumptech.glide.load.resource.UnitTransformation
import com.calsavik.calendartime.DimenUtils
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.BasicGuideItem
import com.calsavik.calendartime.SplashDialogManager
import com.calsavik.calendartime.GuideState
import com.calsavik.calendartime.GuideType
import com.bumptech.glide.load.Transformation
import com.calsavik.calendartime.LayerGoneEvent
import com.calsavik.calendartime.OrderApi
import com.calsavik.calendartime.PayManager
import com.calsavik.calendartime.VipPriceHelper
import com.calsavik.calendartime.VipProxy
import com.calsavik.calendartime.VipLevel
import com.calsavik.calendartime.VipActionManager
import com.calsavik.calendartime.VipRefreshManager
import com.calsavik.calendartime.TopBannerItem
import com.calsavik.calendartime.R
import com.calsavik.calendartime.RefHolders
import com.calsavik.calendartime.Region
import com.calsavik.calendartime.Internationalization
import com.calsavik.calendartime.Router
import com.calsavik.calendartime.ServiceLocator
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.ToastUtils
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.data.ZUpdateSchedule
import com.calsavik.calendartime.data.syncbean.Price
import com.calsavik.calendartime.databinding.ActivitySplashGuideBinding
import com.calsavik.calendartime.databinding.GuideBack2DialogBinding
import com.calsavik.calendartime.databinding.GuideBackDialogBinding
import com.calsavik.calendartime.databinding.ItemGuideResultBinding
import com.calsavik.calendartime.databinding.ItemGuideResultTopBinding
import com.calsavik.calendartime.dipToPx
import com.calsavik.calendartime.DeviceUtils
import com.calsavik.calendartime.getColorCompat
import com.calsavik.calendartime.gone
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.pay.bean.PayData
import com.calsavik.calendartime.pay.bean.WxPay
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.base.BaseActivity
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.main.adapter.GuideViewPagerAdapter
import com.calsavik.calendartime.ui.main.adapter.GuideViewPagerAdapter2
import com.calsavik.calendartime.ui.main.adapter.VipPrivilegeAdapter
import com.calsavik.calendartime.ui.mine.AutoBuyAgreementDialog
import com.calsavik.calendartime.ui.mine.AutoBuyVipManagerFragment
import com.calsavik.calendartime.ui.mine.ContactUsFragment
import com.calsavik.calendartime.ui.mine.bean.TabSet
import com.calsavik.calendartime.ui.plan.PlanListFragment
import com.calsavik.calendartime.ui.target.model.SystemConfigModel
import com.calsavik.calendartime.ui.vip.impl.VipCenterFragment
import com.calsavik.calendartime.utils.GsonUtils
import com.calsavik.calendartime.visible
import com.calsavik.calendartime.webview.CommonWebFragment
import java.lang.ref.WeakReference
import org.json.JSONObject
import skin.support.widget.SkinCompatRadioButton

/**
 * 启动引导页面
 */
class SplashGuideActivity : BaseActivity() {

    /**
     * Divisor for the progress bar: page p fills (p+1)*100/pageCount percent, so with 5 the pages
     * show 20, 40, 60, 80 and 100.
     */
    private var pageCount = 5
    /**
     * Index of the guide page being shown; goToNextPage raises it before moving the pager, and
     * onPageSelected then overwrites it with the pager's real position.
     */
    private var currentPage = 0
    private var animateEnabled = true // 翻页时是否播放页面动画
    /**
     * Stage marker: showPlanCreateStep, showSchemeStep and showVipStep set 1, 2 and 3.
     * onBackPressed steps the pager back only while it is still 0.
     */
    var flowStep = 0
    /**
     * Countdown end in epoch milliseconds for the price list, set to now plus 43200000 ms (12
     * hours) when the VIP stage finishes sliding in.
     */
    var timestamp = 0L
    /**
     * Index into prices of the chosen price item; the buy button and the second retention dialog
     * both read prices[selectedIndex].
     */
    var selectedIndex = 0
    var backDialog: AlertDialog? = null // 第一次挽留弹窗实例
    var backDialogEndTime = 0L // 挽留弹窗倒计时结束时间
    var selectedPrice: Price? = null // 挽留弹窗展示的商品
    var autoBuyCheckBox: CheckBox? = null // 挽留弹窗的自动续费勾选框，用于二次挽留继续支付时传递
    var payWayRadio: SkinCompatRadioButton? = null // 挽留弹窗的支付宝选项，同上
    var backDialog2: AlertDialog? = null // 二次挽留弹窗实例
    /**
     * Main-looper handler created lazily by startAutoScroll and nulled in onDestroy; both the
     * auto-scroll runnable and the joined-member cycle post on it.
     */
    private var handler: Handler? = null
    /**
     * The latest AutoScrollRunnable, kept so touch handling and onDestroy can remove it from the
     * handler.
     */
    private var scrollRunnable: Runnable? = null
    /**
     * Running progress-bar animator, cancelled before each new one starts so two animators never
     * write the bar at once.
     */
    private var progressAnimator: ValueAnimator? = null
    /**
     * Lazily created answer holder; showSchemeStep and finishGuideAndEnter read plan, category,
     * gender, function and tab choices from it.
     */
    val params: GuideState by lazy { GuideState() }
    /**
     * Inflated on first access; onCreate sets its root as the content view before any other member
     * touches the views.
     */
    private val mBind: ActivitySplashGuideBinding by lazy { ActivitySplashGuideBinding.inflate(layoutInflater) }
    /**
     * Filled by showVipStep from VipProxy and empty until then, so showBackDialog called earlier
     * finds no matching price and goes straight to enterHomepage.
     */
    var prices: List<Price> = emptyList() // VIP商品价格列表
    /**
     * Pixels scrolled per 16 ms tick by AutoScrollRunnable: 2 px a tick comes to about 125 px per
     * second.
     */
    private val stepCount = 2

    /**
     * Static entry points that either take the activity explicitly or read activityRef, so code
     * outside the class can reach private members and state.
     */
    companion object {
        /**
         * Weak so the static field never keeps a destroyed activity alive; onCreate sets it, and
         * onDestroy clears it only if it still points to that instance.
         */
        private var activityRef: WeakReference<SplashGuideActivity>? = null

        fun getStepCount(activity: SplashGuideActivity): Int = activity.stepCount

        /**
         * Thin wrappers that expose private helpers to callers holding the activity; each forwards
         * its arguments unchanged unless noted below.
         */
        fun onVipAgreementClick(activity: SplashGuideActivity) = activity.showVipAgreement()

        fun showRenewProtocol(activity: SplashGuideActivity) = activity.showRenewProtocol()

        fun getHandler(activity: SplashGuideActivity): Handler? = activity.handler

        fun getBindingOf(activity: SplashGuideActivity): ActivitySplashGuideBinding = activity.mBind

        /**
         * 关闭引导页的弹窗并进入首页
         */
        fun enterHomepage() {
            // Does nothing unless a registered instance is alive. Both retention dialogs are
            // closed first, then a logged-in user goes to PlanListFragment with back disabled and
            // a pending plan selection, and the guide finishes.
            val activity = activityRef?.get()
            if (ActivityStateUtil.isActivityAlive(activity)) {
                // 先关闭弹窗，防止 Window leaked
                activity?.backDialog?.dismiss()
                activity?.backDialog2?.dismiss()

                Analytics.onEvent("EnterHomepage")
                if ((UserSessionHelper.getUserInfo() != null)) {
                    val bundle = Bundle()
                    bundle.putBoolean("isCanBack", false)
                    PlanListFragment.setSelectPlanPending(true)
                    ContainerActivity.start(activity, PlanListFragment::class.java, bundle)
                    activity?.finish()
                } else {
                    // Without a user, a BasicGuideItem at the head of the splash dialog queue has
                    // its type set to none and saved under firstBasicFunctionsGuide, and the
                    // current dialog moves to SplashDialogManager.lastDialog before finishing.
                    val guide = SplashDialogManager.dialogQueue.firstOrNull()
                    if (guide is BasicGuideItem) {
                        guide.type = GuideType.none
                        SpManager.setCommString(SpManager.firstBasicFunctionsGuide, guide.type.name)
                        SplashDialogManager.INSTANCE.setCurrentDialog(SplashDialogManager.lastDialog)
                    }
                    activity?.finish()
                }
            }
        }

        /**
         * 显示二次挽留弹窗
         */
        fun showSecondBackDialog() {
            val activity: SplashGuideActivity? = activityRef?.get()
            // isActivityAlive guards a finishing instance, and the separate null check lets Kotlin
            // smart-cast activity for the call.
            if (ActivityStateUtil.isActivityAlive(activity) && activity != null) {
                activity.showBackDialogTwo()
            }
        }

        /**
         * Lets outside code start the joined-member cycle, which the dialog_guide_step4_weal
         * branch of showVipStep does not start itself.
         */
        fun playJoinedMemberAnim(activity: SplashGuideActivity) = activity.showJoinedMemberToast()

        /** The order and payment of the onboarding VIP step (after the auto-renew agreement). */
        fun startPaymentFlow(activity: SplashGuideActivity, autoBuy: Boolean, price: Price, source: String, channel: String) =
            activity.buy(autoBuy, price, channel, source)

        /**
         * Lets outside code start the privilege list and its auto-scroll, which the
         * dialog_guide_step4_weal branch of showVipStep leaves unstarted.
         */
        fun refreshPrivilegeList(activity: SplashGuideActivity) = activity.setupPrivilegeListAfter()

        fun pulseViewAnim(activity: SplashGuideActivity, view: View) = activity.pulseView(view)

        /** After a paid order: the user's VIP is updated and the receipt uploaded. */
        fun launchVipPurchase(activity: SplashGuideActivity, vipType: String, orderInfo: String) = activity.submitReceipt(vipType, orderInfo)
    }

    /**
     * Wires the question pager: user swiping is off so pages change only in code, the back icon
     * and skip button are bound, and the page callback drives the progress bar and the adapter's
     * per-page state. An offscreenPageLimit of 5 keeps up to five pages on each side bound, so
     * every page of a five-page guide stays alive.
     */
    fun setupPager() {
        // 返回按钮点击事件
        mBind.ivIconImg.setOnClickListener { onBackPressed() }
        // 初始化ViewPager适配器
        mBind.guideViewPager.adapter = GuideViewPagerAdapter(this)
        mBind.guideViewPager.offscreenPageLimit = 5
        // 跳过按钮点击事件
        mBind.jump.setOnClickListener { onSkipClick() }
        // 禁用ViewPager滑动
        mBind.guideViewPager.isUserInputEnabled = false
        mBind.guideViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Position last handled by this callback; it starts at 0 to match the pager's initial
            // page.
            var lastPosition = 0  // 上一页位置

            override fun onPageSelected(position: Int) {
                val last = lastPosition
                // On a real change the old page is marked payload-changed with !animateEnabled and
                // the new page is marked selected with animateEnabled. Both calls are posted so
                // they run after this callback returns.
                if (last != position) {
                    lastPosition = position
                    currentPage = position
                    animateProgressTo(position)
                    mBind.guideViewPager.post {
                        (mBind.guideViewPager.adapter as? GuideViewPagerAdapter)?.markPayloadChanged(last, !animateEnabled)
                        (mBind.guideViewPager.adapter as? GuideViewPagerAdapter)?.markSelected(currentPage, animateEnabled)
                    }
                } else {
                    // 处理重复选中的情况
                    currentPage = position
                    animateProgressTo(position)
                    refreshPageState()
                }
                // 设置返回按钮可见性
                mBind.ivIconImg.visibility = if (position != 0) View.VISIBLE else View.GONE
            }
        })
    }

    /**
     * Ends like enterHomepage, but first logs the skip, posts LayerGoneEvent, marks the session
     * launched and stores the female flag as false.
     */
    private fun onSkipClick() {
        Analytics.onEvent("BProcessSkipClick", "跳过")
        EventBus.getDefault().post(LayerGoneEvent("layerGone"))
        SessionManager.markLaunched()
        SpManager.commonSetBool("key_user_female", false)
        if ((UserSessionHelper.getUserInfo() != null)) {
            val bundle = Bundle()
            bundle.putBoolean("isCanBack", false)
            PlanListFragment.setSelectPlanPending(true)
            ContainerActivity.start(this, PlanListFragment::class.java, bundle)
            finish()
        } else {
            val guide = SplashDialogManager.dialogQueue.firstOrNull()
            if (guide is BasicGuideItem) {
                guide.type = GuideType.none
                SpManager.setCommString(SpManager.firstBasicFunctionsGuide, guide.type.name)
                SplashDialogManager.INSTANCE.setCurrentDialog(SplashDialogManager.lastDialog)
            }
            finish()
        }
    }

    /**
     * 去下一页
     */
    fun goToNextPage() {
        // currentPage is raised first; setCurrentItem with smoothScroll false jumps straight to
        // the page, and onPageSelected then syncs currentPage and marks the page with animation
        // enabled.
        currentPage++
        animateEnabled = true
        mBind.guideViewPager.setCurrentItem(currentPage, false)
    }

    /**
     * 刷新当前页的展示状态
     */
    private fun refreshPageState() {
        // Posted like the change path, so the adapter update runs after the current callback
        // returns.
        mBind.guideViewPager.post {
            (mBind.guideViewPager.adapter as? GuideViewPagerAdapter)?.markSelected(currentPage, animateEnabled)
        }
    }

    /**
     * Fills one result row from a "title-message" string and a list of image triples. The text is
     * split on "-": "Plan-Details" gives title Plan and message Details, a string with no dash
     * goes whole into both views, and with several dashes the middle parts are dropped. Views are
     * found by tag, so the row layout must carry title, message, banner and bannerTag tags.
     */
    fun bindResultItem(view: View, ol: Pair<String, List<Triple<Int, String, Int>>>) {
        val list = ol.first.split("-")
        val tvTitle = view.findViewWithTag<TextView>("title")
        val tvContent = view.findViewWithTag<TextView>("message")
        tvTitle.text = list.first()
        tvContent.text = list.last()
        val banner = view.findViewWithTag<Banner<BannerItem, BannerImageAdapter>>("banner")
        // The banner keeps a 311:204.5 shape on the width left after 64 dp. For example, with a
        // 1080 px screen and dipToPx(64f) giving 192 px, (1080-192)*204.5/311 = 583.9, which
        // truncates to 583 px.
        banner.layoutParams.height = ((DimenUtils.getScreenWidth() - dipToPx(64f)) * 204.5 / 311).toInt()
        val rv = view.findViewWithTag<RecyclerView>("bannerTag")
        val imageList = ol.second
        // Each triple is reordered into BannerItem as (second, third, first).
        val dataImages = imageList.map { // 图片资源和文本描述
            BannerItem(it.second, it.third, it.first)
        }
        // Declared before the listener so the listener can read it once it is set below; with one
        // image it stays null and page changes update nothing.
        var indicatorAdapter: BannerIndicatorAdapter? = null
        banner.setAdapter(BannerImageAdapter(dataImages.toMutableList()))
        banner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                indicatorAdapter?.setSelectedPosition(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // With one image or none, the indicator is hidden and the banner is neither set to auto
        // loop nor started here.
        if (imageList.size <= 1) {
            rv.visibility = View.GONE
        } else {
            rv.visibility = View.VISIBLE
            rv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            // The indicator starts from banner.currentItem - 1 as its selection and holds the
            // banner it follows.
            val adapter = BannerIndicatorAdapter(dataImages, banner.currentItem - 1, banner)
            indicatorAdapter = adapter
            rv.adapter = adapter
            banner.isAutoLoop(true)
            banner.start()
        }
    }

    /**
     * 打开会员服务协议
     */
    private fun showVipAgreement() {
        // Opens the service agreement in the common web screen through the router, only while
        // ActivityStateUtil reports this activity alive.
        if (ActivityStateUtil.isActivityAlive(this)) {
            val params = mutableMapOf<String, String>()
            params[CommonWebFragment.KEY_URL] = HTTP_CONSTANTS.INSTANCE.getVipAgreement() // 会员协议链接
            Router.parse("zjzy://ui/common_web")?.mergeAndDispatch(this, params)
        }
    }

    /**
     * 打开续费协议
     */
    private fun showRenewProtocol() {
        // Same routing as showVipAgreement, but with the renewal protocol address.
        if (ActivityStateUtil.isActivityAlive(this)) {
            val params = mutableMapOf<String, String>()
            params[CommonWebFragment.KEY_URL] = HTTP_CONSTANTS.INSTANCE.getRENEWPROTOCOL() // 续费协议链接
            Router.parse("zjzy://ui/common_web")?.mergeAndDispatch(this, params)
        }
    }

    /**
     * 设置协议文字
     */
    fun setupAgreementText() {
        // 会员服务协议
        val vipAgreement = ZjzyApplication.instance.resources.getString(R.string.text_vip_service_protocol)
        // 自动续费协议
        val autoBuyProtocol = ZjzyApplication.instance.resources.getString(R.string.text_auto_buy_protocol)
        // Both clickable spans are found by searching for their text in the formatted string, so
        // each label must appear exactly as the resource gives it.
        val content = vipAgreement + " " + autoBuyProtocol
        // The two labels are joined by a space and placed into text_read_and_agree;
        // setupCountdownDialog reads the same resources, so the page and the retention dialog show
        // the same wording.
        val agreement = ZjzyApplication.instance.resources.getString(R.string.text_read_and_agree, content)
        val underlineSpan = getColorCompat(ZjzyApplication.instance, R.color.a3_font_auxiliary)
        val span = SpannableStringBuilder(agreement)
        val vipStart = span.indexOf(vipAgreement)
        span.setSpan(FirstLinkSpan(this, underlineSpan), vipStart, vipAgreement.length + vipStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val autoBuyStart = span.indexOf(autoBuyProtocol)
        span.setSpan(SecondLinkSpan(this, underlineSpan), autoBuyStart, autoBuyProtocol.length + autoBuyStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // LinkMovementMethod routes taps to the clickable ranges, and the transparent highlight
        // hides the tint a tap would otherwise leave.
        mBind.checkBox.text = span
        mBind.checkBox.highlightColor = Color.TRANSPARENT
        mBind.checkBox.movementMethod = LinkMovementMethod.getInstance()

        // Footer variant for non-auto-renew products, linking only the service agreement;
        // updatePriceInfo decides whether checkBox or footerText is visible.
        val vipAgreement2 = ZjzyApplication.instance.resources.getString(R.string.text_vip_service_protocol)
        val agreement2 = ZjzyApplication.instance.resources.getString(R.string.text_update_and_agree, vipAgreement2)
        val underlineSpan2 = getColorCompat(ZjzyApplication.instance, R.color.a3_font_auxiliary)
        val span2 = SpannableStringBuilder(agreement2)
        val vipStart2 = span2.indexOf(vipAgreement2)
        span2.setSpan(ThirdLinkSpan(this, underlineSpan2), vipStart2, vipAgreement2.length + vipStart2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mBind.footerText.text = span2
        mBind.footerText.highlightColor = Color.TRANSPARENT
        mBind.footerText.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * 启动自动滚动
     * @param view 要滚动的列表
     */
    fun startAutoScroll(view: RecyclerView) {
        // The handler is created once and reused by later calls and by showJoinedMemberToast.
        if (handler == null) {
            handler = Handler(Looper.getMainLooper())
        }

        // The first tick runs 16 ms from now, and the runnable then re-posts itself each tick.
        val runnable = AutoScrollRunnable(view, this@SplashGuideActivity)
        scrollRunnable = runnable
        handler?.postDelayed(runnable, 16L)

        // 触摸时暂停滚动，松手后恢复
        view.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        handler?.removeCallbacks(scrollRunnable!!)
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        handler?.postDelayed(scrollRunnable!!, 500L)
                    }
                }
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, event: MotionEvent) {}
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })
    }

    /**
     * Plays the step-one Lottie once over the first stage. When it ends, the progress bar animates
     * to the current page (20% on page 0), the Lottie fades out over 200 ms, and onIntroEnd hides
     * it and turns the status bar white.
     */
    fun playIntroAnimation() {
        Analytics.onEvent("BProcessStartShow81")
        mBind.guideState1.visibility = View.VISIBLE
        mBind.splashLottieAnimation.setAnimation("guide_step1.json")
        mBind.splashLottieAnimation.speed = 1.0f
        mBind.splashLottieAnimation.repeatCount = 0
        mBind.splashLottieAnimation.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                animateProgressTo(currentPage)
                mBind.splashLottieAnimation.animate().alpha(0f).setDuration(200L)
                    .withEndAction {
                        onIntroEnd()
                    }
                    .start()
            }

            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        mBind.splashLottieAnimation.playAnimation()
    }

    /**
     * Runs after the fade, so the view is hidden only once it is fully transparent.
     */
    private fun onIntroEnd() {
        mBind.splashLottieAnimation.visibility = View.GONE
        setStatusBarColor(Color.parseColor("#FFFFFF"), false)
        Analytics.onEvent("BProcessOnePageShow81")
    }

    /**
     * 已成为会员轮播提示
     */
    private fun showJoinedMemberToast() {
        // Names and avatars are paired by index. index wraps at userNames.size, and the icon
        // lookup also takes it modulo headIcons.size, so the icon lookup stays in range.
        val userNames = listOf("风**灵", "零**度", "雪**南", "量****猫", "冰**水", "碳***汽", "空*白", "泡*泡", "静*归", "紫**儿")
        val headIcons = listOf(
            R.mipmap.vip_head_1, R.mipmap.vip_head_2, R.mipmap.vip_head_3, R.mipmap.vip_head_4, R.mipmap.vip_head_5,
            R.mipmap.vip_head_6, R.mipmap.vip_head_7, R.mipmap.vip_head_8, R.mipmap.vip_head_9, R.mipmap.vip_head_10
        )

        var index = 0
        // These are the same views setupPager uses as the back icon and updatePriceInfo uses for
        // the renew text; this cycle overwrites their image and text.
        val containerView = mBind.llIconImg
        val tvView = mBind.tvIconImg
        val ivView = mBind.ivIconImg

        containerView.visibility = View.VISIBLE
        containerView.alpha = 1f

        // Kept in a var so the end listener, created inside run, can re-post the same runnable.
        var cycleRunnable: Runnable? = null
        val runnable = object : Runnable {
            override fun run() {
                // Stops the cycle once the activity is no longer alive.
                if (!ActivityStateUtil.isActivityAlive(this@SplashGuideActivity)) return
                tvView.text = "恭喜 " + userNames[index] + " 加入永久会员"
                ivView.setImageResource(headIcons[index % headIcons.size])

                // Resets position and opacity, since the previous cycle left the view 200 px up
                // and transparent.
                containerView.translationY = 0f
                containerView.alpha = 1f

                val fadeOutAnim = AnimatorSet()
                fadeOutAnim.playTogether(
                    ObjectAnimator.ofFloat(containerView, "translationY", 0f, -200f),
                    ObjectAnimator.ofFloat(containerView, "alpha", 1f, 0f)
                )
                fadeOutAnim.duration = 2000L
                fadeOutAnim.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // 切换到下一位用户后再次播放
                        index = (index + 1) % userNames.size
                        // Each cycle is 2000 ms of float-and-fade plus a 2000 ms wait, so a new
                        // name appears every 4 s. The repeat goes through the handler field, so
                        // nothing is re-posted while it is null, before startAutoScroll creates it
                        // or after onDestroy.
                        cycleRunnable?.let { handler?.postDelayed(it, 2000L) }
                    }
                })
                fadeOutAnim.start()
            }
        }
        cycleRunnable = runnable
        runnable.run()
    }

    /**
     * 更新进度（支持动画过渡）
     */
    private fun animateProgressTo(pageIndex: Int) {
        // Integer math: page 2 of 5 gives 3*100/5 = 60, and minOf caps the target at 100 for any
        // index past the last page.
        val dest = ((pageIndex + 1) * 100) / pageCount
        // Starts from the bar's current value, so a cancelled animation continues from where it
        // stopped instead of jumping.
        val from = mBind.guideProgressBar.progress

        progressAnimator?.cancel()

        ValueAnimator.ofInt(from, minOf(dest, 100)).apply {
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animator ->
                mBind.guideProgressBar.progress = animator.animatedValue as Int
            }
            start()
        }.also { progressAnimator = it }
    }

    /**
     * In the pager stage, any page past the first goes back one page with a smooth scroll and logs
     * an event for pages 1 to 4. animateEnabled is set false, which onPageSelected passes to the
     * adapter. In every other case, including page 0 and all later stages, the task moves to the
     * background and the activity is not finished.
     */
    override fun onBackPressed() {
        BackPressHelper.onBack()
        // 引导页翻页阶段返回上一页
        if (flowStep == 0 && currentPage > 0) {
            when (currentPage) {
                1 -> Analytics.onEvent("BProcessHaveClick81", "返回")
                2 -> Analytics.onEvent("BProcessEffectClick81", "返回")
                3 -> Analytics.onEvent("BProcessWantClick81", "返回")
                4 -> Analytics.onEvent("BProcessSceneClick81", "返回")
            }
            animateEnabled = false
            mBind.guideViewPager.setCurrentItem(currentPage - 1, true)
            return
        }

        // 其余情况退到后台
        moveTaskToBack(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered first so the companion helpers can find this instance as soon as the views
        // exist.
        activityRef = WeakReference<SplashGuideActivity>(this)
        setContentView(mBind.root)
        setStatusBarColor(Color.parseColor("#FFFAEE"), false)
        StatusBarHelper.setup(this)
        // The pager is wired before the intro plays, because the intro's end listener animates the
        // progress bar for currentPage.
        setupPager()
        playIntroAnimation()
    }

    override fun onDestroy() {
        super.onDestroy()

        // 停止价格列表上的倒计时
        val vipAdapter = mBind.guide4VipContent.adapter as? VipContentAdapter
        // The price adapter's timer is cancelled along with the activity's other scheduled work.
        vipAdapter?.timer?.cancel()
        // Removing the runnable and dropping the handler also ends the joined-member cycle, which
        // re-posts only through this handler.
        handler?.removeCallbacks(scrollRunnable!!)
        handler = null
        scrollRunnable = null

        // Clears the static reference only if it still names this instance, so a newer instance
        // that registered in its own onCreate keeps its entry.
        if (activityRef?.get() === this) {
            activityRef = null
        }
    }

    /**
     * Runs on a background thread. It checks the agreement state with the server, stores the
     * chosen price, creates an order and hands the pay data to PayManager on the UI thread. type
     * is the pay channel (alipay or wxpay from launchPurchase) and payFrom the source label. The
     * loading indicator shown here is dismissed on both the agreement-failure path and the order
     * path, and only a successful payment reaches submitReceipt.
     */
    private fun buy(isAutoRenew: Boolean, price: Price, type: String, payFrom: String) {
        LoadingHelper.showLoading(this)
        ThreadUtils.runInBackground {
            if (isAutoRenew) {
                // Only auto-renew orders reset MainActivity's pay-callback-handled flag to false,
                // and that happens before the agreement check.
                MainActivity.setPayCallbackHandled(false)
            }
            // An auto-renew agreement still open on the server is cancelled before a new order.
            if (!UserManager.apiService.getAgreementInfo(
                    AppInfo.version(), AppInfo.appName(), AppInfo.channel(),
                    DeviceUtils.getDeviceId(this), "cancle"
                ).first
            ) {
                ThreadUtils.runOnUiThread {
                    LoadingHelper.dismissLoading()
                    val string = ZjzyApplication.instance.getString(R.string.text_pay_fail_try_later)
                    ToastUtils.showAnchoredToast(string, window.decorView, 1)
                }
                return@runInBackground
            }
            // Stored before the order exists, so it holds the last chosen price even when order
            // creation fails.
            SpManager.setCommString("chooseAutoPayPrice", price.price)
            val order = OrderApi.createOrder("", price.id, type, payFrom)
            LoadingHelper.dismissLoading()
            // A non-null second part is parsed as JSON whose data object carries the pay fields;
            // otherwise the first part is matched as a code or parsed as JSON.
            if (order.second != null) {
                val job = JSONObject(order.second).optJSONObject("data")
                val orderInfo = job.toString()
                val source = job.optString("Source") ?: ""
                val aliPay = job.optString("AliPay") ?: ""
                val wx = job.optJSONObject("WxPay")
                // A missing WxPay object or field becomes an empty string, so PayData always has a
                // WxPay value, empty when the order holds none.
                val wxPay = WxPay(
                    wx?.optString("AppId") ?: "",
                    wx?.optString("PartnerId") ?: "",
                    wx?.optString("PrepayId") ?: "",
                    wx?.optString("NonceStr") ?: "",
                    wx?.optString("TimeStamp") ?: "",
                    wx?.optString("Sign") ?: ""
                )
                val payData = PayData(source, aliPay, wxPay)
                SpManager.setCommString("key_auto_buy_vip_type", price.priceKey)
                try {
                    // Saved as "priceKey,price", for example "key,25.0"; any exception is
                    // swallowed so the payment still starts.
                    VipCenterFragment.saveWaitVerifyOrder(orderInfo, price.priceKey + "," + price.price)
                } catch (e: Exception) {
                }
                runOnUiThread {
                    PayManager.pay(this, payData, isAutoRenew, object : PayManager.PayCallback {
                        override fun onPayResult(payway: String, success: Boolean, msg: String) {
                            // Failure results are ignored here; only success uploads the receipt
                            // under the product's priceKey.
                            if (success) submitReceipt(price.priceKey, orderInfo)
                        }
                    })
                }
            } else {
                Analytics.onEvent("BuyError", "订单创建失败," + order.first)
                try {
                    // "403" and "401" are matched as literal strings. Anything else is parsed as
                    // JSON with a msg field, and a parse failure lands in the catch with a generic
                    // order-failed toast.
                    when (order.first) {
                        "403" -> {
                            val string = ZjzyApplication.instance.resources
                                .getString(R.string.integral_gold_account_exception_hint)
                            ToastUtils.showAnchoredToast(string, window.decorView, 1)
                        }
                        "401" -> {
                            // Re-login runs as a further background task, and the
                            // long-time-no-login toast is shown on the UI thread after it returns.
                            ThreadUtils.runInBackground {
                                UserManager.reLogin(this)
                                ThreadUtils.runOnUiThread {
                                    LoadingHelper.dismissLoading()
                                    val string = ZjzyApplication.instance.resources
                                        .getString(R.string.integral_long_time_no_login_hint)
                                    ToastUtils.showAnchoredToast(string, window.decorView, 0)
                                }
                            }
                        }
                        else -> {
                            // An empty or missing msg shows no toast at all.
                            val msg: CharSequence? = JSONObject(order.first).optString("msg")
                            if (!msg.isNullOrEmpty()) {
                                ToastUtils.showAnchoredToast(msg.toString(), window.decorView, 1)
                            }
                        }
                    }
                } catch (e: Exception) {
                    val string = ZjzyApplication.instance.getString(R.string.text_order_create_fail)
                    ToastUtils.showAnchoredToast(string, window.decorView, 1)
                }
            }
        }
    }

    /**
     * 购买会员
     * @param price 商品价格
     * @param payFrom 支付来源标识
     * @param autoBuyCheckBox 自动续费勾选框，为空时使用页面上的
     * @param payWayRadio 支付宝单选按钮，为空时使用页面上的
     * 未登录先跳转登录页；已登录则发起支付
     */
    fun launchPurchase(
        price: Price,
        payFrom: String,
        autoBuyCheckBox: CheckBox? = null,
        payWayRadio: SkinCompatRadioButton? = null
    ) {
        // Without cached user info, the login page opens and nothing is bought, even when a
        // retention dialog made the call.
        if (UserManager.apiService.getCachedUserInfo() == null) {
            // 未登录，跳转登录页
            Router.parse("zjzy://ui/login_page")?.dispatch(this)
            return
        }

        // Rapid repeat taps are dropped after the login check.
        if (LoadingHelper.isFastClick()) return

        val isAutoRenew = VipProxy.isAutoRenew(VipPriceHelper.getVipType(price.priceKey)) // 是否自动续费商品
        // Dialog callers pass their own checkbox and radio; page buttons fall back to the VIP
        // stage's checkBox and rbFather. The channel is alipay when the chosen radio is checked
        // and wxpay otherwise.
        val finalAutoBuyMsg = autoBuyCheckBox ?: mBind.checkBox
        val finalPayWayRadio = payWayRadio ?: mBind.rbFather

        // 获取用户选择的支付方式
        val type = if (finalPayWayRadio.isChecked) "alipay" else "wxpay"
        // 自动续费商品未勾选协议时，先弹窗确认
        if (isAutoRenew && ActivityStateUtil.isActivityAlive(this) && !finalAutoBuyMsg.isChecked) {
            AutoBuyAgreementDialog(this, AutoBuyAgreementListener(finalAutoBuyMsg, this, isAutoRenew, price, payFrom, type)).show()
        } else {
            buy(isAutoRenew, price, type, payFrom)
        }
    }

    /**
     * 支付完成后上传支付凭证
     */
    private fun submitReceipt(vipType: String, orderInfo: String) {
        // Waits 1500 ms, then on a serial worker reads the access token (empty without one) and
        // updates the local VIP level, ignoring errors. It posts the UI refresh and the loading
        // dismissal, and finally pushes the receipt. The refresh is posted before the upload call,
        // so it does not wait for the upload.
        if (ActivityStateUtil.isActivityAlive(this)) {
            LoadingHelper.showLoading(this)
            ThreadUtils.postDelayed({
                ThreadUtils.runSerial {
                    val accessToken = UserManager.apiService.getUserToken()?.access_token ?: ""
                    try {
                        VipActionManager.updateLocalUserVip(vipType)
                    } catch (e: Exception) {
                    }
                    runOnUiThread {
                        VipRefreshManager.refreshAfterPurchase()
                        LoadingHelper.dismissLoading()
                    }
                    ZhttpIntegral.pushUserReceipt(accessToken, orderInfo, AppInfo.appName(), AppInfo.channel(), AppInfo.version())
                }
            }, 1500L)
        }
    }

    /**
     * 启动计划方案创建进度动画
     */
    fun startPlanCreateProgress(os: () -> Unit = {}, os1: () -> Unit = {}) {
        // 后段：4000 -> 5000
        val startSpinAnimator = ValueAnimator.ofInt(4000, 5000).apply {
            // Second segment: 1000 units over 1800 ms, about 0.56 units per ms, after a first
            // segment of 4000 units over 3200 ms (1.25 units per ms); 5000 ms in all.
            duration = 1800
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                val progress = animation.animatedValue as Int
                mBind.planCreteProgress.progress = progress
            }
            // PlanAnimatorListener runs the second callback when this segment ends; Android also
            // reports an end after a cancel, so a cancelled segment still runs it.
            addListener(PlanAnimatorListener(os1))
        }

        // 前段：0 -> 4000，结束后接着播放后段
        val schemeProgressAnimator = ValueAnimator.ofInt(0, 4000).apply {
            duration = 3200
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                mBind.planCreteProgress.progress = animation.animatedValue as Int
            }
            // AnimatorEndStarter runs the first callback and then starts the second segment, so
            // the switch happens right at 4000.
            addListener(AnimatorEndStarter(os, startSpinAnimator))
        }

        // Only the first segment is started here; the second depends on the first one's end
        // listener.
        schemeProgressAnimator.start()
    }

    /**
     * 显示计划创建步骤
     */
    fun showPlanCreateStep() {
        // Switches from the pager stage to the plan-creation stage and runs its 5-second progress:
        // at the 3200 ms mark the second page of guideViewPager2 is shown, and at the end
        // showSchemeStep starts.
        flowStep = 1
        mBind.guideState2.visibility = View.VISIBLE
        mBind.guideState1.visibility = View.GONE
        setStatusBarColor(Color.parseColor("#1FFF8C00"), false)
        mBind.guideViewPager2.adapter = GuideViewPagerAdapter2(this)
        // The second pager is also driven only in code. After a post, each selected page is marked
        // played: position 0 through setPage1Played and any other through setPage2Played.
        mBind.guideViewPager2.offscreenPageLimit = 1
        mBind.guideViewPager2.isUserInputEnabled = false
        mBind.guideViewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                mBind.guideViewPager2.post {
                    (mBind.guideViewPager2.adapter as? GuideViewPagerAdapter2)?.let { if (position == 0) it.setPage1Played(position, true) else it.setPage2Played(position, true) }
                }
            }
        })
        startPlanCreateProgress({ mBind.guideViewPager2.setCurrentItem(1, true) }, { showSchemeStep() })
    }

    /**
     * 显示方案步骤
     */
    fun showSchemeStep() {
        // Builds the scheme result stage off-screen, fills its image and result rows from lookup
        // tables, then slides it in over 500 ms. When the slide ends it hides the plan stage and
        // fades the content in, which in turn starts showVipStep. Rows are appended to
        // llGuide3Content on each call, so a second call adds a second set.
        flowStep = 2
        Analytics.onEvent("BProcessSchemeShow81")
        // 刷新价格列表
        ThreadUtils.runInBackground { ZUpdateSchedule.loadPriceList() }
        setStatusBarColor(Color.parseColor("#76FFAD00"), false)
        mBind.guideState3.visibility = View.VISIBLE
        // 初始位置在右边（屏幕外）
        mBind.guideState3.translationX = mBind.root.width.toFloat()
        mBind.tvGuide3Flag.text = params.schemeTitle()
        // 方案配图
        val planImageKey = ServiceLocator.getInstance().guideMapping().planImages()[params.planKey()] as String?
        if (planImageKey != null) {
            val planInfo = ServiceLocator.getInstance().getRes().getItems()[planImageKey] as? Pair<*, *>
            if (planInfo != null) {
                if (params.gender() == 0) {
                    mBind.guide3ResultImg.setImageResource((planInfo.first as Number).toInt())
                } else {
                    mBind.guide3ResultImg.setImageResource((planInfo.second as Number).toInt())
                }
            }
        }

        // 顶部结果项
        val top = ItemGuideResultTopBinding.inflate(layoutInflater)
        mBind.llGuide3Content.addView(top.root)
        // The top row is added even when topResult is null, and then stays unbound.
        params.topResult()?.let { topResultPayload ->
            bindResultItem(top.root, topResultPayload)
        }

        // 方案结果列表
        @Suppress("UNCHECKED_CAST")
        val categoryMap = ServiceLocator.getInstance().guideMapping().planResults()[params.categoryKey()] as Map<String, String>?
        val resultKey = categoryMap?.get(params.planKey())
        @Suppress("UNCHECKED_CAST")
        val results = ServiceLocator.getInstance().getRes().getItems()[resultKey] as? List<Pair<String, List<Triple<Int, String, Int>>>>
        results?.forEach { payload ->
            val item = ItemGuideResultBinding.inflate(layoutInflater)
            mBind.llGuide3Content.addView(item.root)
            bindResultItem(item.root, payload)
        }

        // 配图按 183:315 的比例计算高度
        val imageHeight = (DimenUtils.getScreenWidth() - dipToPx(60f)) * 183 / 315f
        mBind.guide3TopContent.layoutParams.height = (dipToPx(251f) + imageHeight).toInt()
        mBind.guide3LottieContent.layoutParams.height = imageHeight.toInt()
        // 立即开启
        mBind.guide3AddPlan.setOnClickListener {
            Analytics.onEvent("BProcessSchemeClick81", "立即开启")
            finishGuideAndEnter()
        }

        // 撒花动画
        mBind.guide3LottieAnimation.visibility = View.VISIBLE
        mBind.guide3LottieAnimation.setAnimation("sanhua.json")
        mBind.guide3LottieAnimation.speed = 1.0f
        mBind.guide3LottieAnimation.repeatCount = 0
        mBind.guide3LottieAnimation.playAnimation()

        // 平移动画：从右边滑入
        val snapAnimator = ObjectAnimator.ofFloat(
            mBind.guideState3,
            "translationX",
            mBind.root.width.toFloat(),
            0f
        )
        snapAnimator.duration = 500
        snapAnimator.interpolator = AccelerateDecelerateInterpolator()

        val animatorSet = AnimatorSet()
        animatorSet.play(snapAnimator)
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animator: Animator) {
                mBind.guideState2.visibility = View.GONE
                // After the slide the plan stage is hidden, the flag fades over 1500 ms, and
                // AnimationUtil fades guide3Content in; its completion callback opens the VIP
                // stage.
                mBind.guide3Flag.animate().alpha(0f).setDuration(1500L).start()
                AnimationUtil.fadeIn(listOf(mBind.guide3Content), 1000L, 500L) {
                    showVipStep()
                }
            }

            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

        animatorSet.start()
    }

    /**
     * Builds the VIP stage: agreement text, an eight-item privilege banner with an indicator, the
     * price list, and the pay and close buttons, then slides it in over 500 ms. After the slide, a
     * first price with uniqueId price3 opens the dialog_guide_step4_weal dialog, whose show
     * listener receives the price adapter, banner adapter and banner. For any other first price,
     * the joined-member cycle, privilege auto-scroll, price countdown and banner auto loop all
     * start here.
     */
    fun showVipStep() {
        flowStep = 3

        mBind.guideState4.visibility = View.VISIBLE
        mBind.guideState4.translationX = mBind.root.width.toFloat()

        // 自动续费管理
        mBind.infoText.setOnClickListener { openAutoBuyProtocol() }

        // 联系客服
        mBind.iconText.setOnClickListener { openServiceContact() }

        Analytics.onEvent("BFrontAnimationShow81")

        setupAgreementText()

        // 会员特权信息
        val itemList = listOf(
            TopBannerItem("专属制定方案", R.mipmap.vip_title_plan, "智能生成量身打造，助力高效达成目标", 0, "guide_step4_top1.json"),
            TopBannerItem("制定管理目标", R.mipmap.vip_title_target, "开通后将无限制添加任意数量的目标", 0, "guide_step4_top2.json"),
            TopBannerItem("计划设置时间段", R.mipmap.vip_title_timeperiod, "开通后可创建跨日、跨月的持续日程", R.mipmap.vip_carousel_timeperiod, ""),
            TopBannerItem("多种日程视图", R.mipmap.vip_title_view, "三日视图/周视图/月视图/日视图管理行程", 0, "guide_step4_top4.json"),
            TopBannerItem("日程持续提醒", R.mipmap.vip_title_remind, "开启后日程将会持续长时间提醒", 0, "guide_step4_top5.json"),
            TopBannerItem("自定义重复逻辑", R.mipmap.vip_title_repeat, "可根据你的日程行程，自定义设置重复逻辑", R.mipmap.vip_carousel_repeat, ""),
            TopBannerItem("实用小组件", R.mipmap.vip_title_widget, "小组件可以无限添加，管理所有时间安排", 0, "guide_step4_top7.json"),
            TopBannerItem("多端登录", R.mipmap.vip_title_synchronous, "开通后，登录设备数无上限", R.mipmap.vip_carousel_synchronous, "")
        )

        // Reuses an existing vip_banner if the layout already holds one; otherwise it inflates
        // guide_vip_top_banner into guide4TopContent, so repeated calls do not stack banners.
        val bannerView = mBind.root.findViewById<View>(R.id.vip_banner)
            ?: layoutInflater.inflate(R.layout.guide_vip_top_banner, mBind.guide4TopContent, true).findViewById(R.id.vip_banner)
        val banner = bannerView.findViewWithTag<Banner<TopBannerItem, BannerTopImageAdapter>>("banner")
        val rv = bannerView.findViewWithTag<RecyclerView>("bannerTag")
        var indicatorAdapter: BannerTopIndicatorAdapter? = null
        val c = BannerTopImageAdapter(itemList.toMutableList())
        banner.setAdapter(c)
        banner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                // The banner adapter is told the current position and that item is redrawn; the
                // indicator follows the same position.
                c.currentPosition = position
                c.notifyItemChanged(position)
                indicatorAdapter?.setSelectedPosition(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        rv.visibility = View.VISIBLE
        rv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // The indicator starts from banner.currentItem - 1 and, unlike in bindResultItem, is
        // always shown here.
        val topIndicatorAdapter = BannerTopIndicatorAdapter(this, itemList, banner.currentItem - 1, banner)
        indicatorAdapter = topIndicatorAdapter
        rv.adapter = topIndicatorAdapter

        // 开通会员页平移动画
        val vipSnapAnimator = ObjectAnimator.ofFloat(mBind.guideState4, "translationX", mBind.root.width.toFloat(), 0f).apply {
            duration = 500
            interpolator = AccelerateDecelerateInterpolator()
        }

        // Prices are read and shown before the list is built, so the price text and pay options
        // match selectedIndex from the start.
        prices = VipProxy.getPrices(VipLevel.NEW)
        updatePriceInfo(selectedIndex, prices)

        var contentAdapter: VipContentAdapter? = null
        mBind.guide4VipContent.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        val priceList = prices
        // Tapping a price updates the texts and pay options, records selectedIndex and redraws the
        // whole list with the new selection.
        contentAdapter = VipContentAdapter(priceList.toMutableList()) { _, position ->
            updatePriceInfo(position, prices)
            selectedIndex = position
            contentAdapter?.selectedIndex = position
            contentAdapter?.notifyDataSetChanged()
        }
        mBind.guide4VipContent.adapter = contentAdapter

        // 立即支付
        mBind.guide4BottomBuy.setOnClickListener {
            Analytics.onEvent("BFrontClick81", "立即支付")
            // Requires prices to hold an item at selectedIndex.
            launchPurchase(prices[selectedIndex], "前置付费")
        }
        // 关闭时显示挽留弹窗
        mBind.guide4Close.setOnClickListener {
            Analytics.onEvent("BFrontClick81", "关闭")
            showBackDialog()
        }

        val animatorSet = AnimatorSet().apply {
            play(vipSnapAnimator)
        }

        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animator: Animator) {
                setStatusBarColor(Color.parseColor("#FFFFE7AC"), false)

                mBind.guideState3.visibility = View.GONE
                val price = prices.firstOrNull()
                // The else branch gives this end time to the price adapter; the dialog branch
                // passes the adapter on instead.
                timestamp = System.currentTimeMillis() + 43200000L
                // 首个商品为 price3 时先弹出福利弹窗
                if (price != null && price.uniqueId == "price3") {
                    val dialogView = AlertDialog.Builder(this@SplashGuideActivity)
                        .setView(R.layout.dialog_guide_step4_weal)
                        .create()
                    dialogView.setCanceledOnTouchOutside(false)
                    dialogView.setCancelable(false)
                    dialogView.window?.apply {
                        setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    }
                    // contentAdapter is assigned before the animation starts, so the !! holds when
                    // this runs.
                    dialogView.setOnShowListener(GuideStep4ShowListener(dialogView, price, this@SplashGuideActivity, RefHolders.Holder(contentAdapter!!), c, banner))
                    dialogView.show()
                } else {
                    showJoinedMemberToast()
                    setupPrivilegeListAfter()
                    contentAdapter?.endTime = timestamp
                    contentAdapter?.animationState = 1
                    contentAdapter?.notifyItemChanged(0)
                    // Selects banner position 1 and redraws it; the auto loop then starts 500 ms
                    // later.
                    c.currentPosition = 1
                    c.notifyItemChanged(1)
                    ThreadUtils.postDelayed({
                        banner.isAutoLoop(true)
                        banner.start()
                    }, 500L)
                }
            }

            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

        animatorSet.start()
    }

    /**
     * 初始化会员特权列表并开始自动滚动
     */
    private fun setupPrivilegeListAfter() {
        // Uses !! on the lookup, so the VIP layout must contain rv_vip_privileges.
        val recyclerView = findViewById<RecyclerView>(R.id.rv_vip_privileges)
        recyclerView!!.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        val adapter = VipPrivilegeAdapter(this)
        recyclerView!!.adapter = adapter
        // 从中间位置开始，实现无限滚动
        recyclerView!!.scrollToPosition(1073741823 / adapter.iconCount * adapter.iconCount)
        // Begins the 16 ms auto-scroll on this list, with touch pause and resume.
        startAutoScroll(recyclerView)
    }

    /**
     * 完成引导：保存选择并进入首页
     */
    fun finishGuideAndEnter() {
        // Saves the guide's choices to preferences and marks the launch done. It publishes the
        // bottom-tab layout to storage and to EventBus, then hands the tab list to a background
        // save whose last step is enterHomepage, so entering the homepage waits until the tab
        // settings are written.
        SpManager.setCommString("key_user_choose_function", params.chosenFunction().name)
        SpManager.commonSetBool("key_user_female", params.gender() == 1)
        SessionManager.markLaunched()
        EventBus.getDefault().post(LayerGoneEvent("layerGone"))
        val tabs = params.bottomTabs()
        // The JSON is built before saveTabSettings renames these same TabSet objects, so the
        // stored and posted layout keeps the original type codes.
        val bottomInfoJson = GsonUtils.toJson(tabs)
        SpManager.setBottomTabSetInfo(bottomInfoJson)
        EventBus.getDefault().post(BottomTabEvent(bottomInfoJson))
        ThreadUtils.runInBackground { saveTabSettings(tabs) }
    }

    /**
     * Runs off the UI thread. Each tab's typeStr is looked up in TabSet.TabSetTrans, and its
     * typeStr and titleStr are both overwritten in place with that entry's configName; first
     * throws if a code has no entry, so every tab must carry a known code. The result is stored as
     * the tabbar_setting config; a logged-in user then gets an update broadcast, a logged-out one
     * is flagged as needing login, and enterHomepage runs on the UI thread.
     */
    private fun saveTabSettings(tabs: List<TabSet>) {
        val userInfo = UserManager.apiService.getCachedUserInfo()
        // 将底部栏类型转换为中文名称后保存
        val converted = tabs.map { tab ->
            val trans = TabSet.TabSetTrans.values().first { tab.typeStr == it.code }
            val name = trans.configName
            tab.typeStr = name
            tab.titleStr = name
            tab
        }
        val json = GsonUtils.toJson(converted)
        val model = SystemConfigModel()
        model.configKey = "tabbar_setting"
        model.configContent = json
        // With a null DAO nothing is stored, but the flow still continues to the broadcast and
        // enterHomepage.
        DaoProvider.systemConfigDao?.saveOrUpdate(model)
        if (userInfo != null) {
            UpdateDataReceiver.sendUpdateBroadcast()
        } else {
            SessionManager.setNeedLogin(true)
        }
        ThreadUtils.runOnUiThread { enterHomepage() }
    }

    /**
     * 加载WebP图片
     */
    fun loadWebpImage(drawableRes: Int, imageView: ImageView, transformation: Transformation<Bitmap> = UnitTransformation.get()) {
        // optionalTransform applies the wrapped bitmap transformation to animated WebP frames and
        // is skipped for other resource types; the default UnitTransformation leaves frames
        // unchanged. The listener makes animated results loop forever.
        Glide.with(imageView.context).load(drawableRes)
            .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(transformation))
            .listener(WebpRequestListener())
            .into(imageView)
    }

    /**
     * 更新价格信息
     */
    private fun updatePriceInfo(selectedIndex: Int, priceList: List<Price>) {
        // getOrNull makes an out-of-range index leave the price texts unchanged, while the pay
        // options below still update using an empty priceKey.
        val price = priceList.getOrNull(selectedIndex)
        if (price != null) {
            // An unparseable price string counts as 0.0 for the original-price lookup; the
            // difference text is original minus current as VipActionManager computes it.
            val originalPrice = VipPriceHelper.getOriginalPrice(price.price.toDoubleOrNull() ?: 0.0)
            val currentPrice = price.price
            mBind.guide4PriceDif.text = VipActionManager.subtractPrices(originalPrice.toString(), currentPrice)
            mBind.tvIconImg.text = VipActionManager.buildRenewContent(price.priceKey, price.price, "¥")
        }
        // Auto-renew products show the agreement checkbox and hide the footer and the
        // radioBizhuang option; other products show the footer and both options. Either way
        // rbFather is re-checked and pay way 0 is stored, so switching products resets the pay
        // choice.
        if (VipProxy.isAutoRenew(VipPriceHelper.getVipType(price?.priceKey ?: ""))) {
            mBind.footerText.gone()
            mBind.checkBox.visible()
            mBind.radioBizhuang.gone()
            mBind.rbFather.isChecked = true
            mBind.radioBizhuang.isChecked = false
            SpManager.setCurrentPayWay(0)
        } else {
            mBind.footerText.visible()
            mBind.checkBox.gone()
            mBind.radioBizhuang.visible()
            mBind.rbFather.isChecked = true
            mBind.radioBizhuang.isChecked = false
            SpManager.setCurrentPayWay(0)
        }
    }

    /**
     * 优惠标飞向第一个价格项的动画
     */
    fun animateToVipDiscountInstance(vipDiscount: View, callBack: () -> Unit) {
        // 目标位置：价格列表的第一个item
        val recyclerView = mBind.guide4VipContent
        // If the first price item is not laid out yet there is nothing to fly to, so the callback
        // runs at once with no animation.
        val firstChild = recyclerView.layoutManager?.findViewByPosition(0) ?: run {
            callBack(); return
        }

        val scaledWidth = vipDiscount.width
        val scaledHeight = vipDiscount.height

        // 获取优惠标的当前位置
        val toastLocation = IntArray(2)
        vipDiscount.getLocationOnScreen(toastLocation)

        // 获取目标位置
        val targetLocation = IntArray(2)
        firstChild.getLocationOnScreen(targetLocation)
        // The target point is the item's top-left on screen, shifted 80 dp right and 80 dp down.
        val offset = dipToPx(80f) // 目标点相对item左上角偏移 80dp
        val targetX = targetLocation[0] + offset
        val targetY = targetLocation[1] + offset

        // 计算优惠标的中心点位置
        val bluetoothCenterX = toastLocation[0] + scaledWidth / 2
        val bluetoothCenterY = toastLocation[1] + scaledHeight / 2

        // 计算平移距离
        val dx = (targetX - bluetoothCenterX).toFloat()
        val dy = (targetY - bluetoothCenterY).toFloat()

        // 缩放动画：从原大小缩小到0
        val scaleXAnimator = ObjectAnimator.ofFloat(vipDiscount, "scaleX", 1f, 0f)
        val scaleYAnimator = ObjectAnimator.ofFloat(vipDiscount, "scaleY", 1f, 0f)

        // 平移动画：从当前位置移动到目标位置
        val translationXAnimator = ObjectAnimator.ofFloat(vipDiscount, "translationX", 0f, dx)
        val translationYAnimator = ObjectAnimator.ofFloat(vipDiscount, "translationY", 0f, dy)

        // 透明度动画：从1渐变到0
        val alphaAnimator = ObjectAnimator.ofFloat(vipDiscount, "alpha", 1f, 0f)

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(
            scaleXAnimator,
            scaleYAnimator,
            translationXAnimator,
            translationYAnimator,
            alphaAnimator
        )
        animatorSet.duration = 800
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // The callback runs once the badge has shrunk and faded; the badge is left at scale 0
            // and alpha 0.
            override fun onAnimationEnd(animation: Animator) {
                callBack()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animatorSet.start()
    }

    /**
     * 呼吸缩放动画
     */
    private fun pulseView(view: View) {
        // Scales the view 0.9, 1.1, 0.9 over each 1200 ms cycle, forever. The AnimatorSet duration
        // is pushed down to both animators, and no handle is returned to the caller.
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.9f, 1.1f, 0.9f).apply {
            repeatMode = ObjectAnimator.RESTART
            repeatCount = ObjectAnimator.INFINITE
        }
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.9f, 1.1f, 0.9f).apply {
            repeatMode = ObjectAnimator.RESTART
            repeatCount = ObjectAnimator.INFINITE
        }
        AnimatorSet().apply {
            playTogether(scaleX, scaleY)
            duration = 1200
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }
    }

    /**
     * 显示第一次挽留弹窗
     */
    fun showBackDialog() {
        // The first retention dialog offers only the product whose uniqueId is price6; without it
        // the user goes straight to enterHomepage.
        val price = prices.firstOrNull { it.uniqueId == "price6" }
        if (price == null) {
            enterHomepage()
            return
        }
        // Stored before the fast-click and showing checks; the dismiss listener below clears it
        // again.
        selectedPrice = price
        if (LoadingHelper.isFastClick()) return
        if (backDialog?.isShowing == true) return
        // The 300000 ms (5-minute) end is fixed on the first show and kept for later shows, so
        // reopening the dialog does not restart the countdown.
        if (backDialogEndTime == 0L) {
            backDialogEndTime = System.currentTimeMillis() + 300000
        }
        Analytics.onEvent("BFrontwanliuShow81")
        val dialog = AlertDialog.Builder(this)
            .setView(R.layout.guide_back_dialog)
            .create()
        backDialog = dialog
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // The dialog's views exist only once it is shown, so binding happens in the show listener.
        dialog.setOnShowListener { setupCountdownDialog(dialog, price) }
        // Clearing these makes the second retention dialog fall back to the page's selected price
        // once this dialog is gone.
        dialog.setOnDismissListener {
            payWayRadio = null
            selectedPrice = null
            autoBuyCheckBox = null
        }
        dialog.show()
    }

    /**
     * 初始化第一次挽留弹窗的内容
     */
    private fun setupCountdownDialog(dialog: AlertDialog, price: Price) {
        // Binds the first retention dialog after it is shown: price texts, agreement links, pay
        // options mirroring updatePriceInfo, a countdown timer while time remains, and the buy and
        // cancel buttons. The dialog's checkbox and alipay radio are stored in fields so the
        // second retention dialog can buy with them.
        val binding = GuideBackDialogBinding.bind(dialog.findViewById(R.id.root_view)!!)
        binding.rootFrame.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // 光效旋转
        val rotateAnimator = ObjectAnimator.ofFloat(binding.flagIcon, View.ROTATION, 0f, 360f)
        rotateAnimator.duration = 2000L
        rotateAnimator.repeatCount = ValueAnimator.INFINITE
        rotateAnimator.interpolator = LinearInterpolator()
        rotateAnimator.start()
        autoBuyCheckBox = binding.autoBuyRuleCheck
        payWayRadio = binding.alipayRadio
        // 内容渐显
        binding.priceDiffLayout.alpha = 0f
        binding.priceDiffLayout.scaleX = 1.1f
        binding.priceDiffLayout.scaleY = 1.1f
        binding.priceDiffLayout.animate().alpha(1f).scaleX(1f).scaleY(1f).setStartDelay(50L)
            .setInterpolator(AccelerateDecelerateInterpolator()).start()
        binding.priceNameText.text = VipPriceHelper.getPlanName(price.priceKey) + "限时优惠"
        val priceText = SpannableString("¥" + price.price)
        binding.priceText.typeface = Typeface.createFromAsset(binding.root.context.assets, "fonts/Rany-Medium.ttf")
        // The currency sign, the first character, is drawn at 14 dp through AbsoluteSizeSpan's dip
        // flag; the number keeps the view's own size.
        priceText.setSpan(AbsoluteSizeSpan(14, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.priceText.text = priceText
        binding.oldPriceText.text = VipPriceHelper.getOriginalPrice(price.price.toDoubleOrNull() ?: 0.0).toString()
        binding.oldPriceText.paint.isStrikeThruText = true
        binding.oldPriceText.typeface = Typeface.createFromAsset(binding.root.context.assets, "fonts/Rany-Medium.ttf")
        binding.priceDiffText.text = "¥" + VipActionManager.subtractPrices(
            VipPriceHelper.getOriginalPrice(price.price.toDoubleOrNull() ?: 0.0).toString(), price.price
        )
        binding.priceDiffText.typeface = Typeface.createFromAsset(binding.root.context.assets, "fonts/Rany-Bold.ttf")
        binding.buyText.text = "¥" + price.price + "元立即开通"

        val vipAgreement = ZjzyApplication.instance.resources.getString(R.string.text_vip_service_protocol)
        val autoBuyProtocol = ZjzyApplication.instance.resources.getString(R.string.text_auto_buy_protocol)
        val content = vipAgreement + " " + autoBuyProtocol
        val agreement = ZjzyApplication.instance.resources.getString(R.string.text_read_and_agree, content)
        val underlineSpan = getColorCompat(ZjzyApplication.instance, R.color.a3_font_auxiliary)
        val span = SpannableStringBuilder(agreement)
        val vipStart = span.indexOf(vipAgreement)
        // 33 is the value of Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. Each span draws its label in the
        // auxiliary color with no underline or shadow.
        span.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (widget is TextView) {
                    widget.highlightColor = Color.TRANSPARENT
                }
                showVipAgreement()
                // Cancels pending input on the widget, so the tap that opened the link is not also
                // delivered as a click on the checkbox.
                widget.cancelPendingInputEvents()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = underlineSpan
                ds.isUnderlineText = false
                ds.clearShadowLayer()
            }
        }, vipStart, vipAgreement.length + vipStart, 33)
        val autoBuyStart = span.indexOf(autoBuyProtocol)
        span.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (widget is TextView) {
                    widget.highlightColor = Color.TRANSPARENT
                }
                showRenewProtocol()
                widget.cancelPendingInputEvents()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = underlineSpan
                ds.isUnderlineText = false
                ds.clearShadowLayer()
            }
        }, autoBuyStart, autoBuyProtocol.length + autoBuyStart, 33)
        binding.autoBuyRuleCheck.text = span
        binding.autoBuyRuleCheck.highlightColor = Color.TRANSPARENT
        binding.autoBuyRuleCheck.movementMethod = LinkMovementMethod.getInstance()

        val vipAgreement2 = ZjzyApplication.instance.resources.getString(R.string.text_vip_service_protocol)
        val agreement2 = ZjzyApplication.instance.resources.getString(R.string.text_update_and_agree, vipAgreement2)
        val underlineSpan2 = getColorCompat(ZjzyApplication.instance, R.color.a3_font_auxiliary)
        val span2 = SpannableStringBuilder(agreement2)
        val vipStart2 = span2.indexOf(vipAgreement2)
        span2.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (widget is TextView) {
                    widget.highlightColor = Color.TRANSPARENT
                }
                showVipAgreement()
                widget.cancelPendingInputEvents()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = underlineSpan2
                ds.isUnderlineText = false
                ds.clearShadowLayer()
            }
        }, vipStart2, vipAgreement2.length + vipStart2, 33)
        binding.norRuleText.text = span2
        binding.norRuleText.highlightColor = Color.TRANSPARENT
        binding.norRuleText.movementMethod = LinkMovementMethod.getInstance()

        // Same auto-renew rule as updatePriceInfo, applied to the dialog's own views and again
        // storing pay way 0.
        if (VipProxy.isAutoRenew(VipPriceHelper.getVipType(price.priceKey))) {
            binding.norRuleText.gone()
            binding.autoBuyRuleCheck.visible()
            binding.wechatRadio.gone()
            binding.alipayRadio.isChecked = true
            binding.wechatRadio.isChecked = false
            SpManager.setCurrentPayWay(0)
        } else {
            binding.norRuleText.visible()
            binding.autoBuyRuleCheck.gone()
            binding.wechatRadio.visible()
            binding.alipayRadio.isChecked = true
            binding.wechatRadio.isChecked = false
            SpManager.setCurrentPayWay(0)
        }
        binding.autoBuyManagerText.setOnClickListener { openAutoBuyProtocol() }
        binding.vipServiceText.setOnClickListener { openServiceContact() }

        var countDownTimer: CountDownTimer? = null
        // The timer is created only while the shared end time lies ahead; its callbacks do
        // nothing, and the cancel button cancels it.
        if (backDialogEndTime > System.currentTimeMillis()) {
            val remaining = backDialogEndTime - System.currentTimeMillis()
            countDownTimer = object : CountDownTimer(remaining, 1000L) {
                override fun onTick(millisUntilFinished: Long) {}

                override fun onFinish() {}
            }.start()
        }
        pulseView(binding.buyText)
        binding.buyText.setOnClickListener {
            Analytics.onEvent("BFrontwanliuClick81", "立即开通")
            // Passes the dialog's checkbox and radio, so the agreement state and pay channel come
            // from the dialog rather than the page.
            launchPurchase(price, "前置挽留", binding.autoBuyRuleCheck, binding.alipayRadio)
        }
        binding.cancelText.setOnClickListener {
            Analytics.onEvent("BFrontwanliuClick81", "以后原价买")
            // backDialog is nulled before dismiss, so enterHomepage finds no first dialog to close
            // and dismisses only a second one if present.
            backDialog = null
            countDownTimer?.cancel()
            binding.buyText.clearAnimation()
            rotateAnimator.cancel()
            dialog.dismiss()
            enterHomepage()
        }
    }

    /**
     * 显示二次挽留弹窗
     */
    private fun showBackDialogTwo() {
        // Shows the second retention dialog over whatever is open. Continue buys the first
        // dialog's price with its controls if that dialog is still showing, otherwise
        // prices[selectedIndex] with the page controls. Give up only dismisses this dialog and
        // leaves the first one in place.
        if (LoadingHelper.isFastClick()) return
        if (backDialog2?.isShowing == true) return
        Analytics.onEvent("BFrontmorewanliuShow81")
        val dialog = AlertDialog.Builder(this)
            .setView(R.layout.guide_back2_dialog)
            .create()
        backDialog2 = dialog
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog.setOnShowListener {
            val binding = GuideBack2DialogBinding.bind(dialog.findViewById(R.id.root_view)!!)
            binding.rootFrame.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            binding.buyButton.setOnClickListener {
                Analytics.onEvent("BFrontmorewanliuClick81", "继续支付")
                val price = prices[selectedIndex]
                val backPrice = selectedPrice
                // 第一次挽留弹窗仍在显示时，继续购买挽留商品
                if (backDialog?.isShowing == true && backPrice != null) {
                    launchPurchase(backPrice, "前置2次挽留", autoBuyCheckBox, payWayRadio)
                } else {
                    launchPurchase(price, "前置2次挽留")
                }
            }
            binding.cancelText.setOnClickListener {
                backDialog2 = null
                Analytics.onEvent("BFrontmorewanliuClick81", "残忍放弃")
                dialog.dismiss()
            }
        }
        dialog.show()
    }

    private fun openServiceContact() {
        // Outside Region.CN the region's InternationalApp implementation opens the contact page;
        // in CN ContactUsFragment opens in a container.
        if (Internationalization.getRegion() != Region.CN) {
            Internationalization.getImplementation(InternationalApp::class.java, false).openContactUs(this)
        } else {
            ContainerActivity.start(this, ContactUsFragment::class.java, null)
        }
    }

    private fun openAutoBuyProtocol() {
        ContainerActivity.start(this, AutoBuyVipManagerFragment::class.java, null)
    }

    /**
     * WebP动画监听器
     */
    class WebpRequestListener : RequestListener<Drawable> {
        /**
         * Returning false leaves failure handling to Glide's normal path.
         */
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>?,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }

        /**
         * Returning false lets Glide still set the drawable on the target; only the loop count of
         * an animated WebP is changed.
         */
        override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            if (resource is WebpDrawable) {
                resource.loopCount = WebpDrawable.LOOP_FOREVER
            }
            return false
        }
    }

    /**
     * 进度动画结束后执行回调并启动下一段动画
     */
    class AnimatorEndStarter(private val os: () -> Unit, private val startSpinAnimator: ValueAnimator) : AnimatorListenerAdapter() {
        /**
         * The callback runs before the next segment starts.
         */
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            os.invoke()
            startSpinAnimator.start()
        }
    }

    /**
     * 进度动画结束回调
     */
    class PlanAnimatorListener(private val os: () -> Unit) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            os.invoke()
        }
    }

    /**
     * 自动滚动运行器
     */
    class AutoScrollRunnable(private val rv: RecyclerView, private val activity: SplashGuideActivity) : Runnable {
        /**
         * Scrolls right by stepCount px and re-posts itself 16 ms later until removed from the
         * handler; if the handler is null it stops after this step.
         */
        override fun run() {
            rv.scrollBy(activity.stepCount, 0)
            activity.handler?.postDelayed(this, 16L)
        }
    }
}
