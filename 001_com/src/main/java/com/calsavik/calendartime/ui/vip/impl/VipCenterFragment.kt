/*
 * Runs the VIP membership page: it shows the user's membership state, a horizontal list of price
 * plans, benefit tags, sample avatars and reviews, agreement links and a buy button, and it drives
 * the purchase. onCreate loads priceList. onViewCreated registers with EventBus and closes the
 * page when there are no prices; otherwise it calls initPage, which fills the plan list and starts
 * refreshUserInfo. refreshUserInfo turns the loaded user into a type code, and updateVipStatus
 * passes that code to the header, avatar, benefit and background updaters. A buy click goes to
 * Google Billing outside the CN region; inside CN it goes through createOrder, then
 * PayManager.pay, then beginPayment. selectedIndex is shared state that indexes both priceList and
 * vipActivities.
 */
package com.calsavik.calendartime.ui.vip.impl


import com.calsavik.calendartime.app.AppInfo
import com.calsavik.calendartime.NightModeUtil
import com.calsavik.calendartime.UserManager
import android.annotation.SuppressLint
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
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.modelintegral.data.HTTP_CONSTANTS
import com.app.modelintegral.data.ZhttpIntegral
import com.app.modelintegral.data.bean.UserInfoBean
import com.bumptech.glide.Glide
import com.core.baselibrary.app.AppBridge
import com.kproduce.roundcorners.RoundImageView
import com.calsavik.calendartime.AbPriceTestManager
import com.calsavik.calendartime.AlertToast
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.AppConfig
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.DimenUtils
import com.calsavik.calendartime.Internationalization
import com.calsavik.calendartime.NewCardEvent
import com.calsavik.calendartime.OrderApi
import com.calsavik.calendartime.PayManager
import com.calsavik.calendartime.PayResultEvent
import com.calsavik.calendartime.R
import com.calsavik.calendartime.RefreshEvent
import com.calsavik.calendartime.Region
import com.calsavik.calendartime.ResourceUtils
import com.calsavik.calendartime.Router
import com.calsavik.calendartime.StabilityParams
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TipEvent
import com.calsavik.calendartime.UserLevel
import com.calsavik.calendartime.PayChannelHelper
import com.calsavik.calendartime.VipActionManager
import com.calsavik.calendartime.VipManager
import com.calsavik.calendartime.PayParams
import com.calsavik.calendartime.VipProxy
import com.calsavik.calendartime.VipLevel
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.VoidCallback
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.app.AppConstants
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.data.syncbean.Price
import com.calsavik.calendartime.data.syncbean.VipActivitiesBean
import com.calsavik.calendartime.databinding.FragmentNewVipCenterBinding
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.pay.GoogleBillingManager
import com.calsavik.calendartime.pay.bean.PayData
import com.calsavik.calendartime.pay.bean.WxPay
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.base.InternationalApp
import com.calsavik.calendartime.ui.main.MainActivity
import com.calsavik.calendartime.ui.main.adapter.BannerAdapter
import com.calsavik.calendartime.ui.main.adapter.StartVipAdapter
import com.calsavik.calendartime.ui.main.adapter.viewModel.MyBaseAdapter
import com.calsavik.calendartime.ui.main.fragment.VipPermissionFragment
import com.calsavik.calendartime.ui.mine.AutoBuyAgreementDialog
import com.calsavik.calendartime.ui.mine.AutoBuyVipManagerFragment
import com.calsavik.calendartime.ui.mine.ContactUsFragment
import com.calsavik.calendartime.ui.mine.bean.VipContent
import com.calsavik.calendartime.ui.vip.PaySourceHelper
import com.calsavik.calendartime.ui.vip.VipDialogFragment
import com.calsavik.calendartime.ui.vip.VipFragment
import com.calsavik.calendartime.utils.PayChannelType.UserType
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.utils.GsonUtils
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.webview.CommonWebFragment
import com.calsavik.calendartime.widget.VipLoginDialog
import com.calsavik.calendartime.widget.WeightFlowLayout
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.DateTime
import org.json.JSONObject
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap
import java.util.LinkedHashSet

/**
 * Every clickable view is registered with this fragment in initPage, so all taps go through one
 * onClick dispatcher.
 */
class VipCenterFragment : VipFragment(), View.OnClickListener {
    companion object {
        /**
         * Preference key where createOrder stores the price text shown on screen just before it
         * requests an order.
         */
        const val CHOOSE_AUTO_PAY_PRICE_KEY = "chooseAutoPayPrice"

        /**
         * Writes the created order JSON and an extra "priceKey,price" string to common
         * preferences. createOrder calls it after an order is created and calls it again with two
         * empty strings once payment succeeds. A non-empty stored order therefore means an order
         * was created but no success was seen on this page.
         */
        fun saveWaitVerifyOrder(order: String, extra: String) {
            SpManager.setCommString("key_wait_verify_order", order)
            SpManager.setCommString("key_wait_verify_order_extra", extra)
        }
    }

    /**
     * Set once the pay flow starts. onDestroy then posts a single RefreshEvent so other screens
     * reload, and resets the flag.
     */
    var payStarted = false

    /**
     * Index of the chosen plan. It indexes both priceList (onPayClicked, updatePayRuleUi) and
     * vipActivities (item clicks, buildVipActivities). Because it starts at 0, the first plan is
     * preselected.
     */
    var selectedIndex = 0
    /**
     * Plan beans rebuilt by buildVipActivities. The item-click handler mutates their selected
     * flags in place and hands the same list back to the adapter.
     */
    val vipActivities: MutableList<VipActivitiesBean> = ArrayList()
    /**
     * Tracks whether vipContentLayout2 is expanded. Only the showMoreVip branch of onClick flips
     * it.
     */
    var vipContentExpanded = false
    /**
     * True outside the CN region. onResume and initPage recompute it, and while it is true
     * updatePayRuleUi leaves the payment-way views untouched.
     */
    var isOverseas = false
    /**
     * Plans for VipLevel.MINE, loaded in onCreate. An empty list makes onViewCreated call
     * finishPage before anything indexes it.
     */
    var priceList: List<Price> = emptyList()

    /**
     * Stays null until refreshUserInfo gets a non-null result. A buy tap while it is null shows
     * the login dialog instead of paying.
     */
    var userInfo: UserInfoBean? = null

    /**
     * Set when the login dialog is shown, so the next onResume loads the user again and then
     * clears the flag.
     */
    var needRefreshOnResume = false

    var startVipAdapter: StartVipAdapter? = null


    //是否上报过vip支付页进入上报
    var payPageReported = false

