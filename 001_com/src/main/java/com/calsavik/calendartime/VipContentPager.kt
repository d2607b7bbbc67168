/*
 * Shows one page of the membership pager: either a promotion page with prices and a countdown, or
 * a feature page with a title, a description and a picture. bindItem stores the page key and
 * position, createView inflates the layout and caches every sub-view, and initViews then reads the
 * stored key to fill those cached views. The promotion pages take their prices from the first
 * entry of mPriceGroup and format them by region through VipProxy and GoogleBillingManager. The
 * countDownTimer field is shared by startCountDown, the timer's own onFinish and resetView, so
 * that at most one countdown runs per holder.
 */
package com.calsavik.calendartime

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.data.syncbean.Price
import com.calsavik.calendartime.data.syncbean.VipAction
import com.calsavik.calendartime.pay.GoogleBillingManager

/**
 * 会员内容内容页
 */
class VipContentPager(context: Context?, var priceCount: Int, val mPriceGroup: MutableList<Price>, val vipAction: VipAction?) : BaseItemHolder(context) {

    var titleView: TextView? = null
    var vipTitleView: TextView? = null
    var contentView: TextView? = null
    var imageView: ImageView? = null
    var contentLayout: LinearLayout? = null
    /**
     * Set by bindItem and read by initViews, which casts it to String and uses it as the page key,
     * for example "新人特惠" or "月视图".
     */
    var data: Any? = null
    /**
     * Chooses which content the "日历小组件" page shows; it starts as AB_TEST_B.
     */
    private var variant: AbTestGroup = AbTestGroup.AB_TEST_B
    /**
     * Zero-based position from bindItem, used only to build the "n/priceCount" counter text.
     */
    var pageIndex = 0
    var lifeEventLayout: FrameLayout? = null
    var originPriceView: TextView? = null
    var lifePriceView: TextView? = null
    var discountBgView: ImageView? = null
    var countDownView: TextView? = null
    var lifeVipLayout: LinearLayout? = null
    var vipBgLayout: LinearLayout? = null
    var vipNumberLayout: LinearLayout? = null
    var vipNumberView: TextView? = null
    var newImageView: ImageView? = null
    /**
     * Non-null while a countdown is running; startCountDown refuses to start another while it is
     * set, and onFinish and resetView clear it.
     */
    private var countDownTimer: CountDownTimer? = null
    var symbolText: TextView? = null
    var newUserTitleView: TextView? = null
    /**
     * Only stores the values; nothing is drawn until initViews runs, which returns at once if data
     * was never set.
     */
    @SuppressLint("SetTextI18n")
    override fun <DATA> bindItem(pageIndex: Int, data: DATA) {
        this.data = data
        this.pageIndex = pageIndex
    }

    /**
     * Must run before initViews, since initViews writes only to the views cached here and skips,
     * through ?., any that are still null.
     */
    override fun createView(layoutInflater: LayoutInflater): View {
        // With a null parent, the root's layout_* attributes from the XML are not applied; the
        // holder's container sizes the returned view.
        val view = layoutInflater.inflate(R.layout.pager_vip_content, null)
        titleView = view.findViewById(R.id.mVipTitle)
        contentView = view.findViewById(R.id.mVipContent)
        imageView = view.findViewById(R.id.mVipImg)
        contentLayout = view.findViewById(R.id.mLlVipContent)
        lifeEventLayout = view.findViewById(R.id.lifeEventView)
        originPriceView = view.findViewById(R.id.originPrice)
        countDownView = view.findViewById(R.id.countDownText)
        lifePriceView = view.findViewById(R.id.lifePrice)
        discountBgView = view.findViewById(R.id.discountBg)
        lifeVipLayout = view.findViewById(R.id.llLifeVip)
        vipNumberView = view.findViewById(R.id.tvVipNumber)
        vipNumberLayout = view.findViewById(R.id.llVipNumber)
        vipBgLayout = view.findViewById(R.id.mLlVipBg)
        newImageView = view.findViewById(R.id.mVipNewImg)
        vipTitleView = view.findViewById(R.id.mTvVipTitle)
        symbolText = view.findViewById(R.id.symbol)
        newUserTitleView = view.findViewById(R.id.newUserTitle)
        return view
    }

