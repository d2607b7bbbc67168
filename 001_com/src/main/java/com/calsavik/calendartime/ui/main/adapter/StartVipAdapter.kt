/*
 * Draws VIP plan cards and picks the price text, currency, colours and backgrounds from each
 * VipActivitiesBean and from a limited-time-offer flag. initViews stores the card's views in
 * adapter fields and sets the currency prefix. onBindItem reads those fields, so initViews must
 * run first. setLimitedTimeOffer only affects binds that run after it, and it gives row 0 the
 * offer styling. Each bind picks one of three price layouts from tryType and reports clicks to
 * mOnItemClickListener as a row position.
 */
package com.calsavik.calendartime.ui.main.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.calsavik.calendartime.Internationalization
import com.calsavik.calendartime.R
import com.calsavik.calendartime.Region
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.data.syncbean.VipActivitiesBean
import com.calsavik.calendartime.getColorInt
import com.calsavik.calendartime.pay.GoogleBillingManager
import com.calsavik.calendartime.ui.main.adapter.viewModel.MyBaseAdapter
import com.calsavik.calendartime.ui.main.adapter.viewModel.MyBaseHolder
import com.calsavik.calendartime.AbTestVipPopup
import com.calsavik.calendartime.utils.PayChannelType

class StartVipAdapter(context: Context, list: MutableList<VipActivitiesBean>) :
    MyBaseAdapter<VipActivitiesBean>(context, list) {
    lateinit var mVipTitle: TextView
    lateinit var mVipPrice: TextView
    lateinit var mVipOldPrice: TextView
    lateinit var permanentCount: TextView
    lateinit var llVipView: LinearLayout
    lateinit var vipInnerView: LinearLayout
    lateinit var llVipPrice: LinearLayout
    lateinit var weekAutoLayout: LinearLayout
    lateinit var priceTip: TextView
    lateinit var priceUnit: TextView
    /**
     * When this is true, only position 0 gets the limited-offer badge, colours and selected
     * background; the other rows draw as usual.
     */
    private var limitedTimeOffer = false

    fun setLimitedTimeOffer(enabled: Boolean) {
        limitedTimeOffer = enabled
    }

    override fun getLayoutId(): Int = R.layout.item_vip_list_banner

    override fun initViews(holder: MyBaseHolder) {
        mVipTitle = holder.getView(R.id.tvVipTitle) as TextView
        mVipPrice = holder.getView(R.id.tvVipPrice) as TextView
        mVipOldPrice = holder.getView(R.id.tvVipOldPrice) as TextView
        permanentCount = holder.getView(R.id.permanentCount) as TextView
        llVipView = holder.getView(R.id.llVipView) as LinearLayout
        vipInnerView = holder.getView(R.id.vipInnerView) as LinearLayout
        llVipPrice = holder.getView(R.id.llVipPrice) as LinearLayout
        weekAutoLayout = holder.getView(R.id.llWeekAuto) as LinearLayout
        priceTip = holder.getView(R.id.tvVipPrice_tip) as TextView
        priceUnit = holder.getView(R.id.tv_vip_price_unit) as TextView
        // The CN region always shows the yuan sign; in other regions the symbol comes from
        // GoogleBillingManager.
        priceTip.text =
            if (Internationalization.getRegion() == Region.CN) "¥" else GoogleBillingManager.getCurrencySymbol()
    }

    @SuppressLint("DefaultLocale")
    override fun onBindItem(holder: MyBaseHolder, position: Int) {
        // Both views start hidden on every bind, so only the tryType branch that needs them makes
        // them visible again.
        priceUnit.visibility = View.GONE
        priceTip.visibility = View.GONE
        val displayPrice =
            if (Internationalization.getRegion() == Region.CN) "¥" else GoogleBillingManager.getCurrencySymbol()
        //"2":"周",    "1":"天",    "4":"年",    "3":"月"
        val vipItem = items[position]
        mVipTitle.text = vipItem.vipTitle
        permanentCount.text = vipItem.permanentCount
        mVipOldPrice.setTextColor(context.getColorInt(R.color.color_ff8a8a8a))
        // A selected card (selected == 1) shows the permanentCount badge. With the offer on, row 0
        // uses the _act background and rows from 1 up use the plain selected one.
        if (vipItem.selected == 1) {
            permanentCount.visibility = View.VISIBLE
            vipInnerView.setBackgroundResource(
                if (!limitedTimeOffer) {
                    R.drawable.vip_item_bg_sel
                } else if (position == 0) {
                    R.drawable.vip_item_bg_sel_act
                } else {
                    R.drawable.vip_item_bg_sel
                }
            )
        } else {
            permanentCount.visibility = View.GONE
            vipInnerView.setBackgroundResource(R.drawable.vip_item_bg_nomal)
        }
        // The offer branch replaces the permanentCount text set above with
        // text_limited_time_offer; the else branch puts vipItem.permanentCount back.
        if (limitedTimeOffer && position == 0) {
            permanentCount.setBackgroundResource(
                if (AbTestVipPopup().getUserType() == PayChannelType.UserType.A) R.drawable.bg_vip_price_countdown_act
                else R.drawable.bg_vip_price_countdown_act_ui_b
            )
            permanentCount.text = context.getString(R.string.text_limited_time_offer)
            permanentCount.setTextColor(context.resources.getColor(R.color.white))
            mVipPrice.setTextColor(context.getColorInt(R.color.color_vip_text2))
            priceTip.setTextColor(context.getColorInt(R.color.color_vip_text2))
            priceUnit.setTextColor(context.getColorInt(R.color.color_vip_text2))
            permanentCount.setTextColor(context.resources.getColor(R.color.white))
        } else {
            permanentCount.setBackgroundResource(R.drawable.bg_vip_price_countdown)
            permanentCount.setTextColor(context.resources.getColor(R.color.color_vip_text))
            permanentCount.text = vipItem.permanentCount
            mVipPrice.setTextColor(context.getColorInt(R.color.color_price3))
            priceTip.setTextColor(context.getColorInt(R.color.color_price3))
            priceUnit.setTextColor(context.getColorInt(R.color.color_price3))
        }
        // With tryType 0, tryNum is shown as the price and tryUnit picks the unit string. A
        // tryUnit outside "1" to "4" leaves priceUnit with whatever text it already had.
        if (vipItem.tryType == 0) {// 免费试用
            priceUnit.visibility = View.VISIBLE
            mVipOldPrice.text =
                ZjzyApplication.getContext().getString(R.string.vip_free_desc)
            vipPrice@ run { mVipPrice.text = vipItem.tryNum }
            when (vipItem.tryUnit) {
                "2" -> priceUnit.text = ZjzyApplication.getContext().getString(R.string.vip_free_weekly_desc)
                "3" -> priceUnit.text = ZjzyApplication.getContext().getString(R.string.vip_free_month_desc)
                "4" -> priceUnit.text = ZjzyApplication.getContext().getString(R.string.vip_free_annual_desc)
                "1" -> priceUnit.text = ZjzyApplication.getContext().getString(R.string.sky)
            }
        } else if (vipItem.tryType == 1) {// 试用价，显示与原价的差额
            priceTip.visibility = View.VISIBLE
            mVipPrice.text = vipItem.tryPrice
            // A price string that can't be parsed becomes 0.0, so an unreadable vipPrice makes the
            // difference negative. For example, vipPrice "30" and tryPrice "12.5" give 17.5.
            var price = vipItem.vipPrice.toDoubleOrNull() ?: 0.0
            var price2 = vipItem.tryPrice.toDoubleOrNull() ?: 0.0
            val differPrice = price - price2
            mVipOldPrice.text = ZjzyApplication.getContext().getString(
                R.string.vip_try_differ,
                displayPrice + if (differPrice % 1.0 == 0.0) {
                    differPrice.toInt()
                } else {
                    String.format("%.1f", differPrice)
                }
            )
        } else {
            // Any other tryType shows the regular vipPrice, with vipOldPrice struck through after
            // the currency symbol.
            llVipPrice.visibility = View.VISIBLE
            mVipPrice.text = vipItem.vipPrice
            mVipOldPrice.text = context.getString(R.string.text_old_price, displayPrice + vipItem.vipOldPrice)
            mVipOldPrice.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
        }
        if (vipItem.selected == 1) {
            permanentCount.visibility = View.VISIBLE
            vipInnerView.setBackgroundResource(
                if (!limitedTimeOffer) {
                    R.drawable.vip_item_bg_sel
                } else if (position == 0) {
                    R.drawable.vip_item_bg_sel_act
                } else {
                    R.drawable.vip_item_bg_sel
                }
            )
        } else {
            permanentCount.visibility = View.GONE
            vipInnerView.setBackgroundResource(R.drawable.vip_item_bg_nomal)
        }
        // A click reports the position captured at bind time; if no listener is set, the tap is
        // ignored.
        llVipView.setOnClickListener { v ->
            if (mOnItemClickListener != null) {
                mOnItemClickListener?.onItemClick(position)
            }
        }

    }
}
