package com.calsavik.calendartime.ui.main

import com.calsavik.calendartime.ui.vip.VipFragment

//支付结果
class PayResultFragment : VipFragment() {
    /** The pay way whose result the page shows: 0 Alipay, 2 WeChat Pay. */
    private var result = -1

    fun showResult(result: Int) {
        this.result = result
    }
}