    /**
     * A type of 0 or more is any member state and a negative type is a non-member. The night-mode
     * check runs last, so in night mode the night background always replaces whichever background
     * was chosen above.
     */
    fun updateVipBackground(type: Int) {
        if (type >= 0) {
            binding.vipIcon.visibility = View.VISIBLE
            binding.vipInfoLayout.setBackgroundResource(R.mipmap.vip_bg_get)
        } else {
            binding.vipIcon.visibility = View.GONE
            binding.vipInfoLayout.setBackgroundResource(R.mipmap.vip_bg_nor)
        }
        if (NightModeUtil.isNightMode()) {
            binding.vipInfoLayout.setBackgroundResource(R.mipmap.vip_bg_nor_night)
        }
    }

    /**
     * Builds the avatar row and review list from the value that saveRandomVipInfo stores under
     * vipEnterTimeKey, in the form "time|avatars|comments". For example, "T|3,17,8|0,5,2" gives
     * avatars vip_headportrait_3, _17 and _8 and reviews 0, 5 and 2. Type 0 (permanent member)
     * hides both sections. Any other type shows them along with the stored member count.
     */
    fun updateHeadPortraits(type: Int) {
        if (ActivityStateUtil.isFragmentAlive(this) == false) {
            return
        }
        if (type != 0) {
            //添加头像
            binding.showVipUser.removeAllViews()
            binding.showVipUserLayout.visibility = View.VISIBLE

            // Part 1 of the stored string must exist. initPage writes a three-part value before it
            // calls refreshUserInfo, and only refreshUserInfo leads here.
            val ids = SpManager.getCommStringValue(vipEnterTimeKey, "").split("|")[1].split(",")

            for (id in ids) {
                // The first avatar gets no margin and each later one gets -4dp so the images
                // overlap. indexOf finds the right position because the ids come from a set and
                // are distinct.
                val margin = if (ids.indexOf(id) == 0) 0 else -4

                // The drawable is looked up by name. If the name resolves to nothing usable, Glide
                // shows icon_mine_head through its error fallback.
                val reId: Int = ResourceUtils.getResId("vip_headportrait_$id", R.mipmap::class.java)

                val roundImageView = RoundImageView(requireActivity())
                val params = LinearLayout.LayoutParams(
                    DimenUtils.dpToPxInt(requireActivity(), 15),
                    DimenUtils.dpToPxInt(requireActivity(), 15)
                )
                params.setMargins(DimenUtils.dpToPxInt(requireActivity(), margin), 0, 0, 0)
                roundImageView.setRadius(10f)
                roundImageView.setStrokeColor(Color.WHITE)
                roundImageView.setLayoutParams(params)
                roundImageView.setScaleType(ImageView.ScaleType.FIT_XY)

                Glide.with(requireActivity())
                    .load(
                        reId
                    )
                    .placeholder(R.mipmap.icon_mine_head)
                    .error(R.mipmap.icon_mine_head)
                    .into(roundImageView)

                roundImageView.setStrokeWidth(1f)

                binding.showVipUser.addView(roundImageView)

            }
            binding.vipCommentLayout.visibility = View.VISIBLE

            //添加评论
            binding.commentLayout.removeAllViews()
            // Part 2 holds review indexes into BannerAdapter.getUserEvaluations().
            val commentsId = SpManager.getCommStringValue(vipEnterTimeKey, "").split("|")[2].split(",")

            for (id in commentsId) {
                val view = layoutInflater.inflate(R.layout.item_vip_center_coment, null)
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                params.setMargins(0, 0, 0, DimenUtils.dpToPxInt(requireActivity(), 10))
                view.setLayoutParams(params)

                // Each evaluation string holds "nick|content". saveRandomVipInfo draws indexes
                // from 0 to 8, so the list is expected to hold at least nine entries.
                val comment = BannerAdapter.getUserEvaluations()[id.toInt()]
                view.findViewById<TextView>(R.id.nick)!!
                    .setText(comment.split("|")[0])
                view.findViewById<TextView>(R.id.content)!!
                    .setText(comment.split("|")[1])

                binding.commentLayout.addView(view)


            }


            // This count is either the random number written by initPage or a positive VipTotal
            // stored by requestVipTotal.
            val vipNum = SpManager.getCommontLong(vipNumKey, 0L)
            binding.buyVipNum.text =
                ZjzyApplication.getContext().getString(R.string.text_vip_user_num, vipNum)
        } else {
            binding.showVipUserLayout.visibility = View.GONE
            binding.vipCommentLayout.visibility = View.GONE
        }
    }

    //更新会员广场的列表UI
    fun setupVipActivities() {
        // Rebuilds the plan adapter from buildVipActivities. That call also shows the price block
        // of the preselected plan. The method then wires item clicks and sets the pay-rule views
        // for the current selection.
        if (!ActivityStateUtil.isActivityAlive(activity)) {
            return
        }
        startVipAdapter = StartVipAdapter(requireActivity(), buildVipActivities().toMutableList())
        // initialized is set to true in onViewCreated only after initPage returns, so the first
        // call here from initPage sees its earlier value.
        startVipAdapter!!.setLimitedTimeOffer(initialized)
        binding.vipListView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.vipListView.adapter = startVipAdapter
        updatePayRuleUi()
        startVipAdapter?.setOnItemClickListener(object : MyBaseAdapter.OnItemClickListener {
            @SuppressLint("SetTextI18n")
            override fun onItemClick(position: Int) {
                // The click reads vipActivities, not the adapter's copy made with toMutableList,
                // and then pushes that list back to the adapter.
                val list = vipActivities
                val vipSelectBean = list[position]
                this@VipCenterFragment.selectedIndex = position

                // INVISIBLE, unlike GONE, keeps the explanation's space so the layout below does
                // not jump between plans.
                if (vipSelectBean.continueRenewContent.isNotEmpty()) {
                    binding.mRenewExplain.visibility = View.VISIBLE
                    binding.mRenewExplain.text = vipSelectBean.continueRenewContent
                } else {
                    binding.mRenewExplain.visibility = View.INVISIBLE
                }


                binding.buyAwayVip.visibility = View.VISIBLE
                showSelectedActivity(vipSelectBean)
                // Clears every flag except the tapped one, so exactly one bean has selected = 1.
                for (i in list.indices) {
                    if (position == i) {
                        list[position].selected = 1
                    } else {
                        list[i].selected = 0
                    }
                }
                startVipAdapter?.updateAllItems(list)
                // Must run after selectedIndex is updated, because it reads
                // priceList[selectedIndex] to choose between the subscription and one-off rule
                // views.
                updatePayRuleUi()
            }
        })

        // Goes through onClick so the Alipay row is selected and pay way 0 is stored as the
        // starting choice.
        binding.aliPayLayout.performClick()

    }

