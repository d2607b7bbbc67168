package com.calsavik.calendartime

/** Posted when an Alipay auto-renew agreement was signed and the app came back. */
class AlipayAgreementEvent
