/*
 * Handles a tap on an item of the price list passed at construction, updating StartVipFragment's
 * selected type and purchase panels. It follows the same steps as VipPlanSelectListener but leaves
 * the buy button background, the priceType_b title and the rule texts untouched. It also computes
 * the discount in whole numbers. The selected flags are rewritten on this list, and the same list
 * is pushed to the fragment's adapter.
 */
package com.calsavik.calendartime.ui.mine

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.calsavik.calendartime.PriceTextHelper
import com.calsavik.calendartime.R
import com.calsavik.calendartime.data.syncbean.VipActivitiesBean
import com.calsavik.calendartime.ui.main.adapter.viewModel.MyBaseAdapter

import java.text.DecimalFormat

import skin.support.widget.SkinCompatRadioButton

class VipPriceSelectListener(
    private val list: List<VipActivitiesBean>,
    private val fragment: StartVipFragment,
) : MyBaseAdapter.OnItemClickListener {

    @SuppressLint("SetTextI18n")
    override fun onItemClick(i: Int) {
            val bean = list[i]
           fragment.selectedVipType = bean.curVipPriceType
            if (bean.continueRenewContent.isNotEmpty()) {
                // The !! makes a missing view fail here with a NullPointerException instead of at
                // a later use.
                fragment.requireView().findViewById<TextView>(R.id.mTvRenewExplain)!!.visibility = View.VISIBLE
                fragment.requireView().findViewById<TextView>(R.id.mTvRenewExplain)!!.text = bean.continueRenewContent
            } else {
                fragment.requireView().findViewById<TextView>(R.id.mTvRenewExplain)!!.visibility = View.INVISIBLE
            }
            // Alipay ends up checked either way. Only WeChat's visibility depends on whether the
            // type is alipay-only.
            if (PriceTextHelper.alipayOnlyTypes().contains(fragment.selectedVipType)) {
                fragment.requireView().findViewById<SkinCompatRadioButton>(R.id.rb_alipay)!!.isChecked = true
                fragment.requireView().findViewById<SkinCompatRadioButton>(R.id.rb_wechat)!!.visibility = View.GONE
            } else {
                fragment.requireView().findViewById<SkinCompatRadioButton>(R.id.rb_wechat)!!.visibility = View.VISIBLE
                fragment.requireView().findViewById<SkinCompatRadioButton>(R.id.rb_alipay)!!.isChecked = true
            }

            // Trial types show the free trial panel and hide the discount and buy panels, so the
            // price texts below are not updated for them.
            if (fragment.selectedVipType.contains("vipWeekMember8Auto")) {
                fragment.requireView().findViewById<LinearLayout>(R.id.mLlFreeTrialVip)!!.visibility =
                    View.VISIBLE
                fragment.requireView().findViewById<LinearLayout>(R.id.discountPriceLayout)!!.visibility =
                    View.INVISIBLE
                fragment.requireView().findViewById<LinearLayout>(R.id.buyVip)!!.visibility = View.GONE
            } else {
                fragment.requireView().findViewById<LinearLayout>(R.id.mLlFreeTrialVip)!!.visibility = View.GONE
                fragment.requireView().findViewById<LinearLayout>(R.id.discountPriceLayout)!!.visibility =
                    View.VISIBLE
                fragment.requireView().findViewById<LinearLayout>(R.id.buyVip)!!.visibility = View.VISIBLE
                // Prices must be whole-number strings, since toInt throws on text such as "19.9".
                // For example, "30" and "18" give "12".
                val df =
                    DecimalFormat("#.##").format(bean.vipOldPrice.toInt() - bean.vipPrice.toInt())
                fragment.requireView().findViewById<TextView>(R.id.discountsPrice)!!.text =
                    fragment.activity?.getString(R.string.text_vip_time_limit_num_discount1,(fragment.currencySymbol+df)) ?: ""
                fragment.requireView().findViewById<TextView>(R.id.nowBuyPrice)!!.text = bean.vipPrice
                fragment.requireView().findViewById<TextView>(R.id.oldBuyPrice)!!.text = bean.vipOldPrice
                fragment.requireView().findViewById<TextView>(R.id.oldBuyPrice)?.paint?.flags =
                    Paint.STRIKE_THRU_TEXT_FLAG

                fragment.requireView().findViewById<TextView>(R.id.nowBuyPrice_b)!!.text = bean.vipPrice
                fragment.requireView().findViewById<TextView>(R.id.oldBuyPrice_b)!!.text = bean.vipOldPrice
                fragment.requireView().findViewById<TextView>(R.id.oldBuyPrice_b)?.paint?.flags =
                    Paint.STRIKE_THRU_TEXT_FLAG
            }


            // Only index i keeps selected 1, and every other item is set to 0.
            for (j in 0 until list.size) {
                if (i == j) {
                    list[i].selected = 1
                } else {
                    list[j].selected = 0
                }
            }
            fragment.vipAdapter?.updateAllItems(list)
            // Overseas mode hides both payment options after the branches above.
            if (fragment.isOverseas) {
                fragment.requireView().findViewById<SkinCompatRadioButton>(R.id.rb_alipay)!!.visibility = View.GONE
                fragment.requireView().findViewById<SkinCompatRadioButton>(R.id.rb_wechat)!!.visibility = View.GONE
            }
        }
    }