    /**
     * Runs after a payment succeeds. It shows a loading dialog, waits 1.5 s, then updates the
     * local VIP state from the price key on a background thread. On the UI thread it reloads the
     * user, refreshes widgets and reports the result. It also pushes the order receipt to the
     * server.
     */
    fun beginPayment(type: String, orderNo: String, payWay: String) {
        if (ActivityStateUtil.isContextAlive(context) == false) {
            return
        }
        LoadingHelper.showLoading(context)
        ThreadUtils.postDelayed({
            ThreadUtils.runInBackground {
                val accessToken = UserManager.apiService.getUserToken()?.access_token ?: ""
                try {
                    // Errors from the local update are swallowed so the UI refresh and the receipt
                    // push still happen.
                    VipActionManager.updateLocalUserVip(type)
                } catch (e: Exception) {
                }
                activity?.runOnUiThread {
                    refreshUserInfo()
                    WidgetDataManager.updateAllWidgets()
                    LoadingHelper.dismissLoading()
                    // "alipay" maps to 0 and any other channel maps to 2. For example, "wxpay"
                    // gives 2.
                    val payType = if (payWay == "alipay") 0 else 2
                    UpdatePageAction().onPayResult(payType)
                }
                // This runs on the background thread right after the UI block is posted, so it is
                // not ordered after the refresh above.
                ZhttpIntegral.pushUserReceipt(
                    accessToken, orderNo, AppConstants.channelName,
                    AppConstants.packageName, AppConstants.buildFlavor
                )
            }
        }, 1500L)
    }

    /**
     * Preference key for the "time|avatars|comments" string that the page regenerates daily.
     */
    var vipEnterTimeKey = "VIP_ENTER_TIME"
    /**
     * Preference key for the member count shown under the avatars.
     */
    var vipNumKey = "SP_VIP_NUM"

    // 随机生成展示用的头像编号和评论编号，保存为 "时间|头像|评论"
    fun saveRandomVipInfo() {
        // Draws up to five distinct avatar numbers from 1 to 22, with at most 101 draws.
        // LinkedHashSet drops repeats and keeps draw order, so a draw of 4, 19, 4, 7, 2, 11 gives
        // {4, 19, 7, 2, 11}.
        val identifiers = LinkedHashSet<Int>()

        for (i in 0..100) {
            identifiers.add((1..22).random())

            if (identifiers.size >= 5) {
                break
            }
        }

        // Appends each number with a comma and strips the last comma. {4, 19, 7} becomes "4,19,7".
        var headPortraitStr = ""
        for (identifier in identifiers) {
            headPortraitStr = "$headPortraitStr$identifier,"
        }
        val headPortraitsString = headPortraitStr.removeSuffix(",")


        // Three distinct review indexes from 0 to 8, drawn the same way as the avatars.
        val ids = LinkedHashSet<Int>()
        for (i in 0..100) {
            ids.add((0..8).random())

            // 当随机数个数达到三个之后结束循环
            if (ids.size >= 3) {
                break
            }
        }
        var comentsId = ""
        for (id in ids) {
            comentsId = "$comentsId$id,"
        }
        val comentsIdString = comentsId.removeSuffix(",")
        // Part 0 is the save time in milliseconds. initPage compares it with today and regenerates
        // the value once a day.
        SpManager.setCommString(vipEnterTimeKey, "${System.currentTimeMillis()}|$headPortraitsString|$comentsIdString")
    }


    /**
     * Maps the type code to header text and user level. -2 is expired, -1 is not a member, 0 is
     * permanent, 1 is trial (shows the trial end), 2 is paid with an end date, and 3 shows "--" as
     * the end. Codes 0 to 3 set UserLevel.VIP. The same code then drives the avatars, benefits and
     * background.
     */
    fun updateVipStatus(vipTime: Long, trialTime: Long, type: Int) {
        //判断展示的会员信息
        val nextDate = DateTime(vipTime)
        val trialDate = DateTime(trialTime)
        // The ordinary-member text stays for -1 and for any code the when does not list.
        var nextVipStr = ZjzyApplication.getContext().getString(R.string.text_ordinary_member)
        when (type) {
            -2 -> {
                VipManager.setUserLevel(UserLevel.GENERAL)
                nextVipStr = ZjzyApplication.getContext().getString(R.string.text_membership_has_expired)
            }
            -1 -> VipManager.setUserLevel(UserLevel.GENERAL)
            0 -> {
                nextVipStr = ZjzyApplication.getContext().getString(R.string.vip_permanent_membership)
                VipManager.setUserLevel(UserLevel.VIP)
            }
            1 -> {
                nextVipStr = ZjzyApplication.getContext().getString(
                    R.string.text_vip_validity_period, trialDate.toString(
                        ZjzyApplication.getContext().getString(R.string.text_format_time7)
                    )
                )
                VipManager.setUserLevel(UserLevel.VIP)
            }
            2 -> {
                // Paid membership uses the text_format_time1 pattern, while trial uses
                // text_format_time7. Both are DateTime patterns taken from resources.
                val formatDate = nextDate.toString(
                    ZjzyApplication.getContext().getString(R.string.text_format_time1)
                )
                nextVipStr = ZjzyApplication.getContext().getString(R.string.text_vip_validity_period, formatDate)

                VipManager.setUserLevel(UserLevel.VIP)
            }
            3 -> {
                val formatDate = "--"
                nextVipStr = ZjzyApplication.getContext().getString(R.string.text_vip_validity_period, formatDate)
                VipManager.setUserLevel(UserLevel.VIP)
            }
        }
        binding.userVipStr.text = nextVipStr
        //判断是否显示头像
        updateHeadPortraits(type)
        //判断vip专属内容
        updateVipContents(type)

        updateVipBackground(type)

    }

    /**
     * tryType 0 is free: price views are hidden and the button reads free. tryType 1 shows only
     * the trial price. Any other value shows the current price, the struck-through old price, and
     * a discount line of currencySymbol plus the result of subtractPrices(vipOldPrice, vipPrice).
     */
    fun showSelectedActivity(vipSelectBean: VipActivitiesBean) {
        when (vipSelectBean.tryType) {
            0 -> {
                binding.discountPriceLayout.visibility = View.INVISIBLE
                binding.currencySymbol.visibility = View.GONE
                binding.nowBuyPrice.visibility = View.GONE
                binding.oldBuyPrice.visibility = View.GONE
                // The text is set even while hidden, because createOrder reads nowBuyPrice for the
                // stored price and the pending-order extra.
                binding.nowBuyPrice.text = vipSelectBean.vipPrice
                binding.buyVip.text = ZjzyApplication.getContext().getString(R.string.vip_free)
            }

            1 -> {
                binding.discountPriceLayout.visibility = View.INVISIBLE
                binding.currencySymbol.visibility = View.VISIBLE
                binding.nowBuyPrice.visibility = View.VISIBLE
                binding.oldBuyPrice.visibility = View.GONE
                binding.nowBuyPrice.text = vipSelectBean.tryPrice
                binding.buyVip.text = ZjzyApplication.getContext().getString(R.string.text_imm_pay)
            }

            else -> {
                binding.discountPriceLayout.visibility = View.VISIBLE
                binding.currencySymbol.visibility = View.VISIBLE
                binding.nowBuyPrice.visibility = View.VISIBLE
                binding.oldBuyPrice.visibility = View.VISIBLE
                binding.discountsPrice.text = activity?.getString(
                    R.string.text_vip_time_limit_num_discount1,
                    currencySymbol + VipActionManager.subtractPrices(
                        vipSelectBean.vipOldPrice,
                        vipSelectBean.vipPrice
                    )
                )
                binding.buyVip.text = ZjzyApplication.getContext().getString(R.string.text_imm_pay)
                binding.nowBuyPrice.text = vipSelectBean.vipPrice
                binding.oldBuyPrice.text = vipSelectBean.vipOldPrice
                binding.oldBuyPrice.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
            }
        }
    }

