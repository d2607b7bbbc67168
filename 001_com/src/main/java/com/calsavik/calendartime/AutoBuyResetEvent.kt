package com.calsavik.calendartime

/** Posted on EventBus after a purchase so the remembered auto-renew choice is reset. */
class AutoBuyResetEvent
