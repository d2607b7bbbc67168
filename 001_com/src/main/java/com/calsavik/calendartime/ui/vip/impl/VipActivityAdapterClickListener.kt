/*
 * Handles a tap on a membership plan row by making it the fragment's selection and refreshing the
 * purchase area. It sets the buy button background and shows or hides the renewal text. It binds
 * the plan, flags only the tapped row as selected in the fragment's list and redraws the adapter.
 * Finally it hides pay info under Google billing and refreshes the rule views.
 */
package com.calsavik.calendartime.ui.vip.impl

import android.annotation.SuppressLint
import android.view.View
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ui.main.adapter.viewModel.MyBaseAdapter

/**
 * 会员活动列表的点击监听：更新购买按钮背景、选中样式、续费文案及规则说明。
 */
class VipActivityAdapterClickListener(
    private val fragment: StartVipFragment
) : MyBaseAdapter.OnItemClickListener {
    @SuppressLint("SetTextI18n")
    override fun onItemClick(i: Int) {
        val vipActivity = fragment.vipActivities
        fragment.selectedIndex = i
        // 按钮背景
        if (i == 0) {
            // Position 0 gets its own buy-button background, and every other position shares one.
            fragment.requireBinding.buyVip.setBackgroundResource(R.drawable.bg_new_vip_buy)
        } else {
            fragment.requireBinding.buyVip.setBackgroundResource(R.drawable.bg_vip_buy)
        }
        // 选中样式 + 续费文案
        val vipActivitiesBean = vipActivity[i]
        fragment.selectedIndex = i
        if (vipActivitiesBean.continueRenewContent.isNotEmpty()) {
            fragment.requireBinding.mTvRenewExplain.visibility = View.VISIBLE
            fragment.requireBinding.mTvRenewExplain.text = vipActivitiesBean.continueRenewContent
        } else {
            // INVISIBLE keeps the text's space in the layout, so the views below do not shift.
            fragment.requireBinding.mTvRenewExplain.visibility = View.INVISIBLE
        }
        fragment.bindVipSelect(vipActivitiesBean)
        for (j in vipActivity.indices) {
            if (i == j) {
                vipActivity[i].selected = 1
            } else {
                vipActivity[j].selected = 0
            }
        }
        fragment.adapter?.updateAllItems(vipActivity)
        if (fragment.isGoogleBilling) {
            fragment.requireBinding.tvPayInfo.visibility = View.GONE
            fragment.requireBinding.rlPay.visibility = View.GONE
        }
        fragment.updateRuleViews()
    }
}
