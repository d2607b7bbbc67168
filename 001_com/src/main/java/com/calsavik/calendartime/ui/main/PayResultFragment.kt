package com.calsavik.calendartime.ui.main

import com.calsavik.calendartime.ui.vip.VipFragment

//支付结果
class PayResultFragment : VipFragment()