    /**
     * Fills the cached views from data: it sets the page counter, then dispatches on the exact
     * page key to a promotion branch or a fixed feature branch, and keys with no branch get only
     * the counter.
     */
    override fun initViews() {
        data ?: return
        // Precondition: data must be a String, or this cast throws ClassCastException.
        val dataStr =  data as String
        // Promotion keys always show as page 1, since promotion pages are numbered "1/priceCount"
        // whatever their position; contains also matches longer keys that include these words.
        if (dataStr.contains("限时折扣") || dataStr.contains("特惠活动") || dataStr.contains("新人特惠") || dataStr.contains("首月特惠")) {
            vipNumberView?.text = "1/$priceCount"
        } else {
            // Example: pageIndex 2 with priceCount 5 shows "3/5".
            vipNumberView?.text = "${pageIndex + 1}/$priceCount"
        }
        when (data) {
            "特惠活动" -> {
                // Shows the event layout and hides the normal feature layout, so the banner and
                // price area replace the title, description and picture.
                lifeEventLayout?.visibility = VISIBLE
                contentLayout?.visibility = GONE
                lifeVipLayout?.visibility = VISIBLE
                // With a null vipAction this stays null, and the whole pricing block below is
                // skipped, leaving only the visibility changes.
                val findVipBanner = vipAction?.let { VipProxy.findVipBanner(it) }
                // Only the first price entry is shown; an empty mPriceGroup gives null, and no
                // price text is set in that case.
                val hasSelectedListInfo = mPriceGroup.firstOrNull() // 选中列表的第一个元素是否有值
                if (findVipBanner != null) {
                    //banner图
                    with(context!!) {
                        // The bundled discount background shows while the banner image loads and
                        // again if loading fails; context!! throws if the holder has no context.
                        Glide.with(this).load(findVipBanner.i).placeholder(R.mipmap.vip_banner_discount_bg).error(R.mipmap.vip_banner_discount_bg).into(discountBgView!!)
                    }
                    // 倒计时颜色
                    val countDownTextColor = findVipBanner.l //倒计时
                    // Field l is used as hex digits without a leading '#'; Color.parseColor throws
                    // IllegalArgumentException for a string it cannot parse, and nothing here
                    // catches it.
                    countDownView?.setTextColor(Color.parseColor("#$countDownTextColor"))
                    // Mode 1 returns the fixed "coming soon, original price" text, and no timer is
                    // started on this page.
                    countDownView?.text = getEndTimeText(mode = 1)
                    vipTitleView?.visibility = VISIBLE
                    vipTitleView?.setTextColor(Color.parseColor("#$countDownTextColor"))

                    // A null entry or key becomes an empty id, so the VipProxy checks still get a
                    // non-null string.
                    val priceId = hasSelectedListInfo?.priceKey.orEmpty()
                    // The label form is used only for a trial price id that is not yet selected;
                    // otherwise the localized label and the raw price text are shown.
                    val showLabel = VipProxy.isTrialPriceId(priceId) && !VipProxy.isPriceSelected(priceId)
                    if (showLabel) {
                        vipTitleView?.text = VipProxy.getPriceLabel(priceId)
                    } else {
                        vipTitleView?.text = VipProxy.getLocalizedPriceLabel(priceId)
                        lifePriceView?.text = hasSelectedListInfo?.price ?: ""
                    }

                    //设置价格
                    symbolText?.visibility = VISIBLE
                    // Outside CN, currency symbols and prices come from GoogleBillingManager; in
                    // CN, the symbol is a fixed "¥" and the struck-out price comes from
                    // VipProxy.calculateStepPrice.
                    if (Internationalization.getRegion() != Region.CN) {
                        if (hasSelectedListInfo != null) {
                            if (VipProxy.isTrialPriceId(hasSelectedListInfo.priceKey) && !VipProxy.isPriceSelected(hasSelectedListInfo.priceKey)) {
                                val priceInfo = VipProxy.getPriceDisplayInfo(hasSelectedListInfo.priceKey)
                                // When first is 0, the price text stands without a currency
                                // symbol, and third picks one of four fixed descriptions for the
                                // secondary line; any other value of third leaves that line's text
                                // unchanged.
                                if (priceInfo.first == 0) {
                                    symbolText?.visibility = GONE
                                    originPriceView?.visibility = VISIBLE
                                    lifePriceView?.text = priceInfo.second // 显示文本
                                    when (priceInfo.third) {
                                        1 -> originPriceView?.text = ZjzyApplication.getAppContext().getString(R.string.sky)
                                        2 -> originPriceView?.text = ZjzyApplication.getAppContext().getString(R.string.vip_free_weekly_desc)
                                        3 -> originPriceView?.text = ZjzyApplication.getAppContext().getString(R.string.vip_free_month_desc)
                                        4 -> originPriceView?.text = ZjzyApplication.getAppContext().getString(R.string.vip_free_annual_desc)
                                    }

                                } else {
                                    lifePriceView?.text = priceInfo.second // 显示文本
                                    symbolText?.text = GoogleBillingManager.getCurrencySymbol()
                                    originPriceView?.visibility = GONE
                                }
                            } else {
                                lifeVipLayout?.visibility = VISIBLE
                                // The triple is read as (shown price, original price, currency
                                // symbol), going by the views it fills.
                                val priceInfo = GoogleBillingManager.getPriceInfoForPlan(hasSelectedListInfo.priceKey)
                                lifePriceView?.text = priceInfo.first
                                symbolText?.text = priceInfo.third
                                originPriceView?.text = priceInfo.second
                                // Sets the paint flags to exactly the strike-through flag, so the
                                // original price draws crossed out.
                                originPriceView?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
                            }
                        }
                    } else {
                        // The same trial check as the non-CN branch, but the symbol is always the
                        // literal "¥" rather than the billing currency.
                        if (hasSelectedListInfo != null) {
                            if (VipProxy.isTrialPriceId(hasSelectedListInfo.priceKey) && !VipProxy.isPriceSelected(hasSelectedListInfo.priceKey)) {
                                val priceInfo = VipProxy.getPriceDisplayInfo(hasSelectedListInfo.priceKey)
                                if (priceInfo.first == 0) {
                                    symbolText?.visibility = GONE
                                    originPriceView?.visibility = VISIBLE
                                    lifePriceView?.text = priceInfo.second // 显示文本
                                    when (priceInfo.third) {
                                        1 -> originPriceView?.text = ZjzyApplication.getAppContext().getString(R.string.sky)
                                        2 -> originPriceView?.text = ZjzyApplication.getAppContext().getString(R.string.vip_free_weekly_desc)
                                        3 -> originPriceView?.text = ZjzyApplication.getAppContext().getString(R.string.vip_free_month_desc)
                                        4 -> originPriceView?.text = ZjzyApplication.getAppContext().getString(R.string.vip_free_annual_desc)
                                    }

                                } else {
                                    lifePriceView?.text = priceInfo.second // 显示文本
                                    symbolText?.text = "¥"
                                    originPriceView?.visibility = GONE
                                }
                            } else {
                                originPriceView?.visibility = VISIBLE
                                symbolText?.text = "¥"
                                // A null or non-numeric price falls back to 0.0 before
                                // calculateStepPrice, so bad data still yields a number rather
                                // than an exception.
                                val intPrice = hasSelectedListInfo.price?.toDoubleOrNull() ?: 0.0
                                // The struck-out original price is derived from the current price
                                // by VipProxy.calculateStepPrice, not read from the price entry.
                                originPriceView?.text = "¥" + VipProxy.calculateStepPrice(intPrice)
                                originPriceView?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
                            }
                        }
                    }

                }
            }
            "新人特惠" -> {
                // Unlike 特惠活动, this page needs no vipAction or banner: the background is a bundled
                // image and the countdown is always started.
                lifeEventLayout?.visibility = VISIBLE
                contentLayout?.visibility = GONE
                vipTitleView?.visibility = VISIBLE
                val hasSelectedListInfo = mPriceGroup.firstOrNull() // 选中列表的第一个元素是否有值
                // The same selection rule as the 特惠活动 branch; showLabel is reused below to choose
                // the price layout.
                val priceId = hasSelectedListInfo?.priceKey.orEmpty()
                val showLabel = VipProxy.isTrialPriceId(priceId) && !VipProxy.isPriceSelected(priceId)
                if (showLabel) {
                    vipTitleView?.text = VipProxy.getPriceLabel(priceId)
                } else {
                    vipTitleView?.text = VipProxy.getLocalizedPriceLabel(priceId)
                    lifePriceView?.text = hasSelectedListInfo?.price ?: ""
                }

                //设置价格
                symbolText?.visibility = VISIBLE
                // CN and every other region differ in symbol source, background image and whether
                // the new-user title shows.
                when (Internationalization.getRegion()) {
                    Region.CN -> {
                        // With showLabel true but an empty mPriceGroup, nothing is priced, since
                        // the inner null check skips the whole block.
                        if (showLabel) {
                            if (hasSelectedListInfo != null) {
                                val priceInfo = VipProxy.getPriceDisplayInfo(hasSelectedListInfo.priceKey)
                                if (priceInfo.first == 0) {
                                    symbolText?.visibility = GONE
                                    originPriceView?.visibility = VISIBLE
                                    lifePriceView?.text = priceInfo.second // 显示文本
                                    when (priceInfo.third) {
                                        1 -> originPriceView?.text = ZjzyApplication.getAppContext().getString(R.string.sky)
                                        2 -> originPriceView?.text = ZjzyApplication.getAppContext().getString(R.string.vip_free_weekly_desc)
                                        3 -> originPriceView?.text = ZjzyApplication.getAppContext().getString(R.string.vip_free_month_desc)
                                        4 -> originPriceView?.text = ZjzyApplication.getAppContext().getString(R.string.vip_free_annual_desc)
                                    }

                                } else {
                                    lifePriceView?.text = priceInfo.second // 显示文本
                                    symbolText?.text = "¥"
                                    originPriceView?.visibility = GONE
                                }
                            }
                        } else {
                            originPriceView?.visibility = VISIBLE
                            val intPrice = hasSelectedListInfo?.price?.toDoubleOrNull() ?: 0.0
                            originPriceView?.text = "¥" + VipProxy.calculateStepPrice(intPrice)
                            originPriceView?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
                        }
                        // Applied in CN whichever price layout was chosen above.
                        discountBgView?.setImageResource(R.mipmap.vip_banner_new_user_permanent)
                    }
                    else -> {
                        // The new-user title is shown only outside CN.
                        newUserTitleView?.visibility = VISIBLE
                        if (showLabel) {
                            if (hasSelectedListInfo != null) {
                                val priceInfo = VipProxy.getPriceDisplayInfo(hasSelectedListInfo.priceKey)
                                if (priceInfo.first == 0) {
                                    symbolText?.visibility = GONE
                                    originPriceView?.visibility = VISIBLE
                                    lifePriceView?.text = priceInfo.second // 显示文本
                                    when (priceInfo.third) {
                                        1 -> originPriceView?.text = ZjzyApplication.getAppContext().getString(R.string.sky)
                                        2 -> originPriceView?.text = ZjzyApplication.getAppContext().getString(R.string.vip_free_weekly_desc)
                                        3 -> originPriceView?.text = ZjzyApplication.getAppContext().getString(R.string.vip_free_month_desc)
                                        4 -> originPriceView?.text = ZjzyApplication.getAppContext().getString(R.string.vip_free_annual_desc)
                                    }
                                } else {
                                    lifePriceView?.text = priceInfo.second // 显示文本
                                    symbolText?.text = GoogleBillingManager.getCurrencySymbol()
                                    originPriceView?.visibility = GONE
                                }
                            }
                        } else {
                            // An empty key is passed when there is no price entry, so the lookup
                            // still gets a non-null id.
                            val priceInfo = GoogleBillingManager.getPriceInfoForPlan(hasSelectedListInfo?.priceKey ?: "")
                            lifePriceView?.text = priceInfo.first
                            symbolText?.text = priceInfo.third
                            // The international background is set only on this non-label path; on
                            // the label path the layout's own image stays.
                            discountBgView?.setImageResource(R.mipmap.vip_banner_new_user_international)
                            originPriceView?.text = priceInfo.second
                            originPriceView?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
                        }
                    }
                }
                // Mode 2 formats the remaining time into the "ends in" text each second; the call
                // is skipped if countDownView is null.
                countDownView?.startCountDown(2)
            }
            "月视图" -> {
                // Each feature branch from here on sets the same three views, title, description
                // and picture, from fixed resources.
                titleView?.text = ZjzyApplication.getAppContext().getString(R.string.text_monthview)
                contentView?.text = ZjzyApplication.getAppContext().getString(R.string.monthly_view_membership_description)
                imageView?.setImageResource(R.mipmap.icon_vip_content_1)
            }
            "更多目标" -> {
                titleView?.text = ZjzyApplication.getAppContext().getString(R.string.more_goals)
                contentView?.text = ZjzyApplication.getAppContext().getString(R.string.members_add_more_goals)
                imageView?.setImageResource(R.mipmap.icon_vip_content_2)
            }
            "解锁全部组件" -> {
                titleView?.text = ZjzyApplication.getAppContext().getString(R.string.unlock_all_components)
                contentView?.text = ZjzyApplication.getAppContext().getString(R.string.unlimited_component_addition) 
                imageView?.setImageResource(R.mipmap.icon_vip_content_12)
            }
            "日历小组件" -> {
                // AB_TEST_B shows the same content as the "解锁全部组件" page; any other group shows the
                // calendar widget description.
                if (variant == AbTestGroup.AB_TEST_B) {
                    titleView?.text = ZjzyApplication.getAppContext().getString(R.string.unlock_all_components)
                    contentView?.text = ZjzyApplication.getAppContext().getString(R.string.unlimited_component_addition)
                    imageView?.setImageResource(R.mipmap.icon_vip_content_12)
                } else {
                    titleView?.text = ZjzyApplication.getAppContext().getString(R.string.calendar_widget)
                    contentView?.text = ZjzyApplication.getAppContext().getString(R.string.desktop_view_month_view)
                    imageView?.setImageResource(R.mipmap.icon_vip_content_3)
                }
            }
            "时间段" -> {
                titleView?.text = ZjzyApplication.getAppContext().getString(R.string.time_period)
                contentView?.text = ZjzyApplication.getAppContext().getString(R.string.member_schedules_across_time_periods)
                imageView?.setImageResource(R.mipmap.icon_vip_content_4)
            }
            "周视图" -> {
                titleView?.text = ZjzyApplication.getAppContext().getString(R.string.text_weekview)
                contentView?.text = ZjzyApplication.getAppContext().getString(R.string.membership_week_view_description)
                imageView?.setImageResource(R.mipmap.icon_vip_content_5)
            }
            "专属主题" -> {
                titleView?.text = ZjzyApplication.getAppContext().getString(R.string.exclusive_themes)
                contentView?.text = ZjzyApplication.getAppContext().getString(R.string.description_of_the_membership_topic)
                imageView?.setImageResource(R.mipmap.icon_vip_content_6)
            }
            "卡通字体" -> {
                titleView?.text = ZjzyApplication.getAppContext().getString(R.string.vip_font)
                contentView?.text = ZjzyApplication.getAppContext().getString(R.string.description_of_vip_font)
                imageView?.setImageResource(R.mipmap.vip_preview_typeface)
            }
            "专属图标" -> {
                titleView?.text = ZjzyApplication.getAppContext().getString(R.string.exclusive_icons)
                contentView?.text = ZjzyApplication.getAppContext().getString(R.string.member_icon_description)
                imageView?.setImageResource(R.mipmap.icon_vip_content_14)
            }
            "更大空间" -> {
                titleView?.text = ZjzyApplication.getAppContext().getString(R.string.more_space)
                contentView?.text = ZjzyApplication.getAppContext().getString(R.string.members_have_more_space_descriptions)
                imageView?.setImageResource(R.mipmap.icon_vip_content_7)
            }
            "手势密码" -> {
                titleView?.text = ZjzyApplication.getAppContext().getString(R.string.gesture_password)
                contentView?.text = ZjzyApplication.getAppContext().getString(R.string.member_gesture_password_description)
                imageView?.setImageResource(R.mipmap.icon_vip_content_8)
            }
            "更多成员协作" -> {
                titleView?.text = ZjzyApplication.getAppContext().getString(R.string.more_members_collaborate)
                contentView?.text = ZjzyApplication.getAppContext().getString(R.string.member_collaboration_description)
                imageView?.setImageResource(R.mipmap.icon_vip_content_9)
            }
            "数据导出" -> {
                titleView?.text = ZjzyApplication.getAppContext().getString(R.string.data_export)
                contentView?.text = ZjzyApplication.getAppContext().getString(R.string.affiliate_export_description)
                imageView?.setImageResource(R.mipmap.vip_preview_derive)
            }
            "更多提醒" -> {
                titleView?.text = ZjzyApplication.getAppContext().getString(R.string.more_reminders)
                contentView?.text = ZjzyApplication.getAppContext().getString(R.string.member_reminder_description)
                imageView?.setImageResource(R.mipmap.icon_vip_content_11)
            }
            "多端登录" -> {
                titleView?.text = ZjzyApplication.getAppContext().getString(R.string.multi_terminal_login)
                contentView?.text = ZjzyApplication.getAppContext().getString(R.string.member_multi_terminal_description)
                imageView?.setImageResource(R.mipmap.vip_preview_sign)
            }
            "目标补卡" -> {
                titleView?.text = ZjzyApplication.getAppContext().getString(R.string.target_card_replacement)
                contentView?.text = ZjzyApplication.getAppContext().getString(R.string.description_of_the_member_s_replacement_card)
                imageView?.setImageResource(R.mipmap.icon_vip_buka)
            }
            "日志照片" -> {
                titleView?.text = ZjzyApplication.getAppContext().getString(R.string.clock_in_log_photos)
                contentView?.text = ZjzyApplication.getAppContext().getString(R.string.会员日志照片描述)
                imageView?.setImageResource(R.mipmap.icon_vip_log_pic)
            }
            "目标顺延" -> {
                titleView?.text = ZjzyApplication.getAppContext().getString(R.string.the_goal_is_postponed)
                contentView?.text = ZjzyApplication.getAppContext().getString(R.string.description_of_membership_goal_deferral)
                imageView?.setImageResource(R.mipmap.icon_vip_postponed)
            }
            "打卡图标" -> {
                titleView?.text = ZjzyApplication.getAppContext().getString(R.string.punch_icon)
                contentView?.text = ZjzyApplication.getAppContext().getString(R.string.member_punch_icon_description)
                imageView?.setImageResource(R.mipmap.icon_vip_daka_icon)
            }
            "打卡统计" -> {
                titleView?.text = ZjzyApplication.getAppContext().getString(R.string.clock_in_statistics)
                contentView?.text = ZjzyApplication.getAppContext().getString(R.string.description_of_member_punch_in_statistics)
                imageView?.setImageResource(R.mipmap.icon_vip_statistics_icon)
            }
            "白噪音" -> {
                titleView?.text = ZjzyApplication.getAppContext().getString(R.string.unlock_all_white_noise)
                contentView?.text = ZjzyApplication.getAppContext().getString(R.string.member_white_noise_description)
                imageView?.setImageResource(R.mipmap.vip_preview_tomato_pic)
            }
            "纪念日小组件" -> {
                titleView?.text = ZjzyApplication.getAppContext().getString(R.string.anniversary_widget)
                contentView?.text = ZjzyApplication.getAppContext().getString(R.string.member_s_day_component_description)
                imageView?.setImageResource(R.mipmap.icon_vip_content_10)
            }
            "去广告" -> {
                titleView?.text = ZjzyApplication.getAppContext().getString(R.string.go_to_advertising)
                contentView?.text = ZjzyApplication.getAppContext().getString(R.string.affiliate_ad_description)
                imageView?.setImageResource(R.mipmap.icon_vip_content_13)
            }
            "日视图" -> {
                titleView?.text = ZjzyApplication.getAppContext().getString(R.string.text_view_dayview)
                contentView?.text = ZjzyApplication.getAppContext().getString(R.string.text_view_dayview_msg)
                imageView?.setImageResource(R.mipmap.vip_preview_dayview_pic)
            }
            "三日视图" -> {
                titleView?.text = ZjzyApplication.getAppContext().getString(R.string.text_three_day_view)
                contentView?.text = ZjzyApplication.getAppContext().getString(R.string.text_view_3dayview_msg)
                imageView?.setImageResource(R.mipmap.vip_preview_3dayview_pic)
            }
            "周记" -> {
                titleView?.text = ZjzyApplication.getAppContext().getString(R.string.schedule_main_week_note)
                contentView?.text = ZjzyApplication.getAppContext().getString(R.string.text_vip_weeknote_msg)
                imageView?.setImageResource(R.mipmap.icon_vip_week_record)
            }
            "沉浸时钟" -> {
                titleView?.text = ZjzyApplication.getAppContext().getString(R.string.text_pomodoro_lock_view)
                contentView?.text = ZjzyApplication.getAppContext().getString(R.string.text_vip_pomodoro_lock_view_msg)
                imageView?.setImageResource(R.mipmap.vip_preview_clock)
            }
            "持续提醒" -> {
                titleView?.text = ZjzyApplication.getAppContext().getString(R.string.constant_reminder)
                contentView?.text = ZjzyApplication.getAppContext().getString(R.string.constant_reminder_vip_desc)
                imageView?.setImageResource(R.mipmap.vip_preview_chixutixing)
            }
            "微信提醒" -> {
                titleView?.text = ZjzyApplication.getAppContext().getString(R.string.notification_wx_set_hint)
                contentView?.text = ZjzyApplication.getAppContext().getString(R.string.wx_push_vip_desc)
                imageView?.setImageResource(R.mipmap.vip_preview_weixintixing)
            }
            "同步日历" -> {
                titleView?.text = ZjzyApplication.getAppContext().getString(R.string.permission_sync_calendar_title)
                contentView?.text = ZjzyApplication.getAppContext().getString(R.string.permission_sync_calendar_desc)
                imageView?.setImageResource(R.mipmap.icon_vip_calendar)
            }
            "" -> {

            }
        }
    }

