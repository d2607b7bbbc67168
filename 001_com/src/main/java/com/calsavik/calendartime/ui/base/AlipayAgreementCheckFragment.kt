package com.calsavik.calendartime.ui.base

import com.calsavik.calendartime.ui.vip.VipFragment

// Plain VipFragment subclass used by the Alipay agreement check.
class AlipayAgreementCheckFragment : VipFragment()