    /**
     * Loads the user on a background thread and applies the result on the UI thread. A null result
     * changes nothing. vip >= 1 with a blank members end gives type 0. Otherwise, unparsable times
     * count as 0. An active trial that ends no earlier than membership gives 1, a future
     * membership end gives 2, and anything else gives -2. A user with vip < 1 gives -1.
     */
    fun refreshUserInfo() {
        if (ActivityStateUtil.isFragmentAlive(this) == false) {
            return
        }
        ThreadUtils.runInBackground {
            val info = UserManager.apiService.loadUserInfo()
            if (info != null) {
                activity?.runOnUiThread {
                    userInfo = info
                    // The view may have been destroyed while loading. onDestroyView nulls
                    // mBinding, and the binding getter would throw on null.
                    if (mBinding == null) return@runOnUiThread
                    binding.userNick.text = userInfo?.curNickName
                    Glide.with(requireContext()).load(info.photo)
                        .error(R.mipmap.icon_mine_head)
                        .placeholder(R.mipmap.icon_mine_head)
                        .into(binding.userHead)
                    if (info.vip >= 1 && info.membersEndDateMs.trim().isEmpty()) {
                        updateVipStatus(0L, 0L, 0)
                        return@runOnUiThread
                    }
                    var memberEndTime = 0L
                    var trialEndTime = 0L
                    try {
                        trialEndTime = info.trialEndDateMs.toLong()
                    } catch (e: Exception) {
                    }
                    try {
                        memberEndTime = info.membersEndDateMs.toLong()
                    } catch (e: Exception) {
                    }
                    if (info.vip >= 1) {
                        // Example: vip = 1, trial ends in 1 day, membership ends in 10 days. The
                        // trial end is earlier than the membership end, so the code falls through
                        // to the next check and gets type 2.
                        if (trialEndTime >= System.currentTimeMillis() && trialEndTime >= memberEndTime) {
                            updateVipStatus(memberEndTime, trialEndTime, 1)
                        } else if (memberEndTime >= System.currentTimeMillis()) {
                            updateVipStatus(memberEndTime, trialEndTime, 2)
                        } else {
                            updateVipStatus(memberEndTime, trialEndTime, -2)
                        }
                    } else {
                        updateVipStatus(0L, 0L, -1)
                    }
                    // PayPage is reported once per fragment instance, after the first successful
                    // user load.
                    if (!payPageReported) {
                        payPageReported = true
                        Analytics.onEvent("PayPage")
                    }
                }
            }
        }
    }

    /**
     * Page name passed to OrderApi.createOrder with every order.
     */
    var pageName = "我的页"


    /**
     * On a StabilityParams event, reloads the user and refreshes each widget group using the
     * application context.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun alipayAgreementCallback(event: StabilityParams) {
        refreshUserInfo()
        WidgetDataManager.updatePunchCardWidgets(ZjzyApplication.getContext())
        WidgetDataManager.updateLastDayWidgets(ZjzyApplication.getContext())
        WidgetDataManager.updateScheduleWidgets(ZjzyApplication.getContext())
        WidgetDataManager.updateClassScheduleWidgets(ZjzyApplication.getContext())
        WidgetDataManager.updatePomodoroWidgets(ZjzyApplication.getContext())
    }


    /**
     * Used as the prefix of the discount line. initPage replaces it with the Google Billing symbol
     * when that symbol is not empty.
     */
    var currencySymbol = "¥"


    /**
     * Sends the click analytics before the activity check. Outside CN it saves the chosen Price as
     * JSON under googlePayPrice and hands its priceKey and id to Google Billing. Inside CN it
     * decides on auto-renewal and the pay way, then creates the order.
     */
    fun onPayClicked() {
        Analytics.onEvent("grown_attribution_event_paymentbuttonclick")
        Analytics.onEvent("ClickPayBtn")
        Analytics.onEvent(
            "guideVipPay",
            "我的VIP页"
        )
        if (this@VipCenterFragment.activity == null) {
            return
        }
        this@VipCenterFragment.payStarted = true


        // selectedIndex must be a valid index into priceList at this point.
        val currentVipType = priceList[selectedIndex]

        if (Internationalization.getRegion() != Region.CN) {
            SpManager.setCommString("googlePayPrice", GsonUtils.toJson(currentVipType))
            GoogleBillingManager.pay(requireActivity(), currentVipType.priceKey, currentVipType.id)
            return
        }
        // VIP 类型为 连续包月 。 需要弹出 "自动续费协议" 对话框
        val isAutoBuy =
            VipProxy.isSubscriptionType(VipProxy.getVipType(priceList[selectedIndex].priceKey))

        // The pay way comes from which selector view is selected; anything other than Alipay is
        // sent as "wxpay".
        val payWay = if (binding.alipaySele.isSelected) {
            "alipay"
        } else {
            "wxpay"
        }

        // For a subscription plan with the agreement box unchecked, the order is created only from
        // the dialog's confirm, which also checks the box so later taps go straight through. If
        // the container is not alive, or the box is already checked, or the plan is not a
        // subscription, the order is created at once.
        if (isAutoBuy && ActivityStateUtil.isActivityAlive(containerActivity) && !binding.autoBuyRuleText.isChecked) {
            val autoBuyDialog = containerActivity?.let {
                AutoBuyAgreementDialog(
                    it,
                    object : AutoBuyAgreementDialog.ClickListener {
                        override fun onConfirm(dialog: AutoBuyAgreementDialog) {
                            createOrder(isAutoBuy, currentVipType, payWay)
                            dialog.dismiss()
                            binding.autoBuyRuleText.isChecked = true
                        }
                    })
            }
            autoBuyDialog?.show()
        } else {
            createOrder(isAutoBuy, currentVipType, payWay)
        }

    }