    /**
     * Cancels the timer when the holder is reset; clearing the field lets a later startCountDown
     * create a fresh timer instead of returning early.
     */
    override fun resetView() {
        super.resetView()
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * 特惠活动的倒计时文本
     * {mode} 1，原价-"活动即将到来"， 2，优惠结束-"限时优惠"
     */
    fun getEndTimeText(date: String? = null, mode: Int = 0): String {
        // With no context there is no way to load string resources, so an empty string is returned
        // for every mode.
        if (context == null) {
            return ""
        }
        var text = ""
        // Mode 1 ignores date and always returns the same "coming soon" text; any other mode puts
        // date into the end-time template.
        if (mode == 1) {
            text = context?.resources?.getString(R.string.act_will_soon_oriprice) ?: ""
        } else {
            text = if (date != null) {
                context!!.getString(R.string.text_destance_endtime2, date)
            } else {
                // With no date, the template is filled with a zeroed clock, used when the end time
                // has already passed.
                context!!.getString(R.string.text_destance_endtime2, "00:00:00")
            }
        }
        return text
    }

    /**
     * 设置截止时间倒计时
     * {mode} 1，原价-"活动即将到来"， 2，优惠结束-"限时优惠"
     */
    private fun TextView.startCountDown(mode: Int = 0) {
        try {
            // Returns while a timer already exists, so binding the page again does not start a
            // second timer writing to the same view.
            if (countDownTimer != null) {
                return
            }
            val actEndTime: Long = AccountCleaner.getCountdownEnd()
            val now = System.currentTimeMillis()
            // An end time at or before now shows the zeroed text once and starts no timer.
            if (actEndTime <= now) {
                this.text = getEndTimeText(null, mode = mode)
                Logger3.INSTANCE.logWithTag("VipContentPager") { "actText1" }
                return
            }
            Logger3.INSTANCE.logWithTag("VipContentPager", true) { "setCountDown" }

            // Read from the clock again rather than reusing now, so the duration starts from the
            // current instant.
            val milliseconds = actEndTime - System.currentTimeMillis()
            // Ticks once per second for the remaining milliseconds, and each tick rewrites the
            // receiver TextView.
            countDownTimer = object : CountDownTimer(milliseconds, 1000) {
                // Clears the field so a later startCountDown may run again once the end time is
                // reached.
                override fun onFinish() {
                    countDownTimer?.cancel()
                    countDownTimer = null
                }

                // Splits the remaining time into days, hours, minutes and seconds by integer
                // division, subtracting the larger units. Example: 90,061,000 ms gives 1 day, then
                // 25 − 24 = 1 hour, then 1501 − 1440 − 60 = 1 minute, then 90,061 − 86,400 − 3,600
                // − 60 = 1 second.
                override fun onTick(millisUntilFinished: Long) {
                    //剩余天
                    val remainingDays = millisUntilFinished / (24 * 60 * 60 * 1000)
                    //剩余小时
                    val remainingHours = millisUntilFinished / (60 * 60 * 1000) - remainingDays * 24
                    //剩余分钟
                    val remainingMinutes = millisUntilFinished / (60 * 1000) - remainingDays * 24 * 60 - remainingHours * 60
                    //剩余秒数
                    val remainingSeconds = millisUntilFinished / 1000 - remainingDays * 24 * 60 * 60 - remainingHours * 60 * 60 - remainingMinutes * 60
                    // Stops this tick without an update if the holder has lost its context.
                    var context = this@VipContentPager.context ?: return
                    var date = ""
                    // Only mode 1 folds whole days into the text through text_count_down_day; in
                    // the other modes the days are left out of the string, so the example above
                    // shows "01:01:01".
                    if (mode == 1) {
                        date = TimeUtils.padTwoDigits(remainingHours.toString()) + ":" + TimeUtils.padTwoDigits(remainingMinutes.toString()) + ":" + TimeUtils.padTwoDigits(remainingSeconds.toString())
                        if (remainingDays >= 1) {
                            date = context.getString(R.string.text_count_down_day, "$remainingDays", date)
                        }
                    } else {
                        date = TimeUtils.padTwoDigits(remainingHours.toString()) + ":" + TimeUtils.padTwoDigits(remainingMinutes.toString()) + ":" + TimeUtils.padTwoDigits(remainingSeconds.toString())
                    }
                    val text = getEndTimeText(date, mode = mode)
                    // Assigns only when the text differs, to skip redundant setText calls on the
                    // view.
                    if (this@startCountDown.text != text) {
                        this@startCountDown.text = text
                    }

                }
            }
            countDownTimer?.start()
        } catch (e: Exception) {
            // Any exception while setting up the timer is only printed, and the view keeps its
            // current text.
            e.printStackTrace()
        }
    }
}
