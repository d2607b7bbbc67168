package com.calsavik.calendartime.activities.newCard

import com.calsavik.calendartime.ui.vip.VipFragment

/**
 * NewCardManager.updatePage 中使用的 VipFragment
 */
class NewCardVipFragment:VipFragment()