    //更新用户支付规则
    fun updatePayRuleUi() {
        // Chooses the agreement text for the selected plan. A subscription plan shows the
        // auto-renew agreement and hides the WeChat row, leaving only Alipay. A one-off plan shows
        // the plain agreement and the WeChat row. Both branches select Alipay and store pay way 0.
        // The whole method does nothing outside CN.
        if (isOverseas) {
            return
        }


        val selectIndex = priceList[selectedIndex]
        val isFoo = VipProxy.isSubscriptionType(VipProxy.getVipType(selectIndex.priceKey))
        if (isFoo) {
            ViewUtils.setGone(binding.norRuleText)
            ViewUtils.setVisible(binding.autoBuyRuleText)
            binding.alipaySele.setSelected(true)
            binding.wxSele.setSelected(false)
            binding.wxPayLayout.visibility = View.GONE
            SpManager.setCurrentPayWay(0)
        } else {
            ViewUtils.setVisible(binding.norRuleText)
            ViewUtils.setGone(binding.autoBuyRuleText)
            binding.wxPayLayout.visibility = View.VISIBLE
            binding.wxSele.isSelected = false
            binding.alipaySele.isSelected = true
            SpManager.setCurrentPayWay(0)
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView. Background callbacks check it or use
     * mBinding? because binding throws when it is null.
     */
    var mBinding: FragmentNewVipCenterBinding? = null

    /**
     * Accessing this outside the view lifecycle fails on the !! assertion.
     */
    val binding: FragmentNewVipCenterBinding
        get() = mBinding!!

    /**
     * Dispatches on the identity of the tapped view against the binding's views.
     */
    override fun onClick(v: View?) {

        when (v) {
            // The two rows keep exactly one selector selected and store 1 for WeChat or 0 for
            // Alipay. onPayClicked reads alipaySele's state.
            binding.wxPayLayout -> {
                binding.alipaySele.setSelected(false)
                binding.wxSele.setSelected(true)
                SpManager.setCurrentPayWay(1)
            }
            binding.aliPayLayout -> {
                binding.alipaySele.setSelected(true)
                binding.wxSele.setSelected(false)
                SpManager.setCurrentPayWay(0)
            }
            binding.showMoreVip -> {
                // The flag flips as soon as the animation starts. The label and arrow change only
                // in onFinish, after the expand or collapse completes.
                vipContentExpanded = if (vipContentExpanded == false) {
                    ViewUtils.expandView(
                        binding.vipContentLayout2,
                        callback = object :
                            VoidCallback {
                            override fun onFinish() {
                                binding.indicatText.setText(
                                    ZjzyApplication.getContext().getString(
                                        R.string.text_pack_up
                                    )
                                )
                                binding.indicatImg.setImageResource(R.mipmap.schedule_icon_up)
                            }
                        })
                    true
                } else {
                    ViewUtils.collapseView(
                        binding.vipContentLayout2,
                        callback = object :
                            VoidCallback {
                            override fun onFinish() {
                                binding.indicatText.setText(
                                    ZjzyApplication.getContext().getString(
                                        R.string.text_view_more
                                    )
                                )
                                binding.indicatImg.setImageResource(R.mipmap.schedule_icon_down)
                            }
                        })
                    false
                }
            }
            binding.topBar.mBack -> {
                onBackPressed() // 返回键，页面返回
            }
            binding.buyAwayVip -> {
                // A fresh PayChannelHelper is prepared on each tap, and group B gets an extra
                // analytics event.
                if (PayChannelHelper().apply { prepare() }.getChannelType() == UserType.B) {
                    Analytics.onEvent("Page_MyVipPage_PayClickB86", "我的VIP页-点击支付-8.6B")
                }
                Analytics.onEvent("Page_MyVipPage_PayClick", "我的VIP页-点击支付")


                if (this@VipCenterFragment.activity == null) {
                    return
                }
                // A null userInfo means no user has been loaded yet. The login dialog is shown,
                // and onResume reloads the user afterwards.
                if (userInfo == null) {
                    activity?.let { VipLoginDialog(it) }?.show()
                    needRefreshOnResume = true
                    return
                }

                onPayClicked()
            }


            binding.autoBuyManager -> {
                // 点击 "自动续费管理"
                if (ActivityStateUtil.isContextAlive(context)) {
                    ContainerActivity.start(
                        containerActivity,
                        AutoBuyVipManagerFragment::class.java,
                        null
                    )
                }
            }
            binding.vipService -> {
                // Outside CN, feedback goes through the InternationalApp implementation; in CN,
                // the ContactUsFragment page opens.
                if (Internationalization.getRegion() != Region.CN) {
                    val internationalApp = Internationalization.getImplementation(InternationalApp::class.java, false)
                    internationalApp.openFeedback(requireActivity())
                } else {
                    ContainerActivity.start(activity, ContactUsFragment::class.java, null)
                }
            }


        }
    }

    /**
     * Loads priceList before the view exists, so onViewCreated can close an empty page. The price
     * report runs on applicationScope, so it is not tied to this fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        priceList = VipProxy.getPrices(VipLevel.MINE)

        ZjzyApplication.applicationScope.launch {
            val channelName = VipProxy.getPriceGroup()?.channelName ?: ""

            val appName = AppInfo.appName()

            SpManager.setKeyNotFirst("dateReportPriceCan")
            // The report is sent only when both names are non-blank, the report has not yet
            // succeeded, and fewer than three failures are stored. Success marks it done and each
            // failure adds 1, so a failing report stops after three attempts across launches.
            if (!appName.isBlank() && !channelName.isBlank() && SpManager.commonCheckFirst(
                    "dateReportPrice"
                )
                && SpManager.getCommonInt("dateReportPriceRetryCount") < 3
            ) {
                val dateReportPrice = ZhttpIntegral.dateReportPrice(
                    AppConstants.channelName, AppConstants.packageName,
                    AppConstants.buildFlavor, channelName, appName
                )
                if (dateReportPrice.first) {
                    SpManager.setKeyNotFirst("dateReportPrice")
                } else {
                    val count = SpManager.getCommonInt("dateReportPriceRetryCount") + 1
                    SpManager.setCommonInt("dateReportPriceRetryCount", count)
                }


            }
        }


        // On the first-ever show only, records now as lastApiPriceListTime, unless the stored time
        // is already today.
        val isFirst = SpManager.commonCheckFirst("vipShowFirstDayPrice")
        if (isFirst) {
            SpManager.setKeyNotFirst("vipShowFirstDayPrice")
            val today = Date()
            val lastReportTime = Date(SpManager.getCommontLong("lastApiPriceListTime", 0L))
            val isLastTime = DateUtils.isSameDay(today, lastReportTime)
            if (isLastTime == false) {
                SpManager.setCommontLong("lastApiPriceListTime", System.currentTimeMillis())
            }
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = FragmentNewVipCenterBinding.inflate(inflater, container, false)
        return binding.root
    }


    /**
     * Unregisters from EventBus, matching the register in onViewCreated. A started payment first
     * posts one RefreshEvent.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (payStarted) {
            EventBus.getDefault().post(RefreshEvent())
            payStarted = false
        }
        EventBus.getDefault().unregister(this)
    }

    /**
     * Reports leaving the page, then drops the binding so later callbacks see a null mBinding.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        Analytics.onEvent("myVipPageClick", "返回")
        mBinding = null
    }

    /**
     * Recomputes the region flag on every resume, and reloads the user only when the login dialog
     * was shown.
     */
    override fun onResume() {
        super.onResume()
        isOverseas = Internationalization.getRegion() != Region.CN
        if (needRefreshOnResume) {
            refreshUserInfo()
            needRefreshOnResume = false
        }

    }

    /**
     * Order matters. EventBus registration comes first. The empty-price exit comes before any code
     * that indexes priceList. initPage must run before the agreement text, colors and pay rules
     * touch the views it prepares. Failures while building agreement text are ignored.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)


        Analytics.onEvent("grown_attribution_event_paymentpagepopup")
        Analytics.onEvent("Vippageshow", "我的VIP页付费入口")
        if (PayChannelHelper().apply { prepare() }.getChannelType() == UserType.B) {
            Analytics.onEvent("Page_MyVipPage_ShowB86", "我的VIP页-显示-8.6B")
        }

        Analytics.onEvent("Page_MyVipPage_Show", "我的VIP页-显示")


        if (priceList.isEmpty()) {
            finishPage()
            return
        }

        initPage()
        try {
            setupAgreementText()
        } catch (e: Exception) {
        }
        applyTitleColor()
        updatePayRuleUi()
        initialized = true
        refreshUserInfo()
    }

    /**
     * Makes the status bar light-colored with dark icons when attached to the container activity.
     */
    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        setStatusBarColor(R.color.bg_color_light)
        StatusBarHelper.setLightStatusBar(containerActivity)
    }


    /**
     * Fetches the real member total on a background thread. Only a positive VipTotal replaces the
     * stored count. The UI then shows whatever count is stored, which may still be the random one.
     */
    fun requestVipTotal() {
        ThreadUtils.runInBackground {
            val accessToken = UserManager.apiService.getUserToken()?.access_token ?: ""
            val userExtensionInfo = ZhttpIntegral.getUserExtensionInfo(
                AppConstants.channelName, AppConstants.packageName,
                AppConstants.buildFlavor, accessToken
            )
            if (userExtensionInfo.first) {
                val vipTotal = JSONObject(userExtensionInfo.second).optLong("VipTotal")
                if (vipTotal > 0L) {
                    SpManager.setCommontLong(vipNumKey, vipTotal)
                }
            }
            ThreadUtils.runOnUiThread {
                val vipNum = SpManager.getCommontLong(vipNumKey, 0L)
                // Uses mBinding? because the view may be gone when the request returns.
                mBinding?.buyVipNum?.text =
                    ZjzyApplication.getContext().getString(R.string.text_vip_user_num, vipNum)
            }
        }
    }

    //接受vip成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun vipPaySuc(event: NewCardEvent) {
        // A NewCardEvent from a successful purchase reloads the user and the membership view.
        refreshUserInfo()
    }

