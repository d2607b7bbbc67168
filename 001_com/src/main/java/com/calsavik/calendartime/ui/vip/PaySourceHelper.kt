package com.calsavik.calendartime.ui.vip

import com.calsavik.calendartime.manager.SpManager

/** Where a VIP purchase started: the SpManager key of the reported source ("eventId##description") and the page label set by the opener. */
object PaySourceHelper {
    @JvmStatic fun getSourceKey(): String = "key_vip_pay_source"

    /** Label of the page that opened the purchase ("" when the opener set none). */
    @JvmStatic fun getSource(): String = SpManager.getCommStringValue("key_vip_pay_from", "")
}
