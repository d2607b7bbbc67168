/*
 * Handles a tap on a plan row from the list passed in. It records the index, shows or hides the
 * renewal text and binds the plan. It flags only the tapped item as selected and redraws the
 * adapter, hiding pay info under Google billing. Unlike the adapter listener, it leaves the buy
 * button and rule views unchanged.
 */
package com.calsavik.calendartime.ui.vip.impl

import android.annotation.SuppressLint
import android.view.View
import com.calsavik.calendartime.data.syncbean.VipActivitiesBean
import com.calsavik.calendartime.ui.main.adapter.viewModel.MyBaseAdapter

/**
 * 会员活动列表的点击监听：更新选中项、续费文案与列表选中状态。
 */
class VipActivityClickListener(
    private val list: List<VipActivitiesBean>,
    private val fragment: StartVipFragment
) : MyBaseAdapter.OnItemClickListener {
    @SuppressLint("SetTextI18n")
    override fun onItemClick(i: Int) {
        // i must be a valid index into list, or this lookup throws.
        val vipActivitiesBean = list[i]
        fragment.selectedIndex = i
        if (vipActivitiesBean.continueRenewContent.length > 0) {
            fragment.requireBinding.mTvRenewExplain.visibility = View.VISIBLE
            fragment.requireBinding.mTvRenewExplain.text = vipActivitiesBean.continueRenewContent
        } else {
            fragment.requireBinding.mTvRenewExplain.visibility = View.INVISIBLE
        }
        fragment.bindVipSelect(vipActivitiesBean)
        for (j in list.indices) {
            if (i == j) {
                list[i].selected = 1
            } else {
                list[j].selected = 0
            }
        }
        fragment.adapter?.updateAllItems(list)
        if (fragment.isGoogleBilling) {
            fragment.requireBinding.tvPayInfo.visibility = View.GONE
            fragment.requireBinding.rlPay.visibility = View.GONE
        }
    }
}