    /**
     * The title shows the benefit count for any member type. Permanent members (type 0) lose the
     * expand toggle, price block and buy button, and always see vipContentLayout2, so all benefits
     * show without expanding. The pay-way row is handled only for AB group A.
     */
    fun updateVipContents(type: Int) {
        val vipContents = VipManager.getVipContents()
        if (type >= 0) {
            binding.vipContentTitle.text = ZjzyApplication.getContext().getString(
                R.string.text_already_vip_equity_num, vipContents.size
            )
        } else {
            binding.vipContentTitle.text =
                ZjzyApplication.getContext().getString(R.string.text_vip_equity)
        }
        val isMember = type == 0
        val memberVisibility = if (isMember) View.GONE else View.VISIBLE
        binding.showMoreVip.visibility = memberVisibility


        binding.vipContentLayout2.visibility = if (type == 0) View.VISIBLE else View.GONE
        binding.vipPriceLayout?.visibility = memberVisibility
        if (AbPriceTestManager().testGroup == UserType.A) {
            binding.payWayLayout?.visibility =
                if (Internationalization.getRegion() == Region.CN) memberVisibility else View.GONE

        }
        if (type == 0) {
            binding.discountPriceLayout.visibility = memberVisibility
            binding.buyAwayVip.visibility = memberVisibility
        }

        // Benefits 0 to 9 go in the first container and 10 to the end in the second. With 14
        // benefits, the second gets 10 to 13. With 10 or fewer, the second range is empty. The
        // first call reads indexes 0 to 9, so the list is expected to hold at least ten entries.
        populateContentTags(vipContents, binding.vipContentLayout, 0, 9)
        populateContentTags(
            vipContents,
            binding.vipContentLayout2,
            10,
            vipContents.size - 1
        )


    }

