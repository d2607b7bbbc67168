package com.calsavik.calendartime.ui.vip.impl

import com.calsavik.calendartime.ui.vip.VipFragment

/**
 * 更新页使用的空 [VipFragment] 子类。
 */
public class UpdatePageVipFragment : VipFragment()
