package com.calsavik.calendartime

/** Posted on EventBus after an Alipay auto-renew agreement was signed or cancelled, so VIP pages reload their state. */
class AlipayAgreementEvent