    /**
     * Clears the container, then inflates one 60dp-wide tag per index in the inclusive start..end
     * range. Each tag gets the benefit's title and icon and a click handler.
     */
    fun populateContentTags(

        vipContents: List<VipContent>,
        container: WeightFlowLayout,

        start: Int,
        end: Int
    ) {

        container.removeAllViews()
        for (index in start..end) {
            val itemView = this@VipCenterFragment.layoutInflater.inflate(
                R.layout.item_vip_center_vip_content,
                null
            )
            itemView.layoutParams = RelativeLayout.LayoutParams(
                DimenUtils.dipToPxFloat(60f).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val activity = getActivity()
            activity?.let {
                itemView.setPadding(DimenUtils.dpToPxInt(it, 1), 0, DimenUtils.dpToPxInt(it, 1), 0)
            }
            itemView.findViewById<TextView>(R.id.imgTitle)!!.text = vipContents[index].content
            itemView.findViewById<ImageView>(R.id.ivImg)!!.setImageResource(
                vipContents[index].img
            )
            container.addView(itemView)
            itemView.setOnClickListener {
                val vipType = VipProxy.getVipSourceType()
                // Clicks do nothing when the VIP source type is unknown.
                if (vipType != VipLevel.UNKNOW) {
                    val userInfo = this.userInfo

                    // 永久会员直接展示权益说明，其他情况弹出开通会员弹窗
                    if (userInfo != null && userInfo.vip >= 1 && userInfo.membersEndDateMs.trim().isEmpty()) {
                        VipPermissionFragment(vipContents[index].permission).show(
                            requireActivity().supportFragmentManager,
                            "vip_permission"
                        )
                    } else {
                        VipDialogFragment.show(
                            childFragmentManager,
                            PayParams(vipContents[index].permission, vipType)
                        )
                    }

                    Analytics.onEvent("myVipPageClick", "${vipContents[index]?.permission?.eventName}")
                }
            }
        }


    }

    /**
     * Adds the back-icon tint and module background on top of the base title colors.
     */
    override fun applyTitleColor() {
        super.applyTitleColor()
        ViewUtils.tintImageView(binding.topBar.mBack, R.color.a2_font_main)
        binding.contentLayout.setBackgroundColor(
            ColorUtils.getColor(
                ZjzyApplication.getContext(),
                R.color.b9_bg_module
            )
        )

    }

    /**
     * Sets the title and listeners, fills the plan list and loads the user. The stored
     * social-proof value is regenerated when it is missing, has other than three parts, has an
     * unreadable time, or is from another day. A new server total is then requested.
     */
    fun initPage() {
        binding.topBar.mTitle.setText(R.string.text_title_mine_vip)
        Analytics.onEvent("OpenVipPage")
        val enterInfo: CharSequence = SpManager.getCommStringValue(vipEnterTimeKey, "")
        if (enterInfo.length == 0) {
            saveRandomVipInfo()
            // 随机生成展示用的会员人数
            var vipNum = "4"
            for (i in 0 until 4) {
                vipNum += (0..9).random()
            }
            SpManager.setCommontLong(vipNumKey, vipNum.toLong())
            requestVipTotal()
        } else {
            val size = enterInfo.split("|").size
            var enterTime: Long? = null
            try {
                enterTime = enterInfo.split("|")[0].toLongOrNull()
            } catch (e: Exception) {
            }
            if (size != 3 || enterTime == null || !DateUtils.isSameDay(Date(enterTime), Date())) {
                saveRandomVipInfo()
                requestVipTotal()
            }
        }
        // Registering here is what routes these views to onClick.
        binding.topBar.mBack.setOnClickListener(this)
        binding.buyAwayVip.setOnClickListener(this)
        binding.autoBuyManager.setOnClickListener(this)
        binding.vipService.setOnClickListener(this)
        binding.showMoreVip.setOnClickListener(this)
        binding.aliPayLayout.setOnClickListener(this)
        binding.wxPayLayout.setOnClickListener(this)
        (if (SpManager.getCurPayWay() == 0) binding.alipaySele else binding.wxSele).isSelected = true
        refreshUserInfo()
        setupVipActivities()
        isOverseas = Internationalization.getRegion() != Region.CN
        // An empty billing symbol keeps the current symbol, and the label is changed only outside
        // CN.
        currencySymbol = GoogleBillingManager.getCurrencySymbol().ifEmpty { currencySymbol }
        if (isOverseas && currencySymbol.isNotEmpty()) {
            binding.currencySymbol.text = currencySymbol
        }
    }

    /**
     * Empties vipActivities and refills it from VipActionManager. Before that, mRenewExplain gets
     * the permanent-member message as its default text; the builder receives that view along with
     * the others. The selected plan's prices are shown when selectedIndex is in range. The method
     * returns the same list instance that it filled.
     */
    private fun buildVipActivities(): List<VipActivitiesBean> {
        if (vipActivities.size != 0) {
            vipActivities.clear()
        }


        binding.mRenewExplain.visibility = View.VISIBLE
        binding.mRenewExplain.text =
            containerActivity?.getString(R.string.text_vip_permanent_member_msg) ?: ""

        vipActivities.addAll(
            VipActionManager.buildVipBeansWithLayout(
                binding.discountsPrice,
                binding.mRenewExplain,
                binding.buyAwayVip,
                binding.discountPriceLayout,
                binding.payWayLayout,
                priceList,
                selectedIndex
            )
        )


        if (vipActivities.size > selectedIndex) {
            showSelectedActivity(vipActivities[selectedIndex])
        }

        return vipActivities
    }

    /**
     * 显示会员协议
     */
    private fun showVipAgreement() {
        // Opens the VIP agreement through the router's common web page, with the URL passed under
        // CommonWebFragment.KEY_URL. It does nothing if the context is gone.
        if (ActivityStateUtil.isContextAlive(context) == false) {
            return
        }

        val agreementMap: MutableMap<String, String> = LinkedHashMap()
        agreementMap[CommonWebFragment.KEY_URL] = HTTP_CONSTANTS.INSTANCE.getVipAgreement()
        Router.parse("zjzy://ui/common_web")?.mergeAndDispatch(
            activity,
            agreementMap
        )
    }

    /**
     * 显示续费协议
     */
    private fun showRenewProtocol() {
        // Same as showVipAgreement, but opens the renewal agreement URL.
        if (ActivityStateUtil.isContextAlive(context) == false) {
            return
        }
        val agreementMap: MutableMap<String, String> = LinkedHashMap()
        agreementMap[CommonWebFragment.KEY_URL] = HTTP_CONSTANTS.INSTANCE.getRENEWPROTOCOL()
        Router.parse("zjzy://ui/common_web")?.mergeAndDispatch(
            activity,
            agreementMap
        )
    }

    /**
     * Builds the "read and agree" sentence from resources with both agreement names. indexOf finds
     * each name, and a gray, non-underlined clickable span is attached there. LinkMovementMethod
     * lets the spans receive taps. If a name is missing from the formatted sentence, indexOf
     * returns -1 and setSpan throws; onViewCreated catches that.
     */
    private fun setupAgreementText() {
        val vipProtocol = ZjzyApplication.getContext().resources.getString(R.string.text_vip_service_protocol)
        val autoBuyProtocol = ZjzyApplication.getContext().resources.getString(R.string.text_auto_buy_protocol)
        val readText = ZjzyApplication.getContext().resources.getString(
            R.string.text_read_and_agree,
            StringBuilder().append(vipProtocol).append(" ").append(autoBuyProtocol)
        )
        val grayColor = ColorUtils.getColor(ZjzyApplication.getContext(), R.color.a3_font_auxiliary)

        val spanText = SpannableStringBuilder(readText)
        val startVip = spanText.indexOf(vipProtocol)
        spanText.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (widget is TextView) widget.highlightColor = Color.TRANSPARENT
                showVipAgreement()
                // Cancels the view's pending click, so tapping the link does not also toggle the
                // checkable agreement text.
                widget.cancelPendingInputEvents()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = grayColor
                ds.isUnderlineText = false
                ds.clearShadowLayer()
            }
        }, startVip, vipProtocol.length + startVip, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val startAuto = spanText.indexOf(autoBuyProtocol)
        spanText.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (widget is TextView) widget.highlightColor = Color.TRANSPARENT
                showRenewProtocol()
                widget.cancelPendingInputEvents()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = grayColor
                ds.isUnderlineText = false
                ds.clearShadowLayer()
            }
        }, startAuto, autoBuyProtocol.length + startAuto, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.autoBuyRuleText.apply {
            text = spanText
            highlightColor = Color.TRANSPARENT
            movementMethod = LinkMovementMethod.getInstance()
        }

        // Second sentence for one-off plans, with only the service agreement clickable. It is
        // shown in norRuleText.
        val onlyVipProtocol = ZjzyApplication.getContext().resources.getString(R.string.text_vip_service_protocol)
        val onlyVipRenewText = ZjzyApplication.getContext().resources.getString(
            R.string.text_update_and_agree,
            StringBuilder().append(onlyVipProtocol)
        )
        val onlyVipColor = ColorUtils.getColor(ZjzyApplication.getContext(), R.color.a3_font_auxiliary)
        val onlyVipSpanText = SpannableStringBuilder(onlyVipRenewText)
        val startOnlyVip = onlyVipSpanText.indexOf(onlyVipProtocol)
        onlyVipSpanText.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (widget is TextView) widget.highlightColor = Color.TRANSPARENT
                showVipAgreement()
                widget.cancelPendingInputEvents()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = onlyVipColor
                ds.isUnderlineText = false
                ds.clearShadowLayer()
            }
        }, startOnlyVip, onlyVipProtocol.length + startOnlyVip, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.norRuleText.apply {
            text = onlyVipSpanText
            highlightColor = Color.TRANSPARENT
            movementMethod = LinkMovementMethod.getInstance()
        }
    }


    /**
     * Reads the shown price on the UI thread, then works on a background thread. It checks that
     * paying is allowed, stores the price and pay source, and creates the order. A non-null second
     * value of the result is the success body. Its "data" object supplies Source, AliPay and WxPay
     * for PayData. Payment then runs on the UI thread.
     */
    fun createOrder(isAutoBay: Boolean, vipType: Price, payWay: String) {
        LoadingHelper.showLoading(getActivity())
        val choosePrice = binding.nowBuyPrice.text.toString()

        ThreadUtils.runInBackground {
            // For auto-renew orders, resets MainActivity's handled flag before paying.
            if (isAutoBay) {
                MainActivity.setPayCallbackHandled(false)
            }
            val appVersion = containerActivity?.let { DimenUtils.getAppVersion(it) } ?: ""
            val canPay = UserManager.apiService.getAgreementInfo(
                AppConstants.channelName, AppConstants.packageName,
                AppConstants.buildFlavor, appVersion, "cancle"
            ).first
            // A false first value from getAgreementInfo ends the flow with a "try later" toast,
            // and no order is created.
            if (!canPay) {
                ThreadUtils.runOnUiThread {
                    LoadingHelper.dismissLoading()
                    val containerActivity = containerActivity
                    if (containerActivity != null) {
                        AlertToast.show(
                            ZjzyApplication.getContext().getString(R.string.text_pay_fail_try_later),
                            containerActivity.window.decorView,
                            1
                        )
                    }
                }
                return@runInBackground
            }
            SpManager.setCommString(CHOOSE_AUTO_PAY_PRICE_KEY, choosePrice)
            SpManager.setCommString(PaySourceHelper.getSourceKey(), "Buy_MyVipPage##付费-我的VIP页")
            val orderResult = OrderApi.createOrder("", vipType.id, payWay, pageName)
            LoadingHelper.dismissLoading()
            if (orderResult.second != null) {
                val data = JSONObject(orderResult.second).optJSONObject("data")
                val orderInfo = data.toString()
                val source = data.optString("Source") ?: ""
                val aliPay = data.optString("AliPay") ?: ""
                // Missing WxPay fields become empty strings, so an Alipay-only order still builds
                // a WxPay value.
                val wxPayJson = data.optJSONObject("WxPay")
                val wxPay = WxPay(
                    wxPayJson?.optString("AppId") ?: "",
                    wxPayJson?.optString("PartnerId") ?: "",
                    wxPayJson?.optString("PrepayId") ?: "",
                    wxPayJson?.optString("NonceStr") ?: "",
                    wxPayJson?.optString("TimeStamp") ?: "",
                    wxPayJson?.optString("Sign") ?: ""
                )
                val payData = PayData(source, aliPay, wxPay)
                SpManager.setCommString("key_auto_buy_vip_type", vipType.priceKey)
                try {
                    val nowPrice = binding.nowBuyPrice.text.toString()
                    // The extra is "priceKey,shownPrice", for example "K,18.00". Errors from
                    // saving are ignored so payment still starts.
                    saveWaitVerifyOrder(orderInfo, vipType.priceKey + "," + nowPrice)
                } catch (e: Exception) {
                }
                activity?.runOnUiThread {
                    PayManager.pay(requireActivity(), payData, isAutoBay, object : PayManager.PayCallback {
                        override fun onPayResult(payway: String, success: Boolean, msg: String) {
                            // The callback can arrive after the page is gone; in that case it
                            // returns without doing anything.
                            if (!ActivityStateUtil.isFragmentAlive(this@VipCenterFragment)) {
                                return
                            }
                            if (success) {
                                VipManager.setUserLevel(UserLevel.VIP)
                                beginPayment(vipType.priceKey, orderInfo, payway)
                                EventBus.getDefault().post(TipEvent("tipGone"))
                                Analytics.onEvent("beVipMember", vipType.priceName)
                                saveWaitVerifyOrder("", "")
                                // The price is parsed from the shown text for purchase and payment
                                // analytics.
                                val payPrice = binding.nowBuyPrice.text.toString().toDouble()
                                Analytics.onPurchase(requireActivity(), vipType.priceKey, payPrice)
                                Analytics.onPayment(
                                    vipType.priceKey, payway, payPrice,
                                    VipActionManager.getPeriodUnitLabel(vipType.priceKey)
                                )
                                EventBus.getDefault().post(PayResultEvent(true))
                            } else {
                                Analytics.onEvent("BuyError", "第三方失败:$msg")
                                val failText = ZjzyApplication.getContext().getString(R.string.text_failure_to_pay)
                                // An empty message or the literal "null" shows only the generic
                                // failure text.
                                val tip = if (msg.isNotEmpty() && msg != "null") "$failText:$msg" else failText
                                AlertToast.show(tip, activity!!.window.decorView, 1)
                            }
                        }
                    })
                }
            } else {
                // With no body, first holds the error: "403" shows the account warning, and "401"
                // re-logs in on a background thread and then shows the long-absence toast.
                Analytics.onEvent("BuyError", "订单创建失败," + orderResult.first)
                try {
                    val code = orderResult.first
                    if (code == "403") {
                        AlertToast.show(
                            ZjzyApplication.getContext().resources
                                .getString(R.string.integral_gold_account_exception_hint),
                            requireActivity().window.decorView,
                            1
                        )
                    } else if (code == "401") {
                        ThreadUtils.runInBackground {
                            UserManager.reLogin(activity)
                            ThreadUtils.runOnUiThread {
                                LoadingHelper.dismissLoading()
                                AlertToast.show(
                                    ZjzyApplication.getContext().resources
                                        .getString(R.string.integral_long_time_no_login_hint),
                                    requireActivity().window.decorView,
                                    0
                                )
                            }
                        }
                    } else {
                        // Other errors are read as JSON with a "msg" field. If first is not JSON,
                        // the catch shows the generic order-failure toast.
                        val errorMsg: CharSequence? = JSONObject(orderResult.first).optString("msg")
                        if (errorMsg != null && errorMsg.length != 0) {
                            AlertToast.show(errorMsg.toString(), requireActivity().window.decorView, 1)
                        }
                    }
                } catch (e: Exception) {
                    AlertToast.show(
                        ZjzyApplication.getContext().getString(R.string.text_order_create_fail),
                        requireActivity().window.decorView,
                        1
                    )
                }
            }
        }
    }


}
